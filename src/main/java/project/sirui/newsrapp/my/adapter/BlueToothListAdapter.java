/*
 * Feeds a RecyclerView with BlueToothListBean entries, one inflated item per bean, showing name,
 * size, code type, last editor and last edit date. The adapter keeps no selection state. A tap on
 * an item's container is handed to the Callback with the bound position. ProjectHolder looks views
 * up once per item, and each bind fills them from the bean at that position.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.my.bean.BlueToothListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class BlueToothListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BlueToothListBean> ProjectListBeans;

    public interface Callback {
        void ProjectItemClick(int ps);
    }

    private Callback mCallback;

    /**
     * The list is kept by reference, so changes the caller makes show up once the caller notifies
     * the adapter.
     */
    public BlueToothListAdapter(Context context, List<BlueToothListBean> ProjectListBeans,Callback mCallback) {
        this.context = context;
        this.ProjectListBeans = ProjectListBeans;
        this.mCallback = mCallback;
        this.inflater = LayoutInflater.from(context);
    }
    private void ProjectItemClick(int ps) {
        mCallback.ProjectItemClick(ps);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item the parent's layout
        // params while RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.blue_list_adapter_item, parent, false);
        return new ProjectHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectHolder pH = (ProjectHolder) holder;
        pH.orderName.setText(ProjectListBeans.get(position).getRptName());
        pH.widthNumber.setText(ProjectListBeans.get(position).getRptSize());
        // Report type 0 gets the one-dimensional barcode label and type 1 the two-dimensional code
        // label; no other value sets this text.
        if(ProjectListBeans.get(position).getRptType() == 0){
            pH.codeName.setText("一维码");
        }else if (ProjectListBeans.get(position).getRptType() == 1){
            pH.codeName.setText("二维码");
        }
        pH.peopleName.setText(ProjectListBeans.get(position).getLastEditOperator());
        // The raw edit date goes through CommonUtils.getDate, so the shown format is decided
        // there.
        pH.printTime.setText(CommonUtils.getDate(ProjectListBeans.get(position).getLastEditDate()));
        pH.itemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, so the callback gets the index this holder
                // was last bound to.
                ProjectItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is loaded.
        return ProjectListBeans == null ? 0 : ProjectListBeans.size();
    }
    class ProjectHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemCheck;
        private TextView orderName,codeName,peopleName,printTime,widthNumber,heightNumber;
        public ProjectHolder(View view) {
            super(view);
            itemCheck = (LinearLayout) view.findViewById(R.id.itemCheck);
            widthNumber = (TextView) view.findViewById(R.id.widthNumber);
            heightNumber = (TextView) view.findViewById(R.id.heightNumber);
            orderName = (TextView) view.findViewById(R.id.orderName);
            codeName = (TextView) view.findViewById(R.id.codeName);
            peopleName = (TextView) view.findViewById(R.id.peopleName);
            printTime = (TextView) view.findViewById(R.id.printTime);
        }
    }
}
