/*
 * Hosts the packing screen as two tabs, 待打包 and 打包单, each a fragment in a ViewPager2 that the tab
 * layout switches. Whichever fragment is current receives a refresh call when its page is
 * selected, and it also receives every PDA scan code.
 */
package project.sirui.newsrapp.putpackage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseStateAdapter;
import project.sirui.newsrapp.base.BaseTitleActivity;
import project.sirui.newsrapp.putpackage.fragment.PackageOrderFragment;
import project.sirui.newsrapp.putpackage.fragment.WaitPutPackageFragment;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.widget.ScrollTabLayout;

public class PutPackage2Activity extends BaseTitleActivity {

    private ScrollTabLayout tab_layout;
    private ViewPager2 view_pager;
    private BaseStateAdapter mStateAdapter;

    private final List<String> mTitles = new ArrayList<>();
    /**
     * True until the first onPageSelected, so the first page also gets its initial refresh.
     */
    private boolean mFirstLayout = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_package2);

        setTitleText("装箱打包");
        setLeftBtn(R.drawable.ic_back_white);
        initViews();
        initTabLayout();

        //pda相关
        initListeners();
    }

    private void initViews() {
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
    }

    private void initTabLayout() {
        mTitles.add("待打包");
        mTitles.add("打包单");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(WaitPutPackageFragment.newInstance());
        fragments.add(PackageOrderFragment.newInstance());

        mStateAdapter = new BaseStateAdapter(this, fragments);
        view_pager.setAdapter(mStateAdapter);
        // Swiping is off, so pages change only through the tab layout.
        view_pager.setUserInputEnabled(false);
        // Keeps both fragments alive, so switching tabs doesn't recreate them before notifyRefresh
        // reaches them.
        view_pager.setOffscreenPageLimit(fragments.size());

        tab_layout.setTabData(mTitles);
        tab_layout.setupWithViewPager2(view_pager);

        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // 首次布局时主动触发页面选中，以刷新当前页
                if (mFirstLayout) {
                    this.onPageSelected(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFirstLayout = false;
                notifyRefresh();
            }
        });

    }

    private void initListeners() {
        // Each PDA scan is routed through notifyPda to the fragment on the current tab.
        PdaUtils.getInstance().addListener(this, (type, pdaCode) -> notifyPda(pdaCode));
    }

    private void notifyRefresh() {
        // Checks that the current index is within the adapter's count before fetching the
        // fragment.
        if (mStateAdapter.getItemCount() > view_pager.getCurrentItem()) {
            Fragment fragment = mStateAdapter.getItem(view_pager.getCurrentItem());
            if (fragment instanceof WaitPutPackageFragment) {
                ((WaitPutPackageFragment) fragment).notifyRefresh();
            } else if (fragment instanceof PackageOrderFragment) {
                ((PackageOrderFragment) fragment).notifyRefresh();
            }
        }
    }

    private void notifyPda(String pdaCode) {
        // Same bounds check as notifyRefresh; a scan goes only to the current tab, never to the
        // hidden one.
        if (mStateAdapter.getItemCount() > view_pager.getCurrentItem()) {
            Fragment fragment = mStateAdapter.getItem(view_pager.getCurrentItem());
            if (fragment instanceof WaitPutPackageFragment) {
                ((WaitPutPackageFragment) fragment).pdaScan(pdaCode);
            } else if (fragment instanceof PackageOrderFragment) {
                ((PackageOrderFragment) fragment).pdaScan(pdaCode);
            }
        }
    }

}
