// Plain stand-in for the Umeng common SDK (com.umeng.commonsdk), a host service not rebuilt here: it records nothing and lets the code run.
package com.umeng.commonsdk;

import android.content.Context;

/** Start-up of the Umeng SDKs: nothing is set up, as nothing is recorded or sent. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
