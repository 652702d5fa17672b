/*
 * Runs a picking-order screen. It shows the order header and hosts three pages of the same
 * fragment type, listing by storage position, by inspection area and by business document. It lets
 * the user edit agents and remarks, delete, print, audit and scan-pick the order. The order detail
 * arrives through setData and is cached in mPickingDetail, while the page-0 fragment is used as
 * the depot list for validation, refresh and highlighting before most actions. Barcodes from a
 * hardware-scanner broadcast, the alpsReceive hook or the camera capture activity all go through
 * pdaScan. In scan mode they are looked up on the server, matched against the cached detail and
 * saved as picked quantities. Filter, sort and keyword state live in fields exposed through public
 * getters.
 */
package project.sirui.newsrapp.inventorykeeper.picking;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseStateAdapter;
import project.sirui.newsrapp.base.view.MultipleDialog;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerFullPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickingDetail;
import project.sirui.newsrapp.inventorykeeper.picking.bean.SavePick;
import project.sirui.newsrapp.inventorykeeper.picking.fragment.PickingPositionFragment;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.widget.ScrollTabLayout;

public class AddPicking2Activity extends BaseActivity {

    /**
     * Intent extra key holding the order id; getIntentData reads it into mId, with 0 when absent.
     */
    public static final String PURCHASE_ID = "purchaseID";
    /**
     * Source tags passed to pdaScan. PDA is a hardware scan whose meaning depends on scan mode,
     * SCANNER is a camera scan meant for picking, and SEARCH is a camera scan meant for the
     * keyword box.
     */
    private final static int PDA = 1, SCANNER = 2, SEARCH = 3;
    private AppBarLayout app_bar_layout;
    private TextView tv_back, tv_title, tv_confirm, tv_part_status, tv_sort, tv_order_code,
            tv_status, tv_date, tv_depot, tv_remark, tv_wait_pick_number, tv_total;
    private ClearEditText et_search;
    private ImageView iv_edit, iv_delete, iv_print, iv_set_tab_default, iv_search, iv_search_scan, iv_scan;
    private LinearLayout ll_search, ll_filter, ll_order_info, ll_scan;
    private EditText et_bar_code, et_number;
    private Button bt_start_scan, bt_audit;
    private CheckBox cb_by_scanner;
    private ScrollTabLayout tab_layout;
    private ViewPager2 view_pager;
    private BaseStateAdapter mStateAdapter;
    /**
     * True until the ViewPager2 callback first reaches onPageSelected; lets the initial page get
     * its sort label and refresh exactly once.
     */
    private boolean mFirstLayout = true;
    private final List<String> mTitles = new ArrayList<>();
    private int mId;
    private PickingDetail mPickingDetail;
    /**
     * Guards autoOpenScan so the saved auto-scan preference is applied at most once per activity
     * instance, even though setData may run many times.
     */
    private boolean isFirst = true;
    /**
     * Whether the screen is in scan-picking mode; set only by setScanStatus and read by back
     * handling and by pdaScan to route hardware scans.
     */
    private boolean startScan = false;

    private final String[] partStatusList = {"全部配件", "未完配件", "已完配件"};
    /**
     * partStatusPosition is the active index into partStatusList, starting at 1, the second entry.
     * partStatusPosition2 keeps the user's choice while scan mode forces index 0, so leaving scan
     * mode can restore it.
     */
    private int partStatusPosition = 1, partStatusPosition2 = 1;

    private final String[] depotSortList = {"按货位升序", "按货位降序"};
    private final String[] areaSortList = {"按验货区升序", "按验货区降序"};
    private final String[] orderSortList = {"按业务单升序", "按业务单降序", "按验货区升序", "按验货区降序"};
    /**
     * One sort index per tab, so each tab keeps its own choice; the three lists have different
     * lengths (2, 2 and 4), so an index is valid only for its own tab's list.
     */
    private int depotSortPosition = 0, areaSortPosition = 0, orderSortPosition = 0;

