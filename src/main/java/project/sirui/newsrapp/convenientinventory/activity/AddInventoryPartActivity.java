/*
 * Screen where an inventory count adds parts to a counting location. Depot, location and barcode
 * come from an Info object passed in the intent. It hosts up to two pages in a ViewPager2: the
 * other-warehouse move-in page when menu right 41101 is granted, and the direct-add page unless
 * the screen was opened with FROM_MOVE. Searches start from the search button, a PDA scan, a
 * camera scan or a return from the add-part screen. Each one is checked by isPassValid, and
 * notifyRefresh passes it to the fragment of the current page. Public getters expose the current
 * search inputs, the Info and the launch type. The bottom buttons are shown or hidden according to
 * the title of the selected page.
 */
package project.sirui.newsrapp.convenientinventory.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseStateAdapter;
import project.sirui.newsrapp.convenientinventory.fragment.DirectAddFragment;
import project.sirui.newsrapp.convenientinventory.fragment.OtherMoveFragment;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ICallback;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStorePartBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.searchparts.NewAddParts;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.widget.ScrollTabLayout;

/**
 * 便捷盘点-其他需要单独添加商品的界面
 */
public class AddInventoryPartActivity extends BaseActivity {

    /**
     * The titles also identify the pages: setPageSelectedStatus compares the selected page's title
     * with these constants.
     */
    public static final String TITLE_OTHER_MOVE = "他仓移入";
    public static final String TITLE_DIRECT_ADD = "直接添加商品";

    public static final String INTENT_INFO = "intent_info";
    public static final String TYPE = "type";
    public static final String FROM_KEY = "fromKey";
    public static final String RESULT_DATA = "result_data";

    // 从盘点启动
    public static final int TYPE_INVENTORY = 0;
    // 从每日盘点启动
    public static final int TYPE_DAY_INVENTORY = 1;
    // 便捷盘点
    public static final int TYPE_CON_INVENTORY = 2;

    // 从正常入口接入
    public static final int FROM_NORMAL = 0;
    // 直接从移仓处接入
    public static final int FROM_MOVE = 1;

    private TextView tv_back, tv_title, tv_depot, tv_ware;
    private EditText et_bar_code;
    private ImageView iv_scan_bar_code;
    private CheckBox cb_bar_fuzzy;
    private Button bt_search;
    private ScrollTabLayout tab_layout;
    private ViewPager2 view_pager;
    private LinearLayout ll_bottom;
    private Button bt_cancel, bt_confirm_move_in, bt_add_part;

    // 当前从哪里启动
    private int mFromKey;
    // 当前启动的类型
    private int mType;
    // 上个界面传过来的信息
    private Info info;
    // 是否是第一次加载 -> 当两个页面都存在时,进行匹配策略
    private boolean mFirstLayout = true;

    /**
     * Kept in the same order as the fragment list, so an index here is also a page position.
     */
    private final List<String> mTitles = new ArrayList<>();

