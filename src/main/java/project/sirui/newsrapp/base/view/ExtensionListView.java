/*
 * ListView that measures all its items at full height when nested in a scrolling layout. It does
 * this by measuring with AT_MOST and a very large height.
 */
package project.sirui.newsrapp.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套布局中，修改ListView的高度
 *
 */

public class ExtensionListView extends ListView {
	public ExtensionListView(Context context) {
		super(context);
	}

	public ExtensionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtensionListView(Context context, AttributeSet attrs,
                             int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Shifting by 2 keeps the size within the MeasureSpec size bits, since the top two bits
		// encode the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
