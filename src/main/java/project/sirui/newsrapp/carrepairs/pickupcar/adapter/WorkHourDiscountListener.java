/*
 * Handles confirmation of the work-hour discount number dialog: it closes the dialog, limits the
 * entered rate, writes it to workHourDiscount, and recomputes member-card totals through the
 * adapter using the current material rate.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;

import project.sirui.newsrapp.carrepairs.pickupcar.dialog.NumberDialog;
import project.sirui.newsrapp.utils.tool.CommonUtils;

class WorkHourDiscountListener implements NumberDialog.OnClickListener {

    final BillingInfoAdapter.ThreeHolder threeHolder;
    final BillingInfoAdapter billingAdapter;

    WorkHourDiscountListener(BillingInfoAdapter billingAdapter, BillingInfoAdapter.ThreeHolder threeHolder) {
        this.billingAdapter = billingAdapter;
        this.threeHolder = threeHolder;
    }

    @Override
    public void onClick(View v, NumberDialog dialog) {
        dialog.dismiss();
        double number = dialog.getNumber();

        // Rates above 1 become 1; rates below the vehicle's own work-hour discount are raised to
        // it with a toast, e.g. 0.85 against a minimum of 0.9 gives 0.9.
        if (number > 1) {
            number = 1;
        } else if (number < billingAdapter.bean.getWorkDiscountB()) {
            number = billingAdapter.bean.getWorkDiscountB();
            billingAdapter.activity.showToast("工时折扣不能小于当前车辆享受工时折扣，请检查！");
        }

        threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(number));

        double materiel;
        try {
            // Empty or non-numeric material text counts as 0.
            materiel = Double.parseDouble(threeHolder.materialsDiscount.getText().toString());
        } catch (Exception e) {
            materiel = 0;
        }

        // The material rate goes first and the work-hour rate second, the same order
        // MaterialsDiscountListener uses.
        billingAdapter.calcVipSumInfo(billingAdapter.vipCardInfoBean,
                materiel, number);
    }
}
