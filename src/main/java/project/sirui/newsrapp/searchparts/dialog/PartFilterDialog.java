/*
 * Shows a list of filter options in a dialog anchored to the right edge, and hands the edited list
 * back when the user confirms. The constructor inflates the layout, binds the views, wires the
 * buttons and creates the adapter. It then sizes the window to 80% of the screen width and the
 * full height. Callers add data groups through addData before showing the dialog. Confirm
 * dismisses the dialog and passes the adapter's current data to the registered listener, while
 * cancel only dismisses.
 */
package project.sirui.newsrapp.searchparts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.searchparts.adapter.PartFilterAdapter;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class PartFilterDialog extends Dialog {

    private RecyclerView recycler_view;
    private Button bt_cancel, bt_confirm;
    private OnConfirmListener onConfirmListener;
    private PartFilterAdapter mAdapter;

    public interface OnConfirmListener {

        void onConfirm(PartFilterDialog dialog, View v, List<PartFilterAdapter.PartFilter> data);

    }

    public PartFilterDialog(Context context) {
        super(context, R.style.DialogRightStyle);
        setContentView(R.layout.dialog_part_filter);

        // Views must be bound first, because the listener and adapter setup both use the bound
        // fields; initListeners can run before the adapter exists because the confirm lambda reads
        // mAdapter only when the button is pressed.
        initViews();
        initListeners();
        initRecyclerView();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.END;
            // Example: on a screen 1080 pixels wide the width becomes (int)(1080 * 0.80) = 864
            // pixels, and the cast drops any fraction.
            attr.width = (int) ((double) CommonUtils.getScreenWidth(context) * 0.80d);
            attr.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
        }
    }


    private void initViews() {
        recycler_view = findViewById(R.id.recycler_view);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_confirm = findViewById(R.id.bt_confirm);
    }

    private void initListeners() {
        bt_cancel.setOnClickListener(v -> PartFilterDialog.this.dismiss());

        bt_confirm.setOnClickListener(v -> {
            // The dialog is closed before the listener runs. With no listener set, confirm behaves
            // like cancel.
            PartFilterDialog.this.dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(PartFilterDialog.this, v, mAdapter.getData());
            }
        });
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartFilterAdapter();
        recycler_view.setAdapter(mAdapter);
    }

    public void addData(String key, List<Integer> flags, List<String> values) {
        // Each call adds one keyed group; the flags go through CloneUtils.deepClone, while the
        // values list is passed unchanged.
        mAdapter.addData(key, CloneUtils.deepClone(flags, Integer.class), values);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

}
