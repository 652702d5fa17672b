/*
 * ViewPager adapter that serves a caller-supplied fragment list and, by default, resumes only the
 * current page. setFragments reconciles that list with fragments the FragmentManager has already
 * restored: it rebuilds the tags FragmentPagerAdapter gives its pages and, for each position,
 * swaps in the restored instance when one exists. This keeps getItem from handing out fresh
 * instances that duplicate pages already restored after recreation.
 */
package project.sirui.newsrapp.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private FragmentManager fm;

    public BasePagerAdapter(FragmentManager fm) {
        this(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public BasePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.fm = fm;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // mFragments stays null until setFragments runs, so setFragments must be called before the
        // pager queries the adapter.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 重新设置 Fragment 解决 FragmentPagerAdapter 销毁重建问题
     */
    public void setFragments(@NonNull ViewGroup container, List<Fragment> mFragments) {
        // Works on the caller's list, replacing its entries in place; the same list object is then
        // kept.
        final int size = mFragments.size();
        for (int i = 0; i < size; i++) {
            Fragment currFragment = findFragment(container, i);
            if (currFragment != null) {
                mFragments.set(i, currFragment);
            }
        }
        this.mFragments = mFragments;
    }

    /**
     * 获取当前 Fragment
     */
    @Nullable
    private Fragment findFragment(@NonNull ViewGroup container, int position) {
        if (this.fm != null) {
            // With the default getItemId, the id equals the position, e.g. container id 42 and
            // position 1 give "android:switcher:42:1".
            String name = makeFragmentName(container.getId(), getItemId(position));
            return fm.findFragmentByTag(name);
        }
        // Without a manager, no restored fragment can be found and the list entry is kept.
        return null;
    }

    /**
     * 生成 Fragment 的 TAG
     */
    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
