/*
 * Replaces Robolectric's SurfaceView shadow in tests that name it in @Config(shadows = ...).
 * getHolder then returns a holder whose lockCanvas draws into a fixed 1080 by 1080 bitmap, so
 * drawing code can lock, draw and post as on a device. Callbacks and size or format requests are
 * ignored.
 */
package project.sirui.newsrapp.carrepairs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** A SurfaceView whose holder gives a canvas (over a bitmap), as a device's surface does; Robolectric's gives none. */
@Implements(SurfaceView.class)
public class DrawingSurfaceShadow extends ShadowSurfaceView {
    /**
     * Each shadowed view has one holder and one bitmap, and every lockCanvas wraps that same
     * bitmap, so earlier strokes stay in it.
     */
    private final SurfaceHolder holder = new SurfaceHolder() {
        private final Bitmap bitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);

        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return new Canvas(bitmap); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        // The frame matches the bitmap, so code that sizes its drawing from the frame stays inside
        // the bitmap.
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 1080, 1080); }
        @Override public Surface getSurface() { return null; }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
