/*
 * Forwards a click to EditInventoryAdapter together with the row state it captured when it was
 * built. It stores six values from the constructor. On each click it passes them, in the same
 * order and followed by the clicked view, to the adapter's _lambda$convert$3$EditInventoryAdapter.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.adapter;

import android.view.View;
import android.widget.TextView;

import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockSub;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public final class EditInventoryClickListener implements View.OnClickListener {
    private final EditInventoryAdapter adapter;
    private final boolean flag;
    private final BaseViewHolder holder;
    private final TextView textView;
    private final ClearEditText editText;
    private final TakeStockSub.Detail detail;

    /**
     * The values are fixed when the listener is created, so a recycled row needs a new listener
     * instance to pass its own data.
     */
    public EditInventoryClickListener(EditInventoryAdapter editInventoryAdapter, boolean flag, BaseViewHolder baseViewHolder, TextView textView, ClearEditText clearEditText, TakeStockSub.Detail detail) {
        this.adapter = editInventoryAdapter;
        this.flag = flag;
        this.holder = baseViewHolder;
        this.textView = textView;
        this.editText = clearEditText;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        this.adapter._lambda$convert$3$EditInventoryAdapter(this.flag, this.holder, this.textView, this.editText, this.detail, view);
    }
}
