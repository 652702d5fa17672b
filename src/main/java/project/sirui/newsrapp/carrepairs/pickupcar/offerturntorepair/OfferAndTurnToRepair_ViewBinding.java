/*
 * Binds views from OfferAndTurnToRepair's layout into the target's fields and routes clicks on
 * eleven of them to target.onViewClicked through debouncing listeners. The binding constructor
 * must run after the target's content view is in place, because every view is looked up by id
 * under the source root. unbind undoes it in one pass: it nulls the target's view fields, then
 * detaches the stored click listeners. unbind may run only once, since the target reference is
 * cleared on the first call.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;

public class OfferAndTurnToRepair_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private OfferAndTurnToRepair target;

  /**
   * Each ClickView field keeps the exact view that received a listener, so unbind can detach it
   * even though the target's own field for that view has already been nulled.
   */
  private View saleDownClickView;
  private View addServiceClickView;
  private View offerClickView;
  private View turnToRepairClickView;
  private View cjBackClickView;
  private View orderPriceMoreClickView;
  private View planDateSelectClickView;
  private View checkFinishedClickView;
  private View saveClickView;
  private View printButtonClickView;
  private View tvInsuranceCompanyClickView;

  /**
   * Uses the target window's decor view as the lookup root, so the whole window hierarchy is
   * searched; the content view must already be set or the required lookups fail.
   */
  public OfferAndTurnToRepair_ViewBinding(OfferAndTurnToRepair target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id lookup is required: a missing view or one of the wrong class raises an error that
   * names the field from the description string. So every id listed here must exist in the layout
   * being bound.
   */
  public OfferAndTurnToRepair_ViewBinding(final OfferAndTurnToRepair target, View source) {
    this.target = target;

    View view;
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.chooseType, "field 'chooseType'", TextView.class);
    // Clickable views are fetched once as plain Views and then cast to the field type. The same
    // instance is therefore both the target field and the view whose listener is stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.saleDown, "field 'saleDown' and method 'onViewClicked'");
    target.saleDown = Utils.castView(view, R.id.saleDown, "field 'saleDown'", TextView.class);
    saleDownClickView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until its re-enable
    // runnable runs on the main thread. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so the view keeps the target reachable until unbind
        // removes this listener.
        target.onViewClicked(v);
      }
    });
    target.recyclerViewName = Utils.findRequiredViewAsType(source, R.id.recyclerViewName, "field 'recyclerViewName'", TextView.class);
    // Only the RecyclerView reference is bound here; its adapter and layout manager are not set by
    // this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addService, "field 'addService' and method 'onViewClicked'");
    target.addService = Utils.castView(view, R.id.addService, "field 'addService'", MoveView.class);
    addServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalNumber = Utils.findRequiredViewAsType(source, R.id.totalNumber, "field 'totalNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offer, "field 'offer' and method 'onViewClicked'");
    target.offer = Utils.castView(view, R.id.offer, "field 'offer'", TextView.class);
    offerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnToRepair, "field 'turnToRepair' and method 'onViewClicked'");
    target.turnToRepair = Utils.castView(view, R.id.turnToRepair, "field 'turnToRepair'", TextView.class);
    turnToRepairClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.remarkInput, "field 'remarkInput'", EditText.class);
    target.theRepairType = Utils.findRequiredViewAsType(source, R.id.theRepairType, "field 'theRepairType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cjBack, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjBack, "field 'cjBack'", TextView.class);
    cjBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
    target.theRepairOrderNumber = Utils.findRequiredViewAsType(source, R.id.theRepairOrderNumber, "field 'theRepairOrderNumber'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    // Layout ids in snake case, such as order_price_more, feed camel-case fields; the description
    // string records the field name used in error messages.
    view = Utils.findRequiredView(source, R.id.order_price_more, "field 'orderPriceMore' and method 'onViewClicked'");
    target.orderPriceMore = Utils.castView(view, R.id.order_price_more, "field 'orderPriceMore'", ImageButton.class);
    orderPriceMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderPrice2 = Utils.findRequiredViewAsType(source, R.id.order_price2, "field 'orderPrice2'", TextView.class);
    target.orderPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_price_layout, "field 'orderPriceLayout'", LinearLayout.class);
    target.planDate = Utils.findRequiredViewAsType(source, R.id.plan_date, "field 'planDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plan_date_select, "field 'planDateSelect' and method 'onViewClicked'");
    target.planDateSelect = Utils.castView(view, R.id.plan_date_select, "field 'planDateSelect'", ImageButton.class);
    planDateSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab layout and the CustomViewPager are bound independently; linking them is left to the
    // target.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.checkFinished, "field 'checkFinished' and method 'onViewClicked'");
    target.checkFinished = Utils.castView(view, R.id.checkFinished, "field 'checkFinished'", TextView.class);
    checkFinishedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.consumptionOrder = Utils.findRequiredViewAsType(source, R.id.consumptionOrder, "field 'consumptionOrder'", LinearLayout.class);
    target.finished = Utils.findRequiredViewAsType(source, R.id.finished, "field 'finished'", TextView.class);
    target.unfinished = Utils.findRequiredViewAsType(source, R.id.unfinished, "field 'unfinished'", TextView.class);
    // myExpandableListView is the field's declared class, and the view with this id must be an
    // instance of it or the cast check fails.
    target.vehicleInspectionList = Utils.findRequiredViewAsType(source, R.id.vehicleInspectionList, "field 'vehicleInspectionList'", myExpandableListView.class);
    // The view with id yifuid must be a NestedScrollView, because findRequiredViewAsType checks
    // the class.
    target.yifuid = Utils.findRequiredViewAsType(source, R.id.yifuid, "field 'yifuid'", NestedScrollView.class);
    target.vehicleInspection = Utils.findRequiredViewAsType(source, R.id.vehicleInspection, "field 'vehicleInspection'", LinearLayout.class);
    target.serviceProject = Utils.findRequiredViewAsType(source, R.id.serviceProject, "field 'serviceProject'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_button, "field 'printButton' and method 'onViewClicked'");
    target.printButton = Utils.castView(view, R.id.print_button, "field 'printButton'", ImageButton.class);
    printButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the other fields, tv_insurance_company keeps its underscores in the field name, so
    // the description string uses it as written.
    view = Utils.findRequiredView(source, R.id.tv_insurance_company, "field 'tv_insurance_company' and method 'onViewClicked'");
    target.tv_insurance_company = Utils.castView(view, R.id.tv_insurance_company, "field 'tv_insurance_company'", TextView.class);
    tvInsuranceCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A second
    // call to unbind then fails on the null check instead of clearing views twice.
    OfferAndTurnToRepair target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the target no longer holds references into the view hierarchy
    // after unbind.
    target.chooseType = null;
    target.saleDown = null;
    target.recyclerViewName = null;
    target.recyclerView = null;
    target.addService = null;
    target.totalNumber = null;
    target.offer = null;
    target.turnToRepair = null;
    target.remarkInput = null;
    target.theRepairType = null;
    target.cjBack = null;
    target.cjname = null;
    target.cgrlMain = null;
    target.theRepairOrderNumber = null;
    target.orderPrice = null;
    target.orderPriceMore = null;
    target.orderPrice2 = null;
    target.orderPriceLayout = null;
    target.planDate = null;
    target.planDateSelect = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.checkFinished = null;
    target.consumptionOrder = null;
    target.finished = null;
    target.unfinished = null;
    target.vehicleInspectionList = null;
    target.yifuid = null;
    target.vehicleInspection = null;
    target.serviceProject = null;
    target.save = null;
    target.printButton = null;
    target.tv_insurance_company = null;

    // Listeners are detached after the fields are cleared, using the stored views, because
    // target.saleDown is already null at this point.
    saleDownClickView.setOnClickListener(null);
    saleDownClickView = null;
    addServiceClickView.setOnClickListener(null);
    addServiceClickView = null;
    offerClickView.setOnClickListener(null);
    offerClickView = null;
    turnToRepairClickView.setOnClickListener(null);
    turnToRepairClickView = null;
    cjBackClickView.setOnClickListener(null);
    cjBackClickView = null;
    orderPriceMoreClickView.setOnClickListener(null);
    orderPriceMoreClickView = null;
    planDateSelectClickView.setOnClickListener(null);
    planDateSelectClickView = null;
    checkFinishedClickView.setOnClickListener(null);
    checkFinishedClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    printButtonClickView.setOnClickListener(null);
    printButtonClickView = null;
    // After the last listener is removed and every ClickView field is null, the binding holds no
    // views and no target.
    tvInsuranceCompanyClickView.setOnClickListener(null);
    tvInsuranceCompanyClickView = null;
  }
}
