/*
 * Looks up each view in the fragment's inflated layout by resource id and stores it in the
 * matching field of the PartsMessageFragment, then clears those fields again in unbind. The
 * constructor needs a root view that already holds the whole layout, because each lookup is
 * required and fails when the id is missing or the view has another type. Each lookup also gets a
 * description naming the field, so a failure message points to the field that could not be bound.
 * unbind may run only once; after it, the binding holds no target and the fragment holds none of
 * these views.
 */
package project.sirui.newsrapp.partsdetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

/**
 * Implementing Unbinder lets the owner release every view reference it holds with one call to
 * unbind.
 */
public class PartsMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private PartsMessageFragment target;

  /**
   * The fields are assigned in order, so when one lookup throws, the fields after it stay unset
   * and the fragment must not use any of them.
   */
  public PartsMessageFragment_ViewBinding(PartsMessageFragment target, View source) {
    this.target = target;

    // Resource ids and field names differ here and on most lines below, so renaming a field or an
    // id in the layout means changing the matching line by hand.
    target.coding = Utils.findRequiredViewAsType(source, R.id.bianma, "field 'coding'", TextView.class);
    target.nameC = Utils.findRequiredViewAsType(source, R.id.nameC, "field 'nameC'", TextView.class);
    target.pjXqBrand = Utils.findRequiredViewAsType(source, R.id.pjxqpinpai, "field 'pjXqBrand'", TextView.class);
    target.tv_edit_part = Utils.findRequiredViewAsType(source, R.id.tv_edit_part, "field 'tv_edit_part'", TextView.class);
    target.pjXqOrigin = Utils.findRequiredViewAsType(source, R.id.pjxqchandi, "field 'pjXqOrigin'", TextView.class);
    target.pjXqMnemonics = Utils.findRequiredViewAsType(source, R.id.pjxqzhujifu, "field 'pjXqMnemonics'", TextView.class);
    target.pjXqEnglishName = Utils.findRequiredViewAsType(source, R.id.pjxqyingwenmingcheng, "field 'pjXqEnglishName'", TextView.class);
    target.partCars = Utils.findRequiredViewAsType(source, R.id.pjxqchexi, "field 'partCars'", TextView.class);
    target.partDetailModels = Utils.findRequiredViewAsType(source, R.id.pjxqchexing, "field 'partDetailModels'", TextView.class);
    target.partDetailSpecifications = Utils.findRequiredViewAsType(source, R.id.pjxqguige, "field 'partDetailSpecifications'", TextView.class);
    target.partDetailUnit = Utils.findRequiredViewAsType(source, R.id.pjxqdanwei, "field 'partDetailUnit'", TextView.class);
    target.partDetailPj = Utils.findRequiredViewAsType(source, R.id.pjxqpjfl, "field 'partDetailPj'", TextView.class);
    target.partDetailPjCp = Utils.findRequiredViewAsType(source, R.id.pjxqpjcp, "field 'partDetailPjCp'", TextView.class);
    target.partDetailBwm = Utils.findRequiredViewAsType(source, R.id.pjxqbwm, "field 'partDetailBwm'", TextView.class);
    target.partDetailScm = Utils.findRequiredViewAsType(source, R.id.pjxqscm, "field 'partDetailScm'", TextView.class);
    target.partDetailKcSx = Utils.findRequiredViewAsType(source, R.id.pjxqkcsx, "field 'partDetailKcSx'", TextView.class);
    target.partDetailKcXx = Utils.findRequiredViewAsType(source, R.id.pjxqkcxx, "field 'partDetailKcXx'", TextView.class);
    target.partDetailPurchasePrice = Utils.findRequiredViewAsType(source, R.id.pjxqjinjia, "field 'partDetailPurchasePrice'", TextView.class);
    target.partDetailHyFj = Utils.findRequiredViewAsType(source, R.id.pjxqhyfjj, "field 'partDetailHyFj'", TextView.class);
    target.partDetailTheRetailPrice = Utils.findRequiredViewAsType(source, R.id.pjxqlingshoujia, "field 'partDetailTheRetailPrice'", TextView.class);
    target.partDetailDiaBoJia = Utils.findRequiredViewAsType(source, R.id.pjxqdiaobojia, "field 'partDetailDiaBoJia'", TextView.class);
    target.partDetailWholesalePrice = Utils.findRequiredViewAsType(source, R.id.pjxqpifajia, "field 'partDetailWholesalePrice'", TextView.class);
    target.partWholesale1 = Utils.findRequiredViewAsType(source, R.id.pjxqpifajia1, "field 'partWholesale1'", TextView.class);
    target.partDetailPurchasePrice2 = Utils.findRequiredViewAsType(source, R.id.pjxqjinjia2, "field 'partDetailPurchasePrice2'", TextView.class);
    target.partPurchasePrice3 = Utils.findRequiredViewAsType(source, R.id.pjxqjinjia3, "field 'partPurchasePrice3'", TextView.class);
    target.partDetailPurchasePrice4 = Utils.findRequiredViewAsType(source, R.id.pjxqjinjia4, "field 'partDetailPurchasePrice4'", TextView.class);
    target.platformPrice = Utils.findRequiredViewAsType(source, R.id.pingtaijia, "field 'platformPrice'", TextView.class);
    target.pricesContent = Utils.findRequiredViewAsType(source, R.id.Pricescontent, "field 'pricesContent'", TextView.class);
    // scroll_view and rl_picture_title are looked up as ScrollView and RelativeLayout; if the
    // layout puts another view type at these ids, the type check in the lookup throws instead of
    // binding.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.rl_picture_title = Utils.findRequiredViewAsType(source, R.id.rl_picture_title, "field 'rl_picture_title'", RelativeLayout.class);
    target.tv_title_info = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tv_title_info'", TextView.class);
    target.tv_title_picture = Utils.findRequiredViewAsType(source, R.id.tv_title_picture, "field 'tv_title_picture'", TextView.class);
    target.tv_title_stype = Utils.findRequiredViewAsType(source, R.id.tv_title_stype, "field 'tv_title_stype'", TextView.class);
    target.tv_stype_title = Utils.findRequiredViewAsType(source, R.id.tv_stype_title, "field 'tv_stype_title'", TextView.class);
    target.tv_stype = Utils.findRequiredViewAsType(source, R.id.tv_stype, "field 'tv_stype'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the view fields are cleared, so
    // the binding drops its own reference at the start.
    PartsMessageFragment target = this.target;
    // A second call finds the field already null and throws, which keeps unbind to at most one
    // call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a binding added above needs a matching
    // line here, or the fragment keeps that view after unbind.
    target.coding = null;
    target.nameC = null;
    target.pjXqBrand = null;
    target.tv_edit_part = null;
    target.pjXqOrigin = null;
    target.pjXqMnemonics = null;
    target.pjXqEnglishName = null;
    target.partCars = null;
    target.partDetailModels = null;
    target.partDetailSpecifications = null;
    target.partDetailUnit = null;
    target.partDetailPj = null;
    target.partDetailPjCp = null;
    target.partDetailBwm = null;
    target.partDetailScm = null;
    target.partDetailKcSx = null;
    target.partDetailKcXx = null;
    target.partDetailPurchasePrice = null;
    target.partDetailHyFj = null;
    target.partDetailTheRetailPrice = null;
    target.partDetailDiaBoJia = null;
    target.partDetailWholesalePrice = null;
    target.partWholesale1 = null;
    target.partDetailPurchasePrice2 = null;
    target.partPurchasePrice3 = null;
    target.partDetailPurchasePrice4 = null;
    target.platformPrice = null;
    target.pricesContent = null;
    target.scroll_view = null;
    target.rl_picture_title = null;
    target.tv_title_info = null;
    target.tv_title_picture = null;
    target.tv_title_stype = null;
    target.tv_stype_title = null;
    target.tv_stype = null;
  }
}
