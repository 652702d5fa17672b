/*
 * Wires the views of the print template screen into fields of PrintTemplateActivity and routes
 * clicks on twenty-six of them to the activity's single onViewClicked method, using ButterKnife's
 * lookup and cast helpers. The two-argument constructor does all the work in one pass. It finds
 * each view by its R.id under a root view, checks it against the declared widget class, and stores
 * it on the activity. For each clickable view it also attaches a DebouncingOnClickListener and
 * keeps its own reference to the view. unbind reverses this exactly once: it nulls every activity
 * field, then detaches each listener through those kept references.
 */
package project.sirui.newsrapp.my.bluetoothprint;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

/**
 * Implements Unbinder so the activity can keep the returned object and release all its bound views
 * through one call; each instance serves the one activity passed to its constructor.
 */
public class PrintTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is what marks
   * the binding as already cleared on any later call.
   */
  private PrintTemplateActivity target;

  /**
   * Each of these fields holds a view that was given a click listener. They exist because unbind
   * nulls the activity's fields first and still needs a reference to detach each listener. There
   * is one per clickable view, twenty-six in all, and none for views that are only looked up.
   */
  private View cjBackView;
  private View saveView;
  /**
   * The six printPage*View fields back the five fixed page options and the custom one; they are
   * filled and cleared in the same order as they are declared.
   */
  private View printPageFirstView;
  private View printPageSecondView;
  private View printPageThirdView;
  private View printPageFourthView;
  private View printPageFifthView;
  private View printPageCustomView;
  private View oneDimensionCodeView;
  private View qrCodeView;
  private View moveLeftView;
  private View moveRightView;
  private View companyAllView;
  private View branchAllView;
  private View nothingView;
  private View testPrintView;
  private View selectContentMoreView;
  private View pageTypeDownUpView;
  private View pageTypeDownDownView;
  private View choosePrintTemplateUpView;
  private View choosePrintTemplateDownView;
  /**
   * The Up and Down views of companyTitle, choosePrintTemplate, pageType and tableBody each need
   * their own kept reference, since both views of a pair carry a listener.
   */
  private View companyTitleUpView;
  private View companyTitleDownView;
  private View tableBodyUpView;
  private View tableBodyDownView;
  private View deleteTheTemplateView;

  /**
   * Binds against the activity's whole window, because the decor view is the root of the window
   * hierarchy and every id from the content view lies beneath it. The content view must already be
   * set; otherwise the first required lookup (cjBack) fails with an exception.
   */
  public PrintTemplateActivity_ViewBinding(PrintTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. If a required id is absent,
   * or its view is not of the declared class, the ButterKnife helper throws IllegalStateException
   * with the description string and the constructor stops there. Fields assigned up to that point
   * stay on the activity, and no Unbinder reaches the caller to clear them.
   */
  public PrintTemplateActivity_ViewBinding(final PrintTemplateActivity target, View source) {
    // Stored before any lookup. The listeners capture the parameter, not this field, so nulling
    // this field in unbind does not by itself release them; that is why unbind also detaches every
    // listener.
    this.target = target;

    // Reused for each clickable view: it carries the found view to the cast, to the kept reference
    // and to setOnClickListener.
    View view;
    // The description string is used only in the exception message when the id is missing or
    // mistyped. It names both the field and the click method so the failing binding can be
    // located.
    view = Utils.findRequiredView(source, R.id.cjBack, "field 'cjBack' and method 'onViewClicked'");
    // castView checks the view against TextView before the assignment. The same object is kept
    // uncast in cjBackView, because setOnClickListener needs only a View.
    target.cjBack = Utils.castView(view, R.id.cjBack, "field 'cjBack'", TextView.class);
    // The reference is stored before the listener is attached, so the view that receives the
    // listener is the same view unbind later clears it from.
    cjBackView = view;
    // Every clickable view gets its own listener instance, but all of them forward to the same
    // onViewClicked(v), so that method has to tell the views apart itself, for example by
    // v.getId(). DebouncingOnClickListener runs doClick only while a static enabled flag is set.
    // It then clears the flag and re-enables it on the next post to the view's queue, so a second
    // tap on any debounced view before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view itself, the same object as cjBackView, so onViewClicked can
        // compare either ids or references.
        target.onViewClicked(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which combines the lookup and the
    // class check. No listener and no kept reference are created for them, so unbind only nulls
    // their activity field.
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    // save repeats the find, cast, keep and listen sequence. Leaving out any step would leave the
    // view either unbound, unclickable, or with a listener that unbind cannot remove.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // templateName is bound as a TextView while remarkInput next to it is an EditText. The
    // declared class must be the layout widget's class or a supertype of it, or the check fails.
    target.templateName = Utils.findRequiredViewAsType(source, R.id.templateName, "field 'templateName'", TextView.class);
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.remarkInput, "field 'remarkInput'", EditText.class);
    // The page options are RadioButtons handled by a click listener rather than a checked-change
    // listener, so onViewClicked fires on every tap, including a tap on the option that is already
    // selected.
    view = Utils.findRequiredView(source, R.id.print_page_first, "field 'printPageFirst' and method 'onViewClicked'");
    target.printPageFirst = Utils.castView(view, R.id.print_page_first, "field 'printPageFirst'", RadioButton.class);
    printPageFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Ids here use underscores (print_page_second) while the fields are camelCase. The description
    // strings carry the field name, which is what appears in an error.
    view = Utils.findRequiredView(source, R.id.print_page_second, "field 'printPageSecond' and method 'onViewClicked'");
    target.printPageSecond = Utils.castView(view, R.id.print_page_second, "field 'printPageSecond'", RadioButton.class);
    printPageSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_page_third, "field 'printPageThird' and method 'onViewClicked'");
    target.printPageThird = Utils.castView(view, R.id.print_page_third, "field 'printPageThird'", RadioButton.class);
    printPageThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_page_fourth, "field 'printPageFourth' and method 'onViewClicked'");
    target.printPageFourth = Utils.castView(view, R.id.print_page_fourth, "field 'printPageFourth'", RadioButton.class);
    printPageFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_page_fifth, "field 'printPageFifth' and method 'onViewClicked'");
    target.printPageFifth = Utils.castView(view, R.id.print_page_fifth, "field 'printPageFifth'", RadioButton.class);
    printPageFifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // printPageCustom is the last clickable page option and is followed by customWide and
    // customHigh, two EditTexts bound as plain fields. Any reaction to their text has to be set up
    // by the activity after binding.
    view = Utils.findRequiredView(source, R.id.print_page_custom, "field 'printPageCustom' and method 'onViewClicked'");
    target.printPageCustom = Utils.castView(view, R.id.print_page_custom, "field 'printPageCustom'", RadioButton.class);
    printPageCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.customWide = Utils.findRequiredViewAsType(source, R.id.custom_wide, "field 'customWide'", EditText.class);
    target.customHigh = Utils.findRequiredViewAsType(source, R.id.custom_high, "field 'customHigh'", EditText.class);
    // oneDimensionCode and qrCode are RadioButtons that feed the same onViewClicked as the page
    // options. Which one is checked is held by the widgets, not by this class.
    view = Utils.findRequiredView(source, R.id.oneDimensionCode, "field 'oneDimensionCode' and method 'onViewClicked'");
    target.oneDimensionCode = Utils.castView(view, R.id.oneDimensionCode, "field 'oneDimensionCode'", RadioButton.class);
    oneDimensionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCode, "field 'qrCode' and method 'onViewClicked'");
    target.qrCode = Utils.castView(view, R.id.qrCode, "field 'qrCode'", RadioButton.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // moveLeft is bound here, but moveRight only after the eleven preview views that follow. The
    // order has no effect on behaviour, since each id is looked up independently under the same
    // root.
    view = Utils.findRequiredView(source, R.id.moveLeft, "field 'moveLeft' and method 'onViewClicked'");
    target.moveLeft = Utils.castView(view, R.id.moveLeft, "field 'moveLeft'", TextView.class);
    moveLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These eleven views are stored without listeners. The ListView fields get no adapter here, so
    // anything that fills them has to run after this constructor returns, or it meets a null
    // field.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.companyLogo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.barcodeTitle = Utils.findRequiredViewAsType(source, R.id.barcodeTitle, "field 'barcodeTitle'", LinearLayout.class);
    // In lookup order, aboveList and followingList surround upAndDownCodeShow, and leftList and
    // rightList surround leftAndRightCodeShow. Each group closes with its own LinearLayout.
    target.aboveList = Utils.findRequiredViewAsType(source, R.id.aboveList, "field 'aboveList'", ListView.class);
    target.upAndDownCodeShow = Utils.findRequiredViewAsType(source, R.id.upAndDownCodeShow, "field 'upAndDownCodeShow'", ImageView.class);
    target.followingList = Utils.findRequiredViewAsType(source, R.id.followingList, "field 'followingList'", ListView.class);
    target.upAndDownLinearLayout = Utils.findRequiredViewAsType(source, R.id.upAndDownLinearLayout, "field 'upAndDownLinearLayout'", LinearLayout.class);
    target.leftList = Utils.findRequiredViewAsType(source, R.id.leftList, "field 'leftList'", ListView.class);
    target.leftAndRightCodeShow = Utils.findRequiredViewAsType(source, R.id.leftAndRightCodeShow, "field 'leftAndRightCodeShow'", ImageView.class);
    target.rightList = Utils.findRequiredViewAsType(source, R.id.rightList, "field 'rightList'", ListView.class);
    target.leftAndRightLinearLayout = Utils.findRequiredViewAsType(source, R.id.leftAndRightLinearLayout, "field 'leftAndRightLinearLayout'", LinearLayout.class);
    // moveRight mirrors moveLeft: a TextView with a kept reference and a debounced listener.
    view = Utils.findRequiredView(source, R.id.moveRight, "field 'moveRight' and method 'onViewClicked'");
    target.moveRight = Utils.castView(view, R.id.moveRight, "field 'moveRight'", TextView.class);
    moveRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is page_Number with a capital N, while the field is pageNumber. A rename in the
    // layout must be matched here, or the lookup throws.
    target.pageNumber = Utils.findRequiredViewAsType(source, R.id.page_Number, "field 'pageNumber'", TextView.class);
    // companyAll, branchAll and nothing are three RadioButtons handled like the page options: taps
    // go to onViewClicked, and selection state stays in the widgets.
    view = Utils.findRequiredView(source, R.id.companyAll, "field 'companyAll' and method 'onViewClicked'");
    target.companyAll = Utils.castView(view, R.id.companyAll, "field 'companyAll'", RadioButton.class);
    companyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.branchAll, "field 'branchAll' and method 'onViewClicked'");
    target.branchAll = Utils.castView(view, R.id.branchAll, "field 'branchAll'", RadioButton.class);
    branchAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nothing, "field 'nothing' and method 'onViewClicked'");
    target.nothing = Utils.castView(view, R.id.nothing, "field 'nothing'", RadioButton.class);
    nothingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here each entry is a block of four lookups: a CheckBox, an Up TextView, a Down TextView
    // and a TheOrder LinearLayout. None of them gets a listener in this class, so any handling of
    // a checked box or an Up or Down tap has to be attached by the activity after binding. The
    // four views of a block are tied together only by their position in these lines.
    target.ccFittingsCode = Utils.findRequiredViewAsType(source, R.id.ccFittingsCode, "field 'ccFittingsCode'", CheckBox.class);
    target.ccfcUp = Utils.findRequiredViewAsType(source, R.id.ccfcUp, "field 'ccfcUp'", TextView.class);
    target.ccfcDown = Utils.findRequiredViewAsType(source, R.id.ccfcDown, "field 'ccfcDown'", TextView.class);
    target.ccfcTheOrder = Utils.findRequiredViewAsType(source, R.id.ccfcTheOrder, "field 'ccfcTheOrder'", LinearLayout.class);
    target.ccTheNameOfTheAccessories = Utils.findRequiredViewAsType(source, R.id.ccTheNameOfTheAccessories, "field 'ccTheNameOfTheAccessories'", CheckBox.class);
    target.ccTNOAUp = Utils.findRequiredViewAsType(source, R.id.ccTNOAUp, "field 'ccTNOAUp'", TextView.class);
    target.ccTNOADown = Utils.findRequiredViewAsType(source, R.id.ccTNOADown, "field 'ccTNOADown'", TextView.class);
    target.ccTNOATheOrder = Utils.findRequiredViewAsType(source, R.id.ccTNOATheOrder, "field 'ccTNOATheOrder'", LinearLayout.class);
    target.ccCars = Utils.findRequiredViewAsType(source, R.id.ccCars, "field 'ccCars'", CheckBox.class);
    target.cccUp = Utils.findRequiredViewAsType(source, R.id.cccUp, "field 'cccUp'", TextView.class);
    target.cccDown = Utils.findRequiredViewAsType(source, R.id.cccDown, "field 'cccDown'", TextView.class);
    target.cccTheOrder = Utils.findRequiredViewAsType(source, R.id.cccTheOrder, "field 'cccTheOrder'", LinearLayout.class);
    target.ccModels = Utils.findRequiredViewAsType(source, R.id.ccModels, "field 'ccModels'", CheckBox.class);
    target.ccmUp = Utils.findRequiredViewAsType(source, R.id.ccmUp, "field 'ccmUp'", TextView.class);
    target.ccmDown = Utils.findRequiredViewAsType(source, R.id.ccmDown, "field 'ccmDown'", TextView.class);
    target.ccmTheOrder = Utils.findRequiredViewAsType(source, R.id.ccmTheOrder, "field 'ccmTheOrder'", LinearLayout.class);
    target.ccBrand = Utils.findRequiredViewAsType(source, R.id.ccBrand, "field 'ccBrand'", CheckBox.class);
    target.ccbUp = Utils.findRequiredViewAsType(source, R.id.ccbUp, "field 'ccbUp'", TextView.class);
    target.ccbDown = Utils.findRequiredViewAsType(source, R.id.ccbDown, "field 'ccbDown'", TextView.class);
    target.ccbTheOrder = Utils.findRequiredViewAsType(source, R.id.ccbTheOrder, "field 'ccbTheOrder'", LinearLayout.class);
    target.ssPlaceOfOrigin = Utils.findRequiredViewAsType(source, R.id.ssPlaceOfOrigin, "field 'ssPlaceOfOrigin'", CheckBox.class);
    target.sspooUp = Utils.findRequiredViewAsType(source, R.id.sspooUp, "field 'sspooUp'", TextView.class);
    target.sspooDown = Utils.findRequiredViewAsType(source, R.id.sspooDown, "field 'sspooDown'", TextView.class);
    target.sspooTheOrder = Utils.findRequiredViewAsType(source, R.id.sspooTheOrder, "field 'sspooTheOrder'", LinearLayout.class);
    // ssBatchCi is followed by ccbcUp, ccbcDown and ccbcTheOrder, whose prefix differs from its
    // own. When editing, match the views of a block by position, not by prefix.
    target.ssBatchCi = Utils.findRequiredViewAsType(source, R.id.ssBatchCi, "field 'ssBatchCi'", CheckBox.class);
    target.ccbcUp = Utils.findRequiredViewAsType(source, R.id.ccbcUp, "field 'ccbcUp'", TextView.class);
    target.ccbcDown = Utils.findRequiredViewAsType(source, R.id.ccbcDown, "field 'ccbcDown'", TextView.class);
    target.ccbcTheOrder = Utils.findRequiredViewAsType(source, R.id.ccbcTheOrder, "field 'ccbcTheOrder'", LinearLayout.class);
    target.ccWareHouse = Utils.findRequiredViewAsType(source, R.id.ccWareHouse, "field 'ccWareHouse'", CheckBox.class);
    target.ccwhUp = Utils.findRequiredViewAsType(source, R.id.ccwhUp, "field 'ccwhUp'", TextView.class);
    target.ccwhDown = Utils.findRequiredViewAsType(source, R.id.ccwhDown, "field 'ccwhDown'", TextView.class);
    target.ccwhTheOrder = Utils.findRequiredViewAsType(source, R.id.ccwhTheOrder, "field 'ccwhTheOrder'", LinearLayout.class);
    target.ccWare = Utils.findRequiredViewAsType(source, R.id.ccWare, "field 'ccWare'", CheckBox.class);
    target.ccwUp = Utils.findRequiredViewAsType(source, R.id.ccwUp, "field 'ccwUp'", TextView.class);
    target.ccwDown = Utils.findRequiredViewAsType(source, R.id.ccwDown, "field 'ccwDown'", TextView.class);
    target.ccwTheOrder = Utils.findRequiredViewAsType(source, R.id.ccwTheOrder, "field 'ccwTheOrder'", LinearLayout.class);
    target.ccTheAreaCode = Utils.findRequiredViewAsType(source, R.id.ccTheAreaCode, "field 'ccTheAreaCode'", CheckBox.class);
    target.cctacUp = Utils.findRequiredViewAsType(source, R.id.cctacUp, "field 'cctacUp'", TextView.class);
    target.cctacDown = Utils.findRequiredViewAsType(source, R.id.cctacDown, "field 'cctacDown'", TextView.class);
    target.cctacTheOrder = Utils.findRequiredViewAsType(source, R.id.cctacTheOrder, "field 'cctacTheOrder'", LinearLayout.class);
    target.ccPrintPeople = Utils.findRequiredViewAsType(source, R.id.ccPrintPeople, "field 'ccPrintPeople'", CheckBox.class);
    target.ccppUp = Utils.findRequiredViewAsType(source, R.id.ccppUp, "field 'ccppUp'", TextView.class);
    target.ccppDown = Utils.findRequiredViewAsType(source, R.id.ccppDown, "field 'ccppDown'", TextView.class);
    target.ccppTheOrder = Utils.findRequiredViewAsType(source, R.id.ccppTheOrder, "field 'ccppTheOrder'", LinearLayout.class);
    target.ccPrintTime = Utils.findRequiredViewAsType(source, R.id.ccPrintTime, "field 'ccPrintTime'", CheckBox.class);
    target.ccptUp = Utils.findRequiredViewAsType(source, R.id.ccptUp, "field 'ccptUp'", TextView.class);
    target.ccptDown = Utils.findRequiredViewAsType(source, R.id.ccptDown, "field 'ccptDown'", TextView.class);
    target.ccptTheOrder = Utils.findRequiredViewAsType(source, R.id.ccptTheOrder, "field 'ccptTheOrder'", LinearLayout.class);
    // commodityCodes is a lone LinearLayout bound after the twelve four-view blocks above it.
    target.commodityCodes = Utils.findRequiredViewAsType(source, R.id.commodityCodes, "field 'commodityCodes'", LinearLayout.class);
    // ptbcWareHouse pairs with ptbcUp, ptbcDown and ptbcTheOrder. It and three more blocks come
    // before positionTheBarCode, and two further ptbc blocks are bound only at the end of the
    // constructor.
    target.ptbcWareHouse = Utils.findRequiredViewAsType(source, R.id.ptbcWareHouse, "field 'ptbcWareHouse'", CheckBox.class);
    target.ptbcUp = Utils.findRequiredViewAsType(source, R.id.ptbcUp, "field 'ptbcUp'", TextView.class);
    target.ptbcDown = Utils.findRequiredViewAsType(source, R.id.ptbcDown, "field 'ptbcDown'", TextView.class);
    target.ptbcTheOrder = Utils.findRequiredViewAsType(source, R.id.ptbcTheOrder, "field 'ptbcTheOrder'", LinearLayout.class);
    target.ptbcWare = Utils.findRequiredViewAsType(source, R.id.ptbcWare, "field 'ptbcWare'", CheckBox.class);
    target.ptbcwUp = Utils.findRequiredViewAsType(source, R.id.ptbcwUp, "field 'ptbcwUp'", TextView.class);
    target.ptbcwDown = Utils.findRequiredViewAsType(source, R.id.ptbcwDown, "field 'ptbcwDown'", TextView.class);
    target.ptbcwTheOrder = Utils.findRequiredViewAsType(source, R.id.ptbcwTheOrder, "field 'ptbcwTheOrder'", LinearLayout.class);
    target.ptbcAccessoriesNature = Utils.findRequiredViewAsType(source, R.id.ptbcAccessoriesNature, "field 'ptbcAccessoriesNature'", CheckBox.class);
    target.ptbcanUp = Utils.findRequiredViewAsType(source, R.id.ptbcanUp, "field 'ptbcanUp'", TextView.class);
    target.ptbcanDown = Utils.findRequiredViewAsType(source, R.id.ptbcanDown, "field 'ptbcanDown'", TextView.class);
    target.ptbcanTheOrder = Utils.findRequiredViewAsType(source, R.id.ptbcanTheOrder, "field 'ptbcanTheOrder'", LinearLayout.class);
    target.ptbcSubordinateToTheBranch = Utils.findRequiredViewAsType(source, R.id.ptbcSubordinateToTheBranch, "field 'ptbcSubordinateToTheBranch'", CheckBox.class);
    target.ptbcsUp = Utils.findRequiredViewAsType(source, R.id.ptbcsUp, "field 'ptbcsUp'", TextView.class);
    target.ptbcsDown = Utils.findRequiredViewAsType(source, R.id.ptbcsDown, "field 'ptbcsDown'", TextView.class);
    target.ptbcsTheOrder = Utils.findRequiredViewAsType(source, R.id.ptbcsTheOrder, "field 'ptbcsTheOrder'", LinearLayout.class);
    // positionTheBarCode is a plain LinearLayout, separate from the four-view blocks around it.
    target.positionTheBarCode = Utils.findRequiredViewAsType(source, R.id.positionTheBarCode, "field 'positionTheBarCode'", LinearLayout.class);
    // Eight four-view blocks with the onc prefix follow, from oncDocumentNumber to oncMakingTime,
    // and orderNumberCode comes right after them.
    target.oncDocumentNumber = Utils.findRequiredViewAsType(source, R.id.oncDocumentNumber, "field 'oncDocumentNumber'", CheckBox.class);
    target.oncdnUp = Utils.findRequiredViewAsType(source, R.id.oncdnUp, "field 'oncdnUp'", TextView.class);
    target.oncdnDown = Utils.findRequiredViewAsType(source, R.id.oncdnDown, "field 'oncdnDown'", TextView.class);
    target.oncdnTheOrder = Utils.findRequiredViewAsType(source, R.id.oncdnTheOrder, "field 'oncdnTheOrder'", LinearLayout.class);
    target.oncTypeOfDocument = Utils.findRequiredViewAsType(source, R.id.oncTypeOfDocument, "field 'oncTypeOfDocument'", CheckBox.class);
    target.onctodUp = Utils.findRequiredViewAsType(source, R.id.onctodUp, "field 'onctodUp'", TextView.class);
    target.onctodDown = Utils.findRequiredViewAsType(source, R.id.onctodDown, "field 'onctodDown'", TextView.class);
    target.onctodTheOrder = Utils.findRequiredViewAsType(source, R.id.onctodTheOrder, "field 'onctodTheOrder'", LinearLayout.class);
    target.oncInvoiceType = Utils.findRequiredViewAsType(source, R.id.oncInvoiceType, "field 'oncInvoiceType'", CheckBox.class);
    target.oncoitUp = Utils.findRequiredViewAsType(source, R.id.oncoitUp, "field 'oncoitUp'", TextView.class);
    target.oncoitDown = Utils.findRequiredViewAsType(source, R.id.oncoitDown, "field 'oncoitDown'", TextView.class);
    target.oncoitTheOrder = Utils.findRequiredViewAsType(source, R.id.oncoitTheOrder, "field 'oncoitTheOrder'", LinearLayout.class);
    target.oncTheMethodOfPayment = Utils.findRequiredViewAsType(source, R.id.oncTheMethodOfPayment, "field 'oncTheMethodOfPayment'", CheckBox.class);
    target.oncotmopUp = Utils.findRequiredViewAsType(source, R.id.oncotmopUp, "field 'oncotmopUp'", TextView.class);
    target.oncotmopDown = Utils.findRequiredViewAsType(source, R.id.oncotmopDown, "field 'oncotmopDown'", TextView.class);
    target.oncotmopTheOrder = Utils.findRequiredViewAsType(source, R.id.oncotmopTheOrder, "field 'oncotmopTheOrder'", LinearLayout.class);
    target.oncSubmitTime = Utils.findRequiredViewAsType(source, R.id.oncSubmitTime, "field 'oncSubmitTime'", CheckBox.class);
    target.oncostUp = Utils.findRequiredViewAsType(source, R.id.oncostUp, "field 'oncostUp'", TextView.class);
    target.oncostDown = Utils.findRequiredViewAsType(source, R.id.oncostDown, "field 'oncostDown'", TextView.class);
    target.oncostTheOrder = Utils.findRequiredViewAsType(source, R.id.oncostTheOrder, "field 'oncostTheOrder'", LinearLayout.class);
    target.oncTheSalesman = Utils.findRequiredViewAsType(source, R.id.oncTheSalesman, "field 'oncTheSalesman'", CheckBox.class);
    target.onctsUp = Utils.findRequiredViewAsType(source, R.id.onctsUp, "field 'onctsUp'", TextView.class);
    target.onctsDown = Utils.findRequiredViewAsType(source, R.id.onctsDown, "field 'onctsDown'", TextView.class);
    target.onctsTheOrder = Utils.findRequiredViewAsType(source, R.id.onctsTheOrder, "field 'onctsTheOrder'", LinearLayout.class);
    target.oncMakingPeople = Utils.findRequiredViewAsType(source, R.id.oncMakingPeople, "field 'oncMakingPeople'", CheckBox.class);
    target.oncmpUp = Utils.findRequiredViewAsType(source, R.id.oncmpUp, "field 'oncmpUp'", TextView.class);
    target.oncmpDown = Utils.findRequiredViewAsType(source, R.id.oncmpDown, "field 'oncmpDown'", TextView.class);
    target.oncmpTheOrder = Utils.findRequiredViewAsType(source, R.id.oncmpTheOrder, "field 'oncmpTheOrder'", LinearLayout.class);
    target.oncMakingTime = Utils.findRequiredViewAsType(source, R.id.oncMakingTime, "field 'oncMakingTime'", CheckBox.class);
    target.oncmtUp = Utils.findRequiredViewAsType(source, R.id.oncmtUp, "field 'oncmtUp'", TextView.class);
    target.oncmtDown = Utils.findRequiredViewAsType(source, R.id.oncmtDown, "field 'oncmtDown'", TextView.class);
    target.oncmtTheOrder = Utils.findRequiredViewAsType(source, R.id.oncmtTheOrder, "field 'oncmtTheOrder'", LinearLayout.class);
    target.orderNumberCode = Utils.findRequiredViewAsType(source, R.id.orderNumberCode, "field 'orderNumberCode'", LinearLayout.class);
    // testPrint is the only clickable view inside this long run of plain lookups. Its tap reaches
    // the same onViewClicked as save and cjBack.
    view = Utils.findRequiredView(source, R.id.testPrint, "field 'testPrint' and method 'onViewClicked'");
    target.testPrint = Utils.castView(view, R.id.testPrint, "field 'testPrint'", TextView.class);
    testPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cgrlMain, theOtherButton and selectContent are plain fields; theOtherButton is a CheckBox
    // with no listener attached here.
    target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
    target.theOtherButton = Utils.findRequiredViewAsType(source, R.id.theOtherButton, "field 'theOtherButton'", CheckBox.class);
    target.selectContent = Utils.findRequiredViewAsType(source, R.id.select_content, "field 'selectContent'", TextView.class);
    // selectContentMore is bound as an ImageView yet still gets a click listener. Any View can
    // take one, so the cast class only decides the field type the activity sees.
    view = Utils.findRequiredView(source, R.id.select_content_more, "field 'selectContentMore' and method 'onViewClicked'");
    target.selectContentMore = Utils.castView(view, R.id.select_content_more, "field 'selectContentMore'", ImageView.class);
    selectContentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bluePrinterLayout = Utils.findRequiredViewAsType(source, R.id.blue_printer_layout, "field 'bluePrinterLayout'", LinearLayout.class);
    // The Up and Down views of pageType, choosePrintTemplate, companyTitle and tableBody each get
    // a listener, unlike the Up and Down TextViews in the checkbox blocks. For the first three
    // pairs, the container is bound right after its two clickable views.
    view = Utils.findRequiredView(source, R.id.pageTypeDownUp, "field 'pageTypeDownUp' and method 'onViewClicked'");
    target.pageTypeDownUp = Utils.castView(view, R.id.pageTypeDownUp, "field 'pageTypeDownUp'", TextView.class);
    pageTypeDownUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // pageTypeDownDown shares onViewClicked with pageTypeDownUp, so telling the two apart is up to
    // the activity.
    view = Utils.findRequiredView(source, R.id.pageTypeDownDown, "field 'pageTypeDownDown' and method 'onViewClicked'");
    target.pageTypeDownDown = Utils.castView(view, R.id.pageTypeDownDown, "field 'pageTypeDownDown'", TextView.class);
    pageTypeDownDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pageType = Utils.findRequiredViewAsType(source, R.id.pageType, "field 'pageType'", LinearLayout.class);
    // choosePrintTemplateUp and choosePrintTemplateDown follow the same pattern, with
    // choosePrintTemplate as their LinearLayout container.
    view = Utils.findRequiredView(source, R.id.choosePrintTemplateUp, "field 'choosePrintTemplateUp' and method 'onViewClicked'");
    target.choosePrintTemplateUp = Utils.castView(view, R.id.choosePrintTemplateUp, "field 'choosePrintTemplateUp'", TextView.class);
    choosePrintTemplateUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choosePrintTemplateDown, "field 'choosePrintTemplateDown' and method 'onViewClicked'");
    target.choosePrintTemplateDown = Utils.castView(view, R.id.choosePrintTemplateDown, "field 'choosePrintTemplateDown'", TextView.class);
    choosePrintTemplateDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.choosePrintTemplate = Utils.findRequiredViewAsType(source, R.id.choosePrintTemplate, "field 'choosePrintTemplate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.companyTitleUp, "field 'companyTitleUp' and method 'onViewClicked'");
    target.companyTitleUp = Utils.castView(view, R.id.companyTitleUp, "field 'companyTitleUp'", TextView.class);
    companyTitleUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyTitleDown, "field 'companyTitleDown' and method 'onViewClicked'");
    target.companyTitleDown = Utils.castView(view, R.id.companyTitleDown, "field 'companyTitleDown'", TextView.class);
    companyTitleDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // companyTitle is bound as a RadioGroup, not a LinearLayout like pageType and
    // choosePrintTemplate. The layout element must be a RadioGroup or a subclass of it for the
    // check to pass.
    target.companyTitle = Utils.findRequiredViewAsType(source, R.id.companyTitle, "field 'companyTitle'", RadioGroup.class);
    // tableBodyUp and tableBodyDown are the only clickable pair with no container view bound after
    // them.
    view = Utils.findRequiredView(source, R.id.tableBodyUp, "field 'tableBodyUp' and method 'onViewClicked'");
    target.tableBodyUp = Utils.castView(view, R.id.tableBodyUp, "field 'tableBodyUp'", TextView.class);
    tableBodyUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableBodyDown, "field 'tableBodyDown' and method 'onViewClicked'");
    target.tableBodyDown = Utils.castView(view, R.id.tableBodyDown, "field 'tableBodyDown'", TextView.class);
    tableBodyDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // deleteTheTemplate is an ImageButton, the last of the twenty-six views given a listener.
    view = Utils.findRequiredView(source, R.id.deleteTheTemplate, "field 'deleteTheTemplate' and method 'onViewClicked'");
    target.deleteTheTemplate = Utils.castView(view, R.id.deleteTheTemplate, "field 'deleteTheTemplate'", ImageButton.class);
    deleteTheTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // isChooseTemplate (a TextView) and isShowBluetooth (a LinearLayout) are lookups only, with no
    // listener.
    target.isChooseTemplate = Utils.findRequiredViewAsType(source, R.id.isChooseTemplate, "field 'isChooseTemplate'", TextView.class);
    target.isShowBluetooth = Utils.findRequiredViewAsType(source, R.id.isShowBluetooth, "field 'isShowBluetooth'", LinearLayout.class);
    // The last two ptbc blocks, for PrintPeople and PrintTime, have the same four-view shape as
    // the earlier ones. If a lookup above throws, these fields are never assigned.
    target.ptbcPrintPeople = Utils.findRequiredViewAsType(source, R.id.ptbcPrintPeople, "field 'ptbcPrintPeople'", CheckBox.class);
    target.ptbcppUp = Utils.findRequiredViewAsType(source, R.id.ptbcppUp, "field 'ptbcppUp'", TextView.class);
    target.ptbcppDown = Utils.findRequiredViewAsType(source, R.id.ptbcppDown, "field 'ptbcppDown'", TextView.class);
    target.ptbcppTheOrder = Utils.findRequiredViewAsType(source, R.id.ptbcppTheOrder, "field 'ptbcppTheOrder'", LinearLayout.class);
    target.ptbcPrintTime = Utils.findRequiredViewAsType(source, R.id.ptbcPrintTime, "field 'ptbcPrintTime'", CheckBox.class);
    target.ptbcptUp = Utils.findRequiredViewAsType(source, R.id.ptbcptUp, "field 'ptbcptUp'", TextView.class);
    target.ptbcptDown = Utils.findRequiredViewAsType(source, R.id.ptbcptDown, "field 'ptbcptDown'", TextView.class);
    target.ptbcptTheOrder = Utils.findRequiredViewAsType(source, R.id.ptbcptTheOrder, "field 'ptbcptTheOrder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before the field is cleared, so the rest of the method can still
    // reach the activity while this object already reads as unbound.
    PrintTemplateActivity target = this.target;
    // Blocks double unbinding: after the first call target is null and this throws with a fixed
    // message, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field assigned in the constructor, so code that reads one after unbind
    // gets null rather than a detached view. This list has to change together with the constructor
    // whenever a binding is added or removed.
    target.cjBack = null;
    target.cjname = null;
    target.save = null;
    target.templateName = null;
    target.remarkInput = null;
    target.printPageFirst = null;
    target.printPageSecond = null;
    target.printPageThird = null;
    target.printPageFourth = null;
    target.printPageFifth = null;
    target.printPageCustom = null;
    target.customWide = null;
    target.customHigh = null;
    target.oneDimensionCode = null;
    target.qrCode = null;
    target.moveLeft = null;
    target.companyLogo = null;
    target.companyName = null;
    target.barcodeTitle = null;
    target.aboveList = null;
    target.upAndDownCodeShow = null;
    target.followingList = null;
    target.upAndDownLinearLayout = null;
    target.leftList = null;
    target.leftAndRightCodeShow = null;
    target.rightList = null;
    target.leftAndRightLinearLayout = null;
    target.moveRight = null;
    target.pageNumber = null;
    target.companyAll = null;
    target.branchAll = null;
    target.nothing = null;
    target.ccFittingsCode = null;
    target.ccfcUp = null;
    target.ccfcDown = null;
    target.ccfcTheOrder = null;
    target.ccTheNameOfTheAccessories = null;
    target.ccTNOAUp = null;
    target.ccTNOADown = null;
    target.ccTNOATheOrder = null;
    target.ccCars = null;
    target.cccUp = null;
    target.cccDown = null;
    target.cccTheOrder = null;
    target.ccModels = null;
    target.ccmUp = null;
    target.ccmDown = null;
    target.ccmTheOrder = null;
    target.ccBrand = null;
    target.ccbUp = null;
    target.ccbDown = null;
    target.ccbTheOrder = null;
    target.ssPlaceOfOrigin = null;
    target.sspooUp = null;
    target.sspooDown = null;
    target.sspooTheOrder = null;
    target.ssBatchCi = null;
    target.ccbcUp = null;
    target.ccbcDown = null;
    target.ccbcTheOrder = null;
    target.ccWareHouse = null;
    target.ccwhUp = null;
    target.ccwhDown = null;
    target.ccwhTheOrder = null;
    target.ccWare = null;
    target.ccwUp = null;
    target.ccwDown = null;
    target.ccwTheOrder = null;
    target.ccTheAreaCode = null;
    target.cctacUp = null;
    target.cctacDown = null;
    target.cctacTheOrder = null;
    target.ccPrintPeople = null;
    target.ccppUp = null;
    target.ccppDown = null;
    target.ccppTheOrder = null;
    target.ccPrintTime = null;
    target.ccptUp = null;
    target.ccptDown = null;
    target.ccptTheOrder = null;
    target.commodityCodes = null;
    target.ptbcWareHouse = null;
    target.ptbcUp = null;
    target.ptbcDown = null;
    target.ptbcTheOrder = null;
    target.ptbcWare = null;
    target.ptbcwUp = null;
    target.ptbcwDown = null;
    target.ptbcwTheOrder = null;
    target.ptbcAccessoriesNature = null;
    target.ptbcanUp = null;
    target.ptbcanDown = null;
    target.ptbcanTheOrder = null;
    target.ptbcSubordinateToTheBranch = null;
    target.ptbcsUp = null;
    target.ptbcsDown = null;
    target.ptbcsTheOrder = null;
    target.positionTheBarCode = null;
    target.oncDocumentNumber = null;
    target.oncdnUp = null;
    target.oncdnDown = null;
    target.oncdnTheOrder = null;
    target.oncTypeOfDocument = null;
    target.onctodUp = null;
    target.onctodDown = null;
    target.onctodTheOrder = null;
    target.oncInvoiceType = null;
    target.oncoitUp = null;
    target.oncoitDown = null;
    target.oncoitTheOrder = null;
    target.oncTheMethodOfPayment = null;
    target.oncotmopUp = null;
    target.oncotmopDown = null;
    target.oncotmopTheOrder = null;
    target.oncSubmitTime = null;
    target.oncostUp = null;
    target.oncostDown = null;
    target.oncostTheOrder = null;
    target.oncTheSalesman = null;
    target.onctsUp = null;
    target.onctsDown = null;
    target.onctsTheOrder = null;
    target.oncMakingPeople = null;
    target.oncmpUp = null;
    target.oncmpDown = null;
    target.oncmpTheOrder = null;
    target.oncMakingTime = null;
    target.oncmtUp = null;
    target.oncmtDown = null;
    target.oncmtTheOrder = null;
    target.orderNumberCode = null;
    target.testPrint = null;
    target.cgrlMain = null;
    target.theOtherButton = null;
    target.selectContent = null;
    target.selectContentMore = null;
    target.bluePrinterLayout = null;
    target.pageTypeDownUp = null;
    target.pageTypeDownDown = null;
    target.pageType = null;
    target.choosePrintTemplateUp = null;
    target.choosePrintTemplateDown = null;
    target.choosePrintTemplate = null;
    target.companyTitleUp = null;
    target.companyTitleDown = null;
    target.companyTitle = null;
    target.tableBodyUp = null;
    target.tableBodyDown = null;
    target.deleteTheTemplate = null;
    target.isChooseTemplate = null;
    target.isShowBluetooth = null;
    target.ptbcPrintPeople = null;
    target.ptbcppUp = null;
    target.ptbcppDown = null;
    target.ptbcppTheOrder = null;
    target.ptbcPrintTime = null;
    target.ptbcptUp = null;
    target.ptbcptDown = null;
    target.ptbcptTheOrder = null;

    // Listener removal comes after the activity fields are nulled, which is why it goes through
    // the kept *View references and not through target's fields. Each listener is an anonymous
    // class that captured target, so detaching it removes the view's reference back to the
    // activity.
    cjBackView.setOnClickListener(null);
    // Clearing the kept reference too means this object holds no views once unbind returns.
    cjBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    printPageFirstView.setOnClickListener(null);
    printPageFirstView = null;
    printPageSecondView.setOnClickListener(null);
    printPageSecondView = null;
    printPageThirdView.setOnClickListener(null);
    printPageThirdView = null;
    printPageFourthView.setOnClickListener(null);
    printPageFourthView = null;
    printPageFifthView.setOnClickListener(null);
    printPageFifthView = null;
    printPageCustomView.setOnClickListener(null);
    printPageCustomView = null;
    oneDimensionCodeView.setOnClickListener(null);
    oneDimensionCodeView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    moveLeftView.setOnClickListener(null);
    moveLeftView = null;
    moveRightView.setOnClickListener(null);
    moveRightView = null;
    companyAllView.setOnClickListener(null);
    companyAllView = null;
    branchAllView.setOnClickListener(null);
    branchAllView = null;
    nothingView.setOnClickListener(null);
    nothingView = null;
    testPrintView.setOnClickListener(null);
    testPrintView = null;
    selectContentMoreView.setOnClickListener(null);
    selectContentMoreView = null;
    pageTypeDownUpView.setOnClickListener(null);
    pageTypeDownUpView = null;
    pageTypeDownDownView.setOnClickListener(null);
    pageTypeDownDownView = null;
    choosePrintTemplateUpView.setOnClickListener(null);
    choosePrintTemplateUpView = null;
    choosePrintTemplateDownView.setOnClickListener(null);
    choosePrintTemplateDownView = null;
    companyTitleUpView.setOnClickListener(null);
    companyTitleUpView = null;
    companyTitleDownView.setOnClickListener(null);
    companyTitleDownView = null;
    tableBodyUpView.setOnClickListener(null);
    tableBodyUpView = null;
    tableBodyDownView.setOnClickListener(null);
    tableBodyDownView = null;
    // deleteTheTemplateView is the last kept reference. After this, the object holds only a null
    // target and null view fields, so a further unbind call throws at the guard.
    deleteTheTemplateView.setOnClickListener(null);
    deleteTheTemplateView = null;
  }
}
