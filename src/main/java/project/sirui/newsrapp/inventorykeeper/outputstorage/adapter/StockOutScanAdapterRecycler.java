/*
 * Shows the detail lines of a stock-out bill as swipeable RecyclerView rows and forwards every row
 * action to a Callback. setList fills the internal list and setAllAcceptance decides whether rows
 * show their acceptance button; neither refreshes the view by itself. onBindViewHolder writes each
 * line's fields and labelled quantities, and marks a line complete when its expected quantity
 * equals the sum of its checked and ended quantities. It also colours the row, using highlight
 * state read from the callback, which must be an AddStorageOutActivity. One extra trailing
 * position is bound as a hidden spacer.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.inventorykeeper.outputstorage.AddStorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseCreateEmergeBillBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class StockOutScanAdapterRecycler extends RecyclerView.Adapter{
    /**
     * The shown code never replaces this list. setList copies into it and getList returns it
     * directly, so edits made through getList change what the adapter shows.
     */
    private List<ResponseCreateEmergeBillBean.DetailBean> detailBeans = new ArrayList<>();
    private Context context;
    /**
     * Holds only the most recently inflated row view, shared across all bindings, not necessarily
     * the view of the holder being bound.
     */
    private View view;
    private Callback mCallback;

    /**
     * Only whether this is null matters: non-null shows the acceptance button on every row bound
     * afterwards.
     */
    private ResponseCreateEmergeBillBean allAcceptance;

    public StockOutScanAdapterRecycler(Context context, Callback callback) {
        this.context = context;
        mCallback = callback;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every position uses this same layout with no view types, so the spacer position also
        // gets a full row holder that binding then hides.
        view = LayoutInflater.from(context).inflate(R.layout.chukusaomiao_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) viewHolder;
            // The extra trailing item is a hidden filler below the last detail
            if (position + 1 > detailBeans.size()){
                // With 3 details getItemCount is 4, so position 3 takes this branch and returns
                // before any detail is read, which keeps get(position) in range.
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = CommonUtils.getScreenHeight(context) - DensityUtil.dp2px(182);
                return;

            }else{
                // Holders are recycled, so one last used as the spacer needs its visibility and
                // wrap-content height restored here before it shows a detail.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // The cast throws ClassCastException unless the callback given to the constructor is
            // an AddStorageOutActivity. The local shadows the field and is used only for the
            // highlight check further down.
            AddStorageOutActivity mCallback = (AddStorageOutActivity) this.mCallback;

            view.requestLayout();

            final ResponseCreateEmergeBillBean.DetailBean detail = detailBeans.get(position);

            holder.partNo.setText(detail.getPartNo());
            holder.businessRemark.setText(detail.getBillsSubRemarks());
            holder.nameC.setText(detail.getNameC());
            holder.brand.setText(detail.getBrand());

            holder.factory.setText(detail.getFactory());
            holder.tv_partno_a.setText(detail.getPartNoA());
            holder.tv_model.setText(detail.getModel());

            holder.depot.setText(detail.getDepot());
            holder.ware.setText(detail.getWare());
            // A null or empty ware property shows the fixed default label instead of blank text.
            holder.sWareProperty.setText(TextUtils.isEmpty(detail.getSWareProperty()) ? "完好" : detail.getSWareProperty());
            // Each quantity line is its label followed by the value from
            // CommonUtils.keepTwoDecimal2, joined by formatStr.
            holder.qty.setText(formatStr("应出：", CommonUtils.keepTwoDecimal2(detail.getCanQty())));
            holder.pickingQty.setText(formatStr("已拣：", CommonUtils.keepTwoDecimal2(detail.getPickingQty())));
            holder.zcQty.setText(formatStr("自验：", CommonUtils.keepTwoDecimal2(detail.getZCQty())));
            holder.tcQty.setText(formatStr("他验：", CommonUtils.keepTwoDecimal2(detail.getTCQty())));
            holder.transitNumber.setText(formatStr("采购在途：", CommonUtils.keepTwoDecimal2(detail.getZtQty())));
            holder.terminationNumber.setText(formatStr("终止：", CommonUtils.keepTwoDecimal2(detail.getEndOffQty())));
            holder.dynamicNoValue.setText(formatStr("库存动态数：",CommonUtils.keepTwoDecimal2(detail.getVQty())));
            holder.tv_stype.setText(detail.getStype());


            holder.partNo.setOnClickListener(v -> clickDetail(detail.getSWareProperty(), detail.getPartinno()));
            // Each swipe-menu action closes the menu and calls notifyDataSetChanged before handing
            // the detail, and where needed the swipe layout, to the callback.
            holder.btnDelete.setOnClickListener(v -> {
                holder.swipe.quickClose();
                notifyDataSetChanged();
                btnDeleteListener(v, detail, holder.swipe);
            });
            holder.printButton.setOnClickListener(v -> {
                holder.swipe.quickClose();
                notifyDataSetChanged();
                printButton(detail,holder.swipe);
            });
            holder.clickItem.setOnClickListener(v -> clickItemListener(v, detail));

            // Overall acceptance for the operation ( 全部验收 )
            if (allAcceptance != null) {
                holder.overallAcceptance.setVisibility(View.VISIBLE);
            } else {
                holder.overallAcceptance.setVisibility(View.GONE);
            }
            // The listener is set even when the button is hidden, and it passes the position
            // captured at bind time.
            holder.overallAcceptance.setOnClickListener(v -> {
                holder.swipe.quickClose();
                notifyDataSetChanged();
                this.mCallback.clickAllAcceptance(detail, position);
            });

            // Sum of the ZCQty, TCQty and EndOffQty values, built in BigDecimal and compared
            // against CanQty just below.
            BigDecimal totalYanshou = BigDecimal.valueOf(detail.getZCQty()).add(BigDecimal.valueOf(detail.getTCQty())).add(BigDecimal.valueOf(detail.getEndOffQty()));


            // Completion needs exact decimal equality, with no tolerance. For example, CanQty 5
            // with 2 + 3 + 0 shows the complete sign, but 5 with 2 + 2.9 + 0 does not.
            int result = BigDecimal.valueOf(detail.getCanQty()).compareTo(totalYanshou);

            // compareTo is used instead of equals because it ignores scale, so 5 and 5.0 count as
            // equal. A result of 0 drives both the complete sign and the grey background below.
            if (result == 0){
                holder.completeSign.setVisibility(View.VISIBLE);
            }else {
                holder.completeSign.setVisibility(View.GONE);
            }

            // Highlight wins over completion. A highlighted row gets the highlight colour even if
            // complete, a complete row that is not highlighted gets grey, and all others get
            // white. Both highlight values come from the activity, so the highlight only moves
            // when the activity changes them and the row is rebound.
            if (position == mCallback.getBackgroundLightPosition() && mCallback.isBackGroundLight()) {
                holder.clickItem.setBackgroundColor(ContextCompat.getColor(context, R.color.color_E0F2FF));
            }else if (result == 0){
                holder.clickItem.setBackgroundColor(ContextCompat.getColor(context, R.color.color_E1E4E6));
            }else {
                holder.clickItem.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (detailBeans!=null){
            // One more than the detail count to make room for the spacer, so an empty list still
            // yields one hidden position.
            return detailBeans.size()+1;
        }
        return 0;
    }

    /**
     * Concatenates the label and the value; with two string arguments the locale has no effect on
     * the result.
     */
    private CharSequence formatStr(String format, String qty) {
        return String.format(Locale.getDefault(), "%s%s", format, qty);
    }

    /**
     * Field names must match the assignments in the ViewBinding class, which ButterKnife.bind in
     * the constructor locates and runs for this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_part_no)
        TextView partNo;
        @BindView(R.id.tv_part_name)
        TextView nameC;
        @BindView(R.id.tv_brand)
        TextView brand;
        @BindView(R.id.tv_factory)
        TextView factory;
        @BindView(R.id.tv_model)
        TextView tv_model;
        @BindView(R.id.tv_depot)
        TextView depot;
        @BindView(R.id.tv_ware)
        TextView ware;
        @BindView(R.id.tv_property)
        TextView sWareProperty;
        @BindView(R.id.tv_stype)
        TextView tv_stype;
        @BindView(R.id.Qty)
        TextView qty;

        @BindView(R.id.PickingQty)
        TextView pickingQty;
        @BindView(R.id.tv_partno_a)
        TextView tv_partno_a;
        @BindView(R.id.ZCQty)
        TextView zcQty;
        @BindView(R.id.TCQty)
        TextView tcQty;
        @BindView(R.id.overall_acceptance)
        Button overallAcceptance;

        @BindView(R.id.tv_remark)
        TextView businessRemark;

        @BindView(R.id.dynamic_no_value)
        TextView dynamicNoValue;
        @BindView(R.id.transitNumber)
        TextView transitNumber;
        @BindView(R.id.termination_number)
        TextView terminationNumber;
        @BindView(R.id.wanchengbiaoshi)
        TextView completeSign;

        @BindView(R.id.btnDelete)
        LinearLayout btnDelete;

        @BindView(R.id.swipe)
        SwipeMenuLayout swipe;

        @BindView(R.id.click_item)
        LinearLayout clickItem;
        @BindView(R.id.printbutton)
        LinearLayout printButton;



        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receiver of every row action. Binding additionally needs the implementation to be an
     * AddStorageOutActivity to read highlight state.
     */
    public interface Callback {
        void clickAllAcceptance(ResponseCreateEmergeBillBean.DetailBean detail, int position);

        /**
         * partinNo is the detail's getPartinno value captured when the row was bound.
         */
        void clickDetail(String sWareProperty, int partinNo);

        void printButton(ResponseCreateEmergeBillBean.DetailBean detailBean, SwipeMenuLayout swipe);

        void clickItemListener(View view, ResponseCreateEmergeBillBean.DetailBean detail);

        void btnDeleteListener(View v, ResponseCreateEmergeBillBean.DetailBean detail,SwipeMenuLayout swipe);

    }

    /**
     * These wrappers only forward to the callback; printButton is the only one that is public.
     */
    private void clickDetail(String sWareProperty, int partinNo) {
        mCallback.clickDetail(sWareProperty, partinNo);
    }

    public void printButton(ResponseCreateEmergeBillBean.DetailBean detailBean,SwipeMenuLayout swipe) {

        mCallback.printButton(detailBean,swipe);
    }

    private void clickItemListener(View v, ResponseCreateEmergeBillBean.DetailBean detail) {

        mCallback.clickItemListener(v, detail);
    }

    private void btnDeleteListener(View v, ResponseCreateEmergeBillBean.DetailBean detail,SwipeMenuLayout swipe) {

        mCallback.btnDeleteListener(v, detail, swipe);
    }

    /**
     * Replaces the contents rather than the list object, so references obtained from getList stay
     * valid. It does not notify, so the caller must refresh the adapter, and a null argument makes
     * addAll throw NullPointerException.
     */
    public void setList(List<ResponseCreateEmergeBillBean.DetailBean> list) {
        detailBeans.clear();
        detailBeans.addAll(list);
    }

    public List<ResponseCreateEmergeBillBean.DetailBean> getList() {
        return detailBeans;
    }

    /**
     * Also does not notify, so rows already on screen keep their button state until they are
     * rebound.
     */
    public void setAllAcceptance(ResponseCreateEmergeBillBean allAcceptance) {
        this.allAcceptance = allAcceptance;
    }

    private void setBoldText(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
        }
    }

    private void setBoldText2(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(false);
        }
    }

    private void setTextSize1(TextView textView) {
        if (textView != null) {
            textView.setTextSize(14);
        }
    }

    public void setTextColor(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#FFCC00"));
        }
    }

    private void setTextColorWhite(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void setTextSize2(TextView textView) {
        if (textView != null) {
            textView.setTextSize(12);
        }
    }

    private void setTextSize14(TextView textView) {
        if (textView != null) {
            textView.setTextSize(14);
        }
    }

    //17
    private void setQtyColorNormal(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#FF171F24"));
        }
    }
    //aa
    private void setDepotColorNormal(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#FFAAB2B7"));
        }
    }

    //78
    private void setNameColorNormal(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#FF778087"));
        }
    }

    //aa
    private void setTextColorNormal(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#FFAAB2B7"));
        }
    }

    //3A
    private void setPartNoNormal(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#FF3AA7FF"));
        }
    }






}
