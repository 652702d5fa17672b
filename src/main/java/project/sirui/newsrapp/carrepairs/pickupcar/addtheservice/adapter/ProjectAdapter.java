/*
 * Lists ProjectListBean work items in a RecyclerView, one addservice_projectfragment_item row per
 * entry. Each row shows the job number, job name and work hours, a cost computed from the hourly
 * price and the hours, and a tag derived from two boolean flags. onCreateViewHolder inflates and
 * caches the row views, and onBindViewHolder fills them and makes the row container report its
 * position through Callback.itemClick. The caller's list is stored by reference and may be null,
 * in which case the list is empty.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectListBean;

/** 添加服务   项目集团圈子 */
public class ProjectAdapter extends RecyclerView.Adapter  {
    private Callback mCallback;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or swap the
     * list directly. The constructor replaces the empty initial list with the caller's list, which
     * may be null.
     */
    List<ProjectListBean> ProjectListBeans=new ArrayList<>();
    private LayoutInflater inflater;

    private Context context;

    public ProjectAdapter(Context context,List<ProjectListBean> ProjectList, Callback callback) {
        this.context = context;
        ProjectListBeans=ProjectList;
        this.mCallback = callback;
        inflater = LayoutInflater.from(context);
    }



    /**
     * 点击item条目
     * */
    private void itemClick(int position){
        // Forwards the tapped position unchanged; mCallback must be non-null by the time rows can
        // be tapped.
        mCallback.itemClick(position);
    };


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        view = inflater.inflate(R.layout.addservice_projectfragment_item, parent, false);
        viewHolder = new ProjectAdapter.ViewHolder(view);
    return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only ProjectAdapter.ViewHolder
        // instances.
        ProjectAdapter.ViewHolder viewHolder = (ProjectAdapter.ViewHolder) holder;
        viewHolder.orderNumber.setText(ProjectListBeans.get(position).getJobNo());
        // The cost is not read from the bean but computed as getWorkPrice times getWorkHour; for
        // example, 80 per hour for 1.5 hours gives 120, and the exact text depends on the getters'
        // numeric types.
        viewHolder.operatingCosts.setText(""+(ProjectListBeans.get(position).getWorkPrice()*ProjectListBeans.get(position).getWorkHour()));
        // The job name goes into the view named overhaulTime.
        viewHolder.overhaulTime.setText(ProjectListBeans.get(position).getJobName());
        viewHolder.workingHours.setText(""+ ProjectListBeans.get(position).getWorkHour());

        // The two flags map onto one tag: with isMaintain and isBHelpOut both true it shows "保养
        // 外协", with only isMaintain "保养", with only isBHelpOut "外协", and with neither the tag is
        // hidden. All four combinations set both the text and the visibility, so a recycled row
        // never keeps a stale tag.
        if(ProjectListBeans.get(position).isMaintain()&&ProjectListBeans.get(position).isBHelpOut()){
            viewHolder.maintenanceImage.setText("保养 外协");
            viewHolder.maintenanceImage.setVisibility(View.VISIBLE);
        }else if(ProjectListBeans.get(position).isMaintain()&&!ProjectListBeans.get(position).isBHelpOut()){
            viewHolder.maintenanceImage.setText("保养");
            viewHolder.maintenanceImage.setVisibility(View.VISIBLE);
        }else if(!ProjectListBeans.get(position).isMaintain()&&ProjectListBeans.get(position).isBHelpOut()){
            viewHolder.maintenanceImage.setText("外协");
            viewHolder.maintenanceImage.setVisibility(View.VISIBLE);
        }else if(!ProjectListBeans.get(position).isMaintain()&&!ProjectListBeans.get(position).isBHelpOut()) {
            viewHolder.maintenanceImage.setText("");
            viewHolder.maintenanceImage.setVisibility(View.GONE);
        }

        // The listener is reset on every bind and reports the position this row was last bound to.
        viewHolder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ProjectListBeans == null ? 0 : ProjectListBeans.size();
    }


    /**
     * Looks up the five text views and the clickable container once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderNumber,operatingCosts,overhaulTime,workingHours,maintenanceImage;
        private LinearLayout itemClick;
        public ViewHolder(View view) {
            super(view);
            orderNumber=view.findViewById(R.id.orderNumber);
            operatingCosts=view.findViewById(R.id.operatingCosts);
            overhaulTime=view.findViewById(R.id.overhaulTime);
            workingHours=view.findViewById(R.id.workingHours);
            maintenanceImage=view.findViewById(R.id.maintenanceImage);
            // The row container, with id itemClick, receives the tap handler.
            itemClick=view.findViewById(R.id.itemClick);
        }
    }

    //ProjectAdapter和activity交互接口
    public interface Callback {
        /**
         * 点击item条目
         * @param position*/
        void itemClick(int position);

        void click(int position);
    }

}
