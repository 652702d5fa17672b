/*
 * Lists the group rows of one card inside OfferAndTurnToRepairAdapter, filling a name line and a
 * second line from each GroupListBean's statement and statement kind. Rows are swipe items:
 * tapping the body reports GroupItemClick, and the delete button closes the menu, reports
 * GroupDeleteClick and then redraws all rows. Each position sent to the Callback is the row's
 * index in the list passed to the constructor.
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

public class OfferGroupAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds the caller's list itself, not a copy; a deleted row only leaves the screen if the
     * callback removes the entry from that same list before the redraw.
     */
    List<OfferAndTurnToRepairBean.GroupListBean> ProjectListBeans = new ArrayList<>();

    private LayoutInflater inflater;
    public OfferGroupAdapter(Context context, List<OfferAndTurnToRepairBean.GroupListBean> groupListBeans, Callback callback) {
        this.context = context;
        this.ProjectListBeans = groupListBeans;
        mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.offer_group_item, parent, false);
        PartHolder itemHolder = new PartHolder(view);
        return itemHolder;
    }

    /**
     * The per-row title is hidden; the section heading comes from the parent card's title.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PartHolder itemHolder = (PartHolder) holder;
        itemHolder.titleLinearLayout.setVisibility(View.GONE);
        itemHolder.offerGroupItemName.setText(ProjectListBeans.get(position).getStatement());
        itemHolder.offerGroupItemPlace.setText(ProjectListBeans.get(position).getStatementKind());

        itemHolder.itemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupItemClick(position);
            }
        });

        // Close, report, then notifyDataSetChanged: the redraw rebinds every row, refreshing the
        // position each listener captured.
        itemHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PartHolder)holder).swipe.quickClose();
                GroupDeleteClick(position);
                notifyDataSetChanged();
            }
        });

    }
    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return ProjectListBeans == null ? 0 : ProjectListBeans.size();
    }
    /**
     * Caches the swipe container, tappable body, delete button and text fields of
     * offer_group_item, found once per created view.
     */
    class PartHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLinearLayout,itemCheck,btnDelete;
        private TextView titleName,offerGroupItemName,offerGroupItemPlace;
        private SwipeMenuLayout swipe;
        public PartHolder(View itemView) {
            super(itemView);
            itemCheck = (LinearLayout)itemView.findViewById(R.id.itemCheck);
            swipe = (SwipeMenuLayout)itemView.findViewById(R.id.swipe);
            btnDelete = (LinearLayout)itemView.findViewById(R.id.btnDelete);
            titleLinearLayout = (LinearLayout)itemView.findViewById(R.id.titleLinearLayout);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            offerGroupItemName = (TextView)itemView.findViewById(R.id.offerGroupItemName);
            offerGroupItemPlace = (TextView)itemView.findViewById(R.id.offerGroupItemPlace);
        }
    }

    private void GroupDeleteClick(int position){
        mCallback.GroupDeleteClick(position);
    }

    private void GroupItemClick(int position){
        mCallback.GroupItemClick(position);
    }

    /**
     * Assigned in the constructor; both private helpers above dereference it, so it must be
     * non-null before any tap or delete.
     */
    private Callback mCallback;
    public interface Callback {

        void GroupDeleteClick(int position);

        void GroupItemClick(int position);

    }
}
