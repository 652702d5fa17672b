/*
 * Handles confirmation of the material-discount number dialog: it closes the dialog, limits the
 * entered rate, writes it to the materialsDiscount field, and recomputes member-card totals
 * through the adapter using the current work-hour rate.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;

import project.sirui.newsrapp.carrepairs.pickupcar.dialog.NumberDialog;
import project.sirui.newsrapp.utils.tool.CommonUtils;

class MaterialsDiscountListener implements NumberDialog.OnClickListener {

    final BillingInfoAdapter.ThreeHolder threeHolder;
    final BillingInfoAdapter billingAdapter;

    MaterialsDiscountListener(BillingInfoAdapter billingAdapter, BillingInfoAdapter.ThreeHolder threeHolder) {
        this.billingAdapter = billingAdapter;
        this.threeHolder = threeHolder;
    }

    @Override
    public void onClick(View v, NumberDialog dialog) {
        dialog.dismiss();
        double number = dialog.getNumber();

        // Rates above 1 become 1; rates below the vehicle's own material discount are raised to it
        // with a toast, e.g. 0.7 against a minimum of 0.8 gives 0.8.
        if (number > 1) {
            number = 1;
        } else if (number < billingAdapter.bean.getPartDiscountB()) {
            number = billingAdapter.bean.getPartDiscountB();
            billingAdapter.activity.showToast("材料折扣不能小于当前车辆享受材料折扣，请检查！");
        }

        threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(number));

        double labour;
        try {
            // Empty or non-numeric work-hour text counts as 0.
            labour = Double.parseDouble(threeHolder.workHourDiscount.getText().toString());
        } catch (Exception e) {
            labour = 0;
        }

        billingAdapter.calcVipSumInfo(billingAdapter.vipCardInfoBean,
                number, labour);
    }
}
