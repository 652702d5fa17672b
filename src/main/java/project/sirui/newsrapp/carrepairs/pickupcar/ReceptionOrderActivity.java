/*
 * Opens a reception order screen for one customer. onCreate resets four stored maintenance
 * settings, loads a parameter list into the adapter, reads the customer ID and repair number from
 * the launching Intent, then fetches. requestData sends an encrypted GetCustomerInfoByID request
 * and shows the first record in the title and adapter. When that record has a repair number,
 * GetRepairInfo then writes the maintenance settings back to SharedPreferences; the screen also
 * either reuses the car the user picked or asks GetCarInfo for the customer's first car. A car
 * chosen on another screen arrives through onActivityResult and is kept in selectedCarInfo so
 * later refreshes do not replace it.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.ReceptionOrderAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.CustomerInfoByIDBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class ReceptionOrderActivity extends BaseActivity {

    /**
     * These five views are filled in when ButterKnife.bind runs in onCreate; clicks on back,
     * consumptionOrder and wholeVehicleInspection arrive at onViewClicked.
     */
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.consumption_order)
    TextView consumptionOrder;
    @BindView(R.id.wholeVehicleInspection)
    TextView wholeVehicleInspection;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /** 调用日志标签 */
    private  String tag=ReceptionOrderActivity.class.getSimpleName();
    /** 接待开单适配器 */
    private ReceptionOrderAdapter adapter;
    /** 顾客ID */
    private int xCustomerID;

    /**
     * 接待开单信息
     */
    private CustomerInfoByIDBean customerInfoBean;
    /** 工单编号 */
    private String repairNo;
    /** 用户选择的车辆 */
    private VehicleInfoBean selectedCarInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reception_order);
        ButterKnife.bind(this);

        // The four maintenance settings are reset before any request, so an order without a repair
        // number, for which requestReturnCheck returns early, never reads values left by a
        // previously opened order.
        SharedPreferencesUtil.saveData(ReceptionOrderActivity.this, "CalcWalDistanceMode", 0);//累计保养里程计算模式
        SharedPreferencesUtil.saveData(ReceptionOrderActivity.this, "MaintainDistance", "0");//保养预收里程
        SharedPreferencesUtil.saveData(ReceptionOrderActivity.this, "iMonths", "0");//保养预收月数
        SharedPreferencesUtil.saveData(ReceptionOrderActivity.this, "MaintainDate", "");

        /** 实例化适配器**/
        adapter = new ReceptionOrderAdapter( this);



        //配置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Vertical is already what this LinearLayoutManager constructor gives, so the orientation
        // call only makes it explicit.
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);

        adapter.setRecyclerView(recyclerView);

        // The callback passes only a non-empty list to the adapter, so a null or empty reply
        // leaves the adapter's parameters as they were.
        String requestParameter = getRequestParameter();
        RequestOutPutStorage.getInstance().getParameter2(tag, requestParameter, "0", new RequestOutPutStorage.ParameterResponseCallBack2() {
            @Override
            public void onResponseCallBack(List<ResponseGetParameterBean> parameterList) {
                if (parameterList != null && parameterList.size() > 0) {
                    adapter.setParameters(parameterList);
                }
            }
        });

        //获取其他Activity传递过的过来的数据
        Intent intent = getIntent();
        // Without the extras, xCustomerID is 0 and repairNo is null; a null repairNo also decides
        // which branch onResume takes.
        xCustomerID = intent.getIntExtra("XCustomerID", 0);
        repairNo = intent.getStringExtra("RepairNo");
        // Runs after both extras are read because getJson builds the request from these two
        // fields.
        requestData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no repair number the screen only redraws the adapter; with one it fetches the
        // record again. Because onResume follows onCreate, an order opened with a repair number is
        // requested once from each.
        if (repairNo == null || "".equals(repairNo)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else {
            requestData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 接待信息的请求
     */
    private void requestData() {
        // The JSON is serialized and encrypted before sending, and the reply is decrypted before
        // Gson parses it as a list of CustomerInfoByIDBean.
        JSONObject jsonObject = getJson(xCustomerID, repairNo);
        RequestUtils.requestGet(tag, "GetCustomerInfoByID", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                Gson gson = new Gson();
                ArrayList<CustomerInfoByIDBean> list = gson.fromJson(decrypt, new TypeToken<ArrayList<CustomerInfoByIDBean>>() {
                }.getType());
                // A null or empty list, or a null first element, leaves the title and adapter
                // unchanged and starts no follow-up requests.
                if (list != null && list.size() > 0) {
                    customerInfoBean = list.get(0);
                    if (customerInfoBean != null) {
                        // For example, a log number of A12 gives the title A12接待开单.
                        titleName.setText(String.format(Locale.getDefault(), "%s接待开单", customerInfoBean.getLogNo()));
                        //设置数据
                        adapter.setRequestData(customerInfoBean);
                        adapter.notifyDataSetChanged();
                        // GetRepairInfo and the car lookup start independently, and neither waits
                        // for the other.
                        requestReturnCheck(customerInfoBean);
                        // A car picked in onActivityResult wins over the server default, so the
                        // refresh in onResume after returning does not swap it back to the first
                        // car.
                        if (selectedCarInfo != null) {
                            adapter.setRequestCarInfo(selectedCarInfo);
                            adapter.notifyDataSetChanged();
                        } else {
                            requestCarInfo();
                        }
                    }
                }
            }
        });
    }

    /**
     * 请求车辆信息
     */
    private void requestCarInfo() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("XCustomerID", xCustomerID);
        // GetCarInfo
        String params = paramsBuilder.build();
        // Unlike the other two requests, the parameters come from ParamsBuilder rather than
        // encrypted JSON, and the reply is parsed without decrypting.
        RequestUtils.requestGet(tag, "GetCarInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                Gson gson = new Gson();
                List<VehicleInfoBean> vehicleInfoBeans = gson.fromJson(response, new TypeToken<List<VehicleInfoBean>>() {
                }.getType());
                // Only the first vehicle is used, and a null or empty list leaves the adapter's
                // car as it was.
                if (vehicleInfoBeans != null && vehicleInfoBeans.size() > 0) {
                    VehicleInfoBean vehicleInfoBean = vehicleInfoBeans.get(0);
                    adapter.setRequestCarInfo(vehicleInfoBean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取累计保养里程设置等
     * @param bean
     */
    private void requestReturnCheck(CustomerInfoByIDBean bean) {
        // An order without a repair number skips this request, so the values written in onCreate
        // stay in place.
        if (TextUtils.isEmpty(bean.getRepairNo())) return;
        JSONObject jsonObject =  getRepairInfoJson(0, bean.getRepairNo());
        RequestUtils.requestGet(tag, "GetRepairInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                Gson gson = new Gson();
                RepairInfoBean repairInfoBean = gson.fromJson(decrypt, new TypeToken<RepairInfoBean>() {}.getType());
                // A null result leaves the stored settings untouched.
                if (repairInfoBean != null) {
                    SharedPreferencesUtil.saveData(ctx, "CalcWalDistanceMode", repairInfoBean.getCalcWalDistanceMode());
                    // Appending "" turns distance and months into strings, which matches the
                    // string values onCreate stores under the same keys.
                    SharedPreferencesUtil.saveData(ctx, "MaintainDistance", repairInfoBean.getMaintainDistance()+"");
                    SharedPreferencesUtil.saveData(ctx, "iMonths", repairInfoBean.getIMonths()+"");
                    SharedPreferencesUtil.saveData(ctx, "MaintainDate", repairInfoBean.getMaintainDate());
                }
            }
        });
    }

    /**
     * Builds the GetRepairInfo request from the stored login values plus the given ID and number;
     * requestReturnCheck always passes 0 as the ID.
     */
    private JSONObject getRepairInfoJson(int repairId, String repairNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("UserName" , SharedPreferencesUtil.getData(this, "UserName", ""));
            // Operator is filled from the same stored UserName value as UserName.
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("RepairID", repairId);
            jsonObject.put("RepairNo", repairNo);
            jsonObject.put("IsSumTotal", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the back key behaves like the back view in onViewClicked.
        finish();
    }

    @OnClick({R.id.back, R.id.consumption_order, R.id.wholeVehicleInspection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.consumption_order:
                // The consumption order view passes 1 and the whole-vehicle inspection view passes
                // 2 to the same adapter method, which decides what each does.
                if (adapter!=null)adapter.consumptionOrderClick(1);
                break;
            case R.id.wholeVehicleInspection:
                if (adapter!=null)adapter.consumptionOrderClick(2);
                break;
        }
    }

    /**
     * 数据请求的Json拼装
     * @return 拼装过的Json对象
     */
    public JSONObject getJson(int id, String repairNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("XCustomerID", id);
            jsonObject.put("RepairNo", repairNo);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 设置请求的参数
     * @return 返回
     */
    private String getRequestParameter() {
        // The fixed codes go to getParameter2 in onCreate as one comma-separated string.
        return "B408,B407,B404";
    }

    /**
     * 回调结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the CAR_INFO request code is handled; other codes and
        // cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.RequestCode.CAR_INFO) {
                if (data == null) return;
                // If the intent_car_info extra is absent, null is stored, and the next requestData
                // falls back to fetching the customer's first car.
                VehicleInfoBean vehicleInfoBean = (VehicleInfoBean) data.getSerializableExtra("intent_car_info");
                selectedCarInfo = vehicleInfoBean;
                adapter.setRequestCarInfo(vehicleInfoBean);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
