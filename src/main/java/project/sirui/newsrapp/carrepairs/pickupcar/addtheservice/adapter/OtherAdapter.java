/*
 * Shows OtherListBean entries in a RecyclerView, one addservice_other_item row per entry, with the
 * item name, a price prefixed by a yuan sign, the quantity and the remarks. onCreateViewHolder
 * inflates a row and caches its views. onBindViewHolder fills them for a position and makes the
 * allCheck area report that position through Callback.itemClick. The caller's list is kept by
 * reference and may be null, which shows as an empty list.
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
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.OtherListBean;

/**
 * 添加服务   其他项目集团圈子
 */
public class OtherAdapter extends RecyclerView.Adapter {
    private Callback mCallback;

    /**
     * The empty initial list is always overwritten by the constructor argument, which may be null;
     * getItemCount treats null as zero rows.
     */
    private List<OtherListBean> otherListBeans=new ArrayList<>();
    private LayoutInflater inflater;

    private Context context;

    public OtherAdapter(Context context, List<OtherListBean> otherListBeans, Callback callback) {
        this.context = context;
        this.otherListBeans = otherListBeans;
        this.mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 点击item条目
     * */
    private void itemClick(int position){
        // Forwards the tapped position to the host unchanged; mCallback must be non-null before
        // any row is tapped.
        mCallback.itemClick(position);
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        view = inflater.inflate(R.layout.addservice_other_item, parent, false);
        viewHolder = new OtherAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only OtherAdapter.ViewHolder
        // instances.
        OtherAdapter.ViewHolder viewHolder = (OtherAdapter.ViewHolder) holder;
        viewHolder.otherName.setText(otherListBeans.get(position).getItemName());
        // The price gets a yuan sign in front, so a price of 35 shows as ￥35; the exact digits
        // depend on the getter's numeric type.
        viewHolder.otherPrice.setText("￥"+ otherListBeans.get(position).getItemPrice());
        // The quantity is written into the otherDate view, converted to text by empty-string
        // concatenation so it is not read as a resource id.
        viewHolder.otherDate.setText(""+ otherListBeans.get(position).getQty());
        viewHolder.otherRemark.setText(otherListBeans.get(position).getRemarks());

        // Rebinding a recycled row replaces its listener, so each tap reports the position this
        // row was last bound to.
        viewHolder.allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherListBeans == null ? 0 : otherListBeans.size();
    }


    /**
     * Finds the four text views and the clickable allCheck container once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView otherName,otherPrice,otherDate,otherRemark;
        private LinearLayout allCheck;
        public ViewHolder(View view) {
            super(view);
            otherName=view.findViewById(R.id.otherName);
            otherPrice=view.findViewById(R.id.otherPrice);
            otherDate=view.findViewById(R.id.otherDate);
            otherRemark=view.findViewById(R.id.otherRemark);
            allCheck=view.findViewById(R.id.allCheck);
        }
    }

    //OtherAdapter和activity交互接口
    public interface Callback {
        /**
         * 点击item条目
         * @param position*/
        void itemClick(int position);

        void click(int position);
    }

}
