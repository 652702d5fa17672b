/*
 * Draws a camera scan frame over a preview. Four translucent dark rectangles mask everything
 * outside the frame, and cyan L-shaped brackets mark its corners. A white edge line is drawn on a
 * side only when setLines has found detected points inside that side. The frame top is marViewTop
 * (65 dp) plus marRectTop from setRectMarTop. onDraw schedules its own redraw every 200 ms, so
 * flag changes appear without the caller invalidating the view.
 */
package com.telnero.vehicle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.telnero.vehicle.R;
import com.telnero.vehicle.utils.VehicleDensityUtil;

/**
 * 相机扫描页面不规则view
 */
public class VehicleScanRectView extends View {

    // ４角薄い線
    private Rect[] line;
    // 左右上下
    private Rect rectTop, rectBottom, rectLeft, rectRight;
    // ４角画線長さ
    private int lineLength;
    // 4角線太さ
    private int lineWidth;
    // 点画
    private Paint paintLine, paintCorner;

    /**
     * These flags are written by setLines and read by onDraw, each choosing whether one white edge
     * is drawn.
     */
    private boolean isLeftShow = false;
    private boolean isTopShow = false;
    private boolean isRightShow = false;
    private boolean isBottomShow = false;

    private int marViewTop;
    /**
     * Extra top offset set by setRectMarTop; it is 0 until that method is called.
     */
    private int marRectTop ;

    public VehicleScanRectView(Context context) {
        this(context, null);
    }

    public VehicleScanRectView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VehicleScanRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        lineLength = (int) getResources().getDimension(R.dimen.camera_rect_line_length);
        lineWidth = (int) getResources().getDimension(R.dimen.camera_rect_lint_width);

        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(Color.parseColor("#59D4D1"));
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(lineWidth);

        paintCorner = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCorner.setColor(Color.parseColor("#66000000"));
         // 識別枠上マージン
        marViewTop = VehicleDensityUtil.dip2px(getContext(),65);

        line = new Rect[4];

