/*
 * Shows the EPC account overview and the recharge packages that can be bought. initHttp runs two
 * requests side by side: a zipped pair for the account name and the currency rows, which drives
 * the page's loading, content and error states, and a rule-list request that builds the package
 * tabs. Each rule becomes one tab and one fragment, by type. A retry from the error view runs
 * initHttp again, so both requests are repeated.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import project.sirui.commonlib.base.BaseStateAdapter;
import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.utils.HttpUtils;
import project.sirui.commonlib.widget.ScrollTabLayout;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.epclib.adapter.ServiceCenterAccountsDetailAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcAccountsAuthDetail;
import project.sirui.epclib.entity.EpcAccountsCurrenciesDetail;
import project.sirui.epclib.entity.EpcAccountsRechargeRule;
import project.sirui.epclib.fragment.ServiceCenterRechargeComboFragment;
import project.sirui.epclib.fragment.ServiceCenterRechargeMeteringFragment;
import project.sirui.epclib.net.HttpManager;

/**
 * 描述：服务中心
 */
@Route(path = "/epc/serviceCenter")
public class ServiceCenterActivity extends BaseEpcTitleActivity {

    private StateLayout state_layout;//状态页面
    private TextView tv_name;//名称
    private ScrollTabLayout tab_layout;//套餐分类tab
    private ViewPager2 view_pager;//套餐分类列表
    private RecyclerView recycler_view_account_detail;//账号信息详情列表


    /**
     * Horizontal adapter for the account currency rows, filled from the currencies detail
     * response.
     */
    private ServiceCenterAccountsDetailAdapter mAccountDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(project.sirui.epclib.R.layout.epc_activity_service_center);
        setTitleText("EPC服务中心");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);
        initViews();
        initListeners();
        initRecyclerViewAccountDetail();
        initHttp();
    }

    private void initViews() {
        state_layout = findViewById(project.sirui.epclib.R.id.state_layout);
        tv_name = findViewById(project.sirui.epclib.R.id.tv_name);
        tab_layout = findViewById(project.sirui.epclib.R.id.tab_layout);
        view_pager = findViewById(project.sirui.epclib.R.id.view_pager);
        recycler_view_account_detail = findViewById(project.sirui.epclib.R.id.recycler_view_account_detail);
    }

    private void initListeners() {
        // Retry reruns initHttp as a whole, so the rule list is requested again along with the
        // account data.
        state_layout.setOnErrorListener(view -> initHttp());
    }

    private void initRecyclerViewAccountDetail() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Account detail entries scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_account_detail.setLayoutManager(layoutManager);
        mAccountDetailAdapter = new ServiceCenterAccountsDetailAdapter();
        recycler_view_account_detail.setAdapter(mAccountDetailAdapter);
    }

    private void initHttp() {
        state_layout.showLoadingView();
        // Both calls are zipped into one callback: success gives both results together, and
        // failure gives an ErrorInfo for each call.
        HttpUtils.zipWith(this, HttpManager.epcAccountsAuthDetail(), HttpManager.epcAccountsCurrenciesDetail(), new HttpUtils.Fun2<EpcAccountsAuthDetail, EpcAccountsCurrenciesDetail>() {
            @Override
            protected void onSuccess(EpcAccountsAuthDetail data1, EpcAccountsCurrenciesDetail data2) {
                // Content is shown even if either result is null; a null result only leaves its
                // view unfilled.
                state_layout.showContentView();
                if (data1 != null) {
                    tv_name.setText(data1.getName());
                }
                if (data2 != null) {
                    mAccountDetailAdapter.setData(data2.getRows());
                    mAccountDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(ErrorInfo<EpcAccountsAuthDetail> error1, ErrorInfo<EpcAccountsCurrenciesDetail> error2) {
                // When both calls fail, only the auth detail error is shown.
                if (error1 != null) {
                    state_layout.showErrorBtnView(error1);
                } else {
                    state_layout.showErrorBtnView(error2);
                }
            }
        });
        // Separate from the zip: its result only feeds setTabLayout and never changes
        // state_layout.
        HttpManager.epcAccountsRechargeRulesList().subscribe(new ApiDataSubscriber<List<EpcAccountsRechargeRule>>(this) {
            @Override
            protected void onSuccess(String msg, List<EpcAccountsRechargeRule> list) {
                setTabLayout(list);
            }
        });
    }

    private void setTabLayout(List<EpcAccountsRechargeRule> list) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (list != null) {
            // Only "metering" and "combo" rules become tabs, and other types are skipped. Titles
            // and fragments are added in pairs, so tab i always matches page i.
            for (EpcAccountsRechargeRule item : list) {
                if ("metering".equals(item.getType())) {
                    titles.add(item.getTitle());
                    fragments.add(ServiceCenterRechargeMeteringFragment.newInstance(item));
                } else if ("combo".equals(item.getType())) {
                    titles.add(item.getTitle());
                    fragments.add(ServiceCenterRechargeComboFragment.newInstance(item));
                }
            }
        }
        //无套餐
        if (titles.size() == 0) return;
        //套餐类型分页
        BaseStateAdapter pagerAdapter = new BaseStateAdapter(this, fragments);
        view_pager.setAdapter(pagerAdapter);
        // Keeps every package page alive. Because the early return above guarantees at least one
        // fragment, the limit passed here is never zero.
        view_pager.setOffscreenPageLimit(fragments.size());
        tab_layout.setTabData(titles);
        // Tab data must be set before the tabs are linked to the pager so that each title lines up
        // with its page.
        tab_layout.setupWithViewPager2(view_pager);
    }

}
