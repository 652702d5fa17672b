/*
 * Shows one text row per search result from one of two lists chosen by dataType: plain model names
 * from the first list, or a full model path from the second. Setting either list switches dataType
 * to match, and counting and binding both read whichever list the current type selects; clicks
 * report the adapter position.
 */
package project.sirui.epclib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.commonlib.utils.UiHelper;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcVehicleModel;
import project.sirui.epclib.entity.EpcVehicleModelAll;

public class BrandSearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<EpcVehicleModel.Rows> mData1;
    private List<EpcVehicleModelAll> mData2;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener onItemClickListener; // 回调点击事件

    /**
     * setDataType alone can select a list that was never set, and getItemCount then reports 0; any
     * value other than 1 or 2 also gives an empty list.
     */
    private int dataType = 1; // 数据类型 1-使用mData1 2-使用mData2

    public void setData1(List<EpcVehicleModel.Rows> data) {
        this.dataType = 1;
        this.mData1 = data;
    }

    public void setData2(List<EpcVehicleModelAll> data) {
        this.dataType = 2;
        this.mData2 = data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public List<EpcVehicleModel.Rows> getData1() {
        return mData1;
    }

    public List<EpcVehicleModelAll> getData2() {
        return mData2;
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        return new BaseViewHolder(mLayoutInflater.inflate(R.layout.epc_item_brand_search, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        if (dataType == 1) {
            EpcVehicleModel.Rows entity = mData1.get(position);
            tv_content.setText(entity.getName());
        } else if (dataType == 2) {
            EpcVehicleModelAll entity = mData2.get(position);
            // Builds the text from brand, series, model, chassis, body, market, drive location,
            // grade and configuration through UiHelper.setSpace, passing ">" as its first
            // argument.
            tv_content.setText(UiHelper.setSpace(">", new String[]{entity.getBrand(), entity.getSeries(), entity.getModel(),
                    entity.getChassisNo(), entity.getBody(), entity.getMarket(), entity.getDriveLocation(), entity.getGrade(), entity.getConfig()}));
        }
        // The position is captured at bind time, so the reported position stays current only
        // through rebinding.
        addOnClickListener(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        if (dataType == 1) {
            return mData1 != null ? mData1.size() : 0;
        } else if (dataType == 2) {
            return mData2 != null ? mData2.size() : 0;
        }
        return 0;
    }

    /**
     * The listener field is read at click time, so setting it after binding still takes effect;
     * returns this for chaining.
     */
    public BrandSearchAdapter addOnClickListener(View view, int position) {
        if (null != view) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BrandSearchAdapter.this, v, position);
                }
            });
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position, which indexes whichever list dataType selected.
     */
    public interface OnItemClickListener {
        void onItemClick(BrandSearchAdapter adapter, View view, int position);
    }

}
