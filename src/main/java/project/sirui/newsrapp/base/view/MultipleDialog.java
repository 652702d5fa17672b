/*
 * General-purpose dialog centered at 83% of the screen width. It has a title, scrollable content
 * and a row or column of buttons added at runtime. Setters return this for chaining. Each added
 * button passes the dialog to its listener, and the overloads without a listener use dismiss. Call
 * setOrientation before adding buttons, because addBtn picks each button's layout params from the
 * orientation at that moment.
 */
package project.sirui.newsrapp.base.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 多功能Dialog
 */
public class MultipleDialog extends Dialog {

    /**
     * Limits setOrientation arguments to HORIZONTAL or VERTICAL at compile time only.
     */
    @IntDef({HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode{}
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final LinearLayout ll_btn;
    private final TextView tv_title, tv_content;

    public MultipleDialog(@NonNull Context context) {
        super(context, R.style.dialog);

        // The layout must be set before the findViewById calls that fill the final fields.
        setContentView(R.layout.dialog_multiple);

        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance()); //可滑动
        ll_btn = findViewById(R.id.ll_btn);

        // Starts horizontal, which also installs the middle divider.
        setOrientation(HORIZONTAL);

        Window window = getWindow();
        if (window != null){
            WindowManager.LayoutParams params = window.getAttributes();

            //居中
            window.setGravity(Gravity.CENTER);
            // For example, a screen width of 1080 gives 1080*0.83=896.4, cast down to 896 px.
            params.width = (int) (CommonUtils.getScreenWidth(context) * 0.83);

            window.setAttributes(params);
        }
    }

    /**
     * Setting a title also forces the title view to VISIBLE.
     */
    public MultipleDialog setTitleText(CharSequence text){
        if (tv_title != null){
            tv_title.setText(text);
            tv_title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Takes a resolved color int, whereas setContentColor takes a color resource id.
     */
    public MultipleDialog setTitleColor(@ColorInt int color){
        if (tv_title != null)
            tv_title.setTextColor(color);
        return this;
    }

    public MultipleDialog setContentText(CharSequence text){
        if (tv_content != null){
            tv_content.setText(text);
        }
        return this;
    }

    public MultipleDialog setContentColor(@ColorRes int color){
        if (tv_content != null){
            tv_content.setTextColor(ContextCompat.getColor(Utils.getContext(),color));
        }
        return this;
    }

    /**
     * Vertical uses a horizontal spacer drawable between stacked buttons, and horizontal uses a
     * vertical one; buttons already added keep their old layout params.
     */
    public MultipleDialog setOrientation(@OrientationMode int orientation){
        if (orientation == VERTICAL){
            ll_btn.setDividerDrawable(ContextCompat.getDrawable(getContext(),R.drawable.divider_horizontal_space_10));
        } else {
            ll_btn.setDividerDrawable(ContextCompat.getDrawable(getContext(),R.drawable.divider_vertical_space_10));
        }

        ll_btn.setOrientation(orientation);
        ll_btn.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        return this;
    }

    public MultipleDialog addHollowBtn(CharSequence text){
        // The one-argument variant closes the dialog on click.
        return addHollowBtn(text, MultipleDialog::dismiss);
    }

    public MultipleDialog addHollowBtn(CharSequence text, OnClickListener listener){
        return addBtn(text, R.color.colorText2, R.drawable.shape_all_40_1_99aab2b7, listener);
    }

    public MultipleDialog addSolidBtn(CharSequence text){
        return addSolidBtn(text, MultipleDialog::dismiss);
    }

    public MultipleDialog addSolidBtn(CharSequence text, OnClickListener listener){
        return addBtn(text, R.color.white, R.drawable.shape_all_22_gradient, listener);
    }

    public MultipleDialog addBtn(CharSequence text, @ColorRes int textColor, @DrawableRes int backgroundRes){
        return addBtn(text, textColor, backgroundRes, MultipleDialog::dismiss);
    }

    /**
     * In horizontal mode each button gets width 0 and weight 1, so buttons share the row equally.
     * In vertical mode it gets match_parent width and weight 0. Padding is 10dp, and the text size
     * of 15 uses the sp default of setTextSize.
     */
    public MultipleDialog addBtn(CharSequence text, @ColorRes int textColor, @DrawableRes int backgroundRes, OnClickListener listener){
        if (ll_btn != null){
            int padding = DensityUtil.dp2px(10);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ll_btn.getOrientation() == VERTICAL ? LinearLayout.LayoutParams.MATCH_PARENT : 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ll_btn.getOrientation() == VERTICAL ? 0.00f : 1.00f
            );

            TextView tv = new TextView(getContext());
            tv.setBackgroundResource(backgroundRes);
            tv.setText(text);
            tv.setTextColor(ContextCompat.getColor(Utils.getContext(),textColor));
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setLayoutParams(params);

            ll_btn.addView(tv);

            tv.setOnClickListener(v -> {
                // A null listener leaves the button with no effect.
                if (listener != null)
                    listener.onClick(this);
            });
        }

        return this;
    }

    public interface OnClickListener {
        void onClick(MultipleDialog dialog);
    }
}
