/*
 * Renders contacts as list rows, each showing a letter header on the first row of its pinyin
 * initial, the company in parentheses or a personal label, the mobile number and the name. Child
 * views are looked up once per inflated row and then reused through a holder kept as the row's
 * tag. A tap on a row's clickable area passes that row's contact to the callback given at
 * construction, by way of click.
 */
package project.sirui.newsrapp.internalchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.internalchat.bean.ContactListBean;

/**
 * 消息内聊 - 名录
 */
public class ICContactListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so edits to the caller's list show once the adapter is notified.
     */
    private List<ContactListBean.ResultsBean> persons;
    private Callback mCallback;

    public ICContactListAdapter(Context context, List<ContactListBean.ResultsBean> persons, Callback callback) {
        this.context = context;
        this.persons = persons;
        this.inflater = LayoutInflater.from(context);
        this.mCallback = callback;
    }

    public void click(ContactListBean.ResultsBean person) {
        mCallback.allClick(person);
    }

    public interface Callback {
        void allClick(ContactListBean.ResultsBean person);
    }


    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        ContactListBean.ResultsBean person = persons.get(position);
        // A recycled row already carries its holder, so findViewById runs only for newly inflated
        // rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.contact_item_layout, null);
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_lv_item_tag);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.allclick = (LinearLayout) convertView.findViewById(R.id.allclick);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_vx = (TextView) convertView.findViewById(R.id.tv_vx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // With initials A, A, B at positions 0 to 2, the lookup gives 0 for both A rows and 2 for
        // B, so headers show at rows 0 and 2 only; an empty first pinyin makes charAt(0) throw.
        int section = getPositionForSelection(person.getFirstPinYin().charAt(0));
        if (position == section) {
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(person.getFirstPinYin());
        } else {
            holder.tv_tag.setVisibility(View.GONE);
        }
        // Only an exactly empty company name gets the personal label; null is not treated as
        // empty.
        if (!"".equals(person.getCorpName())) {
            holder.tv_date.setText("(" + person.getCorpName() + ")");
        } else {
            holder.tv_date.setText("(个人)");
        }
        holder.tv_phone.setText(person.getSMobile());
        holder.tv_vx.setText(person.getSPerName());
        holder.tv_name.setText(person.getSPerName());

        // The listener is replaced on each bind so that a recycled row reports the contact it now
        // shows.
        holder.allclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(person);
            }
        });
        return convertView;
    }

    /**
     * Returns the index of the first contact whose upper-cased first pinyin character equals the
     * given code, or -1 if none does.
     */
    public int getPositionForSelection(int Pinyin) {
        for (int i = 0; i < persons.size(); i++) {
            String p = persons.get(i).getFirstPinYin();
            char first = p.toUpperCase().charAt(0);
            if (first == Pinyin) {
                return i;
            }
        }
        return -1;
    }


    class ViewHolder {
        TextView tv_tag;
        TextView tv_name;
        TextView tv_date;
        TextView tv_phone;
        TextView tv_vx;
        LinearLayout allclick;
    }
}
