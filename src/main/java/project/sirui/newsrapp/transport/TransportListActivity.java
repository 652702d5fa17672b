/*
 * Shows transport orders in two swipeable tabs, one for orders waiting for delivery and one for
 * the user's delivery truck, each backed by its own fragment. The public setters store a total and
 * show it as the number on the matching tab, and setTabStatus moves the tab strip and the pager
 * together. Codes from the hardware scanner broadcast and from alpsReceive are forwarded to
 * whichever fragment is on the current page.
 */
package project.sirui.newsrapp.transport;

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
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.transport.fragment.MyTransportCarListFragment;
import project.sirui.newsrapp.transport.fragment.WaitTransportListFragment;
import project.sirui.newsrapp.widget.ScrollTabLayout;

public class TransportListActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    private ScrollTabLayout tab_layout;
    private ViewPager view_pager;
    private final List<String> mTitles = new ArrayList<>();
    private BasePagerAdapter mPagerAdapter;
    private int waitTotalNumber = 0;
    private int transportCarTotalNumber = 0;
    private BroadcastReceiver mReceiver;
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_list);
        initViews();
        initViewPager();
        scanMethods();
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        // Titles are added in the same order as the fragments below, so tab 0 is the waiting list
        // and tab 1 the truck list; the tab number setters rely on that order.
        mTitles.add("待配送");
        mTitles.add("我的送货车");
        List<Fragment> frgList = new ArrayList<>();
        frgList.add(WaitTransportListFragment.newInstance());
        frgList.add(MyTransportCarListFragment.newInstance());
        mPagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(view_pager,frgList);
        view_pager.setAdapter(mPagerAdapter);
        // A limit equal to the page count keeps every page's fragment alive while swiping, so each
        // list keeps its state.
        view_pager.setOffscreenPageLimit(frgList.size());
        /** 初始化tabLayout */
        tab_layout.setTabData(mTitles);
        tab_layout.setupWithViewPager(view_pager);
    }

    public void setTabStatus(int position){
        // Sets both the tab strip and the pager so the highlighted tab matches the page shown.
        tab_layout.setSelectedPosition(position);
        view_pager.setCurrentItem(position);
    }

    public void setWaitTotalNumber(int totalNumber){
        waitTotalNumber = totalNumber;
        tab_layout.setTabNumber(0, totalNumber);
    }

    public int getWaitTotalNumber(){
        return waitTotalNumber;
    }

    public void setTransportCarTotalNumber(int totalNumber){
        transportCarTotalNumber = totalNumber;
        tab_layout.setTabNumber(1, totalNumber);
    }

    public int getTransportCarTotalNumber(){
        return transportCarTotalNumber;
    }

    // 接收器在 onResume 中注册，onPause 中注销
    private void scanMethods(){
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only scans whose SCAN_STATE extra is "ok" are forwarded.
                String scanResult_1 =intent.getStringExtra("SCAN_BARCODE1");
                String scanStatus = intent.getStringExtra("SCAN_STATE");
                if("ok".equals(scanStatus)) {
                    pdaNotifyRefresh(scanResult_1);
                }
            }
        };
    }

    @Override
    public void alpsReceive(String code) {
        super.alpsReceive(code);
        // Null or empty codes from the base class are ignored.
        if(code != null && !"".equals(code)){
            pdaNotifyRefresh(code);
        }
    }

    private void pdaNotifyRefresh(String scanResult_1){
        // The bounds check keeps the lookup within the adapter's pages; a current fragment of any
        // other type receives nothing.
        if(mPagerAdapter != null && mPagerAdapter.getCount() > view_pager.getCurrentItem()){
            Fragment frg = mPagerAdapter.getItem(view_pager.getCurrentItem());
            if(frg instanceof WaitTransportListFragment){
                ((WaitTransportListFragment) frg).pdaScan(scanResult_1);
            }else if(frg instanceof MyTransportCarListFragment){
                ((MyTransportCarListFragment) frg).pdaScan(scanResult_1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null){
            registerReceiver(mReceiver, mFilter);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null){
            unregisterReceiver(mReceiver);
        }
    }

}
