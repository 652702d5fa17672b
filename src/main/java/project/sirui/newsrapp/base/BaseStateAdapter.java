/*
 * ViewPager2 adapter backed by a caller-supplied fragment list. createFragment hands out the list
 * entries. getItem prefers a fragment the manager already holds under ViewPager2's tag for that
 * position and falls back to the list. The manager is the one used by the chosen constructor's
 * host: the activity's support manager or the fragment's child manager.
 */
package project.sirui.newsrapp.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BaseStateAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragments;
    private final FragmentManager fm;

    public BaseStateAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> mFragments) {
        super(fragmentActivity);
        this.mFragments = mFragments;
        this.fm = fragmentActivity.getSupportFragmentManager();
    }

    public BaseStateAdapter(@NonNull Fragment fragment, List<Fragment> mFragments) {
        super(fragment);
        this.mFragments = mFragments;
        this.fm = fragment.getChildFragmentManager();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's instance itself, so each entry should be handed out only once.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    public Fragment getItem(int position) {
        return findFragment(position);
    }

    /**
     * 获取当前 Fragment
     */
    private Fragment findFragment(int position) {
        // With the default item ids, ViewPager2 tags its fragments "f" plus the position, e.g.
        // "f2" for position 2.
        String name = "f" + position;
        Fragment fragment = fm.findFragmentByTag(name);
        if (fragment == null) {
            // If the page has not been added yet, the list entry is returned.
            return mFragments.get(position);
        } else {
            return fragment;
        }
    }
}
