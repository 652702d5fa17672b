package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import butterknife.ButterKnife;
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
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for one day-inventory document. It lists detail rows, lets the user add quantities to a
 * row, sorts the rows, and sends recall, verify and confirm requests for the document.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {


    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();

    private DayInventoryScanAdapter scanAdapter;



    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeans = new ArrayList<>();


    private DayClearScanBean.DetailBean.ExplanDetileBean popBean;
    private TextView addedPartProperty;
    private EditText addPartNumber;
    private AutoCompleteTextView popWare;
    private EditText addPartRemark;
    private TextView newAddSureButton;

    private PopupWindow newAddPart;
    private AlertDialog addedAlertDialog;

    private TextView dialogSubmit;
    private AlertDialog checkDialog;
    private String tip;
    private List<WareProperty> warePropertyList = new ArrayList<>();
    private WarePropertyAdapter wareProperAdapter;

    private int allInType = 0;
    private TextView depot;
    private boolean isGoodsOrder = true;
    private boolean isEncodeOrder = true;



    //单品添加属性
    private void warePopupWindow() {

        View popupWindow_view = getLayoutInflater().inflate(R.layout.popup_window, null);
        /**
         * 构造PopupWindow
         *
         * 参数1:contentView 弹出窗口的视图
         *
         * 参数2:width 弹出窗口的宽度（可设定固定值）
         *
         * 参数3:height 弹出窗口的高度(可设定固定值)
         *
         * 参数4:focusable 设定弹出窗口能否获取触屏焦点
         */
        newAddPart = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);

        // Resets the width from MATCH_PARENT to the width of the property field it drops down
        // from. The height stays a fixed 300 px.
        newAddPart.setWidth(addedPartProperty.getWidth());

        newAddPart.showAsDropDown(addedPartProperty);
        newAddPart.setBackgroundDrawable(new BitmapDrawable());

        newAddPart.setFocusable(true);
        newAddPart.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);

        ListView listView = popupWindow_view.findViewById(R.id.lv_list);
        wareProperAdapter = new WarePropertyAdapter(warePropertyList,this);
        listView.setAdapter(wareProperAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Choosing a property also clears the ware field, so the ware has to be entered again.
            addedPartProperty.setText(warePropertyList.get(position).getName());
            popWare.setText("");
            newAddPart.dismiss();
        });
    }


    //添加新订单
    private void addNewOrder(int position) {

        JSONObject root = new JSONObject();
        Double histQty = dayClearDetailBeans.get(position).getHisQty();
        Double dayQty = dayClearDetailBeans.get(position).getQty();
        Double selfQty = dayClearDetailBeans.get(position).getMyQty();
        try {
            // Needs dayClearScanBeans to hold at least one element, or get(0) throws
            // IndexOutOfBoundsException.
            root.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            root.put("AgentPKID", 0);
            root.put("SubPKID", dayClearDetailBeans.get(position).getPKID());
            if (allInType == 2) {
                // Sends only the quantity not yet recorded, Qty minus HisQty minus MyQty. For
                // example Qty 10, HisQty 3 and MyQty 2 send 5.
                root.put("PDQty", dayQty - histQty - selfQty);
                root.put("PDWareProperty", dayClearDetailBeans.get(position).getSWareProperty());
                root.put("Depot", depot.getText());
                root.put("PDWare", dayClearDetailBeans.get(position).getWare());
                root.put("SubRemarks", "");

            } else if (allInType == 1) {
                // Type 1 takes quantity, property, ware and remark from the fields the user typed
                // into.
                root.put("PDQty", addPartNumber.getText());
                root.put("PDWareProperty", addedPartProperty.getText());
                root.put("Depot", depot.getText());
                root.put("PDWare", popWare.getText());
                root.put("SubRemarks", addPartRemark.getText());

            }
            // The session fields come from shared preferences and default to "" when a key is not
            // stored.
            root.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            root.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            root.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            root.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            root.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The endpoint name is appended directly to the stored address, so that address must
        // already end with its path separator.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "EditStocksAgent";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(root.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Both error overloads re-enable the confirm button so the user can retry
                        // the add.
                        super.onError(call, e, i);
                        if (newAddSureButton != null) newAddSureButton.setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i, String errorTip) {
                        super.onError(call, e, i, errorTip);
                        if (newAddSureButton != null) newAddSureButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        tip = response;
                        // View reads and writes below are done on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (newAddSureButton != null) newAddSureButton.setClickable(true);
                                if (addedAlertDialog != null && addedAlertDialog.isShowing()) {
                                    addedAlertDialog.dismiss();
                                }

                                // Set to true when an existing entry already has the PKID returned
                                // by the server.
                                boolean isPanding = false;

                                String jsonString = AesActivity.decrypt(tip);
                                addRuKuBeanList = gson.fromJson(jsonString, new TypeToken<List<AddRuKuBean>>() {
                                }.getType());


                                if (allInType == 1) {
                                    // Type 1 sets MyQty to HisQty plus the number entered, e.g.
                                    // HisQty 3 and input 4 give 7. Double.valueOf throws
                                    // NumberFormatException if the field is empty or not numeric.
                                    dayClearDetailBeans.get(position).setMyQty(dayClearDetailBeans.get(position).getHisQty() + Double.valueOf(addPartNumber.getText().toString()));
                                } else if (allInType == 2) {
                                    // Type 2 sets MyQty to the rest of the row, Qty minus HisQty,
                                    // e.g. 10 - 3 = 7.
                                    dayClearDetailBeans.get(position).setMyQty(dayClearDetailBeans.get(position).getQty() - dayClearDetailBeans.get(position).getHisQty());
                                }

                                popBean = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                // The decrypted reply must be a JSON array with at least one
                                // element. An empty array throws here, and an empty reply gives
                                // null from Gson, which also throws.
                                popBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                                popBean.setDepot(dayClearDetailBeans.get(position).getDepot());

                                if (allInType == 2) {
                                    popBean.setWare(dayClearDetailBeans.get(position).getWare());
                                    popBean.setNQty(dayClearDetailBeans.get(position).getQty() - dayClearDetailBeans.get(position).getHisQty());
                                    popBean.setSWareProperty(dayClearDetailBeans.get(position).getSWareProperty());
                                } else if (allInType == 1) {
                                    popBean.setWare(popWare.getText().toString());
                                    // Reads the same input field again, so it must still hold the
                                    // number that was sent.
                                    popBean.setNQty(Double.valueOf(addPartNumber.getText().toString()));
                                    popBean.setSWareProperty(addedPartProperty.getText().toString());
                                }

                                popBean.setSAgenter(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString());


                                // popBean keeps no child state when there is no scan header.
                                if (dayClearScanBeans.size() > 0) {
                                    popBean.setChildState(dayClearScanBeans.get(0).getISubmitStatus());
                                }


                                // update the existing entry with the returned PKID, otherwise append the new one
                                if (dayClearDetailBeans.get(position).getExplanDetile() != null) {
                                    List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailBeans.get(position).getExplanDetile();
                                    for (int j = 0; j < explanDetile.size(); j++) {
                                        if (explanDetile.get(j).getPKID() == addRuKuBeanList.get(0).getAgentPKID()) {
                                            isPanding = true;
                                            if (allInType == 2) {
                                                // Type 2 overwrites the matched entry's quantity
                                                // with Qty - HisQty, while type 1 adds the newly
                                                // entered number to the quantity already there.
                                                explanDetile.get(j).setNQty(dayClearDetailBeans.get(position).getQty() - dayClearDetailBeans.get(position).getHisQty());
                                            } else if (allInType == 1) {
                                                explanDetile.get(j).setNQty(explanDetile.get(j).getNQty() + Double.valueOf(addPartNumber.getText().toString()));
                                            }

                                            if (dayClearScanBeans.size() > 0) {
                                                explanDetile.get(j).setChildState(dayClearScanBeans.get(0).getISubmitStatus());
                                            }
                                            // Stops at the first entry with the returned PKID, so
                                            // only one entry is updated per reply.
                                            break;
                                        }
                                    }

                                    // No entry matched the returned PKID, so the new one is added
                                    // to this row's list.
                                    if (!isPanding) {
                                        dayClearDetailBeans.get(position).getExplanDetile().add(popBean);
                                    }
                                } else {
                                    // The row had no list yet, so the shared detailBeans list is
                                    // attached to it holding the new entry.
                                    detailBeans.add(popBean);
                                    dayClearDetailBeans.get(position).setExplanDetile(detailBeans);
                                }


                                getTakeStockData();
                                runOnUiThread(()->{
                                    scanAdapter.notifyDataSetChanged();
                                });

                            }
                        });
                    }
                });
    }




    //撤回
    private void recallOkDialog() {
        // The dialog is stored in a field because the cancel lambdas dismiss it through that
        // field.
        checkDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> checkDialog.dismiss())
                .create();
        ImageView shehequxiaoImage = checkDialog.getView(R.id.cancel_image_view);

        shehequxiaoImage.setOnClickListener(view -> checkDialog.dismiss());
        dialogSubmit = checkDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Event_Day_Check_Detail_Cancel");
            recallOk();
            // Disables the confirm button after one tap so repeated taps do not send more
            // requests.
            dialogSubmit.setClickable(false);
        });

        TextView deteleTitle = checkDialog.getView(R.id.titlename);
        deteleTitle.setText("撤回确认");
        TextView deteleNeirong = checkDialog.getView(R.id.deteleneirong);
        deteleNeirong.setText("您确定要撤回此单据吗");

        checkDialog.show();
    }

    /**
     * Sends a ReturnStocks request for the first scan header's PurchaseID together with the
     * session fields. The list must not be empty.
     */
    public void recallOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ipAdress = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        String url = ipAdress + "ReturnStocks";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new RecallCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


    @OnClick({R.id.bywarepai, R.id.bypurchnopai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bywarepai:
                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                    if (isGoodsOrder) {
                        // The first tap sorts by ware in ascending order, and later taps reverse
                        // the list, toggling the direction. compareTo throws if a ware is null.
                        Collections.sort(dayClearDetailBeans, (t1, t2) -> t1.getWare().compareTo(t2.getWare()));
                        isGoodsOrder = false;
                    } else {
                        // Each button keeps its own flag, so this reverse applies to whatever
                        // order the list is in at that moment, including an order set by the other
                        // button.
                        Collections.reverse(dayClearDetailBeans);
                        isGoodsOrder = true;
                    }
                }

                // Invalidates rather than just changing the data, so the list is redrawn in its
                // new order.
                if (scanAdapter != null) scanAdapter.notifyDataSetInvalidated();

                break;
            case R.id.bypurchnopai:

                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                    if (isEncodeOrder) {
                        // Sorts by part number in the same way, and throws if a part number is
                        // null.
                        Collections.sort(dayClearDetailBeans, (t1, t2) -> t1.getPartNo().compareTo(t2.getPartNo()));
                        isEncodeOrder = false;
                    } else {
                        Collections.reverse(dayClearDetailBeans);
                        isEncodeOrder = true;
                    }
                }

                if (scanAdapter != null) scanAdapter.notifyDataSetInvalidated();
                break;
        }
    }


    //审核
    private void checkOkDialog() {
        // This builds the same dialog as the recall one, but keeps the layout's own title and
        // message text.
        checkDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> checkDialog.dismiss())
                .create();
        ImageView shehequxiaoImage = checkDialog.getView(R.id.cancel_image_view);

        shehequxiaoImage.setOnClickListener(view -> checkDialog.dismiss());
        dialogSubmit = checkDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Event_Day_Check_Detail_Cancel");
            checkOk();
            // Disables the confirm button after one tap so repeated taps do not send more
            // requests.
            dialogSubmit.setClickable(false);
        });

        checkDialog.show();
    }


    /**
     * The same payload as recallOk, but sent to VerifyStocks with CheckCallback.
     */
    public void checkOk() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ipAdress = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        String url = ipAdress + "VerifyStocks";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new CheckCallback());
    }


    /**
     * The same payload again, but sent to ConfirmStocks with SubmitOkCallback.
     */
    public void submitOk() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ipAdress = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        String url = ipAdress + "ConfirmStocks";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new SubmitOkCallback());

    }


}
