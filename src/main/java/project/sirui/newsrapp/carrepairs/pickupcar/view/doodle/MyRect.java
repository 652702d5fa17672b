/*
 * A square mark for the doodle canvas: an outline 10 px on each side, with its top-left corner at
 * the start point, stroked in its color at its size.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

public class MyRect extends BaseAction {
    private int size;

    MyRect(float startX, float startY, int size, int color) {
        super(color);
        this.startX = startX;
        this.startY = startY;
        this.size = size;
    }

    public float getStartX() {
        return this.startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return this.startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public void draw(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(this.color);
        p.setStrokeWidth((float) this.size);
        // Right and bottom are each start + 10, so a mark at (20, 30) spans to (30, 40).
        canvas.drawRect(this.startX, this.startY, this.startX + 10, this.startY + 10, p);
    }

    public void move(float endX, float endY) {
    }
}
