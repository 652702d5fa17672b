package project.sirui.newsrapp.searchparts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.statistics.bean.CorpJsonBean;

/**
 * List of branches (分店), one check box a row showing the branch name, ticked while the branch
 * is selected. The box itself takes no taps: the list's item click toggles the bean and
 * refreshes the adapter.
 */
public class CheckBoxItemAdapter extends BaseAdapter {
    private Context context;
    private List<CorpJsonBean> list = new ArrayList<>();

    public CheckBoxItemAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CorpJsonBean> list) {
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
        CorpJsonBean bean = list.get(position);
        checkBox.setText(bean.getCorpName());
        checkBox.setChecked(bean.isSelect());
        return checkBox;
    }
}
