/*
 * Looks up the views of the NewAddParts screen by resource id, stores each in a field of that
 * screen, and routes clicks on four of them to its onViewClicked. Each lookup goes through
 * ButterKnife's Utils, which throws an IllegalStateException naming the field when the id is
 * absent from the layout or the view has another type. The constructor fills the fields, and
 * unbind later nulls them and detaches the click listeners. After that, the instance cannot be
 * bound again.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.DecimalEditText;

/**
 * Holds the screen it binds plus the clickable views, so that unbind can undo exactly what the
 * constructor set up.
 */
public class NewAddParts_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to detect a second
   * call.
   */
  private NewAddParts target;

  /**
   * The four numeric-named fields keep only the views that got a click listener. Plain lookups are
   * not kept here because unbind has nothing to detach from them.
   */
  private View view2131296321;

  private View view2131296757;

  private View view2131296816;

  private View view2131296817;

  /**
   * Searches the activity's window decor view, so the content layout must already be set when this
   * runs, or the first required lookup throws.
   */
  public NewAddParts_ViewBinding(NewAddParts target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its view is missing. Fields assigned before a failing lookup
   * keep their values, and no Unbinder is returned to clear them.
   */
  public NewAddParts_ViewBinding(final NewAddParts target, View source) {
    this.target = target;

    View view;
    // The description string is only used to build the exception message when the view is missing
    // or of the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296321 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. All four clickable views call the same onViewClicked, so that method must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", TextView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleNameTxt = Utils.findRequiredViewAsType(source, R.id.title_name_txt, "field 'titleNameTxt'", TextView.class);
    target.titleNameImage = Utils.findRequiredViewAsType(source, R.id.title_name_image, "field 'titleNameImage'", ImageView.class);
    target.partCodeValue = Utils.findRequiredViewAsType(source, R.id.part_code_value, "field 'partCodeValue'", EditText.class);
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
    // Unlike the upper-limit field, this view must be a DecimalEditText in the layout, or the cast
    // check throws.
    target.inventoryLowerLimitValue = Utils.findRequiredViewAsType(source, R.id.inventory_lower_limit_value, "field 'inventoryLowerLimitValue'", DecimalEditText.class);
    target.factoryPrice = Utils.findRequiredViewAsType(source, R.id.factory_price, "field 'factoryPrice'", EditText.class);
    target.factoryPriceLayout = Utils.findRequiredViewAsType(source, R.id.factory_price_layout, "field 'factoryPriceLayout'", LinearLayout.class);
    target.firstRowContent = Utils.findRequiredViewAsType(source, R.id.first_row_content, "field 'firstRowContent'", LinearLayout.class);
    target.recycleListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleListView'", RecyclerView.class);
    target.engineNumber = Utils.findRequiredViewAsType(source, R.id.engineNumber, "field 'engineNumber'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // These four fields are bound as plain View with no type check, so any widget class in the
    // layout is accepted.
    target.partBrandLayout = Utils.findRequiredView(source, R.id.part_brand_layout, "field 'partBrandLayout'");
    target.partPlaceLayout = Utils.findRequiredView(source, R.id.part_place_layout, "field 'partPlaceLayout'");
    target.firstRow = Utils.findRequiredView(source, R.id.first_row, "field 'firstRow'");
    target.secondRow = Utils.findRequiredView(source, R.id.second_row, "field 'secondRow'");
    target.arePriced = Utils.findRequiredViewAsType(source, R.id.arePriced, "field 'arePriced'", TextView.class);
    target.partUnitValue = Utils.findRequiredViewAsType(source, R.id.part_unit_value, "field 'partUnitValue'", TextView.class);
    target.et_bar_code = Utils.findRequiredViewAsType(source, R.id.et_bar_code, "field 'et_bar_code'", TextView.class);
    // Binding the field and attaching the listener reuse the same looked-up view, so the id is
    // resolved once for both.
    view = Utils.findRequiredView(source, R.id.iv_part_code, "field 'iv_part_code' and method 'onViewClicked'");
    target.iv_part_code = Utils.castView(view, R.id.iv_part_code, "field 'iv_part_code'", ImageView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar_code, "field 'iv_bar_code' and method 'onViewClicked'");
    target.iv_bar_code = Utils.castView(view, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. Any layout missing this id fails only after every earlier field has already
    // been set.
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and then cleared first, so a second call throws instead of
    // nulling fields twice.
    NewAddParts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the screen from holding views after unbind. Code in the
    // screen that reads these fields later will see null.
    target.back = null;
    target.title = null;
    target.print = null;
    target.titleNameTxt = null;
    target.titleNameImage = null;
    target.partCodeValue = null;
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
    target.factoryPriceLayout = null;
    target.firstRowContent = null;
    target.recycleListView = null;
    target.engineNumber = null;
    target.remark = null;
    target.partBrandLayout = null;
    target.partPlaceLayout = null;
    target.firstRow = null;
    target.secondRow = null;
    target.arePriced = null;
    target.partUnitValue = null;
    target.et_bar_code = null;
    target.iv_part_code = null;
    target.iv_bar_code = null;
    target.et_model = null;

    // Listeners are removed because each anonymous listener captures the target and would
    // otherwise keep the screen reachable from the views.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}
