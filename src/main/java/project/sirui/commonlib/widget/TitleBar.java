/*
 * Extends the app's title bar with one method that puts a home icon in its right button; tapping
 * the icon starts the app's launch activity.
 */
package project.sirui.commonlib.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import project.sirui.commonlib.R;

/**
 * The library's title bar: the app's TitleBar plus a right button that goes back to the app's
 * main page.
 */
public class TitleBar extends project.sirui.newsrapp.widget.TitleBar {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置右边的返回到主界面的按钮
     */
    public void setRightBtnBackMainPage() {
        setRightBtn(R.drawable.common_ic_home, v -> {
            Context context = getContext();
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and the tap then does nothing.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // CLEAR_TOP finishes the activities above the launch activity when it is already
                // in the task. NEW_TASK allows the start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
