/*
 * Lists WorkingPeopleBean workers, each with a busy marker, a name and a work group, and lets the
 * user toggle each row's selection by tapping it. Selection lives in each bean's check value, not
 * in the adapter. A value of 1 is drawn blue and 0 or 2 are drawn white; a tap moves 0 or 2 to 1,
 * and 1 to 0. Because the beans are changed in place, getData hands back the list that setData
 * stored, now holding the user's choices.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.WorkingPeopleBean;

public class DispatchingAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<WorkingPeopleBean> list;
    private Context context;

    public DispatchingAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (null != list && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != list && list.size() > 0)
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dispatching_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (null != list && list.size() > 0) {
            final WorkingPeopleBean workingPeopleBean = list.get(position);
            if (null != workingPeopleBean) {
                // A busy value of 0 hides the marker with INVISIBLE, which keeps its space in the
                // layout; any other value shows it.
                if (workingPeopleBean.getIsBusy() == 0) {
                    viewHolder.busySign.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.busySign.setVisibility(View.VISIBLE);
                }

                // The background follows check: 1 is blue, 0 and 2 are white. Any other value
                // leaves whatever background the recycled row last had.
                if (workingPeopleBean.isCheck() == 2){
                    viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                } else if (workingPeopleBean.isCheck() == 1) {
                    viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#4674e7"));
                } else if (workingPeopleBean.isCheck() == 0) {
                    viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                viewHolder.name.setText(workingPeopleBean.getSPerName());
                viewHolder.group.setText(workingPeopleBean.getWorkGroup());

                // Copied into a final local so the anonymous listener can reach it.
                final ViewHolder holder = viewHolder;
                // Each bind sets a new listener in place of the old one, so on a recycled row a
                // tap acts on the bean shown now.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a bean with check 2 becomes 1 (blue) on the first tap and 0
                        // (white) on the second; after that, taps switch it between 1 and 0 and
                        // never return it to 2.
                        if (workingPeopleBean.isCheck() == 2) {
                            workingPeopleBean.setCheck(1);
                            holder.itemLayout.setBackgroundColor(Color.parseColor("#4674e7"));
                        } else if (workingPeopleBean.isCheck() == 0) { //未选中状态
                            workingPeopleBean.setCheck(1);
                            holder.itemLayout.setBackgroundColor(Color.parseColor("#4674e7"));
                        } else if (workingPeopleBean.isCheck() == 1) { //选中状态
                            workingPeopleBean.setCheck(0);
                            holder.itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    }
                });
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.busy_sign)
        TextView busySign;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.group)
        TextView group;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the list as given without notifying; the click handlers later change its beans in
     * place.
     */
    public void setData(List<WorkingPeopleBean> list) {
        this.list = list;
    }

    /**
     * Returns the same list passed to setData, so its check values reflect the user's taps.
     */
    public List<WorkingPeopleBean> getData() {
        return list;
    }
}
