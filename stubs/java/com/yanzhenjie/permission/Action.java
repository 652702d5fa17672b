// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission;

/** Called with the permissions that were granted or denied. */
public interface Action<T> {
    void onAction(T data);
}
