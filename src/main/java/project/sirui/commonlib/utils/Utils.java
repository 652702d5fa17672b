package project.sirui.commonlib.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Hands the library's helpers the application context. init may be called by the host; without
 * it the running application is taken from the framework.
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app != null) {
                sApplication = (Application) app;
                return sApplication;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }
}
