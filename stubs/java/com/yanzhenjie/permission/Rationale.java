// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * Shown before asking again for permissions the user has refused once; the implementation tells
 * the user why and then calls executor.execute() to ask, or executor.cancel() to give up.
 */
public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
