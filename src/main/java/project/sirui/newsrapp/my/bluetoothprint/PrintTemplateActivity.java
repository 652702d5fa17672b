/*
 * Lets a user design, preview, test-print, save or delete a label print template of one of three
 * kinds, and connect to a paired Bluetooth label printer for the test print. onCreate takes the
 * kind, a Modify or Save mode and a template id from the launching intent. Modify loads a stored
 * template read-only until the save button switches to editing; Save starts from preset defaults.
 * Field checkboxes add or remove rows of BlueToothPrintListData, the one list shared by the
 * preview adapters, the ordering buttons, the test print and SetSave. The barcode kind plus
 * pageNumber pick one of eight preview layouts, and each layout caps how many rows fit.
 */
package project.sirui.newsrapp.my.bluetoothprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android_print_sdk.PrinterType;
import com.android_print_sdk.bluetooth.BluetoothPrinter;
import com.google.gson.Gson;
import com.mylhyl.zxing.scanner.encode.QREncode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.bean.ResponseBarcodeFirstBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.my.adapter.BlueToothPrintAdapter;
import project.sirui.newsrapp.my.bean.BlueToothPrintBean;
import project.sirui.newsrapp.my.bean.SavaPrintBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PrintUtils;
import project.sirui.newsrapp.utils.tool.Tools;

//蓝牙以及打印模板
public class PrintTemplateActivity extends BaseActivity {
    @BindView(R.id.blue_printer_layout)
    LinearLayout bluePrinterLayout;
    @BindView(R.id.select_content_more)
    ImageView selectContentMore;
    @BindView(R.id.select_content)
    TextView selectContent;
    @BindView(R.id.testPrint)
    TextView testPrint;
    @BindView(R.id.isShowBluetooth)
    LinearLayout isShowBluetooth;
    /**
     * Holds the current preview page as text, "1" to "4". Navigation, AddData, SetSave, the title
     * buttons and the test print all parse it with Integer.parseInt to choose the layout, the row
     * limit and the stored template number, so it must only ever be set to one of those digits.
     */
    @BindView(R.id.page_Number)
    TextView pageNumber;


