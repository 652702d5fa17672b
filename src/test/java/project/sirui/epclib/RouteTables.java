package project.sirui.epclib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import project.sirui.newsrapp.BuildConfig;

/**
 * Test support: lets the app's own ARouter navigation run under Robolectric. ARouter.init finds
 * its generated route tables by scanning the APK's dex files (there are none here), unless its
 * cache from an earlier start holds them: the preferences "SP_AROUTER_CACHE" (ROUTER_MAP, and the
 * app version it was written for). This writes that cache with the tables the annotation
 * processor generated, then does what SystemApplication's start does (ARouter.init) and has
 * ARouter's LogisticsCenter read its tables from that cache. ARouter keeps its state in statics
 * that outlive one test's application, so its context is moved to this one.
 */
public final class RouteTables {
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private RouteTables() {
    }

    public static void load(Application app) throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.versionName == null) { // the manifest does not state the version BuildConfig holds
            info.versionName = BuildConfig.VERSION_NAME;
            info.versionCode = BuildConfig.VERSION_CODE;
        }
        Set<String> tables = new HashSet<>();
        for (String module : new String[]{"newsrapp", "arouterapi"}) { // the app's tables and arouter-api's own
            tables.add(ROUTES + "Root$$" + module);
            tables.add(ROUTES + "Providers$$" + module);
        }
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", tables)
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
        ARouter.init(app);
        // Where that start already ran (this test's SystemApplication, whose dex scan found nothing, or an
        // earlier test), the tables are loaded from the cache the same way.
        LogisticsCenter.init(app, DefaultPoolExecutor.getInstance());
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        Field interceptors = router.getDeclaredField("interceptorService");
        interceptors.setAccessible(true);
        if (interceptors.get(null) == null) { // ARouter.init found no tables then: its after-start step found no service
            Method afterInit = router.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        }
    }
}
