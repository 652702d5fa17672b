/*
 * Generated ButterKnife binder for CustomerDetialFrag1. It looks up the fragment's text views, the
 * two credit layouts and the divider line by id and stores them in its fields, then nulls them all
 * in unbind(). The fragment's reply handler treats a null companyName or null credit views as the
 * sign that this unbind has run, so the constructor must set them and unbind must clear them.
 * unbind throws if it is called a second time.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class CustomerDetialFrag1_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); the null value is what marks the bindings as cleared.
   */
  private CustomerDetialFrag1 target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes construction fail,
   * and the label string names the field in that error.
   */
  public CustomerDetialFrag1_ViewBinding(CustomerDetialFrag1 target, View source) {
    this.target = target;

    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.attributionTv = Utils.findRequiredViewAsType(source, R.id.guishu_tv, "field 'attributionTv'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.shengshiText = Utils.findRequiredViewAsType(source, R.id.shengshi_text, "field 'shengshiText'", TextView.class);
    target.suoshuQuxianTv = Utils.findRequiredViewAsType(source, R.id.suoshu_quxian_tv, "field 'suoshuQuxianTv'", TextView.class);
    target.customType = Utils.findRequiredViewAsType(source, R.id.custom_type, "field 'customType'", TextView.class);
    target.valueAddedTaxNumber = Utils.findRequiredViewAsType(source, R.id.zengzhi_shuihao, "field 'valueAddedTaxNumber'", TextView.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.kaihu_text, "field 'accountText'", TextView.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.yinhang_zhanghu, "field 'bankAccount'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'remarks'", TextView.class);
    target.customLevel = Utils.findRequiredViewAsType(source, R.id.custom_level, "field 'customLevel'", TextView.class);
    target.customEdu = Utils.findRequiredViewAsType(source, R.id.custom_edu, "field 'customEdu'", TextView.class);
    target.paymentDayTv = Utils.findRequiredViewAsType(source, R.id.zhangqi_tv, "field 'paymentDayTv'", TextView.class);
    target.reconciliationTv = Utils.findRequiredViewAsType(source, R.id.duizhangri_tv, "field 'reconciliationTv'", TextView.class);
    target.agreePaymentDay = Utils.findRequiredViewAsType(source, R.id.agree_duizhang, "field 'agreePaymentDay'", TextView.class);
    target.commentaryTv = Utils.findRequiredViewAsType(source, R.id.jiesuan_tv, "field 'commentaryTv'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
    target.pickUpWay = Utils.findRequiredViewAsType(source, R.id.tihuo_way, "field 'pickUpWay'", TextView.class);
    target.taAnSitWay = Utils.findRequiredViewAsType(source, R.id.taansit_way, "field 'taAnSitWay'", TextView.class);
    // The two credit rows are typed as LinearLayout; their visibility is switched together with
    // the divider by the fragment.
    target.creditLayout = Utils.findRequiredViewAsType(source, R.id.credit_layout, "field 'creditLayout'", LinearLayout.class);
    target.creditDateLayout = Utils.findRequiredViewAsType(source, R.id.credit_date_layout, "field 'creditDateLayout'", LinearLayout.class);
    // The divider is a plain View field, so it is found without a type check.
    target.creditDateLine = Utils.findRequiredView(source, R.id.credit_date_line, "field 'creditDateLine'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local so this.target can be cleared before the fields are reset.
    CustomerDetialFrag1 target = this.target;
    // Guards against a double unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears in the same order as the constructor; every field set there is reset here, including
    // groupless ones such as creditDateLine.
    target.companyName = null;
    target.attributionTv = null;
    target.typeText = null;
    target.areaTv = null;
    target.shengshiText = null;
    target.suoshuQuxianTv = null;
    target.customType = null;
    target.valueAddedTaxNumber = null;
    target.accountText = null;
    target.bankAccount = null;
    target.remarks = null;
    target.customLevel = null;
    target.customEdu = null;
    target.paymentDayTv = null;
    target.reconciliationTv = null;
    target.agreePaymentDay = null;
    target.commentaryTv = null;
    target.billType = null;
    target.pickUpWay = null;
    target.taAnSitWay = null;
    target.creditLayout = null;
    target.creditDateLayout = null;
    target.creditDateLine = null;
  }
}
