/*
 * Draws its image through three matrices. The base matrix fits the drawable, centred, in the
 * padded area; the supp matrix holds the user's zoom and pan; the draw matrix is base followed by
 * supp. Pinch and double tap scale supp within the min and max levels, and drags translate it.
 * Every change goes through checkAndDisplayMatrix, which pushes the image against the edges or
 * centres it, sets the image matrix and reports the new bounds. A new drawable or a size change
 * recomputes the base and drops the user's zoom.
 */
package project.sirui.commonlib.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that fits its image in the centre and lets the user zoom it (pinch, double tap
 * through the scale levels) and drag it. The user's zoom and pan are the "supp" matrix applied
 * over the fit; getScale is the zoom of that matrix.
 */
public class PhotoView extends AppCompatImageView {
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];

    /**
     * These are zoom levels of the supp matrix. A double tap steps through mid and max, then back
     * to min.
     */
    private float mMinScale = 1.0f;
    private float mMidScale = 1.75f;
    private float mMaxScale = 3.0f;

    private OnMatrixChangedListener onMatrixChangedListener;
    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is called here because this class's setScaleType ignores every call, and the image
        // matrix applies only under MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Zooming further in is refused at max and further out at min, but the opposite
                // direction is allowed at either end.
                if ((scale < mMaxScale || factor < 1f) && (scale > mMinScale || factor > 1f)) {
                    // The target is clamped and the matrix is scaled by target/scale about the
                    // fingers. At scale 2.8 with factor 1.2 and max 3, the target is 3 and the
                    // step is 3/2.8.
                    float target = Math.max(mMinScale, Math.min(mMaxScale, scale * factor));
                    mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Two-finger movement belongs to the scale gesture, so panning waits until that
                // gesture ends.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the last position minus the new one, so negating
                // them moves the image with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                RectF rect = getDisplayRect();
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // These are fractions of the displayed image: a tap 50 px right of the left
                    // edge of a 200 px wide image gives x = 0.25.
                    onPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target;
                // With the default levels, 1 goes to 1.75, 2 goes to 3, and 3 or more goes back to
                // 1.
                if (scale < mMidScale) {
                    target = mMidScale;
                } else if (scale < mMaxScale) {
                    target = mMaxScale;
                } else {
                    target = mMinScale;
                }
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }
        });
    }

    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        this.mMinScale = minimumScale;
        this.mMidScale = mediumScale;
        this.mMaxScale = maximumScale;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.onMatrixChangedListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /**
     * Current zoom of the user's matrix (1 = fitted).
     */
    public float getScale() {
        mSuppMatrix.getValues(mValues);
        // This is the length of the matrix's x-axis vector, which equals the zoom even under
        // rotation: after postScale(2) it is sqrt(2·2 + 0) = 2.
        return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X] + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
    }

    /**
     * On-screen bounds of the image, or null without an image.
     */
    public RectF getDisplayRect() {
        // The returned rectangle is a shared field overwritten on each call, so copy it to keep
        // it.
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Replaces the user's zoom and pan; an identity matrix shows the fitted image.
     */
    public boolean setSuppMatrix(Matrix matrix) {
        if (matrix == null) {
            return false;
        }
        mSuppMatrix.set(matrix);
        checkAndDisplayMatrix();
        return true;
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies supp after base, so the user's zoom and pan act in view coordinates
        // on top of the fitted image.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // CENTER keeps the aspect ratio and centres the image: a 2000×1000 image in a 1000×1000
        // area is scaled by 0.5 to 1000×500, with its top at 250.
        mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        // A new fit starts unzoomed, so changing the image or the view size discards the user's
        // zoom and pan.
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        setImageMatrix(getDrawMatrix());
        if (onMatrixChangedListener != null) {
            RectF rect = getDisplayRect();
            if (rect != null) {
                onMatrixChangedListener.onMatrixChanged(rect);
            }
        }
    }

    private void checkMatrixBounds() {
        RectF rect = getDisplayRect();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (rect == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float dx = 0, dy = 0;
        // Each axis is handled alone: a smaller image is centred, and a larger one is moved so no
        // gap is left at either edge. Example: a view 1000 high and an image 600 high at top 300
        // give dy = 200 − 300 = −100.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before this class's field initialisers have
        // run, when mBaseMatrix is still null.
        if (mBaseMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The matrix is this view's own; other scale types are ignored.
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            // While zoomed in, the parent may not intercept, so drags pan the image; at min scale
            // the parent can take them.
            getParent().requestDisallowInterceptTouchEvent(getScale() > mMinScale);
        }
        // Each event goes to both detectors, the scale detector first, so onScroll can see whether
        // a scale is in progress.
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled = mGestureDetector.onTouchEvent(event) || handled;
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view.
        return handled || event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
