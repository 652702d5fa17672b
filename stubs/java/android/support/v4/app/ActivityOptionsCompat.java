// Stand-in: the old support library's ActivityOptionsCompat, the type of ARouter 1.5.2's
// Postcard.withOptionsCompat (this app never calls it); only what ARouter calls.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
