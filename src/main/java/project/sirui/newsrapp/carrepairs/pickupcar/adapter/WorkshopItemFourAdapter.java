/*
 * A ListView adapter that shows the statement list of a RepairInfoBean, one row per statement with
 * its type, text and remarks. setData takes the statement list out of the bean. The caller then
 * has to refresh the list view, because setData does not notify it. getCount, getItem and getView
 * all treat a null or empty list as no rows. getView reuses rows through a ViewHolder stored in
 * each row view's tag.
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

public class WorkshopItemFourAdapter extends BaseAdapter {
    /**
     * Taken from repairInfoBean in setData; stays null until a non-null bean is given.
     */
    private List<RepairInfoBean.StatementListBean> statementListBeans;
    private LayoutInflater mInflater;
    private RepairInfoBean repairInfoBean;

    public WorkshopItemFourAdapter(Context context){
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list both give a count of 0, so the list view asks for no rows.
        if(statementListBeans != null && statementListBeans.size()>0){
            return statementListBeans.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
       // Returns null when there is no list; for a valid list, an index out of range throws from
       // List.get.
       if(statementListBeans != null && statementListBeans.size()>0){
           return statementListBeans.get(i);
       }
       return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         WorkshopItemFourAdapter.ViewHolder viewHolder;
         if(convertView == null){
             // Inflated with attachToRoot false so the row gets layout params from parent without
             // being added to it; the ListView adds it.
             convertView = mInflater.inflate(R.layout.workshop_four_item, parent, false);
             viewHolder = new WorkshopItemFourAdapter.ViewHolder(convertView);
             // The holder is kept in the row's tag so a recycled convertView can skip the id
             // lookups in the else branch.
             convertView.setTag(viewHolder);
         }else {
             viewHolder = (WorkshopItemFourAdapter.ViewHolder) convertView.getTag();
         }


        // Null entries in the list are skipped, so setText is not called on them.
        if(statementListBeans != null && statementListBeans.size() >0) {
            RepairInfoBean.StatementListBean data = statementListBeans.get(position);
            if(data != null){
                viewHolder.titleID.setText(data.getStatementType());
                viewHolder.title.setText(data.getStatement());
                // The remarks are shown after a fixed label string; getStatementType goes to the
                // titleID view and getStatement to the title view.
                viewHolder.content.setText("备注："+data.getRemarks());
            }
        }
        return convertView;
    }


    /**
     * Stores the bean and, when it is non-null, replaces the statement list with the bean's list.
     * A null bean leaves the previous list in place.
     */
    public void setData(RepairInfoBean data) {
       this.repairInfoBean = data;
        if(repairInfoBean != null){
            statementListBeans = repairInfoBean.getStatementList();
        }
    }

    /**
     * Row holder whose three text fields are filled by the generated
     * WorkshopItemFourAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.title_ID)
        TextView titleID;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        /**
         * Binding happens once per inflated row; recycled rows reuse this holder through the view
         * tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
