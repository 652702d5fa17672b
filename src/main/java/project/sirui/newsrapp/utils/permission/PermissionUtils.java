package project.sirui.newsrapp.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.SystemApplication;

/**
 * Runtime permission requests: permission(...).rationale(...).callback(...).request(). When all
 * are granted already the callback's onGranted runs at once; otherwise the transparent
 * UtilsTransActivity asks the system, showing the rationale first for permissions the user has
 * refused before, and reports granted or denied (and denied for good) permissions.
 */
public final class PermissionUtils {

    /** The request being asked by UtilsTransActivity (one at a time). */
    static PermissionUtils sInstance;

    private final List<String> mPermissions;
    private OnRationaleListener mOnRationaleListener;
    private FullCallback mFullCallback;

    final List<String> mPermissionsGranted = new ArrayList<>();
    final List<String> mPermissionsRequest = new ArrayList<>();
    final List<String> mPermissionsDenied = new ArrayList<>();
    final List<String> mPermissionsDeniedForever = new ArrayList<>();

    public interface OnRationaleListener {

        /** Explain why the permissions are needed, then call shouldRequest.again(true or false). */
        void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest);

        interface ShouldRequest {
            /** true asks the system again, false gives up (the permissions count as denied). */
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    private PermissionUtils(String... permissions) {
        mPermissions = permissions == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(permissions));
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public void request() {
        Context context = SystemApplication.getInstance();
        mPermissionsGranted.clear();
        mPermissionsRequest.clear();
        mPermissionsDenied.clear();
        mPermissionsDeniedForever.clear();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsRequest.add(permission);
            }
        }
        if (mPermissionsRequest.isEmpty()) {
            requestCallback();
            return;
        }
        sInstance = this;
        Intent intent = new Intent(context, UtilsTransActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Run by UtilsTransActivity when it starts: shows the rationale if a permission was refused
     * before, else asks at once. Returns true when the rationale took over.
     */
    boolean rationale(final UtilsTransActivity activity) {
        if (mOnRationaleListener != null) {
            for (String permission : mPermissionsRequest) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    mOnRationaleListener.rationale(activity, again -> {
                        if (again) {
                            activity.requestPermissions(mPermissionsRequest.toArray(new String[0]), UtilsTransActivity.REQUEST_CODE);
                        } else {
                            onRequestPermissionsResult(activity);
                            activity.finish();
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    /** Sorts the asked permissions by the system's answer and reports them. */
    void onRequestPermissionsResult(UtilsTransActivity activity) {
        for (String permission : mPermissionsRequest) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsDenied.add(permission);
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    mPermissionsDeniedForever.add(permission);
                }
            }
        }
        requestCallback();
        sInstance = null;
    }

    private void requestCallback() {
        if (mFullCallback == null) {
            return;
        }
        if (mPermissionsDenied.isEmpty()) {
            mFullCallback.onGranted(mPermissionsGranted);
        } else {
            mFullCallback.onDenied(mPermissionsDeniedForever, mPermissionsDenied);
        }
    }
}
