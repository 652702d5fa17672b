/*
 * Shows a paged list of parts in one of two modes: sales parts from GetSalePartList or inventory
 * parts from GetReceiptPart. Requests go out as AES-encrypted JSON, and replies come back
 * decrypted and parsed with Gson. The first rows arrive as an encrypted payload in the launching
 * intent, and later pages come from the server. The modes on offer depend on whether the stored
 * DepotStr and MgeDepotStr strings are empty once commas are removed. The title text is compared
 * to pick the mode on most reload paths. Reloads clear the shared row list and request page 1,
 * which bumps requestGeneration so that late replies are dropped. Load-more appends further pages.
 * Scans from a broadcast, the base-class alps hook or the camera screen replace the search
 * criteria with a barcode and reload. Rows open part details, demand entry, stock adjustment,
 * barcode printing and exchange-group lookup.
 */
package project.sirui.newsrapp.searchparts;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.searchparts.adapter.PartFilterAdapter;
import project.sirui.newsrapp.searchparts.bean.InventoryJumpBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseBean;
import project.sirui.newsrapp.searchparts.bean.ResponseGetRequireInfoBean;
import project.sirui.newsrapp.searchparts.bean.ResponseSaleBean;
import project.sirui.newsrapp.searchparts.dialog.PartFilterDialog;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/*
 * 配件列表界面
 */

public class PartsListCheckActivity extends BaseActivity {

	private static final String[] ARRAY = {"销售配件列表", "库存配件列表"};

	@BindView(R.id.parts_back) ImageView partsBack;
	@BindView(R.id.list_view) ListView listView;
	@BindView(R.id.switch_button) SwitchButton switchButton;
	@BindView(R.id.partlisttitle) TextView partListTitle;
	@BindView(R.id.listdown) ImageView listDown;
	@BindView(R.id.detailcheck) RelativeLayout detailCheck;
	@BindView(R.id.detail) TextView detail;
	@BindView(R.id.summarycheck) RelativeLayout summaryCheck;
	@BindView(R.id.summary) TextView summary;
	@BindView(R.id.openpopwindowlist) RelativeLayout openPopWindowList;
	@BindView(R.id.refresh_layout) TwinklingRefreshLayout refreshLayout;
	@BindView(R.id.iv_scanner) ImageView iv_scanner;
	@BindView(R.id.filter) TextView filter;

