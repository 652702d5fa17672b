package project.sirui.commonlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission check by group name ("CAMERA", "STORAGE"). When every permission of the
 * groups is granted the callback runs at once; otherwise the system request is made and the
 * action is left for the user to repeat once granted.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public interface OnGrantedListener {
        void onGranted();
    }

    public static void request(Context context, OnGrantedListener listener, String[] groups) {
        List<String> permissions = new ArrayList<>();
        for (String group : groups) {
            if ("CAMERA".equals(group)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if ("STORAGE".equals(group)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                permissions.add(group);
            }
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 1);
        }
    }
}
