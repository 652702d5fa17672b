package project.sirui.newsrapp.searchparts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round thumb at the left (off, status 0) or the right
 * (on, status 1). A tap toggles it and tells the listener, unless the switch was made
 * untouchable with closeCheck.
 */
public class SwitchButton extends View {

    public static final int STATUS_OFF = 0;
    public static final int STATUS_ON = 1;

    private static final int COLOR_ON = Color.parseColor("#3A8EF6");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    /** Told after a tap has toggled the switch; read the new state with getCurrentStatus(). */
    public interface OnSwitchListener {
        void onSwitchChange();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentStatus = STATUS_OFF;
    private boolean checkable = true;
    private OnSwitchListener onSwitchListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> {
            if (!checkable) {
                return;
            }
            currentStatus = currentStatus == STATUS_ON ? STATUS_OFF : STATUS_ON;
            invalidate();
            if (onSwitchListener != null) {
                onSwitchListener.onSwitchChange();
            }
        });
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    /** 0 when off, 1 when on. */
    public int getCurrentStatus() {
        return currentStatus;
    }

    /** Turns the switch on, without telling the listener. */
    public void openButton() {
        currentStatus = STATUS_ON;
        invalidate();
    }

    /** Turns the switch off, without telling the listener. */
    public void closeButton() {
        currentStatus = STATUS_OFF;
        invalidate();
    }

    /** Lets taps toggle the switch again; the argument is whether the switch is drawn enabled. */
    public void openCheck(boolean enabledLook) {
        checkable = true;
        setAlpha(enabledLook ? 1f : 0.9f);
    }

    /** Taps no longer toggle the switch (按钮不能操作); the argument is whether it is drawn enabled. */
    public void closeCheck(boolean enabledLook) {
        checkable = false;
        setAlpha(enabledLook ? 1f : 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2f;
        rect.set(left, top, left + width, top + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentStatus == STATUS_ON ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = Math.max(2f, height / 12f);
        float thumbRadius = radius - inset;
        float cx = currentStatus == STATUS_ON ? left + width - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
