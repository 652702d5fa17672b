/*
 * Screen for one repair order offering up to eight printable documents, each with a checkbox and a
 * settings link. onCreate reads order numbers from the Intent, hides the insurance and warranty
 * rows, requests the print info that decides whether those rows show, and restores which boxes
 * were checked earlier. Print sends each checked document whose settings are saved to NetPrint,
 * with the order number put into its saved JSON, then encrypted. A reply marks that document as
 * selected for next time. Each settings link opens PrintRepairActivity with a PrintJumpBean that
 * carries the document key and order number.
 */
package project.sirui.newsrapp.bluetoothprinter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.bean.GetRepairPrintInfoBean;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.bluetoothprinter.bean.ReceiptDefaultBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 收款凭证列表
 */
public class GatheringListActivity extends BaseActivity {
    /**
     * Each CheckBox pairs with a *_set TextView. A document key such as MaintenanceClearing links
     * the box's saved state, the saved print settings and the print type.
     */
    @BindView(R.id.print_gathering_evident)
    CheckBox printGatheringEvident;
    @BindView(R.id.print_receipt)
    CheckBox printReceipt;
    @BindView(R.id.print_release_pass)
    CheckBox printReleasePass;
    @BindView(R.id.print_video_card)
    CheckBox printVideoCard;
    @BindView(R.id.print_final_statement)
    CheckBox printFinalStatement;
    @BindView(R.id.print_certificate)
    CheckBox printCertificate;
    @BindView(R.id.print_insurance_order)
    CheckBox printInsuranceOrder;
    @BindView(R.id.print_insurance_repair)
    CheckBox printInsuranceRepair;
    @BindView(R.id.print_gathering_evident_set)
    TextView printGatheringEvidentSet;
    @BindView(R.id.print_receipt_set)
    TextView printReceiptSet;
    @BindView(R.id.print_release_pass_set)
    TextView printReleasePassSet;
    @BindView(R.id.print_video_card_set)
    TextView printVideoCardSet;
    @BindView(R.id.print_certificate_set)
    TextView printCertificateSet;
    @BindView(R.id.print_final_statement_set)
    TextView printFinalStatementSet;
    @BindView(R.id.print_insurance_order_set)
    TextView printInsuranceOrderSet;
    @BindView(R.id.print_insurance_repair_set)
    TextView printInsuranceRepairSet;
    /**
     * The WarrantyStatement row (printInsuranceOrder) and the InsuranceStatement row
     * (printInsuranceRepair) start hidden. requestInsuranceData shows each row when its number in
     * the reply is non-empty.
     */
    @BindView(R.id.print_insurance_order_layout)
    LinearLayout printInsuranceOrderLayout;
    @BindView(R.id.print_insurance_order_line)
    View printInsuranceOrderLine;
    @BindView(R.id.print_insurance_repair_layout)
    LinearLayout printInsuranceRepairLayout;
    @BindView(R.id.print_insurance_repair_line)
    View printInsuranceRepairLine;
    /**
     * Order numbers from the launching Intent; each is null if its extra is missing.
     */
    private String repairNo;
    private String logNo;
    /**
     * jsno and ysno are passed on only for MaintenanceClearing, as depot and ware.
     */
    private String jsno;
    private String ysno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        repairNo = intent.getStringExtra("RepairNo");
        logNo = intent.getStringExtra("LogNo");
        jsno = intent.getStringExtra("JSNO");
        ysno = intent.getStringExtra("YSNO");
        // Hidden at first because their visibility depends on an asynchronous server reply.
        printInsuranceOrderLayout.setVisibility(View.GONE);
        printInsuranceOrderLine.setVisibility(View.GONE);
        printInsuranceRepairLayout.setVisibility(View.GONE);
        printInsuranceRepairLine.setVisibility(View.GONE);
        //保险单和保修单单号如果为空，就隐藏View
        requestInsuranceData();
        // After a successful print, setSelectedData saves the checked state under key +
        // "GatheringList"; a key never saved reads as false.
        if (getSelectedData("MaintenanceClearing")) {
            printGatheringEvident.setChecked(true);
        }
        if (getSelectedData("MaintenanceClearingNote")) {
            printReceipt.setChecked(true);
        }
        if (getSelectedData("SubmitCarStrip")) {
            printReleasePass.setChecked(true);
        }
        if (getSelectedData("VideoCard")) {
            printVideoCard.setChecked(true);
        }
        if (getSelectedData("MaintenanceOrder1")) {
            printFinalStatement.setChecked(true);
        }
        if (getSelectedData("MaintenanceCertificate")) {
            printCertificate.setChecked(true);
        }
        if (getSelectedData("WarrantyStatement")) {
            printInsuranceOrder.setChecked(true);
        }
        if (getSelectedData("InsuranceStatement")) {
            printInsuranceRepair.setChecked(true);
        }
    }

    @OnClick({R.id.back, R.id.print, R.id.print_gathering_evident_set,
            R.id.print_release_pass_set, R.id.print_receipt_set, R.id.print_video_card_set,
            R.id.print_final_statement_set, R.id.print_certificate_set,
            R.id.print_insurance_order_set, R.id.print_insurance_repair_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.print:
                // If nothing is checked, no request is sent.
                if (!printGatheringEvident.isChecked() && !printReceipt.isChecked()
                        && !printReleasePass.isChecked() && !printVideoCard.isChecked()
                        && !printFinalStatement.isChecked() && !printCertificate.isChecked() &&
                        !printInsuranceOrder.isChecked() && !printInsuranceRepair.isChecked()) {
                    showToast("请选择打印单");
                    return;
                }
                // Each checked document is sent as its own request, so several can be in flight at
                // once. A document with missing or unparsable settings shows only a toast, and the
                // others still print.
                if (printGatheringEvident.isChecked()) {//收款凭证打印
                    String saveData = getSaveData("MaintenanceClearing");
                    if (!"".equals(saveData)) {
                        requestNetData("printGatheringEvident", saveData, "MaintenanceClearing");
                    } else {
                        showToast("收款凭证打印单未设置打印设置，请检查；");
                    }
                }
                if (printReceipt.isChecked()) {//收款小票打印
                    String saveData = getSaveData("MaintenanceClearingNote");
                    if (!"".equals(saveData)) {
                        requestNetData("printReceipt", saveData, "MaintenanceClearingNote");
                    } else {
                        showToast("收款小票打印单未设置打印设置，请检查；");
                    }
                }
                if (printReleasePass.isChecked()) {//放行条打印
                    String saveData = getSaveData("SubmitCarStrip");
                    if (!"".equals(saveData)) {
                        requestNetData("printReleasePass", saveData, "SubmitCarStrip");
                    } else {
                        showToast("放行条打印单未设置打印设置，请检查；");
                    }
                }
                if (printVideoCard.isChecked()) {//可视卡
                    String saveData = getSaveData("VideoCard");
                    if (!"".equals(saveData)) {
                        requestNetData("printVideoCard", saveData, "VideoCard");
                    } else {
                        showToast("可视卡打印单未设置打印设置，请检查；");
                    }
                }
                if (printFinalStatement.isChecked()) {//结算单
                    String saveData = getSaveData("MaintenanceOrder1");
                    if (!"".equals(saveData)) {
                        requestNetData("printFinalStatement", saveData, "MaintenanceOrder1");
                    } else {
                        showToast("结算单打印单未设置打印设置，请检查；");
                    }
                }
                if (printCertificate.isChecked()) {//合格证
                    String saveData = getSaveData("MaintenanceCertificate");
                    if (!"".equals(saveData)) {
                        requestNetData("printCertificate", saveData, "MaintenanceCertificate");
                    } else {
                        showToast("合格证打印单未设置打印设置，请检查；");
                    }
                }
                // isShown is false while the row is GONE. So a box restored as checked is not
                // printed for an order with no insurance or warranty number.
                if (printInsuranceOrder.isShown()) {
                    if (printInsuranceOrder.isChecked()) {//保险单
                        String saveData = getSaveData("WarrantyStatement");
                        if (!"".equals(saveData)) {
                            requestNetData("printInsuranceOrder", saveData, "WarrantyStatement");
                        } else {
                            showToast("保险单打印单未设置打印设置，请检查；");
                        }
                    }
                }
                if (printInsuranceRepair.isShown()) {
                    if (printInsuranceRepair.isChecked()) {//保修单
                        String saveData = getSaveData("InsuranceStatement");
                        if (!"".equals(saveData)) {
                            requestNetData("printInsuranceRepair", saveData, "InsuranceStatement");
                        } else {
                            showToast("保修单打印单未设置打印设置，请检查；");
                        }
                    }
                }
                break;
            // Each settings link passes the document key and a title to printEveryOrder.
            case R.id.print_gathering_evident_set:
                printEveryOrder("MaintenanceClearing", "打印收款凭证");
                break;
            case R.id.print_receipt_set:
                printEveryOrder("MaintenanceClearingNote", "打印收款小票");
                break;
            case R.id.print_release_pass_set:
                printEveryOrder("SubmitCarStrip", "打印放行条");
                break;
            case R.id.print_video_card_set:
                printEveryOrder("VideoCard", "打印可视卡");
                break;
            case R.id.print_final_statement_set:
                printEveryOrder("MaintenanceOrder1", "打印结算单");
                break;
            case R.id.print_certificate_set:
                printEveryOrder("MaintenanceCertificate", "打印合格证");
                break;
            case R.id.print_insurance_order_set:
                printEveryOrder("WarrantyStatement", "打印保险单");
                break;
            case R.id.print_insurance_repair_set:
                printEveryOrder("InsuranceStatement", "打印保修单");
                break;
        }
    }

    /**
     * 页面单独打印
     */
    private void printEveryOrder(String url, String companyName) {
        if (!"".equals(repairNo)) {
            Intent intent = new Intent(GatheringListActivity.this, PrintRepairActivity.class);
            PrintJumpBean printJumpBean = new PrintJumpBean();
            printJumpBean.setType(url);
            // MaintenanceClearing also carries jsno as depot and ysno as ware.
            if (url.equals("MaintenanceClearing")) {
                printJumpBean.setDepot(jsno);
                printJumpBean.setWare(ysno);
            }
            if (url.equals("WarrantyStatement")) {
                if (getRepairPrintInfoBean != null) {
                    printJumpBean.setPurchaseNo(getRepairPrintInfoBean.getInsureNo());
                }
            } else if (url.equals("InsuranceStatement")) {
                if (getRepairPrintInfoBean != null) {
                    printJumpBean.setPurchaseNo(getRepairPrintInfoBean.getWarrantyNo());
                }
            } else {
                printJumpBean.setPurchaseNo(repairNo);
            }
            printJumpBean.setCompanyName(companyName);
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
        } else {
            showToast("单号为空");
        }
    }

    /**
     * 获取对应的保存的数据,没有数据的话为“”；
     */
    private String getSaveData(String url) {
        String result = "";
        try {
            // Any failure, such as no saved settings or JSON without a printObj, ends in the catch
            // and returns "". The print handler treats "" as 'not configured'.
            Object saveData = SharedPreferencesUtil.getData(this, url, "");
            String json = saveData.toString();
            Gson gson = new Gson();
            ReceiptDefaultBean bean = gson.fromJson(json, new TypeToken<ReceiptDefaultBean>() {
            }.getType());

            ReceiptDefaultBean.PrintObjBean printObj = bean.getPrintObj();
            if (url.equals("WarrantyStatement")) {
                if (getRepairPrintInfoBean != null) {
                    printObj.setPurchaseNo(getRepairPrintInfoBean.getInsureNo());
                }
            } else if (url.equals("InsuranceStatement")) {
                if (getRepairPrintInfoBean != null) {
                    printObj.setPurchaseNo(getRepairPrintInfoBean.getWarrantyNo());
                }
            } else {
                printObj.setPurchaseNo(repairNo);
            }
            result = gson.toJson(bean);
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * msg is used as the request tag. The reply body is not read, so any reply marks the document
     * as selected and shows a toast naming it.
     */
    private void requestNetData(final String msg, String s, final String url) {
        RequestUtils.requestPost(msg, "NetPrint", AesActivity.encrypt(s), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String docName = "";
                // Maps the document key to a display name; an unlisted key leaves docName empty.
                switch (url) {
                    case "MaintenanceClearing":
                        docName = "收款凭证打印单";
                        break;
                    case "MaintenanceClearingNote":
                        docName = "收款小票打印单";
                        break;
                    case "SubmitCarStrip":
                        docName = "放行条打印单";
                        break;
                    case "VideoCard":
                        docName = "可视卡打印单";
                        break;
                    case "MaintenanceOrder1":
                        docName = "结算单打印单";
                        break;
                    case "MaintenanceCertificate":
                        docName = "合格证打印单";
                        break;
                    case "WarrantyStatement":
                        docName = "保险单打印单";
                        break;
                    case "InsuranceStatement":
                        docName = "保修单打印单";
                        break;
                }
                setSelectedData(url);
                Toast.makeText(GatheringListActivity.this, String.format("%s打印命令已发送，正在准备打印，请稍等...", docName), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化本地保存的数据
     *
     * @param url
     */
    private void resetPrintJson(String url) {
        // After this, getSaveData finds no usable settings for url and returns "".
        SharedPreferencesUtil.saveData(GatheringListActivity.this, url, "");
    }

    /**
     * 复选框选中
     */
    private void setSelectedData(String url) {
        // Uses the same key + "GatheringList" form that getSelectedData reads. This file only
        // writes true, so a box stays preselected once its document has been printed.
        SharedPreferencesUtil.saveData(GatheringListActivity.this, url + "GatheringList", true);
    }


    /**
     * Requests print info for repairNo. The first entry of the reply supplies the insure and
     * warranty numbers and sets the visibility of the two optional rows. An empty or null list
     * leaves the rows hidden and getRepairPrintInfoBean null.
     */
    private void requestInsuranceData() {
        JSONObject receiptJson = getReceiptJson();
        RequestUtils.requestGet(tag, "GetRepairPrintInfo", AesActivity.encrypt(receiptJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply is decrypted first, then Gson parses it as a JSON array.
                String objectResult = AesActivity.decrypt(response);
                List<GetRepairPrintInfoBean> repairInfoBeans = new Gson().fromJson(objectResult, new TypeToken<ArrayList<GetRepairPrintInfoBean>>() {
                }.getType());
                if (repairInfoBeans != null && repairInfoBeans.size() > 0) {
                    getRepairPrintInfoBean = repairInfoBeans.get(0);
                    if (!"".equals(getRepairPrintInfoBean.getInsureNo())) {
                        printInsuranceOrderLayout.setVisibility(View.VISIBLE);
                        printInsuranceOrderLine.setVisibility(View.VISIBLE);
                    } else {
                        printInsuranceOrderLayout.setVisibility(View.GONE);
                        printInsuranceOrderLine.setVisibility(View.GONE);
                    }
                    if (!"".equals(getRepairPrintInfoBean.getWarrantyNo())) {
                        printInsuranceRepairLayout.setVisibility(View.VISIBLE);
                        printInsuranceRepairLine.setVisibility(View.VISIBLE);
                    } else {
                        printInsuranceRepairLayout.setVisibility(View.GONE);
                        printInsuranceRepairLine.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Set only by the GetRepairPrintInfo callback and null until then. While it is null,
     * printEveryOrder and getSaveData set no insurance or warranty purchase numbers.
     */
    private GetRepairPrintInfoBean getRepairPrintInfoBean;

    /**
     * 请求服务器数据填充到页面
     */
    public JSONObject getReceiptJson() {
        // Request body identifying the order plus the account, user and device values saved in
        // SharedPreferences. On JSONException the error is only printed and the fields filled so
        // far are returned.
        JSONObject json = new JSONObject();
        try {
            json.put("RepairNo", repairNo);
            json.put("ZTName", SharedPreferencesUtil.getData(GatheringListActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(GatheringListActivity.this, "CorpID", ""));
            json.put("UserName", SharedPreferencesUtil.getData(GatheringListActivity.this, "UserName", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(GatheringListActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(GatheringListActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private boolean getSelectedData(String url) {
        boolean isSelected = false;
        try {
            // The stored value is cast to Boolean. A value of another type throws
            // ClassCastException, a null fails when unboxed, and both cases read as false.
            Object saveData = SharedPreferencesUtil.getData(this, url + "GatheringList", false);
            Boolean data = (Boolean) saveData;
            return data;
        } catch (Exception e) {
            return isSelected;
        }
    }
}
