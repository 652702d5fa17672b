package project.sirui.newsrapp.inventorykeeper.storagein;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for one storage-in order. Almost every handler reads editorInStorageList.get(0) as the
 * current order, so that list must hold at least one entry before any button is tapped, or get(0)
 * throws IndexOutOfBoundsException.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    private TextView inStorageBeginScan;
    private ImageButton inStorageScanButton;
    private ImageButton inStorageScanDeleteAll;
    private TextView inStorageScanRecall;
    private TextView inStorageScanSubmit;
    private TextView inStorageScanExamine;
    private TextView inStorageWareReorder;
    private TextView editorBack;
    private ImageButton inStorageEditor;
    private AppBarLayout appBarLayout;
    private LinearLayout singleHeadLinearLayout;
    private RelativeLayout moving_order_layout;

    private TextView saledown;

    private TextView saleup;
    private ImageButton printButton;
    private ImageButton refresh;
    private LinearLayout unfinishedChoice;
    private TextView unfinishedContent;
    private TextView wareRank;

    private ClearEditText outStorageListInside;

    //扫描
    private ImageButton outStorageListScan;

    //搜索
    private TextView outListSearch;

    //添加配件条码
    private TextView accessoriesBarcode;

    // 添加码单条码
    private TextView positionTheBarCode;

    private LinearLayout putInStorageGoodsLinearLayout;

    private ClearEditText putInStorageGoods;

    private ClearEditText scanContentId;

    //数量
    private EditText scanNumber;

    private ImageView iv_search_scan;

    private TextView editorInStorageDeport;

    private WareBeanUtils wareBeanUtils;

    private boolean autoOpenScan;

    /**
     * True means the next reorder tap sorts ascending; false means it reverses.
     */
    boolean isEncodeOrder = true;

    //仓库最下面编辑列表
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();

    //仓库编辑内部数据最新的条
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();

    //用于保存内部数据的list
    private List<EditorStorageInListBean.DetailBean> keepEditorInsideInStorageList = new ArrayList<>();

    //仓库编辑
    private ExplainAdapter myAdapter = null;

    private List<GetPartInfoByBarCodeBean> qrCodeListBean = new ArrayList<>();

    //刷新
    private int refreshType = 0;

    /**
     * twoScanType starts at 0. ScanIntType starts at 1, matching the accessoriesBarcode mode.
     */
    private int twoScanType, ScanIntType = 1;

    /**
     * isFirst lets autoOpenScan fire once per activity instance. isShowWarePopupWindow starts true
     * so the first typed text can open the popup.
     */
    private boolean isFirst = true, isfull = false, isShowWarePopupWindow = true;

    /**
     * Default property, restored on every edit of putInStorageGoods.
     */
    private String ScanWareProperty = "完好";

    @Override
    protected void initData() {
        iv_search_scan.setOnClickListener(v -> {
            CommonUtils.givePermission(AddStorageInActivity.this, o -> {
                Intent intent = new Intent(AddStorageInActivity.this, CaptureActivity.class);
                // Request code 2 keeps this result apart from the code-1 scans.
                startActivityForResult(intent, 2);
            }, Manifest.permission.CAMERA);
        });
        accessoriesBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both modes clear the inputs and reset the quantity to "1" so no value carries
                // over between modes.
                putInStorageGoods.setText("");
                scanContentId.setText("");
                scanNumber.setText("1");

                accessoriesBarcode.setTextColor(ContextCompat.getColor(AddStorageInActivity.this, R.color.white100));
                positionTheBarCode.setTextColor(ContextCompat.getColor(AddStorageInActivity.this, R.color.white60));

                putInStorageGoodsLinearLayout.setVisibility(View.GONE);
                // Mode 1 hides the putInStorageGoods row.
                ScanIntType = 1;
            }
        });
        positionTheBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                putInStorageGoods.setText("");
                scanContentId.setText("");
                scanNumber.setText("1");

                positionTheBarCode.setTextColor(ContextCompat.getColor(AddStorageInActivity.this, R.color.white100));
                accessoriesBarcode.setTextColor(ContextCompat.getColor(AddStorageInActivity.this, R.color.white60));

                putInStorageGoodsLinearLayout.setVisibility(View.VISIBLE);
                // Mode 2 shows the putInStorageGoods row for choosing a ware.
                ScanIntType = 2;
            }
        });
        putInStorageGoods.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit drops back to the default property. Only a pick from the popup sets
                // it from the matching WareBean.
                ScanWareProperty = "完好";
                BottomPopView.getInstance().onDestroy();
                // An empty text or a false isShowWarePopupWindow skips the lookup and re-arms the
                // flag. Setting the flag false suppresses the popup for exactly one text change.
                if (!"".equals(s.toString()) && isShowWarePopupWindow) {
                    List<String> wareLists = new ArrayList<>();
                    if (wareBeanUtils == null) {
                        wareBeanUtils = new WareBeanUtils();
                    }
                    List<WareBean> relatedQuery = wareBeanUtils.accordingToDepotQuery(s.toString(),
                            editorInStorageDeport.getText().toString(), (String) SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", ""));
                    for (int i = 0; i < relatedQuery.size(); i++) {
                        WareBean wareBean = relatedQuery.get(i);
                        if (wareBean != null) {
                            String ware = wareBean.getWare();
                            // Results from the depot query are filtered again by substring, so
                            // only wares containing the typed text are offered.
                            if (ware.contains(s.toString())) {
                                wareLists.add(ware);
                            }
                        }
                    }
                    if (wareLists.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(AddStorageInActivity.this, R.string.no_content);
                    } else {
                        // This is sized to wareLists, so toArray fills it in place and the click
                        // handler can index it by position.
                        final String[] wareNameList = new String[wareLists.size()];
                        BottomPopView.getInstance().bottomPopupWindow(AddStorageInActivity.this,
                                wareLists.toArray(wareNameList), putInStorageGoods, (adapterView, view, position, i3, popupWindow) -> {
                                    // setText fires this watcher synchronously, and the watcher
                                    // resets ScanWareProperty to the default. The loop below must
                                    // therefore run after setText, or the chosen ware's property
                                    // would be overwritten.
                                    putInStorageGoods.setText(wareNameList[position]);
                                    BottomPopView.getInstance().onDestroy();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    for (int i = 0; i < relatedQuery.size(); i++) {
                                        // If several results share the selected ware name, the
                                        // last match decides ScanWareProperty.
                                        if (putInStorageGoods.getText().toString().equals(relatedQuery.get(i).getWare())) {
                                            ScanWareProperty = relatedQuery.get(i).getSWareProperty();
                                        }
                                    }
                                });
                    }
                } else {
                    isShowWarePopupWindow = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The header starts collapsed, with saledown shown as the expand hint.
        singleHeadLinearLayout.setVisibility(View.GONE);
        saledown.setVisibility(View.VISIBLE);
        saleup.setVisibility(View.GONE);
        // Toggles the header, keeping saledown and saleup opposite to its visibility.
        moving_order_layout.setOnClickListener(v -> {
            if (singleHeadLinearLayout.isShown()) {
                singleHeadLinearLayout.setVisibility(View.GONE);
                saledown.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.GONE);
            } else {
                singleHeadLinearLayout.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.VISIBLE);
                saledown.setVisibility(View.GONE);
            }
        });
        printButton.setOnClickListener(v -> {
            EditorStorageInListBean editorStorageInListBeans = editorInStorageList.get(0);
            List<EditorStorageInListBean.DetailBean> detailBeans = editorStorageInListBeans.getDetail();
            double isStockNumber = 0;
            double isStockBarCode = 0;
            for (int i = 0; i < detailBeans.size(); i++) {
                EditorStorageInListBean.DetailBean detailBean = detailBeans.get(i);
                isStockNumber += detailBean.getZRQty();
                isStockBarCode += detailBean.getTRQty();
            }
            // The sums are doubles over ZRQty and TRQty of the first order's details. Printing is
            // refused only when the total is exactly 0, e.g. 0 + 0.
            if (isStockNumber + isStockBarCode == 0) {
                CommonUtils.showToast(this, "未有已入库的商品明细，无法打印");
                return;
            }
            PrintJumpBean printJumpBean = new PrintJumpBean();
            printJumpBean.setType("StockInOrder");
            printJumpBean.setPurchaseID(editorStorageInListBeans.getPurchaseID());
            printJumpBean.setPurchaseNo(editorStorageInListBeans.getPurchaseXSNo());
            printJumpBean.setWhichTab("EntranceFirst");

            // Right 40304 opens the print settings on the AllPage/Receipt tabs; otherwise it opens
            // on Barcode only.
            if (RequestDictionaries.getInstance().getMenuRight("40304")) {
                printJumpBean.setQty(0);
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(this, PrintSettingActivity.class);
                intent.putExtra("TabName", "AllPage");
                intent.putExtra("SelectTabName", "Receipt");
                intent.putExtra("PrintData", printJumpBean);
                startActivity(intent);
            } else {
                printJumpBean.setQty(0);
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(this, PrintSettingActivity.class);
                intent.putExtra("TabName", "Barcode");
                intent.putExtra("SelectTabName", "Barcode");
                intent.putExtra("PrintData", printJumpBean);
                startActivity(intent);
            }

        });
        refresh.setOnClickListener(v -> {
            // Refresh needs loaded detail rows. The button is made unclickable at once so repeated
            // taps do not start another refresh.
            if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                refreshType = 1;
                editorShellList();
                refresh.setClickable(false);
            } else {
                Toast.makeText(this, "无数据不能刷新", Toast.LENGTH_SHORT).show();
            }
        });
        unfinishedChoice.setOnClickListener(v -> {
            // Both popups need the saved detail list. A null or empty list only shows a toast.
            if (keepEditorInsideInStorageList == null || keepEditorInsideInStorageList.size() <= 0) {
                Toast.makeText(this, "无数据不能操作", Toast.LENGTH_SHORT).show();
            } else {
                unfinishedShowPopupWindow();
            }
        });
        wareRank.setOnClickListener(v -> {
            if (keepEditorInsideInStorageList == null || keepEditorInsideInStorageList.size() <= 0) {
                Toast.makeText(this, "无数据不能操作", Toast.LENGTH_SHORT).show();
            } else {
                unfinishedShowPopupWindows();
            }
        });
        inStorageBeginScan.setOnClickListener(v -> {

            // The app bar is expanded fully, offset 0, before scanning starts.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
            // Precedence is (not operator and not agent) or lacks right 40302. Only when this
            // holds is the inner test reached, and a user lacking 40302 is always refused.
            if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) &&
                    (editorInStorageList.get(0).getsAgenters() == null || !editorInStorageList.get(0).getsAgenters().
                            contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) || !
                    RequestDictionaries.getInstance().getMenuRight("40302")) {
                // This is reached only when the outer test holds. Lacking either 40302 or 40334
                // ends here, as does a user who is the operator, is listed in sAgenters, or sees
                // null sAgenters.
                if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) ||
                        editorInStorageList.get(0).getsAgenters() == null || editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())
                        || !RequestDictionaries.getInstance().getMenuRight("40302") || !RequestDictionaries.getInstance().getMenuRight("40334")) {
                    showToast("您没有权限不能操作");
                    return;
                }
            }
            // Status 1 blocks scanning, per the toast shown.
            if (editorInStorageList.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                return;
            }
            inStorageBeginScan.setVisibility(View.INVISIBLE);
            inStorageScanButton.setVisibility(View.VISIBLE);
            // Results of any earlier scan session are discarded before a new one starts.
            qrCodeListBean.clear();
            // The filter label resets to the first PARTS entry for a new scan session.
            unfinishedContent.setText(RequestBeanInterface.PARTS[0]);

            editorShellList();
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Scan");
            openScanning();
        });
        inStorageScanButton.setOnClickListener(v -> CommonUtils.givePermission(AddStorageInActivity.this, o -> {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, 1);
        }, Manifest.permission.CAMERA));

        inStorageWareReorder.setOnClickListener(v -> {
            if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                if (isEncodeOrder) {
                    // Ascending by ware on the first tap, then reverse on the next. Taps alternate
                    // between ascending and descending.
                    Collections.sort(editorInsideInStorageList, (o1, o2) -> o1.getWare().compareTo(o2.getWare()));
                    isEncodeOrder = false;
                } else {
                    Collections.reverse(editorInsideInStorageList);
                    isEncodeOrder = true;
                }
            }
            // Runs even when the list is empty, so the adapter is told to redraw anyway.
            if (myAdapter != null) {
                myAdapter.notifyDataSetInvalidated();
            }
        });
        outStorageListInside.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        outStorageListScan.setOnClickListener(v -> CommonUtils.givePermission(AddStorageInActivity.this, o -> {
            // Request code 1 is shared with inStorageScanButton. twoScanType = 1 marks that this
            // launch came from the list scan button.
            twoScanType = 1;
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, 1);
        }, Manifest.permission.CAMERA));
        outListSearch.setOnClickListener(v -> {
            CommonUtils.hideInput(this);
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Search");
            ordinaryScanUpAdd();
        });
        inStorageScanDeleteAll.setOnClickListener(v -> {
            // && binds tighter than ||, so right 40303 is always required. The operator needs
            // nothing more; anyone else also needs 40334.
            if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) &&
                    RequestDictionaries.getInstance().getMenuRight("40303") ||
                    RequestDictionaries.getInstance().getMenuRight("40303") && RequestDictionaries.getInstance().getMenuRight("40334")) {
                if (editorInStorageList.get(0).getStatus() == 1) {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {
                    deleteAllDialog();
                }
            } else {
                showToast("您没有权限不能删除");
            }
        });
        inStorageScanRecall.setOnClickListener(v -> {
            // The first two lookups use "save_file_name" as the default and the rest use "". When
            // UserName is stored both read the same name. A non-operator is then refused when
            // sAgenters is null, and a non-operator not in sAgenters is refused only without
            // 40334.
            if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "save_file_name")) &&
                    (editorInStorageList.get(0).getsAgenters() == null || !editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString())) &&
                    (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) ||
                            editorInStorageList.get(0).getsAgenters() == null || editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString()) ||
                            !RequestDictionaries.getInstance().getMenuRight("40334"))) {
                CommonUtils.showToast(this, "您没有权限不能提交");
            } else {
                recallMakeSureDialog();
                MobclickAgent.onEvent(this, "Event_Incoming_Detail_Cancel");
            }
        });
        inStorageScanSubmit.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Submit");
            // The same test as recall, with a different refusal text.
            if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "save_file_name")) &&
                    (editorInStorageList.get(0).getsAgenters() == null || !editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString())) &&
                    (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) ||
                            editorInStorageList.get(0).getsAgenters() == null || editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString()) ||
                            !RequestDictionaries.getInstance().getMenuRight("40334"))) {
                CommonUtils.showToast(this, "没有可提交的单据,请检查!");
            } else {
                submitMakeSureDialog();
            }
        });
        inStorageScanExamine.setOnClickListener(v -> {
            // Audit needs right 40306. The dialog opens only through initialize's callback.
            if (RequestDictionaries.getInstance().getMenuRight("40306")) {
                MobclickAgent.onEvent(this, "Event_Incoming_Detail_Audit");
                initialize(this::auditMakeSureDialog);
            } else {
                Toast.makeText(this, "您无权限审核单据", Toast.LENGTH_SHORT).show();
            }

        });

        editorBack.setOnClickListener(v -> finish());

        inStorageEditor.setOnClickListener(view -> {
            // The same shape as the delete check, with 40302 in place of 40303. 40302 is always
            // required, and non-operators also need 40334.
            if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) &&
                    RequestDictionaries.getInstance().getMenuRight("40302") ||
                    RequestDictionaries.getInstance().getMenuRight("40302") && RequestDictionaries.getInstance().getMenuRight("40334")) {
                if (editorInStorageList.get(0).getStatus() == 1) {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {
                    dialog3(view);
                }
            } else {
                showToast("您没有权限不能修改");
            }
        });
    }

    /**
     * Runs the begin-scan click at most once, and only when the isInStorageScan preference is
     * true.
     */
    private void autoOpenScan() {
        boolean isInStorageScan = (boolean) SharedPreferencesUtil.getData(this, "isInStorageScan", false);
        if (isFirst && isInStorageScan) {
            isFirst = false;
            inStorageBeginScan.performClick();
        }
    }

    /**
     * 取消全屏
     */
    private void exitFullScreen() {
        //取消全屏
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Only the FULLSCREEN bit is cleared; other window flags are kept.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        isfull = false;
    }

    /**
     * Acts as a toggle: a second call leaves full screen.
     */
    public void setFullScreen() {
        //如果是全屏进来的 再次点击就退出全屏
        if (isfull) {
            exitFullScreen();
            return;
        }
        //设置全屏flag
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isfull = true;
    }

    private interface Callback {
        void callback();
    }
}
