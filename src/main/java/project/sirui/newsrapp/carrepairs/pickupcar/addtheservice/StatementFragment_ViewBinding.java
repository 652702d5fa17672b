/*
 * Binds a StatementFragment's views through ButterKnife. The constructor fills six view fields
 * from the inflated layout and routes clicks on the search text and the add button to
 * onViewClicked. unbind nulls those fields, then detaches the two listeners through the views kept
 * here, and throws if it is called a second time.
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

public class StatementFragment_ViewBinding implements Unbinder {
  private StatementFragment target;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove the listeners.
   */
  private View receptionSearchView;

  private View newAddView;

  public StatementFragment_ViewBinding(final StatementFragment target, View source) {
    this.target = target;

    View view;
    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    // reception_scan gets no listener here, since StatementFragment's @OnClick lists only
    // reception_search and newAdd.
    target.receptionScan = Utils.findRequiredViewAsType(source, R.id.reception_scan, "field 'receptionScan'", ImageButton.class);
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatementFragment target = this.target;
    // target doubles as the bound flag. It is nulled right after this check, so a repeated unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receptionContent = null;
    target.receptionScan = null;
    target.receptionSearch = null;
    target.searchImage = null;
    target.newAdd = null;
    target.recyclerView = null;

    receptionSearchView.setOnClickListener(null);
    receptionSearchView = null;
    newAddView.setOnClickListener(null);
    newAddView = null;
  }
}
