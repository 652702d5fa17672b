package project.sirui.newsrapp.inventorykeeper.inventory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetTakeStockAgentBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for one count document: dayClearDetailList holds its group rows, and each group's
 * ExplanDetile holds the child rows that scanAdapter shows under it. The split dialog edits one
 * child row, or adds one, through the server.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    private PopupWindow popupWindow;
    private PopupWindow splitPopWindow;
    private AlertDialog alertDialog2;

    private InventoryScanAdapter scanAdapter;

    private WareBeanUtils wareBeanUtils;

    /**
     * Only the value "1" is checked: it makes the ware field required even when the part property
     * is 完好.
     */
    private String paraValue;

    /**
     * 拆分Dilog控件
     **/
    private EditText splitNumber;
    private EditText splitRemark;
    private TextView splitProperty;
    private TextView depotTxt;
    private AutoCompleteTextView wareTextView;
    private TextView splitSureButton;
    /**
     * Only element 0 is read, for PurchaseID and the submit status, so it must be filled before a
     * group is opened or split.
     */
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private Gson gson = new Gson();


    /**
     * 拆分货位
     */
    private WarePropertyAdapter warePropertyAdapter;
    private WarePropertyUtils warePropertyUtils;// 实体类抽象工具类

    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    /**
     * The same list object can become a group's ExplanDetile. Clearing or adding here then changes
     * that group's children too.
     */
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeanList = new ArrayList<>();
    private List<WareProperty> warePropertyArrayList = new ArrayList<>();
    private DayClearScanBean.DetailBean.ExplanDetileBean extendDetailBean;
    //二级列表数据源
    private List<GetTakeStockAgentBean.DetailBean> childListDetail = new ArrayList<>();
    private List<GetTakeStockAgentBean> childList = new ArrayList<>();
    private List<AddRuKuBean> addRuKuBeanArrayList = new ArrayList<>();


    //请求二级列表数据的接口
    private void openChildRequest(final int groupPosition) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("SubPKID", dayClearDetailList.get(groupPosition).getPKID());//id
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String mStrJson = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestGet(
                tag,
                "GetTakeStockAgentInfo",
                mStrJson, new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        response = AesActivity.decrypt(response);
                        // detailBeanList is cleared in place and not replaced. A group that
                        // already took this list as its ExplanDetile is emptied here and then
                        // refilled below.
                        if (childList != null && childList.size() > 0) {
                            childList.clear();
                        }
                        if (childListDetail != null && childListDetail.size() > 0) {
                            childListDetail.clear();
                        }
                        if (detailBeanList != null && detailBeanList.size() > 0) {
                            detailBeanList.clear();
                        }
                        childList = gson.fromJson(response, new TypeToken<List<GetTakeStockAgentBean>>() {
                        }.getType());
                        childListDetail = childList.get(0).getDetail();

                        if (childListDetail != null && childListDetail.size() > 0) {
                            for (int i = 0; i < childListDetail.size(); i++) {
                                // Every child takes the submit status of the whole document, so
                                // the adapter can lock or unlock all children together.
                                childListDetail.get(i).setChildstate(dayClearScanBeanArrayList.get(0).getISubmitStatus());
                                DayClearScanBean.DetailBean.ExplanDetileBean childListDetailItem = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                childListDetailItem.setPKID(childListDetail.get(i).getPKID());
                                childListDetailItem.setDepot(childListDetail.get(i).getDepot());
                                childListDetailItem.setSAgenter(childListDetail.get(i).getSAgenter());
                                childListDetailItem.setSWareProperty(childListDetail.get(i).getPDWareProperty());
                                childListDetailItem.setWare(childListDetail.get(i).getPDWare());
                                childListDetailItem.setUnit(childListDetail.get(i).getUnit());
                                childListDetailItem.setNQty(childListDetail.get(i).getPDQty());
                                childListDetailItem.setChildState(childListDetail.get(i).getChildstate());
                                childListDetailItem.setRemarks(childListDetail.get(i).getRemarks());
                                // A group with no child list gets detailBeanList itself. Otherwise
                                // the item only goes into detailBeanList, so it shows under the
                                // group only when the group's list is that same object.
                                if (dayClearDetailList.get(groupPosition).getExplanDetile() == null) {
                                    detailBeanList.add(childListDetailItem);
                                    dayClearDetailList.get(groupPosition).setExplanDetile(detailBeanList);
                                } else {
                                    detailBeanList.add(childListDetailItem);
                                }
                            }
                            // MyQty and HisQty are only updated when the response has children. An
                            // empty response keeps the old totals.
                            dayClearDetailList.get(groupPosition).setMyQty(childList.get(0).getMyQty());
                            dayClearDetailList.get(groupPosition).setHisQty(childList.get(0).getHisQty());
                        }
                        // runOnUiThread runs at once on the UI thread and posts the call
                        // otherwise, so the adapter is always refreshed on the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                scanAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Opens the split dialog for one child row. The dialog views are kept in fields because
     * splitOk reads the entered values from them.
     */
    private void splitChildList(final int goupPosition, final int childPosition) {
        //拆分弹出框
        alertDialog2 = new AlertDialog.Builder(AddInventoryActivity.this).setContentView(R.layout.chafeijingbanren_window).fullWidth().fullhight().create();
        final List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetileBeanList = dayClearDetailList.get(goupPosition).getExplanDetile();
        splitNumber = (EditText) alertDialog2.findViewById(R.id.popshuliang);
        splitRemark = (EditText) alertDialog2.findViewById(R.id.popbeizhu);
        splitProperty = (TextView) alertDialog2.findViewById(R.id.chaifenpoppeijianxingzhi);
        depotTxt = (TextView) alertDialog2.getView(R.id.rukucfcangku);
        wareTextView = (AutoCompleteTextView) alertDialog2.getView(R.id.pophuowei);
        ImageButton cFButtion = splitFindAndSet(goupPosition);
        // Prefill happens only when the group has children. childPosition must then be a valid
        // index into that list.
        if (explanDetileBeanList.size() > 0) {
            splitRemark.setText(explanDetileBeanList.get(childPosition).getRemarks());//备注
        }
        if (explanDetileBeanList != null && explanDetileBeanList.size() > 0) {
            wareTextView.setText(explanDetileBeanList.get(childPosition).getWare());
        }
        if (explanDetileBeanList != null && explanDetileBeanList.size() > 0) {
            splitNumber.setText("" + explanDetileBeanList.get(childPosition).getNQty());
        }
        if (explanDetileBeanList != null && explanDetileBeanList.size() > 0) {
            splitProperty.setText(explanDetileBeanList.get(childPosition).getSWareProperty());
        }
        if (explanDetileBeanList != null && explanDetileBeanList.size() > 0) {
            depotTxt.setText(explanDetileBeanList.get(childPosition).getDepot());
        }
        alertDialog2.setOnclickListener(R.id.bjrkmingxiquxiao, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog2.dismiss();
                Tools.makeWindowLight(AddInventoryActivity.this);
            }
        });
        // The property list is re-read from the local table on each tap, so the picker shows
        // current rows.
        cFButtion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warePropertyArrayList = warePropertyUtils.queryAllWareProperty();
                splitWarePopupWindow();
            }
        });
        // The watcher is added after the prefill above, so the initial setText of the ware does
        // not start a search.
        wareTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (popupWindow != null) {
                    popupWindow.dismiss();// 关闭提示窗口
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (popupWindow != null) {
                    popupWindow.dismiss();// 关闭提示窗口
                }
                // Wares are filtered by property, so searching without one is refused. Empty input
                // also stops here, which covers the clear done when a new property is picked.
                if ("".equals(splitProperty.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();//提示框
                } else {
                    if ("".equals(s.toString())) {
                        return;
                    }
                    List<String> searchList = new ArrayList<>(); //搜索集合
                    if (wareBeanUtils == null) {
                        wareBeanUtils = new WareBeanUtils();
                    }
                    // The database query narrows by depot, property and account. A substring match
                    // on the typed text then keeps only wares that contain it. For example, typing
                    // "A1" keeps "A1-03" and "BA12".
                    List<WareBean> wareBeanList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString()
                            , depotTxt.getText().toString()
                            , splitProperty.getText().toString()
                            , (String) SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
                    for (int i = 0; i < wareBeanList.size(); i++) {
                        WareBean wareBean = wareBeanList.get(i);
                        if (wareBean != null) {
                            // 获取货位用于提示窗口显示
                            String ware = wareBean.getWare();
                            // 如果输入的值包含在货位里面
                            if (ware.contains(s.toString())) {
                                searchList.add(ware);
                            }
                        }
                    }
                    if (searchList.size() == 0) {//显示POP框
                        CommonUtils.showToast(AddInventoryActivity.this, R.string.no_content);
                    } else {
                        final String[] list2 = new String[searchList.size()];
                        BottomPopView.getInstance().bottomPopupWindow(AddInventoryActivity.this, searchList.toArray(list2), wareTextView,
                                (adapterView, view, i, l, window) -> {
                                    // Setting the chosen ware fires this watcher again with the
                                    // full ware text.
                                    wareTextView.setText(list2[i]);
                                    if (window != null) {
                                        window.dismiss();
                                    }
                                });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (popupWindow != null) {
                    popupWindow.dismiss();// 关闭提示窗口
                }
            }
        });

        alertDialog2.show();
        splitSureButton = (TextView) alertDialog2.getView(R.id.queding);
        splitSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These checks run in order and show the first failure only. Quantity is compared
                // as text, so only the exact string "0" is rejected.
                if (splitNumber.length() == 0) {
                    Toast.makeText(AddInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                } else if (splitProperty.length() == 0) {
                    // The literal durations 1 and 0 are the values of Toast.LENGTH_LONG and
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(AddInventoryActivity.this, "请选择货位性质！", 1).show();
                } else if ("0".equals(splitNumber.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "数量不能为0！", 1).show();
                } else {
                    // For 完好 the ware may be empty unless paraValue is "1". Every other property
                    // always needs a ware.
                    if ("完好".equals(splitProperty.getText().toString())) {
                        if ("1".equals(paraValue) && "".equals(wareTextView.getText().toString())) {
                            Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", 0).show();//提示框
                        } else {
                            splitOk(goupPosition, childPosition);
                            Tools.makeWindowLight(AddInventoryActivity.this);
                            // Disabled so repeated taps cannot send the split twice. The request
                            // callbacks turn it back on.
                            splitSureButton.setClickable(false);
                        }
                    } else {
                        if ("".equals(wareTextView.getText().toString())) {
                            Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", 0).show();//提示框
                        } else {
                            splitOk(goupPosition, childPosition);
                            Tools.makeWindowLight(AddInventoryActivity.this);
                            splitSureButton.setClickable(false);
                        }
                    }

                }
            }
        });
    }

    /**
     * Fills the dialog header with code, name, brand and origin of the group row. It returns the
     * property picker button so the caller can attach its listener.
     */
    private ImageButton splitFindAndSet(int groupPosition) {
        ImageButton cFButtion = (ImageButton) alertDialog2.getView(R.id.cfpjxz);
        TextView popbianma = (TextView) alertDialog2.getView(R.id.popbianma);
        TextView popname = (TextView) alertDialog2.getView(R.id.popname);
        TextView poppinpai = (TextView) alertDialog2.getView(R.id.poppinpai);
        TextView popchandi = (TextView) alertDialog2.getView(R.id.popchandi);
        if (dayClearDetailList.size() > 0) {
            popchandi.setText(dayClearDetailList.get(groupPosition).getFactory());//弹框产地
        }
        if (dayClearDetailList.size() > 0) {
            poppinpai.setText(dayClearDetailList.get(groupPosition).getBrand());//弹框品牌
        }
        if (dayClearDetailList.size() > 0) {
            popname.setText(dayClearDetailList.get(groupPosition).getNameC());//弹框名称
        }
        if (dayClearDetailList.size() > 0) {
            popbianma.setText(dayClearDetailList.get(groupPosition).getPartNo());//弹框编码
        }
        return cFButtion;
    }


    /**
     * 选择配件性质
     */
    private void splitWarePopupWindow() {
        // 引用布局
        View popup_window = getLayoutInflater().inflate(
                R.layout.popup_window, null);

        // 设置弹出窗,（宽度，高度，是否可以获取焦点）
        splitPopWindow = new PopupWindow(popup_window, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
        splitPopWindow.setWidth(splitProperty.getWidth());
        splitPopWindow.showAsDropDown(splitProperty);

        // A PopupWindow needs a background drawable to be dismissed by touching outside it.
        splitPopWindow.setBackgroundDrawable(new BitmapDrawable());
        splitPopWindow.setFocusable(true);
        splitPopWindow.showAtLocation(popup_window, Gravity.BOTTOM, 0, 0);

        ListView mListView = (ListView) popup_window.findViewById(R.id.lv_list);

        // The list shows warePropertyArrayList as re-read by the picker button. Item positions
        // index into that same list.
        warePropertyAdapter = new WarePropertyAdapter(warePropertyArrayList, AddInventoryActivity.this);
        mListView.setAdapter(warePropertyAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                splitProperty.setText(warePropertyArrayList.get(i).getName());
                // The ware depends on the property, so it is cleared when the property changes.
                // Empty text makes the watcher return without a search.
                wareTextView.setText("");
                splitPopWindow.dismiss();
            }
        });

    }

    /*
     * 点击拆分中确定按钮
     */
    private void splitOk(final int groupPosition, final int childPosition) {
        String subremarks = splitRemark.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        final List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetileBean = dayClearDetailList.get(groupPosition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", explanDetileBean.get(childPosition).getPKID());
            jsonObject.put("SubPKID", dayClearDetailList.get(groupPosition).getPKID());
            // Quantity is sent as the raw text. Locally it is parsed with Double.valueOf only
            // after a reply arrives.
            jsonObject.put("PDQty", splitNumber.getText().toString());
            // The request uses the child's depot. A newly created row below takes the group's
            // depot instead.
            jsonObject.put("Depot", explanDetileBean.get(childPosition).getDepot());
            jsonObject.put("PDWare", wareTextView.getText().toString());
            jsonObject.put("PDWareProperty", splitProperty.getText().toString());
            jsonObject.put("SubRemarks", subremarks);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //确定按钮 调借口
        String mStrJson = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestPost(
                tag,
                "SpiltStocksAgent",
                mStrJson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        splitSureButton.setClickable(true);
                        alertDialog2.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        splitSureButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        splitSureButton.setClickable(true);
                        alertDialog2.dismiss();
                        response = AesActivity.decrypt(response);
                        addRuKuBeanArrayList = gson.fromJson(response, new TypeToken<List<AddRuKuBean>>() {
                        }.getType());
                        if (response != null) {
                            List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetileBeanList = dayClearDetailList.get(groupPosition).getExplanDetile();
                            DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean = explanDetileBeanList.get(childPosition);
                            // The same AgentPKID means the server updated this child, so its
                            // fields are overwritten. A different id means a new agent row was
                            // split off and is appended to the group.
                            if (addRuKuBeanArrayList.get(0).getAgentPKID() == (explanDetileBeanList.get(childPosition).getPKID())) {//判断id是否相等
                                explanDetileBean.setRemarks(subremarks);
                                explanDetileBean.setWare(wareTextView.getText().toString());
                                explanDetileBean.setNQty(Double.valueOf(splitNumber.getText().toString()));
                                explanDetileBean.setSWareProperty(splitProperty.getText().toString());
                                explanDetileBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());//AgentPKID
                            } else {
                                extendDetailBean = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                extendDetailBean.setRemarks(subremarks);
                                extendDetailBean.setPKID(addRuKuBeanArrayList.get(0).getAgentPKID());
                                extendDetailBean.setDepot(dayClearDetailList.get(groupPosition).getDepot());//拆分的库别
                                extendDetailBean.setWare(wareTextView.getText().toString());
                                extendDetailBean.setSWareProperty(splitProperty.getText().toString());
                                extendDetailBean.setNQty(Double.valueOf(splitNumber.getText().toString()));
                                // The new row is credited to the logged-in user name from
                                // preferences.
                                extendDetailBean.setSAgenter(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString());
                                // Same attach rule as in openChildRequest: a group without
                                // children takes detailBeanList as its list.
                                if (dayClearDetailList.get(groupPosition).getExplanDetile() == null) {
                                    detailBeanList.add(extendDetailBean);
                                    dayClearDetailList.get(groupPosition).setExplanDetile(detailBeanList);
                                } else {
                                    dayClearDetailList.get(groupPosition).getExplanDetile().add(extendDetailBean);
                                }
                            }

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    scanAdapter.notifyDataSetChanged();
                                }
                            });
                            // The local change is shown first, then refreshRequest is called for
                            // the same group.
                            refreshRequest(groupPosition);
                        }
                    }
                });
    }


}
