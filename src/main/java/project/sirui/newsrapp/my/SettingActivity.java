/*
 * Settings screen whose options depend on a stored CustomerID. When that preference is empty, the
 * Bluetooth printer, scan-operation and WebSocket switch actions only show recallMakeSureDialog,
 * which can send the user to AssociatedCompanies. When it is set, getType posts the encrypted
 * account context to a connection-check endpoint. It then opens or closes switchButton from the
 * reply, both at creation and on every restart. Turning the switch off is limited to admins and
 * goes through QuitAppPopWindow, and log-out uses the same pop-up.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.my.bluetoothprint.BluetoothPrintActivity;
import project.sirui.newsrapp.my.view.popview.QuitAppPopWindow;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class SettingActivity extends BaseActivity {

    /**
     * Kept as a field so the click lambdas, which are created inside the builder chain before
     * create() returns, can dismiss the dialog once it has been assigned.
     */
    private AlertDialog alertDialog4;
    private SwitchButton switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TextView settingDistrict = (TextView) findViewById(R.id.setting_district);//蓝牙打印机连接
        TextView tvScanOperation = (TextView) findViewById(R.id.tv_scan_operation);//扫码操作
        TextView settingQuit = (TextView) findViewById(R.id.setting_quit);
        TextView myBack = (TextView) findViewById(R.id.my_back);
        LinearLayout settingCloseConnection = (LinearLayout) findViewById(R.id.setting_close_connection);
        myBack.setOnClickListener((v) -> finish());

        settingDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ////关联公司
                if ("".equals(SharedPreferencesUtil.getData(SettingActivity.this, "CustomerID", ""))) {
                    recallMakeSureDialog();
                } else {
                    Intent intent = new Intent(SettingActivity.this, BluetoothPrintActivity.class);
                    startActivity(intent);
                }
            }
        });
        //扫码操作
        tvScanOperation.setOnClickListener((v -> {
            if ("".equals(SharedPreferencesUtil.getData(this, "CustomerID", ""))) {
                recallMakeSureDialog();
            } else {
                Intent intent = new Intent(this, ScanOperationActivity.class);
                startActivity(intent);
            }
        }));

        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        // The state is only fetched at creation when a company is linked. Otherwise the switch
        // keeps whatever state it starts with.
        if (!"".equals(SharedPreferencesUtil.getData(this, "CustomerID", ""))) {
            getType();
        }
        //WebSocket开关
        switchButton.setOnSwitchListener(() -> {
            if ("".equals(SharedPreferencesUtil.getData(this, "CustomerID", ""))) {
                recallMakeSureDialog();
            } else {
                // Status 0 is the closing path. Admins get the analytics event and
                // QuitAppPopWindow in mode 0. Anyone else gets a toast, and openButton() puts the
                // switch back.
                if (switchButton.getCurrentStatus() == 0) {
                    if (RequestDictionaries.getInstance().isAdmin()) {
                        MobclickAgent.onEvent(this, "Event_My_Page_Click_WebSocket_Close");
                        new QuitAppPopWindow(this, 0, switchButton).show();
                    } else {
                        showToast("您不是管理员不能关闭！");
                        switchButton.openButton();
                    }
                } else {
                    // Any other status opens OpenAccountService. On return, onRestart reads the
                    // real state from the server again.
                    Intent intent = new Intent(this, OpenAccountService.class);
                    startActivity(intent);
                }
            }
        });

        settingQuit.setOnClickListener(v -> {////退出
            MobclickAgent.onEvent(this,"Event_My_Page_Click_Log_Out");
            new QuitAppPopWindow(this, 1, switchButton).show();
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the switch each time the user comes back from a screen started here. Unlike
        // onCreate, this call is not gated on CustomerID.
        getType();
    }

    /**
     * 我的关联公司没有选择提示dialog
     */
    private void recallMakeSureDialog() {
        // The cancel id given to the builder and the close image both just dismiss. The confirm
        // button dismisses, opens AssociatedCompanies and finishes this activity.
        alertDialog4 = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, (v) ->
                        alertDialog4.dismiss()).create();
        ImageView cancelImageView = alertDialog4.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener((v) -> alertDialog4.dismiss());
        TextView titlename = alertDialog4.getView(R.id.titlename);
        TextView shehequeren = alertDialog4.getView(R.id.shehequeren);
        shehequeren.setOnClickListener((v) -> {
            alertDialog4.dismiss();
            Intent intent = new Intent(this, AssociatedCompanies.class);
            startActivity(intent);
            finish();
        });
        titlename.setText("确认");
        TextView deteleneirong = alertDialog4.getView(R.id.deteleneirong);
        // With no CustomerID, the message asks the user to link a company. With a company linked
        // but an empty ZTName, it asks them to pick an account set. Otherwise the layout's own
        // text stays.
        if ("".equals(SharedPreferencesUtil.getData(this, "CustomerID", ""))) {
            deteleneirong.setText("请先去关联公司");
        } else {
            if ("".equals(SharedPreferencesUtil.getData(this, "ZTName", ""))){
                deteleneirong.setText("请先进入关联公司页面选择账套");
            }
        }
        alertDialog4.show();
    }

    private void getType() {
        String url = "https://service.example:61223/api/M8Droid/CheckConnection";
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTNote", SharedPreferencesUtil.getData(this, "ztNote", ""));//账套名字
            jsonObject.put("IP", UrlRequestInterface.getWapiFullUrl());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text goes through AesActivity.encrypt and is sent as a form body of '='
        // followed by the ciphertext. The class-name tag groups the request.
        String encrypt = AesActivity.encrypt(jsonObject.toString());
        String tag = getClass().getSimpleName();
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .content("=" + encrypt)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errMessage) {
                        super.onError(call, e, id, errMessage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only an exact "True" or "true" body sets flag to 1 and opens the switch.
                        // Every other reply closes it, including ones containing False or false.
                        // The onError overrides add nothing beyond StringCallback and leave the
                        // switch alone.
                        int flag = 0;
                        if (response.equals("True")||response.equals("true")){
                            flag=1;
                        }else {
                            if (response.contains("False")){
                           }else if (response.contains("false")){
                            }else {
                            }
                        }
                        if (flag!= 0) {
                            switchButton.openButton();
                        } else {
                            switchButton.closeButton();
                        }
                    }
                });
    }
}
