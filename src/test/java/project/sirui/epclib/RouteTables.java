package project.sirui.epclib;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Test support: ARouter keeps its route tables and its context in statics that outlive one test's
 * application, while SystemApplication's start (ARouter.init, which reads the tables from the list
 * the app saved) runs once per JVM. This has ARouter's LogisticsCenter read the tables again from
 * this test's application, moves ARouter's context to it, and runs ARouter's after-start step if
 * the first start found no interceptor service.
 */
public final class RouteTables {
    private RouteTables() {
    }

    public static void load(Application app) throws Exception {
        ARouter.init(app);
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
