/*
 * Backs a ListView of stock-move detail lines. Each row shows part data, source and target
 * location and quantity, and has a swipe menu with delete and print buttons. Rows are recycled
 * through a ViewHolder kept in the view's tag. getView fills the texts, re-attaches click
 * listeners and sends part, row, delete and print clicks to the owner's Callback. The context must
 * be a MovingActivity: getView casts it to read the document status, which greys out delete when
 * "1", and the isBackgroundColor flag, which highlights the first row.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStoreInfoBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class MovingAdapter extends BaseAdapter {

    /**
     * Also cast to MovingActivity in getView, so constructing this adapter with any other context
     * fails at the first row.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied. Null is treated as an empty list by getCount, getItem and
     * getItemId.
     */
    private List<MoveStoreInfoBean.DetailBean> adapterList;
    private Callback mCallback;


    public MovingAdapter(Context mContext, Callback mCallback) {
        this.mContext = mContext;
        this.mCallback = mCallback;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Receives every row action. deleteDetail gets the bound position and the row's swipe layout.
     * click gets the tapped part's ware property and part inno. itemClick and printButton get the
     * whole row bean.
     */
    public interface Callback {
        void deleteDetail(int position, SwipeMenuLayout swipe);
        void click(String sWareProperty, int partInno);
        void itemClick(MoveStoreInfoBean.DetailBean bean);
        void printButton(MoveStoreInfoBean.DetailBean bean);

    }


    /**
     * Forwards to the callback. The print listener in getView calls this after closing the swipe
     * menu.
     */
    public void printButton(MoveStoreInfoBean.DetailBean bean){
        mCallback.printButton(bean);
    }

    public void click(String sWareProperty, int partInno) {
        mCallback.click(sWareProperty, partInno);
    }


    /**
     * Stores the list without notifying the ListView, so the caller must call notifyDataSetChanged
     * for the change to show.
     */
    public void setList(List<MoveStoreInfoBean.DetailBean> list) {
        this.adapterList = list;
    }


    @Override
    public int getCount() {
        if (adapterList != null)
            return adapterList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (adapterList != null)
            return adapterList.get(position);
        return null;
    }

    /**
     * The position itself serves as the row id, so ids are not stable across list changes.
     */
    @Override
    public long getItemId(int position) {
        if (adapterList != null)
            return position;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false so the parent's layout params are applied while the ListView
            // adds the row itself.
            convertView = mInflater.inflate(R.layout.moveing_item, parent, false);
            // The constructor binds the annotated fields. printButton and swipeMenuLayout are not
            // annotated, so they are found by hand. swipeMenuLayout and swipe both point to the
            // same R.id.swipe view.
            holder = new ViewHolder(convertView);
            holder.printButton = (Button) convertView.findViewById(R.id.printbutton);
            holder.swipeMenuLayout= (SwipeMenuLayout) convertView.findViewById(R.id.swipe);
            // Storing the holder in the tag lets a recycled convertView skip all findViewById work
            // in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bean is captured by the listeners below. Every listener is reassigned on each bind,
        // so a recycled row never acts on a previous row's bean.
        MoveStoreInfoBean.DetailBean bean = adapterList.get(position);
        setText(holder, bean);

        //点击货号
        holder.partNo.setOnClickListener(v -> {
            MovingAdapter.this.click(bean.getSWareProperty(), bean.getPartInno());
        });

        //点击删除按钮
        MovingActivity act = (MovingActivity) mContext;
        holder.btnDelete.setOnClickListener(v -> {
            // Permission right "41103" is checked before status, so a user without it sees the
            // no-permission toast even when the document status is "1".
            if (RequestDictionaries.getInstance().getMenuRight("41103")) {
                if ("1".equals(act.getStatus())) {
                    Toast.makeText(act, "正在处理中，不能删除", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the position captured at bind time and this row's swipe layout,
                    // letting the callback close or reset the menu.
                    MovingAdapter.this.mCallback.deleteDetail(position, holder.swipe);
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        });

        //根据单据状态设置界面
        if ("1".equals(act.getStatus())) {
            holder.btnDelete.setBackgroundColor(Color.parseColor("#c2c2c2"));
            holder.btnDelete.setEnabled(false);
        } else {
            holder.btnDelete.setBackgroundColor(Color.parseColor("#6666FF"));
            holder.btnDelete.setEnabled(true);
        }

        holder.clickItem.setOnClickListener(v -> {
            mCallback.itemClick(bean);
        });
        // The swipe menu is closed at once, without animation, and the list is redrawn before the
        // print callback runs.
        holder.printButton.setOnClickListener(v -> {
            holder.swipeMenuLayout.quickClose();
            notifyDataSetChanged();
            printButton(bean);
        });

        // When the activity's flag is set, only position 0 is highlighted: blue background with
        // target depot, ware and quantity in bold 14sp. Every other row is reset to white and
        // regular 12sp, which also undoes a highlight left on a recycled view.
        MovingActivity movingActivity=(MovingActivity)mContext;
        if (movingActivity!=null&&movingActivity.isBackgroundColor()&&position==0){
            convertView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.Blue));
            setBoldText1(holder.tDepotText);
            setTextSize1(holder.tDepotText);
            setBoldText1(holder.tDepot);
            setTextSize1(holder.tDepot);
            setBoldText1(holder.tWare);
            setTextSize1(holder.tWare);
            setBoldText1(holder.rqyText);
            setTextSize1(holder.rqyText);
            setBoldText1(holder.qty);
            setTextSize1(holder.qty);
        }else {
            convertView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            setBoldText2(holder.tDepotText);
            setTextSize2(holder.tDepotText);
            setBoldText2(holder.tDepot);
            setTextSize2(holder.tDepot);
            setBoldText2(holder.tWare);
            setTextSize2(holder.tWare);
            setBoldText2(holder.rqyText);
            setTextSize2(holder.rqyText);
            setBoldText2(holder.qty);
            setTextSize2(holder.qty);
        }
        return convertView;
    }


    /**
     * Copies bean fields into the row. All fields stay visible even when empty. The quantity text
     * comes from CommonUtils.keepTwoDecimal2.
     */
    private void setText(ViewHolder holder, MoveStoreInfoBean.DetailBean bean) {
        holder.partNo.setText(bean.getPartNo());
        holder.name.setText(bean.getNameC());
        holder.sWareProperty.setText(bean.getSWareProperty());
        holder.brand.setText(bean.getBrand());
        holder.productPlace.setText(bean.getFactory());
        holder.sDepot.setText(bean.getSDepot());
        holder.sWare.setText(bean.getSWare());
        holder.sType.setText(bean.getSType());

        holder.tDepot.setText(bean.getTDepot());
        holder.tWare.setText(bean.getTWare());
        holder.qty.setText(CommonUtils.keepTwoDecimal2(bean.getQty()));
    }
    /**
     * setTextSize(float) uses scaled pixels, so 14 here and 12 below are sp sizes for the
     * highlighted and normal states.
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
     * Switches synthetic bolding on the view's own paint rather than changing its typeface.
     * setBoldText2 switches it off again.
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
     * Static holder. The constructor binds the annotated fields through ButterKnife, and getView
     * fills the two unannotated ones.
     */
    static class ViewHolder {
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

        /**
         * Label beside the quantity, styled together with the target fields when a row is
         * highlighted.
         */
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
        /**
         * Not bound by annotation; getView assigns it from R.id.printbutton.
         */
        private Button printButton;//打印条码

        @BindView(R.id.sWareProperty)
        TextView sWareProperty;

        /**
         * Assigned in getView from R.id.swipe, the same view as swipe.
         */
        private SwipeMenuLayout swipeMenuLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
