/*
 * Shows a full-screen, centered confirmation popup that either closes the server connection for
 * all account sets (mode 0) or quits the app (mode 1). The mode set at construction picks the tip
 * text in onShowPre and the action run on confirm in onItemClick. In mode 0, confirm posts an
 * encrypted request. On response it marks the service closed, stops the background service and
 * returns to the login screen. Any other button turns the caller's switch back on and dismisses.
 * quitApplication is static so other screens can run the same logout sequence without the popup.
 */
package project.sirui.newsrapp.my.view.popview;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.LogActivity;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.AlarmReceiver;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 *
 * 退出应用PopWindow
 */

public class QuitAppPopWindow extends BasePopupWindow{

	/**
	 * Mode flag: 0 closes the connection and 1 quits. Any other value shows no tip text, and
	 * confirm only records the analytics event.
	 */
	private int isFrom = 1;
	private TextView tipView,notes;
	private BaseActivity mAct ;
	/**
	 * Only read in mode 0, to turn the switch back on when the user cancels. The one-argument
	 * constructor leaves it null and keeps mode 1, so that read is not reached from it.
	 */
	private SwitchButton switchButton;
	
	public QuitAppPopWindow(BaseActivity mAct) {
		super(mAct, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.mAct = mAct;
	}
	
	 public QuitAppPopWindow(BaseActivity mAct, int isFrom,SwitchButton switchButton){
		 super(mAct, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.isFrom = isFrom;
		this.mAct = mAct;
		this.switchButton = switchButton;
	}


	@Override
	protected void setListener() {

	}

	@Override
	protected void findViews() {
		tipView = (TextView) findViewById(R.id.tip);
		notes=(TextView) findViewById(R.id.notes);
		// The close icon and the cancel text both go to the non-confirm branch of onItemClick.
		ImageView closeImageView = (ImageView) findViewById(R.id.cancel_image_view);
		closeImageView.setOnClickListener(this);
		TextView reTextView = (TextView) findViewById(R.id.queren);
		TextView cancleTextView = (TextView) findViewById(R.id.cancle);
		reTextView.setOnClickListener(this);
		cancleTextView.setOnClickListener(this);
	}

	@Override
	protected void initViewDrawableSelectCache() {
		
	}

	@Override
	protected void onShowPre() {
		if (isFrom == 0) {
			tipView.setText("一旦关闭，所有账套都无法登陆，确定关闭吗？");
//			如果关闭，显示提示
			notes.setVisibility(View.VISIBLE);
		}else if (isFrom == 1) {
			tipView.setText("您确定要退出系统?");
		}
		super.onShowPre();
	}

	@Override
	protected void onItemClick(View v, PopupWindow popupWindow) {
		if (v.getId() == R.id.queren) {
			MobclickAgent.onEvent(mAct, "Event_WebSocket_Close_Verify");
			if (isFrom == 0) {
				// Only admin users may close the connection. Others get a no-permission toast and
				// the popup stays open.
				if (RequestDictionaries.getInstance().isAdmin()) {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("ZTName", SharedPreferencesUtil.getData(mAct, "ZTName",""));
						jsonObject.put("IP", UrlRequestInterface.getWapiFullUrl());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String classSimpleName = mAct.getClass().getSimpleName();
					// The body is "=" followed by the AES-encrypted JSON of account-set name and
					// API address, sent form-urlencoded. The request is tagged with the activity's
					// simple class name.
					OkHttpUtils.postString().tag(classSimpleName)
							.url("https://server.example:61223/api/M8Droid/CloseConnection")
							.content("="+ AesActivity.encrypt(jsonObject.toString()))
							.mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
							.build()
							.execute(new StringCallback() {

								@Override
								public void onResponse(String response, int id) {
									Toast.makeText(mAct, "关闭成功", Toast.LENGTH_SHORT).show();
									// The CloseService and FIRST flags are saved before the
									// service is stopped and the login screen replaces this
									// activity.
									SharedPreferencesUtil.saveData(mAct,"CloseService",true);
									SharedPreferencesUtil.saveData(mAct,"FIRST",true);
									Intent tIntent=new Intent(mAct,LongRunningService.class);
									mAct.stopService(tIntent);
									mAct.startActivity(new Intent(mAct, LogActivity.class));
									mAct.finish();
								}
							});
				}else {
					Toast.makeText(mAct, mAct.getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
				}

			}
			else if (1 == isFrom) {
				quitApplication(mAct);
			}

		} else {
			// Cancelling in mode 0 turns the switch back on, since the connection was not closed.
			if (isFrom == 0) {
				switchButton.openButton();
			}
			dismiss();
		}
	}


	@Override
	protected int getContentViewLayoutId() {
		return R.layout.tip_pop;
	}
	@Override
	protected BasePopupWindow.ShowLocation getShowLocation() {
		return new BasePopupWindow.ShowLocation(mAct.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		
	}
	
	
	/**
	 * Resets FIRST and finishes tracked activities. It then cancels the update alarm, stops the
	 * background service, and opens the login screen before finishing the caller.
	 */
	public static void quitApplication(BaseActivity mAct){
		SharedPreferencesUtil.saveData(mAct, "FIRST", true);
		AppManager.finishAllActivity();
		Intent intent = new Intent(mAct, AlarmReceiver.class);
		intent.setAction("Data.Update.Alarm");
		// Action, component and request code 0 must match the alarm's PendingIntent for cancel to
		// find it.
		PendingIntent sender = PendingIntent.getBroadcast(mAct, 0, intent, 0);
		AlarmManager am = (AlarmManager) mAct.getSystemService(Context.ALARM_SERVICE);
		try {
			// A failure here is only logged, so the service is still stopped and the login screen
			// still opens.
			am.cancel(sender);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent service = new Intent(mAct, LongRunningService.class);
		mAct.stopService(service);
		mAct.startActivity(new Intent(mAct, LogActivity.class));
		mAct.finish();
		AppManager.finishAllActivity();
	}
	
}
