// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served by any registry: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.view.View;

/** Called on a single tap anywhere on the view, with the tap's position in the view. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
