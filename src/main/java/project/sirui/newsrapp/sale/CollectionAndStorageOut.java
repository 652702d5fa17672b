/*
 * Runs the settlement-and-audit screen for two document kinds, chosen by the "Purchase_Sale_Audit"
 * intent extra: "Payment_Warehousing" pays a purchase order and "Money_Warehouse" collects on a
 * sale order. onCreate relabels the form and asks RequestDictionaries for the document's initial
 * figures. Its callback fills the fields through setPurchaseData or setSaleData and then
 * setMethodOfPayment, which locks or unlocks the money inputs by pay code and fetches that code's
 * account. Three TextWatchers hold the prepaid offset, this payment and the discount within the
 * amount due and refresh the unsettled balance through getWjBalanceNumber, whose balanceInt and
 * sumHe fields later drive validation and the request body. The confirm button runs validation,
 * which ends in a confirm or carry-over dialog; either one posts JSON encrypted by
 * AesActivity.encrypt, and on success printByParameter picks between a print prompt and closing.
 */
package project.sirui.newsrapp.sale;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.InvoiceKindBeanUtils;
import project.sirui.newsrapp.home.db.PayKindBeanUtils;
import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.TypeAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.InitializePurchaseBean;
import project.sirui.newsrapp.sale.bean.BankAccountByPayCodeBean;
import project.sirui.newsrapp.sale.bean.InitVerifySellBean;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 收款并出库(进销存销售单收款审核界面)
 * 付款并入库（进销存采购单付款审核界面）
 */

public class CollectionAndStorageOut extends BaseActivity {

