/*
 * Full-width drop-down that shows a RecyclerView of items over a mask view and marks one row as
 * selected with a check icon. Callers chain setData, setSelected and the listener setters, then
 * call show with an anchor. The inner adapter reads mPosition and onItemViewListener from the
 * outer instance each time a row binds. Taps go to onItemClickListener, except taps on the row
 * that is already selected.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class RecyclerFullPopupWindow<T> extends PopupWindow {
    private final RecyclerView recycler_view;
    private final View view_mask;
    private final RecyclerFullPopupAdapter mAdapter;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemViewListener onItemViewListener;
    /**
     * Index of the selected row; it starts at 0, so the first row shows as selected until
     * setSelected changes it.
     */
    private int mPosition = 0;

    public RecyclerFullPopupWindow(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_recycler_full, null);

        recycler_view = contentView.findViewById(R.id.recycler_view);
        view_mask = contentView.findViewById(R.id.view_mask);
        // Tapping the mask area inside the content dismisses the popup.
        view_mask.setOnClickListener(v -> dismiss());

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RecyclerFullPopupAdapter();
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap on the selected row is dropped; for example, with mPosition 2 a tap on row 2
            // does nothing while a tap on row 3 reaches the listener. mPosition is not updated
            // here, so the listener must call setSelected for later taps to be compared against
            // the new row.
            if (mPosition == position) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(RecyclerFullPopupWindow.this, adapter, view, position);
            }
        });

        setContentView(contentView);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerFullPopupWindow popup, BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public RecyclerFullPopupWindow<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemViewListener {
        void onView(BaseRecyclerViewAdapter adapter, TextView tv_content, int position);
    }

    public RecyclerFullPopupWindow<T> setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
        return this;
    }

    public RecyclerFullPopupWindow<T> setData(T[] data) {
        // Arrays.asList uses the caller's array as its backing store rather than copying it.
        return setData(Arrays.asList(data));
    }

    public RecyclerFullPopupWindow<T> setData(List<T> data) {
        if (mAdapter != null) {
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Only records the index; rows that are already bound keep their look until they are bound
     * again, for example after setData.
     */
    public RecyclerFullPopupWindow<T> setSelected(int position) {
        mPosition = position;
        return this;
    }

    public void show(View anchor) {
        // Nothing is shown while the adapter holds no items.
        if (mAdapter.getData().size() == 0) {
            return;
        }
        if (!isShowing()) {
            // The list's enter animation and the show happen only when the popup is closed, so
            // repeated show calls neither restart the animation nor reopen the window.
            recycler_view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dialog_top_in));
            PopupWindowCompat.showAsDropDown(this, anchor, 0, 0, Gravity.BOTTOM);
        }
    }

    class RecyclerFullPopupAdapter extends BaseRecyclerViewAdapter<T> {

        public RecyclerFullPopupAdapter() {
            super(R.layout.item_popup_recycler_full, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, T item, int position) {
            TextView tv_content = (TextView) holder.bind(R.id.tv_content);
            ImageView iv_selected = (ImageView) holder.bind(R.id.iv_selected);

            if (onItemViewListener != null) {
                // A custom view listener takes over the text and receives
                // holder.getClickPosition() instead of the position parameter.
                onItemViewListener.onView(this, tv_content, holder.getClickPosition());
            } else {
                tv_content.setText(getContentText(item));
            }

            // Selection is tested against the holder's layout position; INVISIBLE, unlike GONE,
            // keeps the icon's space reserved in unselected rows.
            if (holder.getLayoutPosition() == mPosition) {
                iv_selected.setVisibility(View.VISIBLE);
                tv_content.setSelected(true);
            } else {
                iv_selected.setVisibility(View.INVISIBLE);
                tv_content.setSelected(false);
            }
        }

        /**
         * A null item shows as empty text, and any other item shows its toString().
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
