/*
 * Gives activities a shared title bar: onCreate installs a base layout holding a TitleBar and a
 * root container, and the overridden setContentView methods put each subclass's own layout inside
 * that container instead of replacing the window content. The protected setters forward straight
 * to the TitleBar found in onCreate, so they only work after super.onCreate has run. Left-button
 * setters that take no listener wire the button to finish(). The status bar and title bar both use
 * colorTheme, so they match by default.
 */
package project.sirui.commonlib.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.gyf.immersionbar.ImmersionBar;

import project.sirui.commonlib.R;
import project.sirui.commonlib.widget.TitleBar;

public class BaseTitleActivity extends BaseActivity {

    /**
     * Found in initToolbar and null until onCreate runs, so every forwarding setter below depends
     * on that order.
     */
    protected TitleBar title_bar;
    private TextView title;
    private TextView left;
    private LinearLayout rootLayout;

    protected void setTitleText(CharSequence charSequence) {
        title_bar.setTitleText(charSequence);
    }

    protected void setTitleTextColor(int color) {
        title_bar.setTitleTextColor(color);
    }

    /**
     * With no caller listener, the left button closes the activity, as in the other overloads that
     * omit one.
     */
    protected void setLeftBtn(CharSequence charSequence) {
        title_bar.setLeftBtn(charSequence, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setLeftBtn(int iconId) {
        title_bar.setLeftBtn(null, iconId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Here the caller's listener replaces the default finish() behavior.
     */
    protected void setLeftBtn(int iconId, View.OnClickListener listener) {
        title_bar.setLeftBtn(null, iconId, listener);
    }

    protected void setLeftBtn(CharSequence charSequence, int iconId) {
        title_bar.setLeftBtn(charSequence, iconId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setLeftBtn(CharSequence name, View.OnClickListener onClickListener) {
        title_bar.setLeftBtn(name, onClickListener);
    }

    protected void setLeftBtnTextColor(int color) {
        title_bar.setLeftBtnTextColor(color);
    }

    protected void setLeftBtn(CharSequence charSequence, int iconId, View.OnClickListener listener) {
        title_bar.setLeftBtn(charSequence, iconId, listener);
    }

    protected void setRightText(CharSequence name) {
        title_bar.setRightText(name);
    }

    protected void setRightBtn(CharSequence charSequence, View.OnClickListener listener) {
        title_bar.setRightBtn(charSequence, listener);
    }

    protected void setRightBtn(int iconId, View.OnClickListener listener) {
        title_bar.setRightBtn(iconId, listener);
    }

    protected void setRightBtnTextColor(int color) {
        title_bar.setRightBtnTextColor(color);
    }

    protected void setRightBtn(CharSequence charSequence, int iconId, View.OnClickListener listener) {
        title_bar.setRightBtn(charSequence, iconId, listener);
    }

    protected void setRightVisibility(int visibility) {
        title_bar.setRightVisibility(visibility);
    }

    public void setRightVisibility(int position, int visibility) {
        title_bar.setRightVisibility(position, visibility);
    }

    protected void setTitleBarBackground(@ColorRes int id) {
        title_bar.setTitleBarBackground(id);
    }

    /**
     * 在toolbar中间的右边增加一个View, 删除原的所有右边的View
     */
    protected View setRightView(View rightView) {
        title_bar.removeRightBtnAll();
        return title_bar.addRightView(rightView);
    }

    /**
     * 在toolbar中间的右边增加一个View, 不能删除原的所有右边的View
     */
    protected View addRightView(View rightView) {
        return title_bar.addRightView(rightView);
    }

    /**
     * 在toolbar中间的右边增加一个TextView, 不能删除原的所有右边的View
     */
    protected TextView addRightTextView() {
        return title_bar.addRightTextView();
    }

    protected TextView getTitleTextView() {
        return title_bar.getTitleTextView();
    }

    /**
     * 设置右边的返回到主界面的按钮
     */
    protected void setRightBtnBackMainPage() {
        title_bar.setRightBtnBackMainPage();
    }

    protected void removeRightBtnAll() {
        title_bar.removeRightBtnAll();
    }

    protected void setTitleLines(int lines) {
        title_bar.setTitleLines(lines);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly because this class's own overrides would try to
        // nest the base layout inside layout_root, which does not exist yet.
        super.setContentView(R.layout.common_activity_base_title);
        initToolbar();
        // Default background; a subclass can change it with setTitleBarBackground after
        // super.onCreate.
        title_bar.setTitleBarBackground(R.color.colorTheme);
    }

    private void initToolbar() {
        title_bar = findViewById(R.id.title_bar);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout's own root params are dropped and replaced by the
        // MATCH_PARENT params in the View overload.
        View view = View.inflate(this, layoutResID, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View contentView) {
        // layout_root comes from the base layout set in onCreate; if a subclass calls
        // setContentView before super.onCreate, the lookup is null and the content is not added.
        // Each call adds another child rather than replacing earlier content.
        rootLayout = findViewById(R.id.layout_root);
        if (rootLayout != null) {
            rootLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void setStatusBar() {
        // Same colorTheme as the title bar background, so the status bar and title bar read as one
        // band.
        ImmersionBar.with(this).statusBarColor(R.color.colorTheme).init();
    }
}
