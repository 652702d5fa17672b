/*
 * Binds PartsFragment's fields to its layout's views and sends clicks to its onViewClicked
 * handler. The constructor resolves each required view by id and attaches listeners to the search,
 * add and category views, keeping those three so unbind can detach them. It binds a RecyclerView
 * and the PartTypeWidth layout instead of an expandable list. unbind nulls all bound fields and
 * throws if called a second time.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class PartsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private PartsFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View receptionSearchView;
  private View newAddView;
  private View saleDownView;

  public PartsFragment_ViewBinding(final PartsFragment target, View source) {
    this.target = target;

    // Every lookup here is required: a missing view or wrong type throws and names the field in
    // the message.
    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    target.receptionScan = Utils.findRequiredViewAsType(source, R.id.reception_scan, "field 'receptionScan'", ImageButton.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.reception_search, "field 'receptionSearch' and method 'onViewClicked'");
    target.receptionSearch = Utils.castView(view, R.id.reception_search, "field 'receptionSearch'", TextView.class);
    receptionSearchView = view;
    // Repeat clicks are debounced, and all three clickable views forward to the same
    // onViewClicked.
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
    target.saleDown = Utils.castView(view, R.id.saleDown, "field 'saleDown'", TextView.class);
    saleDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the PartTypeWidth layout are bound without click handling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.PartTypeWidth = Utils.findRequiredViewAsType(source, R.id.PartTypeWidth, "field 'PartTypeWidth'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PartsFragment target = this.target;
    // Guards against a second unbind call after the target has been cleared.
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
    target.PartTypeWidth = null;

    // Each listener is removed before its reference is dropped, so no click can reach the unbound
    // fragment.
    receptionSearchView.setOnClickListener(null);
    receptionSearchView = null;
    newAddView.setOnClickListener(null);
    newAddView = null;
    saleDownView.setOnClickListener(null);
    saleDownView = null;
  }
}
