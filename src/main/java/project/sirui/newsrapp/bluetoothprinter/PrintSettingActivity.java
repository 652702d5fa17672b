/*
 * Shows print settings as PrintFragment pages in a ViewPager linked to a TabLayout. onCreate reads
 * the extras "TabName", "SelectTabName" and "PrintData". TabName decides which pages are built,
 * filling titleName and list in the same order. SelectTabName chooses the starting page by looking
 * up its title in titleName. The print button passes the print view to the fragment currently on
 * screen, and the back button finishes the activity.
 */
package project.sirui.newsrapp.bluetoothprinter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;

public class PrintSettingActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.print)
    TextView print;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab titles in page order. getPageTitle indexes this array by position, so it must have an
     * entry for every page in list. It stays empty when TabName matches none of the three cases.
     */
    private String[] titleName = {};
    /**
     * Pages in the same order as titleName. The adapter shares this list by reference.
     */
    List<Fragment> list;
    String tabName;
    String selectTabName;
    PrintJumpBean printJumpBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        tabName = intent.getStringExtra("TabName");
        selectTabName = intent.getStringExtra("SelectTabName");
        printJumpBean = intent.getParcelableExtra("PrintData");
        list = new ArrayList<>();
        // The tabs added by hand in each branch are rebuilt by the later setupWithViewPager call,
        // which takes their text from getPageTitle. They match because both read titleName.
        if ("Receipt".equals(tabName)) {
            titleName = new String[]{"单据"};
            tabLayout.addTab(tabLayout.newTab().setText(titleName[0]));
            list.add(PrintFragment.newInstance("Receipt", printJumpBean));
        } else if ("Barcode".equals(tabName)) {
            titleName = new String[]{"条码"};
            tabLayout.addTab(tabLayout.newTab().setText(titleName[0]));
            list.add(PrintFragment.newInstance("Barcode", printJumpBean));
        } else if ("AllPage".equals(tabName)) {
            titleName = new String[]{"单据", "单号", "条码"};
            tabLayout.addTab(tabLayout.newTab().setText(titleName[0]));
            tabLayout.addTab(tabLayout.newTab().setText(titleName[1]));
            tabLayout.addTab(tabLayout.newTab().setText(titleName[2]));
            list.add(PrintFragment.newInstance("Receipt", printJumpBean));
            list.add(PrintFragment.newInstance("Transaction_Number", printJumpBean));
            list.add(PrintFragment.newInstance("Barcode", printJumpBean));
        }
        // The adapter is created only after list is filled, because getCount reads the list's
        // size.
        MyViewPagerAdapter debugPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(debugPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Example: TabName "AllPage" with SelectTabName "Barcode" finds the third title at index 2
        // and opens the third page. With TabName "Receipt" and the same SelectTabName, that title
        // is absent, so the lookup returns 0.
        if ("Receipt".equals(selectTabName)) {
            int position = getTitleIndexOf("单据");
            viewPager.setCurrentItem(position);
        } else if ("Barcode".equals(selectTabName)) {
            int position = getTitleIndexOf("条码");
            viewPager.setCurrentItem(position);
        } else if ("Transaction_Number".equals(selectTabName)) {
            int position = getTitleIndexOf("单号");
            viewPager.setCurrentItem(position);
        } else if ("AllPage".equals(selectTabName)) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Linear search over titleName that returns 0 instead of -1 when the title is missing.
     * setCurrentItem therefore never gets a negative index.
     */
    private int getTitleIndexOf(String postItem) {
        for (int i = 0; i < titleName.length; i++) {
            if (postItem.equals(titleName[i])) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.print:
                // The adapter hands back the fragment the pager actually shows for this position,
                // which after recreation is the restored one rather than the list entry.
                int currentItem = viewPager.getCurrentItem();
                // The bounds check makes an empty list yield null instead of asking the adapter
                // for a page that does not exist.
                Fragment fragment = currentItem < list.size() ? (Fragment) viewPager.getAdapter().instantiateItem(viewPager, currentItem) : null;
                // Also false for null, so the empty-pager case skips the call.
                if (fragment instanceof PrintFragment) {
                    ((PrintFragment) fragment).setPrintView(print);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the shared BottomPopView2 instance that this screen is going away.
        BottomPopView2.getInstance().onDestroy();
    }

    /**
     * A non-static inner class, so getPageTitle can read the activity's titleName directly.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;
        List<Fragment> list;

        MyViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fm = fm;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the fragment already built in onCreate rather than creating a new one. Each
            // list entry is therefore the instance the pager first adds.
            return list.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes titleName is at least as long as list. Both are filled together in onCreate,
            // index for index.
            return titleName[position];
        }
    }

    //修改TabLayout选项卡的长度
    private void setTabLineWidth() {
        Paint p = new Paint();
        float measureText = p.measureText(titleName[0]);//titleName[0]这个获得的是第一个fragment的title
        int px = getResources().getDisplayMetrics().widthPixels;
        int w = (px / 4) - (int) measureText / 2 - 50;
        setTabLine(tabLayout, w, w);

    }

    /**
     * 设置 tabLayout 下各选项卡的左右边距
     */
    public void setTabLine(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        // Reads the TabLayout's private mTabStrip field by reflection. If the field is absent or
        // inaccessible, the exception is printed and no tab is changed.
        Field field;
        try {
            field = tabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            final LinearLayout mTabStrip = (LinearLayout) field.get(tabLayout);

            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                //清除选项卡的内边距
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives each tab an equal share of the strip, and the given
                // start and end margins are applied on either side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                layoutParams.setMarginStart(leftDip);
                layoutParams.setMarginEnd(rightDip);

                tabView.setLayoutParams(layoutParams);

                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
