// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One request for runtime permissions. start() runs the granted action at once when all are held;
 * otherwise, if the user has refused some before and a rationale is set, the rationale is shown
 * first; then the system is asked, and the granted action runs when all were given, the denied
 * action (with the ones not given) when not.
 */
public class PermissionRequest {
    private final Source source;
    private final String[] permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Source source, String... permissions) {
        this.source = source;
        this.permissions = permissions;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> notHeld = notGranted(source.getContext());
        if (notHeld.isEmpty()) {
            deliver();
            return;
        }
        boolean askedBefore = false;
        for (String permission : notHeld) {
            if (source.isShowRationalePermission(permission)) {
                askedBefore = true;
                break;
            }
        }
        if (askedBefore && rationale != null) {
            rationale.showRationale(source.getContext(), notHeld, new RequestExecutor() {
                @Override
                public void execute() {
                    request();
                }

                @Override
                public void cancel() {
                    deliver();
                }
            });
        } else {
            request();
        }
    }

    private List<String> notGranted(Context context) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    private void request() {
        Activity activity = source.getActivity();
        if (!(activity instanceof FragmentActivity)) {
            deliver();
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.setRequest(permissions, this::deliver);
        manager.beginTransaction().add(fragment, RequestFragment.TAG + System.nanoTime()).commitAllowingStateLoss();
    }

    /** Runs the granted or the denied action for the permissions as they stand now. */
    private void deliver() {
        Context context = source.getContext();
        List<String> notHeld = context == null ? Arrays.asList(permissions) : notGranted(context);
        if (notHeld.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(notHeld);
        }
    }
}
