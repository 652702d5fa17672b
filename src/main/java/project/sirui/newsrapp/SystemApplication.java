package project.sirui.newsrapp;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashSet;
import java.util.Set;

import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.utils.tool.CatChCrashHandler;
import project.sirui.newsrapp.utils.tool.OCRUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;

/**
 * The app's Application: the Context that the code reaches through getInstance(), and the start
 * of the libraries and helpers that nothing else initialises.
 */
public class SystemApplication extends Application {
    private static SystemApplication instance;

    public static SystemApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        CatChCrashHandler.init();
        UMConfigure.init(this, null, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, null);
        // ARouter finds its route tables by scanning the APK's dex files, or, at a later start of the
        // same version, reads the list of them it saved then. Where there are no dex files (this build
        // runs on the JVM) the scan finds none, so the list of the tables the annotation processor
        // generated (the app's and ARouter's own) is saved first.
        Set<String> routeTables = new HashSet<>();
        for (String module : new String[]{"newsrapp", "arouterapi"}) {
            routeTables.add("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module);
            routeTables.add("com.alibaba.android.arouter.routes.ARouter$$Providers$$" + module);
        }
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit().putStringSet("ROUTER_MAP", routeTables)
                .putString("LAST_VERSION_NAME", BuildConfig.VERSION_NAME).putInt("LAST_VERSION_CODE", BuildConfig.VERSION_CODE).apply();
        try {
            ARouter.init(this);
        } catch (HandlerException e) {
            Log.e("SystemApplication", "ARouter init failed", e);
        }
        PdaUtils.getInstance().init();
        OCRUtils.init(this);
    }
}
