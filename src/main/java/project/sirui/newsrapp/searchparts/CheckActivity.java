/*
 * Parts-lookup screen. The user fills search fields by typing, by picking from pop-up lists and
 * sub-screens, or by scanning with the camera or a PDA scanner. A search sends those fields to one
 * of several server endpoints, chosen from string extras on the launching Intent. Scan text goes
 * through requestSiteOrNot, which either asks the server about the barcode (PDA path) or parses it
 * locally, then fills the fields and calls searchParts. searchParts checks that some field is
 * filled, and searchResult picks the mode branch, builds an encrypted JSON query and, on success,
 * starts a result-list activity carrying the response and a PartsMoveStoreHouseBean snapshot of
 * the fields. The isFirstClick flag blocks a second search until a callback clears it, and the two
 * filter toggles live in SharedPreferences so every request builder reads the same values.
 */
package project.sirui.newsrapp.searchparts;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.TLBrandBean;
import project.sirui.newsrapp.home.bean.TLOriginBean;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.FactoryBeanUtils;
import project.sirui.newsrapp.home.db.TypeBeanUtils;
import project.sirui.newsrapp.home.db.bean.FactoryBean;
import project.sirui.newsrapp.home.db.bean.STypeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.PopAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseBean;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.LanguageConvent;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * The mode is never kept in a field. Each method re-reads the launching Intent and tests extras
 * such as "sale", "Purchase", "EditSale", "EditPurchase", "FirstPageFragment",
 * "MoveTheStoreHouse", "MovingActivity", "AddInventoryActivity" and "dayClearCheck" for a value
 * equal to their own key. Any change to how callers set these extras must be applied in every
 * method that reads them.
 */
