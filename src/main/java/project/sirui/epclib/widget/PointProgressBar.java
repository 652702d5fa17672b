/*
 * Draws a row of step labels, one per equal-width slot, with a dot under each and lines joining
 * neighbouring dots, and reports which label was tapped. textList holds the chosen labels
 * followed, while slots remain, by a trailing "请选择" placeholder; addText, setTextItem and
 * setCurrentItem edit it and invalidate, and getData returns it without that placeholder. The slot
 * count totalPoint divides the width stored in onMeasure, and onDraw and onTouchEvent both use
 * that division to map between list index and x position.
 */
package project.sirui.epclib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import project.sirui.commonlib.R;
import project.sirui.commonlib.utils.ColorUtils;
import project.sirui.commonlib.utils.ScreenUtils;

public class PointProgressBar extends View {

    private Paint mTextSelectedPaint, mTextUnSelectedPaint, mLinePaint, mCircleSelectedPaint, mCircleUnSelectedPaint;
    private List<String> textList = new ArrayList<>();
    private int measuredWidth, measuredHeight, textHeight;
    private int textWidth;
    private int drawContentStart;
    /**
     * Number of slots the width is split into and the cap on textList's size; setItemCount changes
     * it without redrawing.
     */
    private int totalPoint = 4;

    private boolean circleVisible = true;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(PointProgressBar pointProgressBar, String text, int position);
    }

    public PointProgressBar(Context context) {
        this(context, null);
    }

    public PointProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        mTextSelectedPaint = new Paint();
        mTextSelectedPaint.setColor(ColorUtils.getColor(R.color.colorTheme));
        mTextSelectedPaint.setAntiAlias(true);
        //设置文字的大小
        mTextSelectedPaint.setTextSize(ScreenUtils.sp2px(15));
        //确定文字的起点,在文字的中间
        mTextSelectedPaint.setTextAlign(Paint.Align.CENTER);

        mTextUnSelectedPaint = new Paint();
        mTextUnSelectedPaint.setColor(ColorUtils.getColor(R.color.colorText1));
        mTextUnSelectedPaint.setAntiAlias(true);
        //设置文字的大小
        mTextUnSelectedPaint.setTextSize(ScreenUtils.sp2px(15));
        //确定文字的起点,在文字的中间
        mTextUnSelectedPaint.setTextAlign(Paint.Align.CENTER);

        mLinePaint = new Paint();
        mLinePaint.setColor(ColorUtils.getColor(R.color.colorTheme));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(5);
        mLinePaint.setStyle(Paint.Style.FILL);

        mCircleSelectedPaint = new Paint();
        mCircleSelectedPaint.setColor(ColorUtils.getColor(R.color.colorTheme));
        mCircleSelectedPaint.setAntiAlias(true);
        mCircleSelectedPaint.setStyle(Paint.Style.STROKE);
        mCircleSelectedPaint.setStrokeWidth(5);

        mCircleUnSelectedPaint = new Paint();
        mCircleUnSelectedPaint.setColor(ColorUtils.getColor(R.color.colorTheme));
        mCircleUnSelectedPaint.setAntiAlias(true);
        mCircleUnSelectedPaint.setStyle(Paint.Style.FILL);
        mCircleUnSelectedPaint.setStrokeWidth(5);
    }

    /**
     * Inserts before the last element so the placeholder stays at the end. With totalPoint 4: "a"
     * gives [a, placeholder], then "b" and "c" give [a, b, c, placeholder]; later calls are
     * ignored once four entries exist.
     */
    public void addText(String text) {
        if (textList.size() < totalPoint) {
            if (textList.size() == 0) {
                textList.add(text);
                textList.add("请选择");
            } else {
                textList.add(textList.size() - 1, text);
            }
            invalidate();
        }
    }

    /**
     * Inserts text at index, drops everything after it, then appends the placeholder if slots
     * remain; index must not exceed the current size. Example: [a, b, c, placeholder] with index 1
     * and "x" becomes [a, x, b, c, placeholder], is cut to [a, x] and ends as [a, x, placeholder].
     * Index -1 resets to the placeholder alone; lower indexes do nothing.
     */
    public void setTextItem(int index, String text) {
        if (-1 < index && textList.size() <= totalPoint) {
            textList.add(index, text);
            textList = textList.subList(0, index + 1);
            if (textList.size() < totalPoint)
                textList.add("请选择");
            invalidate();
        } else if (index == -1) {
            textList.clear();
            textList.add("请选择");
            invalidate();
        }
    }

    public List<String> getData() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < textList.size(); i++) {
            String item = textList.get(i);
            // Only a placeholder in the last position is dropped, so a full list of real labels
            // comes back whole.
            if (isLast(i) && "请选择".equals(item))
                continue;
            result.add(item);
        }
        return result;
    }

    public void setCurrentItem(int index) {
        // Re-inserts the label already at index, which keeps entries up to index and discards
        // later ones: [a, b, c, placeholder] with index 1 becomes [a, b, placeholder]. For -1 the
        // empty label is ignored and the list is reset.
        setTextItem(index, index >= 0 ? getData().get(index) : "");
    }

    public void setCircleVisible(boolean circleVisible) {
        this.circleVisible = circleVisible;
        invalidate();
    }

    public void setItemCount(int count) {
        totalPoint = count;
    }

    private void measureTextWidth(String string) {
        Rect rect = new Rect();
        mTextSelectedPaint.getTextBounds(string, 0, string.length(), rect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Stores the spec sizes whatever their mode, so slots are laid out over the full size
        // offered by the parent.
        MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidthValue = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeightValue = MeasureSpec.getSize(heightMeasureSpec);

        this.measuredWidth = measuredWidthValue;
        this.measuredHeight = measuredHeightValue;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    int defaultHeight;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (textList == null || textList.size() == 0)
            return;

        // Each label is centred in its slot on the vertical middle; when shown, a dot of radius 10
        // sits 10 px plus half the cached text height below the baseline, a ring for the last
        // entry and filled for the rest, and a line joins it to the previous dot, stopping 10 px
        // short of each centre.
        for (int i = 0; i < textList.size(); i++) {

            String text = textList.get(i);

            measureTextWidthHeight(text);

            //绘制文字
            int h = measuredWidth / (totalPoint * 2);
            float x = getCenterStartX(i);
            float y = measuredHeight / 2;
            // Labels are ellipsized to one slot's width; the last entry uses the selected colour.
            canvas.drawText(TextUtils.ellipsize(text, new TextPaint(mTextSelectedPaint), measuredWidth / totalPoint, TextUtils.TruncateAt.END).toString(), x, y,
                    isLast(i) ? mTextSelectedPaint : mTextUnSelectedPaint);

            //绘制圆点
            if (circleVisible)
                canvas.drawCircle(x, y + 10 + textHeight / 2, 10, isLast(i) ? mCircleSelectedPaint : mCircleUnSelectedPaint);

            //绘制线
            if (i > 0)
                canvas.drawLine(getCenterStartX(i - 1) + 10, y + 10 + textHeight / 2, getCenterStartX(i) - 10, y + 10 + textHeight / 2, mLinePaint);
        }
    }

    private boolean isLast(int i) {
        return i == textList.size() - 1;
    }

    /**
     * Integer division: width 400 with 4 slots gives slot width 100 and half-slot 50, so centres
     * at 50, 150, 250 and 350.
     */
    private float getCenterStartX(int i) {
        int h = measuredWidth / (totalPoint * 2);
        return measuredWidth / totalPoint * (i + 1) - h;
    }

    /**
     * Measures only until a positive height is cached, so every row uses the height of the first
     * non-empty label.
     */
    private void measureTextWidthHeight(String string) {
        if (textHeight > 0)
            return;
        Rect rect = new Rect();
        mTextSelectedPaint.getTextBounds(string, 0, string.length(), rect);
        textHeight = rect.height();
        textWidth = rect.width();
    }

    private void measureHeight() {
    }

    private void measureDefaultHeight() {
        if (textList == null || textList.size() <= 0)
            return;
        defaultHeight = 10 + textHeight + 10 + 15 + 10;
    }

    /**
     * Half the width left over after the text, i.e. the left offset that centres the string.
     */
    private void measuredContentStart(String string) {
        //适用于自适应宽度填充后的，文本内容的起始位置
        Rect rect = new Rect();
        mTextSelectedPaint.getTextBounds(string, 0, string.length(), rect);
        int length = (measuredWidth - rect.width());
        drawContentStart = (int) (length * 0.5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            case MotionEvent.ACTION_UP:
            // Up clears the pressed state and runs the slot hit test. Slot edges are
            // exclusive, and the trailing placeholder never fires.
                setPressed(false);
                float x = event.getX();
                float y = event.getY();
                for (int i = 0; i < textList.size(); i++) {
                    // With width 400 and 4 slots, slot i spans 100 × i to 100 × (i + 1), so a tap
                    // at x = 130 selects index 1.
                    if (x > (measuredWidth / totalPoint) * i && x < (measuredWidth / totalPoint) * (i + 1)) {
                        if (isLast(i) && "请选择".equals(textList.get(i)))
                            continue;
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(this, this.textList.get(i), i);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture, which
        // the UP branch needs.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
