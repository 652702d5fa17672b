/*
 * Shows one repair work order fetched by the GetBalanceRepairInfo request and lets the user act on
 * it according to its numeric status. getBalanceRepairInfo decrypts and parses the order into
 * repairInfoBean and four item lists, then relabels the two action buttons. onViewClicked later
 * branches on those exact labels, so the button text is the state that connects loading and
 * clicking. OrderAdapter renders whichever list matches the selected tab, and a row click opens a
 * project, part or other-cost edit dialog when the shown status text allows it. Saves in those
 * dialogs and the return-check call reload the order, while delivery, return-to-reception,
 * return-of-payment, settlement and dispatch close this screen.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferAndTurnToRepair;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.GetPublicTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.utils.tool.WxAesActivity;

/**
 * Holds the loaded order, its item lists and the settings the edit dialogs read. The three
 * parameter requests and the order load all answer asynchronously and independently, so a dialog
 * opened before a parameter arrives works with that field's initial value (1, 0 and 0).
 */
public class ConsumptionOrderActivity extends BaseActivity {
    @BindView(R.id.cjBack)
    TextView cjBack;
    /**
     * After a load its label is 车间派工, 返完检 or 返收款, and onViewClicked chooses its action by
     * comparing that exact text, so any change to these strings must be made in both places.
     */
    @BindView(R.id.workshopDispatch)
    TextView workshopDispatch;
    /**
     * After a load its label is 返接车, 去结算 or 交车; the click handler dispatches on the same literal
     * strings, and if no label matches, a click does nothing.
     */
    @BindView(R.id.reverseTheCar)
    TextView reverseTheCar;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.printButton)
    ImageButton printButton;
    /**
     * Shows the mapped status text. Row clicks and the parts dialog compare this displayed text
     * against 待结算 and 返结算 rather than the numeric status, so the mapping in getBalanceRepairInfo
     * decides whether items can be edited.
     */
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.theTotalPrice)
    TextView theTotalPrice;

    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.create_time)
    TextView createTime;

    @BindView(R.id.tv_type_code)
    TextView tv_type_code;
    @BindView(R.id.tv_car_code)
    TextView tv_car_code;
    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    @BindView(R.id.phone_image)
    ImageView phoneImage;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.mileage_input)
    TextView mileageInput;
    @BindView(R.id.remark)
    EditText remark;
    /**
     * Holds four tabs tagged 0 to 3; each tag is also the OrderAdapter mode that selects which
     * list the ListView shows.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Null until the first load answers, then replaced by each reload. Printing, sharing, the
     * return-of-payment request and the vehicle-info request all read from it.
     */
    private RepairInfoBean repairInfoBean;
    /**
     * Replaced by a new instance on each tab selection; the load callback notifies whichever
     * instance is current.
     */
    private OrderAdapter adapter;
    /**
     * Kept in a field so that listeners built inside the dialog, such as the back button and the
     * save callback, can dismiss it; each row click builds a new dialog and overwrites the field.
     */
    private AlertDialog ProjectAlertDialog;
    private AlertDialog partsAlertDialog;
    private AlertDialog otherAlertDialog;
    /**
     * Set only when the order carries a non-empty logo string; otherwise the value from an earlier
     * share click stays in place.
     */
    private UMImage thumb;
    @BindView(R.id.check_car_record)
    TextView checkCarRecord;
    @BindView(R.id.share)
    ImageButton share;
    @BindView(R.id.vehicle_check)
    TextView vehicleCheck;

    /**
     * These four fields point at the lists inside the current repairInfoBean. OrderAdapter reads
     * the fields directly on each getCount and getView, so reassigning them and calling
     * notifyDataSetChanged is enough to show new data.
     */
    private List<RepairInfoBean.JobListBean> jobList;//项目
    private List<RepairInfoBean.PartListBean> partList;//零件
    private List<RepairInfoBean.BalanceOtherListBean> balanceOtherList;//其他费用
    private List<RepairInfoBean.StatementListBean> statementList;//陈述
    /**
     * Tab titles; the array index equals the tab tag and the OrderAdapter mode.
     */
    private String[] subitems = new String[]{"项目", "零件", "其他", "陈述"};
    /**
     * Read from the launching intent and 0 when the extra is absent; sent with the detail request
     * and forwarded to the billing, dispatch and offer screens.
     */
    private int RepairID;
    /**
     * From the launching intent; every order request, the print data and every forwarded intent
     * use this value.
     */
    private String repairNo = ""; //工单号码
    /**
     * Copied from the loaded order and read when building the share payload; it stays "" until the
     * first load answers.
     */
    private String RepairNo = ""; //分享用的工单号码
    /**
     * These four intent values are not shown on screen; getPickUpJson forwards them unchanged in
     * the return-to-reception request.
     */
    private String ReceiveRemarks; //备注
    private String WorkPriceType;//工时价格类型
    private String WorkPrice;// 工时价格
    private String PreDeliveryDate;// 预计交车时间
    /**
     * Filled from parameter B002. In the project dialog, 0 makes the cost equal to the unit price
     * and 1 makes it unit price times hours; other values leave the cost untouched while typing.
     */
    private int paraValueProvider = 1;
    /**
     * Filled from parameter B003. The project dialog lets the hours field be edited by touch only
     * when this is 1 and the job is not price-locked, so the initial 0 keeps hours read-only until
     * the parameter arrives.
     */
    private int workHours;
    /**
     * Filled from parameter B018. When it is 1 the project save requires dispatching hours to be
     * no larger than a non-zero check time.
     */
    private int projectCheckTimeType;
    /**
     * Seeded from the part when the parts dialog opens and changed by the lock switch; the parts
     * save sends this value.
     */
    private boolean isTheLock = true;//添加零件中的锁价
    /**
     * One buffer shared by every icon-triggered type popup; each response clears and refills it,
     * and the popup callback indexes into it by the picked position.
     */
    private List<GetPublicTypeList.DataBean> getPublicTypeLists = new ArrayList<>();//获取公共类型列表
    /**
     * These three lists are the sources for type-ahead filtering in the project dialog; the filter
     * does nothing when its list is empty.
     */
    private List<GetPublicTypeList.DataBean> SLGPublicTypeLists = new ArrayList<>();//店内位置
    private List<GetPublicTypeList.DataBean> MTTPublicTypeLists = new ArrayList<>();//维修类型
    private List<GetPublicTypeList.DataBean> MARWPublicTypeLists = new ArrayList<>();//维修和作
    private boolean showPop = false;//判断下拉是否显示
    private String showPopText;//下拉框选中的值
    /**
     * Set by the radio listeners in the parts and project dialogs and set again from the checked
     * button just before saving.
     */
    private String PartKind = "";
    private String JobKind = "";
    private String CorpName;//公司名字
    /**
     * Company logo as a string, turned into a bitmap for the share thumbnail; replaced by CorpLogo
     * on each load.
     */
    private String carPIC = "";//公司logo

    /**
     * Reports the share outcome as a toast; the start of a share shows nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ConsumptionOrderActivity.this, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ConsumptionOrderActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ConsumptionOrderActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Binds views before anything touches them and installs an adapter before starting the load,
     * so the load callback's notifyDataSetChanged has an adapter to notify.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consumption_order_activity);
        ButterKnife.bind(this);

        // The first added tab becomes selected; the selection listener is attached only after
        // these calls, so that initial selection does not rebuild the adapter.
        tabLayout.addTab(tabLayout.newTab().setText(subitems[0]).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(subitems[1]).setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText(subitems[2]).setTag(2));
        tabLayout.addTab(tabLayout.newTab().setText(subitems[3]).setTag(3));
        // Mode 0 matches the tab that starts selected.
        adapter = new OrderAdapter(0, ConsumptionOrderActivity.this);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        RepairID = intent.getIntExtra("RepairID", 0);
        repairNo = intent.getStringExtra("RepairNo");
        ReceiveRemarks = intent.getStringExtra("ReceiveRemarks");
        WorkPriceType = intent.getStringExtra("WorkPriceType");
        WorkPrice = intent.getStringExtra("WorkPrice");
        PreDeliveryDate = intent.getStringExtra("PreDeliveryDate");
        // Shows the dispatch button when either menu-right code is granted; a later load may hide
        // or show it again depending on the order status.
        if (RequestDictionaries.getInstance().getMenuRight("2015") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
            workshopDispatch.setVisibility(View.VISIBLE);
        } else {
            workshopDispatch.setVisibility(View.GONE);
        }
        getBalanceRepairInfo();
        // Each parameter answers asynchronously and its value is parsed with Integer.parseInt, so
        // the server value must be a plain integer string.
        RequestOutPutStorage.getInstance().getParameter("", "B002", "0", beans -> paraValueProvider = Integer.parseInt(beans.getParaValue()));
        RequestOutPutStorage.getInstance().getParameter("", "B003", "0", beans -> workHours = Integer.parseInt(beans.getParaValue()));
        RequestOutPutStorage.getInstance().getParameter("", "B018", "0", beans -> projectCheckTimeType = Integer.parseInt(beans.getParaValue()));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set when the tab was created is the mode for the new adapter, because an
                // adapter's mode is fixed at construction.
                int curTag = (int) tab.getTag();
                adapter = new OrderAdapter(curTag, ConsumptionOrderActivity.this);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.cjBack, R.id.phone_image, R.id.printButton, R.id.reverseTheCar, R.id.share, R.id.workshopDispatch})
    public void onViewClicked(View view) {
        // Each case either leaves, opens another screen or runs a permission-gated action; the
        // action buttons read their own current label to decide what to do.
        switch (view.getId()) {
            case R.id.cjBack:
                finish();
                break;
            case R.id.printButton:
                // Only an empty order number is blocked here. The company-name slot is given LogNo
                // from repairInfoBean, or "" while the detail load has not returned an order.
                if (!"".equals(repairNo)) {
                    Intent intent = new Intent(ConsumptionOrderActivity.this, PrintRepairActivity.class);
                    PrintJumpBean printJumpBean = new PrintJumpBean();
                    printJumpBean.setType("MaintenanceEntrust");// 工单维修委托工单
                    printJumpBean.setPurchaseNo(repairNo);// 维修委托单号
                    printJumpBean.setCompanyName(repairInfoBean != null ? repairInfoBean.getLogNo() : "");
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                } else {
                    showToast("单号为空");
                }
                break;
            case R.id.reverseTheCar:
                // The label was set by getBalanceRepairInfo from the numeric status, so this
                // comparison is how the status chooses the action.
                if ("去结算".equals(reverseTheCar.getText().toString())) {
                    if (RequestDictionaries.getInstance().getMenuRight("202145") || RequestDictionaries.getInstance().getMenuRight("20102045")) {
                        Intent intent = new Intent(ConsumptionOrderActivity.this, BillingInfoActivity.class);
                        intent.putExtra("RepairNo", repairNo);
                        intent.putExtra("RepairID", RepairID);
                        startActivity(intent);
                        // The billing screen takes over and this one closes, so going back from
                        // billing does not return here.
                        finish();
                    } else {
                        showToast("您没有权限");
                    }
                } else if ("返接车".equals(reverseTheCar.getText().toString())) {
                    if (RequestDictionaries.getInstance().getMenuRight("201540") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                        // Asks for confirmation first; only the submit button runs backToPickUp,
                        // after dismissing the dialog, while the cancel text and the close icon
                        // just dismiss it.
                        AlertDialog alertDialog = new AlertDialog.Builder(ConsumptionOrderActivity.this)
                                .setContentView(R.layout.complete_inspection_layout)//内容的布局的id
                                .fullWidth()//屏幕宽度撑满
                                .create();
                        ((TextView) alertDialog.getView(R.id.titlename)).setText("提示");
                        ((TextView) alertDialog.getView(R.id.content)).setText("您确定要返接车吗？");
                        ((TextView) alertDialog.getView(R.id.cancel)).setOnClickListener(v -> alertDialog.dismiss());
                        ((ImageView) alertDialog.getView(R.id.cancel_image_view)).setOnClickListener(v -> alertDialog.dismiss());
                        ((TextView) alertDialog.getView(R.id.submit)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                backToPickUp();
                            }
                        });
                        alertDialog.show();
                    } else {
                        showToast("您没有权限！");
                    }
                } else if ("交车".equals(reverseTheCar.getText().toString())) {//交车
                    // Delivery needs this single menu right; the request itself runs from the
                    // confirmation dialog.
                    if (RequestDictionaries.getInstance().getMenuRight("2023")) {
                        submitMakeSureDialog();
                    } else {
                        showToast("您没有权限！");
                    }
                }
                break;
            case R.id.phone_image:
                // From Android M the call permission is requested at runtime before dialing; on
                // older versions it was granted at install time, so the call goes straight out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CommonUtils.givePermission(ConsumptionOrderActivity.this, aBoolean -> callPhone(), Manifest.permission.CALL_PHONE);
                } else {
                    callPhone();
                }
                break;
            case R.id.share:
                // Builds the thumbnail only from a non-empty logo string; a null or empty logo
                // leaves thumb as it was.
                if (carPIC != null && !carPIC.equals("")) {
                    thumb = new UMImage(ConsumptionOrderActivity.this, CommonUtils.stringToBitmap(carPIC));//图片
                }
                // The share link carries session values from SharedPreferences plus the order
                // number copied from the loaded order, with PurchaseType fixed at 0.
                JSONObject object = new JSONObject();
                try {
                    object.put("ZTName", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "ZTName", ""));
                    object.put("CorpID", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "CorpID", ""));
                    object.put("LoginID", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "LoginID", ""));
                    object.put("CustomerID", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "CustomerID", ""));
                    object.put("PurchaseNo", RepairNo);
                    object.put("PurchaseType", 0);
                    // Before the first load CorpName is null, and Android's org.json put with a
                    // null value removes the key instead of storing it, so the payload then has no
                    // CorpName.
                    object.put("CorpName", CorpName);
                    object.put("Operator", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "UserName", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON text is encrypted with WxAesActivity and appended as the link's
                // Parameter value.
                UMWeb web = new UMWeb("http://share.example/RepairInfo/RepairInfo.aspx?Parameter=" + WxAesActivity.encrypt(object.toString()));
                web.setTitle(CorpName);//设置标题
                if (!"".equals(carPIC)) {
                    if (thumb != null) {
                        web.setThumb(thumb);  //设置缩略图
                    }
                }
                // The description is set only once the order's LogNo is known; before that the
                // card has a title but no description.
                if (repairInfoBean != null && repairInfoBean.getLogNo() != null) {
                    web.setDescription(repairInfoBean.getLogNo() + "工单详情");
                }
                // Limits the share panel to WeChat chat and WeChat moments and routes the result
                // to shareListener.
                new ShareAction(ConsumptionOrderActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).open();
                break;
            case R.id.workshopDispatch:
                // The label set by the load decides the action: 返完检 and 返收款 are checked against
                // menu rights here, while 车间派工 opens the dispatch screen without a further check.
                if ("返完检".equals(workshopDispatch.getText().toString())) {//  返完检
                    if (RequestDictionaries.getInstance().getMenuRight("202147") || RequestDictionaries.getInstance().getMenuRight("20102047")) {
                        showReturnCheckDialog();
                    } else {
                        showToast("您没有权限");
                    }
                } else if ("车间派工".equals(workshopDispatch.getText().toString())) {
                    Intent intent = new Intent(ConsumptionOrderActivity.this, WorkshopManagementActivity.class);
                    intent.putExtra("RepairNo", repairNo);
                    intent.putExtra("RepairID", RepairID);
                    startActivity(intent);
                    // Closes this screen after launching dispatch, just as the settlement path
                    // does.
                    finish();
                } else if ("返收款".equals(workshopDispatch.getText().toString())) {
                    if (RequestDictionaries.getInstance().getMenuRight("2025")) {
                        requestReturnMoney();
                    } else {
                        showToast("您没有权限");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dials at once with ACTION_CALL rather than opening the dialer, using whatever text the phone
     * view holds, which the load fills from the order's Mobile value.
     */
    private void callPhone() {
        //直接拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }

    //手机上面实体的返回键
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Confirmation for the return-check action; confirming dismisses the dialog before calling
     * requestReturnCheck, and the close icon and the cancel text only dismiss.
     */
    private void showReturnCheckDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(ConsumptionOrderActivity.this).setContentView(R.layout.shehedialog)//内容的布局的id
                .fullWidth()//屏幕宽度撑满
                .create();
        ((ImageView) alertDialog.getView(R.id.cancel_image_view)).setOnClickListener(v -> alertDialog.dismiss());
        ((TextView) alertDialog.getView(R.id.titlename)).setText("提示信息");
        ((TextView) alertDialog.getView(R.id.deteleneirong)).setText("您确定要返完检吗？");
        TextView cancel = ((TextView) alertDialog.getView(R.id.shehequxiao));
        cancel.setText("取消");
        TextView confirm = ((TextView) alertDialog.getView(R.id.shehequeren));
        confirm.setText("确定");
        cancel.setOnClickListener(v -> alertDialog.dismiss());
        confirm.setOnClickListener(v -> {
            alertDialog.dismiss();
            requestReturnCheck();
        });
        alertDialog.show();
    }

    /**
     * 提交确认提示
     */
    private void submitMakeSureDialog() {
        // The delivery request is sent and the dialog dismissed at once, without waiting for the
        // answer. A non-empty response counts as success and closes the screen; an empty one shows
        // a failure toast, and onError shows nothing.
        AlertDialog alertDialog = new AlertDialog.Builder(ConsumptionOrderActivity.this).setContentView(R.layout.shehedialog)//内容的布局的id
                .fullWidth()//屏幕宽度撑满
                .create();
        ((TextView) alertDialog.getView(R.id.shehequxiao)).setOnClickListener(view -> alertDialog.dismiss());
        ((ImageView) alertDialog.getView(R.id.cancel_image_view)).setOnClickListener(view -> alertDialog.dismiss());
        TextView titlename = ((TextView) alertDialog.getView(R.id.titlename));
        ((TextView) alertDialog.getView(R.id.shehequeren)).setOnClickListener(view -> {
            //车辆交车
            ReceptionRequest.getInstance().ReceptionOrderDeliveryCar("", repairNo, new ReceptionRequest.CallBackCloseVerifyReceipt() {
                @Override
                public void response(String response) {
                    if (!"".equals(response)) {
                        Toast.makeText(ConsumptionOrderActivity.this, "交车成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ConsumptionOrderActivity.this, "交车失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError() {

                }
            });
            alertDialog.dismiss();
        });
        // The title and message are filled after the listeners are attached; both happen before
        // show, so the order has no visible effect.
        titlename.setText("交车确认");
        ((TextView) alertDialog.getView(R.id.deteleneirong)).setText("您确定交车？");
        alertDialog.show();
    }


    /**
     * 返收款
     */
    private void requestReturnMoney() {
        // Only opens the confirmation; nothing is sent until the user confirms.
        submitReturnDialog();
    }


    /**
     * 提交返收款提示
     */
    private void submitReturnDialog() {
        // Confirmation for returning the payment. The request reads the VIP card number from
        // repairInfoBean, which the load sets before it labels the button 返收款. Any response is
        // treated as success: the toast is shown and the screen closes.
        AlertDialog alertDialog = new AlertDialog.Builder(ConsumptionOrderActivity.this).setContentView(R.layout.shehedialog)//内容的布局的id
                .fullWidth()//屏幕宽度撑满
                .create();
        ((TextView) alertDialog.getView(R.id.shehequxiao)).setOnClickListener(view -> alertDialog.dismiss());
        ((ImageView) alertDialog.getView(R.id.cancel_image_view)).setOnClickListener(view -> alertDialog.dismiss());
        TextView titlename = ((TextView) alertDialog.getView(R.id.titlename));
        ((TextView) alertDialog.getView(R.id.shehequeren)).setOnClickListener(view -> {
            //返收款
            ReceptionRequest.getInstance().ReceptionOrderReturnReceipt(tag, repairNo, repairInfoBean.getVIPCardNo(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                @Override
                public void response(String response) {
                    Toast.makeText(ConsumptionOrderActivity.this, "返收款成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onError() {

                }
            });
            alertDialog.dismiss();
        });
        titlename.setText("返收款确认");
        ((TextView) alertDialog.getView(R.id.deteleneirong)).setText("您确定要返收款？");
        alertDialog.show();
    }

    /**
     * 返检
     */
    private void requestReturnCheck() {
        // Passes RepairID 0 with the order number. The response body is not inspected; the order
        // is simply reloaded so the status, buttons and lists follow the server.
        JSONObject mObject = getRepairInfoJson(0, repairNo);
        RequestUtils.requestPost(tag, "MoveCheck", AesActivity.encrypt(mObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                getBalanceRepairInfo();
            }
        });
    }

    /**
     * 返回接车
     */
    private void backToPickUp() {
        // Sends the return-to-reception request, and on any response opens the offer screen with
        // PassType GoOffer for the same order and closes this one.
        JSONObject mJsonObject = getPickUpJson(repairNo);
        RequestUtils.requestPost(tag, "MoveReceive", AesActivity.encrypt(mJsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                Intent intent = new Intent(ConsumptionOrderActivity.this, OfferAndTurnToRepair.class);
                intent.putExtra("RepairNo", repairNo);
                intent.putExtra("RepairID", RepairID);
                intent.putExtra("PassType", "GoOffer");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Builds the return-to-reception payload from session values in SharedPreferences, the given
     * order number and the four values taken from the launching intent.
     */
    private JSONObject getPickUpJson(String repairNo) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "ZTName", ""));
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "CorpID", ""));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "LoginID", ""));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "PhoneMac", ""));
            mJsonObject.put("UserName", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "UserName", ""));
            mJsonObject.put("RepairNo", repairNo);
            mJsonObject.put("ReceiveRemarks", ReceiveRemarks);
            mJsonObject.put("WorkPriceType", WorkPriceType);
            // An empty work price is sent as "0"; any other value, including a null one, passes
            // through as given.
            mJsonObject.put("WorkPrice", "".equals(WorkPrice) ? "0" : WorkPrice);
            mJsonObject.put("PreDeliveryDate", PreDeliveryDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;
    }


    /**
     * 获取车辆档案信息
     */
    private void httpCarInfo() {
        // Needs repairInfoBean, so it runs from the load callback after the null check; the
        // customer id is its single parameter.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("XCustomerID", repairInfoBean.getXCustomerID());
        String encrypt = builder.build();
        RequestUtils.requestGet(tag, "GetCarInfo", encrypt, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                Type type = new TypeToken<List<VehicleInfoBean>>() {
                }.getType();
                // The response is parsed as a list and only its first entry is shown; an empty or
                // null list leaves the three vehicle fields unchanged.
                List<VehicleInfoBean> data = new Gson().fromJson(response, type);
                if (data != null && data.size() > 0) {
                    VehicleInfoBean vehicleInfoBean = data.get(0);
                    tv_car_number.setText(vehicleInfoBean.getLogNo());
                    tv_car_code.setText(vehicleInfoBean.getCarCode());
                    tv_type_code.setText(vehicleInfoBean.getTypeCode());
                }
            }
        });
    }

    private void getBalanceRepairInfo() {
        // Sends the order's id and number encrypted, then decrypts the answer, parses it into
        // repairInfoBean and redraws header, status, buttons, detail fields and lists before
        // asking for vehicle info.
        JSONObject mJsonObject = getRepairInfoJson(RepairID, repairNo);
        RequestUtils.requestGet(tag, "GetBalanceRepairInfo", AesActivity.encrypt(mJsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String result = AesActivity.decrypt(response);
                // The old lists belong to the previous bean, so emptying them here means no stale
                // rows survive once the new lists are assigned below.
                if (jobList != null && jobList.size() > 0) {
                    jobList.clear();
                }
                if (partList != null && partList.size() > 0) {
                    partList.clear();
                }
                if (balanceOtherList != null && balanceOtherList.size() > 0) {
                    balanceOtherList.clear();
                }
                if (statementList != null && statementList.size() > 0) {
                    statementList.clear();
                }
                repairInfoBean = new Gson().fromJson(result, new TypeToken<RepairInfoBean>() {
                }.getType());
                if (repairInfoBean != null) {
                    // The title is the order's LogNo followed by 工单详情; a null LogNo is formatted
                    // as the text "null".
                    titleName.setText(String.format(Locale.getDefault(), "%s工单详情", repairInfoBean.getLogNo()));
                    theTotalPrice.setText(String.format("￥ %s", CommonUtils.keepTwoDecimal2(repairInfoBean.getSumCost())));
                    // 完检 is shown as 待结算, the text that row clicks and the parts dialog test for;
                    // other statuses are shown as the server sends them.
                    if ("完检".equals(repairInfoBean.getcRepairStatus())) {
                        status.setText("待结算");
                    } else if ("收款确认".equals(repairInfoBean.getcRepairStatus())) {
                        status.setText("收款确认");
                    } else {
                        status.setText(repairInfoBean.getcRepairStatus());
                    }
                    // These three values feed the share action: the order number and company name
                    // go into the payload and the logo becomes the thumbnail.
                    RepairNo = repairInfoBean.getRepairNo();
                    CorpName = repairInfoBean.getCorpName();
                    carPIC = repairInfoBean.getCorpLogo();
                    int iRepairStatus = repairInfoBean.getiRepairStatus();
                    // Picks the button set from the numeric status. For example 20 or 80 takes the
                    // first branch, 85, 91 or 94 the second, and 99 the third. Any other value,
                    // say 50, matches no branch, so both buttons keep their earlier labels and
                    // visibility.
                    if (iRepairStatus <= 30 || 80 == iRepairStatus) {
                        workshopDispatch.setText("车间派工");
                        // In this branch the dispatch button's visibility is not changed, so it
                        // keeps what onCreate or an earlier load set.
                        if (RequestDictionaries.getInstance().getMenuRight("201540") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                            reverseTheCar.setVisibility(View.VISIBLE);
                            reverseTheCar.setText("返接车");
                        } else {
                            reverseTheCar.setVisibility(View.GONE);
                        }
                    } else if (85 == iRepairStatus || 94 == iRepairStatus || 91 == iRepairStatus) {
                        if (RequestDictionaries.getInstance().getMenuRight("202147") || RequestDictionaries.getInstance().getMenuRight("20102047")) {
                            workshopDispatch.setVisibility(View.VISIBLE);
                            workshopDispatch.setText("返完检");
                        } else {
                            workshopDispatch.setVisibility(View.GONE);
                        }
                        if (RequestDictionaries.getInstance().getMenuRight("202145") || RequestDictionaries.getInstance().getMenuRight("20102045")) {
                            reverseTheCar.setVisibility(View.VISIBLE);
                            reverseTheCar.setText("去结算");
                        } else {
                            reverseTheCar.setVisibility(View.GONE);
                        }
                    } else if (99 == iRepairStatus) {
                        if (RequestDictionaries.getInstance().getMenuRight("2025")) {
                            workshopDispatch.setVisibility(View.VISIBLE);
                            workshopDispatch.setText("返收款");
                        } else {
                            workshopDispatch.setVisibility(View.GONE);
                        }
                        if (RequestDictionaries.getInstance().getMenuRight("2023")) {
                            reverseTheCar.setVisibility(View.VISIBLE);
                            reverseTheCar.setText("交车");
                        } else {
                            reverseTheCar.setVisibility(View.GONE);
                        }
                    }
                    type.setText(repairInfoBean.getRepairType());
                    orderNumber.setText(repairInfoBean.getRepairNo());
                    createTime.setText(repairInfoBean.getReceiveDate());
                    companyName.setText(repairInfoBean.getVendorName());
                    contactName.setText(repairInfoBean.getDriver());
                    phone.setText(repairInfoBean.getMobile());
                    // %d needs an integral value, so WalkDistance must come back as an integer
                    // type for this format to work.
                    mileageInput.setText(String.format(Locale.getDefault(), "%d", repairInfoBean.getWalkDistance()));
                    remark.setText(repairInfoBean.getReceiveRemarks());

                    // Reassigning the fields makes the adapter see the new lists, and
                    // notifyDataSetChanged redraws the tab that is currently shown.
                    jobList = repairInfoBean.getJobList();
                    partList = repairInfoBean.getPartList();
                    balanceOtherList = repairInfoBean.getBalanceOtherList();
                    statementList = repairInfoBean.getStatementList();
                    adapter.notifyDataSetChanged();

                    // Runs after the bean is set, because the vehicle request reads the customer
                    // id from it.
                    httpCarInfo();
                }
            }
        });
    }

    /**
     * 获取工单详情
     *
     * @param RepairID 工单ID
     * @param RepairNo 工单号
     * @return JSONObject
     */
    private JSONObject getRepairInfoJson(int RepairID, String RepairNo) {
        // Builds the detail and return-check payload. The stored UserName is sent twice, as
        // UserName and as Operator, and IsSumTotal is always false here.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "ZTName", ""));
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "CorpID", ""));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "LoginID", ""));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "PhoneMac", ""));
            mJsonObject.put("UserName", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "UserName", ""));
            mJsonObject.put("Operator", SharedPreferencesUtil.getData(ConsumptionOrderActivity.this, "UserName", ""));
            mJsonObject.put("RepairID", RepairID);
            mJsonObject.put("RepairNo", RepairNo);
            mJsonObject.put("IsSumTotal", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;
    }

    /**
     * Serves one of the four activity lists, picked by the mode given at construction. The lists
     * are read from the activity on each call instead of being copied, so a notify after
     * reassignment is enough to refresh.
     */
    class OrderAdapter extends BaseAdapter {

        int tag;
        Context context;

        OrderAdapter(int tag, Context context) {
            this.context = context;
            this.tag = tag;
        }

        @Override
        public int getCount() {
            // A null or empty list for the current mode, or a mode outside 0 to 3, yields 0 rows.
            if (tag == 0) {
                if (jobList != null && jobList.size() > 0) {
                    return jobList.size();
                }
            } else if (tag == 1) {
                if (partList != null && partList.size() > 0) {
                    return partList.size();
                }
            } else if (tag == 2) {
                if (balanceOtherList != null && balanceOtherList.size() > 0) {
                    return balanceOtherList.size();
                }
            } else if (tag == 3) {
                if (statementList != null && statementList.size() > 0) {
                    return statementList.size();
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the element at position from the list the mode selects, or null when that
            // list is null or empty.
            if (tag == 0) {
                if (jobList != null && jobList.size() > 0) {
                    return jobList.get(position);
                }
            } else if (tag == 1) {
                if (partList != null && partList.size() > 0) {
                    return partList.get(position);
                }
            } else if (tag == 2) {
                if (balanceOtherList != null && balanceOtherList.size() > 0) {
                    return balanceOtherList.get(position);
                }
            } else if (tag == 3) {
                if (statementList != null && statementList.size() > 0) {
                    return statementList.get(position);
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; the adapter does not report stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each mode inflates its own row layout and keeps a holder in the view's tag, so a
            // reused view skips the inflate and the view lookups.
            if (tag == 0) {
                ViewHolder0 holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item0, parent, false);
                    holder = new ViewHolder0(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder0) convertView.getTag();
                }
                if (jobList != null && jobList.size() > 0) {
                    RepairInfoBean.JobListBean jobListBean = jobList.get(position);
                    if (jobListBean != null) {
                        holder.name.setText(jobListBean.getJobName());
                        // Builds the type text from two flags: a maintenance job gives "保养  ", an
                        // outsourced job appends "外协", and a job with both shows "保养  外协".
                        String iMaintain = "";
                        if (jobListBean.isMaintain()) {
                            iMaintain = "保养  ";
                        }
                        if (jobListBean.isbHelpOut()) {
                            iMaintain = iMaintain + "外协";
                        }
                        holder.typeValue.setText(iMaintain);
                        holder.laborHour.setText(CommonUtils.keepTwoDecimal2(jobListBean.getAppWorkHour()));
                        holder.amount1Value.setText(CommonUtils.keepTwoDecimal2(jobListBean.getCost()));
                        holder.remarkInput.setText(jobListBean.getRemarks());
                        // An empty job kind hides the label, so rows without a kind take no space
                        // for it.
                        if ("".equals(jobListBean.getJobKind())) {
                            holder.jobKind.setVisibility(View.GONE);
                        } else {
                            holder.jobKind.setText(jobListBean.getJobKind());
                            holder.jobKind.setVisibility(View.VISIBLE);
                        }
                        // INVISIBLE rather than GONE keeps the layout spacing the same whether or
                        // not the job uses a card.
                        holder.tv_vip.setVisibility(jobListBean.isConsumeCard() ? View.VISIBLE : View.INVISIBLE);

                        // The listener is set on every bind so a reused row opens the dialog for
                        // its current position, not the one it showed before.
                        holder.itemClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Editing is offered only while the status text is 待结算 or 返结算; in
                                // any other status the click does nothing and shows no message.
                                if (status.getText().toString().equals("待结算") || status.getText().toString().equals("返结算")) {
                                    if (RequestDictionaries.getInstance().getMenuRight("202158") || RequestDictionaries.getInstance().getMenuRight("20102058")) {
                                        ProjectDialog(position, jobList);
                                    } else {
                                        Toast.makeText(ConsumptionOrderActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                }
            } else if (tag == 1) {
                ViewHolder1 holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item1, parent, false);
                    holder = new ViewHolder1(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder1) convertView.getTag();
                }
                if (partList != null && partList.size() > 0) {
                    RepairInfoBean.PartListBean partListBean = partList.get(position);
                    if (partListBean != null) {
                        holder.name.setText(partListBean.getPartName());
                        // Part rows reuse the hour view for the quantity and the amount view for
                        // the cost.
                        holder.laborHour.setText(CommonUtils.keepTwoDecimal2(partListBean.getQty()));
                        holder.amount1Value.setText(CommonUtils.keepTwoDecimal2(partListBean.getCost()));
                        holder.remarkInput.setText(partListBean.getRemarks());
                        if ("".equals(partListBean.getPartKind())) {
                            holder.jobKind.setVisibility(View.GONE);
                        } else {
                            holder.jobKind.setVisibility(View.VISIBLE);
                            holder.jobKind.setText(partListBean.getPartKind());
                        }
                        // Parts need their own pair of menu rights, separate from those for
                        // projects and other costs.
                        holder.PartItemClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (status.getText().toString().equals("待结算") || status.getText().toString().equals("返结算")) {
                                    if (RequestDictionaries.getInstance().getMenuRight("202159") || RequestDictionaries.getInstance().getMenuRight("20102059")) {
                                        PartstDialog(position, partList);
                                    } else {
                                        Toast.makeText(ConsumptionOrderActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        });
                    }
                }
            } else if (tag == 2) {
                ViewHolder2 holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item2, parent, false);
                    holder = new ViewHolder2(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder2) convertView.getTag();
                }
                if (balanceOtherList != null && balanceOtherList.size() > 0) {
                    RepairInfoBean.BalanceOtherListBean balanceOtherListBean = balanceOtherList.get(position);
                    if (balanceOtherListBean != null) {
                        holder.name.setText(balanceOtherListBean.getItemName());
                        // In other-cost rows the type view holds the unit price with a ￥ sign in
                        // front.
                        holder.typeValue.setText(String.format("￥%s", CommonUtils.keepTwoDecimal2(balanceOtherListBean.getItemPrice())));
                        holder.laborHour.setText(CommonUtils.keepTwoDecimal2(balanceOtherListBean.getQty()));
                        holder.amount1Value.setText(CommonUtils.keepTwoDecimal2(balanceOtherListBean.getCost()));
                        // Same status gate as the other tabs, with the menu rights for other
                        // costs.
                        holder.otherItemClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (status.getText().toString().equals("待结算") || status.getText().toString().equals("返结算")) {
                                    if (RequestDictionaries.getInstance().getMenuRight("202167") || RequestDictionaries.getInstance().getMenuRight("20102067")) {
                                        OtherDialog(position, balanceOtherList);
                                    } else {
                                        Toast.makeText(ConsumptionOrderActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                }
            } else if (tag == 3) {
                ViewHolder3 holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_item3, parent, false);
                    holder = new ViewHolder3(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder3) convertView.getTag();
                }
                if (statementList != null && statementList.size() > 0) {
                    RepairInfoBean.StatementListBean statementListBean = statementList.get(position);
                    if (statementListBean != null) {
                        // Statement rows have no click handler, so they cannot be edited from this
                        // screen; a null remark shows as 备注：null.
                        holder.itemNo.setText(statementListBean.getStatementType());
                        holder.name.setText(statementListBean.getStatement());
                        holder.content.setText(String.format("备注：%s", statementListBean.getRemarks()));
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Row views for the project tab, bound by ButterKnife when the row is first inflated and then
     * stored in that row view's tag.
     */
    static class ViewHolder0 {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type_value)
        TextView typeValue;
        @BindView(R.id.labor_hour_txt)
        TextView laborHourTxt;
        @BindView(R.id.labor_hour)
        TextView laborHour;
        @BindView(R.id.labor_hour_layout)
        LinearLayout laborHourLayout;
        @BindView(R.id.amount1_txt)
        TextView amount1Txt;
        @BindView(R.id.amount1_value)
        TextView amount1Value;
        @BindView(R.id.remark_txt)
        TextView remarkTxt;
        @BindView(R.id.remark_input)
        TextView remarkInput;
        @BindView(R.id.remark_layout)
        LinearLayout remarkLayout;
        @BindView(R.id.jobKind)
        TextView jobKind;
        @BindView(R.id.itemClick)
        LinearLayout itemClick;
        @BindView(R.id.tv_vip)
        TextView tv_vip;

        ViewHolder0(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row views for the parts tab; PartItemClick is the area that opens the parts edit dialog.
     */
    static class ViewHolder1 {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.labor_hour_txt)
        TextView laborHourTxt;
        @BindView(R.id.labor_hour)
        TextView laborHour;
        @BindView(R.id.labor_hour_layout)
        LinearLayout laborHourLayout;
        @BindView(R.id.amount1_txt)
        TextView amount1Txt;
        @BindView(R.id.amount1_value)
        TextView amount1Value;
        @BindView(R.id.remark_txt)
        TextView remarkTxt;
        @BindView(R.id.remark_input)
        TextView remarkInput;
        @BindView(R.id.remark_layout)
        LinearLayout remarkLayout;
        @BindView(R.id.jobKind)
        TextView jobKind;
        @BindView(R.id.PartItemClick)
        LinearLayout PartItemClick;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row views for the other-cost tab; otherItemClick is the area that opens the cost edit
     * dialog.
     */
    static class ViewHolder2 {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.type_value)
        TextView typeValue;
        @BindView(R.id.labor_hour_txt)
        TextView laborHourTxt;
        @BindView(R.id.labor_hour)
        TextView laborHour;
        @BindView(R.id.labor_hour_layout)
        LinearLayout laborHourLayout;
        @BindView(R.id.amount1_txt)
        TextView amount1Txt;
        @BindView(R.id.amount1_value)
        TextView amount1Value;
        @BindView(R.id.otherItemClick)
        LinearLayout otherItemClick;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row views for the statement tab, which has no clickable area.
     */
    static class ViewHolder3 {
        @BindView(R.id.item_no)
        TextView itemNo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 车间派工项目编辑
     */
    private void ProjectDialog(int position, List<RepairInfoBean.JobListBean> jobList) {
        // Opens a full-screen editor prefilled from jobList at position. The save posts every
        // field for that job's PKID and then reloads the order, so the row list is never edited
        // locally.
        ProjectAlertDialog = new AlertDialog.Builder(ConsumptionOrderActivity.this).setContentView(R.layout.offer_project_item_popwindow)//内容的布局的id
                .fullWidth()//屏幕宽度撑满
                .setOnclickListener(R.id.returnBack, view -> {
                    ProjectAlertDialog.dismiss();
                }).fullWidth().fullhight().create();
        RadioButton warranty = ProjectAlertDialog.getView(R.id.warranty);// 保修
        // These listeners ignore the checked flag, so JobKind ends up holding whichever button
        // changed state last, checked or not; the save therefore reads isChecked again before
        // sending.
        warranty.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                JobKind = "保修";
            }
        });
        RadioButton insurance = ProjectAlertDialog.getView(R.id.insurance);// 保险
        insurance.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                JobKind = "保险";
            }
        });
        RadioButton rework = ProjectAlertDialog.getView(R.id.rework);// 返工
        rework.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                JobKind = "返工";
            }
        });
        RadioButton free = ProjectAlertDialog.getView(R.id.free);// 免费
        free.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                JobKind = "免费";
            }
        });
        RadioButton MakeEmpty = ProjectAlertDialog.getView(R.id.MakeEmpty);// 清空
        MakeEmpty.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                JobKind = "";
            }
        });
        // Preselects the button for the stored kind; a kind outside these five leaves every button
        // unchecked, so the save keeps JobKind as it was before.
        if (jobList.get(position).getJobKind().equals("保修")) {
            warranty.setChecked(true);
        } else if (jobList.get(position).getJobKind().equals("保险")) {
            insurance.setChecked(true);
        } else if (jobList.get(position).getJobKind().equals("返工")) {
            rework.setChecked(true);
        } else if (jobList.get(position).getJobKind().equals("免费")) {
            free.setChecked(true);
        } else if (jobList.get(position).getJobKind().equals("")) {
            MakeEmpty.setChecked(true);
        }

        EditText workingHours = ProjectAlertDialog.getView(R.id.workingHours);
        workingHours.setText(CommonUtils.keepTwoDecimal2(jobList.get(position).getAppWorkHour()) + "");
        // Hours can be edited only when parameter B003 is 1 and the job is not price-locked; 0 or
        // a lock make the field read-only, and any other value leaves its focus setting as it is.
        if (workHours == 0 || jobList.get(position).isLockPrice()) {
            workingHours.setFocusableInTouchMode(false);
        } else if (workHours == 1 && !jobList.get(position).isLockPrice()) {
            workingHours.setFocusableInTouchMode(true);
        }

        EditText theUnitPrice = ProjectAlertDialog.getView(R.id.theUnitPrice);
        theUnitPrice.setText(CommonUtils.keepTwoDecimal2(jobList.get(position).getWorkPrice()) + "");
        // The unit price follows the job's lock flag alone, unlike hours, which also depend on the
        // parameter.
        if (jobList.get(position).isLockPrice()) {
            theUnitPrice.setFocusableInTouchMode(false);
        } else if (!jobList.get(position).isLockPrice()) {
            theUnitPrice.setFocusableInTouchMode(true);
        }
        TextView operatingCosts = ProjectAlertDialog.getView(R.id.operatingCosts);
        if (!"".equals(theUnitPrice.getText().toString()) && !"".equals(workingHours.getText().toString())) {
            // The opening cost is price times hours regardless of parameter B002; the watchers
            // below apply that parameter only once the user edits a field.
            operatingCosts.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(theUnitPrice.getText().toString()) * Double.valueOf(workingHours.getText().toString())) + "");
        }
        // The same input cleanup is applied to every numeric field in these dialogs: a lone
        // leading "." is cleared, a second "." is removed by dropping the last character, and more
        // than two decimals are cut back to two. Each setText inside onTextChanged runs the
        // watcher again on the new text.
        workingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    workingHours.setText("");
                }
                //"."位置
                if (workingHours.getText().toString().indexOf(".") >= 0 && workingHours.getText().toString().indexOf(".", workingHours.getText().toString().indexOf(".") + 1) > 0) {
                    // A second dot is removed by cutting the final character; typing "." after
                    // "1.5" gives "1.5.", whose second dot is found at index 3, so the text
                    // returns to "1.5" and the cursor moves to the end.
                    workingHours.setText(workingHours.getText().toString().substring(0, workingHours.getText().toString().length() - 1));
                    workingHours.setSelection(workingHours.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot: for "12.345" the dot is at index 2 and 6 -
                    // 1 - 2 = 3, which is more than 2, so the text becomes the first 5 characters,
                    // "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        workingHours.setText(s);
                        workingHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing hours recomputes the cost only when B002 is 1; with 0 the cost depends
                // on price alone, so a change in hours does not affect it. Clearing the hours
                // clears the cost.
                if (!"".equals(theUnitPrice.getText().toString()) && !"".equals(workingHours.getText().toString())) {
                    if (paraValueProvider == 1) {
                        operatingCosts.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(theUnitPrice.getText().toString()) * Double.valueOf(workingHours.getText().toString())) + "");
                    }
                } else {
                    if ("".equals(workingHours.getText().toString())) {
                        operatingCosts.setText("");
                    }
                }
            }
        });
        theUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    theUnitPrice.setText("");
                }
                //"."位置
                if (theUnitPrice.getText().toString().indexOf(".") >= 0 && theUnitPrice.getText().toString().indexOf(".", theUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                    theUnitPrice.setText(theUnitPrice.getText().toString().substring(0, theUnitPrice.getText().toString().length() - 1));
                    theUnitPrice.setSelection(theUnitPrice.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        theUnitPrice.setText(s);
                        theUnitPrice.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(theUnitPrice.getText().toString()) && !"".equals(workingHours.getText().toString())) {

                    // With B002 at 0 the cost is the price itself, for example 80 gives 80; with 1
                    // it is price times hours, for example 80 and 1.5 give 120 before formatting.
                    // Both branches still require the hours field to be non-empty.
                    if (paraValueProvider == 0) {
                        operatingCosts.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(theUnitPrice.getText().toString())) + "");
                    } else if (paraValueProvider == 1) {
                        operatingCosts.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(theUnitPrice.getText().toString()) * Double.valueOf(workingHours.getText().toString())) + "");
                    }
                } else {
                    if ("".equals(theUnitPrice.getText().toString())) {
                        operatingCosts.setText("");
                    }
                }
            }
        });
        EditText dispatchingWorkingHours = ProjectAlertDialog.getView(R.id.dispatchingWorkingHours);
        // Dispatching hours do not change the cost; at save they are checked against the check
        // time.
        dispatchingWorkingHours.setText(CommonUtils.keepTwoDecimal2(jobList.get(position).getWorkHour()) + "");
        dispatchingWorkingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    dispatchingWorkingHours.setText("");
                }
                //"."位置
                if (dispatchingWorkingHours.getText().toString().indexOf(".") >= 0 && dispatchingWorkingHours.getText().toString().indexOf(".", dispatchingWorkingHours.getText().toString().indexOf(".") + 1) > 0) {
                    dispatchingWorkingHours.setText(dispatchingWorkingHours.getText().toString().substring(0, dispatchingWorkingHours.getText().toString().length() - 1));
                    dispatchingWorkingHours.setSelection(dispatchingWorkingHours.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        dispatchingWorkingHours.setText(s);
                        dispatchingWorkingHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditText projectCheckTime = ProjectAlertDialog.getView(R.id.projectCheckTime);
        // The check time is shown as the raw number, not through the two-decimal helper that the
        // other hour fields use.
        projectCheckTime.setText(jobList.get(position).getCheckHour() + "");
        projectCheckTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    projectCheckTime.setText("");
                }
                //"."位置
                if (projectCheckTime.getText().toString().indexOf(".") >= 0 && projectCheckTime.getText().toString().indexOf(".", projectCheckTime.getText().toString().indexOf(".") + 1) > 0) {
                    projectCheckTime.setText(projectCheckTime.getText().toString().substring(0, projectCheckTime.getText().toString().length() - 1));
                    projectCheckTime.setSelection(projectCheckTime.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        projectCheckTime.setText(s);
                        projectCheckTime.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AutoCompleteTextView shopLocation = ProjectAlertDialog.getView(R.id.shopLocation);
        // The three type fields below are free text with type-ahead plus an icon button that
        // fetches a full list from the server.
        shopLocation.setText(jobList.get(position).getWorkShop());
        AutoCompleteTextView maintenanceTypes = ProjectAlertDialog.getView(R.id.maintenanceTypes);
        maintenanceTypes.setText(jobList.get(position).getFixType());
        EditText claimHours = ProjectAlertDialog.getView(R.id.claimHours);
        // Claim hours are prefilled from the job's guarantee hours and sent as a number at save,
        // with blank text turned into 0.
        claimHours.setText(CommonUtils.keepTwoDecimal2(jobList.get(position).getGuarHour()) + "");
        claimHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    claimHours.setText("");
                }
                //"."位置
                if (claimHours.getText().toString().indexOf(".") >= 0 && claimHours.getText().toString().indexOf(".", claimHours.getText().toString().indexOf(".") + 1) > 0) {
                    claimHours.setText(claimHours.getText().toString().substring(0, claimHours.getText().toString().length() - 1));
                    claimHours.setSelection(claimHours.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        claimHours.setText(s);
                        claimHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        claimHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    claimHours.setText("");
                }
                //"."位置
                if (claimHours.getText().toString().indexOf(".") >= 0 && claimHours.getText().toString().indexOf(".", claimHours.getText().toString().indexOf(".") + 1) > 0) {
                    claimHours.setText(claimHours.getText().toString().substring(0, claimHours.getText().toString().length() - 1));
                    claimHours.setSelection(claimHours.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        claimHours.setText(s);
                        claimHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        AutoCompleteTextView maintenanceAndRepairWork = ProjectAlertDialog.getView(R.id.maintenanceAndRepairWork);
        maintenanceAndRepairWork.setText(jobList.get(position).getWorkType());
        EditText remark = ProjectAlertDialog.getView(R.id.remark);
        remark.setText(jobList.get(position).getRemarks());
        ((TextView) ProjectAlertDialog.getView(R.id.projectName)).setText(jobList.get(position).getJobName() + "-项目编辑");
        ((ImageButton) ProjectAlertDialog.getView(R.id.shopLocationClick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches public type list 40 for the shop location field; the response's first
                // entry supplies the items, so an empty response list cannot be shown.
                ReceptionRequest.getInstance().publicGetTypeList("", 40, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> getPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }
                        // The shared buffer is refilled before the popup opens, so the position
                        // passed to the callback indexes the list fetched for this field.
                        getPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(ConsumptionOrderActivity.this, getPublicTypeLists, shopLocation, shopLocation, new Tools.GetPublicTypeListCackBall() {
                            @Override
                            public void CallBack(int position) {
                                shopLocation.setText(getPublicTypeLists.get(position).getName());
                                BottomPopView.getInstance().onDestroy();
                            }
                        });
                    }
                });
            }
        });
        ((ImageButton) ProjectAlertDialog.getView(R.id.maintenanceAndRepairWorkClick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches public type list 48 for the repair-work field through the same shared
                // buffer.
                ReceptionRequest.getInstance().publicGetTypeList("", 48, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> getPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }
                        getPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(ConsumptionOrderActivity.this, getPublicTypeLists, maintenanceAndRepairWork, maintenanceAndRepairWork, new Tools.GetPublicTypeListCackBall() {
                            @Override
                            public void CallBack(int position) {
                                maintenanceAndRepairWork.setText(getPublicTypeLists.get(position).getName());
                                BottomPopView.getInstance().onDestroy();
                            }
                        });
                    }
                });
            }
        });
        // Type-ahead for the repair-work field: each edit closes any open bottom popup and filters
        // MARWPublicTypeLists by the typed text.
        maintenanceAndRepairWork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                BottomPopView.getInstance().onDestroy();
                // Empty text offers nothing, and an empty source list means no popup and no toast
                // either.
                if (!"".equals(s.toString())) {
                    List<String> strings = new ArrayList<>();
                    if (MARWPublicTypeLists != null && MARWPublicTypeLists.size() > 0) {
                        for (int i = 0; i < MARWPublicTypeLists.size(); i++) {
                            GetPublicTypeList.DataBean dataBean = MARWPublicTypeLists.get(i);
                            if (dataBean != null) {
                                String name = dataBean.getName();
                                // A plain substring match: typing 保 keeps every name that contains
                                // 保 anywhere in it.
                                if (name.contains(s.toString())) {
                                    strings.add(name);
                                }
                            }
                        }
                        // A non-empty source with no match shows the no-content toast instead of
                        // an empty popup.
                        if (strings.size() == 0) {
                            BottomPopView.getInstance().onDestroy();
                            CommonUtils.showToast(ConsumptionOrderActivity.this, R.string.no_content);
                        } else {
                            String[] data = new String[strings.size()];
                            BottomPopView.getInstance().bottomPopupWindow(ConsumptionOrderActivity.this,
                                    strings.toArray(data),
                                    maintenanceAndRepairWork,
                                    (parent, view, ps, id, popupWindow) -> {
                                        // data is filled by toArray before the popup opens, so ps
                                        // indexes the same names that were shown.
                                        maintenanceAndRepairWork.setText(data[ps]);
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                        BottomPopView.getInstance().onDestroy();
                                    });
                        }
                    }
                }
            }
        });

        // Same type-ahead over MTTPublicTypeLists; a pick also records the chosen text in
        // showPopText and clears showPop.
        maintenanceTypes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                BottomPopView.getInstance().onDestroy();
                if (!"".equals(s.toString())) {
                    List<String> strings = new ArrayList<>();
                    if (MTTPublicTypeLists != null && MTTPublicTypeLists.size() > 0) {
                        for (int i = 0; i < MTTPublicTypeLists.size(); i++) {
                            GetPublicTypeList.DataBean dataBean = MTTPublicTypeLists.get(i);
                            if (dataBean != null) {
                                String name = dataBean.getName();
                                if (name.contains(s.toString())) {
                                    strings.add(name);
                                }
                            }
                        }
                        if (strings.size() == 0) {
                            BottomPopView.getInstance().onDestroy();
                            CommonUtils.showToast(ConsumptionOrderActivity.this, R.string.no_content);
                        } else {
                            String[] data = new String[strings.size()];
                            BottomPopView.getInstance().bottomPopupWindow(ConsumptionOrderActivity.this,
                                    strings.toArray(data),
                                    maintenanceTypes,
                                    (parent, view, ps, id, popupWindow) -> {
                                        maintenanceTypes.setText(data[ps]);
                                        showPopText = maintenanceTypes.getText().toString();
                                        showPop = false;
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                        BottomPopView.getInstance().onDestroy();
                                    });
                        }
                    }
                }
            }
        });

        // Same type-ahead over SLGPublicTypeLists for the shop location field.
        shopLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                BottomPopView.getInstance().onDestroy();
                if (!"".equals(s.toString())) {
                    List<String> strings = new ArrayList<>();
                    if (SLGPublicTypeLists != null && SLGPublicTypeLists.size() > 0) {
                        for (int i = 0; i < SLGPublicTypeLists.size(); i++) {
                            GetPublicTypeList.DataBean dataBean = SLGPublicTypeLists.get(i);
                            if (dataBean != null) {
                                String name = dataBean.getName();
                                if (name.contains(s.toString())) {
                                    strings.add(name);
                                }
                            }
                        }
                        if (strings.size() == 0) {
                            BottomPopView.getInstance().onDestroy();
                            CommonUtils.showToast(ConsumptionOrderActivity.this, R.string.no_content);
                        } else {
                            String[] data = new String[strings.size()];
                            BottomPopView.getInstance().bottomPopupWindow(ConsumptionOrderActivity.this,
                                    strings.toArray(data),
                                    shopLocation,
                                    (parent, view, ps, id, popupWindow) -> {
                                        shopLocation.setText(data[ps]);
                                        showPop = false;
                                        if (popupWindow != null) {
                                            popupWindow.dismiss();
                                        }
                                        BottomPopView.getInstance().onDestroy();
                                    });
                        }
                    }
                }
            }
        });

        ((ImageButton) ProjectAlertDialog.getView(R.id.maintenanceTypesClick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches public type list 39 for the maintenance type field; the parts dialog
                // uses the same list for its type field.
                ReceptionRequest.getInstance().publicGetTypeList("", 39, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> getPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }
                        getPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(ConsumptionOrderActivity.this, getPublicTypeLists, maintenanceTypes, maintenanceTypes, new Tools.GetPublicTypeListCackBall() {
                            @Override
                            public void CallBack(int position) {
                                maintenanceTypes.setText(getPublicTypeLists.get(position).getName());
                                BottomPopView.getInstance().onDestroy();
                            }
                        });
                    }
                });
            }
        });

        ((TextView) ProjectAlertDialog.getView(R.id.makeSure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hours must be present and above zero before anything else is checked or sent.
                if (workingHours.length() == 0 || Double.valueOf(workingHours.getText().toString()) <= 0) {
                    Toast.makeText(ConsumptionOrderActivity.this, "工时必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                } else {
                    // Blank optional numbers are written back as "0" so the Double.valueOf calls
                    // below and in the request parse them.
                    if (claimHours.getText().toString().equals("")) {
                        claimHours.setText("0");
                    }
                    if (dispatchingWorkingHours.getText().toString().equals("")) {
                        dispatchingWorkingHours.setText("0");
                    }
                    if (projectCheckTime.getText().toString().equals("")) {
                        projectCheckTime.setText("0");
                    }
                    // The hours rule applies only when check time is non-zero and parameter B018
                    // is 1. For example, with B018 at 1, check time 4 and dispatching hours 5, the
                    // save is refused; with check time 0 it goes through.
                    if (Double.valueOf(projectCheckTime.getText().toString()) == 0 || projectCheckTimeType != 1 ||
                            Double.valueOf(dispatchingWorkingHours.getText().toString()) <= Double.valueOf(projectCheckTime.getText().toString())) {
                        if (theUnitPrice.getText().toString().equals("")) {
                            theUnitPrice.setText("0");
                        }
                        // Re-reads the checked button so the kind sent matches what is visibly
                        // selected, whatever order the listeners fired in.
                        if (warranty.isChecked()) {
                            JobKind = "保修";
                        } else if (insurance.isChecked()) {
                            JobKind = "保险";
                        } else if (rework.isChecked()) {
                            JobKind = "返工";
                        } else if (free.isChecked()) {
                            JobKind = "免费";
                        } else if (MakeEmpty.isChecked()) {
                            JobKind = "";
                        }

                        // Sends the edited values for the job's PKID; the argument order must
                        // match ConsumptionAddServiceEditorProjectItem's parameter list exactly,
                        // since several neighbouring arguments are doubles or strings.
                        ReceptionRequest.getInstance().ConsumptionAddServiceEditorProjectItem("", repairNo, jobList.get(position).getPKID(), JobKind, Double.valueOf(workingHours.getText().toString()),
                                Double.valueOf(theUnitPrice.getText().toString()), Double.valueOf(dispatchingWorkingHours.getText().toString()), shopLocation.getText().toString(),
                                maintenanceTypes.getText().toString(), Double.valueOf(claimHours.getText().toString()), maintenanceAndRepairWork.getText().toString(),
                                remark.getText().toString(), Double.valueOf(projectCheckTime.getText().toString()), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                    @Override
                                    public void response(String str) {
                                        // On success the dialog closes and the whole order
                                        // reloads, which also recomputes the total.
                                        Toast.makeText(ConsumptionOrderActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                        ProjectAlertDialog.dismiss();
                                        getBalanceRepairInfo();
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    } else {
                        // Reached only when the check-time rule fails; the dialog stays open for
                        // correction.
                        Toast.makeText(ConsumptionOrderActivity.this, "派工工时不能大于考核工时", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        ProjectAlertDialog.show();
    }

    /**
     * 车间派工零件编辑
     */
    private void PartstDialog(int position, List<RepairInfoBean.PartListBean> partList) {
        // Full-screen part editor prefilled from partList at position; the save posts the part's
        // ids, quantity, price, type, lock flag, kind and remark, then reloads the order.
        partsAlertDialog = new AlertDialog.Builder(ConsumptionOrderActivity.this).setContentView(R.layout.offer_parts_item_popwindow)//内容的布局的id
                .fullWidth()//屏幕宽度撑满
                .setOnclickListener(R.id.returnBack, view -> {
                    partsAlertDialog.dismiss();
                }).fullWidth().fullhight().create();
        RadioButton warranty = partsAlertDialog.getView(R.id.warranty);// 保修
        warranty.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PartKind = "保修";
            }
        });
        RadioButton insurance = partsAlertDialog.getView(R.id.insurance);// 保险
        insurance.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PartKind = "保险";
            }
        });
        RadioButton rework = partsAlertDialog.getView(R.id.rework);// 返工
        rework.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PartKind = "返工";
            }
        });
        RadioButton free = partsAlertDialog.getView(R.id.free);// 免费
        free.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PartKind = "免费";
            }
        });
        ((TextView) partsAlertDialog.getView(R.id.partsName)).setText(partList.get(position).getPartName() + "-零件编辑");
        RadioButton makeEmpty = partsAlertDialog.getView(R.id.makeEmpty);// 清空
        makeEmpty.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PartKind = "";
            }
        });
        // Preselects the stored kind; as in the project dialog, an unknown kind leaves all buttons
        // unchecked and PartKind at its earlier value.
        if (partList.get(position).getPartKind().equals("保修")) {
            warranty.setChecked(true);
        } else if (partList.get(position).getPartKind().equals("保险")) {
            insurance.setChecked(true);
        } else if (partList.get(position).getPartKind().equals("返工")) {
            rework.setChecked(true);
        } else if (partList.get(position).getPartKind().equals("免费")) {
            free.setChecked(true);
        } else if (partList.get(position).getPartKind().equals("")) {
            makeEmpty.setChecked(true);
        }

        EditText partsNumber = partsAlertDialog.getView(R.id.partsNumber);
        partsNumber.setText(CommonUtils.keepTwoDecimal2(partList.get(position).getQty()));
        // Rows open this dialog only under 待结算 or 返结算, so the quantity is editable only when the
        // status text is 返结算.
        if (status.getText().toString().equals("待结算")) {
            partsNumber.setFocusable(false);
            partsNumber.setFocusableInTouchMode(false);
        } else {
            partsNumber.setFocusable(true);
            partsNumber.setFocusableInTouchMode(true);
        }
        EditText partsTheUnitPrice = partsAlertDialog.getView(R.id.partsTheUnitPrice);
        // The unit-price field is prefilled from the part's Cost value, and the line total is
        // quantity times that value.
        partsTheUnitPrice.setText(CommonUtils.keepTwoDecimal2(partList.get(position).getCost()));
        TextView partsPrice = partsAlertDialog.getView(R.id.partsPrice);
        if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
            partsPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(partsNumber.getText().toString()) * Double.valueOf(partsTheUnitPrice.getText().toString())) + "");
        }
        partsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    partsNumber.setText("");
                }
                //"."位置
                if (partsNumber.getText().toString().indexOf(".") >= 0 && partsNumber.getText().toString().indexOf(".", partsNumber.getText().toString().indexOf(".") + 1) > 0) {
                    partsNumber.setText(partsNumber.getText().toString().substring(0, partsNumber.getText().toString().length() - 1));
                    partsNumber.setSelection(partsNumber.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        partsNumber.setText(s);
                        partsNumber.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Either field changing recomputes quantity times price; clearing the edited field
                // clears the total.
                if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
                    partsPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(partsTheUnitPrice.getText().toString()) * Double.valueOf(partsNumber.getText().toString())) + "");
                } else {
                    if ("".equals(partsNumber.getText().toString())) {
                        partsPrice.setText("");
                    }
                }
            }
        });
        partsTheUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    partsTheUnitPrice.setText("");
                }
                //"."位置
                if (partsTheUnitPrice.getText().toString().indexOf(".") >= 0 && partsTheUnitPrice.getText().toString().indexOf(".", partsTheUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                    partsTheUnitPrice.setText(partsTheUnitPrice.getText().toString().substring(0, partsTheUnitPrice.getText().toString().length() - 1));
                    partsTheUnitPrice.setSelection(partsTheUnitPrice.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        partsTheUnitPrice.setText(s);
                        partsTheUnitPrice.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(partsTheUnitPrice.getText().toString()) && !"".equals(partsNumber.getText().toString())) {
                    partsPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(partsTheUnitPrice.getText().toString()) * Double.valueOf(partsNumber.getText().toString())) + "");
                } else {
                    if ("".equals(partsTheUnitPrice.getText().toString())) {
                        partsPrice.setText("");
                    }
                }
            }
        });

        TextView partsMaintenanceTypes = partsAlertDialog.getView(R.id.partsMaintenanceTypes);
        // A plain text field filled only from the type popup, with no type-ahead.
        partsMaintenanceTypes.setText(partList.get(position).getFixType());
        ((ImageButton) partsAlertDialog.getView(R.id.maintenanceTypesClick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceptionRequest.getInstance().publicGetTypeList("", 39, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> getPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }
                        getPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(ConsumptionOrderActivity.this, getPublicTypeLists, partsMaintenanceTypes, partsMaintenanceTypes, new Tools.GetPublicTypeListCackBall() {
                            @Override
                            public void CallBack(int position) {
                                partsMaintenanceTypes.setText(getPublicTypeLists.get(position).getName());
                            }
                        });
                    }
                });
            }
        });

        EditText remark = partsAlertDialog.getView(R.id.remark);
        remark.setText(partList.get(position).getRemarks());
        SwitchButton switchButton = partsAlertDialog.getView(R.id.switch_button);
        // Switch status 0 means unlocked, which makes the price editable and sets isTheLock to
        // false. Any other status locks the price and sets isTheLock to true. isTheLock changes
        // only here and when the dialog opens, and is what the save sends.
        switchButton.setOnSwitchListener(() -> {
            if (switchButton.getCurrentStatus() == 0) {
                isTheLock = false;
                partsTheUnitPrice.setFocusable(true);
                partsTheUnitPrice.setFocusableInTouchMode(true);
            } else {
                isTheLock = true;
                partsTheUnitPrice.setFocusable(false);
                partsTheUnitPrice.setFocusableInTouchMode(false);
            }
        });
        switchButton.openCheck(false);
        // Seeds the lock from the part so that a save without touching the switch keeps the part's
        // current lock state.
        isTheLock = partList.get(position).isLockPrice();
        // Shows the switch in the part's lock state and makes the price read-only when locked.
        if (partList.get(position).isLockPrice()) {
            switchButton.openButton();
            partsTheUnitPrice.setFocusable(false);
            partsTheUnitPrice.setFocusableInTouchMode(false);
        } else {
            switchButton.closeButton();
            partsTheUnitPrice.setFocusable(true);
            partsTheUnitPrice.setFocusableInTouchMode(true);
        }
        ((TextView) partsAlertDialog.getView(R.id.makeSure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity is checked before price, so with both invalid only the quantity message
                // appears.
                if (partsNumber.length() == 0 || Double.valueOf(partsNumber.getText().toString()) <= 0) {
                    Toast.makeText(ConsumptionOrderActivity.this, "数量必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                } else if (partsTheUnitPrice.length() == 0 || Double.valueOf(partsTheUnitPrice.getText().toString()) <= 0) {
                    Toast.makeText(ConsumptionOrderActivity.this, "单价必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                } else {
                    // Same re-read of the checked button as in the project dialog before the kind
                    // is sent.
                    if (warranty.isChecked()) {
                        PartKind = "保修";
                    } else if (insurance.isChecked()) {
                        PartKind = "保险";
                    } else if (rework.isChecked()) {
                        PartKind = "返工";
                    } else if (free.isChecked()) {
                        PartKind = "免费";
                    } else if (makeEmpty.isChecked()) {
                        PartKind = "";
                    }
                    // Sends this activity as the first argument and the part's PKID, use id, Inno
                    // and number, so the server updates the existing line rather than adding one.
                    ReceptionRequest.getInstance().ConsumptionAddServiceEditorPartItem(ConsumptionOrderActivity.this, "", repairNo, partList.get(position).getPKID(),
                            partList.get(position).getUsePartID(), partList.get(position).getPartInno(),
                            partList.get(position).getPartNo(), partList.get(position).getPartName(),
                            Double.valueOf(partsNumber.getText().toString()), Double.valueOf(partsTheUnitPrice.getText().toString()),
                            partsMaintenanceTypes.getText().toString(), isTheLock, PartKind, remark.getText().toString(),
                            new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                @Override
                                public void response(String str) {
                                    // Reloads the order before closing the dialog; the reload is
                                    // asynchronous, so the dialog closes before new data arrives.
                                    getBalanceRepairInfo();
                                    Toast.makeText(ConsumptionOrderActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    partsAlertDialog.dismiss();
                                }

                                @Override
                                public void onError() {

                                }
                            });
                }
            }
        });
        partsAlertDialog.show();
    }


    /**
     * 车间派工其他编辑
     */
    private void OtherDialog(int position, List<RepairInfoBean.BalanceOtherListBean> balanceOtherList) {
        // Editor for one other-cost line: name, unit price, quantity and remark, with the line
        // total shown as price times quantity.
        otherAlertDialog = new AlertDialog.Builder(ConsumptionOrderActivity.this).setContentView(R.layout.offer_other_item_popwindow)//内容的布局的id
                .fullWidth()//屏幕宽度撑满
                .setOnclickListener(R.id.returnBack, view -> {
                    otherAlertDialog.dismiss();
                }).fullWidth().fullhight().create();

        EditText otherCostName = otherAlertDialog.getView(R.id.otherCostName);
        otherCostName.setText(balanceOtherList.get(position).getItemName());
        EditText otherTheUnitPrice = otherAlertDialog.getView(R.id.otherTheUnitPrice);
        otherTheUnitPrice.setText(CommonUtils.keepTwoDecimal2(balanceOtherList.get(position).getItemPrice()) + "");
        EditText otherNumber = otherAlertDialog.getView(R.id.otherNumber);
        otherNumber.setText(CommonUtils.keepTwoDecimal2(balanceOtherList.get(position).getQty()) + "");
        TextView otherPrice = otherAlertDialog.getView(R.id.otherPrice);
        // The opening total uses the prefilled values, for example price 50 and quantity 2 give
        // 100 before formatting.
        if (!"".equals(otherTheUnitPrice.getText().toString()) && !"".equals(otherNumber.getText().toString())) {
            otherPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(otherNumber.getText().toString()) * Double.valueOf(otherTheUnitPrice.getText().toString())) + "");
        }
        otherNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    otherNumber.setText("");
                }
                //"."位置
                if (otherNumber.getText().toString().indexOf(".") >= 0 && otherNumber.getText().toString().indexOf(".", otherNumber.getText().toString().indexOf(".") + 1) > 0) {
                    otherNumber.setText(otherNumber.getText().toString().substring(0, otherNumber.getText().toString().length() - 1));
                    otherNumber.setSelection(otherNumber.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        otherNumber.setText(s);
                        otherNumber.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Either field changing recomputes the total; clearing the edited field clears it.
                if (!"".equals(otherTheUnitPrice.getText().toString()) && !"".equals(otherNumber.getText().toString())) {
                    otherPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(otherTheUnitPrice.getText().toString()) * Double.valueOf(otherNumber.getText().toString())) + "");
                } else {
                    if ("".equals(otherNumber.getText().toString())) {
                        otherPrice.setText("");
                    }
                }
            }
        });
        otherTheUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //第一位为.
                if (s.length() == 1 && s.toString().equals(".")) {
                    otherTheUnitPrice.setText("");
                }
                //"."位置
                if (otherTheUnitPrice.getText().toString().indexOf(".") >= 0 && otherTheUnitPrice.getText().toString().indexOf(".", otherTheUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                    otherTheUnitPrice.setText(otherTheUnitPrice.getText().toString().substring(0, otherTheUnitPrice.getText().toString().length() - 1));
                    otherTheUnitPrice.setSelection(otherTheUnitPrice.getText().toString().length());
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        otherTheUnitPrice.setText(s);
                        otherTheUnitPrice.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(otherTheUnitPrice.getText().toString()) && !"".equals(otherNumber.getText().toString())) {
                    otherPrice.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(otherTheUnitPrice.getText().toString()) * Double.valueOf(otherNumber.getText().toString())) + "");
                } else {
                    if ("".equals(otherTheUnitPrice.getText().toString())) {
                        otherPrice.setText("");
                    }
                }
            }
        });

        EditText remark = otherAlertDialog.getView(R.id.remark);
        remark.setText(balanceOtherList.get(position).getRemarks());
        ((TextView) otherAlertDialog.getView(R.id.otherName)).setText(balanceOtherList.get(position).getItemName() + "-费用编辑");
        ((TextView) otherAlertDialog.getView(R.id.makeSure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order name, price, then quantity, and only the first failing one
                // shows a message.
                if (otherCostName.length() == 0) {
                    Toast.makeText(ConsumptionOrderActivity.this, "请输入费用名称", Toast.LENGTH_SHORT).show();
                } else if (otherTheUnitPrice.length() == 0 || Double.valueOf(otherTheUnitPrice.getText().toString()) <= 0) {
                    Toast.makeText(ConsumptionOrderActivity.this, "单价必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                } else if (otherNumber.length() == 0 || Double.valueOf(otherNumber.getText().toString()) <= 0) {
                    Toast.makeText(ConsumptionOrderActivity.this, "数量必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the edited line for the existing PKID with an empty string as the last
                    // text argument, then reloads the order and closes the dialog on success.
                    ReceptionRequest.getInstance().ConsumptionAddServiceEditorOtherItem(ConsumptionOrderActivity.this, "", repairNo, balanceOtherList.get(position).getPKID(),
                            otherCostName.getText().toString(), Double.valueOf(otherTheUnitPrice.getText().toString()), Double.valueOf(otherNumber.getText().toString()),
                            remark.getText().toString(), "", new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                @Override
                                public void response(String str) {
                                    getBalanceRepairInfo();
                                    Toast.makeText(ConsumptionOrderActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    otherAlertDialog.dismiss();
                                }

                                @Override
                                public void onError() {

                                }
                            });
                }
            }
        });
        // Shown after every field and listener is in place, so the prefilled values are visible
        // from the first frame.
        otherAlertDialog.show();
    }
}
