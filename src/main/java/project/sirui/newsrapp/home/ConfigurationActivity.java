/*
 * Activity for first-time setup and phone registration: the user enters a phone number, SMS code,
 * real name and password, accepts the agreement, and the form is encrypted and posted either as a
 * registration or as a temporary connection setup, depending on an intent extra. Requesting a code
 * first checks whether the phone is already registered, and a failed lookup leads on to sending
 * the SMS, whose success starts a 60-second countdown on the request button. Completed paths end
 * in secondStart, which stores a few values in preferences and hands over to LogActivity; initView
 * also calls it directly when the stored flags say the form is not needed.
 */
package project.sirui.newsrapp.home;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;

public class ConfigurationActivity extends BaseActivity{
    private CheckBox userAgreement;
    private TextView userAgreementTxt;
    private Button cancel;
    /**
     * Created once in onResume and started only after the SMS request succeeds.
     */
    private TimeCount time;
    private TextView verificationContent;
    private EditText makesurepassword;
    private EditText phone;
    private EditText name;
    private EditText verificationCode;
    private EditText password;
    private TextView gologin;
    private Button submit;
    /**
     * Value of the openConnect intent extra; when it equals "openConnect", submit calls
     * openConnect instead of postString.
     */
    private String type;
    /**
     * Time of the last verification-code request that was actually sent; it throttles the code
     * button and is set only when a request goes out.
     */
    private long currentBackPressedTime = 0;
    private static final int BACK_PRESSED_INTERVAL = 2000; // 两次点击的间隔时间，这里是 2 秒
    /**
     * Drops every non-digit, e.g. "138-1234 5678" becomes "13812345678"; it keeps the phone field
     * numeric.
     */
    private static String stringFilternumber(String str) throws PatternSyntaxException {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Keeps only ASCII letters, digits and CJK characters in U+4E00–U+9FA5, e.g. "张 三!" becomes
     * "张三"; it is used on the real-name field.
     */
    private static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.peizhi_app);
        Intent intent = getIntent();
        // Either extra may be absent; equals is called on the literal or after a null check, so an
        // absent extra just selects the default flow.
        type = intent.getStringExtra("openConnect");
        String register = intent.getStringExtra("register");
        LinearLayout realname = (LinearLayout) findViewById(R.id.realname);
        submit = (Button) findViewById(R.id.tijiao);
        userAgreement = (CheckBox) findViewById(R.id.user_agreement);
        userAgreementTxt = (TextView) findViewById(R.id.user_agreement_txt);
        password = (EditText) findViewById(R.id.password);
        phone = (EditText) findViewById(R.id.phone);
        cancel = (Button) findViewById(R.id.peizhiquxiao);
        verificationCode = (EditText) findViewById(R.id.yanzheng);
        verificationContent = (TextView) findViewById(R.id.getyanzhengma);
        View lastline = findViewById(R.id.register_last_line);
        name = (EditText) findViewById(R.id.name);
        makesurepassword = (EditText) findViewById(R.id.makesurepassword);
        gologin = (TextView) findViewById(R.id.gologin);
        // The form stays open only when both flags are true. With the register extra, second is
        // forced true and first stays true, so the form always shows; otherwise first comes from
        // the FIRST preference and second from the second preference, and either being false moves
        // on through secondStart.
        boolean first = true;
        boolean second = (boolean) SharedPreferencesUtil.getData(ConfigurationActivity.this, "second", true);
        boolean isFirst = (boolean) SharedPreferencesUtil.getData(ConfigurationActivity.this, "FIRST", true);
        if ("register".equals(register)) {
            second = true;
        } else {
            first = isFirst;
        }
        // 判断该界面是否需要显示，若不需要显示则直接进行关闭
        if (!first) {
            // secondStart reads the password, code and name fields, which is why every
            // findViewById call comes before this check; at this point those fields are still
            // empty.
            secondStart();
        } else if (!second) {
            secondStart();
        }
        //设置登录注册界面用户协议和隐私政策文字样式
        userAgreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides the
        // tap background.
        userAgreementTxt.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        // Builds 《用户协议》及《隐私政策》, with each title drawn underlined and opening its page in a
        // web-view dialog.
        userAgreementTxt.setText(SpannableStringUtils.getBuilder("《").append("用户协议").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BusinessUtils.showWebViewDialog(ConfigurationActivity.this, "https://api.service.example:61223/user_agreement.html");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }).append("》及《").append("隐私政策").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                BusinessUtils.showWebViewDialog(ConfigurationActivity.this,"https://files.service.example/privacy_policy.html");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }).append("》").create());
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writing the filtered text back fires this watcher again, but the second pass has
                // nothing to strip, so it stops after one round; setSelection puts the caret back
                // at the end after setText.
                String str = phone.getText().toString();
                String stringFilter = stringFilternumber(str.toString());
                if (!str.equals(stringFilter)) {
                    phone.setText(stringFilter);
                    phone.setSelection(stringFilter.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same one-round filtering as the phone field, using stringFilter.
                String str = name.getText().toString();
                String stringFilter = stringFilter(str.toString());
                if (!str.equals(stringFilter)) {
                    name.setText(stringFilter);
                    name.setSelection(stringFilter.length());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void secondStart() { //存储数据
        // Only whether a password was typed is kept, not the password.
        SharedPreferencesUtil.saveData(ConfigurationActivity.this, "TheNewPassWord", password.length() == 0 ? "" : "1");
        // Clearing this flag makes initView skip the form on later launches unless the register
        // extra is passed.
        SharedPreferencesUtil.saveData(ConfigurationActivity.this, "second", false);
        // Values are read from the fields as they are now, so on the early exit from initView or
        // the gologin link they are stored empty.
        SharedPreferencesUtil.saveData(ConfigurationActivity.this, "SMSCode", verificationCode.getText().toString());
        SharedPreferencesUtil.saveData(ConfigurationActivity.this, "RealName", name.getText().toString());
        SharedPreferencesUtil.saveData(ConfigurationActivity.this, "PhoneMac", CommonUtils.getDeviceId(this));
        Intent intent = new Intent();
        intent.setClass(ConfigurationActivity.this, LogActivity.class);
        startActivity(intent);
        // finish removes this screen, so going back from LogActivity does not return here.
        finish();
    }

    @Override
    protected void initData() {
        //设置登录按钮即可跳转至登录界面并关闭此Activity
        gologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets an existing user skip the form; nothing is sent to the server.
                secondStart();
            }
        });
        cancel.setOnClickListener(view -> {
                    // Nothing is stored here, so the flags that made the form show are left as
                    // they were.
                    MobclickAgent.onEvent(ConfigurationActivity.this, "Event_Configuration_View_Cancel");
                    finish();
                }
        );
        verificationContent.setOnClickListener(view -> {
                    if (phone.length() == 0) {
                        Toast.makeText(ConfigurationActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 防止过于频繁的重复点击
                    long currentTimeMillis = System.currentTimeMillis();
                    // This runs before the length rule, so for 2000 ms after a sent request every
                    // tap gets the wait message. The timestamp changes only when a request goes
                    // out, so refused taps do not extend the wait: sent at t=10000, a tap at 11500
                    // is refused and one at 12000 passes.
                    if (currentTimeMillis - currentBackPressedTime < BACK_PRESSED_INTERVAL) {
                        CommonUtils.showToast(ConfigurationActivity.this, "请稍后再点");
                        return;
                    }
                    // The phone watcher keeps only digits, so this counts digits; longer numbers
                    // are not rejected here.
                    if (phone.length() < 11) {
                        Toast.makeText(ConfigurationActivity.this, "手机号不能小于11位！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // 更新当前时间戳
                        currentBackPressedTime = System.currentTimeMillis();
                        // Starts a chain: getUserInfo runs first, and getVerificationCode follows
                        // only if that lookup fails.
                        getUserInfo();
                    }
                }
        );
        submit.setOnClickListener(view -> {
                    // Checks run in this order and stop at the first failure, each with its own
                    // toast.
                    if (phone.length() == 0) {
                        Toast.makeText(ConfigurationActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (verificationCode.length() == 0) {
                        Toast.makeText(ConfigurationActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (name.length() == 0) {
                        Toast.makeText(ConfigurationActivity.this, "请输入真实姓名！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (password.length() == 0) {
                        Toast.makeText(ConfigurationActivity.this, "请输入密码！", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (password.length() < 6) {
                        Toast.makeText(ConfigurationActivity.this, "输入密码不能小于6位！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Both sides are lowercased, so Abc123 and abc123 count as equal;
                        // postString also sends the lowercased password.
                        if (!password.getText().toString().toLowerCase().equals(makesurepassword.getText().toString().toLowerCase())) {
                            Toast.makeText(ConfigurationActivity.this, "两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    //设置用户是否阅读协议检查
                    if (!userAgreement.isChecked()) {
                        Toast.makeText(ConfigurationActivity.this, "请先阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A missing extra or any other value means registration; only the exact string
                    // openConnect takes the temporary-connection request.
                    if (type == null || !type.equals("openConnect")) {
                        postString();
                        MobclickAgent.onEvent(this, "Event_Configuration_View_Submit");
                    } else {
                        openConnect();
                    }

                }
        );
    }

    public void openConnect() { //临时配置请求
        JSONObject object = new JSONObject();
        try {
            // ZTName defaults to an empty string when it was never stored.
            object.put("ZTName", SharedPreferencesUtil.getData(ConfigurationActivity.this, "ZTName", ""));
            object.put("IP", UrlRequestInterface.getWapiFullUrl());
            object.put("PhoneMac", CommonUtils.getDeviceId(ConfigurationActivity.this));
            object.put("Phone", phone.getText().toString());
            object.put("SMSCode", verificationCode.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String userName = object.toString();
        if (userName != null) {
            // JSONObject.toString escapes each slash as \/, which would show inside the IP URL;
            // this turns them back into plain slashes before encrypting.
            userName = userName.replace("\\/", "/");
        }
        userName = AesActivity.encrypt(userName);
        // The body is form-encoded with an empty key: "=" followed by the ciphertext. Only success
        // is handled here, and errors fall to StringCallback's own onError.
        OkHttpUtils.postString().tag(tag).
                url("https://api.service.example:61223/api/M8Droid/OpenConnection")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + userName)//传参数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        Toast.makeText(ConfigurationActivity.this, "配置成功", Toast.LENGTH_SHORT).show();
                        secondStart();
                    }
                });
    }

    public void postString() {
        // 提交表单
        JSONObject object = new JSONObject();
        try {
            object.put("PhoneMac", CommonUtils.getDeviceId(ConfigurationActivity.this));
            object.put("Phone", phone.getText().toString());
            object.put("PassWord", password.getText().toString().toLowerCase());
            object.put("RealName", name.getText().toString());
            object.put("SMSCode", verificationCode.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 统计上报的参数中不包含密码
        String logParams;
        try {
            // Copying by re-parsing lets PassWord be removed from the logged copy while the
            // request keeps it; if the copy fails, the log gets an empty string.
            JSONObject logObject = new JSONObject(object.toString());
            logObject.remove("PassWord");
            logParams = logObject.toString();
        } catch (JSONException e) {
            logParams = "";
        }
        // The analytics event carries the endpoint address with the password-free parameters
        // appended.
        MobclickAgent.onEvent(this, "Event_RegisterUser_Parameter", "https://api.service.example:61223/api/M8Droid/RegisterUser" + logParams);
        // MyStringCallback decides what follows: success, or an already-registered error, leads to
        // secondStart.
        OkHttpUtils.postString().
                tag(tag)
                .url("https://api.service.example:61223/api/M8Droid/RegisterUser")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .build()
                .execute(new MyStringCallback());
    }

    public void getUserInfo() { //判断该用户是否已经注册
        JSONObject object = new JSONObject();
        // The phone is stored under Phone before the lookup, whatever the outcome.
        SharedPreferencesUtil.saveData(ConfigurationActivity.this, "Phone", phone.getText().toString());
        try {
            object.put("Phone", phone.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The answer is read as a registration check: success means the phone is known, while an
        // error means it is not, and the flow goes on to sending the SMS code.
        OkHttpUtils.postString().tag(tag).url("https://api.service.example:61223/api/M8Droid/UserInfo").mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8")).content("=" + AesActivity.encrypt(object.toString())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errorMsg) {
                // The base handler runs with isErrorToast false, and the flag is set back to true
                // before the code request starts.
                isErrorToast = false;
                super.onError(call, e, id, errorMsg);
                isErrorToast = true;
                getVerificationCode();
            }

            @Override
            public void onResponse(String s, int i) {
                Toast.makeText(ConfigurationActivity.this, "系统检测到该手机号已注册，即将跳转至登录界面！", Toast.LENGTH_SHORT).show();
                // The toast stays up during the 3000 ms wait before secondStart runs on the pool
                // thread; an interrupt skips secondStart.
                ThreadPoolManager.getInstance().runOnThread(() -> {
                    try {
                        Thread.sleep(3000);
                        secondStart();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }} );
            }
        });
    }

    public void getVerificationCode() {//验证码获取发送
        JSONObject object = new JSONObject();
        SharedPreferencesUtil.saveData(ConfigurationActivity.this, "Phone", phone.getText().toString());
        try {
            object.put("Phone", phone.getText().toString());
            object.put("PhoneMac", CommonUtils.getDeviceId(ConfigurationActivity.this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike postString, the logged parameters here are the full request: phone and device id.
        MobclickAgent.onEvent(this, "Event_SendSMSCode_Parameter", "https://api.service.example:61223/api/M8Droid/SendSMSCode"+object.toString());
        // VerificationCodeCallback starts the countdown only on success; on error the button stays
        // clickable.
        OkHttpUtils.postString().tag(tag)
                .url("https://api.service.example:61223/api/M8Droid/SendSMSCode")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .build()
                .execute(new VerificationCodeCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Drives the code button: it is disabled with a seconds display while the timer runs and
     * re-enabled with retry text at the end.
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            verificationContent.setText("重新获取验证码");
            verificationContent.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            verificationContent.setClickable(false);
            // Integer division truncates, e.g. 59400 ms left shows (59) 秒.
            verificationContent.setText("(" + millisUntilFinished / 1000 + ") 秒");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps one timer across pauses, so a running countdown is not replaced on
        // resume, and the timer exists before any tap can reach VerificationCodeCallback.
        if (time == null) {
            time = new TimeCount(60000, 1000);
        }
    }

    public class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errorMsg) {
            super.onError(call, e, id, errorMsg);
            // Matches the server's message text, so an already-registered phone is treated like
            // success; any other error leaves the user on the form after the base handling.
            if (errorMsg.contains("该手机号已注册")) {
                secondStart();
            }
        }

        @Override
        public void onResponse(String s, int i) {
            secondStart();
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    public class VerificationCodeCallback extends StringCallback {
        @Override
        public void onResponse(String s, int i) {
            // The button had to be clickable to get here and onTick disables it, so start is not
            // reached again until onFinish re-enables it.
            time.start();
        }
    }
}
