/*
 * Shows the settlement details of one repair order and lets the user confirm it, reverse it,
 * collect payment, save edits or print it. onCreate reads the status, RepairID and RepairNo
 * extras, then calls setViewStatus to set button labels and visibility. It then starts two
 * requests: a parameter lookup whose list goes to the adapter, and GetBalanceRepairInfo, whose
 * result is kept in bean. Only when GetCarInfo, started from that callback, returns a vehicle does
 * the adapter get the car, the total view and bean, so the list fills in two network steps. Clicks
 * dispatch on each button's current label text, so labels and actions must stay in step.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.BillingInfoAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.BalanceRepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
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

//结算信息activity
public class BillingInfoActivity extends BaseActivity {
    /**
     * Intent extra key for the status string; "待收款" selects the reverse/collect mode, and any
     * other value, null included, selects the confirm mode.
     */
    public static final String TYPE = "type";
    private BillingInfoAdapter adapter;
    /**
     * Settlement data from GetBalanceRepairInfo; null until that response arrives, which is why
     * the print and reversal paths check it before reading plate number or remarks.
     */
    private BalanceRepairInfoBean bean;
    private String mType;
    /**
     * Identify the order in every request; repairID falls back to 0 and repairNo to null when the
     * extras are absent.
     */
    private String repairNo;
    private int repairID;

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.submit_gathering)
    TextView submitGathering;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.print_button)
    ImageButton printButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_info);
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra(TYPE);
        adapter = new BillingInfoAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        repairID = intent.getIntExtra("RepairID",0);
        repairNo = intent.getStringExtra("RepairNo");
        // Runs after the adapter is created so its adapter != null branch hands the type to the
        // adapter; called earlier, the adapter would never learn the mode.
        setViewStatus(mType);
        String parameter=getRequestParameter();
        // Requests the codes from getRequestParameter; a null or empty list leaves the adapter's
        // parameters as they were.
        RequestOutPutStorage.getInstance().getParameter2(tag, parameter, "0", new RequestOutPutStorage.ParameterResponseCallBack2() {
            @Override
            public void onResponseCallBack(List<ResponseGetParameterBean> list) {
                if (list != null && list.size() > 0) {
                    adapter.setParameters(list);
                }
            }
        });

        // Starts the two-step load: balance info first, then car info from inside its callback.
        getBalanceRepairInfo();

        // The print button is visible if either menu right is granted and hidden only when both
        // are missing.
        if (!RequestDictionaries.getInstance().getMenuRight("202104")
                && !RequestDictionaries.getInstance().getMenuRight("20102004")){
            printButton.setVisibility(View.GONE);
        }else {
            printButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.submit, R.id.submit_gathering,R.id.save,R.id.print_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.submit:
                // One button, two actions chosen by the label setViewStatus wrote: "返结算" opens the
                // confirmation dialog, "确定" makes the adapter submit with true, while the collect
                // button's confirm path passes false.
                if ("返结算".equals(submit.getText().toString())) {
                    showPopupWindow();
                } else if ("确定".equals(submit.getText().toString())) {
                    if (adapter != null) {
                        adapter.submitOk(true);
                    }
                }
                break;
            case R.id.submit_gathering:
                // With the "收款" label it hands the order id and number to GatheringInfoActivity
                // and closes this screen; with "确定并收款" the adapter submits with false instead.
                if ("收款".equals(submitGathering.getText().toString())) {
                    Intent intent = new Intent(this, GatheringInfoActivity.class);
                    intent.putExtra("RepairNo", repairNo);
                    intent.putExtra("RepairID", repairID);
                    startActivity(intent);
                    finish();
                } else if ("确定并收款".equals(submitGathering.getText().toString())) {
                    if (adapter != null) {
                        adapter.submitOk(false);
                    }
                }
                break;
            case R.id.save:
                if (adapter != null) {
                    adapter.saveClick();
                }
                break;
            case R.id.print_button:
                // Only an exactly empty order number shows the toast; otherwise the print screen
                // opens with a fixed type and the order number.
                if (!"".equals(repairNo)) {
                    Intent intent = new Intent(BillingInfoActivity.this, PrintRepairActivity.class);
                    PrintJumpBean printJumpBean = new PrintJumpBean();
                    printJumpBean.setType("MaintenanceOrder");//此场景Type写死MaintenanceOrder
                    printJumpBean.setPurchaseNo(repairNo);
                    // Falls back to an empty string while bean has not loaded yet.
                    printJumpBean.setCompanyName(bean != null ? bean.getLogNo() : "");//填写车牌号
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                }else{
                    showToast("单号为空");
                }
                break;
        }
    }

    //返结算确认弹出框
    private void showPopupWindow() {
        // Builds a full-width dialog from shehedialog; both the cancel text and the close icon
        // only dismiss it.
        AlertDialog shehetuihuo = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView shehequxiao = (TextView) shehetuihuo.getView(R.id.shehequxiao);
        shehequxiao.setOnClickListener(v -> {
            shehetuihuo.dismiss();
        });
        ImageView close = (ImageView) shehetuihuo.getView(R.id.cancel_image_view);
        close.setOnClickListener(v -> {
            shehetuihuo.dismiss();
        });
        TextView shehequeren = (TextView) shehetuihuo.getView(R.id.shehequeren);
        // Confirm sends the reversal request, then makes itself unclickable so another tap before
        // the dialog closes cannot send it again.
        shehequeren.setOnClickListener(v -> {
            //确定返结算
            requestSubmitClick();
            shehequeren.setClickable(false);
            if (shehetuihuo != null) {
                shehetuihuo.dismiss();
            }
        });
        TextView titlename = (TextView) shehetuihuo.getView(R.id.titlename);
        titlename.setText("提示");
        TextView deteleneirong = (TextView) shehetuihuo.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要返结算么？");
        shehetuihuo.show();
    }
    //返结算
    private void requestSubmitClick() {

        // Same identity body as the load request, posted to MoveBalance.
        JSONObject object = getRepairInfoJson(repairID,repairNo);

        // On response, opens ConsumptionOrderActivity for this order, copying remarks, work price
        // type, work price and delivery date from bean only when it is loaded, then finishes this
        // screen.
        RequestUtils.requestPost(tag, "MoveBalance", AesActivity.encrypt(object.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int requestType) {
                closeDialog();

                Intent intent = new Intent(BillingInfoActivity.this,ConsumptionOrderActivity.class);
                intent.putExtra("RepairID",repairID);
                intent.putExtra("RepairNo",repairNo);

                if (bean != null) {
                    intent.putExtra("ReceiveRemarks",bean.getReceiveRemarks());
                    intent.putExtra("WorkPriceType",bean.getWorkPriceType());
                    intent.putExtra("WorkPrice",bean.getWorkPrice());
                    intent.putExtra("PreDeliveryDate",bean.getPreDeliveryDate());
                }

                 startActivity(intent);
                 finish();
            }
        });

    }
    private void getBalanceRepairInfo() {

        JSONObject object = getRepairInfoJson(repairID,repairNo);

        // The response goes through AesActivity.decrypt and Gson into bean; only a non-null bean
        // updates the total, formatted by keepTwoDecimal2, and triggers httpCarInfo, which reads
        // bean's XCustomerID.
        RequestUtils.requestGet(tag, "GetBalanceRepairInfo", AesActivity.encrypt(object.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int requestType) {
                closeDialog();
                String jsondate = AesActivity.decrypt(response);
                Gson gson = new Gson();
                bean = gson.fromJson(jsondate,new TypeToken<BalanceRepairInfoBean>(){}.getType());
                if (bean != null){
                    amount.setText(CommonUtils.keepTwoDecimal2(bean.getSumCost()));
                    httpCarInfo();
                }
            }
        });
    }

    /**
     * Shared request body: session values from SharedPreferences, each defaulting to an empty
     * string, plus the order id and number. A JSONException is only printed, so the caller may get
     * a partly filled object.
     */
    private JSONObject getRepairInfoJson(int repairID,String repairNo){
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID",SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac",SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("RepairID",repairID);
            object.put("RepairNo",repairNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void httpCarInfo() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        // Needs bean set; the only call comes from the balance callback after its null check.
        paramsBuilder.put("XCustomerID", bean.getXCustomerID());
        String requestParam = paramsBuilder.build();
        // The GetCarInfo reply is parsed as a list without decryption; only the first vehicle is
        // used, and a null or empty list leaves the adapter without data, so the rows stay empty
        // although the total is already shown.
        RequestUtils.requestGet(tag, "GetCarInfo", requestParam, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String state, int type) {
                Gson gson = new Gson();
                List<VehicleInfoBean> liveness = gson.fromJson(state, new TypeToken<List<VehicleInfoBean>>() {
                }.getType());
                if (liveness != null && liveness.size() > 0) {
                    VehicleInfoBean b = liveness.get(0);
                    adapter.setCarInfo(b);
                    adapter.setTotalView(amount);
                    adapter.setData(bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * For "待收款" the submit button reads "返结算" and is gated by one menu right; for any other status
     * it reads "确定" and is gated by another. The collect button's label follows the same split,
     * and the status is passed to the adapter and stored in mType.
     */
    public void setViewStatus(String type) {
        if ("待收款".equals(type)) {
            if (RequestDictionaries.getInstance().getMenuRight("202148")) {
                submit.setVisibility(View.VISIBLE);
            } else {
                submit.setVisibility(View.GONE);
            }
            submit.setText("返结算");
            submitGathering.setText("收款");
        } else {
            if (RequestDictionaries.getInstance().getMenuRight("202145")) {
                submit.setVisibility(View.VISIBLE);
            } else {
                submit.setVisibility(View.GONE);
            }
            submit.setText("确定");
            submitGathering.setText("确定并收款");
        }

        // The collect button is visible if either of the two rights is granted, whichever label it
        // carries.
        if (!RequestDictionaries.getInstance().getMenuRight("202146") && !RequestDictionaries.getInstance().getMenuRight("20102046")) {
            submitGathering.setVisibility(View.GONE);
        } else {
            submitGathering.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setType(type);
        }
        this.mType = type;
    }

    /**
     * Comma-separated parameter codes for getParameter2; BillingInfoActivity2 sends the same list.
     */
    private String getRequestParameter() {
        return  "B004,B005,B006,B007,B409,B201,B203,B008,B009,B010,B011,B025,B206,B027,B208,B029,B031,B020,B201,B205";
    }

}
