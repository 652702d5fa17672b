/*
 * A triangle mark for the doodle canvas. It draws a filled triangle in its color, with its apex at
 * the start point and its base 8 px below.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class MyTriangle extends BaseAction {
    private int size;

    MyTriangle(float startX, float startY, int size, int color) {
        super(color);
        this.startX = startX;
        this.startY = startY;
        this.size = size;

    }

    public float getStartY() {
        return this.startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getStartX() {
        return this.startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void draw(Canvas canvas) {

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(this.color);
        p.setStrokeWidth(this.size);
        // The two base corners sit 8 px down and 8 px to each side of the apex. From (50, 50) the
        // points are (50, 50), (58, 58) and (42, 58), giving a 16 px base.
        Path path = new Path();
        path.moveTo(this.startX, this.startY);// 此点为多边形的起点
        path.lineTo(this.startX+8, this.startY+8);
        path.lineTo(this.startX-8, this.startY+8);
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, p);
    }

    public void move(float endX, float endY) {
    }
}
