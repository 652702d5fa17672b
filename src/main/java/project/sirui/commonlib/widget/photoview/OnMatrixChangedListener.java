package project.sirui.commonlib.widget.photoview;

import android.graphics.RectF;

/**
 * Called with the image's on-screen bounds whenever its zoom or position changes.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
