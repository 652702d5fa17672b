/*
 * Gives a ViewPager the fragments of one list as pages and the strings of a second list as their
 * tab titles, matched by position.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with tab titles, for a ViewPager tied to a TabLayout.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must not be null, because getCount reads its size without a check.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabFragmentAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give no title instead of an error; for example, three fragments and two
        // titles leave the third tab untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
