/*
 * Shows one repair order in a RecyclerView as a single row: the customer, work order and pick-up
 * details of a RepairInfoBean, plus a nested expandable quotation list. setData only stores the
 * bean. When RecyclerView binds position 0, handleOneHolder copies the bean's fields into the
 * row's views and hands the same bean to the holder's own QuotationExpandAdapter. That nested
 * adapter is created once per holder and refilled on every bind.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class ConsumptionOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setData is called; while it is null, binding leaves the row's views as they were.
     */
    private RepairInfoBean bean;

    public ConsumptionOrderAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * View type 0, which getItemViewType gives position 0, inflates the customer message row;
     * attachToRoot is false because RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view_1 = inflater.inflate(R.layout.consumption_customer_message_item, parent, false);
            return new OneHolder(view_1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is ignored; the single row always shows the whole bean.
        if (holder instanceof OneHolder)
            handleOneHolder((OneHolder) holder);
    }

    @Override
    public int getItemCount() {
        // Exactly one row, so RecyclerView only ever asks for position 0 and view type 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0. Other positions fall through to the base adapter, whose
        // default type is also 0.
        if (0 == position) {
            return 0;
        }
        return super.getItemViewType(position);
    }


    /**
     * Holds the ButterKnife-bound views of the order row and a nested adapter that feeds
     * expandList.
     */
    class OneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customer_name)
        TextView customerName;
        @BindView(R.id.customer_carNumber)
        TextView customerCarNumber;
        @BindView(R.id.customer_vin)
        TextView customerVin;
        @BindView(R.id.customer_model)
        TextView customerModel;
        @BindView(R.id.customer_vip_card)
        TextView customerVipCard;
        @BindView(R.id.work_order_number)
        TextView workOrderNumber;
        @BindView(R.id.work_order_type)
        TextView workOrderType;
        @BindView(R.id.work_order_operator)
        TextView workOrderOperator;
        @BindView(R.id.work_order_date)
        TextView workOrderDate;
        @BindView(R.id.select_down)
        TextView selectDown;
        @BindView(R.id.pick_up_send_people)
        TextView pickUpSendPeople;
        @BindView(R.id.pick_up_send_people_phone)
        TextView pickUpSendPeoplePhone;
        @BindView(R.id.pick_up_mileage)
        TextView pickUpMileage;
        @BindView(R.id.pick_up_repair_date)
        TextView pickUpRepairDate;
        @BindView(R.id.pick_up_finish_date)
        TextView pickUpFinishDate;
        @BindView(R.id.pick_up_receiver)
        TextView pickUpReceiver;
        @BindView(R.id.pick_up_remark)
        TextView pickUpRemark;
        @BindView(R.id.pick_up_layout)
        LinearLayout pickUpLayout;
        @BindView(R.id.expand_list)
        ExpandableListView expandList;

        /**
         * Created once per holder in the constructor and given new data in handleOneHolder on each
         * bind.
         */
        QuotationExpandAdapter adapter;

        OneHolder(View itemView) {
            super(itemView);
            // Binding must come first, because expandList and selectDown are used just below and
            // are null until it runs.
            ButterKnife.bind(this, itemView);
            adapter = new QuotationExpandAdapter();
            expandList.setAdapter(adapter);

            selectDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown is true only while the layout and all its ancestors are visible and
                    // attached. So each tap flips the section between GONE, which takes no space,
                    // and VISIBLE.
                    if (pickUpLayout.isShown()) {
                        pickUpLayout.setVisibility(View.GONE);
                    }else {
                        pickUpLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Copies the bean into the holder's views; does nothing while bean is null.
     */
    private void handleOneHolder(OneHolder holder) {
        if (bean != null) {
            holder.customerName.setText(bean.getVendorName());
            holder.customerCarNumber.setText(bean.getLogNo());
            holder.customerVin.setText(bean.getVIN());
            holder.customerModel.setText(bean.getTypeCode());
            holder.customerVipCard.setText(bean.getVIPCardNo());
            holder.workOrderNumber.setText(bean.getRepairNo());
            holder.workOrderType.setText(bean.getRepairType());
            holder.workOrderOperator.setText(bean.getMaker());
            holder.workOrderDate.setText(bean.getReceiveDate());

            holder.pickUpSendPeople.setText(bean.getDriver());
            holder.pickUpSendPeoplePhone.setText(bean.getMobile());
            // Formats the mileage as a decimal integer in the device locale, so for example 12345
            // becomes "12345".
            holder.pickUpMileage.setText(String.format(Locale.getDefault(),"%d",bean.getMaintainDistance()));
            holder.pickUpRepairDate.setText(bean.getMaintainDate());
            //时间格式转化
            holder.pickUpFinishDate.setText(CommonUtils.formatDate(bean.getPreDeliveryDate()));
            holder.pickUpReceiver.setText(bean.getReceiveOperator());
            holder.pickUpRemark.setText(bean.getReceiveRemarks());

            // The same bean feeds the nested list, and notifyDataSetChanged redraws it so it
            // matches this bind.
            holder.adapter.setData(bean);
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the bean without notifying the adapter; the new data appears on the next bind.
     */
    public void setData(RepairInfoBean bean) {
        this.bean = bean;
    }
}
