/*
 * Binds PackageFragment's fields to the views of its inflated layout and routes clicks to its
 * handler. The constructor looks up each view by id, assigns it to the matching fragment field,
 * and attaches one listener each to the search, add and category views, all of which forward to
 * onViewClicked. Those three views are also kept here so unbind can detach their listeners. unbind
 * then clears every field and may be called only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class PackageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; set to null by unbind, which is how a second unbind is detected.
   */
  private PackageFragment target;

  /**
   * The three clickable views are stored only so unbind can remove their listeners.
   */
  private View receptionSearchView;
  private View newAddView;
  private View saleDownView;

  public PackageFragment_ViewBinding(final PackageFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws, and the error text names the field that failed.
    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    target.receptionScan = Utils.findRequiredViewAsType(source, R.id.reception_scan, "field 'receptionScan'", ImageButton.class);
    View view;
    // The lookup and the cast are separate steps so the raw View can be kept for later listener
    // removal.
    view = Utils.findRequiredView(source, R.id.reception_search, "field 'receptionSearch' and method 'onViewClicked'");
    target.receptionSearch = Utils.castView(view, R.id.reception_search, "field 'receptionSearch'", TextView.class);
    receptionSearchView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, which tells them apart by view id.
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
    target.saleDown = Utils.castView(view, R.id.saleDown, "field 'saleDown'", TextView.class);
    saleDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewName = Utils.findRequiredViewAsType(source, R.id.recyclerViewName, "field 'recyclerViewName'", TextView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", TextView.class);
    target.recyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrice, "field 'recyclerViewPrice'", TextView.class);
    target.packageExpandableListView = Utils.findRequiredViewAsType(source, R.id.packageExpandableListView, "field 'packageExpandableListView'", myExpandableListView.class);
    target.chooseLinearLayout = Utils.findRequiredViewAsType(source, R.id.chooseLinearLayout, "field 'chooseLinearLayout'", LinearLayout.class);
    target.saleDownUp = Utils.findRequiredViewAsType(source, R.id.saleDownUp, "field 'saleDownUp'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the fragment once its view is destroyed.
    target.receptionContent = null;
    target.receptionScan = null;
    target.receptionSearch = null;
    target.searchImage = null;
    target.newAdd = null;
    target.chooseType = null;
    target.saleDown = null;
    target.recyclerViewName = null;
    target.recyclerViewType = null;
    target.recyclerViewPrice = null;
    target.packageExpandableListView = null;
    target.chooseLinearLayout = null;
    target.saleDownUp = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    receptionSearchView.setOnClickListener(null);
    receptionSearchView = null;
    newAddView.setOnClickListener(null);
    newAddView = null;
    saleDownView.setOnClickListener(null);
    saleDownView = null;
  }
}