	private PartsAdapter adapter;
	/**
	 * Persisted under "bVqtyZero" and restored in onCreate with a default of true. The request
	 * builders read the stored preference rather than this field, and the switch listener keeps
	 * the two in step.
	 */
	private boolean bVqtyZero;// true有库存，false无库存
	/**
	 * Sent as IsGather (0 gives true, 1 gives false). In the adapter, 1 also reveals location,
	 * batch number and the adjust and print controls on each row.
	 */
	private int chooseType = 0;//0 汇总，1 明细
	/**
	 * Taken from the launch bean and sent as PromptChecked in every sales-list request built by
	 * getCheckJsonObject.
	 */
	private String isSalesPromotion;
	/**
	 * Search criteria for both request kinds. It is read from the intent only when launched with
	 * the "FirstPageFragment" extra, and a scan replaces it with a fresh bean that holds just the
	 * barcode.
	 */
	private PartsMoveStoreHouseBean bean;
	//true 销售配件列表，false 库存配件列表
	private boolean chooseTypeBoolean = true;
	/**
	 * Colours for the summary and detail tabs: the selected tab text is white and the other is
	 * white60.
	 */
	private int whiteColor;
	private int whiteColor60;
	/**
	 * Dynamic-quantity sort sent to both services: 2 descending, 1 ascending, 0 when the filter
	 * dialog picks a price sort instead.
	 */
	private int VqtySort = 2;//默认降序
	/**
	 * True only when both depot permission strings are non-empty. It adds the list-type choice to
	 * the filter dialogs, and the cancel handler in dialogBottom branches on it.
	 */
	private boolean isShowType = false;//true->有销售配件和库存配件  false->销售或者库存
	/**
	 * Action of the scanner broadcast. It is registered in onResume and unregistered in onPause,
	 * so scans arrive only while the screen is in the foreground.
	 */
	IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
	private BroadcastReceiver mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parts_list_check);
		// Binding must precede any use of the annotated view fields below.
		ButterKnife.bind(this);

		whiteColor = getResources().getColor(R.color.white);
		whiteColor60 = getResources().getColor(R.color.white60);
		// Defaults to true, so a first run starts filtered and the switch opens accordingly
		// further down.
		bVqtyZero = (boolean) SharedPreferencesUtil.getData(this, "bVqtyZero", true);

		partsBack.setOnClickListener(v -> finish());
		// The adapter reads the outer list field directly, so any change to or replacement of that
		// list needs notifyDataSetChanged to show.
		adapter = new PartsAdapter();
		listView.setAdapter(adapter);
		//接收从首页返回的数据
		Intent intent = getIntent();
		// Without this exact extra, bean stays null and no initial rows are loaded.
		String firstPage = intent.getStringExtra("FirstPageFragment");
		if ("FirstPageFragment".equals(firstPage)) {
			bean = intent.getParcelableExtra("SearchPiecesBean");
			String dataResponseGetSalePartList = intent.getStringExtra("FirstPageResponseData");
			// The promotion flag is read here once and reused for every later sales request.
			isSalesPromotion = bean.getIsSalesPromotion();
			//销售和库存都有权限
			if (!"".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))
					&& !"".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
				//全部显示
				listDown.setVisibility(View.VISIBLE);
				// Both permissions: a string counts as empty after commas are stripped, so ","
				// means no permission while ",A," leaves "A". Both list types become selectable.
				isShowType = true;
				partListTitle.setText("销售配件列表");
				openPopWindowList.setEnabled(true);
				// The launch payload in sales mode is an encrypted array of ResponseSaleBean;
				// showDelivery appends the detail rows of its first element.
				showDelivery(dataResponseGetSalePartList);
			} else if (!"".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))) {
				//只有销售配件
				partListTitle.setText("销售配件列表");
				// Sales permission only: the list-type choice stays hidden.
				isShowType = false;
				showDelivery(dataResponseGetSalePartList);
			} else if (!"".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
				//只有有库存权限
				partListTitle.setText("库存配件列表");
				isShowType = false;
				// In inventory mode the payload decrypts to a bare array of rows, so it is parsed
				// straight into DetailBean objects.
				String decryptResponseData = AesActivity.decrypt(dataResponseGetSalePartList);
				//解析
				Gson gson = new Gson();
				// This replaces the list reference instead of appending. If Gson yields null,
				// getCount reports 0.
				list = gson.fromJson(decryptResponseData, new TypeToken<ArrayList<ResponseSaleBean.DetailBean>>() {
				}.getType());
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else if ("".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))
					&& "".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
				//都没有权限
				isShowType = false;
				// With neither permission, the screen falls back to treating the payload as an
				// inventory row array.
				partListTitle.setText("库存配件列表");
				String decryptResponseData = AesActivity.decrypt(dataResponseGetSalePartList);
				//解析
				Gson gson = new Gson();
				list = gson.fromJson(decryptResponseData, new TypeToken<ArrayList<ResponseSaleBean.DetailBean>>() {
				}.getType());
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
		// Pull-to-refresh and load-more are wired only after the initial rows are in place.
		setupListView();
		// This only builds the receiver; onResume registers it.
		scanMethods();
		// The switch is set to match the persisted filter before its listener is attached, so this
		// initial state does not trigger a reload.
		if (bVqtyZero) {
			switchButton.openButton();
		} else {
			switchButton.closeButton();
		}
		switchButton.setOnSwitchListener(() -> {
			// Status 0 means switched off: the filter turns off and is saved, because the request
			// builders read it from preferences.
			if (switchButton.getCurrentStatus() == 0) {
				bVqtyZero = false;
				SharedPreferencesUtil.saveData(this, "bVqtyZero", false);
				//数据起空
				if (list != null && adapter != null) {
					// Nothing is reloaded when list is null. Otherwise the rows are cleared first
					// so the new filter does not mix with old rows.
					list.clear();
					adapter.notifyDataSetChanged();
					if (!"".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))
							&& !"".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
						//全部显示
						listDown.setVisibility(View.VISIBLE);
						isShowType = true;
						openPopWindowList.setEnabled(true);
						// With both permissions the title picks the service; any other title text
						// falls back to the inventory service.
						if ("销售配件列表".equals(partListTitle.getText().toString())) {
							// Page 1 restarts paging and starts a new request generation.
							getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
						} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
							wareHouseGetRealData(1, 20);
						} else {
							wareHouseGetRealData(1, 20);
						}
					} else if (!"".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))) {
						//只有销售配件
						partListTitle.setText("销售配件列表");
						isShowType = false;
						getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
					} else if (!"".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
						//只有有库存权限
						partListTitle.setText("库存配件列表");
						isShowType = false;
						wareHouseGetRealData(1, 20);
					} else if ("".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))
							&& "".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
						//都没有权限
						wareHouseGetRealData(1, 20);
					}
				}
			} else {
				// Switched on: mirrors the off branch with the filter set to true.
				bVqtyZero = true;
				SharedPreferencesUtil.saveData(this, "bVqtyZero", true);
				//数据起空
				if (list != null && adapter != null) {
					list.clear();
					adapter.notifyDataSetChanged();
					if (!"".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))
							&& !"".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
						//全部显示
						listDown.setVisibility(View.VISIBLE);
						isShowType = true;
						openPopWindowList.setEnabled(true);
						if ("销售配件列表".equals(partListTitle.getText().toString())) {
							getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
						} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
							wareHouseGetRealData(1, 20);
						} else {
							wareHouseGetRealData(1, 20);
						}
					} else if (!"".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))) {
						//只有销售配件
						partListTitle.setText("销售配件列表");
						isShowType = false;
						getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
					} else if (!"".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
						//只有有库存权限
						partListTitle.setText("库存配件列表");
						isShowType = false;
						wareHouseGetRealData(1, 20);
					} else if ("".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))
							&& "".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
						//都没有权限
						wareHouseGetRealData(1, 20);
					}
				}
			}
		});


	}

	/**
	 * Parses a sales payload and appends the detail rows of its first ResponseSaleBean. It does
	 * nothing when the parsed array is null or empty, or its first element is null. The parsed
	 * wrapper is kept in tempList.
	 */
	private void showDelivery(String dataResponseGetSalePartList) {
		//解密
		String decryptResponseData = AesActivity.decrypt(dataResponseGetSalePartList);
		//解析
		Gson gson = new Gson();
		tempList = gson.fromJson(decryptResponseData, new TypeToken<ArrayList<ResponseSaleBean>>() {
		}.getType());
		if (tempList != null && tempList.size() > 0 && tempList.get(0) != null) {
			List<ResponseSaleBean.DetailBean> detail = tempList.get(0).getDetail();
			if (adapter != null && list != null) {
				// Inserting at list.size() appends after the existing rows.
				list.addAll(list.size(), detail);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Runs the raw scan through the business filter, which supplies a special-code map;
	 * filterScanResult then reduces the scan to a part barcode. The reload happens only when bean
	 * and list are both non-null.
	 */
	private void refreshList(String scanResult) {
			BusinessUtils.filterScanResultBridge(scanResult, new BusinessUtils.OnScanFilterListener() {
				@Override
				public void onFilter(String scanResult, Map<String, String> specialCodeMap, int type) {
					String filterResult = BusinessUtils.filterScanResult(scanResult, specialCodeMap, "配件条码");
					if (bean != null && list != null) {
						if (adapter != null) {
							list.clear();
							adapter.notifyDataSetChanged();
						}
						// The new bean replaces the search criteria, so the earlier name, brand,
						// depot and similar fields no longer apply. The barcode goes into the
						// sales query's WherePart and the inventory query's BarCode.
						PartsListCheckActivity.this.bean = new PartsMoveStoreHouseBean();
						bean.setBarcode(filterResult);
						// The reload follows the current title. If the title is neither list name,
						// the list is cleared and nothing is requested.
						if ("销售配件列表".equals(partListTitle.getText().toString())) {
							getRealData(1, 20, bVqtyZero + "", isSalesPromotion);
						} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
							wareHouseGetRealData(1, 20);
						}
					}
				}
			});
	}

	private void scanMethods() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only a SCAN_STATE of "ok" is acted on; any other state ignores the barcode
				// extra.
				String scanResult = intent.getStringExtra("SCAN_BARCODE1");
				String stats = intent.getStringExtra("SCAN_STATE");
				if ("ok".equals(stats)) {
					//成功
					refreshList(scanResult);
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The matching null checks in onResume and onPause keep registration and unregistration
		// paired.
		if (mReceiver != null) {
			registerReceiver(mReceiver, mFilter);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}

	@Override
	protected void initView() {

	}

	/*************************************************
	 * 接受扫描返回的数据
	 * @param msg
	 *************************************************/
	@Override
	public void alpsReceive(String msg) {
		// Barcode text delivered through the base class's scanner hook takes the same reload path
		// as the other scan sources.
		super.alpsReceive(msg);
		refreshList(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the CaptureActivity started from the scanner icon with
		// Constants.RequestCode.CAMERA; the decoded text comes back under "result".
		if (resultCode == RESULT_OK && requestCode == Constants.RequestCode.CAMERA && data != null) {
			String scanResult = data.getStringExtra("result");
			refreshList(scanResult);
		}
	}

	@Override
	protected void initData() {
		// Restores the saved price-display choices, using the default sale price when none were
		// saved.
		List<String> titles = SharedPreferencesUtil.getDataList(Utils.getContext(), "salePriceTitles", String.class);
		if (titles.size() == 0) {
			titles.add(BusinessUtils.defaultSalePrices());
		}
		// Each price in prices that also appears in the saved titles is selected, in prices order.
		// For example, prices [A, B, C] and saved [C, A] give priceTitles [A, C] and
		// filterPositions3 [0, 2].
		prices = BusinessUtils.reassembleSalePrices();
		if (prices.size() > 0) {
			for (String s : prices) {
				if (titles.contains(s)) {
					priceTitles.add(s);
					filterPositions3.add(prices.indexOf(s));
				}
			}

			// If no saved title matches, the first available price is shown.
			if (priceTitles.size() == 0) {
				priceTitles.add(prices.get(0));
				filterPositions3.add(0);
			}
		}
		// Both request builders read filterPositions2.get(0), so this seeding must happen before
		// the first page request is built. Position 0 stands for the first list type and
		// descending dynamic-quantity sort.
		filterPositions1.add(0);
		filterPositions2.add(0);
	}

	//分页加载
	private int pageIndex = 1;
	/**
	 * Bumped by each page-1 request (the list was just cleared), so replies to requests sent
	 * before that are dropped.
	 */
	private int requestGeneration = 0;
	/**
	 * Only load-more uses this size; every page-1 call passes the literal 20.
	 */
	private int pageSize = 20;

	/*
	 * 销售配件分页加载
	 */

	private void getRealData(int pageIndex, int pageSize, String encode, String isSalesPromotion) {
		// Records the requested page so load-more continues from it and the error rollback can
		// tell whether a newer page was requested.
		this.pageIndex = pageIndex;
		// Page 1 starts a new generation, and later pages join the current one. For example, with
		// the generation at 3, a refresh moves it to 4, and a page-2 reply still tagged 3 is then
		// ignored.
		final int generation = pageIndex == 1 ? ++requestGeneration : requestGeneration;
		requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(bean, pageIndex, pageSize, encode, isSalesPromotion).toString()), new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				// Steps pageIndex back only for a failed later page of the current generation with
				// no newer page requested since. If page 3 fails while pageIndex is 3, it returns
				// to 2 and the next load-more asks for page 3 again.
				if (generation == requestGeneration && pageIndex > 1 && PartsListCheckActivity.this.pageIndex == pageIndex) {
					PartsListCheckActivity.this.pageIndex = pageIndex - 1;
				}
			}

			@Override
			public void onError(Call call, Exception e, int id, String error) {
				// Same rollback as the other onError. An error text of "1" shows the no-more-data
				// message, and any other text is shown as it is.
				if (generation == requestGeneration && pageIndex > 1 && PartsListCheckActivity.this.pageIndex == pageIndex) {
					PartsListCheckActivity.this.pageIndex = pageIndex - 1;
				}
				//没有数据的返回
				if ("1".equals(error)) {
					showToast("没有更多数据");
				} else {
					showToast(error);
				}
				closeDialog();
			}

			@Override
			public void onResponse(String response, int id) {
				// Replies from before the latest page-1 request are discarded so they cannot
				// append rows to a list that was cleared.
				if (generation != requestGeneration) return;
				//解密
				String decryptResponseData = AesActivity.decrypt(response);
				//解析
				Gson gson = new Gson();
				// The sales reply is wrapped: only the detail rows of its first element are
				// appended.
				tempList = gson.fromJson(decryptResponseData, new TypeToken<ArrayList<ResponseSaleBean>>() {
				}.getType());
				if (tempList != null && tempList.size() > 0 && tempList.get(0) != null) {
					List<ResponseSaleBean.DetailBean> detail = tempList.get(0).getDetail();
					if (adapter != null && list != null) {
						list.addAll(list.size(), detail);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * Holds the last parsed sales wrapper. Each parse overwrites it, and only its first element is
	 * used.
	 */
	private List<ResponseSaleBean> tempList = new ArrayList<>();

	/*
	 * 重新加载
	 */
	@Override
	protected void onRestart() {
		// Returning to the screen clears the rows and reloads page 1. This picks up changes made
		// in the detail, adjust or print screens.
		super.onRestart();
		//数据起空
		if (list != null && list.size() > 0) {
			// The adapter is dereferenced without a null check here, unlike in clearList.
			list.clear();
			adapter.notifyDataSetChanged();
		}
		if (!"".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))
				&& !"".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
			//全部显示
			listDown.setVisibility(View.VISIBLE);
			isShowType = true;
			openPopWindowList.setEnabled(true);
			// In both-permission mode the remembered mode, not the current title, decides the
			// list. The title is reset to match it.
			if (chooseTypeBoolean) {
				partListTitle.setText("销售配件列表");
				getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
			} else {
				partListTitle.setText("库存配件列表");
				wareHouseGetRealData(1, 20);
			}
		} else if (!"".equals(SharedPreferencesUtil.getData(this, "DepotStr", "").toString().replace(",", ""))) {
			//只有销售配件
			partListTitle.setText("销售配件列表");
			isShowType = false;
			// With neither permission there is no branch below, so after a restart the list stays
			// empty.
			getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
		} else if (!"".equals(SharedPreferencesUtil.getData(this, "MgeDepotStr", "").toString().replace(",", ""))) {
			//只有有库存权限
			partListTitle.setText("库存配件列表");
			isShowType = false;
			wareHouseGetRealData(1, 20);
		}
	}

	private void setupListView() {
		// Gives the refresh layout a progress header.
		ProgressLayout headerView = new ProgressLayout(this);
		refreshLayout.setHeaderView(headerView);

		// The refresh layout's over-scroll indicator stays hidden.
		refreshLayout.setOverScrollRefreshShow(false);
		refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
				// The refresh spinner closes after a fixed second, whether or not the request has
				// finished.
				new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
				// A refresh needs both bean and list; a refresh without a bean does nothing
				// besides closing the spinner.
				if (bean != null && list != null) {
					//数据重新加载
					if (adapter != null) {
						list.clear();
						adapter.notifyDataSetChanged();
					}
					if ("销售配件列表".equals(partListTitle.getText().toString())) {
						getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
					} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
						wareHouseGetRealData(1, 20);
					}
				}
			}

			@Override
			public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
				new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
				if (bean != null) {
					// The page number moves forward before the request goes out. For example,
					// after page 1 load-more asks for page 2 with size 20, and a failure puts the
					// page back to 1.
					pageIndex++;
					//分页加载数据
					if ("销售配件列表".equals(partListTitle.getText().toString())) {
						getRealData(pageIndex, pageSize, bean.getFilterParts(), isSalesPromotion);
					} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
						wareHouseGetRealData(pageIndex, pageSize);
					}
				}
			}
		});
	}

	/**
	 * Rows shown by the adapter. Sales and inventory page loads append to it; the inventory
	 * payload passed at launch replaces the reference.
	 */
	private List<ResponseSaleBean.DetailBean> list = new ArrayList<>();

	private void requestData(String url, String json, Callback callback) {
		// GetSalePartList requests go to the wapi base URL; every other path, such as
		// GetReceiptPart and GetRequireInfo, uses the stored "IPadress".
		String urlPath = "";
		if (url.contains("GetSalePartList")) {
			urlPath = UrlRequestInterface.getWapiFullUrl();
		} else {
			urlPath = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
		}
		// The encrypted JSON is appended directly after the "parameter=" that the caller's path
		// ends with.
		OkHttpUtils.get()
				.tag(tag)
				.url(urlPath + url + json)
				.build()
				.execute(callback);
	}

	private void requestPost(String url, String json, Callback callback) {
		// POSTs to the stored "IPadress" base. The body is "=" followed by the encrypted JSON,
		// which is a form field with an empty name, sent as form-urlencoded.
		OkHttpUtils.postString()
				.tag(tag)
				.url(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + url)
				.content("=" + json)
				.mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
				.build()
				.execute(callback);
	}

	private JSONObject getCheckJsonObject(PartsMoveStoreHouseBean bean, int pageIndex, int pageSize, String encode, String isPromotion) {
		// Builds the sales-list query from four parts. WherePart holds the bean's search fields,
		// WhereStock the depot permissions and location, OutWhere the promotion and stock filters,
		// and the top level carries sorting, paging and account values from preferences.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject wherePart = new JSONObject();
			wherePart.put("partNo", bean.getEncoding());
			wherePart.put("BarCode", bean.getBarcode());
			wherePart.put("nameC", bean.getPartsName());
			wherePart.put("sType", bean.getType());
			wherePart.put("Model", bean.getSpecification());
			wherePart.put("brand", bean.getBrand());
			wherePart.put("Factory", bean.getProductPlace());
			wherePart.put("UnitCode", bean.getUnitCode());
			wherePart.put("ImageIndex", bean.getPictureType());
			wherePart.put("Exta_Code", "");
			wherePart.put("comPartPP", "1");
			wherePart.put("comNamePP", "1");
			wherePart.put("IsBarCode", true);
			JSONObject whereStock = new JSONObject();
			String depotRightStr = SharedPreferencesUtil.getData(this, "DepotStr", "");
			String mgeDepotStr = SharedPreferencesUtil.getData(this, "MgeDepotStr", "");
			// PowerDepot uses MgeDepotStr when menu right "303" is absent and DepotStr when it is
			// present. IsWaste=false is added only in the first case.
			if (!RequestDictionaries.getInstance().getMenuRight("303")) {
				whereStock.put("PowerDepot", mgeDepotStr);
			} else {
				whereStock.put("PowerDepot", depotRightStr);
			}
			whereStock.put("OrderModule", SharedPreferencesUtil.getData(this, "OrderModule", "1"));
			whereStock.put("depot", bean.getStoreHouse());
			whereStock.put("ware", bean.getGoodsAllocation());
			whereStock.put("ShowDepot", true);
			if (!RequestDictionaries.getInstance().getMenuRight("303")) {
				whereStock.put("IsWaste", false);
			}

			jsonObject.put("VqtySort", VqtySort);
			jsonObject.put("PriceSort", priceSort);
			List<String> priceSortTitles = BusinessUtils.sortTitleByPricePermission(prices, priceTitles);
			// Sort positions 2 and 3 sort by the first displayed price and positions 4 and 5 by
			// the second, using the permission-sorted titles. If priceTitles holds one price and
			// position 4 is chosen, PriceSort=2 is sent without a PriceSortField.
			if (filterPositions2.get(0) == 2 || filterPositions2.get(0) == 3) {
				if (priceSortTitles.size() >= 1) {
					jsonObject.put("PriceSortField", BusinessUtils.getSalePriceSort(priceSortTitles.get(0)));
				}
			} else if (filterPositions2.get(0) == 4 || filterPositions2.get(0) == 5) {
				if (priceSortTitles.size() >= 2) {
					jsonObject.put("PriceSortField", BusinessUtils.getSalePriceSort(priceSortTitles.get(1)));
				}
			}
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
			jsonObject.put("CustomerID", SharedPreferencesUtil.getData(this, "ztNote", ""));
			jsonObject.put("JoinType", "LEFTJOIN");
			jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
			jsonObject.put("CurrentCorpid", SharedPreferencesUtil.getData(this, "CorpID", ""));
			// IsGather is set for chooseType 0 or 1; any other value sends no IsGather key.
			if (chooseType == 0) {
				jsonObject.put("IsGather", true);
			} else if (chooseType == 1) {
				jsonObject.put("IsGather", false);
			}
			jsonObject.put("OrderStr", "partNo,nameC,depot");

			JSONObject outWhere = new JSONObject();
			outWhere.put("PromptChecked", isPromotion);
			// This filter comes from the stored preference, not from the bVqtyZero field.
			outWhere.put("FilterVQtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", true));

			jsonObject.put("WherePart", wherePart);
			jsonObject.put("WhereStock", whereStock);
			jsonObject.put("OutWhere", outWhere);
			jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
			jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/*
	 * 需求信息
	 */
	private JSONObject getRequireInfo(int partInno) {
		// Body for GetRequireInfo: the part's inner number plus the account values from
		// preferences.
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("PartInno", partInno);
			jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
			jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
			jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * 明细，汇总
	 */
	@OnClick({R.id.summarycheck, R.id.detailcheck, R.id.openpopwindowlist, R.id.iv_scanner, R.id.filter})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_scanner:
				// The capture screen opens from the permission helper's callback for CAMERA, and
				// its result comes back in onActivityResult.
				CommonUtils.givePermission(PartsListCheckActivity.this, (granted) ->
						startActivityForResult(new Intent(PartsListCheckActivity.this, CaptureActivity.class), Constants.RequestCode.CAMERA), Manifest.permission.CAMERA);
				break;
			case R.id.summarycheck:
				// Summary mode: its tab is highlighted and the rows are gathered (IsGather true).
				summary.setTextColor(whiteColor);
				detail.setTextColor(whiteColor60);
				chooseType = 0;
				//某个条件选中之后就要去掉之前的数据
				list.clear();
				adapter.notifyDataSetChanged();
				if ("库存配件列表".equals(partListTitle.getText().toString())) {
					wareHouseGetRealData(1, 20);
				} else if ("销售配件列表".equals(partListTitle.getText().toString())) {
					// Reads the stored filter, falling back to the field, and passes it as the
					// otherwise unnamed argument.
					getRealData(1, 20, SharedPreferencesUtil.getData(this, "bVqtyZero", bVqtyZero) + "", isSalesPromotion);
				}
				break;
			case R.id.detailcheck:
				// Detail mode: its tab is highlighted and rows come back ungathered, with
				// location, batch number and the row actions shown.
				summary.setTextColor(whiteColor60);
				detail.setTextColor(whiteColor);
				chooseType = 1;
				//某个条件选中之后就要去掉之前的数据
				list.clear();
				adapter.notifyDataSetChanged();
				if ("库存配件列表".equals(partListTitle.getText().toString())) {
					wareHouseGetRealData(1, 20);
				} else if ("销售配件列表".equals(partListTitle.getText().toString())) {
					getRealData(1, 20, SharedPreferencesUtil.getData(this, "bVqtyZero", bVqtyZero) + "", isSalesPromotion);
				}
				break;
			case R.id.openpopwindowlist:
				// Opens the sheet for list type, sort order and displayed prices.
				showPartFilterDialog();
				break;
		}
	}

	/**
	 * Price sort sent to both services: 0 none, 2 descending, 1 ascending. The confirm handler
	 * sets it from the chosen sort option.
	 */
	private int priceSort;
	private int priceSortField;
	private List<Integer> priceSortFields = new ArrayList<>();
	/**
	 * Available sale-price titles, set in initData. The dialog, adapter and request builders all
	 * read it, so it must be set before any of them runs.
	 */
	private List<String> prices;
	/**
	 * Up to two price titles shown in each row and used to pick PriceSortField. The choice is
	 * persisted as "salePriceTitles".
	 */
	private List<String> priceTitles = new ArrayList<>();
	/**
	 * Selected positions for the list-type group, sort group and price group of the filter dialog,
	 * in that order. Each is handed to the dialog as its current selection and replaced on
	 * confirm.
	 */
	private List<Integer> filterPositions1 = new ArrayList<>();
	private List<Integer> filterPositions2 = new ArrayList<>();
	private List<Integer> filterPositions3 = new ArrayList<>();

	private void showPartFilterDialog() {
		PartFilterDialog dialog = new PartFilterDialog(this);
		//权限
		if (isShowType) {
			// The list-type group is offered only when both permissions exist; otherwise the mode
			// cannot change from here.
			dialog.addData("配件列表", filterPositions1, Arrays.asList("销售配件列表", "库存配件列表"));
		}
		dialog.addData("排序选项", filterPositions2, Arrays.asList("动态数降序", "动态数升序", "价格一降序", "价格一升序", "价格二降序", "价格二升序"));
		if (prices.size() > 0) {
			// The price group is skipped when there are no prices, so confirming never touches
			// filterPositions3 in that case.
			dialog.addData("展示价格", filterPositions3, prices);
		}
		// Each confirmed group is matched by its title text, and its selected positions replace
		// the stored ones.
		dialog.setOnConfirmListener((dialog1, view, filters) -> {
			for (PartFilterAdapter.PartFilter datum : filters) {
				if ("配件列表".equals(datum.title)) {
					filterPositions1 = datum.positions;
					// Choosing a list name rewrites the title, which switches the mode every later
					// reload reads.
					partListTitle.setText(datum.content.get(datum.positions.get(0)));
					chooseTypeBoolean = "销售配件列表".equals(partListTitle.getText().toString());
				} else if ("排序选项".equals(datum.title)) {
					filterPositions2 = datum.positions;
					// Options 0 and 1 sort by dynamic quantity descending or ascending with no
					// price sort. Options 2 to 5 clear VqtySort and sort by price, with even
					// options descending and odd options ascending. Which price is used comes from
					// filterPositions2 in the request builders.
					if (datum.positions.get(0) == 0) {
						VqtySort = 2;
						priceSort = 0;
					} else if (datum.positions.get(0) == 1) {
						VqtySort = 1;
						priceSort = 0;
					} else if (datum.positions.get(0) == 2) {
						VqtySort = 0;
						priceSort = 2;
					} else if (datum.positions.get(0) == 3) {
						VqtySort = 0;
						priceSort = 1;
					} else if (datum.positions.get(0) == 4) {
						VqtySort = 0;
						priceSort = 2;
					} else if (datum.positions.get(0) == 5) {
						VqtySort = 0;
						priceSort = 1;
					}
				} else if ("展示价格".equals(datum.title)) {
					filterPositions3 = datum.positions;
					priceTitles.clear();
					// Only the first two selected prices are kept.
					priceTitles.add(datum.content.get(datum.positions.get(0)));
					if (datum.positions.size() >= 2) {
						priceTitles.add(datum.content.get(datum.positions.get(1)));
					}
				}
			}
			// Saved so initData restores the same price choice the next time the screen opens.
			SharedPreferencesUtil.saveDataList(this, "salePriceTitles", priceTitles);
			// The rows are cleared and page 1 reloads under the new settings for the list named in
			// the title.
			clearList();
			if ("销售配件列表".equals(partListTitle.getText().toString())) {
				getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
			} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
				wareHouseGetRealData(1, 20);
			}

		});
		dialog.show();
	}

	/**
	 * @param anchorView 筛选
	 */
	public void dialogBottom(View anchorView) {
		// A top-right popup of checkboxes for list type and dynamic-quantity order. Its choices
		// apply when it is cancelled by tapping outside or pressing back, since it has no confirm
		// button.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		final View contentView = dialog.getWindow().getLayoutInflater().inflate(R.layout.search_list_rank, null);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		//控制键
		final CheckBox saleList = contentView.findViewById(R.id.saleList);
		// The list-type checkboxes are pre-set from the title.
		final CheckBox inventoryList = contentView.findViewById(R.id.inventoryList);
		final CheckBox inventoryDescendingOrder = contentView.findViewById(R.id.inventoryDescendingOrder);
		final CheckBox inventoryAscending = contentView.findViewById(R.id.inventoryAscending);
		// The list-type row is hidden when isShowType is false.
		LinearLayout partList = contentView.findViewById(R.id.partList);
		//配件升降序控制
		if (VqtySort == 2) {
			//默认降序
			inventoryDescendingOrder.setChecked(true);
			// With VqtySort at 0 after a price sort, neither order checkbox starts checked.
			inventoryAscending.setChecked(false);
		} else if (VqtySort == 1) {
			//升序
			inventoryDescendingOrder.setChecked(false);
			inventoryAscending.setChecked(true);
		}
		//配件列表
		if (isShowType) {
			//显示
			partList.setVisibility(View.VISIBLE);
		} else {
			partList.setVisibility(View.GONE);
		}
		if ("销售配件列表".equals(partListTitle.getText().toString())) {
			// The checked-change listeners below make each pair act like radio buttons when one is
			// checked. Unchecking one does not check the other, so both can end up unchecked.
			saleList.setChecked(true);
			inventoryList.setChecked(false);
		} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
			inventoryList.setChecked(true);
			saleList.setChecked(false);
		}
		//===================================监听=================================
		//销售配件和库存配件监听
		//1.销售配件的监听
		saleList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//选中销售之后库存配件不被勾选
					inventoryList.setChecked(false);
				}
			}
		});
		//库存配件的监听
		inventoryList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//库存配件之后销售配件不被勾选
					saleList.setChecked(false);
				}
			}
		});
		//降序和升序
		inventoryDescendingOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					inventoryAscending.setChecked(false);
				}
			}
		});
		//升序
		inventoryAscending.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					inventoryDescendingOrder.setChecked(false);
				}
			}
		});
		// Width is 138 dp. With RIGHT gravity, x is an offset from the right edge: a 1080 px
		// display and an anchor right edge at 1000 give x = 60 px, and y puts the popup just under
		// the anchor.
		dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = CommonUtils.dip2px(this, 138);// 宽度
		lp.dimAmount = 0.5f;
		lp.x = getWindowManager().getDefaultDisplay().getWidth() - anchorView.getRight() - 20;
		lp.y = anchorView.getBottom();
		dialog.setCanceledOnTouchOutside(true);
		// Cancelling applies the choices. If both order boxes are unchecked, nothing reloads. When
		// isShowType is true, both list boxes unchecked also means no reload.
		dialog.setOnCancelListener(dialog1 -> {
			//权限管理
			if (isShowType) {
				//选中销售配件
				if (saleList.isChecked()) {
					//选中降序
					if (inventoryDescendingOrder.isChecked()) {
						partListTitle.setText("销售配件列表");
						VqtySort = 2;
						clearList();
						adapter.notifyDataSetChanged();
						getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
					} else if (inventoryAscending.isChecked()) {//选中升序
						partListTitle.setText("销售配件列表");
						VqtySort = 1;
						clearList();
						getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
					}
				} else if (inventoryList.isChecked()) {
					//选中降序
					if (inventoryDescendingOrder.isChecked()) {
						partListTitle.setText("库存配件列表");
						VqtySort = 2;
						clearList();
						wareHouseGetRealData(1, 20);
					} else if (inventoryAscending.isChecked()) {//选中升序
						partListTitle.setText("库存配件列表");
						VqtySort = 1;
						clearList();
						wareHouseGetRealData(1, 20);
					}
				}
			} else {
				//选中降序
				if (inventoryDescendingOrder.isChecked()) {
					// Without both permissions the list type is fixed, so only the order is
					// applied and the title decides which service reloads.
					VqtySort = 2;
					clearList();
					if ("销售配件列表".equals(partListTitle.getText().toString())) {
						getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
					} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
						wareHouseGetRealData(1, 20);
					}
				} else if (inventoryAscending.isChecked()) {//选中升序
					VqtySort = 1;
					clearList();
					if ("销售配件列表".equals(partListTitle.getText().toString())) {
						getRealData(1, 20, bean.getFilterParts(), isSalesPromotion);
					} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
						wareHouseGetRealData(1, 20);
					}
				}
			}

		});
		dialog.show();
	}

	/**
	 * 数据起空
	 */
	private void clearList() {
		// Clears the rows only when there are any, and notifies the adapter either way so the view
		// redraws.
		if (list != null && list.size() > 0) {
			list.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Rows come from the outer list field, so reassigning or clearing that list needs a notify to
	 * show in the view.
	 */
	class PartsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list shows no rows.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the item ID.
			return list != null ? position : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycled rows carry their holder as the view tag, so the holder is made only when a
			// row is first inflated.
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(PartsListCheckActivity.this).inflate(R.layout.parts_list_check_item_layout2, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			// An empty list returns the row without filling it.
			if (position > list.size() || list.size() == 0) return convertView;
			ResponseSaleBean.DetailBean detailBean = list.get(position);
			// A null entry leaves the row showing whatever it last displayed.
			if (detailBean == null) return convertView;
			viewHolder.tv_part_no.setText(detailBean.getPartNo());
			viewHolder.tv_part_name.setText(detailBean.getNameC());
			viewHolder.tv_partno_a.setText(detailBean.getPartNo_A());
			viewHolder.tv_model.setText(detailBean.getModel());
			viewHolder.tv_b_prompt.setVisibility(detailBean.isBPrompt() ? View.VISIBLE : View.GONE);
			viewHolder.tv_b_image.setVisibility(detailBean.isBImage() ? View.VISIBLE : View.GONE);
			// An empty or null property is shown as "完好".
			viewHolder.tv_property.setText(TextUtils.isEmpty(detailBean.getSWareProperty()) ? "完好" : detailBean.getSWareProperty());
			viewHolder.tv_b_exchange.setVisibility(detailBean.isBExchange() ? View.VISIBLE : View.GONE);
			// The exchange label carries the exchange quantity and exchange dynamic quantity, each
			// formatted by keepTwoDecimal2.
			viewHolder.tv_b_exchange.setText(String.format(Locale.getDefault(), "互换件(%s,%s)",
					CommonUtils.keepTwoDecimal2(detailBean.getExchangeQty()), CommonUtils.keepTwoDecimal2(detailBean.getExchangeVQty())));
			List<Double> priceList = new ArrayList<>();
			StringBuilder values = new StringBuilder();
			// One "title：price" pair is added per displayed title, in permission-sorted order,
			// separated by two spaces. A title that is not in this switch yields a price of 0.
			List<String> priceSortTitles = BusinessUtils.sortTitleByPricePermission(prices, priceTitles);
			for (int i = 0; i < priceSortTitles.size(); i++) {
				String savePriceTitle = priceSortTitles.get(i);
				double price = 0;
				switch (savePriceTitle) {
					case "零售价":
						price = detailBean.getOprc();
						break;
					case "批发价":
						price = detailBean.getOprp();
						break;
					case "调拨价":
						price = detailBean.getOprd();
						break;
					case "平台价":
						price = detailBean.getPTPrice();
						break;
					case "批价一":
						price = detailBean.getOprp1();
						break;
					case "批价二":
						price = detailBean.getOprp2();
						break;
					case "批价三":
						price = detailBean.getOprp3();
						break;
					case "批价四":
						price = detailBean.getOprp4();
						break;
				}
				priceList.add(price);
				if (i != 0) {
					values.append("  ");
				}
				values.append(savePriceTitle);
				values.append("：");
				values.append(CommonUtils.keepTwoDecimal2(price));
			}
			viewHolder.tv_price.setText(values);
			// The price line is hidden when no price titles are selected.
			viewHolder.tv_price.setVisibility(priceTitles.size() == 0 ? View.GONE : View.VISIBLE);
			viewHolder.tv_depot.setText(formatStr("仓库：", detailBean.getDepot()));
			viewHolder.tv_stype.setText(detailBean.getStype());
			viewHolder.tv_brand.setText(detailBean.getBrand());
			viewHolder.tv_factory.setText(detailBean.getFactory());
			String saleIW = "";
			// The in-transit label reads "销售在途" for the sales list and "采购在途" for the inventory
			// list. Any other title leaves it empty.
			if ("销售配件列表".equals(partListTitle.getText().toString())) {
				saleIW = "销售在途";
			} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
				saleIW = "采购在途";
			}
			viewHolder.tv_qty.setText(String.format(Locale.getDefault(), "实际数：%s", CommonUtils.keepTwoDecimal2(detailBean.getQty())));
			viewHolder.tv_v_qty.setText(String.format(Locale.getDefault(), "动态数：%s", CommonUtils.keepTwoDecimal2(detailBean.getVQty())));
			viewHolder.tv_in_way_qty.setText(String.format(Locale.getDefault(), "%s：%s", saleIW, CommonUtils.keepTwoDecimal2(detailBean.getInWayQty())));
			viewHolder.tv_order_qty.setText(String.format(Locale.getDefault(), "在订：%s", CommonUtils.keepTwoDecimal2(detailBean.getOrderQty())));
			// Detail mode shows location, batch number and the adjust and print controls; summary
			// mode hides them all.
			if (chooseType == 1) {
				viewHolder.tv_ware.setVisibility(View.VISIBLE);
				viewHolder.tv_product_no.setVisibility(View.VISIBLE);
				viewHolder.alterButton.setVisibility(View.VISIBLE);
				viewHolder.showButton.setVisibility(View.VISIBLE);
				viewHolder.printbutton.setVisibility(View.VISIBLE);
				viewHolder.tv_ware.setText(formatStr("货位：", detailBean.getWare()));
				viewHolder.tv_product_no.setText(formatStr("批次号：", detailBean.getInputNo()));
			} else {
				viewHolder.tv_ware.setVisibility(View.GONE);
				viewHolder.tv_product_no.setVisibility(View.GONE);
				viewHolder.alterButton.setVisibility(View.GONE);
				viewHolder.showButton.setVisibility(View.GONE);
				viewHolder.printbutton.setVisibility(View.GONE);
			}

			// Remembers the mode for onRestart before leaving, then asks for this row's exchange
			// group.
			viewHolder.tv_b_exchange.setOnClickListener(v -> {
				if ("销售配件列表".equals(partListTitle.getText().toString())) {
					chooseTypeBoolean = true;
				} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
					chooseTypeBoolean = false;
				}
				getSwapData(1, 20, detailBean.getDepot(), detailBean.getWare(), detailBean.getExta_Code(), detailBean.getExchangeQty(), detailBean.getExchangeVQty());
			});

			viewHolder.button.setOnClickListener(view -> {
				// Closes the swipe menu first and refreshes the list so the row redraws closed.
				viewHolder.swipe.quickClose();
				notifyDataSetChanged();
				AlertDialog dialog = new AlertDialog.Builder(PartsListCheckActivity.this)
						.setContentView(R.layout.requirement_for_entry_dialog)
						.fullWidth()
						.create();
				// Each dismissal of the demand dialog calls Tools.makeWindowLight on the activity.
				dialog.setOnDismissListener(dialog1 -> Tools.makeWindowLight(PartsListCheckActivity.this));
				TextView encodeTextView = (TextView) dialog.findViewById(R.id.encode_text_view);
				encodeTextView.setText(detailBean.getPartNo());
				TextView partName = (TextView) dialog.findViewById(R.id.part_name);
				partName.setText(detailBean.getNameC());
				TextView brand = (TextView) dialog.findViewById(R.id.brand);
				brand.setText(detailBean.getBrand());
				TextView factory = (TextView) dialog.findViewById(R.id.factory);
				factory.setText(detailBean.getFactory());
				final TextView requirementTotalNumber = (TextView) dialog.findViewById(R.id.requirement_total_number);
				final TextView requirementFrequency = (TextView) dialog.findViewById(R.id.requirement_frequency);
				final EditText requirementNumber = (EditText) dialog.findViewById(R.id.requirement_number);
				// The requested quantity starts at 1.
				requirementNumber.setText("1");
				EditText remarkEditText = (EditText) dialog.findViewById(R.id.remark_edit_text);
				ImageView cancelImage = (ImageView) dialog.findViewById(R.id.cancel_image_view);
				cancelImage.setOnClickListener(v -> {
					dialog.dismiss();
				});
				TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
				cancel.setOnClickListener(v -> {
					dialog.dismiss();
				});

				TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
				confirm.setOnClickListener(v -> {
					// An empty field or a value at or below zero is rejected; any other text is sent as
					// typed.
					if (CommonUtils.isNotPositive(requirementNumber.getText().toString())) {
						Toast.makeText(PartsListCheckActivity.this, "数量不能小于等于0", Toast.LENGTH_SHORT).show();
					} else {
						//确认按钮
						JSONObject jsonObject = getAddRequire(detailBean.getPartInno() + "", requirementNumber.getText().toString(), remarkEditText.getText().toString());
						// On a successful post the dialog closes with a success message; the shown
						// callback does not read the response body.
						requestPost("AddRequire", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
							@Override
							public void onResponse(String response, int id) {
								Toast.makeText(PartsListCheckActivity.this, "需求录入成功", Toast.LENGTH_SHORT).show();
								dialog.dismiss();
							}
						});
					}
				});
				//需要一个GetRequireInfo，PartInno参数
				JSONObject jsonObjectGetRequireInfo = getRequireInfo(detailBean.getPartInno());
				//获取数据
				requestData("GetRequireInfo?parameter=", AesActivity.encrypt(jsonObjectGetRequireInfo.toString()), new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						//解密
						String decryptResponseData = AesActivity.decrypt(response);
						//解析
						Gson gson = new Gson();
						List<ResponseGetRequireInfoBean> requireInfoBeanList = gson.fromJson(decryptResponseData, new TypeToken<ArrayList<ResponseGetRequireInfoBean>>() {
						}.getType());
						if (requireInfoBeanList != null && requireInfoBeanList.size() > 0 && requireInfoBeanList.get(0) != null) {
							ResponseGetRequireInfoBean infoBean = requireInfoBeanList.get(0);
							requirementTotalNumber.setText(CommonUtils.keepTwoDecimal2(infoBean.getReqQty()));
							// Totals that format as exactly "0" are shown blank.
							if ("0".equals(CommonUtils.keepTwoDecimal2(infoBean.getReqQty()))) {
								requirementTotalNumber.setText("");
							}
							requirementFrequency.setText(CommonUtils.keepTwoDecimal2(infoBean.getReqTimes()));
							if ("0".equals(CommonUtils.keepTwoDecimal2(infoBean.getReqTimes()))) {
								requirementFrequency.setText("");
							}
							dialog.show();
						}
					}
				});
			});

			viewHolder.tv_part_no.setOnClickListener(view -> {
				PartDetailsBean bean = new PartDetailsBean();
				// Unlike the row display, only an exact empty string becomes "完好" here; a null
				// property is passed on as null.
				bean.setsWareProperty("".equals(detailBean.getSWareProperty()) ? "完好" : detailBean.getSWareProperty());
				bean.setPartInno(detailBean.getPartInno());
				bean.setLxtype(1);
				bean.setStockID(detailBean.getStockPKID());
				Intent intent = new Intent();
				intent.setClass(PartsListCheckActivity.this, PartsDetailActivity.class);//跳转
				intent.putExtra("pjxq", bean);
				startActivity(intent);
			});

			viewHolder.alterButton.setOnClickListener(view -> {
				viewHolder.swipe.quickClose();
				notifyDataSetChanged();
				//跳转到实数调整界面
				if ("销售配件列表".equals(partListTitle.getText().toString())) {
					// Remembers the mode so onRestart reloads the same list after adjusting.
					chooseTypeBoolean = true;
				} else if ("库存配件列表".equals(partListTitle.getText().toString())) {
					chooseTypeBoolean = false;
				}
				//调整库存
				InventoryJumpBean inventoryJumpBean = new InventoryJumpBean();
				inventoryJumpBean.setPartInno(detailBean.getPartInno());
				inventoryJumpBean.setStockPKID(detailBean.getStockPKID());
				// Exact double comparison: Qty 5.0 against VQty 5.0 sets Equal, while 5.0 against
				// 4.99 does not.
				if (detailBean.getQty() == detailBean.getVQty()) {
					inventoryJumpBean.setEqual(true);//实数等于动态数
				} else {
					inventoryJumpBean.setEqual(false);//实数不等于动态数
				}
				Intent intent = new Intent(PartsListCheckActivity.this, TabBaseActivity.class);
				//跳转置顶需要的tabName，写死的
				intent.putExtra("TabName", "AllPage");
				intent.putExtra("Inventory_Information_Data", inventoryJumpBean);
				startActivity(intent);
			});

			viewHolder.printbutton.setOnClickListener(v -> {
				viewHolder.swipe.quickClose();
				notifyDataSetChanged();
				// Printing requires a positive quantity. The quantity is cut to an int, so 2.7
				// prints as 2.
				if (detailBean.getQty() > 0) {
					MobclickAgent.onEvent(PartsListCheckActivity.this, "Event_Sale_Order_Edit_Item_Print");
					PrintJumpBean printBean = new PrintJumpBean();
					printBean.setType("Repertory");
					printBean.setQty((int) detailBean.getQty());
					printBean.setWhichTab("EntranceSecond");
					printBean.setPurchasePKID(0);
					printBean.setPurchaseID(detailBean.getStockPKID());
					printBean.setBarCode("");
					printBean.setDepot(detailBean.getDepot());
					printBean.setWare(detailBean.getWare());
					// With menu right 30304 the print settings screen also gets SelectTabName
					// "Barcode"; both paths pass the same print data.
					if (RequestDictionaries.getInstance().getMenuRight("30304")) {//若有条码打印权限，跳转至条码打印设置
						Intent intent = new Intent(PartsListCheckActivity.this, PrintSettingActivity.class);
						intent.putExtra("TabName", "Barcode");
						intent.putExtra("SelectTabName", "Barcode");
						intent.putExtra("PrintData", printBean);
						startActivity(intent);
					} else {
						Intent intent = new Intent(PartsListCheckActivity.this, PrintSettingActivity.class);
						intent.putExtra("TabName", "Barcode");
						intent.putExtra("PrintData", printBean);
						startActivity(intent);
					}
				} else {
					CommonUtils.showToast(PartsListCheckActivity.this, "库存数不足，无法打印");
				}
			});
			return convertView;
		}

		private CharSequence formatStr(String title, String str) {
			// Builds the title with the value appended as a span, using SpannableStringUtils and
			// the colour resource colorText1.
			return SpannableStringUtils.getBuilder(title).append(str).setForegroundColorRes(R.color.colorText1).create();
		}

		class ViewHolder {
			@BindView(R.id.tv_part_no) TextView tv_part_no;
			@BindView(R.id.tv_b_exchange) TextView tv_b_exchange;
			@BindView(R.id.tv_b_prompt) TextView tv_b_prompt;
			@BindView(R.id.tv_b_image) TextView tv_b_image;
			@BindView(R.id.tv_property) TextView tv_property;
			@BindView(R.id.tv_part_name) TextView tv_part_name;
			@BindView(R.id.tv_brand) TextView tv_brand;
			@BindView(R.id.tv_factory) TextView tv_factory;
			@BindView(R.id.tv_partno_a) TextView tv_partno_a;
			@BindView(R.id.tv_model) TextView tv_model;
			@BindView(R.id.tv_stype) TextView tv_stype;
			@BindView(R.id.tv_depot) TextView tv_depot;
			@BindView(R.id.tv_product_no) TextView tv_product_no;
			@BindView(R.id.tv_ware) TextView tv_ware;
			@BindView(R.id.tv_price) TextView tv_price;
			@BindView(R.id.tv_qty) TextView tv_qty;
			@BindView(R.id.tv_v_qty) TextView tv_v_qty;
			@BindView(R.id.tv_in_way_qty) TextView tv_in_way_qty;
			@BindView(R.id.tv_order_qty) TextView tv_order_qty;
			@BindView(R.id.button) Button button;
			@BindView(R.id.swipe) SwipeMenuLayout swipe;
			@BindView(R.id.ll_item) LinearLayout ll_item;
			@BindView(R.id.alterbutton) Button alterButton;
			@BindView(R.id.printbutton) Button printbutton;
			@BindView(R.id.showButton) LinearLayout showButton;

			ViewHolder(View view) {
				// Fills the annotated fields from the row view; each listed ID must exist in the
				// row layout.
				ButterKnife.bind(this, view);
			}
		}
	}

	private void getSwapData(int pageIndex, int pageSize, String depot, String ware, String mCode, double qty, double vQty) {
		// Asks GetSalePartList for rows sharing the exchange code. The shown handler does not read
		// the reply: any success opens the exchange-group screen with the row's location, code and
		// quantities.
		requestData("GetSalePartList?parameter=", AesActivity.encrypt(getSwapJsonObject(pageIndex, pageSize, depot, ware, mCode).toString()), new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id, String error) {
				//没有数据的返回
				if ("1".equals(error)) {
					showToast("没有更多数据");
				} else {
					showToast(error);
				}
				closeDialog();
			}

			@Override
			public void onResponse(String response, int id) {
				Intent intent = new Intent(PartsListCheckActivity.this, ExchangeGroupActivity.class);
				intent.putExtra("FirstPage", "FirstPage");
				// The depot extra comes from the search bean's store house, not from the depot
				// argument.
				intent.putExtra("depot", bean.getStoreHouse());
				intent.putExtra("ware", ware);
				intent.putExtra("exchangeQty", qty);
				intent.putExtra("ExchangeVQty", vQty);
				intent.putExtra("Exta_Code", mCode);
				startActivity(intent);
			}
		});
	}

	/**
	 * Same shape as the sales payload, but it filters only by exchange code. It sends no sort
	 * keys, defaults OrderModule to "", and takes PromptChecked from the stored "bPromote".
	 */
	private JSONObject getSwapJsonObject(int pageIndex, int pageSize, String depot, String ware, String mCode) {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject wherePart = new JSONObject();
			wherePart.put("partNo", "");
			wherePart.put("nameC", "");
			wherePart.put("sType", "");
			wherePart.put("Model", "");
			wherePart.put("brand", "");
			wherePart.put("Factory", "");
			wherePart.put("Exta_Code", mCode);
			JSONObject whereStock = new JSONObject();
			String depotRightStr = SharedPreferencesUtil.getData(this, "DepotStr", "");
			String mgeDepotStr = SharedPreferencesUtil.getData(this, "MgeDepotStr", "");
			if (!RequestDictionaries.getInstance().getMenuRight("303")) {
				whereStock.put("PowerDepot", mgeDepotStr);
			} else {
				whereStock.put("PowerDepot", depotRightStr);
			}
			whereStock.put("OrderModule", SharedPreferencesUtil.getData(this, "OrderModule", ""));
			// The depot filter also comes from the search bean, while the location comes from the
			// tapped row.
			whereStock.put("depot", bean.getStoreHouse());
			whereStock.put("ware", ware);
			if (!RequestDictionaries.getInstance().getMenuRight("303")) {
				whereStock.put("IsWaste", false);
			}
			jsonObject.put("PageIndex", pageIndex);
			jsonObject.put("PageSize", pageSize);
			jsonObject.put("CustomerID", SharedPreferencesUtil.getData(this, "ztNote", ""));
			jsonObject.put("JoinType", "LEFTJOIN");
			jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
			jsonObject.put("CurrentCorpid", SharedPreferencesUtil.getData(this, "CorpID", ""));
			if (chooseType == 0) {
				jsonObject.put("IsGather", true);
			} else if (chooseType == 1) {
				jsonObject.put("IsGather", false);
			}
			jsonObject.put("OrderStr", "partNo,nameC,depot");

			JSONObject outWhere = new JSONObject();
			outWhere.put("PromptChecked", SharedPreferencesUtil.getData(this, "bPromote", false));
			outWhere.put("FilterVQtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", true));

			jsonObject.put("WherePart", wherePart);
			jsonObject.put("WhereStock", whereStock);
			jsonObject.put("OutWhere", outWhere);
			jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
			jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/*
	 * 新增录入需求
	 */
	private JSONObject getAddRequire(String partInno, String reqQty, String remarks) {
		// ReqQty is sent as the text typed in the dialog, and Operator comes from the stored
		// "UserName".
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("PartInno", partInno);
			jsonObject.put("ReqQty", reqQty);
			jsonObject.put("PurchaseNo", "");
			jsonObject.put("PurchaseType", "需求录入");
			jsonObject.put("VenNameC", "");
			jsonObject.put("Remarks", remarks);
			jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
			jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
			jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
			jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/*
	 * 库存
	 */
	private void wareHouseGetRealData(int pageIndex, int pageSize) {
		// Same page bookkeeping and generation tagging as getRealData, but against GetReceiptPart.
		this.pageIndex = pageIndex;
		final int generation = pageIndex == 1 ? ++requestGeneration : requestGeneration;
		requestData("GetReceiptPart?parameter=", AesActivity.encrypt(getPurchaseJson(bean, pageIndex, pageSize).toString()), new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// Same rollback as getRealData: only a failed later page of the current generation
				// that is still the latest request steps pageIndex back.
				if (generation == requestGeneration && pageIndex > 1 && PartsListCheckActivity.this.pageIndex == pageIndex) {
					PartsListCheckActivity.this.pageIndex = pageIndex - 1;
				}
			}

			@Override
			public void onError(Call call, Exception e, int id, String error) {
				if (generation == requestGeneration && pageIndex > 1 && PartsListCheckActivity.this.pageIndex == pageIndex) {
					PartsListCheckActivity.this.pageIndex = pageIndex - 1;
				}
				if ("1".equals(error)) {
					//没有更多数据
					showToast("没有更多数据");
				} else {
					showToast(error);
				}
				closeDialog();
			}

			@Override
			public void onResponse(String response, int id) {
				// Stale generations are dropped before any parsing.
				if (generation != requestGeneration) return;
				//解密
				String decryptResponseData = AesActivity.decrypt(response);
				//解析
				Gson gson = new Gson();
				// The inventory reply is a bare array of rows, not wrapped like the sales reply.
				List<ResponseSaleBean.DetailBean> pageRows = gson.fromJson(decryptResponseData, new TypeToken<ArrayList<ResponseSaleBean.DetailBean>>() {
				}.getType());
				// A null list takes over the page's list reference; otherwise the rows are
				// appended. A null page leaves the list as it was.
				if (list == null) {
					list = pageRows;
				} else if (pageRows != null) {
					list.addAll(pageRows);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private JSONObject getPurchaseJson(PartsMoveStoreHouseBean bean, int pageIndex, int pageSize) {
		// Builds a flat inventory query: the bean's criteria sit at the top level under different
		// keys than the sales query (Code and Name), beside the same sort fields and both raw
		// depot permission strings.
		JSONObject jsonObject = new JSONObject();
		try {
			if (chooseType == 0) {
				jsonObject.put("IsGather", true);
			} else if (chooseType == 1) {
				jsonObject.put("IsGather", false);
			}
			jsonObject.put("VqtySort", VqtySort);
			jsonObject.put("PriceSort", priceSort);
			List<String> priceSortTitles = BusinessUtils.sortTitleByPricePermission(prices, priceTitles);
			// PriceSortField follows the same rule as the sales query: positions 2 and 3 use the
			// first title, 4 and 5 the second, and it is omitted when too few titles are selected.
			if (filterPositions2.get(0) == 2 || filterPositions2.get(0) == 3) {
				if (priceSortTitles.size() >= 1) {
					jsonObject.put("PriceSortField", BusinessUtils.getSalePriceSort(priceSortTitles.get(0)));
				}
			} else if (filterPositions2.get(0) == 4 || filterPositions2.get(0) == 5) {
				if (priceSortTitles.size() >= 2) {
					jsonObject.put("PriceSortField", BusinessUtils.getSalePriceSort(priceSortTitles.get(1)));
				}
			}
			jsonObject.put("Code", bean.getEncoding());
			jsonObject.put("BarCode", bean.getBarcode());
			jsonObject.put("Name", bean.getPartsName());
			jsonObject.put("sType", bean.getType());
			jsonObject.put("Model", bean.getSpecification());
			jsonObject.put("brand", bean.getBrand());
			jsonObject.put("Factory", bean.getProductPlace());
			jsonObject.put("depot", bean.getStoreHouse());
			jsonObject.put("ware", bean.getGoodsAllocation());
			jsonObject.put("UnitCode", bean.getUnitCode());
			jsonObject.put("ImageIndex", bean.getPictureType());
			// Reads the stored filter, falling back to the field's value.
			jsonObject.put("bVqtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", bVqtyZero));
			jsonObject.put("Exta_Code", "");
			jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
			jsonObject.put("DepotRightStr", SharedPreferencesUtil.getData(this, "DepotStr", ""));
			jsonObject.put("PageIndex", pageIndex);
			// SelfPart defaults to true when no value is stored.
			jsonObject.put("SelfPart", SharedPreferencesUtil.getData(this, "SelfPart", true));
			jsonObject.put("PageSize", pageSize);
			jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
			jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
			jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
			jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

}
