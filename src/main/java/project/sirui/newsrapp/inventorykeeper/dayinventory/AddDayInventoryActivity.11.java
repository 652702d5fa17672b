package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for daily inventory. Scans filter and reorder the loaded detail rows, and each child row
 * can be edited and sent to the server.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {
    private ExpandableListView expandableListView;//可扩展列表
    private ClearEditText outInventoryContent;//扫描条码
    private DayInventoryScanAdapter scanAdapter;//列表数据的适配器
    private String tip;

    private PopupWindow editPopWindow;
    private WarePropertyAdapter wareProperAdapter;
    private TextView depot;
    private TextView editSureButton;
    private TextView editPartProperty;

    private WareBeanUtils wareBeanUtils;//货位bean类
    private EditText popNumber;
    private EditText popRemark;
    private AlertDialog alertDialog3;
    private String[] wareArray;
    private ArrayAdapter<String> arrayAdapter;
    private AutoCompleteTextView popWare;
    private String paraValue;

    //上方总list
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    private WarePropertyUtils warePropertyUtils;
    private List<WareProperty> warePropertyList = new ArrayList<>();
    private List<WareBean> wareList = new ArrayList<>();
    private DayClearScanBean.DetailBean detailBean;

    //扫描追加
    private void scanAccumulation(){
        if (dayClearDetailBeans.size() > 0){
            detailBean = new DayClearScanBean.DetailBean();
            // An empty scan field leaves the list and its order unchanged.
            if (!"".equals(outInventoryContent.getText().toString())){
                ArrayList<DayClearScanBean.DetailBean> temporaryList = new ArrayList<>();
                // Removing a match shifts the later rows left by one, so i is stepped back to
                // check the row that moved into slot i. Matching rows keep their original order.
                for (int i = 0; i < dayClearDetailBeans.size(); i++){
                    // A row matches when the scanned text is a substring of its barcode, part
                    // number or name. Only the barcode is null-checked.
                    if ((dayClearDetailBeans.get(i).getBarCode() != null && dayClearDetailBeans.get(i).getBarCode().contains(outInventoryContent.getText().toString())) || dayClearDetailBeans.get(i).getPartNo().contains(outInventoryContent.getText().toString()) || dayClearDetailBeans.get(i).getNameC().contains(outInventoryContent.getText().toString())){
                        detailBean = dayClearDetailBeans.get(i);
                        dayClearDetailBeans.remove(detailBean);
                        temporaryList.add(detailBean);
                        i--;
                    }
                }
                if (temporaryList.size() == 0){
                    Toast.makeText(this, "查询不到数据", Toast.LENGTH_SHORT).show();
                }else {
                    // Matches go back in at the top, ahead of the rows that did not match. For
                    // example, if rows A, B, C, D are scanned and B and D match, the order becomes
                    // B, D, A, C.
                    dayClearDetailBeans.addAll(0,temporaryList);
                    // Only the first match gets the selection flag.
                    dayClearDetailBeans.get(0).setXuanzetype(true);
                    scanAdapter.notifyDataSetChanged();
                }
            }

        }else{
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
        }

    }
    //编辑子项的弹窗
    private void childCheckDialog(final int group, final int child) {
        // The edit dialog takes the full width and height of the screen.
        alertDialog3 = new AlertDialog.Builder(this)
                .setContentView(R.layout.bianjichildlist_window)//自定义的布局文件
                .fullWidth()
                .fullhight()
                .create();

        // The child rows of the tapped group, indexed by child.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailBeans.get(group).getExplanDetile();

        popNumber = (EditText) alertDialog3.findViewById(R.id.popshuliang);//数量
        popRemark = (EditText) alertDialog3.findViewById(R.id.popbeizhu);//备注
        popWare = (AutoCompleteTextView) alertDialog3.getView(R.id.pophuowei);//货位
        editPartProperty = (TextView) alertDialog3.getView(R.id.bjpoppeijianxingzhi);//配件属性
        ImageButton imageButton = (ImageButton) alertDialog3.getView(R.id.bjpjxz);//选择配件属性
        TextView childBianMa = (TextView) alertDialog3.getView(R.id.popbianma);
        TextView childName = (TextView) alertDialog3.getView(R.id.popname);
        TextView childPinPai = (TextView) alertDialog3.getView(R.id.poppinpai);
        TextView childChanDi = (TextView) alertDialog3.getView(R.id.popchandi);

        // The remark is filled only when the group has child rows.
        if (explanDetile.size()>0){
            popRemark.setText(explanDetile.get(child).getRemarks());//原备注
        }
        if(dayClearDetailBeans.size()>0) {
            childChanDi.setText(dayClearDetailBeans.get(group).getFactory());//厂地
        }
        if(dayClearDetailBeans.size()>0) {
            childPinPai.setText(dayClearDetailBeans.get(group).getBrand());//品牌
        }
        if(dayClearDetailBeans.size()>0) {
            childName.setText(dayClearDetailBeans.get(group).getNameC());//品名
        }
        if(dayClearDetailBeans.size()>0) {
            childBianMa.setText(dayClearDetailBeans.get(group).getPartNo());//编码
        }
        if(dayClearDetailBeans.size()>0) {
            editPartProperty.setText(explanDetile.get(child).getSWareProperty());//配件性质
        }
        //编辑-原库位
        if (dayClearDetailBeans.size() > 0){
            popWare.setText(explanDetile.get(child).getWare());
        }
        //编辑-原数量
        if(dayClearDetailBeans.size()>0) {
            popNumber.setText(String.valueOf(explanDetile.get(child).getNQty()));
        }

        // 先监听按钮 再处理其他的业务逻辑
        alertDialog3.setOnclickListener(R.id.bjchilbjrkmingxiquxiao, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog3.dismiss();
                Tools.makeWindowLight(AddDayInventoryActivity.this);
            }
        });
        //设置其他控件

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示配件性质的popwindow
                warePropertyList = warePropertyUtils.queryAllWareProperty();
                editWarePopupWindow();
            }
        });
        //监听货位输入框
        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Location suggestions depend on the part property, so typing a location before
                // choosing one only shows a hint.
                if ("".equals(editPartProperty.getText().toString())){
                    Toast.makeText(AddDayInventoryActivity.this, "请先选择货位性质！", Toast.LENGTH_SHORT).show();
                }else {
                    // Suggestions are filtered by the typed text, the depot, the part property and
                    // the stored ZTName.
                    wareList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(),depot.getText().toString(),editPartProperty.getText().toString(), SharedPreferencesUtil.getData(AddDayInventoryActivity.this,"ZTName","").toString());
                    //遍历库位
                    List<String> wareList1 = new ArrayList<>();
                    for (int j =0; j < wareList.size(); j++){
                        wareList1.add(wareList.get(j).getWare());
                    }
                    wareArray = new String[wareList1.size()];
                    wareList1.toArray(wareArray);
                    arrayAdapter = new ArrayAdapter<>(AddDayInventoryActivity.this, R.layout.auitem, wareArray);
                    popWare.setAdapter(arrayAdapter);
                    //设置下拉框自动弹出
                    if (!popWare.isPopupShowing()){
                        popWare.showDropDown();
                    }
                }
            }
        });

        alertDialog3.show();

        //其他控件设置后要调用
        editSureButton = (TextView) alertDialog3.getView(R.id.bjchildqueding);
        editSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //此处判断数量是否因为nqty是否为空
                if(popNumber.length() == 0){
                    Toast.makeText(AddDayInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断配件性质是否为空
                if(editPartProperty.length() == 0){
                    Toast.makeText(AddDayInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }
                //此处判断数量不能为0
                if("0".equals(popNumber.getText().toString())){
                    Toast.makeText(AddDayInventoryActivity.this,"数量不能为0！",Toast.LENGTH_LONG).show();
                    return;
                }
                // With the "完好" property, a location is required only when paraValue is "1". Every
                // other property always requires a location.
                if ("完好".equals(editPartProperty.getText().toString())){
                    if ("1".equals(paraValue) && "".equals(popWare.getText().toString())){
                        Toast.makeText(AddDayInventoryActivity.this,"货位不能为空，请输入",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    if ("".equals(popWare.getText().toString())){
                        Toast.makeText(AddDayInventoryActivity.this,"货位不能为空，请输入",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                editOk(group, child);
                Tools.makeWindowLight(AddDayInventoryActivity.this);
                // The confirm button stays disabled until a response or error comes back, so
                // repeated taps cannot send the edit twice.
                editSureButton.setClickable(false);
            }
        });

    }
    //点击编辑后
     private void editWarePopupWindow(){
         View Myview = getLayoutInflater().inflate(R.layout.popup_window, null);
         editPopWindow = new PopupWindow(Myview, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
         // The popup is made as wide as the property field it drops down from.
         editPopWindow.setWidth(editPartProperty.getWidth());
         editPopWindow.showAsDropDown(editPartProperty);
         editPopWindow.setBackgroundDrawable(new ColorDrawable());
         editPopWindow.setFocusable(true);
         editPopWindow.showAtLocation(Myview, Gravity.BOTTOM, 0, 0);

         ListView lvlist = (ListView) Myview.findViewById(R.id.lv_list);

         wareProperAdapter = new WarePropertyAdapter(warePropertyList,this);
         lvlist.setAdapter(wareProperAdapter);
         lvlist.setOnItemClickListener((parent, view, i, l) -> {
             // The location is cleared on a new property choice because valid locations depend on
             // the property.
             popWare.setText("");
             editPartProperty.setText(warePropertyList.get(i).getName());
             editPopWindow.dismiss();
         });
     }

    //二次弹出框确定按钮的相关回调
    private void editOk(final int group, final int child) {
        final String trim = popRemark.getText().toString().trim();
        JSONObject json = new JSONObject();

        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailBeans.get(group).getExplanDetile();
        try {
            // The purchase id always comes from the first scan result.
            json.put("PurchaseID",dayClearScanBeans.get(0).getPurchaseID());
            json.put("AgentPKID",explanDetile.get(child).getPKID());
            json.put("SubPKID",dayClearDetailBeans.get(group).getPKID());
            json.put("PDQty",popNumber.getText().toString());
            json.put("PDWareProperty",editPartProperty.getText().toString());
            json.put("Depot",dayClearDetailBeans.get(group).getDepot());
            json.put("PDWare",popWare.getText().toString());
            json.put("SubRemarks",trim);
            json.put("ZTName",SharedPreferencesUtil.getData(this,"ZTName",""));
            json.put("CorpID",SharedPreferencesUtil.getData(this,"CorpID",""));
            json.put("LoginID",SharedPreferencesUtil.getData(this,"LoginID",""));
            json.put("PhoneMac",SharedPreferencesUtil.getData(this,"PhoneMac",""));
            json.put("Operator",SharedPreferencesUtil.getData(this,"UserName",""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ipName = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        String url = ipName + "EditStocksAgent";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+AesActivity.encrypt(json.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id, String errorValue) {
                        super.onError(call, e, id,errorValue);
                        // On failure the confirm button is enabled again and the dialog closes.
                        // The local list is left as it was.
                        editSureButton.setClickable(true);
                        alertDialog3.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        editSureButton.setClickable(true);
                        alertDialog3.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tip=response;
                        // The list and views are changed only on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                editSureButton.setClickable(true);
                                alertDialog3.dismiss();
                                String decrypt = AesActivity.decrypt(tip);
                                // The decrypted response is read as a list, and only its first
                                // element's AgentPKID is used.
                                addRuKuBeanList = gson.fromJson(decrypt, new TypeToken<List<AddRuKuBean>>() {}.getType());//Map数据封装到List中
                                //得到子list
                                List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailBeans.get(group).getExplanDetile();
                                //修改源数据的原确定下的库位
                                DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean = explanDetile.get(child);
                                // The remark is written to the child before the branch below, so
                                // it is lost if the child is removed there.
                                explanDetileBean.setRemarks(trim);

                                // The group total takes away the child's old quantity before
                                // adding the new one, so this must run before the child's NQty is
                                // changed below. For example, a total of 10 with a child of 4
                                // edited to 6 gives 12.
                                dayClearDetailBeans.get(group).setMyQty(dayClearDetailBeans.get(group).getMyQty() - explanDetile.get(child).getNQty() + Double.valueOf(popNumber.getText().toString()));

                                // If the server answers with a different AgentPKID, the edit has
                                // been merged into another existing entry. This child is dropped
                                // and the new quantity, location and property are added onto the
                                // entry with that id.
                                if (explanDetile.get(child).getPKID() != addRuKuBeanList.get(0).getAgentPKID()){
                                    explanDetile.remove(child);
                                    for (int j = 0; j < explanDetile.size(); j++){
                                        if (addRuKuBeanList.get(0).getAgentPKID() == explanDetile.get(j).getPKID()){
                                            explanDetile.get(j).setWare(popWare.getText().toString());
                                            explanDetile.get(j).setNQty(explanDetile.get(j).getNQty()+ Double.valueOf(popNumber.getText().toString()));
                                            explanDetile.get(j).setSWareProperty(editPartProperty.getText().toString());
                                            break;
                                        }
                                    }
                                }else {
                                    explanDetileBean.setWare(popWare.getText().toString());
                                    explanDetileBean.setNQty(Double.valueOf(popNumber.getText().toString()));
                                    explanDetileBean.setSWareProperty(editPartProperty.getText().toString());
                                    explanDetileBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                                }

                                // The edited group stays open and every other group is collapsed.
                                expandableListView.expandGroup(group);// group是组的下标
                                for(int i=0;i<dayClearDetailBeans.size();i++){ // 收缩其他的group组
                                    if(group!=i){
                                        expandableListView.collapseGroup(i);
                                    }
                                }
                                // 更新界面
                                runOnUiThread(() -> scanAdapter.notifyDataSetChanged());
                            }
                        });
                    }
                });
    }

    /**
     * Delegates to the overload with false.
     */
    public void newAddList() {
        newAddList(false);
    }
}
