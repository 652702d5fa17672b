package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 日清盘点单据扫描
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {

    private Context mContext;
    private BroadcastReceiver mReceiver;
    private TextView cjName;
    private LinearLayout wareListSize;
    private TextView showWareNumber;
    private ClearEditText scanContent;
    private EditText scanNumber;
    private TextView scanNumberTxt;
    private TextView scanWareContent;
    private DayInventoryScanAdapter scanAdapter;
    private TextView depot;
    private TextView balanceContent;
    private TextView dialogSubmit;

    /**
     * These are the document's detail rows shown by scanAdapter. Every scan result is matched
     * against them.
     */
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();
    private List<WareBean> wareAddList = new ArrayList<>();
    private SearchBean searchBean;
    private CheckBox scanSelect;
    /**
     * 1 or 2; it selects which field receives the server quantity.
     */
    private int checkType = 1;
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>(); //二维码扫描
    private List<AddQrCodeBean.WareDetailBean> addQrWareList = new ArrayList<>();
    /**
     * Set asynchronously by requestIsStrictMode; it is null until that request returns.
     */
    private String paraValue;
    /**
     * Set back to true whenever a scan finishes or fails, so the next scan can proceed.
     */
    private boolean scanType = true; //避免按钮多点点击
    private boolean isLastOneItem = false;  //是否删除最后一条明细数据
    /**
     * This is the location chosen for a part with several locations. It is kept across scans, not
     * cleared per scan.
     */
    private AddQrCodeBean.WareDetailBean addCodeBean;
    private AlertDialog checkDialog; // 删除确认对话框

    //调用扫描接口获取配件信息
    private void scanPart() {
        // Only an exactly empty string is rejected; whitespace is sent as a barcode.
        if ("".equals(scanContent.getText().toString())) {
            AudioUtils.getInstance().speakText("条码不能为空，请输入");
            Toast.makeText(this, "条码不能为空，请输入！", Toast.LENGTH_SHORT).show();
            return;
        }
        // When scanSelect is checked, the quantity may be left empty.
        if (!scanSelect.isChecked()) {
            if ("".equals(scanNumber.getText().toString())) {
                AudioUtils.getInstance().speakText("数量不能为空，请输入");
                Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Location entries from the previous scan are cleared before the request, so the location
        // count and its panel do not carry over.
        if (addQrWareList != null && addQrWareList.size() > 0) {
            addQrWareList.clear();
            showWareNumber.setVisibility(View.GONE);
            showWareNumber.setText("");
            wareListSize.setVisibility(View.GONE);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("BarCode", scanContent.getText().toString());
            // A depot from searchBean takes precedence over the one shown on screen.
            if (searchBean != null) {
                object.put("Depot", searchBean.getCangku());
            } else {
                object.put("Depot", depot.getText().toString());
            }
            // The inventory date is taken from the text on screen as shown.
            object.put("IODate", balanceContent.getText().toString());
            object.put("bWare", true);
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole request JSON is encrypted and sent as the single parameter value.
        String encrypt = AesActivity.encrypt(object.toString());
        // The stored base address is joined directly to the method name, so it must end with a
        // path separator.
        String qrUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String url = qrUrl + "GetPartInfoByBarCode?parameter=" + encrypt;

        OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String s) {
                        // Both error overloads re-arm scanType. Without this, one failed request
                        // would block every further scan.
                        super.onError(call, e, id, s);
                        AudioUtils.getInstance().speakText("错误");
                        scanType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        // A decrypted "[]" means the server found nothing for this barcode. That
                        // case, like a null result, goes to the error dialog below.
                        if (!"[]".equals(AesActivity.decrypt(s)) && AesActivity.decrypt(s) != null) {
                            List<AddQrCodeBean> addQrCodeBeans = new Gson().fromJson(AesActivity.decrypt(s), new TypeToken<List<AddQrCodeBean>>() {
                            }.getType());
                            addQrCodeList = addQrCodeBeans;
                            if (addQrCodeList != null && addQrCodeList.size() > 0) {
                                if (addQrWareList != null) {
                                    addQrWareList.clear();
                                    // Only the first result's location entries are used; the
                                    // others are ignored.
                                    addQrWareList.addAll(addQrCodeList.get(0).getWareDetail());
                                }
                                // Rows collected for the previous scan are dropped before this one
                                // is handled.
                                if (wareAddList != null && wareAddList.size() > 0) {
                                    wareAddList.clear();
                                }
                                // bWareProperty配置文件
                                // bWare单据配置文件
                                //wareDetail货位
                                if (addQrCodeList.size() > 0) {
                                    if (addQrCodeList.get(0).isbWare()) {
                                        // bWare results show the server quantity and location
                                        // before any matching.
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        scanWareContent.setText(addQrCodeList.get(0).getWare());
                                        if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                            boolean addDataIsHas = true;
                                            for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                                                // Every row's selection flag is cleared as the loop
                                                // passes it, so no row stays highlighted from an
                                                // earlier scan.
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                // When bWareProperty is set, the property must match
                                                // too; otherwise part number and location are
                                                // enough.
                                                if (addQrCodeList.get(0).isbWareProperty()) {
                                                    //存在条码,存在配件,存在货位,存在属性
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                        scanWareContent.setText(addQrCodeList.get(0).getWare());
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        // A match with an existing row saves against that
                                                        // row index, and the return skips newAddList, so a
                                                        // scan that matches never adds a duplicate row.
                                                        submitSaveOk(i);
                                                        return;
                                                    } else {
                                                        // The dialog is closed and scanType re-armed on
                                                        // every mismatch, so the screen is unlocked even
                                                        // when no later row matches.
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        // A mismatch only counts as "not found" on the last
                                                        // row; any earlier match has already returned, so
                                                        // reaching here means no row matched.
                                                        if (i == dayClearDetailBeans.size() - 1) {
                                                            addDataIsHas = false;
                                                        }
                                                    }
                                                } else if (!addQrCodeList.get(0).isbWareProperty()) {
                                                    //存在条码,存在配件,存在货位
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())) {
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        submitSaveOk(i);
                                                        return;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailBeans.size() - 1) {
                                                            addDataIsHas = false;
                                                        }
                                                    }
                                                }
                                            }
                                            if (!addDataIsHas) {
                                                newAddList();
                                            }
                                        } else {
                                            newAddList();
                                        }
                                    } else {
                                        //bware=false
                                        if (addQrWareList != null && addQrWareList.size() == 0) {
                                            if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                                boolean addDataIsHas = true;
                                                for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    // The empty or non-empty state of location and
                                                    // property decides which fields must agree. For
                                                    // example, an empty location with a property
                                                    // compares only part number and property.
                                                    if (!"".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {  //存在条码,存在配件,存在货位,存在属性
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailBeans.size() - 1) {
                                                                addDataIsHas = false;
                                                            }
                                                        }
                                                    }  //存在配件,无货位,存在属性
                                                    else if ("".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailBeans.size() - 1) {
                                                                addDataIsHas = false;
                                                            }
                                                        }
                                                    }  //存在配件,无货位,无属性
                                                    else if ("".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailBeans.size() - 1) {
                                                                addDataIsHas = false;
                                                            }
                                                        }
                                                    }  //存在配件,存在货位,无属性
                                                    else if (!addQrCodeList.get(0).getWare().equals("") && addQrCodeList.get(0).getSWareProperty().equals("")) {
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailBeans.size() - 1) {
                                                                addDataIsHas = false;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (!addDataIsHas) {
                                                    newAddList();
                                                }
                                            } else {
                                                newAddList();
                                            }
                                        } else if (addQrWareList != null && addQrWareList.size() > 0) {
                                            // With a single location the choice is implicit. It is
                                            // stored in addCodeBean, so a later scan of a part
                                            // with several locations can reuse it without asking.
                                            if (addQrWareList != null && addQrWareList.size() == 1) {
                                                scanWareContent.setText(addQrWareList.get(0).getWare());
                                                addCodeBean = addQrWareList.get(0);
                                                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                                    boolean addDataIsHas = true;
                                                    for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        // On this path the property is compared against the
                                                        // location entry's PDWareProperty, not the part's
                                                        // SWareProperty.
                                                        if ((addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()) && addQrWareList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()) && addQrWareList.get(0).getPDWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            addDataIsHas = false;
                                                        }
                                                    }
                                                    if (!addDataIsHas) {
                                                        newAddList();
                                                    }
                                                } else {
                                                    newAddList();
                                                }
                                            } else if (addQrWareList != null && addQrWareList.size() > 1) {
                                                // A part with several locations needs a chosen
                                                // location. addCodeBean holds the last one set and
                                                // is kept across scans, so a later scan matches
                                                // against that location.
                                                if (addCodeBean != null) {
                                                    if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                                        boolean addDataIsHas = true;
                                                        for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if ((addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()) && addCodeBean.getWare().equals(dayClearDetailBeans.get(i).getWare()) && addCodeBean.getPDWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                                scanAdapter.notifyDataSetChanged();
                                                                submitSaveOk(i);
                                                                return;
                                                            } else {
                                                                closeDialog();
                                                                scanType = true;
                                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                                scanAdapter.notifyDataSetChanged();
                                                                if (i == dayClearDetailBeans.size() - 1) {
                                                                    addDataIsHas = false;
                                                                }
                                                            }
                                                        }
                                                        if (!addDataIsHas) {
                                                            newAddList();
                                                        }
                                                    } else {
                                                        newAddList();
                                                    }
                                                } else {
                                                    // Without a chosen location nothing is saved. The
                                                    // number of locations is shown and the user must
                                                    // pick one before scanning again.
                                                    wareListSize.setVisibility(View.VISIBLE);
                                                    showWareNumber.setVisibility(View.VISIBLE);
                                                    showWareNumber.setText(CommonUtils.keepTwoDecimal2(addQrWareList.size()));
                                                    // checkType decides where the server quantity goes:
                                                    // 1 fills the read-only text, 2 prefills the
                                                    // editable quantity field.
                                                    if (checkType == 1) {
                                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                    } else if (checkType == 2) {
                                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                    }
                                                    Toast.makeText(AddDayInventoryActivity.this, "请先选择货位", Toast.LENGTH_SHORT).show();
                                                    closeDialog();
                                                    scanType = true;
                                                }
                                            }
                                        } else {
                                            newAddList();
                                        }
                                    }
                                } else {
                                    Toast.makeText(AddDayInventoryActivity.this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                                    closeDialog();
                                    scanType = true;
                                }
                            } else {
                                // Reached when the result is "[]" or decrypts to null. The dialog
                                // and spoken message tell the user, and scanning is re-armed.
                                mistakeDialog();
                                AudioUtils.getInstance().speakText("没有查到数据");
                                closeDialog();
                                scanType = true;
                            }
                        }
                    }
                });
    }

    //读取A025参数配置
    private void requestIsStrictMode() {
        // The value arrives asynchronously. paraValue stays null until the callback runs, and "0"
        // is passed as the default.
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", bean -> paraValue = bean.getParaValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver must already be registered with mContext; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        mContext.unregisterReceiver(mReceiver);
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
        if (warePropertyUtils != null) {
            warePropertyUtils.onDestroy();
        }
    }

    /**
     * 确认删除
     */
    private void deleteAll() {
        // The cancel button in the layout and the close icon both only dismiss the dialog.
        checkDialog = new AlertDialog.Builder(AddDayInventoryActivity.this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> checkDialog.dismiss()).create();
        ImageView dialogCancel = (ImageView) checkDialog.getView(R.id.cancel_image_view);
        dialogCancel.setOnClickListener(view -> checkDialog.dismiss());
        dialogSubmit = (TextView) checkDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            // false marks this as a delete of the whole document rather than of the last detail
            // row.
            isLastOneItem = false;
            deleteAllOk();
            // The confirm button is disabled after the first tap so a second tap cannot send
            // another delete.
            dialogSubmit.setClickable(false);
            // Tap actions
            MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Delete");
        });
        TextView titlename = (TextView) checkDialog.getView(R.id.titlename);
        titlename.setText("删除确认");
        TextView deteleneirong = (TextView) checkDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确认要删除此单据吗?");
        checkDialog.show();
    }

    /**
     * back 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (keyCode == 4) {  //表示按返回键
            // The title text doubles as the scanning-state flag. While it reads as scanning, back
            // only stops scanning instead of closing the screen.
            if ("日清盘点扫描中".equals(cjName.getText().toString())) {
                closeScanning();
            } else {
                finish();
            }
            // super is skipped for back, so the default back tracking does not also run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
