/*
 * Shows TheSecondListBean rows as swipeable check_secondlist_item rows, one per bean in the list
 * handed to the constructor. The adapter keeps that list by reference and only reads it, so the
 * host edits it and asks for a redraw. Each bind sets the text colours from
 * CheckTheReconciliation.isSelfValid, fills the bill number, type and date, then picks labels and
 * amounts from the bean's type (this time or arrears) and switchType (receivable or payable). Row
 * taps and delete taps go to the host's Callback; a delete first closes the swipe menu, then
 * reports the position, then redraws every row.
 */
package project.sirui.newsrapp.statementaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.TheSecondListBean;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.statementaccount.CheckTheReconciliation;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * describe：二级清单检查界面的适配器
 */

public class CheckTheSecondListAdapter extends RecyclerView.Adapter<CheckTheSecondListAdapter.ProjectHolder> {
    /**
     * Replaced by the constructor argument; if that argument is null, getItemCount reports 0 rows
     * instead of failing.
     */
    private List<TheSecondListBean> ProjectListBeans = new ArrayList<>();
    private Context context;
    private int hsCorpID;
    private LayoutInflater inflater;

    /**
     * The callback must not be null, because both click paths call it without a check.
     */
    public CheckTheSecondListAdapter(Context context, List<TheSecondListBean> ProjectListBeans, Callback callback) {
        this.context = context;
        this.ProjectListBeans = ProjectListBeans;
        mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Events sent back to the host: a row tap passes the bean itself, and a delete passes only its
     * adapter position, so the host removes it from the shared list.
     */
    public interface Callback {
        void ProjectitemClick(TheSecondListBean theSecondListBean);

        void ProjectDeleteClick(int position);
    }

    /**
     * Set once in the constructor and used by the two private forwarders below.
     */
    private Callback mCallback;

    /**
     * Forwards a row tap to the host callback.
     */
    private void ProjectitemClick(TheSecondListBean theSecondListBean) {
        mCallback.ProjectitemClick(theSecondListBean);
    }

    /**
     * Forwards a delete tap to the host callback.
     */
    private void ProjectDeleteClick(int position) {
        mCallback.ProjectDeleteClick(position);
    }
    @Override
    public CheckTheSecondListAdapter.ProjectHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        CheckTheSecondListAdapter.ProjectHolder holder = null;
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout params from the row XML.
        View view = inflater.inflate(R.layout.check_secondlist_item, parent, false);
        holder = new CheckTheSecondListAdapter.ProjectHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CheckTheSecondListAdapter.ProjectHolder holder, final int position) {
        // Rows that isSelfValid accepts get normal text colours with the amount in red; all other
        // rows show every field in red.
        if (CheckTheReconciliation.isSelfValid(ProjectListBeans.get(position).getBillCorpID(),String.valueOf(ProjectListBeans.get(position).getHsCorpID()))) {
            holder.orderName.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.colorText1));
            holder.offerType.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.colorText1));
            holder.workingHours.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.colorText1));
            holder.theAmountOfName.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.item_font_color));//单据金额字段显示颜色
            holder.theUnitPrice.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.colorText1));//单据金额显示颜色
            holder.benC.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.item_font_color));//本次：字段颜色
            holder.operatingCosts.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_color_red));//本次金额：颜色
        } else {
            holder.orderName.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_color_red));
            holder.offerType.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_color_red));
            holder.workingHours.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_color_red));
            holder.theAmountOfName.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_color_red));//单据金额字段显示颜色
            holder.theUnitPrice.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_color_red));//单据金额显示颜色
            holder.benC.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_color_red));//本次：字段颜色
            holder.operatingCosts.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.text_color_red));//本次金额：颜色
        }
        // These three fields are set on every bind; the amount views below depend on type and
        // switchType.
        holder.orderName.setText(ProjectListBeans.get(position).getPurchaseNo()); //单据号
        holder.offerType.setText(ProjectListBeans.get(position).getBillType());//业务类型
        holder.workingHours.setText(ProjectListBeans.get(position).getBillPurchaseDate());//时间

        //本次
        if (ProjectListBeans.get(position).getType()==0){
            // Type 0 shows the amount for this time; its value is DZCurr under either switchType.
            holder.benC.setText("本次:");

            // switchType 0 is receivable: the real amount is tagged "(实)", and the virtual amount
            // is shown next to it tagged "(虚)". For any other type or switchType value, none of
            // the branches here runs and the views keep their last bound text.
            if (ProjectListBeans.get(position).getSwitchType()==0){
                holder.theUnitVirtualPrice.setVisibility(View.VISIBLE);
                holder.theAmountOfName.setText("应收:");
                holder.theUnitPrice.setText(CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getReceCurr())+"(实)");//单据金额
                holder.theUnitVirtualPrice.setText(CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getReceVCurr())+"(虚)");
                holder.operatingCosts.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getDZCurr()));
            }else if (ProjectListBeans.get(position).getSwitchType()==1){
                // switchType 1 is payable: only Curr is shown, so the virtual amount view is
                // hidden again, because a recycled row may still show it.
                holder.theUnitVirtualPrice.setVisibility(View.GONE);
                holder.theAmountOfName.setText("应付:");
                holder.theUnitPrice.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getCurr()));//单据金额
                holder.operatingCosts.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getDZCurr()));
            }

            //欠款
        }else if (ProjectListBeans.get(position).getType()==1){
            // Type 1 shows the arrears: Curr is the bill amount and QKZCurr is the outstanding
            // value, for both switchType values.
            holder.benC.setText("欠款:");

            // Both switchType branches for arrears give the same result: the virtual view is
            // hidden and the bill amount label is used.
            if (ProjectListBeans.get(position).getSwitchType()==0){
                holder.theUnitVirtualPrice.setVisibility(View.GONE);
                holder.theAmountOfName.setText("单据金额:");
                holder.theUnitPrice.setText(CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getCurr()));//单据金额
                holder.operatingCosts.setText(CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getQKZCurr()));

            }else if (ProjectListBeans.get(position).getSwitchType()==1){
                // Same output as the switchType 0 branch just above.
                holder.theUnitVirtualPrice.setVisibility(View.GONE);
                holder.theAmountOfName.setText("单据金额:");
                holder.theUnitPrice.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getCurr()));//单据金额
                holder.operatingCosts.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getQKZCurr()));
            }
        }

        //删除开关
        if (ProjectListBeans.get(position).isMove()) {
            // isMove decides whether the delete button shows in the swipe menu, so only flagged
            // rows can be removed.
            holder.btnDelete.setVisibility(View.VISIBLE);
        } else {
            holder.btnDelete.setVisibility(View.GONE);
        }


        // The listener captures the position from this bind, and the tap passes that bean to the
        // host.
        holder.itemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectitemClick(ProjectListBeans.get(position));
            }
        });

        // A new listener is set on every bind, so a recycled row never keeps an older row's
        // handler.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭滑动
                holder.swipe.quickClose();
                // The menu is closed before the callback, so the recycled view is not left open
                // when the host changes the list.
                ProjectDeleteClick(position);
                //刷新
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (ProjectListBeans == null) ? 0 : ProjectListBeans.size();
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    class ProjectHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemCheck;//条目点击区域
        private SwipeMenuLayout swipe;//可滑动删除layout
        private LinearLayout btnDelete;//删除按钮
        private TextView orderName;//订单号
        private TextView offerType;//业务类型
        private TextView workingHours;//交易时间
        private TextView theUnitPrice;//单据金额
        private TextView operatingCosts;//本次金额
        private TextView theUnitVirtualPrice;//虚拟金额
        private TextView theAmountOfName;//金额字段名
        private TextView benC;//本次 or 欠款

        /**
         * Each view is found by id in check_secondlist_item; a missing id leaves its field null.
         */
        public ProjectHolder(View itemView) {
            super(itemView);
            itemCheck=itemView.findViewById(R.id.itemCheck);
            swipe=itemView.findViewById(R.id.swipe);
            btnDelete=itemView.findViewById(R.id.btnDelete);
            orderName=itemView.findViewById(R.id.orderName);
            offerType=itemView.findViewById(R.id.offerType);
            workingHours=itemView.findViewById(R.id.workingHours);
            theUnitPrice=itemView.findViewById(R.id.theUnitPrice);
            operatingCosts=itemView.findViewById(R.id.operatingCosts);
            theUnitVirtualPrice=itemView.findViewById(R.id.theUnitVirtualPrice);
            theAmountOfName=itemView.findViewById(R.id.theAmountOfName);
            benC=itemView.findViewById(R.id.benC);
        }

        }
    }
