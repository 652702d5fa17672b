/*
 * Binds a grouped home grid: String group titles use one layout and HomePage entries use another.
 * Each entry's badge count is looked up by the entry's display name from the stored MyNumberBean.
 * The two setters only store values and never trigger a redraw, so new counts appear only when
 * rows are bound again.
 */
package project.sirui.newsrapp.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseRecyclerTitleAdapter;
import project.sirui.newsrapp.home.bean.HomePage;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.MyNumberBean;

/**
 * The home grid: a title row per business group, then its entries with icon, name and the
 * number of open documents (from GetHomeInfo's MyNumberBean) as a badge.
 */
public class HomePageAdapter extends BaseRecyclerTitleAdapter<String, HomePage> {

    /**
     * Stays null until set, and while null every badge is hidden because getCount returns 0.
     */
    private MyNumberBean myNumberBean;
    /** Whether picking is done in the app (parameter A067 and right 434); only then picking counts. */
    private boolean pickingType;

    public HomePageAdapter() {
        // The first layout is for group title rows and the second for the entry cells.
        super(R.layout.item_home_page_group, R.layout.item_home_page_sub);
    }

    public void setMyNumberBean(MyNumberBean myNumberBean) {
        this.myNumberBean = myNumberBean;
    }

    public void setPickingType(boolean pickingType) {
        this.pickingType = pickingType;
    }

    @Override
    protected void convertGroup(BaseViewHolder holder, String item, int position) {
        TextView title = holder.bind(R.id.tv_home_group_title);
        title.setText(item);
    }

    @Override
    protected void convertSub(BaseViewHolder holder, HomePage item, int gPosition, int pPosition) {
        ImageView icon = holder.bind(R.id.iv_home_icon);
        TextView name = holder.bind(R.id.tv_home_name);
        TextView number = holder.bind(R.id.tv_home_number);
        icon.setImageResource(item.getDrawable());
        name.setText(item.getName());
        // A count of 150 shows "99+", 7 shows "7", and 0 or below hides the badge.
        int count = getCount(item.getName());
        if (count > 0) {
            number.setVisibility(View.VISIBLE);
            number.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            // Rows are recycled, so a badge left from an earlier binding has to be hidden
            // explicitly.
            number.setVisibility(View.GONE);
        }
    }

    /** The number of open documents behind an entry (0 when unknown). */
    private int getCount(String name) {
        // The null check on name must come before the switch, because switching on a null String
        // throws.
        if (myNumberBean == null || name == null) {
            return 0;
        }
        // When picking is not done in the app, picking drops out of both the 拣货 badge and the 库管
        // total.
        int pickingCount = pickingType ? myNumberBean.getPickingCount() : 0;
        // Matches the exact label text. Any label not listed here gets no badge.
        switch (name) {
            case "采购":
                return myNumberBean.getReceiptCount();
            case "销售":
                return myNumberBean.getSellCount();
            case "库管":
                // 库管 adds up its six stock counts. With in 2, picking 3, out 1, day 0, stock 0 and
                // move 4 the total is 10, or 7 when pickingType is false. Packing, sending and
                // delivery counts are not part of it.
                return myNumberBean.getWaitInBillCount() + pickingCount + myNumberBean.getWaitOutBillCount()
                        + myNumberBean.getDayInventoryCount() + myNumberBean.getStockInventoryCount() + myNumberBean.getStoreCount();
            case "入库":
                return myNumberBean.getWaitInBillCount();
            case "拣货":
                return pickingCount;
            case "出库":
                return myNumberBean.getWaitOutBillCount();
            case "日盘":
                return myNumberBean.getDayInventoryCount();
            case "盘点":
                return myNumberBean.getStockInventoryCount();
            case "移仓":
                return myNumberBean.getStoreCount();
            case "装箱打包":
                return myNumberBean.getPackUpCount();
            case "发货":
                return myNumberBean.getSendCount();
            case "送货":
                return myNumberBean.getDeliveryCount();
            case "工单管理":
                return myNumberBean.getRepairCarCount();
            case "洗车管理":
                return myNumberBean.getWashCarCount();
            case "应收付":
                return myNumberBean.getStatementsCount();
            default:
                return 0;
        }
    }
}
