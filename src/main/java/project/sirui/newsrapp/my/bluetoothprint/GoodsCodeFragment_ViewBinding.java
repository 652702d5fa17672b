/*
 * Fills GoodsCodeFragment's three view fields from the layout its onCreateView inflated. unbind
 * nulls them again. A second unbind throws.
 */
package project.sirui.newsrapp.my.bluetoothprint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;

public class GoodsCodeFragment_ViewBinding implements Unbinder {
  private GoodsCodeFragment target;

  public GoodsCodeFragment_ViewBinding(GoodsCodeFragment target, View source) {
    this.target = target;

    // Required lookup: throws if the id is missing from the layout rather than leaving the field
    // null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.addService = Utils.findRequiredViewAsType(source, R.id.addService, "field 'addService'", MoveView.class);
  }

  @Override
  public void unbind() {
    GoodsCodeFragment target = this.target;
    // Guards against clearing twice; target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the destroyed views.
    target.recyclerView = null;
    target.refresh = null;
    target.addService = null;
  }
}
