/*
 * Shows the company name and address stored in preferences, together with a QR code for the
 * company's invitation code. initView posts the encrypted session JSON from getJson to
 * SaveCorpInvitationCode through RequestUtils, decrypts the reply, parses it with Gson and draws
 * the code. Tapping the layout closes the screen.
 */
package project.sirui.newsrapp.my;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.my.bean.ResponseCorpInvitationCode;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class MyTwoDimensionCode extends BaseActivity {
    @Override
    protected void initData() {
        dealBack(this, "我的二维码");
    }

    /**
     * Last code received from the server. An empty value means the server produced none and leads
     * to an error toast.
     */
    private String invitationCode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_two_dimension_code);
        RelativeLayout personRelativeLayout = (RelativeLayout) findViewById(R.id.layout);
        personRelativeLayout.setOnClickListener(v -> finish());
        TextView personName = (TextView) findViewById(R.id.person_name);
        TextView personPosition = (TextView) findViewById(R.id.person_position);
        personName.setText(SharedPreferencesUtil.getData(this, "CorpName", ""));
        personPosition.setText(SharedPreferencesUtil.getData(this, "CorpAddress", ""));
        ImageView two_code = (ImageView) findViewById(R.id.two_code);
        getIntent();
        RequestUtils.requestPost(tag, "SaveCorpInvitationCode",
                AesActivity.encrypt(getJson()), new StringCallback() {
                    @Override
                    public void onResponse(String data, int i) {
                        // The reply is decrypted before parsing. If Gson returns null, for example
                        // for an empty reply, the image stays blank and no message is shown.
                        String json = AesActivity.decrypt(data);
                        ResponseCorpInvitationCode responseCorpInvitationCode = new Gson().fromJson(json, new TypeToken<ResponseCorpInvitationCode>() {
                        }.getType());

                        if (responseCorpInvitationCode != null) {
                            invitationCode = responseCorpInvitationCode.getInvitationCode();
                            if ("".equals(invitationCode)) {
                                Toast.makeText(MyTwoDimensionCode.this, "二维码生成错误", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    // The encoding size goes through dip2px twice, and the bitmap
                                    // is then rescaled by zoomImage to the dip2px value of 300 on
                                    // each side. A failure in either step shows the same error
                                    // toast.
                                    Bitmap bitmap2 = EncodingHandler.createQRCode(invitationCode, CommonUtils.dip2px(MyTwoDimensionCode.this, CommonUtils.dip2px(MyTwoDimensionCode.this, 200)));
                                    Bitmap zoomImg = CommonUtils.zoomImage(bitmap2, CommonUtils.dip2px(MyTwoDimensionCode.this, 300), CommonUtils.dip2px(MyTwoDimensionCode.this, 300));
                                    two_code.setImageBitmap(zoomImg);
                                } catch (Exception e) {
                                    Toast.makeText(MyTwoDimensionCode.this, "二维码生成错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
        );
    }

    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            String token = SharedPreferencesUtil.getData(this, "Token", "").toString();
            // Keeps only the text after the first "=", so "abc=xyz" becomes "xyz". A token without
            // "=" gives indexOf -1 and is sent whole.
            jsonObject.put("Token", token.substring((token.indexOf("=") + 1)));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            // CorpID and LoginID default to "0" here, whereas the other fields default to an empty
            // string.
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "0"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "0"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
