/*
 * Shows ProjectListBean entries in a RecyclerView, one addservice_members_item row per entry, and
 * reports row taps back to the host through Callback. onCreateViewHolder inflates a row and caches
 * its text views in ViewHolder. onBindViewHolder fills them with the job number, job name and
 * count for the position and wires the allCheck area to itemClick, which passes the position on to
 * the callback. The list is stored by reference, so the caller owns it and must notify the adapter
 * after changing it.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectListBean;

/**
 * 添加服务   工时项目集团圈子
 */
public class MembersAdapter extends RecyclerView.Adapter {
    private Callback mCallback;

    /**
     * Backing rows, taken as given from the constructor; a null list is allowed and shows as zero
     * rows in getItemCount.
     */
    private List<ProjectListBean> memberListBeanList;
    private LayoutInflater inflater;

    private Context context;

    public MembersAdapter(Context context, List<ProjectListBean> MembersList, Callback callback) {
        this.context = context;
        this.memberListBeanList = MembersList;
        this.mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 点击item条目
     * */
    private void itemClick(int position){
    // Passes the bound adapter position on unchanged; mCallback must be non-null or the tap throws
    // a NullPointerException.
    mCallback.itemClick(position);
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        view = inflater.inflate(R.layout.addservice_members_item, parent, false);
        viewHolder = new MembersAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns only MembersAdapter.ViewHolder
        // instances.
        MembersAdapter.ViewHolder viewHolder = (MembersAdapter.ViewHolder) holder;
        viewHolder.membersItemNumber.setText(memberListBeanList.get(position).getJobNo());
        viewHolder.membersItemName.setText(memberListBeanList.get(position).getJobName());
        // The count is turned into text by concatenating it with an empty string; if getCounts
        // returns an int, setText(int) would instead read it as a string resource id.
        viewHolder.membersItemSurplusNumber.setText(""+ memberListBeanList.get(position).getCounts());

        // A fresh listener is set on every bind, replacing the one left from the row's earlier
        // use, and it reports the position captured at bind time.
        viewHolder.allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberListBeanList == null ? 0 : memberListBeanList.size();
    }


    /**
     * Looks up the row's views once, when the row is inflated, so binding a recycled row does not
     * repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView membersItemNumber,membersItemName,membersItemSurplusNumber;
        private RelativeLayout allCheck;
        public ViewHolder(View view) {
            super(view);
            membersItemNumber=view.findViewById(R.id.membersItemNumber);
            membersItemName=view.findViewById(R.id.membersItemName);
            membersItemSurplusNumber=view.findViewById(R.id.membersItemSurplusNumber);
            allCheck=view.findViewById(R.id.allCheck);
        }
    }

    //MembersAdapter和activity交互接口
    public interface Callback {
        /**
         * 点击item条目
         * @param position*/
        void itemClick(int position);

        void click(int position);
    }

}
