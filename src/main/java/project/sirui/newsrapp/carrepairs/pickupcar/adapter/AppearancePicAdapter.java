/*
 * Shows a list of part pictures in which a null entry stands for an add slot. Taps go to the
 * Callback given at construction: cameraClick for add slots, click and clickDelete for real
 * pictures. The adapter keeps the caller's list and never edits mDates itself, so the caller owns
 * the list and every change to it.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;

public class AppearancePicAdapter extends RecyclerView.Adapter<AppearancePicAdapter.ViewHolder> {
    private List<NewUrlBean> mDates;
    private Context mContext;

    private Callback mCallback;
    private int position;


    public AppearancePicAdapter(Context mContext, List<NewUrlBean> mDates, Callback mCallback) {
        this.mContext = mContext;
        this.mDates = mDates;
        this.mCallback = mCallback;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteIV;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            deleteIV = itemView.findViewById(R.id.delete_IV);

        }

        void bindViewData(NewUrlBean bean, int position) {
            // A null entry hides the delete icon and shows the add placeholder; tapping it asks
            // the callback to take a picture for that position.
            if (mDates.get(position) == null) {
                deleteIV.setVisibility(View.GONE);
                Picasso.get().load(R.drawable.picture_add).into(imageView);
                imageView.setOnClickListener(v -> {
                    cameRacLick(position);
                });
            } else {
                deleteIV.setVisibility(View.VISIBLE);
                // Loads from the bean's sPartImageUrl; a tap reports the position to the callback.
                Picasso.get().load(bean.getsPartImageUrl()).into(imageView);
                imageView.setOnClickListener(v -> click(position));
                // Reports the URL read from mDates at tap time, resets this image to the
                // placeholder at once, and redraws every row; removing or nulling the entry is
                // left to the callback.
                deleteIV.setOnClickListener(v -> {
                    clickDelete(position, mDates.get(position).getsPartImageUrl());
                    Picasso.get().load(R.drawable.picture_add).into(imageView);
                    notifyDataSetChanged();

                });
            }

        }
    }

    private void cameRacLick(int position) {
        mCallback.cameraClick(position);
    }

    private void click(int position) {
        mCallback.click(position);

    }

    private void clickDelete(int position, String url) {
        mCallback.clickDelete(position, url);

    }


    public void setTag(int position) {
        this.position = position;
    }


    @NonNull
    @Override
    public AppearancePicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycimageview_item, parent, false);
        return new AppearancePicAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppearancePicAdapter.ViewHolder holder, int position) {
        holder.bindViewData(mDates.get(position), position);

    }


    @Override
    public int getItemCount() {
        // Add slots count as rows, since null entries are included.
        return mDates.size();
    }

    /**
     * Supplied by the caller; each method receives the adapter position of the tapped row.
     */
    public interface Callback {

        void click(int position);

        void cameraClick(int position);

        void clickDelete(int position, String url);


    }

}
