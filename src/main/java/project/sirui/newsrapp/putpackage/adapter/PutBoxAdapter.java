/*
 * Binds part lines of a pack-up into rows with an editable pack quantity, and sums the waiting and
 * packed quantities over all rows. The line given to setScanData is highlighted in every row that
 * matches it. Each bind builds a text watcher that caps the typed quantity at the item's nQty and
 * writes it back into the item's input quantity. That watcher is attached only while the field has
 * focus, and only the keeper recorded on the item, holding menu right 309116, gets an editable
 * field.
 */
package project.sirui.newsrapp.putpackage.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.information.utils.ToastUtils;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class PutBoxAdapter extends BaseRecyclerViewAdapter<PackUpInfo.PackUpDtl.OverPackUp> {
    /**
     * Null until setScanData is called. The setter only stores the value, so rows change colour
     * only when they are bound again.
     */
    private PackUpInfo.PackUpDtl.OverPackUp scanData;

    public PutBoxAdapter() {
        super(R.layout.item_put_box, null);
    }

    public void setScanData(PackUpInfo.PackUpDtl.OverPackUp scanData) {
        this.scanData = scanData;
    }

    /**
     * Adds the decimal string forms of the running total and each row's waiting quantity through
     * BigDecimalUtils, then turns the sum back into a double for the next step. An empty list
     * gives 0.
     */
    public double getWaitTotalNumber() {
        double number = 0;
        for (PackUpInfo.PackUpDtl.OverPackUp overPackUp : mData) {
            number = BigDecimalUtils.add(String.valueOf(number), String.valueOf(overPackUp.getWaitPackUpQty())).doubleValue();
        }
        return number;
    }

    /**
     * Same decimal summing as getWaitTotalNumber, over the packed quantities.
     */
    public double getOverTotalNumber() {
        double number = 0;
        for (PackUpInfo.PackUpDtl.OverPackUp overPackUp : mData) {
            number = BigDecimalUtils.add(String.valueOf(number), String.valueOf(overPackUp.getOverPackUpQty())).doubleValue();
        }
        return number;
    }

    @Override
    protected void convert(BaseViewHolder helper, PackUpInfo.PackUpDtl.OverPackUp item, int position) {
        View lineView = helper.bind(R.id.view_line);
        TextView tv_part_code = helper.bind(R.id.tv_part_code);
        TextView tv_brand = helper.bind(R.id.tv_brand);
        TextView tv_factory = helper.bind(R.id.tv_factory);
        TextView tv_part_name = helper.bind(R.id.tv_part_name);
        TextView tv_property = helper.bind(R.id.tv_property);
        TextView tv_qty = helper.bind(R.id.tv_qty);
        EditText et_input_qty = helper.bind(R.id.et_input_qty);
        TextView tv_delete = helper.bind(R.id.tv_delete);
        // Only the top row hides its divider, so no line is drawn above the first item.
        if (position == 0) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        // A row is highlighted only when both part id and ware property match, so the same part
        // under another property stays white. The else branch is needed because recycled views
        // keep their old colour.
        if (scanData != null && scanData.getPartInno() == item.getPartInno() && scanData.getsWareProperty().equals(item.getsWareProperty())) {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.Blue));
        } else {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        tv_part_code.setText(item.getPartNo());
        tv_brand.setText(item.getBrand());
        tv_factory.setText(item.getFactory());
        tv_part_name.setText(item.getPartName());
        tv_property.setText(item.getsWareProperty());
        // The fixed quantity text is hidden here; the edit field carries the quantity instead.
        tv_qty.setVisibility(View.GONE);
        // Delete taps go to the adapter's child-click listener with this row's position.
        helper.addOnClickListener(tv_delete);

        // Built fresh on each bind and capturing this item, so typed text is written to the item
        // now shown, not to one bound to this view earlier.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!et_input_qty.hasFocus()) {
                    return;
                }
                // 判断输入框的值是否大于待装箱数量
                String qty = et_input_qty.getText().toString().trim();
                // Example: nQty 5 and typed "7" replaces the text with the two-decimal form of 5.
                // That setText fires this watcher again, the value is no longer greater, so it
                // does not loop, and afterTextChanged stores the capped text.
                if (!TextUtils.isEmpty(qty) && CommonUtils.stringTwoDouble(qty) > item.getnQty()) {
                    et_input_qty.setText(CommonUtils.keepTwoDecimal2(item.getnQty()));
                    // Replacing the text moves the cursor, so it is put back at the end for
                    // further typing.
                    et_input_qty.setSelection(et_input_qty.getText().length());
                    ToastUtils.showShortToastSafe("装箱数不能大于待装箱数量！");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_input_qty.hasFocus()) {
                    return;
                }
                String qty = et_input_qty.getText().toString();
                // The text is stored untrimmed and may be empty. Empty is not null, so a later
                // rebind shows it as is instead of reseeding from the packed quantity.
                item.setInputQty(qty);
            }
        };

        // Replaced on each bind, so focus events attach or detach the watcher of the item
        // currently bound.
        et_input_qty.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et_input_qty.addTextChangedListener(textWatcher);
            } else {
                et_input_qty.removeTextChangedListener(textWatcher);
            }
        });
        // A rebind while the field has focus gets no focus change, so the watcher of the item bound
        // before is removed here.
        if (et_input_qty.getTag(R.id.et_input_qty) instanceof TextWatcher) {
            et_input_qty.removeTextChangedListener((TextWatcher) et_input_qty.getTag(R.id.et_input_qty));
        }
        // Stored under a view tag so the next bind of this view can find and detach it.
        et_input_qty.setTag(R.id.et_input_qty, textWatcher);
        // An already focused field gets no further focus event, so the watcher is attached now.
        if (et_input_qty.hasFocus()) {
            et_input_qty.addTextChangedListener(textWatcher);
        }

        // On first bind the field is seeded from the packed quantity and the item keeps that text.
        // Later binds restore whatever the user typed instead.
        if (item.getInputQty() == null) {
            et_input_qty.setText(CommonUtils.keepTwoDecimal2(item.getOverPackUpQty()));
            item.setInputQty(CommonUtils.keepTwoDecimal2(item.getOverPackUpQty()));
        } else {
            et_input_qty.setText(item.getInputQty());
        }

        // 仅限当前登陆的装箱人可修改装箱数,且有修改装箱数权限309116
        if (SharedPreferencesUtil.getData(Utils.getContext(), "LoginID", "").equals(String.valueOf(item.getiPackUpKeeper()))
                && RequestDictionaries.getInstance().getMenuRight("309116")) {
            // The outlined background marks the field as editable, and touch-mode focus is turned
            // back on because a recycled view may have had it turned off.
            et_input_qty.setBackgroundResource(R.drawable.shape_all_40_1_99aab2b7);
            et_input_qty.setFocusable(true);
            et_input_qty.setFocusableInTouchMode(true);
        } else {
            et_input_qty.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // With focus off the field cannot take typing, so its watcher is never attached and
            // the input quantity keeps its seeded value.
            et_input_qty.setFocusable(false);
        }

    }
}
