/*
 * Attaches the child views of one list row to a ViewHolder of the sale activity's parts adapter
 * and later detaches them. The constructor searches the given row view for twenty-five ids and
 * stores each view in its holder field. unbind nulls the same twenty-five fields. No click
 * listeners are set here, so unbind has only fields to clear. The binding must be built before
 * unbind, and unbind can succeed only once per binding.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import project.sirui.newsrapp.R;

public class PartsListSaleActivity$PartsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Points at the holder until unbind clears it, and unbind uses it to reject a second call.
     */
    private PartsListSaleActivity.PartsAdapter.ViewHolder target;

    /**
     * There is no window-based constructor; the caller passes the row view, and every lookup
     * searches only inside that row. Matching ids in other rows are therefore never picked up, and
     * each row needs its own binding.
     */
    public PartsListSaleActivity$PartsAdapter$ViewHolder_ViewBinding(PartsListSaleActivity.PartsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the row or the view is not the
        // stated type. The quoted field name appears in that error, so a layout edit that drops or
        // retypes a view fails at bind time rather than later.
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
        // button, alterButton and printbutton are only looked up, not given listeners, so clicks
        // on them must be wired elsewhere. That is also why unbind has no listener to remove.
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        // The swipe container must be a SwipeMenuLayout from swipemenulib; another class at this
        // id makes the lookup throw.
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        // The field alterButton is bound to the id alterbutton, so renaming either one means
        // updating this line too.
        target.alterButton = Utils.findRequiredViewAsType(source, R.id.alterbutton, "field 'alterButton'", Button.class);
        target.printbutton = Utils.findRequiredViewAsType(source, R.id.printbutton, "field 'printbutton'", Button.class);
        // showButton is a LinearLayout despite its name, and the lookup checks for that type.
        target.showButton = Utils.findRequiredViewAsType(source, R.id.showButton, "field 'showButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PartsListSaleActivity.PartsAdapter.ViewHolder target = this.target;
        // The holder is read into a local and the binding's own reference cleared before the
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the holder stay in memory without keeping the row's views
        // alive.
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
        target.button = null;
        target.swipe = null;
        target.ll_item = null;
        target.alterButton = null;
        target.printbutton = null;
        target.showButton = null;
    }
}
