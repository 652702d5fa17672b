/*
 * Wires StockSearchActivity's fields and click handlers to views found under a root view, and
 * undoes that wiring on unbind. Each required view is looked up by id, cast and stored on the
 * activity. Eleven of the twelve clickable views route to onViewClicked(View); cjback routes to
 * the no-argument onViewClicked(). Each clickable view is also kept in its own field so unbind can
 * detach its listener, and unbind works once per binding.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StockSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private StockSearchActivity target;

  /**
   * References kept only for unbind, one for each view given a click listener.
   */
  private View branchOfficeCheckClickView;
  private View retailPriceButtonClickView;
  private View platformButtonClickView;
  private View allotPriceButtonClickView;
  private View tradePriceButtonClickView;
  private View tradePriceButton1ClickView;
  private View tradePriceButton2ClickView;
  private View tradePriceButton3ClickView;
  private View tradePriceButton4ClickView;
  private View backClickView;
  private View radioGroupTwoClickView;
  private View radioGroupOneClickView;

  /**
   * Uses the window's decor view as the root, so every id must already be in the activity's
   * content when this runs.
   */
  public StockSearchActivity_ViewBinding(StockSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails here instead of
   * leaving a null field; each field is assigned before its listener is attached.
   */
  public StockSearchActivity_ViewBinding(StockSearchActivity target, View source) {
    this.target = target;

    View view;
    // branchOffice only receives text from the activity, so it gets a field but no listener.
    target.branchOffice = Utils.findRequiredViewAsType(source, R.id.branchoffice, "field 'branchOffice'", TextView.class);
    // The description string is used only in the error message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.branchofficecheck, "field 'branchOfficeCheck' and method 'onViewClicked'");
    target.branchOfficeCheck = Utils.castView(view, R.id.branchofficecheck, "field 'branchOfficeCheck'", TextView.class);
    branchOfficeCheckClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retailpricebutton, "field 'retailPriceButton' and method 'onViewClicked'");
    target.retailPriceButton = Utils.castView(view, R.id.retailpricebutton, "field 'retailPriceButton'", RadioButton.class);
    retailPriceButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingtaijiabutton, "field 'platformButton' and method 'onViewClicked'");
    target.platformButton = Utils.castView(view, R.id.pingtaijiabutton, "field 'platformButton'", RadioButton.class);
    platformButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbpricebutton, "field 'allotPriceButton' and method 'onViewClicked'");
    target.allotPriceButton = Utils.castView(view, R.id.dbpricebutton, "field 'allotPriceButton'", RadioButton.class);
    allotPriceButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholesalebutton, "field 'tradePriceButton' and method 'onViewClicked'");
    target.tradePriceButton = Utils.castView(view, R.id.wholesalebutton, "field 'tradePriceButton'", RadioButton.class);
    tradePriceButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholesalebutton1, "field 'tradePriceButton1' and method 'onViewClicked'");
    target.tradePriceButton1 = Utils.castView(view, R.id.wholesalebutton1, "field 'tradePriceButton1'", RadioButton.class);
    tradePriceButton1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholesalebutton2, "field 'tradePriceButton2' and method 'onViewClicked'");
    target.tradePriceButton2 = Utils.castView(view, R.id.wholesalebutton2, "field 'tradePriceButton2'", RadioButton.class);
    tradePriceButton2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholesalebutton3, "field 'tradePriceButton3' and method 'onViewClicked'");
    target.tradePriceButton3 = Utils.castView(view, R.id.wholesalebutton3, "field 'tradePriceButton3'", RadioButton.class);
    tradePriceButton3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wholesalebutton4, "field 'tradePriceButton4' and method 'onViewClicked'");
    target.tradePriceButton4 = Utils.castView(view, R.id.wholesalebutton4, "field 'tradePriceButton4'", RadioButton.class);
    tradePriceButton4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cjback, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.cjback, "field 'back'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // cjback alone calls the no-argument overload, which needs no view id.
        target.onViewClicked();
      }
    });
    // The two radio groups are bound as clickable too; their clicks reach the activity's switch,
    // where the default case ignores them.
    view = Utils.findRequiredView(source, R.id.RadioGrouptwo, "field 'radioGroupTwo' and method 'onViewClicked'");
    target.radioGroupTwo = Utils.castView(view, R.id.RadioGrouptwo, "field 'radioGroupTwo'", RadioGroup.class);
    radioGroupTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.RadioGroupone, "field 'radioGroupOne' and method 'onViewClicked'");
    target.radioGroupOne = Utils.castView(view, R.id.RadioGroupone, "field 'radioGroupOne'", RadioGroup.class);
    radioGroupOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners; a second call throws instead of passing
   * silently.
   */
  @Override
  public void unbind() {
    StockSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call hits the check above.
    this.target = null;

    // All thirteen bound fields are nulled, including branchOffice, which has no listener to
    // remove.
    target.branchOffice = null;
    target.branchOfficeCheck = null;
    target.retailPriceButton = null;
    target.platformButton = null;
    target.allotPriceButton = null;
    target.tradePriceButton = null;
    target.tradePriceButton1 = null;
    target.tradePriceButton2 = null;
    target.tradePriceButton3 = null;
    target.tradePriceButton4 = null;
    target.back = null;
    target.radioGroupTwo = null;
    target.radioGroupOne = null;

    // Listeners are removed from the views themselves so that the views stop calling into the
    // activity after unbind.
    branchOfficeCheckClickView.setOnClickListener(null);
    branchOfficeCheckClickView = null;
    retailPriceButtonClickView.setOnClickListener(null);
    retailPriceButtonClickView = null;
    platformButtonClickView.setOnClickListener(null);
    platformButtonClickView = null;
    allotPriceButtonClickView.setOnClickListener(null);
    allotPriceButtonClickView = null;
    tradePriceButtonClickView.setOnClickListener(null);
    tradePriceButtonClickView = null;
    tradePriceButton1ClickView.setOnClickListener(null);
    tradePriceButton1ClickView = null;
    tradePriceButton2ClickView.setOnClickListener(null);
    tradePriceButton2ClickView = null;
    tradePriceButton3ClickView.setOnClickListener(null);
    tradePriceButton3ClickView = null;
    tradePriceButton4ClickView.setOnClickListener(null);
    tradePriceButton4ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    radioGroupTwoClickView.setOnClickListener(null);
    radioGroupTwoClickView = null;
    radioGroupOneClickView.setOnClickListener(null);
    radioGroupOneClickView = null;
  }
}
