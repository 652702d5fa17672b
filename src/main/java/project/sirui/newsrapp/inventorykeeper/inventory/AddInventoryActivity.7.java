package project.sirui.newsrapp.inventorykeeper.inventory;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for one check document whose header is dayClearScanBeanArrayList.get(0). It handles the
 * row callbacks from InventoryScanAdapter, so every callback expects that list to be loaded.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback{
    private TextView depot;
    private ImageButton printButton;
    private PopupWindow newAddPartPop;
    private EditText newAddPopNumber;
    private EditText newPopRemark;
    private TextView newAddSureButton;
    private TextView partPropertyContent;
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private AlertDialog detailDialog;
    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();//仓库列表
    private AlertDialog alertDialog4;
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeanList = new ArrayList<>();
    private AutoCompleteTextView wareTextView;
    private WareBeanUtils wareBeanUtils;
    private String paraValue;
    private List<WareProperty> warePropertyArrayList = new ArrayList<>();
    private WarePropertyAdapter warePropertyAdapter;
    private WarePropertyUtils warePropertyUtils;
    private int allInType = 0;
    private List<String> temps = new ArrayList<>();
    private TextView dialogSubmit;

    @Override
    public void childSplit(int groupPosition, int childPosition) {
        // A child split passes five gates in order, each with its own toast. The user must be the
        // document operator or appear in getSAgenters(), hold rights 41202 and 41216, the document
        // must have ISubmitStatus 0, and the child row's agent must be the current user.
        if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())||dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())) {
            if (RequestDictionaries.getInstance().getMenuRight("41202")) {
                if (RequestDictionaries.getInstance().getMenuRight("41216")) {
                    if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                        String sAgent = dayClearScanBeanArrayList.get(0).getDetail().get(groupPosition).getExplanDetile().get(childPosition).getSAgenter();
                        if (sAgent.equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                            splitChildList(groupPosition, childPosition);
                            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Children_Split");
                            // The depot callback appends to depotBeanList and never replaces it.
                            // This runs only after splitChildList has been called.
                            RequestDictionaries.getInstance().requestDepotInfo(tag, list -> depotBeanList.addAll(list));
                        } else {
                            showToast("非当前经办人不能操作！");
                        }
                    } else {
                        Toast.makeText(this, "单据已经提交，不能操作", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }else {
            CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
        }
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Delete needs only right 41203, not 41216. The operator, submit-status and row-agent
        // gates are the same as for split.
        if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())||dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())) {
            if (RequestDictionaries.getInstance().getMenuRight("41203")) {
                if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                    String sAgent = dayClearScanBeanArrayList.get(0).getDetail().get(groupPosition).getExplanDetile().get(childPosition).getSAgenter();
                    if (sAgent.equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                        MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Children_Delete_Item");
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setContentView(R.layout.shehedialog)
                                .fullWidth()
                                .create();

                        TextView shehequxiao = (TextView) dialog.getView(R.id.shehequxiao);
                        shehequxiao.setOnClickListener(v -> dialog.dismiss());
                        ImageView cancelIv = (ImageView) dialog.getView(R.id.cancel_image_view);
                        cancelIv.setOnClickListener(v -> dialog.dismiss());
                        TextView view1 = (TextView) dialog.getView(R.id.shehequeren);
                        // The child row is deleted only from the confirm button. Cancel and the
                        // close icon just dismiss the dialog.
                        view1.setOnClickListener(v -> {
                            deleteChildItem(groupPosition,childPosition);
                            dialog.dismiss();
                        });
                        TextView view2 = (TextView) dialog.getView(R.id.titlename);
                        view2.setText("删除确认");
                        TextView view3 = (TextView) dialog.getView(R.id.deteleneirong);
                        view3.setText("您确定要删除此明细吗");
                        dialog.show();

                    } else {
                        showToast("非当前经办人不能操作！");
                    }
                } else {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
            }

        }else {
            CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
        }

    }

    @Override
    public void groupDelete(int position) {
        if (RequestDictionaries.getInstance().getMenuRight("41203")) {
            // Group delete checks right 41203 and getStatus() == 1 only. It reads getStatus()
            // rather than getISubmitStatus() and applies no operator or agent check.
            if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                Toast.makeText(AddInventoryActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
            } else {
                deleteAllMakeSureDialog(position);
            }
        }else {
            Toast.makeText(this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
        }
    }
    private void deleteAllMakeSureDialog(int position) {
        // This is a field, not a local, because the cancel listener set in the builder reads
        // alertDialog4 when clicked. By then the field holds this dialog. Opening another delete
        // dialog overwrites it.
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> alertDialog4.dismiss())
                .create();
        ImageView cancelIv = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        cancelIv.setOnClickListener(v -> alertDialog4.dismiss());
        TextView view1 = (TextView) alertDialog4.getView(R.id.titlename);
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        // The confirm listener does not dismiss the dialog here.
        dialogSubmit.setOnClickListener(view -> {
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Delete_Item");
            groupDeleteAllOk(position);
        });
        view1.setText("删除确认");
        TextView view2 = (TextView) alertDialog4.getView(R.id.deteleneirong);
        view2.setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 总数点击
     */
    @Override
    public void childTotalClick(int groupPosition, int childPosition) {
        if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())||dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())) {
            if (RequestDictionaries.getInstance().getMenuRight("41202")) {
                if (RequestDictionaries.getInstance().getMenuRight("41216")) {
                    // The cast requires the stored "UserName" value to be a String. The default ""
                    // satisfies that.
                    String userName = (String) SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "");
                    // The row agent is read from dayClearDetailList, not from the header's
                    // getDetail(). The two must share the adapter's group indexes.
                    if (dayClearDetailList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(userName)) {
                        if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                            childCheckDialog(groupPosition,childPosition);
                        } else {
                            Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        CommonUtils.showToast(AddInventoryActivity.this, "非当前经办人不能操作");
                    }
                }else {
                    Toast.makeText(this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        }else {
            CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
        }
    }

    /**
     *打印
     */
    @Override
    public void printButton(int position) {
        // Print data comes from the flat detailBeanList at position, not a group/child pair. The
        // position must index that list.
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("CheckOrder");
        printJumpBean.setPurchaseID(dayClearScanBeanArrayList.get(0).getPurchaseID());
        printJumpBean.setPurchaseNo(dayClearScanBeanArrayList.get(0).getPurchaseNo());
        printJumpBean.setPurchasePKID(detailBeanList.get(position).getPKID());
        // The (int) cast drops any fraction of the quantity, so 2.7 prints as 2.
        printJumpBean.setQty((int)detailBeanList.get(position).getNQty());
        printJumpBean.setWhichTab("EntranceSecond");
        printJumpBean.setWare(detailBeanList.get(position).getWare());
        printJumpBean.setDepot(detailBeanList.get(position).getDepot());
        // Right 41204 only picks the tabs. With it, the full "AllPage" set opens with Barcode
        // selected. Without it, only the Barcode tab is passed. Both paths log the same event.
        if (RequestDictionaries.getInstance().getMenuRight("41204")) {
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Home_View_Middle_Quotation");
            Intent printSetting = new Intent(AddInventoryActivity.this, PrintSettingActivity.class);
            printSetting.putExtra("TabName", "AllPage");
            printSetting.putExtra("SelectTabName", "Barcode");
            printSetting.putExtra("PrintData",printJumpBean);
            startActivity(printSetting);
        } else {
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Home_View_Middle_Quotation");
            Intent printSetting = new Intent(AddInventoryActivity.this, PrintSettingActivity.class);
            printSetting.putExtra("TabName", "Barcode");
            printSetting.putExtra("PrintData",printJumpBean);
            startActivity(printSetting);
        }
    }

    /***
     * 新增弹框
     */
    private void dialogAdd(int position) {
        // Dialog for adding a check line, prefilled from dayClearDetailList at position.
        detailDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.kucunpandian_xinzneg)
                .fullWidth()
                .fullhight().
                create();
        newAddPopNumber = (EditText) detailDialog.findViewById(R.id.popshuliang);
        newPopRemark = (EditText) detailDialog.findViewById(R.id.popbeizhu);
        wareTextView = (AutoCompleteTextView) detailDialog.getView(R.id.pophuowei);
        partPropertyContent = (TextView) detailDialog.getView(R.id.xinzengpoppeijianxingzhi);
        // This must run after the four views above are assigned, because it writes into
        // partPropertyContent and wareTextView. It runs before the watcher is attached, so the
        // prefilled ware does not start a lookup.
        findAndSet(position);
        detailDialog.setOnclickListener(R.id.bjrkmingxiquxiao, v -> {
            detailDialog.dismiss();
            Tools.makeWindowLight(this);
        });

        wareTextView.addTextChangedListener(new TextWatcher() {
            // Holds the last ware picked from the popup. Picking calls setText(str), which fires
            // onTextChanged again. The equality check below stops that from re-querying and
            // reopening the popup.
            String str = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The property check comes first. Any edit, including clearing the text, warns
                // while no property is set.
                if ("".equals(partPropertyContent.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(s.toString())) {
                    return;
                }
                // Suggestions are cleared on every non-empty edit, before the repeat check
                // returns.
                if (temps != null) {
                    temps.clear();
                }
                if (str.equals(s.toString())) {//防止潜逃循环
                    return;
                }

                wareBeanUtils = new WareBeanUtils();
                // The local query is narrowed by typed text, depot, property and the stored
                // "ZTName". The loop then keeps only wares containing the typed text, which is a
                // case-sensitive substring match.
                List<WareBean> query = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(),depot.getText().toString(),partPropertyContent.getText().toString(),
                        SharedPreferencesUtil.getData(AddInventoryActivity.this,"ZTName","").toString());
                for (int i = 0; i < query.size(); i++) {
                    WareBean wareBean = query.get(i);
                    // Null rows from the query are skipped.
                    if (wareBean != null) {
                        String content = wareBean.getWare();
                        if (content.contains(s.toString())) {
                            temps.add(content);
                        }
                    }
                }
                // With no match, a toast shows and no popup opens.
                if (temps != null && temps.size() == 0) {
                    CommonUtils.showToast(AddInventoryActivity.this, R.string.no_content);
                    return;
                }
                String[] array = new String[temps.size()];
                BottomPopView.getInstance().bottomPopupWindow(AddInventoryActivity.this, temps.toArray(array), wareTextView, (parent, view, position1, id, popupWindow) -> {
                    // The bounds check covers a later keystroke clearing temps while this popup is
                    // still open.
                    if (temps.size() > 0 && position1 < temps.size()) {
                        str = temps.get(position1);
                        wareTextView.setText(str);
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

        detailDialog.show();
        newAddSureButton = (TextView) detailDialog.getView(R.id.rkxzdialogqueding);
        newAddSureButton.setOnClickListener(v -> {
            // Checks run in this order: quantity present, property present, quantity not the text
            // "0", then ware. Only the exact text "0" is rejected, so "00" passes this check.
            if (newAddPopNumber.length() == 0) {
                Toast.makeText(AddInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (partPropertyContent.length() == 0) {
                Toast.makeText(AddInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                return;
            }
            if ("0".equals(newAddPopNumber.getText().toString())) {
                Toast.makeText(AddInventoryActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                return;
            }
            // For property "完好" the ware is required only when paraValue is "1". For every other
            // property it is always required.
            if ("完好".equals(partPropertyContent.getText().toString())) {
                if ("1".equals(paraValue)) {
                    if ("".equals(wareTextView.getText().toString())) {
                        Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                if ("".equals(wareTextView.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The type is set before addCheckOk reads state for this add.
            allInType = 1;
            addCheckOk(position);
            Tools.makeWindowLight(AddInventoryActivity.this);
            // After the first accepted submit the button stops taking clicks. Each dialogAdd
            // builds a new dialog and therefore a new button.
            newAddSureButton.setClickable(false);

        });
    }

    private void findAndSet(int position) {
        TextView popbianma = (TextView) detailDialog.getView(R.id.popbianma);
        TextView popname = (TextView) detailDialog.getView(R.id.popname);
        TextView poppinpai = (TextView) detailDialog.getView(R.id.poppinpai);
        TextView rqxzqichushu = (TextView) detailDialog.getView(R.id.rqxzqichushu);
        TextView rqxzbqrkshu = (TextView) detailDialog.getView(R.id.rqxzbqrkshu);
        TextView rqxzchukushu = (TextView) detailDialog.getView(R.id.rqxzchukushu);
        TextView rqxzjiecunshu = (TextView) detailDialog.getView(R.id.rqxzjiecunshu);
        ImageButton partProperty = (ImageButton) detailDialog.getView(R.id.peijianxingzhidianji);
        TextView popchandi = (TextView) detailDialog.getView(R.id.popchandi);
        // Each prefill is guarded only by the list being non-empty. The position must still be a
        // valid index.
        if (dayClearDetailList.size() > 0) {
            rqxzqichushu.setText(String.valueOf(dayClearDetailList.get(position).getIniQty()));
        }
        if (dayClearDetailList.size() > 0) {
            rqxzbqrkshu.setText(String.valueOf(dayClearDetailList.get(position).getIQty()));
        }
        if (dayClearDetailList.size() > 0) {
            rqxzchukushu.setText(String.valueOf(dayClearDetailList.get(position).getOQty()));
        }
        if (dayClearDetailList.size() > 0) {
            rqxzjiecunshu.setText(String.valueOf(dayClearDetailList.get(position).getEndQty()));
        }
        if (dayClearDetailList.size() > 0) {
            popchandi.setText(dayClearDetailList.get(position).getFactory());
        }
        if (dayClearDetailList.size() > 0) {
            poppinpai.setText(dayClearDetailList.get(position).getBrand());
        }//品牌
        if (dayClearDetailList.size() > 0) {
            popname.setText(dayClearDetailList.get(position).getNameC());
        }//名称
        if (dayClearDetailList.size() > 0) {
            popbianma.setText(dayClearDetailList.get(position).getPartNo());
        }
        if (dayClearDetailList.size() > 0) {
            partPropertyContent.setText(dayClearDetailList.get(position).getSWareProperty());
        }
        if (dayClearDetailList.size() > 0) {
            wareTextView.setText(dayClearDetailList.get(position).getWare());
        }
        partProperty.setOnClickListener(v -> {
            // The property list is re-read from the local store on each click, so the popup
            // adapter gets a fresh list.
            warePropertyArrayList = warePropertyUtils.queryAllWareProperty();
            warePopupWindow();
        });
    }
    private void warePopupWindow() {
        View view = this.getLayoutInflater().inflate(R.layout.popup_window, null);
        // The height is 300 pixels. The width is then replaced by the property field's measured
        // width.
        newAddPartPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
        newAddPartPop.setWidth(partPropertyContent.getWidth());
        newAddPartPop.showAsDropDown(partPropertyContent);
        newAddPartPop.setBackgroundDrawable(new BitmapDrawable());
        newAddPartPop.setFocusable(true);
        newAddPartPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ListView mListView = (ListView) view.findViewById(R.id.lv_list);
        warePropertyAdapter = new WarePropertyAdapter(warePropertyArrayList, this);
        mListView.setAdapter(warePropertyAdapter);
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            partPropertyContent.setText(warePropertyArrayList.get(position).getName());
            // Ware suggestions depend on the property, so a new property clears the ware. The
            // resulting empty text makes the watcher return without querying.
            wareTextView.setText("");
            newAddPartPop.dismiss();
        });
    }


}
