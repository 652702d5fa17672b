/*
 * Shows a paged list of parts for building a sale order. It switches between a sale list fetched
 * from GetSalePartList and an inventory list fetched from GetReceiptPart, chosen by which of the
 * stored DepotStr and MgeDepotStr strings hold more than commas. Search criteria arrive in a
 * PartsMoveStoreHouseBean from the launching intent and are rebuilt into encrypted JSON query
 * strings. Replies are decrypted with AesActivity and appended to the shared dates list that
 * PartsAdapter renders. Page-1 requests bump requestGeneration so late replies to older queries
 * are dropped. The open order's number and id live in shared preferences, updated by the
 * EditSaleDetailView and DispatchOrderView listeners registered in onResume.
 */
package project.sirui.newsrapp.searchparts;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.sale.AddSaleActivity;
import project.sirui.newsrapp.sale.SaleActivity;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.sale.view.DispatchOrderView;
import project.sirui.newsrapp.sale.view.EditSaleDetailView;
import project.sirui.newsrapp.searchparts.adapter.PartFilterAdapter;
import project.sirui.newsrapp.searchparts.bean.InventoryJumpBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseBean;
import project.sirui.newsrapp.searchparts.bean.ResponseSaleBean;
import project.sirui.newsrapp.searchparts.dialog.PartFilterDialog;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 销售配件
 */
public class PartsListSaleActivity extends BaseActivity {

