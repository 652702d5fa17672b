/*
 * Lists GetStatementsListBean statement bills on the reconciliation main screen. The host calls
 * setData and then tells the adapter to redraw, because setData does not notify. Each row shows
 * the bill number, status, vendor, date and five amounts with labels: due, settled, unsettled,
 * discount and received. A tap opens CheckTheReconciliation in "CheckDetail" mode for that bill's
 * PurchaseID and VendorInno.
 */
package project.sirui.newsrapp.statementaccount.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.statementaccount.CheckTheReconciliation;
import project.sirui.newsrapp.statementaccount.bean.GetStatementsListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * describe：对账予进项主界面采购单的适配器
 */
public class StatementOrderAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData runs; getItemCount reports 0 rows until then.
     */
    private List<GetStatementsListBean> beans;
    private Context context;

    /**
     * The context is used for inflating rows and for starting the detail activity.
     */
    public StatementOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.statement_order_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a ViewHolder; the check only guards the
        // cast.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final GetStatementsListBean bean = beans.get(position);
            // A null bean writes nothing, so its row keeps whatever a recycled view last showed.
            if (bean != null) {
                //单据号
                viewHolder.orderNumber.setText(bean.getPurchaseNo());

                //状态
                viewHolder.status.setText(bean.getBillStatus());

                //公司名
                viewHolder.companyName.setText(bean.getVenorName());

                //应结
                viewHolder.shouldPaying.setText(String.format("应结:%s",CommonUtils.keepTwoDecimal2(bean.getArrear())));

                //已结
                viewHolder.alreadyPaying.setText(String.format("已结:%s",CommonUtils.keepTwoDecimal2(bean.getSettleCurr())));

                //未结
                viewHolder.noPaying.setText(String.format("未结:%s",CommonUtils.keepTwoDecimal2(bean.getNoSettleCurr())));

                //优惠
                viewHolder.discounts.setText(String.format("优惠:%s",CommonUtils.keepTwoDecimal2(bean.getZCurr())));

                //实收
                viewHolder.received.setText(String.format("实收:%s",CommonUtils.keepTwoDecimal2(bean.getACurr())));

                //日期
                viewHolder.date.setText(CommonUtils.formatDate2(bean.getPurchaseDate()));

                //条目点击
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extras read by the detail screen: the mode "CheckDetail", the bill id
                        // and the vendor number. The bean is final so the listener can read it
                        // after this bind.
                        Intent intent = new Intent(context, CheckTheReconciliation.class);
                        intent.putExtra("Reconciliation", "CheckDetail");
                        intent.putExtra("PurchaseID", bean.getPurchaseID());//采购单id
                        intent.putExtra("DZVendorInno", bean.getVendorInno());//公司号
                        context.startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    /**
     * Stores the list as given, without copying it and without notifying. The caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<GetStatementsListBean> beans) {
        this.beans = beans;
    }

    /**
     * companyPerson is bound here, but the adapter never sets its text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_number)
        TextView orderNumber;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.company_person)
        TextView companyPerson;
        @BindView(R.id.should_paying)
        TextView shouldPaying;
        @BindView(R.id.already_paying)
        TextView alreadyPaying;
        @BindView(R.id.no_paying)
        TextView noPaying;
        @BindView(R.id.discounts)
        TextView discounts;
        @BindView(R.id.received)
        TextView received;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs StatementOrderAdapter$ViewHolder_ViewBinding, which fills the @BindView fields
            // from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
