/*
 * Binds each repair case to a card that shows its number and title, the car code and type with an
 * optional year, the VIN, the fault description, the creator and the formatted creation date. The
 * card body and its delete button are registered as separate child clicks. Card margins are set
 * per row so that the first card has a top gap and every card has a gap below it.
 */
package project.sirui.newsrapp.repaircase.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.repaircase.bean.RepairCase;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * @description 案例列表
 */
public class CaseListAdapter extends BaseRecyclerViewAdapter<RepairCase> {

    /**
     * Eight dp in pixels, computed once when the adapter is created and shared by the margin rules
     * in convert.
     */
    private final int distance8 = DensityUtil.dp2px(8);

    public CaseListAdapter() {
        super(R.layout.item_case_list, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RepairCase repairCase, int position) {
        LinearLayout ll_item = holder.bind(R.id.ll_item);
        TextView tv_delete = holder.bind(R.id.tv_delete);
        TextView tv_code_title = holder.bind(R.id.tv_code_title);
        TextView tv_car_info = holder.bind(R.id.tv_car_info);
        TextView tv_vin = holder.bind(R.id.tv_vin);
        TextView tv_desc = holder.bind(R.id.tv_desc);
        TextView tv_create_by = holder.bind(R.id.tv_create_by);
        TextView tv_create_date = holder.bind(R.id.tv_create_date);

        int clickPosition = holder.getClickPosition();
        // The row at click position 0 gets 8dp above and below, and every other row gets 8dp below
        // only. Gaps between cards stay 8dp instead of doubling to 16dp, and the list still has a
        // gap at the top.
        if (clickPosition == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(0, distance8, 0, distance8);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, distance8);
        }

        tv_code_title.setText(String.format(Locale.getDefault(), "%s  %s", repairCase.getCaseNo(), repairCase.getCaseTitle()));

        StringBuilder builder = new StringBuilder();
        // The car line reads "carCode-typeCode", with the year added in full-width brackets only
        // when it is not empty.
        builder.append(repairCase.getCarCode()).append("-").append(repairCase.getTypeCode());
        if (!TextUtils.isEmpty(repairCase.getTypeOfYear())) {
            builder.append("（").append(repairCase.getTypeOfYear()).append("）");
        }
        tv_car_info.setText(builder.toString());

        // An empty or null VIN shows as "-", so the "VIN：" label never stands alone.
        String vin = TextUtils.isEmpty(repairCase.getVIN()) ? "-" : repairCase.getVIN();
        tv_vin.setText(String.format(Locale.getDefault(), "VIN：%s", vin));

        tv_desc.setText(repairCase.getFaultDesc());

        tv_create_by.setText(repairCase.getCreater());
        tv_create_date.setText(CommonUtils.formatDate(repairCase.getCreateDate()));

        // The card and the delete button are registered separately, so the host can tell opening a
        // case from deleting it.
        holder.addOnClickListener(ll_item).addOnClickListener(tv_delete);
    }

}
