/*
 * Shows a list of NewUrlBean image entries in a RecyclerView, loading each entry's image URL into
 * its item with Glide and reporting taps through a Callback. Tapping an image passes its position
 * to Callback.click. Tapping delete passes the position and URL to Callback.clickDelete, shows the
 * add-picture drawable and refreshes the whole list. The adapter stores the caller's list
 * reference, so changes the callback makes to that list show after the refresh.
 */
package project.sirui.newsrapp.partsdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    private Context mContext;
    private List<NewUrlBean> mDates;
    private Callback mCallback;

    private long clickTime;


    public RecyclerAdapter(Context context, List<NewUrlBean> dates, Callback callback) {
        mContext = context;
        mDates = dates;
        mCallback = callback;
    }

    public long getClickTime() {
        return clickTime;
    }

    private void click(int position) {
        mCallback.click(position);
    }

    private void clickDelete(int position, String url) {
        mCallback.clickDelete(position, url);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycimageview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The adapter position is passed along unchanged and becomes the position both click
        // listeners report.
        viewHolder.bindViewData(mDates.get(i), i);
    }

    @Override
    public int getItemCount() {
        return mDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            deleteButton = itemView.findViewById(R.id.delete_IV);
        }

        void bindViewData(NewUrlBean bean, int position) {

            // Only non-null entries get an image, a visible delete button and listeners; for a
            // null entry nothing on the holder is changed.
            if (mDates.get(position)!= null) {
                deleteButton.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(bean.getsPartImageUrl())
                        .into(imageView);
                // The lambda captures the position given at bind time, not the holder's adapter
                // position at the moment of the tap.
                imageView.setOnClickListener(v -> click(position));
                deleteButton.setOnClickListener(v -> {

                    // The URL is read from the list when the tap happens, so it comes from
                    // whatever entry is at the captured position at that moment.
                    clickDelete(position, mDates.get(position).getsPartImageUrl());
                    Glide.with(mContext)
                            .load(R.drawable.picture_add)
                            .into(imageView);
                    // Rebinding every item lets the list reflect any change the callback made to
                    // the shared list, such as a removed entry.
                    notifyDataSetChanged();
                });

            }

        }
    }


    /**
     * Implemented by the adapter's owner; both methods receive the position captured when the item
     * was last bound.
     */
    public interface Callback {
        void click(int position);

        void clickDelete(int position, String url);
    }
}
