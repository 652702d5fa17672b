/*
 * Lists goods waiting to be packed into a box, one row per item with a checkbox and an editable
 * pack quantity that starts at the item's full waiting quantity. The checked flag and the typed
 * quantity are stored on the items themselves, and the total and selection methods read them back,
 * so their results follow what the user has entered. A text watcher clamps typing to the waiting
 * quantity. It is attached only while the field has focus, so text set during binding is not
 * treated as user input.
 */
package project.sirui.newsrapp.putpackage.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.information.utils.ToastUtils;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class AddPutBoxGoodsAdapter extends BaseRecyclerViewAdapter<PackUpInfo.WaitPackUp> {

    public AddPutBoxGoodsAdapter() {
        super(R.layout.item_add_put_box_goods, null);
    }

    /**
     * Only sets each item's flag. Nothing here refreshes the rows, so the checkboxes change only
     * when they are bound again.
     */
    public void setCheckAll(boolean isCheck){
        for (PackUpInfo.WaitPackUp waitPackUp : mData) {
            waitPackUp.setChecked(isCheck);
        }
    }

    public List<PackUpInfo.WaitPackUp> getCheckedList(){
        List<PackUpInfo.WaitPackUp> list = new ArrayList<>();
        for (PackUpInfo.WaitPackUp waitPackUp : mData) {
            if (waitPackUp.isChecked()){
                list.add(waitPackUp);
            }
        }
        return list;
    }

    /**
     * Sums every item's waiting quantity, checked or not. Each step turns the running total and
     * the quantity into strings, adds them with BigDecimalUtils and converts the result back to
     * double.
     */
    public double getWaitTotalNumber(){
        double d = 0;
        for (PackUpInfo.WaitPackUp waitPackUp : mData) {
            d = BigDecimalUtils.add(String.valueOf(d), String.valueOf(waitPackUp.getWaitPackUpQty())).doubleValue();
        }
        return d;
    }

    public double getCheckedNumber(){
        double d = 0;
        for (PackUpInfo.WaitPackUp waitPackUp : mData) {
            if (waitPackUp.isChecked()){
                // Adds the typed quantity string, not the waiting quantity. convert fills it with
                // the waiting quantity on an item's first bind, so an untouched row counts in
                // full.
                d = BigDecimalUtils.add(String.valueOf(d), waitPackUp.getInputQty()).doubleValue();
            }
        }
        return d;
    }

    /**
     * Returns true for an empty list, since no item fails the check.
     */
    public boolean isCheckedAll(){
        for (PackUpInfo.WaitPackUp waitPackUp : mData) {
            if (!waitPackUp.isChecked()){
                return false;
            }
        }
        return true;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PackUpInfo.WaitPackUp item,int position) {
        CheckBox cb_check = baseViewHolder.bind(R.id.cb_check);

        TextView tv_part_code = baseViewHolder.bind(R.id.tv_part_code);

        TextView tv_brand = baseViewHolder.bind(R.id.tv_brand);
        TextView tv_factory = baseViewHolder.bind(R.id.tv_factory);
        ImageView iv_join = baseViewHolder.bind(R.id.iv_join);
        TextView tv_part_name = baseViewHolder.bind(R.id.tv_part_name);
        TextView tv_property = baseViewHolder.bind(R.id.tv_property);
        TextView tv_qty = baseViewHolder.bind(R.id.tv_qty);
        EditText et_input_qty = baseViewHolder.bind(R.id.et_input_qty);
        View view_line = baseViewHolder.bind(R.id.view_line);
        if (position == mData.size() - 1){
            view_line.setVisibility(View.INVISIBLE);
        }else {
            view_line.setVisibility(View.VISIBLE);
        }

        cb_check.setChecked(item.isChecked());
        tv_part_code.setText(item.getPartNo());
        tv_brand.setText(item.getBrand());
        tv_factory.setText(item.getFactory());
        tv_part_name.setText(item.getPartName());
        tv_property.setText(item.getsWareProperty());
        tv_qty.setText(CommonUtils.keepTwoDecimal2(item.getWaitPackUpQty()));

        baseViewHolder.addOnClickListener(iv_join).addOnClickListener(cb_check);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Ignores changes made while the field is not focused, such as text set during
                // binding.
                if (!et_input_qty.hasFocus()){
                    return;
                }
                String s = et_input_qty.getText().toString().trim();
                if (!TextUtils.isEmpty(s)){
                    // Example: with 5 waiting and 8 typed, the text is replaced with the formatted
                    // 5, the cursor goes to the end and a toast shows. That setText fires this
                    // watcher again, but the new value is not greater, so it stops there.
                    if (CommonUtils.stringTwoDouble(s) > item.getWaitPackUpQty()) {
                        et_input_qty.setText(CommonUtils.keepTwoDecimal2(item.getWaitPackUpQty()));
                        et_input_qty.setSelection(et_input_qty.getText().length());
                        ToastUtils.showShortToastSafe("装箱数不能大于待装箱数量！");
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!et_input_qty.hasFocus()){
                    return;
                }
                // Stores the field text on the item so getCheckedNumber sees it. After a clamp
                // this reads the replaced text.
                item.setInputQty(et_input_qty.getText().toString());
            }
        };
        // Each bind sets a new focus listener, replacing the one from the item bound before.
        // Gaining focus attaches this bind's watcher and losing focus detaches it.
        et_input_qty.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                et_input_qty.addTextChangedListener(textWatcher);
            }else {
                et_input_qty.removeTextChangedListener(textWatcher);
            }
        });
        // A rebind while the field has focus gets no focus change, so the watcher of the item bound
        // before is removed here.
        if (et_input_qty.getTag(R.id.et_input_qty) instanceof TextWatcher) {
            et_input_qty.removeTextChangedListener((TextWatcher) et_input_qty.getTag(R.id.et_input_qty));
        }
        // The tag keeps the current watcher so the next bind of this recycled view can detach it.
        et_input_qty.setTag(R.id.et_input_qty, textWatcher);
        // An already focused field gets no focus change, so the watcher is attached directly.
        if (et_input_qty.hasFocus()) {
            et_input_qty.addTextChangedListener(textWatcher);
        }

        // On first bind the quantity defaults to the full waiting quantity in both the field and
        // the item. Later binds restore what was typed.
        if (item.getInputQty() == null){
            et_input_qty.setText(CommonUtils.keepTwoDecimal2(item.getWaitPackUpQty()));
            item.setInputQty(CommonUtils.keepTwoDecimal2(item.getWaitPackUpQty()));
        }else {
            et_input_qty.setText(item.getInputQty());
        }

    }
}
