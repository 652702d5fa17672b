/*
 * Shows a pageable parts list for a purchase order, either a new order (extra "Purchase") or an
 * existing one being edited (extra "EditPurchase"). onCreate reads the extras and then either
 * shows an already fetched encrypted result through showDelivery or asks getRealData for page 1.
 * getRealData encrypts the search criteria in bean, sends a GET to GetReceiptPart, decrypts the
 * reply and appends it to list, which PartsAdapter renders. Pull-to-refresh, the zero-stock
 * switch, the sort popup, returning to the screen and every scan source clear the list and refetch
 * page 1; load-more advances pageIndex. Row actions open the purchase edit views, a
 * requirement-entry dialog, part details or the exchange-part group, and the current order id and
 * number are mirrored in SharedPreferences.
 */
package project.sirui.newsrapp.searchparts;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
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
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.purchase.AddPurchaseActivity;
import project.sirui.newsrapp.purchase.PurchaseActivity;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseOrderBean;
import project.sirui.newsrapp.purchase.view.PurchaseEditView;
import project.sirui.newsrapp.purchase.view.PurchaseEditView1;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseBean;
import project.sirui.newsrapp.searchparts.bean.ResponseGetRequireInfoBean;
import project.sirui.newsrapp.searchparts.bean.ResponsePurchasePartsBean;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.utils.tool.Tools;

