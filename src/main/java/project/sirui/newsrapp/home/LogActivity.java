/*
 * Drives the phone-and-password sign-in screen. It validates the form, then chains encrypted HTTP
 * calls: version check, user lookup, first-login check, login, company list, URL refresh and the
 * final NewLogin. It stores what the server returns in SharedPreferences before opening
 * MainActivity or PersonalActivity. Each request's JSON goes through AesActivity.encrypt, and each
 * response goes through AesActivity.decrypt before Gson parses it. The "TheLodPhone" key, copied
 * from "Phone" when the view is built, is the snapshot later steps compare the typed number
 * against, and the thePhoneIsSame field set in LoginUser is read by its callback, so LoginUser
 * must run before newlogCallback.
 */
package project.sirui.newsrapp.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.AccountBean;
import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.home.bean.NewLoginBean;
import project.sirui.newsrapp.home.bean.UrlBean;
import project.sirui.newsrapp.home.bean.checkfirstloginbean;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.home.timerepeat.TimerTaskGetDefaultZTName;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.LopPopAdapter;
import project.sirui.newsrapp.my.PersonalActivity;
import project.sirui.newsrapp.my.bean.CompanyListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;
import project.sirui.newsrapp.utils.tool.Tools;

public class LogActivity extends BaseActivity{
    /**
     * Default passed to many getData calls, so a key that was never saved reads back as this
     * string rather than as empty; checks against "" only match values that were stored as empty.
     */
    private static final String FILE_NAME = "save_file_name";
    private Gson gson = new Gson();
    /**
     * Source of the account-set popup; AccountListCallBack replaces this reference with the
     * server's list. While it is empty, a tap on the selector fetches the list instead of opening
     * the popup.
     */
    private List<AccountBean> accountBeanList = new ArrayList<>();
    /**
     * Holds the last GetCompanyList result; only its first entry is read.
     */
    private List<CompanyListBean> companyListBeans = new ArrayList<>();
    /**
     * Last parsed RefreshUrl answer; its RemoteIP is what gets saved as the API address.
     */
    private UrlBean urlBeans;
    /**
     * Recreated on every showPopupWindow call; AccountListCallBack checks it so it does not open a
     * second popup over a visible one.
     */
    private PopupWindow popupWindow;
    private AccountBean accountBean;
    private checkfirstloginbean checkfirstloginbean;
    private TextView accounting;
    private EditText codeEditText;//手机号
    private EditText passWord;//密码
    private Button accountAgain;
    private Button loginButton;
    private TextView versionNumber;
    /**
     * Holds an error message that contains "http", which is handed to Tools.showUpdateDialog.
     */
    private String urlResult;
    private CheckBox user_agreement;
    private TextView user_agreement_txt;
    /**
     * Decrypted LoginUser answer; only its first element's ZTName and LoginID are read, to choose
     * between PersonalActivity and the NewLogin step.
     */
    List<NewLoginBean> newbeanlist = new ArrayList<>();
    /**
     * Set by LoginUser before its request goes out: true when the typed phone differs from the
     * "TheLodPhone" snapshot, false when it matches. newlogCallback reads it to decide whether to
     * wipe the stored identity keys.
     */
    private boolean thePhoneIsSame = false;
    private Button openConnect;
    /**
     * Minimum gap in milliseconds between two accepted taps on the account-set selector; the time
     * of the last accepted tap is kept in currentBackPressedTime.
     */
    private static final int BACK_PRESSED_INTERVAL = 1000;

