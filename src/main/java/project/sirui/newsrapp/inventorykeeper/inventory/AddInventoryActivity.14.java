package project.sirui.newsrapp.inventorykeeper.inventory;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for one stock-check order: it shows the order header and scanned detail rows, and offers
 * submit, audit and recall depending on the order status.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    /**
     * Holds the last parsed GetTakeStockInfo result; only element 0 is ever read.
     */
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();

    private Gson gson = new Gson();


    private AlertDialog auditDialog;
    private TextView recall;
    private TextView scanAudit;


    
    private boolean scanType = true;
    private InventoryScanAdapter scanAdapter;

    /**
     * Shown when a scan matched nothing; confirming goes back to scanning, and cancelling or
     * closing only dismisses the dialog.
     */
    private void mistakeDialog() {
        auditDialog = new AlertDialog.Builder(AddInventoryActivity.this).setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> auditDialog.dismiss())
                .create();
        ImageView cancelImageview = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        cancelImageview.setOnClickListener(view -> auditDialog.dismiss());
        dialogSubmit = (TextView) auditDialog.getView(R.id.shehequeren);
        // The confirm button is disabled after one tap so scanning is not reopened twice. The
        // delete and submit callbacks enable it again when their requests finish.
        dialogSubmit.setOnClickListener(v -> {
            openScanning();
            auditDialog.dismiss();
            dialogSubmit.setClickable(false);
            Tools.makeWindowLight(AddInventoryActivity.this);
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Day_Check_Detail_Submit");
        });
        TextView titlename = (TextView) auditDialog.getView(R.id.titlename);
        titlename.setText("错误提示");
        TextView deteleneirong = (TextView) auditDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("没有匹配到数据,是否继续扫描？");
        auditDialog.show();

    }

    /**
     * Handles the delete-all request. Both error overloads re-enable the confirm button and close
     * the dialog. Success also clears the detail rows and closes the screen.
     */
    public class DeleteAllCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            super.onError(call, e, id, msg);
            dialogSubmit.setClickable(true);
            if (auditDialog != null) {
                auditDialog.dismiss();
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            super.onError(call, e, i);
            dialogSubmit.setClickable(true);
            if (auditDialog != null) {
                auditDialog.dismiss();
            }
        }

        @Override
        public void onResponse(String s, int i) {
            // The rows are cleared and the adapter notified before finish(), so the list is
            // already empty while the screen closes.
            dayClearDetailList.clear();
            scanAdapter.notifyDataSetChanged();
            dialogSubmit.setClickable(true);
            if (auditDialog != null) {
                auditDialog.dismiss();
            }
            finish();
        }
    }


    public class GetTakeStockCallback extends StringCallback {

        /**
         * Every outcome of the stock-info request sets scanType back to true and re-enables the
         * refresh button, so a failed request does not lock refreshing.
         */
        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            super.onError(call, e, id, msg);
            scanType = true;
            refreshButton.setClickable(true);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            super.onError(call, e, i);
            scanType = true;
            refreshButton.setClickable(true);
        }

        @Override
        public void onResponse(String s, int i) {
            // The server answers with an encrypted string, so the body must be decrypted before it
            // is compared or parsed.
            s = AesActivity.decrypt(s);
            // The refresh button is null-checked here only; the error handlers use it without a
            // check.
            if (refreshButton != null) {
                refreshButton.setClickable(true);
            }
            closeDialog();
            scanType = true;
            // A null result from decryption and an empty JSON array both count as an order with no
            // data, so the lists keep their previous contents.
            if (s == null || "[]".equals(s)) {
                Toast.makeText(AddInventoryActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
                closeDialog();
                scanType = true;
                return;
            } else {
                scanType = true;

                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                    dayClearScanBeanArrayList.clear();
                }
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    dayClearDetailList.clear();
                }
                // The body has already been decrypted and checked for "[]", so a non-empty array
                // is expected here; only element 0 is read afterwards, and it carries both the
                // order header and its detail rows.
                dayClearScanBeanArrayList = gson.fromJson(s, new TypeToken<List<DayClearScanBean>>() {
                }.getType());
                // The detail list is refilled in place rather than reassigned, so anything holding
                // this list reference sees the new rows.
                dayClearDetailList.clear();
                dayClearDetailList.addAll(dayClearScanBeanArrayList.get(0).getDetail());
                // The header views and the adapter are updated on the main thread.
                runOnUiThread(() -> {
                    if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                        order.setText(dayClearScanBeanArrayList.get(0).getPurchaseNo());
                        time.setText(CommonUtils.getDate(dayClearScanBeanArrayList.get(0).getPurchaseDate()));
                        depot.setText(dayClearScanBeanArrayList.get(0).getDepot());
                        shouldDeficient.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeanArrayList.get(0).getSumPIQty()));
                        rowNumber.setText("" + dayClearScanBeanArrayList.get(0).getSumCount());
                        if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                            submitOrCheckStatus.setText("待审核");
                        } else {
                            submitOrCheckStatus.setText("待提交");
                        }
                    }
                    scanAdapter.setHeadData(dayClearScanBeanArrayList.get(0));
                    scanAdapter.notifyDataSetChanged();
                    showSubmitOrCheck();
                });
                // The success toast appears only when refreshType was set to 1 before the request.
                // It is reset to 0 so later loads stay silent until a caller sets it again.
                if (refreshType == 1) {
                    Toast.makeText(AddInventoryActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                }
                refreshType = 0;
            }


        }
    }

    private int refreshType = 0;

    /*刷新 扫码操作数据刷新
     * */
    public void refreshRequest(int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            // PurchaseID is sent only once an order has been loaded; before that the request goes
            // out without it.
            if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            }
            jsonObject.put("StocksType", 1);
            // bVerifi follows whether the current user holds menu right 41206.
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                jsonObject.put("bVerifi", true);
            } else {
                jsonObject.put("bVerifi", false);
            }
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // The whole payload is encrypted and sent as the single "parameter" query value. The
        // stored IPadress base is used as a prefix to the endpoint name, so it must already end
        // where a path segment can follow.
        data = AesActivity.encrypt(data);
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo";
        OkHttpUtils.get().tag(tag).url(url + "?" + "parameter=" + data).build().execute(new GetTakeStockCallback());
    }

    /**
     * Sends the same stock-info request as refreshRequest, but for an explicitly given purchase
     * ID, even when no order is loaded yet.
     */
    public void refreshOk(String purchaseID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", purchaseID);
            jsonObject.put("StocksType", 1);
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                jsonObject.put("bVerifi", true);
            } else {
                jsonObject.put("bVerifi", false);
            }
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        data = AesActivity.encrypt(data);
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo";
        OkHttpUtils.get().tag(tag).url(url + "?" + "parameter=" + data).build().execute(new GetTakeStockCallback());
    }

    @Override
    public void clickPop(int position) {

    }


    private TextView order;
    private TextView time;
    private TextView depot;

    private TextView shouldDeficient;
    private ImageButton refreshButton;
    private TextView rowNumber;
    private TextView submitOrCheckStatus;

    private TextView submit;
    private TextView dialogSubmit;


    /**
     * Handles the submit request. Each outcome re-enables the dialog's confirm button and
     * dismisses the dialog before anything else runs.
     */
    public class SubmitCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            super.onError(call, e, id, msg);
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            super.onError(call, e, i);
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
        }

        @Override
        public void onResponse(String s, int i) {
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
            dayClearScanBeanArrayList.size();
            Toast.makeText(AddInventoryActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            if (dayClearScanBeanArrayList.get(0).getOperator().equals(
                    SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())) {

                // The order is marked as submitted locally without reloading it from the server,
                // so the status label and buttons switch at once.
                dayClearScanBeanArrayList.get(0).setStatus(1);
                dayClearScanBeanArrayList.get(0).setISubmitStatus(2);
                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    submitOrCheckStatus.setText("待审核");
                } else {
                    submitOrCheckStatus.setText("待提交");
                }

                // A null verifier is turned into "" so one emptiness check covers both cases. With
                // no verifier the order waits for audit, so audit and recall are offered;
                // otherwise every action button is hidden.
                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                        dayClearScanBeanArrayList.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanAudit.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            } else {
                // Like the branch above, this leaves the local order with status 1 and submit
                // status 2.
                dayClearScanBeanArrayList.get(0).setISubmitStatus(1);
                dayClearScanBeanArrayList.get(0).setStatus(1);
                dayClearScanBeanArrayList.get(0).setISubmitStatus(2);
                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    submitOrCheckStatus.setText("待审核");
                } else {
                    submitOrCheckStatus.setText("待提交");
                }

                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                        dayClearScanBeanArrayList.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanAudit.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);

                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);

                }
            }


        }
    }

    /**
     * Handles the audit request. Only success is handled here; errors get only the base
     * StringCallback handling. On success every action button is hidden and the screen closes.
     */
    public class CheckCallback extends StringCallback {
        @Override
        public void onResponse(String s, int i) {
            Toast.makeText(AddInventoryActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
            submit.setVisibility(View.GONE);
            scanAudit.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);
            finish();
            auditDialog.dismiss();
        }
    }

}
