/*
 * Shows job entries in a RecyclerView, one offer_turntorepair_content_item row each, with a
 * swipe-to-delete menu. The constructor keeps the caller's list reference, and each bind reads the
 * entry at its position to fill the name, a type label, hours and prices, a kind badge, remarks
 * and a card marker. Taps on a row and on its delete button go back through Callback as positions,
 * and the delete path then redraws every row from the shared list.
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

public class OfferProjectAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor overwrites this default; if it is given null, getItemCount returns zero.
     */
    List<OfferAndTurnToRepairBean.JobListBean> ProjectListBeans = new ArrayList<>();
    public interface Callback {
         void ProjectitemClick(int position);
         void ProjectDeleteClick(int position);
    }
    private Callback mCallback;
    /**
     * The callback must be non-null by the time a row or delete button is tapped, since each tap
     * calls it directly.
     */
    public OfferProjectAdapter(Context context, List<OfferAndTurnToRepairBean.JobListBean> ProjectListBeans, Callback callback) {
        this.context = context;
        this.ProjectListBeans=ProjectListBeans;
        mCallback = callback;
        inflater = LayoutInflater.from(this.context);
    }
    private void ProjectitemClick(int position) {
        mCallback.ProjectitemClick(position);
    }
    private void ProjectDeleteClick(int position) {
        mCallback.ProjectDeleteClick(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.offer_turntorepair_content_item, parent, false);
        return new ProjectHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds, because ProjectHolder is the only holder type created here.
        ProjectHolder offerHolder=(ProjectHolder)holder;
              offerHolder.titleLinearLayout.setVisibility(View.GONE);
            offerHolder.orderName.setText(ProjectListBeans.get(position).getJobName());
            // The four branches cover every combination of isMaintain and isbHelpOut. Both true
            // joins the two labels with a space, and both false sets empty text so a recycled row
            // does not keep an earlier label.
            if (ProjectListBeans.get(position).isMaintain()&&ProjectListBeans.get(position).isbHelpOut()){
                offerHolder.offerType.setText("保养 外协");
            }else if (ProjectListBeans.get(position).isMaintain()&&!ProjectListBeans.get(position).isbHelpOut()){
                offerHolder.offerType.setText("保养");
            }else if (!ProjectListBeans.get(position).isMaintain()&&ProjectListBeans.get(position).isbHelpOut()){
                offerHolder.offerType.setText("外协");
            }else if (!ProjectListBeans.get(position).isMaintain()&&!ProjectListBeans.get(position).isbHelpOut()){
                offerHolder.offerType.setText("");
            }
            // Hours and prices are formatted by CommonUtils.keepTwoDecimal2 and joined with an
            // empty string to make the text.
            offerHolder.workingHours.setText(""+ CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getAppWorkHour()));
            offerHolder.theUnitPrice.setText(""+ CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getWorkPrice()));
            offerHolder.discountPrice.setText(""+ CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getDisWorkPrice()));
            offerHolder.operatingCosts.setText(""+ CommonUtils.keepTwoDecimal2(ProjectListBeans.get(position).getCost()));
            //维保图片
            String JobString = ProjectListBeans.get(position).getJobKind();
            // The literals are compared first, so a null job kind hides the badge instead of
            // throwing. Visibility is set in both branches because holders are reused.
            if("保险".equals(JobString) || "保修".equals(JobString)|| "返工".equals(JobString)|| "免费".equals(JobString)) {
                offerHolder.maintenanceImage.setVisibility(View.VISIBLE);
            }else{
                offerHolder.maintenanceImage.setVisibility(View.GONE);
            }
        // The badge text always takes the job kind, even while the badge is hidden.
        offerHolder.maintenanceImage.setText(ProjectListBeans.get(position).getJobKind());
            offerHolder.remark.setText(ProjectListBeans.get(position).getRemarks());
            //会员卡
            if(ProjectListBeans.get(position).isConsumeCard()){
                // Shown only when isConsumeCard is true; the else branch hides it again on reused
                // holders.
                offerHolder.isVIP.setVisibility(View.VISIBLE);
            }else {
                offerHolder.isVIP.setVisibility(View.GONE);
            }
            // Each bind installs a new listener holding this bind's position.
            offerHolder.itemCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProjectitemClick(position);
                        }
                    });
            // Closes the swipe menu, reports the delete by position, then calls
            // notifyDataSetChanged so all rows rebind against the list as the callback left it.
            offerHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ProjectHolder) holder).swipe.quickClose();
                            ProjectDeleteClick(position);
                            notifyDataSetChanged();
                        }
                    });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return ProjectListBeans == null ? 0 : ProjectListBeans.size();
    }
    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    class ProjectHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemCheck;
        private SwipeMenuLayout swipe;
        private LinearLayout btnDelete;
        private LinearLayout titleLinearLayout;
        private TextView titleName;
        private TextView orderName;
        private TextView offerType;
        private TextView isVIP;
        private TextView workingHours;
        private TextView theUnitPrice;
        private TextView discountPrice;
        private TextView operatingCosts;
        private TextView maintenanceImage;
        private TextView remark;

        public ProjectHolder(View view) {
            super(view);itemCheck=view.findViewById(R.id.itemCheck);
            swipe=view.findViewById(R.id.swipe);
            btnDelete=view.findViewById(R.id.btnDelete);
            titleLinearLayout=view.findViewById(R.id.titleLinearLayout);
            titleName=view.findViewById(R.id.titleName);
            orderName=view.findViewById(R.id.orderName);
            offerType=view.findViewById(R.id.offerType);
            isVIP=view.findViewById(R.id.isVIP);
            workingHours=view.findViewById(R.id.workingHours);
            theUnitPrice=view.findViewById(R.id.theUnitPrice);
            discountPrice=view.findViewById(R.id.discountPrice);
            operatingCosts=view.findViewById(R.id.operatingCosts);
            maintenanceImage=view.findViewById(R.id.maintenanceImage);
            remark=view.findViewById(R.id.remark);
        }
    }

}
