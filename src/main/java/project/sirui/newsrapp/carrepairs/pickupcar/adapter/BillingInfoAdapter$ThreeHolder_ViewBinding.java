/*
 * Binds the view fields of BillingInfoAdapter.ThreeHolder to views found by resource id in the
 * holder's item view. The fields cover discounts, taxes, amount, points, card options, pickers for
 * repair factory, insurance company, payment type and invoice type, and the bill date. The
 * constructor performs every lookup at once and unbind undoes them, so the holder's fields are
 * only set between the two calls.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BillingInfoAdapter$ThreeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind to mark the binding released.
   */
  private BillingInfoAdapter.ThreeHolder target;

  /**
   * Each findRequiredViewAsType call looks up one id under source and casts it to the given class;
   * a missing id or a view of another class raises an exception whose message uses the quoted
   * field description, so the layout and the holder must agree on every id and type listed here.
   */
  public BillingInfoAdapter$ThreeHolder_ViewBinding(BillingInfoAdapter.ThreeHolder target,
      View source) {
    this.target = target;

    // Field names and ids differ in places: discount is bound to discount_input, while
    // discountCheckBox below takes the id discount, so renaming either id means changing the
    // matching line.
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount_input, "field 'discount'", TextView.class);
    target.giveIntegral = Utils.findRequiredViewAsType(source, R.id.give_integral, "field 'giveIntegral'", TextView.class);
    target.workHourDiscount = Utils.findRequiredViewAsType(source, R.id.work_hour_discount, "field 'workHourDiscount'", TextView.class);
    target.materialsDiscount = Utils.findRequiredViewAsType(source, R.id.materials_discount, "field 'materialsDiscount'", TextView.class);
    // workTax, materialsMoney, amount, reason and invoiceNumber are bound as EditText, so the
    // layout must hold editable fields for them, while the discount rates above are plain
    // TextViews.
    target.workTax = Utils.findRequiredViewAsType(source, R.id.work_tax, "field 'workTax'", EditText.class);
    // Layout containers are bound as LinearLayout; a layout that uses another container type for
    // these ids fails the cast.
    target.workTaxLayout = Utils.findRequiredViewAsType(source, R.id.work_tax_layout, "field 'workTaxLayout'", LinearLayout.class);
    target.materialsMoney = Utils.findRequiredViewAsType(source, R.id.materials_money, "field 'materialsMoney'", EditText.class);
    target.materialsMoneyLayout = Utils.findRequiredViewAsType(source, R.id.materials_money_layout, "field 'materialsMoneyLayout'", LinearLayout.class);
    target.managementMoney = Utils.findRequiredViewAsType(source, R.id.management_money, "field 'managementMoney'", TextView.class);
    target.taxMoney = Utils.findRequiredViewAsType(source, R.id.tax_money, "field 'taxMoney'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.removeZero = Utils.findRequiredViewAsType(source, R.id.remove_zero, "field 'removeZero'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
    target.IDNumber = Utils.findRequiredViewAsType(source, R.id.ID_number, "field 'IDNumber'", TextView.class);
    target.IDImage = Utils.findRequiredViewAsType(source, R.id.ID_image, "field 'IDImage'", ImageView.class);
    // The five options here are bound as CheckBox, the only checkable type in this holder.
    target.discountCheckBox = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountCheckBox'", CheckBox.class);
    target.calculateTimes = Utils.findRequiredViewAsType(source, R.id.calculate_times, "field 'calculateTimes'", CheckBox.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", CheckBox.class);
    target.moneyStored = Utils.findRequiredViewAsType(source, R.id.money_stored, "field 'moneyStored'", CheckBox.class);
    target.washCar = Utils.findRequiredViewAsType(source, R.id.wash_car, "field 'washCar'", CheckBox.class);
    // integralGathering1 is bound as EditText and integralGathering2 as TextView, so the two ids
    // need those view types.
    target.integralGathering1 = Utils.findRequiredViewAsType(source, R.id.integral_gathering1, "field 'integralGathering1'", EditText.class);
    target.integralGathering2 = Utils.findRequiredViewAsType(source, R.id.integral_gathering2, "field 'integralGathering2'", TextView.class);
    target.surplusIntegral = Utils.findRequiredViewAsType(source, R.id.surplus_integral, "field 'surplusIntegral'", TextView.class);
    // Each picker is a pair: a TextView input and an ImageView, each looked up by its own id.
    target.repairFactoryInput = Utils.findRequiredViewAsType(source, R.id.repair_factory_input, "field 'repairFactoryInput'", TextView.class);
    target.repairFactoryImage = Utils.findRequiredViewAsType(source, R.id.repair_factory_image, "field 'repairFactoryImage'", ImageView.class);
    target.insuranceCompanyInput = Utils.findRequiredViewAsType(source, R.id.insurance_company_input, "field 'insuranceCompanyInput'", TextView.class);
    target.insuranceCompanyImage = Utils.findRequiredViewAsType(source, R.id.insurance_company_image, "field 'insuranceCompanyImage'", ImageView.class);
    target.paymentTypeInput = Utils.findRequiredViewAsType(source, R.id.payment_type_input, "field 'paymentTypeInput'", TextView.class);
    target.paymentTypeImage = Utils.findRequiredViewAsType(source, R.id.payment_type_image, "field 'paymentTypeImage'", ImageView.class);
    target.invoiceTypeInput = Utils.findRequiredViewAsType(source, R.id.invoice_type_input, "field 'invoiceTypeInput'", TextView.class);
    target.invoiceTypeImage = Utils.findRequiredViewAsType(source, R.id.invoice_type_image, "field 'invoiceTypeImage'", ImageView.class);
    target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoiceNumber'", EditText.class);
    // workMaterialsLayout, cardFuncLayout, integralLayout and surplusIntegralLayout are further
    // LinearLayout containers under the same cast rule.
    target.workMaterialsLayout = Utils.findRequiredViewAsType(source, R.id.work_materials_layout, "field 'workMaterialsLayout'", LinearLayout.class);
    target.billDateImage = Utils.findRequiredViewAsType(source, R.id.bill_date_image, "field 'billDateImage'", ImageView.class);
    target.billDate = Utils.findRequiredViewAsType(source, R.id.bill_date, "field 'billDate'", TextView.class);
    target.cardFuncLayout = Utils.findRequiredViewAsType(source, R.id.card_func_layout, "field 'cardFuncLayout'", LinearLayout.class);
    target.integralLayout = Utils.findRequiredViewAsType(source, R.id.integral_layout, "field 'integralLayout'", LinearLayout.class);
    target.surplusIntegralLayout = Utils.findRequiredViewAsType(source, R.id.surplus_integral_layout, "field 'surplusIntegralLayout'", LinearLayout.class);
    // The four clear icons match the four pickers above and are all ImageViews.
    target.iv_clear_repair_factory = Utils.findRequiredViewAsType(source, R.id.iv_clear_repair_factory, "field 'iv_clear_repair_factory'", ImageView.class);
    target.iv_clear_insurance_company = Utils.findRequiredViewAsType(source, R.id.iv_clear_insurance_company, "field 'iv_clear_insurance_company'", ImageView.class);
    target.iv_clear_payment_type = Utils.findRequiredViewAsType(source, R.id.iv_clear_payment_type, "field 'iv_clear_payment_type'", ImageView.class);
    target.iv_clear_invoice_type = Utils.findRequiredViewAsType(source, R.id.iv_clear_invoice_type, "field 'iv_clear_invoice_type'", ImageView.class);
  }

  /**
   * Clears the target reference first and then every bound field, the same set the constructor
   * fills, so the holder keeps no view references after release.
   */
  @Override
  public void unbind() {
    BillingInfoAdapter.ThreeHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor must also be nulled here, or the holder will keep that
    // view after unbind.
    target.discount = null;
    target.giveIntegral = null;
    target.workHourDiscount = null;
    target.materialsDiscount = null;
    target.workTax = null;
    target.workTaxLayout = null;
    target.materialsMoney = null;
    target.materialsMoneyLayout = null;
    target.managementMoney = null;
    target.taxMoney = null;
    target.amount = null;
    target.removeZero = null;
    target.reason = null;
    target.IDNumber = null;
    target.IDImage = null;
    target.discountCheckBox = null;
    target.calculateTimes = null;
    target.integral = null;
    target.moneyStored = null;
    target.washCar = null;
    target.integralGathering1 = null;
    target.integralGathering2 = null;
    target.surplusIntegral = null;
    target.repairFactoryInput = null;
    target.repairFactoryImage = null;
    target.insuranceCompanyInput = null;
    target.insuranceCompanyImage = null;
    target.paymentTypeInput = null;
    target.paymentTypeImage = null;
    target.invoiceTypeInput = null;
    target.invoiceTypeImage = null;
    target.invoiceNumber = null;
    target.workMaterialsLayout = null;
    target.billDateImage = null;
    target.billDate = null;
    target.cardFuncLayout = null;
    target.integralLayout = null;
    target.surplusIntegralLayout = null;
    target.iv_clear_repair_factory = null;
    target.iv_clear_insurance_company = null;
    target.iv_clear_payment_type = null;
    target.iv_clear_invoice_type = null;
  }
}
