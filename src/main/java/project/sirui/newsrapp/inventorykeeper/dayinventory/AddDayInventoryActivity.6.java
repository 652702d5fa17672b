package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 功能:日清盘点功能
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {


    private TextView newAddSureButton;/*点击新增时弹出对话框的确定按钮*/
    private TextView dialogSubmit;//删除对话框删除按钮
    //提交类型：1 新增，2 全入
    private  int allInType=0;

    private String paraValue;//出库关系

    //声明两个Bean
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();

    //声明两个Utils类
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;

    //所有仓库
    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    //XML中所有的对话框的声明
    private AlertDialog addedAlertDialog;
    private AlertDialog alertDialog4;//所有对话框

    /*-----------对话框中是个对象声明开始------------*/
    private TextView depot;/*对话框中仓库名*/
    private EditText addPartNumber; /*对话框中数量*/
    private TextView addedPartProperty;/*新增弹出中配件性质*/

    private EditText addPartRemark; /*对话框（备注）（非必填）*/

    private AutoCompleteTextView popWare;/*对话框货位名称*/

    /*-----------对话框中是个对象声明结束------------*/

    private ImageButton printButton;
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeans = new ArrayList<>();
    private List<WareProperty> warePropertyList = new ArrayList<>();
    //货位联想结果
    private List<String> temps = new ArrayList<>();

    /*重写：点击查看配件明细（点击事件）*/
    @Override
    public void clickParticulars(int groupPosition) {
        PartDetailsBean partDetailsBean = new PartDetailsBean();

        // An empty ware property is sent to the details screen as "完好". Only the exact empty
        // string is replaced; a null passes through unchanged.
        if ("".equals(dayClearDetailBeans.get(groupPosition).getSWareProperty())) {
            partDetailsBean.setsWareProperty("完好");
        } else {
            partDetailsBean.setsWareProperty(dayClearDetailBeans.get(groupPosition).getSWareProperty());
        }
        partDetailsBean.setPartInno(dayClearDetailBeans.get(groupPosition).getPartinno());
        partDetailsBean.setLxtype(1);
        Intent intent = new Intent();
        intent.setClass(this, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);
        startActivity(intent);
    }
    /**
     * 重写：点击盘点全入事件实现
     */
    @Override
    public void allInClick(final int position) {
        // Only the operator of the first order, or a name found in its agent list, may act. This
        // reads index 0, so an empty dayClearScanBeans throws here.
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.
                getData(this, "UserName", "").toString())) {
            if(!dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.
                    getData(this, "UserName", "").toString())){
                CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
                return;
            }
        }

        // Both menu rights 41802 and 41816 are needed. Missing either one gives the same no-right
        // toast.
        if(RequestDictionaries.getInstance().getMenuRight("41802")) {
            if(RequestDictionaries.getInstance().getMenuRight("41816")){
                MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Unchanged");
                // All-in is blocked by getStatus() == 1. Split, delete-child and move-total
                // instead require getISubmitStatus() == 0.
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {

                    // Per the field comment, 1 is new and 2 is all-in. It is set before
                    // addNewOrder runs so the call sees the matching type.
                    allInType=2;
                    addNewOrder(position);
                }
            }else{
                Toast.makeText(AddDayInventoryActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 重写：点击盘点拆分事件实现
     */
    @Override
    public void childSplit(final int groupPosition, final int childPosition) {

        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.
                getData(this, "UserName", "").toString())) {
            if(!dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.
                    getData(this, "UserName", "").toString())){
                CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
                return;
            }
        }
        if(RequestDictionaries.getInstance().getMenuRight("41802")){
            if(RequestDictionaries.getInstance().getMenuRight("41816")){
                if (dayClearScanBeans.get(0).getISubmitStatus() == 0) {
                    // Even the order's operator may split only a child row whose agent is the
                    // current user.
                    if(dayClearScanBeans.get(0).getDetail().get(groupPosition).getExplanDetile().get(childPosition).getSAgenter()
                            .equals(SharedPreferencesUtil.getData(this,"UserName","").toString())){
                        splitChildList(groupPosition,childPosition);
                        MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Children_Split");
                        // Depots are fetched after the split, and the results are added to
                        // depotBeanList without clearing it first.
                        RequestDictionaries.getInstance().requestDepotInfo(tag,
                                depotBeans -> depotBeanList.addAll(depotBeans));
                    }else{
                        showToast("非当前经办人不能操作！");
                    }
                } else {
                    Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 重写：点击盘点删除事件实现
     */
    @Override
    public void childDelete(final int groupPosition, final int childPosition) {
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.
                getData(this, "UserName", "").toString())) {
            if(!dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.
                    getData(this, "UserName", "").toString())){
                CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
                return;
            }
        }
        if(RequestDictionaries.getInstance().getMenuRight("41803")) {
            if (dayClearScanBeans.get(0).getISubmitStatus() == 0) {
                if (dayClearScanBeans.get(0).getDetail().get(groupPosition).getExplanDetile().get(childPosition).getSAgenter()
                        .equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this,
                                "UserName", "").toString())) {
                    MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Children_Delete_Item");
                    final AlertDialog teleDialog = new AlertDialog.Builder(this).
                            setContentView(R.layout.shehedialog).fullWidth().create();
                    ((TextView) teleDialog.getView(R.id.shehequxiao)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            teleDialog.dismiss();
                        }
                    });
                    ((ImageView) teleDialog.getView(R.id.cancel_image_view)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            teleDialog.dismiss();
                        }
                    });
                    ((TextView) teleDialog.getView(R.id.shehequeren)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is deleted before the dialog closes, and only after this
                            // explicit confirm.
                            deleteChildItem(groupPosition, childPosition);
                            teleDialog.dismiss();
                        }
                    });
                    ((TextView) teleDialog.getView(R.id.titlename)).setText("删除确认");
                    ((TextView) teleDialog.getView(R.id.deteleneirong)).setText("您确定要删除此明细吗");
                    teleDialog.show();
                } else {
                    showToast("非当前经办人不能操作！");
                }
            } else {
                Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
        }
    }

    
    @Override
    public void groupDelete(int groupPosition) {
        // Group delete checks only right 41803 and getStatus(). It does not run the operator/agent
        // check used by the child actions.
        if(RequestDictionaries.getInstance().getMenuRight("41803")){
            if (dayClearScanBeans.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
            } else {
                deleteAllMakeSureDialog(groupPosition);

            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a fresh dialog on each call and stores it in alertDialog4, so the listeners always
     * act on the dialog being shown.
     */
    private void deleteAllMakeSureDialog(final int groupPosition){
        alertDialog4 = new AlertDialog.Builder(this).
                setContentView(R.layout.shehedialog).
                fullWidth().
                setOnclickListener(R.id.shehequxiao, view -> alertDialog4.dismiss()).create();
        ((ImageView) alertDialog4.getView(R.id.cancel_image_view)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog4.dismiss();
                    }
                });
        TextView tvTitle = (TextView) alertDialog4.getView(R.id.titlename);
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Delete_Item");
                // Confirm hands off to groupDeleteAllOk without dismissing alertDialog4 here; only
                // cancel and the close icon dismiss it.
                groupDeleteAllOk(groupPosition);
            }
        });
        tvTitle.setText("删除确认");
        ((TextView) alertDialog4.getView(R.id.deteleneirong)).setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 重写：点击盘点移动合计事件实现
     */
    @Override
    public void childTotalClickClick(int groupPosition, int childPosition) {
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.
                getData(this, "UserName", "").toString())) {
            if(!dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.
                    getData(this, "UserName", "").toString())){
                CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
                return;
            }

        }
        if(RequestDictionaries.getInstance().getMenuRight("41802")){
            if(RequestDictionaries.getInstance().getMenuRight("41816")){
                String Ft = (String) SharedPreferencesUtil.getData(this, "UserName", "");
                // This path reads the child from dayClearDetailBeans, not from
                // dayClearScanBeans.get(0).getDetail(). It checks the agent before the submit
                // status.
                if (dayClearDetailBeans.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(Ft)){
                    if (dayClearScanBeans.get(0).getISubmitStatus() == 0) {
                        childCheckDialog(groupPosition, childPosition);
                    } else {
                        Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    CommonUtils.showToast(this,"非当前经办人不能操作");
                }
            }else{
                Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * 重写：点击打印事件实现
     */
    @Override
    public void printButton(int groupPosition) {

        final PrintJumpBean bean = new PrintJumpBean();
        bean.setType("DayCheckOrder");
        // Print data comes from detailBeans by groupPosition, while the header fields come from
        // the first order.
        bean.setPurchasePKID(detailBeans.get(groupPosition).getPKID());
        // The cast to int drops any fraction, so a quantity such as 2.5 prints as 2.
        bean.setQty((int) detailBeans.get(groupPosition).getNQty());
        bean.setPurchaseID(dayClearScanBeans.get(0).getPurchaseID());
        bean.setPurchaseNo(dayClearScanBeans.get(0).getPurchaseNo());
        bean.setWhichTab("EntranceSecond");

        // With right 41804 the print screen opens on all tabs with Barcode selected. Without it
        // only the Barcode tab is offered. The analytics event is the same either way.
        if (RequestDictionaries.getInstance().getMenuRight("41804")) {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("SelectTabName", "Barcode");
            intent.putExtra("PrintData", bean);
            startActivity(intent);
        } else {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", bean);
            startActivity(intent);
        }

    }

    /**
     * Builds the add/all-in entry dialog for one detail row. position must be a valid index into
     * dayClearDetailBeans whenever that list is not empty.
     */
    private void dialogNew(final int position) {
        addedAlertDialog = new AlertDialog.Builder(this).
                setContentView(R.layout.rqaddparts_dailog).
                fullWidth().
                fullhight().
                create();


        addPartNumber = (EditText) addedAlertDialog.findViewById(R.id.popshuliang);
        addPartRemark = (EditText) addedAlertDialog.findViewById(R.id.popbeizhu);
        popWare = (AutoCompleteTextView) addedAlertDialog.getView(R.id.pophuowei);


        //获取控件
        addedPartProperty = (TextView) addedAlertDialog.getView(R.id.xinzengpoppeijianxingzhi);/*配件性质*/
        TextView addedPartNumber = (TextView) addedAlertDialog.getView(R.id.popbianma);/*订货号*/
        TextView addedPartName = (TextView) addedAlertDialog.getView(R.id.popname);/*配件名*/
        TextView addedBrandName = (TextView) addedAlertDialog.getView(R.id.poppinpai);/*品牌*/
        TextView addedInitialNumber = (TextView) addedAlertDialog.getView(R.id.rqxzqichushu);/*期初数*/
        TextView addedStockNumber = (TextView) addedAlertDialog.getView(R.id.rqxzbqrkshu);/*本期入库*/
        TextView addedOutboundNumber = (TextView) addedAlertDialog.getView(R.id.rqxzchukushu);/*本期出库*/
        TextView addedEndingInventoryNumber = (TextView) addedAlertDialog.getView(R.id.rqxzjiecunshu);/*结存数*/
        ImageButton imageButton = (ImageButton) addedAlertDialog.getView(R.id.peijianxingzhidianji);
        TextView addedFactoryTextView = (TextView) addedAlertDialog.getView(R.id.popchandi);/*产地*/

        // Prefill is skipped when the list is empty, leaving every field blank.
        if (dayClearDetailBeans.size() > 0) {
            addedInitialNumber.setText(String.valueOf(dayClearDetailBeans.get(position).getIniQty()));
            addedStockNumber.setText(String.valueOf(dayClearDetailBeans.get(position).getIQty()));
            addedOutboundNumber.setText(String.valueOf(dayClearDetailBeans.get(position).getOQty()));
            addedEndingInventoryNumber.setText(String.valueOf(dayClearDetailBeans.get(position).getEndQty()));
            addedFactoryTextView.setText(dayClearDetailBeans.get(position).getFactory());
            addedBrandName.setText(dayClearDetailBeans.get(position).getBrand());/*品牌*/
            addedPartName.setText(dayClearDetailBeans.get(position).getNameC());/*配件名*/
            addedPartNumber.setText(dayClearDetailBeans.get(position).getPartNo());/*订货号*/
            addedPartProperty.setText(dayClearDetailBeans.get(position).getSWareProperty());/*配件性质*/
            popWare.setText(dayClearDetailBeans.get(position).getWare());/*货位*/
        }

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ware properties are re-read from the local store on every tap, so the popup
                // reflects the current table.
                warePropertyList = warePropertyUtils.queryAllWareProperty();
                warePopupWindow();
            }
        });

        // Cancel restores the window brightness as well as closing the dialog.
        addedAlertDialog.setOnclickListener(R.id.bjrkmingxiquxiao, view -> {
            addedAlertDialog.dismiss();
            Tools.makeWindowLight(AddDayInventoryActivity.this);
        });

        popWare.addTextChangedListener(new TextWatcher() {
            String str = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A ware search needs the part property, because the lookup filters by it. Without
                // one, only a toast is shown.
                if ("".equals(addedPartProperty.getText().toString())) {
                    Toast.makeText(AddDayInventoryActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(s.toString())) {
                    return;
                }
                if (temps != null) {
                    temps.clear();
                }
                // The popup's own setText re-fires this watcher; skipping when the text equals the
                // last picked ware keeps a selection from reopening the same search.
                if (str.equals(s.toString())) {
                    return;
                }

                // The lookup filters by the typed text, the depot label, the part property and the
                // stored ZTName. The second contains check below keeps only wares whose name holds
                // the typed text.
                wareBeanUtils = new WareBeanUtils();
                List<WareBean> warePartLocationBeans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), depot.getText().toString(), addedPartProperty.getText().toString(),(String) SharedPreferencesUtil.getData(AddDayInventoryActivity.this,"ZTName","").toString());

                for (int i = 0; i < warePartLocationBeans.size(); i++) {

                    WareBean part = warePartLocationBeans.get(i);
                    if (part != null) {
                        String wareName = part.getWare();

                        if (wareName.contains(s.toString())) {
                            temps.add(wareName);
                        }
                    }
                }
                if(temps!=null&&temps.size()==0){
                    CommonUtils.showToast(AddDayInventoryActivity.this, R.string.no_content);
                    return;
                }
                String[] wares = new String[temps.size()];
                //货位点击事件
                BottomPopView.getInstance().bottomPopupWindow(AddDayInventoryActivity.this, temps.toArray(wares), popWare,
                        (parent, itemView, itemPosition, id, popupWindow) -> {
                    // Guards against a tap index beyond the current temps list, which is cleared
                    // at the start of each text change.
                    if (temps.size() > 0) {
                        if (itemPosition < temps.size()) {
                            String ware0 = temps.get(itemPosition);
                            str = ware0;
                            popWare.setText(ware0);
                        }
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addedAlertDialog.show();



        /* 对话框中的确定按钮 */
        newAddSureButton = (TextView) addedAlertDialog.getView(R.id.rkxzdialogqueding);
        newAddSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: quantity, part property, non-zero quantity, then ware. The
                // first failure shows a toast and stops the submit.
                if (addPartNumber.length() == 0) {

                    Toast.makeText(AddDayInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (addedPartProperty.length() == 0) {

                    Toast.makeText(AddDayInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }

                // This is a plain string check, so only the exact text "0" is rejected; "00" or
                // "0.0" pass it.
                if ("0".equals(addPartNumber.getText().toString())){
                    Toast.makeText(AddDayInventoryActivity.this,"数量不能为0！",Toast.LENGTH_LONG).show();
                    return;
                }
                //再判断出库关系是否必填，让后在弹出相应的提示
                if("完好".equals(addedPartProperty.getText().toString())){
                    // For a "完好" part the ware is required only when paraValue is "1". Any other
                    // part property always requires a ware.
                    if("1".equals(paraValue)){
                        if("".equals(popWare.getText().toString())){
                            Toast.makeText(AddDayInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }else{
                    // For any property other than "完好" the ware is always required, whatever
                    // paraValue holds.
                    if("".equals(popWare.getText().toString())){
                        Toast.makeText(AddDayInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // This marks the submit as a new entry (1) before addNewOrder, the counterpart of
                // the all-in path.
                allInType=1;
                addNewOrder(position);
                Tools.makeWindowLight(AddDayInventoryActivity.this);
                // The confirm button is disabled after one submit so a second tap cannot send the
                // same entry twice. It is never re-enabled here, so a new dialogNew call is needed
                // to add again.
                newAddSureButton.setClickable(false);

            }
        });
    }
}
