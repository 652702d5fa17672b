package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetTakeStockAgentBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for day inventory scans; the first entry of dayClearScanBeans supplies the purchase ID
 * and submit status for every request here.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback{
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();

    /**
     * 删除所有
     */
    public void deleteAllOk() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The purchase ID comes from the first scanned header, so this throws if
            // dayClearScanBeans is empty.
            jsonObj.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObj.put("AgentPKID",  0);
            jsonObj.put("SubPKID",  0);
            jsonObj.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
            jsonObj.put("CorpID",SharedPreferencesUtil.getData(this,"CorpID",""));
            jsonObj.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
            jsonObj.put("PhoneMac",SharedPreferencesUtil.getData(this,"PhoneMac",""));
            jsonObj.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "DeleteStocks";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObj.toString()))
                .build()
                .execute(new DeleteAllCallback());
    }

    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeans = new ArrayList<DayClearScanBean.DetailBean.ExplanDetileBean>();
    private Gson gson = new Gson();
    private List<WareProperty> warePropertyList = new ArrayList<>();
    private PopupWindow splitPopWindow;
    private EditText splitPartNumber, splitPartRemark;
    private WarePropertyAdapter wareProperAdapter;
    private AlertDialog alertDialog2;
    private DayInventoryScanAdapter scanAdapter;
    private TextView splitPartAdd,splitDepot;
    private AutoCompleteTextView popWare;
    private TextView chaiFenSureButton;
    private WareBeanUtils wareBeanUtils;
    /**
     * Last raw response from GetTakeStockAgentInfo, read back inside the UI runnable.
     */
    private String tip;
    /**
     * When "1", a ware is required on split even for the property "完好".
     */
    private String paraValue;

    private List<GetTakeStockAgentBean.DetailBean> childListDetail = new ArrayList<>();
    private List<GetTakeStockAgentBean> childList = new ArrayList<>();
    /**
     * 打开子列表
     *
     * @param i
     */
    private void openChildList(final int i) {
        final JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("PurchaseID",dayClearScanBeans.get(0).getPurchaseID());
            jsonObj.put("SubPKID",dayClearDetailBeans.get(i).getPKID());
            jsonObj.put("ZTName",  SharedPreferencesUtil.getData(this,"ZTName", ""));
            jsonObj.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObj.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObj.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObj.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request goes out as a GET, with the encrypted JSON passed in the parameter query
        // value.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "")
                + "GetTakeStockAgentInfo?parameter=" + AesActivity.encrypt(jsonObj.toString());
        OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response is kept in the field tip and decrypted on the UI
                        // thread.
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String data = AesActivity.decrypt(tip);
                                // childList and childListDetail are cleared, then replaced by the
                                // lists decoded from this response.
                                if (childList != null && childList.size() > 0) {
                                    childList.clear();
                                }
                                if (childListDetail != null && childListDetail.size() > 0) {
                                    childListDetail.clear();
                                }
                                // detailBeans is a field reused by every call; it is emptied here
                                // and refilled from this response, never reallocated.
                                if(detailBeans != null && detailBeans.size()>0){
                                    detailBeans.clear();
                                }
                                childList = gson.fromJson(data, new TypeToken<List<GetTakeStockAgentBean>>() {
                                }.getType());
                                // Assumes the decrypted response holds at least one element; an
                                // empty or null result throws here before the adapter is
                                // refreshed.
                                childListDetail = childList.get(0).getDetail();
                                if (childListDetail != null && childListDetail.size() > 0) {
                                    for (int j = 0; j < childListDetail.size(); j++) {
                                        // Every child row takes the submit status of the first
                                        // header in dayClearScanBeans, not a status of its own.
                                        childListDetail.get(j).setChildstate(dayClearScanBeans.get(0).getISubmitStatus());
                                        DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean
                                                = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                        explanDetileBean.setPKID(childListDetail.get(j).getPKID());
                                        explanDetileBean.setDepot(childListDetail.get(j).getDepot());
                                        explanDetileBean.setSAgenter(childListDetail.get(j).getSAgenter());
                                        explanDetileBean.setSWareProperty(childListDetail.get(j).getPDWareProperty());
                                        explanDetileBean.setWare(childListDetail.get(j).getPDWare());
                                        explanDetileBean.setUnit(childListDetail.get(j).getUnit());
                                        explanDetileBean.setNQty(childListDetail.get(j).getPDQty());
                                        explanDetileBean.setChildState(childListDetail.get(j).getChildstate());
                                        explanDetileBean.setRemarks(childListDetail.get(j).getRemarks());
                                        // When row i has no child list yet, it is given
                                        // detailBeans itself; otherwise entries go only into
                                        // detailBeans, so which list row i shows depends on what
                                        // it held before this call.
                                        if (null == dayClearDetailBeans.get(i).getExplanDetile()) {
                                            detailBeans.add(explanDetileBean);
                                            dayClearDetailBeans.get(i).setExplanDetile(detailBeans);
                                        } else {
                                            detailBeans.add(explanDetileBean);
                                        }
                                    }
                                    // The two totals are copied only when the response carries
                                    // detail rows; with none, row i keeps its old quantities.
                                    dayClearDetailBeans.get(i).setMyQty(childList.get(0).getMyQty());
                                    dayClearDetailBeans.get(i).setHisQty(childList.get(0).getHisQty());
                                }
                                // This already runs on the UI thread, so runOnUiThread executes
                                // the refresh at once rather than queuing it.
                                runOnUiThread(() -> {
                                    scanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Opens the split dialog for child childPosition of row position, prefilled from that child
     * and its parent row.
     */
    private void splitChildList(final int position, final int childPosition) {
        alertDialog2 = new AlertDialog.Builder(AddDayInventoryActivity.this)
                .setContentView(R.layout.chafeijingbanren_window)
                .fullWidth()
                .fullhight()
                .create();
        List<DayClearScanBean.DetailBean.ExplanDetileBean> beanLists = dayClearDetailBeans.get(position).getExplanDetile();
        splitPartNumber = (EditText) alertDialog2.findViewById(R.id.popshuliang);
        splitPartRemark = (EditText) alertDialog2.findViewById(R.id.popbeizhu);
        popWare = (AutoCompleteTextView) alertDialog2.getView(R.id.pophuowei);
        splitPartAdd = (TextView) alertDialog2.getView(R.id.chaifenpoppeijianxingzhi);
        ImageButton splitPartCjxz = (ImageButton) alertDialog2.getView(R.id.cfpjxz);
        TextView stockTakeBarcode = (TextView) alertDialog2.getView(R.id.popbianma);
        TextView stockTakeName = (TextView) alertDialog2.getView(R.id.popname);
        TextView stockTakeBrand = (TextView) alertDialog2.getView(R.id.poppinpai);
        splitDepot = (TextView) alertDialog2.getView(R.id.rukucfcangku);
        TextView stockTakeFactory = (TextView) alertDialog2.getView(R.id.popchandi);
        // The child fields are filled only when row position has a child list, and childPosition
        // must then be in range.
        if (beanLists != null && beanLists.size() > 0) {
            splitPartRemark.setText(beanLists.get(childPosition).getRemarks());
        }
        if (beanLists != null && beanLists.size() > 0) {
            popWare.setText(beanLists.get(childPosition).getWare());
        }
        if (beanLists != null && beanLists.size() > 0) {
            splitPartNumber.setText(beanLists.get(childPosition).getNQty() + "");
        }
        if (beanLists != null && beanLists.size() > 0) {
            // splitDepot gets the property here, but the depot set below replaces it whenever
            // dayClearDetailBeans has rows.
            splitPartAdd.setText(beanLists.get(childPosition).getSWareProperty());
        }
        if (beanLists != null && beanLists.size() > 0) {
            splitDepot.setText(beanLists.get(childPosition).getSWareProperty());
        }
        // These checks only test that the list is non-empty; position must still be a valid index.
        if (dayClearDetailBeans.size() > 0) {
            splitDepot.setText(dayClearDetailBeans.get(position).getDepot());
        }
        if (dayClearDetailBeans.size() > 0) {
            stockTakeFactory.setText(dayClearDetailBeans.get(position).getFactory());
        }
        if (dayClearDetailBeans.size() > 0) {
            stockTakeBrand.setText(dayClearDetailBeans.get(position).getBrand());
        }
        if (dayClearDetailBeans.size() > 0) {
            stockTakeName.setText(dayClearDetailBeans.get(position).getNameC());
        }
        if (dayClearDetailBeans.size() > 0) {
            stockTakeBarcode.setText(dayClearDetailBeans.get(position).getPartNo());
        }
        alertDialog2.setOnclickListener(R.id.bjrkmingxiquxiao, v -> {
            alertDialog2.dismiss();
            Tools.makeWindowLight(this);
        });

        splitPartCjxz.setOnClickListener(v -> {
            // The property list is reloaded from the local store on every open, so the popup
            // adapter sees current entries.
            warePropertyList = warePropertyUtils.queryAllWareProperty();
            splitWarePopupWindow();
        });
        // The watcher is attached after the fields are prefilled, so the initial setText calls do
        // not start a lookup.
        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup filters by depot and part property, so a property must be chosen
                // first; until then every keystroke shows this toast.
                if ("".equals(splitPartAdd.getText().toString())) {
                    Toast.makeText(AddDayInventoryActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(s.toString())) {
                    return;
                }
                List<String> lists = new ArrayList<>();
                if (null == wareBeanUtils) {
                    wareBeanUtils = new WareBeanUtils();
                }
                List<WareBean> beans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(),
                        splitDepot.getText().toString(), splitPartAdd.getText().toString(), (String) SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
                for (int i = 0; i < beans.size(); i++) {
                    WareBean wareBean = beans.get(i);
                    if (wareBean != null) {
                        String wareId = wareBean.getWare();
                        // Only wares whose code contains the typed text are offered, on top of the
                        // filtering done by the query.
                        if (wareId.contains(s.toString())) {
                            lists.add(wareId);
                        }
                    }
                }
                if (lists.size() == 0) {
                    CommonUtils.showToast(AddDayInventoryActivity.this, R.string.no_content);
                    return;
                } else {
                    final String[] str = new String[lists.size()];
                    BottomPopView.getInstance().bottomPopupWindow(AddDayInventoryActivity.this, lists.toArray(str), popWare,
                            (parent, view, position2, id, window) -> {
                                // Setting the chosen ware fires this watcher again and runs one
                                // more lookup with the full code.
                                popWare.setText(str[position2]);
                                if (window != null) {
                                    window.dismiss();
                                }
                            });
                }

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        alertDialog2.show();
        chaiFenSureButton = (TextView) alertDialog2.getView(R.id.queding);
        chaiFenSureButton.setOnClickListener(v -> {
            if (splitPartNumber.length() == 0) {
                Toast.makeText(AddDayInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (splitPartAdd.length() == 0) {
                Toast.makeText(AddDayInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                return;
            }
            // Only the exact text "0" is rejected; values such as "00" pass this check.
            if ("0".equals(splitPartNumber.getText().toString())) {
                Toast.makeText(AddDayInventoryActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                return;
            }
            // A ware is required for every property except "完好", where it is required only when
            // paraValue is "1".
            if ("完好".equals(splitPartAdd.getText().toString())) {
                if ("1".equals(paraValue)) {
                    if ("".equals(popWare.getText().toString())) {
                        Toast.makeText(AddDayInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                if ("".equals(popWare.getText().toString())) {
                    Toast.makeText(this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            splitOk(position,childPosition);
            Tools.makeWindowLight(this);
            // Disabling the button keeps repeated taps from calling splitOk twice; each call of
            // splitChildList builds a new dialog and button.
            chaiFenSureButton.setClickable(false);

        });
    }

    private WarePropertyUtils warePropertyUtils;
    private void splitWarePopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        splitPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                300, true);
        splitPopWindow.setWidth(splitPartAdd.getWidth());
        splitPopWindow.showAsDropDown(splitPartAdd);// 在TextView正下方弹出
        splitPopWindow.setBackgroundDrawable(new BitmapDrawable());
        splitPopWindow.setFocusable(true);
        splitPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        wareProperAdapter = new WarePropertyAdapter(warePropertyList, this);
        listView.setAdapter(wareProperAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
                // The property is set before the ware is cleared, so the watcher sees a non-empty
                // property and the empty text, and returns without a toast.
                splitPartAdd.setText(warePropertyList.get(position).getName());
                popWare.setText("");
                splitPopWindow.dismiss();
        });

    }
}
