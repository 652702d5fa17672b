/*
 * Connects an InventoryRecyclerPartsAdapter.ViewHolder to the views of its inflated item layout,
 * and disconnects it again later. ButterKnife.bind is called from the ViewHolder constructor and
 * reaches the constructor here. That constructor looks up each resource id under the given root
 * and stores the view in the matching holder field. unbind clears the same fields again. Binding
 * must finish before the holder reads these fields, and unbind may run only once per binding.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class InventoryRecyclerPartsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call
     * is detected.
     */
    private InventoryRecyclerPartsAdapter.ViewHolder target;

    /**
     * Every lookup is required. If an id is absent under source, or the view found there is not of
     * the requested class, ButterKnife's Utils throws IllegalStateException, and the quoted field
     * text is what that message names.
     */
    public InventoryRecyclerPartsAdapter$ViewHolder_ViewBinding(InventoryRecyclerPartsAdapter.ViewHolder target,
                                                                View source) {
        this.target = target;

        target.partCodeValue = Utils.findRequiredViewAsType(source, R.id.part_code_value, "field 'partCodeValue'", EditText.class);
        target.iv_part_code = Utils.findRequiredViewAsType(source, R.id.iv_part_code, "field 'iv_part_code'", ImageView.class);
        target.et_bar_code = Utils.findRequiredViewAsType(source, R.id.et_bar_code, "field 'et_bar_code'", EditText.class);
        target.iv_bar_code = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
        target.partNameValue = Utils.findRequiredViewAsType(source, R.id.part_name_value, "field 'partNameValue'", EditText.class);
        target.partZjfValue = Utils.findRequiredViewAsType(source, R.id.part_zjf_value, "field 'partZjfValue'", EditText.class);
        target.englishNameValue = Utils.findRequiredViewAsType(source, R.id.english_name_value, "field 'englishNameValue'", EditText.class);
        target.carSeriesValue = Utils.findRequiredViewAsType(source, R.id.car_series_value, "field 'carSeriesValue'", EditText.class);
        target.carTypeValue = Utils.findRequiredViewAsType(source, R.id.car_type_value, "field 'carTypeValue'", EditText.class);
        target.partSortValue = Utils.findRequiredViewAsType(source, R.id.part_sort_value, "field 'partSortValue'", EditText.class);
        target.partLabelValue = Utils.findRequiredViewAsType(source, R.id.part_label_value, "field 'partLabelValue'", EditText.class);
        target.areaCodeValue = Utils.findRequiredViewAsType(source, R.id.area_code_value, "field 'areaCodeValue'", EditText.class);
        target.productCodeValue = Utils.findRequiredViewAsType(source, R.id.product_code_value, "field 'productCodeValue'", EditText.class);
        target.inventoryUpLimitValue = Utils.findRequiredViewAsType(source, R.id.inventory_up_limit_value, "field 'inventoryUpLimitValue'", EditText.class);
        target.inventoryLowerLimitValue = Utils.findRequiredViewAsType(source, R.id.inventory_lower_limit_value, "field 'inventoryLowerLimitValue'", EditText.class);
        target.factoryPrice = Utils.findRequiredViewAsType(source, R.id.factory_price, "field 'factoryPrice'", EditText.class);

        // Stored as plain View with no type check. The holder later searches inside these for its
        // header and select views.
        target.firstRow = Utils.findRequiredView(source, R.id.first_row, "field 'firstRow'");
        target.secondRow = Utils.findRequiredView(source, R.id.second_row, "field 'secondRow'");

        // These two are cast to LinearLayout; the adapter only toggles their visibility.
        target.firstRowContent = Utils.findRequiredViewAsType(source, R.id.first_row_content, "field 'firstRowContent'", LinearLayout.class);
        target.factoryPriceLayout = Utils.findRequiredViewAsType(source, R.id.factory_price_layout, "field 'factoryPriceLayout'", LinearLayout.class);

        // The nested grid that lists the part's images.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.partBrandLayout = Utils.findRequiredView(source, R.id.part_brand_layout, "field 'partBrandLayout'");
        target.partPlaceLayout = Utils.findRequiredView(source, R.id.part_place_layout, "field 'partPlaceLayout'");

        target.engineNumber = Utils.findRequiredViewAsType(source, R.id.engineNumber, "field 'engineNumber'", EditText.class);
        target.inventoryAddPicture = Utils.findRequiredViewAsType(source, R.id.inventory_add_picture, "field 'inventoryAddPicture'", ImageView.class);
        target.partUnitValue = Utils.findRequiredViewAsType(source, R.id.part_unit_value, "field 'partUnitValue'", TextView.class);
        target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be nulled before the holder
        // fields are cleared. A second call finds null and throws.
        InventoryRecyclerPartsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields set in the constructor. The views the holder looked up by
        // itself are left untouched.
        target.partCodeValue = null;
        target.iv_part_code = null;
        target.et_bar_code = null;
        target.iv_bar_code = null;
        target.partNameValue = null;
        target.partZjfValue = null;
        target.englishNameValue = null;
        target.carSeriesValue = null;
        target.carTypeValue = null;
        target.partSortValue = null;
        target.partLabelValue = null;
        target.areaCodeValue = null;
        target.productCodeValue = null;
        target.inventoryUpLimitValue = null;
        target.inventoryLowerLimitValue = null;
        target.factoryPrice = null;

        target.firstRow = null;
        target.secondRow = null;

        target.firstRowContent = null;
        target.factoryPriceLayout = null;

        target.recyclerView = null;
        target.partBrandLayout = null;
        target.partPlaceLayout = null;

        target.engineNumber = null;
        target.inventoryAddPicture = null;
        target.partUnitValue = null;
        target.brandName = null;
    }
}
