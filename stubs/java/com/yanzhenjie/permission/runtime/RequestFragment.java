// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission.runtime;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A fragment without a view that asks the system for permissions and reports when answered. */
public class RequestFragment extends Fragment {
    static final String TAG = "AndPermissionRequest";
    private static final int REQUEST_CODE = 0x5A;

    private String[] permissions;
    private Runnable onAnswered;

    void setRequest(String[] permissions, Runnable onAnswered) {
        this.permissions = permissions;
        this.onAnswered = onAnswered;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Runnable answered = onAnswered;
        finish();
        if (answered != null) {
            answered.run();
        }
    }

    private void finish() {
        onAnswered = null;
        if (isAdded()) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
