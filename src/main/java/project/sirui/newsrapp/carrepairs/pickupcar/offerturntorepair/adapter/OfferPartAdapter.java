/*
 * Shows part entries in a RecyclerView, one offer_part_item row each, with a swipe menu that
 * reveals a delete button. The adapter keeps the list reference passed to its constructor, so the
 * caller and the adapter share one list. onBindViewHolder fills each row from the entry at its
 * position and attaches two click listeners. Row taps and delete taps are passed back through
 * Callback by position, and a delete then redraws every row, so any change the callback made to
 * the shared list shows in that redraw.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class OfferPartAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty default with its argument; a null argument leaves it
     * null, which getItemCount reports as zero rows.
     */
    List<OfferAndTurnToRepairBean.PartListBean> ProjectListBeans = new ArrayList<>();
    /**
     * Both methods receive the adapter position that was bound to the tapped row.
     */
    public interface Callback {
        void PartitemClick(int position);
        void PartDeleteClick(int position);
    }
    private OfferPartAdapter.Callback mCallback;
    /**
     * The callback is stored as given and called on every tap, so it must be non-null before any
     * row is clicked.
     */
    public OfferPartAdapter(Context context, List<OfferAndTurnToRepairBean.PartListBean> ProjectListBeans,OfferPartAdapter.Callback callback) {
        this.context = context;
        this.ProjectListBeans=ProjectListBeans;
        mCallback = callback;
        inflater = LayoutInflater.from(this.context);
    }
    private void PartitemClick(int position) {
        mCallback.PartitemClick(position);
    }
    private void PartDeleteClick(int position) {
        mCallback.PartDeleteClick(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params are resolved against it.
        View view = inflater.inflate(R.layout.offer_part_item, parent, false);
        return new PartHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds because onCreateViewHolder only creates PartHolder.
        PartHolder offerHolder=(PartHolder)holder;
                // The row layout's title header is hidden for every entry in this list.
                offerHolder.titleLinearLayout.setVisibility(View.GONE);
                offerHolder.offerPartItemNumber.setText(ProjectListBeans.get(position).getPartNo());
                offerHolder.offerPartItemName.setText(ProjectListBeans.get(position).getPartName());
                offerHolder.offerPartItemBrand.setText(ProjectListBeans.get(position).getBrand());
                offerHolder.offerPartItemOrigin.setText(ProjectListBeans.get(position).getFactory());
                // Numeric fields go through CommonUtils.keepTwoDecimal2 and are joined with an
                // empty string so setText receives a String.
                offerHolder.offerPartItemNum.setText(""+ CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getPartQty()));
                offerHolder.offerPartItemUnitPrice.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getPartPrice()));
                offerHolder.offerPartItemDiscount.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getDisPartPrice()));
                offerHolder.offerPartItemOperatingCosts.setText(""+CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getCost()));
                offerHolder.offerPartItemRemarks.setText(ProjectListBeans.get(position).getRemarks());
            String PartString = ProjectListBeans.get(position).getPartKind();
            // With the literals on the left of equals, a null part kind compares false and hides
            // the badge instead of throwing. Both branches set visibility because a recycled
            // holder may still show the badge from an earlier entry.
            if("保险".equals(PartString) || "保修".equals(PartString)|| "返工".equals(PartString)|| "免费".equals(PartString)) {
                offerHolder.maintenanceImage.setVisibility(View.VISIBLE);
            }else{
                offerHolder.maintenanceImage.setVisibility(View.GONE);
            }
                    // The badge text is set to the part kind even when the badge is hidden.
                    offerHolder.maintenanceImage.setText(ProjectListBeans.get(position).getPartKind());
                    // Listeners are replaced on every bind and capture the position from that
                    // bind, not one looked up at tap time.
                    offerHolder.itemCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PartitemClick(position);
                        }
                    });
                    // Closes the swipe menu, reports the delete, then calls notifyDataSetChanged
                    // so every visible row is rebound against the current list.
                    offerHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((PartHolder) holder).swipe.quickClose();
                            PartDeleteClick(position);
                            notifyDataSetChanged();
                        }
                    });
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of a NullPointerException.
        return ProjectListBeans == null ? 0 : ProjectListBeans.size();
    }
    /**
     * Looks up the row's child views once per inflated row, so later binds reuse them without
     * calling findViewById again.
     */
    class PartHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemCheck;
        private SwipeMenuLayout swipe;
        private LinearLayout btnDelete;
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private TextView offerPartItemNumber;
        private TextView offerPartItemName;
        private TextView offerPartItemBrand;
        private TextView offerPartItemOrigin;
        private TextView offerPartItemNum;
        private TextView offerPartItemUnitPrice;
        private TextView offerPartItemDiscount;
        private TextView offerPartItemOperatingCosts;
        private TextView offerPartItemRemarks;
        private TextView maintenanceImage;

        public PartHolder(View view) {
            super(view);
            itemCheck=view.findViewById(R.id.itemCheck);
            swipe=view.findViewById(R.id.swipe);
            btnDelete=view.findViewById(R.id.btnDelete);
            titleLinearLayout=view.findViewById(R.id.titleLinearLayout);
            titleName=view.findViewById(R.id.titleName);
            offerPartItemNumber=view.findViewById(R.id.offerPartItemNumber);
            offerPartItemName=view.findViewById(R.id.offerPartItemName);
            offerPartItemBrand=view.findViewById(R.id.offerPartItemBrand);
            offerPartItemOrigin=view.findViewById(R.id.offerPartItemOrigin);
            offerPartItemNum=view.findViewById(R.id.offerPartItemNum);
            offerPartItemUnitPrice=view.findViewById(R.id.offerPartItemUnitPrice);
            offerPartItemDiscount=view.findViewById(R.id.offerPartItemDiscount);
            offerPartItemOperatingCosts=view.findViewById(R.id.offerPartItemOperatingCosts);
            offerPartItemRemarks=view.findViewById(R.id.offerPartItemRemarks);
            maintenanceImage=view.findViewById(R.id.maintenanceImage);
        }
    }

}
