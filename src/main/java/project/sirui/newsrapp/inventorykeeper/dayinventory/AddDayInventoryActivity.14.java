package project.sirui.newsrapp.inventorykeeper.dayinventory;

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
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for a single day-inventory bill. It loads the bill through GetTakeStockInfo, fills the
 * header fields, and switches the submit, audit and recall buttons according to the bill's status.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {

    /**
     * 刷新
     */
    private ImageButton refreshButton;
    private TextView depot;
    private TextView balanceContent;
    private TextView orderTime;
    private TextView orderNumber;
    private TextView shouldOutNumber;
    private TextView totalNumber;
    private AlertDialog checkDialog;
    private TextView dialogSubmit;
    private TextView submitOrCheck;
    private TextView submit;
    private TextView scanCheck;
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();
    private Gson gson = new Gson();
    private TextView recall;
    private DayInventoryScanAdapter scanAdapter;

    private boolean scanType = true;
    /**
     * 刷新的方式 0默认 1 手动刷新
     */
    private int refreshType = 0;

    /**
     * 错误提示窗
     */
    private void mistakeDialog() {
        // A new dialog is built on every call, so checkDialog and dialogSubmit always refer to the
        // most recently shown dialog.
        checkDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, alertDialog ->
                        checkDialog.dismiss()).create();
        ImageView cancelImageView = (ImageView) checkDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(v -> checkDialog.dismiss());
        dialogSubmit = (TextView) checkDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            openScanning();
            checkDialog.dismiss();
            // The confirm button stays disabled until a submit, check or delete-all callback makes
            // it clickable again, whether that call succeeds or fails.
            dialogSubmit.setClickable(false);
            Tools.makeWindowLight(this);
            MobclickAgent.onEvent(this, "Event_Day_Check_Detail_Submit");
        });
        TextView titlename = (TextView) checkDialog.getView(R.id.titlename);
        titlename.setText("错误提示");
        TextView deteleneirong = (TextView) checkDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("没有匹配到数据,是否继续扫描？");
        checkDialog.show();

    }

    /**
     * 更新此单子上的数据
     */
    public void getTakeStockData() {
        JSONObject object = new JSONObject();
        try {
            // PurchaseID is sent only once a bill has been loaded. Before that the request carries
            // no bill ID.
            if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                object.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            }

            object.put("StocksType", 1);
            // bVerifi mirrors whether the current user holds this menu right. The same rule is
            // used in refreshOk.
            if (RequestDictionaries.getInstance().getMenuRight("41806")) {
                object.put("bVerifi", true);
            } else {
                object.put("bVerifi", false);
            }

            object.put("bShowDetail", true);
            // Session fields come from preferences and are sent as "" when missing. Operator is
            // read from the "UserName" key.
            object.put("ZTName", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str2 = AesActivity.encrypt(object.toString());
        // The encrypted JSON is appended straight after the stored "IPadress" value with nothing
        // in between, so that value must already end where the method name can follow.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + str2;
        OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build()
                .execute(new GetTakeStockCallback());
    }

    /**
     * 刷新的请求
     */
    public class GetTakeStockCallback extends StringCallback {
        /**
         * Both onError overloads do the same work, so the outcome does not depend on which one the
         * library calls.
         */
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);
            scanType = true;
            refreshButton.setClickable(true);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            scanType = true;
            refreshButton.setClickable(true);
        }

        @Override
        public void onResponse(String response, int id) {
            String jsonPush = AesActivity.decrypt(response);
            // scanType and the refresh button are restored on every outcome, including both error
            // overloads, so a failed request never leaves refresh disabled.
            scanType = true;
            if (refreshButton != null) {
                refreshButton.setClickable(true);
            }
            if (jsonPush != null && !("[]").equals(jsonPush)) {
                // 请求成功
                scanType = true;
                if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                    dayClearScanBeans.clear();
                }
                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                    dayClearDetailBeans.clear();
                }
                // Gson returns a new list, so this field now points to a different object than
                // before. The clear above only empties the old one.
                dayClearScanBeans = gson.fromJson(jsonPush, new TypeToken<List<DayClearScanBean>>() {
                }.getType());
                // Assumes any reply other than the exact text "[]" parses to at least one bill;
                // only the first bill's details are loaded. The detail list is refilled in place
                // and keeps the same object.
                dayClearDetailBeans.addAll(dayClearScanBeans.get(0).getDetail());
                runOnUiThread(() -> {
                    if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                        orderNumber.setText(dayClearScanBeans.get(0).getPurchaseNo());
                        orderTime.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getPurchaseDate()));
                        balanceContent.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getIODate()));
                        depot.setText(dayClearScanBeans.get(0).getDepot());
                        shouldOutNumber.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeans.get(0).getSumPIQty()));
                        totalNumber.setText("" + dayClearScanBeans.get(0).getSumCount());

                        // 未提交为 0，待审核为 1，已审核为 2
                        if (dayClearScanBeans.get(0).getStatus() == 1) {
                            submitOrCheck.setText("待审核");
                        } else {
                            submitOrCheck.setText("待提交");
                        }
                        showOrderStatus();

                    }
                    scanAdapter.setHeadData(dayClearScanBeans.get(0));
                    scanAdapter.notifyDataSetChanged();
                });
                // A success toast appears only for a manual refresh. The flag is reset only here,
                // so after an error or an empty reply it stays 1 until the next refresh that
                // returns data.
                if (refreshType == 1) {
                    // 刷新成功提示框
                    Toast.makeText(AddDayInventoryActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                }
                refreshType = 0;
            } else {
                Toast.makeText(AddDayInventoryActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * 按单号重新请求此单的数据
     *
     * @param purchaseID 单据 ID
     */
    public void refreshOk(String purchaseID) {
        // Same request as getTakeStockData, except that the given bill ID is always sent, even
        // before any bill has been loaded.
        JSONObject object = new JSONObject();


        try {
            object.put("PurchaseID", purchaseID);
            object.put("StocksType", 1);
            if (RequestDictionaries.getInstance().getMenuRight("41806")) {
                object.put("bVerifi", true);
            } else {
                object.put("bVerifi", false);
            }
            object.put("bShowDetail", true);
            object.put("ZTName", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str2 = AesActivity.encrypt(object.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + str2;
        OkHttpUtils.get().url(url).tag(tag).build().execute(new GetTakeStockCallback());
    }

    /**
     * 提交
     */
    public class SubmitOkCallback extends StringCallback {
        /**
         * Every outcome re-enables the confirm button and closes the dialog that started the
         * submit.
         */
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);

            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);

            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
            int size = dayClearScanBeans.size();

            Toast.makeText(AddDayInventoryActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            String operator = dayClearScanBeans.get(0).getOperator();
            if (operator.equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ("")).toString())) {
                // After a successful submit the status is set to 1 locally without re-fetching, so
                // the label below always reads 待审核.
                dayClearScanBeans.get(0).setStatus(1);
                dayClearScanBeans.get(0).setISubmitStatus(2);

                // 未提交为 0，待审核为 1，已审核为 2
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    submitOrCheck.setText("待审核");
                } else {
                    submitOrCheck.setText("待提交");
                }
                // 按钮的显示
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    // 待审核
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        // 未审核
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    // 未提交
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            } else {
                // In this branch the status is also forced to 1, so the display matches the branch
                // above.
                dayClearScanBeans.get(0).setISubmitStatus(1);
                dayClearScanBeans.get(0).setStatus(1);
                dayClearScanBeans.get(0).setISubmitStatus(2);

                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    submitOrCheck.setText("待审核");
                } else {
                    submitOrCheck.setText("待提交");
                }

                // 按钮的显示
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    // 待审核
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        // 未审核
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    // 未提交
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 审核请求
     */
    public class CheckCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            // The activity finishes on success. The calls that follow only restore the dialog
            // button and close the dialog.
            Toast.makeText(AddDayInventoryActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
            submit.setVisibility(View.GONE);
            scanCheck.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);
            finish();
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }
    }



    /**
     * 全部删除的请求
     */
    public class DeleteAllCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);
            dialogSubmit.setClickable(true);
            // checkDialog exists only after mistakeDialog has run, so it is null-checked before
            // dismiss.
            if (checkDialog != null) {
                checkDialog.dismiss();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            if (checkDialog != null) {
                checkDialog.dismiss();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // The decrypted reply is used only to choose the "no more data" toast. The details are
            // cleared and the screen closes either way.
            String jsonPush = AesActivity.decrypt(response);

            dayClearDetailBeans.clear();

            scanAdapter.notifyDataSetChanged();
            dialogSubmit.setClickable(true);
            if (checkDialog != null) {
                checkDialog.dismiss();
            }

            finish();
            if (jsonPush == null) {
                Toast.makeText(AddDayInventoryActivity.this, "亲！没有更多数据了", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
