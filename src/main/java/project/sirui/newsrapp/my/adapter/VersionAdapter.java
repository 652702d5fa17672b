/*
 * Lists VersionBean entries, each row showing a title built from the version number and a
 * formatted release date. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.my.bean.VersionBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class VersionAdapter extends BaseAdapter{
    private List<VersionBean> adapterList;
    private LayoutInflater inflater;
    public VersionAdapter(Context context,List<VersionBean> adapterList){
        this.adapterList=adapterList;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when no recycled view is passed in; otherwise the holder comes back from
        // the tag.
        if(view==null){
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.version_item_layout,null);
            holder.title=(TextView)view.findViewById(R.id.title);
            holder.time=(TextView)view.findViewById(R.id.time);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        VersionBean bean=adapterList.get(position);
        // Wraps the version number in fixed text, e.g. verNo "2.1" gives "版本2.1主要更新".
        holder.title.setText("版本"+bean.getVerNo()+"主要更新");
        // The release date is formatted by CommonUtils.getDate.
        holder.time.setText(CommonUtils.getDate(bean.getVerDate()));
        return view;
    }
    static class ViewHolder{
        TextView title;
        TextView time;
    }
}
