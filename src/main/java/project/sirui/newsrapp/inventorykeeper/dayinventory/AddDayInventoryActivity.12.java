package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for adding day inventory scan lines to an order. Each add posts to AddStocks and then
 * reloads the order through GetTakeStockInfo.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {
    private TextView orderNumber, orderTime, balanceContent, depot, shouldOutNumber, totalNumber, scanWareContent;
    private TextView showWareNumber, scanNumberTxt;
    private EditText scanNumber;
    private DayInventoryScanAdapter scanAdapter;
    private ArrayList<AddStocksBean> addStocksBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Every request path in this file sets this back to true when it finishes, whether it fails or
     * succeeds.
     */
    private boolean scanType = true;
    /**
     * Value 1 takes PDQty from scanNumberTxt and value 2 takes it from scanNumber. Any other value
     * sends no PDQty field.
     */
    private int checkType = 1;
    private ClearEditText scanContent;
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private List<AddQrCodeBean.WareDetailBean> addQrWareList = new ArrayList<>();
    private AddQrCodeBean.WareDetailBean addCodeBean;
    private SearchBean searchBean;

    /**
     * Builds and posts one AddStocks line from the current scan state. isScan only controls the
     * spoken result. On success the scan inputs are cleared and the order is reloaded.
     */
    public void newAddList(boolean isScan){
        JSONObject object=new JSONObject();
        try {
            // Before any order is loaded, PurchaseID 0 is sent. addStockData then reloads using
            // the PurchaseID from the response.
            if(dayClearScanBeans!=null&&dayClearScanBeans.size()>0){
                object.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            }else{
                object.put("PurchaseID", 0);
            }
            object.put("AgentPKID", 0);
            object.put("SubPKID", 0);
            if(searchBean!=null){
                object.put("sAgenters", searchBean.getJingbanren());//经办人
            }else{
                object.put("sAgenters", "");//经办人
            }
            object.put("StocksType", 1);
            if (addQrCodeList!=null&&addQrCodeList.size() >0){
                object.put("PartInno", addQrCodeList.get(0).getPartInno());
                object.put("ProductNo", "");
            }else{
                object.put("ProductNo", "");
                object.put("PartInno", "0");
            }
            if(searchBean!=null){
                object.put("IODate", searchBean.getEnddata());
            }else{
                object.put("IODate", "");
            }
            if(searchBean!=null){
                object.put("PurchaseDate", searchBean.getStartdata());//进货日期
                object.put("Depot", searchBean.getCangku());//仓库
            }else{
                object.put("PurchaseDate", balanceContent.getText().toString());
                object.put("Depot", depot.getText().toString());//仓库
            }
            object.put("Qty", 0);
            object.put("VQty", 0);
            if(checkType==1){
                // The text must be empty, which sends 0, or parse as a double. A
                // NumberFormatException is not caught by the JSONException handler below.
                if("".equals(scanNumberTxt.getText().toString())){
                    object.put("PDQty", 0);
                }else{
                    object.put("PDQty", Double.valueOf(scanNumberTxt.getText().toString()));
                }
            }else if(checkType==2){
                if("".equals(scanNumber.getText().toString())){
                    object.put("PDQty", 0);
                }else{
                    object.put("PDQty", Double.valueOf(scanNumber.getText().toString()));
                }
            }
            // Which ware and quantities are sent depends on the scan. If the code carries its own
            // ware (isbWare), that ware is sent with zero quantities. With exactly one ware
            // candidate, its quantities are used. With several candidates, the one in addCodeBean
            // is used, or zeros if none was chosen. Without a scanned code, the typed ware is sent
            // with zeros.
            if (addQrCodeList!=null&&addQrCodeList.size()>0){
                if(addQrCodeList.get(0).isbWare()){
                    object.put("PDWare", addQrCodeList.get(0).getWare());
                    object.put("Ware", addQrCodeList.get(0).getWare());
                    // Only an empty property falls back to the default label. A null property is
                    // sent unchanged.
                    object.put("PDWareProperty", "".equals(addQrCodeList.get(0).getSWareProperty())?"完好":addQrCodeList.get(0).getSWareProperty());
                    object.put("sWareProperty", "".equals(addQrCodeList.get(0).getSWareProperty())?"完好":addQrCodeList.get(0).getSWareProperty());
                    object.put("IniQty", 0);
                    object.put("IQty", 0);
                    object.put("OQty", 0);
                    object.put("EndQty", 0);
                }else{
                    if(addQrWareList!=null&&addQrWareList.size()==1){
                        object.put("PDWareProperty", "".equals(addQrWareList.get(0).getPDWareProperty())?"完好":addQrWareList.get(0).getPDWareProperty());
                        object.put("sWareProperty", "".equals(addQrWareList.get(0).getPDWareProperty())?"完好":addQrWareList.get(0).getPDWareProperty());
                        object.put("IniQty", addQrWareList.get(0).getIniQty());
                        object.put("IQty", addQrWareList.get(0).getIQty());
                        object.put("OQty", addQrWareList.get(0).getOQty());
                        object.put("EndQty", addQrWareList.get(0).getEndQty());
                        object.put("PDWare", scanWareContent.getText().toString());
                        object.put("Ware", scanWareContent.getText().toString());
                    }else if(addQrWareList!=null&&addQrWareList.size()>1){
                        if(addCodeBean!=null){
                            object.put("PDWareProperty", "".equals(addCodeBean.getPDWareProperty())?"完好":addCodeBean.getPDWareProperty());
                            object.put("sWareProperty", "".equals(addCodeBean.getPDWareProperty())?"完好":addCodeBean.getPDWareProperty());
                            object.put("IniQty", addCodeBean.getIniQty());
                            object.put("IQty", addCodeBean.getIQty());
                            object.put("OQty", addCodeBean.getOQty());
                            object.put("EndQty", addCodeBean.getEndQty());
                            object.put("PDWare", scanWareContent.getText().toString());
                            object.put("Ware", scanWareContent.getText().toString());
                        }else{
                            object.put("PDWareProperty", "完好");
                            object.put("sWareProperty", "完好");
                            object.put("IniQty", 0);
                            object.put("IQty", 0);
                            object.put("OQty", 0);
                            object.put("EndQty", 0);
                            object.put("PDWare", scanWareContent.getText().toString());
                            object.put("Ware", scanWareContent.getText().toString());
                        }
                    }
                }
            }else{
                object.put("PDWareProperty", "完好");
                object.put("sWareProperty", "完好");
                object.put("IniQty", 0);
                object.put("IQty", 0);
                object.put("OQty", 0);
                object.put("EndQty", 0);
                object.put("PDWare", scanWareContent.getText().toString());
                object.put("Ware", scanWareContent.getText().toString());
            }
                // Session fields come from shared preferences and default to an empty string.
                object.put("SubRemarks", "");
                object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
                object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
                object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
                object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
                object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作人员
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint name is appended directly, so the stored address must already end with its
        // path separator.
        String url= SharedPreferencesUtil.getData(getApplicationContext(), "IPadress","")+"AddStocks";
        // The body is the encrypted JSON prefixed with "=", sent form-urlencoded as a value with
        // no field name.
        OkHttpUtils.postString().tag(tag).url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(object.toString()))
                .build()
                .execute(new StringCallback() {
                    // Both error overloads speak the same result and reset scanType.
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMessage) {
                        super.onError(call, e, id, errorMessage);
                        if(isScan){
                            AudioUtils.getInstance().speakText("错误");
                        }
                        scanType = true;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if(isScan){
                            AudioUtils.getInstance().speakText("错误");
                        }
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // addStockData reads element 0 of this list, so the response should hold
                        // at least one entry.
                        addStocksBeans = (ArrayList<AddStocksBean>) new Gson().fromJson(AesActivity.decrypt(response), new TypeToken<List<AddStocksBean>>() {
                        }.getType());
                        if(isScan){
                            AudioUtils.getInstance().speakText("正确");
                        }
                        // Scan inputs are cleared only after a successful add, so a failed add
                        // leaves them for a retry. The reset is posted to the UI thread, so the
                        // reload below may start before it runs.
                        runOnUiThread(() -> {
                            scanContent.setText("");
                            scanWareContent.setText("");
                            addQrWareList.clear();
                            addQrCodeList.clear();
                            // With addCodeBean null, the next multi-ware scan uses zero quantities
                            // unless a ware is chosen again.
                            addCodeBean=null;
                            showWareNumber.setText("0");
                        });
                        addStockData();
                    }
                });
    }
    /**
     * The selected detail row. It is matched by PKID after every reload and replaced with the
     * fresh instance.
     */
    private DayClearScanBean.DetailBean detailBean;

    /**
     * 查询列表数据
     */
    public void addStockData(){
        JSONObject object=new JSONObject();
        try {
            object.put("PurchaseID", addStocksBeans.get(0).getPurchaseID());
            object.put("StocksType", 1);
            // bVerifi follows menu right "41806".
            if(RequestDictionaries.getInstance().getMenuRight("41806")){
                object.put("bVerifi", true);
            }else{
                object.put("bVerifi", false);
            }
            object.put("bShowDetail", true);
            object.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
            object.put("CorpID", SharedPreferencesUtil.getData(this,"CorpID",""));
            object.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
            object.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter= AesActivity.encrypt(object.toString());
        // The encrypted JSON goes in the parameter query value of a GET request.
        String url=SharedPreferencesUtil.getData(getApplicationContext(), "IPadress","")+"GetTakeStockInfo?parameter="+parameter;
        OkHttpUtils.get().url(url)
                .tag(tag)
                .build()
                .execute(new GetTakeStockCallback());
    }

    /**
     * Same query as addStockData, but uses the PurchaseID of the order already loaded. At least
     * one order must be present.
     */
    public void getTakeStockOk(){
        JSONObject object=new JSONObject();
        try {
            object.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            object.put("StocksType", 1);
            if(RequestDictionaries.getInstance().getMenuRight("41806")){
                object.put("bVerifi", true);
            }else{
                object.put("bVerifi", false);
            }
            object.put("bShowDetail", true);
            object.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
            object.put("CorpID", SharedPreferencesUtil.getData(this,"CorpID",""));
            object.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
            object.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter= AesActivity.encrypt(object.toString());
        String url=SharedPreferencesUtil.getData(getApplicationContext(), "IPadress","")+"GetTakeStockInfo?parameter="+parameter;
        OkHttpUtils.get().url(url)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                            // The dialog is closed and scanType reset before the empty check, so a
                            // null or "[]" reply also releases them.
                            String decrypt = AesActivity.decrypt(response);
                            closeDialog();
                            scanType = true;
                            if(decrypt == null || "[]".equals(decrypt)){
                                return;
                            }else{
                                scanType = true;
                                if(dayClearScanBeans!=null&&dayClearScanBeans.size()>0){
                                    dayClearScanBeans.clear();
                                }
                                // The detail list is cleared and refilled in place rather than
                                // replaced. Anything holding this list instance sees the new rows.
                                if(dayClearDetailBeans!=null&&dayClearDetailBeans.size()>0){
                                    dayClearDetailBeans.clear();
                                }
                                dayClearScanBeans = (ArrayList<DayClearScanBean>) gson.fromJson(decrypt, new TypeToken<List<DayClearScanBean>>() {
                                }.getType());
                                // Only the first order's details are shown.
                                dayClearDetailBeans.addAll(dayClearScanBeans.get(0).getDetail());
                                    //将选中置于顶层
                                    for(int i=0;i<dayClearDetailBeans.size();i++){
                                        if(detailBean!=null){
                                            if(detailBean.getPKID()==dayClearDetailBeans.get(i).getPKID()){
                                                dayClearDetailBeans.get(i).setXuanzetype(true);
                                                detailBean = dayClearDetailBeans.get(i);
                                                // remove(Object) relies on equals. Removing and then
                                                // inserting at 0 keeps the list size the same, and
                                                // the loop breaks right after, so the shifted
                                                // indices are never read.
                                                dayClearDetailBeans.remove(detailBean);
                                                dayClearDetailBeans.add(0,detailBean);
                                                break;
                                            }else{
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                            }
                                        }
                                }

                                // Header fields are taken from the first order. Dates pass through
                                // CommonUtils.getDate, and the planned quantity is shown with two
                                // decimals.
                                runOnUiThread(()->{
                                    if(dayClearScanBeans!=null&&dayClearScanBeans.size()>0){
                                        orderNumber.setText(dayClearScanBeans.get(0).getPurchaseNo());
                                        orderTime.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getPurchaseDate()));
                                        balanceContent.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getIODate()));
                                        depot.setText(dayClearScanBeans.get(0).getDepot());
                                        shouldOutNumber.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeans.get(0).getSumPIQty()));
                                        totalNumber.setText(dayClearScanBeans.get(0).getSumCount()+"");
                                    }
                                    scanAdapter.notifyDataSetChanged();
                                });
                            }
                    }
                });

    }

}
