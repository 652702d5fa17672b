/*
 * Runs the screen for creating or editing a spare-part record. Form fields are filled from intent
 * extras or, in "edit" mode, from a GetPart request; on save, getJson gathers every field into an
 * InventoryResponseBean, which requestData AES-encrypts and posts to AddPartInfo. Part and bar
 * codes arrive from CaptureActivity, a scanner broadcast or alpsReceive, and all of them pass
 * through pdaScan. Text watchers on brand, origin, car series, car type, category and name show
 * BottomPopView suggestions drawn from local tables, and the unit field picks from a GetDicts
 * dictionary cached in unitList. psXqList is the image list shared with the grid adapter. The add
 * button hides at 10 images, and once the save succeeds jump routes back according to typeChoose.
 */
package project.sirui.newsrapp.searchparts;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.dfragment.PictureDFragment;
import project.sirui.newsrapp.base.view.DecimalEditText;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.AddTheServiceActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.AddServicePartNewAddBean;
import project.sirui.newsrapp.carrepairs.washcar.bean.TypeDicts;
import project.sirui.newsrapp.carrepairs.washcar.bean.TypeDictsData;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.TLBrandBean;
import project.sirui.newsrapp.home.bean.TLOriginBean;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.BrandBeanUtils;
import project.sirui.newsrapp.home.db.CarSeriesUtils;
import project.sirui.newsrapp.home.db.FactoryBeanUtils;
import project.sirui.newsrapp.home.db.PartBeanUtils;
import project.sirui.newsrapp.home.db.PartTypeBeanUtils;
import project.sirui.newsrapp.home.db.TypeBeanUtils;
import project.sirui.newsrapp.home.db.bean.BrandBean;
import project.sirui.newsrapp.home.db.bean.CarSeries;
import project.sirui.newsrapp.home.db.bean.FactoryBean;
import project.sirui.newsrapp.home.db.bean.PartBean;
import project.sirui.newsrapp.home.db.bean.PartTypeBean;
import project.sirui.newsrapp.home.db.bean.STypeBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.bean.ImageBean;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;
import project.sirui.newsrapp.partsdetail.http.ImageUploadUtil;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.searchparts.adapter.NewAddPartsAdapter;
import project.sirui.newsrapp.searchparts.bean.InventoryResponseBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseBean;
import project.sirui.newsrapp.utils.PictureViewer;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.ChineseToFirstCharUtil;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.LanguageConvent;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 新增配件
 */

public class NewAddParts extends BaseActivity implements NewAddPartsAdapter.Callback {

