/*
 * A LinearLayout that clips its whole drawing, background and children, to a rounded rectangle.
 * The radius comes from the R_LL_radius attribute in pixels or from setRadius in dp. onLayout
 * keeps roundRect at the view's size, and draw paints a white rounded shape into an offscreen
 * layer, then composites the normal drawing onto it with SRC_IN. A radius of 0 skips the layers.
 */
package project.sirui.newsrapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;

public class RoundLinearLayout extends LinearLayout {

    // 圆角相关
    private final RectF roundRect = new RectF();
    private float mRadius = 0;            // 圆角半径
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();
    private final Paint strokePaint = new Paint();
    public float mStrokeWidth = 0f;
    public int mStrokeColor = 0xFFFFFFFF;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
            // Read as pixels, while setRadius takes dp.
            mRadius = typedArray.getDimensionPixelSize(R.styleable.RoundLinearLayout_R_LL_radius, 0);
            typedArray.recycle();
        }
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps drawn pixels only where the white rounded shape underneath is opaque, which
        // cuts off the corners.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setStyle(Paint.Style.FILL);

        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.BLUE);
        strokePaint.setStrokeWidth(mStrokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Runs after the parent constructor has applied any XML background, so the view starts
        // with a white background.
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置背景圆角半径，单位：dp
     *
     * @param radius
     */
    public void setRadius(float radius) {
        if (radius > 0) {
            mRadius = DensityUtil.dp2px(radius);
        } else {
            mRadius = 0;
        }
        invalidate();
    }

    /**
     * 设置有色边框宽度，单位：dp
     *
     * @param strokeWidth
     */
    private void setStrokeWidth(float strokeWidth) {
        if (strokeWidth > 0) {
            mStrokeWidth = DensityUtil.dp2px(strokeWidth);
        } else {
            mStrokeWidth = 0;
        }
        strokePaint.setStrokeWidth(mStrokeWidth);
        invalidate();
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int w = getWidth(), h = getHeight();
        // Recomputed on each layout so the clip follows size changes.
        roundRect.set(0, 0, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRadius > 0) {
            // Two layers are saved, so two restores follow. The inner restore merges the view's
            // drawing through the mask, and the outer one merges the clipped result onto the
            // canvas.
            canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(roundRect, mRadius, mRadius, zonePaint);
            canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

}
