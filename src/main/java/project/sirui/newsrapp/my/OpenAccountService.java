/*
 * Opens an account connection for the current company. The screen shows the company name from
 * "CustomerNameLT". The submit button works for admins only: it posts the entered user name and
 * password with the session fields, encrypted into a form body, to a fixed OpenConnection
 * endpoint. Any reply that arrives stores CloseService as false and closes the screen.
 */
package project.sirui.newsrapp.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class OpenAccountService extends BaseActivity {
    @BindView(R.id.cjback)
    TextView cjback;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.sunbmit)
    TextView sunbmit;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userPassword)
    EditText userPassword;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_account_service);
        ButterKnife.bind(this);
        // A null from getData shows an empty name instead of failing on toString.
        String customerNameLT = ((SharedPreferencesUtil.getData(this, "CustomerNameLT", "") != null) ? SharedPreferencesUtil.getData(this, "CustomerNameLT", "").toString() : "");
        companyName.setText(customerNameLT);

    }

    @OnClick({R.id.cjback, R.id.sunbmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjback:
                finish();
                break;
            case R.id.sunbmit:
                SaveButton();
                break;
        }
    }

    private void SaveButton() {
        // Only admins may open the service. Everyone else gets the no_permission toast, and
        // nothing is sent.
        if (RequestDictionaries.getInstance().isAdmin()) {
            JSONObject jb = new JSONObject();
            try {
                // The credentials are sent exactly as typed, with no check for empty fields before
                // the request.
                jb.put("UserName", userName.getText().toString());
                jb.put("PassWord", userPassword.getText().toString());
                jb.put("ZTNote", SharedPreferencesUtil.getData(this, "ztNote", ""));
                // IP carries the full address returned by UrlRequestInterface.getWapiFullUrl.
                jb.put("IP", UrlRequestInterface.getWapiFullUrl());
                jb.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
                jb.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
                jb.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
                jb.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
                jb.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String tag = getClass().getSimpleName();
            // A fixed address that does not depend on the "IPadress" base used by the other
            // requests.
            String url = "https://api.vendor.example:61223/api/M8Droid/OpenConnection";
            // The body is "=" followed by the output of AesActivity.encrypt, sent form-encoded as
            // one unnamed field.
            OkHttpUtils.postString()
                    .tag(tag)
                    .url(url)
                    .content("=" + AesActivity.encrypt(jb.toString()))
                    .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id, String code) {
                            super.onError(call, e, id, code);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Any reply delivered here counts as success, whatever its text. The
                            // onError overrides only call super and never call finish, so a failed
                            // request leaves the screen open.
                            SharedPreferencesUtil.saveData(OpenAccountService.this, "CloseService", false);
                            Toast.makeText(OpenAccountService.this, "打开成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    });
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
        }
    }
}
