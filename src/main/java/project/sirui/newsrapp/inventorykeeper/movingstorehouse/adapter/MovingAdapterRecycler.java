/*
 * Backs a RecyclerView of stock-move detail lines, each with part data, source and target
 * location, quantity and a swipe menu with delete and print buttons. onCreateViewHolder inflates
 * the row. The ViewHolder binds its views and records their default background and text colours.
 * onBindViewHolder fills the texts, hides empty optional fields and sends part, row, delete and
 * print clicks to the owner's Callback. It also restores the recorded defaults on non-highlighted
 * rows. The context must be a MovingActivity, whose status "1" blocks deletion at click time and
 * whose isBackgroundColor flag highlights position 0.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStoreInfoBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class MovingAdapterRecycler extends RecyclerView.Adapter {

    /**
     * Cast to MovingActivity in onBindViewHolder, so it must be that activity.
     */
    private Context mContext;
    private Callback mCallback;
    private List<MoveStoreInfoBean.DetailBean> adapterList;
    private View view;

    public MovingAdapterRecycler(Context context, Callback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * Same contract as MovingAdapter.Callback: deleteDetail gets the bound position and swipe
     * layout, click gets ware property and part inno, and itemClick and printButton get the row
     * bean.
     */
    public interface Callback {
        void deleteDetail(int position, SwipeMenuLayout swipe);
        void click(String sWareProperty, int partInno);
        void itemClick(MoveStoreInfoBean.DetailBean bean);
        void printButton(MoveStoreInfoBean.DetailBean bean);
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must refresh the
     * adapter afterwards.
     */
    public void setList(List<MoveStoreInfoBean.DetailBean> list) {
        this.adapterList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot must be false because RecyclerView adds the row itself and rejects a view
        // that already has a parent.
        view = LayoutInflater.from(mContext).inflate(R.layout.moveing_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns this ViewHolder type, so the cast below is reached
        // on every bind.
        if (holder instanceof ViewHolder) {
            // adapterList is non-null here, because getItemCount returns 0 for a null list and no
            // row is then bound.
            MoveStoreInfoBean.DetailBean bean = adapterList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            setText(viewHolder, bean);

            //点击货号
            viewHolder.partNo.setOnClickListener(v -> {
                MovingAdapterRecycler.this.click(bean.getSWareProperty(), bean.getPartInno());
            });

            //点击删除按钮
            MovingActivity act = (MovingActivity) mContext;
            // The delete button is never disabled in this adapter, so this status check is what
            // stops deletion. Status is tested before permission right "41103", so a processing
            // document shows the is_submit message to every user.
            viewHolder.btnDelete.setOnClickListener(v -> {

                if ("1".equals(act.getStatus())) {
                    Toast.makeText(act, mContext.getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                } else {
                    if (RequestDictionaries.getInstance().getMenuRight("41103")) {
                        //点击删除按钮
                        MovingAdapterRecycler.this.mCallback.deleteDetail(position, viewHolder.swipe);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //点击ClickItem
            viewHolder.clickItem.setOnClickListener(v -> {
                mCallback.itemClick(bean);
            });
            // Closes the swipe menu without animation and redraws every row before the print
            // callback runs.
            viewHolder.printButton.setOnClickListener(v -> {
                viewHolder.swipe.quickClose();
                notifyDataSetChanged();
                printButton(bean);
            });

            MovingActivity movingActivity=(MovingActivity)mContext;
            // With the activity flag on, only position 0 is highlighted: blue clickable area, bold
            // 14sp target fields, orange target texts and white descriptive texts. The colours
            // changed here are exactly the 13 views in colouredViews, so the else branch can undo
            // all of them.
            if (movingActivity!=null&&movingActivity.isBackgroundColor()&&position==0){
                viewHolder.clickItem.setBackgroundResource(R.color.Blue);
                setBoldText1(viewHolder.tDepotText);
                setTextSize1(viewHolder.tDepotText);
                setBoldText1(viewHolder.tDepot);
                setTextSize1(viewHolder.tDepot);
                setBoldText1(viewHolder.tWare);
                setTextSize1(viewHolder.tWare);
                setBoldText1(viewHolder.rqyText);
                setTextSize1(viewHolder.rqyText);
                setBoldText1(viewHolder.qty);
                setTextSize1(viewHolder.qty);

                viewHolder.tDepotText.setTextColor(Color.parseColor("#ffbb38"));
                viewHolder.tDepot.setTextColor(Color.parseColor("#ffbb38"));
                viewHolder.tWare.setTextColor(Color.parseColor("#ffbb38"));
                viewHolder.rqyText.setTextColor(Color.parseColor("#ffbb38"));
                viewHolder.qty.setTextColor(Color.parseColor("#ffbb38"));
                viewHolder.partNo.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.sWareProperty.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.name.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.sType.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.brand.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.productPlace.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.sDepot.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.sWare.setTextColor(Color.parseColor("#ffffff"));

            }else {
                // Other rows revert to a white background, the layout's own clickable-area
                // background and text colours, and regular 12sp target fields.
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                // Restores the background captured when the holder was created, undoing the blue
                // set on a row that was previously position 0.
                viewHolder.clickItem.setBackground(viewHolder.defaultClickBackground);
                // Index i means the same view in both arrays, because the holder builds
                // defaultColors by walking colouredViews in order.
                for (int i = 0; i < viewHolder.colouredViews.length; i++) {
                    viewHolder.colouredViews[i].setTextColor(viewHolder.defaultColors[i]);
                }
                setBoldText2(viewHolder.tDepotText);
                setTextSize2(viewHolder.tDepotText);
                setBoldText2(viewHolder.tDepot);
                setTextSize2(viewHolder.tDepot);
                setBoldText2(viewHolder.tWare);
                setTextSize2(viewHolder.tWare);
                setBoldText2(viewHolder.rqyText);
                setTextSize2(viewHolder.rqyText);
                setBoldText2(viewHolder.qty);
                setTextSize2(viewHolder.qty);
            }


        }
    }

    @Override
    public int getItemCount() {
        if (adapterList != null)
            return adapterList.size();
        return 0;
    }

    /**
     * Inner holder. Besides the bound views, it keeps the layout's original colours so that
     * binding can reset a recycled highlighted row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.PartNo)
        TextView partNo;//货号
        @BindView(R.id.NameC)
        TextView name;//t名称
        @BindView(R.id.brand)
        TextView brand;//品牌
        @BindView(R.id.product_place)
        TextView productPlace;//产地
        @BindView(R.id.SDepot)
        TextView sDepot;//库房
        @BindView(R.id.SWare)
        TextView sWare;//货位
        @BindView(R.id.Stype)
        TextView sType;//货物类型

        @BindView(R.id.Qty_text)
        TextView rqyText;
        @BindView(R.id.TDepot_text)
        TextView tDepotText;

        @BindView(R.id.TDepot)
        TextView tDepot;//移入库房
        @BindView(R.id.TWare)
        TextView tWare;//移入货位
        @BindView(R.id.Qty)
        TextView qty;//移库数量

        @BindView(R.id.swipe)
        SwipeMenuLayout swipe;//侧滑菜单
        @BindView(R.id.btnDelete)
        Button btnDelete;//侧滑删除按钮
        @BindView(R.id.click_item)
        LinearLayout clickItem;//条目
        @BindView(R.id.printbutton)
        Button printButton;//打印
        @BindView(R.id.sWareProperty)
        TextView sWareProperty;

        /**
         * The 13 text views whose colour the highlight changes, in the order their defaults are
         * stored.
         */
        TextView[] colouredViews;
        /**
         * Original colour lists of colouredViews at the same indexes. Whole ColorStateLists are
         * kept so state-dependent colours come back intact.
         */
        ColorStateList[] defaultColors;
        Drawable defaultClickBackground;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must run after ButterKnife.bind, since the fields are null before it. It also runs
            // before any bind, so the values are the layout's own.
            defaultClickBackground = clickItem.getBackground();
            colouredViews = new TextView[]{tDepotText, tDepot, tWare, rqyText, qty, partNo,
                    sWareProperty, name, sType, brand, productPlace, sDepot, sWare};
            defaultColors = new ColorStateList[colouredViews.length];
            for (int i = 0; i < colouredViews.length; i++) {
                defaultColors[i] = colouredViews[i].getTextColors();
            }
        }
    }

    /**
     * Fills the row. Brand, factory, source depot, source ware and type are hidden only when
     * exactly "", and a null value stays visible with no text. Each branch sets visibility both
     * ways because a recycled row keeps its last state. Part number, name, ware property, target
     * fields and quantity are always shown, the quantity formatted by CommonUtils.keepTwoDecimal2.
     */
    private void setText(ViewHolder holder, MoveStoreInfoBean.DetailBean bean) {
        holder.partNo.setText(bean.getPartNo());
        holder.name.setText(bean.getNameC());
        holder.sWareProperty.setText(bean.getSWareProperty());
        if ("".equals(bean.getBrand())) {
            holder.brand.setVisibility(View.GONE);
        } else {
            holder.brand.setVisibility(View.VISIBLE);
            holder.brand.setText(bean.getBrand());
        }
        if ("".equals(bean.getFactory())) {
            holder.productPlace.setVisibility(View.GONE);
        } else {
            holder.productPlace.setVisibility(View.VISIBLE);
            holder.productPlace.setText(bean.getFactory());
        }
        if ("".equals(bean.getSDepot())) {
            holder.sDepot.setVisibility(View.GONE);
        } else {
            holder.sDepot.setVisibility(View.VISIBLE);
            holder.sDepot.setText(bean.getSDepot());
        }
        if ("".equals(bean.getSWare())) {
            holder.sWare.setVisibility(View.GONE);
        } else {
            holder.sWare.setVisibility(View.VISIBLE);
            holder.sWare.setText(bean.getSWare());
        }
        if ("".equals(bean.getSType())) {
            holder.sType.setVisibility(View.GONE);
        } else {
            holder.sType.setVisibility(View.VISIBLE);
            holder.sType.setText(bean.getSType());
        }
        holder.tDepot.setText(bean.getTDepot());
        holder.tWare.setText(bean.getTWare());
        holder.qty.setText(CommonUtils.keepTwoDecimal2(bean.getQty()));
    }

    /**
     * Sizes are in sp: 14 for the highlighted row, 12 for the others.
     */
    private void setTextSize1(TextView view){
        if (view!=null){
            view.setTextSize(14);
        }
    }
    private void setTextSize2(TextView view){
        if (view!=null){
            view.setTextSize(12);
        }
    }
    /**
     * Turns synthetic bolding on the view's paint on. setBoldText2 turns it off for rows that are
     * not highlighted.
     */
    private void setBoldText1(TextView view){
        if (view!=null){
            view.getPaint().setFakeBoldText(true);
        }
    }
    private void setBoldText2(TextView view){
        if (view!=null){
            view.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Forwards to the callback after the print listener has closed the swipe menu.
     */
    public void printButton(MoveStoreInfoBean.DetailBean bean) {
        mCallback.printButton(bean);
    }


    /**
     * Forwards a part-number tap with the row's ware property and part inno to the callback.
     */
    public void click(String sWareProperty, int partInno) {
        mCallback.click(sWareProperty, partInno);
    }
}
