/*
 * Holds image paths for a grid in which a sentinel ADD_IMAGE entry, when present, sits last and
 * acts as the add-image tile. setData and remove (through addPlus) append the sentinel whenever
 * the list is below maxCount. addData and addHttpData insert new images just before the last slot,
 * or overwrite that slot when the list is full. getRealImageData and clear act only on the
 * non-sentinel entries. visiblePlus turns the add tile and the delete icons off together.
 */
package project.sirui.newsrapp.deliver.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.glide.GlideRoundTransform;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;

public class DeliverRegisterFormImageAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Any path equal to this string is treated as the add tile rather than as an image.
     */
    public static final String ADD_IMAGE = "sr_add_image";

    private int maxCount = Integer.MAX_VALUE;
    private boolean visiblePlus = true;

    public DeliverRegisterFormImageAdapter() {
        super(R.layout.item_deliver_register_form_image, null);
    }

    /**
     * A new file goes before the last element. With maxCount 3, [a, ADD] becomes [a, file, ADD],
     * while [a, b, ADD] is full, so the sentinel is overwritten, giving [a, b, file]. Nothing is
     * notified here, so the caller must refresh the view.
     */
    public void addData(String file) {
        if (mData.size() >= maxCount) {
            mData.set(mData.size() - 1, file);
        } else {
            mData.add(mData.size() - 1, file);
        }
    }

    /**
     * Works like addData, but the path is prefixed with the server base URL from getWapiUrl.
     */
    public void addHttpData(String file) {
        String fileName = UrlRequestInterface.getWapiUrl() + file;
        if (mData.size() >= maxCount) {
            mData.set(mData.size() - 1, fileName);
        } else {
            mData.add(mData.size() - 1, fileName);
        }
    }

    @Override
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // If removing an item drops the list below the cap, the add tile comes back. With maxCount
        // 3, removing a from [a, b, c] gives [b, c], then ADD is appended and announced at index
        // 2.
        if (addPlus()) {
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void clear() {
        int size = getRealImageData().size();
        if (size > 0) {
            // This relies on the real images coming before the sentinel, so the first size entries
            // are removed and the sentinel stays.
            mData.subList(0, size).clear();
        }
    }

    public boolean addPlus() {
        // No sentinel is added when the list is non-empty and either full or already ending in the
        // sentinel. An empty list always gets one.
        if (mData.size() != 0 && (mData.size() >= maxCount || mData.get(mData.size() - 1).equals(ADD_IMAGE))) {
            return false;
        } else {
            mData.add(mData.size(), ADD_IMAGE);
            return true;
        }
    }

    public boolean deletePlus() {
        if (mData.size() > 0 && mData.get(mData.size() - 1).equals(ADD_IMAGE)) {
            mData.remove(mData.size() - 1);
            return true;
        }
        return false;
    }

    public boolean isVisiblePlus() {
        return visiblePlus;
    }

    public void setVisiblePlus(boolean visiblePlus) {
        this.visiblePlus = visiblePlus ;
    }

    @Override
    public void setData(List<String> value) {
        // A null input becomes a new list, but a non-null list passed in is changed in place by
        // the appended sentinel. With maxCount 9 and 9 paths, no sentinel is added.
        List<String> newData = value == null ? new ArrayList<>() : value;
        if (newData.size() < maxCount) {
            newData.add(newData.size(), ADD_IMAGE);
        }
        super.setData(newData);
    }

    public List<String> getRealImageData() {
        List<String> imageData = new ArrayList<>();
        for (String s : mData) {
            if (!ADD_IMAGE.equals(s)) {
                imageData.add(s);
            }
        }
        return imageData;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item, int position) {
        ImageView iv_image = (ImageView) helper.bind(R.id.iv_image);
        ImageView iv_delete = (ImageView) helper.bind(R.id.iv_delete);
        if (item.equals(ADD_IMAGE)) {
            ((RequestBuilder) Glide.with(mContext).load(R.drawable.ic_add_image)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)))
                    .into(iv_image);
            // The add tile never shows a delete icon, and it disappears entirely when visiblePlus
            // is false.
            iv_image.setVisibility(visiblePlus ? View.VISIBLE : View.GONE);
            iv_delete.setVisibility(View.GONE);
        } else {
            ((RequestBuilder) Glide.with(mContext).load(item)
                    .transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)))
                    .into(iv_image);
            iv_image.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(visiblePlus ? View.VISIBLE : View.GONE);
        }
        // Both views report clicks, so the handler must check the item at that position to tell an
        // add-tile tap from a tap on an image.
        helper.addOnClickListener(iv_image).addOnClickListener(iv_delete);
    }
}
