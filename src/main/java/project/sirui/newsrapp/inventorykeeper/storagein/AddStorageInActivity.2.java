package project.sirui.newsrapp.inventorykeeper.storagein;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AddStorageInActivity extends BaseActivity  implements ExplainAdapter.Callback{
    private TextView inStorageScanSubmit;//提交
    private TextView inStorageScanExamine;//确认提交审核
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private TextView editorInStorageNumber;//入库单号
    private TextView editorInStorageDeport;//仓库
    private EditorStorageInListBean editorStorageListBean;
    private TextView tv_in_remark;//备注
    private TextView tv_purchase_no;//采购单号
    private TextView tv_purchase_date;//采购日期
    private TextView tv_emerge_type;//入库类型
    private TextView tv_vendor_name;//供应商名称
    private TextView dSubmit;//单据状态
    private TextView remarkExplain;//说明
    private TextView inStorageScanRecall;//撤回
    private TextView cjName;
    //资源类型
    private List<CheckBean> checkBeanList = new ArrayList<>();
    private List<CheckBean> checkBeanLists = new ArrayList<>();

    /**
     * Fills the header from the first bill only; an empty editorInStorageList leaves the screen
     * and every detail row unchanged.
     */
    private void song() {
        if (editorInStorageList.size() > 0) {
            editorStorageListBean = new EditorStorageInListBean();
            editorStorageListBean.setPurchaseXSID(editorInStorageList.get(0).getPurchaseXSID());
            editorStorageListBean.setPurchaseXSNo(editorInStorageList.get(0).getPurchaseXSNo());
            editorStorageListBean.setEntryType(editorInStorageList.get(0).getEntryType());
            editorStorageListBean.setCdBuyType(editorInStorageList.get(0).getCdBuyType());
            editorStorageListBean.setCdDeport(editorInStorageList.get(0).getCdDeport());
            for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                editorInsideInStorageList.get(i).setFuOperator(editorInStorageList.get(0).getOperator());
                // Each detail row gets the bill's operator and the saved login name, so rows carry
                // both before any later submit.
                editorInsideInStorageList.get(i).setDengluren(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
            }
            editorInStorageNumber.setText(editorInStorageList.get(0).getEntryNo());
            editorInStorageDeport.setText(editorInStorageList.get(0).getDepot());//仓库
            remarkExplain.setText(editorInStorageList.get(0).getBillsRemarks());//说明
            tv_in_remark.setText(editorInStorageList.get(0).getRemarks());//备注
            tv_purchase_no.setText(editorInStorageList.get(0).getPurchaseNo());//采购单号
            tv_purchase_date.setText(CommonUtils.formatToDate(editorInStorageList.get(0).getPurchaseDate()));//采购日期
            tv_vendor_name.setText(editorInStorageList.get(0).getVendorName());//供应商名称
            tv_emerge_type.setText(editorInStorageList.get(0).getsEntryType());//入库类型
            // Only status 1 reads as pending review; 0, 2 and any other value all show pending
            // submit.
            if (editorInStorageList.get(0).getStatus() == 1) {
                dSubmit.setText("待审核");//单据状态
            } else {
                dSubmit.setText("待提交");
            }
            // Three cases set the buttons: the current user is the operator, the user is found in
            // sAgenters, or neither. Only the operator and neither cases copy the bill status into
            // each row's fatherstate.
            if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "save_file_name"))){
                if (editorInStorageList.get(0).getStatus()==1){//待审核
                    inStorageScanSubmit.setVisibility(View.GONE);
                    // showAudit runs after the submit button is hidden and can still hide the
                    // examine button when the menu right is missing.
                    showAudit();
                    inStorageScanRecall.setVisibility(View.VISIBLE);
                    if (editorInsideInStorageList.size() > 0) {
                        for (int  i=0;i<editorInsideInStorageList.size();i++){
                            editorInsideInStorageList.get(i).setFatherstate(1);
                        }
                    }

                }else if (editorInStorageList.get(0).getStatus() == 0){//待提交
                    inStorageScanSubmit.setVisibility(View.VISIBLE);
                    inStorageScanRecall.setVisibility(View.GONE);
                    if (editorInsideInStorageList.size() > 0) {
                        for (int  i=0;i<editorInsideInStorageList.size();i++){
                            editorInsideInStorageList.get(i).setFatherstate(0);
                        }
                    }
                }else if (editorInStorageList.get(0).getStatus() == 2){
                    inStorageScanSubmit.setVisibility(View.VISIBLE);
                    inStorageScanRecall.setVisibility(View.GONE);
                    if (editorInsideInStorageList.size() > 0) {
                        for (int  i=0;i<editorInsideInStorageList.size();i++){
                            editorInsideInStorageList.get(i).setFatherstate(2);
                        }
                    }
                }
            }else{
                // Here the buttons follow iSubmitStatus instead of status, and fatherstate on the
                // rows is not touched.
                if (editorInStorageList.get(0).getsAgenters().contains((String) SharedPreferencesUtil.getData(this, "UserName", "save_file_name"))) {
                    if (editorInStorageList.get(0).getiSubmitStatus()==1){//1可撤回
                        inStorageScanRecall.setVisibility(View.VISIBLE);
                        showAudit();
                        inStorageScanSubmit.setVisibility(View.GONE);
                    }else if (editorInStorageList.get(0).getiSubmitStatus()==2){
                        inStorageScanSubmit.setVisibility(View.GONE);
                        showAudit();
                        inStorageScanRecall.setVisibility(View.VISIBLE);
                    }else if (editorInStorageList.get(0).getiSubmitStatus()==0){//0 可提交
                        inStorageScanSubmit.setVisibility(View.VISIBLE);
                        inStorageScanRecall.setVisibility(View.GONE);
                    }
                }else {
                    if (editorInStorageList.get(0).getStatus()==1){//待审核
                        inStorageScanSubmit.setVisibility(View.GONE);
                        showAudit();
                        inStorageScanRecall.setVisibility(View.VISIBLE);
                        if (editorInsideInStorageList.size() > 0) {
                            for (int  i=0;i<editorInsideInStorageList.size();i++){
                                editorInsideInStorageList.get(i).setFatherstate(1);
                            }
                        }
                    }else if (editorInStorageList.get(0).getStatus() == 0){//待提交
                        inStorageScanSubmit.setVisibility(View.VISIBLE);
                        inStorageScanRecall.setVisibility(View.GONE);
                        if (editorInsideInStorageList.size() > 0) {
                            for (int  i=0;i<editorInsideInStorageList.size();i++){
                                editorInsideInStorageList.get(i).setFatherstate(0);
                            }
                        }
                    }else if (editorInStorageList.get(0).getStatus() == 2){
                        inStorageScanSubmit.setVisibility(View.VISIBLE);
                        inStorageScanRecall.setVisibility(View.GONE);
                        if (editorInsideInStorageList.size() > 0) {
                            for (int  i=0;i<editorInsideInStorageList.size();i++){
                                editorInsideInStorageList.get(i).setFatherstate(2);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 资源类型初始化数据
     */
    private void initInformation() {
        // Appends to checkBeanList, so a second call duplicates every entry.
        for (String s : RequestBeanInterface.PARTS) {
            CheckBean bean = new CheckBean();
            bean.setName(s);
            // Only entries equal to PARTS[1] start selected, so PARTS needs at least two elements.
            if (RequestBeanInterface.PARTS[1].equals(s)) {
                bean.setSelect(true);
            }else {
                bean.setSelect(false);
            }

            checkBeanList.add(bean);
        }
    }
    /**
     * 元件名称初始化数据
     */
    private void initInformations() {
        // Appends without setting a selection, so each bean keeps its default state.
        for (String s : RequestBeanInterface.ORDER_GOODS_PARTS) {
            CheckBean bean = new CheckBean();
            bean.setName(s);
            checkBeanLists.add(bean);

        }
    }
    /**
     * 审核权限
     */
    public void showAudit() {
        // The examine button is shown only when menu right "40306" is granted and is hidden
        // otherwise.
        if (!RequestDictionaries.getInstance().getMenuRight("40306")) {
            inStorageScanExamine.setVisibility(View.GONE);
            return;
        }
        inStorageScanExamine.setVisibility(View.VISIBLE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the title shows the scanning text, back only stops scanning and returns false,
            // so the activity stays open.
            if ("入库扫描中".equals(cjName.getText().toString())) {
                closeScanning();
                return false;
            }
            // On any other back press the dialog is closed before finish(), and the key still goes
            // on to super.
            closeDialog();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    private void toast(String s) {
        Toast.makeText(AddStorageInActivity.this, s, Toast.LENGTH_SHORT).show();
    }

    private interface  Callback {
        void callback();
    }
}
