/*
 * Binds a list of AccountBean rows into a ListView-style adapter and reuses each row view through
 * a ViewHolder stored in the view's tag. Each row shows the bean's description. Only rows whose
 * isImageShowType flag is set also show the check image, a switch-user label and the user number
 * saved in SharedPreferences. Taps are not handled here: a row tap goes to Callback.itemCheck and
 * a label tap goes to Callback.ModifyCheck, both with the row position, so the list's owner
 * decides what they mean.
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
import project.sirui.newsrapp.home.bean.AccountBean;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class AccountListAdapter extends BaseAdapter {

    private List<AccountBean> adapterList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Receiver for row and label taps; every click calls it directly, so it must be non-null
     * before the first tap.
     */
    private Callback mCallback;


    public AccountListAdapter(Context context, List<AccountBean> adapterList,Callback mCallback) {
        this.adapterList = adapterList;
        this.context = context;
        this.mCallback = mCallback;
        inflater = LayoutInflater.from(context);
    }

    public interface Callback {
        void itemCheck(int position);
        void ModifyCheck(int position);
    }

    private void itemCheck(int position) {
        mCallback.itemCheck(position);
    }
    private void ModifyCheck(int position) {
        mCallback.ModifyCheck(position);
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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its child views are looked up once; a recycled row gets the
        // same holder back from its tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.accountlist_item,null);
            holder.name =  (TextView)convertView.findViewById(R.id.name);
            holder.value = (TextView)convertView.findViewById(R.id.value);
            holder.chooseOne = (ImageView)convertView.findViewById(R.id.chooseone);
            holder.clickItem = (LinearLayout) convertView.findViewById(R.id.clickitem);
            holder.cancel = (TextView) convertView.findViewById(R.id.cancel);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountBean bean = adapterList.get(position);
        holder.name.setText(bean.getZTDescribe());
        // Both branches set visibility explicitly because a recycled row may still show the extras
        // of the row it displayed before.
        if(bean.isImageShowType()){
            holder.chooseOne.setVisibility(View.VISIBLE);
            holder.value.setVisibility(View.VISIBLE);
            holder.value.setText("切换用户");
            holder.cancel.setVisibility(View.VISIBLE);
            // The user number is read with an empty default and joined with an empty string, so
            // whatever type is stored ends up as text.
            holder.cancel.setText(SharedPreferencesUtil.getData(context, "UserNo","") + "");
        }else {
            holder.chooseOne.setVisibility(View.GONE);
            holder.value.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so a recycled view reports its current position,
        // not the one it was first built for.
        holder.clickItem.setOnClickListener(v -> {
            itemCheck(position);
        });
        holder.value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyCheck(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView value;
        TextView cancel;
        ImageView chooseOne;
        LinearLayout clickItem;
    }
}
