/*
 * Shows one wash-car consumption order, fetched by the order code passed in the intent, and lets
 * the user open settlement, edit the vehicle or share a settlement link. onCreate reads the intent
 * extras, builds the views and the list with its header, then calls requestCarWashInfo. Its
 * success fills the title, price, header and list, and keeps RepairNo, CorpName and carPIC for
 * sharing. It then calls httpCarInfo, which fills the header's car fields. mWashCarInfo stays null
 * until that first response, so the click paths that need it check for null, and results from
 * child screens come back through onActivityResult.
 */
package project.sirui.newsrapp.carrepairs.washcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.EditVehicleInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.washcar.adapter.WashCarOrderAdapter;
import project.sirui.newsrapp.carrepairs.washcar.bean.QWorker;
import project.sirui.newsrapp.carrepairs.washcar.bean.WashCarInfo;
import project.sirui.newsrapp.carrepairs.washcar.bean.WorkPower;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.WxAesActivity;

public class ConsumptionOrderActivity extends BaseActivity implements View.OnClickListener {
    private String          orderCode;
    private TextView        back;
    private TextView        name;
    private RecyclerView    recycler_view;
    private TextView        tv_price;
    private TextView        tv_order;
    private ImageButton     share;
    private WashCarInfo     mWashCarInfo;
    /**
     * Starts as "" so the share parameters hold a value even before the order has loaded.
     */
    private String          RepairNo     = "";
    private String          CorpName;
    /**
     * Holds the corp logo string from the order response; when non-empty it is turned into a
     * bitmap for the share thumbnail.
     */
    private String          carPIC       = "";
    /**
     * Read from the intent; after settlement it decides between opening the order manage screen
     * and returning RESULT_OK to the caller.
     */
    private boolean         isStart;
    private WashCarOrderAdapter mAdapter;
    /**
     * Kept across share clicks and only replaced when carPIC is non-empty, so a later share can
     * reuse an earlier thumbnail.
     */
    private UMImage thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderCode = getIntent().getStringExtra("orderCode");
        isStart = getIntent().getBooleanExtra("isStart",false);
        setContentView(R.layout.activity_consumption_order);
        initViews();
        initRecyclerView();
        // The settlement button shows only when the menu-right check for this code passes;
        // otherwise it is GONE and its click path cannot be reached.
        tv_order.setVisibility(RequestDictionaries.getInstance().getMenuRight("203045") ? View.VISIBLE : View.GONE);
        requestCarWashInfo();
    }

    private void initViews() {
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_order = (TextView) findViewById(R.id.tv_order);
        tv_order.setOnClickListener(this);
        share = (ImageButton) findViewById(R.id.share);
        share.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_order:
                if (mWashCarInfo == null) {
                    showToast("未获取到数据");
                    return;
                }
                Intent intent = new Intent(this,SettleAccountsInfoActivity.class);
                intent.putExtra("orderCode",orderCode);
                // Request code 15 is matched in onActivityResult, where a RESULT_OK from
                // settlement closes this screen.
                startActivityForResult(intent,15);
                break;
            // This view lives in the list header; getHeaderView registers this activity as its
            // click listener, so its clicks arrive here.
            case R.id.tv_car_number:
                // Editing the vehicle needs its own menu right; without it the user only gets a
                // toast.
                if(RequestDictionaries.getInstance().getMenuRight("11100502")){
                    if (mWashCarInfo == null) {
                        showToast("未获取到数据");
                        return;
                    }
                    intent = new Intent(this,EditVehicleInfoActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("XCustomerID",mWashCarInfo.getXCustomerID());
                    startActivityForResult(intent,Constants.RequestCode.CAR_INFO);
                }else{
                    showToast("您没有修改权限");
                }
                break;
            case R.id.share:
                if (carPIC != null && !"".equals(carPIC)) {
                    thumb =  new UMImage(ConsumptionOrderActivity.this, CommonUtils.stringToBitmap(carPIC));
                }
                // The parameters combine saved login values from preferences with RepairNo and
                // CorpName; a JSONException is only printed, so later keys would be missing from
                // the string.
                JSONObject shareParams = new JSONObject();
                try {

                    shareParams.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
                    shareParams.put("CorpID", SharedPreferencesUtil.getData(this,"CorpID",""));
                    shareParams.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
                    shareParams.put("CustomerID", SharedPreferencesUtil.getData(this,"CustomerID",""));
                    shareParams.put("PurchaseNo", RepairNo);
                    shareParams.put("PurchaseType", 0);
                    shareParams.put("CorpName", CorpName);
                    shareParams.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The whole JSON string is encrypted by WxAesActivity.encrypt and appended as the
                // single query parameter of the shared page.
                UMWeb web = new UMWeb("http://settlement.example/SettlementInfo/SettlementInfo.aspx?Parameter=" +  WxAesActivity.encrypt(shareParams.toString()));
                web.setTitle(CorpName);//标题
                // The thumbnail is attached only when a logo string exists and a thumb object has
                // been built.
                if (!"".equals(carPIC) && thumb !=null ) {
                    web.setThumb(thumb);  //缩略图
                }
                web.setDescription("洗车结算单");//描述
                // The share panel offers only WeChat and WeChat Moments, and the outcome is
                // reported through shareListener.
                new ShareAction(this).setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).open();
                break;
            default:
                break;
        }
    }


    /**
     * Reports the share outcome with a long toast for success, error (with the error message) and
     * cancel; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ConsumptionOrderActivity.this, "分享成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ConsumptionOrderActivity.this, "分享失败"+t.getMessage(), Toast.LENGTH_LONG).show();


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ConsumptionOrderActivity.this, "分享取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * The adapter is read-only here (delete disabled) with both sections expandable. It first
     * shows the lists saved under "washCar" and "countProject" in preferences, and
     * requestCarWashInfo later replaces them with server data.
     */
    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WashCarOrderAdapter();
        mAdapter.setDeleteEnable(false);
        mAdapter.setWashExpandable(true);
        mAdapter.setProjectExpandable(true);
        mAdapter.setWashCarData(SharedPreferencesUtil.getDataList(this,"washCar",WorkPower.class));
        mAdapter.setCountProjectData(SharedPreferencesUtil.getDataList(this,"countProject", VipCardInfoBean.ConsumeListBean.class));
        recycler_view.setAdapter(mAdapter);
        // Building the header also assigns every header_tv_* field, so setHeaderData and
        // setCarData must run only after this.
        mAdapter.addHeaderView(getHeaderView());
    }

    private TextView header_tv_name;
    private TextView header_tv_frame_number;
    private TextView header_tv_model;
    private TextView header_tv_card_number;
    private TextView header_tv_work_order_number;
    private TextView header_tv_word_order_type;
    private TextView header_tv_date;
    private TextView header_tv_sender;
    private TextView header_tv_sender_phone;
    private TextView header_tv_receptionist;
    private TextView header_tv_car_number;
    private TextView header_tv_car_code;
    private TextView header_tv_type_code;

    private View getHeaderView() {
        // Inflated against the recycler's parent for layout params but not attached; the adapter
        // attaches it as a header.
        View header = getLayoutInflater().inflate(R.layout.header_consumption_order, (ViewGroup) recycler_view.getParent(), false);
        header_tv_name = (TextView) header.findViewById(R.id.tv_name);
        header_tv_frame_number = (TextView) header.findViewById(R.id.tv_frame_number);
        header_tv_model = (TextView) header.findViewById(R.id.tv_model);
        header_tv_card_number = (TextView) header.findViewById(R.id.tv_card_number);
        header_tv_work_order_number = (TextView) header.findViewById(R.id.tv_work_order_number);
        header_tv_word_order_type = (TextView) header.findViewById(R.id.tv_word_order_type);
        header_tv_date = (TextView) header.findViewById(R.id.tv_date);
        header_tv_sender = (TextView) header.findViewById(R.id.tv_sender);
        header_tv_sender_phone = (TextView) header.findViewById(R.id.tv_sender_phone);
        header_tv_receptionist = (TextView) header.findViewById(R.id.tv_receptionist);
        header_tv_car_number = (TextView) header.findViewById(R.id.tv_car_number);
        header_tv_car_number.setOnClickListener(this);
        header_tv_car_code = (TextView) header.findViewById(R.id.tv_car_code);
        header_tv_type_code = (TextView) header.findViewById(R.id.tv_type_code);
        return  header;
    }

    /**
     * A null order is ignored. The car number, car code and type code fields are not set here;
     * setCarData fills them.
     */
    private void setHeaderData(WashCarInfo info) {
        if (info == null) return;
        header_tv_name.setText(info.getVendorName());
        header_tv_frame_number.setText(info.getVIN());
        header_tv_model.setText(info.getTypeCode());
        header_tv_card_number.setText(info.getVIPCardNo());
        header_tv_work_order_number.setText(info.getRepairNo());
        header_tv_word_order_type.setText(info.getWashType());
        header_tv_date.setText(CommonUtils.formatDate(info.getReceiveDate()));
        header_tv_sender.setText(String.format("送修人:%s",info.getDriver()));
        header_tv_sender_phone.setText(info.getTelNo());
        header_tv_receptionist.setText(info.getReceiveOperator());
    }

    private void requestCarWashInfo() {
        RequestDictionaries.getInstance().requestCarWashInfo(tag, orderCode, false, new RequestDictionaries.ResponseCallBack<WashCarInfo>() {
            @Override
            public void onSuccess(WashCarInfo info, int requestCode) {
                // A null order leaves the screen as it is and skips the follow-up car request.
                if (info != null) {
                    mWashCarInfo = info;
                    name.setText(String.format(Locale.getDefault(), "%s消费下单", info.getLogNo()));
                    // The cost is shown with two decimals after the yuan sign, e.g. a cost of 25.5
                    // shows as "¥ 25.50".
                    tv_price.setText(String.format(Locale.getDefault(), "\u00a5 %.2f", info.getWorkCost()));
                    setHeaderData(info);
                    RepairNo = info.getRepairNo();
                    CorpName = info.getCorpName();
                    carPIC = info.getCorpLogo();
                    // Each worker becomes a WorkPower with only its name set. The new list
                    // replaces the one loaded from preferences.
                    List<WorkPower> datas = new ArrayList<>();
                    for (QWorker worker : info.getWorkerList()) {
                        WorkPower workPower = new WorkPower();
                        workPower.setsPerName(worker.getWorker());
                        datas.add(workPower);
                    }
                    mAdapter.setWashCarData(datas);
                    mAdapter.setCountProjectData(info.getConsumeList());
                    mAdapter.notifyDataSetChanged();
                    // Chained here because httpCarInfo reads mWashCarInfo.getXCustomerID(), which
                    // is only set once this response has arrived.
                    httpCarInfo();
                }
            }

            @Override
            public void onError(int errorType, String msg) {
                // On error only the loading dialog is closed; the screen keeps whatever it showed
                // before.
                closeDialog();
            }
        });
    }

    private void httpCarInfo() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("XCustomerID",mWashCarInfo.getXCustomerID());
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetCarInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int requestCode) {
                // The result is parsed as a JSON array of vehicles and only the first one is
                // shown; an empty or null array leaves the car fields unchanged.
                List<VehicleInfoBean> data = new Gson().fromJson(result,new TypeToken<List<VehicleInfoBean>>(){}.getType());
                if (data != null && data.size() > 0) {
                    VehicleInfoBean carInfo = data.get(0);
                    setCarData(carInfo);
                }
            }
        });
    }

    private void setCarData(VehicleInfoBean carInfo) {
        // The plate number is shown after a fixed label, and the car code and type code go into
        // their own header fields.
        header_tv_car_number.setText(String.format(Locale.getDefault(),"车牌号：%s",carInfo.getLogNo()));
        header_tv_car_code.setText(carInfo.getCarCode());
        header_tv_type_code.setText(carInfo.getTypeCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result check so the share SDK sees every result, including canceled
        // ones.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.CAR_INFO:
                    // The vehicle editor returns the edited VehicleInfoBean. Its vendor and type
                    // fields are copied into mWashCarInfo so that redrawing the header shows them.
                    if (data == null) return;
                    VehicleInfoBean carInfo = ( VehicleInfoBean ) data.getSerializableExtra("intent_car_info");
                    if (carInfo == null) return;
                    mWashCarInfo.setVendorInno(carInfo.getVendorInno());
                    mWashCarInfo.setVendorName(carInfo.getVendorName());
                    mWashCarInfo.setTypeCode(carInfo.getTypeCode());
                    setHeaderData(mWashCarInfo);
                    setCarData(carInfo);
                    break;
                case 15: // 结算单
                    // When opened with isStart the screen opens the order manage list; otherwise
                    // it hands RESULT_OK back to its caller. Both paths then close it.
                    if (isStart) {
                        Intent intent = new Intent(ConsumptionOrderActivity.this, WashCarOrderManageActivity.class);
                        startActivity(intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

}
