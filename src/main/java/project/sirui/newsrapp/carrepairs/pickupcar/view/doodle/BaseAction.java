package project.sirui.newsrapp.carrepairs.pickupcar.view.doodle;

import android.graphics.Canvas;

/**
 * One thing painted on the DoodleView: the car picture or a marker. It keeps the point where it
 * starts and its color; each kind draws itself and follows the finger in move.
 */
public abstract class BaseAction {
    protected float startX;
    protected float startY;
    protected int color;

    BaseAction() {
    }

    BaseAction(int color) {
        this.color = color;
    }

    public float getStartX() {
        return this.startX;
    }

    public float getStartY() {
        return this.startY;
    }

    public abstract void draw(Canvas canvas);

    public abstract void move(float endX, float endY);
}
