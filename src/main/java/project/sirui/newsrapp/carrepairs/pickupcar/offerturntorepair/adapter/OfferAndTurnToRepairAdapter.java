/*
 * Builds a vertical list of up to five section cards for an offer, one for each non-empty list in
 * OfferAndTurnToRepairBean, always in the order jobs, parts, groups, statements, other charges.
 * The constructor records which sections exist as string keys. getItemViewType maps a position to
 * its key and then to a view type. onBindViewHolder fills that section's card with a fresh child
 * adapter over the matching bean list. Each child adapter reports taps and deletes back to this
 * class, which forwards them unchanged to the Callback given to the constructor, so every row
 * action of every section reaches one interface.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;

/**
 * Implements the five child Callback interfaces so that this adapter itself can be passed as the
 * listener to each nested adapter it creates in onBindViewHolder.
 */
public class OfferAndTurnToRepairAdapter extends RecyclerView.Adapter implements OfferProjectAdapter.Callback,OfferPartAdapter.Callback,OfferGroupAdapter.Callback
,OfferStatemenAdapter.Callback,OfferBalanceOtherAdapter.Callback{
    /**
     * Section keys in display order, built once in the constructor; stays null when the bean is
     * null.
     */
    private List<String> list;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Source of every section; each of its five lists must be non-null, because the constructor
     * and getItemCount call size() on them without a check.
     */
    private OfferAndTurnToRepairBean offerAndTurnToRepairBean;
    /**
     * Child adapters for the sections; each field holds the adapter created by the latest bind of
     * its section and is replaced on every rebind.
     */
    private OfferProjectAdapter ProjectAdapter;
    private OfferPartAdapter PartAdapter;
    private OfferGroupAdapter groupAdapter;
    private OfferStatemenAdapter statemenAdapter;
    private OfferBalanceOtherAdapter otherAdapter;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private final int ITEM_PROJECT = 0;//项目
    private final int ITEM_PART = 1;//零件
    private final int ITEM_GROUP = 2;//套餐
    private final int ITEM_Statemen = 3;//陈述
    private final int ITEM_BalanceOther = 4;//其他费用


    /**
     * A null bean leaves list null and gives an empty adapter. Example: jobs 2, parts 0, groups 1,
     * statements 0, other charges 3 gives list [项目, 套餐, 其他费用], so three cards are shown.
     */
    public OfferAndTurnToRepairAdapter(Context context, OfferAndTurnToRepairBean offerAndTurnToRepairBean, Callback callback){
        this.context = context;
        this.offerAndTurnToRepairBean = offerAndTurnToRepairBean;
        if (this.offerAndTurnToRepairBean != null) {
            list = new ArrayList<>();
            // Keys are added in the fixed display order, and each key must equal one of the
            // literals tested in getItemViewType or its card gets the default type.
            if (this.offerAndTurnToRepairBean.getJobList().size()>0)list.add("项目");
            if (this.offerAndTurnToRepairBean.getPartList().size()>0)list.add("零件");
            if (this.offerAndTurnToRepairBean.getGroupList().size()>0)list.add("套餐");
            if (this.offerAndTurnToRepairBean.getStatementList().size()>0)list.add("陈述");
            if (this.offerAndTurnToRepairBean.getBalanceOtherList().size()>0)list.add("其他费用");
        }
        // callback receives every forwarded row action; if it is null, the first tap or delete
        // from any child throws a NullPointerException.
        mCallback = callback;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every section type inflates the same card layout and only the holder class differs, which is
     * what the casts in onBindViewHolder rely on; a view type outside 0 to 4 leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case ITEM_PROJECT:
                view = inflater.inflate(R.layout.offer_item_recycview, parent, false);
                holder = new ProjectHolder(view);
                break;
            case ITEM_PART:
                view = inflater.inflate(R.layout.offer_item_recycview, parent, false);
                holder = new PartHolder(view);
                break;
            case ITEM_GROUP:
                view = inflater.inflate(R.layout.offer_item_recycview, parent, false);
                holder = new GROUPHolder(view);
                break;
            case ITEM_Statemen:
                view = inflater.inflate(R.layout.offer_item_recycview, parent, false);
                holder = new StatemenHolder(view);
                break;
            case ITEM_BalanceOther:
                view = inflater.inflate(R.layout.offer_item_recycview, parent, false);
                holder = new BalanceOtherHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Sets the card title and attaches a new child adapter over the bean's list for that section,
     * passing this adapter as the child's callback so its row actions come back through the
     * forwarding methods below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast below matches the holder that onCreateViewHolder built for the same view type.
        switch (getItemViewType(position)) {
            case ITEM_PROJECT:
                ProjectHolder projectHolder = (ProjectHolder) holder;
                projectHolder.titleName.setText("项目服务");
                // A new child adapter is made on every bind, so a card scrolled back into view is
                // rebuilt from the bean's current list.
                ProjectAdapter  =new OfferProjectAdapter(context,offerAndTurnToRepairBean.getJobList(),OfferAndTurnToRepairAdapter.this);
                projectHolder.recyclerView.setAdapter(ProjectAdapter);
                ProjectAdapter.notifyDataSetChanged();
                break;
            case ITEM_PART:
                PartHolder partHolder = (PartHolder) holder;
                partHolder.titleName.setText("零件服务");
                PartAdapter  =new OfferPartAdapter(context,offerAndTurnToRepairBean.getPartList(),OfferAndTurnToRepairAdapter.this);
                partHolder.recyclerView.setAdapter(PartAdapter);
                PartAdapter.notifyDataSetChanged();
                break;
            case ITEM_GROUP:
                GROUPHolder groupHolder = (GROUPHolder) holder;
                groupHolder.titleName.setText("套餐");
                groupAdapter  =new OfferGroupAdapter(context,offerAndTurnToRepairBean.getGroupList(),OfferAndTurnToRepairAdapter.this);
                groupHolder.recyclerView.setAdapter(groupAdapter);
                groupAdapter.notifyDataSetChanged();
                break;
            case ITEM_Statemen:
                StatemenHolder statemenHolder = (StatemenHolder) holder;
                statemenHolder.titleName.setText("客户陈述");
                statemenAdapter  =new OfferStatemenAdapter(context,offerAndTurnToRepairBean.getStatementList(),OfferAndTurnToRepairAdapter.this);
                statemenHolder.recyclerView.setAdapter(statemenAdapter);
                statemenAdapter.notifyDataSetChanged();
                break;
            case ITEM_BalanceOther:
                BalanceOtherHolder balanceOtherHolder = (BalanceOtherHolder) holder;
                balanceOtherHolder.titleName.setText("其他费用服务");
                otherAdapter  =new OfferBalanceOtherAdapter(context,offerAndTurnToRepairBean.getBalanceOtherList(),OfferAndTurnToRepairAdapter.this);
                balanceOtherHolder.recyclerView.setAdapter(otherAdapter);
                otherAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Recounts the non-empty lists on each call with the same five tests the constructor used, so
     * the result equals the size of list as long as each bean list keeps its emptiness after
     * construction; getItemViewType indexes list with positions up to this count.
     */
    @Override
    public int getItemCount() {
        if (offerAndTurnToRepairBean == null) return 0;
        int i = 0;
        if (offerAndTurnToRepairBean.getJobList().size()>0)i++;
        if (offerAndTurnToRepairBean.getPartList().size()>0)i++;
        if (offerAndTurnToRepairBean.getGroupList().size()>0)i++;
        if (offerAndTurnToRepairBean.getStatementList().size()>0)i++;
        if (offerAndTurnToRepairBean.getBalanceOtherList().size()>0)i++;
        return i;
    }

    /**
     * Starts from RecyclerView's default type 0 and replaces it with the type for the key at
     * position; in the constructor's example, position 1 holds 套餐 and yields ITEM_GROUP, which is
     * 2.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType = super.getItemViewType(position);
        if (list != null) {
            if ("项目".equals(list.get(position))) {
                itemType = ITEM_PROJECT;
            }  else if ("零件".equals(list.get(position))) {
                itemType = ITEM_PART;
            }  else if ("套餐".equals(list.get(position))) {
                itemType = ITEM_GROUP;
            }  else if ("陈述".equals(list.get(position))) {
                itemType = ITEM_Statemen;
            } else if ("其他费用".equals(list.get(position))) {
                itemType = ITEM_BalanceOther;
            }
        }
        return itemType;
    }

    /**
     * Each section card holder has the same fields: a title row, its text and a nested
     * RecyclerView that is given a vertical LinearLayoutManager once at creation, so a bind only
     * has to swap in an adapter.
     */
    class ProjectHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private RecyclerView recyclerView;
        public ProjectHolder(View itemView) {
            super(itemView);
            titleLinearLayout = (LinearLayout)itemView.findViewById(R.id.titleLinearLayout);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.offerRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }
    class PartHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private RecyclerView recyclerView;
        public PartHolder(View itemView) {
            super(itemView);
            titleLinearLayout = (LinearLayout)itemView.findViewById(R.id.titleLinearLayout);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.offerRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }
    class GROUPHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private RecyclerView recyclerView;
        public GROUPHolder(View itemView) {
            super(itemView);
            titleLinearLayout = (LinearLayout)itemView.findViewById(R.id.titleLinearLayout);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.offerRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }
    class StatemenHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private RecyclerView recyclerView;
        public StatemenHolder(View itemView) {
            super(itemView);
            titleLinearLayout = (LinearLayout)itemView.findViewById(R.id.titleLinearLayout);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.offerRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }
    class BalanceOtherHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private RecyclerView recyclerView;
        public BalanceOtherHolder(View itemView) {
            super(itemView);
            titleLinearLayout = (LinearLayout)itemView.findViewById(R.id.titleLinearLayout);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.offerRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }
    class RemindJobHolder extends RecyclerView.ViewHolder{
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private RecyclerView recyclerView;
        public RemindJobHolder(View itemView) {
            super(itemView);
            titleLinearLayout = (LinearLayout)itemView.findViewById(R.id.titleLinearLayout);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.offerRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * Each override below receives a row action from a child adapter and hands it to mCallback
     * through a private helper; position is whatever the child reports, which for
     * OfferGroupAdapter and OfferBalanceOtherAdapter is the row's index in that section's list,
     * not the card's position here.
     */
    @Override
    public void ProjectDeleteClick(int position) {
        OfferProjectDeleteClick(position);
    }
    private void OfferProjectDeleteClick(int position){
        mCallback.ProjectDeleteClick(position);
    }
    @Override
    public void ProjectitemClick(int position) {
        OfferProjectitemClick( position);
    }
    private void OfferProjectitemClick(int position){
        mCallback.ProjectitemClick(position);
    }
    @Override
    public void PartDeleteClick(int position) {
        OfferPartDeleteClick(position);
    }
    private void OfferPartDeleteClick(int position){
        mCallback.PartDeleteClick(position);
    }
    @Override
    public void PartitemClick(int position) {
        OfferPartitemClick(position);
    }
    private void OfferPartitemClick(int position){
        mCallback.PartitemClick(position);
    }
    @Override
    public void GroupDeleteClick(int position) {
        OfferGroupDeleteClick(position);
    }
    private void OfferGroupDeleteClick(int position){
        mCallback.GroupDeleteClick(position);
    }

    @Override
    public void GroupItemClick(int position) {
        OfferGroupItemClick(position);
    }
    private void OfferGroupItemClick(int position){
        mCallback.GroupItemClick(position);
    }
    @Override
    public void StatementDeleteClick(int position) {
        OfferStatementDeleteClick(position);
    }
    private void OfferStatementDeleteClick(int position){
        mCallback.StatementDeleteClick(position);
    }

    @Override
    public void StatementItemClick(int position) {
        OfferStatementItemClick(position);
    }
    private void OfferStatementItemClick(int position){
        mCallback.StatementItemClick(position);
    }
    @Override
    public void OtherDeleteClick(int position) {
        OfferOtherDeleteClick(position);
    }
    private void OfferOtherDeleteClick(int position){
        mCallback.OtherDeleteClick(position);
    }

    @Override
    public void OtherItemClick(int position) {
        OfferOtherItemClick(position);
    }
    private void OfferOtherItemClick(int position){
        mCallback.OtherItemClick(position);
    }

    /**
     * Set once in the constructor; every forwarding helper above dereferences it.
     */
    private Callback mCallback;
    /**
     * Receives row taps and deletes from all five sections; the method called tells the section
     * and the action, and position is the value reported by that section's child adapter.
     */
    public interface Callback {
        void ProjectDeleteClick(int position);
        void ProjectitemClick(int position);
        void PartDeleteClick(int position);
        void PartitemClick(int position);
        void GroupDeleteClick(int position);
        void GroupItemClick(int position);
        void StatementDeleteClick(int position);
        void StatementItemClick(int position);
        void OtherDeleteClick(int position);
        void OtherItemClick(int position);
    }
}
