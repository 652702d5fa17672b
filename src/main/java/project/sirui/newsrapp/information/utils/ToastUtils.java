/*
 * Posts every toast through a main-looper Handler, so any thread may show one. The four public
 * methods differ only in context and Toast length.
 */
package project.sirui.newsrapp.information.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be shown from any thread (posted to the main thread). A null context means the
 * application.
 */
public class ToastUtils {
    /**
     * Bound to the main looper when the class loads, so posted toasts always run on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShortToastSafe(CharSequence text) {
        showToastSafe(null, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToastSafe(Context context, CharSequence text) {
        showToastSafe(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToastSafe(CharSequence text) {
        showToastSafe(null, text, Toast.LENGTH_LONG);
    }

    public static void showLongToastSafe(Context context, CharSequence text) {
        showToastSafe(context, text, Toast.LENGTH_LONG);
    }

    private static void showToastSafe(Context context, final CharSequence text, final int duration) {
        // The application context is used so that a pending toast keeps no activity alive.
        final Context ctx = context != null ? context.getApplicationContext() : Utils.getContext();
        // Even on the main thread the toast is posted, so it shows on the next loop pass and not
        // at once.
        HANDLER.post(() -> Toast.makeText(ctx, text, duration).show());
    }
}
