/*
 * A TextView that the user can drag with a finger and that handles taps itself. onMeasure caches
 * the view's size and the movement bounds: screen width, and screen height minus the status bar.
 * onTouchEvent moves the view by re-laying it out at the clamped new position once a move goes
 * past 3 px, and marks the gesture as a drag. On finger-up, the stored click listener fires only
 * if the gesture was not a drag. MoveType.TOP_BOTTOM keeps the horizontal position fixed and
 * allows vertical movement only.
 */
package project.sirui.newsrapp.carrepairs.washcar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * @describe: 可移动的TextView
 */

public class MoveView extends AppCompatTextView {

    /**
     * Measured size, cached so that each relayout keeps the view's width and height while its
     * position changes.
     */
    private int width;
    private int height;
    /**
     * Touch-down coordinates, local to the view. The view follows the finger, so later local
     * coordinates stay close to these, and each move adds only the small step since the last
     * relayout.
     */
    private float downX, downY;
    private int maxWidth;
    private int maxHeight;
    /**
     * Reset on every touch-down and set once a move passes the threshold; the public getter lets
     * callers tell whether the last gesture was a drag.
     */
    private boolean isDrag = false;
    private OnClickListener onClickListener;
    private Context context;
    private MoveType mType = MoveType.ALL;

    public boolean isDrag() {
        return isDrag;
    }

    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();

        int screenWidth = CommonUtils.getScreenWidth(context);
        int screenHeight = CommonUtils.getScreenHeight(context);
        // These bounds are checked against getLeft/getTop, which are relative to the parent, so
        // they cap positions at the screen size.
        maxWidth = screenWidth;
        maxHeight = screenHeight - getStatusBarHeight();
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Reads the platform's status_bar_height dimension by name.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    public int getNavigationBarHeight() {
        // Returns the platform navigation_bar_height only when the config_showNavigationBar
        // resource is found, and 0 otherwise.
        int rid = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (rid != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class still processes the event, but its return value is ignored; this method's
        // result is decided below.
        super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    this.downX = event.getX();
                    this.downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    float deltaX = moveX - downX;
                    float deltaY = moveY - downY;
                    // Moves of 3 px or less in both directions are ignored, so a slightly shaky
                    // tap still counts as a click.
                    if (Math.abs(deltaX) > 3 || Math.abs(deltaY) > 3) {
                        int changeLeft = (int) (getLeft() + deltaX);
                        int changeRight = changeLeft + width;
                        int changeTop = (int) (getTop() + deltaY);
                        int changeBottom = changeTop + height;
                        // Clamping keeps the size fixed. Example: width 200, maxWidth 1080,
                        // getLeft 900, deltaX 50 gives left 950 and right 1150; right is then
                        // capped at 1080 and left becomes 880.
                        if (changeLeft < 0) {
                            changeLeft = 0;
                            changeRight = changeLeft + width;
                        } else if (changeRight > maxWidth) {
                            changeRight = maxWidth;
                            changeLeft = changeRight - width;
                        }
                        if (changeTop < 0) {
                            changeTop = 0;
                            changeBottom = changeTop + height;
                        } else if (changeBottom > maxHeight) {
                            changeBottom = maxHeight;
                            changeTop = changeBottom - height;
                        }

                        // In TOP_BOTTOM mode the current left and right are kept, so only the
                        // clamped vertical position changes.
                        if (mType == MoveType.TOP_BOTTOM) {
                            layout(getLeft(), changeTop, getRight(), changeBottom);
                        } else {
                            layout(changeLeft, changeTop, changeRight, changeBottom);
                        }
                        isDrag = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isDrag) {
                        if (onClickListener != null) {
                            onClickListener.onClick(this);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Consuming the whole gesture while enabled makes sure MOVE and UP events keep
            // arriving; a disabled view returns false and is not moved.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    public void setMoveType(MoveType type) {
        this.mType = type;
    }

    public enum MoveType {
        ALL,
        TOP_BOTTOM
    }
}
