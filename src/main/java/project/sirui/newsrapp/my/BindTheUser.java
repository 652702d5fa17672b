/*
 * Lets a user re-bind an account, either by typing a user name and password or by scanning a QR
 * code that carries both as "name&password". Both paths reach postString only when the "oldLogin"
 * AccountBean extra is present, because the login request takes its ZTName from it. The login
 * reply is decrypted and parsed, its first entry is cached in SharedPreferences by
 * saveDefaultData, and only then does OldCustomerUpgrade send a second request built from those
 * cached values. A successful upgrade starts LongRunningService and closes the screen; a failed
 * one wipes all stored preferences and stops that service.
 */
package project.sirui.newsrapp.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.bean.AccountBean;
import project.sirui.newsrapp.home.bean.LogReturnBean;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.information.utils.YJLUserSP;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;
import project.sirui.newsrapp.utils.tool.Tools;

public class BindTheUser extends BaseActivity {
	@BindView(R.id.cjback)
	TextView cjback;
	@BindView(R.id.cjname)
	TextView cjname;
	@BindView(R.id.userName)
	EditText userName;
	@BindView(R.id.userPassword)
	EditText userPassword;
	@BindView(R.id.sunbmit)
	TextView sunbmit;
	@BindView(R.id.tv_scan_switch)
	TextView tv_scan_switch;
	@BindView(R.id.cgrl_main)
	RelativeLayout cgrlMain;
	/**
	 * Holds the last login error text that contained "http"; it is passed to the update dialog.
	 */
	private String urlResult;
	/**
	 * Replaced by each decoded login reply; saveDefaultData reads only index 0.
	 */
	List<LogReturnBean> list = new ArrayList<>();
	private Gson gson = new Gson();
	/**
	 * Taken from the "oldLogin" extra; when it is null, neither the submit button nor a scanned
	 * code sends anything.
	 */
	private AccountBean searchBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindther_user);
		ButterKnife.bind(this);
		 // If the extra is missing this stays null, and the screen can show input but never posts.
		 searchBean = (AccountBean) getIntent().getSerializableExtra("oldLogin");
	}

	@OnClick({R.id.cjback, R.id.sunbmit,R.id.tv_scan_switch})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cjback:
				finish();
				break;
			case R.id.sunbmit:
				// Only the user name must be non-empty; an empty password is sent as is.
				if(userName.length()==0){
					Toast.makeText(this, "请输入用户名！", Toast.LENGTH_SHORT).show();
					return;
				}
				if(searchBean!=null){
					postString(userName.getText().toString(),userPassword.getText().toString());
				}
				break;
			case R.id.tv_scan_switch:
				// The scanner is started from the callback handed to CommonUtils.givePermission
				// along with the camera permission, and its result returns in onActivityResult
				// under Constants.RequestCode.SCANNER.
				CommonUtils.givePermission(this, o -> {
					Intent intent = new Intent(this, CaptureActivity.class);
					startActivityForResult(intent, Constants.RequestCode.SCANNER);
				}, Manifest.permission.CAMERA);
				break;
		}
	}

	/**
	 * Builds the login JSON from searchBean's ZTName, the app version, the given credentials and
	 * the stored Phone, PhoneMac and CustomerID (default "0"), with bGetToken set to true.
	 */
	private void postString(String UserName,String PassWord) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ZTName", searchBean.getZTName());
			jsonObject.put("ClientVersion", Tools.getVersionName(this));
			jsonObject.put("UserName", UserName);
			jsonObject.put("PassWord", PassWord);
			jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
			jsonObject.put("bGetToken", true);
			jsonObject.put("CustomerID", SharedPreferencesUtil.getData(this, "CustomerID", "0"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The endpoint is the stored IPadress value with "NewLogin" appended directly; no
		// separator is added between them.
		String url = SharedPreferencesUtil.getData(this, "IPadress", "") + "NewLogin";
		OkHttpUtils
				.postString()
				.tag(tag)
				.url(url)
				.mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
				.content("=" + AesActivity.encrypt(jsonObject.toString()))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id, String response) {
						// An error text containing "http" is treated as an update link: "second"
						// is set to false and the update dialog opens with it. Any other text is
						// shown as a toast, and closeDialog runs in both cases.
						if (response.contains("http") || response.contains("https")) {
							urlResult = response;
							SharedPreferencesUtil.saveData(BindTheUser.this, "second", false);
							Tools.showUpdateDialog(BindTheUser.this,urlResult);
						} else {
							Toast.makeText(BindTheUser.this, response, Toast.LENGTH_SHORT).show();
						}
						closeDialog();
					}

					@Override
					public void onResponse(String response, int id) {
						// When decryption yields null, the reply is dropped with no message and
						// nothing is saved.
						String decrypt = AesActivity.decrypt(response);
						if (decrypt != null) {
							list = gson.fromJson(decrypt, new TypeToken<List<LogReturnBean>>() {
							}.getType());
							// An empty reply keeps the stored login and stays on the screen.
							if (list == null || list.isEmpty()) return;
							//将登陆信息进行本地缓存
							saveDefaultData(list);
							// Must run after saveDefaultData, because the upgrade request reads
							// ZTName and LoginID from the preferences written there.
							OldCustomerUpgrade();
						}
					}
				});
	}

	/**
	 * 保存用户数据
	 *
	 * @param list
	 */
	private void saveDefaultData(List<LogReturnBean> list) {
		// Only the first login entry is cached, so the caller must pass a non-empty list, as
		// postString checks. FIRST is cleared and FIRSTZTNAME set on every successful login.
		SharedPreferencesUtil.saveData(this, "FIRST", false);
		SharedPreferencesUtil.saveData(this, "FIRSTZTNAME", true);
		SharedPreferencesUtil.saveData(this, "PerIdentity", list.get(0).getPerIdentity());
		SharedPreferencesUtil.saveData(this, "LoginID", list.get(0).getLoginID() + "");
		SharedPreferencesUtil.saveData(this, "ZTPwd", list.get(0).getZTPwd());
		SharedPreferencesUtil.saveData(this, "UserNo", list.get(0).getUserNo());
		SharedPreferencesUtil.saveData(this, "UserName", list.get(0).getUserName());
		SharedPreferencesUtil.saveData(this, "bAdmin", list.get(0).isBAdmin());
		SharedPreferencesUtil.saveData(this, "bCorpSys", list.get(0).isBCorpSys());
		SharedPreferencesUtil.saveData(this, "PlatFormUserID", list.get(0).getPlatFormUserID() + "");
		SharedPreferencesUtil.saveData(this, "CorpID", list.get(0).getCorpID() + "");
		SharedPreferencesUtil.saveData(this, "CorpName", list.get(0).getCorpName());
		SharedPreferencesUtil.saveData(this, "MenuRightStr", list.get(0).getMenuRightStr());
		SharedPreferencesUtil.saveData(this, "MgeDepotStr", list.get(0).getMgeDepotStr());
		SharedPreferencesUtil.saveData(this, "DepotStr", list.get(0).getDepotStr());
		SharedPreferencesUtil.saveData(this, "ReceiptDepotStr", list.get(0).getReceiptDepotStr());
		SharedPreferencesUtil.saveData(this, "DataStr", list.get(0).getDataStr());
		SharedPreferencesUtil.saveData(this, "CorpStr", list.get(0).getCorpStr());
		SharedPreferencesUtil.saveData(this, "VenCorpStr", list.get(0).getVenCorpStr());
		double quotale = list.get(0).getQuotale();
		// Stored as text with two decimals and no grouping, using the default locale's symbols;
		// for example 1234.5 becomes "1234.50" and 3 becomes "3.00".
		SharedPreferencesUtil.saveData(this, "Quotale", new DecimalFormat("###0.00").format(quotale));
		SharedPreferencesUtil.saveData(this, "bLowIprc", list.get(0).isBLowIprc());
		SharedPreferencesUtil.saveData(this, "ZTName", list.get(0).getZTName());
		SharedPreferencesUtil.saveData(this, "PriceType", list.get(0).getPriceType() + "");
		SharedPreferencesUtil.saveData(this, "FirstLevel", list.get(0).getFirstLevel() + "");
		SharedPreferencesUtil.saveData(this, "PriceRatio", list.get(0).getPriceRatio() + "");
		SharedPreferencesUtil.saveData(this, "TopPriceRatio", list.get(0).getTopPriceRatio() + "");
		SharedPreferencesUtil.saveData(this, "SRProvince", list.get(0).getSRProvince());
		SharedPreferencesUtil.saveData(this, "OrderModule", list.get(0).getOrderModule());
		SharedPreferencesUtil.saveData(this, "SaleModule", list.get(0).getSaleModule());
		SharedPreferencesUtil.saveData(this, "SelfPart", list.get(0).isSelfPart());
		// With a prefix, the header value becomes "token" + prefix + "=" + token, so prefix "A"
		// with token "xyz" gives "tokenA=xyz"; with an empty prefix it is "token=xyz". The same
		// string is written to both YJLUserSP and SharedPreferencesUtil under different keys.
		if (!"".equals(list.get(0).getTokenNamePrefix())) {
			String oauthToken_jh = "token" + list.get(0).getTokenNamePrefix() + "=" + list.get(0).getToken();
			String oauthIMToken_jh = "token" + list.get(0).getTokenNamePrefix() + "=" + list.get(0).getIMToken();
			YJLUserSP.put(this, "SP_Token", oauthToken_jh);
			SharedPreferencesUtil.saveData(this, "Token", oauthToken_jh);
			YJLUserSP.put(this, "NBSP_Token", oauthIMToken_jh);
			SharedPreferencesUtil.saveData(this, "IMToken", oauthIMToken_jh);
		} else {
			String oauthToken = "token=" + list.get(0).getToken();
			String oauthIMToken = "token=" + list.get(0).getIMToken();
			YJLUserSP.put(this, "SP_Token", oauthToken);
			SharedPreferencesUtil.saveData(this, "Token", oauthToken);
			YJLUserSP.put(this, "NBSP_Token", oauthIMToken);
			SharedPreferencesUtil.saveData(this, "IMToken", oauthIMToken);
		}
		SharedPreferencesUtil.saveData(this, "PlatFormID", list.get(0).getPlatFormID());
		SharedPreferencesUtil.saveData(this, "CorpAddress", list.get(0).getCorpAddress());
		SharedPreferencesUtil.saveData(this, "CorpJson", list.get(0).getCorpJson());
		SharedPreferencesUtil.saveData(this, "RecePayCorpStr", list.get(0).getRecePayCorpStr());
		SharedPreferencesUtil.saveData(this, "BuyCorpStr", list.get(0).getBuyCorpStr());
		SharedPreferencesUtil.saveData(this, "SellCorpStr", list.get(0).getSellCorpStr());
		SharedPreferencesUtil.saveData(this, "CorpNum", list.get(0).getCorpNum());
		SharedPreferencesUtil.saveData(this, "AllCorpJson", list.get(0).getAllCorpJson());
		SharedPreferencesUtil.saveData(this, "SystemManageModel", list.get(0).getSystemManageModel());
		SharedPreferencesUtil.saveData(this, "HSCorpID", list.get(0).getHsCorpID());
		SharedPreferencesUtil.saveData(this, "SelectMgeDepot", list.get(0).getSelectMgeDepot());
		SharedPreferencesUtil.saveData(this, "IsWareTree", list.get(0).isWareTree());
		CommonUtils.saveDefaultData(list);
	}

	/**
	 * 老用户升级
	 */
	public void OldCustomerUpgrade() {
		// Sends Phone, RealName, CustomerID, PhoneMac, the just-cached ZTName and LoginID, and the
		// value stored under the lowercase key "ztNote".
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
			jsonObject.put("RealName", SharedPreferencesUtil.getData(this, "RealName", ""));
			jsonObject.put("CustomerID", SharedPreferencesUtil.getData(this, "CustomerID", "0"));
			jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
			jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "").toString());
			jsonObject.put("ZTNote", SharedPreferencesUtil.getData(this, "ztNote", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike the login, this request goes to a fixed address and not to the stored IPadress.
		OkHttpUtils
				.postString()
				.tag(tag)
				.url("https://erp.example:61223/api/M8Droid/OldCustomerUpgrade")
				.mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
				.content("=" + AesActivity.encrypt(jsonObject.toString()))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id, String response) {
						// Clearing every preference also erases the login just saved by
						// saveDefaultData, so a failed upgrade leaves no cached session.
						super.onError(call, e, id, response);
						//绑定失败时清除本地数据并停止服务
						SharedPreferencesUtil.clear(BindTheUser.this);
						Intent intent = new Intent(BindTheUser.this, LongRunningService.class);
						stopService(intent);
					}

					@Override
					public void onResponse(String response, int id) {
						// The service is started on a pool thread, while the toast and finish run
						// at once without waiting for it.
						ThreadPoolManager.getInstance().runOnThread(() -> {
							// 开启监听服务
							Intent intent = new Intent(BindTheUser.this, LongRunningService.class);
							startService(intent);
						});
						// The reply's content has no effect here: every onResponse shows the
						// success toast and closes the screen.
						AesActivity.decrypt(response);
						Toast.makeText(BindTheUser.this, "提交成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Scanned text is split on "&". "alice&pw1" gives two parts and is posted, while "alice"
		// or "a&b&c" is rejected. "alice&" is also rejected, because split drops the trailing
		// empty part. "&pw" passes with an empty user name, since the empty-name check only guards
		// the button path.
		if (resultCode == RESULT_OK && requestCode == Constants.RequestCode.SCANNER) {
			if (data == null)
				return;
			String result = data.getStringExtra("result");
			if (result == null)
				return;
			String[] usernameAndPassword = result.split("&");
			if (usernameAndPassword.length == 2) {
				// A valid code is silently ignored when no oldLogin account was passed in.
				if (searchBean != null) {
					postString(usernameAndPassword[0], usernameAndPassword[1]);
				}
			} else {
				showToast("无效的二维码！");
			}
		}
	}

}
