/*
 * Lists WaitCheckBean requests, each row showing the applicant's details beside a customer's name,
 * contact and phone. The reject and agree texts forward the row position to the Callback. The
 * adapter never changes adapterList itself, so any removal or refresh after a decision happens in
 * the caller.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.my.bean.WaitCheckBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class WaitCheckKeHuAdapter extends BaseAdapter{
    private List<WaitCheckBean> adapterList;
    private LayoutInflater inflater;
    private Callback mCallback;
    public WaitCheckKeHuAdapter(Context context, List<WaitCheckBean> adapterList,Callback mCallback){
        this.adapterList=adapterList;
        this.mCallback=mCallback;
        inflater=LayoutInflater.from(context);
    }
    /**
     * Positions passed here index adapterList as bound in getView.
     */
    public interface Callback{
        void agreedChecks(int position);//同意
        void noChecks(int position);//不同意
    }
    private void agreedCheck(int position){
        mCallback.agreedChecks(position);
    }
    private void noCheck(int position){
        mCallback.noChecks(position);
    }
    @Override
    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only for new rows; recycled rows reuse the holder stored in the tag.
        if(view==null){
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.waitcheck_frag_item,null);
            holder.logo=(TextView)view.findViewById(R.id.logo);
            holder.logo2=(TextView)view.findViewById(R.id.logo2);
            holder.placeName=(TextView)view.findViewById(R.id.place_name);
            holder.dateTime=(TextView)view.findViewById(R.id.date_time);
            holder.name=(TextView)view.findViewById(R.id.name);
            holder.phoneNum=(TextView)view.findViewById(R.id.phone_num);
            holder.logo2=(TextView)view.findViewById(R.id.logo2);
            holder.placeName2=(TextView)view.findViewById(R.id.place_name2);
            holder.name2=(TextView)view.findViewById(R.id.name2);
            holder.phoneNum2=(TextView)view.findViewById(R.id.phone_num2);
            holder.noText=(TextView)view.findViewById(R.id.no_text);
            holder.confirmText=(TextView)view.findViewById(R.id.confirm_text);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        WaitCheckBean bean=adapterList.get(position);
        holder.placeName.setText(bean.getCustomerName());
        // createdAt is converted in two steps by CommonUtils, first getDate4 with the argument
        // "T", then getDate on its result.
        String date=bean.getCreatedAt();
        date= CommonUtils.getDate4(date,"T");
        holder.dateTime.setText(CommonUtils.getDate(date));
        holder.name.setText(bean.getApplyer());
        holder.phoneNum.setText(bean.getPhone());
        // The second group of views is filled from the bean's nameC, connectMan and telNo fields.
        holder.placeName2.setText(bean.getNameC());
        holder.name2.setText(bean.getConnectMan());
        holder.phoneNum2.setText(bean.getTelNo());
        // Listeners are set on every bind so a recycled row reports its current position, not the
        // one it was first built for.
        holder.noText.setOnClickListener((v)->noCheck(position));
        holder.confirmText.setOnClickListener((v)->agreedCheck(position));
        return view;
    }
    /**
     * logo and logo2 are looked up but getView never writes to them.
     */
    static class ViewHolder{
        TextView logo;
        TextView placeName;
        TextView dateTime;
        TextView name;
        TextView phoneNum;
        TextView logo2;
        TextView placeName2;
        TextView name2;
        TextView phoneNum2;
        TextView noText;
        TextView confirmText;
    }
}
