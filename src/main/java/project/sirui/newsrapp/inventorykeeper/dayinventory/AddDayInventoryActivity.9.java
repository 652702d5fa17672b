package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 日清盘点添加取样
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {
    private RadioButton scanPartsButton;
    private CheckBox scanSelect;
    private RadioButton scanWareButton;
    private AlertDialog alertDialog4;
    private AlertDialog alertDialog2;
    private TextView firstWareText;
    private TextView chaiFenSureButton;
    private PopupWindow popupWindow6;
    private String scanResult;
    private ClearEditText scanContent;
    private EditText splitPartNumber;
    private EditText splitPartRemark;
    private TextView splitPartAdd;
    private String tip;
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<DayClearScanBean>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<DayClearScanBean.DetailBean>();
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<AddRuKuBean>();
    private DayClearScanBean.DetailBean.ExplanDetileBean popBean;//拆分新生成的子项
    private AutoCompleteTextView popWare;//取样货位
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeans = new ArrayList<DayClearScanBean.DetailBean.ExplanDetileBean>();//创建子项实体集合
    private List<AddRuKuBean> addRuKuList = new ArrayList<AddRuKuBean>();//拆分之后返回的数据
    private DayInventoryScanAdapter scanAdapter;
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<AddQrCodeBean>();//配件货位实体集合
    private List<AddQrCodeBean.WareDetailBean> addQrWareList = new ArrayList<AddQrCodeBean.WareDetailBean>();
    private boolean scanType = true;

    /**
     * Deletes a whole group (detail line) on the server. AgentPKID is sent as 0 here, while
     * deleteChildItem sends a child's PKID in that field.
     */
    private void groupDeleteAllOk(final int groupPosition) {
        JSONObject jsonObject = new JSONObject();
        try {
            // PurchaseID always comes from the first scan bean, so dayClearScanBeans must hold at
            // least one entry or this throws IndexOutOfBoundsException.
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", 0);
            jsonObject.put("SubPKID", dayClearDetailBeans.get(groupPosition).getPKID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint name is appended to the base address saved under "IPadress". If nothing is
        // saved, the URL is just "DeleteStocksDetail".
        String url1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "DeleteStocksDetail";
        // The body is "=" followed by the AES-encrypted JSON, posted as form-urlencoded text, the
        // same way as the other requests in this class.
        OkHttpUtils.postString()
                .url(url1)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The response body is not inspected. Any reply that reaches onResponse is
                        // handled as a completed delete.
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog4.dismiss();
                                // This already runs on the UI thread, where runOnUiThread runs its
                                // action at once. The toast therefore still shows before the list
                                // changes.
                                runOnUiThread(()->{
                                    CommonUtils.showToast(AddDayInventoryActivity.this, "删除成功");
                                });
                                // groupPosition was captured when the request was sent. The group
                                // list must keep the same order until the reply arrives, or a
                                // different group is removed.
                                dayClearDetailBeans.remove(groupPosition);
                                // Once the last group is gone, the user is offered a new order.
                                // Both answers finish this activity.
                                if (dayClearDetailBeans.size()==0){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            View cView = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                                            popupWindow6 = new PopupWindow(cView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                            popupWindow6.setBackgroundDrawable(new ColorDrawable());
                                            // 设置外部可点击
                                            popupWindow6.setFocusable(true);
                                            popupWindow6.setOutsideTouchable(true);
                                            // 显示PopupWindow
                                            popupWindow6.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                            TextView title = (TextView) cView.findViewById(R.id.tips_title);
                                            title.setText("创建日清盘点单");
                                            TextView message = (TextView) cView.findViewById(R.id.message_tips);
                                            message.setText("是否新创建日清盘点单？");
                                            TextView ok_submit_order = (TextView) cView.findViewById(R.id.ok_submit_order);
                                            ok_submit_order.setText("是");
                                            TextView cancel_order = (TextView) cView.findViewById(R.id.cancel_order);
                                            cancel_order.setText("否");
                                            cancel_order.setOnClickListener(v -> {
                                                popupWindow6.dismiss();
                                                finish();
                                            });
                                            ok_submit_order.setOnClickListener(v -> {
                                                popupWindow6.dismiss();
                                                // Menu right "41801" gates opening NewAddRqPd.
                                                // Without it the user only sees a toast and the
                                                // activity still closes.
                                                if (RequestDictionaries.getInstance().getMenuRight("41801")) {
                                                    MobclickAgent.onEvent(AddDayInventoryActivity.this,"Event_Day_Check_Advanced_Add");
                                                    Intent intent = new Intent();
                                                    intent.setClass(AddDayInventoryActivity.this, NewAddRqPd.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                            });
                                        }
                                    });

                                }
                                runOnUiThread(()->{
                                    scanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Deletes one child. AgentPKID is the child's PKID and SubPKID is its group's PKID.
     */
    private void deleteChildItem(final int groupPosition, final int childPosition) {
        JSONObject jsonObject = new JSONObject();
        // The child list is captured before the request, so the removal in the callback acts on
        // this same list object.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> childList = dayClearDetailBeans.get(groupPosition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", childList.get(childPosition).getPKID());
            jsonObject.put("SubPKID", dayClearDetailBeans.get(groupPosition).getPKID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url2 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "DeleteStocksAgent";
        OkHttpUtils.postString()
                .url(url2)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // childPosition is also captured at send time, so children must
                                // not be reordered while the request is pending.
                                childList.remove(childPosition);
                                getTakeStockData();
                                runOnUiThread(()->{
                                    scanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    //拆分确定
    private void splitOk(final int groupPosition, final int childPositon) {
        // The remark is read once, before sending. Bin, quantity and bin property are read again
        // from the views inside the callback, so edits made meanwhile show up locally but not in
        // the request.
        String subRemarks = splitPartRemark.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        List<DayClearScanBean.DetailBean.ExplanDetileBean> list = dayClearDetailBeans.get(groupPosition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", list.get(childPositon).getPKID());//拆分服务单位内码
            jsonObject.put("SubPKID", dayClearDetailBeans.get(groupPosition).getPKID());//拆分主单内码
            // Quantity is sent as raw text. The callback parses the same text with Double.valueOf,
            // which throws NumberFormatException for empty or non-numeric input.
            jsonObject.put("PDQty", splitPartNumber.getText().toString());
            jsonObject.put("Depot", list.get(childPositon).getDepot());
            jsonObject.put("PDWare", popWare.getText().toString());
            jsonObject.put("PDWareProperty", splitPartAdd.getText().toString());
            jsonObject.put("SubRemarks", subRemarks);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "SpiltStocksAgent";
        OkHttpUtils.postString()
                .url(url1)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    // Both onError overloads make the confirm button clickable again, so the split
                    // can be retried after a failure.
                    @Override
                    public void onError(Call call, Exception e, int id,String content) {
                        super.onError(call, e, id,content);
                        if (chaiFenSureButton!=null) {
                            chaiFenSureButton.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (chaiFenSureButton!=null) {
                            chaiFenSureButton.setClickable(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chaiFenSureButton.setClickable(true);
                                alertDialog2.dismiss();
                                // The reply is decrypted and then parsed as a JSON list of
                                // AddRuKuBean. Only the first element is used below.
                                String encrypt = AesActivity.decrypt(tip);
                                addRuKuList = gson.fromJson(encrypt, new TypeToken<List<AddRuKuBean>>() {
                                }.getType());
                                if (encrypt != null) {
                                    List<DayClearScanBean.DetailBean.ExplanDetileBean> list = dayClearDetailBeans.get(groupPosition).getExplanDetile();
                                    DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean = list.get(childPositon);
                                    // If the first returned AgentPKID equals the split child's
                                    // PKID, that child is updated in place. Otherwise a new child
                                    // is built and appended to the group.
                                    if (addRuKuList.get(0).getAgentPKID() == list.get(childPositon).getPKID()) {
                                        explanDetileBean.setRemarks(subRemarks);
                                        explanDetileBean.setWare(popWare.getText().toString());
                                        explanDetileBean.setNQty(Double.valueOf(splitPartNumber.getText().toString()));
                                        explanDetileBean.setSWareProperty(splitPartAdd.getText().toString());
                                        explanDetileBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                                    } else {
                                        popBean = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                        popBean.setRemarks(subRemarks);
                                        popBean.setPKID(addRuKuList.get(0).getAgentPKID());
                                        popBean.setDepot(dayClearDetailBeans.get(groupPosition).getDepot());
                                        popBean.setWare(popWare.getText().toString());
                                        popBean.setSWareProperty(splitPartAdd.getText().toString());
                                        popBean.setNQty(Double.valueOf(splitPartNumber.getText().toString()));
                                        popBean.setSAgenter(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString());
                                        // A group that has no child list is given the
                                        // activity-level detailBeans list as its own.
                                        if (dayClearDetailBeans.get(groupPosition).getExplanDetile() == null) {
                                            detailBeans.add(popBean);
                                            dayClearDetailBeans.get(groupPosition).setExplanDetile(detailBeans);
                                        } else {
                                            dayClearDetailBeans.get(groupPosition).getExplanDetile().add(popBean);
                                        }
                                    }
                                    getTakeStockData();
                                    runOnUiThread(()->{
                                        scanAdapter.notifyDataSetChanged();
                                    });
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with data counts as a scan result. Cancellation or any other request
        // shows the failure toast.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            scanResult = data.getStringExtra("result");
            pdaScan(scanResult);
        } else {
            showToast("扫描失败没有数据，请重新扫描或检查条码");
        }
    }

    /**
     * Handles a scan in one of two modes, part barcode or bin barcode. Neither branch runs if
     * neither radio button is checked.
     */
    private void dealScan(String result, Map<String, String> map) {
        if (scanPartsButton.isChecked()) {//扫描配件条码
            scanContent.setText(result);
            // Earlier lookup results are cleared before a new lookup is issued.
            if (addQrCodeList.size() > 0) {
                addQrCodeList.clear();
            }
            if (addQrWareList.size() > 0) {
                addQrWareList.clear();
            }
            // scanType becomes false whenever a lookup is issued, and true when the scan only sets
            // or resets the bin.
            scanType = false;
            addQrCodeList();
        } else if (scanWareButton.isChecked()) {//货位条码状态,有选中或没有选中绑定按钮分别做出执行
            // Extracts the "货位" field from the scan. It is empty when the barcode carries no bin.
            String firstWareResult = BusinessUtils.filterScanResult(result, map, "货位");//获取扫描的货位
            String firstWare = firstWareText.getText().toString();//获取条码界面货位
            if (!"".equals(firstWare)) {//有货位数据
                String result1 = "";//拼接货位后的条码内容
                String firstWareResult1 = "";//原结构货位
                boolean flag = true;
                // Lines are split on "\r\n", and the "货位:" line is replaced by the current bin.
                // With current bin "B2", "配件条码:A1\r\n货位:B2" becomes "配件条码:A1\r\n货位:B2\r\n" and
                // flag stays true. With bin "C3" in the scan, flag becomes false.
                if (result.contains("货位:")) {//包含货位的条码
                    StringBuilder stringBuilder = new StringBuilder();
                    String[] split = result.split("\r\n");
                    for (String s : split) {
                        if (s.startsWith("货位:")) {//原扫描结构，将扫描内容的货位内容提取出来，再判断是否一致
                            firstWareResult1 = s;
                            s = "货位:" + firstWare;
                        }
                        stringBuilder.append(s + "\r\n");
                    }
                    result1 = stringBuilder.toString();
                    // Takes the text after the first colon, trimmed. If no line started with
                    // "货位:", firstWareResult1 stays empty, so this yields "". That never equals
                    // the non-empty current bin, so it counts as a mismatch.
                    String substring = firstWareResult1.substring(firstWareResult1.indexOf(":") + 1).trim();//截取出原条码的货位
                    if (!firstWare.equals(substring)) {//货位不一致
                        flag = false;
                    }
                } else {//其他条码结构直接拼接
                    // A barcode without any colon is treated as a bare part number and given a
                    // label. "ABC123" with bin "B2" becomes "配件条码:ABC123\r\n货位:B2".
                    if (!result.contains(":")) {
                        result1 = "配件条码:" + result + "\r\n" + "货位:" + firstWare;
                    } else {
                        result1 = result + "\r\n" + "货位:" + firstWare;
                    }
                }
                if (flag) {//货位一致
                    scanContent.setText(result1);
                    // Both branches clear the same lists. Only the second argument to scanWare
                    // differs, and it follows the bind checkbox.
                    if (scanSelect.isChecked()) {//选中绑定货位默认把所有条码都是同一个货位
                        if (addQrCodeList.size() > 0) {
                            addQrCodeList.clear();
                        }
                        if (addQrWareList.size() > 0) {
                            addQrWareList.clear();
                        }
                        scanType = false;
                        scanWare(true, true);
                    } else {
                        if (addQrCodeList.size() > 0) {
                            addQrCodeList.clear();
                        }
                        if (addQrWareList.size() > 0) {
                            addQrWareList.clear();
                        }
                        scanType = false;
                        scanWare(true, false);
                    }
                } else {//货位不一致
                    // On a mismatch, the scanned bin becomes the current bin and the content is
                    // cleared. The next scan is compared against this new bin.
                    firstWareText.setText(firstWareResult);
                    scanContent.setText("");
                    scanType = true;
                }
            } else { //没有货位数据
                scanType = true;
                // With no current bin, a scan only sets the bin and looks nothing up. A barcode
                // without a bin is rejected with a toast.
                if ("".equals(firstWareResult)) {
                    showToast("请扫描有货位的条码");
                } else {
                    firstWareText.setText(firstWareResult);
                }
            }
        }
    }
}
