/*
 * Static helpers around the running app's own package, obtained through Utils.getApp(). They read
 * its version code, version name and label, launch the system installer for an APK file, and match
 * the package name against two fixed names. The private constructor throws, so the class is never
 * instantiated, even by reflection.
 */
package project.sirui.commonlib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppUtils {

    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return the version code of app.
     *
     * @return the version code of app
     */
    public static int getAppVersionCode() {
        // -1 marks an unknown code; it is returned both when the lookup fails and when
        // getPackageInfo yields null.
        int     currentVersionCode = -1;
        Context ctx                = Utils.getApp();
        String  name               = ctx.getPackageName();
        try {
            PackageInfo info = ctx.getPackageManager()
                                  .getPackageInfo(name, 0);
            if (info != null) {
                currentVersionCode = info.versionCode; // 版本号
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
        return currentVersionCode;
    }

    /**
     * Return the version name of app.
     *
     * @return the version name of app
     */
    public static String getAppVersionName() {
        String currentVersion = "";
        Context ctx           = Utils.getApp();
        String  name          = ctx.getPackageName();
        try {
            PackageInfo info = ctx.getPackageManager()
                                  .getPackageInfo(name, 0);
            // A null PackageInfo gives null here, whereas a failed lookup gives an empty string,
            // so callers may see either.
            currentVersion = info == null ? null : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return currentVersion;
    }

    /**
     * Return the app's name.
     *
     * @return the app's name
     */
    public static String getAppName() {
        return getAppName(Utils.getApp()
                               .getPackageName());
    }

    /**
     * Return the app's name.
     *
     * @param packageName The name of the package.
     * @return the app's name
     */
    public static String getAppName(final String packageName) {
        // Names that FileUtils.isSpace rejects return an empty string without querying
        // PackageManager; an unknown package also yields an empty string.
        if (FileUtils.isSpace(packageName)) {
            return "";
        }
        try {
            PackageManager pm = Utils.getApp()
                                     .getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? "" : pi.applicationInfo.loadLabel(pm)
                                                       .toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Install the app.
     *
     * @param file The file.
     */
    public static void installApp(final File file) {
        // A null or missing file returns silently, so no installer screen appears and the caller
        // gets no signal.
        if (!isFileExists(file)) {
            return;
        }
        Utils.getApp()
             .startActivity(getInstallAppIntent(file));
    }

    /**
     * Return the intent of installing app.
     *
     * @param file The file.
     * @return the intent of installing app
     */
    private static Intent getInstallAppIntent(final File file) {
        Intent localIntent = new Intent();
        localIntent.setAction(Intent.ACTION_VIEW);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(Utils.getApp(), Utils.getApp()
                                                                   .getPackageName() + ".file_provider", file);
            // setFlags replaces all flags, so it must run before addFlags below; in reverse order
            // FLAG_ACTIVITY_NEW_TASK would be wiped.
            localIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        localIntent.setDataAndType(data, "application/vnd.android.package-archive");
        // Required because the activity is started from the application context rather than from
        // an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return localIntent;
    }

    public static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    public static boolean isSaas() {
        String packageName = Utils.getApp()
                                  .getPackageName();
        // Exact, case-sensitive comparison with the full package name; any added suffix makes it
        // false.
        return packageName.equals("project.sirui.saas.ypgj.app");
    }

    public static boolean isM8() {
        String packageName = Utils.getApp()
                                  .getPackageName();
        return packageName.equals("project.sirui.newsrapp");
    }
}
