// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telnero.utils.VinConfig;

/**
 * Darkens the camera preview outside the VIN scan box and outlines the box: a wide strip for a
 * portrait scan, a tall strip for a landscape one (the frame's width runs down the screen).
 */
public class VinScanRectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean vertical = true;

    public VinScanRectView(Context context) {
        super(context);
    }

    public VinScanRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VinScanRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsVertical(boolean vertical) {
        this.vertical = vertical;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float left;
        float top;
        float right;
        float bottom;
        if (vertical) {
            left = width * 0.05f;
            right = width * 0.95f;
            top = (float) (height * VinConfig.TOP_V_SCALE);
            bottom = (float) (height * VinConfig.BUTTOM_V_SCALE);
        } else {
            left = (float) (width * VinConfig.TOP_H_SCALE);
            right = width - left;
            top = (float) (height * VinConfig.LEFT_H_SCALE);
            bottom = (float) (height * VinConfig.RIGHT_H_SCALE);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
