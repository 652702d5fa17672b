/*
 * Lists photos from one of six URL lists and lets the user enlarge or delete them. The inherited
 * positionPre picks the list, from allImageUrl through backImageUrl. getItemCount and bindViewData
 * both read that same list, so positionPre and the lists must change together and be followed by a
 * refresh. Deleting posts an encrypted request, and on reply the hosting
 * AppearanceInspectionActivity is asked to reload, which is how the list gets updated.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.AppearanceInspectionActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AppearanceAdapter2 extends BaseAppearanceAdapter {
    private boolean mEditEnable;
    Context context;
    String repairNo;

    public AppearanceAdapter2(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inventory_picture_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindViewData(position);
        }
    }

    @Override
    public int getItemCount() {
        // Values of positionPre outside 0 to 5 give an empty list, so bindViewData never runs with
        // its default empty URL.
        if (positionPre == 0) {
            return allImageUrl.size();
        } else if (positionPre == 1) {
            return frontImageUrl.size();
        } else if (positionPre == 2) {
            return leftImageUrl.size();
        } else if (positionPre == 3) {
            return rightImageUrl.size();
        } else if (positionPre == 4) {
            return topImageUrl.size();
        } else if (positionPre == 5) {
            return backImageUrl.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteIV;

        private ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
            deleteIV = view.findViewById(R.id.delete_IV);
        }

        void bindViewData(int position) {
            String string = "";
            if (positionPre == 0) {
                string = allImageUrl.get(position);
            } else if (positionPre == 1) {
                string = frontImageUrl.get(position);
            } else if (positionPre == 2) {
                string = leftImageUrl.get(position);
            } else if (positionPre == 3) {
                string = rightImageUrl.get(position);
            } else if (positionPre == 4) {
                string = topImageUrl.get(position);
            } else if (positionPre == 5) {
                string = backImageUrl.get(position);
            }
            // The delete icon follows mEditEnable as it stands at this bind; a change takes effect
            // only after a rebind.
            deleteIV.setVisibility(mEditEnable ? View.VISIBLE : View.GONE);
            Glide.with(context).load(string).into(imageView);
            String finalString = string;
            // Tapping a thumbnail opens a full-width, full-height dialog showing the same URL, and
            // tapping the enlarged image closes it.
            imageView.setOnClickListener(v -> {
                final AlertDialog dialog = new AlertDialog.Builder(context).setContentView(R.layout.inventory_zoom_in_picture).fullWidth().fullhight().create();
                ImageView view = (ImageView) dialog.getView(R.id.imageviewshow);
                Glide.with(context).load(finalString).into(view);
                view.setOnClickListener(v1 -> dialog.dismiss());
                dialog.show();
            });
            deleteIV.setOnClickListener(v -> postString(position, finalString));
        }
    }

    public void setEditEnable(boolean editEnable) {
        mEditEnable = editEnable;
    }

    public void setRepairNo(String repairNo) {
        this.repairNo = repairNo;
    }

    private void postString(int position, String finalString) {
        String goodsImage = "";
        if (finalString.contains("http")) {
            String markerStr = "wapi";
            int start = finalString.indexOf(markerStr) + 5;
            goodsImage = finalString.substring(start, finalString.length());
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Maps the tab index to the position code sent as iPosition; the two orders differ, so
            // tab 5 sends 2 and tabs 2, 3 and 4 send 3, 4 and 5.
            int mark = 0;
            if (positionPre == 0) {
                mark = 0;
            } else if (positionPre == 1) {
                mark = 1;
            } else if (positionPre == 2) {
                mark = 3;
            } else if (positionPre == 3) {
                mark = 4;
            } else if (positionPre == 4) {
                mark = 5;
            } else if (positionPre == 5) {
                mark = 2;
            }
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", repairNo);
            jsonObject.put("iPosition", mark);
            jsonObject.put("sImageUrl", goodsImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is the stored server address with DeleteRepairImage appended directly, with
        // no separator added.
        final String deletePicUlr = SharedPreferencesUtil.getData(context, "IPadress", "") + "DeleteRepairImage";
        // JSONObject writes slashes as \/, and each of these becomes an escaped backslash, so the
        // decoded sImageUrl uses backslashes: img/a.jpg arrives as img\a.jpg.
        String json = jsonObject.toString().replace("\\/", "\\\\");
        // The body is an equals sign followed by the encrypted JSON, which makes it a form-encoded
        // value with an empty name.
        OkHttpUtils.postString()
                .tag("DeleteRepairImage")
                .url(deletePicUlr)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(json))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply text is shown as a toast, then the activity reloads its
                        // data whatever the reply says.
                        CommonUtils.showToast(context, response);
                        AppearanceInspectionActivity activity = (AppearanceInspectionActivity) context;
                        if (activity != null) {
                            activity.requestData();
                        }
                    }


                });
    }
}
