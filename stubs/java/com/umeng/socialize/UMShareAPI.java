// Plain stand-in for the Umeng share SDK (com.umeng.socialize), a host service not rebuilt here: it shares nothing and lets the code run.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Receives the results of share screens; no share screen is ever opened, so there is nothing to do. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
