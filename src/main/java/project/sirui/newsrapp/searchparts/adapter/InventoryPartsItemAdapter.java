/*
 * Shows the stored pictures of one inventory entry as thumbnails with delete buttons. Tapping a
 * thumbnail opens PictureViewer over the whole URL list at that index. Tapping delete checks two
 * menu rights and then posts an encrypted DeleteImage request for the entry number set through
 * setPartInNo. In onResponse the URL is removed from the list, and the parent
 * InventoryRecyclerPartsAdapter shows or closes its add button according to the remaining count.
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

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.PictureViewer;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class InventoryPartsItemAdapter extends RecyclerView.Adapter<InventoryPartsItemAdapter.ViewHolder> {

    public static final int REQUEST_CODE = 1;
    private Context mContext;
    /**
     * Picture URLs shown here. The list given to setList is held by reference and changed in place
     * when a delete response arrives.
     */
    private List<String> list;
    private int partInNo;
    private String tag;
    private InventoryRecyclerPartsAdapter adapter;

    public void setList(List<String> list) {
        this.list = list;
    }

    InventoryPartsItemAdapter(Context context, String tag, InventoryRecyclerPartsAdapter adapter) {
        this.mContext = context;
        this.tag = tag;
        this.adapter = adapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inventory_picture_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList.
        return list != null ? list.size() : 0;
    }

    void setPartInNo(int partInNo) {
        this.partInNo = partInNo;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteButton;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            deleteButton = itemView.findViewById(R.id.delete_IV);
        }

        void bindViewData(int position) {
            String url = list.get(position);
            deleteButton.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(url).into(imageView);
            imageView.setOnClickListener(view -> PictureViewer.create(list)
                    .setCurrentItem(position)
                    .start(mContext)
            );
            deleteButton.setOnClickListener(view -> {
                // Deletion needs both menu rights. If either is missing, only a toast is shown and
                // nothing is sent.
                if (RequestDictionaries.getInstance().getMenuRight("11029") &&
                        RequestDictionaries.getInstance().getMenuRight("40221")) {
                    postString(position, url);
                    // The thumbnail is reset to the default image at once, before the server
                    // answers; the URL itself leaves the list only in onResponse.
                    Glide.with(mContext).load(R.drawable.inventory_image_default).into(imageView);
                    notifyDataSetChanged();
                } else {
                    CommonUtils.showToast(mContext, "您没有删除权限不能删除");
                }
            });

        }
    }

    private void postString(final int position, String url) {
        final String itemUrl = url;
        if (url.contains("http"))
            url = url.substring(url.indexOf("wapi") + 5, url.length());
        else {
            url = "";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Account and device fields come from SharedPreferences with an empty default. A
            // JSONException is only printed, and the request is still sent with the fields put so
            // far.
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(mContext, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(mContext, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(mContext, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(mContext, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(mContext, "UserName", ""));
            jsonObject.put("PartInno", partInNo);
            jsonObject.put("PartImageUrl", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored server address and "DeleteImage" are joined directly, with no separator
        // added.
        String s = SharedPreferencesUtil.getData(mContext, "IPadress", "") + "DeleteImage";
        // Each escaped slash \/ in the JSON text becomes a doubled backslash. The result is
        // encrypted with AesActivity and sent as a form body whose single value has an empty key,
        // hence the leading "=".
        OkHttpUtils.postString()
                .tag(tag)
                .url(s)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString().replace("\\/", "\\\\")))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                CommonUtils.showToast(mContext, s);
                // Removes the item by its URL, so other changes to the list while the request runs
                // do not affect which picture is removed.
                list.remove(itemUrl);
                // Fewer than 10 pictures brings back the add button: deleting one of 10 leaves 9,
                // so showAddButton is called, while 10 or more left keeps it closed.
                if (list.size() < 10) {
                    if (adapter != null) {
                        adapter.showAddButton();
                    }
                } else {
                    if (adapter != null) {
                        adapter.closeAddButton();
                    }
                }
                notifyDataSetChanged();
            }
        });
    }
}
