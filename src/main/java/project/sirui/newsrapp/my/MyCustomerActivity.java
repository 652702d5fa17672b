/*
 * Shows the customer screen: a tab bar over a ViewPager of customer-list fragments, a search box,
 * and an add button that opens a drop-down menu while dimming the window. After a token refresh,
 * getTitleData picks tab titles from menu rights, and setFragment builds one fragment per title,
 * passing each a "classify" argument. Tab selection updates the search bar's visibility and
 * popshow, which showPop reads to decide whether the batch QR entry appears. Search text and the
 * batch QR action reach other components through EventBus posts and a broadcast. toggleBright runs
 * both when the menu opens and when it is dismissed, and flips bright each time.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.my.adapter.TabFragmentAdapter;
import project.sirui.newsrapp.my.view.xtabview.XTabLayout;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.AnimUtil;
import project.sirui.newsrapp.utils.tool.RequestParameterUtils;

/**
 * Views marked with BindView are filled by ButterKnife in initView. The plain view fields are set
 * in showPop.
 */
public class MyCustomerActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;


    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.search_rv)
    RelativeLayout searchRv;
    private TextView tv_1, tv_2;
    @BindView(R.id.bar_back)
    ImageView barBack;
    @BindView(R.id.bar_right)
    ImageView tvRight;
    private boolean isShow = false;
    /**
     * True while the uninvited tab is the selected one. showPop reads it to show or hide the batch
     * QR entry.
     */
    private boolean popshow = false;
    /**
     * False while the window is at full brightness and true once it has been dimmed. It is flipped
     * at the end of each toggleBright animation.
     */
    private boolean bright = false;
    /**
     * The dim animation runs between these two alpha values for DURATION milliseconds, so a dimmed
     * window sits at 0.7.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 500L;
    private AnimUtil animUtil;
    private float bgAlpha = 1f;
    private ClearEditText searchEdit;
    private List<Map<String, String>> listRight;
    private HashMap<String, String> mapTemp;
    /**
     * Tab titles in display order. Position i here matches fragment i and page i of the ViewPager,
     * and isTabTitle looks titles up by position.
     */
    List<String> titlesList = new ArrayList<>();
    List<Fragment> fragments;
    private Fragment fragment;
    private LinearLayout piliangaddqcode;
    private PopupWindow mPopupWindow;
    private SearchBean sBean;

    @Override
    protected void initData() {

        barTitle.setText("客户");
        fragments = new ArrayList<>();
        // Tabs are built only once the token refresh calls back, so until then the ViewPager has
        // no adapter.
        RequestParameterUtils.updateToken(tag, new RequestParameterUtils.TokenCallBack() {
            @Override
            public void onResponse() {
                getTitleData();
            }
        });
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.white40),
                getResources().getColor(R.color.white100));
        initParam();
    }

    private void initParam() {
        listRight = new ArrayList<>();
        // Each entry gets a fresh map. Reusing one map would make both list items the same object,
        // holding only the last value.
        mapTemp = new HashMap<>();
        mapTemp.put("item", " 添加客户");
        listRight.add(mapTemp);

        mapTemp = new HashMap<>();
        mapTemp.put("item", " 通联下载二维码");
        listRight.add(mapTemp);
    }

    // 按菜单权限决定显示哪些标签页
    private void getTitleData() {
        // Right 114 alone gives only the uninvited tab, 32306 alone gives the platform tabs, and
        // both together give all of them. With neither right, titlesList stays empty and no pages
        // are built. For example, 114, 32306 and 3230607 together give four tabs, with the
        // pending-review tab last.
        if (RequestDictionaries.getInstance().getMenuRight("114") && RequestDictionaries.getInstance().getMenuRight("32306")) {
            titlesList.add("全部");
            titlesList.add("未邀请客户");
            titlesList.add("平台客户");
            if (RequestDictionaries.getInstance().getMenuRight("3230607")) {
                titlesList.add("待审平台客户");
            }

        } else if (RequestDictionaries.getInstance().getMenuRight("114") && !RequestDictionaries.getInstance().getMenuRight("32306")) {
            titlesList.clear();
            titlesList.add("未邀请客户");

        } else if (!RequestDictionaries.getInstance().getMenuRight("114") && RequestDictionaries.getInstance().getMenuRight("32306")) {
            titlesList.clear();
            titlesList.add("平台客户");
            if (RequestDictionaries.getInstance().getMenuRight("3230607")) {
                titlesList.add("待审平台客户");
            }

        }
        setFragment();
    }

    /**
     * Needs titlesList filled first. Fragments are built in the same order, so page i shows title
     * i.
     */
    private void setFragment() {

        for (int i = 0; i < titlesList.size(); i++) {
            fragment = new MyCustomerFrag();
            // With right 3230607 the last page becomes a WaitCheckKeHuFrag. When getTitleData
            // added the pending-review tab, that is the tab it lands on.
            if (RequestDictionaries.getInstance().getMenuRight("3230607") && i == titlesList.size() - 1) {
                fragment = new WaitCheckKeHuFrag();
            }
            Bundle bundle = new Bundle();
            // "classify" is the tab index, not a fixed type, except that the uninvited tab is
            // always "1", the list the batch QR entry acts on. With only right "32306", for
            // example, "平台客户" gets "0" instead of "2".
            bundle.putString("classify", isTabTitle(i, "未邀请客户") ? "1" : "" + i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new TabFragmentAdapter(fragments, titlesList, getSupportFragmentManager(), this));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The pending-review tab hides the search bar, wherever it sits.
                if (isTabTitle(tab.getPosition(), "待审平台客户")) {
                    searchRv.setVisibility(View.GONE);
                } else {
                    searchRv.setVisibility(View.VISIBLE);
                }
                // The uninvited tab drives the batch QR entry in the add menu through popshow.
                isShow = isTabTitle(tab.getPosition(), "未邀请客户");
                viewPager.setCurrentItem(tab.getPosition());
                if (isTabTitle(tab.getPosition(), "未邀请客户")) {
                    popshow = true;
                } else {
                    popshow = false;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Position 3 is the pending-review tab only when all four tabs exist.
                if (tab.getPosition() == 3) {
                    searchRv.setVisibility(View.GONE);
                } else {
                    searchRv.setVisibility(View.VISIBLE);
                }
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                if (isTabTitle(tab.getPosition(), "待审平台客户")) {
                    searchRv.setVisibility(View.GONE);
                } else {
                    searchRv.setVisibility(View.VISIBLE);
                }
                isShow = isTabTitle(tab.getPosition(), "未邀请客户");
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        // Sets popshow before any tab event, from the page shown first. So with only right 114 the
        // menu offers batch QR at once.
        popshow = isTabTitle(viewPager.getCurrentItem(), "未邀请客户");

    }

    /**
     * Returns false for positions outside the list, such as any position when no tabs were built.
     */
    private boolean isTabTitle(int position, String title) {
        return position >= 0 && position < titlesList.size() && title.equals(titlesList.get(position));
    }

    @Override
    protected void initView() {
        // Binding must follow setContentView so ButterKnife finds the bar and tab views in this
        // layout. initData and setFragment read those fields.
        setContentView(R.layout.activity_my_kehu);
        ButterKnife.bind(this);
        TextView searchText = findViewById(R.id.search_text);
        searchEdit = findViewById(R.id.search_edit);
        // One PopupWindow is kept and reused, and showPop gives it new content on each open.
        mPopupWindow = new PopupWindow(MyCustomerActivity.this);
        animUtil = new AnimUtil();
        // Search does no querying here. It posts a SearchBean carrying the typed text as remarks
        // to EventBus subscribers.
        searchText.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "Event_Customer_Click_Search");
            sBean = new SearchBean();
            sBean.setRemarks(searchEdit.getText().toString());
            EventBus.getDefault().post(new MyEvent(sBean));
        });

        barBack.setOnClickListener(v -> backClick());
        tvRight.setOnClickListener(v -> addClick());
    }

    private void backClick() {
        finish();
    }

    /**
     * Shows the menu and starts the dim animation. The dismiss listener runs toggleBright again to
     * undo it.
     */
    private void addClick() {
        showPop();
        toggleBright();

    }

    //添加弹窗
    private void showPop() {
        // The layout is inflated anew on each open, so the view lookups and click listeners below
        // are set again every time.
        View contentView = LayoutInflater.from(MyCustomerActivity.this).inflate(R.layout.my_add_popwindow, null);
        mPopupWindow.setContentView(contentView);
        //设置宽度
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable lets a tap outside the menu
        // close it.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        //设置背景
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        //设置显示隐藏动画
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        //设置焦点
        mPopupWindow.setFocusable(true);
        //设置可触摸

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Drops below the add icon, shifted 100 pixels to the right.
        mPopupWindow.showAsDropDown(tvRight, 100, 0);
        mPopupWindow.setOnDismissListener(() -> toggleBright());

        piliangaddqcode = mPopupWindow.getContentView().findViewById(R.id.piliangaddqcode);
        tv_1 = mPopupWindow.getContentView().findViewById(R.id.tv_1);
        tv_2 = mPopupWindow.getContentView().findViewById(R.id.tv_2);
        // The batch QR entry shows only while the uninvited tab was the last selected.
        if (popshow){
            piliangaddqcode.setVisibility(View.VISIBLE);
        }else {
            piliangaddqcode.setVisibility(View.GONE);
        }
        tv_1.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            MobclickAgent.onEvent(this, "Event_Customer_Click_Add_Customer");
            // Adding a customer needs right 11401. The menu closes before the check, whether or
            // not the right is held.
            if (RequestDictionaries.getInstance().getMenuRight("11401")) {
                Intent intent = new Intent(MyCustomerActivity.this, AddCustomerActivity.class);
                intent.putExtra("newaddcustomer", "newaddcustomer");
                startActivity(intent);
            } else {
                Toast.makeText(MyCustomerActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }

        });
        tv_2.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            MobclickAgent.onEvent(this, "Event_Customer_Download_TongLian_QR");
            Intent intent = new Intent();
            intent.setClass(MyCustomerActivity.this, TlQrCodeActivity.class);
            startActivity(intent);
        });
        piliangaddqcode.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            // Needs right 3230632. It then sends both a broadcast with action isShowCode and an
            // EventBus MyEvent with piliangss, so listeners of either kind react.
            if (RequestDictionaries.getInstance().getMenuRight("3230632")) {
                sendBroadcast(new Intent("isShowCode"));
                EventBus.getDefault().post(new MyEvent("piliangss"));
            } else {
                Toast.makeText(MyCustomerActivity.this, "您没有权限生成二维码", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Each call animates between 0.7 and 1 and flips bright at the end. The mirrored value
     * START_ALPHA + END_ALPHA - progress turns 0.7 into 1.0 and 1.0 into 0.7. So while bright is
     * false the window dims, and once it is true the same run brightens it.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(progress -> {

            bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            backgroundAlpha(bgAlpha);
        });
        animUtil.addEndListner(animation -> {
            bright = !bright;
        });
        animUtil.startAnimator();
    }

    /**
     * Sets the alpha of the whole activity window. FLAG_DIM_BEHIND is added again on every
     * animation update.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
