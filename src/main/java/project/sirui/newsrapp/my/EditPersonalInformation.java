/*
 * Screen for editing the stored real name or rebinding the phone number; the launching Intent's
 * personal_info extra decides which section is visible. Both fields are prefilled from
 * SharedPreferences, and the name field is filtered as the user types. Rebinding takes two steps:
 * the verification button first posts the new number to UserInfo, and only when that call errors
 * does it post to SendSMSCode, whose success starts the 60-second TimeCount that locks the button.
 * Save posts an encrypted UpdateUser request; on success it writes RealName and Phone back to
 * SharedPreferences and closes the screen. The rebind button's own text, 重新绑定 or 取消绑定, serves as
 * the mode that both click handling and the save response read.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 修改个人信息界面
 */
public class EditPersonalInformation extends BaseActivity {
    /**
     * Minimum gap, in milliseconds, between two accepted presses of the verification button.
     */
    private static final int BACK_PRESSED_INTERVAL = 2000;  //点击间隔
    /**
     * Time of the last accepted press. Because it starts at 0, the first press always passes the
     * gap check.
     */
    private long currentBackPressedTime = 0; //上次点击时间

    @BindView(R.id.cjname)
    TextView cjName;

    @BindView(R.id.save)
    TextView save;

    @BindView(R.id.realname)
    EditText realName;

    @BindView(R.id.textPhone)
    TextView textPhone;

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;  //输入手机号

    @BindView(R.id.rebind)
    TextView rebind;

    @BindView(R.id.getVerificationCode)
    EditText getVerificationCode;

    @BindView(R.id.getVerificationButton)
    TextView getVerificationButton;

    @BindView(R.id.getVerificationLinearLayout)
    LinearLayout getVerificationLinearLayout; //验证码 布局

    @BindView(R.id.cjback)
    TextView cjBack;

    @BindView(R.id.name_layout)
    LinearLayout nameLayout;

    @BindView(R.id.name_line)
    View nameLine;

    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;

    @BindView(R.id.phone_line)
    View phoneLine;

    /**
     * Created in onResume, once, with 60 s and 1 s ticks. getVerificationCode() starts it, so it
     * depends on onResume having run.
     */
    private TimeCount time;

