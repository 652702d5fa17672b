/*
 * Shows one repair order's services on a tabbed screen and runs either a whole-vehicle inspection
 * or an offer flow, picked by the PassType intent extra. onCreate reads the order number, IDs and
 * check status from the intent and sets which widgets are visible for the mode. It then starts
 * several asynchronous loads: the inspection checklist (inspection mode only), tab setup from
 * parameter B002, the labour-price dictionary when parameter B019 is 0, the order detail, and the
 * repair-type names. The field offerListBean holds the latest order detail. getProjectList
 * refreshes it and, depending on its type argument, then submits an offer or a turn-to-repair
 * request and moves to the next screen. Checklist edits change theWholeCarCheckBeansList through
 * adapter callbacks and are sent by makeSure or submitMakeSureDialog. Most edits first check a
 * pair of menu rights and the iCheckStatus value.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.pickupcar.BillingInfoActivity2;
import project.sirui.newsrapp.carrepairs.pickupcar.ConsumptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.AddTheServiceActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.WorkHourBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter.OfferAndTurnToRepairAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter.TheWholeCarCheckAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.UpListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.theWholeCarCheckBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.GetPublicTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.my.adapter.TabFragmentAdapter;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

//接车 报价及转待修
public class OfferAndTurnToRepair extends BaseActivity implements OfferAndTurnToRepairAdapter.Callback, OnDateSetListener, TheWholeCarCheckAdapter.Callback {


    /**
     * Views injected by ButterKnife.bind in onCreate; none of these fields may be touched before
     * that call, which is why bind runs right after setContentView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addService)
    MoveView addService;
    @BindView(R.id.plan_date_select)
    ImageButton planDateSelect;
    @BindView(R.id.plan_date)
    TextView planDate;
    @BindView(R.id.theRepairOrderNumber)
    TextView theRepairOrderNumber;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.order_price_more)
    ImageButton orderPriceMore;
    /**
     * orderPrice holds the labour-price type name (BaseValue1 or the order's WorkPriceType) and
     * orderPrice2 the matching price; both texts are read back when submitting, refreshing job
     * prices and opening AddTheServiceActivity.
     */
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_price2)
    TextView orderPrice2;
    @BindView(R.id.order_price_layout)
    LinearLayout orderPriceLayout;//工时费widget

    @BindView(R.id.remarkInput)
    EditText remarkInput;
    /**
     * Receives the formatted order total both from getProjectList and from fragments through
     * getCost, whichever reports last.
     */
    @BindView(R.id.totalNumber)
    TextView totalNumber;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.cjBack)
    TextView cjBack;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.recyclerViewName)
    TextView recyclerViewName;
    @BindView(R.id.chooseType)
    TextView chooseType;
    @BindView(R.id.theRepairType)
    RelativeLayout theRepairType;
    @BindView(R.id.tv_insurance_company)
    TextView tv_insurance_company;

    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;
    @BindView(R.id.consumptionOrder)
    LinearLayout consumptionOrder;
    @BindView(R.id.offer)
    TextView offer;
    @BindView(R.id.turnToRepair)
    TextView turnToRepair;
    @BindView(R.id.print_button)
    ImageButton printButton;
    @BindView(R.id.yifuid)
    NestedScrollView yifuid;
    @BindView(R.id.vehicleInspection)
    LinearLayout vehicleInspection;
    @BindView(R.id.finished)
    TextView finished;
    @BindView(R.id.unfinished)
    TextView unfinished;
    /**
     * Expandable checklist: each group is a theWholeCarCheckBean and its children come from
     * getListCarCheckProSub; clicksClose, normalClick and abnormalClick are its adapter callbacks.
     */
    @BindView(R.id.vehicleInspectionList)
    myExpandableListView vehicleInspectionList;

    @BindView(R.id.serviceProject)
    LinearLayout serviceProject;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.checkFinished)
    TextView checkFinished;

    /**
     * Latest order detail from getProjectList; null until the first non-null response, so every
     * navigation path tests it before reading XCustomerID, RepairType or the part list.
     */
    OfferAndTurnToRepairBean offerListBean;
    private OfferAndTurnToRepairAdapter adapter;

    /**
     * Order number from the RepairNo extra; sent with every request made here and shown in
     * theRepairOrderNumber, whose text is what back navigation passes on.
     */
    String repairNo;

    private AlertDialog CustomerAlertDialog;
    private AlertDialog ProjectAlertDialog;
    private AlertDialog partsAlertDialog;
    private AlertDialog otherAlertDialog;
    /**
     * Repair-type popup; a new PopupWindow is assigned each time unfinishedShowPopupWindows runs,
     * and the item click dismisses it through this field.
     */
    private PopupWindow dialogPopupWindow;
    /**
     * Last labour-price dictionary handed to setWorkHour; the two price lists below are rebuilt
     * from it.
     */
    private List<WorkHourBean.DataBean> workHours;
    private boolean isTheLock = true;

    /**
     * Repair-type names shown in the popup, filled by initInformations from getPublicTypeLists.
     */
    private List<CheckBean> checkBeanLists = new ArrayList<>();
    private List<OfferAndTurnToRepairBean.PartListBean> partList = new ArrayList<>();
    private List<GetPublicTypeList.DataBean> getPublicTypeLists = new ArrayList<>();
    /**
     * Formatter used by getDateToString; date2TimeStamp parses with the same yyyy/MM/dd HH:mm:ss
     * pattern, so text made here can be compared there.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Parallel lists: position i of workHourPrices1 is the BaseValue1 name and position i of
     * workHourPrices2 the BaseValue2 price of the same dictionary entry. setWorkHour skips null
     * entries in both at once, so the positions stay aligned for the price picker.
     */
    private List<String> workHourPrices1 = new ArrayList<>();
    private List<String> workHourPrices2 = new ArrayList<>();
    /**
     * Checklist groups from TheWholeVehicleInspection; normalClick and abnormalClick edit the
     * children in place and makeSure reads them back when saving.
     */
    private List<theWholeCarCheckBean> theWholeCarCheckBeansList = new ArrayList<>();

    /**
     * Rows collected for one save request; makeSure and submitMakeSureDialog both fill it and both
     * clear it in the success and error callbacks, so the next save never resends old rows.
     */
    private List<UpListBean.detailBean> UpDataList = new ArrayList<>();
    private TheWholeCarCheckAdapter theWholeCarCheckAdapter;
    /**
     * Shared by CallBackDialog and submitMakeSureDialog; whichever built it last is the one their
     * click handlers dismiss.
     */
    private AlertDialog alertDialog;

    /**
     * Value of parameter B002 as read in getFragment: 0 keeps four tabs, 1 adds the statement tab.
     */
    private int paraValueProvider;
    private String PassType;
    private int repairID;
    /**
     * From the iCheckStatus extra, 0 when absent; a value of 2 blocks save, finish-check,
     * add-service and radio changes in inspection mode.
     */
    private int iCheckStatus;

    TabFragmentAdapter tabFragmentAdapter;

    /**
     * The tab fragments are created once per activity and reused each time getFragment rebuilds
     * the tab list; firstPageFragment and secondFragment are also called directly to reload after
     * a price or repair-type change.
     */
    OfferProjectFragment firstPageFragment = new OfferProjectFragment();

    OfferPartFragment secondFragment = new OfferPartFragment();

    OfferPackageFragment packageFragment = new OfferPackageFragment();

    OfferOtherFragment otherFragment = new OfferOtherFragment();
    /**
     * 陈述
     */
    OfferStatementFragment statementFragment = new OfferStatementFragment();
    /**
     * Tab fragments and titles, kept at matching positions and handed to TabFragmentAdapter;
     * getFragment clears and refills them in place and then calls notifyDataSetChanged.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> titlesList = new ArrayList<>();

    /**
     * Starts true; a successful save from the Save button sets it false, after which leaving the
     * inspection screen goes straight back without the unsaved-changes prompt.
     */
    private boolean isShow = true;
    /**
     * Set true by normalClick and abnormalClick; while it and isShow are true, leaving the
     * inspection screen with check rights opens CallBackDialog instead of navigating.
     */
    private boolean isChange = false;

    /**
     * Starts as an empty VendorBean and is replaced from the order on first load or by the
     * SearchActivity result; its vendorinno is sent with both the offer and the turn-to-repair
     * request.
     */
    private VendorBean insuranceCompany = new VendorBean();
    /**
     * Built by TimeDialog at the start of onCreate, so the date button always has a dialog to
     * show.
     */
    private TimePickerDialog mDialogAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_and_turntorepair);
        ButterKnife.bind(this);

        // Runs before any view work so that onDateSet is already registered as the picker
        // callback.
        TimeDialog();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        Intent intent = getIntent();
        // The int extras default to 0 when the caller did not supply them; a 0 iCheckStatus leaves
        // inspection edits open.
        repairNo = intent.getStringExtra("RepairNo");
        PassType = intent.getStringExtra("PassType");
        theRepairOrderNumber.setText(repairNo);
        repairID = intent.getIntExtra("RepairID", 0);
        iCheckStatus = intent.getIntExtra("iCheckStatus", 0);
        // Hides the default expand arrow; the adapter draws its own state from each group's type
        // flag set in clicksClose.
        if (vehicleInspectionList != null) {
            vehicleInspectionList.setGroupIndicator(null);
        }
        /**
         * 整车检查 界面
         */
        if ("TheWholeVehicleInspection".equals(PassType)) {
            consumptionOrder.setVisibility(View.GONE);
            offer.setVisibility(View.GONE);
            turnToRepair.setVisibility(View.GONE);
            printButton.setVisibility(View.GONE);
            cjname.setText("查车记录");

            vehicleInspection.setVisibility(View.VISIBLE);
            serviceProject.setVisibility(View.VISIBLE);
            checkFinished.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            // Inspection mode: hides the offer actions, shows the checklist with save and
            // finish-check, and loads the checklist for this order.
            ReceptionRequest.getInstance().TheWholeVehicleInspection(OfferAndTurnToRepair.this, tag, repairNo, new ReceptionRequest.CallBackTheWholeList() {
                @Override
                public void response(List<theWholeCarCheckBean> o) {
                    // Cleared before adding so a second response replaces the groups instead of
                    // appending them; a new adapter is then built over the same list.
                    if (theWholeCarCheckBeansList != null && theWholeCarCheckBeansList.size() > 0) {
                        theWholeCarCheckBeansList.clear();
                    }
                    // On a null or empty response the list stays empty, no adapter is set and the
                    // counters keep their layout text.
                    if (o != null && o.size() > 0) {
                        theWholeCarCheckBeansList.addAll(o);
                        theWholeCarCheckAdapter = new TheWholeCarCheckAdapter(OfferAndTurnToRepair.this, theWholeCarCheckBeansList, OfferAndTurnToRepair.this);
                        vehicleInspectionList.setAdapter(theWholeCarCheckAdapter);
                        theWholeCarCheckAdapter.notifyDataSetChanged();

                        // Group 0 exists here because the size was checked above; it opens the
                        // first group on load.
                        vehicleInspectionList.expandGroup(0);
                        // The finished label gets the total child count after a slash and the
                        // unfinished label the sum of the groups' check counts. Example: groups
                        // with 3 and 2 children and check counts 1 and 0 show "/5" and "1".
                        int checkFinished = 0;
                        int checkUnfinished = 0;
                        for (int j = 0; j < theWholeCarCheckBeansList.size(); j++) {
                            checkFinished = checkFinished + theWholeCarCheckAdapter.getChildrenCount(j);
                            checkUnfinished = checkUnfinished + theWholeCarCheckBeansList.get(j).getCheckCount();
                        }
                        finished.setText("/" + checkFinished);
                        unfinished.setText("" + checkUnfinished);
                    }
                }


            });
        } else if ("GoOffer".equals(PassType)) {
            offer.setVisibility(View.VISIBLE);
            turnToRepair.setVisibility(View.VISIBLE);

            consumptionOrder.setVisibility(View.VISIBLE);
            vehicleInspection.setVisibility(View.GONE);
            serviceProject.setVisibility(View.GONE);
            checkFinished.setVisibility(View.GONE);
            save.setVisibility(View.GONE);

            printButton.setVisibility(View.VISIBLE);
        }
        // Starts the asynchronous tab build; the tabs appear only when the B002 parameter answers.
        getFragment();
        // Parameter B019 is parsed as an int: 0 shows the labour-price row and loads the
        // dictionary with type 0, which only fills the labels; any other value hides the row. A
        // null response changes nothing.
        RequestOutPutStorage.getInstance().getParameter(tag, "B019", "0", o -> {
            if (null != o) {
                int i = Integer.parseInt(o.getParaValue());


                if (i == 0) {
                    orderPriceLayout.setVisibility(View.VISIBLE);
                    requestOperatorInfo(0);
                } else {
                    orderPriceLayout.setVisibility(View.GONE);

                }
            }
        });
        // Type 0 is the first load: besides the total it fills the header fields (insurer, repair
        // type, planned date, title, remarks, price).
        getProjectList(0);
        recyclerView.setLayoutManager(layoutManager);
        // Loads the repair-type names for the saleDown popup.
        initInformations();

        // Either right 200802 or 20100102 makes the remark editable; the same pair gates the date,
        // labour-price and repair-type changes in onViewClicked.
        if (RequestDictionaries.getInstance().getMenuRight("200802") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
            remarkInput.setClickable(true);
            remarkInput.setFocusable(true);
            remarkInput.setBackgroundResource(R.drawable.enterprisecode);
        } else {
            remarkInput.setClickable(false);
            remarkInput.setFocusable(false);
            remarkInput.setBackgroundResource(R.color.my_line);
        }
        // Runs after the mode switch above, so the print button's visibility follows these rights
        // in both modes, overriding the earlier setting.
        if (RequestDictionaries.getInstance().getMenuRight("200804") || RequestDictionaries.getInstance().getMenuRight("20100104")) {
            printButton.setVisibility(View.VISIBLE);
        } else {
            printButton.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Type 3 only refreshes offerListBean and the total: it neither refills the header fields
        // like type 0 nor submits like types 1 and 2, so edits typed on this screen survive the
        // return. The tabs are rebuilt after it.
        getProjectList(REQUEST_METHOD_THREE);
        getFragment();
    }

    /**
     * Appends four titles; callers must clear titlesList first, as getFragment does, or titles
     * accumulate on each rebuild.
     */
    private void getTitleData() {

        titlesList.add("项目");
        titlesList.add("零件");
        titlesList.add("套餐");
        titlesList.add("其他");

    }

    /**
     * Unsaved-changes prompt: confirm calls makeSure(1), which on success returns to
     * ReceptionOrderActivity or finishes; cancel and the close icon only dismiss and keep this
     * screen open.
     */
    private void CallBackDialog() {
        alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog.dismiss();
                }).create();
        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
        shehequeren.setOnClickListener(v -> {
            // The save is asynchronous, so the dialog closes at once and navigation happens later
            // in the save callback.
            makeSure(1);
            alertDialog.dismiss();
        });
        titlename.setText("提示");
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("当前查车记录未保存，是否保存？");
        alertDialog.show();
    }

    /**
     * 保存 接口
     */
    private void makeSure(int type) {
        /**
         * 检车完成不能操作
         */
        if (iCheckStatus != 2) {
            // With check rights, every child of every group whose status is not 2 is copied (ID,
            // name, status) into UpDataList and sent in one SaveCarCheckPro call. Example: a group
            // whose children have statuses 2, 0 and 1 adds two rows.
            if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                for (int j = 0; j < theWholeCarCheckBeansList.size(); j++) {
                    for (int i = 0; i < theWholeCarCheckAdapter.getChildrenCount(j); i++) {
                        // normalClick writes status 0 and abnormalClick status 1, so the rows sent
                        // are the children with either value; children with status 2 are left out.
                        if (theWholeCarCheckBeansList.get(j).getListCarCheckProSub().get(i).getCheckStatus() != 2) {
                            UpListBean.detailBean up = new UpListBean.detailBean();
                            up.setCarCheckID(theWholeCarCheckBeansList.get(j).getListCarCheckProSub().get(i).getCarCheckID());
                            up.setCarCheckName(theWholeCarCheckBeansList.get(j).getListCarCheckProSub().get(i).getCarCheckName());
                            up.setCheckStatus(theWholeCarCheckBeansList.get(j).getListCarCheckProSub().get(i).getCheckStatus());
                            UpDataList.add(up);
                        }
                    }
                }
                // Both callbacks clear UpDataList, so a failed save does not leave rows that the
                // next save would send twice.
                ReceptionRequest.getInstance().SaveCarCheckPro(OfferAndTurnToRepair.this, tag, repairNo, UpDataList, new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String o) {
                        UpDataList.clear();
                        Toast.makeText(OfferAndTurnToRepair.this, "保存成功!", Toast.LENGTH_SHORT).show();
                        // Type 0 comes from the Save button and only turns off the leave prompt;
                        // type 1 comes from CallBackDialog and leaves the screen after saving.
                        if (type == 0) {
                            isShow = false;
                        }

                        if (type == 1) {
                            // Without a loaded order there is no XCustomerID to pass, so the
                            // screen just finishes.
                            if (offerListBean != null) {
                                Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                                intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                                intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        UpDataList.clear();
                    }
                });
            } else {
                Toast.makeText(this, "您没有检车权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            showToast("检车完毕不能操作");
        }

    }

    /**
     * Finish-check confirmation: confirm saves the same rows as makeSure and, only after that save
     * succeeds, calls UpdateCheckStatus; navigation follows the second success.
     */
    private void submitMakeSureDialog() {
        alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog.dismiss();
                }).create();
        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
        shehequeren.setOnClickListener(v -> {
            // No rights or status check here; onViewClicked checks both before opening this
            // dialog.
            for (int j = 0; j < theWholeCarCheckBeansList.size(); j++) {
                for (int i = 0; i < theWholeCarCheckAdapter.getChildrenCount(j); i++) {
                    if (theWholeCarCheckBeansList.get(j).getListCarCheckProSub().get(i).getCheckStatus() != 2) {
                        UpListBean.detailBean up = new UpListBean.detailBean();
                        up.setCarCheckID(theWholeCarCheckBeansList.get(j).getListCarCheckProSub().get(i).getCarCheckID());
                        up.setCarCheckName(theWholeCarCheckBeansList.get(j).getListCarCheckProSub().get(i).getCarCheckName());
                        up.setCheckStatus(theWholeCarCheckBeansList.get(j).getListCarCheckProSub().get(i).getCheckStatus());
                        UpDataList.add(up);
                    }
                }
            }
            ReceptionRequest.getInstance().SaveCarCheckPro(OfferAndTurnToRepair.this, tag, repairNo, UpDataList, new ReceptionRequest.CallBackCloseVerifyReceipt() {
                @Override
                public void response(String o) {
                    UpDataList.clear();
                    // Chained inside the save callback so the check status is changed only when
                    // the rows were saved.
                    ReceptionRequest.getInstance().UpdateCheckStatus(OfferAndTurnToRepair.this, tag, repairNo, new ReceptionRequest.CallBackCloseVerifyReceipt() {
                        @Override
                        public void response(String o) {
                            Toast.makeText(OfferAndTurnToRepair.this, "检查完毕!", Toast.LENGTH_SHORT).show();
                            if (offerListBean != null) {
                                Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                                intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                                intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }

                        }

                        // A failed status update leaves the screen open with the rows already
                        // saved.
                        @Override
                        public void onError() {

                        }
                    });

                }

                @Override
                public void onError() {
                    UpDataList.clear();
                }
            });
            // Runs right after the requests start, not after they answer, so the dialog closes at
            // once.
            alertDialog.dismiss();
        });
        titlename.setText("提示");
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要检查完毕，一旦完毕后无法修改");
        alertDialog.show();
    }

    /**
     * Rebuilds the tabs in two steps: first the lists are emptied and the pager gets a new adapter
     * over them, then the B002 parameter callback refills the lists. Until that callback runs the
     * pager shows no tabs.
     */
    private void getFragment() {
        if (titlesList != null && titlesList.size() > 0) {
            titlesList.clear();
        }
        if (listFragment != null && listFragment.size() > 0) {
            listFragment.clear();
        }
        if (viewpager != null) {
            // Clears the pager's current child views before the new adapter is attached.
            viewpager.removeAllViews();
            tabFragmentAdapter = new TabFragmentAdapter(listFragment, titlesList, getSupportFragmentManager(), this);
            viewpager.setAdapter(tabFragmentAdapter);
            tabFragmentAdapter.notifyDataSetChanged();
        }
        // The four base fragments are always added; B002 value 1 appends the statement fragment
        // and title. Any value other than 0 or 1 fills the lists but does not reattach the adapter
        // or set up the tab layout.
        RequestOutPutStorage.getInstance().getParameter(tag, "B002", "0", o -> {
            paraValueProvider = Integer.parseInt(o.getParaValue());
            getTitleData();
            listFragment.add(firstPageFragment);
            listFragment.add(secondFragment);
            listFragment.add(packageFragment);
            listFragment.add(otherFragment);
            switch (paraValueProvider) {
                case 0:
                    viewpager.setAdapter(tabFragmentAdapter);
                    tabLayout.setupWithViewPager(viewpager);
                    break;
                case 1:
                    titlesList.add("陈述");
                    listFragment.add(statementFragment);
                    viewpager.setAdapter(tabFragmentAdapter);
                    tabLayout.setupWithViewPager(viewpager);
                    break;
            }

            // Called for every B002 value so the adapter picks up the refilled lists.
            tabFragmentAdapter.notifyDataSetChanged();
        });

    }


    /**
     * 项目变化，fragment获取的总金额
     *
     * @param sumCost
     */
    public void getCost(Double sumCost) {

        // A null sum leaves the shown total unchanged; otherwise the value is shown with a ￥
        // prefix through keepTwoDecimal2.
        if (sumCost != null) {
            totalNumber.setText("￥" + CommonUtils.keepTwoDecimal2(sumCost));
        }

    }

    /**
     * These getters return what onCreate read from the intent, so they give null or 0 when the
     * extras were absent.
     */
    public String getRepairNo() {
        return repairNo;
    }

    public String getPassType() {
        return PassType;
    }

    public int getiCheckStatus() {
        return iCheckStatus;
    }

    public int getRepairID() {
        return repairID;
    }

    /**
     * Builds a one-element JSON array (Type baseinfon, sParaNo "1", Time 0, plus ZTName and CorpID
     * from shared preferences), encrypts it with AesActivity.encrypt and sends it to GetDicts. The
     * first WorkHourBean of the response goes to setWorkHour with the same type, so type 1 also
     * opens AddTheServiceActivity.
     */
    public void requestOperatorInfo(int type) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject workhour = new JsonObject();
        workhour.addProperty("Type", "baseinfon");
        workhour.addProperty("sParaNo", "1");
        workhour.addProperty("Time", 0);
        workhour.addProperty("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
        workhour.addProperty("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
        list.add(workhour);
        String strJson = AesActivity.encrypt(new Gson().toJson(list));
        RequestUtils.requestGet(tag, "GetDicts", strJson, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                List<WorkHourBean> workHourBeanList = new Gson().fromJson(response, new TypeToken<ArrayList<WorkHourBean>>() {
                }.getType());
                // An empty or null response list skips setWorkHour, so the labels and price lists
                // stay as they were.
                if (workHourBeanList != null && workHourBeanList.size() > 0) {
                    WorkHourBean workHourList = workHourBeanList.get(0);
                    if (workHourList != null) {
                        setWorkHour(workHourList.getData(), type);
                    }
                }

            }

        });
    }

    /**
     * An empty or null dictionary leaves the labels and the picker lists untouched.
     */
    private void setWorkHour(List<WorkHourBean.DataBean> data, int type) {
        workHours = data;
        if (workHours != null && workHours.size() > 0) {
            workHourPrices1.clear();
            workHourPrices2.clear();
            for (int i = 0; i < data.size(); i++) {
                WorkHourBean.DataBean dataBean = data.get(i);
                if (dataBean != null) {
                    String basevalue1 = dataBean.getBaseValue1();
                    String basevalue2 = dataBean.getBaseValue2();
                    workHourPrices1.add(basevalue1);
                    workHourPrices2.add(basevalue2);
                }
            }
            // Label choice: once the order is loaded, a non-empty WorkPriceType keeps the order's
            // own type and price and an empty one takes the first dictionary entry; before the
            // order loads, the first entry is used. getProjectList(0) applies the same rule, so
            // the result does not depend on which response arrives first.
            if (offerListBean != null) {
                if ("".equals(offerListBean.getWorkPriceType())) {
                    orderPrice.setText(data.get(0).getBaseValue1());
                    orderPrice2.setText(data.get(0).getBaseValue2());
                } else {
                    orderPrice.setText(offerListBean.getWorkPriceType());
                    orderPrice2.setText("" + offerListBean.getWorkPrice());
                }
            } else {
                orderPrice.setText(data.get(0).getBaseValue1());
                orderPrice2.setText(data.get(0).getBaseValue2());
            }

            // Type 1 means the dictionary was loaded because add-service was tapped while both
            // price fields were empty. Now that orderPrice2 holds a price, the screen continues to
            // AddTheServiceActivity with the same RepairType extra as the direct path in
            // onViewClicked (PartsFragment needs it).
            if (type == 1) {
                if (offerListBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(OfferAndTurnToRepair.this, AddTheServiceActivity.class);
                    intent.putExtra("RepairNo", repairNo);
                    intent.putExtra("RepairID", repairID);
                    intent.putExtra("VIPCardNo", offerListBean.getVIPCardNo());
                    intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                    intent.putExtra("WorkHourPrice", orderPrice2.getText().toString());
                    intent.putExtra("CorpID", offerListBean.getCorpID());
                    intent.putExtra("PassType", PassType);
                    intent.putExtra("RepairType", offerListBean.getRepairType());
                    // partList is cleared and refilled with fresh beans holding only PartNo,
                    // Brand, Factory and PartInno, so repeated taps never append duplicates; the
                    // extra is added only when the order has parts.
                    if (offerListBean.getPartList() != null && offerListBean.getPartList().size() > 0) {
                        if (partList != null && partList.size() > 0) {
                            partList.clear();
                        }
                        for (int i = 0; i < offerListBean.getPartList().size(); i++) {
                            OfferAndTurnToRepairBean.PartListBean partListBean = new OfferAndTurnToRepairBean.PartListBean();
                            partListBean.setPartNo(offerListBean.getPartList().get(i).getPartNo());
                            partListBean.setBrand(offerListBean.getPartList().get(i).getBrand());
                            partListBean.setFactory(offerListBean.getPartList().get(i).getFactory());
                            partListBean.setPartInno(offerListBean.getPartList().get(i).getPartInno());
                            partList.add(partListBean);
                        }
                        // The cast picks the Serializable putExtra overload; partList is an
                        // ArrayList, which implements Serializable.
                        intent.putExtra("PartList", (Serializable) partList);
                    }
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    private void initInformations() {
        // Requests type list 38 and copies the names of the first result's data into
        // checkBeanLists for the repair-type popup.
        ReceptionRequest.getInstance().publicGetTypeList(tag, 38, new ReceptionRequest.CallBackGetPublicTypelist() {
            @Override
            public void response(List<GetPublicTypeList> o) {
                if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                    getPublicTypeLists.clear();
                }
                getPublicTypeLists.addAll(o.get(0).getData());
                for (int i = 0; i < getPublicTypeLists.size(); i++) {
                    CheckBean checkBean = new CheckBean();
                    checkBean.setName(getPublicTypeLists.get(i).getName());
                    checkBeanLists.add(checkBean);

                }
            }

        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 将时间戳转化为String
     * @param milSecond
     */
    public String getDateToString(long milSecond) {
        // Formats epoch milliseconds in the device's default time zone with sf; onDateSet is the
        // only caller.
        Date date = new Date(milSecond);
        return sf.format(date);
    }

    private void unfinishedShowPopupWindows() {
        View view = getLayoutInflater().inflate(R.layout.popup_window2, null);
        // 创建PopupWindow
        dialogPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Shown below the repair-type row; with a background drawable set and focus enabled, a
        // touch outside dismisses it.
        dialogPopupWindow.showAsDropDown(theRepairType, 0, 0, Gravity.START);

        ColorDrawable dw = new ColorDrawable();
        dialogPopupWindow.setBackgroundDrawable(dw);
        dialogPopupWindow.setFocusable(true);
        // On API 24 and above the popup is also placed with showAtLocation at the inflated view's
        // screen position plus its height; below 24 it is shown as a drop-down of that view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            dialogPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0], location[1] + view.getHeight());
            dialogPopupWindow.update();
        } else {
            if (dialogPopupWindow != null) {
                dialogPopupWindow.showAsDropDown(view, 0, 0);//相对于v控件的位置（正下左边）
                dialogPopupWindow.update();
            }
        }
        ListView listView = view.findViewById(R.id.lv_list);
        listView.setAdapter(new UnfinishedAdapter(checkBeanLists, this));
        // A pick sets the label, closes the popup and sends the new type for this order. On
        // success the detail is refreshed with type 3 and the project and part fragments reload,
        // so they match the new repair type.
        listView.setOnItemClickListener((adapterView, view1, i, l) -> {
            chooseType.setText(checkBeanLists.get(i).getName());
            dialogPopupWindow.dismiss();
            ReceptionRequest.getInstance().ConsumptionAddServiceChangeRepairType(tag, chooseType.getText().toString(), repairNo, new ReceptionRequest.CallBackCloseVerifyReceipt() {
                @Override
                public void response(String o) {

                    getProjectList(REQUEST_METHOD_THREE);
                    firstPageFragment.getProjectList();
                    secondFragment.getProjectList();

                }

                @Override
                public void onError() {
                }
            });
        });
    }

    @OnClick({R.id.plan_date_select, R.id.order_price_more, R.id.cjBack, R.id.saleDown,
            R.id.offer, R.id.print_button, R.id.turnToRepair, R.id.addService, R.id.save, R.id.checkFinished
            , R.id.tv_insurance_company})
    public void onViewClicked(View view) {

        // One handler for all bound buttons; most branches check a pair of menu rights first and
        // show a toast when neither is held.
        switch (view.getId()) {
            case R.id.plan_date_select:
                if (RequestDictionaries.getInstance().getMenuRight("200802") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                    mDialogAll.show(getSupportFragmentManager(), "all");
                } else {
                    Toast.makeText(this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.order_price_more:
                if (RequestDictionaries.getInstance().getMenuRight("200802") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                    // The picker lists the BaseValue1 names. Choosing index i sets orderPrice from
                    // workHourPrices1[i] and orderPrice2 from workHourPrices2[i]; then, when
                    // parameter B003 is 1 and the order has jobs, refrePrice pushes the new price
                    // to the jobs. If the dictionary was never loaded the lists are empty and the
                    // picker shows nothing.
                    String[] data_str = workHourPrices1.toArray(new String[workHourPrices1.size()]);
                    BottomPopView.getInstance().bottomPopupWindow(OfferAndTurnToRepair.this, data_str, orderPriceMore, (adapterView, view1, i, l, pw) -> {
                        orderPrice.setText(data_str[i]);
                        orderPrice2.setText(workHourPrices2.get(i));
                        if (pw != null) {
                            pw.dismiss();
                        }
                        /**
                         * 如果工时费修改，则去改变下面的项目的工时价格
                         */
                        RequestOutPutStorage.getInstance().getParameter("", "B003", "0", o -> {
                            if (Integer.parseInt(o.getParaValue()) == 1) {
                                if (offerListBean != null && offerListBean.getJobList().size() > 0) {
                                    refrePrice();
                                }
                            }
                        });
                    });

                } else {
                    Toast.makeText(this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.turnToRepair:
                // The detail is reloaded first so the empty-service and date checks in
                // getProjectList use current server data.
                getProjectList(REQUEST_METHOD_TWO);

                break;
            case R.id.print_button://打印
                // Needs a non-empty order number and a visible button; the order's LogNo goes into
                // the company-name field, or an empty string before the detail has loaded.
                if (repairNo != null && printButton.isShown() && !"".equals(repairNo)) {
                    Intent intent = new Intent(this, PrintRepairActivity.class);
                    PrintJumpBean printJumpBean = new PrintJumpBean();
                    printJumpBean.setType("MaintenanceEntrust");
                    printJumpBean.setPurchaseNo(repairNo);
                    printJumpBean.setCompanyName(offerListBean != null ? offerListBean.getLogNo() : "");
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                } else {
                    showToast("单号为空");
                }
                break;
            case R.id.offer:
                // Type 1 reloads the detail and then submits the offer in getProjectList.
                getProjectList(REQUEST_METHOD_ONE);
                break;

            case R.id.addService:
                if ("TheWholeVehicleInspection".equals(PassType)) {
                    /**
                     * 检车完毕不能操作
                     */
                    if (iCheckStatus != 2) {
                        if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                            // Taps are ignored while addService reports isDrag(), so moving the
                            // floating button does not open the add-service screen.
                            if (!addService.isDrag()) {
                                // With the price row visible and both labels empty, the dictionary
                                // is fetched with type 1 and setWorkHour opens
                                // AddTheServiceActivity once a price is filled. Otherwise it opens
                                // directly, passing orderPrice2's text, which is empty when the
                                // row is hidden.
                                if (orderPriceLayout.isShown() && orderPrice.getText().toString().equals("") && orderPrice2.getText().toString().equals("")) {

                                    requestOperatorInfo(1);

                                } else {
                                    // Same extras as the deferred path in setWorkHour, so both
                                    // routes give AddTheServiceActivity identical input.
                                    if (offerListBean != null) {
                                        Intent intent = new Intent();
                                        intent.setClass(OfferAndTurnToRepair.this, AddTheServiceActivity.class);
                                        intent.putExtra("RepairNo", repairNo);
                                        intent.putExtra("RepairID", repairID);
                                        intent.putExtra("RepairType", offerListBean.getRepairType());
                                        intent.putExtra("VIPCardNo", offerListBean.getVIPCardNo());
                                        intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                                        intent.putExtra("WorkHourPrice", orderPrice2.getText().toString());
                                        intent.putExtra("CorpID", offerListBean.getCorpID());
                                        intent.putExtra("PassType", PassType);
                                        if (offerListBean.getPartList() != null && offerListBean.getPartList().size() > 0) {
                                            if (partList != null && partList.size() > 0) {
                                                partList.clear();
                                            }
                                            for (int i = 0; i < offerListBean.getPartList().size(); i++) {
                                                OfferAndTurnToRepairBean.PartListBean partListBean = new OfferAndTurnToRepairBean.PartListBean();
                                                partListBean.setPartNo(offerListBean.getPartList().get(i).getPartNo());
                                                partListBean.setBrand(offerListBean.getPartList().get(i).getBrand());
                                                partListBean.setFactory(offerListBean.getPartList().get(i).getFactory());
                                                partListBean.setPartInno(offerListBean.getPartList().get(i).getPartInno());
                                                partList.add(partListBean);
                                            }
                                            intent.putExtra("PartList", (Serializable) partList);
                                        }
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(this, "您没有检车权限", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showToast("检车完毕不能操作");
                    }
                } else if ("GoOffer".equals(PassType)) {
                    // The offer mode follows the same steps as inspection mode but without the
                    // check-status and check-rights gates.
                    if (!addService.isDrag()) {
                        if (orderPriceLayout.isShown() && orderPrice.getText().toString().equals("") && orderPrice2.getText().toString().equals("")) {

                            requestOperatorInfo(1);

                        } else {
                            if (offerListBean != null) {
                                Intent intent = new Intent();
                                intent.setClass(OfferAndTurnToRepair.this, AddTheServiceActivity.class);
                                intent.putExtra("RepairNo", repairNo);
                                intent.putExtra("RepairID", repairID);
                                intent.putExtra("RepairType", offerListBean.getRepairType());
                                intent.putExtra("VIPCardNo", offerListBean.getVIPCardNo());
                                intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                                intent.putExtra("WorkHourPrice", orderPrice2.getText().toString());
                                intent.putExtra("CorpID", offerListBean.getCorpID());
                                intent.putExtra("PassType", PassType);

                                if (offerListBean.getPartList() != null && offerListBean.getPartList().size() > 0) {
                                    if (partList != null && partList.size() > 0) {
                                        partList.clear();
                                    }
                                    for (int i = 0; i < offerListBean.getPartList().size(); i++) {
                                        OfferAndTurnToRepairBean.PartListBean partListBean = new OfferAndTurnToRepairBean.PartListBean();
                                        partListBean.setPartNo(offerListBean.getPartList().get(i).getPartNo());
                                        partListBean.setBrand(offerListBean.getPartList().get(i).getBrand());
                                        partListBean.setFactory(offerListBean.getPartList().get(i).getFactory());
                                        partListBean.setPartInno(offerListBean.getPartList().get(i).getPartInno());
                                        partList.add(partListBean);
                                    }
                                    intent.putExtra("PartList", (Serializable) partList);
                                }
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }

                break;
            case R.id.saleDown:
                if (RequestDictionaries.getInstance().getMenuRight("200802") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                    // Opens the repair-type popup anchored under theRepairType.
                    unfinishedShowPopupWindows();
                } else {
                    Toast.makeText(this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.cjBack:
                // Back button on screen; it follows the same decision tree as onBackPressed. The
                // unsaved-changes prompt appears only in inspection mode when the status is not 2,
                // isShow and isChange are true and check rights are held. Every other path opens
                // ReceptionOrderActivity when the order is loaded, else finishes.
                if ("TheWholeVehicleInspection".equals(PassType)) {
                    if (iCheckStatus != 2) {
                        if (isShow) {
                            if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                                if (isChange) {
                                    CallBackDialog();
                                } else {
                                    if (offerListBean != null) {
                                        Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                                        intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                                        intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            } else {
                                /**
                                 * 无权限
                                 */
                                if (offerListBean != null) {
                                    Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                                    intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                                    intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                                    startActivity(intent);
                                    finish();
                                } else {
                                    finish();
                                }
                            }

                        } else {
                            if (offerListBean != null) {
                                Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                                intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                                intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        }
                    } else {
                        if (offerListBean != null) {
                            Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                            intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                            intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                } else if ("GoOffer".equals(PassType)) {
                    if (offerListBean != null) {
                        Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                        intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                        intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // Unlike onBackPressed, an unknown PassType still closes the screen here.
                    finish();
                }


                break;
            case R.id.save:
                /**
                 * 保存
                 */
                makeSure(0);
                break;
            case R.id.checkFinished:
                /**
                 * 检查完毕
                 */
                if (iCheckStatus != 2) {
                    if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                        submitMakeSureDialog();
                    } else {
                        Toast.makeText(this, "您没有检车权限", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToast("检车完毕不能操作");
                }
                break;
            case R.id.tv_insurance_company:
                //选择保险公司
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", "insurance_company");
                startActivityForResult(intent, Constants.RequestCode.INSURANCE_COMPANY);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新价格
     */
    private void refrePrice() {
        // Sends the current price type and price for this order; on success only the project
        // fragment reloads its prices, and errors are ignored.
        ReceptionRequest.getInstance().UpdataJobWorkPrice(OfferAndTurnToRepair.this, tag, repairNo, orderPrice.getText().toString(), orderPrice2.getText().toString(),
                new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String o) {
                        firstPageFragment.getPrice();

                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Parses text in the yyyy/MM/dd HH:mm:ss pattern and returns epoch seconds, not milliseconds.
     * Any parse failure, including null text, prints the stack trace and returns 0.
     */
    private long date2TimeStamp(String date_str) {
        long timestamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date d = sdf.parse(date_str);
            timestamp = d.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only through the finish calls below; a
        // PassType other than the two modes does nothing on back.
        if ("TheWholeVehicleInspection".equals(PassType)) {
            if (iCheckStatus != 2) {
                // isShow false means a Save-button save already succeeded, so no prompt is shown.
                if (isShow) {
                    if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                        if (isChange) {
                            CallBackDialog();
                        } else {
                            if (offerListBean != null) {
                                Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                                intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                                intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        }

                    } else {
                        /**
                         * 无权限 保存不能保存
                         */
                        if (offerListBean != null) {
                            Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                            intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                            intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                } else {
                    if (offerListBean != null) {
                        Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                        intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                        intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            } else {
                if (offerListBean != null) {
                    Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                    intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                    intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }

        } else if ("GoOffer".equals(PassType)) {
            if (offerListBean != null) {
                Intent intent = new Intent(OfferAndTurnToRepair.this, ReceptionOrderActivity.class);
                intent.putExtra("RepairNo", theRepairOrderNumber.getText().toString());
                intent.putExtra("XCustomerID", offerListBean.getXCustomerID());
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }


    }

    /**
     * Modes for getProjectList: 1 submits an offer, 2 turns the order to repair, 3 only refreshes;
     * the first load passes a literal 0.
     */
    private static final int REQUEST_METHOD_ONE = 1;

    private static final int REQUEST_METHOD_TWO = 2;
    private static final int REQUEST_METHOD_THREE = 3;

    /**
     * Loads the order detail. A non-null result replaces offerListBean and the total; type 0 also
     * fills the header fields and types 1 and 2 validate and submit. A null result changes
     * nothing.
     */
    final void getProjectList(int type) {

        ReceptionRequest.getInstance().ConsumptionAddServiceList(this, tag, repairID, repairNo, false, new ReceptionRequest.CallBackOfferAndTurnToRepair() {
            @Override
            public void response(OfferAndTurnToRepairBean o) {
                if (o != null) {
                    offerListBean = o;
                    totalNumber.setText("￥" + CommonUtils.keepTwoDecimal2(offerListBean.getSumCost()));
                    // 首次加载时填充界面信息
                    if (type == 0) {
                        // The insurer from the order seeds insuranceCompany, so a submit without a
                        // new pick resends the order's own vendor number.
                        insuranceCompany.setNameC(o.getInsurer());
                        insuranceCompany.setVendorinno(o.getInsureVendorInNo());
                        tv_insurance_company.setText(o.getInsurer());

                        if (offerListBean.getRepairType() != null) {
                            chooseType.setText(offerListBean.getRepairType());
                        }
                        if (offerListBean.getPreDeliveryDate() != null) {
                            planDate.setText(CommonUtils.getDate(offerListBean.getPreDeliveryDate()));
                        }
                        if ("TheWholeVehicleInspection".equals(PassType)) {
                            cjname.setText("查车记录");
                        } else if ("GoOffer".equals(PassType)) {
                            if (offerListBean.getLogNo() != null) {
                                cjname.setText(offerListBean.getLogNo() + "报价中");
                            }
                        }
                        remarkInput.setText(offerListBean.getReceiveRemarks());
                        // The order's price type overrides the labels only when non-empty;
                        // otherwise the dictionary default set by setWorkHour stays.
                        if (offerListBean != null && !"".equals(offerListBean.getWorkPriceType())) {
                            orderPrice.setText(offerListBean.getWorkPriceType());
                            orderPrice2.setText("" + offerListBean.getWorkPrice());
                        }
                    }

                    /**
                     * 结算明细
                     */
                    if (type == REQUEST_METHOD_ONE) {
                        // All five lists empty means no service was added, so nothing is
                        // submitted. Example: no jobs, parts, groups or other items but one
                        // statement passes this check.
                        if (offerListBean != null && offerListBean.getJobList().size() == 0 && offerListBean.getPartList().size() == 0 && offerListBean.getGroupList().size() == 0
                                && offerListBean.getBalanceOtherList().size() == 0 && offerListBean.getStatementList().size() == 0) {
                            Toast.makeText(OfferAndTurnToRepair.this, "服务未添加，请检查!", Toast.LENGTH_SHORT).show();
                        } else {
                            // Both texts go through date2TimeStamp, and the planned time must be
                            // strictly later. An unparsable planned date gives 0, which is never
                            // greater, so the toast appears instead of the request.
                            if (date2TimeStamp(planDate.getText().toString()) > (date2TimeStamp(offerListBean.getReceiveDate()))) {
                                // On success the billing screen receives the values as typed on
                                // this screen, and this screen finishes.
                                ReceptionRequest.getInstance().ConsumptionAddServiceOffer(tag, repairNo, orderPrice.getText().toString(), orderPrice2.getText().toString(), planDate.getText().toString(), remarkInput.getText().toString(),
                                        true, insuranceCompany.getVendorinno(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                            @Override
                                            public void response(String o) {
                                                Intent intent = new Intent();
                                                intent.setClass(OfferAndTurnToRepair.this, BillingInfoActivity2.class);
                                                intent.putExtra("RepairNo", repairNo);
                                                intent.putExtra("RepairID", repairID);
                                                intent.putExtra("ReceiveRemarks", remarkInput.getText().toString());
                                                intent.putExtra("WorkPriceType", orderPrice.getText().toString());
                                                intent.putExtra("WorkPrice", orderPrice2.getText().toString());
                                                intent.putExtra("PreDeliveryDate", planDate.getText().toString());
                                                intent.putExtra("PassType", PassType);
                                                intent.putExtra("InsureVendorInNo", insuranceCompany.getVendorinno());
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });
                            } else {
                                Toast.makeText(OfferAndTurnToRepair.this, "预计完工时间必须大于接待时间", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    /**
                     * 转待修
                     */
                    if (type == REQUEST_METHOD_TWO) {
                        if (offerListBean != null && offerListBean.getJobList().size() == 0 && offerListBean.getPartList().size() == 0 && offerListBean.getGroupList().size() == 0
                                && offerListBean.getBalanceOtherList().size() == 0 && offerListBean.getStatementList().size() == 0) {
                            Toast.makeText(OfferAndTurnToRepair.this, "服务未添加，请检查!", Toast.LENGTH_SHORT).show();
                        } else {
                            // Same date rule as the offer path; the turn-to-repair request carries
                            // no extra boolean flag.
                            if (date2TimeStamp(planDate.getText().toString()) > (date2TimeStamp(offerListBean.getReceiveDate()))) {
                                ReceptionRequest.getInstance().ConsumptionAddServiceTurnToRepair(tag, repairNo, orderPrice.getText().toString(), orderPrice2.getText().toString(), planDate.getText().toString(), remarkInput.getText().toString(),
                                        insuranceCompany.getVendorinno(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                            @Override
                                            public void response(String o) {
                                                // ConsumptionOrderActivity gets the form values but,
                                                // unlike the billing screen, not PassType or
                                                // InsureVendorInNo.
                                                Intent intent = new Intent();
                                                intent.setClass(OfferAndTurnToRepair.this, ConsumptionOrderActivity.class);
                                                intent.putExtra("RepairNo", repairNo);
                                                intent.putExtra("RepairID", repairID);
                                                intent.putExtra("ReceiveRemarks", remarkInput.getText().toString());
                                                intent.putExtra("WorkPriceType", orderPrice.getText().toString());
                                                intent.putExtra("WorkPrice", orderPrice2.getText().toString());
                                                intent.putExtra("PreDeliveryDate", planDate.getText().toString());
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onError() {

                                            }
                                        });
                            } else {
                                Toast.makeText(OfferAndTurnToRepair.this, "预计完工时间必须大于接待时间", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }

            }

        });
    }

    /**
     * Required by OfferAndTurnToRepairAdapter.Callback; only the group callbacks do anything, and
     * they just show a toast.
     */
    @Override
    public void Itemclick(int position) {

    }

    @Override
    public void ProjectitemClick(int position) {

    }

    @Override
    public void PartitemClick(int position) {

    }

    @Override
    public void OtherItemClick(int position) {

    }

    @Override
    public void StatementItemClick(int position) {

    }

    @Override
    public void ProjectDeleteClick(int position) {

    }

    @Override
    public void GroupItemClick(int position) {
        Toast.makeText(this, "点击了套餐item", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void PartDeleteClick(int position) {

    }

    @Override
    public void GroupDeleteClick(int position) {
        Toast.makeText(this, "点击了套餐删除item", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OtherDeleteClick(int position) {

    }

    @Override
    public void StatementDeleteClick(int position) {

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked time is formatted with sf and then passed through CommonUtils.getDate, the
        // helper also used for PreDeliveryDate. The label is later parsed by date2TimeStamp, so
        // text outside the yyyy/MM/dd HH:mm:ss form compares as 0 there.
        String text = getDateToString(millseconds);
        planDate.setText(CommonUtils.getDate(text));
    }

    private void TimeDialog() {

        // The range is 100 years of 365 days each way: 100*365*24*60*60*1000 = 3,153,600,000,000
        // ms. That is larger than any int, so the math is done in long.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - (long) 100 * 365 * 24 * 60 * 60 * 1000L)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 100 * 365 * 24 * 60 * 60 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.ALL)
                .setWheelItemTextSize(16)
                .build();
    }

    //点击展开整车检查列表
    @Override
    public void clicksClose(int i) {
        // Accordion behaviour: tapping an open group closes it, and tapping a closed group opens
        // it and closes all others. Each group's type flag is set to match, for the adapter to
        // draw. Example: groups 0, 1 and 2 with 0 open; tapping 2 leaves flags false, false, true.
        theWholeCarCheckBeansList.get(i).setType(true);
        if (vehicleInspectionList.isGroupExpanded(i)) {
            vehicleInspectionList.collapseGroup(i);
            theWholeCarCheckBeansList.get(i).setType(false);
        } else {
            vehicleInspectionList.expandGroup(i);
            for (int j = 0; j < theWholeCarCheckBeansList.size(); j++) {
                if (i != j) {
                    vehicleInspectionList.collapseGroup(j);
                    theWholeCarCheckBeansList.get(j).setType(false);
                }
            }
        }
        theWholeCarCheckAdapter.notifyDataSetChanged();

    }

    @Override
    public void normalClick(RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2, int groupPosition, int childPosition) {
        /**
         * 检车完毕不能操作
         */
        if (iCheckStatus != 2) {
            // Marks the child normal (status 0) and sets its check count to 1. The group's count
            // is then the sum of its children's counts and the totals are recalculated as in
            // onCreate. Example: children with counts 1, 0 and 1 give the group 2.
            if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                isChange = true;
                radioGroup.setEnabled(true);
                radioGroup.setClickable(true);
                radioGroup.setFocusable(true);
                radioButton.setEnabled(true);
                radioButton.setFocusable(true);

                radioButton.setButtonDrawable(R.drawable.check_selected);
                radioButton2.setButtonDrawable(R.drawable.uncheck);
                if (theWholeCarCheckBeansList != null && theWholeCarCheckBeansList.size() > 0) {
                    theWholeCarCheckBeansList.get(groupPosition).getListCarCheckProSub().get(childPosition).setCheckStatus(0);
                    // The count is set to 1, not added, so marking the same child again does not
                    // raise the totals.
                    theWholeCarCheckBeansList.get(groupPosition).getListCarCheckProSub().get(childPosition).setCheckCount(1);
                    int count = 0;
                    for (int j = 0; j < theWholeCarCheckBeansList.get(groupPosition).getListCarCheckProSub().size(); j++) {
                        count = count + theWholeCarCheckBeansList.get(groupPosition).getListCarCheckProSub().get(j).getCheckCount();
                    }
                    theWholeCarCheckBeansList.get(groupPosition).setCheckCount(count);
                    theWholeCarCheckAdapter.notifyDataSetChanged();

                    int checkFinished = 0;
                    int checkUnfinished = 0;
                    for (int j = 0; j < theWholeCarCheckBeansList.size(); j++) {
                        checkFinished = checkFinished + theWholeCarCheckAdapter.getChildrenCount(j);
                        checkUnfinished = checkUnfinished + theWholeCarCheckBeansList.get(j).getCheckCount();
                    }
                    finished.setText("/" + checkFinished);
                    unfinished.setText("" + checkUnfinished);

                }
            } else {
                Toast.makeText(this, "您没有检车权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            // With status 2 the radio group and button are disabled, so later taps cannot change
            // the child.
            radioGroup.setEnabled(false);
            radioGroup.setClickable(false);
            radioGroup.setFocusable(false);
            radioButton.setEnabled(false);
            radioButton.setFocusable(false);
            showToast("检车完毕不能操作");
        }
    }

    @Override
    public void abnormalClick(RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2, int groupPosition, int childPosition) {
        /**
         * 检车完毕不能操作
         */
        if (iCheckStatus != 2) {
            // Same as normalClick except the child gets status 1; the counts and totals are
            // recalculated the same way.
            if (RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181")) {
                isChange = true;
                radioGroup.setEnabled(true);
                radioGroup.setClickable(true);
                radioGroup.setFocusable(true);
                radioButton.setEnabled(true);
                radioButton.setFocusable(true);
                radioButton.setButtonDrawable(R.drawable.check_selected);
                radioButton2.setButtonDrawable(R.drawable.uncheck);
                if (theWholeCarCheckBeansList != null && theWholeCarCheckBeansList.size() > 0) {
                    theWholeCarCheckBeansList.get(groupPosition).getListCarCheckProSub().get(childPosition).setCheckStatus(1);
                    theWholeCarCheckBeansList.get(groupPosition).getListCarCheckProSub().get(childPosition).setCheckCount(1);
                    int count = 0;
                    for (int j = 0; j < theWholeCarCheckBeansList.get(groupPosition).getListCarCheckProSub().size(); j++) {
                        count = count + theWholeCarCheckBeansList.get(groupPosition).getListCarCheckProSub().get(j).getCheckCount();
                    }
                    theWholeCarCheckBeansList.get(groupPosition).setCheckCount(count);
                    theWholeCarCheckAdapter.notifyDataSetChanged();
                    int checkFinished = 0;
                    int checkUnfinished = 0;
                    for (int j = 0; j < theWholeCarCheckBeansList.size(); j++) {
                        checkFinished = checkFinished + theWholeCarCheckAdapter.getChildrenCount(j);
                        checkUnfinished = checkUnfinished + theWholeCarCheckBeansList.get(j).getCheckCount();
                    }
                    finished.setText("/" + checkFinished);
                    unfinished.setText("" + checkUnfinished);
                }
            } else {
                Toast.makeText(this, "您没有检车权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            radioGroup.setEnabled(false);
            radioGroup.setClickable(false);
            radioGroup.setFocusable(false);
            radioButton.setEnabled(false);
            radioButton.setFocusable(false);
            showToast("检车完毕不能操作");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the insurance request code is used; the returned VendorBean
        // replaces insuranceCompany, so its vendorinno is what later submits send.
        if (resultCode == RESULT_OK && requestCode == Constants.RequestCode.INSURANCE_COMPANY) {
            insuranceCompany = data.getParcelableExtra("intent_result");
            VendorBean insuranceCompanyBean = insuranceCompany;
            tv_insurance_company.setText(insuranceCompanyBean.getNameC());
        }
    }
}
