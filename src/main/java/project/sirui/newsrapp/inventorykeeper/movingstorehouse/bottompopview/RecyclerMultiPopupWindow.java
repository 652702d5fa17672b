/*
 * Drop-down list with Cancel and Confirm buttons, where the caller keeps track of which items are
 * chosen. The inner adapter hides the check icon on every bind and leaves the caller's
 * OnItemViewListener to set the text and show the icon. Taps go straight to onItemClickListener
 * with no filtering. Confirm dismisses the popup and passes the adapter's current data to
 * onConfirmClickListener, while Cancel only dismisses.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.commonlib.utils.ShadowUtils;

public class RecyclerMultiPopupWindow<T> extends PopupWindow {
    private final RecyclerView recycler_view;
    private final Button bt_cancel, bt_confirm;
    private final RecyclerPopupAdapter mAdapter;

    private OnItemClickListener onItemClickListener;
    private OnItemViewListener onItemViewListener;
    private OnConfirmClickListener<T> onConfirmClickListener;
    private List<Boolean> mBooleans;

    public RecyclerMultiPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.multi_popup_recycler, null);
        bt_cancel = contentView.findViewById(R.id.bt_cancel);
        bt_confirm = contentView.findViewById(R.id.bt_confirm);
        recycler_view = contentView.findViewById(R.id.recycler_view);

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RecyclerPopupAdapter();
        recycler_view.setAdapter(mAdapter);
        // Every tap is forwarded, including repeated taps on the same row, and any toggle state is
        // up to the listener.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(RecyclerMultiPopupWindow.this, adapter, view, position);
            }
        });

        // Draws an 8 dp shadow around the content in the configured shadow colour.
        ShadowUtils.apply(contentView, new ShadowUtils.Config()
                .setShadowColor(ContextCompat.getColor(context, R.color.color_33AAB2B7))
                .setShadowRadius(DensityUtil.dp2px(8)));

        setContentView(contentView);

        // With a transparent background drawable, a touch outside the content closes the popup
        // without firing Confirm.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        bt_cancel.setOnClickListener(v -> dismiss());
        bt_confirm.setOnClickListener(v -> {
            // The popup is dismissed first, so it is already closed when the confirm listener
            // runs.
            dismiss();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(RecyclerMultiPopupWindow.this, mAdapter, mAdapter.getData());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerMultiPopupWindow popup, BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public RecyclerMultiPopupWindow<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemViewListener {
        void onView(BaseRecyclerViewAdapter adapter, TextView tv_content, ImageView iv_selected, int position);
    }

    public RecyclerMultiPopupWindow<T> setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
        return this;
    }

    public interface OnConfirmClickListener<T> {
        /**
         * data is whatever mAdapter.getData() returns at the moment Confirm is tapped.
         */
        void onConfirmClick(RecyclerMultiPopupWindow popup, BaseRecyclerViewAdapter adapter, List<T> data);
    }

    public RecyclerMultiPopupWindow<T> setOnConfirmClickListener(OnConfirmClickListener<T> onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public RecyclerMultiPopupWindow<T> setData(T[] data) {
        return setData(Arrays.asList(data));
    }

    public RecyclerMultiPopupWindow<T> setData(List<T> data) {
        if (mAdapter != null) {
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public List<T> getData() {
        return mAdapter.getData();
    }

    public RecyclerMultiPopupWindow<T> setMultiSelected(Boolean[] selected) {
        return setMultiSelected(Arrays.asList(selected));
    }

    /**
     * Keeps a reference to the caller's list itself rather than a copy of it.
     */
    public RecyclerMultiPopupWindow<T> setMultiSelected(List<Boolean> selected) {
        mBooleans = selected;
        return this;
    }

    /**
     * Empty data shows nothing. The width is the anchor's width but at least 150 dp, so a 100 dp
     * anchor gives 150 dp and a 320 dp anchor gives 320 dp; the height is reset to wrap content on
     * every call.
     */
    public void show(View anchor) {
        if (mAdapter.getData().size() == 0) {
            return;
        }
        setWidth(Math.max(anchor.getWidth(), DensityUtil.dp2px(150)));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!isShowing()) {
            PopupWindowCompat.showAsDropDown(this, anchor, 0, 0, Gravity.BOTTOM);
        }
    }

    /**
     * Returns the height available below the anchor after yOffset; ignoreBottomDecorations
     * controls whether the space taken by bottom window decorations counts as available.
     */
    private int getMaxAvailableHeight(PopupWindow popup, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // The three-argument variant is hidden on older platforms, so it is reached via reflection
            try {
                // If the lookup or the call throws, the exception is swallowed and the public
                // two-argument method supplies the answer, which ignores the flag.
                Method method = PopupWindow.class.getDeclaredMethod("getMaxAvailableHeight", View.class, int.class, boolean.class);
                if (method != null) {
                    return (Integer) method.invoke(popup, anchor, yOffset, ignoreBottomDecorations);
                }
            } catch (Exception ignored) {
            }
            return popup.getMaxAvailableHeight(anchor, yOffset);
        } else {
            // Above API 23 the three-argument method is public and is called directly.
            return popup.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
        }
    }

    class RecyclerPopupAdapter extends BaseRecyclerViewAdapter<T> {
        public RecyclerPopupAdapter() {
            super(R.layout.item_multi_popup_recycler, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, T item, int position) {
            TextView tv_content = (TextView) holder.bind(R.id.tv_content);
            ImageView iv_selected = (ImageView) holder.bind(R.id.iv_selected);
            // Reset on every bind because rows are recycled; only the view listener can make the
            // icon visible again.
            iv_selected.setVisibility(View.GONE);
            if (onItemViewListener != null) {
                onItemViewListener.onView(this, tv_content, iv_selected, position);
            } else {
                // Without a view listener, rows show text only and no selection mark is ever
                // drawn.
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
