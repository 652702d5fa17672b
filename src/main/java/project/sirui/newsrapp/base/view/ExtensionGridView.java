/*
 * GridView that lays out every row at full height when nested inside a scrolling parent. It does
 * this by measuring with AT_MOST and a very large height.
 */
package project.sirui.newsrapp.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套布局中，修改GridView的高度
 */

public class ExtensionGridView extends GridView {

    public ExtensionGridView(Context context) {
        super(context);

    }

    public ExtensionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ExtensionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifting by 2 keeps the size within the 30 bits a MeasureSpec leaves for size, because
        // the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
