/*
 * Lets a logged-in user change their password. resetPassword runs when the submit text is tapped:
 * it checks the new password, checks that the confirmation matches it, then posts the encrypted
 * old and new passwords with the stored session values. A reply marks the stored account for
 * first-login handling if a customer id is saved, then sends the user to LogActivity and closes
 * this screen. initView and initData supply the layout and the "修改密码" header.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.LogActivity;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

//修改密码界面
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.my_back)
    TextView myBack;
    @BindView(R.id.yuan_pass)
    TextView yuanPass;
    @BindView(R.id.old_pass_edit)
    EditText oldPassEdit;
    @BindView(R.id.new_pass)
    TextView newPass;
    @BindView(R.id.new_pass_edit)
    EditText newPassEdit;
    @BindView(R.id.confirm_pass)
    TextView confirmPass;
    @BindView(R.id.confirm_pass_edit)
    EditText confirmPassEdit;
    @BindView(R.id.reset_text)
    TextView resetText;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_reset_pass);
    }

    @Override
    protected void initData() {
        dealBack(this, "修改密码");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the inflated layout, which this class sets only in initView, so it has to
        // come after super.onCreate.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.my_back, R.id.reset_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                finish();
                break;
                // The submit text starts validation and the password change request.
                case R.id.reset_text:
                    resetPassword();
                break;
        }
    }

    private void resetPassword(){
        // Records the analytics event on every tap, before any validation.
        MobclickAgent.onEvent(this, "Event_Change_Password_Immediately_Change");
        String pass = newPassEdit.getText().toString();
        // The length must be 5 to 20 characters inclusive; e.g. "abcd" (4) shows
        // reset_password_error1 and sends nothing.
        if (pass.length() <= 20 && pass.length() >= 5) {
            // Semicolon, single quote, space, double quote, percent and ampersand are rejected.
            if(pass.contains(";")||pass.contains("'")||pass.contains(" ")||pass.contains("\"")||pass.contains("%")||pass.contains("&")){
                showToast("输入的新密码密码不能为空，且不能包含;’”%&特殊字符的非空值");
                return;
            }
        } else {
            showToast(getResources().getString(R.string.reset_password_error1));
            return;
        }
        String pass2 = confirmPassEdit.getText().toString();
        // The confirmation gets only the character check; the equality test below also gives it
        // the new password's length rule.
        if(pass2.contains(";")||pass2.contains("'")||pass2.contains(" ")||pass2.contains("\"")||pass2.contains("%")||pass2.contains("&")){
            showToast("输入的确定密码不能为空，且不能包含;’”%&特殊字符的非空值");
            return;
        }
        if (!pass.equals(pass2)) {
            showToast(getResources().getString(R.string.reset_password_error2));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PassWord",pass);
            jsonObject.put("OldPassWord",oldPassEdit.getText().toString());
            jsonObject.put("ZTName",SharedPreferencesUtil.getData(this,"ZTName",""));
            jsonObject.put("CorpID",SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID",SharedPreferencesUtil.getData(this,"LoginID",""));
            jsonObject.put("PhoneMac",SharedPreferencesUtil.getData(this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is "=" followed by the ciphertext, sent as a form-encoded post; the tag lets
        // requests be matched to this screen.
        OkHttpUtils
                .postString()
                .tag(tag)
                .url("https://update-server.example:61223/api/M8Droid/ChangePwd")
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        showToast("修改成功");
                        Object customerId = SharedPreferencesUtil.getData(ResetPasswordActivity.this,"CustomerID","");
                        // The FIRST flag is set only when a non-empty CustomerID is stored.
                        if (!"".equals(customerId)){
                            SharedPreferencesUtil.saveData(ResetPasswordActivity.this,"FIRST",true);
                        }
                        startActivity(new Intent(ResetPasswordActivity.this,LogActivity.class));
                        finish();

                    }
                });
    }

}
