/*
 * Shows one part's details in a tabbed pager. Depending on which screen opened it, it adds a
 * bottom bar for adding the part to a sale, purchase, inventory, day-inventory or move order, or
 * for editing that order. Callers and the static intent builders pack a PartDetailsBean under
 * "pjxq" and a mode under "fromKey". getIntentData unpacks the beans for that mode, initView
 * builds the tabs and the bottom bar, and initData wires the tab and order buttons.
 * changeStatusById shows the current order number, read from shared preferences or from the held
 * beans. EventBus messages update that state when an order is created elsewhere and then refresh
 * the bar.
 */
package project.sirui.newsrapp.partsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.EditInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.EditInventory;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveDetailActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.FunctionAdapter;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.partsdetail.bean.PartDetailBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.purchase.AddPurchaseActivity;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseOrderBean;
import project.sirui.newsrapp.purchase.view.PurchaseEditView;
import project.sirui.newsrapp.purchase.view.PurchaseEditView1;
import project.sirui.newsrapp.sale.AddSaleActivity;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.sale.bean.ResponseSaveSell;
import project.sirui.newsrapp.sale.view.DispatchOrderView;
import project.sirui.newsrapp.sale.view.EditSaleDetailView;
import project.sirui.newsrapp.searchparts.bean.CreateMoveWareHouseOrderBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseResponseBean;
import project.sirui.newsrapp.searchparts.bean.ResponseCheckBean;
import project.sirui.newsrapp.searchparts.bean.ResponseDayClearBean;
import project.sirui.newsrapp.searchparts.bean.ResponsePurchasePartsBean;
import project.sirui.newsrapp.searchparts.bean.ResponseSaleBean;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.EpcUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.UBeiUtils;

public class PartsDetailActivity extends BaseActivity {
    /**
     * Extra key for the sale order mode. getIntentData reads the same literal text rather than
     * this constant.
     */
    public static final String CURRENT_ORDER_MODER = "current_order_moder";
    public static final String FROM_KEY = "fromKey";
    public static final String DETAIL_BEAN = "ResponseSaleBean.DetailBean";
    /**
     * Values of the fromKey extra. mFromKey holds one of them, and every mode-dependent branch
     * below tests it. FROM_NORMAL is also what a missing extra gives, and it hides the bottom bar.
     */
    public static final int FROM_NORMAL = 0;
    public static final int FROM_SALE = 1;
    public static final int FROM_PURCHASE = 2;
    public static final int FROM_INVENTORY = 3;
    public static final int FROM_DAY_INVENTORY = 4;
    public static final int FROM_MOVE = 5;
    /**
     * Extra keys used only between getStartMoveIntent and getIntentData for the move mode.
     */
    private static final String CREATE_MOVE_WARE = "CreateMoveWareHouseOrderBean";
    private static final String PART_MOVE_STORE_HOUSE = "PartsMoveStoreHouseResponseBean";
    /**
     * Tab fragments in page order: message, part, branch, history. Pager positions 0 to 3, the tab
     * click handlers and the page-change colours all depend on this order.
     */
    private final List<Fragment> list = new ArrayList<>();
    /**
     * Purchase editors reused on every add click: editView adds the part to an existing purchase
     * order being edited, and editView1 starts a new order.
     */
    private final PurchaseEditView editView = new PurchaseEditView();
    private final PurchaseEditView1 editView1 = new PurchaseEditView1();
    public static final String BASKET_BEAN = "RequestBasketBean";
    public static final String EDIT_PURCHASE_DATA = "EditPurchaseOrderBean";
    public static final String EDIT_PURCHASE = "edit_purchase";
    public static final String EDIT_INVENTORY = "EditInventory";
    /**
     * Extra key shared by both inventory modes. It holds a ResponseCheckBean for FROM_INVENTORY
     * and a ResponseDayClearBean for FROM_DAY_INVENTORY, and getIntentData casts it according to
     * mFromKey.
     */
    public static final String RESPONSE_CHECK = "ResponseCheckBean";
    @BindView(R.id.cjback)
    ImageView cjBack;
    private CustomViewPager pjXqViewPager;
    private PartDetailsBean pjXqBeans;
    private TextView partsMessage;
    private TextView sQParts;
    private TextView branchParts;
    private TextView historyMessage;
    private LinearLayout ll_bottom;
    private TextView tv_order_code;
    private TextView tv_edit_order;
    private TextView tv_add_order;
    private TextView tv_epc;
    private TextView tv_ubei;
    /**
     * Parameter value fetched asynchronously in the inventory modes. It stays null until the reply
     * arrives, and any value other than "0", null included, makes the add button require equal
     * book and dynamic quantities.
     */
    private String paraValue;
    /**
     * Mode-specific state filled by getIntentData. Only the fields of the current mode are set;
     * the rest stay null, so code reading them must be guarded by the same mFromKey test.
     */
    private String mCurrentOrderModer;
    private int mFromKey;
    private ResponseSaleBean.DetailBean mSaleDetailBean;
    private RequestBasketBean mBasketBean;
    private CreateMoveWareHouseOrderBean mCreateMoveWare;
    private ResponsePurchasePartsBean mPurchaseDetailBean;
    private String mEditPurchase;
    private EditPurchaseOrderBean mEditPurchaseOrderBean;
    private EditInventory mEditInventory;
    private ResponseCheckBean mCheckBean;
    private PartsMoveStoreHouseResponseBean mPartsMoveStore;
    private ResponseDayClearBean mDayCheckBean;

