/*
 * An X mark for the doodle canvas. It draws the letter X in red, using its start point as the
 * text's baseline origin.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view.doodle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class MyText extends BaseAction {
    private int size;

    MyText(float startX, float startY, int size, int color) {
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
        // Red is set here directly, so the color passed to the constructor does not change how the
        // X looks.
        p.setColor(Color.RED);
        p.setStrokeWidth((float) this.size);
        // The X uses the Paint's default text size; size only sets the stroke width of the
        // outlined glyph.
        canvas.drawText("X", this.startX, this.startY, p);
    }

    public void move(float endX, float endY) {
    }
}