public class PartsListPurchaseActivity extends BaseActivity {


    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.parts_back)
    ImageView partsBack;
    @BindView(R.id.open_parts_list)
    TextView openPartsList;
    @BindView(R.id.edit_document)
    TextView editDocument;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.iv_scanner)
    ImageView iv_scanner;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.sale_number)
    TextView saleNumber;
    @BindView(R.id.edit_document_number)
    TextView editDocumentNumber;

    /**
     * Search criteria sent by getPurchaseJson. Refresh, load-more and scans do nothing while it is
     * null. A scan replaces it with a bean that carries only the scanned barcode.
     */
    private PartsMoveStoreHouseBean bean;
    /**
     * The last page requested. getRealData resets it to 1 for page-1 requests, onLoadMore
     * increments it, and a failed later page rolls it back by one.
     */
    private int pageIndex = 1;
    /**
     * Bumped by each page-1 request (the list was just cleared), so replies to requests sent
     * before that are dropped.
     */
    private int requestGeneration = 0;
    /**
     * Only load-more uses this field; the page-1 calls pass a literal 20.
     */
    private int pageSize = 20;
    private List<ResponsePurchasePartsBean> list = new ArrayList<>();//配件列表
    private PartsAdapter adapter;
    private PurchaseEditView editView;
    private PurchaseEditView1 editView1;
    /**
     * Stays 0 until an order exists. It is mirrored under "Purchase-purchaseID" and reread in
     * onResume, so a value written to the preference takes over on the next resume.
     */
    private int purchaseID = 0;//订单号
    private String purchaseNo = "";
    /**
     * Purchase holds "Purchase" in new-order mode and editPurchase holds "EditPurchase" in edit
     * mode; every mode check compares against these two strings.
     */
    private String Purchase;
    private String editPurchase;
    private EditPurchaseOrderBean bjcaigoudanbean;//修改采购单bean类

    /**
     * Order header that is handed to editView1, the detail screen and the exchange screen. In edit
     * mode it is rebuilt from bjcaigoudanbean so both modes supply the same type.
     */
    private RequestBasketBean requestBasketBean;
    private Intent intent2;
    /**
     * Whether parts with zero stock are listed. It is persisted under "bVqtyZero" with a default
     * of true and is sent with each search.
     */
    private boolean bVqtyZero;
    private ImageView listdown;
    /**
     * Anchor view for the sort popup; dialogBottom places the popup from its right and bottom
     * edges.
     */
    private RelativeLayout openpopwindowlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_list_purchase);
        ButterKnife.bind(this);
        editView = new PurchaseEditView();
        editView1 = new PurchaseEditView1();
        // These keys are reset on every launch, so an order id left from an earlier screen is not
        // reused; onResume later reads the same two keys back.
        SharedPreferencesUtil.saveData(this, "otherSumDisCur", "0");
        SharedPreferencesUtil.saveData(this, "Purchase-purchaseID", 0);
        SharedPreferencesUtil.saveData(this, "Purchase-purchaseNo", "");

        // Loaded before click() runs, because click() sets the switch's initial state from it.
        bVqtyZero = (boolean) SharedPreferencesUtil.getData(this, "bVqtyZero", true);
        partsBack.setOnClickListener(v -> finish());
        adapter = new PartsAdapter();
        listView.setAdapter(adapter);
        listdown = (ImageView) findViewById(R.id.listdown);
        listdown.setVisibility(View.VISIBLE);
        openpopwindowlist = (RelativeLayout) findViewById(R.id.openpopwindowlist);

        //接受上一个界面传过来的值
        intent2 = getIntent();
        Purchase = intent2.getStringExtra("Purchase");
        editPurchase = intent2.getStringExtra("EditPurchase");
        if ("Purchase".equals(Purchase)) {
            bean = intent2.getParcelableExtra("SearchPiecesBean");
            requestBasketBean = intent2.getParcelableExtra("PurchaseData");

            String dataEncode = intent2.getStringExtra("PurchaseResponseData");
            // A caller may pass an encrypted result it already fetched; it is shown without a
            // request, and load-more then continues from page 2.
            if (dataEncode!=null){
                showDelivery(dataEncode);

            }else {
                getRealData(1, 20);
            }

        }
        if ("EditPurchase".equals(editPurchase)) {//修改进入的
            String dataEncode = intent2.getStringExtra("EditPurchaseResponseData");
            bean = intent2.getParcelableExtra("SearchPiecesBean");
            bjcaigoudanbean = (EditPurchaseOrderBean) intent2.getSerializableExtra("EditPurchaseData");
            // In edit mode the "EditPurchaseData" extra is dereferenced without a check, so
            // callers of this mode must supply it.
            SharedPreferencesUtil.saveData(this, "otherSum", "" + bjcaigoudanbean.getSumDisCur());
            requestBasketBean = new RequestBasketBean();
            requestBasketBean.setPurchaseNo(bjcaigoudanbean.getPurchaseNo());
            requestBasketBean.setPurchaseID(bjcaigoudanbean.getPurchaseID() + "");//订单id
            requestBasketBean.setCustomerName(bjcaigoudanbean.getVendorName());
            requestBasketBean.setCustomerInno(bjcaigoudanbean.getVendorinno() + "");//客户inno
            requestBasketBean.setPayment(bjcaigoudanbean.getPayCode());//付款方式
            requestBasketBean.setPickUpGoodsType(bjcaigoudanbean.getSendType());//提货方式
            requestBasketBean.setInvoiceType(bjcaigoudanbean.getInvoiceCode());//发票类型
            requestBasketBean.setSalesman(bjcaigoudanbean.getSalesMan());//业务员
            requestBasketBean.setDiscount(bjcaigoudanbean.getCutCur() + "");//折扣
            requestBasketBean.setTransportation(bjcaigoudanbean.getTransNo());//运输
            requestBasketBean.setPacking(bjcaigoudanbean.getPackNo());//包装
            requestBasketBean.setRemark(bjcaigoudanbean.getRemarks());//备注
            requestBasketBean.setOutPriceStyle(bjcaigoudanbean.getOutPriceStyle());
            if(dataEncode!=null){
                showDelivery(dataEncode);
            }else {
                getRealData(1, 20);
            }
            saleNumber.setText(requestBasketBean.getPurchaseNo());
            // The id round-trips through a string, since setPurchaseID received getPurchaseID() +
            // ""; parseInt turns it back into the int field.
            purchaseID = Integer.parseInt(requestBasketBean.getPurchaseID());
            purchaseNo = requestBasketBean.getPurchaseNo();
            SharedPreferencesUtil.saveData(this, "Purchase-purchaseID", purchaseID);
            SharedPreferencesUtil.saveData(this, "Purchase-purchaseNo", purchaseNo);
        }

        // click() depends on listdown, openpopwindowlist and bVqtyZero being set above.
        // scanMethods() creates the receiver that onResume registers, and onResume runs after
        // onCreate.
        click();
        scanMethods();
    }

    private void showDelivery(String dataEncode){
        // The payload is decrypted, parsed as a JSON array of parts and appended. pageIndex and
        // requestGeneration are left untouched, so replies to requests already in flight are still
        // accepted.
        String decrypt = AesActivity.decrypt(dataEncode);
        Gson gson = new Gson();
        tempList = gson.fromJson(decrypt, new TypeToken<ArrayList<ResponsePurchasePartsBean>>() {
        }.getType());
        if (tempList != null && tempList.size() > 0) {
            if (adapter != null) {
                if (list != null) {
                    list.addAll(list.size(), tempList);
                    adapter.notifyDataSetChanged();//更新数据
                }
            }
        }
    }

    //监听
    private void click() {
        listdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBottom(openpopwindowlist);
            }
        });

        // Wires pull-to-refresh and load-more before the other listeners.
        setupListView();

        //初始化控制零库存显示
        if (bVqtyZero) {
            switchButton.openButton();
        } else {
            switchButton.closeButton();
        }

        //点击后执行
        switchButton.setOnSwitchListener(() -> {
            // Status 0 is the off position. Both branches persist the new flag, empty the list and
            // request page 1, and that page-1 request makes getRealData drop replies still pending
            // from the old setting.
            if (switchButton.getCurrentStatus() == 0) {//关闭
                bVqtyZero = false;
                SharedPreferencesUtil.saveData(this, "bVqtyZero", false);
                //刷新界面
                if (list != null) {
                    if (adapter != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();//更新数据
                        getRealData(1, 20);
                    }
                }
            } else {//打开
                bVqtyZero = true;
                SharedPreferencesUtil.saveData(this, "bVqtyZero", true);
                //刷新界面
                if (list != null) {
                    if (adapter != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();//更新数据
                        getRealData(1, 20);
                    }
                }
            }
        });

        //列表项的点击事件
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The mode decides which editor opens: editView for an existing order, editView1 with
            // the basket for a new one.
            if ("EditPurchase".equals(editPurchase)) {//编辑
                editView.showView(this, list.get(position), bjcaigoudanbean, "Add-Part");
            } else {//新增状态
                editView1.showView2(this, list.get(position), requestBasketBean, "New-Order");
            }
        });
        //编辑单据点击事件
        editDocument.setOnClickListener(v -> {
            // saleNumber is empty until an order exists; it is set in edit mode or by
            // addPurchaseOrder.
            if (!"".equals(saleNumber.getText().toString())) {
                Intent intent = new Intent(this, AddPurchaseActivity.class);
                intent.putExtra("PurchaseID", purchaseID);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, "请添加后再点击", Toast.LENGTH_SHORT).show();
            }
        });

        //已开采购单的点击事件
        openPartsList.setOnClickListener(v -> {
            Intent intent = new Intent(this, PurchaseActivity.class);
            startActivity(intent);
            finish();
        });
        //扫码
        iv_scanner.setOnClickListener(v -> {
            // The camera permission is granted before the scanner starts; its result returns
            // through onActivityResult with Constants.RequestCode.CAMERA.
            CommonUtils.givePermission(this, accept -> {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, Constants.RequestCode.CAMERA);
            }, Manifest.permission.CAMERA);
        });
    }

    /**
     * 刷新扫码列表
     *
     * @param value 扫码结果
     */
    private void refreshList(String value) {
        BusinessUtils.filterScanResultBridge(value, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String value, Map<String, String> maps, int fastType) {
                String barcode = BusinessUtils.filterScanResult(value, maps, "配件条码");
                if (bean != null) {
                    if (list != null) {
                        if (adapter != null) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        bean = new PartsMoveStoreHouseBean();
                        bean.setBarcode(barcode);
                        getRealData(1, 20);
                    }
                }
            }
        });
    }

    //扫码时的设置
    private void scanMethods() {
        //激光扫码 广播注册
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //取得条码在 SCAN_BARCODE1。
                String result = intent.getStringExtra("SCAN_BARCODE1");
                //取得扫描结果的状态 SCAN_STATE ，ok 为成功
                String state = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(state)) {
                    refreshList(result);
                }
            }
        };
    }

    private BroadcastReceiver mReceiver;
    /**
     * The action string the hardware scanner broadcasts; onResume registers mReceiver with this
     * filter.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registerReceiver call in onResume, so each pause undoes exactly one
        // registration.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void alpsReceive(String value) {
        super.alpsReceive(value);
        // The base class hands over a scan value here, and it takes the same path as the other
        // scan sources.
        refreshList(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera scan with data is used; the barcode arrives in the "result"
        // extra.
        if (resultCode == RESULT_OK && requestCode == Constants.RequestCode.CAMERA) {
            if (data != null) {
                String value = data.getStringExtra("result");
                refreshList(value);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editView1 = null;
        editView = null;
    }

    /**
     * Shows the sort popup near view. The two pairs of check boxes each act like a radio pair in
     * which both boxes may end up unchecked. The choice applies only when the dialog is cancelled,
     * by touching outside or pressing back.
     */
    public void dialogBottom(View view) {
        //创建dialog
        final Dialog dialog = new Dialog(this, R.style.dialog);
        Window dialogWindow = dialog.getWindow();
        LayoutInflater inflater = dialogWindow.getLayoutInflater();
        //加载布局
        View dialogView = inflater.inflate(R.layout.search_list_rank, null);
        //在window中添加需要的布局
        dialog.setContentView(dialogView);
        //获取window
        Window window = dialog.getWindow();
        LinearLayout partList = (LinearLayout) dialogView.findViewById(R.id.partList);
        // The part-list section of the shared layout is hidden on this screen.
        partList.setVisibility(View.GONE);
        CheckBox saleList = (CheckBox) dialogView.findViewById(R.id.saleList);
        CheckBox inventoryList = (CheckBox) dialogView.findViewById(R.id.inventoryList);

        CheckBox inventoryDescendingOrder = (CheckBox) dialogView.findViewById(R.id.inventoryDescendingOrder);
        CheckBox inventoryAscending = (CheckBox) dialogView.findViewById(R.id.inventoryAscending);

        // Descending is preselected each time, so closing the popup untouched still reloads the
        // list sorted descending.
        inventoryDescendingOrder.setChecked(true);
        saleList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    inventoryList.setChecked(false);
                }
            }
        });

        inventoryList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    saleList.setChecked(false);
                }
            }
        });


        inventoryDescendingOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    inventoryAscending.setChecked(false);
                }
            }
        });
        inventoryAscending.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    inventoryDescendingOrder.setChecked(false);
                }
            }
        });
        //设置window属性
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        //所有的属性都是WindowManager.LayoutParams里面的，从windo中取得
        WindowManager.LayoutParams a = window.getAttributes();
        //将dp转换为px,得到宽度
        int px = CommonUtils.dip2px(PartsListPurchaseActivity.this, 138);
        // The width is 138 dp converted to pixels for the current screen density.
        a.width = px;
        a.dimAmount = 0.5f;
        // With right gravity, x counts in from the screen's right edge. For a 1080 px wide screen
        // and an anchor whose right edge is at 1000, x = 1080 - 1000 - 20 = 60, so the popup's
        // right edge sits 60 px from the screen's right.
        a.x = getWindowManager().getDefaultDisplay().getWidth() - view.getRight() - 20;//         x,y表示坐标点,
        // The popup starts at the anchor's bottom, measured in the anchor parent's coordinates.
        a.y = view.getBottom();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Descending sets VqtySort to 2 and ascending sets it to 1; either reloads page 1.
                // With neither box checked the list stays as it is.
                if (inventoryDescendingOrder.isChecked()) {
                    VqtySort = 2;
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getRealData(1, 20);
                } else if (inventoryAscending.isChecked()) {
                    VqtySort = 1;
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getRealData(1, 20);
                }
            }
        });
        dialog.show();
    }

    //配件列表适配器
    class PartsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty instead of throwing.
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (list != null) {
                return list.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (list != null) {
                return position;
            }
            return 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row carries its ViewHolder as the tag; a new row is inflated and its
            // holder is bound once and stored as the tag.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
            convertView = LayoutInflater.from(PartsListPurchaseActivity.this).inflate(R.layout.parts_list_check_item_layout2, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            //判断位置是否超出List的范围
            if (position <= list.size() && list.size() != 0) {
                final ResponsePurchasePartsBean bean = list.get(position);
                // A null entry returns the row without filling it.
                if (bean == null) {
                    return convertView;
                }

                viewHolder.tv_part_no.setText(bean.getPartNo());//配件编号
                viewHolder.tv_part_name.setText(bean.getNameC());//配件名称
                viewHolder.tv_partno_a.setText(bean.getPartNo_A());//A系统编号
                viewHolder.tv_model.setText(bean.getModel());//规格
                viewHolder.tv_b_image.setVisibility(bean.isBImage() ? View.VISIBLE : View.GONE);//图片
                viewHolder.tv_b_prompt.setVisibility(bean.isBPrompt() ? View.VISIBLE : View.GONE);//期货
                // An empty or null stock property shows a default label.
                viewHolder.tv_property.setText(TextUtils.isEmpty(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());

                viewHolder.tv_b_exchange.setVisibility(bean.isBExchange() ? View.VISIBLE : View.GONE);//互换件
                // The label shows the exchange quantity and the dynamic quantity, each through
                // keepTwoDecimal2. It stays hidden unless the part has exchanges.
                viewHolder.tv_b_exchange.setText(String.format(Locale.getDefault(), "互换件(%s,%s)",
                        CommonUtils.keepTwoDecimal2(bean.getExchangeQty()),
                        CommonUtils.keepTwoDecimal2(bean.getExchangeVQty())));//互换件
                viewHolder.tv_price.setText("含税进价：￥" + CommonUtils.keepTwoDecimal2(bean.getIprc()));//进价
                // The tax-inclusive price is visible only when the menu right "99901" is granted.
                if(RequestDictionaries.getInstance().getMenuRight("99901")){
                    viewHolder.tv_price.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.tv_price.setVisibility(View.GONE);
                }

                viewHolder.tv_depot.setText(formatStr("仓库：", bean.getDepot()));//仓库
                viewHolder.tv_ware.setText(formatStr("货位：", bean.getWare()));//货位
                viewHolder.tv_product_no.setText(formatStr("批次号：", bean.getInputNo()));//批次号
                viewHolder.tv_stype.setText(bean.getStype());//类型
                viewHolder.tv_brand.setText(bean.getBrand());//品牌
                viewHolder.tv_factory.setText(bean.getFactory());//产地
                viewHolder.tv_qty.setText(String.format(Locale.getDefault(), "实际数：%s", CommonUtils.keepTwoDecimal2(bean.getQty())));//实际数
                viewHolder.tv_v_qty.setText(String.format(Locale.getDefault(), "动态数：%s", CommonUtils.keepTwoDecimal2(bean.getVQty())));//动态数
                viewHolder.tv_in_way_qty.setText(String.format(Locale.getDefault(), "采购在途：%s", CommonUtils.keepTwoDecimal2(bean.getInWayQty())));//采购在途
                viewHolder.tv_order_qty.setText(String.format(Locale.getDefault(), "在订：%s", CommonUtils.keepTwoDecimal2(bean.getOrderQty())));//在订

                //互换件的点击事件
                viewHolder.tv_b_exchange.setOnClickListener(v -> {
                    // Starts the exchange-part lookup for this part; success opens the exchange
                    // group screen.
                    getRealPurchaseData(1, 20, bean);
                });


                //需求录入的点击事件
                viewHolder.button.setOnClickListener(v -> {
                    // The swipe menu is closed first. The dialog built below is shown only after
                    // GetRequireInfo replies with at least one non-null entry, so a failed or
                    // empty reply never opens it.
                    viewHolder.swipe.quickClose();
                    notifyDataSetChanged();
                    AlertDialog dialog = new AlertDialog.Builder(PartsListPurchaseActivity.this)
                            .setContentView(R.layout.requirement_for_entry_dialog)
                            .fullWidth()
                            .create();
                    // Dismissing the dialog restores the window brightness through
                    // Tools.makeWindowLight.
                    dialog.setOnDismissListener(dialog1 -> Tools.makeWindowLight(PartsListPurchaseActivity.this));

                    //绑定控件
                    TextView tv_encode_text_view = (TextView) dialog.findViewById(R.id.encode_text_view);//编码
                    TextView tv_part_name = (TextView) dialog.findViewById(R.id.part_name);//配件名称
                    TextView tv_brand = (TextView) dialog.findViewById(R.id.brand);//品牌
                    TextView tv_factory = (TextView) dialog.findViewById(R.id.factory);//产地
                    tv_encode_text_view.setText(bean.getPartNo());
                    tv_part_name.setText(bean.getNameC());
                    tv_brand.setText(bean.getBrand());
                    tv_factory.setText(bean.getFactory());
                    TextView tv_requirement_total_number = (TextView) dialog.findViewById(R.id.requirement_total_number);
                    TextView tv_requirement_frequency = (TextView) dialog.findViewById(R.id.requirement_frequency);//需求次数
                    EditText et_requirement_number = (EditText) dialog.findViewById(R.id.requirement_number);//需求数量
                    EditText remark_et = (EditText) dialog.findViewById(R.id.remark_edit_text);//备注
                    TextView cancel_button = (TextView) dialog.findViewById(R.id.cancel);//取消
                    ImageView dialog_close_iv = (ImageView) dialog.findViewById(R.id.cancel_image_view);//关闭
                    TextView confirm = (TextView) dialog.findViewById(R.id.confirm);//确定

                    cancel_button.setOnClickListener(v1 -> dialog.dismiss());
                    dialog_close_iv.setOnClickListener(v1 -> dialog.dismiss());
                    confirm.setOnClickListener(v1 -> {
                        // Only an empty field or exactly "0" is rejected. For example, "0.0" or
                        // "00" passes and is sent as is.
                        if ("".equals(et_requirement_number.getText().toString()) ||
                                "0".equals(et_requirement_number.getText().toString())) {
                            Toast.makeText(PartsListPurchaseActivity.this, "需求数量不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // The part id is sent as a string. The JSON is encrypted and posted as
                            // a form body by requestPost.
                            JSONObject json = getAddRequire(bean.getPartInno() + "",
                                    et_requirement_number.getText().toString(),
                                    remark_et.getText().toString());
                            requestPost("AddRequire", AesActivity.encrypt(json.toString()), new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    // Any successful reply counts as a saved requirement and
                                    // closes the dialog.
                                    Toast.makeText(PartsListPurchaseActivity.this, "需求录入成功", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                    JSONObject jsonObject = getRequireInfo(bean.getPartInno());
                    requestData("GetRequireInfo?parameter=", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            String data = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            // This local list shadows the activity's parts list; only its first
                            // entry is read.
                            List<ResponseGetRequireInfoBean> list = gson.fromJson(data, new TypeToken<ArrayList<ResponseGetRequireInfoBean>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                if (list.get(0) != null) {
                                    ResponseGetRequireInfoBean infoBean = list.get(0);
                                    tv_requirement_total_number.setText(CommonUtils.keepTwoDecimal2(infoBean.getReqQty()));//需求数量
                                    tv_requirement_frequency.setText(CommonUtils.keepTwoDecimal2(infoBean.getReqTimes()));//需求次数
                                    dialog.show();
                                }
                            }
                        }
                    });

                });
                //配件详情的点击事件
                viewHolder.tv_part_no.setOnClickListener(v -> {
                    // Builds the detail request. The detail screen also gets the row bean and the
                    // order context (basket, mode, edit bean) so it can act on the same order.
                    PartDetailsBean pjxq = new PartDetailsBean();
                    // Only an empty string is swapped for the default here, so a null property is
                    // passed through; the row text above also replaces null.
                    pjxq.setsWareProperty("".equals(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());
                    pjxq.setPartInno(bean.getPartInno());
                    pjxq.setLxtype(1);
                    pjxq.setStockID(bean.getStockPKID());//仓库库存表ID
                    Intent intent = new Intent();
                    intent.setClass(PartsListPurchaseActivity.this, PartsDetailActivity.class);
                    intent.putExtra("pjxq", pjxq);
                    intent.putExtra("fromKey", 2);
                    intent.putExtra("ResponseSaleBean.DetailBean" , bean);
                    intent.putExtra("RequestBasketBean" , requestBasketBean);
                    intent.putExtra("edit_purchase" , editPurchase);
                    intent.putExtra("EditPurchaseOrderBean" , bjcaigoudanbean);
                    startActivity(intent);
                });

                //列表项的点击事件
                viewHolder.ll_item.setOnClickListener(v -> {

                    // Opening the editor needs the menu right "20502"; without it a toast explains
                    // the refusal.
                    if (RequestDictionaries.getInstance().getMenuRight("20502"))  {
                        if (list != null && list.size() > 0){
                            if ("EditPurchase".equals(editPurchase)){//编辑
                                // position was captured when the row was bound, so
                                // list.get(position) reads the entry at that index when the tap
                                // happens.
                                editView.showView(PartsListPurchaseActivity.this, list.get(position), bjcaigoudanbean , "Add-Part");
                            }else {//新增状态
                                editView1.showView2(PartsListPurchaseActivity.this, list.get(position), requestBasketBean, "New-Order");
                            }
                        }
                    }else{
                        Toast.makeText(PartsListPurchaseActivity.this, "您没有修改权限不能操作", Toast.LENGTH_SHORT).show();
                    }

                });

            }
            return convertView;
        }

        private CharSequence formatStr(String left, String right) {
            // Joins a label and its value into one styled CharSequence; SpannableStringUtils
            // chooses the colouring.
            return SpannableStringUtils.getBuilder(left).append(right).setForegroundColorRes(R.color.colorText1).create();
        }
    }

    /**
     * 从网络中拿到数据
     */
    private void getRealData(int pageIndex, int pageSize) {
        // A page-1 request always resets the counter, so a later load-more asks for page 2.
        if (pageIndex == 1) {
            this.pageIndex = 1;
        }
        // A page-1 request opens a new generation, and later pages reuse the current one. For
        // example, page 2 is sent under generation 3, then a refresh sends page 1 under generation
        // 4; the late page-2 reply sees 3 != 4 and is dropped.
        final int generation = pageIndex == 1 ? ++requestGeneration : requestGeneration;
        requestData("GetReceiptPart?parameter=", AesActivity.encrypt(getPurchaseJson(bean, pageIndex, pageSize).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The counter rolls back only if this request is still current, was a later page,
                // and no newer page was requested. If page 3 fails, pageIndex returns to 2 and the
                // next load-more asks for page 3 again.
                if (generation == requestGeneration && pageIndex > 1 && PartsListPurchaseActivity.this.pageIndex == pageIndex) {
                    PartsListPurchaseActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String response) {
                if (generation == requestGeneration && pageIndex > 1 && PartsListPurchaseActivity.this.pageIndex == pageIndex) {
                    PartsListPurchaseActivity.this.pageIndex = pageIndex - 1;
                }
                // The reply "1" means there are no more rows; any other error text is shown as it
                // came.
                if ("1".equals(response)) {
                    showToast("没有更多数据");
                } else {
                    showToast(response);
                }
                closeDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // Replies from an older generation are dropped, so rows cleared by a refresh do
                // not come back.
                if (generation != requestGeneration) return;
                String dataEncode = AesActivity.decrypt(response);
                Gson gson = new Gson();
                tempList = gson.fromJson(dataEncode, new TypeToken<ArrayList<ResponsePurchasePartsBean>>() {
                }.getType());
                if (tempList != null && tempList.size() > 0) {
                    if (adapter != null && list != null) {
                        // Rows are appended to what is already there, so page-1 callers empty the
                        // list first.
                        list.addAll(list.size(), tempList);
                        adapter.notifyDataSetChanged();//更新数据
                    }
                }

            }
        });
    }

    @Override
    public void onEventBus(EventMessage<Object> event) {
        super.onEventBus(event);
        // An ADD_PURCHASE_ORDER event carries the order just created.
        if (event.getCode() == Constants.EventCode.ADD_PURCHASE_ORDER) {
            addPurchaseOrder((ResponsePurchaseOrderBean) event.getData());
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            // Registration is undone in onPause.
            registerReceiver(mReceiver, mFilter);
        }
        // Reloaded from preferences on every resume, so values written by addPurchaseOrder or
        // onRestart take over.
        purchaseID = (int) SharedPreferencesUtil.getData(this, "Purchase-purchaseID", purchaseID);
        purchaseNo = SharedPreferencesUtil.getData(this, "Purchase-purchaseNo", purchaseNo);
    }

    /**
     * Counts the orders added while this screen is alive and is shown as a badge on the
     * edit-document control.
     */
    private int sum = 0;
    /**
     * Stores the new order's id and number in the fields, the preferences and the basket, so later
     * edits and the exchange screen target that order. requestBasketBean must already exist.
     */
    private void addPurchaseOrder(ResponsePurchaseOrderBean purchaseOrderBean) {
        if (purchaseOrderBean != null) {
            saleNumber.setText(purchaseOrderBean.getPurchaseNo());
            purchaseID = purchaseOrderBean.getPurchaseID();
            purchaseNo = purchaseOrderBean.getPurchaseNo();
            SharedPreferencesUtil.saveData(this, "Purchase-purchaseID", purchaseID);
            SharedPreferencesUtil.saveData(this, "Purchase-purchaseNo", purchaseNo);
            requestBasketBean.setPurchaseID(purchaseID + "");
            requestBasketBean.setPurchaseNo(purchaseNo);

            sum += 1;
            if (editDocumentNumber != null) {
                editDocumentNumber.setText(sum + "");
                editDocumentNumber.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the screen the list is emptied and the extras are read again before page
        // 1 is refetched.
        if(list != null && list.size() > 0){
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // Unlike onCreate, this path ignores "PurchaseResponseData" and always fetches from the
        // server.
        if ("Purchase".equals(Purchase)) {
            bean = intent2.getParcelableExtra("SearchPiecesBean");
            requestBasketBean = intent2.getParcelableExtra("PurchaseData");
            getRealData(1, 20);
        }
        // Edit mode rebuilds the basket from the original edit bean and writes its id to the
        // preferences. onResume then reads that id back, so the edited order's id is restored.
        if ("EditPurchase".equals(editPurchase)) {//修改进入的
            bean = intent2.getParcelableExtra("SearchPiecesBean");
            bjcaigoudanbean = (EditPurchaseOrderBean) intent2.getSerializableExtra("EditPurchaseData");
            SharedPreferencesUtil.saveData(this, "otherSum", "" + bjcaigoudanbean.getSumDisCur());
            requestBasketBean = new RequestBasketBean();
            requestBasketBean.setPurchaseNo(bjcaigoudanbean.getPurchaseNo());
            requestBasketBean.setPurchaseID(bjcaigoudanbean.getPurchaseID() + "");//订单id
            requestBasketBean.setCustomerName(bjcaigoudanbean.getVendorName());
            requestBasketBean.setCustomerInno(bjcaigoudanbean.getVendorinno() + "");//客户inno
            requestBasketBean.setPayment(bjcaigoudanbean.getPayCode());//付款方式
            requestBasketBean.setPickUpGoodsType(bjcaigoudanbean.getSendType());//提货方式
            requestBasketBean.setInvoiceType(bjcaigoudanbean.getInvoiceCode());//发票类型
            requestBasketBean.setSalesman(bjcaigoudanbean.getSalesMan());//业务员
            requestBasketBean.setDiscount(bjcaigoudanbean.getCutCur() + "");//折扣
            requestBasketBean.setTransportation(bjcaigoudanbean.getTransNo());//运输
            requestBasketBean.setPacking(bjcaigoudanbean.getPackNo());//包装
            requestBasketBean.setRemark(bjcaigoudanbean.getRemarks());//备注
            requestBasketBean.setOutPriceStyle(bjcaigoudanbean.getOutPriceStyle());
            getRealData(1, 20);
            saleNumber.setText(requestBasketBean.getPurchaseNo());
            purchaseID = Integer.parseInt(requestBasketBean.getPurchaseID());
            purchaseNo = requestBasketBean.getPurchaseNo();
            SharedPreferencesUtil.saveData(this, "Purchase-purchaseID", purchaseID);
            SharedPreferencesUtil.saveData(this, "Purchase-purchaseNo", purchaseNo);
        }
    }

    /**
     * Holds the most recently parsed page; showDelivery and getRealData both overwrite it before
     * appending it to list.
     */
    private List<ResponsePurchasePartsBean> tempList = new ArrayList<>();
    private int VqtySort = 2;//排序2为降序，1为升序
    /**
     * 设置刷新
     */
    private void setupListView() {
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Each indicator closes after one second whether or not the request has finished.
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
                // Refresh needs search criteria. It empties the list and requests page 1.
                if (bean != null) {
                    if (list != null) {
                        if (adapter != null) {
                            list.clear();
                            adapter.notifyDataSetChanged();//更新数据
                        }
                        getRealData(1, 20);
                    }
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                if (bean != null) {
                    // Load-more advances the page before requesting; getRealData rolls it back if
                    // that page fails.
                    pageIndex +=1;
                    getRealData(pageIndex, pageSize);
                }
            }
        });
    }

    /**
     * 获取网络参数
     *
     * @param path      URL
     * @param parameter 编码
     * @param callback
     */
    public void requestData(String path, String parameter, Callback callback) {
        // The URL is the stored base address, then path, then the encrypted parameter appended as
        // is. path ends in "?parameter=", so for example GetReceiptPart?parameter= is followed
        // directly by the cipher text.
        String ip = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        OkHttpUtils
                .get()
                .tag(tag)
                .url(ip + path + parameter)//注意，网址后要也些参数键的名字【参数名！】
                .build()
                .execute(callback);
    }

    /**
     * 密文处理数据JSON
     * @param bean
     * @return
     */
    private JSONObject getPurchaseJson(PartsMoveStoreHouseBean bean, int pageIndex, int pageSize) {
        // Maps the search criteria and the account keys from preferences onto the server's field
        // names. bean is dereferenced without a check. If put throws, the exception is only
        // printed and the object built so far is returned.
        JSONObject object = new JSONObject();
        try {
            object.put("Code", bean.getEncoding());//编码
            object.put("BarCode", bean.getBarcode());//条码
            object.put("Name", bean.getPartsName());//配件名查询
            object.put("sType", bean.getType());//类型
            object.put("Model", bean.getSpecification());//规格
            object.put("brand", bean.getBrand());//品牌
            object.put("Factory", bean.getProductPlace());//产地
            object.put("UnitCode", bean.getUnitCode());//单位
            object.put("ImageIndex", bean.getPictureType());//配件图片
            object.put("depot", bean.getStoreHouse());//仓库
            object.put("ware", bean.getGoodsAllocation());//货位
            // The stored preference wins, with the field only as the default; the switch listener
            // writes both, so they normally agree.
            object.put("bVqtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", bVqtyZero));
            // An empty exchange code asks for an ordinary search; getPurchaseJsonObject fills it
            // in for exchange lookups.
            object.put("Exta_Code", "");
            // 2 for descending, 1 for ascending, as set by the sort popup.
            object.put("VqtySort", VqtySort);
            object.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));//有权管理仓库
            object.put("DepotRightStr", SharedPreferencesUtil.getData(this, "DepotStr", ""));//有权销售仓库
            object.put("ReceiptDepotStr", SharedPreferencesUtil.getData(this, "ReceiptDepotStr", ""));//有权收货仓库
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            object.put("SelfPart", SharedPreferencesUtil.getData(this, "SelfPart", true));
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//账套名
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司id(必填)
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//登录id
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机mac

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 需求录入参数
     * @param partInno
     * @param reqQty    需求数量
     * @param remarks   备注
     * @return
     */
    private JSONObject getAddRequire(String partInno, String reqQty, String remarks) {
        // Builds the requirement record. The order number and customer are left blank, the type is
        // a fixed label, and the operator comes from the stored "UserName".
        JSONObject object = new JSONObject();
        try {
            object.put("PartInno", partInno);//配件ID
            object.put("ReqQty", reqQty);//需求数量
            object.put("PurchaseNo", "");//需求单号
            object.put("PurchaseType", "需求录入");//需求类型
            object.put("VenNameC", "");//需求客户
            object.put("Remarks", remarks);//需求备注
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作人
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//账套名
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司id
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//登录id
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机mac
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * POST方式请求数据
     *
     * @param path      URl
     * @param parameter 链接参数
     * @param callback
     */
    public void requestPost(String path, String parameter, Callback callback) {
        String ip = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        // The body is "=" followed by the cipher text, sent as form data; for a cipher "abc" the
        // body is "=abc", a field with an empty name. The URL carries no query part here, unlike
        // requestData.
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(ip + path)
                .content("=" + parameter)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * 获取需求录入的值
     * @param partInno
     * @return
     */
    public JSONObject getRequireInfo(int partInno) {
        // Looks up requirement totals by part id, plus the account fields the server expects on
        // every call.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PartInno", partInno);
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
     * 从网络中拿到互换件数据
     * pageIndex;  //页数
     * pageSize;   //页内容
     */
    private void getRealPurchaseData(int pageIndex, int pageSize, ResponsePurchasePartsBean bean) {
        // Queries GetReceiptPart by this part's exchange code. The reply body is not read; a
        // successful reply only opens ExchangeGroupActivity, which receives the part and the order
        // context.
        requestData("GetReceiptPart?parameter=", AesActivity.encrypt(getPurchaseJsonObject(pageIndex, pageSize, bean.getExta_Code()).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String response) {
                if ("1".equals(response)) {
                    showToast("没有更多数据");
                } else {
                    showToast(response);
                }
                closeDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Intent intent = new Intent(PartsListPurchaseActivity.this, ExchangeGroupActivity.class);
                // "Purchase" is set in both modes. Edit mode adds the edit bean, and new-order
                // mode adds the current order number and id.
                intent.putExtra("Purchase", "Purchase");
                intent.putExtra("Purchase-Bean", bean);
                if ("EditPurchase".equals(editPurchase)) {//编辑
                    intent.putExtra("EditPurchase", "EditPurchase");
                    intent.putExtra("bjcaigoudanbean", bjcaigoudanbean);
                    intent.putExtra("PurchaseData", requestBasketBean);
                } else {//新增状态
                    intent.putExtra("NewPurchase", "NewPurchase");
                    intent.putExtra("PurchaseData", requestBasketBean);
                    intent.putExtra("PurchaseNo", purchaseNo);
                    intent.putExtra("PurchaseID", purchaseID);
                }
                startActivity(intent);
            }
        });
    }

    //互换件请求参数JSON
    private JSONObject getPurchaseJsonObject(int pageIndex, int pageSize, String Exta_Code) {
        // Except for the exchange code, the search fields are blank. depot comes from the
        // activity's search bean, because the parameters do not include a bean. bVqtyZero defaults
        // to false here, whereas getPurchaseJson falls back to the field.
        JSONObject object = new JSONObject();
        try {
            object.put("Code", "");//编码
            object.put("Name", "");//配件名查询
            object.put("sType", "");//类型
            object.put("Model", "");//规格
            object.put("brand", "");//品牌
            object.put("Factory", "");//产地
            object.put("UnitCode", "");
            object.put("depot", bean.getStoreHouse());//仓库
            object.put("ware", "");//货位
            object.put("bVqtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", false));
            object.put("Exta_Code", Exta_Code);
            object.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));//有权管理仓库
            object.put("DepotRightStr", SharedPreferencesUtil.getData(this, "DepotStr", ""));//有权销售仓库
            object.put("ReceiptDepotStr", SharedPreferencesUtil.getData(this, "ReceiptDepotStr", ""));//有权收货仓库
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//账套名
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司id(必填)
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//登录id
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机mac
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Holds one row's views. It is created once per inflated row, stored as the row's tag and
     * bound by the ButterKnife.bind call in its constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_part_no)
        TextView tv_part_no;
        @BindView(R.id.tv_b_exchange)
        TextView tv_b_exchange;
        @BindView(R.id.tv_b_prompt)
        TextView tv_b_prompt;
        @BindView(R.id.tv_b_image)
        TextView tv_b_image;
        @BindView(R.id.tv_property)
        TextView tv_property;
        @BindView(R.id.tv_part_name)
        TextView tv_part_name;
        @BindView(R.id.tv_brand)
        TextView tv_brand;
        @BindView(R.id.tv_factory)
        TextView tv_factory;
        @BindView(R.id.tv_partno_a)
        TextView tv_partno_a;
        @BindView(R.id.tv_model)
        TextView tv_model;
        @BindView(R.id.tv_stype)
        TextView tv_stype;
        @BindView(R.id.tv_depot)
        TextView tv_depot;
        @BindView(R.id.tv_product_no)
        TextView tv_product_no;
        @BindView(R.id.tv_ware)
        TextView tv_ware;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_qty)
        TextView tv_qty;
        @BindView(R.id.tv_v_qty)
        TextView tv_v_qty;
        @BindView(R.id.tv_in_way_qty)
        TextView tv_in_way_qty;
        @BindView(R.id.tv_order_qty)
        TextView tv_order_qty;
        @BindView(R.id.button)
        Button button;
        @BindView(R.id.swipe)
        SwipeMenuLayout swipe;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
