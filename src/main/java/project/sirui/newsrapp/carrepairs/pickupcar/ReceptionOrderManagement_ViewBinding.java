/*
 * Connects the 28 view fields of ReceptionOrderManagement to its layout and sends clicks on nine
 * of them, from cjBack through toBeDetectedFragmentButton, to one onViewClicked method. Each
 * clickable view is looked up, cast, stored in its own View field and given a debouncing listener.
 * The other views are looked up with their type checked in a single call. unbind reverses this: it
 * clears target, nulls every bound field, then detaches the nine listeners and drops the stored
 * views.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class ReceptionOrderManagement_ViewBinding implements Unbinder {
  private ReceptionOrderManagement target;

  /**
   * The nine View fields keep the clickable views so that unbind can still reach them after the
   * target's own fields have been nulled.
   */
  private View view2131231430;

  private View view2131233024;

  private View view2131233025;

  private View view2131230799;

  private View view2131230802;

  private View view2131230805;

  private View view2131233432;

  private View view2131230927;

  private View view2131233576;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public ReceptionOrderManagement_ViewBinding(ReceptionOrderManagement target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceptionOrderManagement_ViewBinding(final ReceptionOrderManagement target,
      View source) {
    this.target = target;

    View view;
    // A missing ID makes findRequiredView throw, with a message naming both the field and
    // onViewClicked; a view of the wrong type makes castView throw.
    view = Utils.findRequiredView(source, R.id.cjBack, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjBack, "field 'cjBack'", TextView.class);
    view2131231430 = view;
    // The debouncing listener ignores a click that follows too closely on another, so a quick
    // double tap on cjBack reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    // receptionContent is bound as ClearEditText, so the layout must hold that type here or the
    // type check fails.
    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.reception_scan, "field 'receptionScan' and method 'onViewClicked'");
    // receptionScan is an ImageButton and receptionSearch is a TextView; both reach the same
    // onViewClicked, which gets the clicked view to tell them apart.
    target.receptionScan = Utils.castView(view, R.id.reception_scan, "field 'receptionScan'", ImageButton.class);
    view2131233024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reception_search, "field 'receptionSearch' and method 'onViewClicked'");
    target.receptionSearch = Utils.castView(view, R.id.reception_search, "field 'receptionSearch'", TextView.class);
    view2131233025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six lookups take no listener, so they need no View field and nothing to detach in
    // unbind.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'searchImage'", ImageButton.class);
    target.TheReceptionNumber = Utils.findRequiredViewAsType(source, R.id.TheReceptionNumber, "field 'TheReceptionNumber'", TextView.class);
    target.TheReceptionName = Utils.findRequiredViewAsType(source, R.id.TheReceptionName, "field 'TheReceptionName'", TextView.class);
    // Each status block pairs a number TextView and a name TextView with a RelativeLayout button,
    // and only the button is clickable.
    view = Utils.findRequiredView(source, R.id.TheReceptionButton, "field 'TheReceptionButton' and method 'onViewClicked'");
    target.TheReceptionButton = Utils.castView(view, R.id.TheReceptionButton, "field 'TheReceptionButton'", RelativeLayout.class);
    view2131230799 = view;
    // Like the others, this listener hands the clicked view itself to onViewClicked, the one place
    // that separates the nine sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TheRepairNumber = Utils.findRequiredViewAsType(source, R.id.TheRepairNumber, "field 'TheRepairNumber'", TextView.class);
    target.TheRepairName = Utils.findRequiredViewAsType(source, R.id.TheRepairName, "field 'TheRepairName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.TheRepairButton, "field 'TheRepairButton' and method 'onViewClicked'");
    target.TheRepairButton = Utils.castView(view, R.id.TheRepairButton, "field 'TheRepairButton'", RelativeLayout.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TheSettlementNumber = Utils.findRequiredViewAsType(source, R.id.TheSettlementNumber, "field 'TheSettlementNumber'", TextView.class);
    target.TheSettlementName = Utils.findRequiredViewAsType(source, R.id.TheSettlementName, "field 'TheSettlementName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.TheSettlementButton, "field 'TheSettlementButton' and method 'onViewClicked'");
    target.TheSettlementButton = Utils.castView(view, R.id.TheSettlementButton, "field 'TheSettlementButton'", RelativeLayout.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stayInTheCarNumber = Utils.findRequiredViewAsType(source, R.id.stayInTheCarNumber, "field 'stayInTheCarNumber'", TextView.class);
    target.stayInTheCarName = Utils.findRequiredViewAsType(source, R.id.stayInTheCarName, "field 'stayInTheCarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stayInTheCarButton, "field 'stayInTheCarButton' and method 'onViewClicked'");
    target.stayInTheCarButton = Utils.castView(view, R.id.stayInTheCarButton, "field 'stayInTheCarButton'", RelativeLayout.class);
    view2131233432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allButtonNumber = Utils.findRequiredViewAsType(source, R.id.allButtonNumber, "field 'allButtonNumber'", TextView.class);
    target.allButtonName = Utils.findRequiredViewAsType(source, R.id.allButtonName, "field 'allButtonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allButton, "field 'allButton' and method 'onViewClicked'");
    target.allButton = Utils.castView(view, R.id.allButton, "field 'allButton'", RelativeLayout.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refresh must be a TwinklingRefreshLayout in the layout, or the type check throws.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.toBeDetectedFragmentNumber = Utils.findRequiredViewAsType(source, R.id.toBeDetectedFragmentNumber, "field 'toBeDetectedFragmentNumber'", TextView.class);
    target.toBeDetectedFragment = Utils.findRequiredViewAsType(source, R.id.toBeDetectedFragment, "field 'toBeDetectedFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toBeDetectedFragmentButton, "field 'toBeDetectedFragmentButton' and method 'onViewClicked'");
    target.toBeDetectedFragmentButton = Utils.castView(view, R.id.toBeDetectedFragmentButton, "field 'toBeDetectedFragmentButton'", RelativeLayout.class);
    view2131233576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceptionOrderManagement target = this.target;
    // Reading and clearing target first makes a second unbind call throw instead of acting on
    // already cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 28 fields stops the activity from holding the layout's views once bindings are
    // cleared.
    target.cjBack = null;
    target.cjname = null;
    target.receptionContent = null;
    target.receptionScan = null;
    target.receptionSearch = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.cgrlMain = null;
    target.searchImage = null;
    target.TheReceptionNumber = null;
    target.TheReceptionName = null;
    target.TheReceptionButton = null;
    target.TheRepairNumber = null;
    target.TheRepairName = null;
    target.TheRepairButton = null;
    target.TheSettlementNumber = null;
    target.TheSettlementName = null;
    target.TheSettlementButton = null;
    target.stayInTheCarNumber = null;
    target.stayInTheCarName = null;
    target.stayInTheCarButton = null;
    target.allButtonNumber = null;
    target.allButtonName = null;
    target.allButton = null;
    target.refresh = null;
    target.toBeDetectedFragmentNumber = null;
    target.toBeDetectedFragment = null;
    target.toBeDetectedFragmentButton = null;

    // Each listener captured target, so removing them keeps the nine views from holding the
    // activity after unbind.
    view2131231430.setOnClickListener(null);
    view2131231430 = null;
    view2131233024.setOnClickListener(null);
    view2131233024 = null;
    view2131233025.setOnClickListener(null);
    view2131233025 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131233432.setOnClickListener(null);
    view2131233432 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131233576.setOnClickListener(null);
    view2131233576 = null;
  }
}
