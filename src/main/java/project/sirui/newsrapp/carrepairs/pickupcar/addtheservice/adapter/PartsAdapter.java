/*
 * Lists AddServicePartListBean entries in a RecyclerView, one addservice_partsfragment_item row
 * per entry, showing the part number, name, brand, factory, two prices and two quantities.
 * onCreateViewHolder inflates a row and caches its eight text views and the clickable container.
 * onBindViewHolder fills them for a position and makes the container report that position through
 * Callback.itemClick. The caller's list is stored by reference and may be null, in which case the
 * list is empty.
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
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.AddServicePartListBean;

/**
 * 添加服务   配件集团圈子
 */
public class PartsAdapter extends RecyclerView.Adapter {
    private Callback mCallback;

    /**
     * The empty initial list is always replaced by the constructor argument, which may be null;
     * getItemCount guards that case.
     */
    private List<AddServicePartListBean> PartListBeans=new ArrayList<>();
    private LayoutInflater inflater;

    private Context context;

    public PartsAdapter(Context context, List<AddServicePartListBean> partListBeans, Callback callback) {
        PartListBeans = partListBeans;
        this.context = context;
        this.mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 点击item条目
     * */
    private void itemClick(int position){
        // Forwards the position to the host; mCallback must be non-null before any row is tapped.
        mCallback.itemClick(position);
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        view = inflater.inflate(R.layout.addservice_partsfragment_item, parent, false);
        viewHolder = new PartsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only PartsAdapter.ViewHolder
        // instances.
        PartsAdapter.ViewHolder viewHolder = (PartsAdapter.ViewHolder) holder;
        // Each field reads the entry at position again, so the list must still contain that index
        // when the row is bound.
        viewHolder.orderNumber.setText(PartListBeans.get(position).getPartNo());
        // getOprc fills partsPrice and, further down, getOprs fills claimPrice; both are shown as
        // bare numbers with no currency sign.
        viewHolder.partsPrice.setText(""+ PartListBeans.get(position).getOprc());
        viewHolder.partsName.setText(PartListBeans.get(position).getPartName());
        viewHolder.partsBrand.setText(PartListBeans.get(position).getBrand());
        viewHolder.partsPlace.setText(PartListBeans.get(position).getFactory());

        viewHolder.claimPrice.setText(""+ PartListBeans.get(position).getOprs());
        // getQty fills realityNumber and getVQty fills dynamicNumber; both are converted to text
        // by empty-string concatenation.
        viewHolder.realityNumber.setText(""+ PartListBeans.get(position).getQty());
        viewHolder.dynamicNumber.setText(""+ PartListBeans.get(position).getVQty());

        // The listener is replaced on each bind, so a recycled row reports the position it was
        // last bound to.
        viewHolder.ItemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PartListBeans == null ? 0 : PartListBeans.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView orderNumber,partsPrice,partsName,partsBrand,
                partsPlace,claimPrice,realityNumber,dynamicNumber;

        /**
         * Clickable container for the whole row; the tap handler set in onBindViewHolder is
         * attached to it.
         */
        private LinearLayout ItemClick;
        public ViewHolder(View view) {
            super(view);
            orderNumber=view.findViewById(R.id.orderNumber);
            partsPrice=view.findViewById(R.id.partsPrice);
            partsName=view.findViewById(R.id.partsName);
            partsBrand=view.findViewById(R.id.partsBrand);
            partsPlace=view.findViewById(R.id.partsPlace);
            claimPrice=view.findViewById(R.id.claimPrice);
            realityNumber=view.findViewById(R.id.realityNumber);
            dynamicNumber=view.findViewById(R.id.dynamicNumber);
            // The field named ItemClick is bound to the view whose id is itemDeal.
            ItemClick=view.findViewById(R.id.itemDeal);
        }
    }

    //PartsAdapter和activity交互接口
    public interface Callback {
        /**
         * 点击item条目
         * @param position*/
        void itemClick(int position);

    }

}
