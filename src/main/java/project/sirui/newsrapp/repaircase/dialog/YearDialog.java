/*
 * Shows a bottom-anchored dialog listing years from the current year down to 1970 and reports the
 * tapped year through a listener. The constructor sets the content layout, then init wires a
 * RecyclerView to the inner adapter and resizes the window. The adapter works out each row's year
 * from its position instead of keeping a list. Each row's click reads the listener field at tap
 * time, so setOnItemClickListener may be called after construction. The dialog does not dismiss
 * itself; it passes itself to the listener so the listener can do that.
 */
package project.sirui.newsrapp.repaircase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class YearDialog extends Dialog {

    private ReceptionistAdapter mAdapter;
    /**
     * Read once when the dialog is built, so a dialog kept open across a change of year keeps the
     * old top year.
     */
    private final int maxYear = CommonUtils.getCurrentYear();
    /**
     * Inclusive lower bound, used only to size the list in getItemCount.
     */
    private int minYear = 1970;//假设1970年

    public YearDialog(@NonNull Context context) {
        super(context, R.style.DialogBottomStyle);
        // Must run before init, which looks up recycler_view in this layout; otherwise
        // findViewById would return null.
        setContentView(R.layout.dialog_base_recycle);
        init(context);
    }

    private void init(Context context) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ReceptionistAdapter();
        recyclerView.setAdapter(mAdapter);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lpWindow = window.getAttributes();
            int width = CommonUtils.getScreenWidth(context);
            int height = CommonUtils.getScreenHeight(context);
            window.setGravity(Gravity.BOTTOM);
            lpWindow.width = width;
            // Full screen width and 65% of the screen height; for example, a screen 2000 pixels
            // tall gives a dialog 1300 pixels tall.
            lpWindow.height = (int) (height * 0.65f);
            window.setAttributes(lpWindow);
        }
    }


    /**
     * 年份列表适配器类，从当前年份倒序排列到最小年份
     */
    class ReceptionistAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {

            TextView tv_content = holder.bind(R.id.tv_content);
            // Position 0 maps to maxYear and each later row is one year earlier, so the last
            // position, maxYear - minYear, shows minYear.
            final int year = maxYear - position;
            tv_content.setText(String.valueOf(year));

            tv_content.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The year is captured at each bind, so a recycled row reports the year of its
                    // latest binding.
                    onItemClickListener.onItemClick(YearDialog.this, tv_content, year);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Inclusive count: with maxYear 1972 and minYear 1970 this gives 3 rows, showing 1972,
            // 1971 and 1970.
            return maxYear - minYear + 1;

        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public YearDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(YearDialog dialog, View view, int year);
    }
}