    // 表示第一次点的时间
    private long currentBackPressedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountBeanList.clear();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.login_activity);
        // Snapshots the previous sign-in's phone under "TheLodPhone" before any step can overwrite
        // "Phone". The login chain compares the typed number with it, and the error handlers
        // restore "Phone" from it.
        SharedPreferencesUtil.saveData(this,"TheLodPhone", SharedPreferencesUtil.getData(this,"Phone",""));

        // The ZTName default here is the literal "save_file_name", so the timer starts only when
        // ZTName was stored as an empty string and a CustomerID is known. newlogCallback stores it
        // empty when a different phone signs in.
        if("".equals(SharedPreferencesUtil.getData(this,"ZTName","save_file_name")) && !"".equals(
                SharedPreferencesUtil.getData(this, "CustomerID", ""))){
            TimerTaskGetDefaultZTName.start(false,LogActivity.this);
        }
        // Device id saved under "PhoneMac"; most requests below send it as PhoneMac.
        SharedPreferencesUtil.saveData(this,"PhoneMac", CommonUtils.getDeviceId(this));
        // With a known CustomerID the API address is refreshed at once; first is false, so no
        // timer is started from the answer.
        if(!"".equals(SharedPreferencesUtil.getData(this, "CustomerID", ""))){
            getURL(false);
        }
        user_agreement = findViewById(R.id.user_agreement);
        user_agreement_txt = findViewById(R.id.user_agreement_txt);
        versionNumber = findViewById(R.id.banbenhao);
        loginButton = findViewById(R.id.denglu);
        accounting = findViewById(R.id.zhangtao);
        codeEditText = findViewById(R.id.phonenumber);
        passWord = findViewById(R.id.password);
        accountAgain = findViewById(R.id.accountagain);
        openConnect = findViewById(R.id.openconnect);
        accounting.setOnClickListener(clickListener);
        String phone = SharedPreferencesUtil.getData(this, "Phone", "");
        // Prefills the phone field with the number saved by the last sign-in attempt.
        codeEditText.setText(phone.toString());
        // 让ClickableSpan可以响应点击
        user_agreement_txt.setMovementMethod(LinkMovementMethod.getInstance());
        // 取消点击后显示的背景颜色
        user_agreement_txt.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        // Builds the agreement line from plain text pieces and two clickable spans. Each span
        // opens its document in a web view dialog and draws underlined; the LinkMovementMethod set
        // above lets the spans receive taps.
        user_agreement_txt.setText(
                SpannableStringUtils.getBuilder("《").append("用户协议")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                BusinessUtils.showWebViewDialog(LogActivity.this, "https://api.example:61223/user_agreement.html");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("》及《").append("隐私政策")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                BusinessUtils.showWebViewDialog(LogActivity.this, "https://dl.example/privacy_policy.html");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(true);
                            }
                        })
                        .append("》")
                        .create());

        // "FIRST" defaults to true and saveDefaultData sets it false after a full login. A device
        // that has signed in before skips the form: the long-running service is started through
        // the thread pool and MainActivity replaces this screen.
        if(!(boolean) SharedPreferencesUtil.getData(this,"FIRST",true)){
            ThreadPoolManager.getInstance().runOnThread(() -> {
                Intent serviceIntent = new Intent(LogActivity.this, LongRunningService.class);
                startService(serviceIntent);
            });
            Intent intent = new Intent();
            intent.setClass(LogActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void initData() {
        // Re-registration path: the long-running service is stopped before ConfigurationActivity
        // opens with the "register" extra.
        accountAgain.setOnClickListener((v) -> {
            Intent intent = new Intent(LogActivity.this,LongRunningService.class);
            stopService(intent);
            Intent intent1 = new Intent();
            intent1.setClass(LogActivity.this, ConfigurationActivity.class);
            intent1.putExtra("register", "register");
            startActivity(intent1);
        });

        // Opens ForgotPassword without extras, unlike the first-login path, which adds
        // "setPassword".
        openConnect.setOnClickListener((v) -> {
            Intent intent1 = new Intent();
            intent1.setClass(LogActivity.this, ForgotPassword.class);
            startActivity(intent1);
        });


        versionNumber.setText(getVersionName(this));
        // Consumes an Enter key event on the phone field and shows a toast instead of inserting a
        // line break. Editor actions that arrive with a null event return false and keep their
        // default handling.
        codeEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean b = false;
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    Toast.makeText(LogActivity.this, "不可以换行哦", Toast.LENGTH_SHORT).show();
                    b = true;
                }
            }
            return b;
        });

        // Checks run in order and stop at the first failure: empty phone, fewer than 11
        // characters, empty password, unchecked agreement. Example: "1380013" has 7 characters, so
        // the second toast shows and no request is sent. Only when all checks pass does the chain
        // start with versionUpDate, and an analytics event is logged.
        loginButton.setOnClickListener((v) -> {
            if (codeEditText.length() == 0){
                Toast.makeText(LogActivity.this,"请输入手机号！",Toast.LENGTH_LONG).show();
            }else if (codeEditText.length() < 11){
                Toast.makeText(LogActivity.this,"手机号不能小于11位！",Toast.LENGTH_SHORT).show();
            }else if (passWord.length() == 0){
                Toast.makeText(LogActivity.this,"请输入密码！",Toast.LENGTH_LONG).show();
            } else if (!user_agreement.isChecked()){
                showToast("请先阅读并同意用户协议和隐私政策");
            } else {
                versionUpDate();
                MobclickAgent.onEvent(LogActivity.this, "Event_Login_View_Click");
            }
        });
    }

    /**
     * Reads versionName from the package manager, or returns null if the package cannot be found.
     * The result is shown on screen and sent as ClientVersion.
     */
    private static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Handles taps on the account-set selector. An accepted tap fetches the list when none is
     * cached, and AccountListCallBack then opens the popup; otherwise it opens the popup directly.
     */
    private View.OnClickListener clickListener = (view) -> {
        // 点击操作
        switch (view.getId()) {
            case R.id.zhangtao :
                // Debounce: with the last accepted tap at 10 000 ms, a tap at 10 600 ms is under
                // the 1000 ms gap and is dropped, while one at 11 100 ms is accepted and becomes
                // the new reference time.
                if (System.currentTimeMillis() - currentBackPressedTime < BACK_PRESSED_INTERVAL) {
                    // 间隔太短，忽略这次点击
                    return;
                } else {
                    // 记录初次点击的时间
                    currentBackPressedTime = System.currentTimeMillis();
                    if(accountBeanList.size() == 0){
                        accountList();
                        MobclickAgent.onEvent(LogActivity.this, "Event_Login_View_Select_ZTName");
                    }else{
                        showPopupWindow();
                    }
                }

            default:
                break;
        }
    };


    /**
     * Builds a new popup under the selector that lists accountBeanList; the earlier popup object
     * is replaced, not reused.
     */
    private void showPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        popupWindow = new PopupWindow(contentView,350, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The final width comes from the selector, so the list lines up with it.
        popupWindow.setWidth(accounting.getWidth());
        popupWindow.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popupWindow.setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        //为popupWindow设置背景
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.showAsDropDown(accounting);

        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        listView.setAdapter(new LopPopAdapter(accountBeanList,this));
        // Picking a row shows its description in the selector, stores its ZTName, closes the popup
        // and starts the long-running service through the thread pool.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            accounting.setText(accountBeanList.get(position).getZTDescribe());
            accountBean = new AccountBean();
            accountBean = accountBeanList.get(position);
            SharedPreferencesUtil.saveData(this,"ZTName",accountBean.getZTName());
            popupWindow.dismiss();
            if(accountBean != null){
                ThreadPoolManager.getInstance().runOnThread(() -> {
                    Intent serviceIntent = new Intent(LogActivity.this, LongRunningService.class);
                    startService(serviceIntent);
                });
            }
        });
    }


    /**
     * Callback for accountList. It decrypts the answer, replaces accountBeanList with the parsed
     * account sets and opens the popup unless one is already showing. A null response leaves both
     * the list and the screen unchanged.
     */
    public class AccountListCallBack extends StringCallback {


        @Override
        public void onResponse(String response, int id) {
            if (response != null) {
                String mima= AesActivity.decrypt(response);
                accountBeanList = gson.fromJson(mima, new TypeToken<List<AccountBean>>(){}.getType());
                if (popupWindow == null || !popupWindow.isShowing()) {
                    showPopupWindow();
                }
            }
        }
    }


    /**
     * First request of the login chain; it sends ClientVersion and PhoneMac. An outdated client is
     * answered through onError. A message containing "http" is taken as the link for the update
     * dialog and "second" is set false; any other message becomes a toast. On success the body is
     * not read, and the next step depends only on local state.
     */
    private void versionUpDate(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ClientVersion",getVersionName(this));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like the other POST requests here, the form body is "=" followed by the encrypted JSON,
        // and the request carries the activity's tag.
        OkHttpUtils.postString()
                .tag(tag)
                .url("https://api.example:61223/api/M8Droid/CheckAppVersionUpgrade")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String erroMessage) {
                        closeDialog();
                        if(erroMessage.contains("http")){
                            urlResult=erroMessage;
                            SharedPreferencesUtil.saveData(LogActivity.this, "second", false);
                            Tools.showUpdateDialog(LogActivity.this,urlResult);
                        }else{
                            Toast.makeText(LogActivity.this,erroMessage,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same phone as the snapshot: with no "TheNewPassWord" stored, getUserInfo
                        // looks the user up first; otherwise LoginUser runs directly. A different
                        // phone goes through CheckFirstLogin, which ends in LoginUser unless the
                        // server answers Type 1.
                        if(codeEditText.getText().toString().equals(SharedPreferencesUtil.getData(LogActivity.this,"TheLodPhone",""))){

                            if ("".equals(SharedPreferencesUtil.getData(LogActivity.this, "TheNewPassWord", ""))){
                                getUserInfo(codeEditText.getText().toString());
                            }else {
                                LoginUser();
                            }
                        }else {
                            CheckFirstLogin();
                        }
                    }
                });
    }


    /**
     * Sends Phone, the password, PhoneMac and a CustomerID to LoginUser; newlogCallback handles
     * the answer.
     */
    private void LoginUser(){
        JSONObject jsonObject = new JSONObject();
        SharedPreferencesUtil.saveData(this,"Phone",codeEditText.getText().toString());
        try {
            // CustomerID is sent as stored only when the typed phone matches the snapshot and the
            // stored value is non-empty. An empty stored value or a different phone sends 0, and a
            // missing key sends the string "0" from the default.
            if(codeEditText.getText().toString().equals(SharedPreferencesUtil.getData(LogActivity.this,"TheLodPhone",""))) {
                if ("".equals(SharedPreferencesUtil.getData(LogActivity.this, "CustomerID", "0"))){
                    jsonObject.put("CustomerID",0);
                }else {
                    jsonObject.put("CustomerID", SharedPreferencesUtil.getData(LogActivity.this, "CustomerID", "0"));
                }
                thePhoneIsSame = false;
            }else{
                thePhoneIsSame = true;
                jsonObject.put("CustomerID",0);
            }
            jsonObject.put("Phone",codeEditText.getText().toString());
            // Lower-casing sends passwords that differ only in letter case identically, so "AbC1"
            // and "abc1" both go out as "abc1".
            jsonObject.put("PassWord",passWord.getText().toString().toLowerCase());
            jsonObject.put("PhoneMac",SharedPreferencesUtil.getData(this, "PhoneMac", FILE_NAME));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferencesUtil.saveData(this,"Phone",codeEditText.getText().toString());
        OkHttpUtils.postString()
                .tag(tag)
                .url("https://api.example:61223/api/M8Droid/LoginUser")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new newlogCallback());
    }

    public class newlogCallback extends StringCallback{

        /**
         * Both error variants clear the saved phone and make the login button clickable again, so
         * the next attempt starts from an empty "Phone".
         */
        @Override
        public void onError(Call call, Exception e, int id, String erroMessage) {
            super.onError(call, e, id, erroMessage);
            SharedPreferencesUtil.saveData(LogActivity.this,"Phone","");
            loginButton.setClickable(true);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            loginButton.setClickable(true);
            SharedPreferencesUtil.saveData(LogActivity.this,"Phone","");
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
            // The dialog is closed before the body is read, so every branch below runs with it
            // dismissed.
            closeDialog();
            String mima= AesActivity.decrypt(response);
            loginButton.setClickable(true);
            // A different phone wipes the previous user's CustomerID, account set, LoginID, note
            // and names before anything from this answer is stored.
            if(thePhoneIsSame){
                SharedPreferencesUtil.saveData(LogActivity.this,"CustomerID","");
                SharedPreferencesUtil.saveData(LogActivity.this,"ZTName","");
                SharedPreferencesUtil.saveData(LogActivity.this,"LoginID","");
                SharedPreferencesUtil.saveData(LogActivity.this,"ztNote","");
                // Another phone signs in: the previous user's name and company are not shown as theirs.
                SharedPreferencesUtil.saveData(LogActivity.this,"RealName","");
                SharedPreferencesUtil.saveData(LogActivity.this,"UserName","");
                SharedPreferencesUtil.saveData(LogActivity.this,"CorpName","");
            }
            SharedPreferencesUtil.saveData(LogActivity.this,"Phone",codeEditText.getText().toString());
            // The password is not kept on the device; an earlier kept one is cleared.
            SharedPreferencesUtil.saveData(LogActivity.this,"PassWord","");

            // A decrypted body of exactly "null" sends the flow to GetCompanyList; any other body
            // is parsed as a list and its first element is used.
            if ("null".equals(mima)) {
                GetCompanyList();
            } else {
                newbeanlist = gson.fromJson(mima, new TypeToken<List<NewLoginBean>>() {
                }.getType());
                // A first entry with an empty ZTName or a null LoginID ends the flow in
                // PersonalActivity. Otherwise both values are stored and the default-ZTName timer
                // is stopped, since an account set is now known.
                if("".equals(newbeanlist.get(0).getZTName()) || newbeanlist.get(0).getLoginID() == null)
                {
                    Intent intent1 = new Intent();
                    intent1.setClass(LogActivity.this, PersonalActivity.class);
                    startActivity(intent1);
                    finish();
                    return;
                }else {
                    SharedPreferencesUtil.saveData(LogActivity.this,"ZTName",newbeanlist.get(0).getZTName());
                    SharedPreferencesUtil.saveData(LogActivity.this,"LoginID",newbeanlist.get(0).getLoginID());
                    TimerTaskGetDefaultZTName.stop();
                }
                // After a different phone, CustomerID was cleared above, so the URL refresh is
                // skipped in that case.
                if(!"".equals(SharedPreferencesUtil.getData(LogActivity.this, "CustomerID", "")))
                {
                    getURL(false);
                }
                // postString is sent without waiting for getURL's answer.
                postString();
            }
        }
    }


    /**
     * Final login step: sends ZTName, ClientVersion, LoginID, Phone and PhoneMac to "NewLogin",
     * under the base address saved as "IPadress".
     */
    private void postString(){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(LogActivity.this,"ZTName",FILE_NAME));
            jsonObject.put("ClientVersion",getVersionName(LogActivity.this));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(LogActivity.this,"LoginID",FILE_NAME));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(LogActivity.this,"Phone",""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(LogActivity.this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String baseUrl = SharedPreferencesUtil.getData(getApplicationContext(),"IPadress",FILE_NAME);
        String urll = baseUrl + "NewLogin";

        OkHttpUtils.postString()
                .tag(tag)
                .url(urll)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new MyStringCallback());
    }
    /**
     * Callback for postString; the parsed result list is kept in this field.
     */
    public class MyStringCallback extends StringCallback{
        List<LogReturnBean> list = new ArrayList<>();

        @Override
        public void onError(Call call, Exception e, int id, String erroMessage){
            // Error messages are sorted three ways. A message containing "http" opens the update
            // dialog and sets "second" false. A message with the re-binding text tested below
            // opens MainActivity. Anything else becomes a toast. The button and dialog are reset
            // in all three cases.
            if(!(erroMessage.contains("http") || erroMessage.contains("https"))){
                if(erroMessage.contains("重新绑定")){
                    Intent intent1 = new Intent();
                    intent1.setClass(LogActivity.this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                }else {
                    Toast.makeText(LogActivity.this,erroMessage,Toast.LENGTH_SHORT).show();
                }
            }else{
                urlResult=erroMessage;
                SharedPreferencesUtil.saveData(LogActivity.this, "second", false);
                Tools.showUpdateDialog(LogActivity.this,urlResult);
            }
            loginButton.setClickable(true);
            closeDialog();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            loginButton.setClickable(true);
        }

        /**
         * A non-null decrypted body is parsed as a list; saveDefaultData stores its first entry
         * before MainActivity replaces this screen.
         */
        @Override
        public void onResponse(String response, int id){
            String mima= AesActivity.decrypt(response);
            loginButton.setClickable(true);
            if(mima != null) {
                list = gson.fromJson(mima, new TypeToken<List<LogReturnBean>>() {
                }.getType());
                saveDefaultData(list);
                closeDialog();
                Intent intent1 = new Intent();
                intent1.setClass(LogActivity.this, MainActivity.class);
                startActivity(intent1);
                finish();
            }
        }
    }

    /**
     * Persists the first entry of the NewLogin result for the rest of the app. It expects at least
     * one entry: an empty list throws IndexOutOfBoundsException at the first get(0). Setting
     * "FIRST" false is what makes initView skip this screen on the next start.
     */
    private void saveDefaultData(List<LogReturnBean> list){
        SharedPreferencesUtil.saveData(LogActivity.this,"FIRST",false);
        SharedPreferencesUtil.saveData(LogActivity.this,"FIRSTZTNAME",true);
        SharedPreferencesUtil.saveData(LogActivity.this,"PerIdentity",list.get(0).getPerIdentity());
        // Numeric IDs are saved as their String.valueOf text, so 42 is stored as "42".
        SharedPreferencesUtil.saveData(LogActivity.this,"LoginID",String.valueOf(list.get(0).getLoginID()));
        SharedPreferencesUtil.saveData(LogActivity.this,"ZTPwd",list.get(0).getZTPwd());
        SharedPreferencesUtil.saveData(LogActivity.this,"UserNo",list.get(0).getUserNo());
        SharedPreferencesUtil.saveData(LogActivity.this,"UserName",list.get(0).getUserName());
        SharedPreferencesUtil.saveData(LogActivity.this,"bAdmin",list.get(0).isBAdmin());
        SharedPreferencesUtil.saveData(LogActivity.this,"bCorpSys",list.get(0).isBCorpSys());
        SharedPreferencesUtil.saveData(LogActivity.this,"PlatFormUserID",String.valueOf(list.get(0).getPlatFormUserID()));
        SharedPreferencesUtil.saveData(LogActivity.this,"CorpID",String.valueOf(list.get(0).getCorpID()));
        SharedPreferencesUtil.saveData(LogActivity.this,"CorpName",list.get(0).getCorpName());
        SharedPreferencesUtil.saveData(LogActivity.this,"MenuRightStr",list.get(0).getMenuRightStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"MgeDepotStr",list.get(0).getMgeDepotStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"DepotStr",list.get(0).getDepotStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"ReceiptDepotStr",list.get(0).getReceiptDepotStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"DataStr",list.get(0).getDataStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"CorpStr",list.get(0).getCorpStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"VenCorpStr",list.get(0).getVenCorpStr());
        /* 浮点数转换为小数点后两位的字符串 */
        double num = list.get(0).getQuotale();
        DecimalFormat df = new DecimalFormat("###0.00");
        SharedPreferencesUtil.saveData(LogActivity.this,"Quotale",df.format(num));
        SharedPreferencesUtil.saveData(LogActivity.this,"bLowIprc",list.get(0).isBLowIprc());
        SharedPreferencesUtil.saveData(LogActivity.this,"ZTName",list.get(0).getZTName());
        // Prefixing with "" stores these values in their string form.
        SharedPreferencesUtil.saveData(LogActivity.this,"PriceType",""+list.get(0).getPriceType());
        SharedPreferencesUtil.saveData(LogActivity.this,"FirstLevel",""+list.get(0).getFirstLevel());
        SharedPreferencesUtil.saveData(LogActivity.this,"PriceRatio",""+list.get(0).getPriceRatio());
        SharedPreferencesUtil.saveData(LogActivity.this,"TopPriceRatio",""+list.get(0).getTopPriceRatio());
        SharedPreferencesUtil.saveData(LogActivity.this,"SRProvince",list.get(0).getSRProvince());
        SharedPreferencesUtil.saveData(LogActivity.this,"OrderModule",list.get(0).getOrderModule());
        SharedPreferencesUtil.saveData(LogActivity.this,"SaleModule",list.get(0).getSaleModule());
        SharedPreferencesUtil.saveData(LogActivity.this,"SelfPart",list.get(0).isSelfPart());
        // Tokens are built as "token" + prefix + "=" + value: prefix "A" with token "xyz" gives
        // "tokenA=xyz", and an empty prefix gives "token=xyz". Both the token and the IM token are
        // written to YJLUserSP and to SharedPreferencesUtil.
        if(!"".equals(list.get(0).getTokenNamePrefix())){
            String newToken = "token" + list.get(0).getTokenNamePrefix() + "=" + list.get(0).getToken();
            String newIMToken = "token" + list.get(0).getTokenNamePrefix() + "=" + list.get(0).getIMToken();

            YJLUserSP.put(this, "SP_Token", newToken);
            SharedPreferencesUtil.saveData(LogActivity.this,"Token",newToken);
            YJLUserSP.put(this, "NBSP_Token", newIMToken);
            SharedPreferencesUtil.saveData(LogActivity.this,"IMToken",newIMToken);
        }else{
            String newToken = "token" + "=" + list.get(0).getToken();
            String newIMToken = "token" + "=" + list.get(0).getIMToken();

            YJLUserSP.put(this, "SP_Token", newToken);
            SharedPreferencesUtil.saveData(LogActivity.this,"Token",newToken);
            YJLUserSP.put(this, "NBSP_Token", newIMToken);
            SharedPreferencesUtil.saveData(LogActivity.this,"IMToken",newIMToken);
        }
        SharedPreferencesUtil.saveData(LogActivity.this,"PlatFormID",list.get(0).getPlatFormID());
        SharedPreferencesUtil.saveData(LogActivity.this,"CorpAddress",list.get(0).getCorpAddress());
        SharedPreferencesUtil.saveData(LogActivity.this,"CorpJson",list.get(0).getCorpJson());
        SharedPreferencesUtil.saveData(LogActivity.this,"RecePayCorpStr",list.get(0).getRecePayCorpStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"BuyCorpStr",list.get(0).getBuyCorpStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"SellCorpStr",list.get(0).getSellCorpStr());
        SharedPreferencesUtil.saveData(LogActivity.this,"CorpNum",list.get(0).getCorpNum());
        SharedPreferencesUtil.saveData(LogActivity.this,"AllCorpJson",list.get(0).getAllCorpJson());
        SharedPreferencesUtil.saveData(LogActivity.this,"SystemManageModel",list.get(0).getSystemManageModel());
        SharedPreferencesUtil.saveData(LogActivity.this,"HSCorpID",list.get(0).getHsCorpID());
        SharedPreferencesUtil.saveData(LogActivity.this,"SelectMgeDepot",list.get(0).getSelectMgeDepot());
        SharedPreferencesUtil.saveData(LogActivity.this,"IsWareTree",list.get(0).isWareTree());
        // CommonUtils.saveDefaultData receives the whole list after all the keys above are
        // written.
        CommonUtils.saveDefaultData(list);
    }


    /**
     * Asks RefreshUrl for the API address, sending encrypted Phone, CustomerID and PhoneMac in the
     * query string. A non-empty RemoteIP is saved through UrlRequestInterface.saveAppApiFullUrl.
     * Only when first is true, as GetCompanyList passes for a company with Status 1, does the
     * default-ZTName timer start with true.
     */
    private void getURL(boolean first){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Phone",SharedPreferencesUtil.getData(LogActivity.this,"Phone",""));
            jsonObject.put("CustomerID", SharedPreferencesUtil.getData(LogActivity.this,"CustomerID", "0"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(LogActivity.this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String aesEncodeParam = AesActivity.encrypt(jsonObject.toString());
        String baseUrl = "https://api.example:61223/api/M8Droid/RefreshUrl";
        String urlll = baseUrl + "?parameter=" + aesEncodeParam;
        OkHttpUtils.get()
                .tag(tag)
                .url(urlll)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id){
                        if(response != null) {
                            String mima = AesActivity.decrypt(response);
                            urlBeans = gson.fromJson(mima, new TypeToken<UrlBean>() {
                            }.getType());
                            // A null parse result or an empty RemoteIP leaves the saved address
                            // and the timer untouched.
                            if(urlBeans != null){
                                String url = urlBeans.getRemoteIP();
                                if(!"".equals(url)){
                                    UrlRequestInterface.saveAppApiFullUrl(url);
                                    if(first){TimerTaskGetDefaultZTName.start(true,LogActivity.this);}
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests the account sets from "ZTList" under the "IPadress" base, with the encrypted
     * parameters in the query string; AccountListCallBack receives the answer.
     */
    private void accountList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(LogActivity.this,"PhoneMac", FILE_NAME));
            jsonObject.put("Phone",SharedPreferencesUtil.getData(LogActivity.this,"Phone",""));
            jsonObject.put("CustomerID", SharedPreferencesUtil.getData(LogActivity.this,"CustomerID", "0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String mima = AesActivity.encrypt(jsonObject.toString());
        String baseUrl = SharedPreferencesUtil.getData(getApplicationContext(),"IPadress",FILE_NAME);
        String urlll = baseUrl + "ZTList?parameter=" + mima;
        OkHttpUtils.get()
                .tag(tag)
                .url(urlll)
                .build()
                .execute(new AccountListCallBack());
    }

    /**
     * Looks up the companies for this phone. An error or a "null" answer sends the user to
     * PersonalActivity. Otherwise the first company's CustomerID, note and name are saved. Status
     * 1 continues with getURL(true), and any other status also ends in PersonalActivity.
     */
    private void GetCompanyList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this,"Phone",""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .tag(tag)
                .url("https://api.example:61223/api/M8Droid/GetCompanyList")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String erroMessage) {
                        Intent intent1 = new Intent();
                        intent1.setClass(LogActivity.this, PersonalActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        String mima= AesActivity.decrypt(response);
                        // Parsing runs before the "null" check; Gson turns the JSON literal null
                        // into a null list, which that branch never reads.
                        companyListBeans = gson.fromJson(mima, new TypeToken<List<CompanyListBean>>(){}.getType());
                        if ("null".equals(mima)){
                            Intent intent1 = new Intent();
                            intent1.setClass(LogActivity.this, PersonalActivity.class);
                            startActivity(intent1);
                            finish();
                        } else {
                            SharedPreferencesUtil.saveData(LogActivity.this,"CustomerID", String.valueOf(companyListBeans.get(0).getCustomerID()));
                            SharedPreferencesUtil.saveData(LogActivity.this,"ztNote", companyListBeans.get(0).getZtNote());
                            SharedPreferencesUtil.saveData(LogActivity.this,"CustomerNameLT", companyListBeans.get(0).getCustomerName());
                            if(companyListBeans.get(0).getStatus() == 1){
                                getURL(true);
                            }else {
                                Intent intent1 = new Intent();
                                intent1.setClass(LogActivity.this, PersonalActivity.class);
                                startActivity(intent1);
                                finish();
                            }
                        }

                    }
                });
    }

    /**
     * Saves numbers as "Phone", then looks the user up. The answer's body is not read, so the next
     * step depends only on stored keys. With "UserNamesong", CustomerID, ZTName and LoginID all
     * non-empty, OldCustomerUpgrade runs before CheckFirstLogin; otherwise CheckFirstLogin runs
     * directly.
     */
    public void getUserInfo(String numbers){

        JSONObject jsonObject = new JSONObject();

        SharedPreferencesUtil.saveData(this,"Phone",numbers);
        try {
            jsonObject.put("Phone", numbers);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .tag(tag)
                .url("https://api.example:61223/api/M8Droid/UserInfo")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String erroMessage) {
                        // isErrorToast is false only while the inherited handler runs and is set
                        // back before this callback's own toast. The saved phone is reset to the
                        // snapshot, so a failed lookup does not leave the typed number stored.
                        isErrorToast = false;
                        super.onError(call, e, id, erroMessage);
                        SharedPreferencesUtil.saveData(LogActivity.this,"Phone"
                                ,SharedPreferencesUtil.getData(LogActivity.this,"TheLodPhone",""));
                        isErrorToast = true;
                        showToast("请重新注册");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if(!"".equals(SharedPreferencesUtil.getData(LogActivity.this,"UserNamesong",""))){
                            if(!"".equals(SharedPreferencesUtil.getData(LogActivity.this,"CustomerID","")) &&
                                    !"".equals(SharedPreferencesUtil.getData(LogActivity.this,"ZTName","")) &&
                                    !"".equals(SharedPreferencesUtil.getData(LogActivity.this,"LoginID",""))){
                                OldCustomerUpgrade();
                            }else{
                                CheckFirstLogin();
                            }
                        }else {
                            CheckFirstLogin();
                        }
                    }
                });
    }

    /**
     * Sends the typed phone with the stored RealName, CustomerID, ZTName, PhoneMac, LoginID and
     * note. Any success answer is followed by CheckFirstLogin, and its body is not read.
     */
    public void OldCustomerUpgrade(){

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Phone", codeEditText.getText().toString());
            jsonObject.put("RealName", SharedPreferencesUtil.getData(this,"RealName",FILE_NAME));
            jsonObject.put("CustomerID",SharedPreferencesUtil.getData(this,"CustomerID","0"));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",FILE_NAME));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
            jsonObject.put("LoginID",SharedPreferencesUtil.getData(this,"LoginID","").toString());
            jsonObject.put("ZTNote",SharedPreferencesUtil.getData(this,"ztNote",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .tag(tag)
                .url("https://api.example:61223/api/M8Droid/OldCustomerUpgrade")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        CheckFirstLogin();
                    }
                });
    }

    /**
     * Saves the typed phone and asks whether it is signing in for the first time. Type 1 opens
     * ForgotPassword with the "setPassword" extra while this screen stays open; any other type
     * goes on to LoginUser. A null parse result stops the chain, and on error the saved phone is
     * reset to the snapshot.
     */
    public void CheckFirstLogin(){

        JSONObject jsonObject = new JSONObject();

        SharedPreferencesUtil.saveData(this,"Phone",codeEditText.getText().toString());
        try {
            jsonObject.put("Phone", codeEditText.getText().toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postString()
                .tag(tag)
                .url("https://api.example:61223/api/M8Droid/CheckFirstLogin")
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String erroMessage) {
                        super.onError(call, e, id, erroMessage);
                        SharedPreferencesUtil.saveData(LogActivity.this,"Phone"
                                ,SharedPreferencesUtil.getData(LogActivity.this,"TheLodPhone",""));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        String mima= AesActivity.decrypt(response);
                        checkfirstloginbean = gson.fromJson(mima, new TypeToken<checkfirstloginbean>(){}.getType());

                        if(checkfirstloginbean != null){
                            if(checkfirstloginbean.getType() == 1){
                                Intent intent1 = new Intent();
                                intent1.setClass(LogActivity.this, ForgotPassword.class);
                                intent1.putExtra("setPassword","SetPassWord");
                                startActivity(intent1);
                            }else{
                                LoginUser();
                            }
                        }
                    }
                });
    }

}
