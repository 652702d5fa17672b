/*
 * Connects a CheckActivity to the views in its layout. The constructor finds each view by id under
 * a root view, casts it to the type of the matching activity field and stores it there. It also
 * hooks debounced click listeners that forward taps to the activity's onViewClicked. The binding
 * keeps its own reference to every clickable view so that unbind can later remove those listeners.
 * Calls must run in order: construct once after the layout exists, then unbind at most once, since
 * a second unbind throws IllegalStateException.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.searchparts.view.SwitchButton;

public class CheckActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CheckActivity target;

  /**
   * Each of these view fields holds one clickable view only so that unbind can detach its
   * listener; the activity's own field may already be null by then.
   */
  private View viewBack;

  private View viewNameSearch;

  private View viewFactoryImage;

  private View viewNameSearch6;

  private View viewEncodingScan;

  private View viewBrand;

  private View viewName;

  private View viewClear;

  private View viewSearch;

  private View viewNewAddParts;

  private View viewPosition;

  private View viewPictureType;

  private View viewDepotSearch;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set; otherwise the required lookups find nothing and throw.
   */
  public CheckActivity_ViewBinding(CheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckActivity_ViewBinding(final CheckActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its activity field, saved
    // in a binding field and given a listener.
    View view;
    // findRequiredView throws an IllegalStateException naming the described field and method if
    // the id is missing from the layout, and castView throws if the view is not of the stated
    // type. A layout change therefore surfaces here at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one press does not trigger
    // onViewClicked twice. The anonymous class keeps a reference to target until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and are not kept in a binding field,
    // so unbind only has to null the activity field.
    target.codeContent = Utils.findRequiredViewAsType(source, R.id.cjbianmaneirong, "field 'codeContent'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.cjnamechaxun6, "field 'nameSearch6' and method 'onViewClicked'");
    target.nameSearch6 = Utils.castView(view, R.id.cjnamechaxun6, "field 'nameSearch6'", ImageButton.class);
    viewNameSearch6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameContent = Utils.findRequiredViewAsType(source, R.id.cjnameneirong, "field 'nameContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cjnamechaxun, "field 'nameSearch' and method 'onViewClicked'");
    target.nameSearch = Utils.castView(view, R.id.cjnamechaxun, "field 'nameSearch'", ImageButton.class);
    viewNameSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carTypeContent = Utils.findRequiredViewAsType(source, R.id.cjchexingneirong, "field 'carTypeContent'", ClearEditText.class);
    target.specificationContent = Utils.findRequiredViewAsType(source, R.id.cjguigeneirong, "field 'specificationContent'", ClearEditText.class);
    target.brandContent = Utils.findRequiredViewAsType(source, R.id.cjpinpaineirong, "field 'brandContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cjpinpaichaxun3, "field 'brand' and method 'onViewClicked'");
    target.brand = Utils.castView(view, R.id.cjpinpaichaxun3, "field 'brand'", ImageButton.class);
    viewBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productPlace = Utils.findRequiredViewAsType(source, R.id.cjchandineirong, "field 'productPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cjnamechaxun3, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.cjnamechaxun3, "field 'name'", ImageButton.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.depot = Utils.findRequiredViewAsType(source, R.id.cjcangkuneirong, "field 'depot'", TextView.class);
    target.ware = Utils.findRequiredViewAsType(source, R.id.cjhuoweineirong, "field 'ware'", EditText.class);
    // beijing and switchButton are looked up and typed here, but this binding gives them no click
    // handler.
    target.beijing = Utils.findRequiredViewAsType(source, R.id.beijing, "field 'beijing'", CheckBox.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.qingkong, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.qingkong, "field 'clear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.chaxun, "field 'search'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newaddparts, "field 'newaddparts' and method 'onViewClicked'");
    target.newaddparts = Utils.castView(view, R.id.newaddparts, "field 'newaddparts'", TextView.class);
    viewNewAddParts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener alone calls the no-argument onViewClicked overload, so the tapped view is
        // not passed on, and that handler cannot tell views apart by id.
        target.onViewClicked();
      }
    });
    target.et_unit_code = Utils.findRequiredViewAsType(source, R.id.et_unit_code, "field 'et_unit_code'", ClearEditText.class);
    target.ll_unit_code = Utils.findRequiredViewAsType(source, R.id.ll_unit_code, "field 'll_unit_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_picture_type, "field 'tv_picture_type' and method 'onViewClicked'");
    target.tv_picture_type = Utils.castView(view, R.id.tv_picture_type, "field 'tv_picture_type'", TextView.class);
    viewPictureType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_picture_type = Utils.findRequiredViewAsType(source, R.id.ll_picture_type, "field 'll_picture_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_position, "field 'iv_position' and method 'onViewClicked'");
    target.iv_position = Utils.castView(view, R.id.iv_position, "field 'iv_position'", ImageView.class);
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next three views have listeners but no activity field, so the binding field is the only
    // reference kept for clearing them in unbind.
    view = Utils.findRequiredView(source, R.id.cjnamechaxuncangku, "method 'onViewClicked'");
    viewDepotSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.factory_image, "method 'onViewClicked'");
    viewFactoryImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.encoding_scan, "method 'onViewClicked'");
    viewEncodingScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckActivity target = this.target;
    // Guards against a second call: target is nulled right after this check, so any later unbind
    // fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views, so code running after unbind
    // sees null rather than views from the released layout.
    target.back = null;
    target.codeContent = null;
    target.nameSearch6 = null;
    target.nameContent = null;
    target.nameSearch = null;
    target.carTypeContent = null;
    target.specificationContent = null;
    target.brandContent = null;
    target.brand = null;
    target.productPlace = null;
    target.name = null;
    target.depot = null;
    target.ware = null;
    target.beijing = null;
    target.switchButton = null;
    target.clear = null;
    target.search = null;
    target.newaddparts = null;
    target.et_unit_code = null;
    target.ll_unit_code = null;
    target.tv_picture_type = null;
    target.ll_picture_type = null;
    target.iv_position = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener. The binding field is nulled afterwards so the binding holds no views
    // either.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNameSearch6.setOnClickListener(null);
    viewNameSearch6 = null;
    viewNameSearch.setOnClickListener(null);
    viewNameSearch = null;
    viewBrand.setOnClickListener(null);
    viewBrand = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNewAddParts.setOnClickListener(null);
    viewNewAddParts = null;
    viewPictureType.setOnClickListener(null);
    viewPictureType = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewDepotSearch.setOnClickListener(null);
    viewDepotSearch = null;
    viewFactoryImage.setOnClickListener(null);
    viewFactoryImage = null;
    viewEncodingScan.setOnClickListener(null);
    viewEncodingScan = null;
  }
}
