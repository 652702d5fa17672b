/*
 * Switches between tabs by hiding and showing fragments that stay added to one container, so each
 * tab keeps its state. The constructor adds them all hidden and then shows index 0. Later
 * setFragments calls show one fragment, hide the rest, and record the shown index in mCurrentTab.
 */
package project.sirui.newsrapp.information.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Adds all the fragments to one container at once and shows one of them at a time (the first at
 * the start).
 */
public class FragmentChangeManager {
    private final FragmentManager mFragmentManager;
    private final int mContainerViewId;
    private final ArrayList<Fragment> mFragments;
    private int mCurrentTab;

    public FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        this.mFragmentManager = fm;
        this.mContainerViewId = containerViewId;
        this.mFragments = fragments;
        initFragments();
    }

    private void initFragments() {
        for (Fragment fragment : mFragments) {
            // Each fragment is added and hidden in the same transaction, so none appears before
            // setFragments picks the visible one.
            mFragmentManager.beginTransaction().add(mContainerViewId, fragment).hide(fragment).commit();
        }
        setFragments(0);
    }

    public void setFragments(int index) {
        for (int i = 0; i < mFragments.size(); i++) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        // Recorded after the loop. An index outside the list shows nothing, but it is still stored
        // here.
        mCurrentTab = index;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Uses the last index given to setFragments; if that index is outside the list, this call
     * throws.
     */
    public Fragment getCurrentFragment() {
        return mFragments.get(mCurrentTab);
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }
}