    /**
     * Builds the FROM_INVENTORY intent from a check record and the scan bean of the inventory
     * order in progress. The part bean gets ware property "完好" when the record has none, and
     * lxtype 1. The EditInventory carries part, product, depot and ware so that
     * EditInventoryActivity can add the record to the order held by scanBean.
     */
    public static Intent getStartInventoryIntent(Context context, ResponseCheckBean checkDetail, DayClearScanBean scanBean) {
        PartDetailsBean partDetailsBean = new PartDetailsBean();
        partDetailsBean.setsWareProperty(TextUtils.isEmpty(checkDetail.getSWareProperty()) ? "完好" : checkDetail.getSWareProperty());
        partDetailsBean.setPartInno(checkDetail.getPartinno());
        partDetailsBean.setLxtype(1);

        EditInventory inventory = new EditInventory();
        inventory.setPartInno(checkDetail.getPartinno());
        inventory.setProductNo(checkDetail.getProductNo());
        inventory.setDepot(checkDetail.getDepot());
        inventory.setWare(checkDetail.getWare());
        inventory.setDayClearScanBean(scanBean);

        Intent intent = new Intent(context, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);
        intent.putExtra("fromKey", FROM_INVENTORY);
        intent.putExtra(EDIT_INVENTORY, inventory);
        intent.putExtra(RESPONSE_CHECK, checkDetail);
        return intent;
    }

    /**
     * Builds the FROM_DAY_INVENTORY intent from a day-clear record. The part number arrives as a
     * string, so it must be numeric: Integer.parseInt throws NumberFormatException for the part
     * bean, while the inventory bean goes through ConvertUtils.
     */
    public static Intent getStartDayInventoryIntent(Context context, ResponseDayClearBean dayClearBean, DayClearScanBean scanBean) {
        PartDetailsBean partDetailsBean = new PartDetailsBean();
        partDetailsBean.setsWareProperty(TextUtils.isEmpty(dayClearBean.getSWareProperty()) ? "完好" : dayClearBean.getSWareProperty());
        partDetailsBean.setPartInno(Integer.parseInt(dayClearBean.getPartInno()));
        partDetailsBean.setLxtype(1);

        EditInventory inventory = new EditInventory();
        inventory.setPartInno(ConvertUtils.string2Int(dayClearBean.getPartInno()));
        inventory.setProductNo(dayClearBean.getProductNo());
        inventory.setDepot(dayClearBean.getDepot());
        inventory.setWare(dayClearBean.getWare());
        inventory.setDayClearScanBean(scanBean);

        Intent intent = new Intent(context, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);
        intent.putExtra("fromKey", FROM_DAY_INVENTORY);
        intent.putExtra(EDIT_INVENTORY, inventory);
        intent.putExtra(RESPONSE_CHECK, dayClearBean);
        return intent;
    }

