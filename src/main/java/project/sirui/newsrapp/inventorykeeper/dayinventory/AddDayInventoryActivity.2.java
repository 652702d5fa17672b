package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for scanning parts into a day-clear inventory list. Scan results are matched against
 * existing rows by part number, ware and batch property, and added as new rows when none match.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {
    private LinearLayout rqHeadLinearLayout, rqSearchLinearLayout,title_first_show,title_second_show;
    private ExpandableListView expandableListView;
    private TextView orderTime, orderNumber, depot, submitOrCheck, shouldOutNumber, totalNumber, cjName,balanceContent;
    private TextView search, saleup,scanNumberTxt,firstWareText;
    private RelativeLayout wareCheck;
    private TextView saledown, recall, submit, scanCheck, startScan, sureButton,showWareNumber;
    private TextView textView, scanWareContent;
    private TextView addPart;
    private TextView tvBack;
    private LinearLayout wareListSize,scanWareLayout,partsWareLayout;
    private ImageView storageInSearch,head_background;
    private ClearEditText outInventoryContent,scanContent;
    private CheckBox scanSelect;
    private EditText scanNumber;
    private ImageButton refreshButton, addImageButton, editButton, deleteButton, inScanButton, printButton;
    private RelativeLayout moving_order_layout;
    private AppBarLayout appBarLayout;
    /**
     * Rows shown in the scan list. Scan results are matched against these.
     */
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();
    private DayInventoryScanAdapter scanAdapter;
    private LinearLayout orderchoose;
    private RadioButton scanPartsButton,scanWareButton;

    private List<WareBean> wareAddList = new ArrayList<>();

    private int checkType = 1;//1 数量固定为1    2  手动输入数量
    private SearchBean searchBean;
    /**
     * Replaced by each successful scan response. Only its first element is used.
     */
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private List<AddQrCodeBean.WareDetailBean> addQrWareList = new ArrayList<>();
    private AddQrCodeBean.WareDetailBean addCodeBean;
    /**
     * True when no scan request is pending. Every scan exit path sets it back to true.
     */
    private boolean scanType = true;
    private boolean isScan = false;

    private void findViewId() {
        rqHeadLinearLayout = findViewById(R.id.rqheadLinearLayout);//初始界面
        rqSearchLinearLayout = findViewById(R.id.rqsearchLinearLayout);//查询界面
        storageInSearch = findViewById(R.id.storageinsearch);//查询按钮（打开查询界面按钮）
        expandableListView = findViewById(R.id.rukusaomalist);//打开列表
        // Removes the default expand arrow from the groups.
        expandableListView.setGroupIndicator(null);
        addPart = findViewById(R.id.rqtianjiapeijian);
        editButton = findViewById(R.id.rqbianji);
        outInventoryContent = findViewById(R.id.yanshourukuneirong);
        search = findViewById(R.id.ysrkchazhao);
        deleteButton = findViewById(R.id.shanchu);
        addImageButton = findViewById(R.id.xinzeng);
        orderNumber = findViewById(R.id.rqtoudanhao);
        orderTime = findViewById(R.id.rqtoutime);
        submitOrCheck = findViewById(R.id.daistatus);
        balanceContent = findViewById(R.id.jiecunneirong);
        depot = findViewById(R.id.pandiancangku);
        refreshButton = findViewById(R.id.rqshauxin);
        recall = findViewById(R.id.rksmchehui);
        submit = findViewById(R.id.rksmtijiao);
        scanCheck = findViewById(R.id.rksmshenhe);
        startScan = findViewById(R.id.rukukaishisaoma);
        inScanButton = findViewById(R.id.rukusaoma);
        shouldOutNumber = findViewById(R.id.yingkuishui);
        totalNumber = findViewById(R.id.tiaoshu);
        tvBack = findViewById(R.id.cjback);
        printButton = findViewById(R.id.printbutton);
        appBarLayout = findViewById(R.id.abl_head);
        saledown = findViewById(R.id.saledown);
        saleup = findViewById(R.id.saleup);
        moving_order_layout = findViewById(R.id.moving_order_layout);

        title_first_show = findViewById(R.id.title_first_show);
        title_second_show = findViewById(R.id.title_second_show);
        cjName = findViewById(R.id.cjname);
        textView  = findViewById(R.id.bjrkmingxiquxiao);
        sureButton = findViewById(R.id.queding);
        scanSelect = findViewById(R.id.saomiaocheck);
        scanContent = findViewById(R.id.rumusaomiaoid);
        scanNumber = findViewById(R.id.saomiaoshuliang);
        scanNumberTxt = findViewById(R.id.saomiaoshuliangbunengshuru);
        head_background = findViewById(R.id.head_background);

        orderchoose = findViewById(R.id.orderchoose);
        wareListSize = findViewById(R.id.Warelistsize);
        wareCheck  =findViewById(R.id.smwarecheck);
        scanWareContent  =findViewById(R.id.smwareneirong);
        showWareNumber =findViewById(R.id.cgroundBtn);

        scanPartsButton = findViewById(R.id.scan_parts_button);
        scanWareButton  = findViewById(R.id.scan_ware_button);
        scanWareLayout = findViewById(R.id.scan_ware_layout);
        partsWareLayout = findViewById(R.id.ware_layout);
        // Initial mode is part scanning with the ware layout shown. The confirm button stays
        // hidden until openScanning.
        scanPartsButton.setChecked(true);
        partsWareLayout.setVisibility(View.VISIBLE);
        scanWareLayout.setVisibility(View.GONE);
        firstWareText = findViewById(R.id.ware_text);
        sureButton.setVisibility(View.GONE);
    }

    //关闭扫描界面
    private void closeScanning(){

        // Marks scanning as ended, then restores the toolbar buttons hidden by openScanning.
        isScan = false;

        inScanButton.setVisibility(View.GONE);//扫码按钮
        startScan.setVisibility(View.VISIBLE);//开始扫码字样
        Tools.makeWindowLight(AddDayInventoryActivity.this);
        title_first_show.setVisibility(View.VISIBLE);
        title_second_show.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.VISIBLE);
        addImageButton.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        orderchoose.setVisibility(View.VISIBLE);
        cjName.setText("日清盘点扫描");
        sureButton.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        head_background.setBackgroundResource(R.color.colorTheme);
        // 改变为新的高度
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(AddDayInventoryActivity.this, 124));
        head_background.setLayoutParams(para);
    }

    private void openScanning(){

        title_first_show.setVisibility(View.GONE);
        title_second_show.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);
        addImageButton.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);
        orderchoose.setVisibility(View.GONE);
        cjName.setText("日清盘点扫描中");
        sureButton.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        head_background.setBackground(getResources().getDrawable(R.drawable.my_top_background));
        // 改变为新的高度
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(AddDayInventoryActivity.this, 320));
        head_background.setLayoutParams(para);
        // Listeners are set again on each opening. Each call replaces the earlier listener, so
        // they do not pile up.
        wareCheck.setOnClickListener(view1 -> {
            // The ware picker opens only when the last scan returned ware details.
            if(addQrWareList.size()>0){
                scanWarePopWindow();
            }else{
                Toast.makeText(AddDayInventoryActivity.this, "没有货位可选！", Toast.LENGTH_LONG).show();
            }
        });
        // Camera permission is requested before the scanner opens. The result comes back under
        // request code 1.
        inScanButton.setOnClickListener(view -> CommonUtils.givePermission(AddDayInventoryActivity.this, o -> {
            startActivityForResult(new Intent(AddDayInventoryActivity.this, CaptureActivity.class),1);
        }, Manifest.permission.CAMERA));
        textView.setOnClickListener(view -> closeScanning());
        // Focus goes to the field the selected mode reads first: barcode for parts, ware for ware
        // scanning.
        if(scanPartsButton.isChecked()){
            scanContent.requestFocus();
        }else if(scanWareButton.isChecked()){
            firstWareText.requestFocus();
        }

        // The check box is set before its listener is attached below. On the first opening the
        // listener does not run, and checkType keeps its current value.
        scanSelect.setChecked(true);
        scanNumberTxt.setText("1");
        scanSelect.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkType = 1;
                scanNumberTxt.setVisibility(View.VISIBLE);
                scanNumber.setVisibility(View.GONE);
                scanNumberTxt.setText("1");
                // Changing quantity mode drops any pending scanned ware detail.
                addCodeBean = null;
            } else {
                scanNumberTxt.setVisibility(View.GONE);
                scanNumber.setVisibility(View.VISIBLE);
                checkType = 2;
                // Switching to manual entry starts the editable quantity from the value last shown
                // in fixed mode.
                scanNumber.setText(scanNumberTxt.getText().toString());
                addCodeBean = null;
            }
        });
        sureButton.setOnClickListener(view -> {
            // The keyboard is hidden before the scan request so the result dialogs stay in view.
            CommonUtils.hideInput(AddDayInventoryActivity.this);
            if (scanPartsButton.isChecked()) {
                //配件
                scanPart();
            } else if (scanWareButton.isChecked()) {
                //货位
                if (scanSelect.isChecked()) {
                    // Quantity is validated only when fixed quantity 1 is off.
                    scanWare(false, false);
                } else {
                    scanWare(false, true);
                }

            }

        });
    }

    //货位扫描
    private void scanWare(boolean isCamera, boolean isCheckNumber) {

        // Validation has already shown its message and reset state, so just leave.
        if (clickConfirmCondition(isCamera, isCheckNumber)) {
            return;
        }

        JSONObject jsonObject = getPartByCodeJson(isCamera);
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        // The request parameter is the AES-encrypted JSON body appended to the stored server
        // address.
        url += "GetPartInfoByBarCode?parameter=" + AesActivity.encrypt(jsonObject.toString());

        OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build().
                execute(new StringCallback() {
                    // Every path that ends a scan, including both error callbacks, sets scanType
                    // back to true.
                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        AudioUtils.getInstance().speakText("错误");
                        scanType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String msg, int id) {
                        // Decrypts the response on each check. A null decrypt or an empty JSON
                        // array counts as no data. Both the mistake dialog and the spoken prompt
                        // run, and the prompt depends on whether the scan came from the camera.
                        if("[]".equals(AesActivity.decrypt(msg))|| AesActivity.decrypt(msg) == null) {
                            mistakeDialog();
                            AudioUtils.getInstance().speakText(isCamera ? "错误" : "没有查到数据");
                            closeDialog();
                            scanType = true;

                        }else {
                            Gson gson = new Gson();
                            addQrCodeList = gson.fromJson(AesActivity.decrypt(msg), new TypeToken<List<AddQrCodeBean>>() {}.getType());
                            if (addQrCodeList != null) {
                                if (addQrCodeList.size() > 0) {
                                    if (wareAddList != null && wareAddList.size() > 0) {
                                        wareAddList.clear();
                                    }

                                    //扫描显示一个的情况
                                    AddQrCodeBean addQrCodeBean = addQrCodeList.get(0);
                                    if (scanSelect.isChecked()) {//数量1
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeBean.getNQty()));
                                    } else {//输入数量
                                        if (isCamera) {
                                            scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeBean.getNQty()));
                                            closeDialog();
                                            scanType = true;
                                            // In manual-quantity mode a camera scan only fills the
                                            // quantity field and stops here. The user must
                                            // confirm, which calls this again with isCamera false.
                                            return;//直接return出去，让用户确认
                                        }
                                    }
                                    //匹配列表传入的数据
                                    if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                        if (addQrCodeBean.isbWare()) {
                                            localMatch(isCamera);
                                        }
                                    } else {
                                        newAddList(isCamera);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //本地匹配扫描结果和列表内容，最后一条也不匹配时新增
    private void localMatch(boolean iseCamera) {
        boolean isVisible = true;
        for (int i = 0; i < dayClearDetailBeans.size(); i++){
            dayClearDetailBeans.get(i).setXuanzetype(false);
            scanAdapter.notifyDataSetChanged();

            // When the result carries a batch property, a row matches only if part number, ware
            // and batch property all agree. Otherwise part number and ware are enough. Only the
            // first scan result is compared.
            if (addQrCodeList.get(0).isbWareProperty()) {//先批次，后匹配配件号，货位，批次
                if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()&&
                        addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())&&
                        addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                    submitSaveOk(i, iseCamera);
                    isVisible = true;
                    break;
                }else{
                    closeDialog();
                    scanType = true;
                    // isVisible turns false only when the last row fails to match; an earlier
                    // mismatch leaves it true, and a match breaks out with it true. So a new row
                    // is added only after every row has been tried without a match.
                    isVisible = (i != dayClearDetailBeans.size() - 1);
                }
            }else if(!addQrCodeList.get(0).isbWareProperty()) {
                if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()&&
                        addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())) {
                    submitSaveOk(i, iseCamera);
                    isVisible = true;
                    break;
                }else{
                    closeDialog();
                    scanType = true;
                    isVisible = (i != dayClearDetailBeans.size() - 1);
                }
            }

        }

        if (!isVisible){
            newAddList(iseCamera);
        }
    }


    //sign为true时条码原样提交，否则未带":"的条码拼上货位
    private JSONObject getPartByCodeJson(boolean sign) {
        JSONObject getPartByCode = new JSONObject();
        try {
            if (sign) {
                //照相模式
                getPartByCode.put("BarCode", scanContent.getText().toString());
            } else {
                //手输模式
                if (scanContent.getText().toString().contains(":")) {
                    getPartByCode.put("BarCode", scanContent.getText().toString());
                } else {
                    // A hand-typed code without ':' is wrapped with the current ware. For example,
                    // code A1 and ware W3 give "配件条码:A1\r\n货位:W3". Input that already contains ':'
                    // is sent as typed.
                    getPartByCode.put("BarCode", "配件条码:" + scanContent.getText().toString() + "\r\n货位:" + firstWareText.getText().toString());
                }
            }
            // The depot from the search result takes precedence over the depot shown on screen.
            if (searchBean != null) {
                getPartByCode.put("Depot", searchBean.getCangku());
            } else {
                getPartByCode.put("Depot", depot.getText().toString());
            }
            getPartByCode.put("IODate", balanceContent.getText().toString());
            getPartByCode.put("bWare", true);
            getPartByCode.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            getPartByCode.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            getPartByCode.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            getPartByCode.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            getPartByCode.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getPartByCode;
    }

    //点击确认的条件判断
    private boolean clickConfirmCondition(boolean sign, boolean iseChecked) {
        if ("".equals(firstWareText.getText().toString())) {
            Toast.makeText(AddDayInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
            AudioUtils.getInstance().speakText("货位不能为空，请输入");
            closeDialog();
            scanType = true;
            return true;
        } else if ("".equals(scanContent.getText().toString())) {
            AudioUtils.getInstance().speakText("条码不能为空，请输入");
            Toast.makeText(AddDayInventoryActivity.this, "条码不能为空，请输入！", Toast.LENGTH_SHORT).show();
            closeDialog();
            scanType = true;
            return true;
        } else if (iseChecked && !sign && !scanSelect.isChecked() && "".equals(scanNumber.getText().toString())) {
            AudioUtils.getInstance().speakText("数量不能为空，请输入");
            Toast.makeText(AddDayInventoryActivity.this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
            closeDialog();
            scanType = true;
            return true;
        }
        return false;
    }

}
