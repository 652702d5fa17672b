/*
 * Lists parts to add straight into a stock take. Each row has an editable quantity and purchase
 * price that are written back into its FastTakeStockAddPart. A confirm button validates the row
 * and then passes its position to OnConfirmClickListener. Whether the price is shown and checked
 * depends on hasIprcPermission, fixed in the constructor from pageType and two menu rights. Text
 * watchers are attached only while a field has focus, so values loaded during binding are never
 * written back into the item.
 */
package project.sirui.newsrapp.convenientinventory.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.convenientinventory.bean.FastTakeStockAddPart;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class DirectAddAdapter extends BaseRecyclerViewAdapter<FastTakeStockAddPart> {

    /**
     * Stays false for any other page type; for types 0 and 2 it becomes true only when both menu
     * rights are granted.
     */
    private boolean hasIprcPermission = false;

    public DirectAddAdapter(int pageType) {
        super(R.layout.item_direct_add, null);

        // 仅页面类型 0 和 2 需要进价权限
        if (pageType == 0 || pageType == 2) {
            hasIprcPermission = RequestDictionaries.getInstance().getMenuRight("99901")
                    && RequestDictionaries.getInstance().getMenuRight("41218");
        }
    }

    public boolean isHasIprcPermission() {
        return hasIprcPermission;
    }

    @Override
    protected void convert(BaseViewHolder helper, FastTakeStockAddPart item, int position) {
        TextView tv_part_code = (TextView) helper.bind(R.id.tv_part_code);
        TextView tv_brand = (TextView) helper.bind(R.id.tv_brand);
        TextView tv_factory = (TextView) helper.bind(R.id.tv_factory);
        TextView tv_part_name = (TextView) helper.bind(R.id.tv_part_name);
        TextView tv_partno_a = (TextView) helper.bind(R.id.tv_partno_a);
        EditText et_number = (EditText) helper.bind(R.id.et_number);
        TextView tv_price_title = (TextView) helper.bind(R.id.tv_price_title);
        EditText et_price = (EditText) helper.bind(R.id.et_price);
        Button bt_confirm = (Button) helper.bind(R.id.bt_confirm);

        tv_part_code.setText(item.getPartNo());
        tv_brand.setText(item.getBrand());
        tv_factory.setText(item.getFactory());
        tv_part_name.setText(item.getNameC());
        tv_partno_a.setText(item.getPartNo_A());
        // Focus is cleared before setText so that the focus listener from an earlier bind of this
        // recycled view detaches its watcher. Loading this item's values then does not call setQty
        // or setIprc on an earlier item.
        et_number.clearFocus();
        et_number.setText(item.getQty());
        et_price.clearFocus();
        et_price.setText(item.getIprc());

        // INVISIBLE rather than GONE keeps the space for the price in the row layout, so rows with
        // and without the right line up.
        if (hasIprcPermission) {
            tv_price_title.setVisibility(View.VISIBLE);
            et_price.setVisibility(View.VISIBLE);
        } else {
            tv_price_title.setVisibility(View.INVISIBLE);
            et_price.setVisibility(View.INVISIBLE);
        }

        // A new watcher is built on every bind and captures this bind's item, so typed quantities
        // land on the row currently shown. The hasFocus checks drop changes the user did not type,
        // and setPriceLimit is applied to each typed change.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!et_number.hasFocus()) {
                    return;
                }
                CommonUtils.setPriceLimit(et_number, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_number.hasFocus()) {
                    return;
                }
                item.setQty(et_number.getText().toString());
            }
        };

        // Adding on focus gain and removing on loss keeps this watcher attached only while the
        // user edits. Setting the listener here replaces the one from any earlier bind of the
        // view.
        et_number.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et_number.addTextChangedListener(watcher);
            } else {
                et_number.removeTextChangedListener(watcher);
            }
        });

        // Same focus-gated pattern as the quantity watcher, writing the price into item.setIprc.
        final TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!et_price.hasFocus()) {
                    return;
                }
                CommonUtils.setPriceLimit(et_price, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_price.hasFocus()) {
                    return;
                }
                item.setIprc(et_price.getText().toString());
            }
        };

        et_price.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et_price.addTextChangedListener(watcher1);
            } else {
                et_price.removeTextChangedListener(watcher1);
            }
        });

        // Validation reads the item's stored values, not the field text, and runs in order: empty
        // quantity, quantity of 0 or less (for example "0" or "-1"), then an empty price only when
        // the price is editable. The first failure shows a toast, focuses the field and stops.
        bt_confirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(item.getQty())) {
                CommonUtils.showToast(mContext, "请输入数量");
                et_number.requestFocus();
                return;
            }

            if (CommonUtils.stringTwoDouble(item.getQty()) <= 0) {
                CommonUtils.showToast(mContext, "数量必须大于0");
                et_number.requestFocus();
                return;
            }

            if (isHasIprcPermission() && TextUtils.isEmpty(item.getIprc())) {
                CommonUtils.showToast(mContext, "请输入进价");
                et_price.requestFocus();
                return;
            }

            // The listener gets the position captured at bind time; without a listener, a valid
            // confirm has no effect.
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(DirectAddAdapter.this, bt_confirm, position);
            }

        });

        // Only the part code is forwarded through the view holder; the confirm button uses its own
        // listener above.
        helper.addOnClickListener(tv_part_code);
    }

    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Called only after the quantity and, where required, the price checks pass, with this
     * adapter, the confirm button and the row position.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(DirectAddAdapter adapter, View view, int position);
    }
}