    /**
     * Builds the FROM_MOVE intent. Unlike the inventory builders, it also sets the stock id on the
     * part bean. It wraps the given move order id and number in a CreateMoveWareHouseOrderBean,
     * which changeStatusById and both order buttons read.
     */
    public static Intent getStartMoveIntent(Context context, PartsMoveStoreHouseResponseBean bean,
                                            int purchaseId, String purchaseNo) {
        PartDetailsBean partDetailsBean = new PartDetailsBean();
        partDetailsBean.setsWareProperty(TextUtils.isEmpty(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());
        partDetailsBean.setPartInno(ConvertUtils.string2Int(bean.getPartInno()));
        partDetailsBean.setLxtype(1);
        partDetailsBean.setStockID(ConvertUtils.string2Int(bean.getStockPKID()));

        CreateMoveWareHouseOrderBean wareHouseOrderBean = new CreateMoveWareHouseOrderBean();
        wareHouseOrderBean.setPurchaseID(purchaseId);
        wareHouseOrderBean.setPurchaseNo(purchaseNo);

        Intent intent = new Intent(context, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);
        intent.putExtra("fromKey", FROM_MOVE);
        intent.putExtra(PART_MOVE_STORE_HOUSE, bean);
        intent.putExtra(CREATE_MOVE_WARE, wareHouseOrderBean);
        return intent;
    }

    @Override
    protected void initView() {
        //软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.pjxq_activity);
        // The check avoids a second registration, which EventBus rejects with an exception.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The intent is read before the mode switch below, because changeStatusById reads
        // mEditInventory or mCreateMoveWare, which this call fills.
        getIntentData();
        pjXqViewPager = (CustomViewPager) findViewById(R.id.pjxqviewpager);
        pjXqViewPager.setScanScroll(false);
        partsMessage = (TextView) findViewById(R.id.peijianmessage);
        sQParts = (TextView) findViewById(R.id.shangquanpeijian);
        branchParts = (TextView) findViewById(R.id.fendianpeijian);
        historyMessage = (TextView) findViewById(R.id.lishimessage);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_order_code = (TextView) findViewById(R.id.tv_order_code);
        tv_edit_order = (TextView) findViewById(R.id.tv_edit_order);
        tv_add_order = (TextView) findViewById(R.id.tv_add_order);
        tv_epc = (TextView) findViewById(R.id.tv_epc);
        tv_ubei = (TextView) findViewById(R.id.tv_ubei);

        initListeners();
        // Each order mode shows the bottom bar with its own add label and fills in the current
        // order number. FROM_NORMAL and any unknown value hide the bar, and changeStatusById is
        // never called for them.
        switch (mFromKey) {
            case FROM_SALE:
                ll_bottom.setVisibility(View.VISIBLE);
                tv_add_order.setText("加入销售单");
                changeStatusById();
                break;
            case FROM_PURCHASE:
                ll_bottom.setVisibility(View.VISIBLE);
                tv_add_order.setText("加入采购单");
                changeStatusById();
                break;
            case FROM_INVENTORY:
                ll_bottom.setVisibility(View.VISIBLE);
                tv_add_order.setText("加入盘点单");
                changeStatusById();
                // Both inventory modes fetch parameter A058 with default "0" into paraValue. The
                // add button can be tapped before this reply, while paraValue is still null.
                RequestOutPutStorage.getInstance().getParameter(tag, "A058", "0"
                        , bean -> paraValue = bean.getParaValue());
                break;
            case FROM_DAY_INVENTORY:
                ll_bottom.setVisibility(View.VISIBLE);
                tv_add_order.setText("加入日盘单");
                changeStatusById();
                RequestOutPutStorage.getInstance().getParameter(tag, "A058", "0"
                        , bean -> paraValue = bean.getParaValue());
                break;
            case FROM_MOVE:
                ll_bottom.setVisibility(View.VISIBLE);
                tv_add_order.setText("加入移仓单");
                changeStatusById();
                break;
            default:
                ll_bottom.setVisibility(View.GONE);
                break;
        }
        PartsMessageFragment messageFragment = new PartsMessageFragment();
        PartFragment partFragment = new PartFragment();
        BranchPartFragment branchPart = new BranchPartFragment();
        HistoryMessageFragment historyMessageFragment = new HistoryMessageFragment();
        list.add(messageFragment);
        list.add(partFragment);
        list.add(branchPart);
        list.add(historyMessageFragment);

        // Without any of these three menu rights, the history tab label is hidden and the history
        // fragment, added last, is removed, leaving three pages.
        if (!RequestDictionaries.getInstance().getMenuRight("99909") &&
                !RequestDictionaries.getInstance().getMenuRight("99908") &&
                !RequestDictionaries.getInstance().getMenuRight("99910")) {
            historyMessage.setVisibility(View.GONE);
            list.remove(list.size() - 1);
        }

        //创建适配器，即viewpager与几个fragment建立关联
        FunctionAdapter functionAdapter = new FunctionAdapter(getSupportFragmentManager(), list);
        pjXqViewPager.setAdapter(functionAdapter);
        pjXqViewPager.setCurrentItem(0);
        // A part opened from the history screen starts on page 3 and moves the highlight from the
        // first tab to the history tab.
        if (pjXqBeans != null && pjXqBeans.getHistorytype() != null) {
            //从历史记录那边过来的
            if ("history".equals(pjXqBeans.getHistorytype())) {
                pjXqViewPager.setCurrentItem(3);
                historyMessage.setTextColor(ContextCompat.getColor(this, R.color.white100));//改变点击标签字体颜色
                partsMessage.setTextColor(ContextCompat.getColor(this, R.color.white40));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MyEvent myEvent) {
        // Receives MyEvent posts. A "shell" message switches to page 2, the branch tab.
        if (null != myEvent) {
            if ("shell".equals(myEvent.getMsg())) {
                pjXqViewPager.setCurrentItem(2);
            }
        }
    }//此方法用于接收事件

    @Override
    public void onEventBus(EventMessage<Object> message) {
        super.onEventBus(message);
        // Handles order-created messages from the editors opened by the add button. Each case
        // updates the order state its mode reads, then calls changeStatusById so the bar shows the
        // new order.
        switch (message.getCode()) {
            case Constants.EventCode.ADD_SALE_ORDER:
                // New sale order: the current order mode is stored, and the salesman, id and
                // number go into mBasketBean for later adds. changeStatusById reads the sale id
                // and number from the purchaseID and purchaseNo preferences, not from the basket.
                ResponseSaveSell data = (ResponseSaveSell) message.getData();
                SharedPreferencesUtil.saveData(this, "Order_Model_Method", mCurrentOrderModer);
                mBasketBean.setSalesman(data.getBrandSalesMan());
                mBasketBean.setPurchaseID("" + data.getPurchaseID());
                mBasketBean.setPurchaseNo(data.getPurchaseNo());
                changeStatusById();
                break;
            case Constants.EventCode.ADD_PURCHASE_ORDER:
                // New purchase order: the id and number are written to the same preference keys
                // that changeStatusById and the edit button read, and are also copied into the
                // basket.
                ResponsePurchaseOrderBean resposeData = (ResponsePurchaseOrderBean) message.getData();
                int purchaseID = resposeData.getPurchaseID();
                String purchaseNo = resposeData.getPurchaseNo();
                SharedPreferencesUtil.saveData(this, "Purchase-purchaseID", purchaseID);
                SharedPreferencesUtil.saveData(this, "Purchase-purchaseNo", purchaseNo);
                mBasketBean.setPurchaseID("" + purchaseID);
                mBasketBean.setPurchaseNo(purchaseNo);
                changeStatusById();
                break;
            case Constants.EventCode.EDIT_INVENTORY:
                // Only the scan bean is replaced, because it holds the order id, number and depot
                // that changeStatusById and the add checks use. The part fields set by the intent
                // builder stay.
                if (message.getData() instanceof EditInventory) {
                    EditInventory inventoryDataBean = (EditInventory) message.getData();
                    mEditInventory.setDayClearScanBean(inventoryDataBean.getDayClearScanBean());
                    changeStatusById();
                }
                break;
            case Constants.EventCode.ADD_MOVE_ORDER:
                // The whole move-order bean is replaced, so its new id and number feed the bar,
                // the edit button and MoveDetailActivity.
                if (message.getData() instanceof CreateMoveWareHouseOrderBean) {
                    mCreateMoveWare = (CreateMoveWareHouseOrderBean) message.getData();
                    changeStatusById();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加点击事件的监听
     */
    private void initListeners() {
        tv_epc.setOnClickListener(view -> {
            // The EPC lookup needs menu right 99993. Both buttons fetch the part detail for
            // pjXqBeans and pass only its part number on in onNext.
            if (!RequestDictionaries.getInstance().getMenuRight("99993")) {
                showToast(getString(R.string.no_permission));
                return;
            }
            ShellTools.getInstance().getPartMessageList(this,pjXqBeans).subscribe(new CustomSubscribe<PartDetailBean>() {
                @Override
                public void onNext(PartDetailBean detailBean) {
                    EpcUtils.start("/epc/partCheckList").withString("keyword", detailBean.getPartNo()).navigation();
                }
            });
        });
        tv_ubei.setOnClickListener(view -> {
            ShellTools.getInstance().getPartMessageList(this,pjXqBeans).subscribe(new CustomSubscribe<PartDetailBean>() {
                @Override
                public void onNext(PartDetailBean detailBean) {
                    UBeiUtils.start(detailBean.getPartNo());
                }
            });
        });
    }

    /**
     * Gets the current order id as a string, plus its number, from the source this mode uses. The
     * number and the edit button are shown only when the id is non-empty and not "0". For example,
     * a stored purchase id of 1024 becomes "1024", so the number shows and the edit button
     * appears. The default 0 gives "0", which hides the button and leaves tv_order_code as it was.
     */
    private void changeStatusById() {
        String data = "0";
        String purchaseNo = "";
        if (mFromKey == FROM_SALE) {
            data = SharedPreferencesUtil.getData(this, "purchaseID", "0");
            purchaseNo = SharedPreferencesUtil.getData(this, "purchaseNo", "");
        } else if (mFromKey == FROM_PURCHASE) {
            // The purchase id is stored as an int, so it is turned into a string to go through the
            // same "0" test as the other modes.
            data = String.valueOf(SharedPreferencesUtil.getData(this, "Purchase-purchaseID", 0));
            purchaseNo = SharedPreferencesUtil.getData(this, "Purchase-purchaseNo", "");
        } else if (mFromKey == FROM_INVENTORY || mFromKey == FROM_DAY_INVENTORY) {
            // Both inventory modes need mEditInventory with a scan bean, as set by the intent
            // builders.
            data = String.valueOf(mEditInventory.getDayClearScanBean().getPurchaseID());
            purchaseNo = mEditInventory.getDayClearScanBean().getPurchaseNo();
        } else if (mFromKey == FROM_MOVE) {
            data = String.valueOf(mCreateMoveWare.getPurchaseID());
            purchaseNo = mCreateMoveWare.getPurchaseNo();
        }

        if (!TextUtils.isEmpty(data) && !data.equals("0")) {
            tv_order_code.setText(purchaseNo);
            tv_edit_order.setVisibility(View.VISIBLE);
        } else {
            tv_edit_order.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the part bean from the "pjxq" extra, which may be null if the caller passed none.
     * The tab fragments read it through this getter.
     */
    public PartDetailsBean getPartDetails() {
        return this.pjXqBeans;
    }

    private void getIntentData() {
        pjXqBeans = (PartDetailsBean) getIntent().getSerializableExtra("pjxq");
        // A missing fromKey gives FROM_NORMAL, and the switch then reads no further extras.
        mFromKey = getIntent().getIntExtra("fromKey", FROM_NORMAL);
        switch (mFromKey) {
            case FROM_SALE:
                mCurrentOrderModer = getIntent().getStringExtra("current_order_moder");
                mSaleDetailBean = (ResponseSaleBean.DetailBean) getIntent().getSerializableExtra(DETAIL_BEAN);
                mBasketBean = getIntent().getParcelableExtra(BASKET_BEAN);
                break;
            case FROM_PURCHASE:
                mPurchaseDetailBean = getIntent().getParcelableExtra(DETAIL_BEAN);
                mBasketBean = getIntent().getParcelableExtra(BASKET_BEAN);
                // Only the exact text "EditPurchase" means adding to an existing purchase order.
                // Any other value, or none, leaves mEditPurchaseOrderBean null and leads to the
                // new-order path.
                mEditPurchase = getIntent().getStringExtra(EDIT_PURCHASE);
                if (isEditPurchase())
                    mEditPurchaseOrderBean = (EditPurchaseOrderBean) getIntent().getSerializableExtra(EDIT_PURCHASE_DATA);
                break;
            case FROM_INVENTORY:
                mEditInventory = (EditInventory) getIntent().getSerializableExtra(EDIT_INVENTORY);
                mCheckBean = (ResponseCheckBean) getIntent().getSerializableExtra(RESPONSE_CHECK);
                break;
            case FROM_DAY_INVENTORY:
                mEditInventory = (EditInventory) getIntent().getSerializableExtra(EDIT_INVENTORY);
                mDayCheckBean = (ResponseDayClearBean) getIntent().getSerializableExtra(RESPONSE_CHECK);
                break;
            case FROM_MOVE:
                mPartsMoveStore = (PartsMoveStoreHouseResponseBean) getIntent().getSerializableExtra(PART_MOVE_STORE_HOUSE);
                mCreateMoveWare = (CreateMoveWareHouseOrderBean) getIntent().getSerializableExtra(CREATE_MOVE_WARE);
                break;
            default:
                break;
        }
    }

    private boolean isEditPurchase() {
        return "EditPurchase".equals(mEditPurchase);
    }

    @Override
    protected void initData() {
        //利用ViewPager的OnPageChangeListener监听界面滑动切换，改变相应表签字体颜色，表签对应的顺序即是viewpager切换的顺序
        pjXqViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the selected page's tab in white100 and dims the other three to
                // white40. Positions follow the order of list.
                switch (position) {
                    case 0:
                        partsMessage.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white100));//改变点击标签字体颜色
                        sQParts.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        branchParts.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        historyMessage.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        break;

                    case 1:
                        partsMessage.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));//改变点击标签字体颜色
                        sQParts.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white100));
                        branchParts.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        historyMessage.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        break;

                    case 2:
                        partsMessage.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));//改变点击标签字体颜色
                        sQParts.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        branchParts.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white100));
                        historyMessage.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        break;

