/*
 * Lists a part's pictures from NewUrlBean entries and passes each user action to a Callback:
 * tapping a picture, tapping its delete button, or tapping the add slot. A null entry stands for
 * the add slot, which shows the add image and has no delete button. The adapter never edits the
 * list itself and only redraws, so adding or removing entries is left to the callback owner, which
 * works on the same list.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.partsdetail.bean.NewUrlBean;

public class NewAddPartsAdapter extends RecyclerView.Adapter<NewAddPartsAdapter.ViewHolder> {
    private Context mContext;
    private List<NewUrlBean> mDates;
    private Callback mCallback;

    /**
     * The list is kept by reference and must not be null, because getItemCount reads its size
     * directly.
     */
    public NewAddPartsAdapter(Context context, List<NewUrlBean> dates, Callback callback) {
        this.mContext = context;
        this.mDates = dates;
        this.mCallback = callback;
    }

    private void click(int position) {
        mCallback.click(position);
    }

    private void clickDelete(int positon, String url) {
        mCallback.clickDelete(positon, url);
    }

    private void cameRacLick() {
        mCallback.cameraClick();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.recycimageview_item, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViewData(mDates.get(position), position);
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

        void bindViewData(NewUrlBean bean, int positon) {
            // Null entries show the add picture and open the camera when tapped.
            if (mDates.get(positon) != null) {
                deleteButton.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(bean.getsPartImageUrl()).into(imageView);
                imageView.setOnClickListener(view -> click(positon));
                // After the callback the cell shows the add image and everything is redrawn. The
                // entry disappears only if the callback removed it from the shared list.
                deleteButton.setOnClickListener(view -> {
                    clickDelete(positon, mDates.get(positon).getsPartImageUrl());
                    Picasso.get().load(R.drawable.iv_add_the_pic).into(imageView);
                    notifyDataSetChanged();
                });
            } else {
                deleteButton.setVisibility(View.GONE);
                // Clears any delete handler that a recycled holder still carries from a picture
                // cell.
                deleteButton.setOnClickListener(null);
                Glide.with(mContext).load(R.drawable.iv_add_the_pic).into(imageView);
                imageView.setOnClickListener(view -> cameRacLick());
            }
        }
    }

    /**
     * Positions passed here are the adapter positions captured when the cell was bound.
     */
    public interface Callback {
        void click(int positon);

        void clickDelete(int positon, String url);

        void cameraClick();
    }
}
