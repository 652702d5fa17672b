// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.runtime.Runtime;

import java.util.List;

/** Entry point: AndPermission.with(screen).runtime().permission(...)...start(). */
public final class AndPermission {

    private AndPermission() {
    }

    public static Option with(Fragment fragment) {
        return new Option(new Source(fragment));
    }

    public static Option with(Activity activity) {
        return new Option(new Source(activity));
    }

    /**
     * True when at least one of the denied permissions was refused for good ("don't ask again"):
     * the system would no longer show its dialog for it, so only the settings screen can grant it.
     */
    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        return hasAlwaysDeniedPermission(new Source(fragment), deniedPermissions);
    }

    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        return hasAlwaysDeniedPermission(new Source(activity), deniedPermissions);
    }

    private static boolean hasAlwaysDeniedPermission(Source source, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!source.isShowRationalePermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /** What can be asked for from one screen. */
    public static final class Option {
        private final Source source;

        Option(Source source) {
            this.source = source;
        }

        /** Runtime (dangerous) permissions. */
        public Runtime runtime() {
            return new Runtime(source);
        }
    }
}
