/*
 * Binds OtherFragment's views inside the fragment's inflated root and sends clicks on the search
 * button and newAdd to onViewClicked. The constructor looks up each required view by id and stores
 * it in the fragment's fields. The two View fields keep the clickable views so unbind can remove
 * their listeners. unbind clears all six fields and can run only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class OtherFragment_ViewBinding implements Unbinder {
  private OtherFragment target;

  /**
   * Holds the search button view so unbind can remove its listener.
   */
  private View view2131233025;

  /**
   * Holds the newAdd view so unbind can remove its listener.
   */
  private View view2131232476;

  /**
   * source is the root view that onCreateView passes to ButterKnife.bind. Every lookup below
   * searches only within that view.
   */
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    View view;
    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    // receptionScan is only stored in its field, and no click listener is set on it.
    target.receptionScan = Utils.findRequiredViewAsType(source, R.id.reception_scan, "field 'receptionScan'", ImageButton.class);
    // findRequiredView throws if the id is missing, naming the field and method in the error.
    view = Utils.findRequiredView(source, R.id.reception_search, "field 'receptionSearch' and method 'onViewClicked'");
    target.receptionSearch = Utils.castView(view, R.id.reception_search, "field 'receptionSearch'", TextView.class);
    view2131233025 = view;
    // Debounced, so a quick double tap on search starts one fetch, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'searchImage'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.newAdd, "field 'newAdd' and method 'onViewClicked'");
    target.newAdd = Utils.castView(view, R.id.newAdd, "field 'newAdd'", ImageButton.class);
    view2131232476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OtherFragment target = this.target;
    // A second call fails here. OtherFragment nulls its unbinder after the first call to avoid
    // this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receptionContent = null;
    target.receptionScan = null;
    target.receptionSearch = null;
    target.searchImage = null;
    target.newAdd = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after its
    // view is destroyed.
    view2131233025.setOnClickListener(null);
    view2131233025 = null;
    view2131232476.setOnClickListener(null);
    view2131232476 = null;
  }
}