    private BroadcastReceiver mReceiver;
    /**
     * Action of the hardware scanner's result broadcast; the receiver built in scanMethods is
     * registered with this filter in onResume.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    /**
     * Order matters: mId must be read before initTabLayout builds the fragments with it.
     * initTabLayout must create mStateAdapter before initDatas, whose setScanStatus(false) reaches
     * the page-0 fragment through the adapter. The receiver must exist before onResume registers
     * it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_picking2);
        getIntentData();
        initViews();
        initTabLayout();
        initListeners();
        initDatas();
        scanMethods();
    }

    @Override
    public void onBackPressed() {
        // In scan mode, back only leaves scan mode: it clears the depot highlight and restores the
        // filter instead of finishing the activity.
        if (startScan) {
            setDepotHighlightData(null, 0);
            setScanStatus(false);
        } else {
            super.onBackPressed();
        }
    }

    private void getIntentData() {
        mId = getIntent().getIntExtra(PURCHASE_ID, 0);
    }

    private void initViews() {
        app_bar_layout = findViewById(R.id.app_bar_layout);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_edit = findViewById(R.id.iv_edit);
        iv_delete = findViewById(R.id.iv_delete);
        iv_print = findViewById(R.id.iv_print);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_part_status = findViewById(R.id.tv_part_status);
        tv_sort = findViewById(R.id.tv_sort);
        ll_search = findViewById(R.id.ll_search);
        et_search = findViewById(R.id.et_search);
        iv_search = findViewById(R.id.iv_search);
        iv_search_scan = findViewById(R.id.iv_search_scan);
        ll_filter = findViewById(R.id.ll_filter);
        ll_order_info = findViewById(R.id.ll_order_info);
        ll_scan = findViewById(R.id.ll_scan);
        et_bar_code = findViewById(R.id.et_bar_code);
        et_number = findViewById(R.id.et_number);
        cb_by_scanner = findViewById(R.id.cb_by_scanner);
        tv_order_code = findViewById(R.id.tv_order_code);
        tv_status = findViewById(R.id.tv_status);
        tv_date = findViewById(R.id.tv_date);
        tv_depot = findViewById(R.id.tv_depot);
        tv_remark = findViewById(R.id.tv_remark);
        tv_total = findViewById(R.id.tv_total);
        iv_set_tab_default = findViewById(R.id.iv_set_tab_default);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
        tv_wait_pick_number = findViewById(R.id.tv_wait_pick_number);
        iv_scan = findViewById(R.id.iv_scan);
        bt_start_scan = findViewById(R.id.bt_start_scan);
        bt_audit = findViewById(R.id.bt_audit);
    }

    private void initTabLayout() {
        // -1 means no default tab was saved; the icon then shows the unselected state and the
        // pager falls back to page 0.
        int position = (int) SharedPreferencesUtil.getData(Utils.getContext(), "add_picking_tab", -1);
        iv_set_tab_default.setImageResource(position == -1 ? R.drawable.ic_set_nor : R.drawable.ic_set_sel);
        position = position == -1 ? 0 : position;
        mTitles.add("按仓位");
        mTitles.add("按验货区");
        mTitles.add("按业务单据");

        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(PickingPositionFragment.newInstance(mId, PickingPositionFragment.TYPE_POSITION));
        mFragments.add(PickingPositionFragment.newInstance(mId, PickingPositionFragment.TYPE_AREA));
        mFragments.add(PickingPositionFragment.newInstance(mId, PickingPositionFragment.TYPE_ORDER));
        mStateAdapter = new BaseStateAdapter(this, mFragments);

        view_pager.setAdapter(mStateAdapter);
        // Swiping between pages is disabled, so pages change only through the tab layout or
        // setCurrentItem calls in this class.
        view_pager.setUserInputEnabled(false);
        // Keeping every page alive lets the code reach the page-0 fragment through the adapter for
        // depot refresh, highlight and validation while another tab is visible.
        view_pager.setOffscreenPageLimit(mFragments.size());
        tab_layout.setTabData(mTitles);
        tab_layout.setupWithViewPager2(view_pager);
        // Jumps without animation to the saved page before the change callback is registered.
        view_pager.setCurrentItem(position, false);
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Until onPageSelected has run once, scroll events forward to it, so the page
                // shown at start gets its sort label and a refresh even if no selection event
                // arrives after registration.
                if (mFirstLayout) {
                    onPageSelected(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFirstLayout = false;
                // The sort label is re-read for the new page because each tab has its own sort
                // list and index.
                tv_sort.setText(getSortList()[getSortPosition()]);
                notifyRefresh();
            }
        });
    }

    private void resetViewPagerPosition() {
        // Unlike initTabLayout, a missing preference here defaults straight to page 0.
        int position = (int) SharedPreferencesUtil.getData(Utils.getContext(), "add_picking_tab", 0);
        view_pager.setCurrentItem(position);
    }

    private void initListeners() {
        tv_back.setOnClickListener(v -> onBackPressed());

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box, whether by hand, by the clear control or by code such
                // as setScanStatus(true), triggers the search button and so reloads the current
                // tab without a keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_search.performClick();
                }
            }
        });

        // Editing needs menu right 43402 first, then a loaded depot list, then either being the
        // order's operator or holding menu right 43434; each denied check shows its own toast.
        iv_edit.setOnClickListener(v -> {
            if (isHasEditPermission()) {
                depotDataValid(v1 -> {
                    if (isHasEditOtherPermission()) {
                        showEditDialog();
                    }
                });
            } else {
                showToast("您没有权限不能操作");
            }
        });
        // Deleting needs menu right 43403 instead of 43402, followed by the same loaded-depot and
        // operator-or-43434 checks as editing.
        iv_delete.setOnClickListener(v -> {
            if (RequestDictionaries.getInstance().getMenuRight("43403")) {
                depotDataValid(v1 -> {
                    if (isHasEditOtherPermission()) {
                        showDeleteDialog();
                    }
                });
            } else {
                showToast("您没有权限不能操作");
            }
        });
        // Printing is refused when no group has any picked quantity, as decided by isHasPickQty.
        iv_print.setOnClickListener(v -> depotDataValid(v1 -> {
            if (isHasPickQty()) {
                jumpPrint();
            } else {
                showToast("未有已拣货的商品明细，无法打印");
            }
        }));
        // Manual confirm in scan mode first refreshes the depot list, then checks the two inputs.
        // Only emptiness of the quantity is checked here; it is parsed in findPartInfoByBarCode.
        // The lookup passes isFromScan false, so no voice feedback follows a successful save.
        tv_confirm.setOnClickListener(v -> notifyDepotRefresh(detail -> {
            String bar_code = et_bar_code.getText().toString().trim();
            String number = et_number.getText().toString().trim();
            if (TextUtils.isEmpty(bar_code)) {
                showToast("配件条码不能为空");
            } else if (TextUtils.isEmpty(number)) {
                showToast("数量必须大于0");
            } else {
                httpGetPartInfoByBarCode(false);
            }
        }));
        tv_part_status.setOnClickListener(v -> showPartStatusPopupWindow());
        tv_sort.setOnClickListener(v -> showSortPopupWindow());
        iv_search.setOnClickListener(v -> notifyRefresh());
        iv_search_scan.setOnClickListener(v -> CommonUtils.givePermission(AddPicking2Activity.this,
                o -> startActivityForResult(new Intent(AddPicking2Activity.this, CaptureActivity.class), Constants.RequestCode.SCAN_SEARCH),
                Manifest.permission.CAMERA));
        // With by-scanner mode each scan counts as one unit: the quantity box is locked and set to
        // 1. This listener also runs when initDatas restores the saved flag.
        cb_by_scanner.setOnCheckedChangeListener((buttonView, isChecked) -> {
            BusinessUtils.setViewEnabled(!isChecked, et_number);
            if (isChecked) {
                et_number.setText("1");
            }
        });
        // The preference is written only on a user click; setChecked from initDatas does not fire
        // onClick, so restoring the flag does not re-save it.
        cb_by_scanner.setOnClickListener(v -> CommonUtils.setByScanner("is_by_scanner_6", cb_by_scanner.isChecked()));
        iv_scan.setOnClickListener(v -> CommonUtils.givePermission(AddPicking2Activity.this,
                o -> startActivityForResult(new Intent(AddPicking2Activity.this, CaptureActivity.class), Constants.RequestCode.SCANNER),
                Manifest.permission.CAMERA));
        bt_start_scan.setOnClickListener(v -> {
            // The keyword is cleared before entering scan mode so the lists are not left filtered
            // by an old search.
            et_search.getText().clear();
            depotDataValid(v1 -> {
                // Starting scan mode accepts order agents as well as the operator, unlike edit and
                // delete, which accept only the operator.
                if (isHasEditPermission() && isHasEditOtherPermissionByAgenter()) {
                    setScanStatus(true);
                }
            });
        });
        // Audit refreshes the depot list first so the picked-quantity check in the callback runs
        // after the refresh.
        bt_audit.setOnClickListener(v -> notifyDepotRefresh(detail -> {
            if (isHasPickQty()) {
                if (RequestDictionaries.getInstance().getMenuRight("43406")) {
                    showAuditDialog();
                } else {
                    showToast("您没有权限不能操作");
                }
            } else {
                showToast("自拣和他拣货数量都为0");
            }
        }));
        iv_set_tab_default.setOnClickListener(v -> {
            String[] TITLES = new String[]{"按仓位", "按验货区", "按业务单据"};
            // The saved default is read when the button is clicked, so the dialog highlights the
            // current default, or nothing when none is saved.
            int selected = (int) SharedPreferencesUtil.getData(Utils.getContext(), "add_picking_tab", -1);
            new BaseRecycleDialog<>(this)
                    .setData(TITLES)
                    .setOnItemViewListener((adapter, textView, position) -> {
                        textView.setSelected(position == selected);
                        textView.setText(TITLES[position]);
                    })
                    .setOnItemClickListener((adapter, textView, position) -> {
                        // Choosing an entry both saves it as the default for later visits and
                        // switches to that page now.
                        SharedPreferencesUtil.saveData(this, "add_picking_tab", position);
                        iv_set_tab_default.setImageResource(R.drawable.ic_set_sel);
                        view_pager.setCurrentItem(position);
                    })
                    .show();
        });
    }

    private void initDatas() {
        // Starting with scan mode off also stores the initial filter index 1 into
        // partStatusPosition2.
        setScanStatus(false);
        cb_by_scanner.setChecked(CommonUtils.isByScanner("is_by_scanner_6"));
        tv_part_status.setText(partStatusList[partStatusPosition]);
        tv_sort.setText(getSortList()[getSortPosition()]);
    }

    private void autoOpenScan() {
        boolean isOpen = (boolean) SharedPreferencesUtil.getData(this, "isPickingScan", false);
        // Auto-scan happens only when the saved preference isPickingScan is true. isFirst is
        // cleared before the permission checks, so a denied user sees at most one toast and is not
        // asked again on later setData calls.
        if (isFirst && isOpen) {
            isFirst = false;
            if (isHasEditPermission() && isHasEditOtherPermissionByAgenter()) {
                setScanStatus(true);
            }
        }
    }

    private boolean isAgenter() {
        // The user name saved in preferences is compared with the order operator and with each
        // name in the comma-separated agent list. The comparison is exact and untrimmed, so "A, B"
        // holds " B" with a leading space. A null agent string is treated as empty.
        String name = SharedPreferencesUtil.getData(this, "UserName", "");
        PickingDetail pickingDetail = getPickingDetail();
        String agenter = pickingDetail.getsAgenters() != null ? pickingDetail.getsAgenters() : "";
        String[] agenters = agenter.split(",");
        return name.equals(pickingDetail.getOperator()) || Arrays.asList(agenters).contains(name);
    }

    /**
     * Operator or agent of the order, or holder of menu right 43434, may proceed; otherwise a
     * toast is shown and false is returned.
     */
    private boolean isHasEditOtherPermissionByAgenter() {
        if (isAgenter()) {
            return true;
        }
        if (RequestDictionaries.getInstance().getMenuRight("43434")) {
            return true;
        }
        showToast("您没有权限不能操作");
        return false;
    }

