/*
 * Generated ButterKnife binder that fills the text-view fields of a CustomerDetailFrag2 from an
 * inflated layout and clears them again. The constructor looks up each view by resource id and
 * assigns it to the matching fragment field. unbind() must run at most once per binder: it drops
 * the stored target and nulls every field it set, so the fragment stops holding views of a
 * destroyed layout.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class CustomerDetailFrag2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binder fills; set to null by unbind(), which is how a second unbind
   * call is detected.
   */
  private CustomerDetailFrag2 target;

  /**
   * Each lookup is required: if an id is missing from source, or the view there is not a TextView,
   * the lookup fails, and the string passed along names the field in that failure.
   */
  public CustomerDetailFrag2_ViewBinding(CustomerDetailFrag2 target, View source) {
    this.target = target;

    target.mainContactsTv = Utils.findRequiredViewAsType(source, R.id.main_contacts_tv, "field 'mainContactsTv'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    target.idTypeTv = Utils.findRequiredViewAsType(source, R.id.id_type_tv, "field 'idTypeTv'", TextView.class);
    target.cardNumText = Utils.findRequiredViewAsType(source, R.id.card_num_text, "field 'cardNumText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.mobilPhoneNum = Utils.findRequiredViewAsType(source, R.id.mobil_phone_num, "field 'mobilPhoneNum'", TextView.class);
    // The ids use the spelling "constacts" while the fields use "content"; the pairing is by the
    // order written here, not by name.
    target.contentNumber = Utils.findRequiredViewAsType(source, R.id.constacts_number, "field 'contentNumber'", TextView.class);
    target.contentNumber1 = Utils.findRequiredViewAsType(source, R.id.constacts_number1, "field 'contentNumber1'", TextView.class);
    target.contentHuman1 = Utils.findRequiredViewAsType(source, R.id.constacts_humen1, "field 'contentHuman1'", TextView.class);
    target.contentNumber2 = Utils.findRequiredViewAsType(source, R.id.constacts_number2, "field 'contentNumber2'", TextView.class);
    target.contentHuman2 = Utils.findRequiredViewAsType(source, R.id.constacts_humen2, "field 'contentHuman2'", TextView.class);
    target.contentNumber3 = Utils.findRequiredViewAsType(source, R.id.constacts_number3, "field 'contentNumber3'", TextView.class);
    target.contentHuman3 = Utils.findRequiredViewAsType(source, R.id.constacts_humen3, "field 'contentHuman3'", TextView.class);
    target.contentNumber4 = Utils.findRequiredViewAsType(source, R.id.constacts_number4, "field 'contentNumber4'", TextView.class);
    target.contentsHuman4 = Utils.findRequiredViewAsType(source, R.id.constacts_humen4, "field 'contentsHuman4'", TextView.class);
    target.customerPlanes = Utils.findRequiredViewAsType(source, R.id.customer_plance, "field 'customerPlanes'", TextView.class);
    target.customerEmail = Utils.findRequiredViewAsType(source, R.id.customer_email, "field 'customerEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the stored reference can be cleared before the fields
    // are reset.
    CustomerDetailFrag2 target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order matches the constructor; a field added there must also be cleared here, or the
    // fragment keeps a reference to an old view.
    target.mainContactsTv = null;
    target.sexText = null;
    target.idTypeTv = null;
    target.cardNumText = null;
    target.date = null;
    target.mobilPhoneNum = null;
    target.contentNumber = null;
    target.contentNumber1 = null;
    target.contentHuman1 = null;
    target.contentNumber2 = null;
    target.contentHuman2 = null;
    target.contentNumber3 = null;
    target.contentHuman3 = null;
    target.contentNumber4 = null;
    target.contentsHuman4 = null;
    target.customerPlanes = null;
    target.customerEmail = null;
  }
}
