/*
 * Vertical index strip that draws a list of labels top to bottom and reports the label under the
 * finger. setData stores the labels and asks for a redraw. onDraw works out each slot's height and
 * the top margin and keeps them, so dispatchTouchEvent can turn a touch y into an index. When the
 * finger reaches a new in-range entry, the listener and the optional TextView get that label and
 * the entry is highlighted. A lift or cancel clears the highlight and hides the TextView.
 */
package project.sirui.epclib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.commonlib.R;
import project.sirui.commonlib.utils.ColorUtils;
import project.sirui.commonlib.utils.ScreenUtils;

public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 26个字母
    private final String[] A_Z = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z","#"};
    /**
     * Replaced by setData and may become null, so onDraw and the touch code check it before use.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Index of the highlighted entry, or -1 when nothing is selected; it is set on touch and
     * cleared on lift or cancel.
     */
    private int choose = -1;
    private Paint paint;
    /**
     * Optional popup that shows the current label while touching; every use checks it for null.
     */
    private TextView mTextDialog;
    /**
     * Pixel height of one entry. It is used for layout when all entries fit.
     */
    private final int letterHeight = 40;
    /**
     * Written by each draw and read by touch handling; before the first draw it is 0.
     */
    private int topMargin = 0;
    // Slot height used by the last draw, used to map a touch y back to an index.
    private int slotHeight = letterHeight;
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }
    /**
     * Stores the caller's list as given and redraws; choose is not reset, so a stale index is only
     * ignored by the bounds check in touch handling.
     */
    public void setData(List<String> list) {
        this.list = list;
        invalidate();
    }
    public SideBar(Context context) {
        this(context, null);
    }
    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        paint = new Paint();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(list == null || list.size() == 0) return;
        final int height = getHeight();// 获取对应高度
        final int width = getWidth(); // 获取对应宽度
        // Even share of the height, used only when the entries do not fit at 40 pixels each.
        int singleHeight = height / list.size(); // 获取每一个字母的高度
        // Centers the column. For height 1200 and 27 entries, (1200 - 27*40)/2 = 60, so slots are
        // 40 pixels starting 60 down.
        topMargin = (height - list.size() * letterHeight) / 2;
        // A negative margin means the entries overflow. For height 800 and 27 entries, the slot is
        // 800/27 - 2 = 27 with no margin, squeezing the column to fit.
        if(topMargin < 0) {
            singleHeight = singleHeight - 2;
            topMargin = 0;
        } else {
            singleHeight = letterHeight;
        }
        slotHeight = singleHeight;
        for (int i = 0; i < list.size(); i++) {
            // yPos is the text baseline at the bottom of slot i. With slot 40 and margin 60, entry
            // 0 sits at 100 and entry 2 at 180.
            float yPos = singleHeight * i + singleHeight + topMargin;
            // 选中的状态
            paint.setColor(ColorUtils.getColor(R.color.colorText1));
            paint.setAntiAlias(true);
            paint.setTextSize(ScreenUtils.sp2px(12));
            // Horizontal centering from the measured width of this label at 12sp.
            float xPos = width / 2 - paint.measureText(list.get(i)) / 2;
            if (i == choose) {
                paint.setColor(ColorUtils.getColor(R.color.colorTheme));
                // Theme-colored circle of radius 20, offset 10 pixels right and up from the text
                // origin, drawn before the white bold text so the text lies on top.
                canvas.drawCircle(xPos + 10, yPos - 10, 20, paint);
                paint.setFakeBoldText(true);
                paint.setColor(ColorUtils.getColor(R.color.colorWhite));
            }
            canvas.drawText(list.get(i), xPos, yPos, paint);
            // Reset drops bold and color so the next entry starts plain, which is why size and
            // antialias are set again on each pass.
            paint.reset();
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Local copy so the whole event uses one listener reference.
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Integer cast truncates toward zero. With topMargin 60, y 145 gives (145-60)/40 = 2. A y
        // up to one slot above the margin still gives 0.
        final int c = (int) ((y - topMargin) / slotHeight);
        switch (action) {
            // A finger lift or a cancel clears the selection and hides the dialog. Every other
            // action falls to default.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0));
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Any non-lift action shows the strip background, even when the index is unchanged
                // or out of range.
                setBackgroundResource(project.sirui.epclib.R.drawable.sidebar_background);
                // The listener and dialog fire only when the index changes, so sliding within one
                // slot reports the label once.
                if (oldChoose != c) {
                    // Rejects touches above the column (negative c) and below the last entry. Both
                    // are dropped without changing choose.
                    if (c >= 0 && list != null && c < list.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(list.get(c));
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(list.get(c));
                            mTextDialog.setVisibility(VISIBLE);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
    /**
     * 向外公开的方法
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
