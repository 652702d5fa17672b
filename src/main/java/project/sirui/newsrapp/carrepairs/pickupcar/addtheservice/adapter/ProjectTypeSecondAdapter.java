/*
 * Shows the second-level job types of a ProjectTypeListBean, its ListSubDicJobTypeBean entries, in
 * a RecyclerView using the same item_pop row as the first-level list. Each row shows
 * getJobTypeName on a my_line background when isChooseTypeSecond is set and on white otherwise. A
 * tap on the text reports the position through Callback.TypeItemClick. The list is stored by
 * reference and may be null, in which case the list is empty.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectTypeListBean;

/** 添加服务   项目分类二级菜单 */
public class ProjectTypeSecondAdapter extends RecyclerView.Adapter  {
    private Callback mCallback;
    /**
     * Kept by reference from the constructor and may be null; getItemCount returns zero in that
     * case.
     */
    private List<ProjectTypeListBean.ListSubDicJobTypeBean> ProjectListBeans;
    private LayoutInflater inflater;
    private Context context;


    public ProjectTypeSecondAdapter(Context context,List<ProjectTypeListBean.ListSubDicJobTypeBean> ProjectList, Callback callback) {
        this.context = context;
        ProjectListBeans=ProjectList;
        this.mCallback = callback;
        inflater = LayoutInflater.from(context);
    }



    /**
     * 点击item条目
     * */
    private void TypeItemClick(int position){
        // Forwards the tapped position unchanged to the host; mCallback must be non-null.
        mCallback.TypeItemClick(position);
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        view = inflater.inflate(R.layout.item_pop, parent, false);
        viewHolder = new ProjectTypeSecondAdapter.ViewHolder(view);
    return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only
        // ProjectTypeSecondAdapter.ViewHolder instances.
        ProjectTypeSecondAdapter.ViewHolder viewHolder = (ProjectTypeSecondAdapter.ViewHolder) holder;
        viewHolder.tvItem.setText(ProjectListBeans.get(position).getJobTypeName());

        // Each branch sets a background, so a recycled row loses the highlight of its previous
        // entry; the host moves the selection by changing isChooseTypeSecond and rebinding.
        if(ProjectListBeans.get(position).isChooseTypeSecond()){
            viewHolder.tvItem.setBackgroundResource(R.color.my_line);
        }else {
            viewHolder.tvItem.setBackgroundResource(R.color.white);
        }

        // The tap handler is attached to the text view and replaced on each bind, so it reports
        // the position this row was last bound to.
        viewHolder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              TypeItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ProjectListBeans == null ? 0 : ProjectListBeans.size();
    }


    /**
     * Caches the single text view of the item_pop row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItem;
        public ViewHolder(View view) {
            super(view);
            tvItem=view.findViewById(R.id.tv_item);
        }
    }

    //ProjectTypeSecondAdapter和activity交互接口
    public interface Callback {
        /**
         * 点击item条目
         * @param position*/
        void TypeItemClick(int position);

        void click(int position);
    }

}
