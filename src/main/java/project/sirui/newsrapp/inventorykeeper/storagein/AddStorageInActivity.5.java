package project.sirui.newsrapp.inventorykeeper.storagein;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Stock-in detail screen. Row actions are gated on menu rights and on the first header row of
 * editorInStorageList, so that list must hold at least one entry before any callback fires.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {


    private myExpandableListView editorInStorageListView;
    private AlertDialog alertDialog4;
    private TextView dialogSubmit;  //删除对话框的确定

    /**
     * Only ever set to 2 here (stock in everything), just before newAddProduceId receives it.
     */
    private int allEnterType = 0;   //入库类型，2代表全部入库
    // 入库明细对于备注的弹窗
    private AlertDialog editorOperator;
    private ClearEditText operator;
    private TextView operatorSearch;
    private ClearEditText operatorRemark;

    private ImageButton printButton;    //全部明细的打印按钮

    /**
     * Three separate anchors for the property picker: detail editing, adding a part, and
     * splitting. Each popup sizes itself to its own anchor's width.
     */
    private TextView editorPopPartsProperty; //入库明细对应的弹出页面的配件属性
    private PopupWindow editorPopWindow;
    private AutoCompleteTextView popWare;
    private WarePropertyAdapter wareProperAdapter;


    private TextView addPopPartsProperty;   //点击添加按钮添加配件时对应的弹出页面的配件属性
    private PopupWindow addPartsPop;

    private TextView splitPopPartsProperty;   //拆分页面对应的弹出页面的配件属性
    private PopupWindow splitPopWindow;

    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    /**
     * Filled from the first element of depotBeanList when the depot request returns in childSplit.
     */
    private List<DictionariesDepotBean.DataBean> depotBeanListData = new ArrayList<>();

    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>(); //入库明细的选项数据
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>(); //入库明细以内的数据

    private List<EditorStorageInListBean.DetailBean.ExplanDetailBean> detailList = new ArrayList<>();

    //配件属性字典列表
    private List<WareProperty> warePropertyList = new ArrayList<>();


    /**
     * 入库明细获取备注人的弹出框
     */
    public void dialog3(View view) {

        // The dialog is built once and reused. The views below are looked up again on every show,
        // and the prefill and search listener are re-bound each time.
        if (editorOperator == null) {
            editorOperator = new AlertDialog.Builder(AddStorageInActivity.this)
                    .setContentView(R.layout.rukusaomiaobj)
                    .setWidthAbdHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOnclickListener(R.id.negativeButton, view1 -> editorOperator.dismiss()).setOnclickListener(R.id.positiveButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //处理业务逻辑

                            editorOperatorOk();

                            editorOperator.dismiss();

                        }
                    })
                    .create();
        }
        operatorSearch = editorOperator.getView(R.id.jingbanrensousuo);
        operator = editorOperator.getView(R.id.rukujingbanren);

        if(editorInStorageList !=null && editorInStorageList.size()>0){
            // Prefills the agent field from the first header row on every open, replacing whatever
            // was typed before.
            operator.setText(editorInStorageList.get(0).getsAgenters());
        }

        operatorRemark = editorOperator.getView(R.id.jingbanrenbeizhu);

        // Re-bound on each open so the search uses the view passed to this call.
        operatorSearch.setOnClickListener(view12 -> {
            operatorListOk(view,operator);
            setTextImage(R.drawable.icon_up);
        });

        editorOperator.show();

        // Bound after show(), each time the dialog opens.
        ImageView closeButton = editorOperator.getView(R.id.cancel_image_view);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorOperator.dismiss();
            }
        });

    }

    //dialog3中更多备注人列表模糊查询的图片设置；
    private void setTextImage(int drawImage){
        // setCompoundDrawables draws nothing unless bounds are set first, so the bounds come from
        // the drawable's minimum size.
        Drawable imgdrawable =  ContextCompat.getDrawable(this,drawImage);
        imgdrawable.setBounds(0,0,imgdrawable.getMinimumWidth(),imgdrawable.getMinimumHeight());
        operatorSearch.setCompoundDrawables(null,null,imgdrawable,null);
    }


    /**
     * 入库明细里面的可以搜索的弹出框
     */
    private void editorWarePopupWindow() {

        View popView = getLayoutInflater().inflate(R.layout.popup_window, null);
        // Height is a fixed 300 px. The MATCH_PARENT width is replaced on the next line by the
        // anchor's measured width, which is 0 if the anchor has not been laid out yet.
        editorPopWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, 300, true);
        editorPopWindow.setWidth(editorPopPartsProperty.getWidth());
        editorPopWindow.showAsDropDown(editorPopPartsProperty);
        editorPopWindow.setBackgroundDrawable(new ColorDrawable());
        editorPopWindow.setFocusable(true);
        editorPopWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        ListView list = popView.findViewById(R.id.lv_list);
        //3)创建适配器，绑定list的数据源，给list绑定适配器
        wareProperAdapter = new WarePropertyAdapter(warePropertyList, this);
        // A new adapter is created on each open, and the shared wareProperAdapter field now points
        // at this popup's list.
        list.setAdapter(wareProperAdapter);


        //点击list 列表的时候，将此列表的item 的内容显示在编辑框中，
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes warePropertyList directly, so the list must not change while
            // the popup is open.
            editorPopPartsProperty.setText(warePropertyList.get(position).getName());
            //在做的时候就是选择完库房就不能选配件属性，所以如果选了配件属性就必须把原来的库房选择清空。
            popWare.setText("");
            editorPopWindow.dismiss();
        });
    }



    /**
     * 拆分页面属性选择
     */
    private void splitWarePopupWindow() {

        // Same picker as editorWarePopupWindow, anchored to the split page's property field.
        View popView2 = getLayoutInflater().inflate(R.layout.popup_window, null);
        splitPopWindow = new PopupWindow(popView2, WindowManager.LayoutParams.MATCH_PARENT, 300, true);
        splitPopWindow.setWidth(splitPopPartsProperty.getWidth());
        splitPopWindow.showAsDropDown(splitPopPartsProperty);
        splitPopWindow.setBackgroundDrawable(new ColorDrawable());
        splitPopWindow.setFocusable(true);
        splitPopWindow.showAtLocation(popView2, Gravity.BOTTOM, 0, 0);

        ListView list = popView2.findViewById(R.id.lv_list);
        //3)创建适配器，绑定list的数据源，给list绑定适配器
        wareProperAdapter = new WarePropertyAdapter(warePropertyList, this);
        list.setAdapter(wareProperAdapter);


        //点击list 列表的时候，将此列表的item 的内容显示在编辑框中，
        list.setOnItemClickListener((parent, view, position, id) -> {
            //在做的时候就是选择完库房就不能选配件属性，所以如果选了配件属性就必须把原来的库房选择清空。
            popWare.setText("");

            splitPopPartsProperty.setText(warePropertyList.get(position).getName());

            splitPopWindow.dismiss();
        });
    }

    /**
     * 添加配件/入库明细子类里面的添加属性之弹出框
     */
    private void warePorPopupWindow() {
        // Same picker again, anchored to the add-part property field.
        View popView2 = getLayoutInflater().inflate(R.layout.popup_window, null);
        addPartsPop = new PopupWindow(popView2, WindowManager.LayoutParams.MATCH_PARENT, 300, true);
        addPartsPop.setWidth(addPopPartsProperty.getWidth());
        addPartsPop.showAsDropDown(addPopPartsProperty);
        addPartsPop.setBackgroundDrawable(new ColorDrawable());
        addPartsPop.setFocusable(true);
        addPartsPop.showAtLocation(popView2, Gravity.BOTTOM, 0, 0);

        ListView list = popView2.findViewById(R.id.lv_list);
        //3)创建适配器，绑定list的数据源，给list绑定适配器
        wareProperAdapter = new WarePropertyAdapter(warePropertyList, this);
        list.setAdapter(wareProperAdapter);


        //点击list 列表的时候，将此列表的item 的内容显示在编辑框中，
        list.setOnItemClickListener((parent, view, position, id) -> {
            addPopPartsProperty.setText(warePropertyList.get(position).getName());
            //在做的时候就是选择完库房就不能选配件属性，所以如果选了配件属性就必须把原来的库房选择清空。
            popWare.setText("");
            addPartsPop.dismiss();
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch, putting the window back to full brightness
        // after a popup dims it.
        Tools.makeWindowLight(this);
        return super.dispatchTouchEvent(ev);
    }


    //全部明细，单个选项中的那个添加按钮
    @Override
    public void clickOpen(int position) {
        //在此处判断操作者中当前人就可以添加配件，如果备注中有此人也可以操作
        String username = (String) SharedPreferencesUtil.getData(this, "UserName", "");
        // Adding needs both 40302 and 40316. Missing either one stops here, whatever the user's
        // role.
        if (!RequestDictionaries.getInstance().getMenuRight("40302") || !RequestDictionaries.getInstance().getMenuRight("40316")) {
            //表示没有此权限
            showToast("您没有权限不能添加");
            return;
        }
        // Allowed for the operator, for a user whose name occurs in sAgenters (a substring match
        // on the string), or for anyone holding 40334.
        if (editorInStorageList.get(0).getOperator().equals(username) || (editorInStorageList.get(0).getsAgenters() != null && editorInStorageList.get(0).getsAgenters().contains(username)) || RequestDictionaries.getInstance().getMenuRight("40334")) {
            // Status 1 marks a submitted document. Nothing can be added after that.
            if (editorInStorageList.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                return;
            }

            dialogNewAddGss(position);
            // The strict-mode request is sent after the dialog is already showing, so its result
            // arrives while the dialog is open.
            requestIsStrictMode();

        } else {
            //表示不是此人操作
            showToast("您没有权限不能添加");

        }


    }

    private interface Callback {
        void callback();
    }

    /**
     * 列表打开
     * position 是第几个一级列表打开
     */
    @Override
    public void clicksClose(int position) {

        // Cleared before openChildList so that rows from the previously opened group do not carry
        // over.
        if (detailList != null && detailList.size() > 0) {
            detailList.clear();
        }

        //每次展开的时候，更新详细信息
        openChildList(position);
        // Marked open first. The collapse branch below flips it back to false.
        editorInsideInStorageList.get(position).setZhankaitype(true);

        //判断一级列表是否展开
        if (editorInStorageListView.isGroupExpanded(position)) {


            //这个是折叠,收缩
            editorInsideInStorageList.get(position).setZhankaitype(false);
            editorInStorageListView.collapseGroup(position);


        } else {
            //这个是展开
            //判断库房列表是否已经展开,如果已经展开了就
            //不能再展开另外一个
            editorInStorageListView.expandGroup(position); //展开
            //关闭前面展开的列表
            for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                if (position != i) {
                    editorInStorageListView.collapseGroup(i);
                }
            }
        }
    }

    //全部明细里面的全部明细
    @Override
    public void clickParticulars(int position) {
        PartDetailsBean partDetailsBean = new PartDetailsBean();
        // An empty property is sent as "完好". A null property is passed on unchanged.
        partDetailsBean.setsWareProperty("".equals(editorInsideInStorageList.get(position).getSWareProperty()) ? "完好" : editorInsideInStorageList.get(position).getSWareProperty());
        partDetailsBean.setPartInno(editorInsideInStorageList.get(position).getPartinno());
        partDetailsBean.setLxtype(4);
        Intent intent = new Intent();
        intent.setClass(this, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);

        startActivity(intent);

    }

    /**
     * 点击了全部入库
     */
    @Override
    public void allInputClicks(int position) {
        // The operator or a listed agent needs 40302 and 40316. Anyone else also needs 40334, in
        // the branch below.
        if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) || (editorInStorageList.get(0).getsAgenters() != null && editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString()))) {
            //说明是操作人或备注人
            if (RequestDictionaries.getInstance().getMenuRight("40302") && RequestDictionaries.getInstance().getMenuRight("40316")) {

                if (editorInStorageList.get(0).getStatus() == 1) {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {
                    allEnterType = 2;
                    newAddProduceId(position, allEnterType);
                    //友盟打点统计
                    //进入详情-全部入库
                    MobclickAgent.onEvent(this, "Event_Incoming_Detail_All_in");

                }
            } else {
                //表示没有此权限
                Toast.makeText(this, "您没有权限操作", Toast.LENGTH_SHORT).show();
            }
        } else if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) && editorInStorageList.get(0).getsAgenters() != null && !editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {

            //既不是操作人也不是备注人时，还需要40334权限
            if (RequestDictionaries.getInstance().getMenuRight("40302") && RequestDictionaries.getInstance().getMenuRight("40316") && RequestDictionaries.getInstance().getMenuRight("40334")) {
                if (editorInStorageList.get(0).getStatus() == 1) {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {
                    allEnterType = 2;
                    newAddProduceId(position, allEnterType);
                    //友盟打点统计
                    //进入详情-全部入库
                    MobclickAgent.onEvent(this, "Event_Incoming_Detail_All_in");
                }
            } else {
                //表示没有此权限
                Toast.makeText(this, "您没有权限操作", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 子列表——拆分
     */
    @Override
    public void childSplit(int groupPosition, int childPosition) {
        String username = (String) SharedPreferencesUtil.getData(this, "UserName", "");
        // Splitting needs both 40302 and 40316.
        if (!RequestDictionaries.getInstance().getMenuRight("40302") || !RequestDictionaries.getInstance().getMenuRight("40316")) {
            //表示没有此权限
            showToast("您没有此权限不能操作");
            return;
        }
        // Beyond that, only the child row's own agent, or a holder of 40334, may split it.
        if (!editorInsideInStorageList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(username) && !RequestDictionaries.getInstance().getMenuRight("40334")) {
            showToast("您没有此权限不能操作");
            return;
        }
        // This checks iSubmitStatus, not the status field used by the group actions. Only 0 allows
        // a split.
        if (editorInStorageList.get(0).getiSubmitStatus() == 0) {
            splitChildList(groupPosition, childPosition);

            //友盟打点统计
            //进入详情-子列表-拆分
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Children_Split");

            //请求库房的配件——
            RequestDictionaries.getInstance().requestDepotInfo(tag, mList -> {
                // Each split appends another response, so the list grows over repeated splits.
                depotBeanList.addAll(mList);

                //请求库房的配件数据格式的问题
                depotBeanListData = depotBeanList.get(0).getData();

            });
        } else {
            Toast.makeText(this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 删除明细弹出框
     * position是外部总列表的值，和内部明细列表的值
     *
     * @param groupPosition
     * @param childPosition
     */
    private void childDeleteDialog(int groupPosition, int childPosition) {
        // Rebuilt on every call so the confirm button captures this call's group and child
        // positions.
        alertDialog4 = new AlertDialog.Builder(AddStorageInActivity.this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView cansel_iv = alertDialog4.getView(R.id.cancel_image_view);
        cansel_iv.setOnClickListener(view -> {
            alertDialog4.dismiss();
        });
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Children_Delete_Item");
            deleteChildItem(groupPosition, childPosition);
            // Disabled once pressed so a quick second tap cannot delete the same row twice before
            // the dismiss takes effect.
            dialogSubmit.setClickable(false);
            alertDialog4.dismiss();
        });

        TextView textQueren = alertDialog4.getView(R.id.titlename);
        textQueren.setText("删除确认");
        TextView conetnView = alertDialog4.getView(R.id.deteleneirong);
        conetnView.setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 子列表——删除
     * position是外部总列表的值，和内部明细列表的值
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        String username = (String) SharedPreferencesUtil.getData(this, "UserName", "");
        // Deleting is gated on 40303 alone. 40302 and 40316 are not checked here.
        if (RequestDictionaries.getInstance().getMenuRight("40303")) {
            // Beyond 40303, only the child row's agent, or a holder of 40334, may delete it.
            if (!editorInsideInStorageList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(username) && !RequestDictionaries.getInstance().getMenuRight("40334")) {
                showToast("您没有权限不能删除");
                return;
            }

            if (editorInStorageList.get(0).getiSubmitStatus() == 0) {
                childDeleteDialog(groupPosition, childPosition);
            } else {
                Toast.makeText(this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        } else {
            showToast("您没有权限不能删除");
        }
    }


    /**
     * 删除明细条目的函数
     */
    @Override
    public void groupDelete(int position) {
        //如果是操作者那么就可以删除
        if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", ""))) {
            if (!RequestDictionaries.getInstance().getMenuRight("40303")) {
                //表示没有此权限
                Toast.makeText(this, "您没有权限不能删除", Toast.LENGTH_SHORT).show();
                return;
            }
            // Group actions check status == 1, while child actions check iSubmitStatus.
            if (editorInStorageList.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                return;
            }
            deleteAllMakeSureDialog(position);
        } else if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", ""))
                && editorInStorageList.get(0).getsAgenters() != null && !editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {

            //既不是操作人也不是备注人时，还需要40334权限
            if (!RequestDictionaries.getInstance().getMenuRight("40303") || !RequestDictionaries.getInstance().getMenuRight("40334")) {
                //表示没有此权限
                Toast.makeText(this, "您没有权限不能删除", Toast.LENGTH_SHORT).show();
                return;
            }
            if (editorInStorageList.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                return;
            }

            deleteAllMakeSureDialog(position);

        }


    }

    /**
     * 子列表——入库
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void childAllClick(int groupPosition, int childPosition) {
        // Child stock-in needs 40302 and 40316, plus either being the child row's agent or holding
        // 40334.
        String username = (String) SharedPreferencesUtil.getData(this, "UserName", "");
        if (RequestDictionaries.getInstance().getMenuRight("40302") && RequestDictionaries.getInstance().getMenuRight("40316")) {
            if (editorInsideInStorageList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(username) || RequestDictionaries.getInstance().getMenuRight("40334")) {
                if (editorInStorageList.get(0).getiSubmitStatus() == 0) {
                    // The dialog opens before the strict-mode request is sent, the same order as
                    // in clickOpen.
                    childCheckDialog(groupPosition, childPosition);
                    requestIsStrictMode();  //判断该商家是不是严谨模式的请求
                } else {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                showToast("您没有权限不能添加");
            }

        } else {
            showToast("您没有权限不能添加");
        }


    }


    /**
     * 子列表——打印
     *
     * @param groupPosition
     */
    @Override
    public void childPrint(int groupPosition, int sumQty) {

        //跳转的时候需要传递的实体类
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("StockInOrder");
        String purchaseID = editorInStorageList.get(0).getPurchaseID();
        String purchaseXSNo = editorInStorageList.get(0).getPurchaseXSNo();
        // The printed record is identified by the group's PKID. The quantity comes from the caller
        // unchanged.
        int pkid = editorInsideInStorageList.get(groupPosition).getPKID();

        printJumpBean.setPurchaseID(purchaseID);
        printJumpBean.setPurchaseNo(purchaseXSNo);
        printJumpBean.setPurchasePKID(pkid);

        printJumpBean.setQty(sumQty);
        printJumpBean.setWhichTab("EntranceSecond");  //Entrance入库单打印 EntranceSecond二级详情打印
        //如果有对应的权限
        if (RequestDictionaries.getInstance().getMenuRight("40304")) {
            //全页打印二级界面
            Intent intentAllPage = new Intent(this, PrintSettingActivity.class);
            //全部权限弹到第一个界面
            intentAllPage.putExtra("TabName", "AllPage");
            //带入,在点击打印的时候弹出页面在哪个页签上
            intentAllPage.putExtra("SelectTabName", "Barcode");

            intentAllPage.putExtra("PrintData", printJumpBean); //将打印所需要的数据都放进去
            startActivity(intentAllPage);
        } else {
            //标签打印二级界面
            Intent intentAllPage = new Intent(this, PrintSettingActivity.class);
            intentAllPage.putExtra("TabName", "Barcode");
            //带入,在点击打印的时候弹出页面在哪个页签上
            intentAllPage.putExtra("SelectTabName", "Barcode");

            intentAllPage.putExtra("PrintData", printJumpBean); //将打印所需要的数据都放进去
            startActivity(intentAllPage);
        }


    }

    /**
     * 全部明细之第一个界面
     *
     * @param position
     */
    @Override
    public void printButton(int position) {
        //跳转的时候需要传递的实体类
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("StockInOrder");
        String purchaseID = editorInStorageList.get(0).getPurchaseID();
        String purchaseXSNo = editorInStorageList.get(0).getPurchaseXSNo();
        int pkid = editorInsideInStorageList.get(position).getPKID();

        // The quantity is the sum of the two group quantities.
        double zrQty = editorInsideInStorageList.get(position).getZRQty();
        double trQty = editorInsideInStorageList.get(position).getTRQty();

        printJumpBean.setPurchaseID(purchaseID);
        printJumpBean.setPurchaseNo(purchaseXSNo);
        printJumpBean.setPurchasePKID(pkid);

        // The cast truncates toward zero. For example, 2.5 + 1.2 = 3.7 prints as 3.
        printJumpBean.setQty((int) (zrQty + trQty));
        printJumpBean.setWhichTab("EntranceSecond");  //Entrance入库单打印 EntranceSecond二级详情打印
        //如果有对应的权限
        if (RequestDictionaries.getInstance().getMenuRight("40304")) {
            //跳转到全页打印
            //友盟事件统计
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            //全页打印二级界面
            Intent intentAllPage = new Intent(this, PrintSettingActivity.class);
            //全部权限弹到第一个界面
            intentAllPage.putExtra("TabName", "AllPage");
            //带入,在点击打印的时候弹出页面在哪个页签上
            intentAllPage.putExtra("SelectTabName", "Barcode");

            intentAllPage.putExtra("PrintData", printJumpBean); //将打印所需要的数据都放进去
            startActivity(intentAllPage);
        } else {
            //友盟事件统计
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            //标签打印二级界面
            Intent intentAllPage = new Intent(this, PrintSettingActivity.class);
            intentAllPage.putExtra("TabName", "Barcode");
            //带入,在点击打印的时候弹出页面在哪个页签上
            intentAllPage.putExtra("SelectTabName", "Barcode");

            intentAllPage.putExtra("PrintData", printJumpBean); //将打印所需要的数据都放进去
            startActivity(intentAllPage);
        }

    }
}
