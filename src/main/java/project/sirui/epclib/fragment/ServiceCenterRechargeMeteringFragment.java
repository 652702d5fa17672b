/*
 * Shows a rule passed in as an argument, with no network request. Its details appear as a
 * four-column grid of recharge options and its brand groups as a vertical list. Tapping an option
 * highlights it and opens PaymentActivity with its Details under the key
 * "EpcAccountsRechargeRule.Details". Nothing is selected until the first tap. The brand list is
 * display-only and has no click handling.
 */
package project.sirui.epclib.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import project.sirui.commonlib.base.BaseLazyFragment;
import project.sirui.epclib.R;
import project.sirui.epclib.activity.PaymentActivity;
import project.sirui.epclib.adapter.ServiceCenterRechargeMeteringAdapter;
import project.sirui.epclib.adapter.ServiceCenterRechargeMeteringBrandAdapter;
import project.sirui.epclib.entity.EpcAccountsRechargeRule;

/**
 * 充值优惠中心- metering
 */
public class ServiceCenterRechargeMeteringFragment extends BaseLazyFragment {

    /**
     * Set from the arguments in init. It must be non-null, because both setup methods read it:
     * getDetails for the grid and getBrandGroup for the brand list.
     */
    private EpcAccountsRechargeRule mData;
    private RecyclerView recycler_view;
    private ServiceCenterRechargeMeteringAdapter mMeteringAdapter;
    private RecyclerView recycler_view_brand;
    private ServiceCenterRechargeMeteringBrandAdapter mBrandAdapter;


    public static ServiceCenterRechargeMeteringFragment newInstance(EpcAccountsRechargeRule data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        ServiceCenterRechargeMeteringFragment fragment = new ServiceCenterRechargeMeteringFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.epc_fragment_service_center_recharge_metering;
    }


    @Override
    protected void init() {
        if (getArguments() != null)
            mData = (EpcAccountsRechargeRule) getArguments().getSerializable("data");

        // The views are looked up first, because both setup methods use the views found there.
        initViews();
        initRecyclerView();
        initRecyclerViewBrand();
    }


    private void initViews() {
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view_brand = findViewById(R.id.recycler_view_brand);
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recycler_view.setNestedScrollingEnabled(false);//禁止嵌套滑动

        mMeteringAdapter = new ServiceCenterRechargeMeteringAdapter();
        // The adapter holds the rule's details list from the argument, so all options are present
        // from the start.
        mMeteringAdapter.setData(mData.getDetails());
        recycler_view.setAdapter(mMeteringAdapter);

        mMeteringAdapter.setOnItemClickListener((adapter, view, position) -> {
            EpcAccountsRechargeRule.Details details = adapter.getData().get(position);
            // The type is written onto the Details object held in the adapter's list before that
            // object is put into the Intent.
            details.setType("combo");//根据列表类型combo或者metering分别传递不同的值，充值优惠中心使用
            // The selection is stored before notifying, so the grid redraws with the tapped option
            // highlighted.
            mMeteringAdapter.setSelectedPosition(position);
            mMeteringAdapter.notifyDataSetChanged();

            Intent intent = new Intent(getContext(), PaymentActivity.class);
            intent.putExtra("EpcAccountsRechargeRule.Details", details);
            startActivity(intent);

        });
    }

    private void initRecyclerViewBrand() {
        recycler_view_brand.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view_brand.setNestedScrollingEnabled(false);//禁止嵌套滑动
        // This adapter is separate from the grid's adapter and is fed the rule's brand groups.
        mBrandAdapter = new ServiceCenterRechargeMeteringBrandAdapter();
        // This list gets data once at init, and no listener is attached to it.
        mBrandAdapter.setData(mData.getBrandGroup());
        recycler_view_brand.setAdapter(mBrandAdapter);
    }


    /**
     * The visibility hooks are empty because all content is built in init from the argument, so
     * becoming visible needs no loading.
     */
    @Override
    protected void onFirstVisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }
}
