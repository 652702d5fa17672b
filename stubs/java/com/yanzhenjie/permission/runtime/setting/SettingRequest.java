// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission.runtime.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.Source;

/** Opens this app's page in the system settings, where the user can grant permissions by hand. */
public class SettingRequest {
    private final Source source;

    public SettingRequest(Source source) {
        this.source = source;
    }

    /** Opens the settings page; the screen's onActivityResult gets requestCode when the user comes back. */
    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", source.getContext().getPackageName(), null));
        source.startActivityForResult(intent, requestCode);
    }
}
