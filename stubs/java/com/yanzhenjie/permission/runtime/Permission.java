// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission.runtime;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Permission groups and their readable names. */
public final class Permission {

    private Permission() {
    }

    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }

    /** The readable name of each permission's group, each name once, in the order met. */
    public static List<String> transformText(Context context, List<String> permissions) {
        // The context argument is ignored in this stub, which returns fixed Chinese names, while
        // AndPermission reads each name from its string resources through the context.
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = nameOf(permission);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    private static String nameOf(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return "通讯录";
            default:
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
