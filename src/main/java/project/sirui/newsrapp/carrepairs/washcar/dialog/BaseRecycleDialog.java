/*
 * Shows a list of items of any type T in a bottom-anchored dialog and lets the caller react to a
 * tapped row. The constructor builds the RecyclerView and its inner adapter and wires row taps: a
 * tap dismisses the dialog when dismissing is enabled, then forwards to the caller's click
 * listener. setData loads the items, refreshes the list and resizes the window. The window is full
 * screen width and either wraps its content or takes 65% of the screen height, depending on
 * whether there are at least 8 items. Setters return the dialog itself so calls can be chained.
 */
package project.sirui.newsrapp.carrepairs.washcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.bean.IViewData;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * @describe: 列表选择弹框
 */

public class BaseRecycleDialog<T> extends Dialog {

    /**
     * Item count used for the last window resize; -1 means the window has not been sized yet, so
     * the first setData always applies a size.
     */
    private int lastCount = -1;

    private boolean mDismissEnable = true;
    private Context mContext;
    private BaseRecycleDialog<T>.ReceptionistAdapter adapter;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemViewListener<T> onItemViewListener;

    public BaseRecycleDialog(@NonNull Context context) {
        this(context, R.style.DialogBottomStyle);
    }

    public BaseRecycleDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_base_recycle);

        mContext = context;
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReceptionistAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((baseRecyclerViewAdapter, view, position) -> {
            // Dismissing runs first, but the listener below still gets the tap, so a listener can
            // read the adapter after the dialog is closed.
            if (mDismissEnable) dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(baseRecyclerViewAdapter, view, position);
            }
        });
    }

    /**
     * 设置弹框高度，跟随adapter的变化而变化
     */
    private void setDialogHeight() {
        // Resizes only when the count crosses the 8-item line. Example: lastCount 5 and new count
        // 7 are both under 8, so it returns early; a new count of 10 goes on to switch to the
        // fixed height.
        if (lastCount != -1) {
            boolean lastFlag = lastCount < 8;
            boolean flag = adapter.getItemCount() < 8;
            if (lastFlag == flag) return;
        }

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            params.width = CommonUtils.getScreenWidth(mContext);
            // With 8 or more items the height is fixed at 0.65 of the screen height, for example
            // 1300 px on a 2000 px screen, and the list scrolls inside it; with fewer items the
            // dialog wraps its rows.
            if (adapter.getItemCount() >= 8) {
                params.height = (int) (0.65f
                        * CommonUtils.getScreenHeight(mContext));
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // lastCount is only recorded when a window exists, so a call made without a window
            // leaves it at -1 and the next call tries again.
            lastCount = adapter.getItemCount();
            window.setAttributes(params);
        }
    }

    public BaseRecycleDialog<T> setData(T[] items) {
        // Arrays.asList wraps the array in a fixed-size list backed by that array instead of
        // building a new collection.
        return setData(Arrays.asList(items));
    }

    public BaseRecycleDialog<T> setData(List<T> items) {
        // The adapter must hold the new data before setDialogHeight runs, because the height is
        // chosen from adapter.getItemCount().
        this.adapter.setData(items);
        adapter.notifyDataSetChanged();
        setDialogHeight();
        return this;
    }

    /**
     * 设置点击了条目后，弹框是否自动关闭
     */
    public BaseRecycleDialog<T> setItemClickDismissEnable(boolean dismissEnable) {
        this.mDismissEnable = dismissEnable;
        return this;
    }

    public BaseRecycleDialog<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public BaseRecycleDialog<T> setOnItemViewListener(OnItemViewListener<T> listener) {
        this.onItemViewListener = listener;
        return this;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerViewAdapter<T> adapter, View view, int position);
    }

    public interface OnItemViewListener<T> {
        void onView(BaseRecyclerViewAdapter<T> adapter, TextView textView, int position);
    }

    /**
     * Non-static inner class, so each row bind reads the dialog's current onItemViewListener,
     * including one set after the data was loaded.
     */
    class ReceptionistAdapter extends BaseRecyclerViewAdapter<T> {

        public ReceptionistAdapter() {
            super(R.layout.item_recycle, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, T itemData, int position) {
            TextView tvContent = (TextView) baseViewHolder.bind(R.id.tv_content);
            if (onItemViewListener != null) {
                // When a view listener is set, it alone fills the row's TextView; the default text
                // below is not applied.
                onItemViewListener.onView(this, tvContent, baseViewHolder.getClickPosition());
            } else {
                tvContent.setText(getContentText(itemData));
            }
        }

        private String getContentText(T t) {
            // A null item shows as an empty row. IViewData items supply their own text, and any
            // other type falls back to toString().
            if (t == null) return "";
            
            if (t instanceof IViewData) {
                return ((IViewData) t).getViewText();
            } else {
                return t.toString();
            }
        }
    }
}
