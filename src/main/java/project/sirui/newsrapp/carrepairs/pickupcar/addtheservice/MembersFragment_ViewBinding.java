/*
 * Connects MembersFragment's annotated fields to views in its inflated layout, and sends clicks on
 * the card row and the search button to onViewClicked. The constructor binds everything in one
 * pass, and unbind later clears the fields and listeners. A second call to unbind throws.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class MembersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private MembersFragment target;

  /**
   * Kept so unbind can remove the listener that the constructor attached.
   */
  private View chooseTypeClickView;

  private View receptionSearchView;

  public MembersFragment_ViewBinding(final MembersFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, and the message names the
    // field.
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.chooseType, "field 'chooseType'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.chooseTypeClick, "field 'chooseTypeClick' and method 'onViewClicked'");
    target.chooseTypeClick = Utils.castView(view, R.id.chooseTypeClick, "field 'chooseTypeClick'", RelativeLayout.class);
    chooseTypeClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    target.receptionScan = Utils.findRequiredViewAsType(source, R.id.reception_scan, "field 'receptionScan'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.reception_search, "field 'receptionSearch' and method 'onViewClicked'");
    target.receptionSearch = Utils.castView(view, R.id.reception_search, "field 'receptionSearch'", TextView.class);
    receptionSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'searchImage'", ImageButton.class);
    target.recyclerViewName = Utils.findRequiredViewAsType(source, R.id.recyclerViewName, "field 'recyclerViewName'", TextView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", TextView.class);
    target.recyclerViewPrice = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrice, "field 'recyclerViewPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.popwindow = Utils.findRequiredViewAsType(source, R.id.popwindow, "field 'popwindow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MembersFragment target = this.target;
    // Guards against a second call, after which target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseType = null;
    target.chooseTypeClick = null;
    target.receptionContent = null;
    target.receptionScan = null;
    target.receptionSearch = null;
    target.searchImage = null;
    target.recyclerViewName = null;
    target.recyclerViewType = null;
    target.recyclerViewPrice = null;
    target.recyclerView = null;
    target.popwindow = null;

    // Removing the listeners keeps the views from holding on to the fragment after unbinding.
    chooseTypeClickView.setOnClickListener(null);
    chooseTypeClickView = null;
    receptionSearchView.setOnClickListener(null);
    receptionSearchView = null;
  }
}
