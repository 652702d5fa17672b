/*
 * Lists the companies linked to the stored phone and device, and lets the user unlink one after
 * confirming. Each onResume reloads the list with an encrypted Phone/PhoneMac request and installs
 * a fresh GetCompanyListAdapter, which calls back into itemCheck and itemCancle. Both callbacks
 * open a confirm dialog whose confirm button calls DisassociationCompany with that row's
 * CustomerID. On a reply, that method clears the stored CustomerID and ZTName, stops
 * LongRunningService and tells an AssociatedCompanies host to update. Every request carries TAG
 * and is cancelled in onStop.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.FirstPageFragment;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.my.adapter.GetCompanyListAdapter;
import project.sirui.newsrapp.my.bean.GetCompanyListBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class BindingEnterpriseCodeFragment extends Fragment implements GetCompanyListAdapter.Callback {
	/**
	 * The tag string comes from FirstPageFragment's name, so cancelTag(TAG) also cancels any other
	 * request made under that same string.
	 */
	private static final String TAG = FirstPageFragment.class.getSimpleName();
	@BindView(R.id.datalist)
	ListView dataList;
	private GetCompanyListAdapter Adapter;
	Unbinder unbinder;
	private Gson gson = new Gson();
	/**
	 * The same list is given to the adapter, so adapter positions index straight into it in
	 * submitMakeSureDialog.
	 */
	private List<GetCompanyListBean> companylist = new ArrayList<>();
	private AlertDialog alertDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.switch_account_view, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	private void GetCompanyList() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpUtils
				.postString()
				.tag(TAG)
				.url("https://erp.example:61223/api/M8Droid/GetCompanyList")
				.mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
				.content("=" + AesActivity.encrypt(jsonObject.toString()))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						String decrypt = AesActivity.decrypt(response);
						companylist = gson.fromJson(decrypt, new TypeToken<List<GetCompanyListBean>>() {
						}.getType());
						// A new adapter is built for each reply, so the list shows exactly that
						// reply; the first company's name is also cached under CustomerNameLT.
						if (companylist != null) {
							Adapter = new GetCompanyListAdapter(getActivity(), companylist, BindingEnterpriseCodeFragment.this);
							dataList.setAdapter(Adapter);
							Adapter.notifyDataSetChanged();
							if (companylist.size() > 0) {
								SharedPreferencesUtil.saveData(getActivity(), "CustomerNameLT", companylist.get(0).getCustomerName());
							}
						}
					}
				});
	}

	@Override

	public void onResume() {
		super.onResume();
		// Reloading on every resume keeps the list current after returning from another screen,
		// including after an unlink.
		GetCompanyList();
	}

	@Override
	public void onStop() {
		super.onStop();
		OkHttpUtils.getInstance().cancelTag(TAG);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * Sends the stored UploadIP as "IP", the numeric CustomerID and the device's Phone and
	 * PhoneMac.
	 */
	private void DisassociationCompany(int CustomerID) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("IP", SharedPreferencesUtil.getData(getActivity(), "UploadIP", ""));
			jsonObject.put("CustomerID", CustomerID);
			jsonObject.put("Phone", SharedPreferencesUtil.getData(getActivity(), "Phone", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(getActivity(), "PhoneMac", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpUtils
				.postString()
				.tag(TAG)
				.url("https://erp.example:61223/api/M8Droid/DisassociationCompany")
				.mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
				.content("=" + AesActivity.encrypt(jsonObject.toString()))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						// The reply is toasted raw, without decryption. The list is not reloaded
						// here; it refreshes on the next onResume.
						Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
						updateNumber();
						SharedPreferencesUtil.saveData(getActivity(), "CustomerID", "");
						SharedPreferencesUtil.saveData(getActivity(), "ZTName", "");
						// 停止监听服务
						Intent intent = new Intent(getActivity(), LongRunningService.class);
						getActivity().stopService(intent);
					}
				});
	}

	@Override
	public void itemCheck(int position,int isagreement) {
			if (isagreement == 1) {
				submitMakeSureDialog(position, 0);
			} else if (isagreement == 0) {
				Toast.makeText(getActivity(), "请去ERP审核通过", Toast.LENGTH_SHORT).show();
			}
	}

	@Override
	public void itemCancle(int position){
		// Uses the same DisassociationCompany request as itemCheck; only the dialog wording
		// differs.
		submitMakeSureDialog(position, 1);
	}

	private void updateNumber() {
		// Only an AssociatedCompanies host is told to update, always with the value 1.
		if (getActivity() instanceof AssociatedCompanies) {
			((AssociatedCompanies) getActivity()).updateTwo(1);
		}
	}

	private void submitMakeSureDialog(int position, int type) {
		// The lambdas read the alertDialog field when clicked, so they act on whichever dialog was
		// created most recently.
		alertDialog = new AlertDialog.Builder(getActivity())
				.setContentView(R.layout.shehedialog)
				.fullWidth()
				.setOnclickListener(R.id.shehequxiao, v -> alertDialog.dismiss())
				.create();
		ImageView cancelImageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
		cancelImageView.setOnClickListener(v -> alertDialog.dismiss());
		TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
		TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
		shehequeren.setOnClickListener(v -> {
			// The row is looked up at confirm time, so position refers to whatever companylist
			// holds when the button is pressed.
			DisassociationCompany(companylist.get(position).getCustomerID());
			alertDialog.dismiss();
		});
		// Types 0 and 1 set both the title and the body; any other type leaves the layout's own
		// text.
		if(type == 0){
			titlename.setText("解除确认");
		}else if(type == 1){
			titlename.setText("取消确认");
		}
		TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);
		if(type == 0){
			deteleneirong.setText("您确定要解除关联吗？");
		}else if(type == 1){
			deteleneirong.setText("您确定要取消绑定吗？");
		}
		alertDialog.show();
	}
}
