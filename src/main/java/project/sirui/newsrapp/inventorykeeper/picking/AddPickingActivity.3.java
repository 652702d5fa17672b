package project.sirui.newsrapp.inventorykeeper.picking;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickScanAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickPassBean;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickScanListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for a picking order's detail rows. Row actions arrive through PickScanAdapter.Callback
 * with the row's position.
 */
public class AddPickingActivity extends BaseActivity implements PickScanAdapter.Callback {


    private List<PickScanListBean> pickScanList = new ArrayList<>();
    /**
     * Rows shown by the adapter; every position passed back through the callbacks indexes this
     * list.
     */
    private List<PickScanListBean.DetailBean> pickScanListInside = new ArrayList<>();
    private AlertDialog alertDialog1;
    private AlertDialog alertDialog4;
    private PickScanAdapter lhScanAdapter;
    private TextView dialogSubmit;
    private EditText pickPopNumber;
    private String reminder;
    private TextView newAddSureButton;
    private EditText pickPopRemark;
    private List<PickPassBean.detailBean> keepPickListSingle = new ArrayList<>();
    /**
     * Kept entries carrying GroupPKID. Deleting a row removes every entry of its group here.
     */
    private List<PickScanListBean.DetailBean> keepPickScanListInside = new ArrayList<>();
    /**
     * Set to 1 by the quantity dialog and to 2 by the all-in action, just before editorKeepOk
     * runs; 0 until either happens.
     */
    private int allInType = 0;
    private ImageButton printButton;

