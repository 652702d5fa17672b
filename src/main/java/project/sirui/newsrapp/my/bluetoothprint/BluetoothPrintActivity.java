/*
 * Hosts three print-template list pages in a tabbed pager, with a back control that closes the
 * screen. onCreate fills the tab titles first, then builds the three page fragments in the same
 * order, and hands both lists to a TabFragmentAdapter. It then attaches the pager to the tab
 * strip, so tab i shows title i over fragment i. Each fragment loads and holds its own template
 * list; the activity keeps no list data.
 */
package project.sirui.newsrapp.my.bluetoothprint;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.messageinformation.FmPagerAdapter;
import project.sirui.newsrapp.my.adapter.TabFragmentAdapter;

public class BluetoothPrintActivity extends BaseActivity {


    @BindView(R.id.cjBack)
    TextView cjBack;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;
    private FmPagerAdapter pagerAdapter;
    /**
     * Pager pages; index i must line up with titlesList index i, since the adapter gets both
     * lists.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> titlesList = new ArrayList<>();
    private CommodityCodesFragment firstPageFragment; // 商品条码
    private GoodsCodeFragment secondFragment; // 货位条码
    private OrderNumberFragment theThirdFragment; // 单号条码
    TabFragmentAdapter tabFragmentAdapter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_print_activity);
        ButterKnife.bind(this);
        // Titles are filled before the adapter is built because the adapter is constructed from
        // titlesList.
        getTitleData();


        firstPageFragment = new CommodityCodesFragment();
        secondFragment = new GoodsCodeFragment();
        theThirdFragment = new OrderNumberFragment();
        //添加的顺序要跟titlesList一致
        listFragment.add(firstPageFragment);
        listFragment.add(secondFragment);
        listFragment.add(theThirdFragment);
       tabFragmentAdapter = new TabFragmentAdapter(listFragment, titlesList, getSupportFragmentManager(), this);
        viewpager.setAdapter(tabFragmentAdapter);
        //预加载数量为fragment数量
        viewpager.setOffscreenPageLimit(listFragment.size());
        tabLayout.setupWithViewPager(viewpager);//TabLayout关联ViewPager,写在 ViewPager 的 Adapter 设定后面
        // Tells the tab strip, now registered on the adapter, to rebuild its tabs from the
        // adapter's titles.
        tabFragmentAdapter.notifyDataSetChanged();
    }


 @OnClick(R.id.cjBack)
    public void onViewClicked() {
        // The back control just ends this activity; nothing is saved.
        finish();

    }

    private void getTitleData() {
        // Order here fixes the tab order and must match the order fragments are added to
        // listFragment.
        titlesList.add("商品条码");
        titlesList.add("货位条码");
        titlesList.add("单号条码");
    }
}
