// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission.runtime;

import com.yanzhenjie.permission.Source;
import com.yanzhenjie.permission.runtime.setting.SettingRequest;

/** Runtime permissions of one screen: a request for some of them, or the app's settings page. */
public class Runtime {
    private final Source source;

    public Runtime(Source source) {
        this.source = source;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(source, permissions);
    }

    public SettingRequest setting() {
        return new SettingRequest(source);
    }
}
