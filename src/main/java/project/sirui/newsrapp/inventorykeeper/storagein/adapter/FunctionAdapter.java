/*
 * Serves list entry n as ViewPager page n; a null list gives no pages.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter that shows the host's fragments in list order, one page each.
 */
public class FunctionAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public FunctionAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The library calls this only when its FragmentManager holds no fragment for this position
        // yet, so replacing a list entry later does not change a page that was already made.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