    /**
     * Used only as the request tag in printByParameter; the other requests in this class pass tag
     * instead.
     */
    private static final String TAG = CollectionAndStorageOut.class.getSimpleName();
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.start_tv2)
    TextView startTv2;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.companyCode)
    TextView companyCode;
    @BindView(R.id.openTicket)
    TextView openTicket;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.theDrawee)
    EditText theDraWeE;
    @BindView(R.id.invoiceAmount)
    EditText invoiceAmount;
    @BindView(R.id.yjBalance)
    TextView yjBalance;
    @BindView(R.id.bcCashier)
    EditText bcCashier;
    @BindView(R.id.bcPreferential)
    EditText bcPreferential;
    @BindView(R.id.ysBalance)
    TextView ysBalance;
    @BindView(R.id.cyCollection)
    EditText cyCollection;
    @BindView(R.id.wjBalance)
    TextView wjBalance;
    @BindView(R.id.makeOutInvoice)
    CheckBox makeOutInvoice;
    @BindView(R.id.payerPeople)
    TextView payerPeople;
    @BindView(R.id.ysBalanceName)
    TextView ysBalanceName;
    @BindView(R.id.cyCollectionName)
    TextView cyCollectionName;
    @BindView(R.id.storageOutName)
    TextView storageOutName;
    @BindView(R.id.invoiceValue)
    EditText invoiceValue;
    @BindView(R.id.invoiceNumber)
    EditText invoiceNumber;
    @BindView(R.id.invoiceNumberName)
    TextView invoiceNumberName;
    @BindView(R.id.invoiceAmountName)
    TextView invoiceAmountName;
    @BindView(R.id.invoiceValueName)
    TextView invoiceValueName;
    @BindView(R.id.surePrint)
    TextView surePrint;
    @BindView(R.id.paymentType)
    TextView paymentType;
    @BindView(R.id.accountName)
    TextView accountName;
    @BindView(R.id.invoiceType)
    TextView invoiceType;
    @BindView(R.id.accountClick)
    RelativeLayout accountClick;
    @BindView(R.id.accountClickButton)
    ImageButton accountClickButton;
    @BindView(R.id.paymentTypeClick)
    RelativeLayout paymentTypeClick;
    @BindView(R.id.paymentTypeClickButton)
    ImageButton paymentTypeClickButton;
    @BindView(R.id.invoiceClick)
    RelativeLayout invoiceClick;
    @BindView(R.id.invoiceClickButton)
    ImageButton invoiceClickButton;
    @BindView(R.id.checkNumber)
    EditText checkNumber;
    /**
     * All three watchers share these two fields. Each watcher overwrites both at the start of
     * afterTextChanged before it reads them, so they carry no state from one edit to the next.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Kept in step with makeOutInvoice by its listener. The invoice-type picker reads it to decide
     * whether to recompute the tax, and both submit methods send it as bInvoice.
     */
    private boolean checkType = false;  //开票-checkbox选中状态
    /**
     * Shared by submitMakeSureDialog and advancePaymentDialog. Each button lambda dismisses
     * whichever of the two dialogs was built most recently.
     */
    private AlertDialog makeSureAlertDialog;      //确定收款弹框
    private PayKindBeanUtils payKindBeanUtils;  //支付方式工具类
    /**
     * Set only in purchase mode. It feeds the init request, the close request in onBackPressed,
     * the request body and the print data.
     */
    private EditPurchaseOrderBean editPurchaseOrderBean; //付款并入库采购付款单基本信息
    private BankAccountByPayCodeBean bankAccountByPayCodeBean; //按支付方式获取的账户
    /**
     * Set only in sale mode. It plays the same roles as editPurchaseOrderBean for the sale
     * requests and printing.
     */
    private ShellListNeiBuBean shellListNeiBuBean; //收款并出库单据基本信息
    /**
     * Loaded once in onCreate for the current ZTName. getRate uses it to map an invoice-type name
     * to a rate, while getInvoiceCode queries its own fresh list for the picker.
     */
    private List<InvoiceKindBean> invoiceKindBeans; // 发票类型（进销存收款出库、付款入库）
    private InvoiceKindBeanUtils invoiceKindBeanUtils; //发票工具类
    /**
     * Selects the mode. With any other value, or no extra at all, no init request is made and back
     * simply finishes.
     */
    private String inputType;    //入口类型
    /**
     * Staff discount limit, read from the "Quotale" preference. If parsing fails it becomes 0.0,
     * so in sale mode any positive discount is then rejected: with "abc" stored, a discount of 1
     * exceeds 0.0.
     */
    private Double format1; //当前员工让利额度
    /**
     * Amount due minus sumHe. It can be negative, and only getWjBalanceNumber sets it. The
     * validation paths recompute it before they test it, and advancePaymentDialog shows its
     * absolute value.
     */
    private Double balanceInt; // 未结余额
    /**
     * Discount plus offset plus this payment, as of the last getWjBalanceNumber call;
     * saleVerifySell sends it as SettleCur.
     */
    private Double sumHe; //总的和
    /**
     * Only the carry-over dialog buttons change it. A submit from the plain confirm dialog sends
     * whatever value it last held, which is false at start.
     */
    private boolean bTurnPreType = false;//转预收转预付
    /**
     * The init callbacks refill these lists, and only element 0 of each init list is ever read.
     */
    private List<InitializePurchaseBean> initializePurchaseList = new ArrayList<>();
    private List<InitializePurchaseBean.AccountListBean> accountListBeanPurchaseList = new ArrayList<>();
    private List<InitVerifySellBean> initVerifySellList = new ArrayList<>();
    private List<InitVerifySellBean.AccountListBean> accountListBeanSellList = new ArrayList<>();
    /**
     * accountId and kmh are written by the init data, by the account popup and by the pay-code
     * account callback; whichever runs last sets the value sent in AccountIDs and Kmhs.
     */
    private int accountId; // 账户id
    private String kmh = ""; //会计科目号
    /**
     * Source list for the account popup in typeDialog. It stays empty until an init callback fills
     * it.
     */
    private List<CheckBean> checkBeanList = new ArrayList<>(); // 账户数据源
    /**
     * Rate of the last invoice type getRate matched. If no type matches, it keeps its earlier
     * value, which is 0 before any match.
     */
    private double rateid = 0; //发票税率

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collectionstorageout);
        ButterKnife.bind(this);
        // The default "0" covers a missing preference. The try below covers a value that is not a
        // number.
        String quotale = SharedPreferencesUtil.getData(this, "Quotale", "0").toString();
        try {
            format1 = Double.valueOf(quotale);
        } catch (Exception e) {
            format1 = 0.00;
        }
        // On a fresh activity this is null here. getInvoiceCode later reuses the instance made
        // here instead of creating another.
        if (invoiceKindBeanUtils == null) {
            invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        }  //查询发票类型名称
        invoiceKindBeans = invoiceKindBeanUtils.queryAllInvoiceKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        // The extra decides every later branch. onCreate only branches on it once, and the other
        // methods compare it again each time they run.
        inputType = getIntent().getStringExtra("Purchase_Sale_Audit");
        //付款并入库
        if ("Payment_Warehousing".equals(inputType)) {
            // The cast may yield null if the extra is absent. The labels are still set, and the
            // bean is passed to the init request as it is.
            editPurchaseOrderBean = (EditPurchaseOrderBean) getIntent().getSerializableExtra("Payment_Warehousing_Data");
            title.setText("付款并入库");
            payerPeople.setText("收款人");
            cyCollectionName.setText("冲预付款");
            ysBalanceName.setText("预付余额");
            openTicket.setText("收票");
            storageOutName.setText("自动入库");
            invoiceNumberName.setText("收票号码");
            invoiceValueName.setText("收票金额");
            invoiceAmountName.setText("收票税额");
            if (editPurchaseOrderBean != null) {
                companyName.setText(editPurchaseOrderBean.getVendorName());
                companyCode.setText(editPurchaseOrderBean.getPurchaseNo());
                paymentType.setText(editPurchaseOrderBean.getPayCode()); //支付方式
            }
            //获取采购审核单初始化
            RequestDictionaries.getInstance().getInitVerifyReceipt(tag, editPurchaseOrderBean, new RequestDictionaries.InitVerifyReceiptCallBack() {
                // Runs when the purchase init data arrives. The three lists are cleared first, so
                // a repeated callback does not duplicate accounts in the popup.
                @Override
                public void setOnInitVerifyReceiptCallBack(List<InitializePurchaseBean> initializePurchaseBeans) {
                    if (initializePurchaseList != null && initializePurchaseList.size() > 0) {
                        initializePurchaseList.clear();
                    }
                    if (accountListBeanPurchaseList != null && accountListBeanPurchaseList.size() > 0) {
                        accountListBeanPurchaseList.clear();
                    }
                    if (checkBeanList != null && checkBeanList.size() > 0) {
                        checkBeanList.clear();
                    }
                    initializePurchaseList.addAll(initializePurchaseBeans);
                    // Only the first init record's account list becomes the popup source.
                    accountListBeanPurchaseList.addAll(initializePurchaseBeans.get(0).getAccountList());//账户数据源
                    // Fills the fields before checkBeanList is built. setPurchaseData does not
                    // read checkBeanList, so this order does not affect it.
                    setPurchaseData();

                    // One CheckBean per account, copying name, account ID, kmh and kmhID, so the
                    // popup can set kmh and accountId on selection.
                    if (accountListBeanPurchaseList != null && accountListBeanPurchaseList.size() > 0) {     //账户数据源
                        for (int i = 0; i < accountListBeanPurchaseList.size(); i++) {
                            CheckBean checkBean = new CheckBean();
                            checkBean.setName(accountListBeanPurchaseList.get(i).getAccountName());
                            checkBean.setAccountID(accountListBeanPurchaseList.get(i).getAccountID());
                            checkBean.setKmh(accountListBeanPurchaseList.get(i).getKmh());
                            checkBean.setKmhID(accountListBeanPurchaseList.get(i).getKmhID());
                            checkBeanList.add(checkBean);
                        }
                    }
                    //不允许输入
                    if (initializePurchaseList != null && initializePurchaseList.size() > 0) {
                        //付款方式为量子金贷并且订单号不为空
                        if ("量子金贷".equals(initializePurchaseList.get(0).getPayCode())
                                && !"".equals(initializePurchaseList.get(0).getRemoteOrderNo())) {
                            // This check runs after setPurchaseData and its setMethodOfPayment
                            // call, so it overrides any enabling done there. Passing 0 skips the
                            // explicit recompute in setEditTextType, but the setText calls there
                            // still fire the watchers.
                            paymentType.setEnabled(false);
                            paymentType.setBackgroundResource(R.color.gray_color);
                            paymentTypeClick.setVisibility(View.GONE);  //支付方式选择按钮
                            setEditTextType(0); //禁用账户、支票号、本次收款、冲预收及本次优惠输入并重置内容
                        }
                    }
                }
            });
        } else if ("Money_Warehouse".equals(inputType)) {   //收款并出库
            shellListNeiBuBean = (ShellListNeiBuBean) getIntent().getSerializableExtra("Money_Warehouse_Data");
            title.setText("收款并出库");
            payerPeople.setText("付款人");
            cyCollectionName.setText("冲预收款");
            ysBalanceName.setText("预收余额");
            openTicket.setText("开票");
            storageOutName.setText("自动出库");
            invoiceNumberName.setText("发票号码");
            invoiceValueName.setText("开票金额");
            invoiceAmountName.setText("开票税额");
            if (shellListNeiBuBean != null) {
                companyName.setText(shellListNeiBuBean.getVendorName());
                companyCode.setText(shellListNeiBuBean.getPurchaseNo());
                paymentType.setText(shellListNeiBuBean.getPayCode()); //支付方式
            }
            //获取销货审核单初始化
            RequestDictionaries.getInstance().getInitVerifySell(tag, shellListNeiBuBean, new RequestDictionaries.InitVerifySellCallBack() {
                @Override
                public void setOnInitVerifySellCallBack(List<InitVerifySellBean> initVerifySellBeans) {
                    if (initVerifySellList != null && initVerifySellList.size() > 0) {
                        initVerifySellList.clear();
                    }
                    if (accountListBeanSellList != null && accountListBeanSellList.size() > 0) {
                        accountListBeanSellList.clear();
                    }
                    if (checkBeanList != null && checkBeanList.size() > 0) {
                        checkBeanList.clear();
                    }
                    initVerifySellList.addAll(initVerifySellBeans);
                    // The sale callback builds checkBeanList before setSaleData, the reverse of
                    // the purchase order. Neither fill method reads the list.
                    accountListBeanSellList.addAll(initVerifySellBeans.get(0).getAccountList()); //账户数据源
                    if (accountListBeanSellList != null && accountListBeanSellList.size() > 0) {
                        for (int i = 0; i < accountListBeanSellList.size(); i++) {
                            CheckBean checkBean = new CheckBean();
                            checkBean.setName(accountListBeanSellList.get(i).getAccountName());
                            checkBean.setAccountID(accountListBeanSellList.get(i).getAccountID());
                            checkBean.setKmh(accountListBeanSellList.get(i).getKmh());
                            checkBean.setKmhID(accountListBeanSellList.get(i).getKmhID());
                            checkBeanList.add(checkBean);
                        }
                    }
                    setSaleData();
                    //不允许输入
                    if (initVerifySellList != null && initVerifySellList.size() > 0) {
                        //付款方式为量子金贷并且订单号不为空
                        if ("量子金贷".equals(initVerifySellList.get(0).getPayCode()) &&
                                initVerifySellList.get(0).getOrdingType() == 2
                                && !"".equals(initVerifySellList.get(0).getRemoteOrderNo())) {
                            // Unlike the purchase branch, the sale lock also needs getOrdingType()
                            // == 2 besides the pay code and a non-empty remote order number.
                            paymentType.setEnabled(false);
                            paymentType.setBackgroundResource(R.color.gray_color);
                            paymentTypeClick.setVisibility(View.GONE);  //支付方式选择按钮
                            setEditTextType(0); //禁用账户、支票号、本次收款、冲预收及本次优惠输入并重置内容
                        }
                    }
                }
            });
        }
        // From here on, every setText on the three watched fields runs its watcher. That includes
        // the writes from setMethodOfPayment and setEditTextType.
        initDataE();
    }

    /**
     * Shows the account list as a full-width popup at the bottom. A tap copies the account's name,
     * kmh and ID into the form.
     */
    private void typeDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.popdibu_tankuang2, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View parent = getWindow().getDecorView();
        // Paired with makeWindowLight in the dismiss listener below, so a dismiss by item tap or
        // by an outside tap restores the window.
        Tools.makeWindowDark(this);
        // An empty ColorDrawable background together with outside-touchable lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        ListView poplistview = (ListView) inflate.findViewById(R.id.poplistview);

        // If no init callback has arrived yet, the list is empty and the popup shows no rows.
        TypeAdapter adapter = new TypeAdapter(checkBeanList, this);
        poplistview.setAdapter(adapter);
        poplistview.setOnItemClickListener((parent1, view, position, id) -> {
            accountName.setText(checkBeanList.get(position).getName());
            kmh = checkBeanList.get(position).getKmh();
            accountId = checkBeanList.get(position).getAccountID();
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(CollectionAndStorageOut.this));
    }

    /**
     * 采购单付款审核设置数据接口初始化并创建数据源
     */
    private void setPurchaseData() {
        // Copies the first init record into the form. It also sets kmh and accountId from that
        // record, which the pay-code account callback may later overwrite.
        if (initializePurchaseList != null && initializePurchaseList.size() > 0) {
            paymentType.setText(initializePurchaseList.get(0).getPayCode());
            accountName.setText(initializePurchaseList.get(0).getAccountName());
            checkNumber.setText(initializePurchaseList.get(0).getPayNo());
            invoiceType.setText(initializePurchaseList.get(0).getInvoiceCode());
            invoiceNumber.setText(initializePurchaseList.get(0).getInvoiceNo());
            kmh = initializePurchaseList.get(0).getKmh();
            accountId = initializePurchaseList.get(0).getAccountID();
            // For purchases the amount due is getSumCur as given.
            yjBalance.setText(CommonUtils.keepTwoDecimal2(initializePurchaseList.get(0).getSumCur())); //应结余额
            ysBalance.setText(CommonUtils.keepTwoDecimal2(initializePurchaseList.get(0).getPrePayCurr())); //预付余额
            rate.setText(CommonUtils.keepTwoDecimal2(initializePurchaseList.get(0).getInvoiceRate()));  //税率
            // The invoice amount starts as the formatted amount due, so the tax in getRate is
            // computed on the full due amount until it is edited.
            invoiceValue.setText(CommonUtils.keepStringTwoDecimal(yjBalance.getText().toString())); //收票金额
        }
        // Runs even when the list is empty, using whatever paymentType already holds from the
        // intent bean.
        setMethodOfPayment();
    }

    /**
     * 设置销售单收款审核数据初始化接口
     */
    private void setSaleData() {
        if (initVerifySellList != null && initVerifySellList.size() > 0) {
            paymentType.setText(initVerifySellList.get(0).getPayCode());
            accountName.setText(initVerifySellList.get(0).getAccountName());
            checkNumber.setText(initVerifySellList.get(0).getPayNo());
            invoiceType.setText(initVerifySellList.get(0).getInvoiceCode());
            invoiceNumber.setText(initVerifySellList.get(0).getInvoiceNo());
            kmh = initVerifySellList.get(0).getKmh();
            accountId = initVerifySellList.get(0).getAccountID();
            // For sales the amount due is getSumvCurr minus getPurchaseCutCurr; for example 500
            // and 20 give 480, formatted by keepTwoDecimal2.
            yjBalance.setText(CommonUtils.keepTwoDecimal2(initVerifySellList.get(0).getSumvCurr() - initVerifySellList.get(0).getPurchaseCutCurr())); //应结余额
            ysBalance.setText(CommonUtils.keepTwoDecimal2(initVerifySellList.get(0).getPrePayCurr())); //预收余额
            rate.setText(CommonUtils.keepTwoDecimal2(initVerifySellList.get(0).getInvoiceRate()));  //税率
            invoiceValue.setText(CommonUtils.keepStringTwoDecimal(yjBalance.getText().toString())); //开票金额
        }
        setMethodOfPayment();
    }

    /**
     * 数字输入处理
     */
    protected void initDataE() {
        // Unlike the other two watchers, this one only filters bad input and refreshes the
        // balance. It never compares this payment with the amount due.
        bcCashier.addTextChangedListener(new TextWatcher() { // 本次付款
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor is read after the edit. Typing a third decimal into "1.23" gives
                // "1.234" with the cursor at 5, so the delete below removes range 4 to 5 and
                // leaves "1.23".
                selectionStart = bcCashier.getSelectionStart();
                selectionEnd = bcCashier.getSelectionEnd();
                if (!isOnlyPointNumber(bcCashier.getText().toString())) {
                    if (s.length() > 0) {
                        // The first condition holds whenever the cursor is past position 0. The
                        // leading-dot branch is reached only with the cursor at 0.
                        if (selectionStart - 1 <= selectionEnd && selectionStart - 1 >= 0) {
                            s.delete(selectionStart - 1, selectionEnd);
                            // setText fires this watcher again with the repaired text.
                            // setSelection then puts the cursor at the end.
                            bcCashier.setText(s);
                            bcCashier.setSelection(s.length());
                        } else if (s.charAt(0) == '.') {
                            // The leading digit was deleted: "0" keeps the amount and makes it valid.
                            s.insert(0, "0");
                        }
                    }
                }
                // An exact "0" returns without a recompute. Writers of "0" depend on a later
                // recompute, as setEditTextType(1) supplies.
                if ("0".equals(bcCashier.getText().toString())) {
                    return;
                } else {
                    getWjBalanceNumber(); //计算未结余额
                }
            }
        });

        makeOutInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkType = true;
                    // Recomputes from the current invoice type and invoice amount, so the rate
                    // shown switches from the server's value to the local table's value.
                    getRate();           //获取发票税率
                } else {
                    checkType = false;
                    // Zeroes only the displayed rate and tax; rateid keeps its last value for the
                    // next getRate call.
                    rate.setText("0");   //发票税率
                    invoiceAmount.setText("0");  //开票税额或收票税额
                }
            }
        });

        // Sets the discount field's keyboard to unsigned decimals; the watcher below still filters
        // pasted or otherwise invalid text.
        bcPreferential.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); // 本次优惠
        bcPreferential.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same character filtering as the payment watcher; see the trace there.
                selectionStart = bcPreferential.getSelectionStart();
                selectionEnd = bcPreferential.getSelectionEnd();
                if (!isOnlyPointNumber(bcPreferential.getText().toString())) {
                    if (s.length() > 0) {
                        if (selectionStart - 1 <= selectionEnd && selectionStart - 1 >= 0) {
                            s.delete(selectionStart - 1, selectionEnd);
                            bcPreferential.setText(s);
                            bcPreferential.setSelection(s.length());
                        } else if (s.charAt(0) == '.') {
                            // Reached when the cursor is at 0 after deleting a leading digit, for
                            // example "5.2" becoming ".2". Inserting gives "0.2" and fires the
                            // watcher again.
                            s.insert(0, "0");
                        }
                    }
                }
                // A "0" discount returns early. This also ends the nested call fired when the
                // checks below reset the field to "0".
                if ("0".equals(bcPreferential.getText().toString())) {  //本次优惠
                    return;
                }
                //冲预收与本次优惠之和大于应结金额
                if (!"".equals(bcPreferential.getText().toString()) && !"".equals(yjBalance.getText().toString()) && !"".equals(cyCollection.getText().toString())
                        && (Double.valueOf(cyCollection.getText().toString()) + Double.valueOf(bcPreferential.getText().toString())) > Double.valueOf(yjBalance.getText().toString())) {
                    // Example: due 100, offset 30 and discount 80 give 110, which exceeds 100, so
                    // the discount resets to "0". The nested watcher call stops at the "0" check,
                    // and this call goes on to recompute the balance.
                    CommonUtils.showToast(CollectionAndStorageOut.this, cyCollectionName.getText().toString() + "金额与本次优惠之和不能大于应结金额");
                    bcPreferential.setText("0");
                } else if ("Money_Warehouse".equals(inputType)) {
                    //本次优惠额度判断是否大于员工让利额度，大于的强制输入在额度内
                    if (!"".equals(bcPreferential.getText().toString())
                            && Double.valueOf(bcPreferential.getText().toString()) > format1) {
                        // In sale mode, once the first check passes, only the staff limit is
                        // tested, because the later branches are chained by else-if. Example: with
                        // limit 50, a discount of 60 is reset to "0".
                        CommonUtils.showToast(CollectionAndStorageOut.this, "当前的优惠金额大于当前员工让利额度，请重新输入");
                        bcPreferential.setText("0");
                    }
                } else if ("".equals(bcPreferential.getText().toString())) {
                    //本次优惠为空情况，提示重新输入
                    CommonUtils.showToast(CollectionAndStorageOut.this, "本次优惠为空请重新输入");
                } else if ("".equals(cyCollection.getText().toString())) {
                    //冲预收为空情况，强制为0
                    cyCollection.setText("0");
                } else if ("".equals(bcCashier.getText().toString())) {
                    //本次付款为空情况，强制为0
                    bcCashier.setText("0");
                } else if ((Double.valueOf(cyCollection.getText().toString())
                        + Double.valueOf(bcCashier.getText().toString())
                        + Double.valueOf(bcPreferential.getText().toString())) > Double.valueOf(yjBalance.getText().toString())) {
                    // 冲预收、本次付款与本次优惠之和大于应结金额时，本次付款自动调整为剩余金额
                    bcCashier.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(yjBalance.getText().toString()) - (Double.valueOf(bcPreferential.getText().toString()) + Double.valueOf(cyCollection.getText().toString()))));
                }
                // Runs after whichever branch fired. Example in purchase mode: due 100, offset 30,
                // payment 70 and discount 10 sum to 110, so the payment became 100 − (10 + 30) =
                // 60, and the balance computed here is 0.
                getWjBalanceNumber(); //计算未结余额
            }
        });

        cyCollection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same character filtering as the payment watcher.
                selectionStart = cyCollection.getSelectionStart();
                selectionEnd = cyCollection.getSelectionEnd();
                if (!isOnlyPointNumber(cyCollection.getText().toString())) {
                    if (s.length() > 0) {
                        if (selectionStart - 1 <= selectionEnd && selectionStart - 1 >= 0) {
                            s.delete(selectionStart - 1, selectionEnd);
                            cyCollection.setText(s);
                            cyCollection.setSelection(s.length());
                        } else if (s.charAt(0) == '.') {
                            // As in the discount watcher, a leading dot left at cursor 0 becomes
                            // "0." followed by the rest, and the watcher runs again.
                            s.insert(0, "0");
                        }
                    }
                }
                if ("0".equals(cyCollection.getText().toString())) {
                    return;
                }
                // This check is separate from the chain below. If it resets the offset to "0", the
                // chain then tests the new "0" text, and that text passes every check in the
                // chain.
                if (!"".equals(bcPreferential.getText().toString()) && !"".equals(yjBalance.getText().toString()) && !"".equals(cyCollection.getText().toString())) {
                    //冲预收与本次优惠之和大于应结金额
                    if ((Double.valueOf(cyCollection.getText().toString()) + Double.valueOf(bcPreferential.getText().toString())) > Double.valueOf(yjBalance.getText().toString())) {
                        CommonUtils.showToast(CollectionAndStorageOut.this, cyCollectionName.getText().toString() + "金额与本次优惠之和不能大于应结金额");
                        cyCollection.setText("0");
                    }
                }
                //冲预收金额大于预收余额
                if (!"".equals(cyCollection.getText().toString()) && !"".equals(ysBalance.getText().toString())
                        && Double.valueOf(cyCollection.getText().toString()) > Double.valueOf(ysBalance.getText().toString())) {
                    // Example: prepaid balance 20 and offset 25, so the offset resets to "0". The
                    // message wording follows the mode, and any other mode shows no message.
                    if ("Payment_Warehousing".equals(inputType)) {
                        CommonUtils.showToast(CollectionAndStorageOut.this, "冲预付款不能大于预付余额");
                    } else if ("Money_Warehouse".equals(inputType)) {
                        CommonUtils.showToast(CollectionAndStorageOut.this, "冲预收款不能大于预收余额");
                    }
                    cyCollection.setText("0");
                } else if ("".equals(cyCollection.getText().toString())) {
                    //冲预收为空情况，提示重新输入
                    if ("Payment_Warehousing".equals(inputType)) {
                        CommonUtils.showToast(CollectionAndStorageOut.this, "冲预付款为空请重新输入");
                    } else if ("Money_Warehouse".equals(inputType)) {
                        CommonUtils.showToast(CollectionAndStorageOut.this, "冲预收款为空请重新输入");
                    }
                } else if ("".equals(bcCashier.getText().toString())) {
                    //本次付款为空情况，强制为0
                    bcCashier.setText("0");
                } else if ("".equals(bcPreferential.getText().toString())) {
                    //本次优惠为空情况，强制为0
                    bcPreferential.setText("0");
                } else if ((Double.valueOf(cyCollection.getText().toString()) + Double.valueOf(bcCashier.getText().toString()) + Double.valueOf(bcPreferential.getText().toString())) > Double.valueOf(yjBalance.getText().toString())) {
                    // 冲预收、本次付款与本次优惠之和大于应结金额时，本次付款自动调整为剩余金额
                    bcCashier.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(yjBalance.getText().toString()) - (Double.valueOf(bcPreferential.getText().toString()) + Double.valueOf(cyCollection.getText().toString()))));
                }
                // Unlike the discount watcher, the empty-field and auto-adjust branches here apply
                // in both modes. Example: due 100, offset 20, payment 100 and discount 0 sum to
                // 120, so the payment became 100 − (0 + 20) = 80, and the balance here is 0.
                getWjBalanceNumber(); //计算未结余额
            }
        });
    }

    /*******************************
     * 根据发票类型获取对应税率
     ****************************/
    private void getRate() {
        // An empty invoice amount counts as 0, which gives a tax of 0.
        double invoiceMoney = 0;
        if (!"".equals(invoiceValue.getText().toString())) {
            //(进销存收款出库、付款入库)
            invoiceMoney = Double.valueOf(invoiceValue.getText().toString());  //发票金额
        }
        // Names come from the list loaded in onCreate, and the first match wins. With no match,
        // rateid keeps its previous value.
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            //进销存收款出库、付款入库
            if (invoiceKindBeans.get(i).getName().equals(invoiceType.getText().toString())) {
                rateid = Double.valueOf(invoiceKindBeans.get(i).getValue());  //根据发票类型获取对应的税率
                break;
            }
        }
        rate.setText(CommonUtils.keepTwoDecimal2(rateid)); //税率
        // Extracts the tax from a tax-inclusive amount as amount × r / (1 + r), where r is the
        // rate divided by 100. For example, 113 at rate 13 gives 113 × 0.13 / 1.13 = 13.
        invoiceAmount.setText(CommonUtils.keepTwoDecimal2(((invoiceMoney * (rateid / 100)) / (1 + (rateid / 100)))));
    }

    /**
     * 判断输入的数字是否为最多两位小数的非负数，如果是则返回True,否则返回false
     */
    public static boolean isOnlyPointNumber(String number) {
        // "12", "12.", "12.3" and "0.45" match. "", ".5", "1.234", "-1" and "1,5" do not. The
        // pattern is compiled again on every call, and each watcher calls this on every edit.
        String regex = "^\\d+\\.?\\d{0,2}$";
        Pattern p = Pattern.compile(regex);
        return p.matcher(number).matches();
    }

    /**
     * 计算未结余额
     */
    private void getWjBalanceNumber() {

        // Each of the four fields counts as 0 when empty. Example: due 100, discount 5, offset 20
        // and payment 80 give sumHe 105 and balanceInt −5. The screen then shows "0.0", while
        // balanceInt keeps −5 so that validation offers the carry-over.
        Double yjBalanceDouble = 0.00;
        if (!"".equals(yjBalance.getText().toString())) {
            yjBalanceDouble = Double.valueOf(yjBalance.getText().toString());       //应结余额
        }
        Double bcPreferentialDouble = 0.00;
        if (!"".equals(bcPreferential.getText().toString())) {
            bcPreferentialDouble = Double.valueOf(bcPreferential.getText().toString());     //本次优惠
        }
        Double cyCollectionDouble = 0.00;
        if (!"".equals(cyCollection.getText().toString())) {
            //冲预收
            cyCollectionDouble = Double.valueOf(cyCollection.getText().toString());
        }
        Double bcCashierDouble = 0.00;  //本次收款
        if (!"".equals(bcCashier.getText().toString())) {
            bcCashierDouble = Double.valueOf(bcCashier.getText().toString());
        }
        sumHe = bcPreferentialDouble + cyCollectionDouble + bcCashierDouble;  //总和
        balanceInt = yjBalanceDouble - sumHe;
        if (balanceInt >= 0) {
            wjBalance.setText(CommonUtils.keepTwoDecimal2(balanceInt)); //未结余额
        } else {
            wjBalance.setText("0.0");
        }
    }

    /**
     * Both views of each picker pair share one branch, so the clickable row and its arrow button
     * behave the same.
     */
    @OnClick({R.id.back, R.id.invoiceClick, R.id.invoiceClickButton, R.id.paymentTypeClick, R.id.paymentTypeClickButton, R.id.accountClick, R.id.accountClickButton, R.id.surePrint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back: //回退功能
                onBackPressed();
                break;
            case R.id.invoiceClick:
            case R.id.invoiceClickButton: {   //选择发票
                List<String> invoiceTypeList1 = getInvoiceCode();
                // An empty or null list from the local table opens nothing and gives no message.
                if (invoiceTypeList1 != null && invoiceTypeList1.size() > 0) {
                    Tools.makeWindowDark(this);
                    String[] arrays1 = new String[invoiceTypeList1.size()];
                    BottomPopView2.getInstance().bottomPopupWindow(CollectionAndStorageOut.this, invoiceTypeList1.toArray(arrays1), new BottomPopView2.IAdapterOnItemClickListener() {
                        @Override
                        public void setOnItemClickListener(AdapterView<?> parent, View view, int position, long id, String item) {
                            // When invoicing is on, a new type recomputes rate and tax. Otherwise
                            // only the name changes, and the rate updates when the box is next
                            // checked.
                            invoiceType.setText(item);
                            //选择发票，判断当前是否为选择发票的状态，是则根据发票类型获取对应税率
                            if (checkType) {
                                getRate();           //获取发票税率
                            }
                        }
                    });
                }
                break;
            }
            // The row and its button open the same account popup.
            case R.id.accountClick:
                typeDialog();
                break;
            case R.id.accountClickButton:
                typeDialog();
                break;
            case R.id.paymentTypeClick:
            case R.id.paymentTypeClickButton: {
                List<String> payCodeList1 = getPayKind();
                if (payCodeList1 != null && payCodeList1.size() > 0) {
                    Tools.makeWindowDark(this);
                    String[] arrays1 = new String[payCodeList1.size()];
                    BottomPopView2.getInstance().bottomPopupWindow(CollectionAndStorageOut.this, payCodeList1.toArray(arrays1), new BottomPopView2.IAdapterOnItemClickListener() {
                        @Override
                        public void setOnItemClickListener(AdapterView<?> parent, View view, int position, long id, String item) {
                            paymentType.setText(item);
                            // Choosing a code reruns the lock rules. For editable codes it also
                            // resets the payment to the full amount due and fetches that code's
                            // account again.
                            setMethodOfPayment(); //设置支付方式
                        }
                    });
                }
                break;
            }
            //确定收款
            case R.id.surePrint:
                //公共校验方法
                validation();
                break;
            default:
                break;
        }
    }

    /**
     * 设置支付方式，转余额，预付款规则处理
     */
    private void setMethodOfPayment() {
        // The four listed codes lock and zero the money inputs. Any other code unlocks them.
        if ("挂帐".equals(paymentType.getText().toString()) || "临时挂账".equals(paymentType.getText().toString()) ||
                "代收".equals(paymentType.getText().toString()) || "量子金贷".equals(paymentType.getText().toString())) {
            setEditTextType(1);
        } else { //其他支付方式：账户名称、支票号、本次收款、冲预收及本次优惠均可输入
            accountClick.setVisibility(View.VISIBLE);                   //账户选择按钮
            accountName.setEnabled(true);
            accountName.setBackgroundResource(R.color.transparent_color);
            checkNumber.setEnabled(true);
            checkNumber.setBackgroundResource(R.color.transparent_color);
            // Writing the amount due into the payment fires its watcher, which recomputes the
            // balance. Example: due 480 makes the payment 480 and the balance 0.
            bcCashier.setText(yjBalance.getText().toString());
            bcCashier.setEnabled(true);     //可编辑
            bcCashier.setBackgroundResource(R.color.transparent_color);
            cyCollection.setEnabled(true);
            cyCollection.setBackgroundResource(R.color.transparent_color);
            bcPreferential.setEnabled(true);
            bcPreferential.setBackgroundResource(R.color.transparent_color);
        }
        // 获取账户名称
        RequestDictionaries.getInstance().getBankAccountByPayCode(tag, paymentType.getText().toString(), new RequestDictionaries.BankAccountByPayCodeCallBack() {
            // Runs for every code, locked ones included, so an account name that setEditTextType
            // cleared is filled again when this returns. It also replaces an account picked
            // earlier from the popup.
            @Override
            public void setOnBankAccountByPayCodeCallBack(BankAccountByPayCodeBean bankAccountByPayCodeBeans) {
                bankAccountByPayCodeBean = new BankAccountByPayCodeBean();
                // The instance created on the line above is replaced at once by the callback's
                // object.
                bankAccountByPayCodeBean = bankAccountByPayCodeBeans;
                accountName.setText(bankAccountByPayCodeBean.getAccountName());
                kmh = bankAccountByPayCodeBean.getKmh();
                accountId = bankAccountByPayCodeBean.getAccountID();
            }
        });
    }

    /**
     * 禁用账户、支票号、本次收款、冲预收及本次优惠输入并重置内容
     *
     * @param i 为1时重新计算未结余额
     */
    private void setEditTextType(int i) {

        // Clears and greys the account, check number and the three money fields. The popup row is
        // hidden, so no account can be picked while locked.
        accountName.setText("");
        accountName.setEnabled(false);
        accountName.setBackgroundResource(R.color.gray_color);
        accountClick.setVisibility(View.GONE);                    //账户选择按钮
        checkNumber.setEnabled(false);
        checkNumber.setText("");
        checkNumber.setBackgroundResource(R.color.gray_color);
        // Writing "" fires the payment watcher, which recomputes with payment 0; the "0" written
        // next returns early in that watcher.
        bcCashier.setText("");
        bcCashier.setEnabled(false);
        bcCashier.setBackgroundResource(R.color.gray_color);  //不可编辑
        if ("".equals(bcCashier.getText().toString())) {
            bcCashier.setText("0");
        }
        cyCollection.setText("0");
        cyCollection.setEnabled(false);
        cyCollection.setBackgroundResource(R.color.gray_color);
        bcPreferential.setText("0");
        bcPreferential.setEnabled(false);
        bcPreferential.setBackgroundResource(R.color.gray_color);
        // The offset and discount watchers return early on "0", so the last watcher recompute ran
        // before those two were zeroed. This explicit call brings the balance up to date with all
        // three zeros.
        if (i == 1) {
            getWjBalanceNumber();//计算未结余额
        }
    }

    /**
     * 确定收款弹框
     */
    private void submitMakeSureDialog() {

        // The cancel button only dismisses the dialog; the submit is wired to the confirm button
        // below.
        makeSureAlertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    makeSureAlertDialog.dismiss();//关闭此窗口
                })
                .create();
        ImageView iv = (ImageView) makeSureAlertDialog.getView(R.id.cancel_image_view);
        iv.setOnClickListener(view -> makeSureAlertDialog.dismiss());

        //审核确认
        TextView sure = (TextView) makeSureAlertDialog.getView(R.id.titlename);
        TextView deteleneirong = (TextView) makeSureAlertDialog.getView(R.id.shehequeren);
        // Submits for the current mode and then dismisses the dialog. Any mode other than the two
        // only dismisses it.
        deteleneirong.setOnClickListener(view -> {
            if ("Payment_Warehousing".equals(inputType)) {
                purchaseVerifyReceipt(); //采购付款-审核收款(付款并入库)
            } else if ("Money_Warehouse".equals(inputType)) {
                saleVerifySell(); //销售收款-审核收款(收款并出库)
            }
            makeSureAlertDialog.dismiss();
        });
        // The shehedialog layout serves three dialogs; each one sets its own title and body text.
        sure.setText("审核确认");
        TextView nei = (TextView) makeSureAlertDialog.getView(R.id.deteleneirong);
        nei.setText("您确定要审核么？");
        makeSureAlertDialog.show();
    }

    /**
     * 公共校验方法
     */
    private void validation() {
        //判断支付方式是否为空
        if ("".equals(paymentType.getText().toString())) {
            // No other check runs until a pay code is present.
            CommonUtils.showToast(CollectionAndStorageOut.this, "支付方式不能为空，请选择");
        } else if ("现金".equals(paymentType.getText().toString())) {    //根据支付方式（现金）账户名称
            // For cash the account name and invoice type must both be set before the discount and
            // offset checks in getPreferential.
            if ("".equals(accountName.getText().toString())) {
                CommonUtils.showToast(CollectionAndStorageOut.this, "账户名称不能为空，请选择");
            } else {
                //发票类型为空时提示重新选择
                if ("".equals(invoiceType.getText().toString())) {
                    CommonUtils.showToast(CollectionAndStorageOut.this, "发票类型不能为空，请选择");
                } else {
                    getPreferential(format1);// 校验本次优惠
                }
            }
        } else if ("挂帐".equals(paymentType.getText().toString()) || "临时挂账".equals(paymentType.getText().toString())) {
            // The two on-account codes skip the account and invoice checks and go straight to
            // getPreferential.
            getPreferential(format1);// 校验本次优惠
        } else {
            // 计算未结余额
            getWjBalanceNumber();
            //未结余额小于0时提示是否转预收或转预付
            if (balanceInt < 0) {
                // Any other code skips the discount and offset checks. Example: due 100 and
                // payment 105 give −5, so the carry-over dialog opens instead of the confirm
                // dialog.
                advancePaymentDialog();     //是否转预收或转预付提示框
            } else {
                //确定收款弹框
                submitMakeSureDialog();
            }
        }
    }

    /**
     * 获取、判断、并强制输入优惠（确定收款、付款）
     *
     * @param format1 当前员工让利额度
     */
    private void getPreferential(Double format1) {
        //本次优惠为空情况，提示填写
        if ("".equals(bcPreferential.getText().toString())) {
            // The format1 parameter hides the field of the same name; validation passes the field.
            // An empty discount stops here with a message.
            CommonUtils.showToast(CollectionAndStorageOut.this, "本次优惠不能为空，请填写");
        } else {
            // In purchase mode there is no staff-limit check. The offset and prepaid balance must
            // both be non-empty, and the offset must not exceed the balance.
            if ("Payment_Warehousing".equals(inputType)) {
                //冲预付款为空或大于预付余额
                if ("".equals(cyCollection.getText().toString()) || "".equals(ysBalance.getText().toString())
                        || Double.valueOf(cyCollection.getText().toString()) > Double.valueOf(ysBalance.getText().toString())) {
                    CommonUtils.showToast(CollectionAndStorageOut.this, "预付款不能大于预付余额");
                } else {
                    // 计算未结余额
                    getWjBalanceNumber();
                    //未结余额小于0时提示是否转预付
                    if (balanceInt < 0) {
                        // balanceInt was just recomputed, so the choice between dialogs reflects
                        // the current field values.
                        advancePaymentDialog();     //是否转预收或转预付提示框
                    } else {
                        //确定收款弹框
                        submitMakeSureDialog();
                    }
                }
            } else if ("Money_Warehouse".equals(inputType)) {
                //本次优惠额度判断是否大于员工让利额度
                if (Double.valueOf(bcPreferential.getText().toString()) > format1) {
                    // Example: with limit 50, a discount of 60 stops submission here. The discount
                    // watcher normally resets such values earlier.
                    CommonUtils.showToast(CollectionAndStorageOut.this, "当前的优惠金额大于当前员工让利额度，请重新输入");
                } else {
                    //冲预收为空或大于预收余额
                    if ("".equals(cyCollection.getText().toString()) || "".equals(ysBalance.getText().toString())
                            || Double.valueOf(cyCollection.getText().toString()) > Double.valueOf(ysBalance.getText().toString())) {
                        CommonUtils.showToast(CollectionAndStorageOut.this, "预付款不能大于预付余额");
                    } else {
                        // 计算未结余额
                        getWjBalanceNumber();
                        //未结余额小于0时提示是否转预收
                        if (balanceInt < 0) {
                            advancePaymentDialog();     //是否转预收或转预付提示框
                        } else {
                            //确定收款弹框
                            submitMakeSureDialog();
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否转预收或转预付提示框
     */
    private void advancePaymentDialog() {
        // Built without setOnclickListener, so the cancel button receives its own listener below.
        makeSureAlertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView iv = (ImageView) makeSureAlertDialog.getView(R.id.cancel_image_view);
        iv.setOnClickListener(view -> makeSureAlertDialog.dismiss());
        //否
        TextView dColose = (TextView) makeSureAlertDialog.getView(R.id.shehequxiao);
        dColose.setText("否");
        dColose.setOnClickListener(view -> {
            // "No" submits without carrying the overpayment forward.
            bTurnPreType = false;
            //付款并入库
            if ("Payment_Warehousing".equals(inputType)) {
                purchaseVerifyReceipt(); //采购付款-审核收款(付款并入库)
            } else if ("Money_Warehouse".equals(inputType)) {
                //销售收款
                saleVerifySell(); //销售收款-审核收款(收款并出库)
            }
            makeSureAlertDialog.dismiss();
        });
        TextView sure = (TextView) makeSureAlertDialog.getView(R.id.titlename);
        //是
        TextView deteleneirong = (TextView) makeSureAlertDialog.getView(R.id.shehequeren);
        deteleneirong.setText("是");
        deteleneirong.setOnClickListener(view -> {
            // "Yes" submits and asks the server to carry the overpayment forward as a prepayment.
            // The submit methods read bTurnPreType when building the body.
            bTurnPreType = true;
            //付款并入库
            if ("Payment_Warehousing".equals(inputType)) {
                purchaseVerifyReceipt(); //采购付款-审核收款(付款并入库)
            } else if ("Money_Warehouse".equals(inputType)) {
                saleVerifySell(); //销售收款-审核收款(收款并出库)
            }
            makeSureAlertDialog.dismiss();
        });
        TextView nei = (TextView) makeSureAlertDialog.getView(R.id.deteleneirong);
        if ("Payment_Warehousing".equals(inputType)) {   //付款并入库
            sure.setText("转预付款确认");
            // Shows the magnitude of the last computed balance through Java's double-to-string
            // form; for example, −5.0 appears as "5.0".
            nei.setText("当前多结出金额为" + Math.abs(balanceInt) + "是否转预付款");
        } else if ("Money_Warehouse".equals(inputType)) {    //收款并出库
            sure.setText("转预收款确认");
            nei.setText("当前多结出金额为" + Math.abs(balanceInt) + "是否转预收款");
        }
        makeSureAlertDialog.show();
    }

    /**
     * 打印提示框
     */
    private void showPrintDialog() {
        // A local dialog, separate from makeSureAlertDialog, shown only after a successful submit.
        AlertDialog printDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        // Outside taps do not close it, so a user leaves through one of its buttons or its close
        // icon.
        printDialog.setCanceledOnTouchOutside(false);
        TextView sure = (TextView) printDialog.getView(R.id.titlename);
        sure.setText("打印确认");
        TextView nei = (TextView) printDialog.getView(R.id.deteleneirong);
        nei.setText("您确定要打印单据吗？");
        TextView dColose = (TextView) printDialog.getView(R.id.shehequxiao);
        dColose.setText("取消");
        TextView confirm = (TextView) printDialog.getView(R.id.shehequeren);
        confirm.setText("确定");
        //取消（关闭页面）
        ImageView imageView = (ImageView) printDialog.getView(R.id.cancel_image_view);
        // The close icon and the cancel button both dismiss the dialog and finish the activity
        // without printing.
        imageView.setOnClickListener(view -> {
            printDialog.dismiss();
            finish();
        });

        dColose.setOnClickListener(view -> {
            printDialog.dismiss();
            finish();
        });
        //确认-打印
        confirm.setOnClickListener(view -> {
                    // Starts the print screen and then finishes, so the print screen takes this
                    // screen's place.
                    printDialog.dismiss();
                    //跳转至打印界面
                    startPrintSettingActivity();
                    finish();
                }
        );
        printDialog.show();
    }

    /**
     * 跳转至打印界面
     */
    private void startPrintSettingActivity() {
        // Only the two known modes fill the data. Both send tab "EntranceFirst" and quantity 0,
        // and differ in the type string and the source bean.
        PrintJumpBean data = new PrintJumpBean();
        if ("Payment_Warehousing".equals(inputType)) {
            data.setType("PurchaseOrder");
            data.setPayment(editPurchaseOrderBean.getPayCode()); //支付方式
            data.setPurchaseID(editPurchaseOrderBean.getPurchaseID());
            data.setPurchaseNo(editPurchaseOrderBean.getPurchaseNo());
            data.setWhichTab("EntranceFirst");
            data.setQty(0);
        } else if ("Money_Warehouse".equals(inputType)) {
            data.setType("SaleOrder");
            data.setPayment(shellListNeiBuBean.getPayCode()); //支付方式
            data.setPurchaseID(shellListNeiBuBean.getPurchaseID());
            data.setPurchaseNo(shellListNeiBuBean.getPurchaseNo());
            data.setWhichTab("EntranceFirst");
            data.setQty(0);
        }
        Intent intent = new Intent(this, PrintSettingActivity.class);
        //根据权限判断
        boolean menuRight = RequestDictionaries.getInstance().getMenuRight("30304");
        if (menuRight) {
            intent.putExtra("TabName", "AllPage");
        } else {
            intent.putExtra("TabName", "Barcode");
        }
        intent.putExtra("PrintData", data);
        startActivity(intent);
    }

    /**
     * 从本地数据库获取支付方式
     */
    private List<String> getPayKind() {
        // Reads the pay codes fresh from the local table on every picker open, filtered by the
        // current ZTName.
        List<String> payCodeList = new ArrayList<>();
        if (payKindBeanUtils == null) {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        List<PayKindBean> payKindBeans = payKindBeanUtils.queryAllPayKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());  //查询支付方式
        for (int i = 0; i < payKindBeans.size(); i++) {
            // Null entries and the four named kinds are left out of the picker.
            if (payKindBeans.get(i) != null && (!"预收款".equals(payKindBeans.get(i).getName()) && !"预付款".equals(payKindBeans.get(i).getName())
                    && !"洗车卡".equals(payKindBeans.get(i).getName()) && !"储值卡".equals(payKindBeans.get(i).getName()))) {
                payCodeList.add(payKindBeans.get(i).getName());  //剔除支付方式"预收款、预付款、洗车卡、储值卡"四种类型
            }
        }
        return payCodeList;
    }

    /**
     * 从本地数据库获取发票类型名称
     */
    private List<String> getInvoiceCode() {
        // Re-queries the local table for the picker instead of reusing invoiceKindBeans, and skips
        // null entries.
        List<String> invoiceCodeList = new ArrayList<>();
        if (invoiceKindBeanUtils == null) {
            invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        }
        List<InvoiceKindBean> invoiceKindBeans = invoiceKindBeanUtils.queryAllInvoiceKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            if (invoiceKindBeans.get(i) != null) {
                invoiceCodeList.add(invoiceKindBeans.get(i).getName());
            }
        }
        return invoiceCodeList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the BottomPopView2 singleton and the two table helpers. Each helper exists only
        // if a query created it.
        BottomPopView2.getInstance().onDestroy();
        //发票工具类
        if (invoiceKindBeanUtils != null) {
            invoiceKindBeanUtils.onDestroy();
        }
        //支付方式工具类
        if (payKindBeanUtils != null) {
            payKindBeanUtils.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        //付款并入库
        if ("Payment_Warehousing".equals(inputType)) {
            // Closes the audit on the server first. finish runs only from the callback, and the
            // header back button takes the same path.
            RequestDictionaries.getInstance().getCloseVerifyReceipt(tag, editPurchaseOrderBean, new RequestDictionaries.CloseVerifyReceiptCallBack() {
                @Override
                public void setOnCloseVerifyReceiptCallBack(String s) {
                    finish();
                }
            });
        } else if ("Money_Warehouse".equals(inputType)) { //收款并出库
            RequestDictionaries.getInstance().getCloseVerifySell(tag, shellListNeiBuBean, new RequestDictionaries.CloseVerifySellCallBack() {
                @Override
                public void setOnCloseVerifySellCallBack(String s) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 付款审核单
     */
    public void purchaseVerifyReceipt() {
        // Builds the purchase audit body from the form, the first init record and the session
        // preferences.
        JSONObject reJson = new JSONObject();   //审核付款
        try {
            // With a null bean, the three document keys are left out of the body.
            if (editPurchaseOrderBean != null) {
                reJson.put("PurchaseID", editPurchaseOrderBean.getPurchaseID());
                reJson.put("PurchaseNo", editPurchaseOrderBean.getPurchaseNo());
                reJson.put("VendorInno", editPurchaseOrderBean.getVendorinno());
            }
            // Empty fields are sent as the number 0, while filled fields are sent as their text,
            // so the value type of these keys varies.
            if ("".equals(cyCollection.getText().toString())) {
                reJson.put("PreCurr", 0); //冲预付款
            } else {
                reJson.put("PreCurr", cyCollection.getText().toString()); //冲预付款
            }
            if (initializePurchaseList != null && initializePurchaseList.size() > 0) {
                reJson.put("PurchaseType", initializePurchaseList.get(0).getPurchaseType());// 单据类型
            }
            // Sends the checkbox state, not whether an invoice type or number is filled in.
            reJson.put("bInvoice", checkType);            //是否收取发票
            reJson.put("InvoiceCode", invoiceType.getText().toString());  //发票类型
            reJson.put("InvoiceNo", invoiceNumber.getText().toString());  //发票号码
            if ("".equals(rate.getText().toString())) {
                reJson.put("InvoiceTaxRate", 0);   //发票税率
            } else {
                reJson.put("InvoiceTaxRate", rate.getText().toString());   //发票税率
            }
            reJson.put("Payer", theDraWeE.getText().toString());
            if ("".equals(bcCashier.getText().toString())) {
                reJson.put("dCollectCurr", 0);     //本次付款
            } else {
                reJson.put("dCollectCurr", bcCashier.getText().toString());     //本次付款
            }
            if ("".equals(bcPreferential.getText().toString())) {
                reJson.put("dCutCurr", 0);        //本次优惠
            } else {
                reJson.put("dCutCurr", bcPreferential.getText().toString());        //本次优惠
            }
            // Always sent as an empty string by this code.
            reJson.put("UsePrePayPKIDs", "");            //使用预付款标识
            reJson.put("PayCodes", paymentType.getText().toString());             //支付方式代码
            if ("".equals(bcCashier.getText().toString())) {
                reJson.put("PayCurrs", 0); //金额
            } else {
                reJson.put("PayCurrs", bcCashier.getText().toString()); //金额
            }
            reJson.put("PayNos", checkNumber.getText().toString());                //支票号，帐号
            reJson.put("Kmhs", kmh);                 //会计科目号
            reJson.put("AccountIDs", accountId);             //账户ID
            // Always true here, matching the automatic stock-in label set in onCreate.
            reJson.put("bIntoStore", true);            //自动入库
            reJson.put("bST", false);
            if (bTurnPreType) {
                reJson.put("bTurnPre", true);     //转预付款标识
            } else {
                reJson.put("bTurnPre", false);     //转预付款标识
            }
            if (initializePurchaseList != null && initializePurchaseList.size() > 0) {
                reJson.put("ModMark", initializePurchaseList.get(0).getModMark());
            }
            if (initializePurchaseList != null && initializePurchaseList.size() > 0) {
                reJson.put("PurchaseCorpID", initializePurchaseList.get(0).getPurchaseCorpID());
            }
            reJson.put("AccountNames", accountName.getText().toString());               //账户名称
            // Session identity comes from preferences, with empty defaults when a key is missing.
            reJson.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            reJson.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            reJson.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            reJson.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            reJson.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            // On a JSONException the body holds only the keys added before the failure, and the
            // request is still sent.
            e.printStackTrace();
        }
        // The base address comes from the "IPadress" preference, and the endpoint name is appended
        // to it.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "VerifyReceipt";
        // The body is "=" followed by the encrypted JSON, sent with a form-urlencoded media type,
        // so the form field has an empty name.
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(reJson.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Logs an analytics event carrying the full request JSON, without showing
                        // anything on screen.
                        MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(), "Event_Edit_Purchase_audit_service_Data", reJson.toString());
                    }

                    @Override
                    public void onError(Call call, Exception e, int i, String response) {
                        super.onError(call, e, i, response);
                        // This overload also shows the server's response text as a toast before
                        // logging the same event.
                        Toast.makeText(CollectionAndStorageOut.this, response, Toast.LENGTH_SHORT).show();
                        MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(), "Event_Edit_Purchase_audit_service_Data", reJson.toString());
                    }

                    @Override
                    public void onResponse(String responseString, int i) {
                        // A successful reply shows a message and hands the next step to
                        // printByParameter.
                        showToast("审核成功");
                        printByParameter();
                    }
                });
    }

    private void printByParameter() {
        // Asks for parameter "A056" with "0". A value that keepStringTwoInt turns into 1 opens the
        // print prompt, and any other value closes the screen.
        RequestOutPutStorage.getInstance().getParameter(TAG, "A056", "0", new RequestOutPutStorage.ParameterCallback() {
            @Override
            public void setOnParameter(ResponseGetParameterBean responseGetParameterBean) {
                if (CommonUtils.keepStringTwoInt(responseGetParameterBean.getParaValue()) == 1) {
                    //提示打印
                    showPrintDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 收款审核单
     */
    public void saleVerifySell() {
        JSONObject reJson = new JSONObject();
        try {
            // Refreshes sumHe first, so SettleCur below matches the fields at submit time. The
            // purchase body does not send SumCur or SettleCur.
            getWjBalanceNumber(); //计算结余余额
            if (shellListNeiBuBean != null) {
                reJson.put("PurchaseID", shellListNeiBuBean.getPurchaseID());
                reJson.put("PurchaseNo", shellListNeiBuBean.getPurchaseNo());
                reJson.put("VendorInno", shellListNeiBuBean.getVendorInno());
            }
            if ("".equals(cyCollection.getText().toString())) {
                reJson.put("PreCurr", 0); //冲预收款
            } else {
                reJson.put("PreCurr", cyCollection.getText().toString()); //冲预收款
            }
            if (initVerifySellList != null && initVerifySellList.size() > 0) {
                // The sale document type comes from getOrdingType, the same value the lock check
                // in onCreate compares with 2.
                reJson.put("PurchaseType", initVerifySellList.get(0).getOrdingType());//单据类型
            }
            reJson.put("bInvoice", checkType);            //是否开具发票
            reJson.put("InvoiceCode", invoiceType.getText().toString());  //发票类型
            reJson.put("InvoiceNo", invoiceNumber.getText().toString());  //发票号码
            if ("".equals(rate.getText().toString())) {
                reJson.put("InvoiceTaxRate", 0);   //发票税率
            } else {
                reJson.put("InvoiceTaxRate", rate.getText().toString());   //发票税率
            }
            reJson.put("Payer", theDraWeE.getText().toString());         //付款人
            // The points fields are fixed values here, so points are never used from this screen.
            reJson.put("bUseJF", false);         //是否使用积分抵费
            reJson.put("UserJF", "0");              //会员积分
            reJson.put("dUserChangeCur", "0");        //使用积分抵费金额
            if ("".equals(bcCashier.getText().toString())) {
                reJson.put("dCollectCurr", 0);     //本次收款
            } else {
                reJson.put("dCollectCurr", bcCashier.getText().toString());     //本次收款
            }
            if ("".equals(bcPreferential.getText().toString())) {
                reJson.put("dCutCurr", 0);     //本次优惠
            } else {
                reJson.put("dCutCurr", bcPreferential.getText().toString());     //本次优惠
            }
            reJson.put("UsePrePayPKIDs", "");            //使用预收款标识
            reJson.put("PayCodes", paymentType.getText().toString());             //支付方式代码
            if ("".equals(bcCashier.getText().toString())) {
                reJson.put("PayCurrs", 0); //金额
            } else {
                reJson.put("PayCurrs", bcCashier.getText().toString()); //金额
            }
            reJson.put("PayNos", checkNumber.getText().toString());                //支票号，帐号
            reJson.put("Kmhs", kmh);                 //会计科目号
            reJson.put("AccountIDs", accountId);                  //账户id
            reJson.put("bIntoStore", true);            //自动出库
            reJson.put("bWT", false);
            if (bTurnPreType) {
                reJson.put("bTurnPre", true);     //转预收款标识
            } else {
                reJson.put("bTurnPre", false);     //转预收款标识
            }
            // The three emerge fields are fixed values in this body.
            reJson.put("iEmergeID", "0");
            reJson.put("EmergeCorpID", "0");
            reJson.put("EmergeNo", "");
            if (initVerifySellList != null && initVerifySellList.size() > 0) {
                reJson.put("PurchaseCorpID", initVerifySellList.get(0).getPurchaseCorpID());     //单位ID
            }
            if (initVerifySellList != null && initVerifySellList.size() > 0) {
                reJson.put("ModMark", initVerifySellList.get(0).getModMark());
            }
            reJson.put("AccountNames", accountName.getText().toString());               //账户名称
            reJson.put("SumCur", yjBalance.getText().toString());           //应结余额
            // Example: offset 20, payment 80 and discount 5 give 105. That is sent even though the
            // amount due is 100, with bTurnPre telling the server what to do with the extra 5.
            reJson.put("SettleCur", sumHe);        //结算金额
            reJson.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            reJson.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            reJson.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            reJson.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            reJson.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same address preference as the purchase submit, with the sale endpoint appended.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "VerifySell";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(reJson.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(), "Event_Edit_Sale_audit_service_Data", reJson.toString());
                    }

                    @Override
                    public void onError(Call call, Exception e, int i, String response) {
                        super.onError(call, e, i, response);
                        // Shows the server's response text, then logs the sale event with the
                        // request JSON.
                        Toast.makeText(CollectionAndStorageOut.this, response, Toast.LENGTH_SHORT).show();
                        MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(), "Event_Edit_Sale_audit_service_Data", reJson.toString());
                    }

                    @Override
                    public void onResponse(String responseString, int i) {
                        // Same success path as the purchase submit: a message, then the parameter
                        // check that decides on printing.
                        showToast("审核成功");
                        printByParameter();
                    }
                });
    }
}
