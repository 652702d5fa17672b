/*
 * Shows a "待发货登记" tab and a "发货单" tab, each backed by its own list fragment in a ViewPager, and
 * keeps the tab badges updated through two public setters. Scans from the broadcast receiver or
 * from the BaseActivity hook go to the fragment on the current page, so the same scan acts on
 * whichever list is visible.
 */
package project.sirui.newsrapp.deliver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BasePagerAdapter;
import project.sirui.newsrapp.deliver.fragment.DeliverOrderListFragment;
import project.sirui.newsrapp.deliver.fragment.WaitDeliverListFragment;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.widget.ScrollTabLayout;

/**
 * 物流单据列表
 */
public class DeliverListActivity extends BaseActivity implements View.OnClickListener {
    //界面控件
    private TextView tv_back;
    private ScrollTabLayout tab_layout;
    private ViewPager view_pager;
    private BasePagerAdapter mPagerAdapter;
    /**
     * Title order must match fragment order: index 0 is the waiting list and index 1 is the order
     * list, which the two count setters rely on.
     */
    private final List<String> mTitles = new ArrayList<>();
    //条码广播
    private BroadcastReceiver mReceiver;
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_list);
        initViews();
        initViewPager();
        scanMethods();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tab_layout = (ScrollTabLayout) findViewById(R.id.tab_layout);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        mTitles.add("待发货登记");
        mTitles.add("发货单");
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(WaitDeliverListFragment.newInstance());
        mFragments.add(DeliverOrderListFragment.newInstance());
        mPagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(view_pager, mFragments);
        view_pager.setAdapter(mPagerAdapter);
        // A limit equal to the page count (2) keeps both fragments alive while off screen, so
        // switching tabs does not rebuild a list.
        view_pager.setOffscreenPageLimit(mFragments.size());
        tab_layout.setTabData(mTitles);
        tab_layout.setupWithViewPager(view_pager);
    }

    /*条码记录仪*/
    private void scanMethods() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String barcodeData = intent.getStringExtra("SCAN_BARCODE1");
                String scanState = intent.getStringExtra("SCAN_STATE");
                // Only scans whose state is "ok" are forwarded; the barcode goes to the page that
                // is showing.
                if ("ok".equals(scanState)) pdaNotifyRefresh(barcodeData);
            }
        };
    }

    @Override
    public void alpsReceive(String scannerCode) {
        super.alpsReceive(scannerCode);
        // Empty or null codes from the base scanner hook are ignored.
        if (scannerCode == null || "".equals(scannerCode)) return;
        pdaNotifyRefresh(scannerCode);
    }

    /*PDA扫描*/
    private void pdaNotifyRefresh(String scannerCode) {
        // Skips the scan when there is no adapter or the current index is beyond the adapter's
        // page count.
        if (mPagerAdapter == null || mPagerAdapter.getCount() <= view_pager.getCurrentItem()) return;
        Fragment fragment = mPagerAdapter.getItem(view_pager.getCurrentItem());
        // Only the two known fragment types receive scans; any other page drops the code.
        if (fragment instanceof WaitDeliverListFragment) {
            WaitDeliverListFragment deliverFragment = (WaitDeliverListFragment) fragment;
            deliverFragment.pdaScan(scannerCode);
        } else if (fragment instanceof DeliverOrderListFragment) {
            DeliverOrderListFragment deliverFragment = (DeliverOrderListFragment) fragment;
            deliverFragment.pdaScan(scannerCode);
        }
    }
    /*PDA扫描*/

    public void setWaitTotalNumber(int number) {
        // Index 0 is the "待发货登记" tab, matching the first title added in initViewPager.
        tab_layout.setTabNumber(0, number);
    }

    public void setOrderTotalNumber(int number) {
        // Index 1 is the "发货单" tab.
        tab_layout.setTabNumber(1, number);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver listens only while resumed and is removed in onPause, so background scans
        // are not delivered.
        if (mReceiver != null) registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) unregisterReceiver(mReceiver);
    }
}
