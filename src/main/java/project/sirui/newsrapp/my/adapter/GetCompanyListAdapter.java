/*
 * Lists linked companies from GetCompanyListBean, reusing the account list's row layout to show
 * the name and a status action. A bean with status 1 shows an unbind action. Any other status
 * shows a pending-review action plus a cancel link. The adapter decides nothing itself: taps go to
 * the Callback, with a flag that tells which action the row displayed.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.my.bean.GetCompanyListBean;

public class GetCompanyListAdapter extends BaseAdapter {

    private List<GetCompanyListBean> adapterList;
    private LayoutInflater inflater;


    public GetCompanyListAdapter(Context context, List<GetCompanyListBean> adapterList,Callback mCallback) {
        this.adapterList = adapterList;
        this.mCallback = mCallback;
        inflater = LayoutInflater.from(context);
    }
    /**
     * itemCheck receives 1 for an unbind tap and 0 for a pending-review tap; itemCancle receives
     * the row of a cancel tap.
     */
    public interface Callback {
        void itemCheck(int position,int Value);
        void itemCancle(int position);
    }
    private void itemCheck(int position,int Value) {
        mCallback.itemCheck(position,Value);
    }
    private void itemCancle(int position) {
        mCallback.itemCancle(position);
    }

    /**
     * Set in the constructor and called on every tap, so it must be non-null.
     */
    private Callback mCallback;

    @Override
    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.accountlist_item,null);
            holder.name =  (TextView)convertView.findViewById(R.id.name);
            holder.value = (TextView)convertView.findViewById(R.id.value);
            holder.cancel = (TextView)convertView.findViewById(R.id.cancel);
            holder.chooseOne = (ImageView)convertView.findViewById(R.id.chooseone);
            holder.clickItem = (LinearLayout) convertView.findViewById(R.id.clickitem);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetCompanyListBean bean = adapterList.get(position);
        holder.name.setText(bean.getCustomerName());

        // Status 1 means bound and hides the cancel link; any other status, for example 0, shows
        // the pending label and the cancel link.
        if(bean.getStatus() == 1){
            holder.value.setText("解除绑定");
            holder.cancel.setVisibility(View.GONE);
        }else {
            holder.value.setText("待审核");
            holder.cancel.setVisibility(View.VISIBLE);
        }
        // The listener is chosen from the label just written, so status 1 leads to
        // itemCheck(position, 1) and every other status to itemCheck(position, 0). These strings
        // must match the ones set above, or no new listener is attached.
        if("解除绑定".equals(holder.value.getText().toString())){
            holder.value.setOnClickListener(v -> {
                itemCheck(position,1);
            });
        }else if ("待审核".equals(holder.value.getText().toString())){
            holder.value.setOnClickListener(v -> {
                itemCheck(position,0);
            });
        }

        // The cancel listener is bound on every row, but a GONE view takes no clicks, so it fires
        // only when status is not 1.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCancle(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView cancel;
        TextView value;
        ImageView chooseOne;
        LinearLayout clickItem;
    }
}
