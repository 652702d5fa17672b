// Stand-in for LoadingDailog (com.android.tu.loadingdialog), not served by any registry: only the members this app calls.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The base of the app's loading dialog: a dialog without a title bar; the subclass gives it its
 * content view (a spinning image and a message) and shows it while a request runs.
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public LoadingDailog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
