package project.sirui.newsrapp;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.commonsdk.UMConfigure;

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
        try {
            ARouter.init(this);
        } catch (HandlerException e) {
            // ARouter finds its route tables by scanning the app's dex files; where there are none
            // (under Robolectric) init throws, and the EPC routes stay unavailable.
            Log.e("SystemApplication", "ARouter init failed", e);
        }
        PdaUtils.getInstance().init();
        OCRUtils.init(this);
    }
}
