/*
 * Connects a statistics screen's layout views to fields of StatisticsContentActivity through
 * ButterKnife, and later disconnects them. The two-argument constructor looks up each required
 * view by id and stores it in the activity. It gives twelve of those views a debounced click
 * listener that forwards every click to the activity's onViewClicked. unbind clears those activity
 * fields and detaches the listeners, and it may run only once per binding.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

/**
 * Instances live between binding and unbind. The activity keeps the returned Unbinder and calls
 * unbind when it no longer needs its views.
 */
public class StatisticsContentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks the binding as already
   * released.
   */
  private StatisticsContentActivity target;

  /**
   * Each of these twelve fields keeps one clickable view so unbind can remove its listener without
   * searching the layout again.
   */
  private View view7f0802c7;

  private View view7f080006;

  private View view7f08019d;

  private View view7f0807f1;

  private View view7f0808c2;

  private View view7f080a17;

  private View view7f08033a;

  private View view7f0802f8;

  private View view7f080a9d;

  private View view7f0807cc;

  private View view7f080464;

  private View view7f080007;

  /**
   * Searches the window's decor view, so the activity must have set its content view first;
   * otherwise the id lookups find nothing and throw.
   */
  public StatisticsContentActivity_ViewBinding(StatisticsContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException, and the quoted description names the field in that error. Lookups run
   * in statement order, so the first failure stops binding of the rest.
   */
  public StatisticsContentActivity_ViewBinding(final StatisticsContentActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is fetched once as a plain View, then cast for the field and kept untyped in
    // view7f0802c7 for listener cleanup.
    view = Utils.findRequiredView(source, R.id.cjback, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.cjback, "field 'back'", TextView.class);
    view7f0802c7 = view;
    // The debouncing listener ignores clicks that come in rapid succession. Each listener captures
    // the final target, which is why unbind must detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve clickable views share this one handler, so onViewClicked has to tell them
        // apart by the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Not clickable, so a single typed lookup is enough and no view field is kept.
    target.name = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bossform, "field 'bossForm' and method 'onViewClicked'");
    target.bossForm = Utils.castView(view, R.id.bossform, "field 'bossForm'", RelativeLayout.class);
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personform, "field 'personForm' and method 'onViewClicked'");
    target.personForm = Utils.castView(view, R.id.personform, "field 'personForm'", RelativeLayout.class);
    view7f0807f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchaseserch, "field 'purchaseSearch' and method 'onViewClicked'");
    target.purchaseSearch = Utils.castView(view, R.id.purchaseserch, "field 'purchaseSearch'", RelativeLayout.class);
    view7f0808c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this id.
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, R.id.sellserch, "field 'sellSearch' and method 'onViewClicked'");
    target.sellSearch = Utils.castView(view, R.id.sellserch, "field 'sellSearch'", RelativeLayout.class);
    view7f080a17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.currentstock, "field 'currentStock' and method 'onViewClicked'");
    target.currentStock = Utils.castView(view, R.id.currentstock, "field 'currentStock'", RelativeLayout.class);
    view7f08033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name does not follow the id name. When renaming either one, keep the id, the field
    // and the error description consistent.
    view = Utils.findRequiredView(source, R.id.stockserch, "field 'stockSearch2' and method 'onViewClicked'");
    target.stockSearch2 = Utils.castView(view, R.id.stockserch, "field 'stockSearch2'", RelativeLayout.class);
    view7f080a9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectionscount, "field 'collectionsCount' and method 'onViewClicked'");
    target.collectionsCount = Utils.castView(view, R.id.collectionscount, "field 'collectionsCount'", RelativeLayout.class);
    // Storage field names are not in binding order; unbind only needs each field to pair with its
    // own view.
    view7f0802f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.paycount, "field 'payCount' and method 'onViewClicked'");
    target.payCount = Utils.castView(view, R.id.paycount, "field 'payCount'", RelativeLayout.class);
    view7f0807cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.CAserch, "field 'paymentMethod' and method 'onViewClicked'");
    target.paymentMethod = Utils.castView(view, R.id.CAserch, "field 'paymentMethod'", RelativeLayout.class);
    view7f080006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.CAyearserch, "field 'manageCompany' and method 'onViewClicked'");
    target.manageCompany = Utils.castView(view, R.id.CAyearserch, "field 'manageCompany'", RelativeLayout.class);
    view7f080007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Unlike the RelativeLayout rows around it, this is cast to TextView, so the layout element
    // with this id must be a TextView or binding fails.
    view = Utils.findRequiredView(source, R.id.financecount, "field 'financeCount' and method 'onViewClicked'");
    target.financeCount = Utils.castView(view, R.id.financecount, "field 'financeCount'", TextView.class);
    view7f080464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two layout containers below are bound for the activity's own use and get no listeners.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.purchaseLinearLayout = Utils.findRequiredViewAsType(source, R.id.PurchaseLinearLayout, "field 'purchaseLinearLayout'", LinearLayout.class);
    target.warehouseLinearLayout = Utils.findRequiredViewAsType(source, R.id.WarehouseLinearLayout, "field 'warehouseLinearLayout'", LinearLayout.class);
  }

  /**
   * Reads target into a local and clears the field before doing any cleanup, so a second call
   * fails fast instead of touching views twice.
   */
  @Override
  public void unbind() {
    StatisticsContentActivity target = this.target;
    // Calling unbind again after a successful unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the activity holds no view references after
    // unbinding.
    target.back = null;
    target.name = null;
    target.bossForm = null;
    target.personForm = null;
    target.purchaseSearch = null;
    target.line4 = null;
    target.sellSearch = null;
    target.currentStock = null;
    target.stockSearch2 = null;
    target.collectionsCount = null;
    target.payCount = null;
    target.paymentMethod = null;
    target.manageCompany = null;
    target.financeCount = null;
    target.line = null;
    target.purchaseLinearLayout = null;
    target.warehouseLinearLayout = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds. The field is then nulled as well.
    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f0807f1.setOnClickListener(null);
    view7f0807f1 = null;
    view7f0808c2.setOnClickListener(null);
    view7f0808c2 = null;
    view7f080a17.setOnClickListener(null);
    view7f080a17 = null;
    view7f08033a.setOnClickListener(null);
    view7f08033a = null;
    view7f080a9d.setOnClickListener(null);
    view7f080a9d = null;
    view7f0802f8.setOnClickListener(null);
    view7f0802f8 = null;
    view7f0807cc.setOnClickListener(null);
    view7f0807cc = null;
    view7f080006.setOnClickListener(null);
    view7f080006 = null;
    view7f080007.setOnClickListener(null);
    view7f080007 = null;
    view7f080464.setOnClickListener(null);
    view7f080464 = null;
  }
}
