/*
 * A dot mark for the doodle canvas. It keeps its color and stroke size and draws a filled circle
 * centred on its start point.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

public class MyCircle extends BaseAction {
    private float radius;
    private int size;

    MyCircle(float startX, float startY, int size, int color) {
        super(color);
        this.startX = startX;
        this.startY = startY;
        this.radius = 0f;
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
        p.setStrokeWidth((float) this.size);
        // Fill style paints the dot's whole area, and the radius drawn here is a fixed 5 px.
        canvas.drawCircle(this.startX, this.startY, 5f, p);
    }

    /**
     * Sets radius to half the distance from the start point to (endX, endY). From (0, 0) to (6, 8)
     * the distance is 10, so radius becomes 5.
     */
    public void move(float endX, float endY) {
        this.radius = (float) (Math.sqrt((endX - this.startX) * (endX - this.startX) + (endY - this.startY) * (endY - this.startY)) / 2);
    }
}
