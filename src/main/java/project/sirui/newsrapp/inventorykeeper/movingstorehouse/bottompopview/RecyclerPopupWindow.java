/*
 * Single-choice drop-down list with a shadow, at least as wide as its anchor. Callers set the
 * data, an optional selected index and the listeners through chained setters, then call show. The
 * inner adapter reads mPosition and onItemViewListener from the outer instance each time a row
 * binds. Every tap, including a tap on the selected row, goes to onItemClickListener, and the
 * popup stays open unless that listener closes it.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.commonlib.utils.ShadowUtils;

public class RecyclerPopupWindow<T> extends PopupWindow {
    private final RecyclerView recycler_view;
    private final RecyclerPopupAdapter mAdapter;

    private OnItemClickListener onItemClickListener;
    private OnItemViewListener onItemViewListener;
    /**
     * -1 matches no row, so nothing is highlighted until setSelected is called.
     */
    private int mPosition = -1;

    public RecyclerPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_recycler, null);

        recycler_view = contentView.findViewById(R.id.recycler_view);

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RecyclerPopupAdapter();
        recycler_view.setAdapter(mAdapter);
        // The popup itself is passed along so the listener can dismiss it or change the selection.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(RecyclerPopupWindow.this, adapter, view, position);
            }
        });

        ShadowUtils.apply(contentView, new ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(context, R.color.color_33AAB2B7))
                .setShadowRadius(DensityUtil.dp2px(8)));

        setContentView(contentView);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerPopupWindow popup, BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public RecyclerPopupWindow<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemViewListener {
        void onView(BaseRecyclerViewAdapter adapter, TextView tv_content, int position);
    }

    public RecyclerPopupWindow<T> setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
        return this;
    }

    public RecyclerPopupWindow<T> setData(T[] data) {
        return setData(Arrays.asList(data));
    }

    public RecyclerPopupWindow<T> setData(List<T> data) {
        if (mAdapter != null) {
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Only records the index; rows redraw with it on their next bind, for example after setData.
     */
    public RecyclerPopupWindow<T> setSelected(int position) {
        mPosition = position;
        return this;
    }

    public void show(View anchor) {
        if (mAdapter.getData().size() == 0) {
            return;
        }
        // The width is at least 150 dp, otherwise the anchor's width, so a 90 dp anchor gives 150
        // dp. Empty data opens nothing, and a popup that is already showing is not shown again.
        setWidth(Math.max(anchor.getWidth(), DensityUtil.dp2px(150)));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!isShowing()) {
            PopupWindowCompat.showAsDropDown(this, anchor, 0, 0, Gravity.BOTTOM);
        }
    }

    class RecyclerPopupAdapter extends BaseRecyclerViewAdapter<T> {
        public RecyclerPopupAdapter() {
            super(R.layout.item_popup_recycler, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, T item, int position) {
            TextView tv_content = (TextView) holder.bind(R.id.tv_content);
            View view_line = holder.bind(R.id.view_line);
            // The divider is hidden on the first row so that lines appear only between rows; three
            // rows, for example, draw two dividers.
            view_line.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
            // The selected state is set before the view listener runs, so the listener can still
            // change the text and its state.
            tv_content.setSelected(mPosition == position);
            if (onItemViewListener != null) {
                onItemViewListener.onView(this, tv_content, position);
            } else {
                tv_content.setText(getContentText(item));
            }
        }

        /**
         * A null item gives empty text, and any other item gives its toString().
         */
        private String getContentText(T item) {
            if (item == null) {
                return "";
            }
            if (item instanceof CharSequence) {
                return item.toString();
            }
            return item.toString();
        }
    }
}
