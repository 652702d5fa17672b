/*
 * Shows a single car picture on which the user places scratch, bump and damage marks, then saves
 * the repair order and those marks to the server. Binding decodes carPIC into a new DoodleView and
 * wires three mutually exclusive radio buttons to its drawing modes, plus clear and undo buttons.
 * The setters must be called before binding and before submitOK. submitOK reads the marks back
 * from the same DoodleView, turns them into a flag string and sends two requests in order: the
 * order first, then the flags once the order's repair number comes back. The Context must be an
 * AppearanceInspectionActivity.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.AppearanceInspectionActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.NewReceptionBean;
import project.sirui.newsrapp.carrepairs.pickupcar.view.doodle.BaseAction;
import project.sirui.newsrapp.carrepairs.pickupcar.view.doodle.DoodleView;
import project.sirui.newsrapp.carrepairs.pickupcar.view.doodle.MyCircle;
import project.sirui.newsrapp.carrepairs.pickupcar.view.doodle.MyText;
import project.sirui.newsrapp.carrepairs.pickupcar.view.doodle.MyTriangle;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AppearanceAdapter1 extends RecyclerView.Adapter {
    private Context context;

    /**
     * Replaced on every bind; submitOK reads the marks from whichever view was created last.
     */
    private DoodleView doodleView;

    private LayoutInflater inflater;
    private String carPIC;
    private boolean mEditEnable;
    private String picFlag;
    private String repairNo;
    private String newOrderData;
    private String saveFlag;
    /**
     * Pixel width of the decoded car bitmap, set in onBindViewHolder and used by submitOK as the
     * row length when it flattens a point to one index.
     */
    private int width;
    private int xCustomerID;

    public AppearanceAdapter1(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.appearance_item3, parent, false);
        return new FigureHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FigureHolder) {
            // Clears any flag string built earlier; submitOK rebuilds it from the view's marks.
            saveFlag = "";
            FigureHolder headerHolder = (FigureHolder) holder;
            Bitmap bitmap1 = CommonUtils.stringToBitmap(carPIC);
            // If carPIC cannot be decoded, the holder keeps whatever it showed before and no
            // listeners are attached.
            if (bitmap1 == null) {
                return;
            }
            doodleView = new DoodleView(context);
            doodleView.setEditEnable(mEditEnable);
            // Removes the previous DoodleView so a rebind never leaves two drawing surfaces in the
            // layout.
            headerHolder.layout.removeAllViews();

            width = bitmap1.getWidth();
            doodleView.setBitmapStr(carPIC, picFlag);
            headerHolder.layout.addView(doodleView);

            // Scratch is checked on each bind, but the view's action type is set only when a
            // button is clicked.
            headerHolder.scratch.setChecked(true);
            RadioButton scratch = headerHolder.scratch;
            RadioButton bump = headerHolder.bump;
            RadioButton damage = headerHolder.damage;
            scratch.setEnabled(mEditEnable);
            bump.setEnabled(mEditEnable);
            damage.setEnabled(mEditEnable);
            headerHolder.clear.setEnabled(mEditEnable);
            // The three buttons keep themselves exclusive by unchecking the other two, and each
            // sets a drawing mode: scratch sets Text, bump sets Circle and damage sets Triangle.
            // submitOK encodes MyText, MyCircle and MyTriangle marks as A, B and C.
            headerHolder.scratch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = ((RadioButton) v).isChecked();
                    if (checked) {
                        bump.setChecked(false);
                        damage.setChecked(false);
                    }
                    doodleView.setmActionType(DoodleView.ActionType.Text);
                }
            });
            headerHolder.bump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = ((RadioButton) v).isChecked();
                    if (checked) {
                        scratch.setChecked(false);
                        damage.setChecked(false);
                    }
                    doodleView.setmActionType(DoodleView.ActionType.Circle);
                }
            });
            headerHolder.damage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = ((RadioButton) v).isChecked();
                    if (checked) {
                        scratch.setChecked(false);
                        bump.setChecked(false);
                    }
                    doodleView.setmActionType(DoodleView.ActionType.Triangle);
                }
            });
            headerHolder.clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doodleView.setClear(true);
                }
            });
            headerHolder.undo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doodleView.setUndo();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row only: the whole adapter hosts a single drawing surface.
        return 1;
    }

    public void setEditEnable(boolean editEnable) {
        mEditEnable = editEnable;
    }

    public void setCarPic(String carPic) {
        carPIC = carPic;
    }

    public void setCarFlag(String carFlag) {
        picFlag = carFlag;
    }

    public void setRepairNo(String repairNo) {
        this.repairNo = repairNo;
    }

    public void setXCustomerID(int XCustomerID) {
        this.xCustomerID = XCustomerID;
    }

    public void setNewOrderData(String newOrderData) {
        this.newOrderData = newOrderData;
    }


    class FigureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.all_layout)
        LinearLayout allLayout;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.scratch)
        RadioButton scratch;
        @BindView(R.id.bump)
        RadioButton bump;
        @BindView(R.id.damage)
        RadioButton damage;
        @BindView(R.id.clear)
        TextView clear;
        @BindView(R.id.undo)
        TextView undo;

        FigureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds saveFlag as a list of index-letter pairs, each ending in a comma, one pair per mark,
     * then posts the encrypted order. Screen coordinates are divided by the zoom factor to get
     * bitmap pixels, then flattened row by row. With width 800, zoom 2 and a mark at (300, 100),
     * the pixel is (150, 50), the index is 150 + 50 × 800 = 40150, and the entry is 40150-A,.
     * Marks of other action classes are skipped. With no DoodleView or no marks, saveFlag stays
     * empty but the order is still sent.
     */
    public void submitOK() {
        saveFlag = "";
        if (doodleView != null) {
            List<BaseAction> mBaseActions = doodleView.getmBaseActions();
            float zoomFactor = doodleView.getZoomFactor();
            if (mBaseActions != null && mBaseActions.size() > 0) {
                for (int i = 0; i < mBaseActions.size(); i++) {
                    BaseAction baseAction = mBaseActions.get(i);
                    if (baseAction instanceof MyText) {
                        MyText myText = (MyText) baseAction;
                        int needX = (int) (myText.getStartX() / zoomFactor);
                        int needY = (int) (myText.getStartY() / zoomFactor);
                        // Integer addition runs before the string concatenation, so the index is a
                        // sum, not the two numbers joined together.
                        String pixels = needX + needY * width + "-A,";
                        saveFlag = saveFlag + pixels;
                    } else if (baseAction instanceof MyCircle) {
                        MyCircle circle = (MyCircle) baseAction;
                        int needX = (int) (circle.getStartX() / zoomFactor);
                        int needY = (int) (circle.getStartY() / zoomFactor);
                        String pixels = needX + needY * width + "-B,";
                        saveFlag = saveFlag + pixels;
                    } else if (baseAction instanceof MyTriangle) {
                        MyTriangle triangle = (MyTriangle) baseAction;
                        int needX = (int) (triangle.getStartX() / zoomFactor);
                        int needY = (int) (triangle.getStartY() / zoomFactor);
                        String pixels = needX + needY * width + "-C,";
                        saveFlag = saveFlag + pixels;
                    }
                }
            }
        }
        // Throws ClassCastException unless the adapter was built with an
        // AppearanceInspectionActivity.
        AppearanceInspectionActivity activity = (AppearanceInspectionActivity) context;
        String orderData = AesActivity.encrypt(newOrderData);
        RequestUtils.requestPost("AppearanceInspectionActivity", "SaveRepair", orderData, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply is an encrypted JSON array and only its first element is used; an
                // empty or null result ends the chain without saving flags.
                String json = AesActivity.decrypt(response);
                Type listType = new TypeToken<ArrayList<NewReceptionBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<NewReceptionBean> beenNew = gson.fromJson(json, listType);
                if (beenNew != null && beenNew.size() != 0) {
                    NewReceptionBean bean = beenNew.get(0);
                    if (bean != null) {
                        // The returned repair number is pushed to the activity and then used for
                        // the flag request, so the flags are filed under the order just saved;
                        // saveFlag is read here, when the response arrives.
                        repairNo = bean.getRepairNo();
                        if (activity != null) {
                            activity.setRepairNo(repairNo);
                        }
                        savePicFlagRequest(repairNo, saveFlag);
                    }
                }
            }
        });

    }

    /**
     * Sends the flag string together with the login fields from getJson; the reply content is
     * ignored and only a toast is shown.
     */
    private void savePicFlagRequest(String RepairNo, String PicFlag) {
        AppearanceInspectionActivity activity = (AppearanceInspectionActivity) context;
        RequestUtils.requestPost("", "SavePicFlag", AesActivity.encrypt(getJson(RepairNo, PicFlag)),
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (activity != null) {
                            activity.showToast("保存成功");
                        }
                    }

                });
    }

    /**
     * Takes the account and device fields from shared preferences, defaulting each to an empty
     * string; a JSONException is only printed, and whatever was added before it is still returned.
     */
    private String getJson(String RepairNo, String PicFlag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("PicFlag", PicFlag);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();


    }

}
