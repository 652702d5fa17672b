/*
 * Shows one sales order as a header and its detail rows, with actions to edit the order, add
 * parts, delete rows or the whole order, submit, recall, print, share, call the customer and cash
 * out. Data is loaded from the server into the header text views and a RecyclerView. It arrives by
 * two routes: initialize, an AES-encrypted OkHttp GET parsed with Gson, and editorServiceList, a
 * ShellTools observable. Both refill editSaleList, whose element 0 is the header that every action
 * reads, and editSubSaleList, the list the adapter draws. Row and header edits happen in
 * EditSaleDetailView and DispatchOrderView popups; submit, recall and delete go through
 * confirmation dialogs and then reload or leave for SaleActivity. With Type "BillSearch" the
 * screen is read-only: editing controls are hidden after every load and the order is fetched by
 * number instead of by ID.
 */
package project.sirui.newsrapp.sale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.sale.adapter.EditorShellAdapter;
import project.sirui.newsrapp.sale.bean.AddSaleDeleteAllBean;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.sale.view.DispatchOrderView;
import project.sirui.newsrapp.sale.view.EditSaleDetailView;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.utils.tool.WxAesActivity;

/**
 * Description :  销售单明细
 */
public class AddSaleActivity extends BaseActivity implements EditorShellAdapter.Callback {
    /**
     * Passed as the default value to SharedPreferencesUtil.getData in the initialize and
     * deleteItems requests, so a missing preference there yields this string instead of an empty
     * one.
     */
    private static final String FILE_NAME = "save_file_name";

    /**
     * One Gson instance, reused by every initialize response to turn the decrypted JSON array into
     * a List of ShellListNeiBuBean.
     */
    private Gson gson = new Gson();
    private TextView back;
    private Button editorSaleRecall, moneyWarehouse;
    private Button editorSaleSubmit;
    private ImageButton imageButtonAdd;
    private PopupWindow mPopupWindow;
    private TextView editOrderNum;
    private TextView editorSaleHeadName;
    private TextView editorSaleHeadAddress;
    private TextView editorSaleHeadXj;
    private TextView editorSaleHeadMy;
    private TextView editorSaleHeadInvoice;
    private TextView modelTxt, modelall_txt;
    private TextView editorSaleHeadTime;
    private TextView status;
    private TextView arrears;
    private TextView contact;
    private TextView creditEdu;
    private ImageButton callPhone;
    private TextView totalNumber;
    private TextView allNumber;
    private TextView allPrice;
    private ImageButton saleDelete;
    private ImageButton xie, printButton;

    private RecyclerView listView;
    private EditorShellAdapter adapter;
    /**
     * Server result for the current order; only index 0 is ever read, as the header carrying
     * status, operator, totals and the detail rows. It starts as the Serializable "shellList"
     * extra and may be null. initialize replaces it with a new list object, while
     * editorServiceList refills it in place.
     */
    List<ShellListNeiBuBean> editSaleList = new ArrayList<>();
    /**
     * Rows shown by the adapter. The adapter was handed this exact list, so it is only cleared and
     * refilled, never reassigned, and each change is followed by notifyDataSetChanged. Positions
     * that the adapter callbacks pass back index into this list.
     */
    private List<ShellListNeiBuBean.DetailBean> editSubSaleList = new ArrayList<>();
    private LinearLayout addPartsLayout;
    /**
     * Set to 1 by the add-parts button so that the next initialize response opens CheckActivity.
     * Every branch of that response resets it to 0, so a later reload does not open the part
     * search again.
     */
    private int add = 0;
    /**
     * Order mode taken from getiAddMode in showTxtAndButton. 0 shows the detail label and maps to
     * "明细" when adding parts; any other value shows the summary label and maps to "汇总".
     */
    private int addMode;//订单模式
    /**
     * Sent as toSaleBond with a delete request. The whole-order dialog sets it to true for "是" and
     * to false for its second choice, and the single-row delete always sets it to false.
     */
    private boolean toSaleBond = false;
    private boolean isLastOneItem = false;
    private PopupWindow popupWindow6;
    /**
     * Filled from the intent only in bill-search mode. It is sent with the load request and the
     * share link, as an empty string when absent.
     */
    private String billCorpID = "";
    private String purchaseNo;//单据查询时itemList 传值
    private String type;// 表明是从单据查询过来的 和 intent.getStringExtra("Type"); 一起使用 正常为 null

