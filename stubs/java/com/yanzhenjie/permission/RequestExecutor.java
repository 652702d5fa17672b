// Stand-in for AndPermission (com.yanzhenjie.permission), not served by any registry: only the members this app calls.
package com.yanzhenjie.permission;

/** Goes on with a permission request after a rationale was shown, or gives it up. */
public interface RequestExecutor {
    /** Asks the system for the permissions. */
    void execute();

    /** Gives the request up: the denied action runs with the permissions not granted. */
    void cancel();
}