    @BindView(R.id.parts_back)
    ImageView partsBack;//返回
    @BindView(R.id.iv_scanner)
    ImageView iv_scanner;//扫一扫
    @BindView(R.id.listdown)
    ImageView listDown;//下拉列表
    @BindView(R.id.openpopwindowlist)
    RelativeLayout openPopWindowList;//打开下拉列表
    @BindView(R.id.partlisttitle)
    TextView partListTitle;//列表标题
    @BindView(R.id.filter)
    TextView filter;//过滤
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Wraps listView and supplies pull-to-refresh and load-more. Both callbacks are installed by
     * setupListView, which click() calls during onCreate.
     */
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * Tapping this row selects detail mode (chooseType 1), and summaryCheck selects summary mode
     * (chooseType 0). Both are routed through onViewClicked, which clears the list and reloads
     * page 1.
     */
    @BindView(R.id.detailcheck)
    RelativeLayout detailCheck;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.summarycheck)
    RelativeLayout summaryCheck;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.edit_document)
    TextView editDocument;//编辑单据
    @BindView(R.id.edit_document_number)
    TextView editDocumentNumber;//单据数量
    @BindView(R.id.open_parts_list)
    TextView openPartsList;//主单查询
    /**
     * The text of this label doubles as the marker for an open order. isHasPurchaseNo and the
     * editDocument click both test it for emptiness rather than reading preferences.
     */
    @BindView(R.id.sale_number)
    TextView saleNumber;//主单号
    /**
     * A current status of 0 means the zero-count filter is off. The switch listener in click()
     * maps the status onto bVqtyZero and persists it under the same preference key that onCreate
     * and onResume read back.
     */
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * whiteColor marks the selected summary/detail tab text and whiteColor60 the unselected one.
     * Both are read from resources in onCreate before setTitleAndType can use them.
     */
    private int whiteColor;
    private int whiteColor60;
    private PartsAdapter mAdapter;
    /**
     * Last page requested by load-more. onLoadMore increments it before sending, each page-1
     * request resets it to 1, and a failed load-more steps it back by one so the next attempt asks
     * for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Bumped by each page-1 request (the list was just cleared), so replies to requests sent
     * before that are dropped.
     */
    private int requestGeneration = 0;
    /**
     * saleType1 holds "sale" and saleType2 holds "EditSale" when set. They are tested
     * independently in onCreate and onRestart, so an intent carrying both extras would run both
     * setup branches in turn.
     */
    private String saleType1;
    private String saleType2;
    private PopupWindow mPopupWindow;
    /**
     * Current search criteria, sent on every list request. A scan replaces it with a new bean that
     * carries only the barcode, and onRestart restores it from the intent again.
     */
    private PartsMoveStoreHouseBean bean;
    /**
     * Backing list for PartsAdapter. Requests append to it, and callers clear it before asking for
     * page 1. In the MgeDepotStr-only branch of onCreate it is replaced outright by a parsed list
     * and may become null; the adapter then reports zero rows.
     */
    private List<ResponseSaleBean.DetailBean> dates = new ArrayList<>();
    /**
     * Used only for load-more requests. First-page calls pass the literal 20 directly, so changing
     * this value alone changes the size of later pages only.
     */
    private int pageSize = 20;
    /**
     * 0 is summary mode and 1 is detail mode. The value drives IsGather in every request builder,
     * which extra row fields and swipe buttons the adapter shows, and which view updateSingle
     * writes into.
     */
    private int chooseType = 0;
    private Intent intent2;
    private String[] titleArray = new String[]{"销售配件列表", "库存配件列表"};
    /**
     * Adapter position of the row last opened for editing or detail. -1 means none. The
     * EditSaleDetailView listener uses it to patch that row's VQty after an edit is saved.
     */
    private int positions = -1;
    /**
     * Records whether onRestart should reload the sale list (true) or the inventory list (false)
     * when both depot strings are set. The filter dialog and the alter button keep it in step with
     * the list being shown.
     */
    private boolean chooseTypeBoolean = true;
    /**
     * Starts at 2, which is the descending order listed in the request builders. The filter dialog
     * sets it to 0 whenever a price sort is chosen, and dialogBottom sets 1 or 2.
     */
    private int VqtySort = 2;
    /**
     * True only when both DepotStr and MgeDepotStr are non-empty. It decides whether the
     * sale/inventory list choice appears in the filter dialog and in dialogBottom, and which
     * cancel branch dialogBottom takes.
     */
    private boolean isShowType = false;
    /**
     * Count of successful edit and dispatch results since this activity was created. It is shown
     * in editDocumentNumber, and that badge becomes visible after the first one.
     */
    private int sum = 0;
    /**
     * The receiver built in scanMethods is registered with this filter in onResume and
     * unregistered in onPause, so scanner broadcasts reach the list only while the screen is in
     * the foreground.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
    private BroadcastReceiver mReceiver;
    private boolean bVqtyZero;//过滤动态数为0的配件（同步）
    /**
     * Last decoded sale reply. Only the detail rows of its first element are ever appended to
     * dates.
     */
    private List<ResponseSaleBean> tempList = new ArrayList<>();
    /**
     * Sent as PriceSort. The filter dialog sets it to 2 for options 2 and 4 and to 1 for options 3
     * and 5, and resets it to 0 for the two count sorts.
     */
    private int priceSort;
    private int priceSortField;
    /**
     * Price types available to this user, filled in initData. They are offered in the dialog's
     * price group, and positions in filterPositions3 index into this list.
     */
    private List<String> prices;//售价列表
    private List<Integer> priceSortFields = new ArrayList<>();
    private List<String> priceTitles = new ArrayList<>();//可展示的售价类型
    /**
     * Selected option indexes per filter-dialog group: 1 is the list type, 2 the sort option, 3
     * the displayed prices. The request builders call filterPositions2.get(0), so initData seeds
     * groups 1 and 2 with 0.
     */
    private List<Integer> filterPositions1 = new ArrayList<>();
    private List<Integer> filterPositions2 = new ArrayList<>();
    private List<Integer> filterPositions3 = new ArrayList<>();
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    /**
     * Order header taken from the intent. Its purchase number, salesman and order mode are updated
     * after edits, dispatches and row clicks, and it is passed on to the detail, edit and exchange
     * screens.
     */
    private RequestBasketBean requestBasketBean;
    /**
     * True when the open order is in summary mode. Row clicks compare it with chooseType and
     * refuse to add a line when the two disagree.
     */
    boolean isSummarizing;
    /**
     * Taken from the search bean and sent as PromptChecked in sale list requests. A scan keeps it
     * even though the bean is replaced.
     */
    private String isSalesPromotion;
    private TextView tv_5;
    private ImageButton write;
    private ImageButton addImageButton;
    private AlertDialog alertDialog4;

    /**
     * Views are bound and populated in onCreate instead of here.
     */
    @Override
    protected void initView() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts every new screen with no open order: purchaseID becomes "0" and purchaseNo empty.
        // The EditSale branch below then overwrites both with the edited order's values.
        SharedPreferencesUtil.saveData(this, "purchaseID", "0");
        SharedPreferencesUtil.saveData(this, "purchaseNo", "");
        setContentView(R.layout.activity_parts_list_sale);
        ButterKnife.bind(this);
        mPopupWindow = new PopupWindow(PartsListSaleActivity.this);
        whiteColor = getResources().getColor(R.color.white);
        whiteColor60 = getResources().getColor(R.color.white60);
        // Defaults to true, so parts whose dynamic count is zero are filtered out until the user
        // turns the switch off.
        bVqtyZero = (boolean) SharedPreferencesUtil.getData(this, "bVqtyZero", true);
        partsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached before any data is loaded, so every later append only needs
        // notifyDataSetChanged.
        mAdapter = new PartsAdapter();
        listView.setAdapter(mAdapter);
        intent2 = getIntent();
        saleType1 = intent2.getStringExtra("sale");
        saleType2 = intent2.getStringExtra("EditSale");
        // In this branch the intent must carry SearchPiecesBean, since getIsSalesPromotion is
        // called on it without a null check and would throw a NullPointerException.
        if ("sale".equals(saleType1)) {
            bean = intent2.getParcelableExtra("SearchPiecesBean");//获得跳转bean
            requestBasketBean = intent2.getParcelableExtra("SaleData");
            String mDetailData = intent2.getStringExtra("SaleResponseData");
            isSalesPromotion = bean.getIsSalesPromotion();
            setTitleAndType();
            // Commas are stripped before the emptiness test, so a value such as ",," counts as no
            // depots while "A,B" counts as present. Both present shows the list-type arrow;
            // DepotStr only gives the sale list; MgeDepotStr only gives the inventory list.
            if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", "")) &&
                    !"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                listDown.setVisibility(View.VISIBLE);
                isShowType = true;
                partListTitle.setText("销售配件列表");
                openPopWindowList.setEnabled(true);
                // A reply already fetched by the caller is rendered without touching the network.
                // Only when no such extra is present is page 1 requested, with the bean's
                // filter-parts value as the zero-count flag.
                if (mDetailData != null) {
                    showDelivery(mDetailData);
                } else {
                    //实时数据请求
                    getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                }
            } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", ""))) {
                partListTitle.setText("销售配件列表");
                isShowType = false;
                if (mDetailData != null) {
                    showDelivery(mDetailData);
                } else {
                    //实时数据请求
                    getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                }
            } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                partListTitle.setText("库存配件列表");
                isShowType = false;
                // Here the preloaded reply is parsed as a flat list of detail rows, not as the
                // wrapper list that showDelivery expects. A missing extra makes Gson return null,
                // which leaves dates null and the list empty.
                dates = new Gson().fromJson(mDetailData, new TypeToken<ArrayList<ResponseSaleBean.DetailBean>>() {}.getType());//销售配件列表
                if (mAdapter != null && dates != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                isShowType = false;
                partListTitle.setText("销售配件列表");
                openPopWindowList.setEnabled(true);
                if (mDetailData != null) {
                    showDelivery(mDetailData);
                } else {
                    //实时数据请求
                    getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                }
            }
        }
        // Edit mode reopens an existing order. Its number and id are written both to the label and
        // to preferences, so isHasPurchaseNo and the editDocument button treat the order as open.
        if ("EditSale".equals(saleType2)) {
            bean = intent2.getParcelableExtra("SearchPiecesBean");//获得跳转bean
            requestBasketBean = intent2.getParcelableExtra("EditSaleData");
            String mDetailData = intent2.getStringExtra("EditSaleResponseData");
            isSalesPromotion = bean.getIsSalesPromotion();
            // EditSaleData must be present here, since requestBasketBean is dereferenced without a
            // null check.
            saleNumber.setText(requestBasketBean.getPurchaseNo());
            SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "purchaseID", requestBasketBean.getPurchaseID());
            SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "purchaseNo", requestBasketBean.getPurchaseNo());
            setTitleAndType();
            if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", "")) &&
                    !"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                listDown.setVisibility(View.VISIBLE);
                isShowType = true;
                partListTitle.setText("销售配件列表");
                openPopWindowList.setEnabled(true);
                if (mDetailData != null) {
                    showDelivery(mDetailData);
                } else {
                    //实时数据请求
                    getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                }
            } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", ""))) {
                partListTitle.setText("销售配件列表");
                isShowType = false;
                if (mDetailData != null) {
                    showDelivery(mDetailData);
                } else {
                    //实时数据请求
                    getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                }
            } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                partListTitle.setText("库存配件列表");
                isShowType = false;
                dates = new Gson().fromJson(mDetailData, new TypeToken<ArrayList<ResponseSaleBean.DetailBean>>() {}.getType());//销售配件列表
                if (mAdapter != null && dates != null) {
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                isShowType = false;
                partListTitle.setText("销售配件列表");
                openPopWindowList.setEnabled(true);
                if (mDetailData != null) {
                    showDelivery(mDetailData);
                } else {
                    //实时数据请求
                    getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                }
            }
        }
        // Brings the switch's visual state in line with the stored flag after the initial loads
        // have been started.
        if (bVqtyZero) {
            switchButton.openButton();
        } else {
            switchButton.closeButton();
        }
        // The receiver is created here but registered only in onResume, which Android calls after
        // onCreate, so the first resume already has a receiver to register.
        click();
        scanMethods();
    }

    /**
     * Expects a JSON list of ResponseSaleBean wrappers and appends the detail rows of the first
     * wrapper only. For example, a reply whose first wrapper holds 3 rows grows dates by 3 and
     * ignores any later wrappers.
     */
    private void showDelivery(String mDetailData) {
        tempList = new Gson().fromJson(mDetailData, new TypeToken<ArrayList<ResponseSaleBean>>() {
        }.getType());//销售配件列表
        if (tempList != null && tempList.size() > 0) {
            if (tempList.get(0) != null) {
                List<ResponseSaleBean.DetailBean> tempList1 = tempList.get(0).getDetail();
                if (mAdapter != null && dates != null) {
                    // Inserting at dates.size() appends to the end, so any rows already loaded
                    // keep their positions.
                    dates.addAll(dates.size(), tempList1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //设置title的类型（汇总或者是明细）
    private void setTitleAndType() {
        // Summary mode is chosen when the order mode equals the summarization string resource, and
        // any other mode means detail. Without a basket bean nothing changes and chooseType stays
        // 0.
        if (requestBasketBean != null) {
            String orderModer = requestBasketBean.getOrderModer();
            isSummarizing = getString(R.string.summarization_txt).equals(orderModer);
            if (isSummarizing) {
                chooseType = 0;
                summary.setTextColor(whiteColor);
                detail.setTextColor(whiteColor60);
            } else {
                chooseType = 1;
                summary.setTextColor(whiteColor60);
                detail.setTextColor(whiteColor);
            }
        }
    }

    /**
     * Wires the list, the zero-count switch, the edit-document and main-order buttons, and the
     * scanner button. It must run after ButterKnife.bind, because every listener is set on a bound
     * view.
     */
    private void click() {
        setupListView();
        // Both branches clear the list and reload page 1 with the new flag passed as the text
        // "true" or "false". The request is chosen from the depot strings; when both are set, the
        // current title decides the endpoint.
        switchButton.setOnSwitchListener(() -> {
            if (switchButton.getCurrentStatus() == 0) {
                bVqtyZero = false;
                SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "bVqtyZero", false);
                if (dates != null && mAdapter != null) {
                    dates.clear();
                    mAdapter.notifyDataSetChanged();
                    if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", "")) &&
                            !"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                        listDown.setVisibility(View.VISIBLE);
                        isShowType = true;
                        openPopWindowList.setEnabled(true);
                        // When both depot strings are set the title is left alone, so the user's
                        // current list type is reloaded. The single-depot branches below force the
                        // title to match the endpoint they call.
                        if ("销售配件列表".equals(partListTitle.getText().toString())) {
                            //实时数据请求
                            getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
                        } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                            //实时数据请求
                            wareHouseGetRealData(1, 20);
                        } else {
                            //实时数据请求
                            getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
                        }
                    } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", ""))) {
                        partListTitle.setText("销售配件列表");
                        isShowType = false;
                        //实时数据请求
                        getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
                    } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                        partListTitle.setText("库存配件列表");
                        isShowType = false;
                        //实时数据请求
                        wareHouseGetRealData(1, 20);
                    } else {
                        //实时数据请求
                        getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
                    }
                }
            } else {
                bVqtyZero = true;
                SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "bVqtyZero", true);
                if (dates != null && mAdapter != null) {
                    dates.clear();
                    mAdapter.notifyDataSetChanged();
                    if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", "")) &&
                            !"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                        listDown.setVisibility(View.VISIBLE);
                        isShowType = true;
                        openPopWindowList.setEnabled(true);
                        if ("销售配件列表".equals(partListTitle.getText().toString())) {
                            //实时数据请求
                            getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
                        } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                            //实时数据请求
                            wareHouseGetRealData(1, 20);
                        } else {
                            //实时数据请求
                            getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
                        }
                    } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", ""))) {
                        partListTitle.setText("销售配件列表");
                        isShowType = false;
                        //实时数据请求
                        getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
                    } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                        partListTitle.setText("库存配件列表");
                        isShowType = false;
                        //实时数据请求
                        wareHouseGetRealData(1, 20);
                    } else {
                        //实时数据请求
                        getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
                    }
                }
            }
        });

        //编辑单据
        editDocument.setOnClickListener(v -> {
            // Does nothing until an order number is displayed. The stored purchaseID, not the
            // label, is what AddSaleActivity receives, and this screen closes behind it.
            if (!"".equals(saleNumber.getText().toString())) {
                Intent intent = new Intent(this, AddSaleActivity.class);
                intent.putExtra("PurchaseID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "purchaseID", ""));
                startActivity(intent);
                finish();
            }
        });
        //主单查询
        openPartsList.setOnClickListener(v -> {
            Intent intent = new Intent(PartsListSaleActivity.this, SaleActivity.class);
            startActivity(intent);
            finish();
        });
        // The camera opens only after CommonUtils grants the permission. The scanned text comes
        // back through onActivityResult under Constants.RequestCode.CAMERA and is fed to
        // refreshList.
        iv_scanner.setOnClickListener(v -> CommonUtils.givePermission(this, result -> {
            Intent intent3 = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent3, Constants.RequestCode.CAMERA);
        }, "android.permission.CAMERA"));
    }

    /**
     * Rewrites one row's count in place without rebinding the whole list. The child index is
     * offset by the first visible position: if rows 5 to 9 are on screen, position 7 maps to
     * getChildAt(2). Off-screen rows are skipped and pick up the value from dates when they are
     * next bound.
     */
    private void updateSingle(int position, ResponseSaleBean.DetailBean fromJson) {
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        if (position >= start && position <= end) {
            // 获取指定位置view对象
            View view = listView.getChildAt(position - start);
            TextView tv_Vqty = (TextView) view.findViewById(R.id.Vqty);
            // In detail mode the new value is written into the view with id InWayQty instead of
            // Vqty. A null lookup result is tolerated by the check below.
            if (chooseType == 1) {
                tv_Vqty = (TextView) view.findViewById(R.id.InWayQty);
            }
            // 更新view
            if (tv_Vqty != null) {
                if (fromJson != null) {
                    tv_Vqty.setText(CommonUtils.keepTwoDecimal2(fromJson.getVQty()));
                }
            }
        }
    }

    /**
     * Every scan path (hardware broadcast, alpsReceive and the camera) ends here. BusinessUtils
     * extracts the barcode field from the raw text, and then page 1 of the current list type is
     * reloaded for that barcode.
     */
    private void refreshList(String s) {
        BusinessUtils.filterScanResultBridge(s, new BusinessUtils.OnScanFilterListener() {

            @Override
            public void onFilter(String url, Map<String, String> values, int position) {
                String filterOutContent = BusinessUtils.filterScanResult(url, values, "配件条码");
                if (bean != null && dates != null) {//配件查询参数bean
                    if (mAdapter != null) {
                        dates.clear();
                        mAdapter.notifyDataSetChanged();//刷新列表数据
                    }
                    // Replacing the bean drops every other search criterion, such as part number,
                    // brand and depot, so the query matches on barcode alone until onRestart
                    // restores the intent's bean.
                    bean = new PartsMoveStoreHouseBean();
                    bean.setBarcode(filterOutContent);
                    if ("销售配件列表".equals(partListTitle.getText().toString())) {
                        getRealData(1, 20, bVqtyZero + "", isSalesPromotion);//实时数据请求
                    } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                        wareHouseGetRealData(1, 20);//实时数据请求
                    }
                }
            }
        });
    }

    private void scanMethods() {
        // Only a broadcast whose SCAN_STATE is "ok" triggers a reload; other states are ignored.
        // The barcode is read from the SCAN_BARCODE1 extra.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String s = intent.getStringExtra("SCAN_BARCODE1");
                String status = intent.getStringExtra("SCAN_STATE");
                // 通过判断scanStatus来判断扫描结果
                if ("ok".equals(status)) {
                    refreshList(s);
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void alpsReceive(String s) {
        super.alpsReceive(s);
        refreshList(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 55 delivers a VendorBean that is handed to DispatchOrderView for this
        // activity. Camera results are routed to refreshList like any other scan.
        if (resultCode == Activity.RESULT_OK & requestCode == 55 && data != null) {
            VendorBean result = data.getParcelableExtra("intent_result");
            DispatchOrderView.getInstance().setResponseCustomer(result, PartsListSaleActivity.this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.CAMERA && data != null) {
            String msg = data.getStringExtra("result");
            refreshList(msg);
        }
    }

    @Override
    protected void initData() {
        List<String> titles = SharedPreferencesUtil.getDataList(Utils.getContext(), "salePriceTitles", String.class);
        if (titles.size() == 0) {
            // Without any saved selection, BusinessUtils supplies the default price title, so a
            // first-time user still sees one price.
            titles.add(BusinessUtils.defaultSalePrices());
        }
        prices = BusinessUtils.reassembleSalePrices();
        if (prices.size() > 0) {
            for (String price : prices) {
                if (titles.contains(price)) {
                    priceTitles.add(price);
                    // indexOf returns the first match, so a price repeated in prices always maps
                    // to its earliest position.
                    filterPositions3.add(prices.indexOf(price));
                }
            }
            if (priceTitles.size() == 0) {
                priceTitles.add(prices.get(0));
                filterPositions3.add(0);
            }
        }
        // Seeding position 0 selects the sale list and descending-count sort by default. It also
        // keeps filterPositions2.get(0) valid in the request builders before the dialog is ever
        // confirmed.
        filterPositions1.add(0);
        filterPositions2.add(0);
    }

    /**
     * 销售配件实时数据请求
     */
    private void getRealData(int pageIndex, int pageSize, String bVqtyZero, String isSalesPromotion) {
        if (pageIndex == 1) this.pageIndex = 1;
        final int generation = pageIndex == 1 ? ++requestGeneration : requestGeneration;
        // requestData sends this to the wapi base URL, because the function name contains
        // GetSalePartList.
        requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(bean, pageIndex, pageSize, bVqtyZero, isSalesPromotion).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back only for a failed load-more that is still current. If onLoadMore
                // moved the field to 3 and that request fails, it returns to 2 and the next
                // load-more retries page 3; if the field has since moved on, it is left alone.
                if (generation == requestGeneration && pageIndex > 1 && PartsListSaleActivity.this.pageIndex == pageIndex) {
                    PartsListSaleActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String errData) {
                if (generation == requestGeneration && pageIndex > 1 && PartsListSaleActivity.this.pageIndex == pageIndex) {
                    PartsListSaleActivity.this.pageIndex = pageIndex - 1;
                }
                // An error payload of exactly "1" is shown as "no more data"; any other payload is
                // shown as the error text itself.
                if ("1".equals(errData)) {
                    PartsListSaleActivity.this.showToast("没有更多数据");
                } else {
                    PartsListSaleActivity.this.showToast(errData);
                }
                closeDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // Stale replies are discarded before decryption so they cannot append rows to a
                // list that a newer query has cleared.
                if (generation != requestGeneration) return;
                String decrypt = AesActivity.decrypt(response);
                // The reply is a list of wrappers, and only the first wrapper's detail rows are
                // appended, matching showDelivery.
                tempList = new Gson().fromJson(decrypt, new TypeToken<ArrayList<ResponseSaleBean>>() {}.getType());//销售配件列表
                if (tempList != null && tempList.size() > 0) {
                    if (tempList.get(0) != null) {
                        List<ResponseSaleBean.DetailBean> tempList1 = tempList.get(0).getDetail();
                        if (mAdapter != null && dates != null) {
                            dates.addAll(dates.size(), tempList1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-reads the zero-count flag each time the screen returns, so a change saved by another
        // screen is used by later requests.
        bVqtyZero = (boolean) SharedPreferencesUtil.getData(PartsListSaleActivity.this, "bVqtyZero", true);
        super.onResume();
        if (mReceiver != null) {
            registerReceiver(mReceiver, mFilter);
        }
        // The label is refreshed from preferences on every resume, so an order created or changed
        // elsewhere shows here. The edit-document button depends on this text.
        saleNumber.setText(String.valueOf(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "purchaseNo", "")));
        //填写单据
        EditSaleDetailView.getInstance().setOnEditSaleDetailViewListener(result -> {
            if (result != null) {
                SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "purchaseID", result.getPurchaseID() + "");
                SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "purchaseNo", result.getPurchaseNo());
                // The mode is recorded from the current tab: chooseType 0 stores "汇总" and 1 stores
                // "明细".
                SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "Order_Model_Method", chooseType == 0 ? "汇总" : "明细");
                saleNumber.setText(result.getPurchaseNo());
                // requestBasketBean must be non-null when a result arrives, since it is updated
                // without a check.
                requestBasketBean.setSalesman(result.getBrandSalesMan());
                requestBasketBean.setPurchaseNo(result.getPurchaseNo());
                sum += 1;
                if (editDocumentNumber != null) {
                    editDocumentNumber.setText(sum + "");
                    editDocumentNumber.setVisibility(View.VISIBLE);
                }
                // positions refers to dates as it stood when the row was clicked. The stored row
                // object gets the new VQty, so it survives rebinding, and updateSingle repaints it
                // at once if it is visible.
                if (this.positions != -1) {
                    ResponseSaleBean.DetailBean detailBean = dates.get(positions);
                    detailBean.setVQty(result.getVQty());
                    updateSingle(positions, detailBean);
                }
            }
        });
        //分单成功
        DispatchOrderView.getInstance().setOnDispatchViewListener(result -> {
            if (result != null) {
                SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "purchaseID", result.getPurchaseID() + "");
                SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "purchaseNo", result.getPurchaseNo());
                SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "Order_Model_Method", chooseType == 0 ? "汇总" : "明细");
                requestBasketBean.setSalesman(result.getBrandSalesMan());
                saleNumber.setText(result.getPurchaseNo());
                requestBasketBean.setPurchaseNo(result.getPurchaseNo());
                sum += 1;
                if (editDocumentNumber != null) {
                    editDocumentNumber.setText(sum + "");
                    editDocumentNumber.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Lets the DispatchOrderView singleton release whatever it holds for this screen.
        super.onDestroy();
        DispatchOrderView.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dates != null && dates.size() > 0) {
            dates.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        if ("sale".equals(saleType1)) {
            // Reloading the bean from the intent discards a barcode-only bean left by an earlier
            // scan.
            bean = intent2.getParcelableExtra("SearchPiecesBean");//获得跳转bean
            requestBasketBean = intent2.getParcelableExtra("SaleData");
            isSalesPromotion = bean.getIsSalesPromotion();
            if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", "")) &&
                    !"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                listDown.setVisibility(View.VISIBLE);
                isShowType = true;
                openPopWindowList.setEnabled(true);
                if (chooseTypeBoolean) {
                    partListTitle.setText("销售配件列表");
                    //实时数据请求
                    getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                } else {
                    partListTitle.setText("库存配件列表");
                    //实时数据请求
                    wareHouseGetRealData(1, 20);
                }
            } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", ""))) {
                partListTitle.setText("销售配件列表");
                isShowType = false;
                //实时数据请求
                getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
            } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                partListTitle.setText("库存配件列表");
                isShowType = false;
                //实时数据请求
                wareHouseGetRealData(1, 20);
            }
        }
        // Edit mode also restores the order number and id from the intent into the label and
        // preferences before reloading.
        if ("EditSale".equals(saleType2)) {
            bean = intent2.getParcelableExtra("SearchPiecesBean");//获得跳转bean
            requestBasketBean = intent2.getParcelableExtra("EditSaleData");
            isSalesPromotion = bean.getIsSalesPromotion();
            saleNumber.setText(requestBasketBean.getPurchaseNo());
            SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "purchaseID", requestBasketBean.getPurchaseID());
            SharedPreferencesUtil.saveData(PartsListSaleActivity.this, "purchaseNo", requestBasketBean.getPurchaseNo());
            if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", "")) &&
                    !"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                listDown.setVisibility(View.VISIBLE);
                isShowType = true;
                openPopWindowList.setEnabled(true);
                if (chooseTypeBoolean) {
                    partListTitle.setText("销售配件列表");
                    //实时数据请求
                    getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                } else {
                    partListTitle.setText("库存配件列表");
                    //实时数据请求
                    wareHouseGetRealData(1, 20);
                }
            } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", ""))) {
                partListTitle.setText("销售配件列表");
                isShowType = false;
                //实时数据请求
                getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
            } else if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
                partListTitle.setText("库存配件列表");
                isShowType = false;
                //实时数据请求
                wareHouseGetRealData(1, 20);
            }
        }
        // Re-syncs the switch with the flag that onResume will read again from preferences.
        if (bVqtyZero) {
            switchButton.openButton();
        } else {
            switchButton.closeButton();
        }
    }

    /**
     * An order counts as open exactly when the order-number label holds text.
     */
    private boolean isHasPurchaseNo() {
        return !TextUtils.isEmpty(saleNumber.getText().toString());
    }

    /**
     * 设置ListView
     */
    private void setupListView() {
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
                if (bean != null && dates != null) {//配件查询参数bean
                    if (mAdapter != null) {
                        dates.clear();
                        mAdapter.notifyDataSetChanged();//刷新列表数据
                    }
                    if ("销售配件列表".equals(partListTitle.getText().toString())) {
                        // Unlike onCreate and the filter dialog, refresh sends the current
                        // bVqtyZero flag rather than the bean's filter-parts value.
                        getRealData(1, 20, bVqtyZero + "", isSalesPromotion);//实时数据请求
                    } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                        wareHouseGetRealData(1, 20);//实时数据请求
                    }
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                if (bean != null) {//配件查询参数bean
                    // The page number is advanced before the request is sent. The error handlers
                    // in getRealData and wareHouseGetRealData step it back when that request
                    // fails.
                    pageIndex++;
                    if ("销售配件列表".equals(partListTitle.getText().toString())) {
                        getRealData(pageIndex, pageSize, bVqtyZero + "", isSalesPromotion);//实时数据请求
                    } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                        wareHouseGetRealData(pageIndex, pageSize);//实时数据请求
                    }
                }
            }
        });
    }

    /**
     * 销售接口请求，分为Wapi,自有提供的接口
     *
     * @param func      接口名
     * @param parameter url参数
     * @param callback  请求回调
     */
    public void requestData(String func, String parameter, Callback callback) {
        String address = "";
        if (func.contains("GetSalePartList")) {
            address = UrlRequestInterface.getWapiFullUrl();
        } else {
            address = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        }
        OkHttpUtils
                .get()
                .tag(this.tag)
                .url(address + func + parameter)
                .build()
                .execute(callback);
    }

    /**
     * Always posts to the stored IPadress. The body is "=" followed by the encrypted text, sent
     * form-urlencoded, so an encrypted value "abc" goes out as "=abc".
     */
    public void requestPost(String func, String parameter, Callback callback) {
        String address = "";
        address = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        OkHttpUtils.postString()
                .tag(this.tag)
                .url(address + func)
                .content("=" + parameter)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * 销售配件实時數據請求
     *
     * @param pageIndex 当前页码
     * @param size      页面大小
     * @return JSONObject
     */
    private JSONObject getCheckJsonObject(PartsMoveStoreHouseBean bean, int pageIndex, int size, String bVqtyZero, String isSalesPromotion) {
        JSONObject json = new JSONObject();
        try {
            JSONObject WherePart = new JSONObject();
            WherePart.put("partNo", bean.getEncoding());//配件号
            WherePart.put("BarCode", bean.getBarcode());//条码
            WherePart.put("nameC", bean.getPartsName());//配件名称
            WherePart.put("sType", bean.getType());//类别
            WherePart.put("Model", bean.getSpecification());//车型
            WherePart.put("brand", bean.getBrand());//品牌
            WherePart.put("Factory", bean.getProductPlace());//产地
            WherePart.put("UnitCode", bean.getUnitCode());//单位
            WherePart.put("ImageIndex", bean.getPictureType());//配件图位置
            WherePart.put("Exta_Code", "");//正确配件号(客户编码)
            WherePart.put("comPartPP", "1");
            WherePart.put("comNamePP", "1");
            WherePart.put("IsBarCode", true);//是否条码查询
            //库存
            JSONObject WhereStock = new JSONObject();
            String DepotStr = SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "");
            String MgeDepotStr = SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "");
            WhereStock.put("PowerDepot", RequestDictionaries.getInstance().getMenuRight("303") ? DepotStr : MgeDepotStr);
            WhereStock.put("OrderModule", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "OrderModule", "1"));
            WhereStock.put("depot", bean.getStoreHouse());//仓库
            WhereStock.put("ware", bean.getGoodsAllocation());//货位
            WhereStock.put("ShowDepot", true);
            if (!RequestDictionaries.getInstance().getMenuRight("303")) {
                WhereStock.put("IsWaste", false);
            }

            json.put("VqtySort", VqtySort);//0/1/2：不排序/升序/降序
            json.put("PriceSort", priceSort);//0/1/2：不排序/升序/降序
            // Titles are ordered by price permission before picking one. Sort options 2 and 3 use
            // the first title and options 4 and 5 the second. For example, with titles
            // ["零售价","批发价"], option 4 sends the sort field for "批发价". PriceSortField is omitted
            // when too few titles are shown.
            List<String> sortedTitles = BusinessUtils.sortTitleByPricePermission(prices, priceTitles);
            if (filterPositions2.get(0) == 2 || filterPositions2.get(0) == 3) {
                if (sortedTitles.size() >= 1) {
                    json.put("PriceSortField", BusinessUtils.getSalePriceSort(sortedTitles.get(0)));//销售价格序列
                }
            } else if (filterPositions2.get(0) == 4 || filterPositions2.get(0) == 5) {
                if (sortedTitles.size() >= 2) {
                    json.put("PriceSortField", BusinessUtils.getSalePriceSort(sortedTitles.get(1)));//销售价格序列
                }
            }

            json.put("PageIndex", pageIndex);//页码
            json.put("PageSize", size);//每页大小
            json.put("CustomerID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "ztNote", ""));
            json.put("JoinType", "LEFTJOIN");//联接方式
            json.put("ZTName", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "ZTName", ""));
            json.put("CurrentCorpid", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "CorpID", ""));
            // chooseType only ever holds 0 or 1 here, so IsGather is always present.
            if (chooseType == 0) {
                json.put("IsGather", true);//是否汇总
            } else if (chooseType == 1) {
                json.put("IsGather", false);//是否明细
            }
            json.put("OrderStr", "partNo,nameC,depot");//排序字段
            JSONObject OutWhere = new JSONObject();
            OutWhere.put("PromptChecked", isSalesPromotion);//是否提示
            OutWhere.put("FilterVQtyZero", bVqtyZero);//是否过滤库存为0的配件
            //主要查询参数
            json.put("WherePart", WherePart);
            json.put("WhereStock", WhereStock);
            json.put("OutWhere", OutWhere);
            //basic parameters
            json.put("LoginID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "PhoneMac", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "CorpID", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @OnClick({R.id.detailcheck, R.id.openpopwindowlist, R.id.summarycheck})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.detailcheck:
                summary.setTextColor(whiteColor60);
                detail.setTextColor(whiteColor);
                chooseType = 1;
                dates.clear();
                mAdapter.notifyDataSetChanged();
                if ("库存配件列表".equals(partListTitle.getText().toString())) {
                    wareHouseGetRealData(1, 20);
                } else if ("销售配件列表".equals(partListTitle.getText().toString())) {
                    getRealData(1, 20, SharedPreferencesUtil.getData(PartsListSaleActivity.this, "bVqtyZero", bVqtyZero) + "", isSalesPromotion);
                }
                chooseTypeVoid();
                break;
            case R.id.openpopwindowlist:
                showPartFilterDialog();
                break;
            case R.id.summarycheck:
                summary.setTextColor(whiteColor);
                detail.setTextColor(whiteColor60);
                chooseType = 0;
                dates.clear();
                mAdapter.notifyDataSetChanged();
                if ("库存配件列表".equals(partListTitle.getText().toString())) {
                    wareHouseGetRealData(1, 20);
                } else if ("销售配件列表".equals(partListTitle.getText().toString())) {
                    getRealData(1, 20, SharedPreferencesUtil.getData(PartsListSaleActivity.this, "bVqtyZero", bVqtyZero) + "", isSalesPromotion);
                }
                chooseTypeVoid();
                break;
        }
    }

    /**
     * Shows the filter dialog with groups for list type (only when both depots exist), sort option
     * and displayed prices. On confirm it applies each group, saves the price titles, clears the
     * list and reloads page 1 with the bean's filter-parts value.
     */
    private void showPartFilterDialog() {
        final PartFilterDialog dialog = new PartFilterDialog(this);
        if (isShowType) {
            dialog.addData("配件列表", filterPositions1, Arrays.asList("销售配件列表", "库存配件列表"));
        }
        dialog.addData("排序选项", filterPositions2, Arrays.asList("动态数降序", "动态数升序", "价格一降序", "价格一升序", "价格二降序", "价格二升序"));
        if (prices.size() > 0) {
            dialog.addData("展示价格", filterPositions3, prices);
        }
        dialog.setOnConfirmListener((d, v, which) -> {
            for (PartFilterAdapter.PartFilter filter : which) {
                if ("配件列表".equals(filter.title)) {
                    filterPositions1 = filter.positions;
                    partListTitle.setText(filter.content.get(filter.positions.get(0)));
                    // Kept in step with the title so onRestart reloads the same list type.
                    chooseTypeBoolean = "销售配件列表".equals(partListTitle.getText().toString());
                } else if ("排序选项".equals(filter.title)) {
                    filterPositions2 = filter.positions;
                    // Maps the sort index onto VqtySort and priceSort: 0 gives (2,0), 1 gives
                    // (1,0), 2 and 4 give (0,2), 3 and 5 give (0,1). Options 2 and 4 differ only
                    // in which price title the request builders pick from filterPositions2.
                    if (filter.positions.get(0) == 0) {
                        VqtySort = 2;
                        priceSort = 0;
                    } else if (filter.positions.get(0) == 1) {
                        VqtySort = 1;
                        priceSort = 0;
                    } else if (filter.positions.get(0) == 2) {
                        VqtySort = 0;
                        priceSort = 2;
                    } else if (filter.positions.get(0) == 3) {
                        VqtySort = 0;
                        priceSort = 1;
                    } else if (filter.positions.get(0) == 4) {
                        VqtySort = 0;
                        priceSort = 2;
                    } else if (filter.positions.get(0) == 5) {
                        VqtySort = 0;
                        priceSort = 1;
                    }
                } else if ("展示价格".equals(filter.title)) {
                    filterPositions3 = filter.positions;
                    priceTitles.clear();
                    // Only the first two selected positions are kept. For example, positions
                    // [3,0,1] keep content[3] and content[0], so at most two prices are shown and
                    // at most two can be sorted on.
                    priceTitles.add(filter.content.get(filter.positions.get(0)));
                    if (filter.positions.size() >= 2) {
                        priceTitles.add(filter.content.get(filter.positions.get(1)));
                    }
                }
            }
            // Persisted under the key that initData reads, so the chosen prices are restored next
            // time this screen is created.
            SharedPreferencesUtil.saveDataList(this, "salePriceTitles", priceTitles);
            clearList();
            if ("销售配件列表".equals(partListTitle.getText().toString())) {
                //实时数据请求
                getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
            } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                //实时数据请求
                wareHouseGetRealData(1, 20);
            }
        });
        dialog.show();
    }

    /**
     * 配件展开列表，选择所需要的配件
     *
     * @param view view
     */
    public void dialogBottom(View view) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = dialog.getWindow().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.search_list_rank, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        final CheckBox saleList = dialogView.findViewById(R.id.saleList);
        final CheckBox inventoryList = dialogView.findViewById(R.id.inventoryList);
        final CheckBox inventoryDescendingOrder = dialogView.findViewById(R.id.inventoryDescendingOrder);
        final CheckBox inventoryAscending = dialogView.findViewById(R.id.inventoryAscending);
        LinearLayout partList = dialogView.findViewById(R.id.partList);
        // Descending starts checked and is then overridden from VqtySort. When VqtySort is 0
        // because a price sort is active, descending stays checked.
        inventoryDescendingOrder.setChecked(true);
        if (isShowType) {
            partList.setVisibility(View.VISIBLE);
        } else {
            partList.setVisibility(View.GONE);
        }
        if (VqtySort == 2) {
            inventoryDescendingOrder.setChecked(true);
            inventoryAscending.setChecked(false);
        } else if (VqtySort == 1) {
            inventoryAscending.setChecked(true);
            inventoryDescendingOrder.setChecked(false);
        }

        if ("销售配件列表".equals(partListTitle.getText().toString())) {
            saleList.setChecked(true);
            inventoryList.setChecked(false);
        } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
            inventoryList.setChecked(true);
            saleList.setChecked(false);
        }
        saleList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inventoryList.setChecked(false);
                }
            }
        });
        inventoryList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    saleList.setChecked(false);
                }
            }
        });
        inventoryDescendingOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inventoryAscending.setChecked(false);
                }
            }
        });
        inventoryAscending.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inventoryDescendingOrder.setChecked(false);
                }
            }
        });

        // With RIGHT gravity, x is an offset from the screen's right edge. On a 1080-pixel-wide
        // display with the anchor's right edge at 1040, x is 20 pixels. y places the popup at the
        // anchor's bottom.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = CommonUtils.dip2px(this, 138);
        lp.dimAmount = 0.5f;
        lp.x = getWindowManager().getDefaultDisplay().getWidth() - view.getRight() - 20;
        lp.y = view.getBottom();
        dialog.setCanceledOnTouchOutside(true);
        // If the user unchecks both order boxes, no branch reloads the list, but chooseTypeVoid
        // still runs.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (isShowType) {
                    if (saleList.isChecked()) {
                        //desc
                        if (inventoryDescendingOrder.isChecked()) {
                            partListTitle.setText("销售配件列表");
                            VqtySort = 2;
                            clearList();
                            getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                        } else if (inventoryAscending.isChecked()) {
                            //asc
                            partListTitle.setText("销售配件列表");
                            VqtySort = 1;
                            clearList();
                            getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                        }
                    } else if (inventoryList.isChecked()) {
                        // desc
                        if (inventoryDescendingOrder.isChecked()) {
                            partListTitle.setText("库存配件列表");
                            VqtySort = 2;
                            clearList();
                            wareHouseGetRealData(1, 20);
                        } else if (inventoryAscending.isChecked()) {
                            //asc
                            partListTitle.setText("库存配件列表");
                            VqtySort = 1;
                            clearList();
                            wareHouseGetRealData(1, 20);
                        }
                    }
                } else {
                    // Without the list-type choice, the title is left as it is and only the count
                    // order changes before page 1 is reloaded.
                    if (inventoryDescendingOrder.isChecked()) {
                        //desc
                        VqtySort = 2;
                        clearList();
                        if ("销售配件列表".equals(partListTitle.getText().toString())) {
                            //实时数据请求
                            getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                        } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                            //实时数据请求
                            wareHouseGetRealData(1, 20);
                        }
                    } else if (inventoryAscending.isChecked()) {
                        //asc
                        VqtySort = 1;
                        clearList();
                        if ("销售配件列表".equals(partListTitle.getText().toString())) {
                            //实时数据请求
                            getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
                        } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                            //实时数据请求
                            wareHouseGetRealData(1, 20);
                        }
                    }
                }
                chooseTypeVoid();
            }
        });
        dialog.show();
    }

    /**
     * 根据列表类型切换底部栏的显示
     */
    private void chooseTypeVoid() {
        if (!"销售配件列表".equals(partListTitle.getText().toString())) {
            bottomLayout.setVisibility(View.GONE);
            openPartsList.setVisibility(View.GONE);
            editDocument.setVisibility(View.GONE);
            saleNumber.setVisibility(View.GONE);
            editDocumentNumber.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            openPartsList.setVisibility(View.VISIBLE);
            editDocument.setVisibility(View.VISIBLE);
            saleNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tolerates a null or empty list and still notifies the adapter so the view redraws.
     */
    private void clearList() {
        if (dates != null && dates.size() > 0) {
            dates.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据仓库权限判断列表类型
     *
     * @return 0：销售，1：库存，2：均无
     */
    private int isSaleOrWarehouse() {
        if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", "")) &&
                !"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
            return 0;
        }
        if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "").toString().replace(",", ""))) {
            return 0;
        }
        if (!"".equals(SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "").toString().replace(",", ""))) {
            return 1;
        }
        return 2;
    }

    /**
     * 需求录入参数
     *
     * @param partInno 配件内码
     * @param reqQty   需求数量
     * @param remarks  备注
     * @return JSONObject
     */
    private JSONObject getAddRequire(String partInno, String reqQty, String remarks) {
        JSONObject json = new JSONObject();
        try {
            json.put("PartInno", partInno);
            json.put("ReqQty", reqQty);
            json.put("PurchaseNo", "");
            json.put("PurchaseType", "需求录入");
            json.put("VenNameC", "");
            json.put("Remarks", remarks);
            json.put("Operator", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "UserName", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Reads the activity's dates list live rather than keeping its own copy, so every change to
     * dates must be followed by notifyDataSetChanged.
     */
    class PartsAdapter extends BaseAdapter {
        final PartsListSaleActivity activity = PartsListSaleActivity.this;

        @Override
        public int getCount() {
            if (dates != null) {
                return dates.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if (dates != null) {
                return dates.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            if (dates != null) {
                return position;
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(PartsListSaleActivity.this).inflate(R.layout.parts_list_check_item_layout2, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            if (position <= dates.size() && dates.size() != 0) {
                final ResponseSaleBean.DetailBean bean = dates.get(position);
                if (bean == null) {

                } else {
                    holder.tv_part_no.setText(bean.getPartNo());
                    holder.tv_part_name.setText(bean.getNameC());
                    holder.tv_partno_a.setText(bean.getPartNo_A());
                    holder.tv_model.setText(bean.getModel());
                    holder.tv_b_prompt.setVisibility(bean.isBPrompt() ? View.VISIBLE : View.GONE);
                    holder.tv_b_image.setVisibility(bean.isBImage() ? View.VISIBLE : View.GONE);
                    holder.tv_property.setText(TextUtils.isEmpty(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());
                    holder.tv_b_exchange.setVisibility(bean.isBExchange() ? View.VISIBLE : View.GONE);
                    holder.tv_b_exchange.setText(String.format(Locale.getDefault(), "互换件(%s,%s)", CommonUtils.keepTwoDecimal2(bean.getExchangeQty()), CommonUtils.keepTwoDecimal2(bean.getExchangeVQty())));
                    List<Double> oprcList = new ArrayList<>();
                    StringBuilder priceBuilder = new StringBuilder();
                    // The local priceTitles shadows the field and is re-sorted by permission. Each
                    // title picks one getter and unknown titles show 0. With titles ["零售价","批发价"]
                    // the text reads 零售价：<Oprc> and 批发价：<Oprp>, separated by two spaces.
                    List<String> priceTitles = BusinessUtils.sortTitleByPricePermission(PartsListSaleActivity.this.prices, PartsListSaleActivity.this.priceTitles);
                    for (int i = 0; i < priceTitles.size(); i++) {
                        String title = priceTitles.get(i);
                        double price = 0;
                        if ("零售价".equals(title)) {
                            price = bean.getOprc();
                        } else if ("批发价".equals(title)) {
                            price = bean.getOprp();
                        } else if ("调拨价".equals(title)) {
                            price = bean.getOprd();
                        } else if ("平台价".equals(title)) {
                            price = bean.getPTPrice();
                        } else if ("批价一".equals(title)) {
                            price = bean.getOprp1();
                        } else if ("批价二".equals(title)) {
                            price = bean.getOprp2();
                        } else if ("批价三".equals(title)) {
                            price = bean.getOprp3();
                        } else if ("批价四".equals(title)) {
                            price = bean.getOprp4();
                        }
                        oprcList.add(price);
                        if (i != 0) {
                            priceBuilder.append("  ");
                        }
                        priceBuilder.append(title).append("：").append(CommonUtils.keepTwoDecimal2(price));
                    }
                    holder.tv_price.setText(priceBuilder);
                    // The price line is hidden when no title is selected at all.
                    holder.tv_price.setVisibility(PartsListSaleActivity.this.priceTitles.size() == 0 ? View.GONE : View.VISIBLE);
                    holder.tv_depot.setText(formatStr("仓库：", bean.getDepot()));
                    holder.tv_stype.setText(bean.getStype());
                    holder.tv_brand.setText(bean.getBrand());
                    holder.tv_factory.setText(bean.getFactory());
                    // The in-transit label names sales in transit on the sale list and purchases
                    // in transit on the inventory list; any other title leaves it blank.
                    String title = "销售配件列表".equals(partListTitle.getText().toString()) ? "销售在途" :
                            "库存配件列表".equals(partListTitle.getText().toString()) ? "采购在途" : "";
                    holder.tv_qty.setText(String.format(Locale.getDefault(), "实际数：%s", CommonUtils.keepTwoDecimal2(bean.getQty())));
                    holder.tv_v_qty.setText(String.format(Locale.getDefault(), "动态数：%s", CommonUtils.keepTwoDecimal2(bean.getVQty())));
                    holder.tv_in_way_qty.setText(String.format(Locale.getDefault(), "%s：%s", title, CommonUtils.keepTwoDecimal2(bean.getInWayQty())));
                    holder.tv_order_qty.setText(String.format(Locale.getDefault(), "在订：%s", CommonUtils.keepTwoDecimal2(bean.getOrderQty())));
                    // Detail mode shows the location, the batch number and the swipe buttons.
                    // Summary rows hide them, because a summary row stands for more than one stock
                    // line.
                    if (chooseType == 1) {
                        holder.tv_ware.setVisibility(View.VISIBLE);
                        holder.tv_product_no.setVisibility(View.VISIBLE);
                        holder.alterButton.setVisibility(View.VISIBLE);
                        holder.showButton.setVisibility(View.VISIBLE);
                        holder.printbutton.setVisibility(View.VISIBLE);
                        holder.tv_ware.setText(formatStr("货位：", bean.getWare()));
                        holder.tv_product_no.setText(formatStr("批次号：", bean.getInputNo()));
                    } else {
                        holder.tv_ware.setVisibility(View.GONE);
                        holder.tv_product_no.setVisibility(View.GONE);
                        holder.alterButton.setVisibility(View.GONE);
                        holder.showButton.setVisibility(View.GONE);
                        holder.printbutton.setVisibility(View.GONE);
                    }
                    holder.tv_b_exchange.setOnClickListener(v -> {
                        getSwapData(bean.getDepot(), bean.getWare(), bean.getExta_Code(), bean.getExchangeQty(), bean.getExchangeVQty());
                    });
                    // Closes the swipe menu and opens the requirement dialog with a quantity of 1.
                    // Confirm validates the quantity and posts AddRequire, dismissing only when
                    // Tools.checkData accepts the reply. GetRequireInfo is requested after the
                    // dialog is shown and fills in the totals when it answers.
                    holder.button.setOnClickListener(view -> {
                        holder.swipe.quickClose();
                        notifyDataSetChanged();
                        AlertDialog dialog_ = new AlertDialog.Builder(PartsListSaleActivity.this).setContentView(R.layout.requirement_for_entry_dialog).fullWidth().create();
                        dialog_.setOnDismissListener(dialog -> Tools.makeWindowLight(PartsListSaleActivity.this));
                        TextView encodeTextView = dialog_.findViewById(R.id.encode_text_view);
                        encodeTextView.setText(bean.getPartNo());
                        TextView partNameTextView = dialog_.findViewById(R.id.part_name);
                        partNameTextView.setText(bean.getNameC());
                        TextView brandTextview = dialog_.findViewById(R.id.brand);
                        brandTextview.setText(bean.getBrand());
                        TextView factoryTextView = dialog_.findViewById(R.id.factory);
                        factoryTextView.setText(bean.getFactory());
                        TextView totalNumber = dialog_.findViewById(R.id.requirement_total_number);
                        TextView frequency = dialog_.findViewById(R.id.requirement_frequency);
                        EditText requirementNumber = dialog_.findViewById(R.id.requirement_number);
                        requirementNumber.setText("1");
                        EditText remarkEditText = dialog_.findViewById(R.id.remark_edit_text);
                        TextView cancel = dialog_.findViewById(R.id.cancel);
                        cancel.setOnClickListener(view1 -> dialog_.dismiss());
                        ImageView cancelImageView = dialog_.findViewById(R.id.cancel_image_view);
                        cancelImageView.setOnClickListener(view12 -> dialog_.dismiss());
                        TextView confirm = dialog_.findViewById(R.id.confirm);
                        confirm.setOnClickListener(view13 -> {
                            // An empty field or a value at or below zero is rejected here. Any
                            // other text is sent as the required quantity.
                            if (CommonUtils.isNotPositive(requirementNumber.getText().toString())) {
                                Toast.makeText(PartsListSaleActivity.this, "数量不能小于等于0", Toast.LENGTH_SHORT).show();
                            } else {
                                final JSONObject addRequire = getAddRequire(bean.getPartInno() + "", requirementNumber.getText().toString(), remarkEditText.getText().toString());
                                requestPost("AddRequire", AesActivity.encrypt(addRequire.toString()), new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id, String errData) {
                                        if (!"".equals(errData)) {
                                            PartsListSaleActivity.this.showToast("bbb" + errData);
                                        }
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        if (Tools.checkData(PartsListSaleActivity.this, response)) {
                                            dialog_.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                        dialog_.show();
                        final JSONObject object = getRequireInfo(bean.getPartInno());
                        requestData("GetRequireInfo?parameter=", AesActivity.encrypt(object.toString()), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id, String errData) {
                                PartsListSaleActivity.this.showToast(errData);
                            }

                            @Override
                            public void onResponse(final String content, int id) {
                                String decrypt = AesActivity.decrypt(content);
                                // The reply is an array and only its first element is used. Any
                                // empty or null result leaves the total and count fields as they
                                // are. The local bean shadows the row bean inside this callback.
                                GetRequireInfoBean[] beans = new Gson().fromJson(decrypt, GetRequireInfoBean[].class);
                                if (beans == null || beans.length == 0 || beans[0] == null) return;
                                GetRequireInfoBean bean = beans[0];
                                totalNumber.setText(CommonUtils.keepTwoDecimal2(bean.getReqSumQty()));
                                frequency.setText(bean.getReqTimes() + "次");
                            }
                        });
                    });
                    // Opens the part detail screen. The sale list also passes the row, the order
                    // header and the current mode. The position is recorded so a change saved from
                    // there updates this row. A property of exactly "" is shown as "完好".
                    holder.tv_part_no.setOnClickListener(v -> {
                        PartDetailsBean pjxqJumpBean = new PartDetailsBean();
                        pjxqJumpBean.setsWareProperty("".equals(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());//配件状态
                        pjxqJumpBean.setPartInno(bean.getPartInno());
                        pjxqJumpBean.setLxtype(1);
                        pjxqJumpBean.setStockID(bean.getStockPKID());
                        Intent intent = new Intent();
                        intent.setClass(PartsListSaleActivity.this, PartsDetailActivity.class);
                        intent.putExtra("pjxq", pjxqJumpBean);
                        if ("销售配件列表".equals(partListTitle.getText().toString())) {
                            intent.putExtra("fromKey", 1);//从销售页面
                            intent.putExtra("ResponseSaleBean.DetailBean", bean);
                            intent.putExtra("RequestBasketBean", requestBasketBean);
                            intent.putExtra("current_order_moder", chooseType == 0 ? "汇总" : "明细");
                        }
                        PartsListSaleActivity.this.startActivity(intent);
                        PartsListSaleActivity.this.positions = position;
                    });
                    // Records the current list type for onRestart. A StockPKID of 0 opens only the
                    // part information tab, and any other id opens all pages. Equal is true only
                    // when Qty and VQty are exactly the same double.
                    holder.alterButton.setOnClickListener(v -> {
                        if ("销售配件列表".equals(partListTitle.getText().toString())) {
                            chooseTypeBoolean = true;
                        } else if ("库存配件列表".equals(partListTitle.getText().toString())) {
                            chooseTypeBoolean = false;
                        }
                        holder.swipe.quickClose();
                        notifyDataSetChanged();
                        InventoryJumpBean informationBean = new InventoryJumpBean();
                        informationBean.setPartInno(bean.getPartInno());
                        informationBean.setStockPKID(bean.getStockPKID());
                        informationBean.setEqual(bean.getQty() == bean.getVQty());
                        if (bean.getStockPKID() == 0) {
                            Intent intent = new Intent(PartsListSaleActivity.this, TabBaseActivity.class);
                            intent.putExtra("TabName", "Parts_Information_Tab");
                            intent.putExtra("Inventory_Information_Data", informationBean);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PartsListSaleActivity.this, TabBaseActivity.class);
                            intent.putExtra("TabName", "AllPage");
                            intent.putExtra("Inventory_Information_Data", informationBean);
                            startActivity(intent);
                        }
                    });
                    // Printing requires an actual count above zero. The count is truncated to int,
                    // so 3.7 prints as 3. Holding menu right "30304" adds the SelectTabName extra.
                    holder.printbutton.setOnClickListener(v -> {
                        holder.swipe.quickClose();
                        notifyDataSetChanged();
                        if (bean.getQty() > 0) {
                            MobclickAgent.onEvent(PartsListSaleActivity.this, "Event_Sale_Order_Edit_Item_Print");
                            PrintJumpBean printJumpBean = new PrintJumpBean();
                            printJumpBean.setType("Repertory");
                            printJumpBean.setQty((int) bean.getQty());
                            printJumpBean.setWhichTab("EntranceSecond");
                            printJumpBean.setPurchasePKID(0);
                            printJumpBean.setPurchaseID(bean.getStockPKID());
                            printJumpBean.setBarCode("");
                            printJumpBean.setDepot(bean.getDepot());
                            printJumpBean.setWare(bean.getWare());
                            if (RequestDictionaries.getInstance().getMenuRight("30304")) {     //跳转到打印设置页面
                                Intent intent = new Intent(PartsListSaleActivity.this, PrintSettingActivity.class);
                                intent.putExtra("TabName", "Barcode");
                                intent.putExtra("SelectTabName", "Barcode");
                                intent.putExtra("PrintData", printJumpBean);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(PartsListSaleActivity.this, PrintSettingActivity.class);
                                intent.putExtra("TabName", "Barcode");
                                intent.putExtra("PrintData", printJumpBean);
                                startActivity(intent);
                            }
                        } else {
                            CommonUtils.showToast(PartsListSaleActivity.this, "库存数不足，无法打印");
                        }
                    });
                    // Row taps can add a line only on the sale list when some depot string is set.
                    // With an open order, right "30302" and a mode matching chooseType are
                    // required. Without one, summary needs "30350" and detail needs "30351", both
                    // also needing "30302", and the tap fixes the order mode.
                    if ((isSaleOrWarehouse() == 0 || isSaleOrWarehouse() == 1) && "销售配件列表".equals(partListTitle.getText().toString())) {
                        holder.ll_item.setOnClickListener(v -> {
                            if (isHasPurchaseNo()) {
                                if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                                    if (isSummarizing && chooseType == 0) {
                                        if (dates != null && dates.size() > 0) {
                                            ResponseSaleBean.DetailBean itemBean = dates.get(position);
                                            if (itemBean != null) {
                                                EditSaleDetailView.getInstance().detailView(PartsListSaleActivity.this, itemBean, requestBasketBean, "NewSaleOrder");
                                                PartsListSaleActivity.this.positions = position;
                                            }
                                        }
                                    } else if (!isSummarizing && chooseType == 1) {
                                        if (dates != null && dates.size() > 0) {
                                            ResponseSaleBean.DetailBean itemBean = dates.get(position);
                                            if (itemBean != null) {
                                                EditSaleDetailView.getInstance().detailView(PartsListSaleActivity.this, itemBean, requestBasketBean, "NewSaleOrder");
                                                PartsListSaleActivity.this.positions = position;
                                            }
                                        }
                                    } else {
                                        if (isSummarizing) {
                                            PartsListSaleActivity.this.showToast("汇总模式，不允许开明细单！");
                                        } else {
                                            PartsListSaleActivity.this.showToast("明细模式，不允许开汇总单！");
                                        }
                                    }
                                } else {
                                    PartsListSaleActivity.this.showToast("您没有修改权限不能操作！");
                                }
                            } else {
                                if (chooseType == 0) {
                                    if (RequestDictionaries.getInstance().getMenuRight("30350")) {
                                        if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                                            ResponseSaleBean.DetailBean itemBean = dates.get(position);
                                            if (itemBean != null) {
                                                requestBasketBean.setOrderModer("汇总");
                                                isSummarizing = true;
                                                EditSaleDetailView.getInstance().detailView(PartsListSaleActivity.this, itemBean, requestBasketBean, "NewSaleOrder");
                                                PartsListSaleActivity.this.positions = position;
                                            }
                                        } else {
                                            PartsListSaleActivity.this.showToast("您没有修改权限不能操作！");
                                        }
                                    } else {
                                        PartsListSaleActivity.this.showToast("您没有汇总开单权限不能操作！");
                                    }
                                } else if (chooseType == 1) {
                                    if (RequestDictionaries.getInstance().getMenuRight("30351")) {
                                        if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                                            ResponseSaleBean.DetailBean itemBean = dates.get(position);
                                            if (itemBean != null) {
                                                requestBasketBean.setOrderModer("明细");
                                                isSummarizing = false;
                                                EditSaleDetailView.getInstance().detailView(PartsListSaleActivity.this, itemBean, requestBasketBean, "NewSaleOrder");
                                                PartsListSaleActivity.this.positions = position;
                                            }
                                        } else {
                                            PartsListSaleActivity.this.showToast("您没有修改权限不能操作！");
                                        }
                                    } else {
                                        PartsListSaleActivity.this.showToast("您没有明细开单权限不能操作！");
                                    }
                                }
                            }
                        });
                    } else {
                        // Clearing the listener stops a recycled row from keeping a click handler
                        // set when it showed a sale row.
                        holder.ll_item.setOnClickListener(null);
                    }
                }
            }
            return convertView;
        }

        /**
         * The left label keeps the default colour and the value is drawn in colorText1.
         */
        private CharSequence formatStr(String left, String right) {
            return SpannableStringUtils.getBuilder(left).append(right).setForegroundColorRes(R.color.colorText1).create();
        }

        /**
         * Fields are bound by ButterKnife from the row layout when the holder is built.
         */
        class ViewHolder {
            @BindView(R.id.tv_part_no)
            TextView tv_part_no;
            @BindView(R.id.tv_part_name)
            TextView tv_part_name;
            @BindView(R.id.tv_partno_a)
            TextView tv_partno_a;
            @BindView(R.id.tv_model)
            TextView tv_model;
            @BindView(R.id.tv_b_prompt)
            TextView tv_b_prompt;
            @BindView(R.id.tv_b_image)
            TextView tv_b_image;
            @BindView(R.id.tv_property)
            TextView tv_property;
            @BindView(R.id.tv_b_exchange)
            TextView tv_b_exchange;
            @BindView(R.id.tv_price)
            TextView tv_price;
            @BindView(R.id.tv_depot)
            TextView tv_depot;
            @BindView(R.id.tv_stype)
            TextView tv_stype;
            @BindView(R.id.tv_brand)
            TextView tv_brand;
            @BindView(R.id.tv_factory)
            TextView tv_factory;
            @BindView(R.id.tv_qty)
            TextView tv_qty;
            @BindView(R.id.tv_v_qty)
            TextView tv_v_qty;
            @BindView(R.id.tv_ware)
            TextView tv_ware;
            @BindView(R.id.tv_product_no)
            TextView tv_product_no;
            @BindView(R.id.tv_in_way_qty)
            TextView tv_in_way_qty;
            @BindView(R.id.tv_order_qty)
            TextView tv_order_qty;

            @BindView(R.id.alterbutton)
            Button alterButton;
            @BindView(R.id.button)
            Button button;
            @BindView(R.id.printbutton)
            Button printbutton;
            @BindView(R.id.ll_item)
            LinearLayout ll_item;
            @BindView(R.id.showButton)
            LinearLayout showButton;
            @BindView(R.id.swipe)
            SwipeMenuLayout swipe;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    // 库存配件数据请求
    private void wareHouseGetRealData(int pageIndex, int size) {
        if (pageIndex == 1) this.pageIndex = 1;
        final int generation = pageIndex == 1 ? ++requestGeneration : requestGeneration;
        requestData("GetReceiptPart?parameter=", AesActivity.encrypt(getPurchaseJson(bean, pageIndex, size).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (generation == requestGeneration && pageIndex > 1 && PartsListSaleActivity.this.pageIndex == pageIndex) {
                    PartsListSaleActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String errData) {
                if (generation == requestGeneration && pageIndex > 1 && PartsListSaleActivity.this.pageIndex == pageIndex) {
                    PartsListSaleActivity.this.pageIndex = pageIndex - 1;
                }
                if ("1".equals(errData)) {
                    PartsListSaleActivity.this.showToast("没有更多数据");
                } else {
                    PartsListSaleActivity.this.showToast(errData);
                }
                closeDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                if (generation != requestGeneration) return;
                String decrypt = AesActivity.decrypt(response);
                // The inventory response is a flat list of rows, and it is appended to dates as
                // sale pages are. A null result adds nothing.
                List<ResponseSaleBean.DetailBean> page = new Gson().fromJson(decrypt, new TypeToken<ArrayList<ResponseSaleBean.DetailBean>>() {}.getType());//销售配件列表
                if (dates == null) dates = new ArrayList<>();
                if (page != null) dates.addAll(page);
                if (mAdapter != null && dates != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 库存配件实時數據請求
     *
     * @param bean      bean
     * @param pageIndex 页码
     * @param size      页面大小
     * @return JSONObject
     */
    private JSONObject getPurchaseJson(PartsMoveStoreHouseBean bean, int pageIndex, int size) {
        JSONObject json = new JSONObject();
        try {
            if (chooseType == 0) {
                json.put("IsGather", true);//是否汇总
            } else if (chooseType == 1) {
                json.put("IsGather", false);//是否明细
            }
            json.put("VqtySort", VqtySort);//0/1/2：不排序/升序/降序
            json.put("PriceSort", priceSort);//0/1/2：不排序/升序/降序
            List<String> sortedTitles = BusinessUtils.sortTitleByPricePermission(prices, priceTitles);
            if (filterPositions2.get(0) == 2 || filterPositions2.get(0) == 3) {
                if (sortedTitles.size() >= 1) {
                    json.put("PriceSortField", BusinessUtils.getSalePriceSort(sortedTitles.get(0)));//销售价格序列
                }
            } else if (filterPositions2.get(0) == 4 || filterPositions2.get(0) == 5) {
                if (sortedTitles.size() >= 2) {
                    json.put("PriceSortField", BusinessUtils.getSalePriceSort(sortedTitles.get(1)));//销售价格序列
                }
            }
            json.put("BarCode", bean.getBarcode());//搜寻参数
            json.put("Code", bean.getEncoding());
            json.put("Name", bean.getPartsName());
            json.put("sType", bean.getType());
            json.put("Model", bean.getSpecification());
            json.put("brand", bean.getBrand());
            json.put("Factory", bean.getProductPlace());
            json.put("UnitCode", bean.getUnitCode());
            json.put("ImageIndex", bean.getPictureType());
            json.put("depot", bean.getStoreHouse());
            json.put("ware", bean.getGoodsAllocation());
            json.put("bVqtyZero", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "bVqtyZero", bVqtyZero));
            json.put("Exta_Code", "");//正确配件号(客户编码)
            json.put("MgeDepotStr", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", ""));//管理仓库列表,多个仓库编码以逗号分隔
            json.put("DepotRightStr", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", ""));//(权限查询)仓库权限列表,多个仓库编码以逗号分隔
            json.put("PageIndex", pageIndex);//页码
            json.put("SelfPart", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "SelfPart", true));//是否包含自有配件
            json.put("PageSize", size);//每页大小
            //basic parameters
            json.put("ZTName", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取需求参数
     *
     * @param partInno partInno
     * @return JsonObject
     */
    public JSONObject getRequireInfo(int partInno) {
        JSONObject json = new JSONObject();
        try {
            json.put("PartInno", partInno);
            json.put("ZTName", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Asks GetSalePartList for parts sharing the row's customer code, and a successful reply opens
     * the exchange screen. The reply itself is not parsed. The depot extra is the search bean's
     * store house, while ware comes from the row.
     */
    private void getSwapData(String depot, String ware, String exta_code, double qty, double exchangeVQty) {
        requestData("GetSalePartList?parameter=", AesActivity.encrypt(getSwapJsonObject(1, 20, depot, ware, exta_code).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errData) {
                if ("1".equals(errData)) {
                    PartsListSaleActivity.this.showToast("没有更多数据");
                } else {
                    PartsListSaleActivity.this.showToast(errData);
                }
                closeDialog();
            }

            @Override
            public void onResponse(final String response, int id) {
                Intent intent = new Intent(PartsListSaleActivity.this, ExchangeGroupActivity.class);
                intent.putExtra("depot", bean.getStoreHouse());
                intent.putExtra("ware", ware);
                intent.putExtra("requestBasketBean", requestBasketBean);
                intent.putExtra("exchangeQty", qty);
                intent.putExtra("ExchangeVQty", exchangeVQty);
                intent.putExtra("Exta_Code", exta_code);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a sale query that filters only on the customer code and location. The flags come from
     * preferences, with bPromote defaulting to false and bVqtyZero to true, and OrderModule
     * defaults to "" here rather than "1" as in getCheckJsonObject.
     */
    private JSONObject getSwapJsonObject(int pageIndex, int size, String depot, String ware, String exta_code) {
        JSONObject json = new JSONObject();
        try {
            JSONObject WherePart = new JSONObject();
            WherePart.put("partNo", "");//配件号
            WherePart.put("nameC", "");//配件名称
            WherePart.put("sType", "");//类别
            WherePart.put("Model", "");//车型
            WherePart.put("brand", "");//品牌
            WherePart.put("Factory", "");//产地
            WherePart.put("Exta_Code", exta_code);//正确配件号(客户编码)
            //库存
            JSONObject WhereStock = new JSONObject();
            String DepotStr = SharedPreferencesUtil.getData(PartsListSaleActivity.this, "DepotStr", "");
            String MgeDepotStr = SharedPreferencesUtil.getData(PartsListSaleActivity.this, "MgeDepotStr", "");
            WhereStock.put("PowerDepot", RequestDictionaries.getInstance().getMenuRight("303") ? DepotStr : MgeDepotStr);//(筛选项)仓库列表,多个仓库编码以逗号分隔
            WhereStock.put("OrderModule", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "OrderModule", ""));
            WhereStock.put("depot", bean.getStoreHouse());//仓库
            WhereStock.put("ware", ware);//货位
            if (!RequestDictionaries.getInstance().getMenuRight("303")) {
                WhereStock.put("IsWaste", false);
            }

            json.put("PageIndex", pageIndex);//页码
            json.put("PageSize", size);//每页大小
            json.put("CustomerID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "ztNote", ""));
            json.put("JoinType", "LEFTJOIN");//联接方式
            json.put("ZTName", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "ZTName", ""));
            json.put("CurrentCorpid", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "CorpID", ""));
            if (chooseType == 0) {
                json.put("IsGather", true);//是否汇总
            } else if (chooseType == 1) {
                json.put("IsGather", false);//是否明细
            }
            json.put("OrderStr", "partNo,nameC,depot");//排序字段
            JSONObject OutWhere = new JSONObject();
            OutWhere.put("PromptChecked", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "bPromote", false));//是否提示
            OutWhere.put("FilterVQtyZero", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "bVqtyZero", true));//是否过滤库存为0的配件
            //主要查询参数
            json.put("WherePart", WherePart);
            json.put("WhereStock", WhereStock);
            json.put("OutWhere", OutWhere);
            //basic parameters
            json.put("LoginID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "PhoneMac", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(PartsListSaleActivity.this, "CorpID", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
