/*
 * Shows one section of a car reception screen in a RecyclerView, and the tag passed at
 * construction picks the section. getItemViewType maps tags 1 to 5 to view types 1 to 5 and any
 * other tag to 1. onCreateViewHolder then inflates the matching layout and holder, and
 * onBindViewHolder passes each holder to its handle method. Data comes in through five setters,
 * each filling one field, and none of them notifies the adapter, so data must be set before layout
 * or be followed by a refresh. Tags 2 and 4 produce one row per list entry, and every other tag
 * produces a single row built from a whole list or object.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.CustomerInfoByIDBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.LastAdviceBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairHistoryBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.UnfinishOrderBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.view.UnfinishedItemView;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so binding checks each holder's class with
 * instanceof rather than relying on a typed holder.
 */
class MiddleRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Created once from the constructor's context and reused for every layout inflation in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;

    //根据传入的数据，区分哪个界面
    private int tag;

    /**
     * Used to create the views that the handle methods build in code, and passed to dip2px and to
     * SharedPreferencesUtil reads.
     */
    private Context context;

    //用户信息数据
    private CustomerInfoByIDBean byIDBean;

    //VIP信息数据
    private VipCardInfoBean vipCardInfoBean;

    //保养记录
    private List<RepairHistoryBean> repairHistoryBean;

    //未结工单
    private List<UnfinishOrderBean> list;

    //最后一次进厂建议
    private List<LastAdviceBean> adviceBeans;

    /**
     * The tag cannot be changed later, so showing another section needs another adapter.
     */
    MiddleRecyclerAdapter(int tag, Context context) {
        this.tag = tag;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * viewType comes from getItemViewType, which returns only the values 1 to 5, each tied to one
     * layout and one holder class. Inflating with attachToRoot false leaves attaching the view to
     * the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                //重要信息
                view = inflater.inflate(R.layout.receptionorder_item_information, parent, false);
                return new ImportantInfoHolder(view);
            case 2:
                //VIP会员载体
                view = inflater.inflate(R.layout.receptionorder_item_club, parent, false);
                return new ClubHolder(view);
            case 3:
                //保养追踪
                view = inflater.inflate(R.layout.receptionorder_item_tracker, parent, false);
                return new TrackerHolder(view);
            case 4:
                //上次进厂建议
                view = inflater.inflate(R.layout.receptionorder_item_advice, parent, false);
                return new AdviceHolder(view);
            case 5:
                //未结工单
                view = inflater.inflate(R.layout.receptionorder_item_unfinished, parent, false);
                return new UnfinishedHolder(view);
            default:
                return null;
        }
    }

    /**
     * Dispatches on the holder's runtime class. Only handleTwoHolder and handleFourHolder take
     * position, because tags 2 and 4 are the only sections with more than one row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImportantInfoHolder) {
            handleOneHolder((ImportantInfoHolder) holder);
        } else if (holder instanceof ClubHolder) {
            handleTwoHolder((ClubHolder) holder, position);
        } else if (holder instanceof TrackerHolder) {
            handleThreeHolder((TrackerHolder) holder);
        } else if (holder instanceof AdviceHolder) {
            handleFourHolder((AdviceHolder) holder, position);
        } else if (holder instanceof UnfinishedHolder) {
            handleFiveHolder((UnfinishedHolder) holder);
        }
    }

    /**
     * 未结工单
     */
    private void handleFiveHolder(UnfinishedHolder holder) {
        // The rows are rebuilt on every bind, so old children are removed first to keep a rebound
        // holder from stacking duplicates or keeping old rows for missing or empty data.
        holder.layout.removeAllViews();
        // A missing or empty list leaves the container empty, since its children were already
        // removed above.
        if (list == null || list.size() <= 0) {
            return;
        }
        //添加到父View中---->>日期
        for (int i = 0; i < list.size(); i++) {
            UnfinishOrderBean bean = list.get(i);
            // A null date entry is skipped entirely and adds no header.
            if (bean == null) {
                continue;
            }
            //设置日期
            TextView textView = new TextView(context);
            // The date header spans the full width at a fixed height of dip2px(30).
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 30));
            textView.setTextColor(Color.parseColor("#FF778087"));
            textView.setLayoutParams(lp);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setBackgroundColor(Color.parseColor("#E8EAEF"));
            textView.setText(bean.getDate());
            holder.layout.addView(textView);
            //设置日期下的数据
            List<UnfinishOrderBean.RepairListBean> repairListBeans = bean.getRepairList();
            // A date with no repair entries keeps the header that was just added, with nothing
            // under it.
            if (repairListBeans == null || repairListBeans.size() <= 0) {
                continue;
            }
            // Example: two dates with 2 and 0 entries add header, row, row, header, in that order.
            for (int j = 0; j < repairListBeans.size(); j++) {
                UnfinishedItemView layout = new UnfinishedItemView(context);
                // Each row spans the full width and takes the height its own content needs.
                layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setData(repairListBeans.get(j));
                holder.layout.addView(layout);
            }
        }
    }

    /**
     * 上次进厂建议
     */
    private void handleFourHolder(AdviceHolder holder, int position) {
        // For tag 4, getItemCount returns adviceBeans.size(), so each position RecyclerView passes
        // maps to one advice entry.
        if (adviceBeans == null || adviceBeans.size() <= 0) {
            return;
        }
        LastAdviceBean bean = adviceBeans.get(position);
        if (bean == null) {
            return;
        }
        holder.adviceName.setText(bean.getJobName());
        // The remark follows the label 备注：, so a remark of abc shows as 备注：abc; %s turns a null
        // remark into the text null.
        holder.adviceRemark.setText(String.format(Locale.getDefault(), "备注：%s", bean.getRemarks()));
    }

    /**
     * 保养追踪
     */
    private void handleThreeHolder(TrackerHolder holder) {
        // The whole history is rebuilt on each bind, so the old rows are dropped first.
        holder.layout.removeAllViews();
        //数据List
        if (repairHistoryBean == null || repairHistoryBean.size() <= 0) {
            return;
        }
        //添加到父View中----->>维修厂名称，日期和金额
        for (int i = 0; i < repairHistoryBean.size(); i++) {
            RepairHistoryBean bean = repairHistoryBean.get(i);
            // A null record is skipped and adds no rows.
            if (bean == null) {
                continue;
            }
            // One LayoutParams instance, full width with its height from dip2px(context, 33), is
            // shared by the name row, the date-and-amount row, the header row and every job row of
            // this record.
            LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 33));

            //维修厂名称
            TextView corpNo = new TextView(context);
            // The view is added before its params are set; the later setLayoutParams replaces the
            // defaults that addView assigned, so the row still ends up with childLayoutParams.
            holder.layout.addView(corpNo);
            corpNo.setTextColor(Color.parseColor("#FF778087"));
            corpNo.setTextSize(14);
            corpNo.setSingleLine(true);
            corpNo.setText(bean.getCorpName());
            corpNo.setLayoutParams(childLayoutParams);

            //日期和金额布局
            LinearLayout dateMoneyLayout = new LinearLayout(context);
            dateMoneyLayout.setLayoutParams(childLayoutParams);
            dateMoneyLayout.setBackgroundColor(Color.parseColor("#E8EAEF"));
            holder.layout.addView(dateMoneyLayout);

            //日期和金额
            TextView date = new TextView(context);
            TextView money = new TextView(context);
            // In the horizontal row, setTextViewProperty gives date and amount half the width
            // each, and END gravity pushes the amount to the right edge.
            money.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            date.setGravity(Gravity.CENTER_VERTICAL);
            setTextViewProperty(date, bean.getReceiveDate());
            // sumCost passes through CommonUtils.keepTwoDecimal2 before display, as the job costs
            // below do.
            setTextViewProperty(money, CommonUtils.keepTwoDecimal2(bean.getSumCost()));
            dateMoneyLayout.addView(date);
            dateMoneyLayout.addView(money);

            //中间标题布局
            LinearLayout titleLayout = new LinearLayout(context);
            titleLayout.setLayoutParams(childLayoutParams);

            //中间标题--->>服务项目
            TextView name = new TextView(context);
            TextView intervalText = new TextView(context);
            // The invisible middle view still takes its weight-1 share, so the row splits into
            // three equal thirds: name first, a blank middle, and the amount in the last.
            intervalText.setVisibility(View.INVISIBLE);
            TextView titleMoney = new TextView(context);
            titleMoney.setGravity(Gravity.END);
            setTextViewProperty(name, "服务项目");
            setTextViewProperty(intervalText, "");
            setTextViewProperty(titleMoney, "金额");
            titleLayout.addView(name);
            titleLayout.addView(intervalText);
            titleLayout.addView(titleMoney);
            holder.layout.addView(titleLayout);

            //下部分标题和金额
            List<RepairHistoryBean.JobListBean> list = bean.getJobList();
            // A record with no jobs still shows its name, date-and-amount and header rows.
            if (list == null || list.size() <= 0) {
                continue;
            }
            // Example: one record with two jobs adds five rows, namely name, date and amount,
            // header, then one row for each job.
            for (int k = 0; k < list.size(); k++) {
                RepairHistoryBean.JobListBean jobBean = list.get(k);
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(childLayoutParams);
                holder.layout.addView(layout);

                TextView jobName = new TextView(context);
                TextView jobIntervalText = new TextView(context);

                // This is the same invisible spacer as in the header, so job names and costs line
                // up under their headings.
                jobIntervalText.setVisibility(View.INVISIBLE);

                TextView jobMoney = new TextView(context);
                jobMoney.setGravity(Gravity.END);

                setTextViewProperty(jobName, jobBean.getJobName());
                setTextViewProperty(jobIntervalText, "");
                setTextViewProperty(jobMoney, CommonUtils.keepTwoDecimal2(jobBean.getCost()));

                layout.addView(jobName);
                layout.addView(jobIntervalText);
                layout.addView(jobMoney);

            }
        }

    }

    /**
     * 给TextView设置属性
     */
    private void setTextViewProperty(TextView textView, String text) {
        // Width 0 with weight 1 and height MATCH_PARENT. In a new LinearLayout, which
        // defaults to horizontal, every child set up here gets an equal share of the width.
        LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textView.setTextColor(Color.parseColor("#FF778087"));
        textView.setLayoutParams(childLayoutParams);
        textView.setTextSize(14);
        textView.setText(text);
    }

    /**
     * VIP会员卡
     */
    private void handleTwoHolder(ClubHolder holder, int position) {
        // Returns without touching the views when the VIP data or its consume list is missing; for
        // tag 2, getItemCount is 0 in those cases.
        if (vipCardInfoBean == null) {
            return;
        }
        List<VipCardInfoBean.ConsumeListBean> beans = vipCardInfoBean.getConsumeList();
        if (beans == null) {
            return;
        }
        if (beans.get(position) == null) {
            return;
        }
        holder.projectNo.setText(beans.get(position).getJobNo());
        holder.projectName.setText(beans.get(position).getJobName());
        // The count is formatted with %d using the default locale.
        holder.projectTimes.setText(String.format(Locale.getDefault(), "%d", beans.get(position).getCounts()));
    }

    /**
     * 重要信息
     */
    private void handleOneHolder(ImportantInfoHolder holder) {
        // When byIDBean is null, nothing is set and the layout keeps its own text.
        if (byIDBean == null) {
            return;
        }
        // Dates pass through CommonUtils.formatDate and money values through keepTwoDecimal2.
        holder.lastRepairDate.setText(CommonUtils.formatDate(byIDBean.getLastDate()));
        holder.lastRepairMileage.setText(CommonUtils.keepTwoDecimal2(byIDBean.getLastDistance()));
        // The next-maintenance mileage and date come from the SharedPreferencesUtil keys
        // MaintainDistance and MaintainDate with "0" as the default, not from byIDBean; toString
        // turns the returned value into text.
        holder.nextRepairMileage.setText(SharedPreferencesUtil.getData(context, "MaintainDistance", "0").toString());
        holder.nextRepairDate.setText(SharedPreferencesUtil.getData(context, "MaintainDate", "0").toString());
        holder.insuranceEndDate.setText(CommonUtils.formatDate(byIDBean.getInsureEDate()));
        // The inspection month is shown as returned, with no formatting.
        holder.annualInspectionMonth.setText(byIDBean.getCheckMonth());
        holder.customerDebt.setText(CommonUtils.keepTwoDecimal2(byIDBean.getNDebt()));
        holder.cumulativeSpent.setText(CommonUtils.keepTwoDecimal2(byIDBean.getSumConsumeCurr()));
        // The consumption count also passes through keepTwoDecimal2, like the money fields.
        holder.numberOfConsumption.setText(CommonUtils.keepTwoDecimal2(byIDBean.getSumConsumeCount()));
    }

    @Override
    public int getItemCount() {
        // Example: tag 2 with a consume list of 3 entries gives 3 rows, and tag 4 with a null or
        // empty advice list gives 0. Tags 1, 3 and 5, and any other tag, give 1 even when their
        // data is null, so the card or container still appears.
        switch (tag) {
            case 2:
                if (vipCardInfoBean == null) {
                    return 0;
                }
                List<VipCardInfoBean.ConsumeListBean> beans = vipCardInfoBean.getConsumeList();
                if (beans != null && beans.size() > 0) {
                    return beans.size();
                }
                return 0;
            case 4:
                if (adviceBeans == null || adviceBeans.size() <= 0) {
                    return 0;
                }
                return adviceBeans.size();
            default:
                return 1;
        }
    }


    /**
     * 根据传入的Tag判断加载哪个界面
     */
    @Override
    public int getItemViewType(int position) {
        // The type ignores position, so every row of one adapter has the same type: tag 4 gives
        // type 4 for all advice rows, and a tag of 0 or 9 falls back to type 1.
        if (tag == 1) {
            //重要信息
            return 1;
        } else if (tag == 2) {
            //VIP会员载体
            return 2;
        } else if (tag == 3) {
            //保养追踪
            return 3;
        } else if (tag == 4) {
            //上次进厂建议
            return 4;
        } else if (tag == 5) {
            //未结工单
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * None of the setters notifies the adapter, so new data appears only after the caller triggers
     * a rebind.
     */
    public void setData(CustomerInfoByIDBean byIDBean) {
        this.byIDBean = byIDBean;
    }

    void setVIPData(VipCardInfoBean bean) {
        this.vipCardInfoBean = bean;
    }

    void setHistoryData(List<RepairHistoryBean> repairHistoryBean) {
        this.repairHistoryBean = repairHistoryBean;
    }

    void setUnfinishOrderData(List<UnfinishOrderBean> list) {
        this.list = list;
    }

    void setLastAdvice(List<LastAdviceBean> adviceBeans) {
        this.adviceBeans = adviceBeans;
    }

    /**
     * Its layout is the container that handleFiveHolder empties and refills on each bind.
     */
    class UnfinishedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;

        UnfinishedHolder(View v) {
            super(v);
            // ButterKnife.bind fills the @BindView field from v through
            // MiddleRecyclerAdapter$UnfinishedHolder_ViewBinding.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * One advice entry: the job name and its labelled remark.
     */
    class AdviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.advice_name)
        TextView adviceName;
        @BindView(R.id.advice_remark)
        TextView adviceRemark;

        AdviceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its layout is filled by handleThreeHolder with rows built in code.
     */
    class TrackerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;

        TrackerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One consume-list row, showing a VIP job's number, name and count.
     */
    class ClubHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.project_no)
        TextView projectNo;
        @BindView(R.id.project_name)
        TextView projectName;
        @BindView(R.id.project_times)
        TextView projectTimes;

        ClubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The nine fields of the single information card, all filled by handleOneHolder.
     */
    class ImportantInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.last_repair_date)
        TextView lastRepairDate; //最近保养日期
        @BindView(R.id.last_repair_mileage)
        TextView lastRepairMileage; //最近保养里程
        @BindView(R.id.next_repair_mileage)
        TextView nextRepairMileage; //下次保养里程
        @BindView(R.id.next_repair_date)
        TextView nextRepairDate; //下次保养日期
        @BindView(R.id.insurance_end_date)
        TextView insuranceEndDate; //保险结束日期
        @BindView(R.id.annual_inspection_month)
        TextView annualInspectionMonth; //年检月份
        @BindView(R.id.customer_debt)
        TextView customerDebt; //客户欠款
        @BindView(R.id.cumulative_spent)
        TextView cumulativeSpent; //累计消费（元）
        @BindView(R.id.number_of_consumption)
        TextView numberOfConsumption; //累计消费次数

        ImportantInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
