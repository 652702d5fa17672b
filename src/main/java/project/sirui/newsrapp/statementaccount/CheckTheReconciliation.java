/*
 * Drives an account-statement screen in one of three modes picked by the "Reconciliation" intent
 * extra: an arrears query filtered by branch, counterpart, time type and dates, or a single
 * statement loaded by PurchaseID. Both loaders end in SetData, which reads the first element of
 * StatementsInfoList for the header and totals and fills TheSecondList from receivable or payable
 * rows according to SwitchType. The status text in toBeConfirmed and the labels of the two bottom
 * buttons double as state: click handlers dispatch on those strings and server callbacks rewrite
 * them. Arrears rows can become a new statement through a check request, then a create request.
 */
package project.sirui.newsrapp.statementaccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.TheSecondListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.purchase.AddPurchaseActivity;
import project.sirui.newsrapp.sale.AddSaleActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.statementaccount.adapter.CheckTheFirstListAdapter;
import project.sirui.newsrapp.statementaccount.adapter.CheckTheSecondListAdapter;
import project.sirui.newsrapp.statementaccount.bean.CheckSearchBean;
import project.sirui.newsrapp.statementaccount.bean.CreateStatementsBean;
import project.sirui.newsrapp.statementaccount.bean.OrderBillFilterBean;
import project.sirui.newsrapp.statementaccount.bean.StatementsInfoBean;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.utils.tool.WxAesActivity;

/**
 * Implements CheckTheSecondListAdapter.Callback so the row list can report deletes through
 * ProjectDeleteClick and taps through ProjectitemClick; every adapter built in this class receives
 * this activity as that callback. The bound views below are filled by ButterKnife.bind in
 * onCreate, so they are null until that call has run.
 */
