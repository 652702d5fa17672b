/*
 * Activity base that puts a TitleBar above subclass content. onCreate installs activity_base_title
 * through the superclass and finds the title bar. The overridden setContentView methods then add
 * subclass layouts into layout_root at full width and height instead of replacing the whole window
 * content. Subclasses must therefore call super.onCreate before setContentView and before any
 * title setter. The remaining methods delegate straight to the TitleBar, and the left-button
 * overloads that take no listener finish the activity on click.
 */
package project.sirui.newsrapp.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.widget.TitleBar;

public class BaseTitleActivity extends BaseActivity {

    /**
     * Assigned in onCreate; a setter called before super.onCreate finds it null.
     */
    protected TitleBar title_bar;


    protected void setTitleText(CharSequence titleText) {
        title_bar.setTitleText(titleText);
    }

    protected void setTitleTextColor(int color) {
        title_bar.setTitleTextColor(color);
    }

    protected void setLeftBtn(CharSequence title) {
        // Without a caller listener, the left button closes the activity.
        title_bar.setLeftBtn(title, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 左边按钮点击事件
                finish();
            }
        });
    }

    protected void setLeftBtn(int resId) {
        title_bar.setLeftBtn(null, resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setLeftBtn(int resId, View.OnClickListener listener) {
        // The caller's listener replaces the default finish behavior.
        title_bar.setLeftBtn(null, resId, listener);
    }

    protected void setLeftBtn(CharSequence title, int resId) {
        title_bar.setLeftBtn(title, resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    protected void setLeftBtn(CharSequence title, View.OnClickListener listener) {
        title_bar.setLeftBtn(title, listener);
    }

    protected void setLeftBtnTextColor(int color) {
        title_bar.setLeftBtnTextColor(color);
    }

    protected void setLeftBtn(CharSequence title, int resId, View.OnClickListener listener) {
        title_bar.setLeftBtn(title, resId, listener);
    }

    protected void setRightText(CharSequence text) {
        title_bar.setRightText(text);
    }

    protected void setRightBtn(CharSequence text, View.OnClickListener listener) {
        title_bar.setRightBtn(text, listener);
    }

    protected void setRightBtn(int resId, View.OnClickListener listener) {
        title_bar.setRightBtn(resId, listener);
    }

    protected void setRightBtnTextColor(int color) {
        title_bar.setRightBtnTextColor(color);
    }

    protected void setRightBtn(CharSequence text, int resId, View.OnClickListener listener) {
        title_bar.setRightBtn(text, resId, listener);
    }

    protected void setRightVisibility(int visibility) {
        title_bar.setRightVisibility(visibility);
    }

    public void setRightVisibility(int visibility, int index) {
        title_bar.setRightVisibility(visibility, index);
    }

    protected void setTitleBarBackground(int resId) {
        title_bar.setTitleBarBackground(resId);
    }

    /**
     * 一般添加自定义 rightView
     */
    protected View setRightView(View rightView) {
        // Clears every right button before adding, so this view ends up the only one there;
        // addRightView below appends instead.
        title_bar.removeRightBtnAll();
        return title_bar.addRightView(rightView);
    }


    protected View addRightView(View rightView) {
        return title_bar.addRightView(rightView);
    }

    /**
     * 可动态添加右边 TextView 并获取实例
     */
    protected TextView addRightTextView() {
        return title_bar.addRightTextView();
    }

    /**
     * 获取 TitleTextView
     */
    protected TextView getTitleTextView() {
        return title_bar.getTitleTextView();
    }

    /**
     * 只留下左边部分
     */
    protected void removeRightBtnAll() {
        title_bar.removeRightBtnAll();
    }

    /**
     * 设置标题最大显示行数
     */
    protected void setTitleLines(int maxlines) {
        title_bar.setTitleLines(maxlines);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly so the frame layout becomes the window content; the
        // override below only adds into that layout.
        super.setContentView(R.layout.activity_base_title);
        initToolbar();
    }

    private void initToolbar() {
        title_bar = findViewById(R.id.title_bar);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent; setContentView(View) supplies match-parent layout params.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout rootLayout = findViewById(R.id.layout_root);
        // Before super.onCreate, or if the layout has no layout_root, the view is dropped without
        // any error.
        if (rootLayout != null) {
            // Each call appends another child, so calling twice stacks two content views instead
            // of replacing one.
            rootLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }




}
