package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ScanWareAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen that matches a scanned code against the rows of a daily count and posts the counted
 * quantity for the first row that matches.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {

    private Context mContext;
    private TextView showWareNumber, scanNumberTxt;
    /**
     * Reset to true after every request outcome and after every row that fails to match, so the
     * next scan is handled.
     */
    private boolean scanType = true;
    private PopupWindow warePopWindow;
    private TextView scanWareContent;
    private String tip;
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private List<AddQrCodeBean.WareDetailBean> addQrWareList = new ArrayList<>();
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();
    private AddQrCodeBean.WareDetailBean addCodeBean;
    private EditText scanNumber;
    private DayClearScanBean.DetailBean detailBean;
    private DayInventoryScanAdapter scanAdapter;
    private ClearEditText scanContent;
    /**
     * 1 takes the quantity from the code's read-only text (scanNumberTxt); 2 takes it from the
     * editable field (scanNumber). Any other value sends no PDQty at all.
     */
    private int checkType = 1;

    /**
     * Entry point for the manual path: no spoken confirmation on success.
     */
    private void submitSaveOk(int sort) {
        submitSaveOk(sort, false);
    }

    /**
     * Reused for every event; the single "ChangeItem:" key is overwritten each time, so only the
     * latest code and ware are sent.
     */
    private Map<String, String> mapValue = new HashMap<>();

    /**
     * Posts the count for row sort of dayClearDetailBeans. sort must be a valid index, and
     * dayClearScanBeans must hold at least one entry. An IndexOutOfBoundsException here is not
     * caught by the JSONException handler.
     */
    private void submitSaveOk(int sort, boolean isFromScan) {

        JSONObject jsonObject = new JSONObject();
        try {
            mapValue.put("ChangeItem:", "Code:" + scanContent.getText().toString() + " Ware:" + dayClearDetailBeans.get(sort).getWare());
            MobclickAgent.onEvent(mContext, "Event_Day_Check_Scan_Get_Code_Ware", mapValue);

            // Every row belongs to the first scan header; AgentPKID 0 is always sent with the
            // row's PKID as SubPKID.
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", 0);
            jsonObject.put("SubPKID", dayClearDetailBeans.get(sort).getPKID());
            if (checkType == 1) {
                double qty = 0;
                // Text that does not parse, such as "abc", falls back to 0 silently. For example,
                // "12.50" is sent as 12.5.
                try {
                    qty = Double.valueOf(scanNumberTxt.getText().toString());
                } catch (Exception e) {

                }
                jsonObject.put("PDQty", qty);
            } else if (checkType == 2) {
                // An empty field sends integer 0 rather than 0.0; anything unparsable also ends up
                // as 0.
                if ("".equals(scanNumber.getText().toString())) {
                    jsonObject.put("PDQty", 0);
                } else {
                    double qty = 0;
                    try {
                        qty = Double.valueOf(scanNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    jsonObject.put("PDQty", qty);
                }
            }
            jsonObject.put("PDWareProperty", dayClearDetailBeans.get(sort).getSWareProperty());
            jsonObject.put("Depot", dayClearDetailBeans.get(sort).getDepot());
            jsonObject.put("PDWare", dayClearDetailBeans.get(sort).getWare());
            jsonObject.put("SubRemarks", "");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));

        } catch (JSONException e) {
            // On a JSONException the request is still sent with whatever keys were put before the
            // failure.
            e.printStackTrace();

        }
        final String IP = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        // The stored address is used as a plain prefix. It must already end where
        // "EditStocksAgent" can be appended directly.
        String url = IP + "EditStocksAgent";

        // The body is "=" followed by the AES-encrypted JSON, sent form-urlencoded, so the payload
        // is a single form value with an empty name.
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    // Both error overloads close the dialog and reopen scanning. Leaving either
                    // one out would block further scans after that kind of failure.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        closeDialog();
                        scanType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMessage) {
                        super.onError(call, e, id, errorMessage);
                        closeDialog();
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tip = response;
                        // Runs on the UI thread. The nested runOnUiThread calls below then execute
                        // immediately and in order, not later.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                scanType = true;
                                String Json = AesActivity.decrypt(tip);
                                addRuKuBeanList = gson.fromJson(Json, new TypeToken<List<AddRuKuBean>>() {
                                }.getType());
                                // sort is read again after the round trip, so the row list must
                                // keep its order while the request is in flight.
                                detailBean = dayClearDetailBeans.get(sort);
                                if (checkType == 1) {
                                    // Mode 1 also clears the ware and code inputs and resets the
                                    // shown count to "0". Mode 2 keeps the typed quantity visible.
                                    runOnUiThread(() -> {
                                        scanWareContent.setText("");
                                        scanContent.setText("");
                                        showWareNumber.setText("0");
                                        scanAdapter.notifyDataSetChanged();
                                    });
                                } else if (checkType == 2) {
                                    runOnUiThread(() -> {
                                        scanAdapter.notifyDataSetChanged();

                                    });
                                }
                                // The spoken confirmation is only for submissions that come from a
                                // scan.
                                if (isFromScan) {
                                    AudioUtils.getInstance().speakText("正确");
                                }
                                // Called before the reset below, so it still sees the current
                                // code, ware and addCodeBean values.
                                getTakeStockOk();
                                // Clears the scan state so the next scan starts empty. addCodeBean
                                // is dropped here and nowhere else on success.
                                runOnUiThread(() -> {
                                    scanContent.setText("");
                                    showWareNumber.setText("0");
                                    scanWareContent.setText("");
                                    addQrWareList.clear();
                                    addQrCodeList.clear();
                                    addCodeBean = null;
                                });


                            }
                        });
                    }
                });
    }

    /**
     * Shows the ware candidates for the scanned code under scanWareContent and resolves the chosen
     * ware into a row match.
     */
    private void scanWarePopWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        int w = 300;
        int h = 400;

        warePopWindow = new PopupWindow(contentView, w, h, true);
        // The 300 px width passed to the constructor is replaced by the anchor's width; the 400 px
        // height stays.
        warePopWindow.setWidth(scanWareContent.getWidth());
        // A background is needed for outside touches and the back key to dismiss the window on
        // older platform versions.
        warePopWindow.setBackgroundDrawable(new BitmapDrawable());
        warePopWindow.setFocusable(true);
        warePopWindow.setOutsideTouchable(true);

        // Pixel offsets relative to the top of the window, not to the anchor view.
        warePopWindow.showAtLocation(scanWareContent, Gravity.TOP, -30, 180);
        ListView listView = contentView.findViewById(R.id.lv_list);
        // The adapter shares addQrWareList itself, so clearing that list after a submit also
        // empties this popup's data.
        ScanWareAdapter checkStockAdapter = new ScanWareAdapter(addQrWareList, this);
        listView.setAdapter(checkStockAdapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            scanWareContent.setText(addQrWareList.get(i).getWare());
            addCodeBean = new AddQrCodeBean.WareDetailBean();
            // addCodeBean ends up pointing at the list element itself, not at the fresh instance
            // created above.
            addCodeBean = addQrWareList.get(i);
            warePopWindow.dismiss();
            // For any other checkType, the pick only fills the ware field and addCodeBean.
            if (checkType == 1) {

                // With no decoded code there is nothing to match: a toast is shown ("no matching
                // document") and scanning reopens.
                if (addQrCodeList.size() > 0) {
                    // When the code carries its own ware, its quantity and ware override the pick
                    // the user just made.
                    if (addQrCodeList.get(0).isbWare()) {
                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                        scanWareContent.setText(addQrCodeList.get(0).getWare());
                        if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                            boolean type = true;
                            // Each pass clears the row's selection flag. The first match is
                            // submitted and ends the loop, so at most one row is posted.
                            for (int j = 0; j < dayClearDetailBeans.size(); j++) {
                                dayClearDetailBeans.get(j).setXuanzetype(false);
                                scanAdapter.notifyDataSetChanged();
                                // When the code carries a property, a row must match part number,
                                // ware and property. Otherwise, part number and ware are enough.
                                if (addQrCodeList.get(0).isbWareProperty()) {
                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(j).getPartinno() &&
                                            addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(j).getWare()) &&
                                            addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                        // 如果编码、货位、物件性质、都相同
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(
                                                addQrCodeList.get(0).getNQty()));
                                        scanWareContent.setText(addQrCodeList.get(0).getWare());
                                        dayClearDetailBeans.get(j).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        submitSaveOk(j);
                                        break;
                                    } else {
                                        // A miss also closes the dialog and reopens scanning. type
                                        // turns false only when the last row misses too, which
                                        // means no row matched.
                                        closeDialog();
                                        scanType = true;
                                        dayClearDetailBeans.get(j).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        if (j == dayClearDetailBeans.size() - 1) {
                                            type = false;
                                        }
                                    }
                                } else {
                                    if (addQrCodeList.get(0).isbWareProperty()) {

                                    } else {
                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrCodeList.get(0).getWare().equals(
                                                        dayClearDetailBeans.
                                                                get(j).getWare())) {
                                            // 如果编码、货位都相同， 上传
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            // 编码或货位不同
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    }
                                }
                            }
                            // Only when no row matched is a new row added instead of posting.
                            if (!type) {
                                // 新增一个子项
                                newAddList();
                            }
                        } else {
                            // 新增第一个子项
                            newAddList();
                        }
                    } else {
                        // With no ware candidates, the match keys depend on which fields the code
                        // carries. An empty string counts as absent: ware and property both
                        // present means part, ware and property must match; property only means
                        // part and property; neither means part only; ware only means part and
                        // ware.
                        if (addQrWareList != null && addQrWareList.size() == 0) {
                            if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                boolean type = true;
                                for (int j = 0; j < dayClearDetailBeans.size(); j++) {
                                    dayClearDetailBeans.get(j).setXuanzetype(false);
                                    scanAdapter.notifyDataSetChanged();
                                    // The four branches cover every combination of empty and
                                    // non-empty ware and property, so each row is checked by
                                    // exactly one of them.
                                    if (!"".equals(addQrCodeList.get(0).getWare()) &&
                                            !"".equals(addQrCodeList.get(0).getSWareProperty())) {

                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrCodeList.get(0).getWare().equals(
                                                        dayClearDetailBeans.
                                                                get(j).getWare()) &&
                                                addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                            // 如果编码、货位、物件性质、都相同
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    } else if ("".equals(addQrCodeList.get(0).getWare()) &&
                                            !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        // 只有物件性质，没有货位
                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    } else if ("".equals(addQrCodeList.get(0).getWare()) &&
                                            "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        // 如果没有货位和物件性质的条码

                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno()) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            // 编码不同
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    } else if (!"".equals(addQrCodeList.get(0).getWare()) &&
                                            "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        // 只有货位，没有物件性质
                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(j).getWare())) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    }
                                }
                                if (!type) {
                                    // 新增一个子项
                                    newAddList();
                                }
                            } else {
                                // 新增第一个子项
                                newAddList();
                            }
                        } else if (addQrWareList != null && addQrWareList.size() > 0) {
                            // With a single candidate, that candidate's ware and PDWareProperty
                            // are used as the keys, matched against the row's ware and
                            // SWareProperty. Its quantity is copied into the editable field.
                            if (addQrWareList != null && addQrWareList.size() == 1) {
                                scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                scanWareContent.setText(addQrWareList.get(0).getWare());
                                addCodeBean = addQrWareList.get(0);
                                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                    boolean type = true;
                                    for (int j = 0; j < dayClearDetailBeans.size(); j++) {
                                        dayClearDetailBeans.get(j).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        // Part number comes from the decoded code; ware and
                                        // property come from the candidate.
                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrWareList.get(0).getWare().equals(dayClearDetailBeans.get(j).getWare()) &&
                                                addQrWareList.get(0).getPDWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    }
                                    if (!type) {
                                        // 新增一个子项
                                        newAddList();
                                    }
                                } else {
                                    // 新增第一个子项
                                    newAddList();
                                }
                            } else if (addQrWareList != null && addQrWareList.size() > 1) {
                                // With several candidates, matching needs the picked candidate.
                                // Without one, the user is asked to choose a ware first and no
                                // request is made.
                                if (addCodeBean != null) {
                                    if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                        boolean type = true;
                                        for (int j = 0; j < dayClearDetailBeans.size(); j++) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (addQrCodeList.get(0).getPartInno() ==
                                                    dayClearDetailBeans.get(j).getPartinno() &&
                                                    addCodeBean.getWare().equals(dayClearDetailBeans.get(j).getWare()) &&
                                                    addCodeBean.getPDWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                                dayClearDetailBeans.get(j).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                submitSaveOk(j);
                                                break;
                                            } else {
                                                closeDialog();
                                                scanType = true;
                                                dayClearDetailBeans.get(j).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (j == dayClearDetailBeans.size() - 1) {
                                                    type = false;
                                                }
                                            }
                                        }
                                        if (!type) {
                                            // 新增一个子项
                                            newAddList();
                                        }
                                    } else {
                                        // 新增第一个子项
                                        newAddList();
                                    }
                                } else {
                                    // Scanning is reopened so the user can pick a ware and scan
                                    // again.
                                    Toast.makeText(this, "请先选择货位", Toast.LENGTH_SHORT).show();
                                    closeDialog();
                                    scanType = true;
                                }
                            }
                        } else {
                            // 新增第一个子项
                            newAddList();
                        }
                    }
                } else {

                    // Reached when the scan produced no decoded code.
                    Toast.makeText(this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                    closeDialog();
                    scanType = true;
                }
            }
        });
    }

}