    /**
     * Opened by initPrinter once a device is picked from the list. Before a new pick connects, any
     * open connection on it is closed, and onDestroy closes it again, so at most one printer
     * connection is held at a time.
     */
    private BluetoothPrinter bPrinter;
    /**
     * Fetched in initBlueTooth and again in autoConnect. The test print refuses to run unless it
     * is non-null and enabled, so a null value here simply blocks printing with a toast.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Display strings of bonded printers, each the device name, four spaces and the address.
     * initBlueTooth replaces it with a fresh list every time the picker opens, so it never keeps
     * devices from an earlier scan.
     */
    private List<String> blueToothDevices;
    @BindView(R.id.templateName)
    TextView templateName;
    @BindView(R.id.remarkInput)
    EditText remarkInput;
    @BindView(R.id.print_page_first)
    RadioButton printPageFirst;
    @BindView(R.id.print_page_second)
    RadioButton printPageSecond;
    @BindView(R.id.print_page_third)
    RadioButton printPageThird;
    @BindView(R.id.print_page_fourth)
    RadioButton printPageFourth;
    @BindView(R.id.print_page_fifth)
    RadioButton printPageFifth;
    @BindView(R.id.print_page_custom)
    RadioButton printPageCustom;
    @BindView(R.id.custom_wide)
    EditText customWide;
    @BindView(R.id.custom_high)
    EditText customHigh;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.barcodeTitle)
    LinearLayout barcodeTitle;
    /**
     * Template kind from the "BlueToothPrintType" extra, one of "CommodityCodes",
     * "PositionTheBarCode" or "OrderNumberCode". It decides which checkbox section is shown, which
     * checkbox a row key maps back to in CloseChecBox, and the template type 1, 3 or 4 that
     * SaveMethods hands to SetSave.
     */
    private String Reconciliation = "";
    @BindView(R.id.rightList)
    ListView rightList;
    @BindView(R.id.aboveList)
    ListView aboveList;
    @BindView(R.id.followingList)
    ListView followingList;
    @BindView(R.id.leftList)
    ListView leftList;
    @BindView(R.id.upAndDownCodeShow)
    ImageView upAndDownCodeShow;
    @BindView(R.id.leftAndRightCodeShow)
    ImageView leftAndRightCodeShow;
    @BindView(R.id.leftAndRightLinearLayout)
    LinearLayout leftAndRightLinearLayout;
    @BindView(R.id.upAndDownLinearLayout)
    LinearLayout upAndDownLinearLayout;
    /**
     * Ordered rows of the template, each a key equal to a checkbox label, a field type code and a
     * value. Every preview adapter wraps this same list, the test print sends it, and SetSave
     * copies it into the saved detail list, so list order is print order.
     */
    private ArrayList<BlueToothPrintBean> BlueToothPrintListData = new ArrayList<>();
    /**
     * Always the adapter created last by UpAdapter, DownAdapter, LeftAdapter or RightAdapter. The
     * notifyDataSetChanged calls in AddData, DeleteData, UpData, DownData and the template loader
     * refresh only the list view that adapter is bound to.
     */
    private BlueToothPrintAdapter adapter;
    @BindView(R.id.commodityCodes)
    LinearLayout commodityCodes;
    @BindView(R.id.positionTheBarCode)
    LinearLayout positionTheBarCode;
    @BindView(R.id.orderNumberCode)
    LinearLayout orderNumberCode;
    @BindView(R.id.tableBodyDown)
    TextView tableBodyDown;
    @BindView(R.id.tableBodyUp)
    TextView tableBodyUp;
    @BindView(R.id.choosePrintTemplateUp)
    TextView choosePrintTemplateUp;
    @BindView(R.id.choosePrintTemplateDown)
    TextView choosePrintTemplateDown;
    @BindView(R.id.choosePrintTemplate)
    LinearLayout choosePrintTemplate;
    @BindView(R.id.companyTitleDown)
    TextView companyTitleDown;
    @BindView(R.id.companyTitleUp)
    TextView companyTitleUp;
    @BindView(R.id.companyTitle)
    RadioGroup companyTitle;
    @BindView(R.id.pageTypeDownDown)
    TextView pageTypeDownDown;
    @BindView(R.id.pageTypeDownUp)
    TextView pageTypeDownUp;
    @BindView(R.id.pageType)
    LinearLayout pageType;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.moveLeft)
    TextView moveLeft;
    @BindView(R.id.oneDimensionCode)
    RadioButton oneDimensionCode;
    @BindView(R.id.qrCode)
    RadioButton qrCode;
    @BindView(R.id.moveRight)
    TextView moveRight;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;
    /**
     * True while theOtherButton is checked. The three *Order methods do nothing unless it is set,
     * so ticking a field while it is false adds the row without showing its up/down controls.
     */
    private boolean isTheOrder = false;
    /**
     * True when the screen is editable: always in Save mode, and in Modify mode only after
     * SaveMethods has switched it. IsCanCheck enables controls from it, and the page arrows, the
     * code-kind buttons and the title buttons ignore their effect while it is false.
     */
    private boolean IsModifyOrSave = false;
    @BindView(R.id.ccFittingsCode)
    CheckBox ccFittingsCode;
    @BindView(R.id.ccTheNameOfTheAccessories)
    CheckBox ccTheNameOfTheAccessories;
    @BindView(R.id.ccCars)
    CheckBox ccCars;
    @BindView(R.id.ccModels)
    CheckBox ccModels;
    @BindView(R.id.ccBrand)
    CheckBox ccBrand;
    @BindView(R.id.ccWareHouse)
    CheckBox ccWareHouse;
    @BindView(R.id.ccWare)
    CheckBox ccWare;
    @BindView(R.id.ccTheAreaCode)
    CheckBox ccTheAreaCode;
    @BindView(R.id.ccPrintPeople)
    CheckBox ccPrintPeople;
    @BindView(R.id.ccwhUp)
    TextView ccwhUp;
    @BindView(R.id.ccwhDown)
    TextView ccwhDown;
    @BindView(R.id.ccwhTheOrder)
    LinearLayout ccwhTheOrder;
    @BindView(R.id.ccwUp)
    TextView ccwUp;
    @BindView(R.id.ccwDown)
    TextView ccwDown;
    @BindView(R.id.ccwTheOrder)
    LinearLayout ccwTheOrder;
    @BindView(R.id.ccfcUp)
    TextView ccfcUp;
    @BindView(R.id.ccfcDown)
    TextView ccfcDown;
    @BindView(R.id.ccfcTheOrder)
    LinearLayout ccfcTheOrder;
    @BindView(R.id.ccTNOAUp)
    TextView ccTNOAUp;
    @BindView(R.id.ccTNOADown)
    TextView ccTNOADown;
    @BindView(R.id.ccTNOATheOrder)
    LinearLayout ccTNOATheOrder;
    @BindView(R.id.cccUp)
    TextView cccUp;
    @BindView(R.id.cccDown)
    TextView cccDown;
    @BindView(R.id.cccTheOrder)
    LinearLayout cccTheOrder;
    @BindView(R.id.ccmUp)
    TextView ccmUp;
    @BindView(R.id.ccmDown)
    TextView ccmDown;
    @BindView(R.id.ccmTheOrder)
    LinearLayout ccmTheOrder;
    @BindView(R.id.ccbUp)
    TextView ccbUp;
    @BindView(R.id.ccbDown)
    TextView ccbDown;
    @BindView(R.id.ccbTheOrder)
    LinearLayout ccbTheOrder;
    @BindView(R.id.ccbcUp)
    TextView ccbcUp;
    @BindView(R.id.ccbcDown)
    TextView ccbcDown;
    @BindView(R.id.ccbcTheOrder)
    LinearLayout ccbcTheOrder;
    @BindView(R.id.cctacUp)
    TextView cctacUp;
    @BindView(R.id.cctacDown)
    TextView cctacDown;
    @BindView(R.id.cctacTheOrder)
    LinearLayout cctacTheOrder;
    @BindView(R.id.ccptUp)
    TextView ccptUp;
    @BindView(R.id.ccptDown)
    TextView ccptDown;
    @BindView(R.id.ccptTheOrder)
    LinearLayout ccptTheOrder;
    @BindView(R.id.ccppUp)
    TextView ccppUp;
    @BindView(R.id.ccppDown)
    TextView ccppDown;
    @BindView(R.id.ccppTheOrder)
    LinearLayout ccppTheOrder;
    @BindView(R.id.ptbcTheOrder)
    LinearLayout ptbcTheOrder;
    @BindView(R.id.ptbcWareHouse)
    CheckBox ptbcWareHouse;
    @BindView(R.id.ptbcUp)
    TextView ptbcUp;
    @BindView(R.id.ptbcDown)
    TextView ptbcDown;
    @BindView(R.id.ptbcWare)
    CheckBox ptbcWare;
    @BindView(R.id.ptbcwTheOrder)
    LinearLayout ptbcwTheOrder;
    @BindView(R.id.ptbcwUp)
    TextView ptbcwUp;
    @BindView(R.id.ptbcwDown)
    TextView ptbcwDown;
    @BindView(R.id.ptbcAccessoriesNature)
    CheckBox ptbcAccessoriesNature;
    @BindView(R.id.ptbcanTheOrder)
    LinearLayout ptbcanTheOrder;
    @BindView(R.id.ptbcanUp)
    TextView ptbcanUp;
    @BindView(R.id.ptbcanDown)
    TextView ptbcanDown;
    @BindView(R.id.ptbcSubordinateToTheBranch)
    CheckBox ptbcSubordinateToTheBranch;
    @BindView(R.id.ptbcsTheOrder)
    LinearLayout ptbcsTheOrder;
    @BindView(R.id.ptbcsUp)
    TextView ptbcsUp;
    @BindView(R.id.ptbcsDown)
    TextView ptbcsDown;
    @BindView(R.id.ptbcPrintPeople)
    CheckBox ptbcPrintPeople;
    @BindView(R.id.ptbcppTheOrder)
    LinearLayout ptbcppTheOrder;
    @BindView(R.id.ptbcppUp)
    TextView ptbcppUp;
    @BindView(R.id.ptbcppDown)
    TextView ptbcppDown;
    @BindView(R.id.ptbcPrintTime)
    CheckBox ptbcPrintTime;
    @BindView(R.id.ptbcptTheOrder)
    LinearLayout ptbcptTheOrder;
    @BindView(R.id.ptbcptUp)
    TextView ptbcptUp;
    @BindView(R.id.ptbcptDown)
    TextView ptbcptDown;
    @BindView(R.id.oncoitTheOrder)
    LinearLayout oncoitTheOrder;
    @BindView(R.id.oncoitUp)
    TextView oncoitUp;
    @BindView(R.id.oncoitDown)
    TextView oncoitDown;
    @BindView(R.id.oncotmopTheOrder)
    LinearLayout oncotmopTheOrder;
    @BindView(R.id.oncotmopUp)
    TextView oncotmopUp;
    @BindView(R.id.oncotmopDown)
    TextView oncotmopDown;
    @BindView(R.id.oncostTheOrder)
    LinearLayout oncostTheOrder;
    @BindView(R.id.oncostUp)
    TextView oncostUp;
    @BindView(R.id.oncostDown)
    TextView oncostDown;
    @BindView(R.id.onctsTheOrder)
    LinearLayout onctsTheOrder;
    @BindView(R.id.onctsUp)
    TextView onctsUp;
    @BindView(R.id.onctsDown)
    TextView onctsDown;
    @BindView(R.id.oncmpTheOrder)
    LinearLayout oncmpTheOrder;
    @BindView(R.id.oncmpUp)
    TextView oncmpUp;
    @BindView(R.id.oncmpDown)
    TextView oncmpDown;
    @BindView(R.id.oncmtTheOrder)
    LinearLayout oncmtTheOrder;
    @BindView(R.id.oncmtUp)
    TextView oncmtUp;
    @BindView(R.id.oncmtDown)
    TextView oncmtDown;
    @BindView(R.id.oncdnTheOrder)
    LinearLayout oncdnTheOrder;
    @BindView(R.id.oncdnUp)
    TextView oncdnUp;
    @BindView(R.id.oncdnDown)
    TextView oncdnDown;
    @BindView(R.id.onctodTheOrder)
    LinearLayout onctodTheOrder;
    @BindView(R.id.onctodUp)
    TextView onctodUp;
    @BindView(R.id.onctodDown)
    TextView onctodDown;
    @BindView(R.id.ccPrintTime)
    CheckBox ccPrintTime;
    @BindView(R.id.oncTypeOfDocument)
    CheckBox oncTypeOfDocument;
    @BindView(R.id.oncTheMethodOfPayment)
    CheckBox oncTheMethodOfPayment;
    @BindView(R.id.oncInvoiceType)
    CheckBox oncInvoiceType;
    @BindView(R.id.oncDocumentNumber)
    CheckBox oncDocumentNumber;
    @BindView(R.id.oncMakingTime)
    CheckBox oncMakingTime;
    @BindView(R.id.oncSubmitTime)
    CheckBox oncSubmitTime;
    @BindView(R.id.oncMakingPeople)
    CheckBox oncMakingPeople;
    @BindView(R.id.oncTheSalesman)
    CheckBox oncTheSalesman;
    @BindView(R.id.cjname)
    TextView cjname;
    /**
     * Holds whichever dialog was built last, the unsaved-changes prompt or the delete
     * confirmation, so the button listeners created inside each builder method can dismiss that
     * same instance.
     */
    private AlertDialog alertDialog4;
    @BindView(R.id.deleteTheTemplate)
    ImageButton deleteTheTemplate;
    @BindView(R.id.companyLogo)
    ImageView companyLogo;
    @BindView(R.id.sspooUp)
    TextView sspooUp;
    @BindView(R.id.sspooDown)
    TextView sspooDown;
    @BindView(R.id.sspooTheOrder)
    LinearLayout sspooTheOrder;
    @BindView(R.id.ssPlaceOfOrigin)
    CheckBox ssPlaceOfOrigin;
    @BindView(R.id.ssBatchCi)
    CheckBox ssBatchCi;
    @BindView(R.id.cjBack)
    TextView cjBack;
    @BindView(R.id.companyAll)
    RadioButton companyAll;
    @BindView(R.id.branchAll)
    RadioButton branchAll;
    @BindView(R.id.nothing)
    RadioButton nothing;
    @BindView(R.id.isChooseTemplate)
    TextView isChooseTemplate;
    @BindView(R.id.theOtherButton)
    CheckBox theOtherButton;



    /**
     * Builds the screen in a fixed order: bind views, read the launch extras and apply the mode,
     * set control enablement, bind the first preview adapter, show the section for the template
     * kind and register its field listeners, then show the first one-dimensional preview. In
     * Modify mode the stored template is requested here and its response later overrides the
     * defaults set at the end of this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Reconciliation = intent.getStringExtra("BlueToothPrintType");
        ModifyOrSave=intent.getStringExtra("ModifyOrSave");
        // Defaults to 0 when the extra is absent. SetSave sends this id only in Modify mode to
        // update the existing record; Save mode always sends 0 regardless of this value.
        PKID=intent.getIntExtra("PKID",0);
        // Modify mode opens as a read-only preview of a stored template. IsModifyOrSave stays
        // false so IsCanCheck below disables every editing control; the delete button appears,
        // while the ordering toggle and the printer row stay hidden until SaveMethods switches to
        // editing.
        if (ModifyOrSave.equals("Modify")){
            IsModifyOrSave=false;
            save.setText("修改");
            cjname.setText("模板详情");
            isChooseTemplate.setText("模板预览");
            deleteTheTemplate.setVisibility(View.VISIBLE);
            theOtherButton.setVisibility(View.GONE);
            isShowBluetooth.setVisibility(View.GONE);
            GetPrintTemplate();
        }
        else if (ModifyOrSave.equals("Save")){
            companyAll.setChecked(true);
            printPageFirst.setChecked(true);
            IsModifyOrSave=true;
            // Custom width and height are editable only while the custom paper size is checked;
            // otherwise both are disabled and greyed with the stroke_print colour. The same rule
            // is applied again in GetPrintTemplate, IsCanCheck, the paper-size clicks and
            // SaveMethods.
            if (printPageCustom.isChecked()){
                customWide.setEnabled(true);
                customHigh.setEnabled(true);
                customWide.setBackgroundResource(R.drawable.enterprisecode);
                customHigh.setBackgroundResource(R.drawable.enterprisecode);
            }
            else {
                customWide.setEnabled(false);
                customHigh.setEnabled(false);
                customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
            }
            deleteTheTemplate.setVisibility(View.GONE);
            save.setText("保存");
            if (Reconciliation.equals("CommodityCodes")) {
                cjname.setText("新建商品条码模板");
            } else if (Reconciliation.equals("PositionTheBarCode")) {
                cjname.setText("新建货位条码模板");
            } else if (Reconciliation.equals("OrderNumberCode")) {
                cjname.setText("新建单号条码模板");
            }
        }
        // Must run after the mode branch above, because it reads IsModifyOrSave to enable or
        // disable every editing control at once.
        IsCanCheck();
        // Creates the adapter before any checkbox is ticked below: AddData ends with
        // adapter.notifyDataSetChanged, which needs a non-null adapter. Page 1 with a
        // one-dimensional code uses aboveList with adapter type 1.
        UpAdapter(1);
        if (Reconciliation.equals("CommodityCodes")) {
            commodityCodes.setVisibility(View.VISIBLE);
            positionTheBarCode.setVisibility(View.GONE);
            orderNumberCode.setVisibility(View.GONE);
            // Only in Save mode are the listeners attached here, and they are attached before the
            // default boxes are ticked so each setChecked goes through AddData. The list therefore
            // starts with two rows, or three for PositionTheBarCode; ValidationIsShowBackDialog
            // compares against exactly these counts to decide whether a new template was touched.
            if (save.getText().toString().equals("保存")){
                CommodityCodesCheckBoxCheck();
                ccFittingsCode.setChecked(true);
                ccTheNameOfTheAccessories.setChecked(true);
            }
        } else if (Reconciliation.equals("PositionTheBarCode")) {
            positionTheBarCode.setVisibility(View.VISIBLE);
            commodityCodes.setVisibility(View.GONE);
            orderNumberCode.setVisibility(View.GONE);
            if (save.getText().toString().equals("保存")){
                PositionTheBarCodeCheckBoxCheck();
                ptbcWareHouse.setChecked(true);
                ptbcWare.setChecked(true);
                ptbcAccessoriesNature.setChecked(true);
            }
        } else if (Reconciliation.equals("OrderNumberCode")) {
            orderNumberCode.setVisibility(View.VISIBLE);
            commodityCodes.setVisibility(View.GONE);
            positionTheBarCode.setVisibility(View.GONE);
            if (save.getText().toString().equals("保存")){
                OrderNumberCodeCheckBoxCheck();
                oncDocumentNumber.setChecked(true);
                oncTypeOfDocument.setChecked(true);
            }
        }
        // Toggles the per-field up/down ordering rows. Checking it sets isTheOrder and shows rows
        // for the ticked boxes of the current kind; unchecking clears isTheOrder and hides every
        // ordering row of all three kinds at once, ticked or not.
        theOtherButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isTheOrder=true;
                    if (Reconciliation.equals("CommodityCodes")) {
                        CommodityCodesOrder();
                    } else if (Reconciliation.equals("PositionTheBarCode")) {
                        PositionTheBarCodeOrder();
                    } else if (Reconciliation.equals("OrderNumberCode")) {
                        OrderNumberCodeOrder();
                    }
                }else {
                    isTheOrder=false;
                    ccfcTheOrder.setVisibility(View.GONE);
                    ccTNOATheOrder.setVisibility(View.GONE);
                    cccTheOrder.setVisibility(View.GONE);
                    ccmTheOrder.setVisibility(View.GONE);
                    ccbTheOrder.setVisibility(View.GONE);
                    sspooTheOrder.setVisibility(View.GONE);
                    ccbcTheOrder.setVisibility(View.GONE);
                    ccwhTheOrder.setVisibility(View.GONE);
                    ccwTheOrder.setVisibility(View.GONE);
                    cctacTheOrder.setVisibility(View.GONE);
                    ccppTheOrder.setVisibility(View.GONE);
                    ccptTheOrder.setVisibility(View.GONE);
                    ptbcTheOrder.setVisibility(View.GONE);
                    ptbcwTheOrder.setVisibility(View.GONE);
                    ptbcanTheOrder.setVisibility(View.GONE);
                    ptbcsTheOrder.setVisibility(View.GONE);
                    oncdnTheOrder.setVisibility(View.GONE);
                    onctodTheOrder.setVisibility(View.GONE);
                    oncoitTheOrder.setVisibility(View.GONE);
                    oncotmopTheOrder.setVisibility(View.GONE);
                    oncostTheOrder.setVisibility(View.GONE);
                    onctsTheOrder.setVisibility(View.GONE);
                    oncmpTheOrder.setVisibility(View.GONE);
                    oncmtTheOrder.setVisibility(View.GONE);
                }
            }
        });
        // Default preview: the vertical layout with a one-dimensional code, matching page 1 and
        // the aboveList adapter bound above. In Modify mode the loaded template replaces this when
        // its response arrives.
        upAndDownLinearLayout.setVisibility(View.VISIBLE);
        leftAndRightLinearLayout.setVisibility(View.GONE);
        oneDimensionCode.setChecked(true);
        SetOneDimensionCode(upAndDownCodeShow);
    }
    /**
     * Raw response of GetPrintTemplate. Only element 0 is read, and ValidationIsShowBackDialog
     * compares the current controls against it to detect unsaved changes.
     */
    private List<ResponseBarcodeFirstBean> InitializeTemplateBlueToothList=new ArrayList<>();
    /**
     * Field rows of the loaded template, copied into BlueToothPrintListData on load. Its size is
     * what the back-press check compares with the current row count.
     */
    private List<ResponseBarcodeFirstBean.RptInfoListBean.DetailListBean> InitializeTemplateCodeList=new ArrayList<>();
    private int PKID;
    /**
     * Mode string from the "ModifyOrSave" extra, "Modify" or "Save"; it is compared again on back
     * press and in SetSave to choose between updating and creating.
     */
    private String ModifyOrSave;
    private Gson gson=new Gson();
    /**
     * Loads the stored template with id PKID and mirrors it into the controls: name, code kind,
     * title choice, preview layout, paper size and field rows. Element 0 and its RptInfoList are
     * read without a size check, so the response must hold at least one template. In Modify mode
     * the checkbox listeners are attached only when SaveMethods switches to editing, so ticking
     * boxes here only mirrors the loaded rows.
     */
    private void GetPrintTemplate(){
        ReceptionRequest.getInstance().GetLocalRptTemplate(this, tag, PKID, //获取打印信息
                new ReceptionRequest.CallBackGetResponseBarcodeFirstBean() {
                    @Override
                    public void response(List<ResponseBarcodeFirstBean> responseBarcodeFirstBeans) {
                        // Both lists are emptied before refilling, so a repeated response replaces
                        // the earlier data rather than appending to it.
                        if (InitializeTemplateBlueToothList!=null&&InitializeTemplateBlueToothList.size()>0){
                            InitializeTemplateBlueToothList.clear();
                        }
                        if (InitializeTemplateCodeList!=null&&InitializeTemplateCodeList.size()>0){
                            InitializeTemplateCodeList.clear();
                        }
                        InitializeTemplateBlueToothList.addAll(responseBarcodeFirstBeans);
                        InitializeTemplateCodeList.addAll(InitializeTemplateBlueToothList.get(0).getRptInfoList().getDetailList());
                        remarkInput.setText(InitializeTemplateBlueToothList.get(0).getRptName());
                        // RptType 0 is a one-dimensional code and 1 a QR code, the same values
                        // SetSave receives as qrCodeType. Calling setChecked does not run the
                        // click handler, so the layout is set explicitly further down.
                        if (InitializeTemplateBlueToothList.get(0).getRptType()==0){
                            oneDimensionCode.setChecked(true);
                            qrCode.setChecked(false);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptType()==1){
                            qrCode.setChecked(true);
                            oneDimensionCode.setChecked(false);
                        }
                        // TitleChoose 0, 1 and 2 mean company, branch and no title, the encoding
                        // SetSave writes. Checking the button here does not trigger the trimming
                        // done by the title click handlers.
                        if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTitleChoose()==0){
                            companyAll.setChecked(true);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTitleChoose()==1){
                            branchAll.setChecked(true);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTitleChoose()==2){
                            nothing.setChecked(true);
                        }
                        // TemplateNumber encodes code kind and page: tens digit 1 for
                        // one-dimensional and 2 for QR, units digit the page 1 to 4. For example
                        // 13 is one-dimensional page 3, the side-by-side layout with leftList, and
                        // 23 is QR page 3, the vertical layout with aboveList. Each branch sets
                        // the same views, image, page text and adapter the arrow buttons would for
                        // that page.
                        if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTemplateNumber()==11){
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.VISIBLE);
                            followingList.setVisibility(View.GONE);
                            SetOneDimensionCode(upAndDownCodeShow);
                            pageNumber.setText("1");
                            UpAdapter(1);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTemplateNumber()==12){
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.GONE);
                            followingList.setVisibility(View.VISIBLE);
                            SetOneDimensionCode(upAndDownCodeShow);
                            pageNumber.setText("2");
                            DownAdapter(1);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTemplateNumber()==13){
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            leftList.setVisibility(View.VISIBLE);
                            rightList.setVisibility(View.GONE);
                            SetOneDimensionCode(leftAndRightCodeShow);
                            LeftAdapter(1);
                            pageNumber.setText("3");
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTemplateNumber()==14){
                            pageNumber.setText("4");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            SetOneDimensionCode(leftAndRightCodeShow);
                            leftList.setVisibility(View.GONE);
                            rightList.setVisibility(View.VISIBLE);
                            RightAdapter(1);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTemplateNumber()==21){
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            leftList.setVisibility(View.VISIBLE);
                            rightList.setVisibility(View.GONE);
                            SetQrCode(leftAndRightCodeShow);
                            pageNumber.setText("1");
                            LeftAdapter(1);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTemplateNumber()==22){
                            pageNumber.setText("2");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            leftList.setVisibility(View.GONE);
                            rightList.setVisibility(View.VISIBLE);
                            SetQrCode(leftAndRightCodeShow);
                            RightAdapter(1);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTemplateNumber()==23){
                            pageNumber.setText("3");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.VISIBLE);
                            followingList.setVisibility(View.GONE);
                            SetQrCode(upAndDownCodeShow);
                            // Vertical QR pages bind their adapter with type 2, while every
                            // one-dimensional page and the side-by-side QR pages use type 1.
                            UpAdapter(2);
                        }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTemplateNumber()==24){
                            pageNumber.setText("4");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.GONE);
                            followingList.setVisibility(View.VISIBLE);
                            SetQrCode(upAndDownCodeShow);
                            DownAdapter(2);
                        }
                        // PaperType 0 is a custom size taken from Width and Height, cast to int
                        // for display, so a stored 80.6 shows as 80. Codes 1 to 5 select the fixed
                        // sizes 76, 65, 55, 45 and 40 by 50.
                        if (InitializeTemplateBlueToothList.get(0).getPaperType()==0){
                            printPageCustom.setChecked(true);
                            customWide.setText(""+(int)InitializeTemplateBlueToothList.get(0).getWidth());
                            customHigh.setText(""+(int)InitializeTemplateBlueToothList.get(0).getHeight());
                        }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==1){
                            printPageFirst.setChecked(true);
                        }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==2){
                            printPageSecond.setChecked(true);
                        }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==3){
                            printPageThird.setChecked(true);
                        }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==4){
                            printPageFourth.setChecked(true);
                        }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==5){
                            printPageFifth.setChecked(true);
                        }
                        // Must follow the paper selection above, since it reads printPageCustom to
                        // decide whether the size fields are editable.
                        if (printPageCustom.isChecked()){
                            customWide.setEnabled(true);
                            customHigh.setEnabled(true);
                            customWide.setBackgroundResource(R.drawable.enterprisecode);
                            customHigh.setBackgroundResource(R.drawable.enterprisecode);
                        }
                        else {
                            customWide.setEnabled(false);
                            customHigh.setEnabled(false);
                            customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                            customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                        }
                        // Rebuilds the shared rows from the template's detail list in its stored
                        // order; each Name becomes the row key, which the checkbox matching below
                        // and CloseChecBox later compare against labels.
                        if (BlueToothPrintListData!=null&&BlueToothPrintListData.size()>0){
                            BlueToothPrintListData.clear();
                        }
                        for (int i=0;i<InitializeTemplateCodeList.size();i++){
                            BlueToothPrintBean bean=new BlueToothPrintBean();
                            bean.setKey(InitializeTemplateCodeList.get(i).getName());
                            bean.setType(InitializeTemplateCodeList.get(i).getType());
                            bean.setValue(InitializeTemplateCodeList.get(i).getValue());
                            BlueToothPrintListData.add(bean);
                            adapter.notifyDataSetChanged();
                        }
                        // TemplateType 1, 3 and 4 are the commodity, position and order-number
                        // kinds, the Type values SetSave sends. Each loaded key ticks the checkbox
                        // with the same label in that kind's section; a key that matches no label
                        // ticks nothing.
                        if (BlueToothPrintListData!=null&&BlueToothPrintListData.size()>0){
                            if (InitializeTemplateBlueToothList.get(0).getTemplateType()==1){
                                for (int i=0;i<BlueToothPrintListData.size();i++){
                                    if (BlueToothPrintListData.get(i).getKey().equals("配件编码")){
                                        ccFittingsCode.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("配件名称")){
                                        ccTheNameOfTheAccessories.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("车系")){
                                        ccCars.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("车型")){
                                        ccModels.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("品牌")){
                                        ccBrand.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("产地")){
                                        ssPlaceOfOrigin.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("批次")){
                                        ssBatchCi.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("仓库")){
                                        ccWareHouse.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("货位")){
                                        ccWare.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("部位码")){
                                        ccTheAreaCode.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("打印人")){
                                        ccPrintPeople.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("打印时间")){
                                        ccPrintTime.setChecked(true);
                                    }
                                }
                            }else if (InitializeTemplateBlueToothList.get(0).getTemplateType()==3){
                                for (int i=0;i<BlueToothPrintListData.size();i++){
                                    if (BlueToothPrintListData.get(i).getKey().equals("仓库")){
                                        ptbcWareHouse.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("货位")){
                                        ptbcWare.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("配件性质")){
                                        ptbcAccessoriesNature.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("所属分店")){
                                        ptbcSubordinateToTheBranch.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("打印人")){
                                        ptbcPrintPeople.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("打印时间")){
                                        ptbcPrintTime.setChecked(true);
                                    }
                                }
                            }else if (InitializeTemplateBlueToothList.get(0).getTemplateType()==4){
                                for (int i=0;i<BlueToothPrintListData.size();i++){
                                    if (BlueToothPrintListData.get(i).getKey().equals("单据号")){
                                        oncDocumentNumber.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("单据类型")){
                                        oncTypeOfDocument.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("发票类型")){
                                        oncInvoiceType.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("结算方式")){
                                        oncTheMethodOfPayment.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("提交时间")){
                                        oncSubmitTime.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("业务员")){
                                        oncTheSalesman.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("制单人")){
                                        oncMakingPeople.setChecked(true);
                                    }else if (BlueToothPrintListData.get(i).getKey().equals("制单时间")){
                                        oncMakingTime.setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Enables or disables every editing control from IsModifyOrSave: name, paper sizes, code kind,
     * title choice, page arrows, all field checkboxes of the three kinds, the test print and the
     * ordering toggle. Custom width and height need both editing mode and the custom paper size;
     * in every other case they are disabled and greyed. It is called from onCreate once the mode
     * is known and again when SaveMethods switches to editing.
     */
    private void IsCanCheck(){
        if (IsModifyOrSave){
            remarkInput.setEnabled(true);
        }
        else {
            remarkInput.setEnabled(false);
        }
        if (IsModifyOrSave){
            printPageFirst.setEnabled(true);
        }
        else {
            printPageFirst.setEnabled(false);
        }
        if (IsModifyOrSave){
            printPageSecond.setEnabled(true);
        }
        else {
            printPageSecond.setEnabled(false);
        }
        if (IsModifyOrSave){
            printPageThird.setEnabled(true);
        }
        else {
            printPageThird.setEnabled(false);
        }
        if (IsModifyOrSave){
            printPageFourth.setEnabled(true);
        }
        else {
            printPageFourth.setEnabled(false);
        }
        if (IsModifyOrSave){
            printPageFifth.setEnabled(true);
        }
        else {
            printPageFifth.setEnabled(false);
        }
        if (IsModifyOrSave){
            printPageCustom.setEnabled(true);
        }
        else {
            printPageCustom.setEnabled(false);
        }
        if (IsModifyOrSave){
            oneDimensionCode.setEnabled(true);
        }
        else {
            oneDimensionCode.setEnabled(false);
        }
        if (IsModifyOrSave){
            qrCode.setEnabled(true);
        }
        else {
            qrCode.setEnabled(false);
        }
        if (IsModifyOrSave){
            companyAll.setEnabled(true);
        }
        else {
            companyAll.setEnabled(false);
        }
        if (IsModifyOrSave){
            branchAll.setEnabled(true);
        }
        else {
            branchAll.setEnabled(false);
        }
        if (IsModifyOrSave){
            nothing.setEnabled(true);
        }
        else {
            nothing.setEnabled(false);
        }
        if (IsModifyOrSave){
            moveLeft.setEnabled(true);
        }
        else {
            moveLeft.setEnabled(false);
        }
        if (IsModifyOrSave){
            moveRight.setEnabled(true);
        }
        else {
            moveRight.setEnabled(false);
        }
        if (IsModifyOrSave){
            oncDocumentNumber.setEnabled(true);
        }
        else {
            oncDocumentNumber.setEnabled(false);
        }
        if (IsModifyOrSave){
            oncTypeOfDocument.setEnabled(true);
        }
        else {
            oncTypeOfDocument.setEnabled(false);
        }
        if (IsModifyOrSave){
            oncInvoiceType.setEnabled(true);
        }
        else {
            oncInvoiceType.setEnabled(false);
        }
        if (IsModifyOrSave){
            oncTheMethodOfPayment.setEnabled(true);
        }
        else {
            oncTheMethodOfPayment.setEnabled(false);
        }
        if (IsModifyOrSave){
            oncSubmitTime.setEnabled(true);
        }
        else {
            oncSubmitTime.setEnabled(false);
        }
        if (IsModifyOrSave){
            oncTheSalesman.setEnabled(true);
        }
        else {
            oncTheSalesman.setEnabled(false);
        }
        if (IsModifyOrSave){
            oncMakingPeople.setEnabled(true);
        }
        else {
            oncMakingPeople.setEnabled(false);
        }
        if (IsModifyOrSave){
            oncMakingTime.setEnabled(true);
        }
        else {
            oncMakingTime.setEnabled(false);
        }
        if (IsModifyOrSave){
            ptbcWareHouse.setEnabled(true);
        }
        else {
            ptbcWareHouse.setEnabled(false);
        }
        if (IsModifyOrSave){
            ptbcWare.setEnabled(true);
        }
        else {
            ptbcWare.setEnabled(false);
        }
        if (IsModifyOrSave){
            ptbcAccessoriesNature.setEnabled(true);
        }
        else {
            ptbcAccessoriesNature.setEnabled(false);
        }
        if (IsModifyOrSave){
            ptbcSubordinateToTheBranch.setEnabled(true);
        }
        else {
            ptbcSubordinateToTheBranch.setEnabled(false);
        }
        if (IsModifyOrSave){
            ptbcPrintPeople.setEnabled(true);
        }
        else {
            ptbcPrintPeople.setEnabled(false);
        }
        if (IsModifyOrSave){
            ptbcPrintTime.setEnabled(true);
        }
        else {
            ptbcPrintTime.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccFittingsCode.setEnabled(true);
        }
        else {
            ccFittingsCode.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccTheNameOfTheAccessories.setEnabled(true);
        }
        else {
            ccTheNameOfTheAccessories.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccCars.setEnabled(true);
        }
        else {
            ccCars.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccModels.setEnabled(true);
        }
        else {
            ccModels.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccBrand.setEnabled(true);
        }
        else {
            ccBrand.setEnabled(false);
        }
        if (IsModifyOrSave){
            ssPlaceOfOrigin.setEnabled(true);
        }
        else {
            ssPlaceOfOrigin.setEnabled(false);
        }
        if (IsModifyOrSave){
            ssBatchCi.setEnabled(true);
        }
        else {
            ssBatchCi.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccWareHouse.setEnabled(true);
        }
        else {
            ccWareHouse.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccWare.setEnabled(true);
        }
        else {
            ccWare.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccTheAreaCode.setEnabled(true);
        }
        else {
            ccTheAreaCode.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccPrintPeople.setEnabled(true);
        }
        else {
            ccPrintPeople.setEnabled(false);
        }
        if (IsModifyOrSave){
            ccPrintTime.setEnabled(true);
        }
        else {
            ccPrintTime.setEnabled(false);
        }
        if (IsModifyOrSave){
            testPrint.setEnabled(true);
        }
        else {
            testPrint.setEnabled(false);
        }
        // The size fields have a second condition on top of the mode: even while editing they stay
        // locked unless the custom paper size is the checked one.
        if (IsModifyOrSave){
            if (printPageCustom.isChecked()){
                customWide.setEnabled(true);
                customWide.setBackgroundResource(R.drawable.enterprisecode);
            }
            else {
                customWide.setEnabled(false);
                customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
            }
        }
        else {
            customWide.setEnabled(false);
            customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
        }
        if (IsModifyOrSave){
            if (printPageCustom.isChecked()){
                customHigh.setEnabled(true);
                customHigh.setBackgroundResource(R.drawable.enterprisecode);
            }
            else {
                customHigh.setEnabled(false);
                customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
            }
        }
        else {
            customHigh.setEnabled(false);
            customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
        }
        if (IsModifyOrSave){
            theOtherButton.setEnabled(true);
        }
        else {
            theOtherButton.setEnabled(false);
        }
    }

    //设置一维码
    private void SetOneDimensionCode(ImageView image) {
        // Renders a one-dimensional barcode of a fixed literal through CommonUtils.CreateOneDCode
        // into the given preview image. A null bitmap or an exception leaves the image as it was;
        // the exception is only printed.
        Bitmap bmp = null;
        try {
            bmp = CommonUtils.CreateOneDCode("123321");
            if (bmp != null) {
                image.setImageBitmap(bmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //二维码
    private void SetQrCode(ImageView image) {
        // Builds a QR preview of a fixed content string with the logo from R.mipmap.sirui_logo1
        // passed to the QREncode builder, then sets the resulting bitmap on the given image. It is
        // used for every QR page, in either preview image.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sirui_logo1);
        Bitmap QrCode = new QREncode.Builder(this)
                .setContents("https://download.example/app-stable.apk")
                .setLogoBitmap(logoBitmap, 400)
                .build()
                .encodeAsBitmap();
        image.setImageBitmap(QrCode);
    }



    /**
     * 主要逻辑块
     *
     * @param view
     */
    @OnClick({R.id.select_content_more, R.id.testPrint, R.id.moveLeft,
            R.id.oneDimensionCode, R.id.qrCode, R.id.moveRight,
            R.id.cjBack,R.id.branchAll,R.id.companyAll,
            R.id.nothing,R.id.print_page_first,R.id.print_page_second,
            R.id.print_page_third,R.id.print_page_fourth,R.id.print_page_fifth,
            R.id.print_page_custom,R.id.tableBodyDown,R.id.tableBodyUp,R.id.choosePrintTemplateUp,R.id.choosePrintTemplateDown,R.id.companyTitleUp,R.id.companyTitleDown,
            R.id.pageTypeDownDown,R.id.pageTypeDownUp, R.id.save,R.id.deleteTheTemplate})
    public void onViewClicked(View view) {
        // One click handler bound by ButterKnife to every id listed in the annotation; each case
        // handles exactly one view, and ids not listed never reach it.
        switch (view.getId()) {
            case R.id.deleteTheTemplate://删除
                // Deleting and saving both require the menu right under code "1106" from
                // RequestDictionaries; without it only a toast appears and nothing changes.
                if (RequestDictionaries.getInstance().getMenuRight("1106")) {
                    deleteAllDialog();
                }
                else {
                    showToast("您没有权限不能操作！");
                }
                break;
            case R.id.save://保存
                if (RequestDictionaries.getInstance().getMenuRight("1106")) {
                    SaveMethods();
                }
                else {
                    showToast("您没有权限不能操作！");
                }
                break;
            // The three pairs of Down/Up arrows, for paper, company title and print template,
            // expand or collapse their section and swap which arrow is visible, so exactly one
            // arrow of each pair shows.
            case R.id.pageTypeDownDown://展开纸张类型
                pageType.setVisibility(View.VISIBLE);
                pageTypeDownDown.setVisibility(View.GONE);
                pageTypeDownUp.setVisibility(View.VISIBLE);
                break;
            case R.id.pageTypeDownUp://收起纸张类型
                pageType.setVisibility(View.GONE);
                pageTypeDownDown.setVisibility(View.VISIBLE);
                pageTypeDownUp.setVisibility(View.GONE);
                break;
            // A fixed paper size only locks and greys the custom width and height fields; the size
            // itself is read from whichever button is checked at print or save time.
            case R.id.print_page_first: //选择纸张尺寸 76*50
                if (printPageFirst.isChecked()) {
                    customWide.setEnabled(false);
                    customHigh.setEnabled(false);
                    customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                    customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                }
                break;
            case R.id.print_page_second: //选择纸张尺寸 65*50
                if (printPageSecond.isChecked()) {
                    customWide.setEnabled(false);
                    customHigh.setEnabled(false);
                    customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                    customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                }
                break;
            case R.id.print_page_third: //选择纸张尺寸 55*50
                if (printPageThird.isChecked()) {
                    customWide.setEnabled(false);
                    customHigh.setEnabled(false);
                    customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                    customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                }
                break;
            case R.id.print_page_fourth: //选择纸张尺寸 45*50
                if (printPageFourth.isChecked()) {
                    customWide.setEnabled(false);
                    customHigh.setEnabled(false);
                    customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                    customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                }
                break;
            case R.id.print_page_fifth: //选择纸张尺寸 40*50
                if (printPageFifth.isChecked()) {
                    customWide.setEnabled(false);
                    customHigh.setEnabled(false);
                    customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                    customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                }
                break;
            // Choosing a custom size unlocks both fields and restores their editable background;
            // their contents are validated only in SaveMethods and parsed at print time.
            case R.id.print_page_custom: //选择纸张尺寸 自定义
                if(printPageCustom.isChecked()) {
                    customWide.setEnabled(true);
                    customHigh.setEnabled(true);
                    customWide.setBackgroundResource(R.drawable.enterprisecode);
                    customHigh.setBackgroundResource(R.drawable.enterprisecode);
                }
                break;
            case R.id.companyTitleDown://展开公司类型
                companyTitle.setVisibility(View.VISIBLE);
                companyTitleUp.setVisibility(View.VISIBLE);
                companyTitleDown.setVisibility(View.GONE);
                break;
            case R.id.companyTitleUp://收起公司类型
                companyTitle.setVisibility(View.GONE);
                companyTitleUp.setVisibility(View.GONE);
                companyTitleDown.setVisibility(View.VISIBLE);
                break;
            // A title takes vertical space, so after showing the title row (only while editing)
            // the rows that no longer fit are unticked: on vertical one-dimensional pages 1 and 2
            // everything after the fifth row, on vertical QR pages 3 and 4 everything after the
            // third. Side-by-side pages keep all their rows.
            case R.id.companyAll://公司标题是公司
                if(IsModifyOrSave) {
                    barcodeTitle.setVisibility(View.VISIBLE);
                }
                if (oneDimensionCode.isChecked()){
                    if (Integer.parseInt(pageNumber.getText().toString())==1||Integer.parseInt(pageNumber.getText().toString())==2) {
                        int id = BlueToothPrintListData.size();
                        // CloseChecBox unticks the box for row i, and that box's listener removes
                        // the row through DeleteData. id is refreshed and i stepped back, so the
                        // row that slid into slot i is examined next. With seven rows: i=5 removes
                        // one, leaving six; i=5 again removes another, leaving five; the loop then
                        // ends with the first five rows kept.
                        for (int i = 0; i < id; i++) {
                            if (i > 4) {
                                CloseChecBox(BlueToothPrintListData.get(i).getKey());
                                id = BlueToothPrintListData.size();
                                i--;
                            }
                        }
                    }
                }
                else if (qrCode.isChecked()){
                    // Vertical QR pages allow only three rows with a title, so the same removal
                    // loop runs with a cut-off after index 2.
                    if (Integer.parseInt(pageNumber.getText().toString())==3||Integer.parseInt(pageNumber.getText().toString())==4) {
                        int id = BlueToothPrintListData.size();
                        for (int i = 0; i < id; i++) {
                            if (i > 2) {
                                CloseChecBox(BlueToothPrintListData.get(i).getKey());
                                id = BlueToothPrintListData.size();
                                i--;
                            }
                        }
                    }
                }
                break;
            // Branch title uses the same space rules and trimming as the company title above.
            case R.id.branchAll://公司标题是分店
                if (IsModifyOrSave) {
                    barcodeTitle.setVisibility(View.VISIBLE);
                }
                if (oneDimensionCode.isChecked()){
                    if (Integer.parseInt(pageNumber.getText().toString())==1||Integer.parseInt(pageNumber.getText().toString())==2) {
                        int id = BlueToothPrintListData.size();
                        for (int i = 0; i < id; i++) {
                            if (i > 4) {
                                CloseChecBox(BlueToothPrintListData.get(i).getKey());
                                id = BlueToothPrintListData.size();
                                i--;
                            }
                        }
                    }
                }
                else if (qrCode.isChecked()){
                    if (Integer.parseInt(pageNumber.getText().toString())==3||Integer.parseInt(pageNumber.getText().toString())==4) {
                        int id = BlueToothPrintListData.size();
                        for (int i = 0; i < id; i++) {
                            if (i > 2) {
                                CloseChecBox(BlueToothPrintListData.get(i).getKey());
                                id = BlueToothPrintListData.size();
                                i--;
                            }
                        }
                    }
                }
                break;
            // Removing the title frees space, but rows unticked earlier are not restored; only the
            // title row is hidden, and only while editing.
            case R.id.nothing://公司标题是无
                if (IsModifyOrSave) {
                    barcodeTitle.setVisibility(View.GONE);
                }
                break;
            case R.id.choosePrintTemplateDown://展开打印模板
                choosePrintTemplate.setVisibility(View.VISIBLE);
                choosePrintTemplateUp.setVisibility(View.VISIBLE);
                choosePrintTemplateDown.setVisibility(View.GONE);
                break;
            case R.id.choosePrintTemplateUp://收起打印模板
                choosePrintTemplate.setVisibility(View.GONE);
                choosePrintTemplateUp.setVisibility(View.GONE);
                choosePrintTemplateDown.setVisibility(View.VISIBLE);
                break;
            // Collapsing or expanding the table body affects only the checkbox section of the
            // current template kind, matching the section onCreate made visible.
            case R.id.tableBodyUp://收起表身
                tableBodyUp.setVisibility(View.GONE);
                tableBodyDown.setVisibility(View.VISIBLE);
                if (Reconciliation.equals("CommodityCodes")){//商品条码表身
                    commodityCodes.setVisibility(View.GONE);
                }else if (Reconciliation.equals("PositionTheBarCode")){//货位条码表身
                    positionTheBarCode.setVisibility(View.GONE);
                }else if (Reconciliation.equals("OrderNumberCode")){//单号条码表身
                    orderNumberCode.setVisibility(View.GONE);
                }
                break;
            case R.id.tableBodyDown://展开表身
                tableBodyUp.setVisibility(View.VISIBLE);
                tableBodyDown.setVisibility(View.GONE);
                if (Reconciliation.equals("CommodityCodes")){//商品条码表身
                    commodityCodes.setVisibility(View.VISIBLE);
                }else if (Reconciliation.equals("PositionTheBarCode")){//货位条码表身
                    positionTheBarCode.setVisibility(View.VISIBLE);
                }else if (Reconciliation.equals("OrderNumberCode")){//单号条码表身
                    orderNumberCode.setVisibility(View.VISIBLE);
                }
                break;
            // Steps the preview page down by one, wrapping from 1 to 4, and only while editing.
            // For one-dimensional codes pages 1 and 2 are vertical (aboveList, followingList) and
            // 3 and 4 side by side (leftList, rightList); QR codes use the reverse. Moving onto a
            // vertical page that holds fewer rows first unticks the rows past its limit.
            case R.id.moveLeft://向左切换
                if (IsModifyOrSave) {
                    if (oneDimensionCode.isChecked()){
                        if (Integer.parseInt(pageNumber.getText().toString())==4) {
                            pageNumber.setText("3");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            SetOneDimensionCode(leftAndRightCodeShow);
                            leftList.setVisibility(View.VISIBLE);
                            rightList.setVisibility(View.GONE);
                            LeftAdapter(1);
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==3) {
                            //删除超出的list
                            int id = BlueToothPrintListData.size();
                            // Going from side-by-side page 3 to vertical page 2 keeps the first
                            // five rows, the limit for a vertical one-dimensional page with a
                            // title, whether or not a title is shown.
                            for (int i = 0; i < id; i++) {
                                if (i > 4) {
                                    CloseChecBox(BlueToothPrintListData.get(i).getKey());
                                    id = BlueToothPrintListData.size();
                                    i--;
                                }
                            }
                            pageNumber.setText("2");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.GONE);
                            followingList.setVisibility(View.VISIBLE);
                            SetOneDimensionCode(upAndDownCodeShow);
                            DownAdapter(1);
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==2) {
                            // Page 2 to page 1 stays in the vertical layout with the same limit,
                            // so only the visible list view and its adapter change.
                            pageNumber.setText("1");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.VISIBLE);
                            followingList.setVisibility(View.GONE);
                            SetOneDimensionCode(upAndDownCodeShow);
                            UpAdapter(1);
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==1) {
                            // Page 1 wraps to page 4; side-by-side pages allow seven rows, at
                            // least as many as vertical page 1, so nothing is trimmed.
                            pageNumber.setText("4");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            SetOneDimensionCode(leftAndRightCodeShow);
                            leftList.setVisibility(View.GONE);
                            rightList.setVisibility(View.VISIBLE);
                            RightAdapter(1);
                        }
                    }
                    else if (qrCode.isChecked()){
                        // QR pages 4 to 3 stay vertical, and pages 3 to 2 and 2 to 1 move to or
                        // stay in the side-by-side layout, which allows seven rows, so none of
                        // these steps trims.
                        if (Integer.parseInt(pageNumber.getText().toString())==4) {
                            pageNumber.setText("3");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.VISIBLE);
                            followingList.setVisibility(View.GONE);
                            SetQrCode(upAndDownCodeShow);
                            UpAdapter(2);
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==3) {
                            pageNumber.setText("2");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            leftList.setVisibility(View.GONE);
                            rightList.setVisibility(View.VISIBLE);
                            SetQrCode(leftAndRightCodeShow);
                            RightAdapter(1);
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==2) {
                            pageNumber.setText("1");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            leftList.setVisibility(View.VISIBLE);
                            rightList.setVisibility(View.GONE);
                            SetQrCode(leftAndRightCodeShow);
                            LeftAdapter(1);
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==1) {
                            // QR page 1 wraps to vertical page 4, keeping three rows with a title
                            // or five with none. Example with the company title and six rows: the
                            // rows at index 3, 4 and 5 are unticked one after another, leaving
                            // three.
                            int id = BlueToothPrintListData.size();
                            for (int i = 0; i < id; i++) {
                                if (i > (nothing.isChecked() ? 4 : 2)) {
                                    CloseChecBox(BlueToothPrintListData.get(i).getKey());
                                    id = BlueToothPrintListData.size();
                                    i--;
                                }
                            }
                            pageNumber.setText("4");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.GONE);
                            followingList.setVisibility(View.VISIBLE);
                            SetQrCode(upAndDownCodeShow);
                            DownAdapter(2);

                        }
                    }
                }
                break;
            // Steps the preview page up by one, wrapping from 4 to 1, only while editing, with the
            // same layouts per page as moveLeft.
            case R.id.moveRight://向右切换
                if (IsModifyOrSave) {
                    if (oneDimensionCode.isChecked()) {
                        // One-dimensional page 1 to 2 stays in the vertical layout, so only the
                        // list views swap and the adapter is rebuilt; the barcode image is not
                        // redrawn.
                        if (Integer.parseInt(pageNumber.getText().toString()) == 1) {
                            pageNumber.setText("2");
                            aboveList.setVisibility(View.GONE);
                            followingList.setVisibility(View.VISIBLE);
                            DownAdapter(1);
                        } else if (Integer.parseInt(pageNumber.getText().toString()) == 2) {
                            pageNumber.setText("3");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            leftList.setVisibility(View.VISIBLE);
                            rightList.setVisibility(View.GONE);
                            SetOneDimensionCode(leftAndRightCodeShow);
                            LeftAdapter(1);
                        } else if (Integer.parseInt(pageNumber.getText().toString()) == 3) {
                            pageNumber.setText("4");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            SetOneDimensionCode(leftAndRightCodeShow);
                            leftList.setVisibility(View.GONE);
                            rightList.setVisibility(View.VISIBLE);
                            RightAdapter(1);
                        } else if (Integer.parseInt(pageNumber.getText().toString()) == 4) {
                            // Wrapping from side-by-side page 4 to vertical page 1 keeps seven
                            // rows when no title is shown and five otherwise, the limits AddData
                            // enforces on that page.
                            int id = BlueToothPrintListData.size();
                            for (int i = 0; i < id; i++) {
                                if (i > (nothing.isChecked() ? 6 : 4)) {
                                    CloseChecBox(BlueToothPrintListData.get(i).getKey());
                                    id = BlueToothPrintListData.size();
                                    i--;
                                }
                            }
                            pageNumber.setText("1");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.VISIBLE);
                            followingList.setVisibility(View.GONE);
                            SetOneDimensionCode(upAndDownCodeShow);
                            UpAdapter(1);
                        }
                    }
                    else if (qrCode.isChecked()) {
                        // QR page 1 to 2 stays side by side with the same seven-row limit, so no
                        // rows are trimmed before the list view changes.
                        if (Integer.parseInt(pageNumber.getText().toString()) == 1) {
                            pageNumber.setText("2");
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            leftList.setVisibility(View.GONE);
                            rightList.setVisibility(View.VISIBLE);
                            SetQrCode(leftAndRightCodeShow);
                            RightAdapter(1);
                        } else if (Integer.parseInt(pageNumber.getText().toString()) == 2) {
                            // Going from side-by-side QR page 2 to vertical QR page 3 keeps only
                            // the first three items with a title, or five without, the vertical
                            // QR limits.
                            int id = BlueToothPrintListData.size();
                            for (int i = 0; i < id; i++) {
                                if (i > (nothing.isChecked() ? 4 : 2)) {
                                    CloseChecBox(BlueToothPrintListData.get(i).getKey());
                                    id = BlueToothPrintListData.size();
                                    i--;
                                }
                            }
                            pageNumber.setText("3");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.VISIBLE);
                            followingList.setVisibility(View.GONE);
                            SetQrCode(upAndDownCodeShow);
                            UpAdapter(2);
                        } else if (Integer.parseInt(pageNumber.getText().toString()) == 3) {
                            pageNumber.setText("4");
                            upAndDownLinearLayout.setVisibility(View.VISIBLE);
                            leftAndRightLinearLayout.setVisibility(View.GONE);
                            aboveList.setVisibility(View.GONE);
                            followingList.setVisibility(View.VISIBLE);
                            SetQrCode(upAndDownCodeShow);
                            DownAdapter(2);
                        } else if (Integer.parseInt(pageNumber.getText().toString()) == 4) {
                            // QR page 4 wraps to side-by-side page 1, which holds more rows than
                            // vertical page 4, so nothing is trimmed.
                            upAndDownLinearLayout.setVisibility(View.GONE);
                            leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                            leftList.setVisibility(View.VISIBLE);
                            rightList.setVisibility(View.GONE);
                            SetQrCode(leftAndRightCodeShow);
                            pageNumber.setText("1");
                            LeftAdapter(1);
                        }
                    }
                }
                break;
            // Switching the code kind always restarts at page 1: the vertical aboveList for
            // one-dimensional codes, the side-by-side leftList for QR codes. The existing rows are
            // kept as they are.
            case R.id.oneDimensionCode://一维码
                if(IsModifyOrSave){
                    upAndDownLinearLayout.setVisibility(View.VISIBLE);
                    leftAndRightLinearLayout.setVisibility(View.GONE);
                    aboveList.setVisibility(View.VISIBLE);
                    followingList.setVisibility(View.GONE);
                    SetOneDimensionCode(upAndDownCodeShow);
                    pageNumber.setText("1");
                    UpAdapter(1);
                }
                break;
            case R.id.qrCode://二维码
                if(IsModifyOrSave){
                    upAndDownLinearLayout.setVisibility(View.GONE);
                    leftAndRightLinearLayout.setVisibility(View.VISIBLE);
                    leftList.setVisibility(View.VISIBLE);
                    rightList.setVisibility(View.GONE);
                    SetQrCode(leftAndRightCodeShow);
                    pageNumber.setText("1");
                    LeftAdapter(1);
                }
                break;
            // Opens the printer picker. initBlueTooth rebuilds the list of bonded printers first;
            // when none qualify, a toast is shown and the Bluetooth settings screen opens instead
            // of the picker.
            case R.id.select_content_more://点击选择
                initBlueTooth();
                if (blueToothDevices != null && blueToothDevices.size() == 0) {
                    CommonUtils.showToast(this, R.string.blue_tooth_connect_devices);
                    openSetting();
                    return;
                }
                Tools.makeWindowDark(this);
                // Sized from the list so toArray fills this array rather than allocating a new
                // one.
                String[] item = new String[blueToothDevices.size()];
                // The picker shows the full entries; the callback receives the chosen entry as
                // name and sets it as the selected printer label before connecting.
                BottomPopView2.getInstance().bottomPopupWindow(
                        PrintTemplateActivity.this, blueToothDevices.toArray(item),
                        (dropDownView, anchorView, position, rowId, name) -> {
                            selectContent.setText(name);
                            //末尾17位为蓝牙地址
                            String address = name.substring(
                                    name.length() - 17);
                            // Any connection still open is closed before connecting to the new
                            // choice, so two printers are never held at once.
                            if (bPrinter != null && bPrinter.isConnected()) {
                                bPrinter.closeConnection();
                            }
                            autoConnect(address);
                        });
                break;
            // The test print needs a chosen printer label, a successful connection reported
            // through bHandler, and an enabled adapter, checked in that order; each failed check
            // shows its own toast and stops.
            case R.id.testPrint://打印测试
                if ("".equals(selectContent.getText().toString())) {
                    CommonUtils.showToast(this, R.string.no_local_printer);
                    return;
                }
                if (!isConnected) {
                    CommonUtils.showToast(this, R.string.blue_tooth_connect_failing);
                    return;
                }
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    // Paper here is the title mode for PrintUtils.PrintTest: 1 for company, which
                    // is also the default, 2 for branch and 0 for none. This differs from the
                    // TitleChoose encoding 0, 1, 2 used when saving.
                    int Paper=1;
                    // TemplateType follows the same code kind and page scheme as the stored
                    // TemplateNumber: one-dimensional page 3 gives 13 and QR page 2 gives 22. It
                    // stays 11 when neither code kind is checked.
                    int TemplateType=11;
                    if (!companyAll.isChecked()){
                        if (branchAll.isChecked()){
                            Paper=2;
                        }else if (nothing.isChecked()){
                            Paper=0;
                        }
                        else {
                            Paper=1;
                        }
                    }
                    if (oneDimensionCode.isChecked()) {
                        if (Integer.parseInt(pageNumber.getText().toString())==1){
                            TemplateType=11;
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==2){
                            TemplateType=12;
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==3){
                            TemplateType=13;
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==4){
                            TemplateType=14;
                        }
                    }
                    else if (qrCode.isChecked()) {
                        if (Integer.parseInt(pageNumber.getText().toString())==1){
                            TemplateType=21;
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==2){
                            TemplateType=22;
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==3){
                            TemplateType=23;
                        }
                        else if (Integer.parseInt(pageNumber.getText().toString())==4){
                            TemplateType=24;
                        }
                    }
                    // Fixed sizes pass a width by 50 (76, 65, 55, 45 or 40); custom reads both
                    // fields as integers. Any exception thrown while parsing or printing is caught
                    // and shown as a print failure toast.
                    try {
                        if (printPageFirst.isChecked()) {
                            PrintUtils.PrintTest(bPrinter, 76, 50,Paper,TemplateType,BlueToothPrintListData);
                        } else if (printPageSecond.isChecked()) {
                            PrintUtils.PrintTest(bPrinter, 65, 50,Paper,TemplateType,BlueToothPrintListData);
                        } else if (printPageThird.isChecked()) {
                            PrintUtils.PrintTest(bPrinter, 55, 50,Paper,TemplateType,BlueToothPrintListData);
                        } else if (printPageFourth.isChecked()) {
                            PrintUtils.PrintTest(bPrinter, 45, 50,Paper,TemplateType,BlueToothPrintListData);
                        } else if (printPageFifth.isChecked()) {
                            PrintUtils.PrintTest(bPrinter, 40, 50,Paper,TemplateType,BlueToothPrintListData);
                        } else if (printPageCustom.isChecked()) {
                            PrintUtils.PrintTest(bPrinter, Integer.parseInt(customWide.getText().toString()), Integer.parseInt(customHigh.getText().toString()),Paper,TemplateType,
                                    BlueToothPrintListData);
                        } else {
                            showToast("请先选择纸张尺寸！");
                        }

                    } catch (Exception e) {
                        CommonUtils.showToast(PrintTemplateActivity.this, "蓝牙打印失败,请重新连接");
                    }
                } else {
                    CommonUtils.showToast(this, R.string.blue_tooth_connect_failing);
                }
                break;
        }
    }
    /**
     * Unticks the checkbox whose label equals key within the current kind's section; the box's own
     * change listener, when attached, then removes the matching row. Keys outside that section are
     * ignored.
     */
    private void CloseChecBox(String key){
        if (Reconciliation.equals("CommodityCodes")) {//商品条码
            if (key.equals("配件编码")) {
                ccFittingsCode.setChecked(false);
            } else if (key.equals("配件名称")) {
                ccTheNameOfTheAccessories.setChecked(false);
            } else if (key.equals("车系")) {
                ccCars.setChecked(false);
            } else if (key.equals("车型")) {
                ccModels.setChecked(false);
            } else if (key.equals("品牌")) {
                ccBrand.setChecked(false);
            } else if (key.equals("产地")) {
                ssPlaceOfOrigin.setChecked(false);
            } else if (key.equals("批次")) {
                ssBatchCi.setChecked(false);
            } else if (key.equals("仓库")) {
                ccWareHouse.setChecked(false);
            } else if (key.equals("货位")) {
                ccWare.setChecked(false);
            } else if (key.equals("部位码")) {
                ccTheAreaCode.setChecked(false);
            } else if (key.equals("打印人")) {
                ccPrintPeople.setChecked(false);
            } else if (key.equals("打印时间")) {
                ccPrintTime.setChecked(false);
            }
        } else if (Reconciliation.equals("PositionTheBarCode")) {//货位条码
            if (key.equals("仓库")) {
                ptbcWareHouse.setChecked(false);
            } else if (key.equals("货位")) {
                ptbcWare.setChecked(false);
            } else if (key.equals("配件性质")) {
                ptbcAccessoriesNature.setChecked(false);
            } else if (key.equals("所属分店")) {
                ptbcSubordinateToTheBranch.setChecked(false);
            } else if (key.equals("打印人")) {
                ptbcPrintPeople.setChecked(false);
            } else if (key.equals("打印时间")) {
                ptbcPrintTime.setChecked(false);
            }
        } else if (Reconciliation.equals("OrderNumberCode")) {//单号条码
            if (key.equals("单据号")) {
                oncDocumentNumber.setChecked(false);
            } else if (key.equals("单据类型")) {
                oncTypeOfDocument.setChecked(false);
            } else if (key.equals("发票类型")) {
                oncInvoiceType.setChecked(false);
            } else if (key.equals("结算方式")) {
                oncTheMethodOfPayment.setChecked(false);
            } else if (key.equals("提交时间")) {
                oncSubmitTime.setChecked(false);
            } else if (key.equals("业务员")) {
                oncTheSalesman.setChecked(false);
            } else if (key.equals("制单人")) {
                oncMakingPeople.setChecked(false);
            } else if (key.equals("制单时间")) {
                oncMakingTime.setChecked(false);
            }
        }
    }
    /**
     * Set by ValidationIsShowBackDialog as soon as any difference from the starting state is
     * found; it decides between the save prompt and closing.
     */
    private boolean isShow=false;
    /**
     * Back-press check: compares the controls with the loaded template in Modify mode, or with the
     * defaults set in onCreate in Save mode. Any difference opens the unsaved-changes prompt;
     * otherwise the activity closes.
     */
    private void ValidationIsShowBackDialog(){
        // In Modify mode with nothing loaded yet there is nothing to compare, so the activity
        // closes directly unless isShow was already set.
        if (ModifyOrSave.equals("Modify")&&InitializeTemplateBlueToothList.size()>0){
            if (InitializeTemplateBlueToothList!=null&&InitializeTemplateBlueToothList.size()>0) {
                if (InitializeTemplateBlueToothList.get(0).getRptName().equals(remarkInput.getText().toString())) {

                } else {
                    isShow=true;
                }
            }
            // The title choice counts as changed when the button matching the stored TitleChoose
            // is no longer the checked one.
            if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTitleChoose()==0){
                if (!companyAll.isChecked()){
                    isShow=true;
                }
            }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTitleChoose()==1){
                if (!branchAll.isChecked()){
                    isShow=true;
                }
            }else if (InitializeTemplateBlueToothList.get(0).getRptInfoList().getTitleChoose()==2){
                if (!nothing.isChecked()){
                    isShow=true;
                }
            }
            // Custom paper counts as unchanged only when both fields are filled and parse to the
            // stored Width and Height. For example stored 80 and 50 with fields "80" and "50"
            // match; an empty height or a switch to a fixed size counts as a change.
            if (InitializeTemplateBlueToothList.get(0).getPaperType()==0){
                if (printPageCustom.isChecked()){
                    if (customWide.length()>0&&InitializeTemplateBlueToothList.get(0).getWidth()==Double.valueOf(customWide.getText().toString())){

                    }
                    else {
                        isShow=true;
                    }
                    if (customHigh.length()>0&&InitializeTemplateBlueToothList.get(0).getHeight()==Double.valueOf(customHigh.getText().toString())){

                    }
                    else {
                        isShow=true;
                    }
                }
                else {
                    isShow=true;
                }
            }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==1){
                if (!printPageFirst.isChecked()){
                    isShow=true;
                }
            }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==2){
                if (!printPageSecond.isChecked()){
                    isShow=true;
                }
            }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==3){
                if (!printPageThird.isChecked()){
                    isShow=true;
                }
            }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==4){
                if (!printPageFourth.isChecked()){
                    isShow=true;
                }
            }else if (InitializeTemplateBlueToothList.get(0).getPaperType()==5){
                if (!printPageFifth.isChecked()){
                    isShow=true;
                }
            }
            // Only the number of rows is compared, not their keys or order.
            if (InitializeTemplateCodeList!=null&&InitializeTemplateCodeList.size()>0) {
                if (InitializeTemplateCodeList.size()==BlueToothPrintListData.size()){
                }
                else {
                    isShow=true;
                }
            }
        }
        else if (ModifyOrSave.equals("Save")){
            // Save mode compares with the onCreate defaults: an empty name, the first paper size,
            // a one-dimensional code, the company title, and three rows for PositionTheBarCode or
            // two for the other kinds.
            if (remarkInput.getText().toString().equals("")){

            }
            else {
                isShow=true;
            }
            if (printPageFirst.isChecked()){

            }
            else {
                isShow=true;
            }
            if (oneDimensionCode.isChecked()){

            }
            else {
                isShow=true;
            }
            if (companyAll.isChecked()){

            }
            else {
                isShow=true;
            }
            if (Reconciliation.equals("PositionTheBarCode")){
                if (BlueToothPrintListData!=null){
                    if (BlueToothPrintListData.size()==3){

                    }
                    else {
                        isShow=true;
                    }
                }
            }else {
                if (BlueToothPrintListData!=null){
                    if (BlueToothPrintListData.size()==2){

                    }
                    else {
                        isShow=true;
                    }
                }
            }
        }
        // Shows the prompt when something differs; otherwise finishes straight away without
        // saving.
        if (isShow){
            OperationAllDialog();
        }
        else {
            finish();
        }
    }
    /**
     * Replaces the default back action, so the activity only closes through
     * ValidationIsShowBackDialog or the dialog it opens.
     */
    @Override
    public void onBackPressed() {
        ValidationIsShowBackDialog();
    }

    /**
     * The save button does two jobs, decided by its text: "保存" validates and saves, while "修改"
     * turns the read-only Modify preview into an editor without saving anything.
     */
    private void SaveMethods(){
        if (save.getText().toString().equals("保存")){
            // Validation stops at the first failure with a toast: a name is required, then for a
            // custom size both fields must be filled, the width at least 50 and the height at
            // least 30.
            if (remarkInput.length()==0){
                showToast("请输入模板名称！");
                return;
            }
            if (printPageCustom.isChecked()){
                if (customWide.length()==0){
                    showToast("请输入纸张宽度！");
                    return;
                }
                if (customWide.length()==0){
                    showToast("请输入纸张宽度！");
                    return;
                }
                if (customHigh.length()==0){
                    showToast("请输入纸张高度！");
                    return;
                }
                try {
                    if (Integer.parseInt(customWide.getText().toString())<50){
                        showToast("纸张宽度不能小于50mm！");
                        return;
                    }
                    if (Integer.parseInt(customHigh.getText().toString())<30){
                        showToast("纸张高度不能小于30mm！");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // SetSave arguments: template type (1 commodity, 3 position, 4 order number), code
            // kind (0 one-dimensional, 1 QR), width, height and the paper code (1 to 5 for 76, 65,
            // 55, 45 and 40 by 50, 0 for custom). Example: a QR position template on 55 by 50
            // paper calls SetSave(3,1,55,50,3).
            if (Reconciliation.equals("CommodityCodes")) {//商品条码
                if (oneDimensionCode.isChecked()){
                    if (printPageFirst.isChecked()){
                        SetSave(1,0,76,50,1);
                    }else if (printPageSecond.isChecked()){
                        SetSave(1,0,65,50,2);
                    }else if (printPageThird.isChecked()){
                        SetSave(1,0,55,50,3);
                    }else if (printPageFourth.isChecked()){
                        SetSave(1,0,45,50,4);
                    }
                    else if (printPageFifth.isChecked()){
                        SetSave(1,0,40,50,5);
                    }
                    else if (printPageCustom.isChecked()){
                        // A custom size sends the field texts as doubles with paper code 0, which
                        // GetPrintTemplate later reads back as the custom case.
                        SetSave(1,0,Double.valueOf(customWide.getText().toString()),Double.valueOf(customHigh.getText().toString()),0);
                    }
                }
                else if (qrCode.isChecked()){
                    if (printPageFirst.isChecked()){
                        SetSave(1,1,76,50,1);
                    }else if (printPageSecond.isChecked()){
                        SetSave(1,1,65,50,2);
                    }else if (printPageThird.isChecked()){
                        SetSave(1,1,55,50,3);
                    }else if (printPageFourth.isChecked()){
                        SetSave(1,1,45,50,4);
                    }
                    else if (printPageFifth.isChecked()){
                        SetSave(1,1,40,50,5);
                    }
                    else if (printPageCustom.isChecked()){
                        SetSave(1,1,Double.valueOf(customWide.getText().toString()),Double.valueOf(customHigh.getText().toString()),0);
                    }
                }
            } else if (Reconciliation.equals("PositionTheBarCode")) {//货位条码
                // Same table as the commodity branch, with template type 3.
                if (oneDimensionCode.isChecked()){
                    if (printPageFirst.isChecked()){
                        SetSave(3,0,76,50,1);
                    }else if (printPageSecond.isChecked()){
                        SetSave(3,0,65,50,2);
                    }else if (printPageThird.isChecked()){
                        SetSave(3,0,55,50,3);
                    }else if (printPageFourth.isChecked()){
                        SetSave(3,0,45,50,4);
                    }
                    else if (printPageFifth.isChecked()){
                        SetSave(3,0,40,50,5);
                    }
                    else if (printPageCustom.isChecked()){
                        SetSave(3,0,Double.valueOf(customWide.getText().toString()),Double.valueOf(customHigh.getText().toString()),0);
                    }
                }
                else if (qrCode.isChecked()){
                    if (printPageFirst.isChecked()){
                        SetSave(3,1,76,50,1);
                    }else if (printPageSecond.isChecked()){
                        SetSave(3,1,65,50,2);
                    }else if (printPageThird.isChecked()){
                        SetSave(3,1,55,50,3);
                    }else if (printPageFourth.isChecked()){
                        SetSave(3,1,45,50,4);
                    }
                    else if (printPageFifth.isChecked()){
                        SetSave(3,1,40,50,5);
                    }
                    else if (printPageCustom.isChecked()){
                        SetSave(3,1,Double.valueOf(customWide.getText().toString()),Double.valueOf(customHigh.getText().toString()),0);
                    }
                }
            } else if (Reconciliation.equals("OrderNumberCode")) {//单号条码
                // Same table again, with template type 4 for order-number templates.
                if (oneDimensionCode.isChecked()){
                    if (printPageFirst.isChecked()){
                        SetSave(4,0,76,50,1);
                    }else if (printPageSecond.isChecked()){
                        SetSave(4,0,65,50,2);
                    }else if (printPageThird.isChecked()){
                        SetSave(4,0,55,50,3);
                    }else if (printPageFourth.isChecked()){
                        SetSave(4,0,45,50,4);
                    }
                    else if (printPageFifth.isChecked()){
                        SetSave(4,0,40,50,5);
                    }
                    else if (printPageCustom.isChecked()){
                        SetSave(4,0,Double.valueOf(customWide.getText().toString()),Double.valueOf(customHigh.getText().toString()),0);
                    }
                }
                else if (qrCode.isChecked()){
                    if (printPageFirst.isChecked()){
                        SetSave(4,1,76,50,1);
                    }else if (printPageSecond.isChecked()){
                        SetSave(4,1,65,50,2);
                    }else if (printPageThird.isChecked()){
                        SetSave(4,1,55,50,3);
                    }else if (printPageFourth.isChecked()){
                        SetSave(4,1,45,50,4);
                    }
                    else if (printPageFifth.isChecked()){
                        SetSave(4,1,40,50,5);
                    }
                    else if (printPageCustom.isChecked()){
                        SetSave(4,1,Double.valueOf(customWide.getText().toString()),Double.valueOf(customHigh.getText().toString()),0);
                    }
                }
            }
        }
        else if (save.getText().toString().equals("修改")){
            // Switches to editing. IsModifyOrSave must be true before IsCanCheck so the controls
            // are enabled; the button text changes so the next tap saves, and the printer row
            // becomes visible for test prints.
            IsModifyOrSave = true;
            save.setText("保存");
            IsCanCheck();
            theOtherButton.setVisibility(View.GONE);
            isChooseTemplate.setText("选择打印模板");
            cjname.setText("设计模板");
            isShowBluetooth.setVisibility(View.VISIBLE);
            if (printPageCustom.isChecked()){
                customWide.setEnabled(true);
                customHigh.setEnabled(true);
                customWide.setBackgroundResource(R.drawable.enterprisecode);
                customHigh.setBackgroundResource(R.drawable.enterprisecode);
            }
            else {
                customWide.setEnabled(false);
                customHigh.setEnabled(false);
                customWide.setBackgroundColor(getResources().getColor(R.color.stroke_print));
                customHigh.setBackgroundColor(getResources().getColor(R.color.stroke_print));
            }
            // Listeners for all three kinds are attached only now, after the loaded boxes were
            // ticked, so the existing rows are not added a second time. From here on ticking or
            // unticking a box edits the list.
            CommodityCodesCheckBoxCheck();
            PositionTheBarCodeCheckBoxCheck();
            OrderNumberCodeCheckBoxCheck();
        }
    }
    /**
     * Builds the request body and sends it. The detail list copies every row in print order,
     * TitleChoose records company, branch or none, and TemplateNumber is 10 or 20 plus the page
     * for one-dimensional or QR codes. The body is serialised with Gson and sent with the name and
     * sizes; success finishes the activity, and onError does nothing, leaving the screen open.
     */
    private void SetSave(int Type,int qrCodeType,double width,double hight,int print){
        SavaPrintBean savaPrintBean=new SavaPrintBean();
        List<SavaPrintBean.TemplateBean> TemplateBeanList=new ArrayList<>();
        if (TemplateBeanList.size()>0){
            TemplateBeanList.clear();
        }
        // Each row becomes a TemplateBean with the key as Name, keeping its value and type, in
        // list order.
        if (BlueToothPrintListData!=null&&BlueToothPrintListData.size()>0){
            for (int i=0;i<BlueToothPrintListData.size();i++){
                SavaPrintBean.TemplateBean templateBean=new SavaPrintBean.TemplateBean();
                templateBean.setName(BlueToothPrintListData.get(i).getKey());
                templateBean.setValue(BlueToothPrintListData.get(i).getValue());
                templateBean.setType(BlueToothPrintListData.get(i).getType());
                TemplateBeanList.add(templateBean);
            }
        }

        // TitleChoose is 0 for company, 1 for branch and 2 for no title, the values
        // GetPrintTemplate and the back check read back.
        if (companyAll.isChecked()){
            savaPrintBean.setTitleChoose(0);
        }else if (branchAll.isChecked()){
            savaPrintBean.setTitleChoose(1);
        }else if (nothing.isChecked()){
            savaPrintBean.setTitleChoose(2);
        }
        savaPrintBean.setDetailList(TemplateBeanList);
        // Example: a QR code on page 4 gives 24, and a one-dimensional code on page 1 gives 11.
        if (oneDimensionCode.isChecked()){
            if (Integer.parseInt(pageNumber.getText().toString())==1){
                savaPrintBean.setTemplateNumber(11);
            }
            else if (Integer.parseInt(pageNumber.getText().toString())==2){
                savaPrintBean.setTemplateNumber(12);
            }
            else if (Integer.parseInt(pageNumber.getText().toString())==3){
                savaPrintBean.setTemplateNumber(13);
            }
            else if (Integer.parseInt(pageNumber.getText().toString())==4){
                savaPrintBean.setTemplateNumber(14);
            }
        }
        else if (qrCode.isChecked()){
            if (Integer.parseInt(pageNumber.getText().toString())==1){
                savaPrintBean.setTemplateNumber(21);
            }
            else if (Integer.parseInt(pageNumber.getText().toString())==2){
                savaPrintBean.setTemplateNumber(22);
            }
            else if (Integer.parseInt(pageNumber.getText().toString())==3){
                savaPrintBean.setTemplateNumber(23);
            }
            else if (Integer.parseInt(pageNumber.getText().toString())==4){
                savaPrintBean.setTemplateNumber(24);
            }
        }
        // Modify mode passes PKID so the existing record is updated in place.
        if (ModifyOrSave.equals("Modify")){
            ReceptionRequest.getInstance().SaveLocalRptTemplate(this, tag,PKID,Type,qrCodeType, remarkInput.getText().toString(), //保存打印模板
                    gson.toJson(savaPrintBean), width, hight,print,new ReceptionRequest.CallBackCloseVerifyReceipt(){
                        @Override
                        public void response(String msg) {
                            finish();
                            showToast("保存成功！");
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }else if (ModifyOrSave.equals("Save")){
            // Save mode passes 0 as the id to create a new template.
            ReceptionRequest.getInstance().SaveLocalRptTemplate(this, tag,0,Type,qrCodeType, remarkInput.getText().toString(), //保存打印模板
                    gson.toJson(savaPrintBean), width, hight,print,new ReceptionRequest.CallBackCloseVerifyReceipt(){
                        @Override
                        public void response(String msg) {
                            finish();
                            showToast("保存成功！");
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }
    /**
     * Deletes the template with id PKID and closes the screen once the request succeeds; onError
     * does nothing, so a failure leaves the screen open.
     */
    private void DeleteTemplate(){
        ReceptionRequest.getInstance().DelLocalRptTemplate(this, tag,PKID, //删除模板
                new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String msg) {
                        showToast("删除成功！");
                        finish();
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
    /**
     * Each of the four binders wraps the same BlueToothPrintListData in a new adapter of the given
     * type, 1 or 2, and binds it to one preview list. The new adapter replaces the adapter field,
     * so later row edits refresh only this list.
     */
    private void DownAdapter(int type) {
        adapter = new BlueToothPrintAdapter(this, BlueToothPrintListData, type);
        followingList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void UpAdapter(int type) {
        adapter = new BlueToothPrintAdapter(this, BlueToothPrintListData, type);
        aboveList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void LeftAdapter(int type) {
        adapter = new BlueToothPrintAdapter(this, BlueToothPrintListData, type);
        leftList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void RightAdapter(int type) {
        adapter = new BlueToothPrintAdapter(this, BlueToothPrintListData, type);
        rightList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Attaches a change listener to each commodity field checkbox. Ticking adds a row with the box
     * label as key and a fixed field type code, for example "配件编码" with "PartNo"; unticking
     * removes the row by label. Both paths then refresh the ordering rows, and calling this again
     * replaces the listeners rather than stacking them.
     */
    private void CommodityCodesCheckBoxCheck() {
        ccFittingsCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("配件编码","PartNo",ccFittingsCode);
                    CommodityCodesOrder();
                } else {
                    DeleteData("配件编码");
                    CommodityCodesOrder();
                }
            }
        });//配件编码；
        ccTheNameOfTheAccessories.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("配件名称","PartName",ccTheNameOfTheAccessories);
                    CommodityCodesOrder();
                } else {
                    DeleteData("配件名称");
                    CommodityCodesOrder();
                }
            }
        });//配件名称的；
        ccCars.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("车系","CarSeries",ccCars);
                    CommodityCodesOrder();
                } else {
                    DeleteData("车系");
                    CommodityCodesOrder();
                }
            }
        });//车系；
        ccModels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("车型","sType",ccModels);
                    CommodityCodesOrder();
                } else {
                    DeleteData("车型");
                    CommodityCodesOrder();
                }
            }
        });//车型；
        ccBrand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("品牌","Brand",ccBrand);
                    CommodityCodesOrder();
                } else {
                    DeleteData("品牌");
                    CommodityCodesOrder();
                }
            }
        });//品牌；
        ssPlaceOfOrigin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("产地","Factory",ssPlaceOfOrigin);
                    CommodityCodesOrder();
                } else {
                    DeleteData("产地");
                    CommodityCodesOrder();
                }
            }
        });//产地；
        ssBatchCi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("批次","PurchaseNo",ssBatchCi);
                    CommodityCodesOrder();
                } else {
                    DeleteData("批次");
                    CommodityCodesOrder();
                }
            }
        });//批次；
        ccWareHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("仓库","Depot",ccWareHouse);
                    CommodityCodesOrder();
                } else {
                    DeleteData("仓库");
                    CommodityCodesOrder();
                }
            }
        });//仓库；
        ccWare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("货位","Ware",ccWare);
                    CommodityCodesOrder();
                } else {
                    DeleteData("货位");
                    CommodityCodesOrder();
                }
            }
        });//货位；
        ccTheAreaCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("部位码","UnitCode",ccTheAreaCode);
                    CommodityCodesOrder();
                } else {
                    DeleteData("部位码");
                    CommodityCodesOrder();
                }
            }
        });//部位码；
        ccPrintPeople.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("打印人","Printer",ccPrintPeople);
                    CommodityCodesOrder();
                } else {
                    DeleteData("打印人");
                    CommodityCodesOrder();
                }
            }
        });//打印人；
        ccPrintTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("打印时间","PrintDate",ccPrintTime);
                    CommodityCodesOrder();
                } else {
                    DeleteData("打印时间");
                    CommodityCodesOrder();
                }
            }
        });//打印时间；

    }
    /**
     * Same wiring for the six position fields; their keys overlap some commodity labels, but only
     * one kind's section is visible at a time.
     */
    private void PositionTheBarCodeCheckBoxCheck() {//货位条码
        ptbcWareHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("仓库","Depot",ptbcWareHouse);
                    PositionTheBarCodeOrder();
                }
                else {
                    DeleteData("仓库");
                    PositionTheBarCodeOrder();
                }
            }
        });
        ptbcWare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("货位","Ware",ptbcWare);
                    PositionTheBarCodeOrder();
                }
                else {
                    DeleteData("货位");
                    PositionTheBarCodeOrder();
                }
            }
        });
        ptbcAccessoriesNature.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("配件性质","sWareProperty",ptbcAccessoriesNature);
                    PositionTheBarCodeOrder();
                }
                else {
                    DeleteData("配件性质");
                    PositionTheBarCodeOrder();
                }
            }
        });
        ptbcSubordinateToTheBranch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("所属分店","CorpName",ptbcSubordinateToTheBranch);
                    PositionTheBarCodeOrder();
                }
                else {
                    DeleteData("所属分店");
                    PositionTheBarCodeOrder();
                }
            }
        });
        ptbcPrintPeople.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("打印人","Printer",ptbcPrintPeople);
                    PositionTheBarCodeOrder();
                }
                else {
                    DeleteData("打印人");
                    PositionTheBarCodeOrder();
                }
            }
        });
        ptbcPrintTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("打印时间","PrintDate",ptbcPrintTime);
                    PositionTheBarCodeOrder();
                }
                else {
                    DeleteData("打印时间");
                    PositionTheBarCodeOrder();
                }
            }
        });
    }
    /**
     * Same wiring for the eight order-number fields, each label paired with its own field type
     * code.
     */
    private void OrderNumberCodeCheckBoxCheck() {
        oncDocumentNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("单据号","PurchaseNo",oncDocumentNumber);
                    OrderNumberCodeOrder();
                }
                else {
                    DeleteData("单据号");
                    OrderNumberCodeOrder();
                }
            }
        });
        oncTypeOfDocument.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("单据类型","PurchaseType",oncTypeOfDocument);
                    OrderNumberCodeOrder();
                }
                else {
                    DeleteData("单据类型");
                    OrderNumberCodeOrder();
                }
            }
        });
        oncInvoiceType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("发票类型","InvoiceCode",oncInvoiceType);
                    OrderNumberCodeOrder();
                }
                else {
                    DeleteData("发票类型");
                    OrderNumberCodeOrder();
                }
            }
        });
        oncTheMethodOfPayment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("结算方式","PayCode",oncTheMethodOfPayment);
                    OrderNumberCodeOrder();
                }
                else {
                    DeleteData("结算方式");
                    OrderNumberCodeOrder();
                }
            }
        });
        oncSubmitTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("提交时间","SubmitTime",oncSubmitTime);
                    OrderNumberCodeOrder();
                }
                else {
                    DeleteData("提交时间");
                    OrderNumberCodeOrder();
                }
            }
        });
        oncTheSalesman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("业务员","ManiputeCode",oncTheSalesman);
                    OrderNumberCodeOrder();
                }
                else {
                    DeleteData("业务员");
                    OrderNumberCodeOrder();
                }
            }
        });
        oncMakingPeople.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("制单人","Operator",oncMakingPeople);
                    OrderNumberCodeOrder();
                }
                else {
                    DeleteData("制单人");
                    OrderNumberCodeOrder();
                }
            }
        });
        oncMakingTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AddData("制单时间","PurchaseDate",oncMakingTime);
                    OrderNumberCodeOrder();
                }
                else {
                    DeleteData("制单时间");
                    OrderNumberCodeOrder();
                }
            }
        });
    }
    /**
     * While ordering is on, shows an up/down row beside each ticked commodity field and wires its
     * buttons to UpData or DownData with that field's label; unticked fields have their row
     * hidden. Nothing happens while isTheOrder is false.
     */
    private void CommodityCodesOrder(){
        if (isTheOrder){
            if (ccFittingsCode.isChecked()){
                ccfcTheOrder.setVisibility(View.VISIBLE);
                // Click listeners are set again on every call; setting a new one replaces the old,
                // so repeated calls leave one listener per button.
                ccfcUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("配件编码");
                    }
                });
                ccfcDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("配件编码");
                    }
                });
            }
            else {
                ccfcTheOrder.setVisibility(View.GONE);
            }
            if (ccTheNameOfTheAccessories.isChecked()){
                ccTNOATheOrder.setVisibility(View.VISIBLE);
                ccTNOAUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("配件名称");
                    }
                });
                ccTNOADown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("配件名称");
                    }
                });
            }
            else {
                ccTNOATheOrder.setVisibility(View.GONE);
            }
            if (ccCars.isChecked()){
                cccTheOrder.setVisibility(View.VISIBLE);
                cccUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("车系");
                    }
                });
                cccDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("车系");
                    }
                });
            }
            else {
                cccTheOrder.setVisibility(View.GONE);
            }
            if (ccModels.isChecked()){
                ccmTheOrder.setVisibility(View.VISIBLE);
                ccmUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("车型");
                    }
                });
                ccmDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("车型");
                    }
                });
            }
            else {
                ccmTheOrder.setVisibility(View.GONE);
            }
            if (ccBrand.isChecked()){
                ccbTheOrder.setVisibility(View.VISIBLE);
                ccbUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("品牌");
                    }
                });
                ccbDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("品牌");
                    }
                });
            }
            else {
                ccbTheOrder.setVisibility(View.GONE);
            }
            if (ssPlaceOfOrigin.isChecked()){
                sspooTheOrder.setVisibility(View.VISIBLE);
                sspooUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("产地");
                    }
                });
                sspooDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("产地");
                    }
                });
            }
            else {
                sspooTheOrder.setVisibility(View.GONE);
            }
            if (ssBatchCi.isChecked()){
                ccbcTheOrder.setVisibility(View.VISIBLE);
                ccbcUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("批次");
                    }
                });
                ccbcDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("批次");
                    }
                });
            }
            else {
                ccbcTheOrder.setVisibility(View.GONE);
            }
            if (ccWareHouse.isChecked()){
                ccwhTheOrder.setVisibility(View.VISIBLE);
                ccwhUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("仓库");
                    }
                });
                ccwhDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("仓库");
                    }
                });
            }
            else {
                ccwhTheOrder.setVisibility(View.GONE);
            }
            if (ccWare.isChecked()){
                ccwTheOrder.setVisibility(View.VISIBLE);
                ccwUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("货位");
                    }
                });
                ccwDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("货位");
                    }
                });
            }
            else {
                ccwTheOrder.setVisibility(View.GONE);
            }
            if (ccTheAreaCode.isChecked()){
                cctacTheOrder.setVisibility(View.VISIBLE);
                cctacUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("部位码");
                    }
                });
                cctacDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("部位码");
                    }
                });
            }
            else {
                cctacTheOrder.setVisibility(View.GONE);
            }
            if (ccPrintPeople.isChecked()){
                ccppTheOrder.setVisibility(View.VISIBLE);
                ccppUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("打印人");
                    }
                });
                ccppDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("打印人");
                    }
                });
            }
            else {
                ccppTheOrder.setVisibility(View.GONE);
            }
            if (ccPrintTime.isChecked()){
                ccptTheOrder.setVisibility(View.VISIBLE);
                ccptUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("打印时间");
                    }
                });
                ccptDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("打印时间");
                    }
                });
            }
            else {
                ccptTheOrder.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Unsaved-changes prompt. The close icon only dismisses and stays on the screen, the cancel
     * text leaves without saving, and the confirm text saves through SaveMethods when the "1106"
     * right is granted. SaveMethods finishes the activity only after a successful request, so
     * failed validation leaves the user here with a toast.
     */
    private void OperationAllDialog() {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView cancel = alertDialog4.getView(R.id.cancel_image_view);
        cancel.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          alertDialog4.dismiss();
                                      }
                                  }
        );
        TextView dengjiquxiao = alertDialog4.getView(R.id.shehequxiao);
        dengjiquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog4.dismiss();
                finish();
            }
        });

        TextView dengjiqueren = alertDialog4.getView(R.id.shehequeren);
        dengjiqueren.setOnClickListener((view) -> {
            if (RequestDictionaries.getInstance().getMenuRight("1106")) {
                SaveMethods();
            }
            else {
                showToast("您没有权限不能操作！");
            }
            alertDialog4.dismiss();
        });
        TextView dialogtitle = alertDialog4.getView(R.id.titlename);
        dialogtitle.setText("信息确认");
        TextView dialogneirong = alertDialog4.getView(R.id.deteleneirong);
        dialogneirong.setText("有修改的信息未保存，是否保存");
        alertDialog4.show();
    }
    /**
     * Delete confirmation: cancel and the close icon only dismiss; confirm calls DeleteTemplate
     * and dismisses straight away, without waiting for the result.
     */
    private void deleteAllDialog() {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, (view) -> {
                    alertDialog4.dismiss();
                })
                .create();

        ImageView cancel = alertDialog4.getView(R.id.cancel_image_view);
        cancel.setOnClickListener((view) -> {
            alertDialog4.dismiss();
        });
        TextView dengjiqueren = alertDialog4.getView(R.id.shehequeren);//点击确定
        dengjiqueren.setOnClickListener((view) -> {
            DeleteTemplate();
            alertDialog4.dismiss();
        });
        TextView dialogtitle = alertDialog4.getView(R.id.titlename);
        dialogtitle.setText("删除确认");
        TextView dialogneirong = alertDialog4.getView(R.id.deteleneirong);
        dialogneirong.setText("您确定要删除此模板吗");

        alertDialog4.show();
    }
    /**
     * Position version of the ordering rows: six fields, each shown with up/down buttons while
     * ticked and ordering is on.
     */
    private void PositionTheBarCodeOrder(){
        if (isTheOrder){
            if (ptbcWareHouse.isChecked()){
                ptbcTheOrder.setVisibility(View.VISIBLE);
                ptbcUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("仓库");
                    }
                });
                ptbcDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("仓库");
                    }
                });
            }
            else {
                ptbcTheOrder.setVisibility(View.GONE);
            }
            if (ptbcWare.isChecked()){
                ptbcwTheOrder.setVisibility(View.VISIBLE);
                ptbcwUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("货位");
                    }
                });
                ptbcwDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("货位");
                    }
                });
            }
            else {
                ptbcwTheOrder.setVisibility(View.GONE);
            }
            if (ptbcAccessoriesNature.isChecked()){
                ptbcanTheOrder.setVisibility(View.VISIBLE);
                ptbcanUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("配件性质");
                    }
                });
                ptbcanDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("配件性质");
                    }
                });
            }
            else {
                ptbcanTheOrder.setVisibility(View.GONE);
            }
            if (ptbcSubordinateToTheBranch.isChecked()){
                ptbcsTheOrder.setVisibility(View.VISIBLE);
                ptbcsUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("所属分店");
                    }
                });
                ptbcsDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("所属分店");
                    }
                });
            }
            else {
                ptbcsTheOrder.setVisibility(View.GONE);
            }
            if (ptbcPrintPeople.isChecked()){
                ptbcppTheOrder.setVisibility(View.VISIBLE);
                ptbcppUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("打印人");
                    }
                });
                ptbcppDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("打印人");
                    }
                });
            }
            else {
                ptbcppTheOrder.setVisibility(View.GONE);
            }
            if (ptbcPrintTime.isChecked()){
                ptbcptTheOrder.setVisibility(View.VISIBLE);
                ptbcptUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("打印时间");
                    }
                });
                ptbcptDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("打印时间");
                    }
                });
            }
            else {
                ptbcptTheOrder.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Order-number version of the ordering rows, for its eight fields.
     */
    private void OrderNumberCodeOrder(){
        if (isTheOrder){
            if (oncDocumentNumber.isChecked()){
                oncdnTheOrder.setVisibility(View.VISIBLE);
                oncdnUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("单据号");
                    }
                });
                oncdnDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("单据号");
                    }
                });
            }
            else {
                oncdnTheOrder.setVisibility(View.GONE);
            }
            if (oncTypeOfDocument.isChecked()){
                onctodTheOrder.setVisibility(View.VISIBLE);
                onctodUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("单据类型");
                    }
                });
                onctodDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("单据类型");
                    }
                });
            }
            else {
                onctodTheOrder.setVisibility(View.GONE);
            }
            if (oncInvoiceType.isChecked()){
                oncoitTheOrder.setVisibility(View.VISIBLE);
                oncoitUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("发票类型");
                    }
                });
                oncoitDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("发票类型");
                    }
                });
            }
            else {
                oncoitTheOrder.setVisibility(View.GONE);
            }
            if (oncTheMethodOfPayment.isChecked()){
                oncotmopTheOrder.setVisibility(View.VISIBLE);
                oncotmopUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("结算方式");
                    }
                });
                oncotmopDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("结算方式");
                    }
                });
            }
            else {
                oncotmopTheOrder.setVisibility(View.GONE);
            }
            if (oncSubmitTime.isChecked()){
                oncostTheOrder.setVisibility(View.VISIBLE);
                oncostUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("提交时间");
                    }
                });
                oncostDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("提交时间");
                    }
                });
            }
            else {
                oncostTheOrder.setVisibility(View.GONE);
            }
            if (oncTheSalesman.isChecked()){
                onctsTheOrder.setVisibility(View.VISIBLE);
                onctsUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("业务员");
                    }
                });
                onctsDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("业务员");
                    }
                });
            }
            else {
                onctsTheOrder.setVisibility(View.GONE);
            }
            if (oncMakingPeople.isChecked()){
                oncmpTheOrder.setVisibility(View.VISIBLE);
                oncmpUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("制单人");
                    }
                });
                oncmpDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("制单人");
                    }
                });
            }
            else {
                oncmpTheOrder.setVisibility(View.GONE);
            }
            if (oncMakingTime.isChecked()){
                oncmtTheOrder.setVisibility(View.VISIBLE);
                oncmtUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpData("制单时间");
                    }
                });
                oncmtDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownData("制单时间");
                    }
                });
            }
            else {
                oncmtTheOrder.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Moves the row with key name one place up. The found row is removed and a new row with the
     * same key and type, carrying the fixed value that every added row gets, is inserted one slot
     * earlier. Example: rows A, B, C and UpData of C removes index 2 and inserts at 1, giving A,
     * C, B.
     */
    private void UpData(String name){
        BlueToothPrintBean blueToothPrintBean=new BlueToothPrintBean();
        blueToothPrintBean.setKey(name);
        blueToothPrintBean.setValue("XXXXXX");
        if (BlueToothPrintListData.size()>0){
            int a=0;
            for (int i=0;i<BlueToothPrintListData.size();i++){

                if (BlueToothPrintListData.get(i).getKey().equals(name)){
                    if (i>0){
                        blueToothPrintBean.setType(BlueToothPrintListData.get(i).getType());
                        BlueToothPrintListData.remove(i);
                    }
                    a=i;
                    break;
                }
            }
            // a stays 0 when the row is already at index 0, in which case nothing was removed and
            // only the toast appears.
            if (a==0){
                showToast(name+"已经处于第一位无法上移！");
            }else {
                BlueToothPrintListData.add(a-1,blueToothPrintBean);
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Moves the row with key name one place down in the same way as UpData. Example: rows A, B, C
     * and DownData of A: lastBit is 3, A is removed and the new row inserted at 1, giving B, A, C.
     */
    private void DownData(String name){
        BlueToothPrintBean blueToothPrintBean=new BlueToothPrintBean();
        blueToothPrintBean.setKey(name);
        blueToothPrintBean.setValue("XXXXXX");
        if (BlueToothPrintListData.size()>0){
            // lastBit is taken before any removal, so the last-position test below uses the
            // original size.
            int lastBit=BlueToothPrintListData.size();
            int a=0;
            for (int i=0;i<BlueToothPrintListData.size();i++){

                if (BlueToothPrintListData.get(i).getKey().equals(name)){
                    if (i<BlueToothPrintListData.size()-1){
                        blueToothPrintBean.setType(BlueToothPrintListData.get(i).getType());
                        BlueToothPrintListData.remove(i);
                    }
                    a=i;
                    break;
                }
            }
            // A row at the last index, where a equals lastBit minus 1, was not removed and only
            // produces the toast.
            if (a==lastBit-1){
                showToast(name+"已经处于最后一位无法下移！");
            }else {
                BlueToothPrintListData.add(a+1,blueToothPrintBean);
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Appends a row for a ticked field unless the current page is full. A refusal shows a toast
     * and unticks the box, which fires its listener again with a key not yet in the list. Vertical
     * pages hold 5 rows (one-dimensional) or 3 (QR) with a title, 7 or 5 without; side-by-side
     * pages hold 7 either way. Example: one-dimensional page 1, company title and five rows, so
     * ticking a sixth box is refused.
     */
    private void AddData(String column,String type,CheckBox checkBox){
        if (oneDimensionCode.isChecked()){
            if (Integer.parseInt(pageNumber.getText().toString())==1||Integer.parseInt(pageNumber.getText().toString())==2) {
                if (nothing.isChecked()){
                    if (BlueToothPrintListData.size()==7) {
                        showToast("超过打印尺寸，无法再增加打印项目！");
                        checkBox.setChecked(false);
                        return;
                    }
                }
                else {
                    if (BlueToothPrintListData.size()==5) {
                        showToast("超过打印尺寸，无法再增加打印项目！");
                        checkBox.setChecked(false);
                        return;
                    }
                }
            }
        }
        else if (qrCode.isChecked()){
            if (Integer.parseInt(pageNumber.getText().toString())==3||Integer.parseInt(pageNumber.getText().toString())==4) {
                if (nothing.isChecked()){
                    if (BlueToothPrintListData.size()==5) {
                        showToast("超过打印尺寸，无法再增加打印项目！");
                        checkBox.setChecked(false);
                        return;
                    }
                }
                else {
                    if (BlueToothPrintListData.size()==3) {
                        showToast("超过打印尺寸，无法再增加打印项目！");
                        checkBox.setChecked(false);
                        return;
                    }
                }
            }
        }
        // Side-by-side pages, one-dimensional 3 and 4 or QR 1 and 2, share a seven-row cap that
        // does not depend on the title.
        if (oneDimensionCode.isChecked()){
            if (Integer.parseInt(pageNumber.getText().toString())==3||Integer.parseInt(pageNumber.getText().toString())==4) {
                if (BlueToothPrintListData.size()==7) {
                    showToast("超过打印尺寸，无法再增加打印项目！");
                    checkBox.setChecked(false);
                    return;
                }
            }
        }
        else if (qrCode.isChecked()){
            if (Integer.parseInt(pageNumber.getText().toString())==1||Integer.parseInt(pageNumber.getText().toString())==2) {
                if (BlueToothPrintListData.size()==7) {
                    showToast("超过打印尺寸，无法再增加打印项目！");
                    checkBox.setChecked(false);
                    return;
                }
            }
        }


        // New rows go to the end of the print order with the field type code and the same fixed
        // value, then the last bound adapter is refreshed.
        BlueToothPrintBean blueToothPrintBean=new BlueToothPrintBean();
        blueToothPrintBean.setKey(column);
        blueToothPrintBean.setValue("XXXXXX");
        blueToothPrintBean.setType(type);
        BlueToothPrintListData.add(blueToothPrintBean);
        adapter.notifyDataSetChanged();
    }
    /**
     * Removes the row whose key equals name; keys are checkbox labels, one per field, then the
     * last bound adapter is refreshed. An empty list is left untouched.
     */
    private void DeleteData(String name){
        if (BlueToothPrintListData.size()>0){
            for (int i=0;i<BlueToothPrintListData.size();i++){
                if (BlueToothPrintListData.get(i).getKey().equals(name)){
                    BlueToothPrintListData.remove(i);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化蓝牙模块
     */
    private void initBlueTooth() {
        // Starts from a fresh empty list, then checks the adapter state and collects bonded
        // printers. checkDevice only reports the state or opens settings; it does not stop the
        // collection.
        blueToothDevices = new ArrayList<>();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        checkDevice(mBluetoothAdapter);
        checkBeenDevice(mBluetoothAdapter);
    }

    /**
     * 打开蓝牙设置界面
     */
    private void openSetting() {
        // Opens the system Bluetooth settings screen through its action string in a new task; if
        // no activity handles it, the exception is printed and nothing else happens.
        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查设备
     */
    private void checkDevice(BluetoothAdapter mBluetoothAdapter) {
        // A disabled adapter opens settings, an enabled one shows a toast, and a null adapter,
        // which getDefaultAdapter returns when the device has no Bluetooth, shows the
        // not-supported toast.
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                openSetting();
            } else {
                CommonUtils.showToast(PrintTemplateActivity.this, R.string.blue_tooth_opened);
            }
        } else {
            CommonUtils.showToast(PrintTemplateActivity.this, R.string.blue_tooth_no_support);
        }
    }

    /**
     * 检查已经配对的
     */
    private void checkBeenDevice(BluetoothAdapter mBluetoothAdapter) {
        // Keeps bonded devices whose name contains any of three printer name strings from
        // resources, formatted as name, four spaces and address, so the picker callback can cut
        // the address off the end.
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices != null && pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    if (device != null && device.getName() != null) {
                        if ((device.getName().contains(getResources().getString(R.string.printer_type))) ||
                                (device.getName().contains(getResources().getString(R.string.printer_type2))) ||
                                (device.getName().contains(getResources().getString(R.string.printer_type_name)))) {//是打印
                            blueToothDevices.add(device.getName() + "    " + device.getAddress());
                        }
                    }
                }
            }
        }
    }

    /**
     * 按地址连接已配对的打印机
     */
    private void autoConnect(String deviceAddress) {
        // An empty address is rejected with a toast; only a device that is already bonded is
        // connected, and any other bond state is passed over without a message.
        if ("".equals(deviceAddress)) {
            CommonUtils.showToast(PrintTemplateActivity.this, "请先连接蓝牙打印机！");
            return;
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(deviceAddress);
            if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                initPrinter(device);
            }
        }
    }

    /**
     * 初始化打印机并打开连接
     */
    private void initPrinter(BluetoothDevice device) {
        // Creates the SDK printer for the device as type M31, routes its status messages to
        // bHandler, opens the connection and sets the text encoding from the GBK string resource.
        // The outcome arrives later through bHandler, not from this call.
        bPrinter = new BluetoothPrinter(device);
        bPrinter.setCurrentPrintType(PrinterType.M31);
        bPrinter.setHandler(bHandler);
        bPrinter.openConnection();
        bPrinter.setEncoding(getResources().getString(R.string.GBK));
    }

    /**
     * Receives printer status codes from the SDK and keeps isConnected in step with them; the test
     * print reads that flag before printing.
     */
    private final Handler bHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Failure, disconnect and the connecting state all clear isConnected, so a test
                // print is refused until success arrives.
                case 102://连接失败
                    isConnected = false;
                    CommonUtils.showToast(PrintTemplateActivity.this, R.string.blue_tooth_connect_failing);
                    break;
                // Only this code sets isConnected to true.
                case 101://连接成功
                    isConnected = true;
                    CommonUtils.showToast(PrintTemplateActivity.this, R.string.blue_tooth_connect_succeed);
                    break;
                case 100://连接中
                    isConnected = false;
                    CommonUtils.showToast(PrintTemplateActivity.this, R.string.blue_tooth_connecting);
                    break;
                // Reading data only shows a toast and leaves the connection flag unchanged.
                case 105://读取数据
                    CommonUtils.showToast(PrintTemplateActivity.this, R.string.printer_read_data);
                    break;
                case 103://断开连接
                    isConnected = false;
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the printer connection when the activity is destroyed, if one is still open.
        if (bPrinter != null && bPrinter.isConnected()) {
            bPrinter.closeConnection();
        }

    }

    /**
     * Written only by bHandler; it starts false, so the test print is refused until the SDK
     * reports a successful connection.
     */
    private boolean isConnected = false;
}
