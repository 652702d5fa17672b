package project.sirui.newsrapp.inventorykeeper.picking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;

/**
 * Handler (经办人) choice list: one check box a person showing the name, ticked while the bean's
 * type is true. The box takes no taps itself: the host's item click toggles the bean and calls
 * notifyDataSetChanged.
 */
public class OperatorAdapter extends BaseAdapter {
    private Context context;
    private List<ResponsePeopleBean> list = new ArrayList<>();

    public OperatorAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ResponsePeopleBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox checkBox;
        if (convertView instanceof CheckBox) {
            checkBox = (CheckBox) convertView;
        } else {
            checkBox = new CheckBox(context);
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
        }
        ResponsePeopleBean bean = list.get(position);
        checkBox.setText(bean.getSPerName());
        checkBox.setChecked(bean.getType());
        return checkBox;
    }
}
