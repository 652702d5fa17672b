package project.sirui.newsrapp.inventorykeeper.inventory;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Screen for inventory-count scanning; the back key leaves scan mode before it closes the screen.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {

    private ImageView head_background;  //头部背景控件
    private TextView depot,back;     //仓库名称控件、返回按钮控件
    private TextView cjName;    //标题名称控件
    private ClearEditText scanContent;    //扫码输入框控件
    private TextView sureButton;
    private TextView textView;
    private TextView beginScan;   //开始扫描控件

    private LinearLayout title_first_show;  //标题栏第一排按钮控件
    private LinearLayout title_second_show; //标题栏第二排按钮控件

    private ImageButton scanButton;   //扫码按钮控件

    private ImageButton printButton;      //打印按钮控件
    private ImageButton editButton;  //左侧按钮控件（修改数量按钮）
    private ImageButton deleteButton;  //中间按钮控件（清空按钮）
    private ImageButton addButton;   //右侧按钮控件

    private SearchBean searchBean;      //存放查询仓库名称的实体对象
    private LinearLayout orderchoose;   //选择仓库按钮

    private AlertDialog auditDialog;

    private TextView dialogSubmit;

    private boolean isLastOneItem = false;  //是否最后一个条目，用于判断是否关闭进度圈

    private boolean isScan =false;


    /**
     * 扫描封装接口
     *
     * @return 加密后的请求参数
     */
    private String getBarCodeJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("BarCode", scanContent.getText().toString());

            //上下级公司的查询
            if (searchBean != null) {
                object.put("Depot", searchBean.getCangku());
            } else {
                object.put("Depot", depot.getText().toString());
            }

            object.put("bWare", true);
            // Missing session values are sent as empty strings rather than left out.
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));   //账套名
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));   //用户名
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only logged, so a partly filled object is still encrypted and sent.
        return AesActivity.encrypt(object.toString());
    }

    /**
     * 关闭扫描
     */
    private void closeScanning() {
        isScan =false;
        scanButton.setVisibility(View.GONE);
        beginScan.setVisibility(View.VISIBLE);
        Tools.makeWindowLight(this);    //窗口恢复亮度
        title_first_show.setVisibility(View.VISIBLE);   //主标题栏第一排恢复显示
        title_second_show.setVisibility(View.GONE);    //主标题栏第二排隐藏

        editButton.setVisibility(View.VISIBLE);    //恢复编辑按钮
        deleteButton.setVisibility(View.VISIBLE);  //恢复删除按钮
        printButton.setVisibility(View.VISIBLE);    //恢复打印按钮
        addButton.setVisibility(View.VISIBLE);  //恢复增加按钮
        back.setVisibility(View.VISIBLE);   //恢复返回按钮
        orderchoose.setVisibility(View.VISIBLE);    //恢复仓库选择
        cjName.setText("盘点扫描");
        sureButton.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        head_background.setBackgroundResource(R.color.colorTheme);     //头部背景
        // New params replace any margins or layout rules the header had; the height goes back to
        // 124dp, converted to pixels for the screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(this, 124.0F));
        head_background.setLayoutParams(params);
    }


    /**
     * 删除确认对话框
     */
    private void deleteAll() {
        // The dialog is rebuilt on every call; the lambdas read the auditDialog field, so they
        // dismiss the newest one.
        auditDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> auditDialog.dismiss())
                .create();
        ImageView imageView = auditDialog.getView(R.id.cancel_image_view);

        imageView.setOnClickListener(v -> auditDialog.dismiss());

        dialogSubmit = auditDialog.getView(R.id.shehequeren);
        /**
         * 对话框提交按钮回调
         */
        dialogSubmit.setOnClickListener(v -> {
            // Reset before deleting so that later callbacks do not treat this as the last item.
            isLastOneItem = false;
            deleteAllOk();
            // Disabled after the first tap so one dialog cannot send the delete twice.
            dialogSubmit.setClickable(false);
        });
        TextView titleName = auditDialog.getView(R.id.titlename);
        titleName.setText("删除确认");
        TextView textView = auditDialog.getView(R.id.deteleneirong);
        textView.setText("您确认要删除此单据吗?");
        auditDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and super is skipped, so the default back handling does not also
        // run.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // Scan mode is detected from the title text, not isScan, so this string must match the
            // title shown while scanning.
            if("盘点扫描中".equals(cjName.getText().toString())) {
                closeScanning();
            }else{
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
