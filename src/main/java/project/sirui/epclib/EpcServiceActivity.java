/*
 * Drives the EPC home screen: a VIN search box, scan and browse shortcuts, the account's VIN quota
 * and expiry, and a short list of recent VINs. onCreate binds views, listeners and the adapter
 * before initDatas starts two independent requests, the account detail and the VIN history, each
 * filling its own views on success. Every search, whether typed, scanned, picked from history or
 * the sample line, ends in httpEpcVin. That method routes to a structure tree or a vehicle-model
 * chooser, then reloads history. changeHistoryStatus switches between the history block and the
 * sample line.
 */
package project.sirui.epclib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.utils.ConvertUtils;
import project.sirui.commonlib.utils.HttpUtils;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.commonlib.widget.VinEditText;
import project.sirui.epclib.adapter.EpcServiceAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcAccountsCurrenciesDetail;
import project.sirui.epclib.entity.EpcHistoryVin;
import project.sirui.epclib.entity.EpcVin;
import project.sirui.epclib.net.HttpManager;

/**
 * EPC首页
 */
@Route(path = "/epc/service")
public class EpcServiceActivity extends BaseEpcTitleActivity {

    private StateLayout state_layout;

    private TextView tv_vin_times;
    private TextView tv_currency_expire_date;
    private VinEditText et_content;
    private TextView tv_search;

    private RecyclerView recycler_view;
    private TextView tv_history_more;

    private TextView tv_scan;
    private TextView tv_image_scan;
    private TextView tv_choose_vehicle;
    private TextView tv_part_check;

    private TextView tv_content;

    private EpcServiceAdapter mAdapter;