        for (int i = 0; i < line.length; i++) {
            line[i] = new Rect(0, 0, 0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        int leftPix = (int) (width * 0.08);

        int rightPix = width - leftPix;

        // Despite its name, this is the frame's width: 84% of the view width. For a 1080 px wide
        // view, leftPix=86, rightPix=994, the frame width is 908 and the frame height is
        // 908/0.6818, about 1331 px.
        int bottomPix = rightPix - leftPix;
        int topView = marRectTop + marViewTop ;
        int bottomView = topView + (int) (bottomPix / 0.6818);


        // 上の影
        rectTop = new Rect(0, 0, width, topView);

        canvas.drawRect(rectTop, paintCorner);

        // 下の影
        rectBottom = new Rect(0, bottomView, width, height);

        canvas.drawRect(rectBottom, paintCorner);

        // 左の影
        rectLeft = new Rect(0, topView, leftPix, bottomView);

        canvas.drawRect(rectLeft, paintCorner);

        // 右の影
        rectRight = new Rect(rightPix, topView, width, bottomView);

        canvas.drawRect(rectRight, paintCorner);

        paintLine.setColor(Color.parseColor("#59D4D1"));
        // 左上角
        canvas.drawLine(leftPix - lineWidth / 2 + lineWidth / 2, topView, leftPix - lineWidth / 2 + lineLength + lineWidth / 2, topView, paintLine);
        // In each horizontal corner stroke the two lineWidth/2 terms cancel, so the stroke runs
        // exactly lineLength from the corner. Each vertical stroke sits 5 px inside the edge, less
        // half the line width.
        canvas.drawLine(leftPix - lineWidth / 2 + 5, topView, leftPix - lineWidth / 2 + 5, topView + lineLength, paintLine);
        // 右上角
        canvas.drawLine(rightPix + lineWidth / 2 - lineWidth / 2, topView, rightPix + lineWidth / 2 - lineLength - lineWidth / 2, topView, paintLine);
        canvas.drawLine(rightPix + lineWidth / 2 - 5, topView, rightPix + lineWidth / 2 - 5, topView + lineLength, paintLine);
        // 左下角
        canvas.drawLine(leftPix - lineWidth / 2 + lineWidth / 2, bottomView, leftPix - lineWidth / 2 + lineLength + lineWidth / 2, bottomView, paintLine);
        canvas.drawLine(leftPix - lineWidth / 2 + 5, bottomView, leftPix - lineWidth / 2 + 5, bottomView - lineLength, paintLine);
        // 右下角
        canvas.drawLine(rightPix + lineWidth / 2 - lineWidth / 2, bottomView, rightPix + lineWidth / 2 - lineLength - lineWidth / 2, bottomView, paintLine);
        canvas.drawLine(rightPix + lineWidth / 2 - 5, bottomView, rightPix + lineWidth / 2 - 5, bottomView - lineLength, paintLine);

        // The paint colour is reset to cyan at the start of every draw, so switching it to white
        // here affects only the edge lines.
        paintLine.setColor(Color.WHITE);

        // 左
        if (isLeftShow) {
            canvas.drawLine(leftPix - lineWidth / 2 + 5, topView + lineLength, leftPix - lineWidth / 2 + 5, bottomView - lineLength, paintLine);
        }

        // 上
        if (isTopShow) {

            // The edge line fills only the gap between the two corner brackets, so it does not
            // draw over them.
            canvas.drawLine(leftPix - lineWidth / 2 + lineLength, topView, rightPix + lineWidth / 2 - lineLength, topView, paintLine);

        }

        // 右
        if (isRightShow) {
            canvas.drawLine(rightPix + lineWidth / 2 - 5, topView + lineLength, rightPix + lineWidth / 2 - 5, bottomView - lineLength, paintLine);

        }

        // 下
        if (isBottomShow) {
            canvas.drawLine(leftPix - lineWidth / 2 + lineLength, bottomView, rightPix + lineWidth / 2 - lineLength, bottomView, paintLine);
        }

        // The view redraws itself every 200 ms for as long as it is drawn.
        postInvalidateDelayed(200);
    }

    /**
     * Converts the frame position into image coordinates and tests the detected points against it.
     * lineLefts and lineRights need at least four entries each. topView is rescaled by
     * heightImage/getHeight(), so calling this before layout, when the height is 0, throws
     * ArithmeticException. The bottom bound gets an extra 10% of the image height as slack.
     */
    public void setLines(int widthImage, int heightImage, int[] lineLefts, int[] lineRights) {

        int leftPix = (int) (widthImage * 0.08);

        int rightPix = widthImage - leftPix;

        int bottomPix = rightPix - leftPix;

        int topView = (marRectTop + marViewTop -VehicleDensityUtil.dip2px(getContext(),20)) * heightImage / getHeight();

        int bottomView = (int) (topView + (int) (bottomPix / 0.6818) + heightImage * 0.1);

        // 左境界算出
        if (lineLefts[0] > leftPix && lineLefts[1] > leftPix) {
            isLeftShow = true;
        } else {
            isLeftShow = false;
        }

        // 上境界算出
        if (lineLefts[0] > topView && lineLefts[3] > topView) {
            isTopShow = true;
        } else {
            isTopShow = false;
        }

        // 右境界算出
        if (lineRights[2] < rightPix && lineRights[3] < rightPix && lineRights[2] > 50) {
            isRightShow = true;
        } else {
            isRightShow = false;
        }

        // 下境界算出
        if (lineLefts[1] < bottomView && lineLefts[2] < bottomView && lineLefts[1] > 100) {
            isBottomShow = true;
        } else {
            isBottomShow = false;
        }
    }

    /**
     * Changes take effect on the next self-scheduled redraw and also shift the top bound used by
     * setLines.
     */
    public void setRectMarTop(int marTop) {
        marRectTop = marTop;
    }
}
