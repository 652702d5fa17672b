/*
 * Background action for the doodle canvas. It decodes the picture string once at construction, and
 * each draw paints the picture scaled by zoomFactor from the canvas origin.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import project.sirui.newsrapp.utils.tool.CommonUtils;

public class MyBitmap extends BaseAction {
    private Bitmap bitmap;
    private float zoomFactor;

    MyBitmap(float startX, float startY, String carPictureStr, float zoomFactor) {
        this.startX = startX;
        this.startY = startY;
        this.bitmap = CommonUtils.stringToBitmap(carPictureStr) ;
        this.zoomFactor = zoomFactor;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        // A null bitmap paints nothing. The matrix only scales, so the picture sits at the
        // top-left corner whatever startX and startY hold.
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale(this.zoomFactor, this.zoomFactor);
            canvas.drawBitmap(bitmap, matrix, p);
        }
    }

    @Override
    public void move(float endX, float endY) {

    }
}
