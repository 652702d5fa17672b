package project.sirui.commonlib.widget.photoview;

import android.widget.ImageView;

/**
 * A tap on the image; x and y are fractions (0..1) of the image's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
