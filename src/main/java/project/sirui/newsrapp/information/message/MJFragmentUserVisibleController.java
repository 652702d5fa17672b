/*
 * Tracks whether a fragment is really visible. Its methods mirror the fragment's lifecycle steps
 * (activityCreated, resume, pause, setUserVisibleHint). The fragment implements
 * UserVisibleCallback, through which the controller stores the waiting flag and sets the hint with
 * callSuperSetUserVisibleHint. Each change reaches the fragment's own callback first, then each
 * listener in the order it was added. Hint changes are also pushed down to child fragments that
 * implement the callback.
 */
package project.sirui.newsrapp.information.message;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out whether a fragment is really visible to the user: resumed, with its user-visible
 * hint set, and (for a child fragment) its parent visible too. Listeners hear each change, with
 * invokeInResumeOrPause telling whether it came from resume/pause or from a hint change.
 */
public class MJFragmentUserVisibleController {
    private final Fragment fragment;
    private final UserVisibleCallback userVisibleCallback;
    private final List<OnUserVisibleListener> userVisibleListenerList = new ArrayList<>();
    /**
     * Read and written only through isWaitingShowToUser and setWaitingShowToUser; the other
     * methods set the waiting state through the callback instead.
     */
    private boolean waitingShowToUser;

    public MJFragmentUserVisibleController(Fragment fragment, UserVisibleCallback userVisibleCallback) {
        this.fragment = fragment;
        this.userVisibleCallback = userVisibleCallback;
    }

    /**
     * A child fragment whose parent is hidden waits with its hint off until the parent shows.
     */
    public void activityCreated() {
        if (fragment.getUserVisibleHint()) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment != null && !parentFragment.getUserVisibleHint()) {
                userVisibleCallback.setWaitingShowToUser(true);
                userVisibleCallback.callSuperSetUserVisibleHint(false);
            }
        }
    }

    /**
     * Reports visible only when the hint is on, so resuming a hidden tab fires nothing. Listeners
     * get invokeInResumeOrPause set to true.
     */
    public void resume() {
        if (fragment.getUserVisibleHint()) {
            callbackListener(true, true);
        }
    }

    /**
     * Mirrors resume: a fragment whose hint is off gets no hidden event when it pauses.
     */
    public void pause() {
        if (fragment.getUserVisibleHint()) {
            callbackListener(false, true);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        Fragment parentFragment = fragment.getParentFragment();
        // A child asked to show while its parent is hidden keeps its hint off and is marked
        // waiting; the parent's own setUserVisibleHint(true) shows it later. Returning here means
        // no listener hears the request.
        if (isVisibleToUser && parentFragment != null && !parentFragment.getUserVisibleHint()) {
            userVisibleCallback.setWaitingShowToUser(true);
            userVisibleCallback.callSuperSetUserVisibleHint(false);
            return;
        }
        // Listeners hear hint changes only while the fragment is resumed; before that, resume
        // reports the state instead.
        if (fragment.isResumed()) {
            callbackListener(isVisibleToUser, false);
        }
        if (fragment.isAdded()) {
            List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
            for (Fragment child : childFragments) {
                if (child instanceof UserVisibleCallback) {
                    UserVisibleCallback callback = (UserVisibleCallback) child;
                    // Showing: only children waiting for this parent are shown, and their waiting
                    // flag is cleared before their hint is set.
                    if (isVisibleToUser && callback.isWaitingShowToUser()) {
                        callback.setWaitingShowToUser(false);
                        child.setUserVisibleHint(true);
                    } else if (!isVisibleToUser && child.getUserVisibleHint()) {
                        child.setUserVisibleHint(false);
                        callback.setWaitingShowToUser(true);
                    }
                }
            }
        }
    }

    public boolean isVisibleToUser() {
        // Both conditions must hold. A resumed fragment on a hidden tab, or a shown one not yet
        // resumed, counts as not visible.
        return fragment.isResumed() && fragment.getUserVisibleHint();
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        this.waitingShowToUser = waitingShowToUser;
    }

    public void addOnUserVisibleListener(OnUserVisibleListener listener) {
        // Null listeners are dropped, so callbackListener never calls null. The same listener
        // added twice is called twice.
        if (listener != null) {
            userVisibleListenerList.add(listener);
        }
    }

    public void removeOnUserVisibleListener(OnUserVisibleListener listener) {
        userVisibleListenerList.remove(listener);
    }

    private void callbackListener(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // The fragment's own callback always runs before any registered listener.
        userVisibleCallback.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        for (OnUserVisibleListener listener : userVisibleListenerList) {
            listener.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        }
    }

    public interface UserVisibleCallback {
        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        boolean isVisibleToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }

    public interface OnUserVisibleListener {
        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
