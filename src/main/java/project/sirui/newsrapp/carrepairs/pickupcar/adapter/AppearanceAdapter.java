/*
 * Shows six fixed rows of photos, each with a title, a nested three-column grid fed by its own
 * AppearanceAdapter2, and an add-picture button. The caller supplies the photo bean, repair
 * number, edit flag and pending order data through the setters before binding. Tapping add opens a
 * picture dialog and records the row. The chosen image goes through imageUpload, which first saves
 * the order to get a repair number when none is set. It then goes through imageLoading, which
 * uploads with a row-dependent type and asks the hosting AppearanceInspectionActivity to reload.
 * Camera and gallery results arrive through setOnActivityResult and follow the same path.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.dfragment.PictureDFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.AppearanceInspectionActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.AppearanceBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.NewReceptionBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.partsdetail.bean.ImageBean;
import project.sirui.newsrapp.partsdetail.http.BitmapUtil;
import project.sirui.newsrapp.partsdetail.http.ImageUploadUtil;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.FileUtils;

public class AppearanceAdapter extends RecyclerView.Adapter {
	
	/**
	 * Row titles indexed by adapter position; getItemCount returns six, so positions 0 to 5 each
	 * have one.
	 */
	private final String[] titleArray = {"全部", "前面", "左侧面", "右侧面", "顶部", "后面",};
	
	private Context context;
	private LayoutInflater inflater;
	private AppearanceBean appearanceBean;
	private String pathName;
	private long clickTime;
	private String repairNo;
	private int xCustomerID;
	/**
	 * The holder bound most recently; showAddButton and closeAddButton act only on this holder.
	 */
	private OneHolder oneHolder;
	/**
	 * Passed to every nested adapter and decides whether the add button is shown; set it before
	 * the rows are bound.
	 */
	private boolean mEditEnable;

	/**
	 * Order payload that is encrypted and sent to SaveRepair when an upload starts without a
	 * repair number.
	 */
	private String newOrderData;
	
	public AppearanceAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View v = inflater.inflate(R.layout.appearance_item2, parent, false);
		return new OneHolder(v);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder outHolder, int position) {
		
		if (outHolder instanceof OneHolder) {
			OneHolder holder = (OneHolder) outHolder;
			oneHolder = holder;
			String title = "";
			// Positions outside 0 to 5 leave the title empty.
			switch (position) {
				case 0:
					title = titleArray[0];
					break;
				case 1:
					title = titleArray[1];
					break;
				case 2:
					title = titleArray[2];
					break;
				case 3:
					title = titleArray[3];
					break;
				case 4:
					title = titleArray[4];
					break;
				case 5:
					title = titleArray[5];
					break;
				default:
					break;
			}
			holder.name.setText(title);
			
			// A fresh nested adapter is made on every bind and receives the whole bean plus the
			// row position, so it selects this row's images itself.
			AppearanceAdapter2 appearanceAdapter2 = new AppearanceAdapter2(context);
			appearanceAdapter2.setEditEnable(mEditEnable);
			appearanceAdapter2.setRepairImageData(appearanceBean, position);
			appearanceAdapter2.setRepairNo(repairNo);
			
			holder.recyclerView.setAdapter(appearanceAdapter2);
			appearanceAdapter2.notifyDataSetChanged();
			// Row 0 never shows the button here; other rows show it while the nested adapter
			// reports fewer than four items, e.g. 3 shows it and 4 hides it.
			if (position != 0 && appearanceAdapter2.getPositionBeans() < 4) {
				showAddButton();
			} else {
				closeAddButton();
			}
			//add picture dialog
			holder.addPicture.setOnClickListener(v -> {
				// The limit counts comma-separated entries across the bean's whole URL string:
				// "a,b" gives 2, and an empty string still gives 1, so up to 19 entries allow
				// another pick.
				if (appearanceBean.getSImageUrl().split(",").length < 20) {
					showPictureDialog(outHolder);
				} else {
					CommonUtils.showToast(context, "总数不能大于20张！");
				}
			});
			holder.addPicture.setVisibility(mEditEnable ? View.VISIBLE : View.GONE);
		}
	}
	
	class OneHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.title_name)
		TextView name;
		@BindView(R.id.add_picture)
		ImageView addPicture;
		@BindView(R.id.recycler_view)
		RecyclerView recyclerView;
		
		OneHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The nested grid lays images out three per row.
			GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
			recyclerView.setLayoutManager(linearLayoutManager);
		}
	}
	
	private void showPictureDialog(RecyclerView.ViewHolder holder) {
		// Remembers which row asked, because imageLoading turns this position into the upload type
		// after the dialog returns.
		positionPre = holder.getAdapterPosition();
		// The dialog callback passes only imgUrl to imageUpload; its type and path arguments are
		// not used.
		PictureDFragment.newInstance().setOnPictureListener((type, path, imgUrl) ->
				imageUpload(imgUrl)).show(((FragmentActivity)context).getSupportFragmentManager());
	}
	
	public void setList(AppearanceBean appearanceBean) {
		this.appearanceBean = appearanceBean;
	}
	
	/**
	 * The hosting activity must forward its results here; results other than RESULT_OK are
	 * ignored.
	 */
	public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					//pathName是拍摄照片的存储路径
					if (pathName != null && pathName.length() > 0) {//拍摄成功
						imageUpload(BitmapUtil.compressImage(pathName));
					} else {
						CommonUtils.showToast(context, "拍照失败");
					}
					break;
				case Constants.RequestCode.GALLERY:
					// If the intent, its Uri or the resolved file path is missing, the method
					// returns without a toast.
					if (data == null) return;
					Uri dataUri = data.getData();
					if (dataUri == null) return;
					String filePathByUri = FileUtils.getFilePathByUri(dataUri);
					if (filePathByUri == null) return;
					String compressImage = BitmapUtil.compressImage(filePathByUri);
					imageUpload(compressImage);
					break;
			}
		}
	}

	private int positionPre = 0;
	
	private void imageUpload(String compressedPath) {
		// A non-empty repair number uploads directly; otherwise the order is saved first and the
		// upload waits for its response.
		if (!"".equals(repairNo) && repairNo != null) {
			imageLoading(compressedPath);
		} else {
			// This cast throws unless the context is an AppearanceInspectionActivity.
			AppearanceInspectionActivity activity = (AppearanceInspectionActivity) context;

			RequestUtils.requestPost("AppearanceInspectionActivity", "SaveRepair", AesActivity.encrypt(newOrderData),
					new StringCallback() {
						@Override
						public void onResponse(String response, int id) {
							String decrypt = AesActivity.decrypt(response);
							List<NewReceptionBean> newReceptionBeans = new Gson()
									.fromJson(decrypt, new TypeToken<ArrayList<NewReceptionBean>>() {
									}.getType());
							// Only the first returned record is used. A null or empty list, or a
							// null first record, means no upload happens.
							if (newReceptionBeans != null && newReceptionBeans.size() != 0) {
								NewReceptionBean newReceptionBean = newReceptionBeans.get(0);
								if (newReceptionBean != null) {
									// Stored here so that later uploads skip the save step, and
									// pushed to the activity so both share the number.
									repairNo = newReceptionBean.getRepairNo();
									if (activity != null) {
										activity.setRepairNo(repairNo);
									}
									imageLoading(compressedPath);
								}
							}
						}
					});
		}
	}
	
	private void imageLoading(String compressedPath) {
		int type;
		// Maps row position to upload type: 0 gives 0, 1 gives 1, 2 gives 3, 3 gives 4, 4 gives 5,
		// 5 gives 2, and any other value gives 0. For example, adding from the row at position 2
		// uploads with type 3.
		switch (positionPre) {
			case 0:
			default:
				type = 0;
				break;
			case 1:
				type = 1;
				break;
			case 2:
				type = 3;
				break;
			case 3:
				type = 4;
				break;
			case 4:
				type = 5;
				break;
			case 5:
				type = 2;
				break;
		}
		ImageUploadUtil.getInstance().imageUpLoad2(context, repairNo, type, compressedPath)
				.subscribe(new CustomSubscribe<ImageBean>() {
					// Each successful result makes the hosting activity request its data again,
					// which refreshes the rows.
					@Override
					public void onNext(ImageBean imageBean) {
						((AppearanceInspectionActivity) context).requestData();
					}
				});
	}
	
	public void showAddButton() {
		if (oneHolder != null && oneHolder.addPicture != null) {
			oneHolder.addPicture.setVisibility(View.VISIBLE);
		}
	}
	
	public void closeAddButton() {
		if (oneHolder != null && oneHolder.addPicture != null) {
			oneHolder.addPicture.setVisibility(View.GONE);
		}
	}

	public void setEditEnable(boolean editEnable) {
		mEditEnable = editEnable;
	}
	
	@Override
	public int getItemCount() {
		// Always six rows, one for each entry of titleArray.
		return 6;
	}

	public void setRepairNo(String repairNo) {
		this.repairNo = repairNo;
	}

	public void setNewOrderData(String newOrderData) {
		this.newOrderData = newOrderData;
	}

	public void setXCustomerID(int xCustomerID) {
		this.xCustomerID = xCustomerID;
	}
}
