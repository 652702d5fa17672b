/*
 * Shows reception orders as a list of date groups. Each row holds a date title and a nested
 * RecyclerView of that date's repair orders. On every bind, a new
 * ReceptionOrderSecondContentAdapter is built for the row, with the row index as its group
 * position and this adapter as its callback. Button and row clicks in the nested list come back
 * through the inner Callback methods. Those methods pass the same (group, position) pair unchanged
 * to the outer Callback supplied by the caller.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;

public class ReceptionOrderAdapter extends RecyclerView.Adapter implements ReceptionOrderSecondContentAdapter.Callback {

    private Context context;
    private LayoutInflater inflater;
    private Callback mCallback;

    /**
     * The constructor stores the caller's list itself, not a copy, so later changes the caller
     * makes to it appear on the next rebind.
     */
    private List<ReceptionOrderManagerBean> receptionOrderManagerBeansList = new ArrayList<>();
    /**
     * Reassigned on every bind, so it refers only to the inner adapter of the most recently bound
     * row.
     */
    private ReceptionOrderSecondContentAdapter adapter;

    public ReceptionOrderAdapter(Context context, List<ReceptionOrderManagerBean> receptionOrderManagerBeansList, Callback mCallback) {

        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.receptionOrderManagerBeansList = receptionOrderManagerBeansList == null ? new ArrayList<>() : receptionOrderManagerBeansList;
        this.mCallback = mCallback;
        inflater = LayoutInflater.from(context);
    }

    private void FragmentReturnReceipt(int GroupPosition,int position) {

        // mCallback is used without a null check, so a non-null Callback must be passed in before
        // any nested click arrives.
        mCallback.FragmentReturnReceipt(GroupPosition,position);
    }

    private void FragmentMakeSureTheCar(int GroupPosition,int position) {

        mCallback.FragmentMakeSureTheCar(GroupPosition,position);
    }

    private void DeleteClick(int GroupPosition,int position) {

        mCallback.DeleteClick(GroupPosition,position);
    }

    private void ItemClick(int GroupPosition,int position) {

        mCallback.ItemClick(GroupPosition,position);
    }


    /**
     * An inner delete click becomes the outer DeleteClick. GroupPosition is the index of the date
     * row in this adapter, and position is the index within that row's repair list. For example,
     * the second order under the first date arrives as (0, 1).
     */
    @Override
    public void PartDeleteClick(int GroupPosition,int position) {

        DeleteClick(GroupPosition,position);
    }

    @Override
    public void PartitemClick(int GroupPosition,int position) {

        ItemClick(GroupPosition,position);
    }

    @Override
    public void returnReceipt(int GroupPosition,int position) {

        FragmentReturnReceipt(GroupPosition,position);
    }

    @Override
    public void makeSureTheCar(int GroupPosition,int position) {

        FragmentMakeSureTheCar(GroupPosition,position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is only one view type, so viewType is ignored and every row uses the title layout.
        View view = inflater.inflate(R.layout.reception_order_title_item, parent, false);
        return new TitleHolder(view);
    }

    // 对控件进行值设置，即添加数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleHolder) {

            ((TitleHolder) holder).titleDate.setText(receptionOrderManagerBeansList.get(position).getDate());
            // A fresh inner adapter on each bind means a recycled row never keeps the repair list
            // or group index of the date it showed before.
            adapter = new ReceptionOrderSecondContentAdapter(context, position, receptionOrderManagerBeansList.get(position).getRepairList(), ReceptionOrderAdapter.this);
            ((TitleHolder) holder).recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    public int getItemCount() {

        return receptionOrderManagerBeansList.size();
    }


    /**
     * Holds one date row. ButterKnife binds titleDate, while the nested list is looked up
     * directly. The nested list gets a vertical LinearLayoutManager once, when the holder is
     * created, not on each bind.
     */
    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleDate)
        TextView titleDate;
        private RecyclerView recyclerView;


        public TitleHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerView = itemView.findViewById(R.id.receptionRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

        }
    }


    //自定义回调接口：修理厂接车订单适配器回调
    public interface Callback {

        /**
         * 设置确车按钮点击事件
         */
        void FragmentMakeSureTheCar(int GroupPosition,int position);

        /**
         * 设置退回按钮点击事件
         */
        void FragmentReturnReceipt(int GroupPosition,int position);

        /**
         * 设置删除按钮点击事件
         */
        void DeleteClick(int GroupPosition,int position);

        /**
         * 设置布局的点击事件
         */
        void ItemClick(int GroupPosition,int position);

    }
}
