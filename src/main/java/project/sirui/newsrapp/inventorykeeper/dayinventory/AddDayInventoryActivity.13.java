package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 日常盘点
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback{

    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans=new ArrayList<>();

    private List<WareBean> wareAddList=new ArrayList<>();

    private EditText scanNumber;

    /**
     * Holds the last barcode lookup as a readable trace string under the key "GetResponse:".
     */
    private Map<String, String> mapValue = new HashMap<>();

    /**
     * Replaced with the parsed server result on each successful scan. Only the first element is
     * used.
     */
    private List<AddQrCodeBean> addQrCodeList=new ArrayList<>();//获取二维码扫描接类

    /**
     * The location details of the first scan result. They are copied in after each lookup.
     */
    private List<AddQrCodeBean.WareDetailBean> addQrWareList=new ArrayList<>();//获取二维码扫描接-的ware数据

    private TextView scanNumberTxt,startScan,depot;
    /**
     * The response handlers in addQrCodeList only ever set this to true.
     */
    private boolean scanType=true;

    private TextView scanWareContent;
    /**
     * The single location entry chosen from a scan result that carries exactly one location.
     */
    private AddQrCodeBean.WareDetailBean addCodeBean;

    private TextView balanceContent;
    private TextView showWareNumber;
    private ImageButton inScanButton;
    private LinearLayout wareListSize;
    private ClearEditText scanContent;
    private SearchBean searchBean;
    private DayInventoryScanAdapter scanAdapter;
    /**
     * 1 matches each scan against the detail list. 2 only fills the quantity input.
     */
    private int checkType=1;

    /**
     * Looks up the scanned barcode for the current depot and date. Depending on the result, it
     * fills in the quantity and location and then saves into a matching row of
     * dayClearDetailBeans, adds a new row, or asks the user to choose a location.
     */
    public void addQrCodeList() {
        JSONObject object = new JSONObject();
        try {
            object.put("BarCode",scanContent.getText().toString());
            if(searchBean!=null){
                // The depot of a chosen search result takes precedence over the depot shown on
                // screen.
                object.put("Depot",searchBean.getCangku());
            }else {
                object.put("Depot",depot.getText().toString());
            }
            object.put("IODate",balanceContent.getText().toString());
            object.put("bWare",true);
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID",SharedPreferencesUtil.getData(this,"CorpID",""));
            object.put("LoginID",SharedPreferencesUtil.getData(this,"LoginID",""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
            object.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));//登陆人名称
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON body is encrypted and sent as the single "parameter" query value.
        String interfaceParameter = AesActivity.encrypt(object.toString());
        String wareCon = SharedPreferencesUtil.getData(getApplicationContext(),"IPadress","") +"GetPartInfoByBarCode?parameter="+interfaceParameter;

        OkHttpUtils.get().url(wareCon).tag(tag).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String sourceResponse) {
                super.onError(call, e, id, sourceResponse);
                AudioUtils.getInstance().speakText("错误");
                scanType=true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                scanType=true;

            }

            @Override
            public void onResponse(String response, int id) {
                // Hidden at the start of every response so that a location count from an earlier
                // scan is not left showing.
                wareListSize.setVisibility(View.GONE);
                showWareNumber.setVisibility(View.GONE);

                // An empty JSON array from the server means no part was found for this barcode.
                if("[]".equals(AesActivity.decrypt(response))){
                    inScanButton.setVisibility(View.GONE);
                    startScan.setVisibility(View.VISIBLE);
                    mistakeDialog();
                    AudioUtils.getInstance().speakText("错误");
                    closeDialog();
                    scanType=true;

                }else {
                    // The response is decrypted again for each check, and a null result is handled
                    // the same way as no match.
                    if(AesActivity.decrypt(response)!=null){
                        if(addQrCodeList!=null&&addQrCodeList.size()>0){
                            addQrCodeList.clear();
                        }

                        Gson gson = new Gson();
                        // This replaces the list object outright; the clear above only empties the
                        // previous instance.
                        addQrCodeList = gson.fromJson(AesActivity.decrypt(response), new TypeToken<List<AddQrCodeBean>>() {}.getType());

                        if(addQrCodeList!=null&&addQrCodeList.size()>0){
                            if(wareAddList!=null && wareAddList.size()>0){
                                wareAddList.clear();
                            }

                            if(addQrCodeList.get(0)!=null){
                                StringBuilder stringBuilder = new StringBuilder();
                                // Builds a trace line kept in mapValue under "GetResponse:". For
                                // example, barcode 123 with ware A1 and detail wares A1 and B2
                                // gives "Code:123  IsBWare:true Ware:A1 WareList:A1B2". The detail
                                // wares are joined with no separator.
                                stringBuilder.append("Code:").append(scanContent.getText().toString()).append("  IsBWare:")
                                        .append(addQrCodeList.get(0).isbWare()).append(" Ware:")
                                        .append(addQrCodeList.get(0).getWare()).append(" WareList:");
                                List<AddQrCodeBean.WareDetailBean> wareDetail = addQrCodeList.get(0).getWareDetail();

                                StringBuilder WareResponse = new StringBuilder();
                                if(wareDetail!=null&&wareDetail.size()>0){
                                    for (int m=0;m<wareDetail.size();m++){
                                        if(wareDetail.get(m)!=null){
                                            WareResponse.append(wareDetail.get(m).getWare());
                                        }
                                    }
                                }
                                stringBuilder.append(WareResponse);
                                mapValue.put("GetResponse:", stringBuilder.toString());
                            }
                        }

                        // addQrWareList now holds the first result's location details, and its
                        // size picks the branch below: empty, exactly one, or more than one.
                        if (addQrWareList != null) {
                            addQrWareList.clear();
                            addQrWareList.addAll(addQrCodeList.get(0).getWareDetail());
                        }

                        if(addQrCodeList.get(0).isbWare()){

                            // checkType 1 saves into an existing row or adds a new one. checkType
                            // 2 only writes the returned quantity into the scanNumber field.
                            if(checkType==1){
                                scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                scanWareContent.setText(addQrCodeList.get(0).getWare());
                                if(dayClearDetailBeans!=null&&dayClearDetailBeans.size()>0){

                                    //列表中已有该配件则直接保存，没有则新增
                                    boolean addType=true;
                                    // Each row that is visited has its selection flag cleared.
                                    // Rows after a match are left as they were because of the
                                    // break.
                                    for (int i=0;i< dayClearDetailBeans.size();i++){
                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();

                                        if(addQrCodeList.get(0).isbWareProperty()){
                                            // With bWareProperty set, a row matches only when part
                                            // number, location and ware property all agree. A miss
                                            // marks addType false, but a later match sets it back
                                            // to true and breaks, so newAddList runs only when no
                                            // row in the list matched.
                                            if(addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                    &&addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())
                                                    &&addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())
                                            ){
                                                scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                scanWareContent.setText(addQrCodeList.get(0).getWare());
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                submitSaveOk(i,true);
                                                addType=true;
                                                break;
                                            }else {
                                                closeDialog();
                                                scanType=true;
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                addType=false;
                                            }
                                        }else {
                                            // Without bWareProperty, only part number and location
                                            // are compared.
                                            if(addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                    &&addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())
                                            ){
                                                scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                scanWareContent.setText(addQrCodeList.get(0).getWare());
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                submitSaveOk(i,true);
                                                addType=true;
                                                break;
                                            }else {
                                                closeDialog();
                                                scanType=true;
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                addType=false;
                                            }
                                        }
                                    }

                                    if(!addType){
                                        newAddList(true);
                                    }
                                }else {
                                    // With an empty list there is nothing to match against, so the
                                    // part is always added as a new row.
                                    newAddList(true);
                                }

                            }else if(checkType==2){
                                scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                closeDialog();
                                scanType=true;
                            }

                        }else {
                            if(addQrWareList!=null&&addQrWareList.size()==0){
                                if(checkType==1){
                                    scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));

                                    if(addQrWareList.size()==0){
                                        scanWareContent.setText("");
                                    }

                                    boolean addType=true;
                                    if(dayClearDetailBeans!=null&&dayClearDetailBeans.size()>0){
                                        for (int i=0;i< dayClearDetailBeans.size();i++){
                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            // The match key shrinks to whatever the response
                                            // carries: location and property, property only,
                                            // neither (part number alone), or location only. The
                                            // four branches together cover every combination of
                                            // the two empty checks.
                                            if(!"".equals(addQrCodeList.get(0).getWare())
                                                    &&!addQrCodeList.get(0).getSWareProperty().equals("")
                                            ){

                                                if( addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                        &&addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()) &&
                                                        addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())
                                                ){
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }
                                                else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }else if(""
                                                    .equals(addQrCodeList.get(0).getWare())&&!addQrCodeList.get(0).getSWareProperty().equals("")){
                                                if(  addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                        &&addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty()))
                                                {
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }
                                                else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }else if(""
                                                    .equals(addQrCodeList.get(0).getWare())&&addQrCodeList.get(0).getSWareProperty().equals("")){
                                                if( addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()){
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }
                                                else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }else if(!""
                                                    .equals(addQrCodeList.get(0).getWare())&&addQrCodeList.get(0).getSWareProperty().equals("")){
                                                if( addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                        &&addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()))
                                                {
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }
                                                else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }
                                        }
                                    }else {
                                        newAddList(true);
                                        // Returning here skips the addType check below, so
                                        // newAddList is not called a second time for an empty
                                        // list.
                                        return;
                                    }
                                    if(!addType){
                                        newAddList(true);
                                    }
                                }else if(checkType==2){
                                    scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                    closeDialog();
                                    scanType=true;
                                }

                            }else if(addQrWareList!=null&&addQrWareList.size()>0) {

                                if(addQrWareList!=null&&addQrWareList.size()==1){
                                    if(checkType==1){
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        scanWareContent.setText(addQrWareList.get(0).getWare());
                                        addCodeBean=addQrWareList.get(0);
                                        if(dayClearDetailBeans!=null&&dayClearDetailBeans.size()>0){

                                            boolean addType=true;
                                            for (int i=0;i< dayClearDetailBeans.size();i++){
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                // With exactly one location in the detail, that
                                                // entry's ware and PDWareProperty take the place of
                                                // the top-level ware and property when matching
                                                // rows.
                                                if(addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                        &&addQrWareList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())
                                                        &&addQrWareList.get(0).getPDWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())
                                                ){
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }

                                            if(!addType){
                                                newAddList(true);
                                            }
                                        }else {
                                            newAddList(true);
                                        }

                                    }else if(checkType==2){
                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        scanWareContent.setText(addQrWareList.get(0).getWare());
                                        addCodeBean=addQrWareList.get(0);
                                        closeDialog();
                                        scanType=true;
                                    }
                                }
                                else if(addQrWareList!=null&&addQrWareList.size()>1){
                                        // Several candidate locations: show how many, fill in the
                                        // quantity and ask the user to choose one. Nothing is
                                        // saved or added on this path.
                                        wareListSize.setVisibility(View.VISIBLE);
                                        showWareNumber.setVisibility(View.VISIBLE);
                                        showWareNumber.setText(CommonUtils.keepTwoDecimal2(addQrWareList.size()));

                                    if(checkType==1){
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                    }else if(checkType==2){
                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                    }
                                        Toast.makeText(AddDayInventoryActivity.this, "请选择货位", Toast.LENGTH_SHORT).show();
                                        closeDialog();
                                        scanType=true;

                                }
                            }
                        }

                    }else {
                        inScanButton.setVisibility(View.GONE);
                        startScan.setVisibility(View.VISIBLE);
                        mistakeDialog();
                        AudioUtils.getInstance().speakText("错误");
                        closeDialog();
                        scanType=true;
                    }

                }
            }
        });
    }
}
