package project.sirui.newsrapp.inventorykeeper.inventory;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Detail screen of an inventory check document. Element 0 of dayClearScanBeanArrayList serves as
 * the document header in every handler, and dayClearDetailList holds its lines.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    private SearchBean searchBean;
    private TextView responsiblePeople;
    private TextView search;
    private ImageButton scanButton;
    private TextView beginScan;
    private TextView submit;
    private ImageButton refreshButton;
    private ImageButton addButton;
    private RelativeLayout moving_order_layout;
    private LinearLayout rqHeadLinearLayout;//移库单头
    private ImageView storageInSearch;
    private LinearLayout rqSearchLinearLayout;

    private TextView saleup;
    private TextView saledown;

    private TextView back;
    private TextView recall;
    private ImageButton deleteButton;
    private ImageButton editButton;
    private myExpandableListView expandableListView;
    private AppBarLayout appBarLayout;
    private TextView scanAudit;
    private ImageButton printButton;
    /**
     * Null means there is no document yet. In that case scanning and adding parts skip the owner
     * check.
     */
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private Gson gson =new Gson();
    private RadioButton scanPartsButton;
    private RadioButton scanWareButton;
    private ClearEditText scanContent;
    private LinearLayout partsWareLayout;
    private LinearLayout scanWareLayout;
    private TextView firstWareText;
    private CheckBox scanCheckBox;
    private EditText scanNumber;
    private TextView scanNumberTxt;
    private LinearLayout wareListSize;

    private int selectType =1;
    /**
     * Codes collected during one scan session. Cleared each time a scan starts.
     */
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private TextView depot;
    private int refreshType = 0;
    private boolean isScan=false;
    private boolean autoOpenScan;


    @Override
    protected void initData() {
        firstWareText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rewrites only the line of scanContent that starts with "货位:" so it carries the
                // new location text, and keeps every other line. Lines are split on "\r\n" and
                // joined again, and trim() drops the trailing separator. For example, "X\r\n货位:B1"
                // becomes "X\r\n货位:C2" when this field changes to "C2". Content that holds "货位"
                // but no line starting with "货位:" is written back unchanged, apart from trimming.
                String scanCont = scanContent.getText().toString();
                if(!"".equals(scanCont)&&scanCont.contains("货位")){
                    String[] split = scanCont.split("\r\n");
                    StringBuilder stringBuilder = new StringBuilder();
                    for(String str : split){
                        if(str.startsWith("货位:")){
                            str = "货位:"+s.toString();
                        }
                        stringBuilder.append(str+"\r\n");
                    }
                    String newContent = stringBuilder.toString();
                    scanContent.setText(newContent.trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        scanPartsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both mode buttons reset the same state: checkbox checked, count text "1",
                // content and location cleared. They differ only in which layout shows and which
                // field takes focus.
                scanCheckBox.setChecked(true);
                scanNumberTxt.setText("1");
                // This clear runs before firstWareText is cleared below, so the location watcher
                // finds empty content and does nothing.
                scanContent.setText("");
                scanContent.requestFocus();
                scanNumber.setText("");
                firstWareText.setText("");
                scanNumber.setVisibility(View.GONE);
                wareListSize.setVisibility(View.GONE);
                scanWareLayout.setVisibility(View.GONE);
                partsWareLayout.setVisibility(View.VISIBLE);
            }
        });

        scanWareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCheckBox.setChecked(true);
                scanNumberTxt.setText("1");
                // scanContent must be cleared before firstWareText. Clearing firstWareText fires
                // the watcher, and the watcher skips its rewrite only because scanContent is
                // already empty by then.
                scanContent.setText("");
                scanNumber.setText("");
                scanNumber.setVisibility(View.GONE);
                firstWareText.setText("");
                firstWareText.requestFocus();
                wareListSize.setVisibility(View.GONE);
                scanWareLayout.setVisibility(View.VISIBLE);
                partsWareLayout.setVisibility(View.GONE);
            }
        });

        moving_order_layout.setOnClickListener(v->{
            // The up and down arrows always show the opposite visibility to each other, following
            // whether the header panel is shown.
            if (rqHeadLinearLayout.isShown()){
                rqHeadLinearLayout.setVisibility(View.GONE);
                saledown.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.GONE);
            }else{
                rqHeadLinearLayout.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.VISIBLE);
                saledown.setVisibility(View.GONE);
            }
        });

        storageInSearch.setOnClickListener(v->{
            if (rqSearchLinearLayout.isShown()){
                rqSearchLinearLayout.setVisibility(View.GONE);
            }else{
                rqSearchLinearLayout.setVisibility(View.VISIBLE);
            }
            // The cast needs appBarLayout to be a direct child of a CoordinatorLayout. Resetting
            // the offset to 0 expands a collapsed app bar so the toggled panel can be seen.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) behavior;
                if (behavior1.getTopAndBottomOffset() != 0) {
                    behavior1.setTopAndBottomOffset(0);
                }
            }
        });

        printButton.setOnClickListener(v->{
            // Printing needs a loaded header. ID and number come from element 0, and quantity is
            // fixed at 0.
            if(dayClearScanBeanArrayList!=null&&dayClearScanBeanArrayList.size()>0) {
                PrintJumpBean printJumpBean = new PrintJumpBean();
                printJumpBean.setType("CheckOrder");
                printJumpBean.setPurchaseID(dayClearScanBeanArrayList.get(0).getPurchaseID());
                printJumpBean.setPurchaseNo(dayClearScanBeanArrayList.get(0).getPurchaseNo());
                printJumpBean.setQty(0);
                printJumpBean.setWhichTab("EntranceFirst");
                // Only the starting tab depends on the 41204 right: "AllPage" with it, "Barcode"
                // without it. The event and target are the same in both branches.
                if(RequestDictionaries.getInstance().getMenuRight("41204")){
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Home_View_Middle_Quotation");
                    Intent intent = new Intent(AddInventoryActivity.this, PrintSettingActivity.class);
                    intent.putExtra("TabName", "AllPage");
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                }else {
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Home_View_Middle_Quotation");
                    Intent intent = new Intent(AddInventoryActivity.this, PrintSettingActivity.class);
                    intent.putExtra("TabName", "Barcode");
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                }
            }
        });

        search.setOnClickListener(v -> {
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Search");
            searchAccumulation();
        });

        refreshButton.setOnClickListener(v -> {
            refreshType =1;
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Refresh");
            // refreshType is set to 1 just before the request, and -1 is the only argument passed
            // here.
            refreshRequest(-1);
            // The button is made unclickable once the request is issued, and nothing in this
            // handler makes it clickable again.
            refreshButton.setClickable(false);
        });

        addButton.setOnClickListener(v -> {
            if (RequestDictionaries.getInstance().getMenuRight("41201")) {
                MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Advanced_Add");
                Intent intent = new Intent();
                intent.setClass(AddInventoryActivity.this, AddNewInventory.class);
                startActivity(intent);
            } else {
                Toast.makeText(AddInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        });

        back.setOnClickListener(v -> finish());

        beginScan.setOnClickListener(v -> {
            // isScan is set before any permission or owner check, so it stays true even when the
            // scan is refused.
            isScan = true;
            // Expands the app bar before scanning starts, the same way the search toggle does.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) behavior;
                if (behavior1.getTopAndBottomOffset() != 0) {
                    behavior1.setTopAndBottomOffset(0);
                }
            }
            // a non-null but empty list counts as "not operator and not agenter"
            if (dayClearScanBeanArrayList == null || (dayClearScanBeanArrayList.size() > 0 &&
                    (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString()) ||
            dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())))){
                if (RequestDictionaries.getInstance().getMenuRight("41202")) {
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Scan");
                    if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                        if(dayClearScanBeanArrayList.get(0) != null &&
                                dayClearScanBeanArrayList.get(0).getStatus() == 1){
                            Toast.makeText(AddInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                        }else{
                            beginScan.setVisibility(View.INVISIBLE);
                            scanButton.setVisibility(View.VISIBLE);
                            // Every scan session restarts with selectType 1 and an empty
                            // addQrCodeList, so codes from an earlier session are not carried
                            // over.
                            selectType =1;
                            addQrCodeList.clear();
                            openScanning();
                        }
                    } else {
                        beginScan.setVisibility(View.INVISIBLE);
                        scanButton.setVisibility(View.VISIBLE);
                        selectType =1;
                        addQrCodeList.clear();
                        openScanning();
                    }
                } else {
                    Toast.makeText(AddInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
        });

        deleteButton.setOnClickListener(v -> {
            if (RequestDictionaries.getInstance().getMenuRight("41203")) {
                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                    // Delete is limited to the operator. Agenters are refused here, although they
                    // may scan, submit and recall. When the header list is empty, tapping does
                    // nothing.
                    if(dayClearScanBeanArrayList.get(0).getOperator().
                            equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())) {
                        if(dayClearScanBeanArrayList.get(0).getStatus() == 1){
                            Toast.makeText(AddInventoryActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                        }else{
                            if(dayClearDetailList!=null&&dayClearDetailList.size()>0){
                                MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Delete");
                                deleteAll();
                            }else{
                                Toast.makeText(AddInventoryActivity.this, "列表无数据不能删除", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Toast.makeText(AddInventoryActivity.this, "您不是制单人无权此操作", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                showToast("您没有此权限不能此操作");
            }
        });

        //审核
        scanAudit.setOnClickListener(v -> {
            // Audit checks only the 41206 right and non-empty details. Neither the operator nor
            // the agenters are checked.
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    //审核
                    checkOkDialog();
                } else {
                    Toast.makeText(AddInventoryActivity.this, "列表无数据不能审核", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddInventoryActivity.this, "您无权限审核单据", Toast.LENGTH_SHORT).show();
            }
        });

        //提交
        submit.setOnClickListener(v -> {
            if(dayClearDetailList != null && dayClearDetailList.size()>0){
                // Reads the header through get(0) with no size check. This relies on the header
                // list being non-empty whenever the detail list is.
                if(dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString()) ||
                        dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())){
                    submitDialog();
                }else{
                    CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
                }
            }else{
                Toast.makeText(AddInventoryActivity.this, "列表无数据不能提交", Toast.LENGTH_SHORT).show();
            }
        });

        //撤回
        recall.setOnClickListener(v -> {
            if(dayClearDetailList != null && dayClearDetailList.size()>0){
                // Same header precondition as submit: a non-empty detail list implies a header at
                // index 0.
                if(dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString()) ||
                        dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())){
                    recallDialog();
                }else{
                    CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
                }
            }else{
                Toast.makeText(AddInventoryActivity.this, "列表无数据不能撤回", Toast.LENGTH_SHORT).show();
            }
        });

        editButton.setOnClickListener(v -> {
            if (RequestDictionaries.getInstance().getMenuRight("41202")) {
                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                    // Like delete, editing the responsible person is limited to the operator, and
                    // a submitted document (status 1) is refused.
                    if (dayClearScanBeanArrayList.get(0).getOperator().
                            equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())) {
                        if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                            Toast.makeText(AddInventoryActivity.this, "单据已提交不能编辑", Toast.LENGTH_SHORT).show();
                        } else {
                            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Edit");
                            editResponsible(v);
                        }
                    } else {
                        Toast.makeText(AddInventoryActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(AddInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        });

        //按件号加货
        responsiblePeople.setOnClickListener(v -> {
            // Adding parts needs both the 41202 and 41216 menu rights. The user must also be the
            // operator or one of the agenters.
            if (RequestDictionaries.getInstance().getMenuRight("41202") &&
                    RequestDictionaries.getInstance().getMenuRight("41216")) {
                String userName = SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString();
                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size()>0 &&
                        (dayClearScanBeanArrayList.get(0).getOperator().equals(userName) ||
                                dayClearScanBeanArrayList.get(0).getSAgenters().contains(userName))) {
                    // Adding parts is gated on getISubmitStatus(), while scan, delete and edit are
                    // gated on getStatus() == 1.
                    if(dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                        MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Add_Parts");
                        Intent intent = new Intent();
                        intent.setClass(AddInventoryActivity.this, CheckActivity.class);
                        intent.putExtra("Deport", depot.getText().toString());
                        intent.putExtra("AddInventoryActivity", "AddInventoryActivity");
                        DayClearScanBean addPartsBean= null;
                        // Gson round-trip copies the header, so the setDetail(null) below leaves
                        // the bean in dayClearScanBeanArrayList intact. Dropping the details keeps
                        // the extra passed to CheckActivity small.
                        if(dayClearScanBeanArrayList!=null) {
                            Gson gson = new Gson();
                            String json = gson.toJson(dayClearScanBeanArrayList.get(0));
                            addPartsBean = gson.fromJson(json, DayClearScanBean.class);
                        }
                        if(addPartsBean!=null){
                            addPartsBean.setDetail(null);
                        }
                        intent.putExtra("PandianBean", addPartsBean);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(AddInventoryActivity.this, "单据已经提交，不能操作", Toast.LENGTH_SHORT).show();
                    }
                }else if(dayClearScanBeanArrayList == null){
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Add_Parts");
                    Intent intent = new Intent();
                    intent.setClass(AddInventoryActivity.this, CheckActivity.class);
                    intent.putExtra("AddInventoryActivity", "AddInventoryActivity");
                    intent.putExtra("Deport", depot.getText().toString());
                    DayClearScanBean addPartsBean = new DayClearScanBean();
                    if(searchBean!=null){
                        addPartsBean.setPurchaseDate(searchBean.getStartdata());
                        addPartsBean.setDepot(searchBean.getCangku());
                        addPartsBean.setSAgenters(searchBean.getJingbanren());
                        addPartsBean.setRemarks(searchBean.getRemarks());
                    }
                    intent.putExtra("PandianBean", addPartsBean);
                    startActivity(intent);
                    finish();
                }else{
                    showToast("您不是制单人也不是经办人不能操作");
                }
            } else {
                showToast("您没有此权限不能此操作");
            }
        });

        expandableListView.setOnItemClickListener((parent, view, position, id) -> {
            // Darkens the window before opening the search popup for the tapped row.
            Tools.makeWindowDark(AddInventoryActivity.this);
            searchPopupWindow();
        });

        //是否为严管人员
        requestIsStrictMode();

        // Runs after all listeners are attached, so the simulated click goes through the same
        // right, owner and status checks as a real tap.
        if(autoOpenScan){
            beginScan.performClick();
        }
    }

    /**
     * The audit action is shown only when the user holds the 41206 menu right.
     */
    private void showAudit(){
        if (RequestDictionaries.getInstance().getMenuRight("41206")) {
            scanAudit.setVisibility(View.VISIBLE);
        } else {
            scanAudit.setVisibility(View.GONE);
        }
    }

}
