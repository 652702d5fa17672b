package project.sirui.newsrapp.inventorykeeper.inventory;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for a stock-count document: it lists its detail rows, posts added counts per row, and
 * recalls, audits, submits or deletes the whole document. Every request carries the first header's
 * PurchaseID plus the session values held in shared preferences.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    private AlertDialog auditDialog;
    private AlertDialog detailDialog;
    private TextView dialogSubmit;
    private DayClearScanBean.DetailBean.ExplanDetileBean extendDetailBean;
    private TextView newAddSureButton;
    private InventoryScanAdapter scanAdapter;
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeanList = new ArrayList<>();
    /**
     * Selects the source of an added count: 2 takes the row's own figures and 1 takes the add-form
     * fields. Any other value sends neither set.
     */
    private int allInType = 0;
    private EditText newAddPopNumber;
    private TextView partPropertyContent;
    private AutoCompleteTextView wareTextView;
    private EditText newPopRemark;
    private TextView depot;

    /**
     * Sort toggles, true meaning the next tap sorts ascending rather than reversing.
     */
    private boolean isGoodsOrder = true;
    private boolean isEncodeOrder = true;

    /**
     * Posts one counted line for the row at position, with values from the row itself when
     * allInType is 2 or from the add-form fields when it is 1. On success the row's myQty and
     * entry list are updated to match without reloading.
     */
    private void addCheckOk(final int position) {

        JSONObject jsonObject = new JSONObject();

        // These are boxed Doubles and the type-2 subtraction unboxes all three, so each must be
        // non-null for a type-2 row.
        Double hisQty = dayClearDetailList.get(position).getHisQty();
        Double qty = dayClearDetailList.get(position).getQty();
        Double myQty = dayClearDetailList.get(position).getMyQty();
        try {

            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            // AgentPKID is sent as 0 here; the id to record locally comes back in the response.
            jsonObject.put("AgentPKID", 0);//详细id
            jsonObject.put("SubPKID", dayClearDetailList.get(position).getPKID());//主单id

            if (allInType == 2) {
                // Type 2 posts only the part not yet counted: qty 10, hisQty 3, myQty 2 gives
                // PDQty 5.
                jsonObject.put("PDQty", qty - hisQty - myQty);//盘点数量
                jsonObject.put("PDWareProperty", dayClearDetailList.get(position).getSWareProperty());//货品属性

                jsonObject.put("Depot", depot.getText().toString());//存放仓库
                jsonObject.put("PDWare", dayClearDetailList.get(position).getWare());
                jsonObject.put("SubRemarks", "");//补录备注
            } else if (allInType == 1) {
                jsonObject.put("PDQty", newAddPopNumber.getText().toString());//盘点数量
                jsonObject.put("PDWareProperty", partPropertyContent.getText().toString());//货品属性

                jsonObject.put("Depot", depot.getText().toString());//存放仓库
                jsonObject.put("PDWare", wareTextView.getText().toString());
                jsonObject.put("SubRemarks", newPopRemark.getText().toString());//补录备注

            }
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestPost(tag, "EditStocksAgent", s, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The network-failure path re-enables the confirm button and closes the detail
                // dialog.
                super.onError(call, e, id);
                if (newAddSureButton != null) {
                    newAddSureButton.setClickable(true);
                }

                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String s) {
                // This overload only re-enables the button and leaves the detail dialog open.
                super.onError(call, e, id, s);
                if (newAddSureButton != null) {
                    newAddSureButton.setClickable(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                if (newAddSureButton != null) {
                    newAddSureButton.setClickable(true);
                }

                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.dismiss();
                }

                String s = AesActivity.decrypt(response);

                addRuKuBeanList = gson.fromJson(s, new TypeToken<List<AddRuKuBean>>() {
                }.getType());

                if (allInType == 1) {
                    // Type 1 adds the typed amount on top of hisQty: hisQty 3 and an entry of 4
                    // give myQty 7. The field must hold a number, or Double.valueOf throws here
                    // after the server has already accepted the row.
                    dayClearDetailList.get(position).setMyQty(dayClearDetailList.get(position).getHisQty() + Double.valueOf(newAddPopNumber.getText().toString()));

                } else if (allInType == 2) {
                    // After a type-2 post the local count covers the whole gap, so myQty becomes
                    // qty - hisQty: qty 10, hisQty 3 gives 7, whatever myQty was before.
                    dayClearDetailList.get(position).setMyQty(dayClearDetailList.get(position).getQty() - dayClearDetailList.get(position).getHisQty());

                }
                // This bean is built before the match loop but is only stored when no existing
                // entry has the returned PKID.
                extendDetailBean = new DayClearScanBean.DetailBean.ExplanDetileBean();
                // The server's returned AgentPKID becomes the key of the local entry, so the
                // response list must hold at least one item.
                extendDetailBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                extendDetailBean.setDepot(dayClearDetailList.get(position).getDepot());
                if (allInType == 2) {
                    extendDetailBean.setWare(dayClearDetailList.get(position).getWare());
                    extendDetailBean.setNQty(dayClearDetailList.get(position).getQty() - dayClearDetailList.get(position).getHisQty());
                    extendDetailBean.setSWareProperty(dayClearDetailList.get(position).getSWareProperty());

                } else if (allInType == 1) {
                    extendDetailBean.setWare(wareTextView.getText().toString());
                    extendDetailBean.setNQty(Double.valueOf(newAddPopNumber.getText().toString()));
                    extendDetailBean.setSWareProperty(partPropertyContent.getText().toString());

                }

                extendDetailBean.setSAgenter(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString());
                if (dayClearScanBeanArrayList.size() > 0) {
                    extendDetailBean.setChildState(dayClearScanBeanArrayList.get(0).getISubmitStatus());
                }
                if (dayClearDetailList.get(position).getExplanDetile() != null) {

                    List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(position).getExplanDetile();
                    // Update the first entry with the returned PKID; append a new entry when none matches
                    boolean found = false;
                    for (int i = 0; i < explanDetile.size(); i++) {
                        if (explanDetile.get(i).getPKID() == addRuKuBeanList.get(0).getAgentPKID()) {
                            if (allInType == 2) {
                                explanDetile.get(i).setNQty(dayClearDetailList.get(position).getQty() - dayClearDetailList.get(position).getHisQty());
                            } else if (allInType == 1) {

                                explanDetile.get(i).setNQty(explanDetile.get(i).getNQty() + Double.valueOf(newAddPopNumber.getText().toString()));
                            }
                            if (dayClearScanBeanArrayList.size() > 0) {
                                explanDetile.get(i).setChildState(dayClearScanBeanArrayList.get(0).getISubmitStatus());
                            }
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        dayClearDetailList.get(position).getExplanDetile().add(extendDetailBean);
                    }
                } else {
                    // A row with no entry list yet receives the activity-wide detailBeanList, not
                    // a new list.
                    detailBeanList.add(extendDetailBean);

                    dayClearDetailList.get(position).setExplanDetile(detailBeanList);
                }
                refreshRequest(-1);
                // The adapter refresh is posted to the main thread because it touches the list
                // view from inside a network callback.
                runOnUiThread(() -> scanAdapter.notifyDataSetChanged());
            }
        });
    }

    private void recallDialog() {

        auditDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> auditDialog.dismiss())
                .create();
        ImageView cancelImageView = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(view -> auditDialog.dismiss());
        dialogSubmit = (TextView) auditDialog.getView(R.id.shehequeren);

        // The confirm button is disabled as soon as the recall is queued, so repeated taps cannot
        // send a second recall while the first is in flight.
        dialogSubmit.setOnClickListener(view -> {
            recallOk();
            dialogSubmit.setClickable(false);
            MobclickAgent.onEvent(this, "Event_Total_Check_Detail_Submit");

        });
        TextView titleName = (TextView) auditDialog.getView(R.id.titlename);
        titleName.setText("撤回确认");
        TextView deteleneirong = (TextView) auditDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要撤回此单据吗");
        auditDialog.show();
    }


    /**
     * Recalls the document; the request is built from the first header's PurchaseID and the stored
     * session values.
     */
    public void recallOk() {

        JSONObject jsonObject = new JSONObject();

        try {

            // get(0) throws if no header has been loaded, and only JSONException is caught here,
            // so that failure is not caught.
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "ReturnStocks";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new RecallBack());
    }

    @OnClick({R.id.bypurchnopai, R.id.bywarepai})
    public void onViewClicked(View view) {
        // Each column toggles: the first tap sorts ascending and the next reverses the current
        // list. The reverse assumes the list is still in this column's order, so a sort by the
        // other column in between flips that order instead.
        switch (view.getId()) {
            case R.id.bypurchnopai:
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    if (isEncodeOrder) {
                        // compareTo needs a non-null part number on every row.
                        Collections.sort(dayClearDetailList, (o1, o2) -> o1.getPartNo().compareTo(o2.getPartNo()));
                        isEncodeOrder = false;
                    } else {
                        Collections.reverse(dayClearDetailList);
                        isEncodeOrder = true;
                    }
                }
                if (scanAdapter != null) {
                    scanAdapter.notifyDataSetInvalidated();
                }
                break;
            case R.id.bywarepai:
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    if (isGoodsOrder) {
                        // compareTo needs a non-null ware on every row.
                        Collections.sort(dayClearDetailList, (o1, o2) -> o1.getWare().compareTo(o2.getWare()));
                        isGoodsOrder = false;
                    } else {
                        Collections.reverse(dayClearDetailList);
                        isGoodsOrder = true;
                    }
                }
                if (scanAdapter != null) {
                    scanAdapter.notifyDataSetInvalidated();
                }
                break;
        }
    }

    private void checkOkDialog() {
        auditDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequeren, view -> {
                    MobclickAgent.onEvent(this, "Event_Total_Check_Detail_Audit");
                    checkRequest();
                })
                .setOnclickListener(R.id.shehequxiao, view -> auditDialog.dismiss())
                .create();
        ImageView cancelImageView = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(view -> auditDialog.dismiss());
        auditDialog.show();

    }

    /**
     * Audits the document; confirming in checkOkDialog calls this.
     */
    public void checkRequest() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "VerifyStocks";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new CheckCallback());

    }

    /**
     * On audit success the action buttons are hidden and the screen closes.
     */
    public class CheckCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {

            Toast.makeText(AddInventoryActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
            submit.setVisibility(View.GONE);
            scanAudit.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);

            finish();

            // finish() does not close dialogs, and a dialog left showing on a finished activity
            // leaks its window, so it is still dismissed after the finish call.
            auditDialog.dismiss();
        }
    }

    /**
     * Submits the document; the endpoint and body layout match recall and audit, with
     * ConfirmStocks as the path.
     */
    public void submitOk() {

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "ConfirmStocks";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new SubmitCallback());
    }

    /**
     * Both ids are sent as 0, so PurchaseID is the only identifier that names a target.
     */
    public void deleteAllOk() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("AgentPKID", 0);//详细id
            jsonObject.put("SubPKID", 0);//主单id
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "DeleteStocks";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new DeleteAllCallback());
    }

}
