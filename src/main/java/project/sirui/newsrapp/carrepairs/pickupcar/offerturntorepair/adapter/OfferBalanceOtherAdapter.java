/*
 * Lists the other-charge rows of one card inside OfferAndTurnToRepairAdapter, showing each
 * charge's name, unit price with a ￥ sign, quantity and amount. Each row is a swipe item: tapping
 * its body reports OtherItemClick, and tapping the revealed delete button closes the swipe menu,
 * reports OtherDeleteClick and then redraws the whole list. Row indices passed to the Callback are
 * positions in the list given to the constructor.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class OfferBalanceOtherAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's list itself, not a copy, so an entry the
     * callback removes from that list disappears at the notifyDataSetChanged redraw that follows a
     * delete.
     */
    List<OfferAndTurnToRepairBean.BalanceOtherListBean> ProjectListBeans = new ArrayList<>();

    private LayoutInflater inflater;
    public OfferBalanceOtherAdapter(Context context, List<OfferAndTurnToRepairBean.BalanceOtherListBean> balanceOtherListBeans, Callback callback) {
        this.context = context;
        this.ProjectListBeans = balanceOtherListBeans;
        mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.offer_other_item, parent, false);
        PartHolder itemHolder = new PartHolder(view);
        return itemHolder;
    }

    /**
     * The per-row title is hidden, so the section heading comes only from the parent card's title;
     * price, quantity and amount each pass through CommonUtils.keepTwoDecimal2 before display.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PartHolder itemHolder = (PartHolder) holder;
        itemHolder.titleLinearLayout.setVisibility(View.GONE);
        itemHolder.offerOtherItemPrice.setText("￥"+ CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getItemPrice()));
        itemHolder.offerOtherItemNumber.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getQty()));
        itemHolder.offerOtherItemAmount.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getCost()));
        itemHolder.costName.setText(ProjectListBeans.get(position).getItemName());

        // position is captured at bind time; the full redraw after a delete rebinds every row, so
        // each listener then holds its row's new index.
        itemHolder.itemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfferOtherItemClick(position);
            }
        });

        // The swipe menu is closed before the callback and the redraw so that the rebound row is
        // not left open showing its delete button.
        itemHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PartHolder)holder).swipe.quickClose();
                OfferOtherDeleteClick(position);
                notifyDataSetChanged();
            }
        });

    }
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return ProjectListBeans == null ? 0 : ProjectListBeans.size();
    }
    /**
     * Caches the swipe container, the tappable body, the delete button and the value fields of
     * offer_other_item, found once per created view.
     */
    class PartHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLinearLayout,itemCheck,btnDelete;
        private TextView titleName,offerOtherItemPrice,offerOtherItemNumber,offerOtherItemAmount,costName;
        private SwipeMenuLayout swipe;
        public PartHolder(View itemView) {
            super(itemView);
            itemCheck = (LinearLayout)itemView.findViewById(R.id.itemCheck);
            swipe = (SwipeMenuLayout)itemView.findViewById(R.id.swipe);
            btnDelete = (LinearLayout)itemView.findViewById(R.id.btnDelete);
            titleLinearLayout = (LinearLayout)itemView.findViewById(R.id.titleLinearLayout);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            offerOtherItemPrice = (TextView)itemView.findViewById(R.id.offerOtherItemPrice);
            offerOtherItemNumber = (TextView)itemView.findViewById(R.id.offerOtherItemNumber);
            offerOtherItemAmount = (TextView)itemView.findViewById(R.id.offerOtherItemAmount);
            costName = (TextView)itemView.findViewById(R.id.costName);
        }
    }

    private void OfferOtherDeleteClick(int position){
        mCallback.OtherDeleteClick(position);
    }

    private void OfferOtherItemClick(int position){
        mCallback.OtherItemClick(position);
    }

    /**
     * Set only in the constructor; a null callback makes the first tap or delete throw.
     */
    private Callback mCallback;
    public interface Callback {

        void OtherDeleteClick(int position);

        void OtherItemClick(int position);

    }
}
