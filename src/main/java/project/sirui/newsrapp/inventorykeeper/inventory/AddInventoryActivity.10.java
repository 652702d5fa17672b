package project.sirui.newsrapp.inventorykeeper.inventory;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ScanWareAdapter;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 名称：盘点单装载界面
 */

public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private int selectType = 1;
    private List<AddQrCodeBean.WareDetailBean> wareDetailBeanArrayList = new ArrayList<>();
    //防误扫描
    private String paraValue;
    private boolean scanType = true;
    private AlertDialog alertDialog4;
    private PopupWindow popupWindow6;
    private InventoryScanAdapter scanAdapter;
    private EditText scanNumber;
    private TextView scanNumberTxt;
    private TextView wareContent;

    /**
     * @param i     父亲索引
     * @param index 孩子索引
     *              <p>
     *              描述：点击删除
     */
    private void deleteChildItem(int i, int index) {
        // Builds the delete request for child entry index of row i. PurchaseID comes from the
        // first scan bean, so dayClearScanBeanArrayList must hold at least one entry, and both
        // indices must be valid or get throws before anything is sent.
        JSONObject object = new JSONObject();
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(i).getExplanDetile();
        try {
            object.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            object.put("AgentPKID", explanDetile.get(index).getPKID());
            object.put("SubPKID", dayClearDetailList.get(i).getPKID());
            object.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "DeleteStocksAgent", encrypt, new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                // The child entry is removed locally only in onResponse, after the delete request
                // has answered.
                explanDetile.remove(index);
                refreshRequest(-1);
                // The adapter is notified through runOnUiThread so it is only touched on the UI
                // thread.
                runOnUiThread(() -> scanAdapter.notifyDataSetChanged());
            }
        });
    }

    /**
     * @param i 描述：删除数据
     */
    private void groupDeleteAllOk(int i) {
        // Deletes row i as a whole. Unlike deleteChildItem, no single child entry is addressed, so
        // AgentPKID is sent as 0 and only SubPKID names the row.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", dayClearDetailList.get(i).getPKID());
            object.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "DeleteStocksDetail", encrypt, new StringCallback() {
            @Override
            public void onResponse(String s, int id) {
                // Here the callback parameter is named id, so i still refers to the row index
                // passed in.
                runOnUiThread(() -> CommonUtils.showToast(AddInventoryActivity.this, "删除成功"));
                // The row is dropped only after the server answers. alertDialog4 is dismissed
                // without a null check, so it must have been created before this delete runs.
                dayClearDetailList.remove(i);
                alertDialog4.dismiss();
                // When the last row is gone, the user is asked whether to start a new inventory
                // document; both answers end this activity.
                if (dayClearDetailList.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Built inside runOnUiThread because the popup's views must be
                            // inflated and shown on the UI thread.
                            View view2 = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                            popupWindow6 = new PopupWindow(view2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                            popupWindow6.setBackgroundDrawable(new ColorDrawable());
                            popupWindow6.setFocusable(true);
                            popupWindow6.setOutsideTouchable(true);
                            popupWindow6.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            TextView tipsTitle = view2.findViewById(R.id.tips_title);
                            tipsTitle.setText("创建盘点单");
                            TextView messageTips = view2.findViewById(R.id.message_tips);
                            messageTips.setText("是否新创建盘点单？");
                            final TextView orderListDetail = view2.findViewById(R.id.ok_submit_order);
                            orderListDetail.setText("是");
                            final TextView outAdd = view2.findViewById(R.id.cancel_order);
                            outAdd.setText("否");
                            outAdd.setOnClickListener(v -> {
                                popupWindow6.dismiss();
                                finish();
                            });
                            orderListDetail.setOnClickListener(v -> {
                                popupWindow6.dismiss();
                                // Starting a new document is gated by a menu right; without it the
                                // user only gets a toast and the activity still closes.
                                if (RequestDictionaries.getInstance().getMenuRight("41201")) {
                                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Advanced_Add");
                                    Intent intent = new Intent();
                                    //指定intent要启动的类
                                    intent.setClass(AddInventoryActivity.this, AddNewInventory.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(AddInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                    });
                }
                // Runs whether or not the list became empty.
                runOnUiThread(() -> scanAdapter.notifyDataSetChanged());
            }
        });
    }

    private String scanResult;

    /**
     * @param requestCode 请求码
     * @param resultCode  结果返回码
     * @param data        描述：条码预览界面返回信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. A cancel or any other code shows the same
        // failure toast as a result without data.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //PDA扫描返回的数据
            if (null != data) {
                // Kept in a field as well as passed on to pdaScanResult.
                scanResult = data.getStringExtra("result");
                pdaScanResult(scanResult);
            } else {
                Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }

    //判断当前用户是否是开启了防误扫描
    private void requestIsStrictMode() {
        // The value arrives asynchronously, with "0" given as the default. paraValue stays null
        // until the reply has come back.
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", bean -> paraValue = bean.getParaValue());
    }

    //PopWindow销毁
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any touch that reaches the activity closes the location popup. The field is nulled so
        // the next scanWarePopupWindow builds a new one.
        if (scanPopWindow != null && scanPopWindow.isShowing()) {
            scanPopWindow.dismiss();
            scanPopWindow = null;
        }
        return super.onTouchEvent(event);
    }

    private AddQrCodeBean.WareDetailBean addQrCodeBean;

    /**
     * 描述：货位单多货位选择PopwindowS
     */
    private void scanWarePopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        // 300 by 400 are only starting sizes; the width is replaced right away with wareContent's
        // width so the list lines up with that field.
        scanPopWindow = new PopupWindow(contentView, 300, 400, true);
        scanPopWindow.setWidth(wareContent.getWidth());
        scanPopWindow.setBackgroundDrawable(new BitmapDrawable());
        scanPopWindow.setFocusable(true);
        scanPopWindow.setOutsideTouchable(true);
        // Placed relative to the top of the window, not anchored to wareContent, so the offsets
        // have to follow the layout.
        scanPopWindow.showAtLocation(wareContent, Gravity.TOP, -30, 180);
        ListView lvOrderList = contentView.findViewById(R.id.lv_list);
        ScanWareAdapter scanWareAdapter = new ScanWareAdapter(wareDetailBeanArrayList, this);
        lvOrderList.setAdapter(scanWareAdapter);
        lvOrderList.setOnItemClickListener((parent, view, p, id) -> {
            // This text may be overwritten below when the scanned code carries its own location.
            wareContent.setText(wareDetailBeanArrayList.get(p).getWare());
            addQrCodeBean = new AddQrCodeBean.WareDetailBean();
            // addQrCodeBean holds the chosen location; the multi-location branch further down
            // depends on it being set.
            addQrCodeBean = wareDetailBeanArrayList.get(p);
            //popWindow消失
            scanPopWindow.dismiss();
            //自动匹配订单方法
            if (selectType == 1) {
                // Only the first scanned code in addQrCodeList takes part in matching.
                if (addQrCodeList.size() > 0) {
                    // The scanned code carries its own location. Its quantity and location replace
                    // what is on screen. Rows are then matched on part and location, and also on
                    // location property when isbWareProperty is set.
                    if (addQrCodeList.get(0).isbWare()) {
                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                        wareContent.setText(addQrCodeList.get(0).getWare());
                        if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                            //判定是不是所有订单都不匹配
                            boolean flag1 = true;
                            // Every row's Xuanzetype is cleared. The first matching row is saved
                            // with saveOk and the loop stops. flag1 turns false only when the last
                            // row is checked without a match, and then newAddList adds a new row.
                            // Example: with 3 rows and a match at row 1, saveOk(1) runs and
                            // newAddList does not.
                            for (int i = 0; i < dayClearDetailList.size(); i++) {
                                //每次都设置SetXuanzetype为flse
                                dayClearDetailList.get(i).setXuanzetype(false);
                                scanAdapter.notifyDataSetChanged();
                                //判定是不是有货位属性
                                if (addQrCodeList.get(0).isbWareProperty()) {
                                    //筛选符合条件的并保存
                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                        dayClearDetailList.get(i).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        saveOk(i);
                                        break;
                                    } else {
                                        closeDialog();
                                        scanType = true;
                                        dayClearDetailList.get(i).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        if (i == dayClearDetailList.size() - 1) {
                                            flag1 = false;
                                        }
                                        continue;
                                    }
                                } else if (addQrCodeList.get(0).isbWareProperty()) {

                                } else if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())) {
                                    dayClearDetailList.get(i).setXuanzetype(false);
                                    scanAdapter.notifyDataSetChanged();
                                    saveOk(i);
                                    break;
                                } else {
                                    closeDialog();
                                    scanType = true;
                                    dayClearDetailList.get(i).setXuanzetype(false);
                                    scanAdapter.notifyDataSetChanged();
                                    if (i == dayClearDetailList.size() - 1) {
                                        flag1 = false;
                                    }
                                    continue;
                                }
                                if (i == dayClearDetailList.size() - 1) {
                                    flag1 = false;
                                }
                            }
                            if (!flag1) {
                                newAddList();
                            }
                        } else {
                            // With no rows loaded, the scan always becomes a new row.
                            newAddList();
                        }
                    } else {
                        // The code has no location of its own and there are no candidate
                        // locations. An empty ware or SWareProperty on the scanned code leaves
                        // that field out of the comparison, which gives the four match rules
                        // below.
                        if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 0) {
                            if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                //判定是不是所有订单都不匹配
                                boolean flag1 = true;
                                for (int i = 0; i < dayClearDetailList.size(); i++) {
                                    dayClearDetailList.get(i).setXuanzetype(false);
                                    scanAdapter.notifyDataSetChanged();
                                    //Ware不为空并且SWareProperty不为空
                                    if (!"".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (i == dayClearDetailList.size() - 1) {
                                                flag1 = false;
                                            }
                                            continue;
                                        }
                                    } else if ("".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (i == dayClearDetailList.size() - 1) {
                                                flag1 = false;
                                            }
                                            continue;
                                        }


                                    } else if ("".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        // Both fields are empty, so the part number alone decides.
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (i == dayClearDetailList.size() - 1) {
                                                flag1 = false;
                                            }
                                            continue;
                                        }
                                    } else if (!"".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (i == dayClearDetailList.size() - 1) {
                                                flag1 = false;
                                            }
                                            continue;
                                        }
                                    }

                                    //改变标记
                                    if (i == dayClearDetailList.size() - 1) {
                                        flag1 = false;
                                    }
                                }
                                if (!flag1) {
                                    newAddList();
                                }
                            } else {
                                newAddList();
                            }
                        } else if ((wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 0)) {
                            //判定是不是所有订单都不匹配
                            if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 1) {
                                // Exactly one candidate location: it is taken without asking. Its
                                // quantity goes to the editable scanNumber, not scanNumberTxt.
                                scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                wareContent.setText(wareDetailBeanArrayList.get(0).getWare());
                                addQrCodeBean = wareDetailBeanArrayList.get(0);
                                //将数据赋值给所有的单据
                                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                    boolean flag1 = true;
                                    // This loop has no break. Every matching row is saved, and a
                                    // single mismatching row is enough to set flag1 false and call
                                    // newAddList, even after a match.
                                    for (int i = 0; i < dayClearDetailList.size(); i++) {
                                        dayClearDetailList.get(i).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();

                                        // The candidate's getPDWareProperty is compared with the
                                        // row's SWareProperty.
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && wareDetailBeanArrayList.get(0).getWare().equals(dayClearDetailList.get(i).getWare()) && wareDetailBeanArrayList.get(0).getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            flag1 = false;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (!flag1) {
                                        newAddList();
                                    }
                                } else {
                                    newAddList();
                                }
                            } else if ((wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 1)) {
                                // Several candidate locations: the one picked in this popup must
                                // be set. Otherwise the user is asked to choose, the dialog is
                                // closed and scanType is reset to true.
                                if (addQrCodeBean != null) {
                                    //将数据赋值给所有的单据
                                    if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                        boolean flag1 = true;
                                        for (int i = 0; i < dayClearDetailList.size(); i++) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeBean.getWare().equals(dayClearDetailList.get(i).getWare()) && addQrCodeBean.getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                dayClearDetailList.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                saveOk(i);
                                                break;
                                            } else {
                                                closeDialog();
                                                scanType = true;
                                                dayClearDetailList.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (i == dayClearDetailList.size() - 1) {
                                                    flag1 = false;
                                                }
                                                continue;
                                            }
                                        }
                                        if (!flag1) {
                                            newAddList();
                                        }
                                    } else {
                                        newAddList();
                                    }
                                } else {
                                    Toast.makeText(this, "请选择货位", Toast.LENGTH_SHORT).show();
                                    closeDialog();
                                    scanType = true;
                                }

                            }
                        } else {
                            newAddList();
                        }
                    }
                } else {
                    // No scanned code is held, so there is nothing to match against.
                    Toast.makeText(this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                    closeDialog();
                    scanType = true;
                }
            }
        });
    }
    private PopupWindow scanPopWindow;

    /**
     * 描述：保存
     */
    private void saveOk(int j) {
        // Shorthand for saveOk with false as the second argument.
        saveOk(j, false);
    }

}
