/*
 * Opens the dialer with a number filled in, and shows or hides the soft keyboard. Hiding needs a
 * window token, taken from the focused view or from the decor view. showSoftWindow posts its focus
 * and show steps to the view's thread, so it can be called from other threads.
 */
package project.sirui.newsrapp.information.message.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and phone-call helpers of the chat screens.
 */
public class MJPhoneUtils {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(Context context, String phone) {
        // ACTION_DIAL only opens the dialer; no call starts until the user presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies the window's token.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so a
            // second call closes it again.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void showSoftWindow(Context context, View view) {
        // Callers run this from a Timer thread: the view is touched on its own (main) thread.
        view.post(() -> {
            // The view must be focusable in touch mode before requestFocus works after touch
            // input, and showSoftInput does nothing for an unfocused view.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        });
    }
}
