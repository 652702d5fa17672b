package project.sirui.newsrapp.inventorykeeper.inventory;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for adding and editing stock-count lines. It keeps the server lists it has loaded and the
 * current scan state in the fields below.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    private TextView editSureButton;
    private EditText numberEdit;
    private EditText remark;
    private myExpandableListView expandableListView;
    private InventoryScanAdapter scanAdapter;
    private ArrayList<AddStocksBean> addStocksBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    private SearchBean searchBean;
    private AlertDialog alertDialog3;
    /**
     * Chooses where newAddList reads the quantity: 1 reads scanNumberTxt, 2 reads scanNumber. Any
     * other value sends no PDQty at all.
     */
    private int selectType = 1;
    private AutoCompleteTextView wareTextView;
    private EditText scanNumber;
    private TextView editPartProperty;
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private TextView depot;
    private List<AddQrCodeBean.WareDetailBean> wareDetailBeanArrayList = new ArrayList<>();
    private TextView wareContent;
    private AddQrCodeBean.WareDetailBean addQrCodeBean;
    private boolean scanType = true;
    private ClearEditText scanContent;
    private TextView scanNumberTxt;
    private TextView wareScanNumber;

    /**
     * Saves an edit to one child line (childPosition) under one group (groupPosition) through
     * EditStocksAgent. Both positions must be valid in dayClearDetailList, and
     * dayClearScanBeanArrayList must not be empty.
     */
    private void editOk(int groupPosition, int childPosition) {
        String subRemarks = remark.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(groupPosition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", explanDetile.get(childPosition).getPKID());
            jsonObject.put("SubPKID", dayClearDetailList.get(groupPosition).getPKID());
            jsonObject.put("PDQty", numberEdit.getText().toString());
            jsonObject.put("PDWareProperty", editPartProperty.getText().toString());
            jsonObject.put("Depot", dayClearDetailList.get(groupPosition).getDepot());
            jsonObject.put("PDWare", wareTextView.getText().toString());
            jsonObject.put("SubRemarks", subRemarks);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every request body is the JSON text encrypted with AesActivity, and every response is
        // decrypted the same way before it is parsed.
        String content = AesActivity.encrypt(jsonObject.toString());

        RequestUtils.requestPost(tag, "EditStocksAgent", content, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String content) {
                super.onError(call, e, id, content);
                if (editSureButton != null) {
                    editSureButton.setClickable(true);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Unlike the overload above, this one also dismisses alertDialog3.
                editSureButton.setClickable(true);
                alertDialog3.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // The button is made clickable again on every outcome, so a second edit can be
                // sent.
                editSureButton.setClickable(true);
                alertDialog3.dismiss();
                String decrypt = AesActivity.decrypt(response);

                // Only the first returned record is read below. An empty list throws at the get(0)
                // calls.
                addRuKuBeanList = gson.fromJson(decrypt, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(groupPosition).getExplanDetile();
                DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean = explanDetile.get(childPosition);
                explanDetileBean.setRemarks(subRemarks);
                // The group total swaps the line's old quantity for the entered one. For example,
                // MyQty 10 with an old NQty of 3 and an entry of 5 gives 12. This must run before
                // the remove below, because it reads the old NQty at childPosition. numberEdit
                // must hold parseable number text, or Double.valueOf throws.
                dayClearDetailList.get(groupPosition).setMyQty(dayClearDetailList.get(groupPosition).getMyQty() - explanDetile.get(childPosition).getNQty() + Double.valueOf(numberEdit.getText().toString()));
                if (explanDetile.get(childPosition).getPKID() != addRuKuBeanList.get(0).getAgentPKID()) {
                    // the edit was merged into another line: drop this one and update the matching line
                    explanDetile.remove(childPosition);
                    for (int i = 0; i < explanDetile.size(); i++) {
                        if (addRuKuBeanList.get(0).getAgentPKID() == explanDetile.get(i).getPKID()) {
                            explanDetile.get(i).setWare(wareTextView.getText().toString());
                            // On a merge the entered quantity is added to the surviving line's
                            // NQty rather than replacing it. If no line has the returned PKID,
                            // nothing is updated.
                            explanDetile.get(i).setNQty(explanDetile.get(i).getNQty() + Double.valueOf(numberEdit.getText().toString()));
                            explanDetile.get(i).setSWareProperty(editPartProperty.getText().toString());
                            break;
                        }
                    }
                } else {
                    explanDetileBean.setWare(wareTextView.getText().toString());
                    explanDetileBean.setNQty(Double.valueOf(numberEdit.getText().toString()));
                    explanDetileBean.setSWareProperty(editPartProperty.getText().toString());
                    // The line takes the PKID the server returned, so later edits refer to the
                    // saved record.
                    explanDetileBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                }
                // Leaves only the edited group expanded.
                expandableListView.expandGroup(groupPosition);
                for (int i = 0; i < dayClearDetailList.size(); i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
                runOnUiThread(() -> {
                            scanAdapter.notifyDataSetChanged();
                        }
                );
            }
        });
    }

    /**
     * Manual entry: no spoken right or wrong feedback.
     */
    public void newAddList() {
        newAddList(false);
    }

    /**
     * Sends a new count line to AddStocks. When isFromScan is true, the result is also spoken
     * aloud. Missing context falls back to defaults: PurchaseID 0 without a loaded list, PartInno
     * "0" without a scanned code, and empty dates without searchBean.
     */
    public void newAddList(boolean isFromScan) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            } else {
                jsonObject.put("PurchaseID", 0);
            }
            jsonObject.put("AgentPKID", 0);
            jsonObject.put("SubPKID", 0);
            if (searchBean != null) {
                jsonObject.put("sAgenters", searchBean.getJingbanren());
            } else {
                jsonObject.put("sAgenters", "");
            }
            jsonObject.put("StocksType", 0);
            if (addQrCodeList != null && addQrCodeList.size() > 0) {
                jsonObject.put("PartInno", addQrCodeList.get(0).getPartInno());
                jsonObject.put("ProductNo", "");
            } else {
                jsonObject.put("ProductNo", "");
                jsonObject.put("PartInno", "0");
            }
            if (searchBean != null) {

                jsonObject.put("IODate", searchBean.getEnddata());
            } else {
                jsonObject.put("IODate", "");
            }
            if (searchBean != null) {
                jsonObject.put("PurchaseDate", searchBean.getStartdata());
                jsonObject.put("Depot", searchBean.getCangku());
            } else {
                jsonObject.put("PurchaseDate", "");
                jsonObject.put("Depot", depot.getText().toString());
            }
            if (selectType == 1) {
                // An empty quantity field is sent as 0 and never parsed.
                if ("".equals(scanNumberTxt.getText().toString())) {
                    jsonObject.put("PDQty", 0);
                } else {
                    jsonObject.put("PDQty", Double.valueOf(scanNumberTxt.getText().toString()));
                }
            } else if (selectType == 2) {
                if ("".equals(scanNumber.getText().toString())) {
                    jsonObject.put("PDQty", 0);
                } else {
                    jsonObject.put("PDQty", Double.valueOf(scanNumber.getText().toString()));
                }
            }

            if (addQrCodeList != null && addQrCodeList.size() > 0) {
                // When the scanned record carries its own ware, its ware is used and all four
                // quantities are sent as 0. An empty property is sent as the default property
                // string.
                if (addQrCodeList.get(0).isbWare()) {
                    jsonObject.put("PDWare", addQrCodeList.get(0).getWare());
                    jsonObject.put("Ware", addQrCodeList.get(0).getWare());
                    jsonObject.put("PDWareProperty", "".equals(addQrCodeList.get(0).getSWareProperty()) ? "完好" : addQrCodeList.get(0).getSWareProperty());
                    jsonObject.put("sWareProperty", !"".equals(addQrCodeList.get(0).getSWareProperty()) ? addQrCodeList.get(0).getSWareProperty() : "完好");
                    jsonObject.put("IniQty", 0);
                    jsonObject.put("IQty", 0);
                    jsonObject.put("OQty", 0);
                    jsonObject.put("EndQty", 0);
                } else {
                    // With exactly one ware detail, its quantities are sent. With several, the
                    // selected addQrCodeBean is used, or zeros if none is selected. With a null or
                    // empty list, no ware, property or quantity keys are added.
                    if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 1) {
                        jsonObject.put("PDWareProperty", "".equals(wareDetailBeanArrayList.get(0).getPDWareProperty()) ? "完好" : wareDetailBeanArrayList.get(0).getPDWareProperty());
                        jsonObject.put("sWareProperty", !"".equals(wareDetailBeanArrayList.get(0).getPDWareProperty()) ? wareDetailBeanArrayList.get(0).getPDWareProperty() : "完好");
                        jsonObject.put("IniQty", wareDetailBeanArrayList.get(0).getIniQty());
                        jsonObject.put("IQty", wareDetailBeanArrayList.get(0).getIQty());
                        jsonObject.put("OQty", wareDetailBeanArrayList.get(0).getOQty());
                        jsonObject.put("EndQty", wareDetailBeanArrayList.get(0).getEndQty());
                        jsonObject.put("PDWare", wareContent.getText().toString());
                        jsonObject.put("Ware", wareContent.getText().toString());
                    } else {
                        if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 1) {
                            if (addQrCodeBean != null) {
                                jsonObject.put("PDWareProperty", "".equals(addQrCodeBean.getPDWareProperty()) ? "完好" : addQrCodeBean.getPDWareProperty());
                                jsonObject.put("sWareProperty", !"".equals(addQrCodeBean.getPDWareProperty()) ? addQrCodeBean.getPDWareProperty() : "完好");
                                jsonObject.put("IniQty", addQrCodeBean.getIniQty());
                                jsonObject.put("IQty", addQrCodeBean.getIQty());
                                jsonObject.put("OQty", addQrCodeBean.getOQty());
                                jsonObject.put("EndQty", addQrCodeBean.getEndQty());
                                jsonObject.put("PDWare", wareContent.getText().toString());
                                jsonObject.put("Ware", wareContent.getText().toString());
                            } else {
                                jsonObject.put("PDWareProperty", "完好");
                                jsonObject.put("sWareProperty", "完好");
                                jsonObject.put("IniQty", 0);
                                jsonObject.put("IQty", 0);
                                jsonObject.put("OQty", 0);
                                jsonObject.put("EndQty", 0);
                                jsonObject.put("PDWare", wareContent.getText().toString());
                                jsonObject.put("Ware", wareContent.getText().toString());
                            }
                        }
                    }


                }


            } else {

                jsonObject.put("PDWareProperty", "完好");
                jsonObject.put("sWareProperty", "完好");
                jsonObject.put("IniQty", 0);
                jsonObject.put("IQty", 0);
                jsonObject.put("OQty", 0);
                jsonObject.put("EndQty", 0);
                jsonObject.put("PDWare", wareContent.getText().toString());
                jsonObject.put("Ware", wareContent.getText().toString());
            }
            jsonObject.put("SubRemarks", "");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored IPadress is joined directly with the method name, so it must already end with
        // the path separator.
        String refer = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String url = refer + "AddStocks";
        String content = AesActivity.encrypt(jsonObject.toString());
        // The encrypted text goes as a form body with an empty field name ("=" + content), not as
        // JSON.
        OkHttpUtils.postString().tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String response1) {
                        super.onError(call, e, id, response1);
                        if (isFromScan) {
                            AudioUtils.getInstance().speakText("错误");
                        }
                        // Both error overloads set scanType back to true.
                        scanType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (isFromScan) {
                            AudioUtils.getInstance().speakText("错误");
                        }
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This must be assigned before getTakeStockRequest runs, because that
                        // request reads PurchaseID from the first element.
                        addStocksBeanArrayList = new Gson().fromJson(AesActivity.decrypt(response), new TypeToken<List<AddStocksBean>>() {
                        }.getType());
                        if (isFromScan) {
                            AudioUtils.getInstance().speakText("正确");
                        }
                        // Clears the scan inputs and the selected ware so the next scan starts
                        // empty.
                        runOnUiThread(() -> {
                            scanContent.setText("");
                            wareContent.setText("");
                            wareDetailBeanArrayList.clear();
                            addQrCodeList.clear();
                            addQrCodeBean = null;
                            wareScanNumber.setText("0");
                        });
                        getTakeStockRequest();
                    }
                });

    }

    /**
     * Reloads the count sheet for the purchase just returned by AddStocks. An empty
     * addStocksBeanArrayList throws at get(0). bVerifi follows the menu right checked here.
     */
    public void getTakeStockRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", addStocksBeanArrayList.get(0).getPurchaseID());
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
        String content = AesActivity.encrypt(jsonObject.toString());
        // The encrypted payload is sent as the parameter query value in a GET request.
        String url2 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + content;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url2)
                .build()
                .execute(new GetTakeStockCallback());
    }

}
