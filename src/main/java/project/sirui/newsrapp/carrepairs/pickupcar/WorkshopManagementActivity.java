/*
 * Shows one repair order on the workshop screen and runs its dispatch, completion, inspection,
 * call and print actions. Each onResume reloads the order through a GetRepairInfo request
 * encrypted with AesActivity. The response fills the header, puts the project list in the content
 * area and then starts a GetCarInfo lookup for plate, VIN and model code. The loaded
 * RepairInfoBean is state shared by the tabs, dialogs, printing and navigation, so several actions
 * do nothing or leave fields out until it arrives. Selected job IDs come from the "JobIDs"
 * preference, and menu-right codes decide which buttons show and which actions run.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.view.ManagementOthersLayout;
import project.sirui.newsrapp.carrepairs.pickupcar.view.ManagementProjectLayout;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 维修管理
 */
public class WorkshopManagementActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.finish_date)
    TextView finishDate;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.phone_image)
    ImageView phoneImage;
    @BindView(R.id.completion)
    TextView completion;
    @BindView(R.id.dispatching)
    TextView dispatching;
    @BindView(R.id.finish_the_inspection)
    TextView finishTheInspection;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.mileage_input)
    TextView mileageInput;
    @BindView(R.id.print_button)
    ImageButton printButton;//打印维修工单
    @BindView(R.id.tv_car_code)
    TextView tv_car_code;//vin码
    @BindView(R.id.tv_type_code)
    TextView tv_type_code;//车型代码
    /**
     * Tab labels; the index of each label is also the tag of its tab, and the tab listener uses
     * that tag to pick a layout.
     */
    private String[] subitems = {"项目", "零件", "陈述"};
    private String repairNo;
    private int repairID;
    /**
     * Null until the first GetRepairInfo response is parsed, and replaced on every reload; tabs,
     * dialogs, printing and navigation all read it.
     */
    private RepairInfoBean repairInfoBean;
    private String statusAll;//当前选中的流程
    /**
     * Parameter rows fetched in onCreate; stays null if the reply is empty, and getParameterValue
     * then falls back to "0".
     */
    private List<ResponseGetParameterBean> responseGetParameterBeans;

    /**
     * Sets up the tabs and the permission-based button visibility, and starts the parameter fetch;
     * the order itself is first loaded in onResume, which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_management);
        ButterKnife.bind(this);
        statusAll = SharedPreferencesUtil.getData(this, "WorkStatus", "待派工");
        Intent intent = getIntent();
        // A missing extra gives ID 0, so the lookup then depends on RepairNo alone.
        repairID = intent.getIntExtra("RepairID", 0);// 接车ID（传ID查询）
        repairNo = intent.getStringExtra("RepairNo");// 接车单号（传ID查询）

        // Tags 0, 1 and 2 match the subitems indexes; onTabSelected casts the tag back to int to
        // choose the layout.
        tabLayout.addTab(tabLayout.newTab().setText(subitems[0]).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(subitems[1]).setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText(subitems[2]).setTag(2));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = (int) tab.getTag();
                // Cleared first so the content area only ever holds the layout of the selected
                // tab.
                content.removeAllViews();
                if (i == 0) {
                    statusAll = SharedPreferencesUtil.getData(WorkshopManagementActivity.this, "WorkStatus", "待派工");
                    ManagementProjectLayout managementProjectLayout = new ManagementProjectLayout(WorkshopManagementActivity.this);
                    // The layout gets whatever order is loaded at selection time, which is null if
                    // the tab is picked before the first response.
                    managementProjectLayout.setData(repairInfoBean);
                    content.addView(managementProjectLayout);
                } else if (i == 1) {
                    ManagementOthersLayout managementPartsLayout = new ManagementOthersLayout(WorkshopManagementActivity.this);
                    // One ManagementOthersLayout class serves both the parts tab and the statement
                    // tab; the index 1 or 2 passed with the data tells it which list to show.
                    managementPartsLayout.setData(i, repairInfoBean);
                    content.addView(managementPartsLayout);
                } else if (i == 2) {
                    ManagementOthersLayout managementStoryLayout = new ManagementOthersLayout(WorkshopManagementActivity.this);
                    managementStoryLayout.setData(i, repairInfoBean);
                    content.addView(managementStoryLayout);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Holding either right code is enough to show the finish-inspection button.
        if (RequestDictionaries.getInstance().getMenuRight("201544") || RequestDictionaries.getInstance().getMenuRight("201010")) {
            finishTheInspection.setVisibility(View.VISIBLE);
        } else {
            finishTheInspection.setVisibility(View.GONE);
        }
        String requestParameter = getRequestParameter();
        // Asks for parameters B405 and B005 in one call. The reply arrives asynchronously and is
        // kept only when non-empty. completeInspection reads B405 from it later.
        RequestOutPutStorage.getInstance().getParameter2(tag, requestParameter, "0", new RequestOutPutStorage.ParameterResponseCallBack2() {
            @Override
            public void onResponseCallBack(List<ResponseGetParameterBean> mData) {
                if (mData != null && mData.size() > 0) {
                    responseGetParameterBeans = mData;
                }
            }
        });
        // Holding either right code is enough to show the print button.
        if (RequestDictionaries.getInstance().getMenuRight("201504") || RequestDictionaries.getInstance().getMenuRight("20100104")) {
            printButton.setVisibility(View.VISIBLE);
        } else {
            printButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every return to this screen, for example after DispatchingActivity, so the order
     * shown reflects changes made there. It resets statusAll to the default status instead of
     * reading the preference.
     */
    @Override
    protected void onResume() {
        super.onResume();
        statusAll = "待派工";
        refresh(statusAll);
    }


    /**
     * Handles the header buttons; dispatch and completion check menu rights before doing anything
     * else.
     */
    @OnClick({R.id.back, R.id.dispatching, R.id.completion, R.id.finish_the_inspection, R.id.phone_image,
            R.id.print_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.dispatching:
                if (RequestDictionaries.getInstance().getMenuRight("201542") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                    // JobIDs holds the comma-joined IDs of the jobs selected in the project list;
                    // an empty value means nothing was picked, so mode 0 offers to dispatch every
                    // job.
                    String ids = SharedPreferencesUtil.getData(this, "JobIDs", "");
                    if ("".equals(ids)) {
                        showProjectDialog(0);
                    } else {
                        Intent intents = new Intent(this, DispatchingActivity.class);
                        intents.putExtra("JobIDs", ids);
                        intents.putExtra("RepairNo", repairNo);
                        startActivity(intents);
                    }
                } else {
                    showToast("您没有权限");
                }
                break;
            case R.id.completion:
                if (RequestDictionaries.getInstance().getMenuRight("201543") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                    /*未勾选项目时提示是否全选，
                     * 确认后从工单信息repairInfoBean循环获取项目ID再调用完工接口
                     * */
                    String ids = SharedPreferencesUtil.getData(this, "JobIDs", "");
                    // With nothing picked, mode 1 offers to complete every job; otherwise only the
                    // selected IDs go to the completion confirmation.
                    if ("".equals(ids)) {
                        showProjectDialog(1);
                    } else {
                        finishedDialog(ids);
                    }
                } else {
                    showToast("您没有权限");
                }

                break;
            case R.id.finish_the_inspection:

                completeDialog();//弹出完检的对话框

                break;

            // On API 23 and up, CALL_PHONE is requested at runtime and the call is placed from the
            // grant callback; older versions place the call directly.
            case R.id.phone_image:
                //拨打电话
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 申请权限
                    CommonUtils.givePermission(this, result -> {
                        callPhone();
                    }, Manifest.permission.CALL_PHONE);
                } else {
                    callPhone();
                }
                break;
            case R.id.print_button:
                //打印维修工单
                if (!"".equals(repairNo)) {
                    // Sends the print screen a PrintJumpBean of type DispatchOrder keyed by the
                    // repair number.
                    Intent intent = new Intent(this, PrintRepairActivity.class);
                    PrintJumpBean printJumpBean = new PrintJumpBean();
                    printJumpBean.setType("DispatchOrder");
                    printJumpBean.setPurchaseNo(repairNo);
                    //车牌
                    if (repairInfoBean != null) {
                        // The plate number from the loaded order goes in the bean's company-name
                        // field; it is left unset if the order has not loaded.
                        printJumpBean.setCompanyName(repairInfoBean.getLogNo());
                    }
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                } else {
                    showToast("单号为空");
                }
                break;
        }
    }

    //弹出流程Dialog
    private void showProjectDialog(int i) {
        // Mode 0 confirms dispatching and mode 1 confirms completing, both for all jobs of the
        // loaded order; the mode sets both the message and the action run on confirm.
        AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView huodongguanbi = (ImageView)
                dialog.getView(R.id.cancel_image_view);
        huodongguanbi.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView title = (TextView) dialog.getView(R.id.titlename);
        title.setText("提示信息");
        TextView content = (TextView) dialog.getView(R.id.deteleneirong);
        if (i == 0) {
            content.setText("您未选择项目系统默认选中全部，确定要派工处理么？");
        } else if (i == 1) {
            content.setText("您未选择项目系统默认选中全部，确定要完工处理么？");
        }
        TextView cancel = (TextView) dialog.getView(R.id.shehequxiao);
        cancel.setText("取消");
        TextView true_text = (TextView) dialog.getView(R.id.shehequeren);
        true_text.setText("确定");
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        true_text.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed before this check, so confirming before the order loads just
            // closes it.
            if (repairInfoBean == null) return;
            List<RepairInfoBean.JobListBean> jobList = repairInfoBean.getJobList();
            StringBuilder sb = new StringBuilder();
            if (i == 1) {
                // A comma goes before each ID and the leading one is removed below; PKIDs 5 and 7
                // give ",5,7" and then "5,7". An empty job list gives an empty string.
                for (RepairInfoBean.JobListBean jobListBean : jobList) {
                    sb.append(",");
                    sb.append(jobListBean.getPKID());
                }
                if (sb.length() > 0) {
                    //删除第一个逗号
                    if (sb.charAt(0) == ',') {
                        sb = new StringBuilder(sb.deleteCharAt(0));
                    }
                }
                // Completion runs at once, without the second confirmation that finishedDialog
                // shows.
                requestFinished(sb.toString());
            } else if (i == 0) {
                for (RepairInfoBean.JobListBean jobListBean : jobList) {
                    sb.append(",");
                    sb.append(jobListBean.getPKID());
                }
                if (sb.length() > 0) {
                    //删除第一个逗号
                    if (sb.charAt(0) == ',') {
                        sb = new StringBuilder(sb.deleteCharAt(0));
                    }
                }
                // Passes the built IDs to the dispatch screen, just as a manual selection is
                // passed from onViewClicked.
                Intent intents = new Intent(WorkshopManagementActivity.this, DispatchingActivity.class);
                intents.putExtra("JobIDs", sb.toString());
                intents.putExtra("RepairNo", repairNo);
                startActivity(intents);
            }

        });
        dialog.show();
    }

    //拨打电话方法
    private void callPhone() {
        // ACTION_CALL dials without further user input; the number is read from the phone
        // TextView, which getRepairInfo fills with the order's mobile number.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }

    private void backToActivity() {
        // Used by both the back button and onBackPressed; opens the consumption order screen for
        // this same repair instead of simply popping the stack.
        Intent intent = new Intent(this, ConsumptionOrderActivity.class);
        intent.putExtra("RepairID", repairID);
        intent.putExtra("RepairNo", repairNo);
        // The remarks, labour price type, labour price and pre-delivery date go along only when
        // the order has loaded.
        if (repairInfoBean != null) {
            intent.putExtra("ReceiveRemarks", repairInfoBean.getReceiveRemarks());//接车备注
            intent.putExtra("WorkPriceType", repairInfoBean.getWorkPriceType());//工时单价
            intent.putExtra("WorkPrice", repairInfoBean.getWorkPrice());
            intent.putExtra("PreDeliveryDate", repairInfoBean.getPreDeliveryDate());
        }
        startActivity(intent);
        // Finishes this screen so it does not stay on the back stack under the screen just opened.
        finish();
    }

    /**
     * Public so other code can trigger a reload; it stores the status, clears the content and
     * refetches the order.
     */
    public void refresh(String clickItem) {
        this.statusAll = clickItem;
        content.removeAllViews();
        getRepairInfo(clickItem);
    }

    //车辆信息请求
    private void httpCarInfo() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        // Needs repairInfoBean to be set; getRepairInfo only calls this after a non-null parse.
        paramsBuilder.put("XCustomerID", repairInfoBean.getXCustomerID());
        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetCarInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int responseCount) {
                List<VehicleInfoBean> vehicleInfoBeans =
                        new Gson().fromJson(result, new TypeToken<List<VehicleInfoBean>>() {
                        }.getType());
                if (vehicleInfoBeans != null && vehicleInfoBeans.size() > 0) {
                    // Only the first vehicle returned for the customer fills the plate, VIN and
                    // model code fields.
                    VehicleInfoBean vehicleInfoBean = vehicleInfoBeans.get(0);
                    carNumber.setText(vehicleInfoBean.getLogNo());
                    tv_car_code.setText(vehicleInfoBean.getCarCode());
                    tv_type_code.setText(vehicleInfoBean.getTypeCode());
                }
            }
        });
    }

    //获取工单详情
    private void getRepairInfo(String clickItem) {
        // Builds the request from the IDs taken from the intent, plus session fields from
        // preferences.
        JSONObject repairInfoJson = getRepairInfoJson(repairID, repairNo);
        RequestUtils.requestGet(tag, "GetRepairInfo", AesActivity.encrypt(repairInfoJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response is encrypted like the request, so it is decrypted before Gson
                // parses it into the shared bean.
                String decrypt = AesActivity.decrypt(response);
                repairInfoBean = new Gson().fromJson(decrypt, new TypeToken<RepairInfoBean>() {
                }.getType());
                if (repairInfoBean != null) {
                    orderNumber.setText(repairInfoBean.getRepairNo());
                    createTime.setText(repairInfoBean.getReceiveDate());
                    companyName.setText(repairInfoBean.getVendorName());
                    contactName.setText(repairInfoBean.getDriver());
                    phone.setText(repairInfoBean.getMobile());
                    finishDate.setText(repairInfoBean.getPreDeliveryDate());
                    // Formats the integer mileage with %d under the default locale.
                    mileageInput.setText(String.format(Locale.getDefault(), "%d", repairInfoBean.getWalkDistance()));

                    // After every load, the content area goes back to the project layout, whatever
                    // tab is selected.
                    content.removeAllViews();
                    ManagementProjectLayout managementProjectLayout = new ManagementProjectLayout(WorkshopManagementActivity.this);
                    managementProjectLayout.setData(repairInfoBean);
                    content.addView(managementProjectLayout);
                    // Started here because the car lookup needs XCustomerID from the order just
                    // loaded.
                    httpCarInfo();
                }
            }
        });
    }

    //工单详情请求接口json
    private JSONObject getRepairInfoJson(int repairID, String repairNo) {
        // Request body for the order-detail lookup: session fields from preferences plus the
        // repair ID and number; IsSumTotal is always false.
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("UserName", SharedPreferencesUtil.getData(this, "UserName", ""));
            object.put("RepairID", repairID);
            object.put("RepairNo", repairNo);
            object.put("IsSumTotal", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    //完工对话框
    private void finishedDialog(String jobIds) {
        // Confirmation step for completing jobs the user has already selected; the cancel text and
        // the close icon both just dismiss.
        AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView cancel_btn = (TextView)
                dialog.getView(R.id.shehequxiao);
        cancel_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        ImageView cancel_iv = (ImageView) dialog.getView(R.id.cancel_image_view);
        cancel_iv.setOnClickListener(v -> dialog.dismiss());
        TextView remarks_btn = (TextView)
                dialog.getView(R.id.shehequeren);
        remarks_btn.setText("确定");
        remarks_btn.setOnClickListener(v -> {
            // The request is sent before the dialog closes; its response triggers a reload.
            requestFinished(jobIds);
            dialog.dismiss();
        });
        TextView title = (TextView) dialog.getView(R.id.titlename);
        title.setText("完工提示");
        TextView textView = (TextView) dialog.getView(R.id.deteleneirong);
        textView.setText("您确定要完工么？");
        dialog.show();
    }

    //完工请求
    private void requestFinished(String jobIds) {
        // Because the first argument is a String, this call resolves to the completion overload of
        // getRepairInfoJson, not the order-detail one.
        JSONObject repairInfoJson = getRepairInfoJson(jobIds, repairNo);
        RequestUtils.requestPost(tag, "FinishWork", AesActivity.encrypt(repairInfoJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                // Reloads after any response, whatever its content, reading the status preference
                // again.
                statusAll = SharedPreferencesUtil.getData(WorkshopManagementActivity.this,
                        "WorkStatus", "待派工");
                refresh(statusAll);
            }
        });
    }

    //完工请求接口json
    private JSONObject getRepairInfoJson(String jobIds, String repairNo) {
        // Completion request body: session fields plus the repair number and the comma-joined job
        // IDs; unlike the detail body it has no UserName or RepairID.
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("RepairNo", repairNo);
            object.put("JobIDs", jobIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void onBackPressed() {
        // Goes to the consumption order screen through backToActivity instead of the default back
        // behaviour.
        backToActivity();
    }


    /**
     * 完检
     */
    private void completeDialog() {
        // Reads the part list from repairInfoBean as set by getRepairInfo. Nothing happens until
        // the order has loaded, and a missing list counts as empty.
        if (repairInfoBean == null) return;
        // A part counts as received when its ReceiveQty is above zero; one such part picks the
        // plain confirmation below.
        List<RepairInfoBean.PartListBean> partList = repairInfoBean.getPartList();
        boolean isPart = false;
        // The null check sits in the loop condition, so a missing part list leaves isPart false.
        for (int i = 0; partList != null && i < partList.size(); i++) {
            double receiveQty = partList.get(i).getReceiveQty();
            if (receiveQty > 0) {
                isPart = true;
                break;
            }
        }
        // Both branches use the same layout and both end in completeInspection; only the wording
        // differs.
        if (isPart) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setContentView(R.layout.complete_inspection_layout)
                    .fullWidth()
                    .create();
            TextView cancel = (TextView) dialog.getView(R.id.cancel);
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            ImageView cancel_iv = (ImageView) dialog.getView(R.id.cancel_image_view);
            cancel_iv.setOnClickListener(v -> dialog.dismiss());
            TextView submit = (TextView) dialog.getView(R.id.submit);
            submit.setOnClickListener(v -> {
                dialog.dismiss();
                completeInspection();
            });
            dialog.show();
        } else {
            // No part has been received, so the user is asked whether to finish inspection anyway.
            AlertDialog prompt = new AlertDialog.Builder(this)
                    .setContentView(R.layout.complete_inspection_layout).fullWidth().create();
            // Shown before its views are configured; the texts and listeners are applied to the
            // dialog while it is already visible.
            prompt.show();
            TextView cancel = (TextView) prompt.getView(R.id.cancel);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> {
                prompt.dismiss();
            });
            ImageView cancel_iv = (ImageView) prompt.getView(R.id.cancel_image_view);
            cancel_iv.setOnClickListener(v -> prompt.dismiss());
            TextView title = (TextView) prompt.getView(R.id.titlename);
            title.setText("提示");
            TextView content = (TextView) prompt.getView(R.id.content);
            content.setText("未领用零件是否完检？");
            TextView submit = (TextView) prompt.getView(R.id.submit);
            submit.setText("确定");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prompt.dismiss();
                    completeInspection();
                }
            });
        }
    }

    /**
     * Sends FinishCheck and then leaves for another screen, chosen by parameter B405, the order's
     * in-side-car flag and menu rights.
     */
    private void completeInspection() {
        JSONObject infoJson = getCompleteInfoJson();
        RequestUtils.requestPost(tag, "FinishCheck", AesActivity.encrypt(infoJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Goes to reception management only when B405 is "1" and the order's BInSideCar
                // value is 1. If the parameters never loaded, getParameterValue gives "0", so the
                // menu-right branch decides.
                if ("1".equals(getParameterValue("B405")) && 1 == repairInfoBean.isBInSideCar()) {
                    Intent intent = new Intent(WorkshopManagementActivity.this, ReceptionOrderManagement.class);
                    intent.putExtra("RepairNo", repairNo);// 接车单
                    intent.putExtra("RepairID", repairID);// 接车ID
                    startActivity(intent);
                    finish();
                } else {
                    // Holding either right code leads to the consumption order screen; otherwise
                    // the user goes to reception management.
                    if (RequestDictionaries.getInstance().getMenuRight("202145") || RequestDictionaries.getInstance().getMenuRight("20102045")) {
                        Intent intent = new Intent(WorkshopManagementActivity.this, ConsumptionOrderActivity.class);
                        intent.putExtra("RepairNo", repairNo);// 接车单
                        intent.putExtra("RepairID", repairID);// 接车ID
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(WorkshopManagementActivity.this, ReceptionOrderManagement.class);
                        intent.putExtra("RepairNo", repairNo);// 接车单
                        intent.putExtra("RepairID", repairID);// 接车ID
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }


    /**
     * Builds "B405,B005", the comma-joined parameter numbers for the fetch in onCreate.
     */
    private String getRequestParameter() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("B405");
        stringBuilder.append(",");
        stringBuilder.append("B005");
        return stringBuilder.toString();
    }

    /**
     * Inspection request body: the inspection date comes from CommonUtils, the checker is the
     * stored UserName and the remark is empty.
     */
    private JSONObject getCompleteInfoJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("RepairNo", repairNo);
            object.put("CheckRemark", "");
            object.put("CheckDate", CommonUtils.getDateToString());
            object.put("Checker", SharedPreferencesUtil.getData(this, "UserName", ""));
            // Reads the loaded order, which completeDialog has already checked is not null.
            object.put("BInSideCar", repairInfoBean.isBInSideCar());
            object.put("VendorInno", repairInfoBean.getVendorInno());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Linear search by parameter number; the first match wins and null entries are skipped. For
     * rows B405="1" and B005="0", asking for B405 gives "1".
     */
    private String getParameterValue(String parameterNo) {
        if (responseGetParameterBeans != null && responseGetParameterBeans.size() > 0) {
            for (int i = 0; i < responseGetParameterBeans.size(); i++) {
                ResponseGetParameterBean parameterBean = responseGetParameterBeans.get(i);
                if (parameterBean != null) {
                    String paraNo = parameterBean.getParaNo();
                    if (parameterNo.equals(paraNo)) {
                        return parameterBean.getParaValue();
                    }
                }
            }
        }
        // No data, or no matching row, counts as "0", which callers treat as the setting being
        // off.
        return "0";
    }
}