    /**
     * Value of the "TypeChoose" extra for plain add mode. typeChooseState then prefills the part
     * code from the CODE extra, and jump just returns RESULT_OK after saving.
     */
    public static final String TYPE_ADD = "type_add";
    /**
     * Extra key holding an initial part code. It is read only when typeChoose equals TYPE_ADD.
     */
    public static final String CODE = "code";
    @BindView(R.id.part_code_value)
    EditText partCodeValue;
    @BindView(R.id.iv_part_code)
    ImageView iv_part_code;
    @BindView(R.id.et_bar_code)
    TextView et_bar_code;
    @BindView(R.id.iv_bar_code)
    ImageView iv_bar_code;
    @BindView(R.id.part_name_value)
    EditText partNameValue;
    @BindView(R.id.car_type_value)
    EditText carTypeValue;
    @BindView(R.id.part_brand_layout)
    View partBrandLayout;
    @BindView(R.id.part_place_layout)
    View partPlaceLayout;
    @BindView(R.id.part_zjf_value)
    EditText partZjfValue;
    @BindView(R.id.english_name_value)
    EditText englishNameValue;
    @BindView(R.id.car_series_value)
    EditText carSeriesValue;
    @BindView(R.id.part_unit_value)
    TextView partUnitValue;
    @BindView(R.id.et_model)
    EditText et_model;
    @BindView(R.id.part_sort_value)
    EditText partSortValue;
    @BindView(R.id.part_label_value)
    EditText partLabelValue;
    @BindView(R.id.area_code_value)
    EditText areaCodeValue;
    @BindView(R.id.product_code_value)
    EditText productCodeValue;
    @BindView(R.id.inventory_up_limit_value)
    EditText inventoryUpLimitValue;
    @BindView(R.id.inventory_lower_limit_value)
    DecimalEditText inventoryLowerLimitValue;
    /**
     * Label over the factory price input; onCreate sets it to "正厂价" only when menu right "99902"
     * is granted.
     */
    @BindView(R.id.arePriced)
    TextView arePriced;
    @BindView(R.id.factory_price)
    EditText factoryPrice;
    @BindView(R.id.factory_price_layout)
    LinearLayout factoryPriceLayout;
    @BindView(R.id.engineNumber)
    EditText engineNumber;
    /**
     * Header of the first section; the listener installed in clickListener toggles firstRowContent
     * and flips the titleNameImage arrow.
     */
    @BindView(R.id.first_row)
    View firstRow;
    /**
     * Header of the image section; its listener shows or hides the image grid and flips
     * titleNameImage2.
     */
    @BindView(R.id.second_row)
    View secondRow;
    @BindView(R.id.title_name_txt)
    TextView titleNameTxt;
    @BindView(R.id.title_name_image)
    ImageView titleNameImage;
    @BindView(R.id.first_row_content)
    LinearLayout firstRowContent;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.print)
    TextView print;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recycleListView;

    /**
     * Adapter over psXqList; it calls back into this activity through clickDelete, click and
     * cameraClick.
     */
    private NewAddPartsAdapter adapter;
    /**
     * Title text and arrow of secondRow. They are looked up inside that row because the same view
     * ids are also bound at activity level to titleNameTxt and titleNameImage.
     */
    private TextView titleNameTxt2;
    private ImageView titleNameImage2;
    /**
     * Editable boxes inside the included brand and origin selector layouts. Both use the id
     * select_content, so each is found within its own layout view.
     */
    private EditText selectContentPlace, selectContentBrand;
    private ImageView addpicture;

    /**
     * Created lazily in the part-name watcher; partBeans holds the latest suggestion query result.
     */
    PartBeanUtils partBeanUtils;
    List<PartBean> partBeans;
    //标记类型，修改的时候的ID
    private int mPartInno;
    /**
     * Overwritten by each getJson call with a fresh bean built from the form.
     */
    private InventoryResponseBean bean;
    //当前进来的标记标识
    private String typeChoose;
    /**
     * Used only in AddServicePart mode, where jump forwards it to AddTheServiceActivity.
     */
    private String RepairNo;

    @BindView(R.id.remark)
    EditText remark;       //备注

    private AlertDialog imageDialog;
    /**
     * Scratch reference, reassigned for each image entry appended to psXqList.
     */
    private NewUrlBean urlBean;
    /**
     * Image entries shown by the grid adapter. In add mode they hold local picture paths until the
     * part is saved; in edit mode they hold server paths prefixed with the wapi base URL.
     */
    private List<NewUrlBean> psXqList = new ArrayList<>();
    /**
     * Request code used by the hardware-scanner paths; pdaScan uses it to route the code to
     * whichever code field applies.
     */
    public static final int REQUEST_PDA = 12;
    /**
     * Created in scanMethods, registered in onResume and unregistered in onPause, so it only
     * receives scans while the screen is in the foreground.
     */
    private BroadcastReceiver mReceiver;
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
    private ImageView selectContentBrandMore, selectContentPlaceMore;

    /**
     * Static lists, shared by every instance of this activity, rebuilt on each keystroke of the
     * origin and brand fields respectively.
     */
    private static List<TLOriginBean> originList = new ArrayList<>();
    private static List<TLBrandBean> bradlist = new ArrayList<>();
    /**
     * The "orderData" extra, forwarded by jump in sale, EditSale and Purchase modes;
     * editPurchaseData is forwarded only in EditPurchase mode.
     */
    private RequestBasketBean saleData;
    private EditPurchaseOrderBean editPurchaseData;
    /**
     * searchBean prefills the form in setData; searchBeanJump is built in jump to carry the saved
     * values to the next screen.
     */
    private PartsMoveStoreHouseBean searchBean;
    private PartsMoveStoreHouseBean searchBeanJump;
    private BrandBeanUtils brandUtils;
    private FactoryBeanUtils factoryBeanUtils;
    /**
     * Unit dictionary cached after the first successful GetDicts call, so later clicks on the unit
     * field skip the request.
     */
    private List<TypeDictsData> unitList;
    /**
     * Request codes for the two CaptureActivity launches; pdaScan also uses them to choose which
     * field receives the code.
     */
    public static final int REQUEST_PART_CODE = 0X0A;
    public static final int REQUEST_BAR_CODE = 0X0B;
    /**
     * Record loaded by httpGetPart. The text watchers compare typed text with its values so that
     * filling the form from it does not open suggestion pop-ups.
     */
    private InventoryResponseBean mInventory;

    /**
     * Binds views, reads the mode and payload extras and finds the views inside the included
     * selector and row layouts. It then shows factory price only with right "99902", sets up the
     * image grid, prefills and wires listeners, applies the edit or add mode, and creates the
     * scanner receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newadd_parts);
        ButterKnife.bind(this);
        title.setText("新增配件");
        print.setText("保存");
        Intent intent = getIntent();
        if (brandUtils == null) {
            brandUtils = new BrandBeanUtils();
        }

        if (factoryBeanUtils != null) {
            factoryBeanUtils = new FactoryBeanUtils();
        }
        // Extras read here decide the later flow: RepairNo and typeChoose pick the post-save
        // route, searchBean prefills fields, and saleData and editPurchaseData are passed back on
        // jump.
        this.RepairNo = intent.getStringExtra("RepairNo");
        this.typeChoose = intent.getStringExtra("TypeChoose");//当前进来的标记
        this.searchBean = intent.getParcelableExtra("SearchPiecesBean");
        this.saleData = intent.getParcelableExtra("orderData");
        this.editPurchaseData = (EditPurchaseOrderBean) intent.getSerializableExtra("editData");

        recycleListView.setHasFixedSize(true);
        selectContentBrand = partBrandLayout.findViewById(R.id.select_content);
        // Both selector boxes are emptied before setData and clickListener run, so they start
        // blank unless searchBean supplies values.
        selectContentBrand.setText("");
        selectContentBrandMore = partBrandLayout.findViewById(R.id.select_content_more);
        selectContentPlace = partPlaceLayout.findViewById(R.id.select_content);
        selectContentPlace.setText("");
        selectContentPlaceMore = partPlaceLayout.findViewById(R.id.select_content_more);

        titleNameTxt2 = secondRow.findViewById(R.id.title_name_txt);
        titleNameImage2 = secondRow.findViewById(R.id.title_name_image);
        // The image section starts expanded, with its arrow in the selected state.
        titleNameImage2.setSelected(true);
        titleNameTxt2.setText("图片");
        addpicture = findViewById(R.id.addpicture);
        if (RequestDictionaries.getInstance().getMenuRight("99902")) {   //获取正厂价新增权限
            factoryPriceLayout.setVisibility(View.VISIBLE);
            arePriced.setText("正厂价");
        } else {
            factoryPriceLayout.setVisibility(View.GONE);
        }
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        // Three-column grid with vertical scrolling disabled. Together with nested scrolling
        // turned off below, the grid lays out all its rows and scrolls with the surrounding page.
        recycleListView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleListView.setNestedScrollingEnabled(false);
        this.adapter = new NewAddPartsAdapter(this, psXqList, this);
        recycleListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // setData writes searchBean values before clickListener attaches the text watchers, so
        // these prefilled brand, origin and car type values do not trigger suggestion pop-ups.
        setData();
        // Adding pictures requires menu right "11029", the same right clickDelete checks for
        // removing them.
        addpicture.setOnClickListener(v -> {
            if (RequestDictionaries.getInstance().getMenuRight("11029")) {
                showPictureDialog();
            } else {
                CommonUtils.showToast(NewAddParts.this, "您没有添加权限不能添加图片");
            }
        });
        // Runs after the watchers exist. In edit mode the asynchronous GetPart fill therefore
        // passes through them, which is why mInventory is set before any field is written.
        typeChooseState();
        scanMethods();
    }

    /**
     * When the caller passed a SearchPiecesBean, copies its code, name, type, brand and origin
     * into the form, then installs every listener; onCreate calls it exactly once.
     */
    private void setData() {
        if (searchBean != null) {
            partCodeValue.setText(searchBean.getEncoding());
            partNameValue.setText(searchBean.getPartsName());
            carTypeValue.setText(searchBean.getType());
            selectContentBrand.setText(searchBean.getBrand());
            selectContentPlace.setText(searchBean.getProductPlace());
        }
        clickListener();
    }

    /**
     * Back finishes the screen. The two scan icons ask for camera permission and launch
     * CaptureActivity with a request code that onActivityResult uses to pick the target field. The
     * save button runs requestData.
     */
    @OnClick({R.id.back, R.id.iv_part_code, R.id.iv_bar_code, R.id.print})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_part_code:
                CommonUtils.givePermission(NewAddParts.this, aBoolean -> {
                    Intent intent = new Intent(NewAddParts.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_PART_CODE);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.iv_bar_code:
                CommonUtils.givePermission(NewAddParts.this, aBoolean -> {
                    Intent intent = new Intent(NewAddParts.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_BAR_CODE);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.print:
                requestData();
                break;
            default:
                break;
        }
    }

    /**
     * "edit" loads the stored part by partInno and retitles the screen. TYPE_ADD only prefills the
     * part code. Any other mode leaves the form as setData filled it.
     */
    private void typeChooseState() {
        //编辑商品的操作
        if ("edit".equals(typeChoose)) {
            mPartInno = getIntent().getIntExtra("partInno", 0);
            title.setText("编辑配件");
            httpGetPart();
        } else if (TYPE_ADD.equals(typeChoose)) {
            String code = getIntent().getStringExtra(CODE);
            partCodeValue.setText(code);
        }
    }

    /**
     * Sends GET GetPart with PartInno and PKID 0 and parses the reply as a JSON array, using only
     * its first element. Each field is filled from it, numbers formatted by keepTwoDecimal2, then
     * the comma-separated image path string is turned into grid entries.
     */
    private void httpGetPart() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PartInno", mPartInno);
        builder.put("PKID", 0);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetPart", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                List<InventoryResponseBean> list = new Gson().fromJson(response, new TypeToken<List<InventoryResponseBean>>() {
                }.getType());
                if (null != list && list.size() > 0) {
                    InventoryResponseBean bean = list.get(0);
                    // Stored before any setText so the watchers, which compare against mInventory,
                    // stay quiet while the loaded values are written in.
                    mInventory = bean;
                    partCodeValue.setText(bean.getPartNo());      //工厂编码
                    et_bar_code.setText(bean.getBarCode());
                    partNameValue.setText(bean.getNameC());       //配件名称
                    carTypeValue.setText(bean.getStype());        //车型
                    selectContentBrand.setText(bean.getBrand());
                    selectContentPlace.setText(bean.getFactory());
                    et_model.setText(bean.getModel());                //适用机型
                    partZjfValue.setText(bean.getZjf());          //助记符
                    englishNameValue.setText(bean.getNameE());    //英文名称
                    carSeriesValue.setText(bean.getCarSeries());//车系
                    partUnitValue.setText(bean.getUnit());       //单位
                    partSortValue.setText(bean.getPartType());    //配件分类
                    partLabelValue.setText(bean.getFactMark());   //配件标签
                    areaCodeValue.setText(bean.getUnitCode());    //区域编号
                    productCodeValue.setText(bean.getPartNo_A());  //产品编号
                    inventoryUpLimitValue.setText(CommonUtils.keepTwoDecimal2(bean.getTopNum()));    //库存上限
                    inventoryLowerLimitValue.setText(CommonUtils.keepTwoDecimal2(bean.getBotNum())); //库存下限
                    factoryPrice.setText(CommonUtils.keepTwoDecimal2(bean.getPrices()));        //正厂价
                    engineNumber.setText(bean.getSengineno());    //发动机号
                    remark.setText(bean.getRemarks());
                    // Existing entries are dropped so the grid shows only the server's images for
                    // this part.
                    psXqList.clear();
                    String sPartImageUrl = bean.getSPartImageUrl();
                    if (null != sPartImageUrl) {
                        String wapiUrl = UrlRequestInterface.getWapiUrl();
                        // The regex "\\\\" matches one backslash, turning Windows-style separators
                        // into forward slashes.
                        sPartImageUrl = sPartImageUrl.replaceAll("\\\\", "/");
                        // Collapses doubled commas in one pass; any empty pieces left over are
                        // skipped by the check in the loop below.
                        sPartImageUrl = sPartImageUrl.replaceAll(",,", ",");
                        // An empty string yields no images, rather than the single empty element
                        // that split would return for it.
                        String[] ss = new String[]{};
                        if (!"".equals(sPartImageUrl)) {
                            ss = sPartImageUrl.split(",");
                        }
                        for (String s : ss) {
                            // Keeps at most 10 non-empty paths, each prefixed with the wapi base
                            // URL. For example, "Image\a.jpg,,Image\b.jpg" becomes
                            // "Image/a.jpg,Image/b.jpg" and gives two entries.
                            if (!"".equals(s) && psXqList.size() < 10) {
                                urlBean = new NewUrlBean();
                                urlBean.setsPartImageUrl(wapiUrl + s);
                                psXqList.add(urlBean);
                            }
                        }
                        // The add button disappears once the grid holds 10 images; the same check
                        // follows every add and delete below.
                        if (psXqList.size() >= 10) {
                            addpicture.setVisibility(View.GONE);
                        } else {
                            addpicture.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Opens the picture picker. In edit mode the chosen image is uploaded at once and appended
     * only when the upload succeeds. In other modes the local path is appended immediately and the
     * 10-image cap rechecked.
     */
    private void showPictureDialog() {
        PictureDFragment.newInstance().setOnPictureListener((dialog, index, imageUrl) -> {
            if ("edit".equals(typeChoose)) {
                // Passes false, so the local file is kept after the upload.
                imageUpLoad(imageUrl, false);
            } else {
                imageUpLoad(imageUrl);
                if (psXqList.size() >= 10) {
                    addpicture.setVisibility(View.GONE);
                } else {
                    addpicture.setVisibility(View.VISIBLE);
                }
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Builds the receiver for scanner broadcasts. The barcode comes from "SCAN_BARCODE1", and only
     * a "SCAN_STATE" of "ok" is forwarded, as REQUEST_PDA, into pdaScan.
     */
    private void scanMethods() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String barCode = intent.getStringExtra("SCAN_BARCODE1");    //扫描后的数据
                String status = intent.getStringExtra("SCAN_STATE");        //"ok"
                if ("ok".equals(status)) {
                    pdaScan(REQUEST_PDA, barCode);
                }
            }
        };
    }

    /**
     * Registration paired with the unregister in onPause; the null check covers a receiver that
     * scanMethods has not created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            registerReceiver(mReceiver, mFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Second scanner input path, delivered through BaseActivity. Null or empty codes are ignored;
     * others go to pdaScan as REQUEST_PDA.
     */
    @Override
    public void alpsReceive(String event) {
        super.alpsReceive(event);
        if (event != null && !"".equals(event)) {
            pdaScan(REQUEST_PDA, event);
        }
    }

    /**
     * Passes the raw code through BusinessUtils.filterScanResultBridge, then writes the filtered
     * code by request code: the part code field, the bar code field, or, for REQUEST_PDA,
     * whichever of the two BusinessUtils.setFocusedViewContentFirst chooses. The flag and count
     * values are not used.
     */
    private void pdaScan(int requestCode, String code) {
        BusinessUtils.filterScanResultBridge(code, (code1, flag, count) -> {
            switch (requestCode) {
                case REQUEST_PART_CODE:
                    partCodeValue.setText(code1);
                    break;
                case REQUEST_BAR_CODE:
                    et_bar_code.setText(code1);
                    break;
                case REQUEST_PDA:
                    BusinessUtils.setFocusedViewContentFirst(code1, et_bar_code, partCodeValue);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Handles only RESULT_OK. A missing Intent ends the method. Otherwise CaptureActivity's
     * "result" extra goes through pdaScan under the request code that launched the capture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PART_CODE:
                    if (null == data) return;
                    pdaScan(REQUEST_PART_CODE, data.getStringExtra("result"));
                    break;
                case REQUEST_BAR_CODE:
                    if (null == data) return;
                    pdaScan(REQUEST_BAR_CODE, data.getStringExtra("result"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Add-mode image path: only records the local picture path in psXqList. Nothing is uploaded
     * until the part is saved and imageUpLoadServiceAll runs.
     */
    private void imageUpLoad(String imageUrl) {
        urlBean = new NewUrlBean();
        urlBean.setsPartImageUrl(imageUrl);
        psXqList.add(urlBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the bean from the form, serializes it with Gson and AES-encrypts the JSON before
     * posting AddPartInfo. The response text is treated as the saved part's id.
     */
    private void requestData() {
        InventoryResponseBean json = getJson();
        String encrypt = AesActivity.encrypt(new Gson().toJson(json));
        RequestUtils.requestPost(tag, "AddPartInfo", encrypt, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Goes straight to jump in edit mode (its images were uploaded as they were
                // picked), when there are no images, or when the response is empty. Otherwise
                // every pending image is uploaded against the returned id first.
                if ("edit".equals(typeChoose) || (null == psXqList || psXqList.size() <= 0) || "".equals(response)) {
                    jump(response);
                } else {
                    imageUpLoadServiceAll(psXqList, response);
                }
            }
        });
    }

    /**
     * Resets the "bVqtyZero" preference to false and packs code, name, type, brand and origin into
     * searchBeanJump. It then opens the screen that matches typeChoose and finishes. For a
     * typeChoose matching none of the branches, nothing is opened and the screen stays.
     */
    private void jump(String response) {
        this.searchBeanJump = new PartsMoveStoreHouseBean();
        SharedPreferencesUtil.saveData(NewAddParts.this, "bVqtyZero", false);
        searchBeanJump.setEncoding(partCodeValue.getText().toString());
        searchBeanJump.setPartsName(partNameValue.getText().toString());
        searchBeanJump.setType(carTypeValue.getText().toString());
        searchBeanJump.setBrand(selectContentBrand.getText().toString());
        searchBeanJump.setProductPlace(selectContentPlace.getText().toString());
        //配件销售新增配件进来的编码
        if ("sale".equals(typeChoose)) {
            Intent intent = new Intent();
            intent.setClass(NewAddParts.this, PartsListSaleActivity.class);
            intent.putExtra("sale", "sale");
            intent.putExtra("SearchPiecesBean", searchBeanJump);
            intent.putExtra("SaleData", saleData);
            NewAddParts.this.startActivity(intent);
            finish();
        }
        //编辑配件销售进入的编码
        else if ("EditSale".equals(typeChoose)) {
            Intent intent = new Intent();
            intent.setClass(NewAddParts.this, PartsListSaleActivity.class);
            intent.putExtra("EditSale", "EditSale");
            intent.putExtra("SearchPiecesBean", searchBeanJump);
            intent.putExtra("EditSaleData", saleData);
            NewAddParts.this.startActivity(intent);
            finish();
        }
        //配件采购新增获取用户信息的时候
        else if ("Purchase".equals(typeChoose)) {
            Intent intent = new Intent();
            intent.setClass(NewAddParts.this, PartsListPurchaseActivity.class);
            intent.putExtra("Purchase", "Purchase");
            intent.putExtra("SearchPiecesBean", searchBeanJump);
            // Purchase mode forwards saleData, the "orderData" extra, under the key
            // "PurchaseData".
            intent.putExtra("PurchaseData", saleData);
            NewAddParts.this.startActivity(intent);
            finish();
        }
        //配件采购编辑获取用户信息的时候
        else if ("EditPurchase".equals(typeChoose)) {
            Intent intent = new Intent();
            intent.setClass(NewAddParts.this, PartsListPurchaseActivity.class);
            intent.putExtra("EditPurchase", "EditPurchase");
            intent.putExtra("SearchPiecesBean", searchBeanJump);
            intent.putExtra("EditPurchaseData", editPurchaseData);
            NewAddParts.this.startActivity(intent);
            finish();
        } else if ("AddServicePart".equals(typeChoose)) {
            AddServicePartNewAddBean psBean = new AddServicePartNewAddBean();
            psBean.setPartNo(partCodeValue.getText().toString());
            psBean.setPartName(partNameValue.getText().toString());
            psBean.setBrand(selectContentBrand.getText().toString());
            psBean.setFactory(selectContentPlace.getText().toString());
            psBean.setOprs(0);
            psBean.setOprc(0);
            // Expects response to be the part id in decimal; Integer.parseInt throws
            // NumberFormatException on any other text.
            psBean.setPartInno(Integer.parseInt(response));
            psBean.setRemark(remark.getText().toString());
            Intent intent = new Intent();
            intent.setClass(NewAddParts.this, AddTheServiceActivity.class);
            intent.putExtra("AddPartBean", psBean);
            intent.putExtra("RepairNo", RepairNo);
            startActivity(intent);
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if ("edit".equals(typeChoose)) {
            EventBusUtils.post(new EventMessage(Constants.EventCode.EDIT_PART_DETAIL));
            setResult(RESULT_OK);
            finish();
        } else if (TYPE_ADD.equals(typeChoose)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Copies every form field into a new InventoryResponseBean and adds the session values ZTName,
     * CorpID, LoginID, PhoneMac, UserName and SelfPart from shared preferences. PartInno is set
     * only in edit mode, so in other modes it keeps the bean's default.
     */
    private InventoryResponseBean getJson() {
        //转化bean
        bean = new InventoryResponseBean();
        if ("edit".equals(typeChoose)) {
            bean.setPartInno(mPartInno);
        }
        bean.setPartNo(partCodeValue.getText().toString());   //传递工厂编码
        bean.setBarCode(et_bar_code.getText().toString().trim());   //传递商品编码
        bean.setNameC(partNameValue.getText().toString());       //传递配件名称
        bean.setBrand(selectContentBrand.getText().toString());
        bean.setFactory(selectContentPlace.getText().toString());
        bean.setZjf(partZjfValue.getText().toString());           //传递助记符
        bean.setNameE(englishNameValue.getText().toString());     //传递英文名称
        bean.setCarSeries(carSeriesValue.getText().toString());   //传递车系
        bean.setStype(carTypeValue.getText().toString());         //传递车型
        bean.setPartType(partSortValue.getText().toString());     //传递配件分类
        bean.setFactMark(partLabelValue.getText().toString());    //传递配件标签
        bean.setModel(et_model.getText().toString().trim());    //适用机型
        bean.setUnitCode(areaCodeValue.getText().toString());     //传递区域编号
        bean.setPartNo_A(productCodeValue.getText().toString());  //传递产品编号
        // Blank or non-numeric text becomes 0, the same for all three numeric fields. For example,
        // "" gives 0 and "12.5" gives 12.5; untrimmed whitespace such as " 3" also fails to parse
        // and gives 0.
        double inventoryUpLimitValue1 = 0;
        try {
            inventoryUpLimitValue1 = Double.parseDouble(inventoryUpLimitValue.getText().toString());
        } catch (NumberFormatException e) {
            inventoryUpLimitValue1 = 0;
        }
        bean.setTopNum(inventoryUpLimitValue1);       //库存上限
        double inventoryLowerLimitValue1 = 0;
        try {
            inventoryLowerLimitValue1 = Double.parseDouble(inventoryLowerLimitValue.getText().toString());
        } catch (NumberFormatException e) {
            inventoryLowerLimitValue1 = 0;
        }
        bean.setBotNum(inventoryLowerLimitValue1);                                  //库存下限
        double factoryPrice1 = 0;
        try {
            factoryPrice1 = Double.parseDouble(factoryPrice.getText().toString());
        } catch (NumberFormatException e) {
            factoryPrice1 = 0;
        }
        bean.setPrices(factoryPrice1);         //正厂价
        bean.setSengineno(engineNumber.getText().toString());                       //传递发动机号
        bean.setUnit(partUnitValue.getText().toString());    //单位
        bean.setRemarks(remark.getText().toString());
        //传递参数：
        bean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", ""));
        bean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", ""));
        bean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", ""));
        bean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机信息
        bean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "")); //用户名

        // Boolean preference, false when absent.
        bean.setSelfPart(SharedPreferencesUtil.getData(this, "SelfPart", false));

        return bean;
    }

    /**
     * Closes any open suggestion pop-up held by the BottomPopView singleton and releases the brand
     * and factory database helpers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BottomPopView.getInstance().onDestroy();
        if (brandUtils != null) {
            brandUtils.onDestroy();
        }

        if (factoryBeanUtils != null) {
            factoryBeanUtils.onDestroy();
        }
    }

    /**
     * Adapter delete callback, gated by menu right "11029". Edit mode deletes on the server and
     * removes the entry only on success; other modes drop the local entry by index immediately.
     */
    @Override
    public void clickDelete(int index, String url) {
        if (RequestDictionaries.getInstance().getMenuRight("11029")) {
            if ("edit".equals(typeChoose)) {
                httpDeleteImage(url, index);
            } else {
                psXqList.remove(index);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this, "您没有删除权限不能删除", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cameraClick() {

    }

    /**
     * Adapter tap callback; opens the full-screen viewer on the tapped image.
     */
    @Override
    public void click(int position) {
        imageViewDialog(position);
    }


    /**
     * Collects paths in psXqList order, so the adapter position indexes the same image in the
     * viewer.
     */
    private void imageViewDialog(int position) {
        List<String> list = new ArrayList<>();
        for (NewUrlBean model : psXqList) {
            list.add(model.getsPartImageUrl());
        }
        PictureViewer.create(list).setCurrentItem(position).start(this);
    }

    /**
     * Posts DeleteImage with PartInno and the image path. On success it removes the entry,
     * rechecks the 10-image cap and sets RESULT_OK.
     */
    private void httpDeleteImage(String url, int position) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PartInno", mPartInno);
        // Full URLs are cut back to the server-relative path starting at the first "Image". For
        // example, a URL ending in ".../Image/a.jpg" becomes "Image/a.jpg".
        if (url.contains("http")) {
            int index = url.indexOf("Image");
            url = url.substring(index);
        }
        builder.put("PartImageUrl", url);
        String params = builder.build();
        // The entry is captured before the request, so the success handler removes that same
        // object by identity even if list positions shift meanwhile.
        final NewUrlBean item = psXqList.get(position);
        RequestUtils.requestPost(tag, "DeleteImage", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                psXqList.remove(item);
                adapter.notifyDataSetChanged();
                if (psXqList.size() >= 10) {
                    addpicture.setVisibility(View.GONE);
                } else {
                    addpicture.setVisibility(View.VISIBLE);
                }
                setResult(RESULT_OK);
            }

            @Override
            public void onError(int id, String error) {

            }
        });
    }

    /**
     * Uploads all pending images against the saved part id, parsed from s. jump runs from each
     * onNext the upload observable emits.
     */
    private void imageUpLoadServiceAll(List<NewUrlBean> psXqList, final String s) {
        ImageUploadUtil.getInstance().imageUpLoadAll(NewAddParts.this, psXqList, Integer.parseInt(s))
                .subscribe(new CustomSubscribe<ImageBean>() {
                    @Override
                    public void onNext(ImageBean imageBean) {
                        jump(s);
                    }
                });
    }

    /**
     * Uploads one image for mPartInno. On success it appends the server path with the wapi prefix,
     * rechecks the 10-image cap, deletes the local file only when b is true, and sets RESULT_OK so
     * the caller knows the part's images changed.
     */
    private void imageUpLoad(String imageUrl, boolean b) {
        ImageUploadUtil.getInstance().imageUpLoad(NewAddParts.this, mPartInno, imageUrl)
                .subscribe(new CustomSubscribe<ImageBean>() {
                    @Override
                    public void onNext(ImageBean imageBean1) {
                        String wapiUrl = UrlRequestInterface.getWapiUrl();
                        urlBean = new NewUrlBean();
                        urlBean.setsPartImageUrl(wapiUrl + imageBean1.getUrl());
                        psXqList.add(urlBean);
                        if (psXqList.size() >= 10) {
                            addpicture.setVisibility(View.GONE);
                        } else {
                            addpicture.setVisibility(View.VISIBLE);
                        }
                        if (b) {
                            File file = new File(imageUrl);
                            CommonUtils.deleteFile(file);
                        }
                        adapter.notifyDataSetChanged();
                        if (psXqList.size() >= 10) {
                            addpicture.setVisibility(View.GONE);
                        } else {
                            addpicture.setVisibility(View.VISIBLE);
                        }
                        setResult(RESULT_OK);
                    }
                });
    }

    /**
     * Returns the origins whose name or ZJF contains a match for value, compiled as a
     * case-sensitive regular expression. For example, "AB" matches a ZJF of "XABY". An invalid
     * pattern throws PatternSyntaxException.
     */
    public List search(String value, List<TLOriginBean> tlOriginBeans) {
        List<TLOriginBean> temp = new ArrayList<>();
        Pattern pattern = Pattern
                .compile(value);
        for (int i = 0; i < tlOriginBeans.size(); i++) {
            Matcher matcher = pattern.matcher(tlOriginBeans.get(i).getName());
            Matcher m = pattern.matcher(tlOriginBeans.get(i).getZJF());
            boolean b = matcher.find();
            boolean b1 = m.find();//符合要求则为true,否则为false
            if (b || b1) {
                temp.add(tlOriginBeans.get(i));
            }
        }
        return temp;
    }

    /**
     * Installs the suggestion watchers, the two section toggles, the full-list buttons for brand
     * and origin, and the unit picker.
     */
    private void clickListener() {
        //中文悬浮按钮
        selectContentPlace.addTextChangedListener(new TextWatcher() {
            // preStr is the text before the edit and setStr the last picked suggestion. Matching
            // either suppresses the pop-up, including the watcher call caused by writing a pick
            // back into the field.
            String preStr;
            ArrayList<String> temps = new ArrayList<>();
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
                temps.clear();
                BottomPopView.getInstance().onDestroy();
            }

            // On each change, rebuilds originList from CommonUtils.getOriginList plus the factory
            // table for the current ZTName. It then matches the typed text against names and
            // initials and shows the de-duplicated hits in a pop-up under the field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (originList != null && originList.size() > 0) {
                    originList.clear();
                }
                if ("".equals(s.toString())) {
                    BottomPopView.getInstance().onDestroy();
                    temps.clear();
                }
                // The clear above empties the previous list object; this line replaces it with a
                // fresh list, to which the factory entries below are appended.
                originList = CommonUtils.getOriginList(NewAddParts.this);
                if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                    BottomPopView.getInstance().onDestroy();
                } else {
                    // Text equal to the loaded record's factory, as when httpGetPart fills the
                    // field, closes the pop-up and skips the lookup.
                    if (mInventory != null) {
                        if (s.toString().equals(mInventory.getFactory())) {
                            BottomPopView.getInstance().onDestroy();
                            return;
                        }
                    }
                    factoryBeanUtils = new FactoryBeanUtils();
                    List<FactoryBean> factoryBeans = factoryBeanUtils.queryAllFactoryBean(SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", "").toString());
                    if (null != factoryBeans && factoryBeans.size() > 0) {
                        for (int i = 0; i < factoryBeans.size(); i++) {
                            TLOriginBean tlOriginBean = new TLOriginBean();
                            StringBuffer pinyin = new StringBuffer();
                            // Builds initials one character at a time: converts each character to
                            // pinyin and keeps the first character of the result if it is an ASCII
                            // letter. The substring end reduces to j+1; for a 4-character name and
                            // j=2 it is 4-(4-3)=3, giving substring(2,3).
                            for (int j = 0; j < factoryBeans.get(i).getName().length(); j++) {
                                if (factoryBeans.get(i).getName() != null && factoryBeans.get(i).getName().length() > 0) {
                                    String s1 = LanguageConvent.getPinYin(factoryBeans.get(i).getName().substring(j, factoryBeans.get(i).getName().length() - (factoryBeans.get(i).getName().length() - (j + 1))));
                                    char a = s1.charAt(0);
                                    String pat = "[a-zA-Z]";
                                    Pattern patt = Pattern.compile(pat);
                                    String str = "" + a;
                                    Matcher m = patt.matcher(str);
                                    if (m.matches()) {
                                        pinyin.append(a);
                                    }
                                }
                            }
                            tlOriginBean.setName(factoryBeans.get(i).getName());
                            tlOriginBean.setZJF(pinyin.toString());
                            if (originList != null) {
                                originList.add(tlOriginBean);
                            }
                        }
                    }
                    if (originList != null && originList.size() != 0) {
                        Pattern pattern;
                        // The typed text is used as a case-insensitive regex. Text that is not a
                        // valid pattern, such as "(", falls back to a quoted literal match.
                        try {
                            pattern = Pattern.compile(s.toString(), Pattern.CASE_INSENSITIVE);
                        } catch (PatternSyntaxException e) {
                            pattern = Pattern.compile(Pattern.quote(s.toString()), Pattern.CASE_INSENSITIVE);
                        }
                        for (int i = 0; i < originList.size(); i++) {
                            Matcher matcher = pattern.matcher(originList.get(i).getName());
                            Matcher m = pattern.matcher(originList.get(i).getZJF());
                            boolean b = matcher.find();
                            boolean b1 = m.find();//符合要求则为true,否则为false
                            if (b || b1) {
                                temps.add(originList.get(i).getName());
                            }
                        }
                        if (temps.size() == 0) {
                            CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                            return;
                        }
                        // The HashSet removes names found in both sources or twice, but does not
                        // keep their order.
                        List<String> newLists = new ArrayList<>(new HashSet<>(temps));
                        String[] item = new String[newLists.size()];
                        // Picking closes the pop-up and records setStr so the resulting text
                        // change is ignored, then writes the name and moves the cursor to the end.
                        BottomPopView.getInstance().bottomPopupWindow(NewAddParts.this, newLists.toArray(item), selectContentPlace, (parent, view, position, id, popupWindow) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = item[position];
                            selectContentPlace.setText(setStr);
                            selectContentPlace.setSelection(setStr.length());
                            temps.clear();
                            newLists.clear();
                        });
                    } else {
                        CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                temps.clear();
            }
        });

        // Same flow as the origin watcher, but over CommonUtils.getBrandList plus the brand table
        // through brandUtils, and compared against the loaded record's brand.
        selectContentBrand.addTextChangedListener(new TextWatcher() {
            String preStr;
            ArrayList<String> temps = new ArrayList<>();
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
                temps.clear();
                BottomPopView.getInstance().onDestroy();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    BottomPopView.getInstance().onDestroy();
                    temps.clear();
                }
                if (bradlist != null && bradlist.size() > 0) {
                    bradlist.clear();
                }
                bradlist = CommonUtils.getBrandList(NewAddParts.this);
                if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                    BottomPopView.getInstance().onDestroy();
                } else {
                    if (mInventory != null) {
                        if (s.toString().equals(mInventory.getBrand())) {
                            BottomPopView.getInstance().onDestroy();
                            return;
                        }
                    }
                    List<BrandBean> brandBeans = brandUtils.queryAllBrandBeans(SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", "").toString());
                    if (null != brandBeans && brandBeans.size() > 0) {
                        for (int i = 0; i < brandBeans.size(); i++) {
                            TLBrandBean tlBrandBean = new TLBrandBean();
                            StringBuffer pinyin = new StringBuffer();
                            for (int j = 0; j < brandBeans.get(i).getName().length(); j++) {
                                if (brandBeans.get(i).getName() != null && brandBeans.get(i).getName().length() > 0) {
                                    String s1 = LanguageConvent.getPinYin(brandBeans.get(i).getName().substring(j, brandBeans.get(i).getName().length() - (brandBeans.get(i).getName().length() - (j + 1))));
                                    char a = s1.charAt(0);
                                    String pat = "[a-zA-Z]";
                                    Pattern patt = Pattern.compile(pat);
                                    String str = "" + a;
                                    Matcher m = patt.matcher(str);
                                    if (m.matches()) {
                                        pinyin.append(a);
                                    }
                                }
                            }
                            tlBrandBean.setName(brandBeans.get(i).getName());
                            tlBrandBean.setZJF(pinyin.toString());
                            if (bradlist != null) {
                                bradlist.add(tlBrandBean);
                            }
                        }
                    }
                    if (bradlist != null && bradlist.size() != 0) {
                        Pattern pattern;
                        try {
                            pattern = Pattern.compile(s.toString(), Pattern.CASE_INSENSITIVE);
                        } catch (PatternSyntaxException e) {
                            pattern = Pattern.compile(Pattern.quote(s.toString()), Pattern.CASE_INSENSITIVE);
                        }
                        for (int i = 0; i < bradlist.size(); i++) {
                            Matcher matcher = pattern.matcher(bradlist.get(i).getName());
                            Matcher m = pattern.matcher(bradlist.get(i).getZJF());
                            boolean b = matcher.find();
                            boolean b1 = m.find();//符合要求则为true,否则为false
                            if (b || b1) {
                                temps.add(bradlist.get(i).getName());
                            }
                        }

                        if (temps.size() == 0) {
                            CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                            return;
                        }
                        List<String> newLists = new ArrayList<>(new HashSet<>(temps));
                        String[] item = new String[newLists.size()];
                        BottomPopView.getInstance().bottomPopupWindow(NewAddParts.this, newLists.toArray(item), selectContentBrand, (parent, view, position, id, popupWindow) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = item[position];
                            selectContentBrand.setText(setStr);
                            selectContentBrand.setSelection(setStr.length());
                            temps.clear();
                            newLists.clear();
                        });
                    } else {
                        CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // isShown decides the toggle; the arrow's selected state tracks whether the section is
        // open.
        firstRow.setOnClickListener((View v) -> {
            if (firstRowContent.isShown()) {
                firstRowContent.setVisibility(View.GONE);
                titleNameImage.setSelected(false);
            } else {
                firstRowContent.setVisibility(View.VISIBLE);
                titleNameImage.setSelected(true);
            }
        });

        secondRow.setOnClickListener((View v) -> {
            if (recycleListView.isShown()) {
                recycleListView.setVisibility(View.GONE);
                titleNameImage2.setSelected(false);
            } else {
                recycleListView.setVisibility(View.VISIBLE);
                titleNameImage2.setSelected(true);
            }
        });

        // Lists every brand name for the current ZTName without filtering and writes the pick into
        // the brand box. It closes any open pop-up first so only one is visible.
        selectContentBrandMore.setOnClickListener(v -> {
            BottomPopView.getInstance().onDestroy();
            List<BrandBean> brandBeans = new BrandBeanUtils().queryAllBrandBeans(SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", ""));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < brandBeans.size(); i++) {
                BrandBean brandBean = brandBeans.get(i);
                if (brandBean != null) {
                    list.add(brandBean.getName());
                }
            }
            if (list.size() == 0) {
                CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                return;
            }
            String[] item = new String[list.size()];
            BottomPopView.getInstance().bottomPopupWindow(NewAddParts.this, list.toArray(item), selectContentBrandMore, (parent, view, position, id, popupWindow) -> {
                selectContentBrand.setText(item[position]);
                BottomPopView.getInstance().onDestroy();
            });
        });

        // Same as the brand list button, over the factory table, writing into the origin box.
        selectContentPlaceMore.setOnClickListener(v -> {
            BottomPopView.getInstance().onDestroy();
            List<FactoryBean> factoryBeans = new FactoryBeanUtils().queryAllFactoryBean(SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", ""));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < factoryBeans.size(); i++) {
                FactoryBean factoryBean = factoryBeans.get(i);
                if (factoryBean != null) {
                    list.add(factoryBean.getName());
                }
            }
            if (list.size() == 0) {
                CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                return;
            }
            String[] item = new String[list.size()];
            BottomPopView.getInstance().bottomPopupWindow(NewAddParts.this, list.toArray(item), selectContentPlaceMore, (parent, view, position, id, popupWindow) -> {
                selectContentPlace.setText(item[position]);
                BottomPopView.getInstance().onDestroy();
            });
        });


        // Car series suggestions work in afterTextChanged. Non-empty text is matched by plain
        // case-sensitive substring against all series names for ZTName, and the pop-up anchors on
        // the field.
        carSeriesValue.addTextChangedListener(new TextWatcher() {
            String preStr;
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {
                } else {
                    if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                        BottomPopView.getInstance().onDestroy();
                    } else {
                        if (mInventory != null) {
                            if (s.toString().equals(mInventory.getCarSeries())) {
                                BottomPopView.getInstance().onDestroy();
                                return;
                            }
                        }
                        List<CarSeries> carSeryList = new CarSeriesUtils().queryAllCarSeries(SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", ""));
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < carSeryList.size(); i++) {
                            CarSeries carSeries = carSeryList.get(i);
                            if (carSeries != null) {
                                if (carSeries.getName().contains(s)) {
                                    list.add(carSeries.getName());
                                }
                            }
                        }
                        if (list.size() == 0) {
                            CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                            return;
                        }
                        String[] item = new String[list.size()];
                        BottomPopView.getInstance().bottomPopupWindow(NewAddParts.this, list.toArray(item), carSeriesValue, (parent, view, position, id, popupWindow) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = item[position];
                            carSeriesValue.setText(setStr);
                            carSeriesValue.setSelection(setStr.length());
                        });
                    }
                }
            }
        });

        // The car-type table is first queried by keywords, then the results are filtered again by
        // substring. Any open pop-up is closed before the new list is shown.
        carTypeValue.addTextChangedListener(new TextWatcher() {
            String preStr;
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {
                } else {
                    if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                        BottomPopView.getInstance().onDestroy();
                    } else {
                        if (mInventory != null) {
                            if (s.toString().equals(mInventory.getStype())) {
                                BottomPopView.getInstance().onDestroy();
                                return;
                            }
                        }
                        TypeBeanUtils typeBeanUtils = new TypeBeanUtils();
                        List<STypeBean> carSeryList = typeBeanUtils.queryAllCarSeriesByKeywords(s.toString(), SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", ""));
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < carSeryList.size(); i++) {
                            STypeBean sTypeBean = carSeryList.get(i);
                            if (sTypeBean != null) {
                                if (sTypeBean.getName().contains(s)) {
                                    list.add(sTypeBean.getName());
                                }
                            }
                        }
                        if (list.size() == 0) {
                            CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                            return;
                        } else {
                            BottomPopView.getInstance().onDestroy();
                        }
                        String[] item = new String[list.size()];
                        BottomPopView.getInstance().bottomPopupWindow(NewAddParts.this, list.toArray(item), carTypeValue, (parent, view, position, id, popupWindow) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = item[position];
                            carTypeValue.setText(item[position]);
                            carTypeValue.setSelection(item[position].length());
                        });
                    }
                }
            }
        });

        // Part category suggestions follow the car-series pattern over the part-type table,
        // compared against the loaded record's PartType.
        partSortValue.addTextChangedListener(new TextWatcher() {
            String preStr;
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {

                } else {
                    if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                        BottomPopView.getInstance().onDestroy();
                    } else {
                        if (mInventory != null) {
                            if (s.toString().equals(mInventory.getPartType())) {
                                BottomPopView.getInstance().onDestroy();
                                return;
                            }
                        }
                        PartTypeBeanUtils typeBeanUtils = new PartTypeBeanUtils();
                        List<PartTypeBean> carSeryList = typeBeanUtils.queryAllCarSeries(SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", ""));
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < carSeryList.size(); i++) {
                            PartTypeBean partTypeBean = carSeryList.get(i);
                            if (partTypeBean != null) {
                                if (partTypeBean.getName().contains(s)) {
                                    list.add(partTypeBean.getName());
                                }
                            }
                        }
                        if (list.size() == 0) {
                            CommonUtils.showToast(NewAddParts.this, R.string.no_content);
                            return;
                        }
                        String[] item = new String[list.size()];
                        BottomPopView.getInstance().bottomPopupWindow(NewAddParts.this, list.toArray(item), partSortValue, (parent, view, position, id, popupWindow) -> {
                            BottomPopView.getInstance().onDestroy();
                            setStr = item[position];
                            partSortValue.setText(setStr);
                            partSortValue.setSelection(setStr.length());
                        });

                    }
                }
            }
        });

        // Name suggestions come from partBeanUtils.basedKeyLoading with the typed text and ZTName.
        // Clearing the name also clears the mnemonic field.
        partNameValue.addTextChangedListener(new TextWatcher() {
            String preStr;
            String setStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    partZjfValue.setText("");
                } else {
                    if (preStr.equals(s.toString()) || s.toString().equals(setStr)) {
                        BottomPopView.getInstance().onDestroy();
                    } else {
                        if (mInventory != null) {
                            if (s.toString().equals(mInventory.getNameC())) {
                                BottomPopView.getInstance().onDestroy();
                                return;
                            }
                        }
                        final List<String> list = new ArrayList<>();
                        if (partBeanUtils == null) {
                            partBeanUtils = new PartBeanUtils();
                        }
                        partBeans = partBeanUtils.basedKeyLoading(s.toString(), SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", ""));
                        //生成适合显示的数据源
                        if (partBeans != null && partBeans.size() != 0) {
                            for (int i = 0; i < partBeans.size(); i++) {
                                list.add(partBeans.get(i).getNameC());
                            }
                            String[] item = new String[list.size()];
                            BottomPopView.getInstance().bottomPopupWindow(NewAddParts.this, list.toArray(item), partNameValue, (parent, view, position, id, popupWindow) -> {
                                BottomPopView.getInstance().onDestroy();
                                setStr = item[position];
                                partNameValue.setText(setStr);
                                partNameValue.setSelection(setStr.length());
                            });
                        } else {
                            CommonUtils.showToast(NewAddParts.this, "没有查询到数据");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mnemonic field is recomputed from the name's initials after each name
                // change, so a hand-edited mnemonic is replaced whenever the name changes.
                String spells = ChineseToFirstCharUtil.getSpells(s.toString());
                partZjfValue.setText(spells);
            }
        });

        partUnitValue.setOnClickListener(v -> {
            requestOperatorInfo();
        });
    }

    /**
     * The first successful call sends GetDicts with one encrypted entry (Type "baseinfo", sParaNo
     * "1", Time 0, ZTName, CorpID) and caches the first dictionary's Data. An empty reply shows a
     * toast and caches nothing, so the next click asks again.
     */
    private void requestOperatorInfo() {
        if (unitList == null || unitList.size() == 0) {
            List<JsonObject> list = new ArrayList<>();
            JsonObject object = new JsonObject();
            object.addProperty("Type", "baseinfo");
            object.addProperty("sParaNo", "1");
            object.addProperty("Time", 0);
            object.addProperty("ZTName", SharedPreferencesUtil.getData(NewAddParts.this, "ZTName", ""));
            object.addProperty("CorpID", SharedPreferencesUtil.getData(NewAddParts.this, "CorpID", ""));
            list.add(object);
            String encrypt = AesActivity.encrypt(new Gson().toJson(list));
            RequestUtils.requestGet(tag, "GetDicts", encrypt, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    List<TypeDicts> list = new Gson().fromJson(response, new TypeToken<List<TypeDicts>>() {
                    }.getType());
                    if (null != list && list.size() != 0 && null != list.get(0).getData() && list.get(0).getData().size() != 0) {
                        unitList = list.get(0).getData();
                        showUnitDialog(unitList);
                    } else {
                        showToast("暂无数据");
                    }
                }

            });
        } else {
            showUnitDialog(unitList);
        }
    }

    /**
     * Shows the units in a list dialog; each row shows the unit name, and a tap writes the chosen
     * name into the unit field.
     */
    private void showUnitDialog(List<TypeDictsData> list) {
        BaseRecycleDialog<TypeDictsData> dialog = new BaseRecycleDialog<>(this);
        dialog.setData(list);
        dialog.setOnItemViewListener((datas, view, i) -> {
            view.setText(list.get(i).getName());
        });
        dialog.setOnItemClickListener((adapters, itemView, i) -> {
            TypeDictsData clickData = list.get(i);
            partUnitValue.setText(clickData.getName());
        });
        dialog.show();
    }
}