    private BaseStateAdapter mStateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inventory);

        // getIntentData must run first because initDatas reads info and mFromKey, and
        // initTabLayout reads mFromKey.
        getIntentData(); // 获取intent传递来的数据
        initViews(); // 初始化控件
        initListeners(); // 初始化监听器
        initDatas();
        initTabLayout();
    }

    private void getIntentData() {
        // When the extras are missing, the screen defaults to the normal entry and the
        // TYPE_INVENTORY launch type.
        mFromKey = getIntent().getIntExtra(FROM_KEY, FROM_NORMAL);
        mType = getIntent().getIntExtra(TYPE, TYPE_INVENTORY);
        info = (Info) getIntent().getSerializableExtra(INTENT_INFO);
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_depot = findViewById(R.id.tv_depot);
        tv_ware = findViewById(R.id.tv_ware);
        et_bar_code = findViewById(R.id.et_bar_code);
        iv_scan_bar_code = findViewById(R.id.iv_scan_bar_code);
        cb_bar_fuzzy = findViewById(R.id.cb_bar_fuzzy);
        bt_search = findViewById(R.id.bt_search);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
        ll_bottom = findViewById(R.id.ll_bottom);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_confirm_move_in = findViewById(R.id.bt_confirm_move_in);
        bt_add_part = findViewById(R.id.bt_add_part);
    }

    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        // 必须先占用 他仓移入 这个名字
        if (RequestDictionaries.getInstance().getMenuRight("41101")) {
            // Added first, so when present the move-in page is index 0; the automatic switch to
            // index 1 in onPageSelected relies on direct-add being second.
            mTitles.add(TITLE_OTHER_MOVE);
            fragments.add(OtherMoveFragment.newInstance());
        }

        // Opening with FROM_MOVE leaves out the direct-add page, so that entry can only move parts
        // in.
        if (mFromKey != FROM_MOVE) {
            mTitles.add(TITLE_DIRECT_ADD);
            fragments.add(DirectAddFragment.newInstance());
        }

        // 只有一个页面时，直接隐藏标签
        if (mTitles.size() <= 1) tab_layout.setVisibility(View.GONE);

        // With no pages the screen closes before the adapter is created, so mStateAdapter is never
        // set on this path.
        if (mTitles.size() == 0) {
            finish();
            showToast("对不起，您无此权限");
            return;
        }

        // Sets the buttons for page 0 right away, before any page-change callback arrives.
        setPageSelectedStatus(0);

        mStateAdapter = new BaseStateAdapter(this, fragments);
        view_pager.setAdapter(mStateAdapter);
        // A limit equal to the page count keeps every page's fragment alive instead of recreating
        // it on swipe.
        view_pager.setOffscreenPageLimit(fragments.size());
        // 监听页面变化
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setPageSelectedStatus(position);
                if (isPassValid()) {
                    // 首次加载且两个页面都存在时，他仓移入查询不到结果则切换到直接添加商品
                    if (mFirstLayout && mTitles.size() >= 2) {
                        // Example: both pages exist, the first selection is page 0 and the barcode
                        // is valid. If the move-in search returns null or an empty list, the pager
                        // jumps to direct-add and its buttons are shown.
                        notifyRefresh(parts -> {
                            if (parts == null || parts.size() == 0) {
                                view_pager.setCurrentItem(1);
                                setPageSelectedStatus(1);
                            }
                        });
                    } else {
                        notifyRefresh();
                    }
                }
                // Cleared on the first selection even when validation fails, so the automatic
                // switch is tried only once.
                mFirstLayout = false;
            }
        });
        // 必须调用方法
        tab_layout.setTabData(mTitles);
        tab_layout.setupWithViewPager2(view_pager);
    }

    private void initDatas() {
        // Fills the header and pre-fills the barcode from the Info passed by the caller.
        tv_depot.setText(info.depot);
        tv_ware.setText(info.ware);
        et_bar_code.setText(info.barCode);

        // The move-in entry locks the barcode field and hides the camera button; the PDA listener
        // is also not registered for it (see initListeners).
        if (mFromKey == FROM_MOVE) {
            tv_title.setText("向盘点货位移入商品");
            BusinessUtils.setViewEnabled(false, et_bar_code);
            iv_scan_bar_code.setVisibility(View.GONE);
        } else {
            tv_title.setText("向盘点货位添加商品");
            BusinessUtils.setViewEnabled(true, et_bar_code);
            iv_scan_bar_code.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        tv_back.setOnClickListener(v -> finish());
        // Opens the camera scanner only after the CAMERA permission is granted; the scan comes
        // back in onActivityResult under the CAMERA request code.
        iv_scan_bar_code.setOnClickListener(v -> CommonUtils.givePermission(this, granted -> {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, Constants.RequestCode.CAMERA);
        }, Manifest.permission.CAMERA));
        bt_search.setOnClickListener(v -> {
            if (isPassValid()) {
                notifyRefresh();
            }
        });
        bt_cancel.setOnClickListener(v -> finish());
        bt_confirm_move_in.setOnClickListener(v -> httpBatchSaveMoveStoreDetail());
        bt_add_part.setOnClickListener(v -> {
            // Needs menu right 41208. It opens the add-part screen with the trimmed barcode, and
            // an OK result under ADD_PART refreshes the current page.
            if (RequestDictionaries.getInstance().getMenuRight("41208")) {
                Intent intent = new Intent();
                intent.setClass(this, NewAddParts.class);
                intent.putExtra("TypeChoose", "type_add");
                intent.putExtra("code", et_bar_code.getText().toString().trim());

                startActivityForResult(intent, Constants.RequestCode.ADD_PART);
            } else {
                showToast("对不起，您无此权限");
            }
        });

        if (mFromKey != FROM_MOVE) {
            PdaUtils.getInstance().addListener(this, (type, barcodeStr)
                    -> pdaScan(barcodeStr));
        }
    }

    /**
     * These getters read the views at call time, so they return what is on screen at that moment,
     * not the values from the intent.
     */
    public String getDepot() {
        return tv_depot.getText().toString();
    }

    public String getWare() {
        return tv_ware.getText().toString();
    }

    public String getBarCode() {
        return et_bar_code.getText().toString().trim();
    }

    public boolean isBarFuzzy() {
        return cb_bar_fuzzy.isChecked();
    }

    public Info getInfo() {
        return info;
    }

    public int getType() {
        return mType;
    }

    // 取消和确认移入按钮只在他仓移入中显示，添加商品按钮只在直接添加商品中显示
    private void setPageSelectedStatus(int position) {
        // Visibility is chosen by title instead of index, so the buttons stay correct when only
        // one page exists and it sits at index 0.
        boolean canHttpRequest = mTitles.get(position).equals(TITLE_OTHER_MOVE);
        bt_cancel.setVisibility(canHttpRequest ? View.VISIBLE : View.GONE);
        bt_confirm_move_in.setVisibility(canHttpRequest ? View.VISIBLE : View.GONE);

        boolean canEditPart = mTitles.get(position).equals(TITLE_DIRECT_ADD);
        bt_add_part.setVisibility(canEditPart ? View.VISIBLE : View.GONE);
    }

    private boolean isPassValid() {
        // Outside the move-in entry, the trimmed barcode needs at least 2 characters. For example,
        // "A" fails: a toast is shown and the field takes focus. In the move-in entry the field is
        // locked and any length passes.
        if (mFromKey != FROM_MOVE && et_bar_code.getText().toString().trim().length() < 2) {
            showToast("条码/编码长度不能小于2位");
            et_bar_code.requestFocus();
            return false;
        }
        return true;
    }

    private void notifyRefresh() {
        notifyRefresh(null);
    }

    private void notifyRefresh(ICallback<List<MoveStorePartBean>> callback) {
        // Refreshes only when the current pager index is a valid adapter position.
        if (mStateAdapter.getItemCount() > view_pager.getCurrentItem()) {
            Fragment fragment = mStateAdapter.getItem(view_pager.getCurrentItem());
            // Only the move-in fragment receives the callback; a direct-add refresh ignores it, so
            // the first-load switch depends on move-in results alone.
            if (fragment instanceof OtherMoveFragment) {
                ((OtherMoveFragment) fragment).notifyRefresh(callback);
            } else if (fragment instanceof DirectAddFragment) {
                ((DirectAddFragment) fragment).notifyRefresh();
            }
        }
    }

    // 他仓入库批量保存
    private void httpBatchSaveMoveStoreDetail() {
        // Saves through the first move-in fragment found, whichever page is showing; nothing
        // happens when that page does not exist.
        for (int i = 0; i < mStateAdapter.getItemCount(); i++) {
            Fragment fragment = mStateAdapter.getItem(i);
            if (fragment instanceof OtherMoveFragment) {
                ((OtherMoveFragment) fragment).httpBatchSaveMoveStoreDetail();
                return;
            }
        }
    }

    // pda扫描结果处理
    private void pdaScan(String barcodeStr) {
        // The raw scan goes through the bridge filter and is then reduced to a part barcode. It
        // replaces the barcode field, and fuzzy matching is switched off before the search runs.
        BusinessUtils.filterScanResultBridge(barcodeStr, (code, key, position) -> {
            String barCode = BusinessUtils.filterScanResult(code, key, "配件条码");
            // 明确传值的一定是获取配件条码
            et_bar_code.setText(barCode);
            cb_bar_fuzzy.setChecked(false);

            if (isPassValid()) {
                notifyRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.RequestCode.CAMERA) {
                // 摄像头扫描
                if (data == null) return;
                // A camera result takes the same path as a PDA scan.
                String barcodeStr = data.getStringExtra("result");
                pdaScan(barcodeStr);
            } else if (requestCode == Constants.RequestCode.ADD_PART) {
                // 直接添加商品
                if (isPassValid()) {
                    notifyRefresh();
                }
            }
        }
    }

    /**
     * 传递给几个界面的信息
     */
    public static class Info implements Serializable {

        // 所属盘点时设定的入库日期
        public String iODate;
        // 盘点单主键
        public int stocksSubPKID;
        // 仓库名称
        public String depot;
        // 货位名称
        public String ware;
        // 盘点单入库销售点
        public String sAgenters;
        // 满足盘点条码
        public String barCode;
        // 批次主键
        public int purchaseID;
        // 批次时间
        public String purchaseDate;
        // 业务员
        public String operator;
        // 备注
        public String remark;
    }
}