    /**
     * Countdown that locks the verification button while a sent code is pending;
     * getVerificationCode starts it after a successful send.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getVerificationButton.setClickable(false);
            // Integer division truncates the remaining time: 59,400 ms left shows (59) 秒.
            getVerificationButton.setText("(" + millisUntilFinished / 1000 + ") 秒");
        }

        @Override
        public void onFinish() {
            getVerificationButton.setText("重新获取验证码");
            // The button becomes clickable again only when the full countdown ends.
            getVerificationButton.setClickable(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.edit_personal_information);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String personal_info = intent.getStringExtra("personal_info");
        // Calling "name".equals on the literal keeps a missing extra (null) from throwing. A null
        // or unknown value falls through to the last branch, which hides both sections.
        if ("name".equals(personal_info)) {
            nameLayout.setVisibility(View.VISIBLE);
            nameLine.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
        } else if ("phone".equals(personal_info)) {
            nameLayout.setVisibility(View.GONE);
            nameLine.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            phoneLine.setVisibility(View.VISIBLE);
        } else {
            nameLayout.setVisibility(View.GONE);
            nameLine.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
        }
        // Both fields start from the saved values and show empty text when nothing was saved.
        realName.setText(SharedPreferencesUtil.getData(this, "RealName", "").toString());
        textPhone.setText(SharedPreferencesUtil.getData(this, "Phone", "").toString());

        realName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = realName.getText().toString();
                String filtered = stringFilter(text.toString());
                // Setting the text again re-enters this callback. On that second pass there is
                // nothing left to strip, so this equality check ends the loop. Moving the
                // selection to the end keeps the cursor after the replaced text.
                if (!text.equals(filtered)) {
                    realName.setText(filtered);
                    realName.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Removes every character that is not an ASCII letter, an ASCII digit or a CJK ideograph in
     * U+4E00–U+9FA5, so "Li Ming_2!" becomes "LiMing2".
     */
    private static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String string = m.replaceAll("").trim();
        return string;
    }

    @OnClick({R.id.cjback, R.id.rebind, R.id.getVerificationButton, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjback:
                finish();
                break;
            case R.id.getVerificationButton:   //获取验证码按钮
                // An empty field and a field of 1 to 10 characters get separate messages; only 11
                // or more characters reach the timing check.
                if (editTextPhone.length() == 0) {
                    Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                } else if (editTextPhone.length() < 11) {
                    Toast.makeText(this, "手机号不能小于11位！", Toast.LENGTH_SHORT).show();
                } else {
                    long time = System.currentTimeMillis();
                    // Presses less than 2,000 ms apart are refused. If the last accepted press was
                    // at 10,000, a press at 11,500 is refused, while one at 12,100 is accepted and
                    // becomes the new reference.
                    if (time - currentBackPressedTime < BACK_PRESSED_INTERVAL) {
                        CommonUtils.showToast(this, "请稍后再点");
                    } else {
                        currentBackPressedTime = time;
                        getUserInfo();
                    }
                }
                break;
            case R.id.rebind:
                // The label text is the mode flag. 重新绑定 shows the input field and the code row and
                // switches the label to 取消绑定; pressing again restores the displayed number and
                // hides the inputs.
                if ("重新绑定".equals(rebind.getText().toString())) {
                    getVerificationLinearLayout.setVisibility(View.VISIBLE);
                    editTextPhone.setVisibility(View.VISIBLE);  //获取手机号输入框
                    textPhone.setVisibility(View.GONE);   //手机号
                    rebind.setText("取消绑定");
                } else {
                    rebind.setText("重新绑定");
                    getVerificationLinearLayout.setVisibility(View.GONE);
                    editTextPhone.setVisibility(View.GONE);   //获取手机号输入框
                    textPhone.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.save:
                //手机号和真实姓名不能为空
                if ("重新绑定".equals(rebind.getText().toString())) {
                    if (textPhone.length() == 0) {
                        Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else if ("取消绑定".equals(rebind.getText().toString())) {

                    if (editTextPhone.length() == 0) {
                        Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if (realName.length() == 0) {
                    Toast.makeText(this, "请输入真实姓名！", Toast.LENGTH_SHORT).show();
                } else {
                    // Only 取消绑定 mode requires a verification code. If the label holds any other
                    // text, nothing is sent.
                    if ("重新绑定".equals(rebind.getText().toString())) {
                        UpdateUser();
                    } else if ("取消绑定".equals(rebind.getText().toString())) {
                        if ("".equals(getVerificationCode.getText().toString())) {
                            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                        } else {
                            UpdateUser();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取用户信息，判定该手机是否已经注册了，如果没注册就直接获取验证码
     */
    public void getUserInfo() {
        JSONObject jsonObject = new JSONObject();
        SharedPreferencesUtil.saveData(this, "ModifyPhone", editTextPhone.getText().toString());
        try {
            jsonObject.put("ModifyPhone", "上传修改后的手机号slt");
            jsonObject.put("Phone", editTextPhone.getText().toString());  //手机号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = AesActivity.encrypt(jsonObject.toString());
        // The body is form-encoded as an empty key followed by "=", with the encrypted JSON as its
        // value.
        OkHttpUtils
                .postString()
                .tag(tag)
                .url("https://server.example:61223/api/M8Droid/UserInfo")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        getVerificationCode();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Toast.makeText(EditPersonalInformation.this, "该手机号已经注册，不能重复注册", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is created only when absent, so a single instance survives pauses and a
        // running countdown is never replaced by a fresh one.
        if (time == null) {
            time = new TimeCount(60000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelling stops further onTick and onFinish calls, which would otherwise keep
            // updating the button after the screen is destroyed.
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 发送验证码
     */
    public void getVerificationCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ModifyPhone", "上传修改后的手机号slt");
            jsonObject.put("Phone", editTextPhone.getText().toString());  //手机号
            jsonObject.put("PhoneMac", CommonUtils.getDeviceId(this));  //手机唯一标识
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = AesActivity.encrypt(jsonObject.toString());
        OkHttpUtils
                .postString()
                .tag(tag)
                .url("https://server.example:61223/api/M8Droid/SendSMSCode")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        time.start();
                    }
                });
    }


    /**
     * Builds the update from the current fields. ModifyPhone is added only when the typed number
     * is non-empty, and OldPhone is the number saved before this edit.
     */
    private void UpdateUser() {
        JSONObject json = new JSONObject();
        try {
            if (!"".equals(editTextPhone.getText().toString())) {
                json.put("ModifyPhone", "上传修改后的手机号slt");
            }
            json.put("RealName", realName.getText().toString());
            json.put("OldPhone", SharedPreferencesUtil.getData(this, "Phone", ""));  //原手机号

            if ("".equals(getVerificationCode.getText().toString())) {
                json.put("SMSCode", "");   //验证码
            } else {
                json.put("SMSCode", getVerificationCode.getText().toString());  //验证码
            }

            // A missing or empty CustomerID is sent as the number 0; otherwise the saved value is
            // sent exactly as it was stored.
            if ("".equals(SharedPreferencesUtil.getData(this, "CustomerID", ""))) {
                json.put("CustomerID", 0);
            } else {
                json.put("CustomerID", SharedPreferencesUtil.getData(this, "CustomerID", "0"));
            }

            json.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = AesActivity.encrypt(json.toString());
        OkHttpUtils
                .postString()
                .tag(tag)
                .url("https://server.example:61223/api/M8Droid/UpdateUser")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Saves the new name and then closes the screen; the remaining saves and
                        // the toast below still run in this callback after finish().
                        SharedPreferencesUtil.saveData(EditPersonalInformation.this, "RealName", realName.getText().toString());
                        finish();
                        // The typed number is stored only when rebinding is active (the 取消绑定
                        // label) and the field is non-empty. Otherwise the number already
                        // displayed is stored again.
                        if (!"".equals(editTextPhone.getText().toString()) && "取消绑定".equals(rebind.getText().toString())) {
                            SharedPreferencesUtil.saveData(EditPersonalInformation.this, "Phone", editTextPhone.getText().toString());
                        } else {
                            SharedPreferencesUtil.saveData(EditPersonalInformation.this, "Phone", textPhone.getText().toString());
                        }
                        // The raw server response becomes the toast message.
                        if (response != null) {
                            Toast.makeText(EditPersonalInformation.this, response, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}
