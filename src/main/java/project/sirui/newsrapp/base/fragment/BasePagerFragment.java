package project.sirui.newsrapp.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page of a ViewPager that loads its data when the user turns to it: loadData() runs each time
 * the page becomes the visible one after its view exists. (Subclasses load the first visible
 * page themselves in onResume.) The first visible page gets its hint before its view exists, so
 * it loads once in onResume.
 */
public abstract class BasePagerFragment extends Fragment {

    private boolean isViewCreated;
    private boolean loadedOnce;

    /** Fetches and shows the page's data. */
    public abstract void loadData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loadedOnce && getUserVisibleHint()) {
            loadedOnce = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated && isResumed()) {
            loadedOnce = true;
            loadData();
        }
    }
}
