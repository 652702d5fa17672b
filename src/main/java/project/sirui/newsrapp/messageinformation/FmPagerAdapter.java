/*
 * Feeds a ViewPager from a list of fragments given at construction: getCount reports the list size
 * and getItem returns the fragment at that index.
 */
package project.sirui.newsrapp.messageinformation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description ViewPager适配器
 */
public class FmPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    public FmPagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentList = fragments;
    }
    /**
     * 得到每个item
     */
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
    /**
     * 得到item的总数
     */
    @Override
    public int getCount() {
        // A null or empty list gives 0, so the pager has no page to ask getItem for.
        return (null != fragmentList && !fragmentList.isEmpty()) ? fragmentList.size() : 0;
    }

}