    @Override
    protected void initView() {
        // Reads the intent, binds the views, registers the popup reload callbacks and builds the
        // list. The order of the steps at the end matters, as noted below.
        setContentView(R.layout.bjshelldan);
        // Null when no "shellList" extra was passed. In that case onResume skips its refresh until
        // initialize has assigned a parsed list.
        editSaleList = (List<ShellListNeiBuBean>) getIntent().getSerializableExtra("shellList");
        addPartsLayout = findViewById(R.id.add_parts_layout);
        listView = findViewById(R.id.bjcgdlistview);
        xie = (ImageButton) findViewById(R.id.xie);
        mPopupWindow = new PopupWindow(this);
        String name = getIntent().getStringExtra("PurchaseID");
        saleDelete = (ImageButton) findViewById(R.id.cgshanchu);
        back = (TextView) findViewById(R.id.cjback);
        editorSaleRecall = findViewById(R.id.bjcgchehui);
        editorSaleSubmit = findViewById(R.id.bjcgtijiao);
        //编辑新增
        imageButtonAdd = (ImageButton) findViewById(R.id.cgzengjia);
        editOrderNum = findViewById(R.id.bjcgtoudanhao);
        editorSaleHeadName = findViewById(R.id.bjcgtoumincheng);
        editorSaleHeadAddress = findViewById(R.id.bjcgtouadress);
        editorSaleHeadXj = findViewById(R.id.bjcgtouxianjin);
        editorSaleHeadMy = findViewById(R.id.bjcgtouziti);
        editorSaleHeadInvoice = findViewById(R.id.bjcgtoufapiao);
        editorSaleHeadTime = findViewById(R.id.bjcgtoutime);
        status = findViewById(R.id.status);
        arrears = findViewById(R.id.qiankuan);
        contact = findViewById(R.id.lianxiren);
        creditEdu = findViewById(R.id.xinyongedu);
        callPhone = findViewById(R.id.callphone);
        totalNumber = findViewById(R.id.zongshuliang);
        allNumber = findViewById(R.id.zongtiaoshu);
        allPrice = findViewById(R.id.zongjine);
        printButton = findViewById(R.id.printbutton);
        modelTxt = findViewById(R.id.model_txt);//明细
        modelall_txt = findViewById(R.id.modelall_txt);//汇总
        moneyWarehouse = findViewById(R.id.money_warehouse);

        //新增菜单回调刷新数据
        EditSaleDetailView.getInstance().setOnEditSaleDetailViewInterface2(() -> {
            MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Item_Edit_Verify");
            // Registered on the shared EditSaleDetailView: once an edit there is confirmed, the
            // order is reloaded by ID through initialize. Nothing happens if no header has been
            // loaded yet.
            if (editSaleList != null && editSaleList.size() > 0) {
                initialize(String.valueOf(editSaleList.get(0).getPurchaseID()));
            }
        });
        // The dispatch popup's confirm callback reloads through editorServiceList instead. It
        // reads editSaleList.get(0) directly, so it expects a header to be present, which holds
        // when the popup was opened from allClick.
        DispatchOrderView.getInstance().setOnEditSaleDetailViewInterface2(() -> {
            editorServiceList(editSaleList.get(0).getPurchaseID());
            MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Item_Edit_Urgent_Verify");
        });


        // A non-empty "PurchaseID" extra triggers the first load. Because type has not been read
        // yet at this point, this request is always built in normal mode.
        if (null != name && !"".equals(name)) {
            initialize(name);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);
        // The adapter receives this activity as its Callback, so row taps arrive in click,
        // detailsClick, allClick and printButton below. It must exist before hideFromBillSearch
        // runs, because that method calls adapter.setType.
        adapter = new EditorShellAdapter(this, editSubSaleList, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The cash-out button is shown only with menu right "30306" and when
        // CommonUtils.getSystemManageModel is true. Its visibility later decides whether the
        // submit and recall buttons get their "complete" background.
        if (RequestDictionaries.getInstance().getMenuRight("30306") && CommonUtils.getSystemManageModel()) {
            moneyWarehouse.setVisibility(View.VISIBLE);
        } else {
            moneyWarehouse.setVisibility(View.GONE);
        }

        type = getIntent().getStringExtra("Type");
        // Runs after the cash-out visibility is set so that bill-search mode can hide it again. It
        // must also run before initialize("0"), because it copies PurchaseNo and BillCorpID from
        // the intent into the fields that initialize sends.
        hideFromBillSearch();//是单据查询 就隐藏
        if ("BillSearch".equals(type)) {
            // In bill-search mode the ID argument has no effect: initialize overwrites it with 0
            // and identifies the order by PurchaseNo and BillCorpID.
            initialize("0");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (editSaleList != null && editSaleList.size() > 0) {
            editorServiceList(editSaleList.get(0).getPurchaseID());
        }
    }

    private void hideFromBillSearch() {
        // Read-only mode hides calling, header editing, the add menu, submit, cash-out and
        // add-parts, and switches the adapter with setType(true). It is run again after every
        // initialize response, because the status logic there can make the submit button visible
        // again.
        if ("BillSearch".equals(type)) {
            purchaseNo = getIntent().getStringExtra("PurchaseNo");
            billCorpID = getIntent().getStringExtra("BillCorpID");
            callPhone.setVisibility(View.GONE);
            xie.setVisibility(View.GONE);
            imageButtonAdd.setVisibility(View.GONE);
            editorSaleSubmit.setVisibility(View.GONE);
            moneyWarehouse.setVisibility(View.GONE);
            addPartsLayout.setVisibility(View.GONE);
            adapter.setType(true);
        }
    }


    //新增菜单回调刷新数据
    private void editorServiceList(int id) {
        // Reloads the order through ShellTools.getSellAllInfo by numeric ID. A null or empty
        // result leaves the screen untouched. Otherwise both lists are emptied and refilled in
        // place, the submit or recall button is chosen by status, the header views are filled from
        // element 0, and the rows are re-added and redrawn. Unlike initialize, it never leaves the
        // screen when the order has no rows.
        ShellTools.getInstance().getSellAllInfo(this, id).subscribe(new CustomSubscribe<List<ShellListNeiBuBean>>() {

            @Override
            public void onNext(List<ShellListNeiBuBean> shellListNeiBuBeans) {
                if (shellListNeiBuBeans == null || shellListNeiBuBeans.isEmpty()) return;
                if (editSubSaleList != null && editSubSaleList.size() > 0) {
                    editSubSaleList.clear();
                }
                if (editSaleList != null && editSaleList.size() > 0) {
                    editSaleList.clear();
                }
                if (editSaleList != null) {
                    editSaleList.addAll(shellListNeiBuBeans);
                }
                if (null != editSaleList) {
                    //判断如果已提交的话显示撤回按钮
                    if (editSaleList.get(0).getStatus() == 1) {
                        // Status 1 means the order is submitted: recall replaces submit. When the
                        // cash-out button is not on screen, the single remaining button gets its
                        // "_complete" background drawable.
                        editorSaleRecall.setVisibility(View.VISIBLE);
                        editorSaleSubmit.setVisibility(View.GONE);
                        if (!moneyWarehouse.isShown()) {
                            editorSaleRecall.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_cancelback_complete));
                        }
                    } else {
                        editorSaleRecall.setVisibility(View.GONE);
                        editorSaleSubmit.setVisibility(View.VISIBLE);
                        if (!moneyWarehouse.isShown()) {
                            editorSaleSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_submitback_complete));
                        }
                    }
                }
                if (editSaleList == null) return;
                // Cached for the share link: RepairNo is sent as PurchaseNo, CorpName becomes the
                // share title, and carPIC is the source of the thumbnail.
                RepairNo = editSaleList.get(0).getPurchaseNo();
                CorpName = editSaleList.get(0).getCorpName();
                carPIC = editSaleList.get(0).getCorpLogo();
                editOrderNum.setText(editSaleList.get(0).getPurchaseNo());
                editorSaleHeadName.setText(editSaleList.get(0).getVendorName());
                editorSaleHeadAddress.setText(editSaleList.get(0).getAddress());
                editorSaleHeadXj.setText(editSaleList.get(0).getPayCode());
                editorSaleHeadMy.setText(editSaleList.get(0).getSendType());
                editorSaleHeadInvoice.setText(editSaleList.get(0).getInvoiceCode());
                editorSaleHeadTime.setText(CommonUtils.getDate3(editSaleList.get(0).getCreateTime()));
                creditEdu.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getCredit()));
                arrears.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getArrear()));
                contact.setText(editSaleList.get(0).getConnectMan());
                totalNumber.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getSumQty()));
                // The row count is the size of the detail list, passed through the same
                // keepTwoDecimal2 call as the amounts.
                allNumber.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getDetail().size()));
                // The shown amount is the total minus the order discount. For example, SumvCurr
                // 1200.5 with PurchaseCutCurr 50 gives 1150.5 before formatting.
                allPrice.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getSumvCurr() - editSaleList.get(0).getPurchaseCutCurr()));
                //订单状态
                showOrderHeadStatus();
                // showTxtAndButton must run before setOrderModel, because it updates addMode from
                // the new header. It also calls showAuditButton, which can override the submit and
                // recall visibility chosen above.
                showTxtAndButton();
                // Rows are added only after the list was cleared at the top, so a reload never
                // shows them twice.
                editSubSaleList.addAll(editSaleList.get(0).getDetail());
                adapter.setOrderModel(addMode);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showTxtAndButton() {
        // Mode 0 shows the detail label; any other mode shows the summary label. showAuditButton
        // then gets the last word on the action buttons.
        addMode = editSaleList.get(0).getiAddMode();
        if (addMode == 0) {
            modelTxt.setVisibility(View.VISIBLE);
            modelall_txt.setVisibility(View.GONE);
        } else {
            modelTxt.setVisibility(View.GONE);
            modelall_txt.setVisibility(View.VISIBLE);
        }
        showAuditButton();
    }

    private void showPop() {
        // 设置背景颜色变暗
        Tools.makeWindowDark(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_add, null);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置好参数之后再show
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored under the add button and shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(imageButtonAdd, -100, 0);
        mPopupWindow.setOnDismissListener(() -> Tools.makeWindowLight(this));
        shareLinearLayout = mPopupWindow.getContentView().findViewById(R.id.shareLinearLayout);
        shareLinearLayout.setVisibility(View.VISIBLE);

        share = (TextView) mPopupWindow.getContentView().findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thumbnail is built from the logo string with CommonUtils.stringToBitmap only
                // when carPIC is non-empty.
                if (null != carPIC && !carPIC.equals("")) {
                    thumb = new UMImage(AddSaleActivity.this, CommonUtils.stringToBitmap(carPIC));
                }
                // The link parameters are the account identifiers from preferences plus the cached
                // order number and company name, with PurchaseType fixed at 0. The JSON is
                // encrypted with WxAesActivity and appended as the Parameter query value.
                JSONObject poAddressA = new JSONObject();
                try {
                    poAddressA.put("ZTName", SharedPreferencesUtil.getData(AddSaleActivity.this, "ZTName", ""));
                    poAddressA.put("CorpID", SharedPreferencesUtil.getData(AddSaleActivity.this, "CorpID", ""));
                    poAddressA.put("LoginID", SharedPreferencesUtil.getData(AddSaleActivity.this, "LoginID", ""));
                    poAddressA.put("CustomerID", SharedPreferencesUtil.getData(AddSaleActivity.this, "CustomerID", ""));
                    poAddressA.put("PurchaseNo", RepairNo);
                    poAddressA.put("PurchaseType", 0);
                    poAddressA.put("CorpName", CorpName);
                    poAddressA.put("BillCorpID", TextUtils.isEmpty(billCorpID) ? "" : billCorpID);
                    poAddressA.put("Operator", SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UMWeb web = new UMWeb("http://bill.example/BillDetail/BillDetail.aspx?Parameter=" + WxAesActivity.encrypt(poAddressA.toString()));
                web.setTitle(CorpName);
                if (!"".equals(carPIC) && thumb != null) {
                    web.setThumb(thumb);  //缩略图
                }
                web.setDescription("销售单");
                // Opens the share panel limited to the two listed targets; the outcome is reported
                // through shareListener.
                new ShareAction(AddSaleActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();

            }
        });

        tv_1 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_1);
        tv_2 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_2);
        tv_3 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_3);
        tv_4 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_4);
        tv_5 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_5);
        tv_1.setText("新建销售单");
        // Opening a new order requires menu right "30301"; without it only a toast is shown.
        tv_1.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Add_All");
            if (RequestDictionaries.getInstance().getMenuRight("30301")) {
                Intent intent = new Intent();
                intent.setClass(AddSaleActivity.this, OrderPageActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(AddSaleActivity.this, "您没有权限开单", Toast.LENGTH_SHORT).show();
            }
        });
        // Whole-order print: Qty 0 and tab "EntranceFirst" set it apart from the per-row print in
        // printButton. Menu right "30304" decides whether PrintSettingActivity opens on "AllPage"
        // or directly on "Barcode".
        tv_2.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Print_All");
            PrintJumpBean printBean = new PrintJumpBean();
            printBean.setType("SaleOrder");
            printBean.setPayment(editSaleList.get(0).getPayCode());
            printBean.setPurchaseID(editSaleList.get(0).getPurchaseID());
            printBean.setPurchaseNo(editSaleList.get(0).getPurchaseNo());
            printBean.setWhichTab("EntranceFirst");
            printBean.setQty(0);
            if (RequestDictionaries.getInstance().getMenuRight("30304")) {
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(this, PrintSettingActivity.class);
                intent.putExtra("TabName", "AllPage");
                intent.putExtra("PrintData", printBean);
                startActivity(intent);
            } else {//标签打印入口
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent1 = new Intent(this, PrintSettingActivity.class);
                intent1.putExtra("TabName", "Barcode");
                intent1.putExtra("PrintData", printBean);
                startActivity(intent1);
            }
        });
        // Deleting the whole order passes three checks in order. The logged-in UserName must equal
        // the order's operator, menu right "30303" must be granted, and the status must not be 1.
        // The first failing check decides which toast is shown.
        tv_3.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            if (SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", "").toString().equals(editSaleList.get(0).getOperator())) {
                MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Delete");
                if (RequestDictionaries.getInstance().getMenuRight("30303")) {
                    if (editSaleList.get(0).getStatus() != 1) {
                        deleteAllDialog();
                    } else {
                        Toast.makeText(AddSaleActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddSaleActivity.this, "您没有权限删除", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddSaleActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }
        });
        // The last two menu entries only close the popup.
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        tv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }


    //删除明细
    public void deleteItems(final int k) {
        // Deletes detail row k on the server. PKID is read from row k when the request is built,
        // and the same index k is removed locally on success, so the row list must not change
        // between confirming and the response.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editSaleList.get(0).getPurchaseID());
            jsonObject.put("PKID", editSubSaleList.get(k).getPKID());
            jsonObject.put("toSaleBond", toSaleBond);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddSaleActivity.this, "ZTName", FILE_NAME));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddSaleActivity.this, "CorpID", FILE_NAME));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddSaleActivity.this, "LoginID", FILE_NAME));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddSaleActivity.this, "PhoneMac", FILE_NAME));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", FILE_NAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is the stored "IPadress" prefix plus the method name. The body is
        // form-encoded as "=" followed by the AES-encrypted JSON.
        String mUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "DeleteSellDetail";
        OkHttpUtils.postString().tag(tag).url(mUrl)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A non-null response is taken as success: the row dialog built in click is
                // dismissed, row k is removed and the list is redrawn.
                if (response != null) {
                    Toast.makeText(AddSaleActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    submitDialog1.dismiss();
                    editSubSaleList.remove(k);
                    adapter.notifyDataSetChanged();
                    // When the last row is gone, a centred popup asks whether to start a new sale
                    // order. Both answers leave this screen.
                    if (null != editSubSaleList && editSubSaleList.size() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                /**
                                 * 当订单全部删除时发起弹窗询问是否新建销售单
                                 */
                                View view = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                                popupWindow6 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                popupWindow6.setBackgroundDrawable(new ColorDrawable());
                                popupWindow6.setFocusable(true);
                                popupWindow6.setOutsideTouchable(true);
                                popupWindow6.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                TextView tips_title = (TextView) view.findViewById(R.id.tips_title);
                                TextView message_tips = (TextView) view.findViewById(R.id.message_tips);
                                tips_title.setText("创建销售单");
                                message_tips.setText("是否新创建销售单？");
                                TextView ok_submit_order = (TextView) view.findViewById(R.id.ok_submit_order);
                                ok_submit_order.setText("是");
                                TextView cancel_order = (TextView) view.findViewById(R.id.cancel_order);
                                cancel_order.setText("否");
                                // "否" returns to SaleActivity and finishes this screen.
                                cancel_order.setOnClickListener(v -> {
                                    popupWindow6.dismiss();
                                    Intent intent2 = new Intent();
                                    intent2.setClass(AddSaleActivity.this, SaleActivity.class);
                                    startActivity(intent2);
                                    MobclickAgent.onEvent(AddSaleActivity.this, "Event_Edit_Sale_Order_Delete");
                                    finish();
                                });
                                // "是" opens OrderPageActivity with sale=sale_new_add when menu
                                // right "30301" is granted. Without that right a toast is shown,
                                // and this screen still finishes.
                                ok_submit_order.setOnClickListener(v -> {
                                    popupWindow6.dismiss();
                                    MobclickAgent.onEvent(AddSaleActivity.this, "Event_Sale_Order_List_Add");
                                    if (RequestDictionaries.getInstance().getMenuRight("30301")) {
                                        Intent intent = new Intent();
                                        intent.setClass(AddSaleActivity.this, OrderPageActivity.class);
                                        intent.putExtra("sale", "sale_new_add");
                                        startActivity(intent);
                                        MobclickAgent.onEvent(AddSaleActivity.this, "Event_Sales_list_New_Order");
                                        finish();
                                    } else {
                                        Toast.makeText(AddSaleActivity.this, "您没有权限开单", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Loads the order through the getSellAllInfo GET endpoint. The request JSON is AES-encrypted
     * into the parameter query value, with bShowDetail true so that the rows come back. The
     * response is decrypted first, and null or "[]" skips all updates. It is called for the first
     * load, by the edit-confirm callback, by the add-parts button, and after a successful submit
     * or recall.
     */
    public void initialize(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", id);
            if ("BillSearch".equals(type)) {
                // Overwrites the PurchaseID put just above, so in bill-search mode the id argument
                // never reaches the server.
                jsonObject.put("PurchaseID", 0);
                jsonObject.put("PurchaseNo", (TextUtils.isEmpty(purchaseNo)) ? "" : purchaseNo);
                jsonObject.put("BillCorpID", (!TextUtils.isEmpty(billCorpID)) ? billCorpID : "");
            }
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddSaleActivity.this, "ZTName", FILE_NAME));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddSaleActivity.this, "CorpID", FILE_NAME));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddSaleActivity.this, "LoginID", FILE_NAME));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddSaleActivity.this, "PhoneMac", FILE_NAME));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", FILE_NAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter = AesActivity.encrypt(jsonObject.toString());
        String mUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "getSellAllInfo?parameter=" + parameter;
        OkHttpUtils.get().tag(tag).url(mUrl).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                response = AesActivity.decrypt(response);
                if (response != null && !"[]".equals(response)) {
                    if (null != editSaleList && editSaleList.size() > 0) {
                        editSaleList.clear();
                    }
                    if (null != editSubSaleList && editSubSaleList.size() > 0) {
                        editSubSaleList.clear();
                    }
                    // Unlike editorServiceList, this replaces editSaleList with a new list object.
                    // editSubSaleList stays the same instance because the adapter holds it.
                    editSaleList = gson.fromJson(response, new TypeToken<List<ShellListNeiBuBean>>() {
                    }.getType());

                    if (null != editSaleList && editSaleList.size() > 0) {
                        //判断如果已提交的话显示撤回按钮
                        if (editSaleList.get(0).getStatus() == 1) {
                            // Same submit-or-recall choice as in editorServiceList: status 1 shows
                            // recall, and any other status shows submit.
                            editorSaleRecall.setVisibility(View.VISIBLE);
                            editorSaleSubmit.setVisibility(View.GONE);
                            if (!moneyWarehouse.isShown()) {
                                editorSaleRecall.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_cancelback_complete));
                            }
                        } else {
                            editorSaleRecall.setVisibility(View.GONE);
                            editorSaleSubmit.setVisibility(View.VISIBLE);
                            if (!moneyWarehouse.isShown()) {
                                editorSaleSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_submitback_complete));
                            }
                        }
                        RepairNo = editSaleList.get(0).getPurchaseNo();

                        CorpName = editSaleList.get(0).getCorpName();
                        carPIC = editSaleList.get(0).getCorpLogo();


                        editOrderNum.setText(editSaleList.get(0).getPurchaseNo());
                        editorSaleHeadName.setText(editSaleList.get(0).getVendorName());
                        editorSaleHeadAddress.setText(editSaleList.get(0).getAddress());
                        editorSaleHeadXj.setText(editSaleList.get(0).getPayCode());
                        editorSaleHeadMy.setText(editSaleList.get(0).getSendType());
                        editorSaleHeadInvoice.setText(editSaleList.get(0).getInvoiceCode());
                        editorSaleHeadTime.setText(CommonUtils.getDate3(editSaleList.get(0).getCreateTime()));
                        creditEdu.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getCredit()));
                        arrears.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getArrear()));
                        contact.setText(editSaleList.get(0).getConnectMan());
                        totalNumber.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getSumQty()));
                        allNumber.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getDetail().size()));
                        allPrice.setText(CommonUtils.keepTwoDecimal2(editSaleList.get(0).getSumvCurr() - editSaleList.get(0).getPurchaseCutCurr()));
                        //订单状态
                        showOrderHeadStatus();
                        // Same order as in editorServiceList: showOrderHeadStatus first, then
                        // showTxtAndButton refreshes addMode before the adapter receives it.
                        showTxtAndButton();
                        editSubSaleList.addAll(editSaleList.get(0).getDetail());
                        adapter.setOrderModel(addMode);
                        adapter.notifyDataSetChanged();
                        closeDialog();
                        // An order whose detail list comes back empty is not kept open: the screen
                        // goes to SaleActivity and finishes. The add-parts block below is still
                        // evaluated in that case.
                        if (editSubSaleList.size() == 0) {
                            Intent intent1 = new Intent();
                            intent1.setClass(AddSaleActivity.this, SaleActivity.class);
                            startActivity(intent1);
                            finish();
                        }
                        //新增零件
                        if (add == 1) {
                            // Reached only after the add-parts button set add to 1, so the part
                            // search opens with a freshly loaded status. It needs menu right
                            // "30302" and an unsubmitted order, and add is reset in all three
                            // branches.
                            if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                                if (editSaleList.get(0).getStatus() != 1) {
                                    Intent intent = new Intent();
                                    intent.setClass(AddSaleActivity.this, CheckActivity.class);
                                    intent.putExtra("EditSale", "EditSale");
                                    // RequestBasketBean copies the header fields that
                                    // CheckActivity receives under "EditSaleData". OrderModer is
                                    // sent here as the label text, whereas allClick sends the mode
                                    // number as a string.
                                    RequestBasketBean requestBasketBean = new RequestBasketBean();
                                    MobclickAgent.onEvent(AddSaleActivity.this, "Event_Edit_Sale_Order_Add_Parts");
                                    if (editSaleList != null && editSaleList.size() > 0) {
                                        requestBasketBean.setPurchaseID(String.valueOf(editSaleList.get(0).getPurchaseID()));
                                        requestBasketBean.setPurchaseNo(editSaleList.get(0).getPurchaseNo());
                                        requestBasketBean.setPayment(editSaleList.get(0).getPayCode());
                                        requestBasketBean.setPickUpGoodsType(editSaleList.get(0).getSendType());
                                        requestBasketBean.setInvoiceType(editSaleList.get(0).getInvoiceCode());
                                        requestBasketBean.setCustomerName(editSaleList.get(0).getVendorName());
                                        requestBasketBean.setCustomerInno(String.valueOf(editSaleList.get(0).getVendorInno()));
                                        requestBasketBean.setTransportation(editSaleList.get(0).getTransNo());
                                        requestBasketBean.setIntermediaryInno("" + editSaleList.get(0).getTertiary());
                                        requestBasketBean.setBeGoodsMan(editSaleList.get(0).getProvider());
                                        requestBasketBean.setRemark(editSaleList.get(0).getRemarks());
                                        requestBasketBean.setDiscount("" + editSaleList.get(0).getPurchaseCutCurr());
                                        requestBasketBean.setSalesman(editSaleList.get(0).getSalesMan());
                                        requestBasketBean.setOrderModer(addMode == 0 ? "明细" : "汇总");
                                    }
                                    intent.putExtra("EditSaleData", requestBasketBean);
                                    startActivity(intent);
                                    add = 0;
                                } else {
                                    Toast.makeText(AddSaleActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                                    add = 0;
                                }

                            } else {
                                Toast.makeText(AddSaleActivity.this, "您没有修改权限 ", Toast.LENGTH_SHORT).show();
                                add = 0;
                            }
                        }
                    }

                }
                // Runs for every response, including "[]", so bill-search mode stays read-only
                // even after the status logic above has shown the submit button again.
                hideFromBillSearch();//可能追加明细 隐藏操作
            }
        });
    }

    /**
     * 显示订单状态
     */
    private void showOrderHeadStatus() {
        // Maps Status, Receiver and VeriMark to the status label. Status 0, 2 or 3 gives "待提交";
        // status 1 with a null Receiver or VeriMark below 3 gives "待审核"; a non-empty Receiver with
        // VeriMark exactly 3 gives "已审核". Other combinations, for example status 1 with an empty
        // Receiver and VeriMark 3, match no branch and keep the previous text.
        int statu = editSaleList.get(0).getStatus();
        String shenHeren = editSaleList.get(0).getReceiver();
        int sta = editSaleList.get(0).getVeriMark();
        if (statu == 0 || statu == 2 || statu == 3) {
            status.setText("待提交");
        } else if (statu == 1 && (shenHeren == null || sta < 3)) {
            status.setText("待审核");
        } else if (shenHeren != null && !"".equals(shenHeren) && sta == 3) {
            status.setText("已审核");
        }
    }

    /**
     * Menu views inside the popup, looked up again each time showPop runs.
     */
    private TextView tv_1, tv_2, tv_3, tv_4, tv_5, share;
    private LinearLayout shareLinearLayout;
    /**
     * Share thumbnail, built from carPIC in the share click handler.
     */
    private UMImage thumb;
    /**
     * Header values cached by each load for the share link; RepairNo holds the order's PurchaseNo.
     */
    private String RepairNo = "",
            CorpName;
    private String carPIC = "";
    // 分享监听
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
//分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(AddSaleActivity.this, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The error toast appends the throwable's message.
            Toast.makeText(AddSaleActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AddSaleActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };

    private void showAuditButton() {
        // An order with a non-empty Receiver and a VeriMark above 0 hides submit, recall and
        // cash-out, overriding the visibility set by the load. With VeriMark 0 the buttons stay as
        // the status chose them.
        String shenHeren = editSaleList.get(0).getReceiver();
        int sta = editSaleList.get(0).getVeriMark();
        if (shenHeren != null && !"".equals(shenHeren) && sta > 0) {
            editorSaleSubmit.setVisibility(View.GONE);
            editorSaleRecall.setVisibility(View.GONE);
            moneyWarehouse.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog for deleting one row. It is built in click and dismissed by deleteItems on success,
     * and is kept apart from submitDialog, which the whole-order dialogs share.
     */
    private AlertDialog submitDialog1 = null;

    @Override
    public void onDestroy() {
        // After the base teardown, onDestroy is called on both shared popup views whose reload
        // callbacks were registered in initView.
        super.onDestroy();
        EditSaleDetailView.getInstance().onDestroy();
        DispatchOrderView.getInstance().onDestroy();
    }

    @Override
    protected void initData() {
        // Every listener wired here reads editSaleList.get(0), so each expects a loaded header by
        // the time its button is pressed. On API 23 and later, CALL_PHONE is requested at runtime
        // through CommonUtils.givePermission, and callPhone runs in its result callback.
        callPhone.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CommonUtils.givePermission(this, result -> callPhone(), "android.permission.CALL_PHONE");
            } else {
                callPhone();
            }
        });
        //返回
        back.setOnClickListener(v -> {
            // From bill search the screen simply finishes; otherwise SaleActivity is started
            // before finishing.
            if ("BillSearch".equals(type)) finish();
            else {
                Intent intent = new Intent();
                intent.setClass(this, SaleActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //提交
        editorSaleSubmit.setOnClickListener(v -> {
            // Submit and recall both require the logged-in UserName to equal the order's operator,
            // and recall also needs menu right "30312". Each one only opens a confirmation dialog.
            if (SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", "").toString().equals(editSaleList.get(0).getOperator())) {
                MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Submit");
                submitMakeSureDialog();
            } else {
                Toast.makeText(AddSaleActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }
        });
        //撤回
        editorSaleRecall.setOnClickListener(v -> {
            if (SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", "").toString().equals(editSaleList.get(0).getOperator())) {
                MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Cancel");
                if (RequestDictionaries.getInstance().getMenuRight("30312")) {
                    recallMakeSureDialog();
                } else {
                    Toast.makeText(AddSaleActivity.this, "您没有权限撤回", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddSaleActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }
        });
        //添加
        imageButtonAdd.setOnClickListener(v -> {
            showPop();

        });

        xie.setOnClickListener(v -> {
            // Header edit needs a matching operator, menu right "30302" and a status other than 1.
            // The header bean goes to OrderPageActivity as "bean", and onResume reloads the order
            // on return.
            if (SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", "").toString().equals(editSaleList.get(0).getOperator())) {
                //编辑
                MobclickAgent.onEvent(AddSaleActivity.this, "Event_Sale_Order_Edit_Edit");
                if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                    if (editSaleList.get(0).getStatus() != 1) {
                        Intent intent = new Intent();
                        intent.setClass(AddSaleActivity.this, OrderPageActivity.class);
                        intent.putExtra("AddSaleActivity", "AddSaleActivity");
                        intent.putExtra("bean", editSaleList.get(0));
                        startActivity(intent);
                    } else {
                        Toast.makeText(AddSaleActivity.this, "单据已提交不能编辑", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddSaleActivity.this, "您没有权限修改", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddSaleActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }
        });
        //添加零件
        addPartsLayout.setOnClickListener(v -> {

            // Instead of opening the part search directly, this sets add to 1 and reloads through
            // initialize. That response then checks the right and status and opens CheckActivity.
            if (SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", "").toString().equals(editSaleList.get(0).getOperator())) {
                MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Add_Parts");
                add = 1;
                if (editSaleList != null && editSaleList.size() > 0)
                    initialize(String.valueOf(editSaleList.get(0).getPurchaseID()));
            } else {
                Toast.makeText(AddSaleActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }
        });

        moneyWarehouse.setOnClickListener(v -> {
            //点击了现金出库时 判断是否需要审核
            String shenHeren = editSaleList.get(0).getReceiver();
            // A non-empty Receiver only shows the financial-audit toast; the cash-out check still
            // runs.
            if (shenHeren != null && !"".equals(shenHeren)) {
                showToast(getString(R.string.financial_audit));
            }
            // checkDataSell with option 4 validates cash-out. On success, CollectionAndStorageOut
            // opens in "Money_Warehouse" mode, and on error only the loading dialog is closed.
            RetrofitRequest.getInstance().checkDataSell(getCheckDataJson(4), new RetrofitRequest.CheckDataInterface() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext() {
                    closeDialog();
                    Intent intent = new Intent(AddSaleActivity.this, CollectionAndStorageOut.class);
                    intent.putExtra("Purchase_Sale_Audit", "Money_Warehouse");
                    ShellListNeiBuBean bean = editSaleList.get(0);
                    // setDetail(null) changes the header object held in editSaleList, not a copy.
                    // The rows are left out of the extra, but getDetail on the cached header
                    // returns null until the next load, which onResume triggers on return.
                    bean.setDetail(null);
                    intent.putExtra("Money_Warehouse_Data", bean);
                    startActivity(intent);
                }

                @Override
                public void onError() {
                    closeDialog();
                }
            });
        });
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Dials the header's TelNo directly with ACTION_CALL, which needs the CALL_PHONE
        // permission checked in initData.
        Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + editSaleList.get(0).getTelNo()));
        MobclickAgent.onEvent(this, "Event_Edit_Sale_Order_Call_Phone");
        AddSaleActivity.this.startActivity(phone);
    }

    /**
     * dialogSubmit is rebound by whichever confirmation dialog was built last, and the async
     * success and error handlers re-enable it through this field.
     */
    TextView dialogSubmit, isFalse;
    /**
     * Shared by the delete-all, submit and recall dialogs. Each builder overwrites it, and
     * deleteAll, submitOk and recallOk dismiss whatever it holds.
     */
    private AlertDialog submitDialog = null;//弹窗

    //删除整张
    private void deleteAllDialog() {
        // Whole-order delete dialog with two confirming choices: "是" deletes with toSaleBond true,
        // and the isfalse button deletes with it false. Cancel and the close icon only dismiss.
        // The question text asks about turning the order into a sales quotation after deleting.
        submitDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDialog.dismiss();
                    }
                })
                .create();

        ImageView imageView = submitDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> submitDialog.dismiss());
        dialogSubmit = submitDialog.getView(R.id.shehequeren);
        dialogSubmit.setText("是");
        dialogSubmit.setOnClickListener(v -> {
            toSaleBond = true;
            isLastOneItem = false;//不是点了明细 点了单据  全删
            deleteAll();
            // Disabled right after the request starts so that a second tap cannot send another
            // delete. deleteAll re-enables dialogSubmit on either outcome.
            dialogSubmit.setClickable(false);
        });
        LinearLayout fasle = (LinearLayout) submitDialog.getView(R.id.isfalsel);
        fasle.setVisibility(View.VISIBLE);
        isFalse = submitDialog.getView(R.id.isfalse);
        isFalse.setOnClickListener(v -> {
            toSaleBond = false;
            isLastOneItem = false;
            deleteAll();
            isFalse.setClickable(false);
        });
        TextView textView = submitDialog.getView(R.id.titlename);//删除确认
        textView.setText("删除确认");
        TextView textView1 = submitDialog.getView(R.id.deteleneirong);
        textView1.setText("确定删除此单据后转销售报价单吗?");

        submitDialog.show();
    }

    //提交时弹窗
    private void submitMakeSureDialog() {
        // Submit confirmation. Confirming first runs checkDataSell with option 1; only its onNext
        // goes on to submitOk, and its onError makes the button clickable again.
        submitDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDialog.dismiss();
                    }
                })
                .create();

        ImageView imageView = submitDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> submitDialog.dismiss());
        dialogSubmit = submitDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            if (editSaleList != null && editSaleList.size() > 0) {
                RetrofitRequest.getInstance().checkDataSell(getCheckDataJson(1), new RetrofitRequest.CheckDataInterface() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext() {
                        submitOk();
                    }

                    @Override
                    public void onError() {
                        dialogSubmit.setClickable(true);
                    }
                });
            }
            dialogSubmit.setClickable(false);
        });
        TextView textView = submitDialog.getView(R.id.titlename);
        textView.setText("提交确认");
        TextView textView1 = submitDialog.getView(R.id.deteleneirong);
        textView1.setText("您确定要提交此单据吗");

        submitDialog.show();
    }

    /**
     * 获取现金出库请求数据
     *
     * @return json
     */
    public String getCheckDataJson(int option) {
        // Builds the checkDataSell body from the header, and returns "{}" when no header is
        // loaded. Quotale is read from preferences (default "0") and reformatted to two decimals,
        // so "12.5" becomes "12.50"; text that does not parse is sent as the number 0. Option is 1
        // for submit and 4 for cash-out.
        JSONObject pJSON = new JSONObject();
        if (editSaleList != null && editSaleList.size() > 0) {
            if (editSaleList.get(0) != null) {
                try {
                    pJSON.put("PurchaseID", editSaleList.get(0).getPurchaseID());
                    pJSON.put("PurchaseNo", editSaleList.get(0).getPurchaseNo());
                    pJSON.put("VendorInno", editSaleList.get(0).getVendorInno());
                    pJSON.put("PayCode", editSaleList.get(0).getPayCode());
                    pJSON.put("SendType", editSaleList.get(0).getSendType());
                    pJSON.put("InvoiceCode", editSaleList.get(0).getInvoiceCode());
                    pJSON.put("TransNo", editSaleList.get(0).getTransNo());
                    pJSON.put("PackNo", editSaleList.get(0).getPackNo());
                    pJSON.put("PurchaseCutCurr", editSaleList.get(0).getPurchaseCutCurr());
                    pJSON.put("Tertiary", editSaleList.get(0).getTertiary());
                    String fee = SharedPreferencesUtil.getData(this, "Quotale", "0").toString();
                    DecimalFormat df = new DecimalFormat("###0.00");
                    try {
                        fee = df.format(Double.parseDouble(fee));
                        pJSON.put("Quotale", fee);
                    } catch (Exception e) {
                        pJSON.put("Quotale", 0);
                    }
                    pJSON.put("Option", option);//提交传1   现金出库传4
                    pJSON.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
                    pJSON.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
                    pJSON.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
                    pJSON.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
                    pJSON.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
                    pJSON.put("PerCode", SharedPreferencesUtil.getData(this, "UserNo", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return pJSON.toString();
    }

    //撤回时弹窗
    private void recallMakeSureDialog() {
        // Recall confirmation. Confirming calls recallOk when a header is loaded and disables the
        // button until recallOk's callbacks re-enable it.
        submitDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDialog.dismiss();
                    }
                })
                .create();

        ImageView imageView = submitDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> submitDialog.dismiss());
        dialogSubmit = submitDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            if (editSaleList != null && editSaleList.size() > 0) {
                recallOk();
            }
            dialogSubmit.setClickable(false);
        });
        TextView textView = submitDialog.getView(R.id.titlename);
        textView.setText("撤回确认");
        TextView textView1 = submitDialog.getView(R.id.deteleneirong);
        textView1.setText("您确定要撤回此单据吗");

        submitDialog.show();
    }

    /**
     * Submits through ShellTools.confirmSell with the header's PurchaseID, VendorInno, PurchaseNo,
     * PayCode, Tertiary and InvoiceCode. On success the dialog closes and initialize reloads the
     * order, which switches the buttons to recall. On error only the dialog closes and the button
     * is re-enabled.
     */
    final void submitOk() {
        ShellTools.getInstance().confirmSell(this, editSaleList.get(0).getPurchaseID(), editSaleList.get(0).getVendorInno(), editSaleList.get(0).getPurchaseNo(), editSaleList.get(0).getPayCode(), editSaleList.get(0).getTertiary(), editSaleList.get(0).getInvoiceCode()).subscribe(new CustomSubscribe<String>() {
            @Override
            public void onNext(String addSellBean) {
                dialogSubmit.setClickable(true);
                submitDialog.dismiss();
                Toast.makeText(SystemApplication.getInstance().getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(AddSaleActivity.this, "Event_Edit_Sale_Order_Submit");
                initialize(String.valueOf(editSaleList.get(0).getPurchaseID()));
            }

            @Override
            public void onError() {
                dialogSubmit.setClickable(true);
                submitDialog.dismiss();
            }
        });
    }

    /**
     * Recalls through ShellTools.returnSell by ID and number. On success initialize reloads the
     * order, so the buttons switch back to submit.
     */
    private void recallOk() {
        ShellTools.getInstance().returnSell(this, editSaleList.get(0).getPurchaseID(), editSaleList.get(0).getPurchaseNo()).subscribe(new CustomSubscribe<String>() {
            @Override
            public void onNext(String addSellBean) {
                dialogSubmit.setClickable(true);
                submitDialog.dismiss();
                Toast.makeText(SystemApplication.getInstance().getApplicationContext(), "撤回成功", Toast.LENGTH_SHORT).show();
                initialize(String.valueOf(editSaleList.get(0).getPurchaseID()));
            }

            @Override
            public void onError() {
                dialogSubmit.setClickable(true);
                submitDialog.dismiss();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Adapter callback to delete row i. It runs the same operator, right "30303" and not-submitted
     * checks as the whole-order delete. Confirming sets toSaleBond to false and calls
     * deleteItems(i), which dismisses this dialog on success.
     */
    @Override
    public void click(int i) {
        // Returns early when the index is greater than the row count.
        if (null != editSaleList && i > editSubSaleList.size()) {
            return;
        }
        if (SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", "").toString().equals(editSaleList.get(0).getOperator())) {
            //删除零件
            if (RequestDictionaries.getInstance().getMenuRight("30303")) {
                if (editSaleList.get(0).getStatus() == 1) {
                    Toast.makeText(AddSaleActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                } else {
                    submitDialog1 = new AlertDialog.Builder(this)
                            .setContentView(R.layout.shehedialog)
                            .fullWidth()
                            .setOnclickListener(R.id.shehequxiao, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitDialog1.dismiss();
                                }
                            })
                            .create();

                    ImageView imageView = submitDialog1.getView(R.id.cancel_image_view);
                    imageView.setOnClickListener(v -> submitDialog1.dismiss());
                    dialogSubmit = submitDialog1.getView(R.id.shehequeren);
                    dialogSubmit.setOnClickListener(v -> {
                        toSaleBond = false;
                        MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Delete_Item");
                        deleteItems(i);
                    });
                    TextView textView = submitDialog1.getView(R.id.titlename);//删除确认
                    textView.setText("删除确认");
                    TextView textView1 = submitDialog1.getView(R.id.deteleneirong);
                    textView1.setText("您确定要删除此明细吗");

                    submitDialog1.show();
                }
            } else {
                Toast.makeText(AddSaleActivity.this, "您没有权限删除", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AddSaleActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Deletes the whole order through ShellTools.DeleteSell, passing toSaleBond. On success a
     * non-empty PurchaseNo in the result is shown as the new quotation number, and the screen goes
     * to SaleActivity and finishes. On error the dialog closes and the button is re-enabled so the
     * user can try again.
     */
    private void deleteAll() {
        //全部删除
        ShellTools.getInstance().DeleteSell(this, editSaleList.get(0).getPurchaseID(), toSaleBond).subscribe(new CustomSubscribe<AddSaleDeleteAllBean>() {
            @Override
            public void onNext(AddSaleDeleteAllBean addSellBean) {
                if (addSellBean != null && !addSellBean.getPurchaseNo().equals("")) {
                    Toast.makeText(SystemApplication.getInstance().getApplicationContext(), "此销售单转销售报价单完毕,单据号[" + addSellBean.getPurchaseNo() + "]", Toast.LENGTH_SHORT).show();
                }
                dialogSubmit.setClickable(true);
                if (submitDialog != null)
                    submitDialog.dismiss();
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(AddSaleActivity.this, SaleActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(AddSaleActivity.this, "Event_Edit_Sale_Order_Delete");
                finish();
            }

            @Override
            public void onError() {
                dialogSubmit.setClickable(true);
                if (submitDialog != null)
                    submitDialog.dismiss();
            }
        });
    }

    /**
     * Opens part details for row position. An empty SWareProperty is sent as "完好", and Lxtype is
     * always 1 from this screen.
     */
    @Override
    public void detailsClick(int position) {
        MobclickAgent.onEvent(this, "Event_Edit_Sale_Order_Click_Detail");
        PartDetailsBean partDetailsBean = new PartDetailsBean();
        partDetailsBean.setsWareProperty("".equals(editSubSaleList.get(position).getSWareProperty()) ? "完好" : editSubSaleList.get(position).getSWareProperty());
        partDetailsBean.setPartInno(editSubSaleList.get(position).getPartInno());
        partDetailsBean.setLxtype(1);
        Intent intent = new Intent();
        intent.setClass(this, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);
        startActivity(intent);
    }

    //编辑零件弹出窗口
    @Override
    public void allClick(int position, View view) {
        // Editing one row checks the operator, menu right "30302" and an unsubmitted status, in
        // that order. Rows with isBJJ true open the DispatchOrderView popup and other rows open
        // EditSaleDetailView. Both popups get the row, these header params and the header bean,
        // and their confirm callbacks from initView reload the order.
        if (SharedPreferencesUtil.getData(AddSaleActivity.this, "UserName", "").toString().equals(editSaleList.get(0).getOperator())) {
            //编辑
            if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                if (editSaleList.get(0).getStatus() != 1) {
                    RequestBasketBean params = new RequestBasketBean();
                    //设置请求参数
                    if (editSaleList != null && editSaleList.size() > 0) {
                        params.setPurchaseID(String.valueOf(editSaleList.get(0).getPurchaseID()));
                        params.setPurchaseNo(editSaleList.get(0).getPurchaseNo());
                        params.setPayment(editSaleList.get(0).getPayCode());
                        params.setPickUpGoodsType(editSaleList.get(0).getSendType());
                        params.setInvoiceType(editSaleList.get(0).getInvoiceCode());
                        params.setTransportation(editSaleList.get(0).getTransNo());
                        params.setCustomerName(editSaleList.get(0).getVendorName());
                        params.setCustomerInno(String.valueOf(editSaleList.get(0).getVendorInno()));
                        params.setIntermediaryInno("" + editSaleList.get(0).getTertiary());
                        params.setBeGoodsMan(editSaleList.get(0).getProvider());
                        params.setRemark(editSaleList.get(0).getRemarks());
                        params.setSalesman(editSaleList.get(0).getSalesMan());
                        params.setDiscount("" + editSaleList.get(0).getPurchaseCutCurr());
                        // OrderModer here is the mode number as text, for example "0", not the
                        // label sent when adding parts.
                        params.setOrderModer("" + editSaleList.get(0).getiAddMode());
                    }

                    if (editSubSaleList.get(position).isBJJ()) {
                        // view.post shows the popup only after the current click has been handled,
                        // while the window is dimmed straight away below.
                        view.post(() -> {
                            MobclickAgent.onEvent(this, "Event_Edit_Sale_Order_Edit_Dispatch");
                            DispatchOrderView.getInstance().dispatchView(this, editSubSaleList.get(position), params, "SingleDispatch", editSaleList.get(0));
                        });
                    } else {
                        view.post(() -> {
                            MobclickAgent.onEvent(this, "Event_Edit_Sale_Order_Edit_Normal");
                            EditSaleDetailView.getInstance().detailView(this, editSubSaleList.get(position), params, "EditSaleOrder", editSaleList.get(0));
                        });
                    }
                    Tools.makeWindowDark(this);
                } else {
                    Toast.makeText(AddSaleActivity.this, "单据已提交不能编辑", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddSaleActivity.this, "您没有权限操作", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AddSaleActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void printButton(int i) {
        MobclickAgent.onEvent(this, "Event_Sale_Order_Edit_Item_Print");
        PrintJumpBean printBean = new PrintJumpBean();
        printBean.setType("SaleOrder");
        printBean.setPayment(editSaleList.get(0).getPayCode());
        printBean.setPurchaseID(editSaleList.get(0).getPurchaseID());
        printBean.setPurchaseNo(editSaleList.get(0).getPurchaseNo());
        printBean.setPayment(editSaleList.get(0).getPayCode());
        printBean.setPurchasePKID(editSubSaleList.get(i).getPKID());
        printBean.setQty((int) editSubSaleList.get(i).getQty());
        printBean.setWhichTab("EntranceSecond");
        if (RequestDictionaries.getInstance().getMenuRight("30304")) {
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("SelectTabName", "Barcode");
            intent.putExtra("PrintData", printBean);
            startActivity(intent);
        } else {//标签打印入口
            Intent intent1 = new Intent(this, PrintSettingActivity.class);
            intent1.putExtra("TabName", "Barcode");
            intent1.putExtra("PrintData", printBean);
            startActivity(intent1);
        }
    }

    // 选取供销商后返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 55 with RESULT_OK and non-null data is handled: the VendorBean under
        // "intent_result" is handed to DispatchOrderView.setResponseCustomer.
        super.onActivityResult(requestCode, resultCode, data);
        boolean isSuccess = resultCode == Activity.RESULT_OK;
        if (requestCode == 55 && isSuccess && data != null) {
            VendorBean VendorBean = data.getParcelableExtra("intent_result");
            DispatchOrderView.getInstance().setResponseCustomer(VendorBean, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // The back key does the same as the on-screen back button. For this key it returns false
        // after finishing and does not call super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("BillSearch".equals(type)) finish();
            else {
                Intent intent = new Intent();
                intent.setClass(this, SaleActivity.class);
                startActivity(intent);
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
