/*
 * Wraps a FlowLayout and a toggle TextView in a vertical LinearLayout. setAdapter registers
 * notifyDataSetChanged as the adapter's data listener; each rebuild clears the chips, asks the
 * adapter for one view per item, then posts a check that shows the toggle only when getLineCount
 * exceeds FOLD_LINES. Clicking the toggle flips isFolded and switches max lines between FOLD_LINES
 * and 0.
 */
package project.sirui.epclib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import project.sirui.commonlib.widget.flowlayout.FlowLayout;
import project.sirui.commonlib.widget.flowlayout.FoldAdapter;

/**
 * Chips from a FoldAdapter in a FlowLayout folded to two lines; when they need more lines, a
 * "展开"/"收起" toggle below opens or folds them.
 */
public class FoldFlowLayout<T> extends LinearLayout {
    private static final int FOLD_LINES = 2;
    private final FlowLayout mFlowLayout;
    private final TextView mToggle;
    private FoldAdapter<T> mAdapter;
    /**
     * Starts true to match the constructor's setMaxLines(FOLD_LINES) and first label; rebuilds
     * never reset it, so an opened list stays open across data changes.
     */
    private boolean isFolded = true;

    public FoldFlowLayout(Context context) {
        this(context, null);
    }

    public FoldFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mFlowLayout = new FlowLayout(context);
        mFlowLayout.setMaxLines(FOLD_LINES);
        addView(mFlowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle = new TextView(context);
        mToggle.setGravity(Gravity.CENTER);
        mToggle.setText("展开");
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(v -> {
            isFolded = !isFolded;
            mFlowLayout.setMaxLines(isFolded ? FOLD_LINES : 0);
            mToggle.setText(isFolded ? "展开" : "收起");
        });
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(FoldAdapter<T> adapter) {
        this.mAdapter = adapter;
        // adapter must not be null, since this call dereferences it before anything else.
        adapter.setOnDataChangedListener(this::notifyDataSetChanged);
        notifyDataSetChanged();
    }

    public FoldAdapter<T> getAdapter() {
        return mAdapter;
    }

    public void setData(List<T> data) {
        if (mAdapter != null) {
            // Before setAdapter this does nothing; afterwards a rebuild happens only if the
            // adapter fires the listener registered in setAdapter.
            mAdapter.setData(data);
        }
    }

    public List<T> getData() {
        // Has no null check, so it needs setAdapter to have run first.
        return mAdapter.getData();
    }

    public void setSelectedPosition(int position) {
        if (mAdapter != null) {
            mAdapter.setSelectedPosition(position);
        }
    }

    public void setOnItemChildClickListener(FoldAdapter.OnItemChildClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(listener);
        }
    }

    /**
     * Rebuilds every chip from the adapter's data.
     */
    public void notifyDataSetChanged() {
        // Clearing comes before the null check so stale chips vanish even when no adapter is set.
        mFlowLayout.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.getView(mFlowLayout, i, mAdapter.getItem(i));
            mFlowLayout.addView(view);
        }
        // Posted so it runs after the new chips have been handed to the layout; a line count of 3
        // shows the toggle, 2 hides it.
        mFlowLayout.post(() -> mToggle.setVisibility(mFlowLayout.getLineCount() > FOLD_LINES ? VISIBLE : GONE));
    }
}