                    case 3:
                        partsMessage.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));//改变点击标签字体颜色
                        sQParts.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        branchParts.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white40));
                        historyMessage.setTextColor(ContextCompat.getColor(PartsDetailActivity.this,R.color.white100));
                        break;
                }
            }
        });

        partsMessage.setOnClickListener(v -> pjXqViewPager.setCurrentItem(0));
        sQParts.setOnClickListener(v -> pjXqViewPager.setCurrentItem(1));
        branchParts.setOnClickListener(v -> pjXqViewPager.setCurrentItem(2));
        historyMessage.setOnClickListener(view -> pjXqViewPager.setCurrentItem(3));

        // Opens the editor of the current order for this mode and closes this screen. In
        // FROM_NORMAL no intent is made, so a tap does nothing.
        tv_edit_order.setOnClickListener(view -> {
            Intent intentEdit=null;
            if (mFromKey == FROM_SALE) {
                intentEdit = new Intent(PartsDetailActivity.this, AddSaleActivity.class);
                // Sale passes the stored id as a string, and purchase passes its stored int, each
                // under the same key.
                intentEdit.putExtra("PurchaseID", SharedPreferencesUtil.getData(this, "purchaseID", ""));
            } else if (mFromKey == FROM_PURCHASE) {
                intentEdit = new Intent(PartsDetailActivity.this, AddPurchaseActivity.class);
                intentEdit.putExtra("PurchaseID", (int) SharedPreferencesUtil.getData(this, "Purchase-purchaseID", 0));
            } else if (mFromKey == FROM_INVENTORY) {
                intentEdit = new Intent(PartsDetailActivity.this, AddInventory2Activity.class);
                // AddInventory2Activity tells ordinary inventory (0) from day inventory (1) by
                // fromKey. The order id comes from the scan bean.
                intentEdit.putExtra("fromKey", 0);
                intentEdit.putExtra("purchaseId", mEditInventory.getDayClearScanBean().getPurchaseID());
            } else if (mFromKey == FROM_DAY_INVENTORY) {
                intentEdit = new Intent(PartsDetailActivity.this, AddInventory2Activity.class);
                intentEdit.putExtra("fromKey", 1);
                intentEdit.putExtra("purchaseId", mEditInventory.getDayClearScanBean().getPurchaseID());
            } else if (mFromKey == FROM_MOVE) {
                intentEdit = new Intent(PartsDetailActivity.this, MovingActivity.class);
                intentEdit.putExtra("PurchaseID", String.valueOf(mCreateMoveWare.getPurchaseID()));
            }
            if (intentEdit != null) {
                startActivity(intentEdit);
                finish();
            }
        });
        tv_add_order.setOnClickListener(view -> {
            // Sale mode: an id that converts to 0 means no sale order exists yet. A new one is
            // then opened in the current order mode, once both the right for that mode and right
            // 30302 hold.
            if (mFromKey == FROM_SALE) {
                //尚未存在单号时，按开单模式新建销售单
                String purchaseID = SharedPreferencesUtil.getData(PartsDetailActivity.this,
                        "purchaseID", "");
                if (ConvertUtils.string2Int(purchaseID) == 0) {
                    // The summary mode needs right 30350 and every other mode needs 30351, and
                    // each then writes its own mode into the basket before opening the editor.
                    if ("汇总".equals(mCurrentOrderModer)) {
                        //是否有汇总开单权限
                        if (RequestDictionaries.getInstance().getMenuRight("30350")) {
                            if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                                mBasketBean.setOrderModer("汇总");
                                EditSaleDetailView.getInstance().detailView(PartsDetailActivity.this
                                        , mSaleDetailBean
                                        , mBasketBean
                                        , "NewSaleOrder");
                            } else {
                                showToast(getString(R.string.no_permission));
                            }
                        } else {
                            showToast("您没有汇总开单权限不能操作！");
                        }
                    } else {
                        //是否有明细开单权限
                        if (RequestDictionaries.getInstance().getMenuRight("30351")) {
                            if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                                mBasketBean.setOrderModer("明细");
                                EditSaleDetailView.getInstance().detailView(PartsDetailActivity.this
                                        , mSaleDetailBean
                                        , mBasketBean
                                        , "NewSaleOrder");
                            } else {
                                showToast(getString(R.string.no_permission));
                            }
                        } else {
                            showToast("您没有明细开单权限不能操作！");
                        }
                    }
                } else {
                    // With an existing order, right 30302 is required, and the part is added only
                    // if this screen's order mode matches the one recorded in the basket.
                    // Otherwise a toast names the mode the basket is in.
                    if (!RequestDictionaries.getInstance().getMenuRight("30302")) {
                        showToast(getString(R.string.no_permission));
                        return;
                    }
                    if (mCurrentOrderModer.equals(mBasketBean.getOrderModer())) {
                        EditSaleDetailView.getInstance().detailView(PartsDetailActivity.this, mSaleDetailBean, mBasketBean, "NewSaleOrder");
                    } else {
                        if ("汇总".equals(mBasketBean.getOrderModer())) {
                            showToast("汇总模式，不允许开明细单");
                        } else {
                            showToast("明细模式，不允许开汇总单");
                        }
                    }
                }
            } else if (mFromKey == FROM_PURCHASE) {
                // Purchase mode needs right 20502. It then adds to the order being edited or to a
                // new order, as chosen by isEditPurchase.
                if (!RequestDictionaries.getInstance().getMenuRight("20502")) {
                    showToast(getString(R.string.no_permission));
                    return;
                }
                if (isEditPurchase()) {
                    editView.showView(this, mPurchaseDetailBean, mEditPurchaseOrderBean, "Add-Part");
                } else {
                    editView1.showView2(PartsDetailActivity.this, mPurchaseDetailBean, mBasketBean, "New-Order");
                }
            } else if (mFromKey == FROM_INVENTORY) {
                // Three checks run in order. The record must not already belong to another
                // inventory order. When paraValue is not "0", its book and dynamic quantities must
                // be equal. Its depot must match the order's depot. Only then does
                // EditInventoryActivity open with fromKey 0.
                if (mCheckBean.isInstocksID()) {
                    showToast("当前记录在其他盘点单中，请检查！");
                    return;
                }
                if (!"0".equals(paraValue) && !mCheckBean.isInstocksID()) {
                    if (mCheckBean.getQty() != mCheckBean.getVqty()) {
                        showToast("账面数和动态数不相等，不能盘点！");
                        return;
                    }
                }
                String depot = mEditInventory.getDayClearScanBean().getDepot();
                String depot1 = mCheckBean.getDepot();
                if (!depot.equals(depot1)) {
                    showToast("请选择盘点仓库为[" + depot + "]中的商品");
                    return;
                }
                Intent intent = new Intent(this, EditInventoryActivity.class);
                intent.putExtra("fromKey", 0);
                intent.putExtra(EDIT_INVENTORY, mEditInventory);
                startActivity(intent);
            } else if (mFromKey == FROM_DAY_INVENTORY) {
                // The same three checks as the inventory branch, applied to the day-clear record,
                // before EditInventoryActivity opens with fromKey 1.
                if (mDayCheckBean.isInstocksID()) {
                    showToast("当前记录在其他盘点单中，请检查！");
                    return;
                }
                if (!"0".equals(paraValue) && !mDayCheckBean.isInstocksID()) {
                    if (mDayCheckBean.getQty() != mDayCheckBean.getVqty()) {
                        showToast("账面数和动态数不相等，不能盘点！");
                        return;
                    }
                }
                String depot = mEditInventory.getDayClearScanBean().getDepot();
                String depot1 = mDayCheckBean.getDepot();
                if (!depot.equals(depot1)) {
                    showToast("请选择盘点仓库为[" + depot + "]中的商品");
                    return;
                }
                Intent intent = new Intent(this, EditInventoryActivity.class);
                intent.putExtra("fromKey", 1);
                intent.putExtra(EDIT_INVENTORY, mEditInventory);
                startActivity(intent);
            } else if (mFromKey == FROM_MOVE) {
                // 是否有跳转详情页权限
                if (RequestDictionaries.getInstance().getMenuRight("41102")) {
                    Intent intent = MoveDetailActivity.getStartIntent(this, mPartsMoveStore,
                            mCreateMoveWare.getPurchaseID(), mCreateMoveWare.getPurchaseNo());
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_permission));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife looks up cjBack in the current content view, so the layout must already be
        // set when bind runs.
        super.onCreate(savedInstanceState);
        //ButterKnife注解的文件声明以及绑定方式
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cjback)
    public void onViewClicked() {
        // The back icon only closes this screen. Any order already created stays stored in
        // preferences or in the caller's beans.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 55 returns a vendor chosen on another screen under "intent_result". It is handed
        // to DispatchOrderView together with this activity. A missing result intent is ignored,
        // and so is any result other than RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 55:
                if (resultCode == RESULT_OK) {
                    if (data == null) return;
                    VendorBean beanDao = data.getParcelableExtra("intent_result");
                    DispatchOrderView.getInstance().setResponseCustomer(beanDao, this);
                }
                break;
            default:
                break;
        }
    }
}
