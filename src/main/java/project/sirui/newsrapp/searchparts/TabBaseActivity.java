/*
 * Shows one or two InventoryGoodsFragment pages in a ViewPager with a TabLayout, picked by the
 * "TabName" intent extra, and forwards user actions to whichever page is current. Those actions
 * are back and confirm clicks, drag starts, tab clicks, PDA scan values and activity results. On
 * each resume it sends an encrypted "GetPart" request plus two parameter lookups, "A016" and
 * "A008", and pushes each result into the recycler adapter of every page. The field list is shared
 * with the pager adapter, so viewPager.getCurrentItem() indexes it directly. isRefresh lets
 * onResume skip one refetch after some activity results.
 */
package project.sirui.newsrapp.searchparts;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.adapter.AbstractInventoryRecyclerAdapter;
import project.sirui.newsrapp.searchparts.bean.InventoryJumpBean;
import project.sirui.newsrapp.searchparts.bean.InventoryResponseBean;
import project.sirui.newsrapp.searchparts.fragment.InventoryGoodsFragment;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class TabBaseActivity extends BaseActivity {
    /**
     * Index 0 titles the parts page and index 1 the inventory page; tab creation and getPageTitle
     * both rely on this order.
     */
    private static final String[] TITLE_NAME = {"配件信息", "库存信息"};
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
     * Pages in pager order; MyAdapter holds this same list, so a pager position is also an index
     * into it.
     */
    private List<Fragment> list;
    private BroadcastReceiver mReceiver;
    /**
     * Cleared by onActivityResult for request codes 10, 11, 12 and 100 so that the following
     * onResume skips requestData once; onResume then sets it back to true.
     */
    private boolean isRefresh = true;
    /**
     * Static so the static MyAdapter can read it in getPageTitle; each onCreate overwrites it with
     * that activity's extra.
     */
    private static String tabName;

    private InventoryJumpBean inventoryJumpBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.inventory_goods_edit));
        print.setText(getResources().getString(R.string.inventory_ok));
        Intent intent = getIntent();
        // TabName decides which pages exist, while SelectTabName only decides which page starts
        // selected.
        tabName = intent.getStringExtra("TabName");
        String selectTabName = intent.getStringExtra("SelectTabName");
        inventoryJumpBean = intent.getParcelableExtra("Inventory_Information_Data");
        list = new ArrayList<>();
        // A null or unrecognised TabName adds no tab and no page, leaving the pager empty.
        if ("Parts_Information_Tab".equals(tabName)) {
            tabLayout.addTab(tabLayout.newTab().setText(TITLE_NAME[0]));
            list.add(InventoryGoodsFragment.newInstance("Parts_Information_Tab", inventoryJumpBean));
        } else if ("Inventory_Information_Tab".equals(tabName)) {
            tabLayout.addTab(tabLayout.newTab().setText(TITLE_NAME[1]));
            list.add(InventoryGoodsFragment.newInstance("Inventory_Information_Tab", inventoryJumpBean));
        } else if ("AllPage".equals(tabName)) {
            tabLayout.addTab(tabLayout.newTab().setText(TITLE_NAME[0]));
            tabLayout.addTab(tabLayout.newTab().setText(TITLE_NAME[1]));
            list.add(InventoryGoodsFragment.newInstance("Parts_Information_Tab", inventoryJumpBean));
            list.add(InventoryGoodsFragment.newInstance("Inventory_Information_Tab", inventoryJumpBean));
        }

        // setupWithViewPager rebuilds the tab row from the adapter's page titles, so the tabs
        // added above are replaced by ones named through getPageTitle.
        MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // ViewPager clamps the index to its page count, so with only the inventory page, selecting
        // "Inventory_Information_Tab" asks for 1 and ends on 0.
        if ("Parts_Information_Tab".equals(selectTabName)) {
            viewPager.setCurrentItem(0);
        } else if ("Inventory_Information_Tab".equals(selectTabName)) {
            viewPager.setCurrentItem(1);
        } else if ("AllPage".equals(selectTabName)) {
            viewPager.setCurrentItem(0);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging started: let the current page handle its unsubmitted data
                if (1 == state) {
                    // At drag start the current item is still the page being left, so that page
                    // gets the chance to deal with its pending data; false marks this as a page
                    // switch rather than the back button.
                    int currentItem = viewPager.getCurrentItem();
                    Fragment currentFragment = list.get(currentItem);
                    if (currentFragment instanceof InventoryGoodsFragment) {
                        ((InventoryGoodsFragment) currentFragment).dealUnSubmitPage(currentItem, false);
                    }
                }
            }
        });

        // Values from the PDA scanner go to the page current at the moment of the scan; the
        // listener's key argument is ignored.
        PdaUtils.getInstance().addListener(this, (key, value) -> setPadListener(value));
    }

    private void setPadListener(String value) {
        int currentItem = viewPager.getCurrentItem();
        Fragment currentFragment = list.get(currentItem);
        if (currentFragment instanceof InventoryGoodsFragment) {
            ((InventoryGoodsFragment) currentFragment).setPdaListener(value);
        }
    }

    @OnClick({R.id.back, R.id.print})
    public void onViewClicked(View view) {
        // Neither button acts on the activity itself: back hands the current page dealUnSubmitPage
        // with true, and the confirm button passes the print view to the page.
        switch (view.getId()) {
            case R.id.back:
                int currentItem = viewPager.getCurrentItem();
                Fragment currentFragment = list.get(currentItem);
                if (currentFragment instanceof InventoryGoodsFragment) {
                    ((InventoryGoodsFragment) currentFragment).dealUnSubmitPage(currentItem, true);
                }
                break;
            case R.id.print:
                int currentItem1 = viewPager.getCurrentItem();
                Fragment currentFragment1 = list.get(currentItem1);
                if (currentFragment1 instanceof InventoryGoodsFragment) {
                    ((InventoryGoodsFragment) currentFragment1).setPrintView(print);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a flagged activity result this branch skips the refetch and the tab hooks for one
        // resume only.
        if (!isRefresh) {
            isRefresh = true;
            return;
        }
        // Runs on the first show and on every later return, so adapters are refilled each time the
        // screen comes back.
        requestData();
        setTabLineWidth();

        // Hook the tab views via reflection so tab clicks also check unsubmitted data
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // A null tab stops the loop, so the tabs after it keep their default click
                // handling.
                return;
            }
            Class tab_ = tab.getClass();
            try {
                // Reads TabLayout.Tab's "mView" field by reflection; if the field is absent the
                // exception is caught and printed and that tab is left unhooked.
                Field mViewField = tab_.getDeclaredField("mView");
                mViewField.setAccessible(true);
                View tabView = (View) mViewField.get(tab);
                if (tabView == null) {
                    return;
                }
                tabView.setTag(i);
                tabView.setOnClickListener(view -> {
                    int currentItem1 = viewPager.getCurrentItem();
                    Fragment currentFragment1 = list.get(currentItem1);
                    if (currentFragment1 instanceof InventoryGoodsFragment) {
                        ((InventoryGoodsFragment) currentFragment1).dealUnSubmitPage(currentItem1, false);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPause() {
        // Dismisses the shared BottomPopView singleton so a popup does not stay attached to this
        // screen while it is paused.
        BottomPopView.getInstance().onDestroy();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets equal side margins on each tab so the indicator line is narrower than a quarter of the
     * screen around the first title. Example: widthPixels 1080 and a measured text width of 60
     * give 270 - 30 - 80 = 160 pixels on each side.
     */
    private void setTabLineWidth() {
        Paint mPaint = new Paint();
        // A new Paint has the default text size, so this width does not follow the tab's own text
        // style.
        float textWidth = mPaint.measureText(TITLE_NAME[0]);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int margin = width / 4 - (int) (textWidth / 2) - 80;
        setTabLine(tabLayout, margin, margin);
    }

    /**
     * Reads TabLayout's "mTabStrip" field by reflection; if it is missing or inaccessible the
     * method prints the error and returns with the tabs unchanged. Each tab view then gets width 0
     * and weight 1, so all tabs share the strip equally, and the given values are applied as pixel
     * margins.
     */
    public void setTabLine(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass;
        Field tabStrip;
        try {
            tabLayoutClass = tabLayout.getClass();
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        LinearLayout llTab;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMarginStart(leftDip);
            params.setMarginEnd(rightDip);
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the current page first; activity results arrive before the onResume
        // that follows, which is why isRefresh is set here.
        int currentItem = viewPager.getCurrentItem();
        Fragment currentFragment = list.get(currentItem);
        if (currentFragment instanceof InventoryGoodsFragment) {
            ((InventoryGoodsFragment) currentFragment).setOnActivityResult(requestCode, resultCode, data);
            if (requestCode == 11 || requestCode == 10 || requestCode == 12 || requestCode == 100) {
                isRefresh = false;
            }
        }
    }

    /**
     * Serves fragments straight from the activity's list, so pages are the instances built in
     * onCreate.
     */
    static class MyAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;
        FragmentManager fm;

        MyAdapter(FragmentManager fm, List<Fragment> src) {
            super(fm);
            this.fm = fm;
            this.list = src;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // In single-page modes the fixed title is returned whatever the position. Example:
            // "Inventory_Information_Tab" at position 0 returns TITLE_NAME[1].
            if ("Parts_Information_Tab".equals(tabName)) {
                return TITLE_NAME[0];
            } else if ("Inventory_Information_Tab".equals(tabName)) {
                return TITLE_NAME[1];
            } else if ("AllPage".equals(tabName)) {
                return TITLE_NAME[position];
            }
            return TITLE_NAME[position];
        }
    }

    /**
     * The null check covers calls made before view binding has set viewPager.
     */
    public void setCurrentItemPosition(int currentItemPosition) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentItemPosition);
        }
    }

    /**
     * 查询配件接口
     */
    private void requestData() {
        JSONObject json = getJson();
        RequestUtils.requestGet(tag, "GetPart", AesActivity.encrypt(json.toString()), new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                // The response is decrypted, then parsed as a JSON array; only its first element
                // is passed on, or null when the array is empty or did not parse.
                String str = AesActivity.decrypt(response);
                Gson gson = new Gson();
                java.lang.reflect.Type stockType = new TypeToken<List<InventoryResponseBean>>() {
                }.getType();
                // This local list shadows the field, hence the explicit TabBaseActivity.this.list
                // for the pages.
                List<InventoryResponseBean> list = gson.fromJson(str, stockType);
                for (int i = 0; i < TabBaseActivity.this.list.size(); i++) {
                    Fragment fragment = TabBaseActivity.this.list.get(i);
                    if (fragment instanceof InventoryGoodsFragment){
                        AbstractInventoryRecyclerAdapter adapter = ((InventoryGoodsFragment) fragment).getAdapter();
                        if (adapter != null) {
                            adapter.setRequestData(list != null && !list.isEmpty() ? list.get(0) : null);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // The parameter value is stored on every page's adapter; the "1" argument is passed
        // through unchanged.
        RequestOutPutStorage.getInstance().getParameter(tag, "A016", "1",
                bean -> {
                    String paraValue = bean.getParaValue();
                    for (int i = 0; i < list.size(); i++) {
                        Fragment fragment = list.get(i);
                        if (fragment instanceof InventoryGoodsFragment) {
                            AbstractInventoryRecyclerAdapter adapter = ((InventoryGoodsFragment) fragment).getAdapter();
                            if (adapter != null) {
                                adapter.setA016Parameter(paraValue);
                            }
                        }
                    }
                });
        RequestOutPutStorage.getInstance().getParameter(tag, "A008", "1",
                bean -> {
                    String paraValue = bean.getParaValue();
                    for (int i = 0; i < list.size(); i++) {
                        Fragment fragment = list.get(i);
                        if (fragment instanceof InventoryGoodsFragment) {
                            AbstractInventoryRecyclerAdapter adapter = ((InventoryGoodsFragment) fragment).getAdapter();
                            if (adapter != null) {
                                adapter.setA008Parameter(paraValue);
                            }
                        }
                    }
                });
    }

    /**
     * Part number and stock PKID come from the intent bean, and the session fields come from
     * shared preferences with "" as the default. A JSONException is printed and the object built
     * so far is still returned.
     */
    private JSONObject getJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("PartInno", inventoryJumpBean.getPartInno());
            object.put("PKID", inventoryJumpBean.getStockPKID());
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("UserName", SharedPreferencesUtil.getData(this, "UserName", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
