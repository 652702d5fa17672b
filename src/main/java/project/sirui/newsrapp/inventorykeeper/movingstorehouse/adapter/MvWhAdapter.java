/*
 * Shows MoveStoreHouseBean records as list rows with number, operator, date, status and two
 * totals, plus a print button in a swipe menu. Row taps and print presses go to the Callback given
 * at construction, together with the row position and bean. Each row keeps its views in a
 * ViewHolder that is reused through convertView.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStoreHouseBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class MvWhAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<MoveStoreHouseBean> lists = new ArrayList<>();
    /**
     * Used directly by click and printButton, so a non-null callback is expected.
     */
    private Callback mCallback;

    public MvWhAdapter(Context context, Callback callback) {
        mInflater = LayoutInflater.from(context);
        mCallback = callback;
    }

    public interface Callback {
        void click(int position, MoveStoreHouseBean bean);

        void printButton(int pos, MoveStoreHouseBean bean);
    }

    private void click(int pos, MoveStoreHouseBean bean) {
        mCallback.click(pos, bean);
    }

    public void printButton(int pos, MoveStoreHouseBean bean) {
        mCallback.printButton(pos, bean);
    }

    /**
     * Keeps the caller's list itself, with no copy and no refresh; rows change only on the next
     * notifyDataSetChanged.
     */
    public void setList(List<MoveStoreHouseBean> list) {
        lists = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (lists != null) {
            return lists.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (lists != null) {
            return lists.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        if (lists != null) {
            return position;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout. The print button and swipe layout have no @BindView, so
        // they are looked up by hand, and the holder is kept as the view's tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.movewarhouse_item, parent, false);
            holder = new ViewHolder(convertView);
            holder.itemPrintButton = convertView.findViewById(R.id.itemprintbutton);
            holder.swipeMenuLayout = convertView.findViewById(R.id.swipe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoveStoreHouseBean bean = lists.get(position);
        holder.purchaseNo.setText(bean.getPurchaseNo());
        holder.operator.setText(bean.getOperator());
        String testStr = bean.getPurchaseDate();
        holder.time.setText(CommonUtils.getDate(testStr));
        holder.status.setText(bean.getDisStatus());
        holder.sumNumber.setText(CommonUtils.keepTwoDecimal2(bean.getSumCount()));
        holder.number.setText(CommonUtils.keepTwoDecimal2(bean.getSumQty()));
        // Listeners are set again on every bind, so a reused row reports its current position and
        // bean. Print closes the swipe menu and redraws the list before calling back.
        holder.itemPrintButton.setOnClickListener(v -> {
            holder.swipeMenuLayout.quickClose();
            notifyDataSetChanged();
            printButton(position, bean);
        });
        holder.layout.setOnClickListener(v -> {
            click(position, bean);
        });
        return convertView;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view in the constructor; getView
     * sets the two private fields.
     */
    static class ViewHolder {
        @BindView(R.id.PurchaseNo)
        TextView purchaseNo;
        @BindView(R.id.Operator)
        TextView operator;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.sum_number)
        TextView sumNumber;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.layout)
        LinearLayout layout;
        private Button itemPrintButton;
        private SwipeMenuLayout swipeMenuLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
