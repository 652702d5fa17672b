/*
 * A FrameLayout title bar that inflates a layout holding a left button and a title, and manages a
 * list of extra views docked at its right edge. Most title and left setters check those TextViews
 * for null first, and their color arguments are color resource ids resolved through
 * Utils.getContext(). Right-side views are both children of this layout and entries in rightViews,
 * which the index-based methods read. Every addition goes through addRightView, which places the
 * new view to the left of the visible ones already there. The many setLeftBtn and setRightBtn
 * overloads funnel into one full form, where an image of 0 leaves the drawable unchanged.
 */
package project.sirui.newsrapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.information.utils.Utils;

public class TitleBar extends FrameLayout {
    private TextView title;
    private TextView left;

    /**
     * Pixel size of 10dp, used as padding on all four sides of each right view and as the gap
     * between a right TextView's icon and its text.
     */
    private int padding;

    /**
     * Right-side views in insertion order: index 0 is the rightmost, and each later one sits
     * further left. The list is kept in step with this layout's children by addRightView and the
     * two remove methods.
     */
    private List<View> rightViews;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = DensityUtil.dp2px(10);
        rightViews = new ArrayList<>();

        init(context);
    }

    private void init(Context context) {
        // Attaches the inflated views to this layout, so the lookups below search inside it;
        // findViewById returns null for an id it cannot find.
        inflate(context, R.layout.layout_title_bar, this);

        left = (TextView) findViewById(R.id.left);
        title = (TextView) findViewById(R.id.title);

        // 默认颜色
        setTitleBarBackground(R.color.colorTheme);
    }

    /**
     * 设置标题
     *
     * @param text
     */
    public void setTitleText(CharSequence text) {
        if (title != null) {
            title.setText(text);
        }
    }

    /**
     * 设置标题文本颜色
     * @param color
     */
    public void setTitleTextColor(int color) {
        if (title != null) {
            // color is a color resource id, not an ARGB value, and is resolved through the context
            // that Utils.getContext() returns.
            title.setTextColor(ContextCompat.getColor(Utils.getContext(),color));
        }
    }

    /**
     * 设置左按钮文本内容。在左边显示返回按钮
     *
     * @param text
     */
    public void setLeftBtn(CharSequence text) {
        setLeftBtn(text, 0, null);
    }

    /**
     * 设置左按钮图片，不显示文字
     *
     * @param img
     */
    public void setLeftBtn(int img) {
        setLeftBtn(null, img, null);
    }

    /**
     * 设置左按钮图片，不显示文字，还能指定点击事件
     *
     * @param img
     * @param listener
     */
    public void setLeftBtn(int img, OnClickListener listener) {
        setLeftBtn(null, img, listener);
    }

    /**
     * 设置左按钮图片加文字
     *
     * @param text
     * @param img
     */
    public void setLeftBtn(CharSequence text, int img) {
        setLeftBtn(text, img, null);
    }

    /**
     * 设置左按钮文字且指定点击事件
     *
     * @param text
     * @param listener
     */
    public void setLeftBtn(CharSequence text, OnClickListener listener) {
        setLeftBtn(text, 0, listener);
    }

    /**
     * 设置左按钮文字颜色
     * @param color
     */
    public void setLeftBtnTextColor(int color){
        if (left != null){
            left.setTextColor(ContextCompat.getColor(Utils.getContext(),color));
        }
    }

    /**
     * 设置左按钮
     *
     * @param text     按钮上显示的文字
     * @param img      按钮上显示的图片。同时显示文字和图片时，图片显示在文字的左边。
     * @param listener 自定义点击事件
     */
    public void setLeftBtn(CharSequence text, int img, OnClickListener listener) {
        if (left != null) {
            left.setVisibility(VISIBLE);

            // Empty or null text keeps whatever the button already shows, so setLeftBtn(img) only
            // adds an icon beside any earlier text.
            if (!TextUtils.isEmpty(text)) {
                left.setText(text);
            }
            if (img != 0) {
                left.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
            }
            // Unlike the text and image, the listener is always replaced, so the overloads that
            // take no listener clear any earlier one.
            left.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧要显示的文本
     * @param text
     */
    public void setRightText(CharSequence text){
        setRightText(0,text);
    }

    /**
     * 按照位置设置右侧要显示的文本
     * @param index
     * @param text
     */
    public void setRightText(int index, CharSequence text) {
        // Passes no image and no listener: an existing TextView at index keeps its icon and click
        // handler, while a newly created one gets neither.
        setRightBtn(index, text, 0, null);
    }

    /**
     * 设置右侧按钮文本，并设置点击事件
     * @param text
     * @param listener
     */
    public void setRightBtn(CharSequence text, OnClickListener listener) {
        setRightBtn(text, 0, listener);
    }

    /**
     * 设置右侧图片，并设置点击事件
     * @param img
     * @param listener
     */
    public void setRightBtn(int img, OnClickListener listener) {
        setRightBtn(null, img, listener);
    }

    /**
     * 设置右侧按钮文本颜色
     * @param color
     */
    public void setRightBtnTextColor(int color){
        setRightBtnTextColor(0,color);
    }

    /**
     * 按照位置设置右侧按钮文本颜色
     * @param index
     * @param color
     */
    public void setRightBtnTextColor(int index,int color){
        // Out-of-range indexes, and right views that are not TextViews, are ignored without error.
        if (index >= 0 && index < rightViews.size()){
            View view = rightViews.get(index);

            if (view instanceof TextView){
                ((TextView) view).setTextColor(ContextCompat.getColor(Utils.getContext(),color));
            }
        }
    }

    /**
     * 在右侧设置按钮文本、图片和点击事件
     * @param text
     * @param img
     * @param listener
     */
    public void setRightBtn(CharSequence text, int img, OnClickListener listener) {
        setRightBtn(0, text, img, listener);
    }

    /**
     * 按照位置在右侧设置按钮文本、图片、点击事件
     * @param index
     * @param text
     * @param img
     * @param listener
     */
    public void setRightBtn(int index, CharSequence text, int img, OnClickListener listener) {
        // An existing TextView at the index gets the new text, and also img and listener when set.
        // Any other case, including an empty list, drops every right view and adds one new view.
        // That view ends up at index 0, not at the requested index.
        if (index >= 0 && index < rightViews.size()) {
            View view = rightViews.get(index);

            if (view instanceof TextView) {
                ((TextView) view).setText(text);
                if (img != 0) {
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
                }
                if (listener != null) {
                    view.setOnClickListener(listener);
                }
            } else {
                TextView textView = newTextView();
                textView.setVisibility(VISIBLE);
                textView.setText(text);
                if (img != 0) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
                }
                textView.setOnClickListener(listener);

                // Clearing first means addRightView sees an empty list, so the new view gets a
                // right margin of 0 and sits flush against the right edge.
                removeRightBtnAll();
                addRightView(textView);
            }
        } else {
            TextView textView = newTextView();
            textView.setVisibility(VISIBLE);
            textView.setText(text);
            if (img != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
            }
            textView.setOnClickListener(listener);

            removeRightBtnAll();
            addRightView(textView);
        }
    }

    /**
     * 设置右侧所有按钮显隐
     * @param visible
     */
    public void setRightVisibility(int visible){
        for (View view : rightViews) {
            view.setVisibility(visible);
        }
    }

    /**
     * 按照位置设置右侧按钮显隐
     * @param index
     * @param visible
     */
    public void setRightVisibility(int index,int visible){
        if (index >= 0 && index < rightViews.size()) {
            rightViews.get(index).setVisibility(visible);
        }
    }

    /**
     * 设置标题背景色
     * @param color
     */
    public void setTitleBarBackground(int color){
        // Takes a resource id for setBackgroundResource, so any drawable resource works, not only
        // colors; init uses this method to apply the default theme color.
        setBackgroundResource(color);
    }

    /**
     * 在右侧设置需要的view
     * @param view
     * @return
     */
    public View setRightView(View view) {
        // Replaces every right view; addRightView also overwrites the given view's padding and
        // layout params.
        removeRightBtnAll();
        return addRightView(view);
    }

    /**
     * Adds an empty styled TextView without removing the existing right views, and returns it for
     * the caller to fill in.
     */
    public TextView addRightTextView() {
        TextView textView = newTextView();
        addRightView(textView);

        return textView;
    }

    public View addRightView(View view) {
        // 获取右边所有View占的宽度，以便给新View设置合适的rightMargin
        int width = 0;
        // Example: right views measured at 120px and 80px, plus a GONE one of 50px, give width
        // 200, so the new view ends 200px from the right edge, just left of the others. INVISIBLE
        // views still count because they keep their space.
        for (View rightView : rightViews) {
            int visibility = rightView.getVisibility();
            if (visibility != GONE) {
                // 非GONE的控件都要参与右边距的计算
                width += rightView.getMeasuredWidth();
            }
        }

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END;  //对齐方式为右对齐
        layoutParams.rightMargin = width;  //设置旁边所有控件占的宽度为右边距

        // Overwrites any padding the caller set on the view with the 10dp value on every side.
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(layoutParams);
        addView(view);
        // Appended last, so its index equals the list size before this call.
        rightViews.add(view);
        return view;
    }

    public TextView getTitleTextView() {
        return title;
    }

    private TextView newTextView() {
        TextView textView = new TextView(getContext());
        textView.setCompoundDrawablePadding(padding);  //文字与图片的间距
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(Utils.getContext(),R.color.colorWhite));
        // setTextSize(float) uses scaled pixels, so this is 16sp.
        textView.setTextSize(16);
        return textView;
    }

    public void removeRightBtnAll() {
        // Walks from the end so that removing by index never shifts the entries still to be
        // visited.
        for (int i = rightViews.size() - 1; i >= 0; i--) {
            removeView(rightViews.get(i));
            rightViews.remove(i);
        }
    }

    /**
     * 移除所有RightBtn
     * 除了指定的一个位置
     * @param index
     */
    public void removeRightBtnKeepPosition(int index){
        for (int i = rightViews.size() - 1; i >= 0; i--) {
            // An out-of-range index matches nothing, so every view is removed. A kept view moves
            // to index 0 but keeps the right margin it was given when it was added.
            if (i != index){
                removeView(rightViews.get(i));
                rightViews.remove(i);
            }
        }
    }

    /**
     * 设置标题行数
     * @param lines
     */
    public void setTitleLines(int lines){
        title.setLines(lines);
    }
}