@SuppressLint("NonConstantResourceId")
public class CheckTheReconciliation extends BaseActivity implements CheckTheSecondListAdapter.Callback{
    /**
     * Preview label inside the date popup; it is looked up again on each showPop and rewritten by
     * startScrollListener when a wheel stops, so it refers to the popup built last.
     */
    private TextView tvStartTime;
    /**
     * Recreated by each showPop call; the OK handler dismisses it before writing a date, and
     * dismissing restores window brightness through makeWindowLight.
     */
    private PopupWindow popupWindow;
    /**
     * The three date wheels are looked up again from each new popup view in initWheelView;
     * startScrollListener and setCorrectDay read whichever popup was built last.
     */
    private WheelView wlStartDay;
    private WheelView wlStartMonth;
    private WheelView wlStartYear;
    /**
     * Year and 1-based month used to size the day wheel: initWheelView seeds them from the
     * calendar, and the wheel changing listeners overwrite them (year index plus 2000, month index
     * plus 1) before rebuilding the day adapter.
     */
    private int curYear;
    private int curMonth;
    /**
     * Which date field the popup edits: 1 for the start date, 2 for the end date. It is set just
     * before showPop and read when OK is tapped; any other value makes OK only close the popup.
     */
    private int type;
    /**
     * 0 when a date popup opens, until a wheel scroll finishes.
     */
    private int nYear;//选择的年份
    /**
     * 1-based month read from the month wheel index when a scroll finishes.
     */
    private int nMonth;//选择的月份
    /**
     * Day of month produced by setCorrectDay, folded back into range when the day wheel index lies
     * past the end of the chosen month.
     */
    private int nDay;//选择的天数
    private TextView empty;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;
    @BindView(R.id.cjback)
    TextView cjback;
    @BindView(R.id.cjname)
    TextView cjname;
    /**
     * Its label is read back as state: "保存" saves the statement, "返对账" asks to return it to
     * editing; SetData, SaveButton and UpdateStatementsStatus switch between the two labels.
     */
    @BindView(R.id.Save)
    TextView Save;
    /**
     * Its label selects the action in onViewClicked: "保存并确认", "去对账" or "结算". onCreate sets one of
     * the first two per mode, and the status logic in SetData and the save callbacks replace it.
     */
    @BindView(R.id.saveAndMakeSure)
    TextView saveAndMakeSure;
    @BindView(R.id.shareButton)
    ImageButton shareButton;
    @BindView(R.id.callPhone)
    ImageButton callPhone;
    @BindView(R.id.printButton)
    ImageButton printButton;
    @BindView(R.id.deleteAll)
    ImageButton deleteAll;
    @BindView(R.id.withTheUnitName)
    TextView withTheUnitName;
    @BindView(R.id.branchName)
    TextView branchName;
    @BindView(R.id.branchCheck)
    ImageButton branchCheck;
    @BindView(R.id.branchClick)
    RelativeLayout branchClick;
    @BindView(R.id.chooseLinearLayout)
    LinearLayout chooseLinearLayout;
    @BindView(R.id.chooseContent)
    TextView chooseContent;
    /**
     * When checked, the arrears query sends bACurr true; onCreate with a SearchBean and the clear
     * button both force it checked.
     */
    @BindView(R.id.filterCheckBox)
    CheckBox filterCheckBox;
    @BindView(R.id.cgdatastart)
    TextView dataStart;
    @BindView(R.id.cgdataend)
    TextView dataEnd;
    @BindView(R.id.dataStart_layout)
    LinearLayout dataStartLayout;
    @BindView(R.id.dataEnd_layout)
    LinearLayout dataEndLayout;
    @BindView(R.id.emptyButton)
    TextView emptyButton;
    @BindView(R.id.searchButton)
    TextView searchButton;
    @BindView(R.id.receivableOrderClick)
    LinearLayout receivableOrderClick;
    @BindView(R.id.receivableOrderName)
    TextView receivableOrderName;
    @BindView(R.id.receivableOrderNumber)
    TextView receivableOrderNumber;
    @BindView(R.id.businessOrderPayableClick)
    LinearLayout businessOrderPayableClick;
    @BindView(R.id.businessOrderPayableName)
    TextView businessOrderPayableName;
    @BindView(R.id.businessOrderPayableNumber)
    TextView businessOrderPayableNumber;
    /**
     * Draggable button; a touch that ends a drag reports isDrag and is ignored by the
     * add-documents handler.
     */
    @BindView(R.id.addTheDocuments)
    MoveView addTheDocuments;
    @BindView(R.id.theFirstListView)
    RecyclerView theFirstListView;
    @BindView(R.id.theSecondListView)
    RecyclerView theSecondListView;
    @BindView(R.id.totalAccountsReceivable)
    TextView totalAccountsReceivable;
    @BindView(R.id.combinedToDealWith)
    TextView combinedToDealWith;
    @BindView(R.id.amountShouldBeName)
    TextView amountShouldBeName;
    @BindView(R.id.amountShouldBe)
    TextView amountShouldBe;
    @BindView(R.id.checkForOutstanding)
    TextView checkForOutstanding;
    @BindView(R.id.duringTheBusiness)
    TextView duringTheBusiness;
    @BindView(R.id.checkForBranch)
    TextView checkForBranch;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    /**
     * Shows the statement status from the server, and its text decides editability, row movability
     * and which buttons appear in SetData, in the tab handlers and in the save callbacks.
     */
    @BindView(R.id.toBeConfirmed)
    TextView toBeConfirmed;
    @BindView(R.id.withTheUnit)
    TextView withTheUnit;
    @BindView(R.id.checkTheTime)
    TextView checkTheTime;
    /**
     * The three edit fields are snapshotted into the String* fields after each load; back
     * navigation compares their current text with those snapshots to detect unsaved edits.
     */
    @BindView(R.id.checkForEachOther)
    EditText checkForEachOther;
    @BindView(R.id.checkTheAccountNumber)
    EditText checkTheAccountNumber;
    @BindView(R.id.checkForNote)
    EditText checkForNote;
    @BindView(R.id.saleUp)
    TextView saleUp;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.newStatement)
    LinearLayout newStatement;
    @BindView(R.id.balanceDetail)
    LinearLayout balanceDetail;
    @BindView(R.id.saleDownDown)
    TextView saleDownDown;
    @BindView(R.id.saleDownUp)
    TextView saleDownUp;
    @BindView(R.id.upDown)
    LinearLayout upDown;
    /**
     * Statement key from the intent, 0 when absent. Loads, saves, deletes, sharing and settlement
     * use it; ThreeShowDialog overwrites it with the statement named by the check response before
     * calling getItemJson.
     */
    private int PurchaseID;
    /**
     * Counterpart filter for the arrears query, set only from SearchBean.
     */
    private int VendorID;
    /**
     * Branch filter; 0 makes CheckTheReconciliationList send every non-zero branch ID from
     * branchData instead of a single one.
     */
    private int CorpID;
    private UMImage thumb;
    /**
     * Branch name from the last load, used as the share page title.
     */
    private String CorpName;
    private boolean bACurr = true;//查看供应商范围的单据时 true原始币种 false 单据币种
    /**
     * Passed along as DZVendorInno or VendorInno when opening the add-bills and settlement
     * screens.
     */
    private int vendorInno;
    /**
     * Branch list from CommonUtils keyed by "RecePayCorpStr"; the clear button and the default
     * path in onCreate take its first entry, and the branch picker indexes it by the tapped
     * position.
     */
    private List<CorpJsonBean> branchData;
    private CorpJsonBean corpSelectBean;
    /**
     * Filter carried in from the caller; when present in arrears mode it fills the filter widgets
     * and IDs instead of the default branch.
     */
    private CheckSearchBean SearchBean;
    @BindView(R.id.bilLingDetailsYi)
    TextView bilLingDetailsYi;
    @BindView(R.id.bilLingDetailsYing)
    TextView bilLingDetailsYing;
    @BindView(R.id.bilLingDetails)
    LinearLayout bilLingDetails;
    private float alpha = 1.0f;
    /**
     * Options for the time-type dropdown, built in onCreate from list.
     */
    private List<CheckBean> checkBeanList = new ArrayList<CheckBean>();
    /**
     * Time-type labels; a SearchBean time type of 0 maps to the first and 1 to the second. The
     * chosen label text itself is what the arrears query sends.
     */
    private String[] list = new String[]{"业务时间", "财务时间"};
    /**
     * Server response of the last load that returned data; element 0 is the statement whose
     * header, totals and rows are on screen.
     */
    private List<StatementsInfoBean> StatementsInfoList = new ArrayList<>();
    /**
     * Rows for the second list, built from either the receivable or the payable details of element
     * 0; tab switches, SetData and row deletes modify it in place.
     */
    List<TheSecondListBean> TheSecondList = new ArrayList<>();
    /**
     * 1 in the arrears mode, 0 for the statement modes; copied onto each row as its type.
     */
    private int InputType = 0;
    /**
     * Becomes true when the add-bills screen is opened, so back navigation treats the statement as
     * changed even if no field was edited; cleared when the discard button of the unsaved-change
     * prompt is chosen.
     */
    boolean OperationType = false;
    /**
     * Set by the confirm button of OperationAllDialog so that the next successful plain save
     * closes the screen.
     */
    private boolean OperationDialog =false;
    /**
     * Logo string from the statement, turned into a bitmap for the share thumbnail.
     */
    private String carPIC = "";
    /**
     * Computed in SetData and passed to DeleteItem: when true, a successful row delete finishes
     * the screen instead of reloading.
     */
    private boolean TheLastItem = false;
    /**
     * Purchase numbers already on the statement, tagged 0 for receivable and 1 for payable, sent
     * to the add-bills screen under "PKIDs".
     */
    private ArrayList<OrderBillFilterBean> SendList = new ArrayList<>();
    /**
     * Shared by the confirm dialogs; each builder overwrites it, and their listeners dismiss
     * whichever dialog was built last.
     */
    private AlertDialog alertDialog4;
    /**
     * Selected detail tab: 0 receivable rows, 1 payable rows. onRestart reloads with it, so
     * returning from another screen keeps the tab.
     */
    private int SwitchType = 0;
    /**
     * Cleared after a successful plain save; from then on back navigation finishes without the
     * unsaved-change check.
     */
    private boolean isCallBack = true;
    /**
     * Field values as loaded, compared with the current text on back.
     */
    private String StringCheckForEachOther = "";
    private String StringCheckTheAccountNumber = "";
    private String StringCheckForNote = "";

    //进入方式：CheckTheReconciliation 欠款明细，ToCheckFor 新建对账单，CheckDetail 对账单详情
    private String Reconciliation = "";
    /**
     * Both adapters are replaced with new instances on each rebuild rather than refilled.
     */
    private CheckTheFirstListAdapter firstListAdapter;
    CheckTheSecondListAdapter secondListAdapter;
    /**
     * Binds views, reads the mode and IDs from the intent and starts the first load. The
     * "Reconciliation" extra must be present because equals is called on it directly, and a value
     * matching none of the three modes leaves both loaders uncalled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_the_reconciliation);
        ButterKnife.bind(this);
        // Both dates default to today; a SearchBean or the first loaded statement replaces them.
        dataStart.setText(CommonUtils.getCurrentDate());
        dataEnd.setText(CommonUtils.getCurrentDate());
        // Clearing first keeps the two options from being appended twice.
        if (checkBeanList != null && checkBeanList.size()>0){
            checkBeanList.clear();
        }
        checkBeanList.addAll(Tools.initInformation(list));

        // Branch list used by the picker, the clear button and getSearchCorpId.
        branchData = CommonUtils.getCorpBranchData(this, "RecePayCorpStr", true);
        Intent intent = getIntent();
        Reconciliation = intent.getStringExtra("Reconciliation");
        PurchaseID = intent.getIntExtra("PurchaseID", 0);
        vendorInno = intent.getIntExtra("DZVendorInno", 0);
        // Null when the caller passed no filter; the arrears branch below tests for that.
        SearchBean = (CheckSearchBean) getIntent().getSerializableExtra("searchBean");

        // Arrears mode: shows the balance block, hides the statement actions and relabels the
        // bottom button to start reconciliation.
        if (Reconciliation.equals("CheckTheReconciliation")) {
            balanceDetail.setVisibility(View.VISIBLE);
            newStatement.setVisibility(View.GONE);
            cjname.setText("欠款明细");
            callPhone.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            deleteAll.setVisibility(View.GONE);
            InputType = 1;
            amountShouldBeName.setText("欠款金额:");
            Save.setVisibility(View.GONE);
            saveAndMakeSure.setText("去对账");
            if (SearchBean != null) {
                withTheUnitName.setText(SearchBean.getWithTheUnitName());
                branchName.setText(SearchBean.getBranchName());
                // Time type 0 and 1 select the matching label; any other value keeps the layout's
                // text.
                if (SearchBean.getTimeType() == 0) {
                    chooseContent.setText("业务时间");
                } else if (SearchBean.getTimeType() == 1) {
                    chooseContent.setText("财务时间");
                }
                filterCheckBox.setChecked(true);
                dataStart.setText(SearchBean.getStartTime());
                dataEnd.setText(SearchBean.getEndTime());
                // Branch and counterpart IDs come straight from the caller's filter, so the first
                // query matches what the caller showed.
                CorpID = SearchBean.getBranchID();
                VendorID = SearchBean.getWithTheUnitID();
            } else {
                if (null != branchData) {
                    corpSelectBean = branchData.get(0);
                }else {
                    corpSelectBean = new CorpJsonBean();
                }
                branchName.setText(corpSelectBean.getCorpName());
                CorpID = corpSelectBean.getCorpID();
            }
            CheckTheReconciliationList();
        } else if (Reconciliation.equals("ToCheckFor") || Reconciliation.equals("CheckDetail")) {
            balanceDetail.setVisibility(View.GONE);
            newStatement.setVisibility(View.VISIBLE);
            InputType = 0;
            amountShouldBeName.setText("应结金额:");
            Save.setVisibility(View.VISIBLE);
            saveAndMakeSure.setText("保存并确认");
            getList(0);
            if (Reconciliation.equals("ToCheckFor")) {
                cjname.setText("新建对账单");
            } else {
                cjname.setText("对账单详情");
            }
        }
        // The extra detail block starts collapsed; saleDownDown and saleDownUp toggle it.
        upDown.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        theFirstListView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        //设置布局管理器
        theSecondListView.setLayoutManager(linearLayoutManager2);
    }

    /**
     * Reloads the statement when the screen comes back to the front, for example after adding
     * bills or opening a bill, keeping the current tab. This reload goes through getList, keyed by
     * PurchaseID.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (SwitchType == 0){
            getList(0);
        }else if (SwitchType == 1){
            getList(1);
        }
    }

    /**
     * Leaves at once when the three fields match their loaded snapshots and no bills were added.
     * Otherwise a prompt appears only while the title reads "新建对账单"; other titles leave without
     * saving. After a plain save isCallBack is false and the check is skipped.
     */
    @Override
    public void onBackPressed() {
        if (isCallBack) {
            if (StringCheckForEachOther.equals(checkForEachOther.getText().toString()) &&
            StringCheckTheAccountNumber.equals(checkTheAccountNumber.getText().toString()) &&
            StringCheckForNote.equals(checkForNote.getText().toString()) && !OperationType){
                finish();
            }else {
                if ("新建对账单".equals(cjname.getText().toString())) {
                    OperationAllDialog();
                }else {
                    finish();
                }
            }
        } else {
            finish();
        }

    }

    @OnClick({R.id.cjback,R.id.shareButton,R.id.callPhone,R.id.printButton,R.id.deleteAll,
            R.id.branchCheck,R.id.chooseLinearLayout,R.id.dataStart_layout,R.id.dataEnd_layout,
            R.id.emptyButton,R.id.searchButton,R.id.receivableOrderClick,R.id.businessOrderPayableClick,
            R.id.addTheDocuments,R.id.Save,R.id.saleDownDown,R.id.saleDownUp,R.id.saveAndMakeSure
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same unsaved-change check as onBackPressed.
            case R.id.cjback://返回
                if (isCallBack) {
                    if (StringCheckForEachOther.equals(checkForEachOther.getText().toString()) &&
                            StringCheckTheAccountNumber.equals(checkTheAccountNumber.getText().toString()) &&
                            StringCheckForNote.equals(checkForNote.getText().toString()) && !OperationType){
                        finish();
                    }else {
                        if ("新建对账单".equals(cjname.getText().toString())) {
                            OperationAllDialog();
                        }else {
                            finish();
                        }
                    }
                } else {
                    finish();
                }
                break;
            // The operator of the statement may save directly. Anyone else needs menu right
            // "53734" and a core-branch ID in preferences equal to the statement's before
            // SaveButton(0) runs.
            case R.id.Save://保存 返对账
                if ("保存".equals(Save.getText().toString())){
                    if (StatementsInfoList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", ""))) {
                        SaveButton(0);
                    } else {
                        // Read from the application context with default 0, so a missing
                        // preference cannot match a statement whose core branch is non-zero.
                        int HSCorpID = (int) SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "HSCorpID", 0);
                        if (RequestDictionaries.getInstance().getMenuRight("53734")) {
                            if (StatementsInfoList != null && StatementsInfoList.size()>0 && StatementsInfoList.get(0) != null) {
                                if (HSCorpID == StatementsInfoList.get(0).getHsCorpID()) {
                                    SaveButton(0);
                                } else {
                                    showToast("核心分店ID不同不能操作");
                                }
                            }else {
                                showToast("无数据不能操作");
                            }
                        } else {
                            showToast("您没有保存权限");
                        }
                    }
                }else if ("返对账".equals(Save.getText().toString())){
                    if (RequestDictionaries.getInstance().getMenuRight("53712")) {
                        ReturnToCheckDialog();
                    } else {
                        showToast("您没有权限返对账");
                    }
                }
                break;
            case R.id.shareButton://分享
                // The thumbnail is built only when a logo string is present.
                if (!"".equals(carPIC) && carPIC != null) {
                    thumb = new UMImage(CheckTheReconciliation.this,CommonUtils.stringToBitmap(carPIC));
                }
                // Share parameters: account set, branch, login and customer from preferences plus
                // this statement's ID; the object is encrypted with WxAesActivity and appended as
                // the Parameter query value of the share link.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
                    jsonObject.put("CorpID", SharedPreferencesUtil.getData(this,"CorpID",""));
                    jsonObject.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
                    jsonObject.put("CustomerID", SharedPreferencesUtil.getData(this, "CustomerID",""));
                    jsonObject.put("PurchaseID", PurchaseID);
                    jsonObject.put("PurchaseType", 0);
                    jsonObject.put("CorpName", "示例科技");
                    jsonObject.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UMWeb umWeb = new UMWeb("http://bills.example/BillInfo/BillInfo.aspx?Parameter=" + WxAesActivity.encrypt(jsonObject.toString()));
                // Title is the branch name from the last load, so sharing before any load leaves
                // it null.
                umWeb.setTitle(CorpName);
                if (!"".equals(carPIC) && thumb != null) {
                    umWeb.setThumb(thumb);
                }
                umWeb.setDescription("对账结算单");
                // Offers the two WeChat targets; shareListener reacts to each outcome with a
                // toast.
                new ShareAction(CheckTheReconciliation.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.callPhone://电话
                // From Android 6.0 the CALL_PHONE runtime permission goes through
                // CommonUtils.givePermission, with callPhone as the granted callback; older
                // versions call directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CommonUtils.givePermission(this, granted -> callPhone(), android.Manifest.permission.CALL_PHONE);
                } else {
                    callPhone();
                }
                break;
            // Deleting the whole statement needs right "53703"; a user other than the operator
            // also needs "53734".
            case R.id.deleteAll://删除
                if (StatementsInfoList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this,"UserName",""))) {
                    if (RequestDictionaries.getInstance().getMenuRight("53703")) {
                        deleteAllDialog();
                    } else {
                        showToast("您没有权限删除");
                    }
                } else {
                    if (RequestDictionaries.getInstance().getMenuRight("53734")) {
                        if (RequestDictionaries.getInstance().getMenuRight("53703")) {
                            deleteAllDialog();
                        } else {
                            showToast("您没有权限删除");
                        }
                    } else {
                        showToast("您没有权限删除");
                    }
                }
                break;
            // Picking a branch changes only the filter widgets and CorpID; nothing is refetched
            // until search is tapped.
            case R.id.branchCheck://核心分店
                BottomPopView.getInstance().bottomPopupWindow(this, CommonUtils.listToArray(branchData), branchClick, (parent, view1, position, id, popUpWindow) -> {
                    corpSelectBean = branchData.get(position);
                    branchName.setText(corpSelectBean.getCorpName());
                    CorpID = corpSelectBean.getCorpID();
                    popUpWindow.dismiss();
                });
                break;
            // The chosen label is written to chooseContent, whose text is sent as the time-type
            // parameter of the arrears query.
            case R.id.chooseLinearLayout://业务时间/财务时间下拉选择
                Tools.showPopupWindow(this, chooseLinearLayout, checkBeanList, new Tools.ReceptionCallBack() {
                    @Override
                    public void response(int data) {
                        chooseContent.setText(checkBeanList.get(data).getName());
                    }
                });
                break;
            // type must be set before showPop because the OK handler reads it; the window is
            // dimmed here and brightened by the popup's dismiss listener.
            case R.id.dataStart_layout://开始日期
                type = 1;
                showPop();
                makeWindowDark();
                break;
            case R.id.dataEnd_layout://结束日期
                type = 2;
                showPop();
                makeWindowDark();
                break;
            // Empties both dates, resets the branch to the first entry, the time type to its first
            // label and the currency checkbox to checked; nothing is fetched until search.
            case R.id.emptyButton://清空
                dataStart.setText("");
                dataEnd.setText("");
                if (null != branchData) {
                    corpSelectBean = branchData.get(0);
                }else {
                    corpSelectBean = new CorpJsonBean();
                }
                branchName.setText(corpSelectBean.getCorpName());
                CorpID = corpSelectBean.getCorpID();
                chooseContent.setText("业务时间");
                filterCheckBox.setChecked(true);
                break;
            // Clears bill details, rows, the statement list and the totals before querying.
            // Because StatementsInfoList is emptied here, an empty response makes SetData return
            // early and the screen stays zeroed instead of showing the previous result.
            case R.id.searchButton://查询
                receivableOrderName.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
                businessOrderPayableName.setTextColor(ContextCompat.getColor(this,R.color.heise));
                if (StatementsInfoList != null && StatementsInfoList.size() > 0) {
                    if (StatementsInfoList.get(0).getBillDetail() != null && StatementsInfoList.get(0).getBillDetail().size() > 0){
                        StatementsInfoList.get(0).getBillDetail().clear();
                    }
                }
                if (firstListAdapter!=null){
                    firstListAdapter.notifyDataSetChanged();
                }
                if (TheSecondList != null && TheSecondList.size() > 0){
                    TheSecondList.clear();
                }
                if (secondListAdapter!=null){
                    secondListAdapter.notifyDataSetChanged();
                }
                if (StatementsInfoList != null && StatementsInfoList.size() > 0) {
                    StatementsInfoList.clear();
                }
                totalAccountsReceivable.setText("0");
                combinedToDealWith.setText("0");
                receivableOrderNumber.setText("0");
                businessOrderPayableNumber.setText("0");
                amountShouldBe.setText("0");
                CheckTheReconciliationList();
                break;
            // Rebuilds the rows from the receivable details of the loaded statement and attaches a
            // new adapter. Rows get the movable flag when the status reads "待确认", and the two
            // receivable amounts are copied as well.
            case R.id.receivableOrderClick://应收单据切换
                SwitchType = 0;
                receivableOrderName.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
                businessOrderPayableName.setTextColor(ContextCompat.getColor(this,R.color.heise));
                if (TheSecondList != null && TheSecondList.size() > 0){
                    TheSecondList.clear();
                }
                if (secondListAdapter!=null){
                    secondListAdapter.notifyDataSetChanged();
                }
                if (StatementsInfoList != null && StatementsInfoList.size() > 0 && StatementsInfoList.get(0).getReceDetail() != null && StatementsInfoList.get(0).getReceDetail().size() > 0) {
                    for (int i = 0; i < StatementsInfoList.get(0).getReceDetail().size(); i++) {
                        TheSecondListBean theSecondListBean = new TheSecondListBean();
                        theSecondListBean.setPKID(StatementsInfoList.get(0).getReceDetail().get(i).getPKID());
                        theSecondListBean.setPurchaseNo(StatementsInfoList.get(0).getReceDetail().get(i).getPurchaseNo());
                        theSecondListBean.setBillType(StatementsInfoList.get(0).getReceDetail().get(i).getBillType());
                        theSecondListBean.setBillPurchaseDate(StatementsInfoList.get(0).getReceDetail().get(i).getBillPurchaseDate());
                        theSecondListBean.setDZCurr(StatementsInfoList.get(0).getReceDetail().get(i).getDZCurr());
                        theSecondListBean.setCurr(StatementsInfoList.get(0).getReceDetail().get(i).getCurr());
                        theSecondListBean.setReceCurr(StatementsInfoList.get(0).getReceDetail().get(i).getReceCurr());
                        theSecondListBean.setReceVCurr(StatementsInfoList.get(0).getReceDetail().get(i).getReceVCurr());
                        theSecondListBean.setQKZCurr(StatementsInfoList.get(0).getReceDetail().get(i).getQKZCurr());
                        theSecondListBean.setBillMark(StatementsInfoList.get(0).getReceDetail().get(i).getBillMark());
                        theSecondListBean.setBillCorpID(StatementsInfoList.get(0).getReceDetail().get(i).getBillCorpID());
                        theSecondListBean.setSwitchType(0);
                        theSecondListBean.setHsCorpID(ConvertUtils.string2Int(StatementsInfoList.get(0).getReceDetail().get(i).getHsCorpID()));
                        if (InputType == 0) {
                            theSecondListBean.setType(0);
                        }else if (InputType == 1){
                            theSecondListBean.setType(1);
                        }
                        if ("待确认".equals(toBeConfirmed.getText().toString())){
                            theSecondListBean.setMove(true);
                        }else {
                            theSecondListBean.setMove(false);
                        }
                        TheSecondList.add(theSecondListBean);
                    }
                    secondListAdapter = new CheckTheSecondListAdapter(CheckTheReconciliation.this, TheSecondList, CheckTheReconciliation.this);
                    theSecondListView.setAdapter(secondListAdapter);
                    secondListAdapter.notifyDataSetChanged();
                }
                break;
            // Payable counterpart of the tab above; ReceCurr and ReceVCurr are left unset for
            // payable rows.
            case R.id.businessOrderPayableClick://应付单据切换
                receivableOrderName.setTextColor(ContextCompat.getColor(this,R.color.heise));
                businessOrderPayableName.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
                SwitchType = 1;
                if (TheSecondList != null && TheSecondList.size() > 0){
                    TheSecondList.clear();
                }
                if (secondListAdapter!=null){
                    secondListAdapter.notifyDataSetChanged();
                }
                if (StatementsInfoList != null && StatementsInfoList.size() > 0 && StatementsInfoList.get(0).getPayDetail() != null && StatementsInfoList.get(0).getPayDetail().size() > 0) {
                    for (int i = 0; i < StatementsInfoList.get(0).getPayDetail().size(); i++) {
                        TheSecondListBean theSecondListBean = new TheSecondListBean();
                        theSecondListBean.setPKID(StatementsInfoList.get(0).getPayDetail().get(i).getPKID());
                        theSecondListBean.setPurchaseNo(StatementsInfoList.get(0).getPayDetail().get(i).getPurchaseNo());
                        theSecondListBean.setBillType(StatementsInfoList.get(0).getPayDetail().get(i).getBillType());
                        theSecondListBean.setBillPurchaseDate(StatementsInfoList.get(0).getPayDetail().get(i).getBillPurchaseDate());
                        theSecondListBean.setDZCurr(StatementsInfoList.get(0).getPayDetail().get(i).getDZCurr());
                        theSecondListBean.setCurr(StatementsInfoList.get(0).getPayDetail().get(i).getCurr());
                        theSecondListBean.setQKZCurr(StatementsInfoList.get(0).getPayDetail().get(i).getQKZCurr());
                        theSecondListBean.setBillMark(StatementsInfoList.get(0).getPayDetail().get(i).getBillMark());
                        theSecondListBean.setBillCorpID(StatementsInfoList.get(0).getPayDetail().get(i).getBillCorpID());
                        theSecondListBean.setSwitchType(1);
                        theSecondListBean.setHsCorpID(ConvertUtils.string2Int(StatementsInfoList.get(0).getPayDetail().get(i).getHsCorpID()));
                        if (InputType == 0) {
                            theSecondListBean.setType(0);
                        }else if (InputType == 1){
                            theSecondListBean.setType(1);
                        }
                        if ("待确认".equals(toBeConfirmed.getText().toString())){
                            theSecondListBean.setMove(true);
                        }else {
                            theSecondListBean.setMove(false);
                        }
                        TheSecondList.add(theSecondListBean);
                    }
                    secondListAdapter = new CheckTheSecondListAdapter(CheckTheReconciliation.this, TheSecondList, CheckTheReconciliation.this);
                    theSecondListView.setAdapter(secondListAdapter);
                    secondListAdapter.notifyDataSetChanged();
                }
                break;
            // Adding bills needs right "53702"; a user other than the operator also needs "53734".
            // A side with no details has its tab hidden and the other selected, then every bill
            // already on the statement is listed in SendList and the search screen opens.
            // OperationType marks the statement as changed for back navigation.
            case R.id.addTheDocuments://添加单据
                // A touch that ends a drag of the floating button is not treated as a click.
                if (addTheDocuments.isDrag()) {
                    return;
                }
                if (StatementsInfoList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this,"UserName",""))) {
                    if (RequestDictionaries.getInstance().getMenuRight("53702")) {
                        // Hides the tab of whichever side is empty; the receivable side is tested
                        // first, so with both sides empty only the receivable tab is hidden.
                        if (StatementsInfoList.get(0).getReceDetail().size() == 0){
                            receivableOrderClick.setVisibility(View.GONE);
                            receivableOrderName.setTextColor(ContextCompat.getColor(this,R.color.heise));
                            businessOrderPayableName.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
                            SwitchType = 1;
                        }else if (StatementsInfoList.get(0).getPayDetail().size() == 0){
                            businessOrderPayableClick.setVisibility(View.GONE);
                            receivableOrderName.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
                            businessOrderPayableName.setTextColor(ContextCompat.getColor(this,R.color.heise));
                            SwitchType = 0;
                        }
                        // Rebuilt from scratch each time so it lists exactly the bills now on the
                        // statement; 0 marks receivable and 1 payable.
                        SendList.clear();
                        if (StatementsInfoList != null && StatementsInfoList.size() > 0 && StatementsInfoList.get(0).getReceDetail() != null && StatementsInfoList.get(0).getReceDetail().size() > 0) {
                            for (int i = 0; i < StatementsInfoList.get(0).getReceDetail().size(); i++) {
                                OrderBillFilterBean orderBillFilterBean = new OrderBillFilterBean();
                                orderBillFilterBean.setPurchaseNo(StatementsInfoList.get(0).getReceDetail().get(i).getPurchaseNo());
                                orderBillFilterBean.setType(0);
                                SendList.add(orderBillFilterBean);
                            }
                        }
                        if (StatementsInfoList != null && StatementsInfoList.size() > 0 && StatementsInfoList.get(0).getPayDetail() != null && StatementsInfoList.get(0).getPayDetail().size() > 0) {
                            for (int i = 0; i < StatementsInfoList.get(0).getPayDetail().size(); i++) {
                                OrderBillFilterBean orderBillFilterBean = new OrderBillFilterBean();
                                orderBillFilterBean.setPurchaseNo(StatementsInfoList.get(0).getPayDetail().get(i).getPurchaseNo());
                                orderBillFilterBean.setType(1);
                                SendList.add(orderBillFilterBean);
                            }
                        }
                        OperationType = true;
                        Intent addOrder = new Intent(CheckTheReconciliation.this, BillsDocumentSearchActivity.class);
                        addOrder.putExtra("vendorName", StatementsInfoList.get(0).getVendorName());
                        addOrder.putExtra("PurchaseID", PurchaseID);
                        addOrder.putExtra("DZVendorInno", vendorInno);
                        addOrder.putParcelableArrayListExtra("PKIDs", SendList);
                        addOrder.putExtra("PurchaseNo", orderNumber.getText().toString());
                        startActivity(addOrder);
                    } else {
                        showToast("您没有此权限不能添加单据");
                    }
                } else {
                    if (RequestDictionaries.getInstance().getMenuRight("53734")) {
                        if (RequestDictionaries.getInstance().getMenuRight("53702")) {
                            if (StatementsInfoList.get(0).getReceDetail().size() == 0){
                                receivableOrderClick.setVisibility(View.GONE);
                                receivableOrderName.setTextColor(ContextCompat.getColor(this, R.color.heise));
                                businessOrderPayableName.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
                                SwitchType = 1;
                            }else if (StatementsInfoList.get(0).getPayDetail().size() == 0){
                                businessOrderPayableClick.setVisibility(View.GONE);
                                receivableOrderName.setTextColor(ContextCompat.getColor(this, R.color.blue_text));
                                businessOrderPayableName.setTextColor(ContextCompat.getColor(this, R.color.heise));
                                SwitchType = 0;
                            }
                            SendList.clear();
                            if (StatementsInfoList != null && StatementsInfoList.size() > 0 && StatementsInfoList.get(0).getReceDetail() != null && StatementsInfoList.get(0).getReceDetail().size() > 0) {
                                for (int i = 0; i < StatementsInfoList.get(0).getReceDetail().size(); i++) {
                                    OrderBillFilterBean orderBillFilterBean = new OrderBillFilterBean();
                                    orderBillFilterBean.setPurchaseNo(StatementsInfoList.get(0).getReceDetail().get(i).getPurchaseNo());
                                    orderBillFilterBean.setType(0);
                                    SendList.add(orderBillFilterBean);
                                }
                            }
                            if (StatementsInfoList != null && StatementsInfoList.size() > 0 && StatementsInfoList.get(0).getPayDetail() != null && StatementsInfoList.get(0).getPayDetail().size() > 0) {
                                for (int i = 0; i < StatementsInfoList.get(0).getPayDetail().size(); i++) {
                                    OrderBillFilterBean orderBillFilterBean = new OrderBillFilterBean();
                                    orderBillFilterBean.setPurchaseNo(StatementsInfoList.get(0).getPayDetail().get(i).getPurchaseNo());
                                    orderBillFilterBean.setType(1);
                                    SendList.add(orderBillFilterBean);
                                }
                            }
                            OperationType = true;
                            Intent addOrder = new Intent(CheckTheReconciliation.this, BillsDocumentSearchActivity.class);
                            addOrder.putExtra("vendorName", StatementsInfoList.get(0).getVendorName());
                            addOrder.putExtra("PurchaseID", PurchaseID);
                            addOrder.putExtra("DZVendorInno", vendorInno);
                            addOrder.putParcelableArrayListExtra("PKIDs", SendList);
                            addOrder.putExtra("PurchaseNo", orderNumber.getText().toString());
                            startActivity(addOrder);
                        } else {
                            showToast("您没有此权限不能添加单据");
                        }
                    } else {
                        showToast("您没有此权限不能添加单据");
                    }
                }
                break;
            // Toggle the extra detail block; the two arrows swap visibility so one is shown at a
            // time.
            case R.id.saleDownDown://单据表格的上下拉
                upDown.setVisibility(View.VISIBLE);
                saleDownDown.setVisibility(View.GONE);
                saleDownUp.setVisibility(View.VISIBLE);
                break;
            case R.id.saleDownUp:
                upDown.setVisibility(View.GONE);
                saleDownDown.setVisibility(View.VISIBLE);
                saleDownUp.setVisibility(View.GONE);
                break;
            case R.id.saveAndMakeSure://保存并确认/去对账/结算
                // Confirming needs right "53706" and a matching core-branch ID, then a dialog that
                // calls SaveButton(1).
                if ("保存并确认".equals(saveAndMakeSure.getText().toString())){
                    if (RequestDictionaries.getInstance().getMenuRight("53706")) {
                        int HSCorpID = (int) SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "HSCorpID", 0);
                        if (StatementsInfoList != null && StatementsInfoList.size()>0 && StatementsInfoList.get(0) != null) {
                            if (HSCorpID == StatementsInfoList.get(0).getHsCorpID()) {
                                submitMakeSureDialog(1);
                            } else {
                                showToast("核心分店ID不同不能操作");
                            }
                        }else {
                            showToast("无数据不能操作");
                        }
                    }else {
                        showToast("您没有权限操作");
                    }
                }else if ("去对账".equals(saveAndMakeSure.getText().toString())){
                    if (RequestDictionaries.getInstance().getMenuRight("53701")) {
                        if (null != StatementsInfoList && StatementsInfoList.size()>0) {
                            StringBuilder builder = new StringBuilder();
                            if (StatementsInfoList.get(0).getReceDetail() != null && StatementsInfoList.get(0).getReceDetail().size() > 0) {
                                for (int i = 0; i < StatementsInfoList.get(0).getReceDetail().size(); i++) {
                                    StatementsInfoBean.ReceDetailBean bean = StatementsInfoList.get(0).getReceDetail().get(i);
                                    if (isSelfValid(bean.getBillCorpID(), bean.getHsCorpID())) {
                                        builder.append(bean.getPKID());
                                        builder.append(",");
                                    }
                                }
                            }
                            if (StatementsInfoList.get(0).getPayDetail() != null && StatementsInfoList.get(0).getPayDetail().size() > 0) {
                                for (int i = 0; i < StatementsInfoList.get(0).getPayDetail().size(); i++) {
                                    StatementsInfoBean.PayDetailBean bean = StatementsInfoList.get(0).getPayDetail().get(i);
                                    if (isSelfValid(bean.getBillCorpID(), bean.getHsCorpID())) {
                                        builder.append(StatementsInfoList.get(0).getPayDetail().get(i).getPKID());
                                        builder.append(",");
                                    }
                                }
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            if (builder.length() == 0) {
                                showToast("所选单据包含他店业务单据，不能对账");
                                return;
                            }
                            // DZVendorInno comes from the loaded arrears statement, not from the
                            // intent.
                            CheckCRequestData(StatementsInfoList.get(0).getDZVendorInno(), builder.toString());
                        }
                    }else {
                        CommonUtils.showToast(this,"对不起，您没有此权限!");
                    }
                }else if ("结算".equals(saveAndMakeSure.getText().toString())){
                    if (RequestDictionaries.getInstance().getMenuRight("50206")) {
                        ReceptionRequest.getInstance().SettlementValidation(tag, PurchaseID,new ReceptionRequest.CallBackCloseVerifyReceipt() {
                            @Override
                            public void response(String success) {
                                Intent in = new Intent(CheckTheReconciliation.this, OrderSettleActivity.class);
                                in.putExtra("VendorName",  StatementsInfoList.get(0).getVendorName());
                                in.putExtra("PurchaseID", PurchaseID);
                                in.putExtra("VendorInno", vendorInno);
                                in.putExtra("PurchaseNo", orderNumber.getText().toString());
                                startActivity(in);
                            }
                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        CommonUtils.showToast(this,"您没有结算权限");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts a bill when the branch ID stored under "CorpID" equals either the bill's branch or
     * its core branch. Example: stored "5", bill branch "7", core branch "5" gives true.
     * Comparison is by string equals on the stored value, so null arguments simply fail to match.
     */
    public static boolean isSelfValid(String billCorpId, String hsCorpId) {
        String selfCorpId = SharedPreferencesUtil.getData(Utils.getContext(), "CorpID", "");

        if (selfCorpId.equals(billCorpId) || selfCorpId.equals(hsCorpId)) {
            return true;
        }
        return false;
    }

    /**
     * 打电话
     */
    private void callPhone() {
        // Places the call directly with the number typed in the phone field; ACTION_CALL needs the
        // CALL_PHONE permission requested by the click handler.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + checkTheAccountNumber.getText().toString()));
        startActivity(intent);
    }

    /**
     * 拼接全部分店ID，以逗号分隔
     */
    private String getSearchCorpId() {
        // Branch entries with ID 0 are skipped; for example IDs 0, 3 and 8 contribute 3 and 8.
        // Requires branchData to be non-null.
        List<String> CorpIDs = new ArrayList<>();
        for (CorpJsonBean corpJsonBean : this.branchData) {
            if (corpJsonBean.getCorpID() != 0) {
                CorpIDs.add(String.valueOf(corpJsonBean.getCorpID()));
            }
        }
        return UiHelper.setSpace(",", CorpIDs);
    }

    /**
     * Runs the arrears query with the current filter widgets: checkbox state, branch IDs,
     * counterpart, time-type label and the two date texts as shown. The result goes to SetData on
     * the receivable tab.
     */
    private void CheckTheReconciliationList(){
        //"查看供应商范围的单据时 true原始币种 false 单据币种"
        if (filterCheckBox.isChecked()){
            bACurr = true;
        }else {
            bACurr = false;
        }
        String CorpId = "";
        // A branch ID of 0 means no single branch, so the query receives the comma-joined IDs of
        // every listed branch.
        if (CorpID == 0) {
            CorpId = getSearchCorpId();
        } else {
            CorpId = String.valueOf(CorpID);
        }
        ReceptionRequest.getInstance().GetArrearsByVendor(this, tag, CorpId , VendorID, chooseContent.getText().toString(), bACurr, dataStart.getText().toString(), dataEnd.getText().toString(), new ReceptionRequest.CallBackGetStatementInfoList() {
            @Override
            public void response(List<StatementsInfoBean> list) {
                SetData(list,0);
            }
        });
    }

    /**
     * Loads one statement by PurchaseID. The parameter shadows the field of the same name and is
     * passed to SetData to pick the tab to fill.
     */
    final void getList(int SwitchType){
        ReceptionRequest.getInstance().GetStatementsInfo(this, tag,PurchaseID, new ReceptionRequest.CallBackGetStatementInfoList() {
            @Override
            public void response(List<StatementsInfoBean> list) {
                SetData(list,SwitchType);
            }
        });
    }

    /**
     * Renders a response. Assignments to SwitchType inside this method change the parameter, not
     * the field, so the field keeps the tab last chosen by a click.
     */
    private void SetData(List<StatementsInfoBean> list,int SwitchType){
        // A null or empty response keeps whatever StatementsInfoList already held. Everything
        // below reads element 0 of that list, so nothing is shown while no statement is loaded.
        if (list != null && list.size()>0) {
            if (StatementsInfoList != null && StatementsInfoList.size() > 0) {
                StatementsInfoList.clear();
            }
            StatementsInfoList.addAll(list);
        }
        if (StatementsInfoList.isEmpty()) {
            return;
        }
            // The bill-detail list gets a fresh adapter over element 0's BillDetail.
            firstListAdapter = new CheckTheFirstListAdapter(this, StatementsInfoList.get(0).getBillDetail());
            theFirstListView.setAdapter(firstListAdapter);
            firstListAdapter.notifyDataSetChanged();
            // A null logo keeps the previous one.
            if (StatementsInfoList.get(0).getCorpLogo() != null) {
                carPIC = StatementsInfoList.get(0).getCorpLogo();

            }
            CorpName = StatementsInfoList.get(0).getCorpName();
            checkForBranch.setText(StatementsInfoList.get(0).getCorpName());
            orderNumber.setText(StatementsInfoList.get(0).getPurchaseNo());
            toBeConfirmed.setText(StatementsInfoList.get(0).getBillStatus());
            withTheUnit.setText(StatementsInfoList.get(0).getVendorName());
            checkTheTime.setText(CommonUtils.getDate(StatementsInfoList.get(0).getPurchaseDate()));
            duringTheBusiness.setText(StatementsInfoList.get(0).getBillPurchaseDate());
            checkForEachOther.setText(StatementsInfoList.get(0).getCustMan());
            checkTheAccountNumber.setText(StatementsInfoList.get(0).getCustTelNo());
            checkForNote.setText(StatementsInfoList.get(0).getRemarks());
            // Snapshots are taken after the fields are filled, so the back check compares against
            // the loaded values rather than against empty text.
            StringCheckForEachOther = checkForEachOther.getText().toString();
            StringCheckTheAccountNumber = checkTheAccountNumber.getText().toString();
            StringCheckForNote = checkForNote.getText().toString();

            // The date filters are replaced with the earliest and latest bill dates of the result.
            dataStart.setText(StatementsInfoList.get(0).getMinBillPurchaseDate());
            dataEnd.setText(StatementsInfoList.get(0).getMaxBillPurchaseDate());
            // Toolbar for statement screens: a pending statement ("待确认") shows add, share, call
            // and delete; other statuses keep share only.
            if (!"欠款明细".equals(cjname.getText().toString())) {
                if ("待确认".equals(toBeConfirmed.getText().toString())) {
                    addTheDocuments.setVisibility(View.VISIBLE);
                    printButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.VISIBLE);
                    callPhone.setVisibility(View.VISIBLE);
                    deleteAll.setVisibility(View.VISIBLE);
                }else {
                    addTheDocuments.setVisibility(View.GONE);
                    printButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.VISIBLE);
                    callPhone.setVisibility(View.GONE);
                    deleteAll.setVisibility(View.GONE);
                }
            }
            // Tab counters read like "(3)"; the receivable and payable totals and the overall
            // outstanding are formatted to two decimals by CommonUtils.keepTwoDecimal2.
            receivableOrderNumber.setText("(" + StatementsInfoList.get(0).getReceDetail().size() + ")");
            businessOrderPayableNumber.setText("(" + StatementsInfoList.get(0).getPayDetail().size() + ")");
            totalAccountsReceivable.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getSumReceCurr()));
            combinedToDealWith.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getSumPayCurr()));
            checkForOutstanding.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getAllNoSettleCurr()));
            // Only the arrears label gets the arrear here; statement modes set this amount in the
            // status block further down.
            if ("欠款金额:".equals(amountShouldBeName.getText().toString())) {
                amountShouldBe.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getArrear()));
            }
            bilLingDetailsYing.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getArrear()));
            bilLingDetailsYi.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getSettleCurr()));
        // Rows are rebuilt from scratch on each load that has data.
        if (TheSecondList != null && TheSecondList.size() > 0){
            TheSecondList.clear();
        }
        if (null != StatementsInfoList && StatementsInfoList.size() > 0) {
            // Tab choice: an empty receivable side hides its tab and fills payable rows; an empty
            // payable side hides its tab and fills receivable rows; with both present both tabs
            // are shown and the arrears screen starts on receivable.
            if (StatementsInfoList.get(0).getReceDetail().size() == 0){
                receivableOrderClick.setVisibility(View.GONE);
                SwitchType = 1;
            }else if (StatementsInfoList.get(0).getPayDetail().size() == 0){
                businessOrderPayableClick.setVisibility(View.GONE);
                SwitchType = 0;
            }else if (StatementsInfoList.get(0).getReceDetail().size() == 0 && StatementsInfoList.get(0).getPayDetail().size() == 0){
                receivableOrderClick.setVisibility(View.GONE);
                businessOrderPayableClick.setVisibility(View.GONE);
            }else if (StatementsInfoList.get(0).getReceDetail().size()>0 && StatementsInfoList.get(0).getPayDetail().size()>0){
                receivableOrderClick.setVisibility(View.VISIBLE);
                businessOrderPayableClick.setVisibility(View.VISIBLE);
                if ("欠款明细".equals(cjname.getText().toString())){
                    SwitchType = 0;
                }
            }
        }
        // TheLastItem becomes true when the statement has exactly one detail row across both
        // sides, and false once both sides together have more than one. While it is true, deleting a row
        // closes the screen instead of reloading.
        if (StatementsInfoList.get(0).getReceDetail().size() == 1 && StatementsInfoList.get(0).getPayDetail().size() == 0 || StatementsInfoList.get(0).getReceDetail().size() == 0 && StatementsInfoList.get(0).getPayDetail().size() == 1){
            TheLastItem = true;
        }
        if (StatementsInfoList.get(0).getReceDetail().size() + StatementsInfoList.get(0).getPayDetail().size() > 1){
            TheLastItem = false;
        }
        // Builds rows for the chosen side; SwitchType here is the parameter as adjusted above.
        if (SwitchType == 0) {
            if (StatementsInfoList != null && StatementsInfoList.size() > 0 && StatementsInfoList.get(0).getReceDetail() != null && StatementsInfoList.get(0).getReceDetail().size() > 0) {
                for (int i = 0; i < StatementsInfoList.get(0).getReceDetail().size(); i++) {
                    TheSecondListBean theSecondListBean = new TheSecondListBean();
                    theSecondListBean.setPKID(StatementsInfoList.get(0).getReceDetail().get(i).getPKID());
                    theSecondListBean.setPurchaseNo(StatementsInfoList.get(0).getReceDetail().get(i).getPurchaseNo());
                    theSecondListBean.setBillType(StatementsInfoList.get(0).getReceDetail().get(i).getBillType());
                    theSecondListBean.setBillPurchaseDate(StatementsInfoList.get(0).getReceDetail().get(i).getBillPurchaseDate());
                    theSecondListBean.setDZCurr(StatementsInfoList.get(0).getReceDetail().get(i).getDZCurr());
                    theSecondListBean.setCurr(StatementsInfoList.get(0).getReceDetail().get(i).getCurr());
                    theSecondListBean.setReceCurr(StatementsInfoList.get(0).getReceDetail().get(i).getReceCurr());
                    theSecondListBean.setReceVCurr(StatementsInfoList.get(0).getReceDetail().get(i).getReceVCurr());
                    theSecondListBean.setQKZCurr(StatementsInfoList.get(0).getReceDetail().get(i).getQKZCurr());
                    theSecondListBean.setBillMark(StatementsInfoList.get(0).getReceDetail().get(i).getBillMark());
                    theSecondListBean.setBillCorpID(StatementsInfoList.get(0).getReceDetail().get(i).getBillCorpID());
                    theSecondListBean.setSwitchType(0);
                    if (InputType == 0) {
                        theSecondListBean.setType(0);
                    }else if (InputType == 1){
                        theSecondListBean.setType(1);
                    }
                    theSecondListBean.setHsCorpID(ConvertUtils.string2Int(StatementsInfoList.get(0).getReceDetail().get(i).getHsCorpID()));
                    TheSecondList.add(theSecondListBean);
                }
            }
        } else if (SwitchType == 1) {
            if (StatementsInfoList != null && StatementsInfoList.size() > 0 && StatementsInfoList.get(0).getPayDetail() != null && StatementsInfoList.get(0).getPayDetail().size() > 0) {
                for (int i = 0; i < StatementsInfoList.get(0).getPayDetail().size(); i++) {
                    TheSecondListBean theSecondListBean = new TheSecondListBean();
                    theSecondListBean.setPKID(StatementsInfoList.get(0).getPayDetail().get(i).getPKID());
                    theSecondListBean.setPurchaseNo(StatementsInfoList.get(0).getPayDetail().get(i).getPurchaseNo());
                    theSecondListBean.setBillType(StatementsInfoList.get(0).getPayDetail().get(i).getBillType());
                    theSecondListBean.setBillPurchaseDate(StatementsInfoList.get(0).getPayDetail().get(i).getBillPurchaseDate());
                    theSecondListBean.setDZCurr(StatementsInfoList.get(0).getPayDetail().get(i).getDZCurr());
                    theSecondListBean.setCurr(StatementsInfoList.get(0).getPayDetail().get(i).getCurr());
                    theSecondListBean.setQKZCurr(StatementsInfoList.get(0).getPayDetail().get(i).getQKZCurr());
                    theSecondListBean.setBillMark(StatementsInfoList.get(0).getPayDetail().get(i).getBillMark());
                    theSecondListBean.setBillCorpID(StatementsInfoList.get(0).getPayDetail().get(i).getBillCorpID());
                    theSecondListBean.setSwitchType(1);
                    if (InputType == 0) {
                        theSecondListBean.setType(0);
                    }else if (InputType == 1){
                        theSecondListBean.setType(1);
                    }
                    theSecondListBean.setHsCorpID(ConvertUtils.string2Int(StatementsInfoList.get(0).getPayDetail().get(i).getHsCorpID()));
                    TheSecondList.add(theSecondListBean);
                }
            }
        }
        // The status decides the statement screen's state: "待确认" makes rows movable and fields
        // editable by permission with save and confirm buttons; "完成" hides both buttons and locks
        // fields; "部分结款" leaves only the settle button; any other status offers return and settle.
        // The last three show the settlement block and the unsettled amount.
        if (Reconciliation.equals("ToCheckFor") || Reconciliation.equals("CheckDetail")) {
            if ("待确认".equals(toBeConfirmed.getText().toString())) {
                if (null != TheSecondList && TheSecondList.size() > 0) {
                    for (int i = 0; i < TheSecondList.size(); i++) {
                        TheSecondList.get(i).setMove(true);
                    }
                }
                if (secondListAdapter != null) {
                    secondListAdapter.notifyDataSetChanged();
                }
                // Editing contact, phone and note needs right "53702"; a user other than the
                // operator also needs "53734".
                if (StatementsInfoList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this,"UserName",""))){
                    if (RequestDictionaries.getInstance().getMenuRight("53702")){
                        checkForEachOther.setEnabled(true);
                        checkTheAccountNumber.setEnabled(true);
                        checkForNote.setEnabled(true);
                    }else {
                        checkForEachOther.setEnabled(false);
                        checkTheAccountNumber.setEnabled(false);
                        checkForNote.setEnabled(false);
                    }
                }else {
                    if (RequestDictionaries.getInstance().getMenuRight("53734")){
                        if (RequestDictionaries.getInstance().getMenuRight("53702")){
                            checkForEachOther.setEnabled(true);
                            checkTheAccountNumber.setEnabled(true);
                            checkForNote.setEnabled(true);
                        }else {
                            checkForEachOther.setEnabled(false);
                            checkTheAccountNumber.setEnabled(false);
                            checkForNote.setEnabled(false);
                        }
                    }else {
                        checkForEachOther.setEnabled(false);
                        checkTheAccountNumber.setEnabled(false);
                        checkForNote.setEnabled(false);
                    }
                }
                Save.setVisibility(View.VISIBLE);
                saveAndMakeSure.setVisibility(View.VISIBLE);
                Save.setText("保存");
                saveAndMakeSure.setText("保存并确认");
                bilLingDetails.setVisibility(View.GONE);
                amountShouldBeName.setText("应结金额:");
                amountShouldBe.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getArrear()));
            } else if ("完成".equals(toBeConfirmed.getText().toString())) {
                if (null != TheSecondList && TheSecondList.size() > 0) {
                    for (int i = 0; i < TheSecondList.size(); i++) {
                        TheSecondList.get(i).setMove(false);
                    }
                }
                if (secondListAdapter != null) {
                    secondListAdapter.notifyDataSetChanged();
                }
                Save.setVisibility(View.GONE);
                saveAndMakeSure.setVisibility(View.GONE);
                checkForEachOther.setEnabled(false);
                checkTheAccountNumber.setEnabled(false);
                checkForNote.setEnabled(false);
                bilLingDetails.setVisibility(View.VISIBLE);
                amountShouldBeName.setText("未结:");
                amountShouldBe.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getNoSettleCurr()));
            }else if ("部分结款".equals(toBeConfirmed.getText().toString())){
                if (null != TheSecondList && TheSecondList.size() > 0) {
                    for (int i = 0; i < TheSecondList.size(); i++) {
                        TheSecondList.get(i).setMove(false);
                    }
                }
                if (secondListAdapter != null) {
                    secondListAdapter.notifyDataSetChanged();
                }
                Save.setVisibility(View.GONE);
                saveAndMakeSure.setVisibility(View.VISIBLE);
                saveAndMakeSure.setText("结算");
                checkForEachOther.setEnabled(false);
                checkTheAccountNumber.setEnabled(false);
                checkForNote.setEnabled(false);
                bilLingDetails.setVisibility(View.VISIBLE);
                amountShouldBeName.setText("未结:");
                amountShouldBe.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getNoSettleCurr()));
            }else {
                if (null != TheSecondList && TheSecondList.size() > 0) {
                    for (int i = 0; i < TheSecondList.size(); i++) {
                        TheSecondList.get(i).setMove(false);
                    }
                }
                if (secondListAdapter != null) {
                    secondListAdapter.notifyDataSetChanged();
                }
                Save.setVisibility(View.VISIBLE);
                saveAndMakeSure.setVisibility(View.VISIBLE);
                Save.setText("返对账");
                saveAndMakeSure.setText("结算");
                checkForEachOther.setEnabled(false);
                checkTheAccountNumber.setEnabled(false);
                checkForNote.setEnabled(false);
                bilLingDetails.setVisibility(View.VISIBLE);
                amountShouldBeName.setText("未结:");
                amountShouldBe.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getNoSettleCurr()));
            }
        }
        // A new adapter is attached in every mode, so after a load that reaches this point
        // secondListAdapter matches TheSecondList.
        secondListAdapter = new CheckTheSecondListAdapter(CheckTheReconciliation.this, TheSecondList, this);
        theSecondListView.setAdapter(secondListAdapter);
        secondListAdapter.notifyDataSetChanged();
    }

    /**
     * Saves contact, phone and note for PurchaseID with the statement's operator. Status 0 is a
     * plain save; status 1 confirms and switches the screen locally to the pending-settlement
     * state without reloading, with fields locked, rows fixed, and return and settle as the two
     * actions. onError is empty, so a failed request leaves the screen as it was.
     */
    private void SaveButton(int status){
        ReceptionRequest.getInstance().SaveStatements(tag, StatementsInfoList.get(0).getOperator(), PurchaseID, status, checkForEachOther.getText().toString(), checkTheAccountNumber.getText().toString(), checkForNote.getText().toString(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
            @Override
            public void response(String success) {
                if (status == 0) {
                    // From here back navigation skips the unsaved-change check, since the fields
                    // now match what was saved.
                    isCallBack = false;
                    if (OperationDialog) {//退出时确认保存，保存后关闭页面
                        showToast("保存成功");
                        OperationDialog = false;
                        finish();
                    }else {
                        showToast("保存成功");
                    }
                }else if (status == 1){
                    showToast("提交成功");
                    // Status text is set locally to "待结款", which SetData's last status case also
                    // covers, so a later reload shows the same buttons.
                    toBeConfirmed.setText("待结款");
                    cjname.setText("对账单详情");
                    bilLingDetails.setVisibility(View.VISIBLE);
                    amountShouldBeName.setText("未结:");
                    amountShouldBe.setText(""+CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getNoSettleCurr()));
                    checkForEachOther.setEnabled(false);
                    checkTheAccountNumber.setEnabled(false);
                    checkForNote.setEnabled(false);
                    Save.setText("返对账");
                    saveAndMakeSure.setText("结算");
                    addTheDocuments.setVisibility(View.GONE);
                    printButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.VISIBLE);
                    callPhone.setVisibility(View.GONE);
                    deleteAll.setVisibility(View.GONE);
                    if (null != TheSecondList && TheSecondList.size() > 0) {
                        for (int i = 0; i < TheSecondList.size(); i++) {
                            TheSecondList.get(i).setMove(false);
                        }
                    }
                    if (secondListAdapter != null) {
                        secondListAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onError() {

            }
        });
    }

    /**
     * Confirms deleting the whole statement; DeleteAll runs on confirm.
     */
    private void deleteAllDialog() {
        //初始化AlertDialog
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {//设置取消操作
                    @Override
                    public void onClick(View v) {
                        alertDialog4.dismiss();
                    }
                })
                .create();
        ImageView icon = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog4.dismiss();
            }
        });
        final TextView tv = (TextView) alertDialog4.getView(R.id.shehequeren);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteAll();
                // Disabling the confirm text stops a second tap from sending a second delete
                // before the dialog closes.
                tv.setClickable(false);
                alertDialog4.dismiss();
            }
        });
        TextView tvtitle = (TextView) alertDialog4.getView(R.id.titlename);
        tvtitle.setText("删除确认");
        TextView tv2 = (TextView) alertDialog4.getView(R.id.deteleneirong);
        tv2.setText("您确定要删除此单据吗？");
        alertDialog4.show();
    }

    /**
     * Prompt for unsaved changes: the cancel button discards them and closes the screen; the
     * confirm button saves with status 0 and sets OperationDialog so the save callback closes the
     * screen on success.
     */
    private void OperationAllDialog() {
        //初始化AlertDialog
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView icon = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog4.dismiss();
            }
        });
        final TextView canceltv = (TextView) alertDialog4.getView(R.id.shehequxiao);
        canceltv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog4.dismiss();
                // Both change flags are cleared before finishing, so nothing treats the statement
                // as pending afterwards.
                OperationDialog = false;
                OperationType = false;
                finish();
            }
        });
        final TextView tv = (TextView) alertDialog4.getView(R.id.shehequeren);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationDialog = true;
                SaveButton(0);
                tv.setClickable(false);
                alertDialog4.dismiss();
            }
        });
        TextView tvtitle = (TextView) alertDialog4.getView(R.id.titlename);
        tvtitle.setText("信息确认");
        TextView tv2 = (TextView) alertDialog4.getView(R.id.deteleneirong);
        tv2.setText("有修改的信息未确定，是否确定");
        alertDialog4.show();
    }

    /**
     * Asks before returning a confirmed statement to editing through UpdateStatementsStatus.
     */
    private void ReturnToCheckDialog(){
        //初始化AlertDialog
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {//设置取消操作
                    @Override
                    public void onClick(View v) {
                        alertDialog4.dismiss();
                    }
                })
                .create();
        ImageView icon = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog4.dismiss();
            }
        });
        final TextView tv = (TextView) alertDialog4.getView(R.id.shehequeren);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateStatementsStatus();
                tv.setClickable(false);
                alertDialog4.dismiss();
            }
        });
        TextView tvtitle = (TextView) alertDialog4.getView(R.id.titlename);
        tvtitle.setText("返对账确认");
        TextView tv2 = (TextView) alertDialog4.getView(R.id.deteleneirong);
        tv2.setText("您确定要返对账此单据吗？");
        alertDialog4.show();
    }

    /**
     * Asks before calling SaveButton with the given status; the click handler passes 1 to confirm.
     */
    private void submitMakeSureDialog(int i) {
        //初始化AlertDialog
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {//设置取消操作
                    @Override
                    public void onClick(View v) {
                        alertDialog4.dismiss();
                    }
                })
                .create();
        ImageView icon = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog4.dismiss();
            }
        });
        TextView tvtitle = (TextView) alertDialog4.getView(R.id.titlename);
        final TextView tv = (TextView) alertDialog4.getView(R.id.shehequeren);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveButton(i);
                alertDialog4.dismiss();
            }
        });
        tvtitle.setText("提交确认");
        TextView tv2 = (TextView) alertDialog4.getView(R.id.deteleneirong);
        tv2.setText("您确定要保存此单据吗？");
        alertDialog4.show();
    }

    /**
     * Deletes the whole statement and closes the screen on success; onError is empty, so a failure
     * keeps the screen open.
     */
    private void DeleteAll(){
        ReceptionRequest.getInstance().DeleteStatements(this, tag,PurchaseID, new ReceptionRequest.CallBackCloseVerifyReceipt() {
            @Override
            public void response(String success) {
                showToast("删除成功");
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Returns the statement to "待确认" on the server and, on success, restores the editable state
     * locally: amount label and value, field editability by permission, save and confirm labels,
     * toolbar and movable rows, matching what SetData shows for that status.
     */
    private void UpdateStatementsStatus(){
        ReceptionRequest.getInstance().UpdateStatementsStatus(tag, StatementsInfoList.get(0).getOperator(),PurchaseID, new ReceptionRequest.CallBackCloseVerifyReceipt() {
            @Override
            public void response(String success) {
                showToast("返对账成功");
                // Set locally so the handlers that read the status text see the pending state
                // without a reload.
                toBeConfirmed.setText("待确认");
                bilLingDetails.setVisibility(View.GONE);
                amountShouldBeName.setText("应结金额:");
                amountShouldBe.setText("" + CommonUtils.keepTwoDecimal2(StatementsInfoList.get(0).getArrear()));
                if (StatementsInfoList.get(0).getOperator().equals(SharedPreferencesUtil.getData(CheckTheReconciliation.this,"UserName",""))){
                    if (RequestDictionaries.getInstance().getMenuRight("53702")){
                        checkForEachOther.setEnabled(true);
                        checkTheAccountNumber.setEnabled(true);
                        checkForNote.setEnabled(true);
                    }else {
                        checkForEachOther.setEnabled(false);
                        checkTheAccountNumber.setEnabled(false);
                        checkForNote.setEnabled(false);
                    }
                }else {
                    if (RequestDictionaries.getInstance().getMenuRight("53734")){
                        if (RequestDictionaries.getInstance().getMenuRight("53702")){
                            checkForEachOther.setEnabled(true);
                            checkTheAccountNumber.setEnabled(true);
                            checkForNote.setEnabled(true);
                        }else {
                            checkForEachOther.setEnabled(false);
                            checkTheAccountNumber.setEnabled(false);
                            checkForNote.setEnabled(false);
                        }
                    }else {
                        checkForEachOther.setEnabled(false);
                        checkTheAccountNumber.setEnabled(false);
                        checkForNote.setEnabled(false);
                    }
                }
                Save.setText("保存");
                saveAndMakeSure.setText("保存并确认");
                addTheDocuments.setVisibility(View.VISIBLE);
                printButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                callPhone.setVisibility(View.VISIBLE);
                deleteAll.setVisibility(View.VISIBLE);
                if (null != TheSecondList && TheSecondList.size() > 0) {
                    for (int i = 0; i < TheSecondList.size(); i++) {
                        TheSecondList.get(i).setMove(true);
                    }
                }
                if (secondListAdapter != null) {
                    secondListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha 透明度 0.0-1.0
     */
    public void backgroundAlpha(float alpha) {
        // Unlike makeWindowDark, this also adds FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Builds a new date popup each time. nYear is reset after the wheels are set up, so tapping OK
     * before any scroll writes today's date in yyyy-MM-dd form. After a scroll the chosen date is
     * joined as year-month-day without zero padding and checked against the other field with
     * CommonUtils.compareToDate; a result of -1 rejects it with a toast and leaves the field
     * unchanged.
     */
    private void showPop() {
        Context mContext = this;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.pop_term_select, null);
        }
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置点击外面是否可以退出
        popupWindow.setOutsideTouchable(true);
        initWheelView(view);
        nYear = 0;
        popupWindow.setOnDismissListener(this::makeWindowLight);
        tvOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 1) {
                // No scroll since opening, so today's date is used.
                if (nYear == 0) {
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");// 规定年期格式
                    String date = simpleDate.format(new Date());//获取当前日期
                    dataStart.setText(date);
                } else {
                    String nDate = nYear + "-" + nMonth + "-" + nDay;
                    // Argument order differs from the end-date branch: here the end field text
                    // comes first and the chosen date second.
                    int number = CommonUtils.compareToDate(dataEnd != null ? dataEnd.getText().toString() : "0000-00-00", nDate);
                    if (number == -1) {
                        showToast("开始日期大于结束日期");
                    } else {
                        dataStart.setText(nDate);
                    }
                }
            } else if (type == 2) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");// 规定年期格式
                    String date = simpleDate.format(new Date());//获取当前日期
                    dataEnd.setText(date);
                } else {
                    String nDate = nYear + "-" + nMonth + "-" + nDay;
                    int number = CommonUtils.compareToDate(nDate, dataStart != null ? dataStart.getText().toString() : "0000-00-00");
                    if (number == -1) {
                        showToast("结束日期小于开始日期");
                    } else {
                        dataEnd.setText(nDate);
                    }
                }
            }
        });
        // Anchored at the bottom of the root layout, full width.
        popupWindow.showAtLocation(cgrlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 初始化滚轮视图
    @SuppressLint("SimpleDateFormat")
    private void initWheelView(View view) {
        // The year wheel spans 2000 to 2100 and the month wheel 1 to 12, both cyclic; index n on
        // the year wheel is year 2000+n and on the month wheel month n+1. Changing either rebuilds
        // the day wheel so its length follows the month, then the three wheels are moved to today.
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        // Calendar months start at 0.
        curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);

        // 年
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
                this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);// 可循环滚动
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        // 月
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
                this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // 日
        initStartDayAdapter();
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    // 联动日适配器
    private void initStartDayAdapter() {
        // The day wheel length comes from getDay for curYear and curMonth, so it holds 28 to 31
        // items.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }


    /**
     * Returns the number of days on the day wheel for a month from 1 to 12; any other month keeps
     * the default of 30. February gets 29 in a leap year, otherwise 28.
     */
    public int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Gregorian leap test: divisible by 4 but not by 100, or divisible by 400; a year
        // divisible by 100 but not by 400 gets 28 February days.
        switch ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 0 : 1) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
                day = 31;
                break;

            case 2:
                day = flag ? 29 : 28;
                break;
            case 3:
                day = 31;
                break;
            case 4:
                day = 30;
                break;
            case 5:
                day = 31;
                break;
            case 6:
                day = 30;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
            case 9:
                day = 30;
                break;
            case 10:
                day = 31;
                break;
            case 11:
                day = 30;
                break;
            case 12:
                day = 31;
                break;
        }
        return day;
    }

    // 滚轮联动监听
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        // Any of the three wheels stopping re-reads year and month from their indexes, derives the
        // day with setCorrectDay and updates the preview label. nYear turns non-zero here, which
        // tells the OK handler a date was picked.
        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-"
                    + nDay);
        }
    };


    //根据选择的年月修正天数
    private void setCorrectDay() {
        // The day index can lie past the new month's end when year or month changed while the day
        // wheel sat far down. Such an index is folded with modulo: in April index 30 gives 30 % 30
        // + 1 = 1; in February index 28 gives 29 in a leap year and 28 % 28 + 1 = 1 otherwise.
        // Months with 31 days use the index plus one directly.
        int days = wlStartDay.getCurrentItem();
        boolean flag;
        // A year counts as leap by the Gregorian rule, the same rule getDay uses, so the wheel
        // length and the folded day agree.
        switch ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0 ? 0 : 1) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (nMonth) {
            case 1:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                if (days > 27) {
                    if (flag) {
                        nDay = days % 29 + 1;
                    } else {
                        nDay = days % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 3:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 4:
                if (days > 29) {
                    nDay = days % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 5:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 6:
                if (days > 29) {
                    nDay = days % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 7:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 8:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 9:
                if (days > 29) {
                    nDay = days % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 10:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 11:
                if (days > 29) {
                    nDay = days % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
        }
    }

    //窗体变暗
    private void makeWindowDark() {
        // Halves the window opacity while the date popup is open.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;//0.0-1.0
        window.setAttributes(lp);
    }

    //窗体恢复亮度
    private void makeWindowLight() {
        // Restores full opacity; runs as the popup's dismiss listener.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;//0.0-1.0
        window.setAttributes(lp);
    }

    /**
     * Passes the current TheLastItem, which reflects the last load that had data.
     */
    @Override
    public void ProjectDeleteClick(int position) {
        DeleteItem(position,TheLastItem);
    }

    /**
     * Row delete needs right "53703"; a user other than the operator also needs "53734". The
     * dialog asks about the whole statement when this is its last row, otherwise about the detail.
     * On success the row is removed locally, then the screen closes for the last row or reloads on
     * the receivable tab.
     */
    private void DeleteItem(int position,boolean TheLastItem){
        if (StatementsInfoList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this,"UserName",""))){
            if (RequestDictionaries.getInstance().getMenuRight("53703")){
                alertDialog4 = new AlertDialog.Builder(this)
                        .setContentView(R.layout.shehedialog)
                        .fullWidth()
                        .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {//设置取消操作
                            @Override
                            public void onClick(View v) {
                                alertDialog4.dismiss();
                            }
                        })
                        .create();
                ImageView icon = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
                icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog4.dismiss();
                    }
                });
                final TextView tv = (TextView) alertDialog4.getView(R.id.shehequeren);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The PKID is read when confirm is tapped, using the position reported by
                        // the adapter.
                        ReceptionRequest.getInstance().DeleteStatementsDtl(CheckTheReconciliation.this, tag, PurchaseID, TheSecondList.get(position).getPKID(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                            @Override
                            public void response(String success) {
                                showToast("删除成功");
                                TheSecondList.remove(position);
                                if (TheLastItem){
                                    finish();
                                }else {
                                    getList(0);
                                }
                            }
                            @Override
                            public void onError() {

                            }
                        });
                        tv.setClickable(false);
                        alertDialog4.dismiss();
                    }
                });
                TextView tvtitle = (TextView) alertDialog4.getView(R.id.titlename);
                tvtitle.setText("删除确认");
                TextView tv2 = (TextView) alertDialog4.getView(R.id.deteleneirong);
                if (TheLastItem){
                    tv2.setText("您确定要删除此单据吗？");
                }else {
                    tv2.setText("您确定要删除此明细吗？");
                }
                alertDialog4.show();
            }else {
                showToast("您没有权限删除");
            }
        }else {
            if (RequestDictionaries.getInstance().getMenuRight("53734")) {
                if (RequestDictionaries.getInstance().getMenuRight("53703")) {
                    alertDialog4 = new AlertDialog.Builder(this)
                            .setContentView(R.layout.shehedialog)
                            .fullWidth()
                            .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {//设置取消操作
                                @Override
                                public void onClick(View v) {
                                    alertDialog4.dismiss();
                                }
                            })
                            .create();
                    ImageView icon = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
                    icon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            alertDialog4.dismiss();
                        }
                    });
                    final TextView tv = (TextView) alertDialog4.getView(R.id.shehequeren);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReceptionRequest.getInstance().DeleteStatementsDtl(CheckTheReconciliation.this, tag, PurchaseID, TheSecondList.get(position).getPKID(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                @Override
                                public void response(String success) {
                                    showToast("删除成功");
                                    TheSecondList.remove(position);
                                    if (TheLastItem){
                                        finish();
                                    }else {
                                        getList(0);
                                    }
                                }
                                @Override
                                public void onError() {

                                }
                            });
                            tv.setClickable(false);
                            alertDialog4.dismiss();
                        }
                    });
                    TextView tvtitle = (TextView) alertDialog4.getView(R.id.titlename);
                    tvtitle.setText("删除确认");
                    TextView tv2 = (TextView) alertDialog4.getView(R.id.deteleneirong);
                    if (TheLastItem){
                        tv2.setText("您确定要删除此单据吗？");
                    }else {
                        tv2.setText("您确定要删除此明细吗？");
                    }
                    alertDialog4.show();
                } else {
                    showToast("您没有权限删除");
                }
            } else {
                showToast("您没有权限删除");
            }
        }
    }

    /**
     * Remembers the row's side so onRestart reloads the same tab, then opens the bill according to
     * its mark.
     */
    @Override
    public void ProjectitemClick(TheSecondListBean theSecondListBean) {
        if (theSecondListBean.getSwitchType()==0){
            SwitchType = 0;
        }else {
            SwitchType = 1;
        }
        // Marks are wrapped in commas on both sides so only whole codes match: "P203" becomes
        // ",P203," and is found, while a prefix such as "P20" is not. The first set opens
        // AddSaleActivity, the second AddPurchaseActivity, both in "BillSearch" mode; other marks
        // get a toast.
        if (",P202,P203,P204,,P205,P206,".contains("," + theSecondListBean.getBillMark() + ",")) {
            Intent intent = new Intent(CheckTheReconciliation.this, AddSaleActivity.class);
            intent.putExtra("PurchaseNo", theSecondListBean.getPurchaseNo());
            intent.putExtra("BillCorpID",theSecondListBean.getBillCorpID());
            intent.putExtra("Type", "BillSearch");
            startActivity(intent);
        } else if (",P106,P104,P105,P107,P108,P109,".contains("," + theSecondListBean.getBillMark() + ",")) {
            Intent purchaseOrder = new Intent(CheckTheReconciliation.this, AddPurchaseActivity.class);
            purchaseOrder.putExtra("PurchaseNo", theSecondListBean.getPurchaseNo());
            purchaseOrder.putExtra("BillCorpID",theSecondListBean.getBillCorpID());
            purchaseOrder.putExtra("Type", "BillSearch");
            startActivity(purchaseOrder);
        } else {
            showToast("正在开发中...");
        }
    }

    /**
     * Asks the server whether the selected bills may form a statement. ErrNum 0 proceeds to
     * requestData, 1 shows the message, 2 offers to open an existing statement, 3 offers to join
     * the pending statement or create a new one; other values and a null parse result do nothing.
     */
    private void CheckCRequestData(int DZVendorInno, String RecePayPKIDs){
        RequestUtils.requestPost("UnsettledAdapter", "CheckCreateStatements", AesActivity.encrypt(getJson(DZVendorInno, RecePayPKIDs).toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Responses arrive as encrypted strings and are decrypted by AesActivity before
                // Gson parses them into CreateStatementsBean.
                String json = AesActivity.decrypt(response);
                Type type = new TypeToken<CreateStatementsBean>() {
                }.getType();
                Gson gson = new Gson();
                CreateStatementsBean itemCheckReceBean = gson.fromJson(json, type);
                if (itemCheckReceBean != null) {
                    if (itemCheckReceBean.getErrNum() == 0) {
                        requestData(DZVendorInno, RecePayPKIDs);
                    } else if (1 == itemCheckReceBean.getErrNum()) {
                        CommonUtils.showToast(CheckTheReconciliation.this,itemCheckReceBean.getErrorMsg());
                    } else if (2 == itemCheckReceBean.getErrNum()) {
                        showDialog(itemCheckReceBean,DZVendorInno);
                    } else if (3 == itemCheckReceBean.getErrNum()) {
                        ThreeShowDialog(itemCheckReceBean,DZVendorInno, RecePayPKIDs);
                    }
                }
            }
        });
    }

    /**
     * Creates the statement. On success this screen is replaced by a new instance in "ToCheckFor"
     * mode for the returned PurchaseID; ErrNum 1 shows the message and 2 offers the existing
     * statement.
     */
    private void requestData(int DZVendorInno, String RecePayPKIDs) {
        RequestUtils.requestPost("UnsettledAdapter", "CreateStatements", AesActivity.encrypt(getJson(DZVendorInno, RecePayPKIDs).toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String json = AesActivity.decrypt(response);
                Type type = new TypeToken<CreateStatementsBean>() {
                }.getType();
                Gson gson = new Gson();
                CreateStatementsBean itemCheckReceBean = gson.fromJson(json, type);
                if (itemCheckReceBean != null) {
                    if (itemCheckReceBean.getErrNum() == 0) {
                        Intent intent = new Intent(CheckTheReconciliation.this, CheckTheReconciliation.class);
                        intent.putExtra("Reconciliation", "ToCheckFor");
                        intent.putExtra("PurchaseID", itemCheckReceBean.getPurchaseID());
                        intent.putExtra("DZVendorInno",DZVendorInno);
                        startActivity(intent);
                        finish();
                    } else if (1 == itemCheckReceBean.getErrNum()) {
                        CommonUtils.showToast(CheckTheReconciliation.this,itemCheckReceBean.getErrorMsg());
                    } else if (2 == itemCheckReceBean.getErrNum()) {
                        showDialog(itemCheckReceBean,DZVendorInno);
                    }
                }
            }
        });
    }

    /**
     * Shows the server message with yes and no; yes replaces this screen with the statement named
     * in the response, no only closes the dialog.
     */
    private void showDialog(CreateStatementsBean createStatementsBean,int DZVendorInno) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView CancelButton = (TextView) alertDialog.getView(R.id.shehequxiao);
        CancelButton.setText("否");
        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ImageView icon = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView tvtitle = (TextView) alertDialog.getView(R.id.titlename);
        TextView tv = (TextView) alertDialog.getView(R.id.shehequeren);
        tv.setText("是");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(CheckTheReconciliation.this, CheckTheReconciliation.class);
                intent.putExtra("Reconciliation", "ToCheckFor");
                intent.putExtra("PurchaseID", createStatementsBean.getPurchaseID());
                intent.putExtra("DZVendorInno",DZVendorInno);
                startActivity(intent);
                finish();
            }
        });
        tvtitle.setText("提示");
        TextView tv2 = (TextView) alertDialog.getView(R.id.deteleneirong);
        tv2.setText(createStatementsBean.getErrorMsg());
        alertDialog.show();
    }

    /**
     * Offered when the bills already sit on an unconfirmed statement. The cancel-slot button,
     * relabeled, adds the bills to that statement through "ADDStatementsDtl" and opens it; the
     * confirm-slot button creates a new statement through requestData.
     */
    private void ThreeShowDialog(CreateStatementsBean createStatementsBean,int DZVendorInno, String RecePayPKIDs) {
       AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView CancelButton = (TextView) alertDialog.getView(R.id.shehequxiao);
        CancelButton.setText("打开并加入对账单");
        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bills are added to, and navigation on success opens, the statement the check
                // response names.
                PurchaseID = createStatementsBean.getPurchaseID();
                JSONObject jsonObject = getItemJson( RecePayPKIDs);
                // ErrNum 0 opens the statement named by the check response; any other value shows
                // the server message and keeps this screen.
                RequestUtils.requestPost(tag, "ADDStatementsDtl", AesActivity.encrypt(jsonObject.toString()),new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String json = AesActivity.decrypt(response);
                        Type type = new TypeToken<CreateStatementsBean>() {
                        }.getType();
                        Gson gson = new Gson();
                        CreateStatementsBean statementsBean = gson.fromJson(json, type);
                        if (statementsBean != null) {
                            if (statementsBean.getErrNum() == 0) {
                                Intent intent = new Intent(CheckTheReconciliation.this, CheckTheReconciliation.class);
                                intent.putExtra("Reconciliation", "ToCheckFor");
                                intent.putExtra("PurchaseID", createStatementsBean.getPurchaseID());
                                intent.putExtra("DZVendorInno",DZVendorInno);
                                startActivity(intent);
                                finish();
                            } else  {
                                CommonUtils.showToast(CheckTheReconciliation.this,statementsBean.getErrorMsg());
                            }
                        }
                    }
                });
                alertDialog.dismiss();
            }
        });
        ImageView icon = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView tvtitle = (TextView) alertDialog.getView(R.id.titlename);
        TextView tv = (TextView) alertDialog.getView(R.id.shehequeren);
        tv.setText("新建对账单");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestData(DZVendorInno, RecePayPKIDs);
            }
        });
        tvtitle.setText("提示");
        TextView tv2 = (TextView) alertDialog.getView(R.id.deteleneirong);
        tv2.setText("此单据有未确认的对账单");
        alertDialog.show();
    }

    /**
     * Payload for the check and create requests; UserName and Operator both come from the stored
     * "UserName".
     */
    private JSONObject getJson(int DZVendorInno, String RecePayPKIDs) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DZVendorInno", DZVendorInno);
            jsonObject.put("RecePayPKIDs", RecePayPKIDs);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this,"CorpID",""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(this,"UserName",""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Payload for adding bills to a statement; PurchaseID is read from the field, so
     * ThreeShowDialog assigns it before calling this. The CorpID default here is "0".
     */
    private JSONObject getItemJson(String RecePayPKIDs) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", PurchaseID);
            jsonObject.put("RecePayPKIDs", RecePayPKIDs);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this,"CorpID","0"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //umeng分享回调
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Share outcomes only produce toasts; no screen state changes.
            showToast("分享成功了");
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消了");
        }
    };
}
