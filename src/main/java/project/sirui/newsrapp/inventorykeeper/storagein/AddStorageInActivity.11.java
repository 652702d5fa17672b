package project.sirui.newsrapp.inventorykeeper.storagein;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Screen for receiving purchase lines into storage. editorInsideInStorageList holds one entry per
 * detail row, and each entry's ExplanDetile list holds the received child entries shown in the
 * second-level list.
 */
public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {
    private List<AddRuKuBean> addInStorageList = new ArrayList<>();
    /**
     *  2表示选择全收  1表示选择新增
     * */
    private int allEnterType = 0;
    //切分的时候解析的一个集合
    private List<AddRuKuBean> splitAddInStorageList = new ArrayList<>();
    //明细表一行的数据
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();
    //所有明细的数据
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private ExplainAdapter myAdapter = null;
    //二级列表为空时添加进去的集合
    private List<EditorStorageInListBean.DetailBean.ExplanDetailBean> detailList = new ArrayList<>();
    private Gson gson = new Gson();
    private interface Callback{
        void callback();
    }
    //二级弹出框2
    private AlertDialog alertDialog2;
    //一级弹出框
    private AlertDialog alertDialog1;
    //二级弹出框的编辑框1
    private AutoCompleteTextView popWare;
    //二级弹出框的编辑框2
    private EditText popNumber;
    //二级弹出框的编辑框3
    private EditText popRemark;
    //一级弹出框的编辑框4
    private TextView addPopPartsProperty;
    //二级弹出框的编辑框4
    private TextView splitPopPartsProperty;
    //新增到二级列表的数据
    private EditorStorageInListBean.DetailBean.ExplanDetailBean popBean;
    //一级弹出框确认按钮
    private TextView newAddSureButton;
    //切分弹出框确认按钮
    private TextView splitSureButton;

    /**
     * 切分的时候确定按钮
     * @param groupposition 外层列表的位置
     * @param childposition 内层列表的位置
     * */
    private void splitOk(final int groupposition, final int childposition) {
        JSONObject jsonObject = new JSONObject();
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetile = editorInsideInStorageList.get(groupposition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", editorInsideInStorageList.get(groupposition).getPurchaseID());
            jsonObject.put("AgentPKID", explanDetile.get(childposition).getPKID());
            jsonObject.put("SubPKID", editorInsideInStorageList.get(groupposition).getPKID());
            jsonObject.put("Qty",popNumber.getText().toString());
            jsonObject.put("EndQty",0);
            jsonObject.put("Depot",explanDetile.get(childposition).getDepot());
            jsonObject.put("Ware", popWare.getText().toString());
            jsonObject.put("sWareProperty", splitPopPartsProperty.getText().toString());
            jsonObject.put("Remarks", popRemark.getText().toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the JSON text encrypted with AesActivity.encrypt, and the response
        // is decrypted with AesActivity.decrypt before parsing.
        String params = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestPost(tag, "SplitEntryAgent", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                // The confirm button is made clickable again on both error and success, so the
                // dialog can submit again.
                splitSureButton.setClickable(true);
                alertDialog2.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                splitSureButton.setClickable(true);
                alertDialog2.dismiss();
                String decrypt = AesActivity.decrypt(response);
                splitAddInStorageList = gson.fromJson(decrypt, new TypeToken<List<AddRuKuBean>>(){}.getType());
                if (decrypt !=null){
                    List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetile1 = editorInsideInStorageList.get(groupposition).getExplanDetile();
                    EditorStorageInListBean.DetailBean.ExplanDetailBean childExplanDetailBean = explanDetile1.get(childposition);
                    // Only the first element of the decrypted response list is read.
                    int agentPKID = splitAddInStorageList.get(0).getAgentPKID();
                    int pkid = explanDetile1.get(childposition).getPKID();
                    // If the server returns the PKID of the child being split, the split changed
                    // that entry, and it is overwritten in place; any other PKID means a new
                    // entry, which is appended to the group.
                    if (agentPKID == pkid){
                        childExplanDetailBean.setWare(popWare.getText().toString());
                        double cksiSQty= 0.0;
                        // A quantity that does not parse is stored as 0 instead of aborting the
                        // update.
                        try {cksiSQty= Double.valueOf(popNumber.getText().toString());} catch (Exception ignored){}
                        childExplanDetailBean.setNQty(cksiSQty);
                        childExplanDetailBean.setSWareProperty(splitPopPartsProperty.getText().toString());
                        childExplanDetailBean.setPKID(splitAddInStorageList.get(0).getAgentPKID());
                    }else {
                        popBean = new EditorStorageInListBean.DetailBean.ExplanDetailBean();
                        popBean.setPKID(splitAddInStorageList.get(0).getAgentPKID());
                        popBean.setDepot(editorInsideInStorageList.get(groupposition).getDepot());
                        popBean.setWare(popWare.getText().toString());
                        popBean.setSWareProperty(splitPopPartsProperty.getText().toString());
                        double sRuKuQty = 0;
                        try {sRuKuQty = Double.valueOf(popNumber.getText().toString());} catch (Exception ignored){}
                        popBean.setNQty(sRuKuQty);
                        popBean.setSAgenter(SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name").toString());

                        //判断二级列表中有没有数据
                        if (editorInsideInStorageList.get(groupposition).getExplanDetile() == null) {
                            detailList.add(popBean);
                            editorInsideInStorageList.get(groupposition).setExplanDetile(detailList);
                        }else {
                            editorInsideInStorageList.get(groupposition).getExplanDetile().add(popBean);
                        }
                    }
                    // The adapter is refreshed through runOnUiThread because the callback's thread
                    // is not assumed to be the main thread.
                    runOnUiThread(() -> myAdapter.notifyDataSetChanged());
                    editorShellList();
                }
            }
        });
    }

    /*
     * 新增一行: allEnterType 为2时按可收数量全收, 为1时按弹出框输入新增,
     * 请求成功后更新已收数量和二级列表
     * */
    private void newAddProduceId(final int position, int pop) {
        JSONObject object = new JSONObject();
        Double trQty = editorInsideInStorageList.get(position).getTRQty();
        Double canQty = editorInsideInStorageList.get(position).getCanQty();
        Double zrQty = editorInsideInStorageList.get(position).getZRQty();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(position).getPurchaseID());
            // AgentPKID 0 is posted here, whereas splitOk posts the PKID of the existing child
            // entry.
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(position).getPKID());
            // Type 2 takes Qty, property, remarks and ware from the detail row, and type 1 takes
            // them from the dialog fields; any other value sends none of these keys.
            if (allEnterType == 2){
                object.put("IsEntryAll",true);
                // Full receive sends the remaining quantity, canQty - trQty - zrQty; with canQty
                // 10, trQty 3 and zrQty 2 it posts 5.
                object.put("Qty",canQty - trQty - zrQty);
                object.put("sWareProperty", editorInsideInStorageList.get(position).getSWareProperty());
                object.put("Remarks", editorInsideInStorageList.get(position).getRemarks());
                object.put("Ware", editorInsideInStorageList.get(position).getWare());
            }else if (allEnterType == 1){
                object.put("Qty", popNumber.getText().toString());
                object.put("sWareProperty", addPopPartsProperty.getText().toString());
                object.put("Remarks", popRemark.getText().toString());
                object.put("Ware", popWare.getText().toString());
            }
            object.put("EndQty",0);
            object.put("Depot", editorInsideInStorageList.get(position).getDepot());
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = AesActivity.encrypt(object.toString());
        //准备进行添加/编辑请求
        RequestUtils.requestPost(tag, "EditEntryAgent", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(newAddSureButton != null){
                    newAddSureButton.setClickable(true);
                }
                if (alertDialog1 != null){
                    if (alertDialog1.isShowing()){
                        alertDialog1.dismiss();
                    }
                }
            }

            // This overload only re-enables the button; the three-argument overload above also
            // dismisses the first-level dialog.
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                if(newAddSureButton != null){
                    newAddSureButton.setClickable(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if(newAddSureButton != null){
                    newAddSureButton.setClickable(true);
                }
                if (alertDialog1 != null){
                    if (alertDialog1.isShowing()){
                        alertDialog1.dismiss();
                    }
                }
                runOnUiThread(() -> {
                    CommonUtils.showToast(AddStorageInActivity.this, "编辑成功");
                });
                String params = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(params, new TypeToken<List<AddRuKuBean>>(){}.getType());
                if (allEnterType == 1){
                    double sRuKuQty = 0;
                    try{sRuKuQty= Double.valueOf(popNumber.getText().toString());} catch (Exception ignored){}
                    // In add mode the typed quantity is added to the received total; text that
                    // does not parse as a number adds 0.
                    editorInsideInStorageList.get(position).setZRQty(editorInsideInStorageList.get(position).getZRQty() + sRuKuQty);
                }else if (allEnterType == 2) {
                    // After a full receive the received total becomes canQty - trQty, so with the
                    // numbers above ZRQty goes from 2 to 7, which is the old 2 plus the 5 just
                    // posted.
                    editorInsideInStorageList.get(position).setZRQty(editorInsideInStorageList.get(position).getCanQty() - editorInsideInStorageList.get(position).getTRQty());
                }
                popBean = new EditorStorageInListBean.DetailBean.ExplanDetailBean();
                popBean.setPKID(addInStorageList.get(0).getAgentPKID());
                popBean.setDepot(editorInsideInStorageList.get(position).getDepot());
                //判断用户点击了全收还是新增
                if (allEnterType==2){
                    popBean.setWare(editorInsideInStorageList.get(position).getWare());
                    // The child row records canQty - trQty (7 in the example above), not the 5
                    // that was posted.
                    popBean.setNQty(editorInsideInStorageList.get(position).getCanQty() - editorInsideInStorageList.get(position).getTRQty());
                    popBean.setSWareProperty(editorInsideInStorageList.get(position).getSWareProperty());
                }else if (allEnterType==1){
                    popBean.setWare(popWare.getText().toString());
                    double cksiSQty= 0.0;
                    try {cksiSQty= Double.valueOf(popNumber.getText().toString());} catch (Exception ignored){}
                    popBean.setNQty(cksiSQty);
                    popBean.setSWareProperty(addPopPartsProperty.getText().toString());
                }
                popBean.setSAgenter(SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name").toString());
                //设置当前已收消息的状态
                if(editorInStorageList.size()>0) {
                    // The child state is copied from the submit status of the first header row,
                    // and only when at least one header row is loaded.
                    popBean.setChildState(editorInStorageList.get(0).getiSubmitStatus());
                }
                if (editorInsideInStorageList.get(position).getExplanDetile()!=null){
                    List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetile = editorInsideInStorageList.get(position).getExplanDetile();
                    boolean jiaru = false;
                    for (int i = 0; i < explanDetile.size(); i++) {
                        // The server's returned AgentPKID is matched against existing child PKIDs,
                        // so a repeat receive into the same entry updates that row instead of
                        // adding a second one.
                        if (explanDetile.get(i).getPKID() == addInStorageList.get(0).getAgentPKID()){
                            jiaru = true;
                            if (allEnterType == 2) {
                                explanDetile.get(i).setNQty(editorInsideInStorageList.get(position).getCanQty() - editorInsideInStorageList.get(position).getTRQty());
                            }else if (allEnterType == 1) {
                                explanDetile.get(i).setNQty(explanDetile.get(i).getNQty() + Double.valueOf(popNumber.getText().toString()));
                            }
                            if(editorInStorageList.size()>0) {
                                explanDetile.get(i).setChildState(editorInStorageList.get(0).getiSubmitStatus());
                            }
                            break;
                        }
                    }
                    if (!jiaru){
                        //集合的新元素
                        editorInsideInStorageList.get(position).getExplanDetile().add(popBean);
                    }
                }else {
                    detailList.add(popBean);
                    editorInsideInStorageList.get(position).setExplanDetile(detailList);
                }
                editorShellList();
                runOnUiThread(() -> myAdapter.notifyDataSetChanged());
            }
        });
    }
}
