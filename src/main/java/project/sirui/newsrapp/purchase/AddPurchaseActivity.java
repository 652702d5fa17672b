/*
 * Shows one purchase order's header and detail lines as loaded from the server, and lets the
 * order's operator submit, recall, delete, edit, add parts, print, or go on to
 * payment-and-warehousing. Two lists carry the shared state: editPurchaseOrderBeans, whose element
 * 0 is the order header, and detailBeanArrayList, which backs AddPurchaseAdapter. firstRequest
 * (first load by ID or by bill number) and editServiceList (refresh on resume, on an EventBus
 * message, or after a server action) each clear and refill them, render the header, and notify the
 * adapter. Adapter callbacks index into the detail list by row position. Server writes are
 * encrypted form posts, each confirmed through a dialog first. Opening with Type "BillSearch"
 * hides the editing controls.
 */
package project.sirui.newsrapp.purchase;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.purchase.adapter.AddPurchaseAdapter;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.ResponseCheckReceiptData;
import project.sirui.newsrapp.purchase.view.PurchaseEditView2;
import project.sirui.newsrapp.sale.CollectionAndStorageOut;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AnimUtil;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AddPurchaseActivity extends BaseActivity implements AddPurchaseAdapter.Callback {
    /**
     * Fallback value for several SharedPreferences reads, including the "IPadress" base address
     * that every request URL below is built on.
     */
    private static final String FILE_NAME = "save_file_name";
    private TextView back;
    private ImageButton write;
    private Button recall;
    private Button submit;
    private ImageButton addImageButton;
    private TextView order;
    private TextView name;
    private TextView address;
    private TextView cash;
    private TextView invoice;
    private TextView time;
    private TextView allNumber;
    private TextView totalNumber;
    private TextView totalAmount;
    private TextView selfGet;
    private TextView status;
    private Gson gson = new Gson();
    /**
     * Order header list, of which only element 0 is ever read. It starts as the caller's "buylist"
     * extra, so it can be null, which is why the refresh paths null-check it. editServiceList
     * refills it in place, while firstRequest replaces it with a freshly parsed list.
     */
    List<EditPurchaseOrderBean> editPurchaseOrderBeans = new ArrayList<>();
    private TextView addParts;
    /**
     * The same instance is handed to AddPurchaseAdapter. It is only ever cleared, appended to or
     * removed from, never reassigned, so notifyDataSetChanged always reflects it. Positions passed
     * back by adapter callbacks index into this list.
     */
    private List<EditPurchaseOrderBean.DetailBean> detailBeanArrayList = new ArrayList<EditPurchaseOrderBean.DetailBean>();
    private AddPurchaseAdapter addPurchaseAdapter;
    /**
     * Popup editor for a single detail line. Its save listener, set in initData, triggers a
     * refresh. onDestroy releases and nulls it.
     */
    private PurchaseEditView2 purchaseEditView2;
    /**
     * Flag set to 1 by the Add Parts button. The next editServiceList result then decides, on
     * fresh server status, whether to open CheckActivity, and sets the flag back to 0 in the
     * branches that act on it.
     */
    private int add = 0;
    private TextView contactPerson;
    private TextView phone;
    private ImageButton phoneBtn;
    /**
     * Shared by the recall, delete-order and submit dialogs. Whichever was built last is the one
     * the request callbacks dismiss.
     */
    private AlertDialog submitDialog;
    /**
     * Confirm button of the dialog last built by recallDialog, deleteAllDialog or submitDialog. It
     * is made unclickable on tap, and the matching request callback makes it clickable again.
     */
    private TextView dialogSubmit;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private PopupWindow mPopupWindow;
    private ImageView iv_add;
    private PopupWindow popupWindow6;
    /**
     * Kept separate from submitDialog so that the single-line delete dialog opened from the
     * adapter is the one deleteItem's callbacks dismiss.
     */
    private AlertDialog submitDialog1;
    private Button paymentWarehousing;
    /**
     * "BillSearch" switches to lookup by order number and hides the editing controls. Any other
     * value, null included, is the normal edit flow.
     */
    private String type;//跳转类型
    /**
     * Read from the intent only in BillSearch mode; firstRequest sends it, or an empty string when
     * it is missing.
     */
    private String purchaseNo;
    private String billCorpID;
    private static final float START_ALPHA = 0.7f;
    /**
     * Current window alpha during the dim animation. It moves between START_ALPHA (0.7) and
     * END_ALPHA (1.0) over DURATION (500 ms).
     */
    private float bgAlpha = 1f;
    /**
     * Flipped at the end of every toggleBright animation. While false, the next run dims from 1.0
     * to 0.7; while true, it brightens back.
     */
    private boolean bright = false;//判断是变亮还是变暗
    private static final long DURATION = 500;
    private AnimUtil animUtil;
    private static final float END_ALPHA = 1f;
    private boolean isLastOneItem = false;

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber is registered twice, hence the isRegistered guard
        // before register.
        setContentView(R.layout.bjcaigoudan);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        purchaseEditView2 = new PurchaseEditView2();
        // May be null when the caller passes no "buylist" extra. onResume and onEvent check for
        // that before refreshing.
        editPurchaseOrderBeans = (List<EditPurchaseOrderBean>) getIntent().getSerializableExtra("buylist");
        // A value of 0 means no ID was supplied, and then no load by ID is made below.
        int PurchaseID = getIntent().getIntExtra("PurchaseID", 0);


        ListView bjcgdlistview = (ListView) findViewById(R.id.bjcgdlistview);
        write = (ImageButton) findViewById(R.id.xie);
        mPopupWindow = new PopupWindow(this);
        animUtil  = new AnimUtil();
        back = (TextView) findViewById(R.id.cjback);
        recall = (Button) findViewById(R.id.bjcgchehui);
        submit = (Button) findViewById(R.id.bjcgtijiao);
        addImageButton = (ImageButton) findViewById(R.id.cgzengjia);
        order = (TextView) findViewById(R.id.bjcgtoudanhao);
        name = (TextView) findViewById(R.id.bjcgtoumincheng);
        address = (TextView) findViewById(R.id.bjcgtouadress);
        cash = (TextView) findViewById(R.id.bjcgtouxianjin);
        selfGet = (TextView) findViewById(R.id.bjcgtouziti);
        invoice = (TextView) findViewById(R.id.bjcgtoufapiao);
        time = (TextView) findViewById(R.id.bjcgtoutime);
        status = (TextView) findViewById(R.id.status);
        allNumber = (TextView) findViewById(R.id.zongshuliang);
        totalAmount = (TextView) findViewById(R.id.zongjine);
        totalNumber = (TextView) findViewById(R.id.zongtiaoshu);
        addParts = (TextView) findViewById(R.id.AddParts);
        contactPerson = (TextView) findViewById(R.id.bjcgtoulianxiren);
        phone = (TextView) findViewById(R.id.bjcgtoulianxirendianhua);
        phoneBtn = (ImageButton) findViewById(R.id.callphone);
        paymentWarehousing = (Button) findViewById(R.id.payment_warehousing);//付款入库
        // The adapter receives the detail list instance itself and this activity as its Callback,
        // for the delete, part-code, edit and print taps.
        addPurchaseAdapter = new AddPurchaseAdapter(AddPurchaseActivity.this, detailBeanArrayList, this);
        bjcgdlistview.setAdapter(addPurchaseAdapter);
        //打电话
        phoneBtn.setOnClickListener(v -> {
            // From Android M on, CALL_PHONE is a runtime permission, so the dial runs from the
            // grant callback; older versions grant it at install time and dial directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CommonUtils.givePermission(AddPurchaseActivity.this, integer -> callPhone(), Manifest.permission.CALL_PHONE);
            } else {
                callPhone();
            }
        });
        // This load runs before type is read below, so its request is built with type still null
        // and never uses the bill-number lookup.
        if (PurchaseID != 0) {
            firstRequest(PurchaseID);
        }
        // The payment-warehousing button appears only when menu right "20506" is granted and
        // CommonUtils.getSystemManageModel() is true. Its on-screen state later decides which
        // background the submit or recall button gets.
        if (RequestDictionaries.getInstance().getMenuRight("20506") && CommonUtils.getSystemManageModel()) {
            paymentWarehousing.setVisibility(View.VISIBLE);
        } else {
            paymentWarehousing.setVisibility(View.GONE);
        }
        type = getIntent().getStringExtra("Type");
        // Hides the editing controls at once; the response handler in firstRequest calls it again
        // because it turns submit and recall back on.
        hideFromBillSearch();
        if ("BillSearch".equals(type)) {
            // Bill-number lookup: firstRequest overrides the ID with 0 in this mode and sends
            // PurchaseNo and BillCorpID instead.
            firstRequest(0);
        }
    }

    /**
     * 供应商电话
     */
    private void callPhone() {
        // Logs an analytics event and then dials the TelNo of the loaded header. ACTION_CALL
        // places the call directly instead of opening the dialer, which is why the CALL_PHONE
        // permission is needed.
        MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Call");
        //用intent启动拨打电话
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + editPurchaseOrderBeans.get(0).getTelNo())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling this destroyed activity; the line
        // editor is then released and dropped.
        EventBus.getDefault().unregister(this);
        purchaseEditView2.onDestroy();
        purchaseEditView2 = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the foreground (for example, back from the header edit page) refetches
        // the order, so the header and lines match the server. This also runs on first show when
        // the caller passed a non-empty "buylist".
        if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
            editServiceList(editPurchaseOrderBeans.get(0).getPurchaseID());
        }

    }

    /**
     * Safe to call repeatedly. It reads the bill-number extras, hides call, edit, add, submit,
     * recall, payment and Add Parts, and puts the adapter into its setType(true) mode.
     */
    private void hideFromBillSearch() {
        if ("BillSearch".equals(type)) {
            purchaseNo = getIntent().getStringExtra("PurchaseNo");
            billCorpID = getIntent().getStringExtra("BillCorpID");
            phoneBtn.setVisibility(View.GONE);
            write.setVisibility(View.GONE);
            addImageButton.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);
            paymentWarehousing.setVisibility(View.GONE);
            addParts.setVisibility(View.GONE);
            addPurchaseAdapter.setType(true);
        }
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        if ("refrence".equals(event.getMsg())) {
            if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                editServiceList(editPurchaseOrderBeans.get(0).getPurchaseID());
            }
        }
    }

    /**
     * 弹出悬浮框
     */
    private void showPop() {
        // The content view is inflated anew on each call, so the five option views and their
        // listeners are looked up again every time.
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_add, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with focusable and outside-touchable lets a tap
        // outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Drops below the add button, shifted 100 px to the left.
        mPopupWindow.showAsDropDown(addImageButton, -100, 0);

        // Dismissal runs toggleBright once more, undoing the dimming started by the add button's
        // click.
        mPopupWindow.setOnDismissListener(() -> toggleBright());
        tv_1 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_1);
        tv_2 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_2);
        tv_3 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_3);
        tv_4 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_4);
        tv_5 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_5);

        // Opens a new-order page, but only when menu right "20501" is granted; otherwise a toast
        // refuses.
        tv_1.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Add_All");
            //判断开单权限
            if( RequestDictionaries.getInstance().getMenuRight("20501")){
                Intent intent = new Intent();
                intent.setClass(AddPurchaseActivity.this, PurchasePageActivity.class);
                startActivity(intent);
            }else{
                Toast.makeText(AddPurchaseActivity.this, "您没有权限开单", Toast.LENGTH_SHORT).show();
            }
        });
        // Prints the whole order: quantity 0 and tab "EntranceFirst". With menu right "20504" the
        // print settings open on all tabs; without it, only the barcode tab opens.
        tv_2.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Print_All");
            PrintJumpBean printData = new PrintJumpBean();
            printData.setType("PurchaseOrder");
            printData.setPayment(editPurchaseOrderBeans.get(0).getPayCode());
            printData.setPurchaseID(editPurchaseOrderBeans.get(0).getPurchaseID());
            printData.setPurchaseNo(editPurchaseOrderBeans.get(0).getPurchaseNo());
            printData.setQty(0);
            printData.setWhichTab("EntranceFirst");
            if (RequestDictionaries.getInstance().getMenuRight("20504")) {
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(AddPurchaseActivity.this, PrintSettingActivity.class);
                intent.putExtra("TabName", "AllPage");
                intent.putExtra("PrintData", printData);
                startActivity(intent);
            } else {
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(AddPurchaseActivity.this, PrintSettingActivity.class);
                intent.putExtra("TabName", "Barcode");
                intent.putExtra("PrintData", printData);
                startActivity(intent);
            }

        });
        // Whole-order delete passes three checks in order. The logged-in UserName must equal the
        // header's Operator, menu right "20503" must be granted, and status must not be 1, which
        // the toast treats as already submitted. Only then does the confirm dialog open.
        tv_3.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            if (SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString().equals(editPurchaseOrderBeans.get(0).getOperator())) {
                MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Delete");
                if (RequestDictionaries.getInstance().getMenuRight("20503")) {
                    if (editPurchaseOrderBeans.get(0).getStatus() != 1) {
                        deleteAllDialog();
                    } else {
                        Toast.makeText(AddPurchaseActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddPurchaseActivity.this, "您没有权限删除", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddPurchaseActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }
        });
        // The last two options only close the popup.
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 切换亮度
     */
    private void toggleBright() {
        // Animates progress from 0.7 to 1.0. While dimming, alpha = 0.7 + 1.0 - progress, so it
        // runs from 1.0 down to 0.7; for example, progress 0.8 gives 0.9. While brightening, alpha
        // is the progress itself. The end listener flips bright, so successive calls alternate dim
        // and brighten.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);

            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // Lowers the whole activity window's alpha and sets FLAG_DIM_BEHIND, so the popup stands
        // out against it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Refresh path: ShellTools fetches the order by ID as a list of headers. onNext clears the
     * detail rows, and refills the header list in place only when it already holds entries. It
     * then redraws the header, status and buttons, appends the new lines, and handles a pending
     * Add Parts request.
     */
    private void editServiceList(int PurchaseID) {
        ShellTools.getInstance().getReceiptInfo(AddPurchaseActivity.this, PurchaseID)
                .subscribe(new CustomSubscribe<List<EditPurchaseOrderBean>>() {
                    @Override
                    public void onNext(List<EditPurchaseOrderBean> editPurchaseOrder) {
                        if (detailBeanArrayList != null && detailBeanArrayList.size() > 0) {
                            detailBeanArrayList.clear();
                        }
                        if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                            editPurchaseOrderBeans.clear();
                            editPurchaseOrderBeans.addAll(editPurchaseOrder);
                        }
                        // Status 1 (submitted) shows recall in place of submit; any other status
                        // shows submit.
                        if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.get(0).getStatus() == 1) {
                            recall.setVisibility(View.VISIBLE);
                            submit.setVisibility(View.GONE);
                            // When the payment-warehousing button is not on screen, the one
                            // remaining action button gets the "complete" background drawable.
                            if (!paymentWarehousing.isShown()) {
                                recall.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_cancelback_complete));
                            }
                        } else {
                            recall.setVisibility(View.GONE);
                            submit.setVisibility(View.VISIBLE);
                            if (!paymentWarehousing.isShown()) {
                                submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_submitback_complete));
                            }
                        }
                        order.setText(editPurchaseOrderBeans.get(0).getPurchaseNo());
                        name.setText(editPurchaseOrderBeans.get(0).getVendorName());
                        address.setText(editPurchaseOrderBeans.get(0).getAddress());
                        cash.setText(editPurchaseOrderBeans.get(0).getPayCode());
                        invoice.setText(editPurchaseOrderBeans.get(0).getInvoiceCode());
                        selfGet.setText(editPurchaseOrderBeans.get(0).getSendType());
                        time.setText(CommonUtils.getDate(editPurchaseOrderBeans.get(0).getCreateTime()));
                        contactPerson.setText(editPurchaseOrderBeans.get(0).getConnectMan());
                        phone.setText(editPurchaseOrderBeans.get(0).getTelNo());
                        // Quantity and amount go through keepTwoDecimal2; SumCount is concatenated
                        // with "" to turn it into text.
                        allNumber.setText(CommonUtils.keepTwoDecimal2(editPurchaseOrderBeans.get(0).getSumQty()));
                        totalAmount.setText(CommonUtils.keepTwoDecimal2(editPurchaseOrderBeans.get(0).getSumCur()));
                        totalNumber.setText(editPurchaseOrderBeans.get(0).getSumCount() + "");

                        //根据原单信息显示原单档次状态
                        showOrderHeadStatus();

                        //如果单据被审核了就不能编辑了
                        showAuditButton();

                        // Lines are appended after the earlier clear, so the adapter now shows
                        // exactly the fetched detail.
                        detailBeanArrayList.addAll(editPurchaseOrderBeans.get(0).getDetail());
                        addPurchaseAdapter.notifyDataSetChanged();
                        // An order with no lines closes this screen.
                        if (detailBeanArrayList != null && detailBeanArrayList.size() == 0) {
                            finish();
                        }

                        // Add Parts is carried out only after fresh data arrives. It needs menu
                        // right "20502" and a status other than 1, and then opens CheckActivity
                        // with the header and the "EditPurchase" marker and finishes. Otherwise it
                        // shows a toast and clears the flag.
                        if (add == 1) {
                            if(RequestDictionaries.getInstance().getMenuRight("20502")){
                                if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                                    if (editPurchaseOrderBeans.get(0).getStatus() != 1) {
                                        EditPurchaseOrderBean editPurchaseOrderBean = editPurchaseOrderBeans.get(0);
                                        Intent intent = new Intent();
                                        intent.setClass(AddPurchaseActivity.this, CheckActivity.class);
                                        intent.putExtra("EditPurchaseData", editPurchaseOrderBean);
                                        intent.putExtra("EditPurchase", "EditPurchase");
                                        startActivity(intent);
                                        finish();
                                        add = 0;
                                    } else {
                                        Toast.makeText(AddPurchaseActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                                        add = 0;
                                    }
                                }

                            }else{
                                Toast.makeText(AddPurchaseActivity.this, "您没有修改权限", Toast.LENGTH_SHORT).show();
                                add = 0;
                            }

                        }
                    }
                });
    }

    /**
     * Label mapping: status 0, 2 or 3 gives pending-submit. Status 1 with a null receiver or
     * VeriMark below 3 gives pending-audit. A non-empty receiver with VeriMark exactly 3 gives
     * audited. For example, status 1 with an empty receiver and VeriMark 2 shows pending-audit,
     * while status 1 with a non-empty receiver and VeriMark 3 skips the second test and shows
     * audited. Any other combination leaves the label as it was.
     */
    private void showOrderHeadStatus() {
        int originalStatus = editPurchaseOrderBeans.get(0).getStatus();
        String originalReceiver = editPurchaseOrderBeans.get(0).getReceiver();
        int originalVeriMark = editPurchaseOrderBeans.get(0).getVeriMark();
        if (originalStatus == 0 || originalStatus == 2 || originalStatus == 3) {
            status.setText("待提交");
        } else if (originalStatus == 1 && (originalReceiver == null || originalVeriMark < 3)) {
            status.setText("待审核");
        } else if (originalReceiver != null && !"".equals(originalReceiver) && originalVeriMark == 3) {
            status.setText("已审核");
        }
    }

    /**
     * Uses a looser test than the label: any non-empty receiver with VeriMark above 0 hides
     * submit, recall and payment. With VeriMark 1, the label can read pending-audit while the
     * buttons are already gone.
     */
    private void showAuditButton() {
        String originalReceiver = editPurchaseOrderBeans.get(0).getReceiver();
        int originalVeriMark = editPurchaseOrderBeans.get(0).getVeriMark();
        if(originalReceiver != null  && !"".equals(originalReceiver) && originalVeriMark >0){//已被审核
            submit.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);
            paymentWarehousing.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the lookup JSON from the given ID, or in BillSearch mode ID 0 plus PurchaseNo and
     * BillCorpID, and adds the session fields ZTName, CorpID, LoginID and PhoneMac from
     * SharedPreferences. It encrypts the JSON with AesActivity and sends it as the "parameter"
     * query value of a GET to getReceiptInfo.
     */
    public void firstRequest(int PurchaseID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", PurchaseID);
            if ("BillSearch".equals(type)) {
                jsonObject.put("PurchaseID", 0);
                jsonObject.put("PurchaseNo",TextUtils.isEmpty(purchaseNo)?"":purchaseNo);
                jsonObject.put("BillCorpID", TextUtils.isEmpty(billCorpID)?"":billCorpID);
            }
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sb = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME)+"getReceiptInfo?parameter="+sb;
        OkHttpUtils.get().tag(tag)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {

                // The reply is encrypted as well. A null decrypt or the literal "[]" means nothing
                // matched, and the screen is left as it is.
                String json = AesActivity.decrypt(response);
                if(json != null && !"[]".equals(json)){
                    if (detailBeanArrayList != null && detailBeanArrayList.size() > 0) {
                        detailBeanArrayList.clear();
                    }
                    if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                        editPurchaseOrderBeans.clear();
                    }
                    // Replaces the header list with a new Gson-parsed instance. Later refreshes
                    // through editServiceList refill this new list in place.
                    editPurchaseOrderBeans = gson.fromJson(json, new TypeToken<List<EditPurchaseOrderBean>>() {
                    }.getType());
                    // Same submit/recall choice as in editServiceList: status 1 shows recall, and
                    // the visible button gets the "complete" background when the payment button is
                    // off screen.
                    if (editPurchaseOrderBeans.get(0).getStatus() == 1) {
                        recall.setVisibility(View.VISIBLE);
                        submit.setVisibility(View.GONE);
                        if (!paymentWarehousing.isShown()) {
                            recall.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_cancelback_complete));
                        }
                    } else {
                        recall.setVisibility(View.GONE);
                        submit.setVisibility(View.VISIBLE);
                        if (!paymentWarehousing.isShown()) {
                            submit.setBackgroundDrawable(getResources().getDrawable(R.drawable.sale_submitback_complete));
                        }
                    }

                    order.setText(editPurchaseOrderBeans.get(0).getPurchaseNo());
                    name.setText(editPurchaseOrderBeans.get(0).getVendorName());
                    address.setText(editPurchaseOrderBeans.get(0).getAddress());
                    cash.setText(editPurchaseOrderBeans.get(0).getPayCode());
                    invoice.setText(editPurchaseOrderBeans.get(0).getInvoiceCode());
                    selfGet.setText(editPurchaseOrderBeans.get(0).getSendType());
                    time.setText(CommonUtils.getDate(editPurchaseOrderBeans.get(0).getCreateTime()));
                    contactPerson.setText(editPurchaseOrderBeans.get(0).getConnectMan());
                    phone.setText(editPurchaseOrderBeans.get(0).getTelNo());
                    allNumber.setText(CommonUtils.keepTwoDecimal2(editPurchaseOrderBeans.get(0).getSumQty()));
                    totalAmount.setText(CommonUtils.keepTwoDecimal2(editPurchaseOrderBeans.get(0).getSumCur()));
                    totalNumber.setText(editPurchaseOrderBeans.get(0).getSumCount() + "");

                    //根据原单信息显示原单档次状态
                    showOrderHeadStatus();


                    //如果单据被审核了就不能编辑了
                    showAuditButton();

                    // The detail list instance is kept and only refilled, so the adapter's
                    // reference stays valid.
                    detailBeanArrayList.addAll(editPurchaseOrderBeans.get(0).getDetail());
                    addPurchaseAdapter.notifyDataSetChanged();
                    // An order without lines sends the user to the PurchaseActivity order list and
                    // closes this screen.
                    if (detailBeanArrayList != null && detailBeanArrayList.size() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(AddPurchaseActivity.this, PurchaseActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                // Runs for every response, including an empty one, so BillSearch mode stays
                // read-only after the visibility changes above.
                hideFromBillSearch();
            }
        });
    }

    @Override
    protected void initData() {

        // Only the operator may add parts. The click sets the flag and forces a refresh, and the
        // decision to navigate is made in editServiceList on the fresh status.
        addParts.setOnClickListener(v -> {
            if (SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString().equals(editPurchaseOrderBeans.get(0).getOperator())) {
                MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Add_Parts");
                add = 1;

                if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                    editServiceList(editPurchaseOrderBeans.get(0).getPurchaseID());
                }

            } else {
                Toast.makeText(AddPurchaseActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }

        });
        // The back label mirrors onKeyDown: BillSearch mode returns to the caller, and the normal
        // flow reopens the order list before finishing.
        back.setOnClickListener(v -> {
            if ("BillSearch".equals(type)) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(AddPurchaseActivity.this, PurchaseActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Submit is limited to the operator and goes through a confirm dialog before any request
        // is sent.
        submit.setOnClickListener(v -> {
            if (SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString().equals(editPurchaseOrderBeans.get(0).getOperator())) {
                MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Submit");
                submitDialog();
            } else {
                Toast.makeText(AddPurchaseActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }

        });
        //撤回
        recall.setOnClickListener(v -> {
            // Recall requires the operator and menu right "20512".
            if (SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString().equals(editPurchaseOrderBeans.get(0).getOperator())) {
                MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Cancel");
                if (RequestDictionaries.getInstance().getMenuRight("20512")){
                    recallDialog();
                }else{
                    Toast.makeText(AddPurchaseActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(AddPurchaseActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
            }

        });
        addImageButton.setOnClickListener(v -> {
            // The popup opens first, and toggleBright then dims the window; the popup's dismiss
            // listener brightens it again.
            showPop();
            toggleBright();


        });
        write.setOnClickListener(v -> {
            // Header edit requires the operator, menu right "20502", a loaded header and a status
            // other than 1. It opens PurchasePageActivity with the header under "bean" and the
            // "EditPurchase" marker. This activity stays open, so onResume refetches when the user
            // returns.
            if (SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString().equals(editPurchaseOrderBeans.get(0).getOperator())) {
                MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Edit");
                if (RequestDictionaries.getInstance().getMenuRight("20502")){

                    if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                        if(editPurchaseOrderBeans.get(0).getStatus() != 1){
                            EditPurchaseOrderBean editPurchaseOrderBean = editPurchaseOrderBeans.get(0);
                            Intent intent = new Intent();
                            intent.setClass(AddPurchaseActivity.this, PurchasePageActivity.class);
                            intent.putExtra("bean", editPurchaseOrderBean);
                            intent.putExtra("EditPurchase", "EditPurchase");
                            startActivity(intent);
                        }else{
                            Toast.makeText(this, "单据已提交不能编辑", Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        Toast.makeText(this, "无数据可操作", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(AddPurchaseActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddPurchaseActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();

            }

        });
        // After the line editor saves a change, the order is refetched so the totals and lines
        // reflect the server.
        purchaseEditView2.setOnSaveReceiptDetailListener(s -> {
            //提交成功重新请求数据刷新
            MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Item_Edit_Verify");
            if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                editServiceList(editPurchaseOrderBeans.get(0).getPurchaseID());
            }
        });
        //付款入库
        paymentWarehousing.setOnClickListener(v -> {
            // Does nothing until a header is loaded.
            if(editPurchaseOrderBeans == null || editPurchaseOrderBeans.size() == 0 || editPurchaseOrderBeans.get(0) == null){
                return;
            }
            //判断单据的审核状态
            String receiver = editPurchaseOrderBeans.get(0).getReceiver();
            if(receiver != null && !"".equals(receiver)){
                showToast(getString(R.string.financial_audit));
            }
            //请求数据
            RetrofitRequest.getInstance().checkReceipt(getCheckDataJson(), new RetrofitRequest.CheckReceiptInterface() {
                @Override
                public void onNext(ResponseCheckReceiptData responseCheckReceiptData) {
                    Intent intent = new Intent(AddPurchaseActivity.this, CollectionAndStorageOut.class);
                    intent.putExtra("Purchase_Sale_Audit", "Payment_Warehousing");
                    EditPurchaseOrderBean purchaseOrderBean = editPurchaseOrderBeans.get(0);
                    // This nulls the detail on the shared header bean itself. The adapter is
                    // unaffected because detailBeanArrayList holds its own references, and the
                    // next refresh restores the header's detail from the server.
                    purchaseOrderBean.setDetail(null);
                    intent.putExtra("Payment_Warehousing_Data", purchaseOrderBean);
                    startActivity(intent);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError() {

                }
            });

        });

    }

    /**
     * 构建付款入库审核请求的参数
     */
    public String getCheckDataJson() {
        // Copies the header fields of element 0, sets Option 4, and adds session values. An empty
        // OutPriceStyle is sent as "0", while for example "2" passes through unchanged. Android's
        // JSONObject.put drops a key whose value is null, so absent header fields are simply
        // omitted.
        JSONObject jo = new JSONObject();
        try {
            EditPurchaseOrderBean editPurchaseOrderBean = editPurchaseOrderBeans.get(0);
            jo.put("PurchaseID", editPurchaseOrderBean.getPurchaseID());
            jo.put("PurchaseNo", editPurchaseOrderBean.getPurchaseNo());
            jo.put("VendorInno", editPurchaseOrderBean.getVendorinno());
            jo.put("PayCode",editPurchaseOrderBean.getPayCode());
            jo.put("SendType", editPurchaseOrderBean.getSendType());
            jo.put("InvoiceCode", editPurchaseOrderBean.getInvoiceCode());
            jo.put("SalesMan", editPurchaseOrderBean.getSalesMan());
            jo.put("CutCur", editPurchaseOrderBean.getCutCur());
            jo.put("OutPriceStyle", "".equals(editPurchaseOrderBean.getOutPriceStyle())?"0":editPurchaseOrderBean.getOutPriceStyle());
            jo.put("PurchaseDate", editPurchaseOrderBean.getCreateTime());
            jo.put("TransNo", editPurchaseOrderBean.getTransNo());
            jo.put("PackNo", editPurchaseOrderBean.getPackNo());
            jo.put("Remarks", editPurchaseOrderBean.getRemarks());
            jo.put("Option", 4);
            // The defaults differ per key: Operator falls back to FILE_NAME, CorpID and LoginID to
            // "0", and the rest to empty strings.
            jo.put("Operator", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", FILE_NAME));
            jo.put("ZTName", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "ZTName", ""));
            jo.put("CorpID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "CorpID", "0"));
            jo.put("LoginID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "LoginID", "0"));
            jo.put("PhoneMac", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "PhoneMac", ""));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听到返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key: BillSearch mode simply finishes; otherwise the order list is reopened
            // first. Returning false without calling super means the default back handling does
            // not run for this key.
            if ("BillSearch".equals(type)) {
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(AddPurchaseActivity.this, PurchaseActivity.class);
                startActivity(intent);
                finish();
            }
            //这里重写返回按键事件

            return false;
        }
        //这里是系统默认的调用
        return super.onKeyDown(keyCode, event);
    }

    //撤回对话框
    private void recallDialog() {
        // The cancel button and the close icon both dismiss. Confirm sends the recall when a
        // header is loaded, then makes itself unclickable so a second tap cannot send it twice.
        // recallRequest's callbacks make it clickable again.
        submitDialog = new AlertDialog.Builder(AddPurchaseActivity.this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    submitDialog.dismiss();
                })
                .create();


        ImageView cancelImageView = (ImageView) submitDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(v -> submitDialog.dismiss());
        dialogSubmit = (TextView) submitDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                recallRequest(v);
            }
            dialogSubmit.setClickable(false);
        });
        ((TextView) submitDialog.getView(R.id.titlename)).setText("撤回确认");
        ((TextView) submitDialog.getView(R.id.deteleneirong)).setText("您确定要撤回此单据吗");
        submitDialog.show();
    }

    //删除整单对话框
    private void deleteAllDialog() {
        // Same dialog layout; confirm deletes the whole order through deleteList, whose callbacks
        // dismiss the dialog and re-enable the button.
        submitDialog = new AlertDialog.Builder(AddPurchaseActivity.this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    submitDialog.dismiss();
                })
                .create();


        ImageView cancelImageView = (ImageView) submitDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(v -> submitDialog.dismiss());
        dialogSubmit = (TextView) submitDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            isLastOneItem = false;
            deleteList();
            dialogSubmit.setClickable(false);
        });
        ((TextView) submitDialog.getView(R.id.titlename)).setText("删除确认");
        ((TextView) submitDialog.getView(R.id.deteleneirong)).setText("您确定要删除此单据吗");
        submitDialog.show();
    }

    //普通提交的对话框
    private void submitDialog() {
        // Confirm sends the submit when a header is loaded, or shows a no-data toast otherwise;
        // either way the button is disabled until a request callback re-enables it.
        submitDialog = new AlertDialog.Builder(AddPurchaseActivity.this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    submitDialog.dismiss();
                })
                .create();
        ImageView cancelImageView = (ImageView) submitDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(v -> submitDialog.dismiss());
        dialogSubmit = (TextView) submitDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            if (editPurchaseOrderBeans != null && editPurchaseOrderBeans.size() > 0) {
                submitRequest(v);
            } else {
                Toast.makeText(AddPurchaseActivity.this, "无数据不能提交", Toast.LENGTH_SHORT).show();
            }
            dialogSubmit.setClickable(false);

        });

        ((TextView) submitDialog.getView(R.id.titlename)).setText("提交确认");
        ((TextView) submitDialog.getView(R.id.deteleneirong)).setText("您确定要提交此单据吗");
        submitDialog.show();
    }

    @Override
    public void deleteClick(int id) {
        if (SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString().equals(editPurchaseOrderBeans.get(0).getOperator())) {
            if(RequestDictionaries.getInstance().getMenuRight("20503")){
                if (editPurchaseOrderBeans.get(0).getStatus() == 1) {
                    Toast.makeText(AddPurchaseActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                } else {
                    submitDialog1 = new AlertDialog.Builder(AddPurchaseActivity.this)
                            .setContentView(R.layout.shehedialog)
                            .fullWidth()
                            .setOnclickListener(R.id.shehequeren, v -> {
                                MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Edit_Sale_Order_Delete_Item");
                                deleteItem(id);
                            })
                            .setOnclickListener(R.id.shehequxiao, v -> {
                                submitDialog1.dismiss();
                            })
                            .create();

                    ImageView cancelImageView = (ImageView) submitDialog1.getView(R.id.cancel_image_view);
                    cancelImageView.setOnClickListener(v -> submitDialog1.dismiss());
                    ((TextView) submitDialog1.getView(R.id.titlename)).setText("删除确认");
                    ((TextView) submitDialog1.getView(R.id.deteleneirong)).setText("您确定要删除此明细吗");
                    submitDialog1.show();
                    // This analytics event is logged when the dialog opens, not when the deletion
                    // is confirmed.
                    MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Delete_Item");
                }
            }else{
                Toast.makeText(AddPurchaseActivity.this, "您没有权限删除", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(AddPurchaseActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void partCodeClick(int Id) {
        if (SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString().equals(editPurchaseOrderBeans.get(0).getOperator())) {
            PartDetailsBean partDetailsBean = new PartDetailsBean();
            partDetailsBean.setsWareProperty("".equals(detailBeanArrayList.get(Id).getSWareProperty()) ? "完好" : detailBeanArrayList.get(Id).getSWareProperty());
            partDetailsBean.setPartInno(detailBeanArrayList.get(Id).getPartInno());
            partDetailsBean.setLxtype(4);
            Intent intent = new Intent();
            intent.setClass(AddPurchaseActivity.this, PartsDetailActivity.class);
            intent.putExtra("pjxq", partDetailsBean);
            startActivity(intent);
        } else {
            Toast.makeText(AddPurchaseActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void totalClick(int Id, EditPurchaseOrderBean.DetailBean detailBean) {
        if (SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString().equals(editPurchaseOrderBeans.get(0).getOperator())) {
            MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Item_Edit");
           if(RequestDictionaries.getInstance().getMenuRight("20502")){
               if (editPurchaseOrderBeans.get(0).getStatus() != 1) {
                   //编辑
                   purchaseEditView2.showView(AddPurchaseActivity.this, detailBean, editPurchaseOrderBeans.get(0), "EditPurchase");
               } else {
                   Toast.makeText(AddPurchaseActivity.this, "单据已提交不能编辑", Toast.LENGTH_SHORT).show();
               }
           }else{
               Toast.makeText(AddPurchaseActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
           }

        } else {
            Toast.makeText(AddPurchaseActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void printButton(int Id) {
        MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_Edit_Item_Print");
        PrintJumpBean printData = new PrintJumpBean();
        printData.setType("PurchaseOrder");
        printData.setPayment(editPurchaseOrderBeans.get(0).getPayCode());
        printData.setPurchaseID(editPurchaseOrderBeans.get(0).getPurchaseID());
        printData.setPurchaseNo(editPurchaseOrderBeans.get(0).getPurchaseNo());
        printData.setPurchasePKID(detailBeanArrayList.get(Id).getPKID());
        printData.setQty((int) detailBeanArrayList.get(Id).getQty());
        printData.setWhichTab("EntranceSecond");
        if (RequestDictionaries.getInstance().getMenuRight("20504")){
            MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(AddPurchaseActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName","AllPage");
            intent.putExtra("SelectTabName","Barcode");
            intent.putExtra("PrintData", printData);
            startActivity(intent);
        }else{
            MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(AddPurchaseActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName","Barcode");
            intent.putExtra("PrintData", printData);
            startActivity(intent);
        }

    }

    /**
     * 删除采购单
     */
    public void deleteList() {
        // Deletes the whole order by PurchaseNo and PurchaseID, with the current UserName as
        // Operator.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "PhoneMac", ""));
            jsonObject.put("PurchaseNo", editPurchaseOrderBeans.get(0).getPurchaseNo());
            jsonObject.put("PurchaseID", editPurchaseOrderBeans.get(0).getPurchaseID());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sb = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME)+"DeleteReceipt";
        // The encrypted JSON is posted as a form-encoded body of the form "=" followed by the
        // ciphertext, that is, a single field with an empty name. The other write requests below
        // use the same form.
        OkHttpUtils.postString().tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + sb)
                .build()
                .execute(new StringCallback() {

                    // Both onError overloads re-enable the confirm button and dismiss the dialog,
                    // so the user can try again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dialogSubmit.setClickable(true);
                        if (submitDialog != null) {
                            submitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        dialogSubmit.setClickable(true);
                        if (submitDialog != null) {
                            submitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Any successful HTTP response counts as deleted: the reply text is not
                        // inspected, and the user is sent to the order list.
                        dialogSubmit.setClickable(true);
                        if (submitDialog != null) {
                            submitDialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setClass(AddPurchaseActivity.this, PurchaseActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });

    }

    /**
     * 采购单详情页删除明细
     */
    public void deleteItem(int id) {

        // Deletes one line by its PKID, taken from position id, within this order. The session
        // values default to FILE_NAME here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "ZTName", FILE_NAME));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "CorpID", FILE_NAME));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "LoginID", FILE_NAME));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "PhoneMac", FILE_NAME));
            jsonObject.put("PKID", detailBeanArrayList.get(id).getPKID());
            jsonObject.put("PurchaseID", editPurchaseOrderBeans.get(0).getPurchaseID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sb = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME)+"DeleteReceiptDetail";
        OkHttpUtils.postString().tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + sb)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        submitDialog1.dismiss();
                    }

                    // onResponse's own parameters are s and i, so id below is still the method's
                    // position argument. In onError, the id parameter shadows it instead.
                    @Override
                    public void onResponse(String s, int i) {
                        submitDialog1.dismiss();
                        Toast.makeText(SystemApplication.getInstance().getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Edit_Sale_Order_Submit");
                        // Removes the row locally instead of refetching, so positions after id
                        // shift down by one.
                        detailBeanArrayList.remove(id);

                        if (detailBeanArrayList != null && detailBeanArrayList.size() == 0) {
                            // When the last line is gone, a popup asks whether to create a new
                            // order; it is built through runOnUiThread because it touches views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //删除最后一条数据要弹框提醒
                                    View popupView = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                                    popupWindow6 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                    popupWindow6.setBackgroundDrawable(new ColorDrawable());
                                    popupWindow6.setFocusable(true);
                                    popupWindow6.setOutsideTouchable(true);
                                    popupWindow6.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                    ((TextView) popupView.findViewById(R.id.tips_title)).setText("创建采购单");
                                    ((TextView) popupView.findViewById(R.id.message_tips)).setText("是否新创建采购单？");
                                    // Names run opposite to labels. The view held in cancel is
                                    // labeled 是 and starts a new order, if menu right "20501" is
                                    // granted. The view held in ok is labeled 否 and returns to the
                                    // order list. Both paths finish this activity.
                                    TextView cancel = (TextView) popupView.findViewById(R.id.ok_submit_order);
                                    cancel.setText("是");
                                    TextView ok = (TextView) popupView.findViewById(R.id.cancel_order);
                                    ok.setText("否");
                                    ok.setOnClickListener(v -> {
                                        popupWindow6.dismiss();
                                        //跳到采购单列表界面
                                        Intent intent = new Intent();
                                        intent.setClass(AddPurchaseActivity.this, PurchaseActivity.class);
                                        startActivity(intent);
                                        finish();
                                    });
                                    cancel.setOnClickListener(v -> {
                                        popupWindow6.dismiss();
                                        //跳到采购单开单的界面

                                        //判断开单权限
                                        if( RequestDictionaries.getInstance().getMenuRight("20501")){
                                            Intent intent = new Intent();
                                            intent.setClass(AddPurchaseActivity.this, PurchasePageActivity.class);
                                            startActivity(intent);
                                            MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Purchase_List_Add");
                                            finish();
                                        }else{
                                            Toast.makeText(AddPurchaseActivity.this, "您没有权限开单", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }

                                    });

                                }
                            });

                        }

                        // Every successful removal updates the list view on the UI thread, whether
                        // or not the popup was shown.
                        runOnUiThread(() -> {
                            addPurchaseAdapter.notifyDataSetChanged();
                        });
                    }
                });
    }

    /*
     * 撤回
     */
    public void recallRequest(View view) {
        // Recalls the submitted order. The request adds PerCode from the stored "UserNo", and the
        // JSON is posted to ReturnReceipt.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "ZTName", FILE_NAME));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "CorpID", FILE_NAME));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "LoginID", FILE_NAME));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "PhoneMac", FILE_NAME));
            jsonObject.put("PerCode", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserNo", ""));
            jsonObject.put("PurchaseID", editPurchaseOrderBeans.get(0).getPurchaseID());
            jsonObject.put("PurchaseNo", editPurchaseOrderBeans.get(0).getPurchaseNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sb = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME)+"ReturnReceipt";
        OkHttpUtils.postString().tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + sb)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dialogSubmit.setClickable(true);
                        submitDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        dialogSubmit.setClickable(true);
                        submitDialog.dismiss();
                    }

                    // On success, the refetch reads the status the server now reports, and
                    // editServiceList swaps recall back to submit when it is no longer 1.
                    @Override
                    public void onResponse(String s, int i) {
                        dialogSubmit.setClickable(true);
                        submitDialog.dismiss();
                        Toast.makeText(SystemApplication.getInstance().getApplicationContext(), "撤回成功", Toast.LENGTH_SHORT).show();
                        MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Edit_Sale_Order_Submit");
                        editServiceList(editPurchaseOrderBeans.get(0).getPurchaseID());
                    }
                });
    }

    /*
     * 提交
     */
    public void submitRequest(View view) {
        // Submits the order to ConfirmReceipt with the same session fields, PerCode and Operator.
        // On success it refetches, so recall replaces submit once the server reports status 1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserName", "").toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "PhoneMac", ""));
            jsonObject.put("PerCode", SharedPreferencesUtil.getData(AddPurchaseActivity.this, "UserNo", ""));
            jsonObject.put("PurchaseID", editPurchaseOrderBeans.get(0).getPurchaseID());
            jsonObject.put("PurchaseNo", editPurchaseOrderBeans.get(0).getPurchaseNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sb = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME)+"ConfirmReceipt";
        OkHttpUtils.postString().tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + sb)
                .build()
                .execute(new StringCallback() {

                    // Both failure callbacks re-enable the confirm button and close the dialog,
                    // leaving the order as last shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dialogSubmit.setClickable(true);
                        submitDialog.dismiss();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        dialogSubmit.setClickable(true);
                        submitDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        dialogSubmit.setClickable(true);
                        submitDialog.dismiss();
                        Toast.makeText(SystemApplication.getInstance().getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                        MobclickAgent.onEvent(AddPurchaseActivity.this, "Event_Edit_Sale_Order_Submit");
                        editServiceList(editPurchaseOrderBeans.get(0).getPurchaseID());
                    }
                });
    }

}
