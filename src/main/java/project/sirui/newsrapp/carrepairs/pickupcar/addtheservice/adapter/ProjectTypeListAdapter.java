/*
 * Supplies a plain ListView of ProjectTypeListBean job types, one item_pop row per entry showing
 * getJobTypeName. The entry whose isChooseType flag is set gets the my_line background, and every
 * other entry gets white. A tap on a row's text goes to Callback.ProjectitemClick with that row's
 * position. The highlight moves only when the host changes the flags and refreshes the list.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectTypeListBean;

public class ProjectTypeListAdapter extends BaseAdapter {
    /**
     * getCount calls size on this list directly, so it must be non-null; it is stored by
     * reference.
     */
    private List<ProjectTypeListBean> list;
    private LayoutInflater inflater;
    private Callback mCallback;

    public ProjectTypeListAdapter(List<ProjectTypeListBean> list, Context context, Callback callback) {
        this.list = list;
        this.mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    /**
     * item点击事件
     *
     * @param position
     */
    private void ProjectitemClick(int position) {
        // Forwards the tapped row position to the host; mCallback must be non-null.
        mCallback.ProjectitemClick(position);
    }
    /**
     * 删除点击事件
     *
     * @param position
     */
    private void ProjectDeleteClick(int position) {
        // Passes a delete request for the given position through to the host.
        mCallback.ProjectDeleteClick(position);
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated; a recycled row keeps its layout and is simply rebound
        // below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop, null);
        }
        // No holder is kept in the tag, so the text view is looked up again on every call.
        final TextView tvItem = convertView.findViewById(R.id.tv_item);

        tvItem.setText(list.get(position).getJobTypeName());
        // Both branches set a background, so a recycled row never keeps the highlight of the entry
        // it showed before.
        if(list.get(position).isChooseType()){
            tvItem.setBackgroundResource(R.color.my_line);
        }else {
            tvItem.setBackgroundResource(R.color.white);
        }
        // The listener sits on the text view itself and is replaced on every call, so it reports
        // the position currently shown.
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectitemClick(position);
            }
        });

        return convertView;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        // Returns an empty array, so the list offers no autofill options.
        return new CharSequence[0];
    }


    /**
     * Implemented by the host to handle row taps and delete requests, keyed by row position.
     */
    public interface Callback {

        /**
         * item点击事件
         */
        void ProjectitemClick(int position);

        /**
         * 删除点击事件
         */
        void ProjectDeleteClick(int position);


    }
}
