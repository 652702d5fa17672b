/*
 * Loads, edits and advances one shipping registration form. onCreate reads the launch extras,
 * binds the views and fetches the form with GetWaitSendInfo; the parsed WaitSendInfo kept in
 * mSendInfo is the shared state nearly every handler reads and writes, so the content stays hidden
 * until that call succeeds. The form status (0 not yet saved, 1 awaiting ship confirmation, 2
 * awaiting sign-off) decides which buttons show and whether fields can be edited. Save and confirm
 * post SaveWaitSendInfo and then move the status forward locally. Deletes, image changes and
 * signing use their own requests and set refresh flags on two list fragments, and every scan
 * source ends in pdaScan filling the waybill number.
 */
package project.sirui.newsrapp.deliver;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.media.UMWeb;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.dfragment.PictureDFragment;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.deliver.adapter.DeliverRegisterFormCodeAdapter;
import project.sirui.newsrapp.deliver.adapter.DeliverRegisterFormImageAdapter;
import project.sirui.newsrapp.deliver.bean.SaveSendInfo;
import project.sirui.newsrapp.deliver.bean.WaitSendInfo;
import project.sirui.newsrapp.deliver.fragment.DeliverOrderListFragment;
import project.sirui.newsrapp.deliver.fragment.WaitDeliverListFragment;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.information.message.YJLChatLookImageFragment;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.bean.ImageBean;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;
import project.sirui.newsrapp.partsdetail.http.ImageUploadUtil;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 发货单登记
 */
