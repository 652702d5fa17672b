/*
 * Binds a WorkshopManagementActivity to the views of its window. The constructor looks up each
 * widget by resource id and stores it in the activity's fields. Six of these widgets also get a
 * click listener that forwards the tap to the activity's onViewClicked. The clickable views are
 * kept in this object's own fields so that unbind can later detach their listeners and clear every
 * reference. Construct it once the activity's content is in place, and call unbind at most once,
 * because a second call throws.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;

public class WorkshopManagementActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WorkshopManagementActivity target;

  /**
   * Holds a clickable view only so that unbind can remove its listener later; the other five view
   * fields below serve the same purpose.
   */
  private View view7f0807f4;

  private View view7f080131;

  private View view7f0803ad;

  private View view7f08030a;

  private View view7f08046b;

  private View view7f080863;

  public WorkshopManagementActivity_ViewBinding(WorkshopManagementActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WorkshopManagementActivity_ViewBinding(final WorkshopManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string goes
    // into the error message, so a layout lacking any of these ids stops binding instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.phone_image, "field 'phoneImage' and method 'onViewClicked'");
    target.phoneImage = Utils.castView(view, R.id.phone_image, "field 'phoneImage'", ImageView.class);
    view7f0807f4 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous click has been
    // handled, so a fast double tap reaches onViewClicked once. All six listeners pass the tapped
    // view, which lets onViewClicked tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only widgets are found and cast in one step and get no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dispatching, "field 'dispatching' and method 'onViewClicked'");
    target.dispatching = Utils.castView(view, R.id.dispatching, "field 'dispatching'", TextView.class);
    view7f0803ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completion, "field 'completion' and method 'onViewClicked'");
    target.completion = Utils.castView(view, R.id.completion, "field 'completion'", TextView.class);
    view7f08030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_the_inspection, "field 'finishTheInspection' and method 'onViewClicked'");
    target.finishTheInspection = Utils.castView(view, R.id.finish_the_inspection, "field 'finishTheInspection'", TextView.class);
    view7f08046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.tv_car_code = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tv_car_code'", TextView.class);
    target.tv_type_code = Utils.findRequiredViewAsType(source, R.id.tv_type_code, "field 'tv_type_code'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.finishDate = Utils.findRequiredViewAsType(source, R.id.finish_date, "field 'finishDate'", TextView.class);
    target.mileageInput = Utils.findRequiredViewAsType(source, R.id.mileage_input, "field 'mileageInput'", TextView.class);
    // The typed lookups also fail when the view at the id is not of the given class; this one must
    // be a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.print_button, "field 'printButton' and method 'onViewClicked'");
    target.printButton = Utils.castView(view, R.id.print_button, "field 'printButton'", ImageButton.class);
    view7f080863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled before the clearing below, so any later call finds
    // null and throws.
    WorkshopManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the layout's widgets after
    // unbinding.
    target.phoneImage = null;
    target.back = null;
    target.name = null;
    target.dispatching = null;
    target.completion = null;
    target.finishTheInspection = null;
    target.orderNumber = null;
    target.createTime = null;
    target.status = null;
    target.companyName = null;
    target.carNumber = null;
    target.tv_car_code = null;
    target.tv_type_code = null;
    target.contactName = null;
    target.phone = null;
    target.finishDate = null;
    target.mileageInput = null;
    target.tabLayout = null;
    target.content = null;
    target.printButton = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping the activity reachable.
    view7f0807f4.setOnClickListener(null);
    view7f0807f4 = null;
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f0803ad.setOnClickListener(null);
    view7f0803ad = null;
    view7f08030a.setOnClickListener(null);
    view7f08030a = null;
    view7f08046b.setOnClickListener(null);
    view7f08046b = null;
    view7f080863.setOnClickListener(null);
    view7f080863 = null;
  }
}
