// Plain stand-in for the Umeng analytics SDK (com.umeng.analytics), a host service not rebuilt here: it records nothing and lets the code run.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Page and event statistics: nothing is recorded or sent. */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
