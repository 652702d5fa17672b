package project.sirui.newsrapp.inventorykeeper.picking;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickScanAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickScanListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Picking screen that loads an order's detail rows, lists them filtered by pick state, and shows
 * the number of rows not yet fully picked.
 */
public class AddPickingActivity extends BaseActivity implements PickScanAdapter.Callback {


    private ImageButton refresh;
    private TextView unFinishContent;
    private TextView unFinishNumber;
    private ImageButton isScanButton;
    private TextView isStartScan;

    //用于解析返回数据
    private Gson gson = new Gson();

    //从服务器获取数据
    private List<PickScanListBean> pickScanList = new ArrayList<>();
    private List<PickScanListBean.DetailBean> pickScanListInside = new ArrayList<>();
    private List<PickScanListBean.DetailBean> keepPickScanListInside = new ArrayList<>();
    private List<PickScanListBean.DetailBean> keepPickScanListInsideOver = new ArrayList<>();
    private List<PickScanListBean.DetailBean> keepPickScanListInsideUnFinish = new ArrayList<>();
    private List<PickScanListBean.DetailBean> keepPickScanListInsideAllIn = new ArrayList<>();
    private PickScanListBean.DetailBean keepObject;
    private PickScanAdapter lhScanAdapter;
    private boolean smType = true;
    private AlertDialog dismissAuditDialog;
    private TextView dialogSubmit;