    /**
     * Same as the agent variant but without the agent list: only the order's operator or menu
     * right 43434 passes.
     */
    private boolean isHasEditOtherPermission() {
        String name = SharedPreferencesUtil.getData(this, "UserName", "");
        if (name.equals(getPickingDetail().getOperator())) {
            return true;
        }
        if (RequestDictionaries.getInstance().getMenuRight("43434")) {
            return true;
        }
        showToast("您没有权限不能操作");
        return false;
    }

    /**
     * Plain menu right 43402 check that shows the permission toast on denial.
     */
    private boolean isHasEditPermission() {
        if (RequestDictionaries.getInstance().getMenuRight("43402")) {
            return true;
        }
        showToast("您没有权限不能操作");
        return false;
    }

    private boolean isHasPickQty() {
        for (PickingDetail.GroupDetail groupDetail : getPickingDetail().getGroupDetail()) {
            // 可拣数量和不可拣数量 一样，表示没有已拣货的
            if (CommonUtils.stringTwoDouble(groupDetail.getCanPickingQty()) != CommonUtils.stringTwoDouble(groupDetail.getNoCanPickingQty())) {
                // Returns at the first group whose two quantities differ; an order with no groups
                // returns false.
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the listener right away when the page-0 fragment already holds a detail; otherwise it
     * first asks that fragment to refresh and runs the listener from the refresh callback. The
     * listener always receives a null view.
     */
    private void depotDataValid(View.OnClickListener listener) {
        if (getDepotPickingDetail() == null) {
            notifyDepotRefresh(detail -> listener.onClick(null));
        } else {
            listener.onClick(null);
        }
    }

    /**
     * Resets an AppBarLayout behaviour offset to 0, which shows the app bar fully expanded;
     * layouts whose behaviour is of another type are left untouched.
     */
    private void setAppBarLayoutTop() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) app_bar_layout.getLayoutParams();    //获取LayoutParams
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();                   //获取Behavior
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Switches every view between browse mode and scan mode. Scan mode hides filters, order info
     * and the edit, delete and print actions, and shows the barcode row, camera button and
     * confirm.
     */
    private void setScanStatus(boolean scan) {
        startScan = scan;
        tv_title.setText(scan ? "拣货扫描中" : "拣货扫描");
        bt_audit.setBackgroundResource(scan ? R.drawable.shape_all_22_gradient : R.drawable.shape_right_top_bottom_22_gradient);
        ll_filter.setVisibility(scan ? View.GONE : View.VISIBLE);
        ll_order_info.setVisibility(scan ? View.GONE : View.VISIBLE);
        bt_start_scan.setVisibility(scan ? View.GONE : View.VISIBLE);
        iv_edit.setVisibility(scan ? View.GONE : View.VISIBLE);
        iv_delete.setVisibility(scan ? View.GONE : View.VISIBLE);
        iv_print.setVisibility(scan ? View.GONE : View.VISIBLE);
        ll_scan.setVisibility(scan ? View.VISIBLE : View.GONE);
        iv_scan.setVisibility(scan ? View.VISIBLE : View.GONE);
        tv_confirm.setVisibility(scan ? View.VISIBLE : View.GONE);
        ll_search.setVisibility(scan ? View.GONE : View.VISIBLE);
        if (scan) {
            et_search.getText().clear();
        }
        // 扫描时显示全部配件，退出扫描时恢复之前的筛选
        if (scan) {
            // Entering scan mode saves the current filter and forces index 0, the first entry, so
            // every part is visible. Entering twice in a row would store 0 as the saved filter, so
            // callers enter only from browse mode.
            partStatusPosition2 = partStatusPosition;
            partStatusPosition = 0;
            // Only the page-0 fragment is refreshed, because scan matching and highlighting work
            // on that page.
            notifyDepotLocalRefresh();
        } else {
            partStatusPosition = partStatusPosition2;
            notifyDepotLocalRefresh();
        }
    }

    private void showCompleteDialog() {
        new MultipleDialog(this)
                .setTitleText("扫码完成")
                .setContentText("此单已全部扫码完毕！")
                .setContentColor(R.color.textcolor)
                .addSolidBtn("审核", dialog -> {
                    dialog.dismiss();
                    // Auditing from this dialog goes through the audit button's click path, so the
                    // refresh, picked-quantity and 43406 checks still apply.
                    bt_audit.performClick();
                })
                .addHollowBtn("取消")
                .show();
    }

    private void showEditDialog() {
        PickingDetail pickingDetail = getPickingDetail();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.operator_popwindow)
                .fullWidth()
                .create();
        ImageView imageView = (ImageView) dialog.getView(R.id.cancel_image_view);
        final EditText remarkTV = (EditText) dialog.getView(R.id.jingbanrenbeizhu);
        TextView cacel = (TextView) dialog.getView(R.id.cancel);
        TextView submit = (TextView) dialog.getView(R.id.submit);
        final ClearEditText contentTV = (ClearEditText) dialog.getView(R.id.rukujingbanren);
        TextView searchTV = (TextView) dialog.getView(R.id.jingbanrensousuo);
        // The dialog is prefilled from the cached detail; the agent field is a comma-separated
        // name list that the search button can replace.
        contentTV.setText(pickingDetail.getsAgenters());
        remarkTV.setText(pickingDetail.getRemarks());
        imageView.setOnClickListener(v -> dialog.dismiss());
        cacel.setOnClickListener(v -> dialog.dismiss());
        // The search button loads candidate agents for the order's depot and shows them under the
        // agent field, where tapping names rebuilds the field.
        searchTV.setOnClickListener(v -> httpGetAgenterList(contentTV));
        // Values are trimmed before saving; the dialog is dismissed only from the save success
        // callback, so it stays open if the request fails.
        submit.setOnClickListener(v -> httpSavePicking(dialog, contentTV.getText().toString().trim(), remarkTV.getText().toString().trim()));
        dialog.show();
    }

    private void showDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView titleTextView = (TextView) dialog.getView(R.id.titlename);
        TextView deleteContentTextView = (TextView) dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = (ImageView) dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) dialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) dialog.getView(R.id.shehequeren);
        titleTextView.setText("删除确认");
        deleteContentTextView.setText("您确认要删除此单据吗?");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is closed before the request; the activity finishes only in the delete
            // success callback.
            httpDeletePicking();
        });
        dialog.show();
    }

    private void showAuditDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView titleTextView = (TextView) dialog.getView(R.id.titlename);
        TextView deleteContentTextView = (TextView) dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = (ImageView) dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) dialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) dialog.getView(R.id.shehequeren);
        titleTextView.setText("审核确认");
        deleteContentTextView.setText("您确定要审核此单据吗?");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            PickingDetail pickingDetail = getPickingDetail();
            // A positive outstanding quantity means the order is only partly picked, so a second
            // confirmation is asked before auditing; 0 or less audits at once.
            if (CommonUtils.stringTwoDouble(pickingDetail.getNoCanPickingQty()) > 0) {
                showAudit2Dialog();
            } else {
                httpConfirmPicking();
            }
        });
        dialog.show();
    }

    private void showAudit2Dialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView titleTextView = (TextView) dialog.getView(R.id.titlename);
        TextView deleteContentTextView = (TextView) dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = (ImageView) dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) dialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) dialog.getView(R.id.shehequeren);
        titleTextView.setText("提示信息");
        deleteContentTextView.setText("拣货数量小于应拣货数量，是否为部分拣货?");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            // Confirming here submits the audit with the outstanding quantity left as it is.
            httpConfirmPicking();
        });
        dialog.show();
    }

    private void showPartStatusPopupWindow() {
        new RecyclerFullPopupWindow<>(this)
                .setData(partStatusList)
                .setSelected(partStatusPosition)
                .setOnItemClickListener((popupWindow, adapter, view, position) -> {
                    popupWindow.dismiss();
                    // The new filter applies only to the current tab's refresh; other tabs pick it
                    // up on their next refresh, for example when selected.
                    partStatusPosition = position;
                    tv_part_status.setText(partStatusList[position]);
                    notifyRefresh();
                })
                .show(tv_part_status);
    }

    private void showSortPopupWindow() {
        // The tab layout is disabled while the sort popup is open so the tab, and with it the sort
        // list, cannot change under the popup; sortList is captured when the popup opens.
        tab_layout.setEnabled(false);
        view_pager.setUserInputEnabled(false);
        String[] sortList = getSortList();
        RecyclerFullPopupWindow sortPopupWindow = new RecyclerFullPopupWindow<>(this);
        sortPopupWindow.setData(sortList)
                .setSelected(getSortPosition())
                .setOnItemClickListener((popupWindow, adapter, view, position) -> {
                    popupWindow.dismiss();
                    // setSortPosition stores the index for the page current at click time, which
                    // matches the captured list because tabs are locked while the popup is open.
                    setSortPosition(position);
                    tv_sort.setText(sortList[position]);
                    notifyRefresh();
                })
                .setOnDismissListener(() -> {
                    tab_layout.setEnabled(true);
                    view_pager.setUserInputEnabled(false);
                });
        sortPopupWindow.show(tv_sort);
    }

    public String getPartStatus() {
        return partStatusList[partStatusPosition];
    }

    /**
     * Maps the pager page index to the fragment type constant; any other index gives 0.
     */
    private int getCurrentItemType() {
        if (view_pager.getCurrentItem() == 0) {
            return PickingPositionFragment.TYPE_POSITION;
        } else if (view_pager.getCurrentItem() == 1) {
            return PickingPositionFragment.TYPE_AREA;
        } else if (view_pager.getCurrentItem() == 2) {
            return PickingPositionFragment.TYPE_ORDER;
        }
        return 0;
    }

    private String[] getSortList() {
        return getSortList(getCurrentItemType());
    }

    /**
     * An unknown type yields an empty array, so callers that index into it must pass a known type.
     */
    public String[] getSortList(int type) {
        switch (type) {
            case PickingPositionFragment.TYPE_POSITION:
                return depotSortList;
            case PickingPositionFragment.TYPE_AREA:
                return areaSortList;
            case PickingPositionFragment.TYPE_ORDER:
                return orderSortList;
        }
        return new String[]{};
    }

    private int getSortPosition() {
        return getSortPosition(getCurrentItemType());
    }

    /**
     * Returns the stored index for the given type, and 0 for unknown types.
     */
    public int getSortPosition(int type) {
        switch (type) {
            case PickingPositionFragment.TYPE_POSITION:
                return depotSortPosition;
            case PickingPositionFragment.TYPE_AREA:
                return areaSortPosition;
            case PickingPositionFragment.TYPE_ORDER:
                return orderSortPosition;
        }
        return 0;
    }

    /**
     * Keyed by page index rather than type; indexes outside 0 to 2 are ignored.
     */
    private void setSortPosition(int position) {
        if (view_pager.getCurrentItem() == 0) {
            depotSortPosition = position;
        } else if (view_pager.getCurrentItem() == 1) {
            areaSortPosition = position;
        } else if (view_pager.getCurrentItem() == 2) {
            orderSortPosition = position;
        }
    }

    public String getKeywords() {
        return et_search.getText().toString().trim();
    }

    private void jumpPrint() {
        MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");  //统计事件
        PickingDetail pickingDetail = getPickingDetail();
        PrintJumpBean printBean = new PrintJumpBean();
        printBean.setType("PickingOrder");
        printBean.setPurchaseID(pickingDetail.getPurchaseID());
        printBean.setPurchaseNo(pickingDetail.getPurchaseNo());
        // Quantity 0 is sent; the print screen receives the order id and number to print this
        // picking order.
        printBean.setQty(0);
        printBean.setWhichTab("EntranceFirst");
        Intent intent = new Intent(this, PrintSettingActivity.class);
        // Users with menu right 43404 get the full print screen; others get only the barcode tab.
        if (RequestDictionaries.getInstance().getMenuRight("43404")) {
            intent.putExtra("TabName", "AllPage");
        } else {
            intent.putExtra("TabName", "Barcode");
        }
        intent.putExtra("PrintData", printBean);
        startActivity(intent);
    }

    /**
     * Caches the order detail used by every permission, print, audit and scan-match check;
     * getPickingDetail returns null until this has run with a non-null detail. Null input is
     * ignored and keeps the previous detail. Status 0 shows 编辑中, 1 shows 已提交, and every other
     * value shows 待审核.
     */
    public void setData(PickingDetail pickingDetail) {
        if (pickingDetail == null) {
            return;
        }
        mPickingDetail = pickingDetail;
        tv_order_code.setText(pickingDetail.getPurchaseNo());
        String status = pickingDetail.getStatus() == 0
                ? "编辑中" : pickingDetail.getStatus() == 1 ? "已提交" : "待审核";
        tv_status.setText(status);
        tv_date.setText(CommonUtils.formatDate2(pickingDetail.getCreateTime()));
        tv_depot.setText(pickingDetail.getDepot());
        tv_remark.setText(pickingDetail.getRemarks());
        tv_wait_pick_number.setText(String.format(Locale.getDefault(), "%s个", pickingDetail.getNoCanPickingQty()));
        // Builds one line of counts with each number in colorText1: positions, part kinds,
        // quantity, documents and inspection areas. Each setForegroundColor call colours the piece
        // appended just before it.
        tv_total.setText(SpannableStringUtils.getBuilder("共")
                .append(String.valueOf(pickingDetail.getWareCount())).setForegroundColor(ContextCompat.getColor(this, R.color.colorText1))
                .append("个仓位，").append(String.valueOf(pickingDetail.getPartInnoCount())).setForegroundColor(ContextCompat.getColor(this, R.color.colorText1))
                .append("个品种").append(pickingDetail.getCanPickingQty()).setForegroundColor(ContextCompat.getColor(this, R.color.colorText1))
                .append("个数量，").append(String.valueOf(pickingDetail.getBillCount())).setForegroundColor(ContextCompat.getColor(this, R.color.colorText1))
                .append("张单据，").append(String.valueOf(pickingDetail.getCheckAreaCount())).setForegroundColor(ContextCompat.getColor(this, R.color.colorText1))
                .append("个验货区")
                .create());
        // Auto-opening scan mode is considered only while something is still left to pick.
        if (CommonUtils.stringTwoDouble(pickingDetail.getNoCanPickingQty()) > 0) {
            autoOpenScan();
        }
    }

    private void notifyRefresh() {
        notifyRefresh(false);
    }

    private void notifyRefresh(boolean scanning) {
        // Refreshes only the visible tab, after checking that the current index is within the
        // adapter's items; scanning is passed through to the fragment.
        if (mStateAdapter.getItemCount() > view_pager.getCurrentItem()) {
            Fragment fragment = mStateAdapter.getItem(view_pager.getCurrentItem());
            if (fragment instanceof PickingPositionFragment) {
                ((PickingPositionFragment) fragment).notifyRefresh(scanning);
            }
        }
    }

    /**
     * Always targets page 0, the position fragment built first in initTabLayout, whichever tab is
     * visible. The callback lets callers run work after that fragment has reloaded.
     */
    private void notifyDepotRefresh(PickingPositionFragment.Callback callback) {
        if (mStateAdapter.getItemCount() > 0) {
            Fragment fragment = mStateAdapter.getItem(0);
            if (fragment instanceof PickingPositionFragment) {
                ((PickingPositionFragment) fragment).notifyRefresh(false, callback);
            }
        }
    }

    /**
     * Asks page 0 to run notifyLocalRefresh, so a filter change from setScanStatus reaches the
     * position list even when another tab is visible.
     */
    private void notifyDepotLocalRefresh() {
        if (mStateAdapter.getItemCount() > 0) {
            Fragment fragment = mStateAdapter.getItem(0);
            if (fragment instanceof PickingPositionFragment) {
                ((PickingPositionFragment) fragment).notifyLocalRefresh();
            }
        }
    }

    /**
     * Returns the detail held by the page-0 fragment, not the cached mPickingDetail;
     * depotDataValid uses it to decide whether a refresh is needed first. Returns null when the
     * adapter is empty or page 0 is not the expected fragment.
     */
    private PickingDetail getDepotPickingDetail() {
        if (mStateAdapter.getItemCount() > 0) {
            Fragment fragment = mStateAdapter.getItem(0);
            if (fragment instanceof PickingPositionFragment) {
                return ((PickingPositionFragment) fragment).getPickingDetail();
            }
        }
        return null;
    }

    private PickingDetail getPickingDetail() {
        return mPickingDetail;
    }

    /**
     * Type 0 only sets or clears the highlight on page 0. Types 1 and 2 also switch to page 0 and
     * scroll to the highlighted row; only type 2, used after a successful match, passes true to
     * scrollToHighlightData. Type 1 is used when the quantity is too large.
     */
    private void setDepotHighlightData(PickingDetail.GroupDetail.Detail detail, int type) {
        if (mStateAdapter.getItemCount() > 0) {
            Fragment fragment = mStateAdapter.getItem(0);
            if (fragment instanceof PickingPositionFragment) {
                PickingPositionFragment pickingPositionFragment = (PickingPositionFragment) fragment;
                pickingPositionFragment.setHighlightData(detail);
                if (type == 1 || type == 2) {
                    view_pager.setCurrentItem(0);
                }
                if (type == 1 || type == 2) {
                    pickingPositionFragment.scrollToHighlightData(type == 2);
                }
            }
        }
    }

    private void httpSavePicking(final AlertDialog dialog, String Agenters, String Remarks) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mId);
        builder.put("Agenters", Agenters);
        builder.put("Remarks", Remarks);
        final String json = builder.build();
        // tag comes from the base activity and is passed with every request in this class.
        RequestUtils.requestPost(tag, "SavePicking", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String responSrt, int id) {
                MobclickAgent.onEvent(AddPicking2Activity.this, "Event_Picking_Detail_Edit");
                showToast("编辑成功!");
                dialog.dismiss();
                PickingDetail pickingDetail = getPickingDetail();
                // On success the cached detail is updated in place so permission checks and later
                // saves see the new agents at once. The depot list is then refreshed with no
                // callback.
                pickingDetail.setsAgenters(Agenters);
                pickingDetail.setRemarks(Remarks);
                notifyDepotRefresh(null);
            }
        });
    }

    /**
     * Posts absolute picked quantities for the given rows, spreading number over them in list
     * order. Example: number 5, rows A with outstanding 3 and ZJQty 1, and B with outstanding 4
     * and ZJQty 0. A gets min(5,3)=3, so Qty 1+3=4, leaving 2. B gets min(2,4)=2, so Qty 0+2=2,
     * leaving 0. Any later rows would get min(0,…)=0 and keep their ZJQty.
     */
    public void httpSavePickingDetail(List<PickingDetail.GroupDetail.Detail> canScanDetails, double number, final boolean isFromScan, final boolean isPickingAll) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mId);
        List<Map<String, Object>> detailList = new ArrayList<>();
        for (PickingDetail.GroupDetail.Detail detail : canScanDetails) {
            Map<String, Object> map = new HashMap<>();
            map.put("Depot", detail.getDepot());
            map.put("Ware", detail.getWare());
            map.put("PartInno", detail.getPartInno());
            map.put("VendorInno", detail.getVendorInno());
            double min = Math.min(number, CommonUtils.stringTwoDouble(detail.getNoCanPickingQty()));
            map.put("Qty", CommonUtils.stringTwoDouble(detail.getZJQty()) + min);
            number -= min;
            detailList.add(map);
        }
        builder.put("DetailList", detailList);
        // The key is sent spelled as written; the shown caller always passes false.
        builder.put("IsPiakcingAll", isPickingAll);
        // Agents are taken from the cached detail, so edits saved through httpSavePicking are
        // included.
        builder.put("Agenters", getPickingDetail().getsAgenters());
        final String json = builder.build();
        RequestUtils.requestPost(tag, "SavePickingDetail", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String responSrt, int id) {
                // A null parse result is allowed; it is treated like an unfinished order.
                SavePick savePick = new Gson().fromJson(responSrt, SavePick.class);
                MobclickAgent.onEvent(AddPicking2Activity.this, "Event_Picking_Detail_Edit");
                showToast("编辑成功!");
                // The barcode box is cleared on every success so the next scan starts empty.
                et_bar_code.getText().clear();
                // Voice feedback is given only for scans: 完成 with the completion dialog when the
                // server reports the order finished, otherwise 正确. Manual confirms stay silent on
                // success.
                if (isFromScan) {
                    if (savePick != null && savePick.isbEnd()) {
                        AudioUtils.getInstance().speakText("完成");
                        showCompleteDialog();
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }
                // The visible tab is refreshed in scanning mode after every successful save.
                notifyRefresh(true);
            }

            @Override
            public void onError(int id, String errorStr) {
                super.onError(id, errorStr);
                // The error voice prompt follows the base class error handling, so the operator
                // hears the failure while scanning.
                AudioUtils.getInstance().speakText("错误");
            }
        });
    }

    private void httpDeletePicking() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mId);
        final String json = builder.build();
        RequestUtils.requestPost(tag, "DeletePicking", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String responSrt, int id) {
                MobclickAgent.onEvent(AddPicking2Activity.this, "Event_Picking_Detail_Delete");
                showToast("删除成功");
                // The activity closes only after the server confirms the delete.
                finish();
            }
        });
    }

    private void httpConfirmPicking() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mId);
        final String json = builder.build();
        RequestUtils.requestPost(tag, "ConfirmPicking", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String responSrt, int id) {
                showToast("审核成功");
                // The activity closes only after the server confirms the audit.
                finish();
            }
        });
    }

    private void httpGetPartInfoByBarCode(final boolean isFromScan) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("BarCode", et_bar_code.getText().toString().trim());
        // The lookup is sent with bWare false; the server's answer, not this flag, decides which
        // matching rules findPartInfoByBarCode applies.
        builder.put("bWare", false);
        final String json = builder.build();
        RequestUtils.requestGet(tag, "GetPartInfoByBarCode", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String responSrt, int id) {
                Gson gson = new Gson();
                List<GetPartInfoByBarCodeBean> info = gson.fromJson(responSrt, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                }.getType());
                // Only the first returned part is used; an empty list would leave nothing at index
                // 0.
                final GetPartInfoByBarCodeBean bean = info.get(0);
                // From a scan, the quantity box is filled with the part's NQty. Matching runs at
                // once only in by-scanner mode; otherwise the user checks the number and presses
                // confirm, which repeats the lookup with isFromScan false.
                if (isFromScan) {
                    et_number.setText(CommonUtils.keepTwoDecimal2(bean.getNQty()));
                    if (cb_by_scanner.isChecked()) {
                        findPartInfoByBarCode(bean, isFromScan);
                    }
                } else {
                    // From confirm in by-scanner mode, the typed quantity is replaced with NQty
                    // before matching; otherwise the typed quantity is used.
                    if (cb_by_scanner.isChecked()) {
                        et_number.setText(CommonUtils.keepTwoDecimal2(bean.getNQty()));
                    }
                    findPartInfoByBarCode(bean, isFromScan);
                }
            }

            @Override
            public void onError(int id, String errorStr) {
                super.onError(id, errorStr);
                AudioUtils.getInstance().speakText("错误");
            }
        });
    }

    /**
     * Walks every row of the cached detail, summing absolute outstanding quantities of matching
     * rows until they cover the requested number. Example: number 5, matches A with 3 outstanding
     * and B with 4. After A the total is 3, so the search goes on; after B it is 7, so it stops
     * with rows [A, B] and B as firstDetail. A number of 0 stops at the first match.
     */
    private void findPartInfoByBarCode(GetPartInfoByBarCodeBean bean, boolean isFromScan) {
        double number = CommonUtils.stringTwoDouble(et_number.getText().toString());
        PickingDetail pickingDetail = getPickingDetail();
        List<PickingDetail.GroupDetail.Detail> matchDetails = new ArrayList<>();
        boolean isFind = false;
        double qtyTotal = 0;
        PickingDetail.GroupDetail.Detail firstDetail = null;
        outer:
        for (int i = 0; i < pickingDetail.getGroupDetail().size(); i++) {
            PickingDetail.GroupDetail groupDetail = pickingDetail.getGroupDetail().get(i);
            for (int j = 0; j < groupDetail.getDetail().size(); j++) {
                PickingDetail.GroupDetail.Detail detail = groupDetail.getDetail().get(j);
                // 不限定仓库时，不再比较货位、货位属性和批次
                if (bean.getPartInno() == detail.getPartInno()
                        && (!bean.isbDepot() || bean.getDepot().equals(detail.getDepot())
                        && (!bean.isbWare() || bean.getWare().equals(detail.getWare()))
                        && (!bean.isbWareProperty() || bean.getSWareProperty().equals(detail.getsWareProperty()))
                        && (TextUtils.isEmpty(bean.getSInputNo()) || detail.getInputNo().contains(bean.getSInputNo())))) {
                    double noCanPickingQty = CommonUtils.stringTwoDouble(detail.getNoCanPickingQty());
                    // Absolute values are summed so negative outstanding quantities still count
                    // toward the total.
                    qtyTotal += Math.abs(noCanPickingQty);
                    // Rows with nothing outstanding still mark the part as found and become
                    // firstDetail, but are not sent in the save.
                    if (noCanPickingQty != 0) {
                        matchDetails.add(detail);
                    }
                    if (qtyTotal >= number) {
                        firstDetail = detail;
                        isFind = true;
                        break outer;
                    }
                    // Without a break, firstDetail ends as the last matching row, which the
                    // too-large branch highlights.
                    firstDetail = detail;
                    isFind = true;
                }
            }
        }
        // Three outcomes: part not in the list, total outstanding below the request (error toast,
        // voice and highlight with type 1), or a highlight with type 2 followed by a save of the
        // collected rows.
        if (!isFind) {
            showToast("商品不在拣货列表中");
            AudioUtils.getInstance().speakText("错误");
        } else if (qtyTotal < number) {
            showToast(String.format(Locale.getDefault(), "数量不能大于【%s】！", qtyTotal));
            AudioUtils.getInstance().speakText("错误");
            setDepotHighlightData(firstDetail, 1);
        } else {
            setDepotHighlightData(firstDetail, 2);
            httpSavePickingDetail(matchDetails, number, isFromScan, false);
        }
    }

    private void httpGetAgenterList(final ClearEditText contentTV) {
        PickingDetail pickingDetail = getPickingDetail();
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Depot", pickingDetail.getDepot());
        // The stored depot-management string is sent with the order's depot; a missing preference
        // is sent as an empty string.
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString());
        String json = builder.build();
        RequestUtils.requestGet(tag, "GetAgenterList", json, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String responSrt, int id) {
                Gson gson = new Gson();
                final List<ResponsePeopleBean> agenterList = gson.fromJson(responSrt, new TypeToken<List<ResponsePeopleBean>>() {
                }.getType());
                showPopupWindow(agenterList, contentTV, contentTV);
            }
        });

    }

    private void showPopupWindow(final List<ResponsePeopleBean> agenterList, View view, ClearEditText contentTV) {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);

        contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // 400 is a pixel width; the popup is focusable, so it takes input until dismissed.
        final PopupWindow popupWindow = new PopupWindow(contentView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //创建了一个PopuWindow对象
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(contentTV, 0, 0);

        ListView lv_list = contentView.findViewById(R.id.lv_list);
        final OperatorAdapter adapter = new OperatorAdapter(this);
        adapter.setList(agenterList);
        lv_list.setAdapter(adapter);
        final StringBuilder sb = new StringBuilder();
        // Each tap flips the tapped agent's selection flag, then rebuilds the field from every
        // selected agent in list order. The field's previous text is replaced entirely by the
        // names chosen in this list.
        lv_list.setOnItemClickListener((parent, view1, position, id) -> {
            ResponsePeopleBean resBean = agenterList.get(position);
            boolean type = resBean.getType();
            resBean.setType(!type);
            sb.delete(0, sb.length());
            for (int i = 0; i < agenterList.size(); i++) {
                ResponsePeopleBean bean = agenterList.get(i);
                if (bean.getType()) {
                    sb.append(bean.getSPerName());
                    sb.append(",");
                }
            }
            // Removes the trailing separator left by the loop, so selecting A then B gives "A,B"
            // rather than "A,B,".
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (contentTV != null) {
                contentTV.setText(sb.toString());
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * The bridge splits the raw code into result, prefix and suffix before routing. Search-bound
     * scans are filtered further with the part-barcode labels; pick-bound scans use the bridged
     * result as it is.
     */
    private void pdaScan(final int requestCode, String barCode) {
        BusinessUtils.filterScanResultBridge(barCode, (scanResult, prefix, suffix) -> {
            // A hardware scan picks in scan mode and searches otherwise. Camera scans use the
            // request code chosen by the button that launched them.
            if (requestCode == PDA) {
                if (startScan) {
                    scanPda(scanResult);
                } else {
                    scanSearch(BusinessUtils.filterScanResult(scanResult, prefix, "条码", "配件条码"));
                }
            } else if (requestCode == SCANNER) {
                scanPda(scanResult);
            } else if (requestCode == SEARCH) {
                scanSearch(BusinessUtils.filterScanResult(scanResult, prefix, "条码", "配件条码"));
            }
        });
    }

    private void scanPda(String scan) {
        // The old highlight is cleared, and the depot list is refreshed before the lookup so the
        // scan is handled after that reload.
        setDepotHighlightData(null, 0);
        notifyDepotRefresh(detail -> {
            et_bar_code.setText(scan);
            httpGetPartInfoByBarCode(true);
        });
    }

    private void scanSearch(String scan) {
        // Setting a non-empty text does not trigger the clear-to-search watcher, so the search is
        // started explicitly.
        et_search.setText(scan);
        iv_search.performClick();
    }

    private void scanMethods() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String scanResult_1 = intent.getStringExtra("SCAN_BARCODE1");
                String scanStatus = intent.getStringExtra("SCAN_STATE");
                // Only broadcasts whose state is "ok" are handled; the barcode is read from the
                // SCAN_BARCODE1 extra.
                if ("ok".equals(scanStatus)) {
                    pdaScan(PDA, scanResult_1);
                }
            }
        };
    }

    @Override
    public void alpsReceive(String barCode) {
        // Barcodes delivered through the base activity's alpsReceive hook are routed like PDA
        // broadcast scans.
        super.alpsReceive(barCode);
        pdaScan(PDA, barCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            // The receiver is registered only while the activity is in the foreground and
            // unregistered in onPause, so background scans are ignored.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed camera scans are dropped; the capture activity returns the decoded
        // text in the "result" extra.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case Constants.RequestCode.SCANNER:
                if (data == null) return;
                pdaScan(SCANNER, data.getStringExtra("result"));
                break;
            case Constants.RequestCode.SCAN_SEARCH:
                if (data == null) return;
                pdaScan(SEARCH, data.getStringExtra("result"));
                break;
        }
    }
}
