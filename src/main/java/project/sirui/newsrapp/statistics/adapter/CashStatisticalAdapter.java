/*
 * Feeds an expandable list of cash statistics in which each CashStatisticalBean is a group row and
 * each entry of its RPTotalList is a child row. Group views show the group name and an arrow
 * background that follows the expanded state. All children share one layout. Its sub-views are
 * shown, hidden, bolded or filled differently depending on the exact group name string, and in
 * some groups on the row's Name, SumAmount or Vendor text. Taps on a child name in the "往来单位欠款"
 * group go, with group and child positions, to the Callback passed to the constructor. Row views
 * are recycled through holders stored as view tags.
 */
package project.sirui.newsrapp.statistics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.statistics.bean.CashStatisticalBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.Tools;

public class CashStatisticalAdapter extends BaseExpandableListAdapter {

    /**
     * The group list is kept as passed, not copied, so the adapter and the caller share the same
     * list, and every count and lookup reads from it.
     */
    private ArrayList<CashStatisticalBean> gData;
    private ArrayList<ArrayList<CashStatisticalBean.RPTotalListBean>> iData;
    private Context mContext;
    /**
     * Receives child-name taps. It is invoked without a null check, so it must be set whenever a
     * "往来单位欠款" child can be clicked.
     */
    private Callback mCallback;

    public CashStatisticalAdapter(ArrayList<CashStatisticalBean> gData, Context mContext, Callback callback) {
        this.gData = gData;
        this.iData = iData;
        this.mContext = mContext;
        this.mCallback = callback;
    }

    /**
     * Lets the owner react to a tap on a child's name, given the group and child positions as they
     * were when that row was last bound.
     */
    public interface Callback {
        void childDelete(int groupPosition, int childPosition);
    }

    private void childDeleteClick(int groupPosition, int childPosition) {
        mCallback.childDelete(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        return gData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null row list counts as having no children, which also keeps getChild
        // from being called on it. An empty list gives 0 through size itself.
        if (gData.get(groupPosition).getRPTotalList() == null) {
            return 0;
        }
        return gData.get(groupPosition).getRPTotalList().size() > 0 ? gData.get(groupPosition).getRPTotalList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gData.get(groupPosition).getRPTotalList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one id with BaseExpandableListAdapter's
        // combining helper, so ids follow positions rather than row content.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup groupHolder = null;

        // Inflates the group layout only when no view is recycled and caches its two sub-views in
        // a holder stored as the tag. Recycled views reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cachstatistical_gdata, parent, false);
            groupHolder = new ViewHolderGroup();
            groupHolder.name = convertView.findViewById(R.id.titlename);
            groupHolder.upDown = convertView.findViewById(R.id.imageup);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolderGroup) convertView.getTag();
        }

