/*
 * Wires a ProjectFragment to its inflated layout through ButterKnife. The constructor looks up
 * eighteen views by resource id and stores each one in the matching fragment field. It also hooks
 * six of those views to the fragment's single onViewClicked handler. The six clickable views are
 * kept in this object's own fields as well, because unbind needs them to detach their listeners
 * after the fragment's fields are cleared. unbind may run only once, and a second call throws.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class ProjectFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is also the marker
   * that the bindings are already cleared.
   */
  private ProjectFragment target;

  /**
   * Clickable views are held here apart from the fragment's fields so that unbind can still reach
   * them to remove their listeners.
   */
  private View receptionScanView;

  private View receptionSearchView;

  private View newAddView;

  private View saleDownView;

  private View makeCancelView;

  private View makeSureView;

  /**
   * source is the inflated root. Each required lookup throws if an id is missing or has the wrong
   * type, and the message names the field, so a layout change shows up here rather than as a null
   * pointer later.
   */
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    // For clickable views, the lookup and the cast are separate steps. The untyped View is kept
    // for listener removal, and the typed view goes into the fragment.
    view = Utils.findRequiredView(source, R.id.reception_scan, "field 'receptionScan' and method 'onViewClicked'");
    target.receptionScan = Utils.castView(view, R.id.reception_scan, "field 'receptionScan'", ImageButton.class);
    receptionScanView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after an accepted click, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reception_search, "field 'receptionSearch' and method 'onViewClicked'");
    target.receptionSearch = Utils.castView(view, R.id.reception_search, "field 'receptionSearch'", TextView.class);
    receptionSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'searchImage'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.newAdd, "field 'newAdd' and method 'onViewClicked'");
    target.newAdd = Utils.castView(view, R.id.newAdd, "field 'newAdd'", ImageButton.class);
    newAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.chooseType, "field 'chooseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saleDown, "field 'saleDown' and method 'onViewClicked'");
    target.saleDown = Utils.castView(view, R.id.saleDown, "field 'saleDown'", RelativeLayout.class);
    saleDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'typeRecyclerView'", RecyclerView.class);
    target.chooseTypeLinearLayoutClick = Utils.findRequiredViewAsType(source, R.id.chooseTypeLinearLayoutClick, "field 'chooseTypeLinearLayoutClick'", LinearLayout.class);
    target.saleDownUp = Utils.findRequiredViewAsType(source, R.id.saleDownUp, "field 'saleDownUp'", TextView.class);
    target.saleDownDown = Utils.findRequiredViewAsType(source, R.id.saleDownDown, "field 'saleDownDown'", TextView.class);
    target.warranty = Utils.findRequiredViewAsType(source, R.id.warranty, "field 'warranty'", RadioButton.class);
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", RadioButton.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.free, "field 'free'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.makeCancel, "field 'makeCancel' and method 'onViewClicked'");
    target.makeCancel = Utils.castView(view, R.id.makeCancel, "field 'makeCancel'", TextView.class);
    makeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makeSure, "field 'makeSure' and method 'onViewClicked'");
    target.makeSure = Utils.castView(view, R.id.makeSure, "field 'makeSure'", TextView.class);
    makeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field and listener so the fragment no longer holds views once its view is
   * destroyed.
   */
  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receptionContent = null;
    target.receptionScan = null;
    target.receptionSearch = null;
    target.searchImage = null;
    target.newAdd = null;
    target.chooseType = null;
    target.saleDown = null;
    target.recyclerView = null;
    target.listView = null;
    target.typeRecyclerView = null;
    target.chooseTypeLinearLayoutClick = null;
    target.saleDownUp = null;
    target.saleDownDown = null;
    target.warranty = null;
    target.insurance = null;
    target.free = null;
    target.makeCancel = null;
    target.makeSure = null;

    // Listeners are removed before the references are dropped. The anonymous listeners hold the
    // fragment, so any view that outlived the binding would otherwise keep the fragment reachable.
    receptionScanView.setOnClickListener(null);
    receptionScanView = null;
    receptionSearchView.setOnClickListener(null);
    receptionSearchView = null;
    newAddView.setOnClickListener(null);
    newAddView = null;
    saleDownView.setOnClickListener(null);
    saleDownView = null;
    makeCancelView.setOnClickListener(null);
    makeCancelView = null;
    makeSureView.setOnClickListener(null);
    makeSureView = null;
  }
}
