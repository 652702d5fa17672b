/*
 * Connects the views of ConsumptionOrderActivity's layout to the activity's fields and sends
 * clicks on six of them to its onViewClicked method, in the ButterKnife binding style. The
 * two-argument constructor looks up each view by resource id under the given root and assigns the
 * typed view to the activity. For the clickable views it also keeps the raw View in a private
 * field so the listener can be removed later. unbind clears the activity fields and then those
 * listeners, and it can run only once per binding because the target reference is its only record
 * of being bound.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;

public class ConsumptionOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ConsumptionOrderActivity target;

  /**
   * Raw views are kept only for the clickable controls, so unbind can detach their click
   * listeners; views without handlers need no such field.
   */
  private View cjBackView;

  private View printButtonView;

  private View workshopDispatchView;

  private View reverseTheCarView;

  private View shareView;

  private View phoneImageView;

  public ConsumptionOrderActivity_ViewBinding(ConsumptionOrderActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run,
    // otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumptionOrderActivity_ViewBinding(final ConsumptionOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // absent from the layout, so a removed or renamed view id fails here at bind time rather than
    // later as a null field.
    view = Utils.findRequiredView(source, R.id.cjBack, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjBack, "field 'cjBack'", TextView.class);
    cjBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a fast double tap runs onViewClicked once. All six clickable views share
    // that single handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step; if the layout view is of a
    // different class than the one given, this throws at bind time.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.printButton, "field 'printButton' and method 'onViewClicked'");
    target.printButton = Utils.castView(view, R.id.printButton, "field 'printButton'", ImageButton.class);
    printButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.theTotalPrice = Utils.findRequiredViewAsType(source, R.id.theTotalPrice, "field 'theTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.workshopDispatch, "field 'workshopDispatch' and method 'onViewClicked'");
    target.workshopDispatch = Utils.castView(view, R.id.workshopDispatch, "field 'workshopDispatch'", TextView.class);
    workshopDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverseTheCar, "field 'reverseTheCar' and method 'onViewClicked'");
    target.reverseTheCar = Utils.castView(view, R.id.reverseTheCar, "field 'reverseTheCar'", TextView.class);
    reverseTheCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_code = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tv_car_code'", TextView.class);
    target.tv_type_code = Utils.findRequiredViewAsType(source, R.id.tv_type_code, "field 'tv_type_code'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.mileageInput = Utils.findRequiredViewAsType(source, R.id.mileage_input, "field 'mileageInput'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.vehicleCheck = Utils.findRequiredViewAsType(source, R.id.vehicle_check, "field 'vehicleCheck'", TextView.class);
    target.checkCarRecord = Utils.findRequiredViewAsType(source, R.id.check_car_record, "field 'checkCarRecord'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_image, "field 'phoneImage' and method 'onViewClicked'");
    target.phoneImage = Utils.castView(view, R.id.phone_image, "field 'phoneImage'", ImageView.class);
    phoneImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumptionOrderActivity target = this.target;
    // A second unbind call stops here, before the listener views below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that still reads them after
    // unbind gets null.
    target.cjBack = null;
    target.titleName = null;
    target.printButton = null;
    target.theTotalPrice = null;
    target.workshopDispatch = null;
    target.reverseTheCar = null;
    target.type = null;
    target.orderNumber = null;
    target.createTime = null;
    target.companyName = null;
    target.tv_car_number = null;
    target.tv_car_code = null;
    target.tv_type_code = null;
    target.contactName = null;
    target.phone = null;
    target.mileageInput = null;
    target.status = null;
    target.vehicleCheck = null;
    target.checkCarRecord = null;
    target.remark = null;
    target.tabLayout = null;
    target.listView = null;
    target.share = null;
    target.phoneImage = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity as target; the view handles are then forgotten as well.
    cjBackView.setOnClickListener(null);
    cjBackView = null;
    printButtonView.setOnClickListener(null);
    printButtonView = null;
    workshopDispatchView.setOnClickListener(null);
    workshopDispatchView = null;
    reverseTheCarView.setOnClickListener(null);
    reverseTheCarView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    phoneImageView.setOnClickListener(null);
    phoneImageView = null;
  }
}
