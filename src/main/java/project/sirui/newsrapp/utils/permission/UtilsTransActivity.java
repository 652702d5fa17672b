/*
 * Shows the system permission dialog for the request held in PermissionUtils.sInstance. onCreate
 * lets that request's rationale take over or asks at once, and the answer goes back to the same
 * request before the activity closes.
 */
package project.sirui.newsrapp.utils.permission;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Transparent activity that asks the system for PermissionUtils' pending request (and shows its
 * rationale when needed), then closes.
 */
public class UtilsTransActivity extends Activity {

    static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils request = PermissionUtils.sInstance;
        // With no pending request there is nothing to ask, so the activity closes at once.
        if (request == null) {
            finish();
            return;
        }
        if (!request.rationale(this)) {
            requestPermissions(request.mPermissionsRequest.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils request = PermissionUtils.sInstance;
        if (request != null) {
            // The request sorts and reports the answers and clears sInstance; the activity
            // finishes either way.
            request.onRequestPermissionsResult(this);
        }
        finish();
    }
}
