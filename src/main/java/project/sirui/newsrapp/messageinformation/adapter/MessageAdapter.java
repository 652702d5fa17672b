/*
 * Turns a list of MessageBacklogBean into backlog rows and opens a screen when a row is tapped.
 * The fragment creates the adapter with a Context, hands it the parsed list through
 * setRequestData, then calls notifyDataSetChanged. RecyclerView then uses getItemCount,
 * onCreateViewHolder and onBindViewHolder. Each bind fills one ViewHolder's text views from one
 * bean, picks the inventory icon by bill type, and sets a click listener. That listener starts an
 * activity, passing the bean as the "backlog" extra. The context both inflates rows and starts
 * activities.
 */
package project.sirui.newsrapp.messageinformation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.purchase.PurchaseActivity;
import project.sirui.newsrapp.sale.SaleActivity;

public class MessageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setRequestData is called; getItemCount treats null as empty. The list is held by
     * reference, not copied.
     */
    private List<MessageBacklogBean> backlogBeans;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list; the caller must call notifyDataSetChanged afterwards for the rows to
     * refresh, as MessageFragment does.
     */
    public void setRequestData(List<MessageBacklogBean> backlogBeans) {
        this.backlogBeans = backlogBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.backlog_layout, parent, false);
        return new MessageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageAdapter.ViewHolder viewHolder = (MessageAdapter.ViewHolder) holder;
        // position comes from RecyclerView and stays below getItemCount, so the list is non-null
        // and the index valid here.
        MessageBacklogBean backlogBean = backlogBeans.get(position);
        viewHolder.orderNumber.setText(backlogBean.getTitle());
        viewHolder.orderOperator.setText(backlogBean.getCreator());
        viewHolder.orderContent.setText(backlogBean.getContents());
        viewHolder.orderTypeName.setText(backlogBean.getBillTypeName());
        viewHolder.orderTime.setText(backlogBean.getSenderTime());

        // Bill type 24 shows the in-inventory icon and 23 the out-inventory one; other types hide
        // both icons.
        if (backlogBean.getBillType() == 24) {
            viewHolder.iconIninventory.setVisibility(View.VISIBLE);
            viewHolder.iconOutinventory.setVisibility(View.GONE);
        } else if (backlogBean.getBillType() == 23) {
            viewHolder.iconIninventory.setVisibility(View.GONE);
            viewHolder.iconOutinventory.setVisibility(View.VISIBLE);
        } else {
            // Both icons are set in every branch because holders are recycled; a row reused from a
            // bill type 24 or 23 item would otherwise keep that icon.
            viewHolder.iconIninventory.setVisibility(View.GONE);
            viewHolder.iconOutinventory.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener, so a recycled row always opens the bean it
        // currently shows. Bill types other than 23, 24, 1 and 2 do nothing when tapped.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backlogBean.getBillType() == 23) {
                    //判斷待辦列表如何進入撿料單
                    RequestOutPutStorage.getInstance().getParameter("", "A067", "0", (ResponseGetParameterBean parameterBean) -> {
                        // PickingActivity is chosen only when the parameter value is exactly "1"
                        // and getMenuRight("434") returns true. A null value, any other value or a
                        // false right all lead to StorageOutActivity.
                        boolean J64 = false;
                        if ("1".equals(parameterBean.getParaValue())) {
                            J64 = RequestDictionaries.getInstance().getMenuRight("434");
                        }
                        if (J64) {
                            Intent intent = new Intent(context, PickingActivity.class);
                            // The bean travels as a Parcelable, using MessageBacklogBean's
                            // writeToParcel and CREATOR.
                            intent.putExtra("backlog", backlogBean);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, StorageOutActivity.class);
                            intent.putExtra("backlog", backlogBean);
                            context.startActivity(intent);
                        }
                    });
                } else if (backlogBean.getBillType() == 24) {
                    Intent intent = new Intent(context, StorageInActivity.class);
                    intent.putExtra("backlog", backlogBean);
                    context.startActivity(intent);
                } else if (backlogBean.getBillType() == 1) {
                    Intent intent = new Intent(context, PurchaseActivity.class);
                    intent.putExtra("backlog", backlogBean);
                    context.startActivity(intent);
                } else if (backlogBean.getBillType() == 2) {
                    Intent intent = new Intent(context, SaleActivity.class);
                    intent.putExtra("backlog", backlogBean);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against the list being null before the first response arrives.
        return backlogBeans != null ? backlogBeans.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_bill_type_name)
        TextView orderTypeName;
        @BindView(R.id.order_number)
        TextView orderNumber;
        @BindView(R.id.order_operator)
        TextView orderOperator;
        @BindView(R.id.order_content)
        TextView orderContent;
        @BindView(R.id.order_time)
        TextView orderTime;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.icon_outinventory)
        ImageView iconOutinventory;
        @BindView(R.id.icon_ininventory)
        ImageView iconIninventory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
