/*
 * Supplies one row per part in a RepairInfoBean's part list, showing the part's code, name, brand,
 * maker, waiting and received quantities, unit price, amount, remark and a kind tag. setData
 * stores the bean and takes its part list; getCount, getItem and getView all read that list. Until
 * setData gets a non-null bean whose list is non-empty, the adapter reports zero rows. getView
 * reuses row views through a ViewHolder kept in each view's tag, and the ViewHolder binds its
 * TextViews with ButterKnife.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class WorkshopItemThreeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<RepairInfoBean.PartListBean> partList;
    private RepairInfoBean repairInfoBean;

    public WorkshopItemThreeAdapter(Context mContext){
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (partList!=null&&partList.size()>0){
            return partList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list. With a list, an out-of-range position throws from
        // List.get.
        if (partList!=null&&partList.size()>0){
            return partList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. The holder goes into the tag
        // so that reused rows skip the view lookups.
        if (convertView==null){
            convertView=mInflater.inflate(R.layout.workshop_three_item,parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            // Every view this adapter inflates gets a holder in its tag above, so a recycled view
            // from this adapter always has one.
            holder=(ViewHolder) convertView.getTag();
        }
        if (partList!=null&&partList.size()>0){
            RepairInfoBean.PartListBean partListBean=partList.get(position);
            if (partListBean!=null){
                holder.type.setText(partListBean.getPartNo());//配件编码
                holder.name.setText(partListBean.getPartName());//配件名称
                holder.brand.setText(partListBean.getBrand());//品牌
                holder.factory.setText(partListBean.getFactory());//配件厂家
                // Quantity and money values go through CommonUtils.keepTwoDecimal2 before they are
                // shown.
                holder.number.setText(CommonUtils.keepTwoDecimal2(partListBean.getQty()));//等待领料
                holder.price.setText(CommonUtils.keepTwoDecimal2(partListBean.getDisPartPrice()));//领料单价
                holder.gotNumber.setText(CommonUtils.keepTwoDecimal2(partListBean.getReceiveQty()));//已领数量
                holder.amount.setText(CommonUtils.keepTwoDecimal2(partListBean.getCost()));//领料金额
                holder.remark.setText(partListBean.getRemarks());//备注
                // An empty part kind hides the tag. Any other value, including null, shows the tag
                // with that text. Visibility is set on both branches because a recycled row may
                // still carry the previous part's state.
                if ("".equals(partListBean.getPartKind())){
                    holder.sign.setVisibility(View.GONE);
                }else {
                    holder.sign.setVisibility(View.VISIBLE);
                    holder.sign.setText(partListBean.getPartKind());//配件提示
                }
            }
        }
        return convertView;
    }
    /**
     * 设置数据
     */
    public void setData(RepairInfoBean repairInfoBean){
        this.repairInfoBean=repairInfoBean;
        // A null bean is stored, but partList keeps its old value, so the previous rows stay in
        // place.
        if (repairInfoBean!=null){
            partList=repairInfoBean.getPartList();
        }
    }

    /**
     * Holds one row's views. The constructor fills them through ButterKnife.bind, which throws if
     * a required id is missing.
     */
    static class ViewHolder {
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.factory)
        TextView factory;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.got_number)
        TextView gotNumber;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.sign)
        TextView sign;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
