package project.sirui.newsrapp.inventorykeeper.inventory;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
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

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for counting stock against a stock-take order. It loads the order's detail rows, posts a
 * counted quantity for one row, and then reloads the order so the header totals and rows come from
 * the server.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    private TextView scanNumberTxt;
    private AddQrCodeBean.WareDetailBean addQrCodeBean;
    private TextView wareScanNumber;
    private EditText scanNumber;
    private EditText numberEdit;
    private EditText remark;
    private AlertDialog alertDialog3;
    private TextView editPartProperty;
    private TextView editSureButton;
    private ArrayAdapter<String> arrayAdapter;
    private AutoCompleteTextView wareTextView;
    private PopupWindow editPopWindow;
    private String[] wareArray;
    private DayClearScanBean.DetailBean dayClearDetailBean;
    private Context mContext;
    private TextView depot;
    private TextView order;
    private String paraValue;
    private TextView rowNumber;
    private InventoryScanAdapter scanAdapter;
    private ClearEditText scanContent;
    private ClearEditText searchContent;
    private TextView shouldDeficient;
    private TextView time;
    private WareBeanUtils wareBeanUtils;
    private TextView wareContent;
    private WarePropertyAdapter warePropertyAdapter;
    private WarePropertyUtils warePropertyUtils;
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    private List<WareProperty> warePropertyArrayList = new ArrayList<>();
    private List<WareBean> wareList = new ArrayList<>();
    private int selectType = 1;
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private List<AddQrCodeBean.WareDetailBean> wareDetailBeanArrayList = new ArrayList<>();
    private Map<String, String> mapValue = new HashMap<>();
    private boolean scanType = true;

    /**
     * Sends the count for row position of dayClearDetailList. It needs dayClearScanBeanArrayList
     * to be non-empty and position to be a valid index; otherwise get() throws before any request
     * is made.
     */
    private void saveOk(final int position, final boolean fromScan) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The same map is reused on every call, so this key is overwritten rather than added
            // to.
            mapValue.put("ChangeItem:", "Code:" + scanContent.getText().toString() + " Ware:" + dayClearDetailList.get(position).getWare());
            MobclickAgent.onEvent(mContext, "Event_Total_Check_Scan_Get_Code_Ware", mapValue);
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", 0);
            jsonObject.put("SubPKID", dayClearDetailList.get(position).getPKID());
            // selectType picks the source of the quantity: 1 reads scanNumberTxt, 2 reads the
            // scanNumber field. Text that does not parse as a number is sent as 0 rather than
            // stopping the save. With any other selectType, PDQty is left out of the request.
            if (selectType == 1) {
                double temp = 0;
                try {
                    temp = Double.valueOf(scanNumberTxt.getText().toString());
                } catch (Exception e) {
                }
                jsonObject.put("PDQty", temp);
            } else if (selectType == 2) {
                // An empty field sends the integer 0; text that does not parse also ends up as 0
                // through the catch below.
                if ("".equals(scanNumber.getText().toString())) {
                    jsonObject.put("PDQty", 0);
                } else {
                    double temp2 = 0;
                    try {
                        temp2 = Double.valueOf(scanNumber.getText().toString());
                    } catch (Exception e) {
                    }
                    jsonObject.put("PDQty", temp2);

                }
            }
            jsonObject.put("PDWareProperty", dayClearDetailList.get(position).getSWareProperty());
            jsonObject.put("Depot", dayClearDetailList.get(position).getDepot());
            jsonObject.put("PDWare", dayClearDetailList.get(position).getWare());
            jsonObject.put("SubRemarks", "");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestPost(tag, "EditStocksAgent", parameter, new StringCallback() {
            // Every outcome of this request sets scanType back to true: both error overloads and
            // the response.
            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                scanType = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                scanType = true;
            }

            @Override
            public void onResponse(String response, int id) {
                scanType = true;
                String responseData = AesActivity.decrypt(response);
                addRuKuBeanList = gson.fromJson(responseData, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                // Remember the saved row before refreshOk runs. refreshOk matches this bean's PKID
                // to move the row to the top and mark it selected.
                dayClearDetailBean = dayClearDetailList.get(position);
                if (selectType == 1) {
                    runOnUiThread(() -> {
                        wareContent.setText("");
                        scanContent.setText("");
                        scanAdapter.notifyDataSetChanged();
                    });
                } else if (selectType == 2) {
                    runOnUiThread(() -> {
                        scanAdapter.notifyDataSetChanged();
                    });
                }
                // The spoken confirmation is only for saves started by a scan; other saves are
                // silent.
                if (fromScan) {
                    AudioUtils.getInstance().speakText("正确");
                }
                // refreshOk is asynchronous, so the clearing below runs before the reloaded rows
                // arrive.
                refreshOk();
                runOnUiThread(() -> {
                    scanContent.setText("");
                    wareContent.setText("");
                    // Drops the pending QR-code data and resets the scanned count to "0", so the
                    // next scan starts from nothing.
                    wareDetailBeanArrayList.clear();
                    addQrCodeList.clear();
                    addQrCodeBean = null;
                    wareScanNumber.setText("0");

                });
            }
        });
    }

    /**
     * Reloads the order header and detail rows for the first order's PurchaseID. The request is
     * sent to the address stored under "IPadress".
     */
    public void refreshOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("StocksType", 1);
            // bVerifi tracks whether the menu right is granted, so the server's view follows the
            // user's rights.
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                jsonObject.put("bVerifi", true);
            } else {
                jsonObject.put("bVerifi", false);

            }
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + parameter;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                scanType = true;
            }

            @Override
            public void onResponse(String response, int id) {
                final String resultStrign = AesActivity.decrypt(response);
                scanType = true;
                // A null or "[]" reply keeps the current rows and header as they are.
                if (resultStrign == null || "[]".equals(resultStrign)) {
                    return;
                }
                scanType = true;
                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                    dayClearScanBeanArrayList.clear();
                }
                // dayClearDetailList is cleared and refilled in place, not reassigned, so anything
                // holding this list instance sees the new rows. dayClearScanBeanArrayList, by
                // contrast, is replaced with a new list.
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    dayClearDetailList.clear();
                }
                dayClearScanBeanArrayList = gson.fromJson(resultStrign, new TypeToken<List<DayClearScanBean>>() {
                }.getType());
                // Only the first order in the reply is used for the rows.
                dayClearDetailList.addAll(dayClearScanBeanArrayList.get(0).getDetail());
                // Move the previously selected row to the top and mark it selected
                for (int i = 0; i < dayClearDetailList.size(); i++) {
                    if (dayClearDetailBean != null) {
                        if (dayClearDetailBean.getPKID() == dayClearDetailList.get(i).getPKID()) {
                            dayClearDetailList.get(i).setXuanzetype(true);
                            dayClearDetailBean = dayClearDetailList.get(i);
                            dayClearDetailList.remove(dayClearDetailBean);
                            dayClearDetailList.add(0, dayClearDetailBean);
                            break;
                        }
                        dayClearDetailList.get(i).setXuanzetype(false);
                    }
                }

                runOnUiThread(() -> {
                    if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                        order.setText(dayClearScanBeanArrayList.get(0).getPurchaseNo());
                        time.setText(CommonUtils.getDate(dayClearScanBeanArrayList.get(0).getPurchaseDate()));
                        depot.setText(dayClearScanBeanArrayList.get(0).getDepot());
                        shouldDeficient.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeanArrayList.get(0).getSumPIQty()));
                        rowNumber.setText("" + dayClearScanBeanArrayList.get(0).getSumCount());
                    }
                    scanAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Moves every row whose barcode, part number or name contains the search text to the top,
     * keeping their order, and selects the first one. Empty search text changes no rows but still
     * resets dayClearDetailBean.
     */
    private void searchAccumulation() {
        if (dayClearDetailList.size() > 0) {
            dayClearDetailBean = new DayClearScanBean.DetailBean();
            if (!"".equals(searchContent.getText().toString())) {
                ArrayList<DayClearScanBean.DetailBean> tempList = new ArrayList<>();
                for (int i = 0; i < dayClearDetailList.size(); i++) {
                    // Only the barcode is null-checked. The && binds first, so a null barcode just
                    // skips that test and the part number and name are still checked.
                    if (dayClearDetailList.get(i).getBarCode() != null && dayClearDetailList.get(i).getBarCode().contains(searchContent.getText().toString()) || dayClearDetailList.get(i).getPartNo().contains(searchContent.getText().toString()) || dayClearDetailList.get(i).getNameC().contains(searchContent.getText().toString())) {
                        dayClearDetailBean = dayClearDetailList.get(i);
                        tempList.add(dayClearDetailBean);
                        dayClearDetailList.remove(dayClearDetailBean);
                        // Step back so the row that moved into this index after the removal is not
                        // skipped.
                        i--;
                    }
                }
                if (tempList.size() == 0) {
                    Toast.makeText(this, "查询不到数据", Toast.LENGTH_SHORT).show();
                } else {
                    dayClearDetailList.addAll(0, tempList);
                    // Only the first match gets the selected flag; the other matches keep their
                    // previous flags.
                    dayClearDetailList.get(0).setXuanzetype(true);
                    scanAdapter.notifyDataSetChanged();
                }
            }
        } else {
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens an edit dialog for child childPosition of row groupPosition, filled from that child's
     * explanation detail. A new dialog, and with it a new confirm button, is built on each call.
     */
    private void childCheckDialog(int groupPosition, int childPosition) {
        alertDialog3 = new AlertDialog.Builder(this).setContentView(R.layout.bianjichildlist_window).fullWidth().fullhight().create();
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(groupPosition).getExplanDetile();
        numberEdit = alertDialog3.findViewById(R.id.popshuliang);
        remark = alertDialog3.findViewById(R.id.popbeizhu);
        wareTextView = alertDialog3.getView(R.id.pophuowei);
        editPartProperty = alertDialog3.getView(R.id.bjpoppeijianxingzhi);
        ImageButton wareProperty = alertDialog3.getView(R.id.bjpjxz);
        final TextView code = alertDialog3.getView(R.id.popbianma);
        final TextView name = alertDialog3.getView(R.id.popname);
        final TextView brand = alertDialog3.getView(R.id.poppinpai);
        final TextView productionPlace = alertDialog3.getView(R.id.popchandi);
        // Only the remark read is guarded by the child list's size. The reads further down rely on
        // childPosition being valid.
        if (explanDetile.size() > 0) {
            remark.setText(explanDetile.get(childPosition).getRemarks());
        }
        if (dayClearDetailList.size() > 0) {
            productionPlace.setText(dayClearDetailList.get(groupPosition).getFactory());
        }
        if (dayClearDetailList.size() > 0) {
            brand.setText(dayClearDetailList.get(groupPosition).getBrand());
        }

        if (dayClearDetailList.size() > 0) {
            name.setText(dayClearDetailList.get(groupPosition).getNameC());
        }
        if (dayClearDetailList.size() > 0) {
            code.setText(dayClearDetailList.get(groupPosition).getPartNo());
        }
        if (dayClearDetailList.size() > 0) {
            editPartProperty.setText(explanDetile.get(childPosition).getSWareProperty());
        }
        if (dayClearDetailList.size() > 0) {
            wareTextView.setText(explanDetile.get(childPosition).getWare());
        }
        if (dayClearDetailList.size() > 0) {
            numberEdit.setText(String.valueOf(explanDetile.get(childPosition).getNQty()));
        }
        alertDialog3.setOnclickListener(R.id.bjchilbjrkmingxiquxiao, view -> {
            alertDialog3.dismiss();
            Tools.makeWindowLight(this);
        });

        wareProperty.setOnClickListener(view -> {
            warePropertyArrayList = warePropertyUtils.queryAllWareProperty();
            editWarePopupWindow();
        });

        wareTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Ware suggestions are searched in the local database by the typed text, the depot
                // shown in the header, the chosen property and ZTName. They are only searched once
                // a property has been chosen.
                if ("".equals(editPartProperty.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "请先选择货位性质！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    wareList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(editable.toString(), depot.getText().toString(), editPartProperty.getText().toString(), SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", "").toString());
                    List<String> wareStringList = new ArrayList<>();
                    for (int i = 0; i < wareList.size(); i++) {
                        wareStringList.add(wareList.get(i).getWare());
                    }
                    wareArray = new String[wareStringList.size()];
                    wareStringList.toArray(wareArray);
                    arrayAdapter = new ArrayAdapter<>(AddInventoryActivity.this, R.layout.auitem, wareArray);
                    wareTextView.setAdapter(arrayAdapter);
                    wareTextView.showDropDown();
                }
            }
        });

        alertDialog3.show();
        editSureButton = alertDialog3.getView(R.id.bjchildqueding);
        // Checks run in this order: quantity present, property chosen, quantity not exactly the
        // text "0", then ware. A ware is required for every property except "完好". For "完好" it is
        // required only when paraValue is "1".
        editSureButton.setOnClickListener(view -> {
            if (numberEdit.length() == 0) {
                Toast.makeText(this, "请输入数量！", Toast.LENGTH_SHORT).show();
                return;
            } else if (editPartProperty.length() == 0) {
                Toast.makeText(this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                return;
            } else if ("0".equals(numberEdit.getText().toString())) {
                Toast.makeText(this, "数量不能为0！", Toast.LENGTH_LONG).show();
                return;
            } else if ("完好".equals(editPartProperty.getText().toString())) {
                if ("1".equals(paraValue) && "".equals(wareTextView.getText().toString())) {
                    Toast.makeText(this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if ("".equals(wareTextView.getText().toString())) {
                    Toast.makeText(this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            editOk(groupPosition, childPosition);
            Tools.makeWindowLight(this);
            // The button is disabled after the first accepted submit so the same edit is not sent
            // twice from this dialog.
            editSureButton.setClickable(false);
        });
    }

    /**
     * Lists the ware properties loaded into warePropertyArrayList. The popup is as wide as the
     * property field and 300 px high.
     */
    private void editWarePopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        editPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
        editPopWindow.setWidth(editPartProperty.getWidth());
        editPopWindow.showAsDropDown(editPartProperty);
        editPopWindow.setBackgroundDrawable(new BitmapDrawable());
        editPopWindow.setFocusable(true);
        editPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        ListView warePropertyListView = contentView.findViewById(R.id.lv_list);
        warePropertyAdapter = new WarePropertyAdapter(warePropertyArrayList, this);
        warePropertyListView.setAdapter(warePropertyAdapter);
        warePropertyListView.setOnItemClickListener((parent, view, position, id) -> {
            // Clearing the ware text fires the ware watcher, which at this point still sees the
            // previously chosen property. Any ware typed for the old property is discarded.
            wareTextView.setText("");
            editPartProperty.setText(warePropertyArrayList.get(position).getName());
            editPopWindow.dismiss();
        });
    }

}
