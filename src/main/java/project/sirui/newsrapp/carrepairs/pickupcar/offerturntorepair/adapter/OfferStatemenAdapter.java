/*
 * Shows statement entries in a RecyclerView, one offer_statement_item row each, with a swipe menu
 * holding a delete button. The adapter keeps the caller's list reference, and each bind writes the
 * entry's type, statement text and remarks. Taps on a row or its delete button go back through
 * Callback as positions, and a delete then redraws all rows from the shared list.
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

public class OfferStatemenAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    public interface Callback {
        void StatementItemClick(int position);
        void StatementDeleteClick(int position);
    }
    private Callback mCallback;
    /**
     * The constructor overwrites this default; a null argument makes getItemCount return zero.
     */
    List<OfferAndTurnToRepairBean.StatementListBean> ProjectListBeans = new ArrayList<>();
    /**
     * The callback is called on every tap, so it must be non-null before the list is used.
     */
    public OfferStatemenAdapter(Context context, List<OfferAndTurnToRepairBean.StatementListBean> ProjectListBeans, Callback callback) {
        this.context = context;
        this.ProjectListBeans=ProjectListBeans;
        mCallback = callback;
        inflater = LayoutInflater.from(this.context);
    }
    private void StatementDeleteClick(int position) {
        mCallback.StatementDeleteClick(position);
    }
    private void StatementItemClick(int position) {
        mCallback.StatementItemClick(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only PartHolder is created, which is what makes the cast in onBindViewHolder hold.
        View view = inflater.inflate(R.layout.offer_statement_item, parent, false);
        return new PartHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PartHolder offerHolder=(PartHolder)holder;
            // The statement type is joined with an empty string, so it is set as text whatever its
            // type.
            offerHolder.offerStatementItemNumber.setText(""+ProjectListBeans.get(position).getStatementType());
            offerHolder.statementItemName.setText(ProjectListBeans.get(position).getStatement());
            offerHolder.statementRemark.setText(ProjectListBeans.get(position).getRemarks());
            // Each bind replaces the listener, which captures the position from this bind.
            offerHolder.itemCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatementItemClick(position);
                        }
                    });
            // Closes the swipe menu, passes the position to the callback, then calls
            // notifyDataSetChanged so every row rebinds against the list as the callback left it.
            offerHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((PartHolder) holder).swipe.quickClose();
                            StatementDeleteClick(position);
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
     * Looks up the row's child views once when the row is inflated; titleLinearLayout is looked up
     * but never changed by this adapter, unlike the part and job adapters, which hide it.
     */
    class PartHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemCheck;
        private SwipeMenuLayout swipe;
        private LinearLayout btnDelete;
        private LinearLayout titleLinearLayout;
        private TextView   offerStatementItemNumber;
        private TextView   statementItemName;
        private TextView   statementRemark;

        public PartHolder(View view) {
            super(view);
            itemCheck=view.findViewById(R.id.itemCheck);
            swipe=view.findViewById(R.id.swipe);
            btnDelete=view.findViewById(R.id.btnDelete);
            titleLinearLayout=view.findViewById(R.id.titleLinearLayout);
            offerStatementItemNumber=view.findViewById(R.id.offerStatementItemNumber);
            statementItemName=view.findViewById(R.id.statementItemName);
            statementRemark=view.findViewById(R.id.statementRemark);
        }
    }
}