    //刷新
    public void refreshOkPrompt(){
        JSONObject obj = new JSONObject();

        try {
            // Refresh needs a list loaded earlier, because the request takes PurchaseID from the
            // first entry of pickScanList. An empty list throws here.
            obj.put("PurchaseID", pickScanList.get(0).getPurchaseID());
            obj.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            obj.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            obj.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            obj.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            obj.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            obj.put("Phone", SharedPreferencesUtil.getData(this, "Phone",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonstr = obj.toString();
        // The whole JSON payload is encrypted and sent as the single "parameter" query value. The
        // server base address comes from the "IPadress" preference.
        String inEncrypt = AesActivity.encrypt(jsonstr);
        String oneUrl = "GetPicking?parameter=" + inEncrypt;
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + oneUrl;

        OkHttpUtils.get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMessage) {
                        super.onError(call, e, id, errorMessage);
                        // The refresh button is made clickable again on every failure path so the
                        // user can retry.
                        refresh.setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        refresh.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String newResponse = AesActivity.decrypt(response);
                        // The button is re-enabled before the empty-response check, so the early
                        // return below still leaves it clickable.
                        refresh.setClickable(true);
                        // The lists are emptied before the check, so an empty "[]" or
                        // undecryptable response leaves both lists empty.
                        if (pickScanList != null && pickScanList.size()>0){
                            pickScanList.clear();
                        }
                        if (pickScanListInside != null && pickScanListInside.size()>0){
                            pickScanListInside.clear();
                        }
                        if (newResponse == null || "[]".equals(newResponse)) {
                            return;
                        }
                        //解析
                        pickScanList = gson.fromJson(newResponse, new TypeToken<List<PickScanListBean>>() {}.getType());
                        pickScanListInside.addAll(pickScanList.get(0).getDetail());
                        // keepPickScanListInside is the full snapshot of detail rows that every
                        // filter in refreshMethods reads from.
                        if (keepPickScanListInside != null && keepPickScanListInside.size()>0){
                            keepPickScanListInside.clear();
                        }
                        if (keepPickScanListInside != null){
                            keepPickScanListInside.addAll(pickScanListInside);
                        }
                        // This counts rows still to pick, where Qty is below CanPickingQty. For
                        // example, Qty 3 of CanPickingQty 5 counts, and 5 of 5 does not.
                        int a = 0;
                        for (int i=0;i<keepPickScanListInside.size();i++){
                            if (keepPickScanListInside.get(i).getQty()<keepPickScanListInside.get(i).getCanPickingQty()){
                                a++;
                            }
                        }
                        unFinishNumber.setText(""+a);
                        // The currently selected filter is reapplied to the fresh data before the
                        // adapter is refreshed.
                        refreshMethods();

                        runOnUiThread(() -> {
                            lhScanAdapter.notifyDataSetChanged();
                            Toast.makeText(AddPickingActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                        });

                    }
                });
    }

    //提取出的刷新方法
    private void refreshMethods(){
        // The filter is chosen by comparing the label text with RequestBeanInterface.PARTS.
        // PARTS[2] shows rows whose Qty equals CanPickingQty, PARTS[1] shows rows where they
        // differ, and PARTS[0] shows all rows. A label matching none of them leaves the list as it
        // is.
        if (RequestBeanInterface.PARTS[2].equals(unFinishContent.getText().toString())) {
            // With an empty snapshot the method returns before clearing, so the displayed list
            // keeps its current rows.
            if (keepPickScanListInside.size() > 0){
                pickScanListInside.clear();
            }else {
                return;
            }
            if (keepPickScanListInsideOver != null && keepPickScanListInsideOver.size()>0){
                keepPickScanListInsideOver.clear();
            }
            for (int a = 0; a < keepPickScanListInside.size(); a++) {
                if (keepPickScanListInside.get(a).getQty()==keepPickScanListInside.get(a).getCanPickingQty()){
                    // The equal-quantity filter copies each row into a fresh bean. The selection
                    // flag is not copied, so the highlighted row is not carried into this view.
                    PickScanListBean.DetailBean bean=new PickScanListBean.DetailBean();
                    bean.setBarCode(keepPickScanListInside.get(a).getBarCode());
                    bean.setBPrompt(keepPickScanListInside.get(a).isBPrompt());
                    bean.setBrand(keepPickScanListInside.get(a).getBrand());
                    bean.setCanPickingQty(keepPickScanListInside.get(a).getCanPickingQty());
                    bean.setDepot(keepPickScanListInside.get(a).getDepot());
                    bean.setBrand(keepPickScanListInside.get(a).getBrand());
                    bean.setFactory(keepPickScanListInside.get(a).getFactory());
                    bean.setIEmergeType(keepPickScanListInside.get(a).getIEmergeType());
                    bean.setDepot(keepPickScanListInside.get(a).getDepot());
                    bean.setZtQty(keepPickScanListInside.get(a).getZtQty());
                    bean.setNameC(keepPickScanListInside.get(a).getNameC());
                    bean.setNameE(keepPickScanListInside.get(a).getNameE());
                    bean.setPartInno(keepPickScanListInside.get(a).getPartInno());
                    bean.setPartNo(keepPickScanListInside.get(a).getPartNo());
                    bean.setInputNo(keepPickScanListInside.get(a).getInputNo());
                    bean.setXSDetail(keepPickScanListInside.get(a).getXSDetail());
                    bean.setPKID(keepPickScanListInside.get(a).getPKID());
                    bean.setPurchaseID(keepPickScanListInside.get(a).getPurchaseID());
                    bean.setPurchaseXSID(keepPickScanListInside.get(a).getPurchaseXSID());
                    bean.setPurchaseXSIDStr(keepPickScanListInside.get(a).getPurchaseXSIDStr());
                    bean.setNameC(keepPickScanListInside.get(a).getNameC());
                    bean.setPurchaseXSNO(keepPickScanListInside.get(a).getPurchaseXSNO());
                    bean.setQty(keepPickScanListInside.get(a).getQty());
                    bean.setVQty(keepPickScanListInside.get(a).getVQty());
                    bean.setPartNo(keepPickScanListInside.get(a).getPartNo());
                    bean.setPartNoA(keepPickScanListInside.get(a).getPartNoA());
                    bean.setSellType(keepPickScanListInside.get(a).getSellType());
                    bean.setSEmergeType(keepPickScanListInside.get(a).getSEmergeType());
                    bean.setSType(keepPickScanListInside.get(a).getSType());
                    bean.setSWareProperty(keepPickScanListInside.get(a).getSWareProperty());
                    bean.setVendorInno(keepPickScanListInside.get(a).getVendorInno());
                    bean.setVendorName(keepPickScanListInside.get(a).getVendorName());
                    bean.setWare(keepPickScanListInside.get(a).getWare());
                    bean.setWbh(keepPickScanListInside.get(a).getWbh());
                    bean.setZjf(keepPickScanListInside.get(a).getZjf());
                    keepPickScanListInsideOver.add(bean);
                }
            }
            pickScanListInside.addAll(keepPickScanListInsideOver);
            lhScanAdapter.notifyDataSetChanged();
            // The scratch list can be cleared once its beans were added to pickScanListInside,
            // which keeps the beans.
            keepPickScanListInsideOver.clear();
            // 已完成
        }else if (RequestBeanInterface.PARTS[1].equals(unFinishContent.getText().toString())) {
            if (keepPickScanListInside.size() > 0) {
                pickScanListInside.clear();
            }else {
                return;
            }
            if (keepPickScanListInsideUnFinish != null && keepPickScanListInsideUnFinish.size()>0){
                keepPickScanListInsideUnFinish.clear();
            }
            for (int a = 0; a < keepPickScanListInside.size(); a++) {
                // This uses !=, while the count in refreshOkPrompt uses <. A row with Qty above
                // CanPickingQty is listed here but not counted there.
                if (keepPickScanListInside.get(a).getQty()!=keepPickScanListInside.get(a).getCanPickingQty()){
                    PickScanListBean.DetailBean bean=new PickScanListBean.DetailBean();
                    bean.setBarCode(keepPickScanListInside.get(a).getBarCode());
                    bean.setBPrompt(keepPickScanListInside.get(a).isBPrompt());
                    bean.setBrand(keepPickScanListInside.get(a).getBrand());
                    bean.setCanPickingQty(keepPickScanListInside.get(a).getCanPickingQty());
                    bean.setDepot(keepPickScanListInside.get(a).getDepot());
                    bean.setBrand(keepPickScanListInside.get(a).getBrand());
                    bean.setFactory(keepPickScanListInside.get(a).getFactory());
                    bean.setIEmergeType(keepPickScanListInside.get(a).getIEmergeType());
                    bean.setDepot(keepPickScanListInside.get(a).getDepot());
                    bean.setNameC(keepPickScanListInside.get(a).getNameC());
                    bean.setNameE(keepPickScanListInside.get(a).getNameE());
                    bean.setZtQty(keepPickScanListInside.get(a).getZtQty());
                    bean.setPartInno(keepPickScanListInside.get(a).getPartInno());
                    bean.setPartNo(keepPickScanListInside.get(a).getPartNo());
                    bean.setPKID(keepPickScanListInside.get(a).getPKID());
                    bean.setPurchaseID(keepPickScanListInside.get(a).getPurchaseID());
                    bean.setPurchaseXSID(keepPickScanListInside.get(a).getPurchaseXSID());
                    bean.setPurchaseXSIDStr(keepPickScanListInside.get(a).getPurchaseXSIDStr());
                    bean.setNameC(keepPickScanListInside.get(a).getNameC());
                    bean.setPurchaseXSNO(keepPickScanListInside.get(a).getPurchaseXSNO());
                    bean.setQty(keepPickScanListInside.get(a).getQty());
                    bean.setVQty(keepPickScanListInside.get(a).getVQty());
                    bean.setInputNo(keepPickScanListInside.get(a).getInputNo());
                    bean.setXSDetail(keepPickScanListInside.get(a).getXSDetail());
                    bean.setPartNo(keepPickScanListInside.get(a).getPartNo());
                    bean.setPartNoA(keepPickScanListInside.get(a).getPartNoA());
                    bean.setSellType(keepPickScanListInside.get(a).getSellType());
                    bean.setSEmergeType(keepPickScanListInside.get(a).getSEmergeType());
                    bean.setSType(keepPickScanListInside.get(a).getSType());
                    bean.setSWareProperty(keepPickScanListInside.get(a).getSWareProperty());
                    bean.setVendorInno(keepPickScanListInside.get(a).getVendorInno());
                    bean.setVendorName(keepPickScanListInside.get(a).getVendorName());
                    bean.setWare(keepPickScanListInside.get(a).getWare());
                    bean.setWbh(keepPickScanListInside.get(a).getWbh());
                    bean.setZjf(keepPickScanListInside.get(a).getZjf());
                    keepPickScanListInsideUnFinish.add(bean);
                }
            }
            pickScanListInside.addAll(keepPickScanListInsideUnFinish);
            lhScanAdapter.notifyDataSetChanged();
            keepPickScanListInsideUnFinish.clear();
            // 未完成
        }else if (RequestBeanInterface.PARTS[0].equals(unFinishContent.getText().toString())){
            if (keepPickScanListInside.size() > 0){
                pickScanListInside.clear();
            }else {
                return;
            }
            // This branch adds the snapshot beans themselves, not copies, so setXuanzetype below
            // also changes the entries in keepPickScanListInside.
            keepPickScanListInsideAllIn.addAll(keepPickScanListInside);
            pickScanListInside.addAll(keepPickScanListInsideAllIn);
            if (keepObject != null) {
                // Rows before the match get their selection flag cleared. The loop stops at the
                // match, so rows after it keep whatever flag they had. The break is also required
                // because remove and add(0, …) shift the indices.
                for (int b = 0; b < pickScanListInside.size(); b++) {
                    if (keepObject.getPKID() == pickScanListInside.get(b).getPKID()) {
                        pickScanListInside.get(b).setXuanzetype(true);
                        // keepObject is re-pointed at the row instance in the current list, since
                        // a refresh replaces the beans. Rows are matched by PKID only.
                        keepObject = pickScanListInside.get(b);
                        pickScanListInside.remove(keepObject);
                        pickScanListInside.add(0, keepObject);
                        break;
                    }
                    pickScanListInside.get(b).setXuanzetype(false);

                }
            }
            lhScanAdapter.notifyDataSetChanged();
            keepPickScanListInsideAllIn.clear();
        }
    }

    /*错误时显示的dialog 重新扫描*/
    private void mistakeDialog() {

        // The cancel button hides the scan button and shows the isStartScan label instead of
        // rescanning.
        dismissAuditDialog = new AlertDialog.Builder(this)
        .setContentView(R.layout.shehedialog)
        .fullWidth()
        .setOnclickListener(R.id.shehequxiao, view -> {
        isScanButton.setVisibility(View.GONE);
        isStartScan.setVisibility(View.VISIBLE);
        dismissAuditDialog.dismiss();
        })
        .create();

        ImageView cAuditImageView = (ImageView) dismissAuditDialog.getView(R.id.cancel_image_view);
        cAuditImageView.setOnClickListener(v -> dismissAuditDialog.dismiss());
        TextView titleName = ((TextView) dismissAuditDialog.getView(R.id.titlename));
        dialogSubmit = (TextView) dismissAuditDialog.getView(R.id.shehequeren);
        // Confirm reopens scanning, and the button is made unclickable after the first tap. Each
        // call to mistakeDialog builds a new dialog with a fresh button.
        dialogSubmit.setOnClickListener(v -> {
        openScanning();
        dismissAuditDialog.dismiss();
        dialogSubmit.setClickable(false);
        Tools.makeWindowLight(this);
        MobclickAgent.onEvent(this,"Event_Day_Check_Detail_Submit");
        });

        titleName.setText("错误提示");
        TextView textName = ((TextView) dismissAuditDialog.getView(R.id.deteleneirong));
        textName.setText("没有查到数据,是否继续扫描？");
        dismissAuditDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Callback for code lookups. isFromScan picks a generic spoken "错误" for scanned input and the
     * server's message otherwise.
     */
    public class QzCodeCallback extends StringCallback {

        private boolean isFromScan;

        public QzCodeCallback(boolean isFromScan) {
            this.isFromScan = isFromScan;
        }

        @Override
        public void onError(Call call, Exception e, int id, String errorMessage) {
            super.onError(call, e, id, errorMessage);
            AudioUtils.getInstance().speakText(isFromScan ? "错误" : errorMessage);
            // Every error path sets smType back to true.
            smType = true;
            // Only this exact server message opens the rescan dialog.
            if ("没有查到数据!".equals(errorMessage)) {
                mistakeDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            smType = true;
        }
    }

    @Override
    public void clickOpen(int position) {

    }



    @Override
    public void childAllClick(int cPosition, int mPosition) {

    }
}
