/*
 * Screen for changing the login password. The save button checks the three password fields in a
 * fixed order, and only when every check passes does it send the stored phone number with the old
 * and new passwords to the server. The callback does not inspect the reply. It shows the reply as
 * a toast, records that a new password was set, opens the login screen, stops the background
 * service, sets the FIRST flag and finishes the tracked activities, so the user has to log in
 * again. The generated binding injects the views when onCreate calls ButterKnife.bind.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.LogActivity;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class ChangeThePasswordActivity extends BaseActivity {

    @BindView(R.id.cjback)
    TextView cjback;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.oldpassword)
    EditText oldpassword;
    @BindView(R.id.rebind)
    TextView rebind;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.makeSureNewPassword)
    EditText makeSureNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        ButterKnife.bind(this);

    }

    /**
     * Only the back and save views are wired to this handler, and a click on back simply closes
     * the screen.
     */
    @OnClick({R.id.cjback, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjback :
               finish();
                break;
            case R.id.save :
                // Only the first failing check is reported, in this order: empty old, empty new,
                // empty confirmation, new shorter than 6 characters, then mismatch. For example, a
                // 5-character new password with a matching confirmation stops at the length check.
                if (oldpassword.length() == 0){
                    Toast.makeText(ChangeThePasswordActivity.this,"请输入原密码！",Toast.LENGTH_SHORT).show();
                } else if (newPassword.length() == 0){
                    Toast.makeText(ChangeThePasswordActivity.this,"请输入新密码！",Toast.LENGTH_SHORT).show();
                } else if (makeSureNewPassword.length() == 0){
                    Toast.makeText(ChangeThePasswordActivity.this,"请输入确认新密码！",Toast.LENGTH_SHORT).show();
                } else if (newPassword.length() < 6){
                    Toast.makeText(ChangeThePasswordActivity.this,"输入密码不能小于6位！",Toast.LENGTH_SHORT).show();
                } else if (!newPassword.getText().toString().toLowerCase().equals(makeSureNewPassword.getText().toString().toLowerCase())){
                    Toast.makeText(ChangeThePasswordActivity.this,"两次输入的密码不一致请重新输入！",Toast.LENGTH_SHORT).show();
                } else {
                    ChangePwd();
                }
                break;
        }
    }

    /**
     * Builds the request body from Phone, read from shared preferences with "" as the default, and
     * the lowercased old and new passwords. A JSONException is only printed, and the request is
     * still sent with whatever keys were already put.
     */
    private void ChangePwd(){
        JSONObject parm = new JSONObject();
        try {
            parm.put("Phone", SharedPreferencesUtil.getData(this,"Phone",""));
            parm.put("OldPassWord", oldpassword.getText().toString().toLowerCase());
            parm.put("PassWord",newPassword.getText().toString().toLowerCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text goes through AesActivity.encrypt and is sent as a form body made of "="
        // followed by that result, so the form has one unnamed value. The request carries the
        // activity's tag.
        OkHttpUtils.postString()
                .tag(tag)
                .url("https://app.example:61223/api/M8Droid/ChangePwd")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(parm.toString()))
                .build()
                .execute(new StringCallback() {
                    // Runs once the request reports a response. Everything after the toast tears
                    // the session down, so the order matters: the login screen is started before
                    // this activity finishes.
                    @Override
                    public void onResponse(String response, int id) {
                        // Only that a new password was set is kept, not the password.
                        SharedPreferencesUtil.saveData(ChangeThePasswordActivity.this,"TheNewPassWord","1");
                        Toast.makeText(ChangeThePasswordActivity.this,response,Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(ChangeThePasswordActivity.this, LogActivity.class);
                        startActivity(intent);
                        finish();
                        // The service is stopped and FIRST is set to true before
                        // AppManager.finishAllActivity, which is called last.
                        Intent serviceIntent = new Intent(ChangeThePasswordActivity.this,LongRunningService.class);
                        ChangeThePasswordActivity.this.stopService(serviceIntent);
                        SharedPreferencesUtil.saveData(ChangeThePasswordActivity.this, "FIRST", true);
                        AppManager.finishAllActivity();
                    }
                });
    }
}