    /**
     * Full history groups from the server, kept so the more-history screen gets all of them while
     * the list here shows at most five rows.
     */
    private List<EpcHistoryVin> mEpcHistoryVin;
    /**
     * Fixed sample row offered as a one-tap search when there is no history to show.
     */
    private EpcHistoryVin.Rows mTextVin;
    private LinearLayout ll_history_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_epc_service);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setTitleText("EPC服务");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);
        setRightBtn("服务中心 >>", v -> ARouter.getInstance().build("/epc/serviceCenter").navigation());
        setRightBtnTextColor(project.sirui.commonlib.R.color.colorWhite);

        // Order matters: listeners, the adapter and data loading all dereference the view fields
        // that initViews assigns.
        initViews();
        initListeners();
        initRecyclerView();
        initDatas();
    }

    private void initViews() {
        state_layout = (StateLayout) findViewById(R.id.state_layout);

        tv_vin_times = (TextView) findViewById(R.id.tv_vin_times);
        tv_currency_expire_date = (TextView) findViewById(R.id.tv_currency_expire_date);
        et_content = (VinEditText) findViewById(R.id.et_content);
        tv_search = (TextView) findViewById(R.id.tv_search);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_history_more = (TextView) findViewById(R.id.tv_history_more);

        tv_scan = (TextView) findViewById(R.id.tv_scan);
        tv_image_scan = (TextView) findViewById(R.id.tv_image_scan);
        tv_choose_vehicle = (TextView) findViewById(R.id.tv_choose_vehicle);
        tv_part_check = (TextView) findViewById(R.id.tv_part_check);

        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_history_title = (LinearLayout) findViewById(R.id.ll_history_title);

    }

    /**
     * Request codes that onActivityResult uses to tell a scanner result from a more-history pick.
     */
    private static final int REQUEST_CODE_SCAN_VIN = 16004;
    private static final int REQUEST_CODE_HISTORY_VIN = 16001;

    private void initListeners() {

        tv_search.setOnClickListener(v -> {
            if (isValidPass()) {
                httpEpcVin();
            }
        });

        tv_scan.setOnClickListener(v -> {
            ARouter.getInstance().build("/ocr/scanCar").withInt("type", 2).navigation(EpcServiceActivity.this, REQUEST_CODE_SCAN_VIN);
        });

        tv_image_scan.setOnClickListener(v -> {
            ARouter.getInstance().build("/ocr/scanCar").withInt("type", 2).withBoolean("auto_image_picker", true).navigation(EpcServiceActivity.this, REQUEST_CODE_SCAN_VIN);
        });

        tv_choose_vehicle.setOnClickListener(v -> {
            ARouter.getInstance().build("/epc/brandList").navigation();
        });

        tv_part_check.setOnClickListener(v -> {
            ARouter.getInstance().build("/epc/partCheck").navigation();
        });

        tv_history_more.setOnClickListener(v -> {
            // Passes the complete unfiltered history list; a row chosen there comes back as
            // intent_result under REQUEST_CODE_HISTORY_VIN.
            ARouter.getInstance().build("/epc/moreHistory").withSerializable("EpcHistoryVins", (Serializable) mEpcHistoryVin).navigation(this, REQUEST_CODE_HISTORY_VIN);
        });

        tv_content.setOnClickListener(v -> {
            // The sample VIN is searched directly, without going through isValidPass.
            et_content.setText(mTextVin.getVin());
            httpEpcVin();
        });

    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EpcServiceAdapter();
        recycler_view.setAdapter(mAdapter);

        // Only taps on a row's tv_content view start a search; the row's VIN is put in the box and
        // searched without isValidPass.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EpcHistoryVin.Rows rows = (EpcHistoryVin.Rows) adapter.getData().get(position);
            if (view.getId() == R.id.tv_content) {
                et_content.setText(rows.getVin());
                httpEpcVin();
            }
        });
    }

    private void initDatas() {
        mTextVin = new EpcHistoryVin.Rows();
        mTextVin.setVin("LE4GG8BB7DL262958");
        mTextVin.setVehicle("奔驰>204981 GLK 280 4MATIC / GLK 300 4MATIC>2013年");

        tv_content.setText(String.format(Locale.getDefault(), "体验：%s | %s", mTextVin.getVin(), mTextVin.getVehicle()));

        // -1 matches neither 0 nor 1, so both the history block and the sample line stay hidden
        // until history loads or fails.
        changeHistoryStatus(-1);

        httpEpcAccountsCurrenciesDetail();
        httpEpcHistoryVin();
    }

    /**
     * Fetches both requests together through HttpUtils.zipWith behind a loading view. On success
     * both sections are filled at once; on failure the account-detail error is shown in preference
     * to the history error.
     */
    private void initHttp() {
        state_layout.showLoadingView();

        HttpUtils.zipWith(
                this,
                HttpManager.epcAccountsCurrenciesDetail(),
                HttpManager.epcHistoryVin(),
                new HttpUtils.Fun2<EpcAccountsCurrenciesDetail,
                        List<EpcHistoryVin>>() {
                    @Override
                    protected void onSuccess(EpcAccountsCurrenciesDetail data1, List<EpcHistoryVin> data2) {
                        // 请求成功.
                        state_layout.showContentView();
                        setAccountsCurrenciesDetailData(data1);
                        setHistoryVinData(data2);
                    }

                    @Override
                    protected void onError(ErrorInfo<EpcAccountsCurrenciesDetail> errInfo1, ErrorInfo<List<EpcHistoryVin>> errInfo2) {
                        if (errInfo1 != null) {
                            state_layout.showErrorBtnView(errInfo1);
                        } else {
                            state_layout.showErrorBtnView(errInfo2);
                        }
                    }
                });
    }

    /**
     * Shows the earlier of the two expiry values by comparing their digit-only forms; if
     * ExpireDate converts to 0, CurrencyExpireDate is shown as-is. Example: ExpireDate "x300"
     * gives 300 and CurrencyExpireDate "x250" gives 250; since 300 > 250, the currency value is
     * shown. The ordering only holds when both strings put their digits in the same layout.
     */
    private void setAccountsCurrenciesDetailData(EpcAccountsCurrenciesDetail entity) {
        tv_vin_times.setText(entity.getVinTotalTimes());

        long a = string2Number(entity.getExpireDate());
        long b = string2Number(entity.getCurrencyExpireDate());
        String time;
        if (a == 0) {
            time = entity.getCurrencyExpireDate();
        } else {
            time = a > b ? entity.getCurrencyExpireDate() : entity.getExpireDate();
        }
        tv_currency_expire_date.setText(time);
    }

    /**
     * Keeps only ASCII digits 0-9 (codes 48-57), in order, and parses them with
     * ConvertUtils.string2Long. For example, "a1-2b3" becomes "123" and then 123. A null string
     * returns 0 without parsing.
     */
    private long string2Number(String str) {
        if (str == null) {
            return 0;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= 48 && c <= 57) {
                sb.append(c);
            }
        }
        return ConvertUtils.string2Long(sb.toString());
    }

    /**
     * Stores the raw groups for the more-history screen, then shows up to five distinct rows; an
     * empty result switches to the sample line instead.
     */
    private void setHistoryVinData(List<EpcHistoryVin> entityList) {
        mEpcHistoryVin = entityList;
        List<EpcHistoryVin.Rows> rows = filterHistory(entityList);
        mAdapter.setData(rows);
        mAdapter.notifyDataSetChanged();

        if (mAdapter.getData().size() == 0) {
            changeHistoryStatus(1);
        } else {
            changeHistoryStatus(0);
        }
    }

    /**
     * 0 shows the history title, list and more button; 1 shows only the sample line; any other
     * value hides all four views.
     */
    private void changeHistoryStatus(int state) {
        ll_history_title.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        recycler_view.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        tv_history_more.setVisibility(state == 0 ? View.VISIBLE : View.GONE);

        tv_content.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps one row per VIN using a TreeSet ordered by VIN. The result is therefore sorted by VIN
     * string, and the first row added for each VIN is the one kept.
     */
    private List<EpcHistoryVin.Rows> removeDuplicate(List<EpcHistoryVin.Rows> list) {
        Set<EpcHistoryVin.Rows> tree = new TreeSet<>((o1, o2) -> o1.getVin().compareTo(o2.getVin()));
        tree.addAll(list);
        return new ArrayList<>(tree);
    }

    /**
     * Flattens rows across all groups in server order, skipping any VIN already collected, and
     * stops once five distinct rows exist. Example: rows A, B, A, C, D, E, F yield A, B, C, D, E.
     * A null list returns an empty list. Unlike removeDuplicate, the server order is preserved.
     */
    private List<EpcHistoryVin.Rows> filterHistory(List<EpcHistoryVin> entityList) {
        List<EpcHistoryVin.Rows> list = new ArrayList<>();
        if (entityList == null) {
            return list;
        }

        for (EpcHistoryVin epcHistoryVin : entityList) {
            List<EpcHistoryVin.Rows> rows = epcHistoryVin.getRows();
            for (EpcHistoryVin.Rows item : rows) {
                boolean alreadyListed = false;

                for (EpcHistoryVin.Rows rv : list) {
                    if (rv.getVin().equals(item.getVin())) {
                        alreadyListed = true;
                        break;
                    }
                }

                if (!alreadyListed) {
                    list.add(item);
                }

                if (list.size() == 5) {
                    return list;
                }
            }
        }

        return list;
    }

    /**
     * This class overrides only success, so a failed request never updates the quota and expiry
     * views.
     */
    private void httpEpcAccountsCurrenciesDetail() {
        HttpManager.epcAccountsCurrenciesDetail().subscribe(new ApiDataSubscriber<EpcAccountsCurrenciesDetail>(this) {
            @Override
            protected void onSuccess(String code, EpcAccountsCurrenciesDetail entity) {
                setAccountsCurrenciesDetailData(entity);
            }
        });
    }


    private void httpEpcHistoryVin() {
        HttpManager.epcHistoryVin().subscribe(new ApiDataSubscriber<List<EpcHistoryVin>>(this) {
            @Override
            protected void onSuccess(String code, List<EpcHistoryVin> entityList) {
                setHistoryVinData(entityList);
            }

            // The sample line replaces the list only when nothing is shown yet, so a failed
            // refresh after a search keeps the earlier history visible.
            @Override
            protected void onError(ErrorInfo<List<EpcHistoryVin>> errorInfo) {
                super.onError(errorInfo);
                if (mAdapter.getData().size() == 0) {
                    changeHistoryStatus(1);
                }
            }
        });
    }

    /**
     * Rejects an empty box, and any length other than 17 characters, with a toast; the characters
     * themselves are not checked.
     */
    private boolean isValidPass() {
        String vinStr = et_content.getText().toString();
        if (TextUtils.isEmpty(vinStr)) {
            showToast("请输入搜索内容");
            return false;
        } else if (vinStr.length() != 17) {
            showToast("请输入正确的VIN码");
            return false;
        }
        return true;
    }

    /**
     * Reads the box at call time, so callers must set the text first. One match goes to the
     * structure tree with fromKey 0; several go to the model chooser together with the searched
     * VIN. A null or empty result returns early and skips the history refresh.
     */
    private void httpEpcVin() {
        String vinStr = et_content.getText().toString();
        showDialog();
        HttpManager.epcVin(vinStr).subscribe(new ApiDataSubscriber<List<EpcVin>>(this) {
            @Override
            protected void onSuccess(String code, List<EpcVin> entityList) {
                if (entityList == null || entityList.size() == 0) {
                    return;
                } else if (entityList.size() == 1) {
                    // 跳转到 结构树
                    ARouter.getInstance().build("/epc/structureTree").withInt("fromKey", 0).withSerializable("EpcVin", entityList.get(0)).navigation();
                } else {
                    // 跳转到 多车型选择
                    ARouter.getInstance().build("/epc/multiVehicleModel").withString("vin", vinStr).withSerializable("EpcVins", (Serializable) entityList).navigation();
                }
                // Reloads the recent list after every non-empty result, so the list is fetched
                // again while the next screen is open.
                httpEpcHistoryVin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_HISTORY_VIN:
                    if (data == null) {
                        return;
                    }
                    // The more-history screen returns the chosen row as a Serializable under
                    // intent_result; if it is missing, the method ends without searching.
                    EpcHistoryVin.Rows intent_result = (EpcHistoryVin.Rows) data.getSerializableExtra("intent_result");
                    if (intent_result == null) {
                        return;
                    }
                    et_content.setText(intent_result.getVin());
                    httpEpcVin();
                    break;
                case REQUEST_CODE_SCAN_VIN:
                    if (data == null) {
                        return;
                    }
                    // The scanned text (VinScanActivity's vinResult) is searched without isValidPass;
                    // a missing extra leaves the field empty and is still sent.
                    String intent_result1 = data.getStringExtra("vinResult");
                    et_content.setText(intent_result1);
                    httpEpcVin();
                    break;
            }
        }
    }

}
