/*
 * Shows the recharge packages of a rule passed in as an argument, in a three-column grid. A text
 * line below describes the selected package's title and supported brands. All data comes from the
 * argument, and no request is made. The first package is selected during init. Tapping a package
 * selects it, updates the text and opens PaymentActivity with its Details under the key
 * "EpcAccountsRechargeRule.Details".
 */
package project.sirui.epclib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import project.sirui.commonlib.base.BaseLazyFragment;
import project.sirui.commonlib.utils.UiHelper;
import project.sirui.epclib.R;
import project.sirui.epclib.activity.PaymentActivity;
import project.sirui.epclib.adapter.ServiceCenterRechargeComboAdapter;
import project.sirui.epclib.entity.EpcAccountsRechargeRule;

/**
 * 充值优惠中心- combo
 */
public class ServiceCenterRechargeComboFragment extends BaseLazyFragment {

    /**
     * Set from the arguments in init. It must be non-null when initRecyclerView reads its details.
     */
    private EpcAccountsRechargeRule mData;
    private RecyclerView recycler_view;
    private ServiceCenterRechargeComboAdapter mComboAdapter;
    private TextView tv_brand;


    public static ServiceCenterRechargeComboFragment newInstance(EpcAccountsRechargeRule data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        ServiceCenterRechargeComboFragment fragment = new ServiceCenterRechargeComboFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.epc_fragment_service_center_recharge_combo;
    }

    @Override
    protected void init() {
        if (getArguments() != null)
            mData = (EpcAccountsRechargeRule) getArguments().getSerializable("data");

        initViews();
        initRecyclerView();
    }


    private void initViews() {
        recycler_view = findViewById(R.id.recycler_view);
        tv_brand = findViewById(R.id.tv_brand);
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mComboAdapter = new ServiceCenterRechargeComboAdapter();
        // The details are set before the adapter is attached, so the grid's first layout already
        // has its items.
        mComboAdapter.setData(mData.getDetails());//默认显示指定数据
        recycler_view.setAdapter(mComboAdapter);

        mComboAdapter.setOnItemClickListener((adapter, view, position) -> {
            EpcAccountsRechargeRule.Details details = adapter.getData().get(position);
            // The type is written onto the Details object taken from the adapter's list, so the
            // item in the list itself changes before it is sent to the payment page.
            details.setType("metering");//根据列表类型combo或者metering分别传递不同的值，充值优惠中心使用
            setSelected(position);

            Intent intent = new Intent(getContext(), PaymentActivity.class);
            intent.putExtra("EpcAccountsRechargeRule.Details", details);
            startActivity(intent);
        });

        // The initial selection needs at least one detail. With an empty list, get(0) in
        // setSelected throws.
        setSelected(0);//初始化默认数据显示
    }

    private void setSelected(int position) {
        EpcAccountsRechargeRule.Details detailsNew = mComboAdapter.getData().get(position);
        mComboAdapter.setSelectedPosition(position);
        mComboAdapter.notifyDataSetChanged();

        // The brand names come from UiHelper.setSpace with "、" as the separator argument. An empty
        // result is shown as "全部" (all).
        String brandNames = UiHelper.setSpace("、", detailsNew.getBrandNames());
        brandNames = TextUtils.isEmpty(brandNames) ? "全部" : brandNames;
        // The text has two lines: the package title in brackets, then the brand text indented on
        // the next line.
        tv_brand.setText(String.format(Locale.getDefault(), "当前选择【%s】支持品牌：\n    %s", detailsNew.getTitle(), brandNames));
    }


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
