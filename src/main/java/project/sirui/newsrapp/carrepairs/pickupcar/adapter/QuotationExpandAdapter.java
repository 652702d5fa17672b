/*
 * Feeds an ExpandableListView with a repair-order quotation split into up to four groups: jobs,
 * parts, other fees and customer statements. setData is the entry point: it stores the
 * RepairInfoBean and appends a group title for each non-empty list, in that fixed order. Later
 * lookups map a group position to its title in groupString, then map the title to the matching
 * list in the bean. The titles therefore act as keys and must match the strings tested in
 * getChildrenCount, getChild and getChildView. getChildView reuses one child layout for all four
 * groups, switching labels and sections per group.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class QuotationExpandAdapter extends BaseExpandableListAdapter {
    /**
     * This is the source of every child row. While it is null, getChildrenCount returns 0 and
     * getGroup and getChild return null.
     */
    private RepairInfoBean bean;
    /**
     * Holds the group titles in display order; the index of a title is the group position the list
     * view passes in.
     */
    private List<String> groupString = new ArrayList<>();
    /**
     * Maps each group title to the list that setData added for it.
     */
    private Map<String, List> recordData = new HashMap<>();

    QuotationExpandAdapter() {
    }

    @Override
    public int getGroupCount() {
        // Example: a bean with no jobs, two parts and one statement yields ["零件服务", "客户陈述"], so
        // the count is 2.
        return groupString.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Counts are read from the bean's lists at call time rather than from recordData. A null
        // or empty list, or a title not matched here, gives 0.
        if (bean != null) {
            if ("项目".equals(groupString.get(i))) {
                List<RepairInfoBean.JobListBean> jobList = bean.getJobList();
                if (jobList != null && jobList.size() > 0) {
                    return jobList.size();
                }
            } else if ("零件服务".equals(groupString.get(i))) {
                List<RepairInfoBean.PartListBean> partList = bean.getPartList();
                if (partList != null && partList.size() > 0) {
                    return partList.size();
                }
            } else if ("其他费用服务".equals(groupString.get(i))) {
                List<RepairInfoBean.BalanceOtherListBean> balanceOtherListBeans = bean.getBalanceOtherList();
                if (balanceOtherListBeans != null && balanceOtherListBeans.size() > 0) {
                    return balanceOtherListBeans.size();
                }
            }else if ("客户陈述".equals(groupString.get(i))) {
                List<RepairInfoBean.StatementListBean> statementListBeans = bean.getStatementList();
                if (statementListBeans != null && statementListBeans.size() > 0) {
                    return statementListBeans.size();
                }
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        if (bean != null) {
            // The group object is simply its title string.
            return groupString.get(i);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same title dispatch as getChildrenCount. childPosition indexes straight into
        // the bean's list, so it must be below that list's current size.
        if (bean != null) {
            if ("项目".equals(groupString.get(groupPosition))) {
                List<RepairInfoBean.JobListBean> jobList = bean.getJobList();
                if (jobList != null && jobList.size() > 0) {
                    return jobList.get(childPosition);
                }
            } else if ("零件服务".equals(groupString.get(groupPosition))) {
                List<RepairInfoBean.PartListBean> partList = bean.getPartList();
                if (partList != null && partList.size() > 0) {
                    return partList.get(childPosition);
                }
            } else if ("其他费用服务".equals(groupString.get(groupPosition))) {
                List<RepairInfoBean.BalanceOtherListBean> balanceOtherListBeans = bean.getBalanceOtherList();
                if (balanceOtherListBeans != null && balanceOtherListBeans.size() > 0) {
                    return balanceOtherListBeans.get(childPosition);
                }
            }else if ("客户陈述".equals(groupString.get(groupPosition))) {
                List<RepairInfoBean.StatementListBean> statementListBeans = bean.getStatementList();
                if (statementListBeans != null && statementListBeans.size() > 0) {
                    return statementListBeans.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the positions themselves, here and in getChildId.
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // This is the usual convertView reuse. A row is inflated and tagged with a new holder only
        // when the list view supplies no view; otherwise the holder comes from the tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quotation_expand_partent_item, viewGroup, false);
            holder = new GroupViewHolder();
            view.setTag(holder);
            holder.groupName = (TextView) view.findViewById(R.id.group_name);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        holder.groupName.setText(groupString.get(i));

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quotation_expand_child_item, viewGroup, false);
            // The ChildViewHolder constructor fills its fields through ButterKnife, so the holder
            // is usable as soon as it is constructed.
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // A recycled child view may have shown another group's row before. Each branch therefore
        // sets the visibility of the sections it relies on before filling text.
        if ("项目".equals(groupString.get(groupPosition))) {
            holder.numberLayout.setVisibility(View.GONE);
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.laborHourLayout.setVisibility(View.VISIBLE);
            holder.laborHourTxt.setVisibility(View.VISIBLE);
            holder.amount1Txt.setVisibility(View.VISIBLE);
            // The job branch labels the middle column "工时" and the amount column "工费". It fills
            // the hours from getAppWorkHour and the amount from getCost.
            holder.laborHourTxt.setText("工时");
            holder.amount1Txt.setText("工费");
            if (bean != null) {
                List<RepairInfoBean.JobListBean> jobList = bean.getJobList();
                if (jobList != null && jobList.size() > 0) {
                    RepairInfoBean.JobListBean jobListBean = jobList.get(childPosition);
                    if (jobListBean != null) {
                        holder.name.setText(jobListBean.getJobName());
                        holder.laborHour.setText(CommonUtils.keepTwoDecimal2(jobListBean.getAppWorkHour()));
                        holder.amount1Value.setText(CommonUtils.keepTwoDecimal2(jobListBean.getCost()));
                        holder.remarkInput.setText(jobListBean.getRemarks());
                    }
                }
            }
        } else if ("零件服务".equals(groupString.get(groupPosition))) {
            holder.numberLayout.setVisibility(View.GONE);
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.laborHourLayout.setVisibility(View.VISIBLE);
            holder.laborHourTxt.setVisibility(View.VISIBLE);
            holder.amount1Txt.setVisibility(View.VISIBLE);
            // Parts reuse the same columns as jobs, relabelled "数量" and "金额", with the part
            // quantity shown in the laborHour view.
            holder.laborHourTxt.setText("数量");
            holder.amount1Txt.setText("金额");
            List<RepairInfoBean.PartListBean> partList = bean.getPartList();
            if (partList != null && partList.size() > 0) {
                RepairInfoBean.PartListBean partListBean = partList.get(childPosition);
                if (partListBean != null) {
                    holder.name.setText(partListBean.getPartName());
                    holder.laborHour.setText(CommonUtils.keepTwoDecimal2(partListBean.getQty()));
                    holder.amount1Value.setText(CommonUtils.keepTwoDecimal2(partListBean.getCost()));
                    holder.remarkInput.setText(partListBean.getRemarks());
                }
            }
        } else if ("其他费用服务".equals(groupString.get(groupPosition))) {
            // Other-fee rows hide the name and the amount label and show numberLayout instead. The
            // fee's item name goes into the laborHour view, and its unit price, prefixed with "￥",
            // goes into amount1Value. Quantity and total fill numberTxt and amount2Value.
            holder.name.setVisibility(View.GONE);
            holder.amount1Txt.setVisibility(View.GONE);
            holder.numberLayout.setVisibility(View.VISIBLE);
            holder.remarkLayout.setVisibility(View.GONE);
            holder.laborHourTxt.setVisibility(View.GONE);
            holder.laborHourLayout.setVisibility(View.VISIBLE);
            List<RepairInfoBean.BalanceOtherListBean> balanceOtherListBeans = bean.getBalanceOtherList();
            if (balanceOtherListBeans != null && balanceOtherListBeans.size() > 0) {
                RepairInfoBean.BalanceOtherListBean itemBean = balanceOtherListBeans.get(childPosition);
                if (itemBean != null) {
                    holder.laborHour.setText(itemBean.getItemName());
                    holder.amount1Value.setText(String.format("￥%s", CommonUtils.keepTwoDecimal2(itemBean.getItemPrice())));
                    holder.numberTxt.setText(CommonUtils.keepTwoDecimal2(itemBean.getQty()));
                    holder.amount2Value.setText(CommonUtils.keepTwoDecimal2(itemBean.getCost()));
                }
            }
        }else if ("客户陈述".equals(groupString.get(groupPosition))) {
            // Statement rows keep the name view, which holds the statement text, and the remark
            // section. The hours and number sections are hidden.
            holder.name.setVisibility(View.VISIBLE);
            holder.laborHourLayout.setVisibility(View.GONE);
            holder.numberLayout.setVisibility(View.GONE);
            holder.remarkLayout.setVisibility(View.VISIBLE);
            List<RepairInfoBean.StatementListBean> statementListBean = bean.getStatementList();
            if (statementListBean != null && statementListBean.size() > 0) {
                RepairInfoBean.StatementListBean itemBean = statementListBean.get(childPosition);
                if (itemBean != null) {
                    holder.name.setText(itemBean.getStatement());
                    holder.remarkInput.setText(itemBean.getRemarks());
                }
            }
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets every child row receive click handling from the list view.
        return true;
    }

    static class GroupViewHolder {
        TextView groupName;
    }

    public void setData(RepairInfoBean bean) {
        this.bean = bean;
        // A null bean is stored and no groups are added. Child lookups then return 0 or null.
        if (this.bean == null) return;
        List<RepairInfoBean.JobListBean> jobList = this.bean.getJobList();
        // A group is added only for a non-empty list, so each listed group has at least one child
        // while the bean's lists stay unchanged.
        if (jobList != null && jobList.size() > 0) {
            groupString.add("项目");
            recordData.put("项目", jobList);
        }
        List<RepairInfoBean.PartListBean> partList = this.bean.getPartList();
        if (partList != null && partList.size() > 0) {
            groupString.add("零件服务");
            recordData.put("零件服务", partList);
        }
        List<RepairInfoBean.BalanceOtherListBean> balanceOtherListBeans = this.bean.getBalanceOtherList();
        if (balanceOtherListBeans != null && balanceOtherListBeans.size() > 0) {
            groupString.add("其他费用服务");
            recordData.put("其他费用服务", balanceOtherListBeans);
        }
        List<RepairInfoBean.StatementListBean> statementListBeans = this.bean.getStatementList();
        if (statementListBeans != null && statementListBeans.size() > 0) {
            // Statements come last; the order of these four blocks is the group order on screen.
            groupString.add("客户陈述");
            recordData.put("客户陈述", statementListBeans);
        }
    }

    /**
     * Holds the views of one child row. The fields are package-private so the binding class in
     * this package can assign them.
     */
    static class ChildViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.labor_hour_txt)
        TextView laborHourTxt;
        @BindView(R.id.labor_hour)
        TextView laborHour;
        @BindView(R.id.amount1_txt)
        TextView amount1Txt;
        @BindView(R.id.amount1_value)
        TextView amount1Value;
        @BindView(R.id.number_txt)
        TextView numberTxt;
        @BindView(R.id.amount2_txt)
        TextView amount2Txt;
        @BindView(R.id.amount2_value)
        TextView amount2Value;
        @BindView(R.id.number_layout)
        LinearLayout numberLayout;
        @BindView(R.id.remark_txt)
        TextView remarkTxt;
        @BindView(R.id.remark_input)
        EditText remarkInput;
        @BindView(R.id.remark_layout)
        LinearLayout remarkLayout;
        @BindView(R.id.labor_hour_layout)
        LinearLayout laborHourLayout;
        public ChildViewHolder(View view) {
            // ButterKnife.bind finds the matching _ViewBinding class and runs its constructor.
            // That constructor assigns every field above, or throws if a view is missing.
            ButterKnife.bind(this, view);
        }
    }
}