    @Override
    public void clicksPop(final int position) {
        // Both rights 43402 and 43416 are required; lacking either shows the same toast.
        if(RequestDictionaries.getInstance().getMenuRight("43402")){
            if(RequestDictionaries.getInstance().getMenuRight("43416")) {
                dialogNewAdd(position);
            }else {
                Toast.makeText(AddPickingActivity.this, "您没有权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(AddPickingActivity.this, "您没有权限不能操作", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void printButton(int position) {
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("PickingOrder");
        // Order-level values come from the first pickScanList entry, so that list must not be
        // empty. Row values come from pickScanListInside at the adapter position.
        printJumpBean.setPurchaseID(pickScanList.get(0).getPurchaseID());
        printJumpBean.setPurchaseNo(pickScanList.get(0).getPurchaseNo());
        printJumpBean.setPurchasePKID(pickScanListInside.get(position).getPKID());
        // The cast drops any fraction, so a quantity of 2.5 is sent to printing as 2.
        printJumpBean.setQty((int)pickScanListInside.get(position).getQty());
        printJumpBean.setWhichTab("EntranceSecond");
        // Right 43404 opens printing on the full tab set with Barcode selected; without it, only
        // the Barcode tab is passed. The same analytics event is logged either way.
        if(RequestDictionaries.getInstance().getMenuRight("43404")) {
            MobclickAgent.onEvent(AddPickingActivity.this,"Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(AddPickingActivity.this,PrintSettingActivity.class);
            intent.putExtra("TabName","AllPage");
            intent.putExtra("SelectTabName","Barcode");
            intent.putExtra("PrintData",printJumpBean);
            startActivity(intent);
        }else {
            MobclickAgent.onEvent(AddPickingActivity.this,"Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(AddPickingActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData",printJumpBean);
            startActivity(intent);
        }
    }

    @Override
    public void clickParticulars(int position) {
        PartDetailsBean ppjxq = new PartDetailsBean();
        // An empty ware property is shown as 完好. Any other value, null included, is passed as it
        // is.
        ppjxq.setsWareProperty("".equals(pickScanListInside.get(position).getSWareProperty())?"完好":pickScanListInside.get(position).getSWareProperty());
        ppjxq.setPartInno(pickScanListInside.get(position).getPartInno());
        ppjxq.setLxtype(1);
        Intent intent = new Intent();
        intent.setClass(AddPickingActivity.this, PartsDetailActivity.class);
        intent.putExtra("pjxq", ppjxq);
        startActivity(intent);
    }
    /**
     * All-in saves the row straight away with allInType 2, skipping the quantity dialog. It needs
     * the same two rights as clicksPop.
     */
    @Override
    public void allInputChecks(int position) {
        if(RequestDictionaries.getInstance().getMenuRight("43402")){
            if(RequestDictionaries.getInstance().getMenuRight("43416")) {
                allInType = 2;
                editorKeepOk(position);
                MobclickAgent.onEvent(AddPickingActivity.this,"Event_Picking_Detail_All_in");
        }else {
            Toast.makeText(AddPickingActivity.this , "您没有此权限不能操作" , Toast.LENGTH_SHORT).show();
        }}
        else {
            Toast.makeText(AddPickingActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Deleting a row needs right 43403, checked here and again on confirm.
     */
    @Override
    public void groupDelete(int position) {
        if(RequestDictionaries.getInstance().getMenuRight("43403")) {
            deleteAllMakeSureDialog(position);
        }else {
            Toast.makeText(AddPickingActivity.this , "您没有权限不能操作" , Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 按组删除确定框
     * */
    private void deleteAllMakeSureDialog(final int position) {
        // alertDialog4 and dialogSubmit are shared by the three confirm dialogs. Each opening
        // replaces them, and the request callbacks act on whichever was opened last.
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView closeDialog = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        closeDialog.setOnClickListener(view -> alertDialog4.dismiss());
        TextView tittletext = (TextView) alertDialog4.getView(R.id.titlename);
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            // The right is checked again at confirm time, not only when the dialog opened.
            if(RequestDictionaries.getInstance().getMenuRight("43403")) {
                groupDeleteAllOk(position);
            }else {
                Toast.makeText(AddPickingActivity.this , "您没有权限不能操作" , Toast.LENGTH_SHORT).show();
            }
        });
        tittletext.setText("删除确认");
        TextView geshu = (TextView) alertDialog4.getView(R.id.deteleneirong);
        geshu.setText("您确定要删除此明细吗");
        alertDialog4.show();
    }
    /**
     * 审核确定框
     * */
    private void auditMakeSureDialog() {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView closeDialog = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        closeDialog.setOnClickListener(view -> alertDialog4.dismiss());
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            auditOk();
            // Disabled after the request is sent so a second tap cannot submit twice;
            // AuditCallBack re-enables it on success or error.
            dialogSubmit.setClickable(false);
            MobclickAgent.onEvent(AddPickingActivity.this,"Event_Picking_Detail_Audit");
        });
        alertDialog4.show();
    }
    /**
     * 删除单据弹框
     */
    private void deleteAll(){
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView closeDialog = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        closeDialog.setOnClickListener(view -> alertDialog4.dismiss());
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            deleteAllOk();
            dialogSubmit.setClickable(false);
        });
        TextView tittletext = (TextView) alertDialog4.getView(R.id.titlename);
        tittletext.setText("删除确认");
        TextView geshu = (TextView) alertDialog4.getView(R.id.deteleneirong);
        geshu.setText("您确认要删除此单据吗?");
        alertDialog4.show();
    }
    /**
     * 审核接口
     * */
    public void auditOk(){
        // A JSONException is only printed; the request is still sent with whatever fields were put
        // before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID",pickScanList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPickingActivity.this,"ZTName","save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPickingActivity.this,"CorpID","save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPickingActivity.this,"LoginID","save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPickingActivity.this,"PhoneMac","save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddPickingActivity.this,"UserName","save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this,"Phone",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored IPadress value is used as a prefix, so it must end where an endpoint name can
        // be appended directly.
        String url =SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name")+"ConfirmPicking";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new AuditCallBack());
    }
    /**
     * 删除接口
     * */
    public void deleteAllOk(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID",pickScanList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPickingActivity.this,"ZTName","save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPickingActivity.this,"CorpID","save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPickingActivity.this,"LoginID","save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPickingActivity.this,"PhoneMac","save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddPickingActivity.this,"UserName","save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this,"Phone",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name")+"DeletePicking";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new DeleteAllCallBack());
    }
    /**
     * Both onError overloads re-enable the submit button and close the dialog so the user can
     * retry. Success shows a toast and closes the screen.
     */
    public class AuditCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errMsg) {
            super.onError(call, e, id, errMsg);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }
        @Override
        public void onResponse(String response, int id) {
            Toast.makeText(AddPickingActivity.this , "审核成功" , Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            finish();
        }
    }

    /**
     * 按组删除接口
     * */
    private void groupDeleteAllOk(final int position) {
        // The server identifies the detail row by PartInno, Depot, Ware and VendorInno together
        // with PurchaseID.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID",pickScanList.get(0).getPurchaseID());
            jsonObject.put("PartInno",pickScanListInside.get(position).getPartInno());
            jsonObject.put("Depot",pickScanListInside.get(position).getDepot());
            jsonObject.put("Ware",pickScanListInside.get(position).getWare());
            jsonObject.put("VendorInno",pickScanListInside.get(position).getVendorInno());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPickingActivity.this,"ZTName","save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPickingActivity.this,"CorpID","save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPickingActivity.this,"LoginID","save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPickingActivity.this,"PhoneMac","save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddPickingActivity.this,"UserName","save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this,"Phone",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url =SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name")+"DeletePickingDetail";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(final String response, int id) {
                        // The raw response is kept in reminder; the list is updated without
                        // inspecting it.
                        reminder = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog4.dismiss();
                                AddPickingActivity.this.runOnUiThread(() ->CommonUtils.showToast(AddPickingActivity.this,"删除成功")) ;
                                MobclickAgent.onEvent(AddPickingActivity.this,"Event_Picking_Detail_Delete_Item");
                                // Drops every kept entry sharing the deleted row's GroupPKID; i--
                                // re-checks the same index after remove shifts the list left. This
                                // must run before the row itself is removed, since it reads that
                                // row by position.
                                for (int i = 0; i < keepPickScanListInside.size(); i++) {
                                    if (pickScanListInside.get(position).getGroupPKID()==keepPickScanListInside.get(i).getGroupPKID()){
                                        keepPickScanListInside.remove(i);
                                        i--;
                                    }
                                }
                                pickScanListInside.remove(position);
                                AddPickingActivity.this.runOnUiThread(() ->lhScanAdapter.notifyDataSetChanged()) ;
                                // Deleting the last row closes the screen.
                                if (pickScanListInside.size()==0){
                                    finish();
                                }
                            }
                        });

                    }
                });
    }
    /**
     * 输入数量弹框
     */
    private void dialogNewAdd(final int position) {
        // Builds a fresh quantity dialog on each call and prefills it from the chosen row. The
        // remark row is hidden, but its field is still filled.
        alertDialog1 = new AlertDialog.Builder(this).setContentView(R.layout.lhbjdailog).fullWidth().fullhight().create(); //* 拿到Dialog布局中的组件
        pickPopNumber = (EditText)alertDialog1.findViewById(R.id.lhpopshuliang);  //拿到弹窗的数量
        pickPopRemark = (EditText)alertDialog1.findViewById(R.id.lhpopbeizhu);  //拿到弹窗的备注
        TextView pickHuorong = (TextView)alertDialog1.getView(R.id.lhhuowei);   //货位
        TextView pickXingzhi = (TextView)alertDialog1.getView(R.id.lhxingzhi);  //性质
        TextView pickBianma = (TextView)alertDialog1.getView(R.id.lhpopbianma); //编码
        TextView pickTittle = (TextView)alertDialog1.getView(R.id.lhpopname);   //标题
        TextView pickPinpai = (TextView)alertDialog1.getView(R.id.lhpoppinpai); //品牌
        TextView pickChandi = (TextView)alertDialog1.getView(R.id.lhchandineirong); //产地
        TextView pickProductCode = (TextView)alertDialog1.getView(R.id.tv_produce_code); //第二号
        TextView pickYingian = (TextView)alertDialog1.getView(R.id.yingjianshu); //应拣数量
        LinearLayout pickRemark = (LinearLayout)alertDialog1.getView(R.id.remark_layout);pickRemark.setVisibility(View.GONE);
        // The size checks only guard against an empty list. position must still be in range, and
        // XSDetail must hold at least one entry for the remark.
        if (pickScanListInside.size()>0){pickYingian.setText(String.valueOf(pickScanListInside.get(position).getCanPickingQty()));}
        if (pickScanListInside.size()>0){pickPopRemark.setText(pickScanListInside.get(position).getXSDetail().get(0).getRemarks());}
        if (pickScanListInside.size()>0){pickChandi.setText(pickScanListInside.get(position).getFactory());}  //产地
        if (pickScanListInside.size()>0){pickProductCode.setText(pickScanListInside.get(position).getPartNoA());} //第二号
        if (pickScanListInside.size()>0){pickPinpai.setText(pickScanListInside.get(position).getBrand());}       //品牌
        if (pickScanListInside.size()>0){pickTittle.setText(pickScanListInside.get(position).getNameC());}       //标题
        if (pickScanListInside.size()>0){pickBianma.setText(pickScanListInside.get(position).getPartNo());}      //编码
        if (pickScanListInside.size()>0){pickXingzhi.setText(pickScanListInside.get(position).getSWareProperty());} //性质
        if (pickScanListInside.size()>0){pickHuorong.setText(pickScanListInside.get(position).getWare());}        //货位
        // The default quantity is the row's current Qty formatted by keepTwoDecimal2.
        if (pickScanListInside.size()>0){pickPopNumber.setText(CommonUtils.keepTwoDecimal2(pickScanListInside.get(position).getQty()));}//默认数量
        alertDialog1.setOnclickListener(R.id.lhbjquxiao, view -> {
            alertDialog1.dismiss();
            Tools.makeWindowLight(AddPickingActivity.this);
        });
        newAddSureButton = (TextView) alertDialog1.getView(R.id.lhbjqueding);
        newAddSureButton.setOnClickListener(view -> {
            // Checks run in order: empty, zero, sign against CanPickingQty, then the upper bound.
            // The first failure returns and leaves the dialog open, except in the "0.0" case.
            if (pickPopNumber.length()==0){Toast.makeText(AddPickingActivity.this,"请输入数量！",Toast.LENGTH_SHORT).show();return;}
            // Zero is caught only as the exact text "0.0", which also closes the dialog, or "0"
            // further down; other spellings of zero go on to the numeric checks.
            if ("0.0".equals(pickPopNumber.getText().toString())){Toast.makeText(AddPickingActivity.this,"拣货数为0，请检查！",Toast.LENGTH_SHORT).show();alertDialog1.dismiss();return;}
            // With a negative CanPickingQty the entry may not go below it: for -3, entering -5 is
            // refused and -2 passes. Text that does not parse counts as 0 here and in the checks
            // below.
            if (pickScanListInside.get(position).getCanPickingQty()<0){double v=0;try {v = Double.valueOf(pickPopNumber.getText().toString());}catch(Exception e){}if (v<pickScanListInside.get(position).getCanPickingQty()){Toast.makeText(AddPickingActivity.this,"输入数量不能大于应拣数！",Toast.LENGTH_SHORT).show();return;}}
            if(pickScanListInside.get(position).getCanPickingQty() < 0) {double v=0;try {v = Double.valueOf(pickPopNumber.getText().toString());}catch(Exception e){}if (v>0){Toast.makeText(AddPickingActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();return;}}
            // Positive rows accept only non-negative entries; a CanPickingQty of exactly 0 skips
            // all the sign and bound checks.
            if(pickScanListInside.get(position).getCanPickingQty() > 0) {double v=0;try {v = Double.valueOf(pickPopNumber.getText().toString());}catch(Exception e){}if (v<0){Toast.makeText(AddPickingActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();return;}}
            if ("0".equals(pickPopNumber.getText().toString())){Toast.makeText(AddPickingActivity.this,"数量不能为0！",Toast.LENGTH_LONG).show();return;}
            keepPickListSingle.clear();
            // Upper bound for positive rows: with CanPickingQty 5, entering 6 is refused.
            // keepPickListSingle has already been cleared even when this check refuses the entry.
            if(pickScanListInside.get(position).getCanPickingQty()>0){double v=0;try {v = Double.valueOf(pickPopNumber.getText().toString());}catch(Exception e){}if (v>pickScanListInside.get(position).getCanPickingQty()){Toast.makeText(AddPickingActivity.this,"自拣数不能大于应拣数！",Toast.LENGTH_LONG).show();return;}}
            allInType=1;
            editorKeepOk(position);
            Tools.makeWindowLight(AddPickingActivity.this);
            // Disabled after saving so repeated taps do not save the same row again.
            newAddSureButton.setClickable(false);
        });
        alertDialog1.show();
    }
}
