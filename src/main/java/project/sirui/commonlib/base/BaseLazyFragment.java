/*
 * Call order: onCreateView inflates and keeps the root view, onViewCreated resets the
 * first-visible flag and runs init, then each onResume and onPause calls the visible or invisible
 * hook. The flag is reset with the view, so a fragment whose view is rebuilt gets
 * onFirstVisibleToUser again. showDialog and dismissDialog forward to the host's loading dialog
 * and do nothing when the host is not a BaseActivity.
 */
package project.sirui.commonlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment for pager pages (ViewPager2 resumes only the current page): the layout comes from
 * getContentViewLayoutID, init runs once the view exists, and the visibility callbacks follow
 * resume and pause; onFirstVisibleToUser runs on the first resume only.
 */
public abstract class BaseLazyFragment extends Fragment {
    private View mRootView;
    private boolean isFirstVisible = true;

    protected abstract int getContentViewLayoutID();

    protected abstract void init();

    protected abstract void onFirstVisibleToUser();

    protected abstract void onVisibleToUser();

    protected abstract void onInvisibleToUser();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewLayoutID(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here so that, after its view is destroyed and rebuilt, the fragment treats its
        // next resume as the first one again.
        isFirstVisible = true;
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after the view is created calls onFirstVisibleToUser only and not
        // onVisibleToUser; every later resume calls only onVisibleToUser.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstVisibleToUser();
        } else {
            onVisibleToUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, after the superclass has handled it.
        onInvisibleToUser();
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        // Returns null before onCreateView. The cast is unchecked, so asking for the wrong view
        // type fails with a ClassCastException at the caller.
        return mRootView == null ? null : (V) mRootView.findViewById(id);
    }

    public View getRootView() {
        return mRootView;
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialog() {
        // Only a BaseActivity host owns the loading dialog; any other host, or no activity at all,
        // makes this a no-op.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }
}
