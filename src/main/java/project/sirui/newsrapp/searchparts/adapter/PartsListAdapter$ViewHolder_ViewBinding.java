/*
 * Binds the nineteen TextView fields of a PartsListAdapter.ViewHolder to views found by id under a
 * given root view, and later clears them. The constructor looks up each id in source and assigns
 * the result to the matching holder field. unbind nulls the same fields and drops the held holder,
 * so it can succeed only once per construction.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class PartsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private PartsListAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is absent from source's hierarchy or the view found is
   * not a TextView. The quoted field name goes into that error message, so a layout missing any of
   * these ids fails here rather than at first use.
   */
  public PartsListAdapter$ViewHolder_ViewBinding(PartsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_part_no = Utils.findRequiredViewAsType(source, R.id.tv_part_no, "field 'tv_part_no'", TextView.class);
    target.tv_b_exchange = Utils.findRequiredViewAsType(source, R.id.tv_b_exchange, "field 'tv_b_exchange'", TextView.class);
    target.tv_b_prompt = Utils.findRequiredViewAsType(source, R.id.tv_b_prompt, "field 'tv_b_prompt'", TextView.class);
    target.tv_b_image = Utils.findRequiredViewAsType(source, R.id.tv_b_image, "field 'tv_b_image'", TextView.class);
    target.tv_property = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tv_property'", TextView.class);
    target.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_factory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tv_factory'", TextView.class);
    target.tv_partno_a = Utils.findRequiredViewAsType(source, R.id.tv_partno_a, "field 'tv_partno_a'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_stype = Utils.findRequiredViewAsType(source, R.id.tv_stype, "field 'tv_stype'", TextView.class);
    target.tv_depot = Utils.findRequiredViewAsType(source, R.id.tv_depot, "field 'tv_depot'", TextView.class);
    target.tv_product_no = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'tv_product_no'", TextView.class);
    target.tv_ware = Utils.findRequiredViewAsType(source, R.id.tv_ware, "field 'tv_ware'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_qty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tv_qty'", TextView.class);
    target.tv_v_qty = Utils.findRequiredViewAsType(source, R.id.tv_v_qty, "field 'tv_v_qty'", TextView.class);
    target.tv_in_way_qty = Utils.findRequiredViewAsType(source, R.id.tv_in_way_qty, "field 'tv_in_way_qty'", TextView.class);
    target.tv_order_qty = Utils.findRequiredViewAsType(source, R.id.tv_order_qty, "field 'tv_order_qty'", TextView.class);
  }

  @Override
  public void unbind() {
    PartsListAdapter.ViewHolder target = this.target;
    // The field is copied to a local and cleared before the views are nulled, so a repeated call
    // reaches this check and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_part_no = null;
    target.tv_b_exchange = null;
    target.tv_b_prompt = null;
    target.tv_b_image = null;
    target.tv_property = null;
    target.tv_part_name = null;
    target.tv_brand = null;
    target.tv_factory = null;
    target.tv_partno_a = null;
    target.tv_model = null;
    target.tv_stype = null;
    target.tv_depot = null;
    target.tv_product_no = null;
    target.tv_ware = null;
    target.tv_price = null;
    target.tv_qty = null;
    target.tv_v_qty = null;
    target.tv_in_way_qty = null;
    target.tv_order_qty = null;
  }
}