        CashStatisticalBean bean = gData.get(groupPosition);
        groupHolder.name.setText(bean.getGroupName());
        // The arrow is set as a background, the down drawable while expanded and the up drawable
        // while collapsed. It is reset on every bind so a recycled row matches its own state.
        if (isExpanded) {

            groupHolder.upDown.setBackgroundResource(R.drawable.cashstatistical_down_bg);
        } else {
            groupHolder.upDown.setBackgroundResource(R.drawable.cashstatistical_up_bg);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem itemHolder = null;
        // Passed to Tools.formatNum for every amount, and always false here.
        Boolean isCurrency = false;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cachstatistical_childdata, parent, false);
            itemHolder = new ViewHolderItem();
            itemHolder.childName = convertView.findViewById(R.id.childname);
            itemHolder.childCash1 = convertView.findViewById(R.id.childcach);
            itemHolder.childUnit = convertView.findViewById(R.id.childunit);
            itemHolder.childNameTitle = convertView.findViewById(R.id.childnametitle);
            itemHolder.childCash = convertView.findViewById(R.id.childcach1);
            itemHolder.dollar = convertView.findViewById(R.id.dollar);
            itemHolder.information = convertView.findViewById(R.id.information);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ViewHolderItem) convertView.getTag();
        }
        // Some branches below set bold on these two views, and a recycled view may still carry it,
        // so both are reset to normal before each bind.
        itemHolder.childCash1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        itemHolder.childUnit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        CashStatisticalBean bean = gData.get(groupPosition);
        List<CashStatisticalBean.RPTotalListBean> rpTotalList = bean.getRPTotalList();
        /**
         * 合计
         */

        if (bean.getGroupName() != null && "合计".equals(bean.getGroupName())) {
            // Groups are matched by exact name. The "合计" and "当日发生" branches bind the same way:
            // plain grey, unclickable name, Vendor in the unit field, and SumAmount rounded by
            // keepStringTwoDecimal and then formatted. A group whose name matches none of the four
            // checks only gets its name text set at the end, and its other sub-views keep whatever
            // a recycled view last showed.
            itemHolder.childCash.setVisibility(View.GONE);
            itemHolder.childCash1.setVisibility(View.VISIBLE);
            itemHolder.childNameTitle.setVisibility(View.GONE);
            itemHolder.childName.setVisibility(View.VISIBLE);
            itemHolder.childName.setClickable(false);
            itemHolder.childName.setFocusable(false);
            itemHolder.childName.setTextColor(Color.parseColor("#FF778087"));
            itemHolder.childUnit.setText(rpTotalList.get(childPosition).getVendor());
            itemHolder.childCash1.setText(Tools.formatNum(CommonUtils.keepStringTwoDecimal(rpTotalList.get(childPosition).getSumAmount()), isCurrency));
        }

        /**
         * 当日发生
         */

        if (bean.getGroupName() != null && bean.getGroupName().equals("当日发生")) {
            itemHolder.childCash.setVisibility(View.GONE);
            itemHolder.childCash1.setVisibility(View.VISIBLE);
            itemHolder.childNameTitle.setVisibility(View.GONE);
            itemHolder.childName.setVisibility(View.VISIBLE);
            itemHolder.childName.setClickable(false);
            itemHolder.childName.setFocusable(false);
            itemHolder.childName.setTextColor(Color.parseColor("#FF778087"));
            itemHolder.childUnit.setText(rpTotalList.get(childPosition).getVendor());
            itemHolder.childCash1.setText(Tools.formatNum(CommonUtils.keepStringTwoDecimal(rpTotalList.get(childPosition).getSumAmount()), isCurrency));
        }

        /**
         * 账龄分布
         */
        if (bean.getGroupName() != null && "账龄分布".equals(bean.getGroupName())) {
            // In "账龄分布" the row's Name picks the layout. "应收账龄" is a bold heading with a blank
            // amount, "应付账龄" is a bold name with a blank amount, and any other name is a normal
            // amount row with the currency symbol.
            itemHolder.childName.setTextColor(Color.parseColor("#FF778087"));
            itemHolder.childCash.setVisibility(View.GONE);
            itemHolder.childCash1.setVisibility(View.VISIBLE);
            itemHolder.childUnit.setText(rpTotalList.get(childPosition).getVendor());
            itemHolder.childName.setClickable(false);
            itemHolder.childName.setFocusable(false);

            if (rpTotalList.get(childPosition).getName() != null && "应收账龄".equals(rpTotalList.get(childPosition).getName())) {
                // The heading row swaps the name for the title view and uses the alternate amount
                // view, and both amount text and currency text are cleared.
                itemHolder.childCash.setVisibility(View.VISIBLE);
                itemHolder.childCash1.setVisibility(View.GONE);
                itemHolder.childNameTitle.setVisibility(View.VISIBLE);
                itemHolder.childNameTitle.setText(rpTotalList.get(childPosition).getName());
                itemHolder.childNameTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemHolder.childName.setVisibility(View.GONE);
                itemHolder.childCash.setText("");
                itemHolder.dollar.setText("");
            } else {
                itemHolder.childCash.setVisibility(View.GONE);
                itemHolder.childCash1.setVisibility(View.VISIBLE);
                itemHolder.childName.setVisibility(View.VISIBLE);
                itemHolder.childNameTitle.setVisibility(View.GONE);
                itemHolder.childCash1.setText(Tools.formatNum(CommonUtils.keepStringTwoDecimal(rpTotalList.get(childPosition).getSumAmount()), isCurrency));
                itemHolder.dollar.setVisibility(View.VISIBLE);
                itemHolder.dollar.setText(CommonUtils.getCurrentDollar());
            }
            // This check runs after, and independently of, the one above. Its else branch
            // therefore also runs for the "应收账龄" row, rewriting the amount and showing the
            // currency symbol again.
            if (rpTotalList.get(childPosition).getName() != null && "应付账龄".equals(rpTotalList.get(childPosition).getName())) {
                itemHolder.childName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemHolder.childCash1.setText("");
                itemHolder.dollar.setVisibility(View.GONE);
                itemHolder.dollar.setText("");
            } else {
                itemHolder.childCash1.setText(Tools.formatNum(CommonUtils.keepStringTwoDecimal(rpTotalList.get(childPosition).getSumAmount()), isCurrency));
                itemHolder.dollar.setVisibility(View.VISIBLE);
                itemHolder.dollar.setText(CommonUtils.getCurrentDollar());
            }
        }

        /**
         * 往来单位欠款
         */
        if (bean.getGroupName() != null && "往来单位欠款".equals(bean.getGroupName())) {
            itemHolder.childCash.setVisibility(View.GONE);
            itemHolder.childCash1.setVisibility(View.VISIBLE);
            itemHolder.childNameTitle.setVisibility(View.GONE);
            itemHolder.childName.setVisibility(View.VISIBLE);
            // In "往来单位欠款" child names are blue and tappable. Their listener is attached at the end
            // of this branch.
            itemHolder.childName.setTextColor(Color.parseColor("#1E88E5"));


            if (rpTotalList.get(childPosition).getName() != null && "单位名称".equals(rpTotalList.get(childPosition).getName())) {

                // The "单位名称" row acts as a column header: a bold title replaces the name, and the
                // info icon is made invisible while keeping its space.
                itemHolder.childNameTitle.setVisibility(View.VISIBLE);
                itemHolder.childNameTitle.setText(rpTotalList.get(childPosition).getName());
                itemHolder.childNameTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemHolder.childName.setVisibility(View.GONE);
                itemHolder.childName.setVisibility(View.GONE);
                itemHolder.information.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.childName.setVisibility(View.VISIBLE);
                itemHolder.childNameTitle.setVisibility(View.GONE);
            }

            if (rpTotalList.get(childPosition).getSumAmount() != null && "期初".equals(rpTotalList.get(childPosition).getSumAmount())) {
                // A SumAmount of "期初" is a label rather than a number, so it is shown bold as it
                // is, with the currency symbol hidden. Any other value is rounded and formatted
                // like an amount.
                itemHolder.childCash1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemHolder.childCash1.setText(rpTotalList.get(childPosition).getSumAmount());
                itemHolder.dollar.setVisibility(View.GONE);
                itemHolder.dollar.setText("");
            } else {
                itemHolder.childCash1.setText(Tools.formatNum(CommonUtils.keepStringTwoDecimal(rpTotalList.get(childPosition).getSumAmount()), isCurrency));
                itemHolder.dollar.setVisibility(View.VISIBLE);
                itemHolder.dollar.setText(CommonUtils.getCurrentDollar());
            }
            if (rpTotalList.get(childPosition).getVendor() != null && "余额".equals(rpTotalList.get(childPosition).getVendor())) {
                // Vendor holds either the label "余额", shown bold, or a numeric value rounded to
                // two decimals by keepStringTwoDecimal.
                itemHolder.childUnit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemHolder.childUnit.setText(rpTotalList.get(childPosition).getVendor());
            } else {
                itemHolder.childUnit.setText(CommonUtils.keepStringTwoDecimal(rpTotalList.get(childPosition).getVendor()));
            }

            // This is the only place a listener is attached, and the other branches turn name
            // clicking off. The lambda captures this bind's positions, so the callback receives
            // the row the view showed when it was last bound.
            itemHolder.childName.setOnClickListener(v -> childDeleteClick(groupPosition, childPosition));
        }
        // Runs for every child after the group-specific branches, including heading rows whose
        // name view is hidden.
        itemHolder.childName.setText(rpTotalList.get(childPosition).getName());
        return convertView;
    }

    /**
     * Caches child sub-views so findViewById runs only when a layout is first inflated. childCash
     * and childCash1 are alternate amount views toggled per row kind.
     */
    private static class ViewHolderItem {
        private TextView childName;
        private TextView childCash;
        private TextView childUnit;
        private TextView childCash1;
        private TextView childNameTitle;
        private TextView dollar;
        private ImageView information;
    }

    /**
     * Cached group title and arrow views, reused across recycled group rows.
     */
    private static class ViewHolderGroup {
        private TextView name;
        private ImageView upDown;
    }
}
