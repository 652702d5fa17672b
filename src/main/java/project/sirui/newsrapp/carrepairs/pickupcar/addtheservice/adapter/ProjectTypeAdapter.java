package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.NewAddProjectTypeList;

/**
 * Rows of the job-type pick list of a new project: one job type name a row. The rows map one to
 * one to the list, so a click position indexes it directly.
 */
public class ProjectTypeAdapter extends BaseAdapter {
    private List<NewAddProjectTypeList> list;
    private LayoutInflater inflater;

    public ProjectTypeAdapter(List<NewAddProjectTypeList> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop, null);
        }
        TextView tvItem = convertView.findViewById(R.id.tv_item);
        tvItem.setText(list.get(position).getJobTypeName());
        return convertView;
    }
}
