/*
 * A row view showing a price label and an amount field, built by inflating a layout into itself.
 * intData puts the key in the label and that key's amount from the map into the field, formatted
 * by CommonUtils.keepTwoDecimal2. Whether the field is enabled depends on menu right 40222.
 */
package project.sirui.newsrapp.searchparts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class PartOutPriceSingleView extends LinearLayout {

    private TextView name;
    private EditText value;

    public PartOutPriceSingleView(Context context) {
        super(context);
        init(context);
    }

    public PartOutPriceSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PartOutPriceSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void intData(String key, Map<String, Double> values) {
        name.setText(key);
        // A key missing from the map passes null to the formatter.
        value.setText(CommonUtils.keepTwoDecimal2(values.get(key)));
    }

    public void init(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Inflating with this view as root attaches the layout directly, so name and value are
        // found among its children.
        View view = LayoutInflater.from(context).inflate(R.layout.inventory_recycler_item_price, this);

        name = view.findViewById(R.id.name);
        value = view.findViewById(R.id.value);
        // The right is checked once, when the view is built; an existing view keeps that state.
        if (RequestDictionaries.getInstance().getMenuRight("40222")){
            CommonUtils.setEnabledTrue(value);
        }else {
            CommonUtils.setEnabledFalse(value);
        }
    }

}
