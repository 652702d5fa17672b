package project.sirui.newsrapp.inventorykeeper.inventory;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AddInventoryActivity extends BaseActivity
        implements InventoryScanAdapter.Callback {

    private LinearLayout rqHeadLinearLayout, rqSearchLinearLayout;
    private ImageView storageInSearch, head_background;
    private myExpandableListView expandableListView;
    private TextView responsiblePeople, search, recall, submit, scanAudit, beginScan;
    private TextView shouldDeficient, rowNumber, time, depot, textView;
    private ClearEditText searchContent;
    private TextView submitOrCheckStatus;
    private SearchBean searchBean;
    //换班盘点明细
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private TextView order, back, cjName, sureButton;
    private ImageButton editButton, deleteButton, printButton, addButton,
            refreshButton, scanButton;
    private InventoryScanAdapter scanAdapter;
    private CheckBox scanCheckBox;
    private EditText scanNumber;
    private TextView scanNumberTxt, saledown, saleup;
    private AppBarLayout appBarLayout;
    private RelativeLayout moving_order_layout;
    private LinearLayout title_first_show, title_second_show, orderchoose;
    private LinearLayout wareListSize;
    private RelativeLayout wareCheck;
    private TextView wareScanNumber;
    private TextView wareContent;
    //是否单件扫描  1=单件扫描 2=多件扫描
    private int selectType = 1;
    private ClearEditText scanContent;
    //扫描后返回的新零件对象
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    //手动新增零件时的临时货位数据
    private AddQrCodeBean.WareDetailBean addQrCodeBean;
    //全局货位信息
    private List<AddQrCodeBean.WareDetailBean> wareDetailBeanArrayList = new ArrayList<>();
    //要保存的更新货位数据集
    private List<WareBean> wareAddList = new ArrayList<>();
    //货位radiobutton选择
    private RadioButton scanPartsButton, scanWareButton;
    private LinearLayout partsWareLayout, scanWareLayout;
    private TextView firstWareText;

    //扫描
    private boolean scanType = true;

    private void findViewId() {
        rqHeadLinearLayout = findViewById(R.id.rqheadLinearLayout);
        rqSearchLinearLayout = findViewById(R.id.rqsearchLinearLayout);
        storageInSearch = findViewById(R.id.storageinsearch);
        expandableListView = findViewById(R.id.rukusaomalist);
        expandableListView.setGroupIndicator(null);
        responsiblePeople = findViewById(R.id.rqtianjiapeijian);
        searchContent = findViewById(R.id.yanshourukuneirong);
        search = findViewById(R.id.ysrkchazhao);
        deleteButton = findViewById(R.id.shanchu);
        addButton = findViewById(R.id.xinzeng);
        order = findViewById(R.id.rqtoudanhao);
        submitOrCheckStatus = findViewById(R.id.daistatus);
        time = findViewById(R.id.rqtoutime);
        depot = findViewById(R.id.pandiancangku);
        editButton = findViewById(R.id.rqbianji);
        refreshButton = findViewById(R.id.rqshauxin);
        recall = findViewById(R.id.rksmchehui);
        submit = findViewById(R.id.rksmtijiao);
        scanAudit = findViewById(R.id.rksmshenhe);
        beginScan = findViewById(R.id.rukukaishisaoma);
        scanButton = findViewById(R.id.rukusaoma);
        shouldDeficient = findViewById(R.id.yingkuishui);
        rowNumber = findViewById(R.id.tiaoshu);
        back = findViewById(R.id.cjback);
        printButton = findViewById(R.id.printbutton);
        appBarLayout = findViewById(R.id.abl_head);
        saledown = findViewById(R.id.saledown);
        saleup = findViewById(R.id.saleup);
        moving_order_layout = findViewById(R.id.moving_order_layout);
        title_first_show = findViewById(R.id.title_first_show);
        title_second_show = findViewById(R.id.title_second_show);
        cjName = findViewById(R.id.cjname);
        textView = findViewById(R.id.bjrkmingxiquxiao);
        sureButton = findViewById(R.id.queding);
        scanCheckBox = findViewById(R.id.saomiaocheck);
        scanContent = findViewById(R.id.rumusaomiaoid);
        scanNumber = findViewById(R.id.saomiaoshuliang);
        scanNumberTxt = findViewById(R.id.saomiaoshuliangbunengshuru);
        head_background = findViewById(R.id.head_background);
        orderchoose = findViewById(R.id.orderchoose);
        wareListSize = findViewById(R.id.Warelistsize);
        wareCheck = findViewById(R.id.smwarecheck);
        wareContent = findViewById(R.id.smwareneirong);
        wareScanNumber = findViewById(R.id.cgroundBtn);
        //货位
        scanPartsButton = findViewById(R.id.scan_parts_button);
        scanWareButton = findViewById(R.id.scan_ware_button);
        scanWareLayout = findViewById(R.id.scan_ware_layout);
        partsWareLayout = findViewById(R.id.ware_layout);
        // The activity starts in parts mode, with the parts ware layout visible and the ware scan
        // layout hidden.
        scanPartsButton.setChecked(true);
        partsWareLayout.setVisibility(View.VISIBLE);
        scanWareLayout.setVisibility(View.GONE);
        firstWareText = findViewById(R.id.ware_text);
    }

    //开始扫描
    private void openScanning() {
        scanButton.setOnClickListener(v -> {
            // The camera permission must be granted before CaptureActivity opens. Its result
            // arrives under request code 1.
            CommonUtils.givePermission(this,
                    aBoolean -> startActivityForResult(new Intent(AddInventoryActivity.this, CaptureActivity.class), 1),
                    Manifest.permission.CAMERA);
        });
        //切换到扫描界面
        title_first_show.setVisibility(View.GONE);
        title_second_show.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        orderchoose.setVisibility(View.GONE);
        sureButton.setVisibility(View.VISIBLE);
        cjName.setText("盘点扫描中");
        textView.setVisibility(View.VISIBLE);
        head_background.setBackground(getResources().getDrawable(R.drawable.my_top_background));
        // The header is enlarged to 320dp while the scan view is shown.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(this, 320));
        head_background.setLayoutParams(layoutParams);
        wareCheck.setOnClickListener(v -> {
            // The ware picker opens only when ware data has been loaded. Otherwise the user gets a
            // toast.
            if (wareDetailBeanArrayList.size() > 0) {
                scanWarePopupWindow();
            } else {
                Toast.makeText(AddInventoryActivity.this, "没有货位可选！", Toast.LENGTH_LONG).show();
            }
        });
        //获取焦点
        if (scanPartsButton.isChecked()) {
            scanContent.requestFocus();
        } else if (scanWareButton.isChecked()) {
            firstWareText.requestFocus();
        }
        //复选框
        scanCheckBox.setChecked(true);
        scanNumberTxt.setText("1");
        // Switching between single-piece and multi-piece mode clears the pending manual ware in
        // addQrCodeBean.
        scanCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectType = 1;
                scanNumberTxt.setVisibility(View.VISIBLE);
                scanNumber.setVisibility(View.GONE);
                scanNumberTxt.setText("1");
                addQrCodeBean = null;
                return;
            }
            scanNumberTxt.setVisibility(View.GONE);
            scanNumber.setVisibility(View.VISIBLE);
            // Moving to multi-piece mode carries the current count over into the editable field as
            // its starting value.
            scanNumber.setText(scanNumberTxt.getText().toString());
            selectType = 2;
            addQrCodeBean = null;
        });
        //确定
        sureButton.setOnClickListener(v -> {
            CommonUtils.hideInput(AddInventoryActivity.this);
            // Confirm always queries with isScan false. Parts mode goes to scanPart instead of the
            // barcode request.
            if (scanPartsButton.isChecked()) {
                scanPart();
            } else if (scanWareButton.isChecked()) {
                // The checkbox is passed in inverted as isScanSelect, so the quantity check in
                // clickConfirmCondition applies only when the checkbox is unchecked.
                if (scanCheckBox.isChecked()) {
                    scanWare(false, false);
                } else {
                    scanWare(false, true);
                }
            }
        });
        textView.setOnClickListener(v -> closeScanning());
    }

    //扫描查询零件信息
    private void scanWare(boolean isScan, boolean isScanSelect) {
        if (clickConfirmCondition(isScan, isScanSelect)) return;
        // The server address comes from the stored "IPadress" setting. The query JSON is encrypted
        // into the single parameter.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") +
                "GetPartInfoByBarCode?parameter=" + AesActivity.encrypt(getPartByCodeJson(isScan).toString());
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int statusCode, String response) {
                super.onError(call, e, statusCode, response);
                // Both error paths set scanType back to true, so the flag is restored however the
                // request ends.
                scanType = true;
                AudioUtils.getInstance().speakText("错误");
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                super.onError(call, e, statusCode);
                scanType = true;
            }

            @Override
            public void onResponse(String response, int i) {
                // A decrypted "[]" or null means the code was not found. Any other text is parsed
                // as a list of AddQrCodeBean.
                if (!"[]".equals(AesActivity.decrypt(response))
                        && AesActivity.decrypt(response) != null) {
                    addQrCodeList = new Gson().fromJson(AesActivity.decrypt(response),
                            new TypeToken<List<AddQrCodeBean>>() {
                            }.getType()); //当扫描数据存在时，更新数量或者添加新增零件
                    if (addQrCodeList == null || addQrCodeList.size() <= 0) return;
                    // Ware data collected for an earlier scan is dropped before this result is
                    // handled.
                    if (wareAddList != null && wareAddList.size() > 0) {
                        wareAddList.clear();
                    }
                    // Only the first returned part is used, both here and in localMatch.
                    AddQrCodeBean qrCodeData = addQrCodeList.get(0);
                    //有没有勾选单件扫描的复选框，修改扫描数量的值
                    if (scanCheckBox.isChecked()) {
                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(qrCodeData.getNQty()));
                    } else if (isScan) {
                        scanNumber.setText(CommonUtils.keepTwoDecimal2(qrCodeData.getNQty()));
                        closeDialog();
                        scanType = true;
                        return;
                    }
                    //盘点明细有数据时走本地匹配，否则走新零件方法
                    if (dayClearDetailList == null || dayClearDetailList.size() <= 0) {
                        newAddList(isScan);
                        return;
                    }
                    // When bWare is false, nothing more is done with this response.
                    if (qrCodeData.isbWare()) {
                        localMatch(isScan);
                    }
                } else {
                    mistakeDialog();
                    AudioUtils.getInstance().speakText(isScan ? "错误" : "没有查到数据");
                    closeDialog();
                    scanType = true;
                }
            }
        });
    }

    //本地判断是否存在
    private void localMatch(boolean isScan) {
        // b stays true while rows are checked and only turns false when the last row has been
        // compared without a match. A match breaks out with b still true, so newAddList runs only
        // when no row in dayClearDetailList matches the scanned part.
        boolean b = true;
        for (int i = 0; i < dayClearDetailList.size(); i++) {
            // Only rows visited before the matching one get their selection flag cleared. Rows
            // after a match keep whatever flag they had.
            dayClearDetailList.get(i).setXuanzetype(false);
            scanAdapter.notifyDataSetChanged();
            // When the scanned part has a ware property, a row must match on part number, ware and
            // SWareProperty. Otherwise part number and ware are enough.
            if (addQrCodeList.get(0).isbWareProperty()) {
                if (addQrCodeList.get(0).getPartInno() ==
                        dayClearDetailList.get(i).getPartinno() &&
                        addQrCodeList.get(0).getWare().equals(
                                dayClearDetailList.get(i).getWare()) &&
                        addQrCodeList.get(0).getSWareProperty().equals(
                                dayClearDetailList.get(i).getSWareProperty())) {
                    saveOk(i, isScan);
                    break;
                }
                // Every row that does not match closes the dialog and sets scanType back to true.
                // This happens once per row, not once per search.
                closeDialog();
                scanType = true;
                b = i != dayClearDetailList.size() - 1;
            } else if (!addQrCodeList.get(0).isbWareProperty()) {
                if (addQrCodeList.get(0).getPartInno() ==
                        dayClearDetailList.get(i).getPartinno() &&
                        addQrCodeList.get(0).getWare().equals(
                                dayClearDetailList.get(i).getWare())) {
                    saveOk(i, isScan);
                    break;
                }
                closeDialog();
                scanType = true;
                b = i != dayClearDetailList.size() - 1;
            }
        }
        //遍历完仍未匹配时按新零件处理
        if (!b) {
            newAddList(isScan);
        }
    }

    //点击确定、手动新增的判断条件
    private boolean clickConfirmCondition(boolean isScan, boolean isScanSelect) {
        // Returning true tells the caller to abort. Every rejection closes the dialog and sets
        // scanType back to true, the same as a finished request.
        if ("".equals(firstWareText.getText().toString())) {
            Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
            AudioUtils.getInstance().speakText("货位不能为空，请输入");
            closeDialog();
            scanType = true;
            return true;
        }
        if ("".equals(scanContent.getText().toString())) {
            AudioUtils.getInstance().speakText("条码不能为空，请输入");
            Toast.makeText(AddInventoryActivity.this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
            closeDialog();
            scanType = true;
            return true;
        }
        //只有当手动输入需要判断
        if (isScanSelect && !isScan && !scanCheckBox.isChecked() && "".equals(scanNumber.getText().toString())) {
            AudioUtils.getInstance().speakText("数量不能为空，请输入");
            Toast.makeText(AddInventoryActivity.this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
            closeDialog();
            scanType = true;
            return true;
        }
        return false;
    }


    //按条码查询零件的请求参数
    private JSONObject getPartByCodeJson(boolean isScan) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A camera scan sends the scanned text as it is, without adding the ware.
            if (isScan) {
                jsonObject.put("BarCode", scanContent.getText().toString());
            } else {
                //条码不含货位时，把货位拼入条码字段
                if (scanContent.getText().toString().contains(":")) {
                    jsonObject.put("BarCode", scanContent.getText().toString());
                } else {
                    jsonObject.put("BarCode", ("配件条码:" + scanContent.getText().toString()
                            + "\r\n货位:" + firstWareText.getText().toString()));
                }
            }
            //按盘点仓库查询
            if (searchBean != null) {
                jsonObject.put("Depot", searchBean.getCangku());
            } else {
                jsonObject.put("Depot", depot.getText().toString());
            }
            jsonObject.put("bWare", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
