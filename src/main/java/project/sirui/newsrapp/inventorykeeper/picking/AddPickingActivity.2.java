package project.sirui.newsrapp.inventorykeeper.picking;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickScanAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickScanListBean;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class AddPickingActivity extends BaseActivity implements PickScanAdapter.Callback{
    private ImageButton deleteAllIn,printButton;//清除按钮
    private myExpandableListView inventoryListView;//扩展列表
    private LinearLayout searchLinearLayout,picksingleHeadLinearLayout;//条件筛选
    private TextView pickingSearch,wareRank;//搜索按钮
    private TextView cjBack,pickAudit;//返回按钮
    private ImageButton isScanButton;//扫描
    private ImageButton refresh;
    private TextView unFinishContent,isStartScan;//已完成未完成
    private LinearLayout unFinishChose;//已完成未完成选择
    private ImageView storageInSearch;//搜索按钮
    private List<CheckBean> checkBeenList = new ArrayList<>();//选择完成情况集合
    private List<CheckBean> checkBeanLists = new ArrayList<>();//选择完成情况集合2
    private AppBarLayout appBarLayout;
    private PopupWindow dialogPopUpWindow,popupWindow;
    private TextView cjName;
    private PickScanAdapter lhScanAdapter;
    private TextView saledown,saleup;
    private RelativeLayout moving_order_layout;
    private AlertDialog alertDialog5;
    private EditText operatorRemark;
    private boolean autoOpenScan;//自动开始扫描
    private List<PickScanListBean> pickScanList = new ArrayList<>();//数据集合
    private List<PickScanListBean.DetailBean> pickScanListInside = new ArrayList<>();//数据集合
    private List<PickScanListBean.DetailBean> keepPickScanListInside = new ArrayList<>();//数据集合--保存的
    private ImageButton pickScanWrite;
    private int scanType = 1;
    private List<GetPartInfoByBarCodeBean> qRListBean = new ArrayList<>();
    private boolean isFirst=true;
    boolean isGoodsOrder = true;
    boolean isEncodeOrder = true;

    private void initInformations() {
        // One CheckBean is created per ORDER_GOODS_PARTS entry, in the same order. The sort popup
        // relies on this order when it compares by index.
        for (String str : RequestBeanInterface.ORDER_GOODS_PARTS) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(str);
            checkBeanLists.add(checkBean);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the title shows the scanning literal, back only leaves scan mode. Returning
            // false skips super, so the activity is not finished.
            if ("\u62e3\u8d27\u626b\u63cf\u4e2d".equals(cjName.getText().toString())) {
                closeScanning();
                return false;
            } else {
                closeDialog();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        wareRank.setOnClickListener(v -> unfinishedShowPopupWindows());//排序

        storageInSearch.setOnClickListener(v -> {
            //搜索栏打开关闭
            if (searchLinearLayout.isShown()) {
                searchLinearLayout.setVisibility(View.GONE);
            } else {
                searchLinearLayout.setVisibility(View.VISIBLE);
            }
            // An offset of 0 means the app bar is fully expanded. Resetting it keeps the newly
            // shown search panel in view even if the bar was scrolled away.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        });

        moving_order_layout.setOnClickListener(v -> {
            //搜索栏打开关闭
            if (picksingleHeadLinearLayout.isShown()) {
                picksingleHeadLinearLayout.setVisibility(View.GONE);
                saledown.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.GONE);
            } else {
                picksingleHeadLinearLayout.setVisibility(View.VISIBLE);
                saledown.setVisibility(View.GONE);
                saleup.setVisibility(View.VISIBLE);
            }
        });

        printButton.setOnClickListener(v -> {

            // The detail quantities are summed, and printing is refused when the total is exactly
            // 0.0. For example, quantities 0, 0 give 0.0 and block printing, while 0, 2 give 2.0
            // and allow it.
            PickScanListBean pickScanListBean =pickScanList.get(0);
            List<PickScanListBean.DetailBean> listBeans = pickScanListBean.getDetail();
            double qTY =0.0;
            for(int k=0;k<listBeans.size();k++){
                qTY=qTY+listBeans.get(k).getQty();
            }
            if(qTY==0.0){
                CommonUtils.showToast(this, "\u672a\u6709\u5df2\u62e3\u8d27\u7684\u5546\u54c1\u660e\u7ec6\uff0c\u65e0\u6cd5\u6253\u5370");
                return;
            }
            PrintJumpBean printJumpBean = new PrintJumpBean();
            printJumpBean.setType("PickingOrder");
            printJumpBean.setPurchaseID(pickScanListBean.getPurchaseID());
            printJumpBean.setPurchaseNo(pickScanListBean.getPurchaseNo());
            printJumpBean.setQty(0);
            printJumpBean.setWhichTab("EntranceFirst");
            // Both branches open the same print screen with the same data. Only the starting tab
            // depends on the menu right.
            if (RequestDictionaries.getInstance().getMenuRight("43404")) {
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(this, PrintSettingActivity.class);
                intent.putExtra("TabName", "AllPage");
                intent.putExtra("PrintData", printJumpBean);
                startActivity(intent);
            } else {
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(this, PrintSettingActivity.class);
                intent.putExtra("TabName", "Barcode");
                intent.putExtra("PrintData", printJumpBean);
                startActivity(intent);
            }
        });


        refresh.setOnClickListener(v -> {
            refreshOkPrompt();
            MobclickAgent.onEvent(this, "Event_Picking_Detail_Refresh");
            // Further taps on the refresh button are ignored from here on, so one tap starts one
            // refresh.
            refresh.setClickable(false);
        });

        //开始扫描
        isStartScan.setOnClickListener(v -> {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
            // Starting a scan resets scanType to 1, drops earlier barcode lookups and resets the
            // filter label. The data is reloaded before scanning opens.
            if(RequestDictionaries.getInstance().getMenuRight("43402")){
                // INVISIBLE keeps the view's layout space, so the header does not shift when the
                // scan button takes its place.
                isStartScan.setVisibility(View.INVISIBLE);
                isScanButton.setVisibility(View.VISIBLE);
                scanType=1;
                qRListBean.clear();
                unFinishContent.setText("\u5168\u90e8");
                refreshOk();
                openScanning();
                MobclickAgent.onEvent(this, "Event_Picking_Detail_Scan");
            }else{
                Toast.makeText(this, "\u60a8\u6ca1\u6709\u6b64\u6743\u9650\u4e0d\u80fd\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            }
        });
        //清除全部
        deleteAllIn.setOnClickListener(v -> {
            if(RequestDictionaries.getInstance().getMenuRight("43403")){
                deleteAll();//扫码删除
            }else {
                Toast.makeText(this, "\u60a8\u6ca1\u6709\u6743\u9650\u4e0d\u80fd\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            }
        });
        //拣货审核
        pickAudit.setOnClickListener(v -> {
            // The audit total is taken from keepPickScanListInside, the saved details, not from
            // the list currently displayed. A total of 0 stops the audit before the right is
            // checked.
            double sum = 0;
            for (int i = 0; i < keepPickScanListInside.size(); i++) {
                sum = sum+keepPickScanListInside.get(i).getQty();
            }
            if (sum == 0) {
                Toast.makeText(this, "\u5b9e\u9645\u62e3\u8d27\u6570\u91cf\u4e3a0\u8bf7\u68c0\u67e5", Toast.LENGTH_SHORT).show();
            } else if(RequestDictionaries.getInstance().getMenuRight("43406")){
                auditMakeSureDialog();
            }else {
                Toast.makeText(this, "\u60a8\u65e0\u6743\u9650\u5ba1\u6838\u5355\u636e", Toast.LENGTH_SHORT).show();
            }

        });

        unFinishChose.setOnClickListener(v -> showPopupWindow());//选择
        //查询
        pickingSearch.setOnClickListener(v -> {
            CommonUtils.hideInput(this);
            ordinaryScanUpData();//查询数据
        MobclickAgent.onEvent(this, "Event_Picking_Detail_Search");
        });
        //返回
        cjBack.setOnClickListener(v -> finish());

        /**
         * 编辑单据备注
         */
        pickScanWrite.setOnClickListener(v -> {

        if(RequestDictionaries.getInstance().getMenuRight("43402")){
            dialog3(v);

        }else {
            Toast.makeText(this, "\u60a8\u6ca1\u6709\u6743\u9650\u4e0d\u80fd\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
        }

        });
        /**
         * 点击条目弹出明细
         */
        inventoryListView.setOnItemClickListener((parent, view, position, id) -> {
            //展示弹框------------------------------
            Tools.makeWindowDark(this);
            searchShowPopupWindow();
        });

    }


    /**
     * isFirst limits the auto-start to one time per activity instance. performClick goes through
     * the same right check as a manual tap.
     */
    private void autoOpenScan(){
        boolean isPickingScan =  (Boolean)SharedPreferencesUtil.getData(this,"isPickingScan",false);
        if (isFirst && isPickingScan){
            isFirst=false;
            isStartScan.performClick();
        }
    }


    public void dialog3(View v) {
        // The dialog is built only once. Its views and click listeners are looked up and bound
        // again on every call, so operatorRemark always points at the current dialog's field.
        if (alertDialog5 == null) {
            alertDialog5 = new AlertDialog.Builder(this)
                    .setContentView(R.layout.lhbjdantou)
                    .fullWidth()
                    .create();
        }

        operatorRemark=alertDialog5.getView(R.id.popbeizhu);

        TextView queding = alertDialog5.getView(R.id.queding);//确定按钮
        queding.setOnClickListener(v1 -> editorOperatorOk());

        TextView quxiao = alertDialog5.getView(R.id.bjrkmingxiquxiao);//取消按钮
        quxiao.setOnClickListener(v12 -> {
            alertDialog5.dismiss();
            Tools.makeWindowLight(AddPickingActivity.this);
        });


        ImageView cancel_image_view = alertDialog5.getView(R.id.cancel_image_view);
        cancel_image_view.setOnClickListener(v13 -> {
            alertDialog5.dismiss();
            Tools.makeWindowLight(AddPickingActivity.this);
        });

        alertDialog5.show();
    }


    //编辑单据备注
    public void editorOperatorOk() {
        // If a put throws, the error is only logged and the request is still sent with whatever
        // fields were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", pickScanList.get(0).getPurchaseID());
            jsonObject.put("Remarks", operatorRemark.getText().toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server address comes from preferences, and the endpoint name is appended directly
        // with no separator added.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePicking";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new EditorOperatorCallBack());
    }

    //修改操作员备注
    public class EditorOperatorCallBack extends StringCallback {
        /**
         * On a response, the dialog closes, the window dim is lifted and the page reloads so the
         * new remark shows.
         */
        @Override
        public void onResponse(String response, int id) {
            alertDialog5.dismiss();
            showToast("\u7f16\u8f91\u6210\u529f!");
            Tools.makeWindowLight(AddPickingActivity.this);
            refreshOk();
            MobclickAgent.onEvent(AddPickingActivity.this, "Event_Picking_Detail_Edit");
        }
    }

    private void showPopupWindow() {
        View popUpview = getLayoutInflater().inflate(R.layout.popup_window2, null);
        dialogPopUpWindow = new PopupWindow(popUpview, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        dialogPopUpWindow.showAsDropDown(unFinishChose, 0, 0, Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popUpview.getLocationOnScreen(location);
            dialogPopUpWindow.showAtLocation(unFinishChose, Gravity.NO_GRAVITY, location[0],
                    location[1] + popUpview.getHeight());
            dialogPopUpWindow.update();
        } else {
            if (dialogPopUpWindow != null) {
                dialogPopUpWindow.showAsDropDown(unFinishChose, 0, 0);
                dialogPopUpWindow.update();
            }
        }
        dialogPopUpWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopUpWindow.setFocusable(true);


        ListView listView = popUpview.findViewById(R.id.lv_list);

        final UnfinishedAdapter checkAdapter = new UnfinishedAdapter(this.checkBeenList, this);
        listView.setAdapter(checkAdapter);

        // Exactly one entry ends up selected, matched by name, so entries with equal names would
        // all be marked. The same objects are re-added in their original order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            unFinishContent.setText(checkBeenList.get(position).getName());
            List<CheckBean> checkBeanList = new ArrayList<>();
            for (CheckBean checkBean : checkBeenList) {
                if (checkBean.getName().equals(checkBeenList.get(position).getName())) {
                    checkBean.setSelect(true);
                } else {
                    checkBean.setSelect(false);
                }
                checkBeanList.add(checkBean);
            }
            checkBeenList.clear();
            checkBeenList.addAll(checkBeanList);
            checkAdapter.notifyDataSetChanged();
            // The selected filter only takes effect after the reload that follows.
            refreshMethods();
            dialogPopUpWindow.dismiss();
        });
    }

    private void unfinishedShowPopupWindows() {
        View popUpview = getLayoutInflater().inflate(R.layout.popup_window2, null);
        dialogPopUpWindow = new PopupWindow(popUpview, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        dialogPopUpWindow.showAsDropDown(unFinishChose, 0, 0, Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popUpview.getLocationOnScreen(location);
            dialogPopUpWindow.showAtLocation(unFinishChose, Gravity.NO_GRAVITY, location[0],
                    location[1] + popUpview.getHeight());
            dialogPopUpWindow.update();
        } else {
            if (dialogPopUpWindow != null) {
                dialogPopUpWindow.showAsDropDown(unFinishChose, 0, 0);
                dialogPopUpWindow.update();
            }
        }
        dialogPopUpWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopUpWindow.setFocusable(true);


        ListView listView = popUpview.findViewById(R.id.lv_list);

        final UnfinishedAdapter checkAdapter = new UnfinishedAdapter(checkBeanLists, this);
        listView.setAdapter(checkAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The label text is written first because the sort branch below reads it back to
            // decide which order to apply.
            wareRank.setText(checkBeanLists.get(position).getName());
            List<CheckBean> checkBeanList = new ArrayList<>();
            for (CheckBean checkBean : checkBeanLists) {
                if (checkBean.getName().equals(checkBeanLists.get(position).getName())) {
                    checkBean.setSelect(true);
                } else {
                    checkBean.setSelect(false);
                }
                checkBeanList.add(checkBean);
            }
            checkBeanLists.clear();
            checkBeanLists.addAll(checkBeanList);
            checkAdapter.notifyDataSetChanged();
            // Entries 2 and 3 of ORDER_GOODS_PARTS both sort by part number, and entries 0 and 1
            // both sort by ware. Each pair shares one toggle flag, so picking either entry of a
            // pair flips the same order.
            if (RequestBeanInterface.ORDER_GOODS_PARTS[2].equals(wareRank.getText().toString()) || RequestBeanInterface.ORDER_GOODS_PARTS[3].equals(wareRank.getText().toString())) {
                if (this.pickScanListInside != null && this.pickScanListInside.size() > 0) {
                    if(isEncodeOrder){
                        // The first pick sorts ascending by part number and the next pick reverses
                        // the list, alternating after that. For example, parts B, A, C become A,
                        // B, C and then C, B, A. The sort is in place, and nothing is sorted when
                        // the list is empty.
                        Collections.sort(this.pickScanListInside, (t0, t1) -> t0.getPartNo().compareTo(t1.getPartNo()));
                        isEncodeOrder=false;
                    }else {
                        Collections.reverse(this.pickScanListInside);
                        isEncodeOrder=true;
                    }
                }
                if (this.lhScanAdapter != null) {
                    // The list is reordered in place, so the adapter is invalidated to redraw
                    // every row from the new order.
                    this.lhScanAdapter.notifyDataSetInvalidated();
                }
            }else if (RequestBeanInterface.ORDER_GOODS_PARTS[0].equals(wareRank.getText().toString()) || RequestBeanInterface.ORDER_GOODS_PARTS[1].equals(wareRank.getText().toString())) {
                if (this.pickScanListInside != null && this.pickScanListInside.size() > 0) {
                    if(isGoodsOrder){
                        // This works like the part-number toggle but keys on getWare, and it keeps
                        // its own flag. A part-number sort therefore does not reset the direction
                        // of the ware sort.
                        Collections.sort(this.pickScanListInside, (t0, t1) -> t0.getWare().compareTo(t1.getWare()));
                        isGoodsOrder=false;
                    }else {
                        Collections.reverse(this.pickScanListInside);
                        isGoodsOrder=true;
                    }
                }
                if (this.lhScanAdapter != null) {
                    this.lhScanAdapter.notifyDataSetInvalidated();
                }
            }
            dialogPopUpWindow.dismiss();
        });
    }


    /**
     * 弹出明细弹框
     */
    private void searchShowPopupWindow() {
        View popUpview = getLayoutInflater().inflate(R.layout.bjyhmingxi, null);
        // The height is a fixed 1000 pixels and is not scaled to the screen.
        popupWindow = new PopupWindow(popUpview, WindowManager.LayoutParams.MATCH_PARENT, 1000, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(false);//获取焦点 true为可获取否则不让获取;
        popupWindow.setOutsideTouchable(false);//设置非PopupWindow区域可触摸; true为获取不消失否则消失;
        popupWindow.showAtLocation(popUpview, Gravity.BOTTOM, 0, 0);

        TextView clearPopup = popUpview.findViewById(R.id.bjyhmingxiquxiao);
        clearPopup.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // The window is lightened even when popupWindow is null, which undoes the dimming done
            // before the popup was shown.
            Tools.makeWindowLight(AddPickingActivity.this);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the detail popup is open, every touch on the activity is swallowed. The popup is
        // neither focusable nor outside-touchable, so only its own cancel button closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void clicksClose(int box) {
        // Groups expand accordion-style: opening one collapses all the others. The flag is set to
        // true first and set back to false only when the tapped group was already open and is
        // being collapsed.
        pickScanListInside.get(box).setZhankaitype(true);
        if (inventoryListView.isGroupExpanded(box)) {
            pickScanListInside.get(box).setZhankaitype(false);
            inventoryListView.collapseGroup(box);
        } else {
            inventoryListView.expandGroup(box);
            for (int i = 0; i < pickScanListInside.size(); i++) {
                if (box != i) {
                    inventoryListView.collapseGroup(i);
                }
            }
        }

    }
}
