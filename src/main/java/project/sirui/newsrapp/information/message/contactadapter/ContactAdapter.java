/*
 * Fills an AdapterView with contact rows built from ContactListBean users, reusing row views
 * through ViewHolder tags. Each row shows the name (or the nickname when no name is set), the
 * phone, the nickname and the company. The letter header appears only on the first row of each
 * initial, which getPositionForSelection finds by a linear scan. If rows with the same initial are
 * not adjacent, only the first of them gets a header.
 */
package project.sirui.newsrapp.information.message.contactadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.message.contactbean.ContactListBean;

/**
 * 消息 - 联系人名录 (grouped by the first letter of the pinyin; a row tap goes to the callback
 * with its position).
 */
public class ContactAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The list passed in is kept as is; row positions index it directly.
     */
    private final List<ContactListBean.DataBean.UsersBean> persons;
    private final Callback mCallback;

    public ContactAdapter(Context context, List<ContactListBean.DataBean.UsersBean> persons, Callback callback) {
        this.persons = persons;
        this.inflater = LayoutInflater.from(context);
        this.mCallback = callback;
    }

    public interface Callback {
        void allClick(int position);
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
        // The position doubles as the id, so ids change whenever rows move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ContactListBean.DataBean.UsersBean person = persons.get(position);
        // A new row is inflated only when no recycled view is given. Otherwise the holder stored
        // in the view's tag supplies the child views without another findViewById.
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

        // The letter header shows on the first row of each initial only.
        int section = getPositionForSelection(person.getFirstPinYin().charAt(0));
        // Example: initials A, A, B give sections 0, 0 and 2, so rows 0 and 2 show headers and row
        // 1 hides its own.
        if (position == section) {
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_tag.setText(person.getFirstPinYin());
        } else {
            // GONE rather than INVISIBLE, so a recycled row without a header takes no space.
            holder.tv_tag.setVisibility(View.GONE);
        }
        // A null or empty company shows as (个人) instead of empty brackets.
        if (!TextUtils.isEmpty(person.getCompanyname())) {
            holder.tv_date.setText("(" + person.getCompanyname() + ")");
        } else {
            holder.tv_date.setText("(个人)");
        }
        holder.tv_phone.setText(person.getPhone());
        holder.tv_vx.setText(person.getWechatNickname());
        holder.tv_name.setText(!TextUtils.isEmpty(person.getName()) ? person.getName() : person.getWechatNickname());
        // A new listener is set on each bind, so a recycled row reports its current position, not
        // the one it was first built for.
        holder.allclick.setOnClickListener(view -> mCallback.allClick(position));
        return convertView;
    }

    /**
     * First index whose initial (upper-cased) is the given letter, or -1.
     */
    public int getPositionForSelection(int pinyin) {
        // Linear search, repeated for every row that getView binds.
        for (int i = 0; i < persons.size(); i++) {
            String p = persons.get(i).getFirstPinYin();
            // Upper-cases the stored initial before comparing, so a lower-case a in the data
            // matches A. The initial must be non-empty here, or charAt(0) throws.
            char first = p.toUpperCase().charAt(0);
            if (first == pinyin) {
                return i;
            }
        }
        // -1 never equals a row position, so a row whose initial matches nothing shows no header.
        return -1;
    }

    static class ViewHolder {
        TextView tv_tag;
        TextView tv_name;
        TextView tv_date;
        TextView tv_phone;
        TextView tv_vx;
        LinearLayout allclick;
    }
}
