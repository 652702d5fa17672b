/*
 * Shows a list of items in a bottom-anchored dialog with a cancel button and an optional reset
 * button. Callers configure it through chained setters: setList pushes data into the inner
 * TypeAdapter and then resizes the window, while item clicks, row rendering and reset clicks go to
 * listeners the caller supplies. The item-click listener is cleared on dismiss, so a dialog shown
 * again needs it set again. Row text comes from the item-view listener when one is set, otherwise
 * from the item itself.
 */
package project.sirui.commonlib.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import project.sirui.commonlib.R;
import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseDialog;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.commonlib.utils.ScreenUtils;

public class RecyclerDialog<T> extends BaseDialog {
    private LinearLayout root;
    private TextView tv_reset;
    private TextView tv_cancel;
    private RecyclerView recycler_view;
    private TypeAdapter mAdapter;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemViewListener<T> onItemViewListener;
    private OnResetClickListener<T> onResetClickListener;
    /**
     * 0 means no height applied yet, 1 means capped at the screen limit, 2 means wrap content; see
     * setDialogHeight.
     */
    private int lastHeightStatus = 0;
    /**
     * Counted into the estimated height, but changing it does not re-run the estimate, so call
     * setResetVisible before setList.
     */
    private boolean resetVisible = false;

    public RecyclerDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
        setContentView(R.layout.common_dialog_recycler);
        initViews();
        initListeners();
        initRecyclerViews();
        // Hidden by default; runs after initViews so tv_reset is already found.
        setResetVisible(false);
    }

    private void initViews() {
        root = findViewById(R.id.root);
        tv_reset = findViewById(R.id.tv_reset);
        tv_cancel = findViewById(R.id.tv_cancel);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initListeners() {
        tv_reset.setOnClickListener(v -> {
            // Dismisses before calling the listener; dismiss clears only the item-click listener,
            // so the reset listener is still set here.
            RecyclerDialog.this.dismiss();
            if (onResetClickListener != null) {
                onResetClickListener.onResetClick(RecyclerDialog.this, mAdapter, v);
            }
        });
        tv_cancel.setOnClickListener(v -> {
            RecyclerDialog.this.dismiss();
        });
    }

    private void initRecyclerViews() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TypeAdapter();
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseAdapter, viewHolder, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(RecyclerDialog.this, baseAdapter, viewHolder, position);
            }
        });
    }

    // 内容超过屏幕高度的 3/4 时限制对话框高度，否则自适应
    private void setDialogHeight() {
        int maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.75);
        int header = resetVisible ? ScreenUtils.dp2px(54) : 0;
        // Estimates height from fixed row sizes: 46 dp per item plus 46 + 8 + 8 dp of fixed space,
        // plus 54 dp when reset is visible. For example, 10 items give 522 dp (576 dp with reset).
        // If the pixel value exceeds three quarters of the screen height the dialog is capped,
        // otherwise it wraps.
        int contentHeight = ScreenUtils.dp2px(mAdapter.getItemCount() * 46 + 46 + 8 + 8) + header;
        int heightStatus = contentHeight > maxHeight ? 1 : 2;
        // Window attributes are rewritten only when the result flips between capped and wrap;
        // lastHeightStatus starting at 0 forces the first call to apply.
        if (lastHeightStatus != heightStatus) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                // Full screen width so the bottom dialog spans edge to edge.
                lp.width = ScreenUtils.getScreenWidth();
                if (contentHeight > maxHeight) {
                    lp.height = maxHeight;
                } else {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                window.setAttributes(lp);
            }
            lastHeightStatus = heightStatus;
        }
    }

    public RecyclerDialog<T> setResetVisible(boolean visible) {
        resetVisible = visible;
        if (tv_reset != null) {
            tv_reset.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public RecyclerDialog<T> setList(@NonNull T[] list) {
        return setList(Arrays.asList(list));
    }

    public RecyclerDialog<T> setList(@NonNull List<T> list) {
        if (mAdapter != null) {
            mAdapter.setData(list);
            // Full refresh, then the height is re-estimated from the new item count.
            mAdapter.notifyDataSetChanged();
            setDialogHeight();
        }
        return this;
    }

    public List<T> getList() {
        return mAdapter.getData();
    }

    public RecyclerDialog<T> setOnItemClickListener(@Nullable OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public RecyclerDialog<T> setOnItemViewListener(@Nullable OnItemViewListener<T> listener) {
        this.onItemViewListener = listener;
        return this;
    }

    public RecyclerDialog<T> setOnResetClickListener(@Nullable OnResetClickListener<T> onResetClickListener) {
        this.onResetClickListener = onResetClickListener;
        return this;
    }

    @Override
    public void dismiss() {
        // After this, a reused dialog forwards no item clicks until setOnItemClickListener is
        // called again.
        onItemClickListener = null;
        super.dismiss();
    }

    /**
     * Items implementing this supply their row text through getViewText instead of toString.
     */
    @Deprecated
    public interface IViewData {
        String getViewText();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerDialog<T> dialog, BaseAdapter<T> mAdapter, View viewHolder, int position);
    }

    public interface OnItemViewListener<T> {
        void onView(BaseAdapter<T> mAdapter, TextView tv_type, int position);
    }

    public interface OnResetClickListener<T> {
        void onResetClick(RecyclerDialog<T> dialog, BaseAdapter<T> mAdapter, View view);
    }


    class TypeAdapter extends BaseAdapter<T> {

        public TypeAdapter() {
            // Starts with no data; setList supplies it.
            super(R.layout.common_item_type, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, T t) {
            TextView tv_type = (TextView) holder.findViewById(R.id.tv_type);
            // When set, the item-view listener owns the row text entirely and getContentText is
            // not used.
            if (onItemViewListener != null) {
                onItemViewListener.onView(this, tv_type, holder.getClickPosition());
            } else {
                tv_type.setText(getContentText(t));
            }
        }

        private String getContentText(T t) {
            // Null items show as an empty row.
            if (t == null) {
                return "";
            }
            if (t instanceof IViewData) {
                return ((IViewData) t).getViewText();
            }
            return t.toString();
        }
    }

}