public class CheckActivity extends BaseActivity {
    /**
     * Request codes for the three camera scans. onActivityResult maps them to the whichStr values
     * "barCode", "encoding" and "position", which choose the field that receives plain scan text.
     * They must stay distinct from the picker codes 86 to 88.
     */
    private final static int REQUEST_QR_CODE = 1; //二维码条形码
    private final static int REQUEST_ENCODING = 2; //编号
    private final static int REQUEST_POSITION = 3; //货位
    private AlertDialog alertDialog1;
    private AlertDialog alertDialog4;
    @BindView(R.id.qingkong)
    TextView clear;
    @BindView(R.id.chaxun)
    TextView search;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cjnamechaxun6)
    ImageButton nameSearch6;
    @BindView(R.id.cjpinpaichaxun3)
    ImageButton brand;
    @BindView(R.id.cjnamechaxun3)
    ImageButton name;
    @BindView(R.id.cjnamechaxun)
    ImageButton nameSearch;
    @BindView(R.id.cjchandineirong)
    EditText productPlace;
    @BindView(R.id.cjpinpaineirong)
    EditText brandContent;
    @BindView(R.id.cjguigeneirong)
    ClearEditText specificationContent;
    @BindView(R.id.et_unit_code)
    ClearEditText et_unit_code;
    //编号
    @BindView(R.id.cjbianmaneirong)
    ClearEditText codeContent;
    //名称
    @BindView(R.id.cjnameneirong)
    TextView nameContent;
    //条码
    private ClearEditText barcodecontent;
    @BindView(R.id.cjchexingneirong)
    ClearEditText carTypeContent;
    @BindView(R.id.cjcangkuneirong)
    TextView depot;
    @BindView(R.id.cjhuoweineirong)
    EditText ware;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    private FactoryBeanUtils partBeanUtils;
    @BindView(R.id.ll_picture_type)
    LinearLayout ll_picture_type;
    @BindView(R.id.ll_unit_code)
    LinearLayout ll_unit_code;
    @BindView(R.id.tv_picture_type)
    TextView tv_picture_type;
    @BindView(R.id.iv_position)
    ImageView iv_position;
    /**
     * Mirrors the "bVqtyZero" preference (default true) and the switch state. The switch listener
     * writes every change back at once, and onCreate and onResume reload it, so a change made on
     * another screen is picked up when this one returns.
     */
    private boolean bVqtyZero = true;
    private Context mContext;
    private IntentFilter mFilter;
    private BroadcastReceiver mReceiver;
    /**
     * Last values from the PDA broadcast. Only a state equal to "ok" leads to a lookup; any other
     * state leaves the fields untouched.
     */
    private String scanResult, scanStatus;
    /**
     * Request codes for the SearchActivity pickers. Their result extras "goodsAllocationData",
     * "brandData" and "partNameData" are written into the location, brand and part-name fields by
     * onActivityResult.
     */
    public static final int GOODS_ALLOCATION_CODE = 86;	//货位
    public static final int BRAND_CODE = 87;		//品牌
    public static final int PART_NAME = 88;		//配件名称
    /**
     * Rebuilt from temps on every bottomPopupWindow call. The pop-up's click handler reads names
     * back from it by position, so it must not change while a pop-up is open.
     */
    private List<CheckBean> checkBeanArrayList=new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Mirrors the "bPromote" preference (default false) and is kept in step with the beijing
     * checkbox through its change listener.
     */
    private boolean bPromote = false;
    @BindView(R.id.beijing)
    CheckBox beijing;
    @BindView(R.id.newaddparts)
    TextView newaddparts;
    private TextView dialogSubmit;
    private HashMap<String, String[]> map;
    /**
     * Depot name handed in by the caller. It only seeds the depot field in onCreate; later
     * searches read the field, not this value.
     */
    private String Deport = "";
    /**
     * Static, so the brand list loaded in onCreate is shared by every instance of this screen and
     * replaced each time one is created.
     */
    private static List<TLBrandBean> bradlist=new ArrayList<>();
    /**
     * Set false just before a scan writes the car-type or origin field, so that field's text
     * watcher skips one suggestion pop-up. The watcher sets it back to true on that pass, so the
     * next manual edit behaves normally.
     */
    private boolean showCarTypePopup = true;
    private boolean showProductPlacePopup = true;
    /**
     * Static origin list. The origin watcher and the factory button replace it with a fresh
     * CommonUtils.getOriginList result and then append rows from the local factory table.
     */
    private static List<TLOriginBean> originList=new ArrayList<>();
    //图片类型
    private String[] mPictureType = {"全部", "有图","无图"};
    /**
     * Index into mPictureType (0, 1 or 2). It is copied into the search bean and sent as
     * ImageIndex in every request body.
     */
    private int mPictureTypePosition = 0;
    /**
     * In-flight guard. searchResult goes on only while this is true and then sets it false. Each
     * network callback, and onResume, sets it back to true.
     */
    private boolean isFirstClick = true;
    /**
     * Items for bottomPopupWindow, filled by the depot and factory buttons. The car-type watcher
     * declares its own local list with the same name, so edits there do not touch this one.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Scratch list of factory names that the factory button deduplicates into temps.
     */
    private List<String> lists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chanjian_activity);
        ButterKnife.bind(this);
        // Replaces the static brand list that all instances share.
        bradlist= CommonUtils.getBrandList(this);
        // Bound by hand rather than through ButterKnife, so this lookup must come after
        // setContentView.
        barcodecontent = findViewById(R.id.barcodecontent);
        Intent intent = getIntent();
        String choose1 = intent.getStringExtra("FirstPageFragment");
        String choose2 = intent.getStringExtra("Purchase");
        String choose3 = intent.getStringExtra("sale");
        String choose4 = intent.getStringExtra("EditPurchase");
        String choose5 = intent.getStringExtra("MoveTheStoreHouse");
        String choose6 = intent.getStringExtra("MovingActivity");
        Deport = intent.getStringExtra("Deport");
        typeChoose();
        // The beijing checkbox, which drives bPromote, is hidden in the purchase, purchase-edit
        // and both move modes.
        if("Purchase".equals(choose2) || "EditPurchase".equals(choose4) ||
                "MoveTheStoreHouse".equals(choose5) ||
                "MovingActivity".equals(choose6)) {
            beijing.setVisibility(View.GONE);
        }
        // The unit-code row is shown only in home, purchase and sale modes. getCheckJsonObject
        // sends UnitCode for the same three modes and an empty value otherwise.
        if ("FirstPageFragment".equals(choose1) || "Purchase".equals(choose2) || "sale".equals(choose3)) {
            ll_unit_code.setVisibility(View.VISIBLE);
        } else {
            ll_unit_code.setVisibility(View.GONE);
        }
        depot.setText(Deport);
        mContext = this;
        //接收PDA扫描结果的广播
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        // Reads the scanned text and state from the broadcast extras. An accepted scan takes the
        // same "pda" path as a home-page scan passed in through the Intent.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    requestSiteOrNot(scanResult, "pda");
                }
            }
        };
        // Restore both toggles. On a first run getData's defaults apply, so the switch starts on
        // and the checkbox starts unchecked.
        bVqtyZero = (boolean) SharedPreferencesUtil.getData(this, "bVqtyZero", true);
        bPromote = (boolean) SharedPreferencesUtil.getData(this, "bPromote", false);
        if (bVqtyZero) {
            switchButton.openButton();
        } else {
            switchButton.closeButton();
        }
        if(bPromote){
            beijing.setChecked(true);
        }else{
            beijing.setChecked(false);
        }
        // Status 0 turns filtering off and any other status turns it on. The value is saved at
        // once, because the request builders read the preference rather than the switch.
        switchButton.setOnSwitchListener(() -> {
            if (switchButton.getCurrentStatus() == 0) {
                bVqtyZero = false;
            } else {
                bVqtyZero = true;
            }
            SharedPreferencesUtil.saveData(CheckActivity.this, "bVqtyZero", bVqtyZero);
        });
        beijing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bPromote = isChecked;
            SharedPreferencesUtil.saveData(CheckActivity.this, "bPromote", bPromote);
        });
        // Each text field runs the same searchParts on the keyboard search action. Returning false
        // leaves the default IME handling in place.
        codeContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                searchParts();
            }
            return false;
        });
        barcodecontent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                searchParts();
            }
            return false;
        });
        nameContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                searchParts();
            }
            return false;
        });
        carTypeContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                searchParts();
            }
            return false;
        });
        specificationContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                searchParts();
            }
            return false;
        });
        et_unit_code.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                searchParts();
            }
            return false;
        });
        brandContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否是搜索键
                searchParts();
            }
            return false;
        });

        // Suggests car series from the local type table while the user types. preStr and setStr
        // let it tell a real edit from text it wrote itself, so choosing an item does not reopen
        // the list.
        carTypeContent.addTextChangedListener(new TextWatcher() {
            String preStr;
            List<String> temps ;
            String setStr = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saved so afterTextChanged can tell whether the text really changed. Any open
                // bottom pop-up is closed before each edit, so at most one list is visible.
                preStr = s.toString();
                //destroy bottom popup window
                BottomPopView.getInstance().onDestroy();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //show popup window
                if (!showCarTypePopup) {
                    // One-shot skip after a scan set this field. No pop-up appears this time, and
                    // later edits behave normally again.
                    showCarTypePopup = true;
                    return;
                }
                // An emptied field shows nothing; the pop-up was already closed in
                // beforeTextChanged.
                if ("".equals(s.toString())) return;
                // The same text as before, or the text just chosen from the list, only closes the
                // pop-up. This is what stops the selection's own setText from opening the list
                // again.
                if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                    //destroy bottom popup window
                    BottomPopView.getInstance().onDestroy();
                } else {
                    // Local car-series query by keyword, scoped to the account-set name stored as
                    // "ZTName".
                    List<STypeBean> list = new TypeBeanUtils().queryAllCarSeriesByKeywords(s.toString(),
                            SharedPreferencesUtil.getData(mContext,"ZTName",""));
                    temps = new ArrayList<>();
                    for (int i = 0; i< list.size() ; i++){
                        STypeBean typeBean = list.get(i);
                        // Keeps names that contain the all-lower or the all-upper form of the
                        // input. For input "Ab", a name must contain "ab" or "AB".
                        String tempStrLower = s.toString().toLowerCase();// 大写转小写
                        String tempStrCapital = s.toString().toUpperCase();//小写转大写
                        if (null != typeBean && (typeBean.getName().contains(tempStrLower) ||
                                typeBean.getName().contains(tempStrCapital))) {
                            temps.add(typeBean.getName());
                        }
                    }
                    // With no match, a toast is shown and no pop-up stays open, because the
                    // previous one was closed before the edit.
                    if (temps.size() == 0) {
                        CommonUtils.showToast(mContext,R.string.no_content);
                        return;
                    }
                    //destroy popup window
                    BottomPopView.getInstance().onDestroy();
                    // On selection, setStr is recorded before setText, so the watcher pass that
                    // follows only closes the pop-up. The cursor is then placed at the end of the
                    // chosen name.
                    BottomPopView.getInstance().fixedHeightPopupWindow(CheckActivity.this, temps, carTypeContent, (parent, view, position, id, popupDialog) -> {
                        //destroy popup window
                        BottomPopView.getInstance().onDestroy();
                        //set car type
                        setStr = temps.get(position);
                        carTypeContent.setText( temps.get(position));
                        carTypeContent.setSelection(temps.get(position).length());
                    });
                }
            }
        });

        // Suggests origins by name or by an initials string. The work is done in onTextChanged.
        // temps here belongs to this watcher, not to the activity.
        productPlace.addTextChangedListener(new TextWatcher() {
            String preStr;
            ArrayList< String> temps = new ArrayList<>();
            String setStr = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
                // Cleared before each edit and again in afterTextChanged, so each pass starts with
                // no stale matches.
                temps.clear();
                //destroy popup window
                BottomPopView.getInstance().onDestroy();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The origin list is replaced by a fresh CommonUtils.getOriginList result on every
                // keystroke, before the local factory rows are appended below.
                if(originList!=null && originList.size()>0){
                    originList.clear();
                }
                // An emptied field closes the pop-up and drops the current matches.
                if ("".equals(s.toString())) {
                    BottomPopView.getInstance().onDestroy();
                    temps.clear();
                }
                originList = CommonUtils.getOriginList(CheckActivity.this);
                //判断是否显示popup window
                if (!showProductPlacePopup) {
                    // One-shot skip after a scan filled the origin field. The origin list has
                    // still been reloaded above.
                    showProductPlacePopup = true;
                    return;
                }
                // Unchanged text, or text chosen from the list, only closes the pop-up.
                if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                    //destroy bottom popup window
                    BottomPopView.getInstance().onDestroy();
                } else {
                    //select in local data base
                    partBeanUtils = new FactoryBeanUtils();
                    // Local factory rows for the current "ZTName". Each becomes a TLOriginBean
                    // whose ZJF holds one letter per name character that converts to a letter.
                    List<FactoryBean> list = partBeanUtils.queryAllFactoryBean(SharedPreferencesUtil.getData(CheckActivity.this, "ZTName", "").toString());
                    if(list!=null && list.size()>0){
                        for (int i = 0; i < list.size(); i++) {
                            TLOriginBean tl=new TLOriginBean();
                            StringBuffer stringBuffer = new StringBuffer();
                            // Builds the initials string. For each character, the first char of
                            // LanguageConvent.getPinYin's result is appended if it is an ASCII
                            // letter. The substring end reduces to j + 1: for a 4-character name
                            // and j = 2 it is 4 - (4 - 3) = 3, so one character is converted at a
                            // time.
                            for (int j = 0; j < list.get(i).getName().length(); j++) {
                                if (list.get(i).getName() != null && list.get(i).getName().length() > 0) {
                                    char pin = LanguageConvent.getPinYin(list.get(i).getName().substring(j, list.get(i).getName().length() - (list.get(i).getName().length() - (j + 1)))).charAt(0);
                                    Pattern p = Pattern.compile("[a-zA-Z]");
                                    Matcher m = p.matcher(pin + "");
                                    if (m.matches()) {
                                        stringBuffer.append(pin);
                                    }
                                }

                            }
                            tl.setName(list.get(i).getName());
                            tl.setZJF(stringBuffer.toString());

                            if(originList!=null)
                                originList.add(tl);
                        }
                    }
                    if (originList == null || originList.size() == 0) {
                        CommonUtils.showToast(CheckActivity.this,R.string.no_content);
                        return;
                    }

                    // Pattern.quote makes the typed text literal, so "." or "(" match themselves.
                    // CASE_INSENSITIVE lets "ab" match "AB" in either the name or the initials.
                    Pattern pattern = Pattern.compile(Pattern.quote(s.toString()), Pattern.CASE_INSENSITIVE);
                    //匹配规则
                    for (int i = 0; i < originList.size(); i++) {

                        Matcher matcher1 = pattern.matcher(originList.get(i).getName());//匹配原厂名字
                        Matcher matcher2 = pattern.matcher(originList.get(i).getZJF());

                        //遍历输出符合的结果
                        if(matcher1.find() || matcher2.find()){
                            temps.add(originList.get(i).getName());
                        }
                    }
                    if (temps.size() == 0) {
                        CommonUtils.showToast(CheckActivity.this,R.string.no_content);
                        return;
                    }
                    // The HashSet removes duplicate names but also drops their order, so the
                    // pop-up order does not follow the table order.
                    List<String> list1 = new ArrayList<>(new HashSet<>(temps));
                    String[] strings = new String[list1.size()];
                    strings = list1.toArray(strings);
                    //show popup window
                    String[] finalStrings = strings;
                    BottomPopView.getInstance().bottomPopupWindow(CheckActivity.this, finalStrings, productPlace,
                            (parent, view, position, id, popupDialog) -> {
                                //destroy popup window
                                BottomPopView.getInstance().onDestroy();
                                //set product place
                                setStr = finalStrings[position];
                                productPlace.setText(setStr);
                                productPlace.setSelection(setStr.length());
                                temps.clear();
                                list1.clear();
                            });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                temps.clear();
            }
        });
        // When opened from the home page with an earlier scan, that text is handled immediately as
        // a PDA scan, which also starts a search.
        if ("FirstPageFragment".equals(choose1)) {
            String result = getIntent().getStringExtra("scanResult");
            if (result != null) {
                requestSiteOrNot(result, "pda");
            }
        }
    }

    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        if (!"".equals(result) && result != null) {
            requestSiteOrNot(result, "pda");
        }

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        // The toggles are reloaded because another screen may have changed the preferences. Only
        // the switch is redrawn here; the checkbox keeps its state from onCreate.
        super.onResume();

        bVqtyZero = (boolean) SharedPreferencesUtil.getData(this, "bVqtyZero", true);
        bPromote = (boolean) SharedPreferencesUtil.getData(this, "bPromote", false);
        if (bVqtyZero) {
            switchButton.openButton();
        } else {
            switchButton.closeButton();
        }
        // Registered here and removed in onPause, so the receiver is active only while the screen
        // is in front. Keep the two calls paired, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        mContext.registerReceiver(mReceiver, mFilter);
        // Re-enables searching after the user returns from a result screen, even if no callback
        // reset the guard.
        isFirstClick = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // partBeanUtils exists only once the origin watcher or the factory button has queried the
        // local table, hence the null check.
        if (partBeanUtils != null) {
            partBeanUtils.onDestroy();
        }
    }

    //新增配件按钮显示
    private void typeChoose() {
        // Shows or hides the new-part button by mode. Sale and sale-edit test menu right "30308";
        // purchase and purchase-edit test "20508". Other modes leave the button as the layout
        // defines it.
        Intent intent = getIntent();
        String choose3 = intent.getStringExtra("sale");
        String choose2 = intent.getStringExtra("Purchase");
        String choose4 = intent.getStringExtra("EditPurchase");
        String choose5 = intent.getStringExtra("EditSale");
        if ("sale".equals(choose3)) {
            //销售
            saleShowButton();
        } else if ("EditSale".equals(choose5)) {
            //销售修改
            saleShowButton();
        } else if ("Purchase".equals(choose2)) {
            //采购入库
            purchaseShowButton();
        } else if ("EditPurchase".equals(choose4)) {
            //采购入库修改
            purchaseShowButton();
        }
    }

    /**
     * Entry point for all scan text. BusinessUtils.filterScanResultBridge returns the text and a
     * key-to-value map. "pda" scans first ask the server about the barcode; camera scans
     * ("barCode", "encoding", "position") are parsed locally.
     */
    public void requestSiteOrNot(String pdaScanText, String whichStr) {
        BusinessUtils.filterScanResultBridge(pdaScanText, (text, filterMap, filterMapSize) -> {
            if ("pda".equals(whichStr)) {
                httpGetPartInfoByBarCode(text, filterMap, whichStr);
            } else {
                parseScanResult(text, filterMap, whichStr);
            }
        });
    }

    /**
     * Asks GetPartInfoByBarCode about the scanned text. It fills location and barcode from the
     * first record's flags, merges any structured keys from the scan, then searches. An empty or
     * unparsed list ends the method with no search.
     */
    private void httpGetPartInfoByBarCode(final String pdaScanText, final Map<String, String> filterMap, final String whichStr) {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("BarCode", pdaScanText);
        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetPartInfoByBarCode", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                List<ResponseGetPartInfoByBarCodeBean> list = GsonUtils.fromJson(response, new TypeToken<List<ResponseGetPartInfoByBarCodeBean>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    return;
                }
                ResponseGetPartInfoByBarCodeBean responseBean = list.get(0);
                if (responseBean.isBWare()) {
                    ware.setText(responseBean.getWare());
                }
                if (responseBean.isBPartBarCode()) {
                    barcodecontent.setText(responseBean.getBarCode());
                }
                // Checks only the keys that still apply in PDA mode. The barcode and location keys
                // are left out because the server reply decides those two fields.
                boolean scanHasValue = BusinessUtils.isScanHasValue(filterMap, "配件编码", "编码", "配件名称",
                        "名称", "车型", "规格", "部位码",
                        "品牌", "产地", "仓库");
                if (scanHasValue) {
                    setParseScanResult(pdaScanText, filterMap, whichStr);
                }
                // The raw text goes into the barcode field only when the server set neither field
                // and the scan carried none of the keys, for example a plain numeric code.
                if (!responseBean.isBWare() && !responseBean.isBPartBarCode() && !scanHasValue) {
                    barcodecontent.setText(pdaScanText);
                }
                searchParts();
            }

            @Override
            public void onError(int id, String errorMsg) {
                super.onError(id, errorMsg);
                isErrorToast = false;
                // A failed lookup still uses the scan: structured keys fill the fields, otherwise
                // the raw text becomes the barcode, and the search runs anyway.
                boolean scanHasValue = BusinessUtils.isScanHasValue(filterMap, "配件编码", "编码", "配件名称",
                        "名称", "车型", "规格", "部位码",
                        "品牌", "产地", "仓库");
                if (scanHasValue) {
                    setParseScanResult(pdaScanText, filterMap, whichStr);
                } else {
                    barcodecontent.setText(pdaScanText);
                }
                searchParts();
            }
        });
    }

    /**
     * Local path for camera scans. Structured keys take priority; otherwise whichStr chooses the
     * one field that receives the raw text. The search runs in every case, so an unknown whichStr
     * searches on the current fields.
     */
    private void parseScanResult(String pdaScanText, Map<String, String> filterMap, String whichStr) {
        boolean scanHasValue = BusinessUtils.isScanHasValue(filterMap, "配件编码", "编码",
                "配件条码", "配件名称", "名称", "车型", "规格",
                "部位码", "品牌", "产地", "仓库", "货位");
        if (scanHasValue) {
            setParseScanResult(pdaScanText, filterMap, whichStr);
        } else if ("barCode".equals(whichStr)) {
            barcodecontent.setText(pdaScanText);
        } else if ("encoding".equals(whichStr)) {
            codeContent.setText(pdaScanText);
        } else if ("position".equals(whichStr)) {
            ware.setText(pdaScanText);
        }
        searchParts();
    }

    /**
     * Copies each key present in the map into its field. Part code and part name accept either of
     * two key spellings through filterScanResult. In PDA mode the location key is skipped because
     * httpGetPartInfoByBarCode takes it from the server.
     */
    private void setParseScanResult(String pdaScanText, Map<String, String> filterMap, String whichStr) {
        if (BusinessUtils.isScanHasValue(filterMap, "配件编码", "编码")) {
            codeContent.setText(BusinessUtils.filterScanResult(pdaScanText, filterMap, "配件编码", "编码"));
        }
        if (!"pda".equals(whichStr) && BusinessUtils.isScanHasValue(filterMap, "配件条码")) { //pda模式下有写二维码内容有零件条码，需要去数据库匹配
            barcodecontent.setText(filterMap.get("配件条码"));
        }
        if (BusinessUtils.isScanHasValue(filterMap, "配件名称", "名称")) {
            nameContent.setText(BusinessUtils.filterScanResult(pdaScanText, filterMap, "配件名称", "名称"));
        }
        if (BusinessUtils.isScanHasValue(filterMap, "车型")) {
            // Suppresses the suggestion pop-up that this setText would otherwise open.
            showCarTypePopup = false;
            carTypeContent.setText(filterMap.get("车型"));
        }
        if (BusinessUtils.isScanHasValue(filterMap, "规格")) {
            specificationContent.setText(filterMap.get("规格"));
        }
        if (BusinessUtils.isScanHasValue(filterMap, "部位码")) {
            et_unit_code.setText(filterMap.get("部位码"));
        }
        if (BusinessUtils.isScanHasValue(filterMap, "品牌")) {
            brandContent.setText(filterMap.get("品牌"));
        }
        if (BusinessUtils.isScanHasValue(filterMap, "产地")) {
            // Same one-shot suppression for the origin watcher.
            showProductPlacePopup = false;
            productPlace.setText(filterMap.get("产地"));
        }
        if (BusinessUtils.isScanHasValue(filterMap, "仓库")) {
            depot.setText(filterMap.get("仓库"));
        }
        if (!"pda".equals(whichStr) && BusinessUtils.isScanHasValue(filterMap, "货位")) {
            ware.setText(filterMap.get("货位"));
        }
    }

    @OnClick({R.id.back, R.id.chaxun, R.id.cjnamechaxun6, R.id.cjnamechaxun3, R.id.cjnamechaxuncangku, R.id.cjpinpaichaxun3,
            R.id.cjnamechaxun, R.id.factory_image, R.id.iv_position, R.id.encoding_scan, R.id.qingkong, R.id.tv_picture_type})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.cjpinpaichaxun3:
                intent.setClass(CheckActivity.this, SearchActivity.class);
                intent.putExtra("brand", "brand");
                startActivityForResult(intent, BRAND_CODE);
                break;
            case R.id.iv_position:
                // CommonUtils.givePermission runs the callback, and so starts the scan, only on
                // its own terms; the scan never starts from here directly.
                CommonUtils.givePermission(CheckActivity.this, aLong -> encodingScan(REQUEST_POSITION), Manifest.permission.CAMERA);
                break;
            case R.id.encoding_scan:
                CommonUtils.givePermission(CheckActivity.this, aLong -> encodingScan(REQUEST_ENCODING), Manifest.permission.CAMERA);
                break;
            case R.id.cjnamechaxun:
                intent.setClass(CheckActivity.this, SearchActivity.class);
                intent.putExtra("partName", "partName");
                startActivityForResult(intent, PART_NAME);
                break;
            case R.id.cjnamechaxun3:
                // Location lookup needs a depot first, which is passed as "depotData" to
                // SearchActivity.
                if ("".equals(depot.getText().toString())) {
                    Toast.makeText(CheckActivity.this, "请先选择仓库", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent.setClass(CheckActivity.this, SearchActivity.class);
                intent.putExtra("goodsAllocation", "goodsAllocation");
                intent.putExtra("depotData", depot.getText().toString());
                startActivityForResult(intent, GOODS_ALLOCATION_CODE);
                break;
            case R.id.cjnamechaxun6:
                // Clears every field before the QR scan so its result fills a blank form, and logs
                // the same clear event as the clear button.
                CommonUtils.givePermission(CheckActivity.this, aLong -> {
                    codeContent.setText("");
                    barcodecontent.setText("");
                    nameContent.setText("");
                    carTypeContent.setText("");
                    specificationContent.setText("");
                    et_unit_code.setText("");
                    brandContent.setText("");
                    productPlace.setText("");
                    carTypeContent.setText("");
                    depot.setText("");
                    ware.setText("");
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Clear");
                    startActivityForResult(new Intent(CheckActivity.this, CaptureActivity.class), REQUEST_QR_CODE);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.qingkong:
                // Clears all text fields but keeps the two toggles and the picture type.
                codeContent.setText("");
                barcodecontent.setText("");
                nameContent.setText("");
                carTypeContent.setText("");
                specificationContent.setText("");
                et_unit_code.setText("");
                brandContent.setText("");
                productPlace.setText("");
                carTypeContent.setText("");
                depot.setText("");
                ware.setText("");
                MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Clear");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.chaxun:
                searchParts();
                break;
            case R.id.cjnamechaxuncangku:
                // Depot choices depend on mode: sale modes use the sale depot list, purchase modes
                // the receipt depot list, and every other mode the managed depots.
                temps.clear();
                Intent intent7 = getIntent();
                String choose3 = intent7.getStringExtra("sale");
                String choose2 = intent7.getStringExtra("Purchase");
                String choose4 = intent7.getStringExtra("EditPurchase");
                String choose5 = intent7.getStringExtra("EditSale");
                List<String> repoList;
                if("sale".equals(choose3) || "EditSale".equals(choose5)) {
                    //销售
                    repoList = Arrays.asList(CommonUtils.getDepotStr(CheckActivity.this));

                } else if("Purchase".equals(choose2) || "EditPurchase".equals(choose4)) {
                    //采购入库
                    repoList = Arrays.asList(CommonUtils.getReceiptDepotStr(CheckActivity.this));
                } else {
                    repoList = Arrays.asList(CommonUtils.getSelectMgeDepot());
                }
                temps.addAll(repoList);
                bottomPopupWindow("depotLayout");
                break;
            case R.id.factory_image:
                // Builds the full factory list from the origin list plus the local factory rows,
                // deduplicated, for the bottom pop-up. Unlike the origin watcher it applies no
                // text filter.
                lists.clear();
                temps.clear();
                if(originList!=null && originList.size()>0){
                    originList.clear();
                }
                originList = CommonUtils.getOriginList(CheckActivity.this);
                //select in local data base
                partBeanUtils = new FactoryBeanUtils();
                List<FactoryBean> list = partBeanUtils.queryAllFactoryBean(SharedPreferencesUtil.getData(CheckActivity.this, "ZTName", "").toString());
                for (int i = 0; i < list.size(); i++) {
                    TLOriginBean tl=new TLOriginBean();
                    tl.setName(list.get(i).getName());
                    if(originList!=null)
                        originList.add(tl);
                }
                if(originList!=null && originList.size()>0){
                    for (int i = 0; i < originList.size(); i++) {
                        lists.add(originList.get(i).getName());
                    }
                }
                // Reassigns temps to a new list. The HashSet drops duplicate names together with
                // their order.
                temps = new ArrayList<>(new HashSet<>(lists));
                // The check runs after the reassignment. With no origins, only the toast appears.
                if (originList == null || originList.size() == 0) {
                    CommonUtils.showToast(CheckActivity.this,R.string.no_content);
                    return;
                }
                //show popup window
                bottomPopupWindow("factory_image");
                break;
            case R.id.tv_picture_type:
                showPictureTypeDialog();
                break;
        }
    }

    private void showPictureTypeDialog(){
        // The chosen index is saved in mPictureTypePosition and only read when the next search
        // bean is built, so changing it does not start a search.
        new BaseRecycleDialog<String>(this)
                .setData(Arrays.asList(mPictureType))
                .setOnItemViewListener((adapter, itemView, position) -> itemView.setText(mPictureType[position]))
                .setOnItemClickListener((adapter, itemView, position) -> {
                    tv_picture_type.setText(mPictureType[position]);
                    mPictureTypePosition = position;
                })
                .show();
    }

    private void encodingScan(int requestCode) {
        // Blanks every field so a structured scan fills a clean form and a plain scan leaves only
        // the chosen field set.
        codeContent.setText("");
        barcodecontent.setText("");
        nameContent.setText("");
        carTypeContent.setText("");
        specificationContent.setText("");
        et_unit_code.setText("");
        brandContent.setText("");
        productPlace.setText("");
        carTypeContent.setText("");
        depot.setText("");
        ware.setText("");
        startActivityForResult(new Intent(CheckActivity.this, CaptureActivity.class), requestCode);
    }

    /**
     * 搜索配件，每个首页都需要搜索配件
     */
    private void searchParts() {
        // Needs at least one of the ten fields to be non-empty. Only unit code is trimmed, so
        // another field that holds just spaces counts as filled here even though the bean later
        // trims it to empty.
        if ("".equals(codeContent.getText().toString()) && "".equals(barcodecontent.getText().toString()) &&
                "".equals(nameContent.getText().toString()) && "".equals(carTypeContent.getText().toString()) &&
                "".equals(specificationContent.getText().toString()) && "".equals(et_unit_code.getText().toString().trim()) &&
                "".equals(brandContent.getText().toString()) && "".equals(productPlace.getText().toString()) &&
                "".equals(depot.getText().toString()) && "".equals(ware.getText().toString())) {
            Toast.makeText(CheckActivity.this, "查询条件不能为空，至少输入一项", Toast.LENGTH_SHORT).show();
        } else {
            searchResult();
        }
    }
    /**
     * 搜索结果
     */
    private void searchResult() {
        // Start time for the per-mode analytics events that report query time.
        long startSearch = System.currentTimeMillis();
        Intent intent2 = getIntent();
        String choose2 = intent2.getStringExtra("MoveTheStoreHouse");
        String choose3 = intent2.getStringExtra("MovingActivity");
        String choose4 = intent2.getStringExtra("AddInventoryActivity");
        String choose5 = intent2.getStringExtra("FirstPageFragment");
        String choose6 = intent2.getStringExtra("dayClearCheck");
        String choose7 = intent2.getStringExtra("sale");
        String choose8 = intent2.getStringExtra("Purchase");
        String choose9 = intent2.getStringExtra("EditPurchase");
        String choose10 = intent2.getStringExtra("EditSale");
        // The form snapshot is taken before the guard, so a blocked second tap builds a bean and
        // discards it.
        PartsMoveStoreHouseBean searchBean = getPartsMoveStoreHouseBean();
        // Guards against double taps. The flag stays false until a callback or onResume sets it
        // back to true.
        if(isFirstClick) {
            isFirstClick = false;
        } else {
            return;
        }
        // The first matching mode wins, in this order: move, stocktake, day check, home, sale,
        // sale edit, purchase, purchase edit, then bottom search. An Intent that carries both
        // "sale" and "FirstPageFragment" therefore runs the home search.
        if ("MoveTheStoreHouse".equals(choose2) || "MovingActivity".equals(choose3)) {
            //移库
            stockOutSearchParts(startSearch, searchBean);
        } else if ("AddInventoryActivity".equals(choose4)) {
            //盘点
            inventorySearchParts(startSearch, searchBean);
        } else if ("dayClearCheck".equals(choose6)) {
            //日清
            dayInventorySearchParts(startSearch, searchBean);
        } else if ("FirstPageFragment".equals(choose5)) {
            //首页进来
            firstPageSearchParts(searchBean);
        } else if ("sale".equals(choose7)) {
            //销售
            saleSearchParts(choose7, startSearch, searchBean);
        } else if ("EditSale".equals(choose10)) {
            //销售修改
            editSaleSearchParts(choose10, startSearch, searchBean);
        } else if ("Purchase".equals(choose8)) {
            //采购入库
            purchaseSearchParts(choose8, startSearch, searchBean);
        } else if ("EditPurchase".equals(choose9)) {
            //采购入库修改
            editPurchaseSearchParts(choose9, startSearch, searchBean);
        } else {
            //首页底部查询
            searchFirstPageParts(searchBean);
        }
    }

    /**
     * 采购入库修改
     * @param choose9
     * @param startSearch
     * @param searchBean
     */
    private void editPurchaseSearchParts(final String choose9, long startSearch, final PartsMoveStoreHouseBean searchBean) {
        // Purchase-edit search uses the GetReceiptPart body from getPurchaseJson. The response is
        // handed on raw, not decrypted, to PartsListPurchaseActivity together with the order being
        // edited.
        JSONObject jsonObject = getPurchaseJson(searchBean);
        Intent intent = getIntent();
        // The order being edited, passed to the list screen or to the new-part dialog.
        final EditPurchaseOrderBean editData = (EditPurchaseOrderBean) intent.getSerializableExtra("EditPurchaseData");    //修改订单点击新增配件
        requestData("GetReceiptPart?parameter=", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String response) {
                isFirstClick = true;
                closeDialog();
                // Here a response of "1" is the no-data case. If a part field is filled and menu
                // right "20508" is granted, the user is offered to create the part; otherwise a
                // no-data toast appears. Any other text is shown as it is.
                if("1".equals(response)){
                    if (checkCondition()) return;
                    if (RequestDictionaries.getInstance().getMenuRight("20508")) {
                        submitMakeSureDialogEditedPurchase(searchBean, choose9, editData);
                    } else {
                        Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failure. The base callback handles reporting, and only the guard is
                // reset here.
                super.onError(call, e, id);
                isFirstClick = true;
            }

            @Override
            public void onResponse(String response, int id) {
                Intent intent1 = new Intent();
                intent1.setClass(CheckActivity.this, PartsListPurchaseActivity.class);
                intent1.putExtra("EditPurchase", "EditPurchase");
                intent1.putExtra("SearchPiecesBean", searchBean);
                intent1.putExtra("EditPurchaseData", editData);
                intent1.putExtra("EditPurchaseResponseData", response);
                startActivity(intent1);
                isFirstClick = true;
                long endSearch = System.currentTimeMillis();
                // Elapsed milliseconds as text. For example, start 1000 and end 1850 report "850".
                MobclickAgent.onEvent(CheckActivity.this,"Event_Edit_Purchase_Click_Parts_Query_Time", (endSearch - startSearch) + "");

            }
        });
    }

    /**
     * 采购入库新增
     * @param choose8
     * @param startSearch
     * @param searchBean
     */
    private void purchaseSearchParts(final String choose8, long startSearch, final PartsMoveStoreHouseBean searchBean) {
        JSONObject jsonObject = getPurchaseJson(searchBean); //采购入库所有的都是走的这个接口“GetReceiptPart”，注意“销售”的接口是：“GetSalePartList”
        Intent intent1 = getIntent();
        // The order being built, forwarded unchanged to the list screen or the new-part dialog.
        final RequestBasketBean purchaseData = (RequestBasketBean) intent1.getParcelableExtra("PurchaseData");  //采购新增
        requestData("GetReceiptPart?parameter=", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String response) {
                isFirstClick = true;
                closeDialog();
                // Same "1" handling as the edit branch, with the new-order dialog instead.
                if("1".equals(response)){
                    if (checkCondition()) return;
                    if (RequestDictionaries.getInstance().getMenuRight("20508")) {
                        submitMakeSureDialog(searchBean, choose8, purchaseData);
                    } else {
                        Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isFirstClick = true;
            }

            @Override
            public void onResponse(String response, int id) {
                // The loading dialog is closed before the list opens.
                closeDialog();
                Intent intent = new Intent();
                intent.setClass(CheckActivity.this, PartsListPurchaseActivity.class);
                intent.putExtra("Purchase", "Purchase");
                intent.putExtra("SearchPiecesBean", searchBean);
                intent.putExtra("PurchaseData", purchaseData);
                intent.putExtra("PurchaseResponseData", response);
                startActivity(intent);
                isFirstClick = true;
                long endSearch = System.currentTimeMillis();
                MobclickAgent.onEvent(CheckActivity.this,"Event_Purchase_Click_Parts_Query_Time", (endSearch - startSearch) + "");
            }
        });
    }

    /**
     * 销售修改
     * @param choose10
     * @param startSearch
     * @param searchBean
     */
    private void editSaleSearchParts(final String choose10, long startSearch, final PartsMoveStoreHouseBean searchBean) {
        // Sale-edit search. The order's mode text sets IsGather, and isSaleOrWarehouse picks the
        // endpoint. The "EditSaleData" extra must be present, because getOrderModer is called on
        // it.
        final RequestBasketBean editSaleData = (RequestBasketBean) getIntent().getParcelableExtra("EditSaleData");  //销售修改
        String ordStr = editSaleData.getOrderModer();
        // IsGather is true only when the order mode equals the summarization string resource.
        boolean isSummarization = getString(R.string.summarization_txt).equals(ordStr);
        // Result 0 and result 2 query GetSalePartList with getCheckJsonObject; result 1 queries
        // GetReceiptPart with getPurchaseJson. In every branch the response is decrypted with
        // AesActivity before it is passed on.
        if (isSaleOrWarehouse() == 0) {
            requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(searchBean, isSummarization).toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    isFirstClick = true;
                    closeDialog();
                    if("1".equals(response)){
                        if (checkCondition()) return;
                        if (RequestDictionaries.getInstance().getMenuRight("30308")) {
                            submitMakeSureDialog(searchBean, choose10, editSaleData);
                        } else {
                            Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    // Decrypted before being put in the Intent, unlike the purchase paths, which
                    // pass the raw text.
                    String decrypted = AesActivity.decrypt(response);
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListSaleActivity.class);
                    intent.putExtra("EditSale", "EditSale");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("EditSaleData", editSaleData);
                    intent.putExtra("EditSaleResponseData", decrypted);
                    startActivity(intent);
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Edit_Sale_Check_Part");
                    isFirstClick = true;
                    long endSearch = System.currentTimeMillis();
                    MobclickAgent.onEvent(CheckActivity.this,"Event_Edit_Sale_Click_Parts_Query_Time", (endSearch - startSearch) + "");

                }
            });
        } else if (isSaleOrWarehouse() == 1) {
            JSONObject jsonObject = getPurchaseJson(searchBean);
            requestData("GetReceiptPart?parameter=", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    isFirstClick = true;
                    closeDialog();
                    if("1".equals(response)){
                        if (checkCondition()) return;
                        if (RequestDictionaries.getInstance().getMenuRight("30308")) {
                            submitMakeSureDialog(searchBean, choose10, editSaleData);
                        } else {
                            Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    closeDialog();
                    // This branch opens the list under the "sale" keys, with the edit order as
                    // "SaleData", and logs no query time.
                    String decrypted = AesActivity.decrypt(response);
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListSaleActivity.class);
                    intent.putExtra("sale", "sale");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("SaleData", editSaleData);
                    intent.putExtra("SaleResponseData", decrypted);
                    startActivity(intent);
                    isFirstClick = true;
                }
            });
        } else if (isSaleOrWarehouse() == 2) {
            requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(searchBean,isSummarization).toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    isFirstClick = true;
                    closeDialog();
                    if("1".equals(response)){
                        if (checkCondition()) return;
                        if (RequestDictionaries.getInstance().getMenuRight("30308")) {
                            submitMakeSureDialog(searchBean, choose10, editSaleData);
                        } else {
                            Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    // Same hand-off as the first branch, but the loading dialog is closed before
                    // the list opens.
                    String decrypted = AesActivity.decrypt(response);
                    closeDialog();
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListSaleActivity.class);
                    intent.putExtra("EditSale", "EditSale");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("EditSaleData", editSaleData);
                    intent.putExtra("EditSaleResponseData", decrypted);
                    startActivity(intent);
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Edit_Sale_Check_Part");
                    isFirstClick = true;
                    long endSearch = System.currentTimeMillis();
                    MobclickAgent.onEvent(CheckActivity.this,"Event_Edit_Sale_Click_Parts_Query_Time", (endSearch - startSearch) + "");
                }
            });
        }
    }

    /**
     * 销售新增
     * @param choose7
     * @param startSearch
     * @param searchBean
     */
    private void saleSearchParts(final String choose7, long startSearch, final PartsMoveStoreHouseBean searchBean) {
        // New-sale search. "SaleData" must be present, because its order mode sets IsGather. The
        // endpoint split by isSaleOrWarehouse matches the sale-edit method.
        final RequestBasketBean saleData = (RequestBasketBean) getIntent().getParcelableExtra("SaleData");  //销售
        String ordStr = saleData.getOrderModer();
        boolean isSummarization = getString(R.string.summarization_txt).equals(ordStr);
        if (isSaleOrWarehouse() == 0) {
            requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(searchBean, isSummarization).toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    isFirstClick = true;
                    closeDialog();
                    // "1" is the no-data case; the new-part dialog needs a filled part field and
                    // menu right "30308".
                    if("1".equals(response)){
                        if (checkCondition()) return;
                        if (RequestDictionaries.getInstance().getMenuRight("30308")) {
                            submitMakeSureDialog(searchBean, choose7, saleData);
                        } else {
                            Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    String decrypted = AesActivity.decrypt(response);
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListSaleActivity.class);
                    intent.putExtra("sale", "sale");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("SaleData", saleData);
                    intent.putExtra("SaleResponseData", decrypted);
                    startActivity(intent);
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Sale_Check_Part");
                    isFirstClick = true;
                    long endSearch = System.currentTimeMillis();
                    MobclickAgent.onEvent(CheckActivity.this,"Event_Sale_Click_Parts_Query_Time", (endSearch - startSearch) + "");

                }
            });
        } else if (isSaleOrWarehouse() == 1) {
            JSONObject jsonObject = getPurchaseJson(searchBean);
            // Receipt-side search for users who only hold managed depots, using the purchase body.
            requestData("GetReceiptPart?parameter=", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    isFirstClick = true;
                    closeDialog();
                    if("1".equals(response)){
                        if (checkCondition()) return;
                        if (RequestDictionaries.getInstance().getMenuRight("30308")) {
                            submitMakeSureDialog(searchBean, choose7, saleData);
                        } else {
                            Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    // The response is decrypted and the list opened, but no query-time event is
                    // logged in this branch.
                    String decrypted = AesActivity.decrypt(response);
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListSaleActivity.class);
                    intent.putExtra("sale", "sale");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("SaleData", saleData);
                    intent.putExtra("SaleResponseData", decrypted);
                    startActivity(intent);
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Sale_Check_Part");
                    isFirstClick = true;
                }
            });
        } else if (isSaleOrWarehouse() == 2) {
            requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(searchBean, isSummarization).toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    isFirstClick = true;
                    closeDialog();
                    if("1".equals(response)){
                        if (checkCondition()) return;
                        if (RequestDictionaries.getInstance().getMenuRight("30308")) {
                            submitMakeSureDialog(searchBean, choose7, saleData);
                        } else {
                            Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    // Same result handling as result 0, including the query-time event.
                    String decrypted = AesActivity.decrypt(response);
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListSaleActivity.class);
                    intent.putExtra("sale", "sale");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("SaleData", saleData);
                    intent.putExtra("SaleResponseData", decrypted);
                    startActivity(intent);
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Sale_Check_Part");
                    isFirstClick = true;
                    long endSearch = System.currentTimeMillis();
                    MobclickAgent.onEvent(CheckActivity.this,"Event_Sale_Click_Parts_Query_Time", (endSearch - startSearch) + "");
                }
            });
        }
    }

    /**
     * Check run before offering a new part. It returns true, and shows a toast, when all seven
     * part fields are empty. Unit code, depot and location are not checked, so a search on the
     * depot alone ends with the toast, not the dialog.
     */
    private boolean checkCondition() {
        if ("".equals(codeContent.getText().toString()) && "".equals(barcodecontent.getText().toString()) &&
                "".equals(nameContent.getText().toString()) && "".equals(carTypeContent.getText().toString()) &&
                "".equals(specificationContent.getText().toString()) && "".equals(brandContent.getText().toString()) &&
                "".equals(productPlace.getText().toString())) {
            Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Classifies access from the stored depot strings after commas are removed. It returns 0 when
     * "DepotStr" has any other character, 1 when only "MgeDepotStr" has, and 2 when neither has.
     * For example, "DepotStr" "," with "MgeDepotStr" ",A" gives 1.
     */
    private int isSaleOrWarehouse() {
        if (!"".equals(SharedPreferencesUtil.getData(CheckActivity.this, "DepotStr", "").toString().replace(",", "")) &&
                !"".equals(SharedPreferencesUtil.getData(CheckActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
            return 0; //同时有(销售出库，仓库管理)权限
        } else if (!"".equals(SharedPreferencesUtil.getData(CheckActivity.this, "DepotStr", "").toString().replace(",", ""))) {
            return 0; //只有销售出库权限
        } else if (!"".equals(SharedPreferencesUtil.getData(CheckActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
            return 1;
        }
        return 2;
    }

    /**
     * 首页查询
     */
    private void firstPageSearchParts(final PartsMoveStoreHouseBean searchBean) {
        // Home search. Result 0 uses GetSalePartList with IsGather true; results 1 and 2 use
        // GetReceiptPart. Each success opens PartsListCheckActivity with the raw response. No
        // new-part dialog is offered here.
        if (isSaleOrWarehouse() == 0) {
            requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(searchBean, true).toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    // "1" means no data and gives a fixed toast; any other text is shown as the
                    // message.
                    if("1".equals(response)){
                        Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                    isFirstClick = true;
                    closeDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListCheckActivity.class);
                    intent.putExtra("FirstPageFragment", "FirstPageFragment");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("FirstPageResponseData", response);
                    startActivity(intent);
                    isFirstClick = true;
                }
            });
        } else if (isSaleOrWarehouse() == 1) {
            // Users with managed depots only, or with no depot rights at all, search on the
            // receipt side.
            JSONObject jsonObject = getPurchaseJson(searchBean);
            requestData("GetReceiptPart?parameter=", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    if("1".equals(response)){
                        Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                    isFirstClick = true;
                    closeDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListCheckActivity.class);
                    intent.putExtra("FirstPageFragment", "FirstPageFragment");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("FirstPageResponseData", response);
                    startActivity(intent);
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Sale_Check_Part");
                    isFirstClick = true;
                }
            });
        } else if (isSaleOrWarehouse() == 2) {
            JSONObject jsonObject = getPurchaseJson(searchBean);
            requestData("GetReceiptPart?parameter=", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String response) {
                    if("1".equals(response)){
                        Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                    }
                    isFirstClick = true;
                    closeDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    isFirstClick = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    Intent intent = new Intent();
                    intent.setClass(CheckActivity.this, PartsListCheckActivity.class);
                    intent.putExtra("FirstPageFragment", "FirstPageFragment");
                    intent.putExtra("SearchPiecesBean", searchBean);
                    intent.putExtra("FirstPageResponseData", response);
                    startActivity(intent);
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Sale_Check_Part");
                    isFirstClick = true;
                }
            });
        }
    }

    /**
     * 日清查询
     *
     * @param startSearch2
     * @param searchBean
     */
    private void dayInventorySearchParts(final long startSearch2, final PartsMoveStoreHouseBean searchBean) {
        // Day-check search. It needs the "RiqingBean" extra, whose IODate goes into the body, and
        // forwards that same bean to PartsDayClearListActivity.
        DayClearScanBean bean = (DayClearScanBean) getIntent().getSerializableExtra("RiqingBean");
        requestData("GetStocksDayPart?parameter=", AesActivity.encrypt(getDayClearJsonObject(searchBean, bean).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String response) {
                if("1".equals(response)){
                    Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                }else{
                    showToast(response);
                }
                isFirstClick = true;
                closeDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isFirstClick = true;
            }

            @Override
            public void onResponse(String response, int id) {
                Intent intent = new Intent();
                intent.setClass(CheckActivity.this, PartsDayClearListActivity.class);
                intent.putExtra("dayClearCheck", "dayClearCheck");
                intent.putExtra("RiqingBean", bean);
                intent.putExtra("dayClearCheckBean", searchBean);
                intent.putExtra("DayClearResponse", response);
                startActivity(intent);
                MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Day_Inventory_Check_Part");
                isFirstClick = true;
                long endSearch = System.currentTimeMillis();
                // Elapsed time since the search began, measured from the value searchResult
                // captured.
                MobclickAgent.onEvent(CheckActivity.this,"Event_DayCheck_Click_Parts_Query_Time", (endSearch - startSearch2) + "");
            }
        });

    }

    /**
     * 盘一张
     *
     * @param startSearch1
     * @param searchBean
     */
    private void inventorySearchParts(long startSearch1, final PartsMoveStoreHouseBean searchBean) {
        // Stocktake search through GetTakeStockPart. On success it forwards the stocktake sheet
        // from the launching Intent together with a fresh form snapshot.
        requestData("GetTakeStockPart?parameter=", AesActivity.encrypt(getInventoryJsonObject(searchBean).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String response) {
                isFirstClick = true;
                if("1".equals(response)){
                    Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                }else{
                    showToast(response);
                }
                closeDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isFirstClick = true;
            }

            @Override

            public void onResponse(String response, int id) {
                isFirstClick = true;
                Intent intent = new Intent();
                intent.setClass(CheckActivity.this, PartsPanDianListActivity.class);
                // Reads the fields again at response time instead of reusing searchBean, so the
                // list screen receives any edits made while the request was pending.
                PartsMoveStoreHouseBean searchPandianBean = getPartsMoveStoreHouseBean();
                Intent intent3 = getIntent();
                intent.putExtra("AddInventoryActivity", "AddInventoryActivity");
                intent.putExtra("PandianBean", intent3.getSerializableExtra("PandianBean"));
                intent.putExtra("PandiansaomiaoBean", searchPandianBean);
                intent.putExtra("PandianResponse", response);
                startActivity(intent);
                MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Inventory_Check_Part");
                long endSearch = System.currentTimeMillis();
                MobclickAgent.onEvent(CheckActivity.this,"Event_Check_Click_Parts_Query_Time", (endSearch - startSearch1) + "");
            }
        });
    }

    /**
     * 移库出库
     *
     * @param startSearch
     * @param searchBean
     */
    private void stockOutSearchParts(final long startSearch, final PartsMoveStoreHouseBean searchBean) {

        // Move search through requestData(bean), which targets GetMoveStorePart.
        requestData(searchBean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String response) {
                isFirstClick = true;
                if("1".equals(response)){
                    Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(CheckActivity.this, response, Toast.LENGTH_SHORT).show();
                }
                closeDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isFirstClick = true;
            }

            @Override
            public void onResponse(String response, int id) {
                isFirstClick = true;
                Intent intent2 = new Intent();
                Intent intent3 = getIntent();
                String choose2 = intent3.getStringExtra("MoveTheStoreHouse");
                // Two separate checks fill one Intent. "MovingActivity" also forwards the caller's
                // order id and order number. If neither matches, the Intent has no target class.
                if ("MoveTheStoreHouse".equals(choose2)) {
                    intent2.setClass(CheckActivity.this, PartsListActivity.class);
                    PartsMoveStoreHouseBean searchMoveBean = getPartsMoveStoreHouseBean();
                    intent2.putExtra("MoveTheStoreHouse", "MoveTheStoreHouse");
                    intent2.putExtra("MoveTheStoreHouseBean", searchMoveBean);
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Warehouse_Check_Part");
                    long endSearch = System.currentTimeMillis();
                    MobclickAgent.onEvent(CheckActivity.this,"Event_Move_Click_Parts_Query_Time", (endSearch - startSearch) + "");
                }
                String choose3 = intent3.getStringExtra("MovingActivity");
                if ("MovingActivity".equals(choose3)) {
                    intent2.setClass(CheckActivity.this, PartsListActivity.class);
                    PartsMoveStoreHouseBean searchMoveStoreHouseBean = getPartsMoveStoreHouseBean();
                    intent2.putExtra("MoveTheStoreHouseBean", searchMoveStoreHouseBean);
                    intent2.putExtra("MovingActivity", "MovingActivity");
                    intent2.putExtra("PurchaseID", intent3.getStringExtra("PurchaseID"));     //开单id
                    intent2.putExtra("PurchaseNo", intent3.getStringExtra("PurchaseNo"));     //开单单号
                    MobclickAgent.onEvent(CheckActivity.this, "Event_Check_Warehouse_Open_Check_Part");
                    long endSearch = System.currentTimeMillis();
                    MobclickAgent.onEvent(CheckActivity.this,"Event_Moving_Click_Parts_Query_Time", (endSearch - startSearch) + "");
                }
                intent2.putExtra("MoveResponse", response);
                startActivity(intent2);
            }
        });
    }

    /**
     * 首页底部查询
     *
     * @param searchBean
     */
    private void searchFirstPageParts(final PartsMoveStoreHouseBean searchBean) {
        // Fallback for callers with no mode extra. It uses GetSalePartList with IsGather true,
        // whatever isSaleOrWarehouse would return.
        requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(searchBean, true).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String response) {
                if("1".equals(response)){
                    Toast.makeText(CheckActivity.this, "没有查询到数据", Toast.LENGTH_SHORT).show();
                }else{
                    showToast(response);
                }
                isFirstClick = true;
                closeDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isFirstClick = true;
            }

            @Override
            public void onResponse(String response, int id) {
                Intent intent = new Intent();
                intent.setClass(CheckActivity.this, PartsListCheckActivity.class);
                intent.putExtra("FirstPageFragment", "FirstPageFragment");
                intent.putExtra("SearchPiecesBean", searchBean);
                intent.putExtra("FirstPageResponseData", response);
                startActivity(intent);
                isFirstClick = true;
            }
        });
    }

    /**
     * 订单模块示例参数格式
     *
     * @param searchBean
     * @return
     */

    private JSONObject getPurchaseJson(PartsMoveStoreHouseBean searchBean) {
        // Flat body for GetReceiptPart. It holds the form values, the stored depot-right strings
        // and the identity values, and asks for the first page of 20 rows with VqtySort 2.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Code", searchBean.getEncoding());
            jsonObject.put("BarCode", searchBean.getBarcode());
            jsonObject.put("Name", searchBean.getPartsName());
            jsonObject.put("sType", searchBean.getType());
            jsonObject.put("Model", searchBean.getSpecification());
            jsonObject.put("brand", searchBean.getBrand());
            jsonObject.put("Factory", searchBean.getProductPlace());
            jsonObject.put("depot", searchBean.getStoreHouse());
            jsonObject.put("UnitCode",searchBean.getUnitCode());
            jsonObject.put("ImageIndex",searchBean.getPictureType());
            jsonObject.put("VqtySort", 2);
            jsonObject.put("ware", searchBean.getGoodsAllocation());
            // Reads the preference and uses the field only as fallback. The two normally agree,
            // because the switch saves on every change.
            jsonObject.put("bVqtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", bVqtyZero));
            jsonObject.put("Exta_Code", "");
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("DepotRightStr", SharedPreferencesUtil.getData(this, "DepotStr", ""));
            jsonObject.put("ReceiptDepotStr", SharedPreferencesUtil.getData(this, "ReceiptDepotStr", ""));
            jsonObject.put("PageIndex", 1);
            jsonObject.put("PageSize", 20);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 盘点模块示例参数格式
     *
     * @param searchBean
     * @return
     */
    private JSONObject getInventoryJsonObject(PartsMoveStoreHouseBean searchBean) {
        // Body for GetTakeStockPart. Keys use partNo and nameC with the flag keys bVQtyZero and
        // bPrompt, and the zero-stock filter comes from the field rather than the preference.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("partNo", searchBean.getEncoding());
            jsonObject.put("BarCode", searchBean.getBarcode());
            jsonObject.put("nameC", searchBean.getPartsName());
            jsonObject.put("sType", searchBean.getType());
            jsonObject.put("Model", searchBean.getSpecification());
            jsonObject.put("brand", searchBean.getBrand());
            jsonObject.put("Factory", searchBean.getProductPlace());
            jsonObject.put("bVQtyZero", bVqtyZero);
            jsonObject.put("bPrompt", (boolean)SharedPreferencesUtil.getData(this,"bPromote",false));
            jsonObject.put("depot", searchBean.getStoreHouse());
            jsonObject.put("ware", searchBean.getGoodsAllocation());
            jsonObject.put("ImageIndex",searchBean.getPictureType());
            jsonObject.put("PageIndex", 1);
            jsonObject.put("PageSize", 20);
            jsonObject.put("OrderModule", SharedPreferencesUtil.getData(this, "OrderModule", ""));
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 日清模块示例参数格式
     *
     * @param searchBean
     * @param searchDate
     * @return
     */
    private JSONObject getDayClearJsonObject(PartsMoveStoreHouseBean searchBean, DayClearScanBean searchDate) {
        // Body for GetStocksDayPart. searchDate must not be null, because IODate is read from it.
        // Operator is the stored user name.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("partNo",searchBean.getEncoding());
            jsonObject.put("BarCode", searchBean.getBarcode());
            jsonObject.put("nameC",searchBean.getPartsName());
            jsonObject.put("sType",searchBean.getType());
            jsonObject.put("Model", searchBean.getSpecification());
            jsonObject.put("brand", searchBean.getBrand());
            jsonObject.put("Factory", searchBean.getProductPlace());
            jsonObject.put("depot", searchBean.getStoreHouse());
            jsonObject.put("ware", searchBean.getGoodsAllocation());
            jsonObject.put("ImageIndex",searchBean.getPictureType());
            jsonObject.put("bVQtyZero", bVqtyZero);
            jsonObject.put("bPrompt", (boolean)SharedPreferencesUtil.getData(this,"bPromote",false));
            jsonObject.put("IODate", searchDate.getIODate());
            jsonObject.put("PageIndex", 1);
            jsonObject.put("PageSize", 20);
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Get访问
     *
     * @param searchBean
     * @return
     */
    private JSONObject getCheckJsonObject(PartsMoveStoreHouseBean searchBean,boolean isGatherByPartNo) {
        // Nested body for GetSalePartList. WherePart holds the part filters, WhereStock the depot
        // rights and location, OutWhere the two toggles; paging, sort and identity sit at the top
        // level.
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject wherePartBean = new JSONObject();
            wherePartBean.put("partNo", searchBean.getEncoding());
            wherePartBean.put("BarCode", searchBean.getBarcode());
            wherePartBean.put("nameC", searchBean.getPartsName());
            wherePartBean.put("sType", searchBean.getType());
            wherePartBean.put("Model", searchBean.getSpecification());
            wherePartBean.put("brand", searchBean.getBrand());
            wherePartBean.put("Factory", searchBean.getProductPlace());
            wherePartBean.put("ImageIndex",searchBean.getPictureType());
            Intent intent = getIntent();
            String choose1 = intent.getStringExtra("FirstPageFragment");
            String choose2 = intent.getStringExtra("Purchase");
            String choose3 = intent.getStringExtra("sale");
            // UnitCode is sent only in home, purchase and sale modes, matching the row visibility
            // set in onCreate. Other modes send an empty value.
            if ("FirstPageFragment".equals(choose1) || "Purchase".equals(choose2) || "sale".equals(choose3)) {
                wherePartBean.put("UnitCode", searchBean.getUnitCode());
            } else {
                wherePartBean.put("UnitCode", "");
            }
            if("FirstPageFragment".equals(choose1) || "sale".equals(choose3)) {
                wherePartBean.put("ImageIndex",searchBean.getPictureType());
            }
            jsonObject.put("VqtySort", 2);
            wherePartBean.put("Exta_Code", "");
            // Fixed flags sent with every part filter.
            wherePartBean.put("comPartPP", "1");
            wherePartBean.put("comNamePP", "1");
            wherePartBean.put("IsBarCode",true);
            JSONObject whereStockBean = new JSONObject();
            String depotStr = SharedPreferencesUtil.getData(CheckActivity.this, "DepotStr", "");
            String menDepotStr = SharedPreferencesUtil.getData(CheckActivity.this, "MgeDepotStr", "");
            // PowerDepot is the sale depot string when menu right "303" is granted, and the
            // managed depot string otherwise.
            whereStockBean.put("PowerDepot", RequestDictionaries.getInstance().getMenuRight("303") ? depotStr : menDepotStr);
            // OrderModule falls back to "1" when nothing is stored.
            whereStockBean.put("OrderModule",
                    SharedPreferencesUtil.getData(CheckActivity.this, "OrderModule", "1"));
            whereStockBean.put("depot", searchBean.getStoreHouse());
            whereStockBean.put("ware", searchBean.getGoodsAllocation());
            whereStockBean.put("ShowDepot", true);
            if (!RequestDictionaries.getInstance().getMenuRight("303")) {
                //#没有销售出库权限的用户盘点不能看到废料仓
                whereStockBean.put("IsWaste",false);
            }
            jsonObject.put("PageIndex", 1);
            jsonObject.put("PageSize", 20);
            jsonObject.put("CustomerID", SharedPreferencesUtil.getData(this, "ztNote", ""));
            jsonObject.put("JoinType", "LEFTJOIN");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CurrentCorpid", SharedPreferencesUtil.getData(this, "CorpID", ""));
            // True for the home and bottom searches. In sale searches it follows the order mode.
            jsonObject.put("IsGather",isGatherByPartNo);
            jsonObject.put("OrderStr","partNo,nameC ,depot");

            JSONObject outWhereBean = new JSONObject();
            // Both toggles are read from the preferences, with the fields as fallback.
            outWhereBean.put("PromptChecked", SharedPreferencesUtil.getData(this, "bPromote", bPromote));
            outWhereBean.put("FilterVQtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", bVqtyZero));
            jsonObject.put("WherePart", wherePartBean);
            jsonObject.put("WhereStock", whereStockBean);
            jsonObject.put("OutWhere", outWhereBean);
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(CheckActivity.this,"CorpID","").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private String[] getMgeDepotStr() {
        String s = SharedPreferencesUtil.getData(CheckActivity.this,
                "MgeDepotStr", "");
        s = s.substring(1);
        String[] split = s.split(",");
        return split;
    }

    private PartsMoveStoreHouseBean getPartsMoveStoreHouseBean() {

        // Snapshot of the form. Each ternary amounts to a trim, so " abc " becomes "abc" and a
        // field of only spaces becomes empty. The toggles are stored as the strings "true" or
        // "false" taken from the preferences.
        PartsMoveStoreHouseBean searchBean = new PartsMoveStoreHouseBean();
        searchBean.setEncoding("".equals(codeContent.getText().toString()) ? ""
                : codeContent.getText().toString().trim());
        searchBean.setBarcode("".equals(barcodecontent.getText().toString()) ? ""
                : barcodecontent.getText().toString().trim());
        searchBean.setPartsName("".equals(nameContent.getText().toString()) ? ""
                : nameContent.getText().toString().trim());
        searchBean.setType("".equals(carTypeContent.getText().toString()) ? ""
                : carTypeContent.getText().toString().trim());
        searchBean.setSpecification("".equals(specificationContent.getText().toString()) ? ""
                : specificationContent.getText().toString().trim());
        searchBean.setUnitCode(et_unit_code.getText().toString().trim());
        searchBean.setBrand("".equals(brandContent.getText().toString()) ? ""
                : brandContent.getText().toString().trim());
        searchBean.setProductPlace("".equals(productPlace.getText().toString()) ? ""
                : productPlace.getText().toString().trim());
        searchBean.setStoreHouse("".equals(depot.getText().toString()) ? ""
                : depot.getText().toString().trim());
        searchBean.setGoodsAllocation("".equals(ware.getText().toString()) ? ""
                : ware.getText().toString().trim());
        searchBean.setIsSalesPromotion(SharedPreferencesUtil.getData(CheckActivity.this, "bPromote", bPromote) + "");
        searchBean.setFilterParts(SharedPreferencesUtil.getData(CheckActivity.this, "bVqtyZero", bVqtyZero) + "");
        // Index 0, 1 or 2 from the picture-type dialog.
        searchBean.setPictureType(mPictureTypePosition);
        return searchBean;
    }

    /**
     * 移库出库模块示例参数格式
     *
     * @param searchBean
     */
    private void requestData(PartsMoveStoreHouseBean searchBean, Callback callback) {
        // Body for GetMoveStorePart. The two filters are sent as the bean's strings, not as
        // booleans.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Code", searchBean.getEncoding());
            jsonObject.put("BarCode", searchBean.getBarcode());
            jsonObject.put("Name", searchBean.getPartsName());
            jsonObject.put("sType", searchBean.getType());
            jsonObject.put("Model", searchBean.getSpecification());
            jsonObject.put("brand", searchBean.getBrand());
            jsonObject.put("Factory", searchBean.getProductPlace());
            jsonObject.put("depot", searchBean.getStoreHouse());
            jsonObject.put("ware", searchBean.getGoodsAllocation());
            jsonObject.put("bVqtyZero",searchBean.getFilterParts());
            jsonObject.put("bPromote",searchBean.getIsSalesPromotion());
            jsonObject.put("ImageIndex",searchBean.getPictureType());
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(CheckActivity.this, "MgeDepotStr", ""));
            jsonObject.put("PageIndex", 1);
            jsonObject.put("PageSize", 20);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(CheckActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(CheckActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(CheckActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is encrypted and appended to the path, so the server receives it inside the
        // query string.
        requestData("GetMoveStorePart?parameter=", AesActivity.encrypt(jsonObject.toString()), callback);
    }

    public void requestData(String url, String encrypt, Callback callback) {
        // Builds the GET URL as base address + path + encrypted body. The base is the stored
        // "IPadress", except for GetSalePartList, which uses UrlRequestInterface.getWapiFullUrl.
        // Every request carries tag.
        String ipAdress = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        if (url.contains("GetSalePartList")){
            ipAdress = UrlRequestInterface.getWapiFullUrl();
        }
        OkHttpUtils.get().tag(tag)
                .url(ipAdress + url + encrypt)
                .build().execute(callback);
    }

    /**
     * 底部弹框示例
     */
    private void bottomPopupWindow(String whichOne) {
        // Nothing is shown when temps is null or empty.
        if(temps==null || temps.size()==0)return;
        checkBeanArrayList.clear();
        // Wraps each name in a CheckBean for PopAdapter. The click handler reads names back from
        // this list by position.
        for (Object s : temps.toArray()) {
            CheckBean checkBean=new CheckBean();
            checkBean.setName(s+"");
            checkBeanArrayList.add(checkBean);
        }
        View contentView = getLayoutInflater().inflate(R.layout.popdibu_tankuang, null);
        // A focusable pop-up with a background drawable, so a tap outside dismisses it; it appears
        // at the bottom of the screen.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置点击外部可关闭pop
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        ListView listview = (ListView) contentView.findViewById(R.id.poplistview);
        TextView quxiao = (TextView) contentView.findViewById(R.id.popquxiao);
        PopAdapter popAdapter = new PopAdapter(checkBeanArrayList, this);
        listview.setAdapter(popAdapter);
        quxiao.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // Restores window brightness through Tools.makeWindowLight however the pop-up is closed.
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(CheckActivity.this));
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // whichOne picks the target field: "factory_image" sets the origin field and
            // "depotLayout" the depot field. Setting the origin text also fires the origin
            // watcher, which may open its own suggestions.
            if ("factory_image".equals(whichOne)) {
                productPlace.setText(checkBeanArrayList.get(position).getName());
            } else if ("depotLayout".equals(whichOne)) {
                depot.setText(checkBeanArrayList.get(position).getName());
            }
            popupWindow.dismiss();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are applied whenever data is present, whatever the result code. Scan
        // results also need RESULT_OK. Each scan code maps to the whichStr that chooses the field
        // for plain text.
        super.onActivityResult(requestCode, resultCode, data);

        //品牌
        if (requestCode == BRAND_CODE && data != null) {
            String brand = data.getStringExtra("brandData");
            brandContent.setText(brand);
        }
        //配件名称
        else if (requestCode == PART_NAME && data != null) {
            String partName = data.getStringExtra("partNameData");
            nameContent.setText(partName);
        }
        //货位
        else if (requestCode == GOODS_ALLOCATION_CODE && data != null) {
            String goodsAllocation = data.getStringExtra("goodsAllocationData");
            ware.setText(goodsAllocation);
        }
        //二维码条码
        else if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            String barCode = data.getStringExtra("result");
            requestSiteOrNot(barCode, "barCode");
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_ENCODING && data != null) {
            String barCode = data.getStringExtra("result");
            requestSiteOrNot(barCode, "encoding");
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_POSITION && data != null) {
            String barCode = data.getStringExtra("result");
            requestSiteOrNot(barCode, "position");
        }

    }
    //销售配件按钮显示
    private void saleShowButton() {
        // Shows the new-part button only when menu right "30308" is granted.
        if (RequestDictionaries.getInstance().getMenuRight("30308")) {
            newaddparts.setVisibility(View.VISIBLE);
        } else {
            newaddparts.setVisibility(View.GONE);
        }
    }
    //采购入库显示新增配件的menurightid  20508
    private void purchaseShowButton() {
        if (RequestDictionaries.getInstance().getMenuRight("20508")) {
            newaddparts.setVisibility(View.VISIBLE);
        } else {
            newaddparts.setVisibility(View.GONE);
        }
    }
    /**
     * Asks whether to create the missing part. "是" opens NewAddParts with the mode, the form
     * snapshot and the order as "orderData"; "否" or the close icon only dismisses. Each call
     * builds a new dialog and replaces alertDialog4.
     */
    private void submitMakeSureDialog(final PartsMoveStoreHouseBean searchBean, final String choose8,
                                      final RequestBasketBean purchaseData) {    //采购入库新增
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> alertDialog4.dismiss());
        TextView textView = alertDialog4.getView(R.id.shehequxiao);
        textView.setText("否");

        textView.setOnClickListener(v -> alertDialog4.dismiss());
        TextView textView2 = alertDialog4.getView(R.id.titlename);
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setText("是");
        dialogSubmit.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            intent1.setClass(CheckActivity.this, NewAddParts.class);
            intent1.putExtra("TypeChoose", choose8);
            intent1.putExtra("SearchPiecesBean", searchBean);
            intent1.putExtra("orderData", purchaseData);
            startActivity(intent1);
            alertDialog4.dismiss();
        });
        textView2.setText("提示");
        TextView textView3 = alertDialog4.getView(R.id.deteleneirong);
        textView3.setText("当前查询的配件不存在，是否新增配件");
        alertDialog4.show();

    }

    /**
     * The same prompt for purchase edit. It passes the order as the Serializable "editData" and
     * keeps its dialog in alertDialog1.
     */
    private void submitMakeSureDialogEditedPurchase(final PartsMoveStoreHouseBean searchBean, final String choose8,
                                      final EditPurchaseOrderBean editData) {    //采购入库修改
        alertDialog1 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView imageView = alertDialog1.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> alertDialog1.dismiss());
        TextView textView = alertDialog1.getView(R.id.shehequxiao);
        textView.setText("否");

        textView.setOnClickListener(v -> alertDialog1.dismiss());
        TextView textView2 = alertDialog1.getView(R.id.titlename);
        dialogSubmit = alertDialog1.getView(R.id.shehequeren);
        dialogSubmit.setText("是");
        dialogSubmit.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            intent1.setClass(CheckActivity.this, NewAddParts.class);
            intent1.putExtra("TypeChoose", choose8);
            intent1.putExtra("SearchPiecesBean", searchBean);
            intent1.putExtra("editData", editData);
            startActivity(intent1);
            alertDialog1.dismiss();
        });
        textView2.setText("提示");
        TextView textView3 = alertDialog1.getView(R.id.deteleneirong);
        textView3.setText("当前查询的配件不存在，是否新增配件");
        alertDialog1.show();

    }

    @OnClick(R.id.newaddparts)
    public void onViewClicked() {
        Intent intent = getIntent();
        String choose3 = intent.getStringExtra("sale");
        String choose2 = intent.getStringExtra("Purchase");
        String choose4 = intent.getStringExtra("EditPurchase");
        String choose5 = intent.getStringExtra("EditSale");
        RequestBasketBean orderData = intent.getParcelableExtra("SaleData"); //销售
        RequestBasketBean orderData1 = intent.getParcelableExtra("EditSaleData"); //销售修改
        RequestBasketBean orderData2 = intent.getParcelableExtra("PurchaseData"); //采购入库新增
        EditPurchaseOrderBean orderData3 = (EditPurchaseOrderBean) intent.getSerializableExtra("EditPurchaseData"); //采购入库修改

        if ("sale".equals(choose3)) {
            //销售
            jump(orderData, choose3);
        } else if ("EditSale".equals(choose5)) {
            //销售修改
            jump(orderData1, choose5);
        } else if ("Purchase".equals(choose2)) {
            //采购入库新增
            jump(orderData2, choose2);
        } else if ("EditPurchase".equals(choose4)) {
            //采购入库修改
            editPurchaseJump(orderData3, choose4);
        }
    }

    /**
     * Starts NewAddParts with the mode string as "TypeChoose" and the order as "editData". Unlike
     * the dialog path, no form snapshot is sent.
     */
    private void editPurchaseJump(EditPurchaseOrderBean orderData, String moveTheStoreHouse) {
        Intent intent2 = new Intent();
        intent2.setClass(CheckActivity.this, NewAddParts.class);
        intent2.putExtra("TypeChoose", moveTheStoreHouse);
        intent2.putExtra("editData", orderData);
        startActivity(intent2);
    }

    /**
     * Starts NewAddParts with the mode string as "TypeChoose" and the order as "orderData",
     * without a form snapshot.
     */
    private void jump(RequestBasketBean orderData, String moveTheStoreHouse) {
        Intent intent2 = new Intent();
        intent2.setClass(CheckActivity.this, NewAddParts.class);
        intent2.putExtra("TypeChoose", moveTheStoreHouse);
        intent2.putExtra("orderData", orderData);
        startActivity(intent2);
    }
}
