// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.plate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telnero.plate.utils.PlateInfoConfig;

/** Darkens the camera preview outside the plate scan band and marks the band's corners. */
public class PlateScanRectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int screenHeight;
    private int screenWidth;
    private boolean horizontal;

    public PlateScanRectView(Context context) {
        super(context);
    }

    public PlateScanRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateScanRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScreen(int screenHeight, int screenWidth) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        invalidate();
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = screenWidth > 0 ? screenWidth : getWidth();
        int height = screenHeight > 0 ? screenHeight : getHeight();
        float left;
        float top;
        float right;
        float bottom;
        if (horizontal) {
            // the frame's width runs down the portrait screen
            left = (float) (width * PlateInfoConfig.TOP_H_SCALE);
            right = width - left;
            top = (float) (height * PlateInfoConfig.LEFT_H_SCALE);
            bottom = (float) (height * PlateInfoConfig.RIGHT_H_SCALE);
        } else {
            left = width * 0.1f;
            right = width * 0.9f;
            float middle = (float) (height * (PlateInfoConfig.LEFT_V_SCALE + PlateInfoConfig.RIGHT_V_SCALE) / 2);
            float half = (right - left) / 6;
            top = middle - half;
            bottom = middle + half;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
