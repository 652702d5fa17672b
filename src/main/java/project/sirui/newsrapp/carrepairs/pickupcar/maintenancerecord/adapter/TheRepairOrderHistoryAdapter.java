/*
 * Inflates the_repair_order_history_item rows for a RecyclerView and caches each row's five
 * TextViews in ContentHolder. The cached views are then used when a row is bound, so binding does
 * not look them up again.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import project.sirui.newsrapp.R;

/**
 * 维修历史记录
 */

public class TheRepairOrderHistoryAdapter extends RecyclerView.Adapter{

    /**
     * Used only to build the inflater below; not read again after construction.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The inflater is created once here and reused for every row that onCreateViewHolder inflates.
     */
    public TheRepairOrderHistoryAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // because RecyclerView attaches the returned holder's view itself.
        View view = inflater.inflate(R.layout.the_repair_order_history_item,parent,false);
        ContentHolder contentHolder = new ContentHolder(view);
        return contentHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no holder type other than
        // ContentHolder.
        ContentHolder contentHolder = (ContentHolder) holder;
        contentHolder.number.setText("");
        contentHolder.price.setText("");
        contentHolder.time.setText("");
        contentHolder.personName.setText("");
        contentHolder.guestPayment.setText("");
    }

    @Override
    public int getItemCount() {
        return 0;
    }
    /**
     * Looks up each TextView once per inflated row, so rebinding a recycled holder reuses these
     * references instead of searching the view tree again.
     */
    public class ContentHolder extends RecyclerView.ViewHolder{
        private TextView number,price,time,personName,guestPayment;
        public ContentHolder(View view){
            super(view);
            // The layout id ordeNumber backs the number field; a rename in the layout must be
            // matched here.
            number = (TextView) view.findViewById(R.id.ordeNumber);
            price = (TextView) view.findViewById(R.id.price);
            time = (TextView) view.findViewById(R.id.time);
            personName = (TextView) view.findViewById(R.id.personName);
            guestPayment = (TextView) view.findViewById(R.id.guestPayment);
        }
    }
}
