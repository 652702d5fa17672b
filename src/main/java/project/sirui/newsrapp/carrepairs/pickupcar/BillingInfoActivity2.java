/*
 * Shows the settlement of one order and lets the user send it to TurnRepair, save the adapter's
 * edits, or share a web link to WeChat. onCreate reads the order identity plus remarks, work price
 * type, work price, delivery date and InsureVendorInNo from the intent; these go unchanged into
 * the TurnRepair request. GetBalanceRepairInfo fills the adapter directly and stores the order
 * number, company name, logo and plate number that sharing later reads, so sharing before it
 * returns uses the defaults. Both the back button and the system back key reopen
 * OfferAndTurnToRepair rather than only closing this screen.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.BillingInfoAdapter2;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.BalanceRepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferAndTurnToRepair;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.WxAesActivity;

//结算信息activity
public class BillingInfoActivity2 extends BaseActivity {
    private BillingInfoAdapter2 adapter;
    private int repairID;
    /**
     * Read as an int with default 0 and sent as is in TurnRepair.
     */
    private int insureVendorInNo;
    private String repairNo;
    /**
     * Only carried back to OfferAndTurnToRepair on return.
     */
    private String PassType;
    /**
     * These four come from intent extras, are never changed here, and getOrderClickJson sends them
     * with TurnRepair.
     */
    private String receiveRemarks;
    private String workPriceType;
    private String workPrice;
    private String preDeliveryDate;



    /**
     * Filled from the balance response for sharing; RepairNo is the server's order number, kept
     * apart from the intent's repairNo. CorpName starts as null while the others start empty.
     */
    private String RepairNo = "",CorpName,carPIC ="",carNumber = "";
    /**
     * Built only when a logo string exists; without it the shared link has no thumbnail.
     */
    private UMImage thumb;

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
    @BindView(R.id.share)
    ImageButton share;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_info2);
        ButterKnife.bind(this);
        adapter = new BillingInfoAdapter2(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        repairID = intent.getIntExtra("RepairID",0);
        repairNo = intent.getStringExtra("RepairNo");
        PassType = intent.getStringExtra("PassType");
        receiveRemarks = intent.getStringExtra("ReceiveRemarks");
        workPriceType = intent.getStringExtra("WorkPriceType");
        workPrice = intent.getStringExtra("WorkPrice");
        preDeliveryDate = intent.getStringExtra("PreDeliveryDate");
        insureVendorInNo =intent.getIntExtra("InsureVendorInNo",0);
        // Unlike BillingInfoActivity, the adapter gets its data straight from the balance
        // response, with no car-info request.
        getBalanceRepairInfo();
        String parameter=getRequestParameter();
        RequestOutPutStorage.getInstance().getParameter2(tag, parameter, "0", new RequestOutPutStorage.ParameterResponseCallBack2() {
            @Override
            public void onResponseCallBack(List<ResponseGetParameterBean> list) {
                if (list != null && list.size() > 0) {
                    adapter.setParameters(list);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.submit, R.id.submit_gathering, R.id.save,R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.submit:
                // Always sends TurnRepair, whatever label submitOkBack has put on this button.
                newOrderClick();
                break;
            case R.id.save:
                if (adapter != null) {
                    adapter.saveClick();
                }
                break;
            case R.id.share:
                // The logo string is turned into a bitmap by CommonUtils.stringToBitmap only when
                // it is non-null and non-empty.
                if (carPIC != null && !carPIC.equals("")) {
                    //输入图片的Bitmap
                    thumb = new UMImage(this, CommonUtils.stringToBitmap(carPIC));
                }
                // Share parameters use the server order number and company name from the balance
                // response; the JSON is encrypted with WxAesActivity rather than AesActivity and
                // appended to the link as the Parameter value.
                JSONObject object = new JSONObject();
                try {
                    object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
                    object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//总台ID
                    object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
                    object.put("CustomerID", SharedPreferencesUtil.getData(this, "CustomerID", ""));
                    object.put("PurchaseNo", RepairNo);
                    object.put("PurchaseType", 0);
                    object.put("CorpName",CorpName);
                    object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作人名称
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //新建微信地址对象
                UMWeb web = new UMWeb("http://share.example/RepairInfo/RepairInfo.aspx?Parameter=" + WxAesActivity.encrypt(object.toString()));
                web.setTitle(CorpName);//标题
                // A thumbnail is attached only when the logo is non-empty and the image was built.
                if (!"".equals(carPIC)) {
                    if (thumb != null) {
                        web.setThumb(thumb);
                    }
                }
                web.setDescription(carNumber + "工单详情");//描述
                // Opens the share panel limited to WeChat chat and Moments, reporting the outcome
                // to shareListener.
                new ShareAction(this)
                        //添加显示列表
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        //设置分享类型
                        .withMedia(web)
                        //监听
                        .setCallback(shareListener).open();
                break;
        }
    }

    /**
     * Reopens OfferAndTurnToRepair with id, number and PassType and finishes; used by both the
     * back button and the system back key.
     */
    private void backToActivity(){
        Intent intent = new Intent(BillingInfoActivity2.this, OfferAndTurnToRepair.class);
        intent.putExtra("RepairID",repairID);
        intent.putExtra("RepairNo",repairNo);
        intent.putExtra("PassType",PassType);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        backToActivity();
    }

    //结算信息
    private void getBalanceRepairInfo() {

        JSONObject object = getRepairInfoJson(repairID,repairNo);

        RequestUtils.requestGet(tag, "GetBalanceRepairInfo", AesActivity.encrypt(object.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int requestType) {
                // Decrypted JSON is parsed into a local bean; a null result leaves the total, the
                // share fields and the list unchanged.
                String jsondate = AesActivity.decrypt(response);
                Gson gson = new Gson();
                BalanceRepairInfoBean  bean = gson.fromJson(jsondate,new TypeToken<BalanceRepairInfoBean>(){}.getType());
                if (bean != null){
                    amount.setText(CommonUtils.keepTwoDecimal2(bean.getSumCost()));
                    RepairNo = bean.getRepairNo();
                    CorpName = bean.getCorpName();
                    carPIC = bean.getCorpLogo();
                    carNumber = bean.getLogNo();

                    adapter.setData(bean);
                    adapter.setTotalView(amount);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Same body as in BillingInfoActivity; a JSONException is only printed, possibly leaving later
     * keys out.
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
    public void submitOkBack() {
        // Blocking descendant focus and moving focus to the layout takes focus away from any row
        // being edited.
        contentLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        contentLayout.requestFocus();
        // Switches to reverse/collect labels; the collect label is set only when one of the two
        // rights makes the button visible.
        submit.setText("返结算");
        if (!RequestDictionaries.getInstance().getMenuRight("202146") && !RequestDictionaries.getInstance().getMenuRight("20102046")) {
            submitGathering.setVisibility(View.GONE);
        } else {
            submitGathering.setVisibility(View.VISIBLE);
            submitGathering.setText("收款");
        }
    }

    //生成工单并接车
    public void newOrderClick(){
        // On response, opens ConsumptionOrderActivity with the intent's order id and number and
        // finishes this screen.
        JSONObject object = getOrderClickJson();
        RequestUtils.requestPost(tag, "TurnRepair", AesActivity.encrypt(object.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int requestType) {
                Intent intent = new Intent(BillingInfoActivity2.this,ConsumptionOrderActivity.class);
                intent.putExtra("RepairNo",repairNo);
                intent.putExtra("RepairID",repairID);
                startActivity(intent);
                finish();
            }
        });
    }

    private JSONObject getOrderClickJson(){
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName",SharedPreferencesUtil.getData(this,"ZTName",""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//总台ID
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("UserName",SharedPreferencesUtil.getData(this,"UserName",""));

            object.put("RepairNo",repairNo);
            object.put("ReceiveRemarks",receiveRemarks);
            object.put("WorkPriceType",workPriceType);
            // An empty work price is sent as "0", e.g. "" gives "0" and "50" stays "50"; a null
            // value makes JSONObject.put drop the key.
            object.put("WorkPrice", "".equals(workPrice)?"0":workPrice);//工时费
            object.put("PreDeliveryDate",preDeliveryDate);
            object.put("InsureVendorInNo",insureVendorInNo);
            object.put("UpdInsure",1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        // Starting a share needs no feedback; result, error and cancel each show a long toast, the
        // error one adding the throwable's message.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(BillingInfoActivity2.this, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(BillingInfoActivity2.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(BillingInfoActivity2.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Same parameter codes as BillingInfoActivity, so both screens get identical parameters for
     * their adapters.
     */
    private String getRequestParameter() {
        return  "B004,B005,B006,B007,B409,B201,B203,B008,B009,B010,B011,B025,B206,B027,B208,B029,B031,B020,B201,B205";
    }

}
