package project.sirui.newsrapp.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status-bar helpers.
 */
public class StatusBarCompat {

    /**
     * Sets fitsSystemWindows on the activity's root layout (the content view's first child):
     * true keeps the layout below the status bar, false lets it draw under a translucent one.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup winContent = activity.findViewById(android.R.id.content);
        if (winContent != null && winContent.getChildCount() > 0) {
            View rootView = winContent.getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(fitSystemWindows);
            }
        }
    }
}
