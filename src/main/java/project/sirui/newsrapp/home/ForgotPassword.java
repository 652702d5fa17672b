/*
 * Lets the user reset or set a password by phone number: one button requests an SMS code and
 * another submits the new password with that code. Both requests send a JSON object run through
 * AesActivity.encrypt as a form body prefixed with "=". Taps on the code button are throttled to
 * one per two seconds. A successful code request starts a 60-second TimeCount that disables the
 * button and shows the seconds left. A successful save closes the screen.
 */
package project.sirui.newsrapp.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class ForgotPassword extends BaseActivity {

    @BindView(R.id.cjback)
    TextView cjback;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.rebind)
    TextView rebind;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.makeSureNewPassword)
    EditText makeSureNewPassword;
    @BindView(R.id.getVerificationCode)
    EditText getVerificationCode;
    @BindView(R.id.getVerificationButton)
    TextView getVerificationButton;
    /**
     * Holds the "setPassword" intent extra; it is read only in onCreate to choose the title.
     */
    private String typeChoose;
    @BindView(R.id.getVerificationLinearLayout)
    LinearLayout getVerificationLinearLayout;
    /**
     * Built once in onResume and reused, started only when the SMS request gets a response, and
     * cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Time in ms of the last code request that was let through; starting at 0 lets the first tap
     * pass.
     */
    private long currentBackPressedTime = 0;//上次点击获取验证码的时间
    private static final int BACK_PRESSED_INTERVAL = 2000;//获取验证码的最短点击间隔
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fogtopassword);
        ButterKnife.bind(this);
        typeChoose = getIntent().getStringExtra("setPassword");
        // A missing extra gives null, and "SetPassWord".equals(null) is false, so the
        // forgot-password title shows.
        if ("SetPassWord".equals(typeChoose))
        cjname.setText("设置密码");
        else
        cjname.setText("忘记密码");
    }

    @Override
    protected void initView() {
        super.initView();


    }

    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick({R.id.cjback,R.id.save,R.id.getVerificationButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjback:
                finish();
                break;
            // Checks run in order and the first failure returns with a toast, so no request is
            // sent.
            case R.id.getVerificationButton:
                //获取验证码
                if (editTextPhone.length() == 0) {
                    Toast.makeText(ForgotPassword.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editTextPhone.length() < 11) {
                    Toast.makeText(ForgotPassword.this, "手机号不能小于11位！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: an accepted tap at 10000 ms, then taps at 11500 (1500 < 2000, rejected)
                // and 12100 (2100, accepted).
                if (System.currentTimeMillis() - currentBackPressedTime < BACK_PRESSED_INTERVAL) {
                    CommonUtils.showToast(ForgotPassword.this, "请稍后再点");
                } else {
                    // Only accepted taps move the timestamp, so rejected taps do not extend the
                    // wait.
                    currentBackPressedTime = System.currentTimeMillis();
                    getVerificationCode();
                }

                break;
            case R.id.save:
                //确定保存更改
                if (editTextPhone.length() == 0) {
                    Toast.makeText(ForgotPassword.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newPassword.length() == 0) {
                    Toast.makeText(ForgotPassword.this, "请输入新密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (makeSureNewPassword.length() == 0) {
                    Toast.makeText(ForgotPassword.this, "请输入确认新密码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only newPassword is length-checked; the confirm field must match it below, so it
                // is covered too.
                if (newPassword.length() < 6) {
                    Toast.makeText(ForgotPassword.this, "输入密码不能小于6位！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getVerificationCode.length() == 0) {
                    Toast.makeText(ForgotPassword.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both texts are lowercased before comparing, so "Abc123" and "abc123" match;
                // UpdateUser also sends the lowercased form.
                if (!newPassword.getText().toString().toLowerCase().equals(makeSureNewPassword.getText().toString().toLowerCase())) {
                    Toast.makeText(ForgotPassword.this, "两次输入的密码不一致请重新输入！", Toast.LENGTH_SHORT).show();
                    return;
                }
                UpdateUser();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps one timer across repeated resumes, so a running countdown is not
        // replaced.
        if (time == null) {
            time = new TimeCount(60000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
                // Cancelling stops pending ticks so they do not update the button after the
                // activity is gone.
                time.cancel();
                time = null;
    }
    /**
     * Builds the Phone, PassWord, SMSCode and PhoneMac fields and posts them to the ForgetPwd
     * endpoint with the activity's tag.
     */
    private void UpdateUser() {
        JSONObject object = new JSONObject();
        try {
            object.put("Phone", editTextPhone.getText().toString());
            object.put("PassWord", newPassword.getText().toString().toLowerCase());
            object.put("SMSCode", getVerificationCode.getText().toString());
            // PhoneMac is read from shared preferences with "" as the default, while
            // getVerificationCode uses CommonUtils.getDeviceId instead.
            object.put("PhoneMac", SharedPreferencesUtil.getData(ForgotPassword.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is "=" followed by the encrypted JSON text, sent as form-urlencoded UTF-8.
        OkHttpUtils
                .postString()
                .tag(tag)
                .url("https://service.example:61223/api/M8Droid/ForgetPwd")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Only success is handled here; any response closes the screen whatever
                        // its content.
                        finish();
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode() {
        // If put throws, the exception is printed and the request still goes out with the fields
        // added so far.
        JSONObject object = new JSONObject();
        try {
            object.put("Phone", editTextPhone.getText().toString());
            object.put("PhoneMac", CommonUtils.getDeviceId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The phone is stored before the request, and both error callbacks below reset it to "".
        SharedPreferencesUtil.saveData(ForgotPassword.this, "Phone", editTextPhone.getText().toString());
        OkHttpUtils
                .postString()
                .tag(tag)
                .url("https://service.example:61223/api/M8Droid/SendSMSCode")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Clears the stored phone so a failed request leaves no number behind.
                        SharedPreferencesUtil.saveData(ForgotPassword.this, "Phone", "");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        // This overload also carries the response text; it clears the phone the
                        // same way.
                        SharedPreferencesUtil.saveData(ForgotPassword.this, "Phone", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The countdown starts only after the server answers, so a failed request
                        // leaves the button clickable.
                        time.start();
                    }
                });
    }
    //发送倒计时
    class TimeCount extends CountDownTimer {
        /**
         * Counts down 60000 ms in 1000 ms steps, as set in onResume.
         */
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getVerificationButton.setText("重新获取验证码");
            getVerificationButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getVerificationButton.setClickable(false);
            // Integer division drops the fraction: 42700 ms left shows "(42) 秒".
            getVerificationButton.setText("(" + millisUntilFinished / 1000 + ") 秒");
        }
    }
}
