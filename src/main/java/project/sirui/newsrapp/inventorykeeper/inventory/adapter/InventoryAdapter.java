/*
 * Fills a ListView with day-inventory list rows, reusing inflated rows through a ViewHolder kept
 * in each view's tag. Row taps and swipe-menu print taps are forwarded with the row position to
 * the Callback given at construction, which must be non-null because both forwarders call it
 * directly. Counts are formatted through keepTwoDecimal2, two of them with a unit suffix.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.DayInventoryListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class InventoryAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the caller's changes to this list appear only after
     * notifyDataSetChanged.
     */
    private List<DayInventoryListBean> adapterList;
    private LayoutInflater mInflater;
    private Callback mCallback;

    public InventoryAdapter(Context context, List<DayInventoryListBean> adapterList, Callback callback) {
        this.adapterList = adapterList;
        this.mInflater = LayoutInflater.from(context);
        this.mCallback = callback;
    }

    public void click(int positon) {
        mCallback.click(positon);
    }

    private void printButton(int positon) {
        mCallback.printButton(positon);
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holderr;
        // Only a fresh row is inflated and looked up; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.inventory_item, parent, false);
            holderr = new ViewHolder();
            holderr.number = convertView.findViewById(R.id.number);
            holderr.deal = convertView.findViewById(R.id.riqinglistdeal);//点击item布局
            holderr.swipeMenuLayout = convertView.findViewById(R.id.swipe);
            holderr.order = convertView.findViewById(R.id.riqingdanhao);//单号
            holderr.name = convertView.findViewById(R.id.riqingname);//制单人
            holderr.time = convertView.findViewById(R.id.riqingtime);//制单时间
            holderr.depot = convertView.findViewById(R.id.riqingcangku);//仓库
            holderr.balanceDate = convertView.findViewById(R.id.riqingjiecunriqi);//结存日期
            holderr.checkType = convertView.findViewById(R.id.riqingshenhetype);//审核状态
            holderr.totalNumber = convertView.findViewById(R.id.riqingzts);//配件规格数
            holderr.total = convertView.findViewById(R.id.riqinggjs);//数量合计
            holderr.printButton = convertView.findViewById(R.id.itemprintbutton);
            convertView.setTag(holderr);
        } else {
            holderr = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call because a recycled row would otherwise keep the
        // position of the row it showed before.
        DayInventoryListBean dataBean = adapterList.get(position);
        //打印
        ViewHolder finalHolderr = holderr;
        // Closes the swipe menu before forwarding the print request, then refreshes the whole
        // list.
        holderr.printButton.setOnClickListener(v -> {
            finalHolderr.swipeMenuLayout.quickClose();
            printButton(position);
            notifyDataSetChanged();
        });
        holderr.deal.setOnClickListener(v -> {
            click(position);
        });
        holderr.order.setText(dataBean.getPurchaseNo());
        holderr.name.setText(dataBean.getOperator());
        holderr.time.setText(CommonUtils.getDate(dataBean.getPurchaseDate()));
        holderr.depot.setText(dataBean.getDepot());
        holderr.balanceDate.setText(dataBean.getIODate());
        holderr.checkType.setText(dataBean.getStatus());
        holderr.totalNumber.setText("" + CommonUtils.keepTwoDecimal2(dataBean.getSumCount()));
        holderr.total.setText(CommonUtils.keepTwoDecimal2(dataBean.getSumQty()) + "件");
        // Both quantity counts get the unit suffix, while the spec count above does not.
        holderr.number.setText(CommonUtils.keepTwoDecimal2(dataBean.getPIQty()) + "件");

        return convertView;

    }

    /**
     * Caches the row's views so getView skips findViewById on recycled rows.
     */
    private static class ViewHolder {
        private TextView order;//单号
        private TextView name;//制单人
        private TextView time;//制单时间
        private TextView depot;//仓库
        private TextView balanceDate;//结存日期
        private TextView checkType;//审核状态
        private TextView totalNumber;//配件规格数
        private TextView total;//数量合计
        private TextView number;
        private LinearLayout deal;//点击去查看详情
        private SwipeMenuLayout swipeMenuLayout;
        private Button printButton;
    }

    /**
     * Both methods receive the adapter position of the tapped row.
     */
    public interface Callback {
        void click(int positon);

        void printButton(int positon);
    }
}