public class DeliverRegisterFormActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back, tv_more;

    private NestedScrollView scroll_view;
    private LinearLayout ll_bottom;
    private View view_line;

    private LinearLayout ll_order_status;
    private TextView tv_order_code, tv_status;

    private TextView tv_vendor_name, tv_date;

    private TextView tv_name, tv_phone, tv_address;

    private TextView tv_code_expand;
    private RecyclerView recycler_view_code;

    private TextView tv_transport_company_required, tv_transport_company;
    private ClearEditText et_transport_order_code;
    private ImageView iv_scanner;

    private ClearEditText et_deliver_number;

    private CheckBox cb_other_pay, cb_self_pay, cb_advance_pay;
    private LinearLayout ll_payment;
    private CheckBox cb_now_pay, cb_month_pay;

    private RecyclerView recycler_view_image;

    private ClearEditText et_transport_cost, et_package_cost, et_insure_cost, et_other_cost;
    private TextView tv_total_cost, tv_instead_money;

    private ClearEditText et_deliver_theme, et_remark;

    private LinearLayout ll_account_name;
    private TextView tv_account_name;

    private Button bt_delete, bt_save, bt_confirm, bt_sign;

    /**
     * In new-form mode this is replaced by the caller's list: entry 0 is sent as
     * BillPurchaseNoList and entry 1 as BillTypeList when the form is loaded.
     */
    private List<String> checkedList = new ArrayList<>();
    public static final String INTENT_BILL_LIST = "com.DeliverRegisterFormActivity.bill.list";

    /**
     * Starts as one of the FROM_* constants, but is overwritten with the form status after loading
     * and saving, so only its launch value chooses the load parameters.
     */
    private int fromKey;
    public static final String FROM_KEY = "com.DeliverRegisterFormActivity.from.key";
    public static final int FROM_NEW_ADD = 0;
    public static final int FROM_EDIT = 1;
    public static final int FROM_SELECT = 2;

    /**
     * Taken from the intent when editing or selecting, then refreshed from the server after each
     * load and save; the share link is built from these two values.
     */
    private int mFreightId;
    public static final String INTENT_FREIGHT_ID = "com.DeliverRegisterFormActivity.freight.id";
    private String mFreightNo;
    public static final String INTENT_FREIGHT_NO = "com.DeliverRegisterFormActivity.freight.no";

    private DeliverRegisterFormCodeAdapter mCodeAdapter;
    private DeliverRegisterFormImageAdapter mImageAdapter;

    private SmartRefreshLayout refresh_layout;

    /**
     * Toggled by setCodeExpandStatus and passed to the code adapter, which decides how many bill
     * rows to show.
     */
    private boolean codeExpand = false;

    /**
     * mPayType holds the index (0 to 2) of the checked pay-type box and mPayTypeStr the label sent
     * as PayType. mPayment and mPaymentStr do the same for the 现付/月结 choice. Either index is -1
     * after a string setter received a label it does not know.
     */
    private int mPayType;
    private String mPayTypeStr;
    private int mPayment;
    private String mPaymentStr;

    /**
     * Null until GetWaitSendInfo succeeds; the form is kept hidden until then, so the handlers
     * that read it can only be reached after the load.
     */
    private WaitSendInfo mSendInfo;

    private VendorBeanUtils vendorBeanUtils = new VendorBeanUtils();

    /**
     * Created in scanMethods, registered with mFilter in onResume and unregistered in onPause, so
     * scanner broadcasts only reach this screen while it is in the foreground.
     */
    private BroadcastReceiver mReceiver;
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the intent must be read before the load request picks its parameters,
        // and both adapters must exist before setViewEditStatus touches them when the data
        // arrives.
        super.onCreate(savedInstanceState);

        getIntentData();
        setContentView(R.layout.activity_deliver_register_form);

        initViews();
        initListeners();
        initRecyclerViewCode();
        initRecyclerViewImage();

        setContentVisibly(false);
        scanMethods();

        httpWaitSendInfo();
    }

    /**
     * A missing FROM_KEY counts as a new form. Edit and select read the same two extras; a missing
     * freight id falls back to 0.
     */
    private void getIntentData() {
        fromKey = getIntent().getIntExtra(FROM_KEY, FROM_NEW_ADD);
        if (fromKey == FROM_NEW_ADD) {
            checkedList = (List<String>) getIntent().getSerializableExtra(INTENT_BILL_LIST);
        } else if (fromKey == FROM_EDIT) {
            mFreightId = getIntent().getIntExtra(INTENT_FREIGHT_ID, 0);
            mFreightNo = getIntent().getStringExtra(INTENT_FREIGHT_NO);
        } else if (fromKey == FROM_SELECT) {
            mFreightId = getIntent().getIntExtra(INTENT_FREIGHT_ID, 0);
            mFreightNo = getIntent().getStringExtra(INTENT_FREIGHT_NO);
        }
    }

    /**
     * Binds every view and routes clicks to onClick. Views without a listener are either
     * display-only or plain text inputs that are read at validation and save time.
     */
    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tv_more = findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);

        scroll_view = findViewById(R.id.scroll_view);
        ll_bottom = findViewById(R.id.ll_bottom);
        view_line = findViewById(R.id.view_line);

        ll_order_status = findViewById(R.id.ll_order_status);
        tv_order_code = findViewById(R.id.tv_order_code);
        tv_status = findViewById(R.id.tv_status);

        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        tv_date = findViewById(R.id.tv_date);

        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);

        tv_code_expand = findViewById(R.id.tv_code_expand);
        tv_code_expand.setOnClickListener(this);
        recycler_view_code = findViewById(R.id.recycler_view_code);

        tv_transport_company_required = findViewById(R.id.tv_transport_company_required);
        tv_transport_company = findViewById(R.id.tv_transport_company);
        tv_transport_company.setOnClickListener(this);
        et_transport_order_code = findViewById(R.id.et_transport_order_code);
        iv_scanner = findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);

        et_deliver_number = findViewById(R.id.et_deliver_number);

        cb_other_pay = findViewById(R.id.cb_other_pay);
        cb_other_pay.setOnClickListener(this);
        cb_self_pay = findViewById(R.id.cb_self_pay);
        cb_self_pay.setOnClickListener(this);
        cb_advance_pay = findViewById(R.id.cb_advance_pay);
        cb_advance_pay.setOnClickListener(this);
        ll_payment = findViewById(R.id.ll_payment);
        cb_now_pay = findViewById(R.id.cb_now_pay);
        cb_now_pay.setOnClickListener(this);
        cb_month_pay = findViewById(R.id.cb_month_pay);
        cb_month_pay.setOnClickListener(this);

        recycler_view_image = findViewById(R.id.recycler_view_image);

        et_transport_cost = findViewById(R.id.et_transport_cost);
        et_package_cost = findViewById(R.id.et_package_cost);
        et_insure_cost = findViewById(R.id.et_insure_cost);
        et_other_cost = findViewById(R.id.et_other_cost);
        tv_total_cost = findViewById(R.id.tv_total_cost);
        tv_instead_money = findViewById(R.id.tv_instead_money);

        et_deliver_theme = findViewById(R.id.et_deliver_theme);
        et_remark = findViewById(R.id.et_remark);

        ll_account_name = findViewById(R.id.ll_account_name);
        tv_account_name = findViewById(R.id.tv_account_name);
        tv_account_name.setOnClickListener(this);

        bt_delete = findViewById(R.id.bt_delete);
        bt_delete.setOnClickListener(this);
        bt_save = findViewById(R.id.bt_save);
        bt_save.setOnClickListener(this);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
        bt_sign = findViewById(R.id.bt_sign);
        bt_sign.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_more://更多
                showMorePopupWindow(v);
                break;
            case R.id.tv_code_expand://选项列表展开/收起
                setCodeExpandStatus();
                break;
            case R.id.tv_transport_company://选择货运公司
                // The search page returns a VendorBean under "intent_result", which
                // onActivityResult handles in the DELIVER case.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("deliver", "deliver_logistics");
                intent.putExtra("isAdd", true);
                startActivityForResult(intent, Constants.RequestCode.DELIVER);
                break;
            case R.id.tv_account_name://选择资金账户
                showAccountDialog();
                break;
            case R.id.iv_scanner://扫码
                //申请相机权限后打开扫码页面
                CommonUtils.givePermission(this, havePermission -> startActivityForResult(new Intent(this, CaptureActivity.class), Constants.RequestCode.SCANNER), Manifest.permission.CAMERA);
                break;
            case R.id.cb_other_pay://付款方式
                // Every pay-type or payment click ends with setAccount, so the account row always
                // matches the current pay type and payment choice.
                setPayType(0);
                setAccount();
                break;
            case R.id.cb_self_pay:
                setPayType(1);
                // mPayment is -1 only after setPayment(String) met an unknown label; in that case
                // choosing self or advance pay selects 现付 so a payment choice exists before
                // setAccount runs.
                if (mPayment == -1) {//默认现付
                    setPayment(0);
                }
                setAccount();
                break;
            case R.id.cb_advance_pay:
                setPayType(2);
                if (mPayment == -1) {//默认现付
                    setPayment(0);
                }
                setAccount();
                break;
            case R.id.cb_now_pay://付款方式-现付
                setPayment(0);
                setAccount();
                break;
            case R.id.cb_month_pay:
                setPayment(1);
                setAccount();
                break;
            case R.id.bt_delete:
                //删除发货单
                if (RequestDictionaries.getInstance().getMenuRight("41903")) {
                    showDeleteDialog(0, -1);
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.bt_save:
                //保存发货单
                if (RequestDictionaries.getInstance().getMenuRight("41902")) {
                    // Validation runs before anything is sent; confirm also shows a dialog, and
                    // only its confirm button posts with status 1.
                    if (isValidPass()) {
                        httpSaveWaitSendInfo(0);
                    }
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.bt_confirm:
                //确认发货
                if (RequestDictionaries.getInstance().getMenuRight("41906")) {
                    if (isValidPass()) {
                        showConfirmDialog();
                    }
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.bt_sign:
                //签收
                showSignDialog();
                break;
        }
    }

    /**
     * All four cost fields follow the same pattern: onTextChanged passes the text to
     * CommonUtils.setPriceLimit, and afterTextChanged recomputes the total. Because setText also
     * fires these watchers, filling the costs from the server refreshes the total without an
     * explicit call.
     */
    private void initListeners() {
        et_transport_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CommonUtils.setPriceLimit(et_transport_cost, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotalCost();
            }
        });

        et_package_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CommonUtils.setPriceLimit(et_package_cost, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotalCost();
            }
        });

        et_insure_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CommonUtils.setPriceLimit(et_insure_cost, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotalCost();
            }
        });

        et_other_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CommonUtils.setPriceLimit(et_other_cost, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotalCost();
            }
        });
    }

    /**
     * Shows the bill numbers in a two-column grid. Deleting a row removes it from the adapter data
     * and from mSendInfo's SendSubList at the same position, so both lists must stay in the same
     * order. The form closes once no row is left.
     */
    private void initRecyclerViewCode() {
        recycler_view_code.setLayoutManager(new GridLayoutManager(this, 2));
        mCodeAdapter = new DeliverRegisterFormCodeAdapter();
        recycler_view_code.setAdapter(mCodeAdapter);
        mCodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.iv_delete) {
                if (RequestDictionaries.getInstance().getMenuRight("41903")) {
                    // An unsaved form (status 0) drops the row locally. A saved form (status 1)
                    // asks for confirmation and deletes the row on the server first; status 2
                    // disables deleting through setViewEditStatus.
                    if (mSendInfo.getStatus() == 0) {
                        mCodeAdapter.getData().remove(position);
                        mSendInfo.getSendSubList().remove(position);
                        mCodeAdapter.notifyDataSetChanged();
                        // Example: removing position 1 from [A, B, C] drops B and the second sub
                        // entry, then setSumCurr recomputes the collection amount from the two
                        // entries left.
                        setSumCurr();
                        if (mCodeAdapter.getData().size() <= 0) {
                            finish();
                        }
                    } else if (mSendInfo.getStatus() == 1) {
                        showDeleteDialog(1, position);
                    }
                } else {
                    showToast("您没有此权限不能操作！");
                }
            }
        });
    }

    /**
     * A four-column image grid capped at four pictures. The entry "sr_add_image" is the add tile
     * and is not a real picture; getRealImageData is used wherever only real pictures count.
     */
    private void initRecyclerViewImage() {
        recycler_view_image.setLayoutManager(new GridLayoutManager(this, 4));
        mImageAdapter = new DeliverRegisterFormImageAdapter();
        mImageAdapter.setMaxCount(4);
        mImageAdapter.setData(new ArrayList<>());
        recycler_view_image.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String url = mImageAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.iv_delete) {//删除
                if (RequestDictionaries.getInstance().getMenuRight("41902")) {
                    // An unsaved form holds pictures only as local paths, so deleting is local;
                    // once saved, the picture is removed through DeleteImage and leaves the grid
                    // only when the server answers.
                    if (mSendInfo.getStatus() == 0) {
                        mImageAdapter.remove(position);
                    } else {
                        httpDeleteImage(url, position);
                    }
                } else {
                    showToast("您没有此权限不能操作！");
                }
            } else if (viewId == R.id.iv_image) {//图片
                if ("sr_add_image".equals(url)) {
                    if (RequestDictionaries.getInstance().getMenuRight("41902")) {
                        PictureDFragment.newInstance().setOnPictureListener((fragment, resultCode, imagePath) -> {
                            //未保存时先暂存本地，已保存则直接上传
                            if (mSendInfo.getStatus() == 0) {
                                mImageAdapter.addData(imagePath);
                                mImageAdapter.notifyDataSetChanged();
                            } else {
                                List<String> urls = new ArrayList<>();
                                urls.add(imagePath);
                                httpImageUploadAll(urls, mSendInfo.getFreightID());
                            }
                        }).show(getSupportFragmentManager());
                    } else {
                        showToast("您没有此权限不能操作！");
                    }
                } else {
                    // Tapping any real picture opens it full screen, whatever the form status.
                    YJLChatLookImageFragment.newInstance(url).show(getSupportFragmentManager(), "imageFragment");
                }
            }
        });
    }

    private void setCodeExpandStatus() {
        codeExpand = !codeExpand;
        // The arrow points up while the list is expanded and down while it is collapsed, matching
        // the 收起/展开 label.
        if (codeExpand) {
            tv_code_expand.setText("收起");
            tv_code_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top, 0);
        } else {
            tv_code_expand.setText("展开");
            tv_code_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom, 0);
        }
        mCodeAdapter.setExpand(codeExpand);
        mCodeAdapter.notifyDataSetChanged();
    }

    private void setCodeAdapterData(List<String> datas) {
        // The toggle appears only when there are more than two codes, that is, more than one row
        // of the two-column grid: 3 codes show it, 2 or fewer hide it.
        if (datas != null && datas.size() > 2) {
            tv_code_expand.setVisibility(View.VISIBLE);
        } else {
            tv_code_expand.setVisibility(View.GONE);
        }
        mCodeAdapter.setData(datas);
    }

    /**
     * Statuses 0 and 1 are editable and 2 is read-only. The order number and status line are
     * hidden while the form has never been saved.
     */
    private void setViewStatus(int status) {
        setButtonVisibly(status);
        setViewEditStatus(status == 0 || status == 1);
        //新增时不显示单号和状态
        ll_order_status.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        tv_status.setVisibility(status == 0 ? View.GONE : View.VISIBLE);

        setMoreStatus(status);
    }

    private void setButtonVisibly(int status) {
        // Button matrix: status 0 shows save and confirm; status 1 adds delete; status 2 shows
        // only sign. Any other status hides all four buttons.
        bt_delete.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        bt_save.setVisibility(status == 0 || status == 1 ? View.VISIBLE : View.GONE);
        bt_confirm.setVisibility(status == 0 || status == 1 ? View.VISIBLE : View.GONE);
        bt_sign.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }

    private void setContentVisibly(boolean visibility) {
        // Hides or shows the whole form together with the more button; setMoreStatus later narrows
        // the more button once mSendInfo is known.
        scroll_view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        ll_bottom.setVisibility(visibility ? View.VISIBLE : View.GONE);
        view_line.setVisibility(visibility ? View.VISIBLE : View.GONE);

        tv_more.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void setViewEditStatus(boolean canEdit) {
        // The search and more icons and the scanner button act as visual cues for editability; the
        // adapters need notifyDataSetChanged so their delete marks and add tile redraw.
        tv_transport_company.setCompoundDrawablesWithIntrinsicBounds(0, 0, canEdit ? R.drawable.ic_search : 0, 0);
        tv_account_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, canEdit ? R.drawable.ic_more : 0, 0);
        iv_scanner.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        setViewEditStatus(canEdit, tv_transport_company, et_transport_order_code, et_deliver_number, et_transport_cost, et_package_cost, et_insure_cost, et_other_cost, et_deliver_theme, et_remark, tv_account_name);
        cb_other_pay.setEnabled(canEdit);
        cb_self_pay.setEnabled(canEdit);
        cb_advance_pay.setEnabled(canEdit);
        cb_now_pay.setEnabled(canEdit);
        cb_month_pay.setEnabled(canEdit);
        mCodeAdapter.setCanDelete(canEdit);
        mCodeAdapter.notifyDataSetChanged();
        mImageAdapter.setVisiblePlus(canEdit);
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * EditTexts also get their focus toggled, while plain TextViews such as the company and
     * account pickers are only enabled or disabled. Locking a view also clears its hint, so an
     * empty read-only field shows blank.
     */
    private void setViewEditStatus(boolean canEdit, TextView... views) {
        for (TextView view : views) {
            if (canEdit) {
                if (view instanceof EditText) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                }
                view.setEnabled(true);
            } else {
                if (view instanceof EditText) {
                    view.setFocusable(false);
                }
                view.setHint("");
                view.setEnabled(false);
            }
        }
    }

    private void setPayType(int type) {
        // Exactly one box ends up checked for 0 to 2. For -1 none is checked, the payment row is
        // shown, and mPayTypeStr keeps its previous label.
        cb_other_pay.setChecked(type == 0);
        cb_self_pay.setChecked(type == 1);
        cb_advance_pay.setChecked(type == 2);

        // Pay type 0 (对付) has no 现付/月结 choice, which is why the save request sends a fixed "现付"
        // for it.
        ll_payment.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        mPayType = type;
        if (type == 0) {
            mPayTypeStr = "对付";
        }
        if (type == 1) {
            mPayTypeStr = "自付";
        }
        if (type == 2) {
            mPayTypeStr = "垫付";
        }
    }

    /**
     * Maps a server PayType label back to the box index; any other label gives -1.
     */
    private void setPayType(String type) {
        int pt = -1;
        if ("对付".equals(type)) {
            pt = 0;
        } else if ("自付".equals(type)) {
            pt = 1;
        } else if ("垫付".equals(type)) {
            pt = 2;
        }
        setPayType(pt);
    }

    private void setPayment(int type) {
        cb_now_pay.setChecked(type == 0);
        cb_month_pay.setChecked(type == 1);
        mPayment = type;
        if (type == 0) {
            mPaymentStr = "现付";
        }
        if (type == 1) {
            mPaymentStr = "月结";
        }
    }

    /**
     * Maps a server PayCode label back to the box index; any other label gives -1 and unchecks
     * both boxes.
     */
    private void setPayment(String payment) {
        int pm = -1;
        if ("现付".equals(payment)) {
            pm = 0;
        } else if ("月结".equals(payment)) {
            pm = 1;
        }
        setPayment(pm);
    }

    private void setAccount() {
        // Examples: 自付 with 现付 shows the account row, 自付 with 月结 hides it, and 对付 hides it
        // whatever the payment. isValidPass requires an account only while this row is visible.
        ll_account_name.setVisibility(ll_payment.getVisibility() == View.VISIBLE && mPayment == 0 ? View.VISIBLE : View.GONE);//现付时显示
    }

    private void setMoreStatus(int status) {
        // The more button is needed when printing is allowed or when the form is in status 2, the
        // only status whose popup offers sharing.
        tv_more.setVisibility(mSendInfo.isPrint() || status == 2 ? View.VISIBLE : View.GONE);
    }

    private void setTotalCost() {
        //合计金额
        String cost1 = et_transport_cost.getText().toString();
        String cost2 = et_package_cost.getText().toString();
        String cost3 = et_insure_cost.getText().toString();
        String cost4 = et_other_cost.getText().toString();
        // Empty fields count as 0. BigDecimal keeps decimal sums exact before HALF_UP rounding to
        // two places: "12.5", "3", "" and "0.25" give 15.75, shown as "15.75".
        String num1 = TextUtils.isEmpty(cost1) ? "0" : cost1;
        String num2 = TextUtils.isEmpty(cost2) ? "0" : cost2;
        String num3 = TextUtils.isEmpty(cost3) ? "0" : cost3;
        String num4 = TextUtils.isEmpty(cost4) ? "0" : cost4;
        String totalPrice = new BigDecimal(num1).add(new BigDecimal(num2)).add(new BigDecimal(num3)).add(new BigDecimal(num4)).setScale(2, RoundingMode.HALF_UP).toString();
        tv_total_cost.setText(totalPrice);
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so the user sees one problem
     * at a time.
     */
    private boolean isValidPass() {
        //有代收金额时货运公司必须从搜索结果中选择

        String vendorName = tv_transport_company.getText().toString().trim();
        String orderCode = et_transport_order_code.getText().toString().trim();
        String deliverNumber = et_deliver_number.getText().toString().trim();

        // When there is a collection amount, the company must have a positive id and the shown
        // name must equal the stored name, so a name that differs from the last pick is rejected.
        if (isCollection() && (mSendInfo.getLogisticsCompany() <= 0 || !vendorName.equals(mSendInfo.getLogisticsName()))) {
            showToast("请选择货运公司！");
            return false;
        }
        // Either a waybill number or at least one real picture is enough; the add tile is not
        // counted.
        if (TextUtils.isEmpty(orderCode) && mImageAdapter.getRealImageData().size() == 0) {
            showToast("运单号、图片至少要选其一填写！");
            return false;
        }
        // A blank quantity and a quantity of 0 are both rejected.
        if (TextUtils.isEmpty(deliverNumber) || Integer.parseInt(deliverNumber) == 0) {
            showToast("请输入数量！");
            return false;
        }
        if (ll_account_name.getVisibility() == View.VISIBLE && mSendInfo.getAccountID() == 0) {
            showToast("请选择资金账户！");
            return false;
        }

        return true;
    }

    private void searchLogistics(CharSequence s) {
        //搜索货运公司，如果与当前货运公司相同，则不再搜索
        if (mSendInfo == null) {
            return;
        }
        if (s.toString().equals(mSendInfo.getLogisticsName())) {
            BottomPopView.getInstance().onDestroy();
            return;
        }
        List<VendorBean> companies = vendorBeanUtils.getProviderInfo(s.toString(), false, 4, SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        List<String> companyNames = new ArrayList<>();
        List<VendorBean> vendorBeens = new ArrayList<>();
        if (companies != null && companies.size() > 0) {
            for (int i = 0; i < companies.size(); i++) {
                VendorBean vendorBean = companies.get(i);
                if (vendorBean != null) {
                    companyNames.add(vendorBean.getNameC());
                    vendorBeens.add(vendorBean);
                }
            }
        }
        BottomPopView.getInstance().bottomPopupWindow(this, companyNames, tv_transport_company, (showView, contentView, position, type, data) -> {
            VendorBean vendorBean = vendorBeens.get(position);
            mSendInfo.setLogisticsCompany(vendorBean.getVendorinno());
            mSendInfo.setLogisticsName(companyNames.get(position));
            tv_transport_company.setText(companyNames.get(position));
            BottomPopView.getInstance().onDestroy();
        });
    }

    /**
     * Adds up each sub entry's SumCurr, treating blanks as 0, and writes the formatted result back
     * into mSendInfo, so isCollection and the save payload both see the new amount. Example:
     * "10.5", "" and "4.25" sum to 14.75.
     */
    private void setSumCurr(){
        double sum = 0;
        if (mSendInfo != null && mSendInfo.getSendSubList() != null) {
            for (WaitSendInfo.WaitSendSub sub : mSendInfo.getSendSubList()){
                sum += TextUtils.isEmpty(sub.getSumCurr()) ? 0 : Double.parseDouble(sub.getSumCurr());
            }
        }
        String sumCurr = CommonUtils.keepTwoDecimal2(sum);
        mSendInfo.setSumCurr(sumCurr);
        tv_instead_money.setText(sumCurr);
    }

    /**
     * Dims the window while the popup is open and restores it on dismiss. Print appears only when
     * printing is allowed, and share only in status 2. The popup is shifted 60dp to the left of
     * the more button.
     */
    private void showMorePopupWindow(View view) {
        //点击更多

        if (mSendInfo == null) {
            return;
        }

        Tools.makeWindowDark(this);

        PopupWindow morePopupWindow = new PopupWindow(this);
        morePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View viewMorePop = getLayoutInflater().inflate(R.layout.pop_deliver_more, (ViewGroup) view.getParent(), false);
        TextView tv_print = viewMorePop.findViewById(R.id.tv_print);
        TextView tv_share = viewMorePop.findViewById(R.id.tv_share);

        tv_print.setVisibility(mSendInfo.isPrint() ? View.VISIBLE : View.GONE);
        tv_share.setVisibility(mSendInfo.getStatus() == 2 ? View.VISIBLE : View.GONE);

        tv_print.setOnClickListener(v -> {
            morePopupWindow.dismiss();

            // The print page receives the freight number and the vendor inno through a
            // PrintJumpBean of type "SendInfoPrint".
            Intent intent = new Intent(this, PrintRepairActivity.class);
            PrintJumpBean jumpBean = new PrintJumpBean();
            jumpBean.setType("SendInfoPrint");
            jumpBean.setPurchaseNo(mSendInfo.getFreightNo());
            jumpBean.setPurchaseID(mSendInfo.getVendorInno());
            intent.putExtra("PrintData", jumpBean);
            startActivity(intent);
        });

        tv_share.setOnClickListener(v -> {
            morePopupWindow.dismiss();

            // Uses the same parameter set as loading an existing form, encoded with buildWx, as
            // the query of the shared web page.
            ParamsBuilder paramsBuilder = ParamsBuilder.create();
            paramsBuilder.put("BillPurchaseNoList", "");
            paramsBuilder.put("BillTypeList", "");
            paramsBuilder.put("FreightID", mFreightId);
            paramsBuilder.put("FreightNo", mFreightNo);
            String params = paramsBuilder.buildWx();
            UMWeb umWeb = new UMWeb("http://share.example/Send/SendInfo.aspx?Parameter=" + params);
            umWeb.setDescription("发货单");
            BusinessUtils.shareWxWeb(this, tag, umWeb);
        });

        morePopupWindow.setContentView(viewMorePop);
        morePopupWindow.setFocusable(true);
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setAnimationStyle(R.style.pop_add);
        morePopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent)));
        morePopupWindow.showAsDropDown(view, -CommonUtils.dip2px(DeliverRegisterFormActivity.this, 60), 0);
        morePopupWindow.setOnDismissListener(() -> Tools.makeWindowLight(DeliverRegisterFormActivity.this));
    }

    /**
     * Lists mSendInfo's accounts. A choice writes both the id and the name into mSendInfo;
     * isValidPass checks that the id is not 0 and the save request sends it as AccountID.
     */
    private void showAccountDialog() {
        //资金账户选择
        BaseRecycleDialog<WaitSendInfo.Account> recycleDialog = new BaseRecycleDialog<>(this);
        recycleDialog.setData(mSendInfo.getAccountList());
        recycleDialog.setOnItemViewListener((adapter, view, position) -> view.setText(mSendInfo.getAccountList().get(position).getAccountName()));
        recycleDialog.setOnItemClickListener((adapter, view, position) -> {
            WaitSendInfo.Account account = mSendInfo.getAccountList().get(position);
            tv_account_name.setText(account.getAccountName());
            mSendInfo.setAccountID(account.getAccountID());
            mSendInfo.setAccountName(account.getAccountName());
        });
        recycleDialog.show();
    }

    /**
     * Only the confirm button posts, with status 1; cancel and the close icon just dismiss the
     * dialog.
     */
    private void showConfirmDialog() {
        //确认发货
        AlertDialog alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        ImageView iv = alertDialog.getView(R.id.cancel_image_view);
        iv.setOnClickListener(v -> alertDialog.dismiss());
        TextView tv_title = alertDialog.getView(R.id.titlename);
        tv_title.setText("提示信息");
        TextView tv_msg = alertDialog.getView(R.id.deteleneirong);
        tv_msg.setText("您确认发货吗？");
        TextView tv_cancel = alertDialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = alertDialog.getView(R.id.shehequeren);
        tv_confirm.setText("确认");
        tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            alertDialog.dismiss();
            httpSaveWaitSendInfo(1);
        });
        alertDialog.show();
    }

    /**
     * Shared by both delete paths: type 0 deletes the whole form and ignores position; type 1
     * deletes the bill row at position. The message is the same for both.
     */
    private void showDeleteDialog(int type, int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        ImageView iv = alertDialog.getView(R.id.cancel_image_view);
        iv.setOnClickListener(v -> alertDialog.dismiss());
        TextView tv_title = alertDialog.getView(R.id.titlename);
        tv_title.setText("提示信息");
        TextView tv_msg = alertDialog.getView(R.id.deteleneirong);
        tv_msg.setText("您确定要删除当前发货登记单吗？");
        TextView tv_cancel = alertDialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = alertDialog.getView(R.id.shehequeren);
        tv_confirm.setText("确定");
        tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            alertDialog.dismiss();
            httpDeleteSendInfo(type, position);
        });
        alertDialog.show();
    }

    /**
     * Only the confirm button sends SignSendInfo; cancel and the close icon just dismiss the
     * dialog.
     */
    private void showSignDialog() {
        //签收
        AlertDialog alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        ImageView iv = alertDialog.getView(R.id.cancel_image_view);
        iv.setOnClickListener(v -> alertDialog.dismiss());
        TextView tv_title = alertDialog.getView(R.id.titlename);
        tv_title.setText("提示信息");
        TextView tv_msg = alertDialog.getView(R.id.deteleneirong);
        tv_msg.setText("您确认签收吗？");
        TextView tv_cancel = alertDialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = alertDialog.getView(R.id.shehequeren);
        tv_confirm.setText("确认");
        tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            alertDialog.dismiss();
            httpSignSendInfo();
        });
        alertDialog.show();
    }

    private boolean isCollection() {
        // A collection counts as present whenever CommonUtils.keepStringTwoDecimal formats SumCurr
        // into anything other than the exact string "0".
        return !"0".equals(CommonUtils.keepStringTwoDecimal(mSendInfo.getSumCurr()));
    }

    /**
     * A new form is requested by the first two checked-list entries with FreightID 0; every other
     * mode requests it by freight id and number. A failed request is ignored, so the form stays
     * hidden.
     */
    private void httpWaitSendInfo() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        if (fromKey == FROM_NEW_ADD) {
            paramsBuilder.put("BillPurchaseNoList", checkedList.size() > 0 ? checkedList.get(0) : "");
            paramsBuilder.put("BillTypeList", checkedList.size() > 1 ? checkedList.get(1) : "");
            paramsBuilder.put("FreightID", 0);
            paramsBuilder.put("FreightNo", "");
        } else {
            paramsBuilder.put("BillPurchaseNoList", "");
            paramsBuilder.put("BillTypeList", "");
            paramsBuilder.put("FreightID", mFreightId);
            paramsBuilder.put("FreightNo", mFreightNo);
        }
        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetWaitSendInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                mSendInfo = new Gson().fromJson(response, new TypeToken<WaitSendInfo>() {
                }.getType());
                if (mSendInfo == null) {
                    return;
                }

                // From here on fromKey carries the form status rather than the launch mode.
                fromKey = mSendInfo.getStatus();
                mFreightId = mSendInfo.getFreightID();
                mFreightNo = mSendInfo.getFreightNo();

                setContentVisibly(true);

                tv_account_name.setText(mSendInfo.getAccountName());

                tv_order_code.setText(mSendInfo.getFreightNo());
                tv_status.setText(getStatusStr(mSendInfo.getStatus()));

                tv_vendor_name.setText(mSendInfo.getVendorName());
                tv_date.setText(CommonUtils.formatDate(mSendInfo.getFreightDate()));

                tv_name.setText(String.format(Locale.getDefault(), "%s", mSendInfo.getReceiver()));
                tv_phone.setText(String.format(Locale.getDefault(), "%s", mSendInfo.getReceiveTel()));
                tv_address.setText(String.format(Locale.getDefault(), "%s", mSendInfo.getReceiveAdd()));

                String sCodes = mSendInfo.getBillPurchaseNoList();
                // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList; the
                // delete handlers later remove rows from it.
                List<String> codeLists = new ArrayList<>(Arrays.asList(sCodes.split(",")));
                setCodeAdapterData(codeLists);
                mCodeAdapter.notifyDataSetChanged();

                //代收金额不为0说明需要代收
                tv_instead_money.setText(CommonUtils.keepStringTwoDecimal(mSendInfo.getSumCurr()));
                // The required marker on the company field follows the same collection test that
                // isValidPass uses.
                tv_transport_company_required.setVisibility(isCollection() ? View.VISIBLE : View.GONE);
                tv_transport_company.setText(mSendInfo.getLogisticsName());

                et_deliver_theme.setText(mSendInfo.getTransTitle());

                // Runs before the fields are filled; setMoreStatus inside it reads mSendInfo, so
                // it can only run after parsing.
                setViewStatus(mSendInfo.getStatus());

                if (mSendInfo.getStatus() == 1 || mSendInfo.getStatus() == 2) {
                    //显示服务器信息
                    et_transport_order_code.setText(mSendInfo.getPurchaseNo());
                    et_deliver_number.setText(String.valueOf(mSendInfo.getSendCount()));

                    // setAccount must follow both setters because it reads the payment row
                    // visibility and mPayment, which they set.
                    setPayType(mSendInfo.getPayType());
                    setPayment(mSendInfo.getPayCode());
                    setAccount();

                    // The server returns image paths relative to the wapi base, so each one is
                    // prefixed here; httpDeleteImage cuts the prefix off again before deleting.
                    String wapiUrl = UrlRequestInterface.getWapiUrl();
                    List<String> imgUrls = new ArrayList<>();
                    if (mSendInfo.getImageUrl() != null) {
                        for (String url : mSendInfo.getImageUrl()) {
                            imgUrls.add(wapiUrl + url);
                        }
                    }
                    mImageAdapter.setData(imgUrls);
                    mImageAdapter.notifyDataSetChanged();

                    // Each setText fires the cost watcher, so the total is recomputed from these
                    // values.
                    et_transport_cost.setText(mSendInfo.getFreightCharge());
                    et_package_cost.setText(mSendInfo.getPackCharge());
                    et_insure_cost.setText(mSendInfo.getInsureCharge());
                    et_other_cost.setText(mSendInfo.getOtherCharge());

                    et_remark.setText(mSendInfo.getRemarks());
                } else {
                    //新增初始化
                    setPayType(0);
                    setPayment(0);
                    setAccount();
                }
            }

            @Override
            public void onError(int id, String e) {

            }
        });
    }

    /**
     * status 0 saves and status 1 confirms shipment. Empty cost fields are sent as "0", while
     * TotalCost is taken from the text setTotalCost last wrote.
     */
    private void httpSaveWaitSendInfo(int status) {
        //保存
        String transportCost = et_transport_cost.getText().toString();
        String packageCost = et_package_cost.getText().toString();
        String insureCost = et_insure_cost.getText().toString();
        String otherCost = et_other_cost.getText().toString();
        transportCost = TextUtils.isEmpty(transportCost) ? "0" : transportCost;
        packageCost = TextUtils.isEmpty(packageCost) ? "0" : packageCost;
        insureCost = TextUtils.isEmpty(insureCost) ? "0" : insureCost;
        otherCost = TextUtils.isEmpty(otherCost) ? "0" : otherCost;
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("Status", status);
        paramsBuilder.put("FreightID", mSendInfo.getFreightID());
        paramsBuilder.put("FreightNo", mSendInfo.getFreightNo());
        paramsBuilder.put("Receiver", mSendInfo.getReceiver());
        paramsBuilder.put("ReceiveTel", mSendInfo.getReceiveTel());
        paramsBuilder.put("ReceiveAdd", mSendInfo.getReceiveAdd());
        paramsBuilder.put("VendorInno", mSendInfo.getVendorInno());
        paramsBuilder.put("RemeID", mSendInfo.getRemeID());
        paramsBuilder.put("TransLine", mSendInfo.getTransLine());
        paramsBuilder.put("LogisticsCompany", mSendInfo.getLogisticsCompany());
        paramsBuilder.put("LogisticsName", mSendInfo.getLogisticsName());
        paramsBuilder.put("PurchaseNo", et_transport_order_code.getText().toString().trim());
        paramsBuilder.put("SendCount", et_deliver_number.getText().toString());
        paramsBuilder.put("PayType", mPayTypeStr);
        // 自付 and 垫付 send the chosen PayCode and add AccountID only for 现付; 对付 always sends "现付"
        // with no account.
        if (mPayType == 1 || mPayType == 2) {
            paramsBuilder.put("PayCode", mPaymentStr);//现付/月结
            if ("现付".equals(mPaymentStr)) {
                paramsBuilder.put("AccountID", mSendInfo.getAccountID());//现付时有
            }
        } else {
            paramsBuilder.put("PayCode", "现付");
        }
        paramsBuilder.put("FreightCharge", transportCost);
        paramsBuilder.put("PackCharge", packageCost);
        paramsBuilder.put("InsureCharge", insureCost);
        paramsBuilder.put("OtherCharge", otherCost);
        paramsBuilder.put("TotalCost", tv_total_cost.getText().toString());
        paramsBuilder.put("SumCurr", mSendInfo.getSumCurr());//代收金额
        paramsBuilder.put("TransTitle", et_deliver_theme.getText().toString().trim());
        paramsBuilder.put("Remarks", et_remark.getText().toString().trim());
        paramsBuilder.put("FreightType", mSendInfo.getFreightType());//运费类型
        // FreightDate and ArriveDate are both taken from the displayed form date.
        paramsBuilder.put("FreightDate", tv_date.getText().toString());
        paramsBuilder.put("ArriveDate", tv_date.getText().toString());
        paramsBuilder.put("Handler", SharedPreferencesUtil.getData(Utils.getContext(), "UserName", ""));//经办人
        paramsBuilder.put("SendSubList", mSendInfo.getSendSubList());
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "SaveWaitSendInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                List<SaveSendInfo> saveSendInfoList = new Gson().fromJson(response, new TypeToken<List<SaveSendInfo>>() {
                }.getType());
                // Only the first entry of the response list is used; an empty or unparsable answer
                // changes nothing.
                if (saveSendInfoList != null && saveSendInfoList.size() > 0) {
                    WaitDeliverListFragment.IS_REFRESH = true;
                    DeliverOrderListFragment.IS_REFRESH = true;
                    SaveSendInfo saveSendInfo = saveSendInfoList.get(0);
                    //新增单据保存成功后，上传暂存的图片
                    if (mSendInfo.getStatus() == 0) {
                        httpImageUploadAll(mImageAdapter.getRealImageData(), saveSendInfo.getFreightID(), new CustomSubscribe<ImageBean>() {
                            @Override
                            public void onNext(ImageBean imageBean) {
                                mImageAdapter.setData(new ArrayList<>());
                                if (imageBean != null && imageBean.getUrl() != null) {
                                    String[] urls = imageBean.getUrl().split(",");
                                    for (String url : urls) {
                                        if (!TextUtils.isEmpty(url)) {
                                            mImageAdapter.addHttpData(url);
                                            mImageAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });
                    }

                    // Save moves the form to status 1 and keeps the screen open; confirm moves it
                    // to status 2 and closes the screen, though the lines below still run before
                    // it goes away.
                    if (status == 0) {
                        showToast("保存成功！");
                        mSendInfo.setStatus(1);
                        fromKey = 1;
                    } else if (status == 1) {
                        showToast("发货成功！");
                        mSendInfo.setStatus(2);
                        fromKey = 2;
                        finish();
                    }

                    // Keeps the server-assigned freight id and number so later deletes, uploads,
                    // signing and sharing target the saved form.
                    mSendInfo.setFreightID(saveSendInfo.getFreightID());
                    mSendInfo.setFreightNo(saveSendInfo.getFreightNo());
                    mFreightId = saveSendInfo.getFreightID();
                    mFreightNo = saveSendInfo.getFreightNo();
                    setViewStatus(mSendInfo.getStatus());
                    tv_status.setText(getStatusStr(mSendInfo.getStatus()));
                    tv_order_code.setText(saveSendInfo.getFreightNo());
                }
            }

            @Override
            public void onError(int id, String e) {

            }
        });
    }

    private void httpDeleteSendInfo(int type, int position) {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("FreightID", mSendInfo.getFreightID());
        paramsBuilder.put("FreightNo", mSendInfo.getFreightNo());
        paramsBuilder.put("Type", type);
        // Only a single-row delete names the bill number; a whole-form delete identifies the form
        // by its freight id and number alone.
        if (type == 1) {
            paramsBuilder.put("BillPurchaseNo", mCodeAdapter.getData().get(position));
        }
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "DeleteSendInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                WaitDeliverListFragment.IS_REFRESH = true;
                DeliverOrderListFragment.IS_REFRESH = true;
                // Both list fragments are flagged to reload. A single-row delete then mirrors the
                // local removal used for unsaved forms and closes the screen once the last row is
                // gone.
                if (type == 0) {
                    showToast("删除成功！");
                    finish();
                } else if (type == 1) {
                    mCodeAdapter.getData().remove(position);
                    mSendInfo.getSendSubList().remove(position);
                    mCodeAdapter.notifyDataSetChanged();
                    setSumCurr();
                    if (mCodeAdapter.getData().size() <= 0) {
                        showToast("删除成功！");
                        finish();
                    }
                }
            }

            @Override
            public void onError(int id, String e) {

            }
        });
    }

    private void httpDeleteImage(String url, int position) {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PartInno", mSendInfo.getFreightID());
        // Full URLs are cut back to the part starting at the first "Image", so a value ending in
        // ".../Image/x.jpg" is sent as "Image/x.jpg"; values without "http" are sent unchanged.
        paramsBuilder.put("PartImageUrl", url.contains("http") ? url.substring(url.indexOf("Image")) : url);
        paramsBuilder.put("Type", 1);
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "DeleteImage", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                // Removes the tapped entry, so a delete answered in between does not shift which
                // picture goes.
                int index = mImageAdapter.getData().indexOf(url);
                if (index >= 0) mImageAdapter.remove(index);
            }

            @Override
            public void onError(int id, String e) {

            }
        });
    }

    /**
     * Used for forms that are already saved: each non-empty path in the comma-separated reply is
     * appended to the grid as a server image.
     */
    private void httpImageUploadAll(List<String> imageUrls, int freightId) {
        httpImageUploadAll(imageUrls, freightId, new CustomSubscribe<ImageBean>() {
            @Override
            public void onNext(ImageBean imageBean) {
                if (imageBean != null && imageBean.getUrl() != null) {
                    String[] urls = imageBean.getUrl().split(",");
                    for (String url : urls) {
                        if (!TextUtils.isEmpty(url)) {
                            mImageAdapter.addHttpData(url);
                            mImageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps each local path in a NewUrlBean for ImageUploadUtil. With an empty list nothing is
     * sent and the subscriber is never called.
     */
    private void httpImageUploadAll(List<String> imageUrls, int freightId, CustomSubscribe<ImageBean> customSubscribe) {
        List<NewUrlBean> newUrlBeans = new ArrayList<>();
        for (String url : imageUrls) {
            NewUrlBean newUrlBean = new NewUrlBean();
            newUrlBean.setsPartImageUrl(url);
            newUrlBeans.add(newUrlBean);
        }
        if (newUrlBeans.size() > 0) {
            ImageUploadUtil.getInstance().imageUpLoadAll(this, newUrlBeans, freightId, 1).subscribe(customSubscribe);
        }
    }

    /**
     * Signs with the current user name from preferences and the current time; on success only the
     * order list is flagged for reload before the screen closes.
     */
    private void httpSignSendInfo() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("FreightNo", mSendInfo.getFreightNo());
        paramsBuilder.put("Giter", SharedPreferencesUtil.getData(Utils.getContext(), "UserName", ""));
        paramsBuilder.put("GitDate", CommonUtils.getCurrentTime2());
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "SignSendInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("签收成功！");
                DeliverOrderListFragment.IS_REFRESH = true;
                finish();
            }

            @Override
            public void onError(int id, String e) {

            }
        });
    }


    private void scanMethods() {
        // Handles the hardware scanner's broadcast: the code is forwarded only when the extra
        // SCAN_STATE is "ok", and nothing is done otherwise.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("SCAN_BARCODE1");
                String SCAN_STATE = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(SCAN_STATE)) {
                    pdaScan(message);
                }
            }
        };

    }

    @Override
    public void alpsReceive(String msg) {
        super.alpsReceive(msg);
        // Scans arriving through the base class hook are ignored when null or empty, and otherwise
        // go through the same filter as every other scan source.
        if (msg != null && !"".equals(msg)) {
            pdaScan(msg);
        }
    }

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
     * Every scan source ends here. The filtered result always overwrites the waybill number, and
     * the map and type passed to onFilter are not used.
     */
    private void pdaScan(String msg) {
        BusinessUtils.filterScanResultBridge(msg, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String result, Map<String, String> map, int type) {
                et_transport_order_code.setText(result);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either page are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Constants.RequestCode.DELIVER://货运公司选择
                if (data == null) {
                    return;
                }
                VendorBean vendorBean = (VendorBean) data.getParcelableExtra("intent_result");
                if (vendorBean == null) {
                    return;
                }
                String vendorName = vendorBean.getNameC();
                tv_transport_company.setText(vendorName);
                // Storing both the id and the name here is what lets isValidPass accept the
                // company when a collection amount exists.
                mSendInfo.setLogisticsCompany(vendorBean.getVendorinno());
                mSendInfo.setLogisticsName(vendorName);
                break;
            case Constants.RequestCode.SCANNER://扫码结果
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("result");
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                pdaScan(result);
                break;
            default:
                break;
        }
    }

    /**
     * Status 0 and any unknown status give an empty string; the status line is hidden for status 0
     * anyway.
     */
    private String getStatusStr(int status) {
        String statusStr = "";
        switch (status) {
            case 0:
                break;
            case 1:
                statusStr = "待发货确认";
                break;
            case 2:
                statusStr = "待签收确认";
                break;
        }
        return statusStr;
    }
}
