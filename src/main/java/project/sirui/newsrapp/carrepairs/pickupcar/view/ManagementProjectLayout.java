/*
 * Compound view that lists a repair order's jobs in an ExpandableListView through
 * WorkshopItemTwoAdapter, with a status filter, a select-all box and a text search. setData
 * creates the adapter and wires every listener, and each listener closes over the bean passed to
 * that call. The status filter and the search each build a new RepairInfoBean holding a chosen
 * subset of jobs and hand it to the adapter with the current status. The chosen status and the
 * selected job ids are written to SharedPreferences under WorkStatus and JobIDs.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.WorkshopItemTwoAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class ManagementProjectLayout extends LinearLayout {
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.search_image)
    TextView searchImage;
    @BindView(R.id.searchLinearLayout)
    LinearLayout searchLinearLayout;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.select_content)
    TextView selectContent;
    @BindView(R.id.arrow_down)
    TextView arrowDown;
    @BindView(R.id.arrow_up)
    TextView arrowUp;
    @BindView(R.id.expand_list)
    ExpandableListView expandList;

    private WorkshopItemTwoAdapter adapter;
    private Context context;
    /**
     * Choices shown in the status popup; the popup position indexes this array, and 全部 selects
     * every job.
     */
    private String[] strings = {"待派工", "待完工", "已完工", "全部"};
    /**
     * Current filter; it starts at the first choice and changes only when the user picks from the
     * popup.
     */
    private String status = strings[0];

    public ManagementProjectLayout(Context context) {
        this(context, null);
    }

    public ManagementProjectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ManagementProjectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-parent layout params are set before inflation; a parent may replace them when it
        // adds this view.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.context = context;
        View foldableLayout = LayoutInflater.from(context).inflate(R.layout.management_project_layout, this, true);
        ButterKnife.bind(this, foldableLayout);
    }

    public void setData(RepairInfoBean repairInfoBean) {
        adapter = new WorkshopItemTwoAdapter(context);
        // Resets the stored workmanagementallcheck flag to false each time data is set.
        SharedPreferencesUtil.saveData(context, "workmanagementallcheck", false);
        expandList.setAdapter(adapter);
        adapter.setListView(expandList);
        adapter.setAllCheck(allCheck);
        expandList.setGroupIndicator(null);
        // The first display passes the whole bean, not a status-filtered copy.
        adapter.setData(status, repairInfoBean);
        // Returning true consumes group clicks, so tapping a group header neither expands nor
        // collapses it.
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        arrowDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopView.getInstance().bottomPopupWindow(context, strings, arrowDown, new BottomPopView.BottomPopViewCallBack() {
                    @Override
                    public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
                        // The position indexes strings; for example, position 2 selects 已完工, and
                        // getStatusBean keeps only jobs whose status text equals it.
                        status = strings[position];
                        SharedPreferencesUtil.saveData(context, "WorkStatus", status);
                        selectContent.setText(status);
                        // Filtering restarts from the full job list of the bean given to setData,
                        // so any search text currently entered is not applied.
                        RepairInfoBean repairInfoBean1 = getStatusBean(repairInfoBean);
                        adapter.setData(status, repairInfoBean1);
                        adapter.notifyDataSetChanged();
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        });
        allCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String checkid = "";
                // Works on the adapter's current list, so select-all marks only the jobs shown
                // after the last filter or search.
                List<RepairInfoBean.JobListBean> jobListBeans = adapter.getData();
                // Unchecking the box, or a null list, takes the else branch, which unmarks every
                // shown job and stores JobIDs as empty.
                if (null != jobListBeans && allCheck.isChecked()) {
                    for (int i = 0; i < jobListBeans.size(); i++) {
                        RepairInfoBean.JobListBean jobListBean = jobListBeans.get(i);
                        if (null != jobListBean) {
                            jobListBean.setCheck(true);
                            // Builds a comma-separated id list with a trailing comma; for example,
                            // jobs with PKIDs 5 and 8 give "5,8,".
                            checkid += jobListBean.getPKID() + ",";
                        }
                    }
                    SharedPreferencesUtil.saveData(context, "JobIDs", checkid);
                } else {
                    if (null != jobListBeans) {
                        for (int i = 0; i < jobListBeans.size(); i++) {
                            RepairInfoBean.JobListBean jobListBean = jobListBeans.get(i);
                            if (null != jobListBean) {
                                jobListBean.setCheck(false);
                            }
                        }
                    }
                    SharedPreferencesUtil.saveData(context, "JobIDs", "");
                }
                adapter.notifyDataSetChanged();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke searches the full job list of the original bean, not the list the
                // adapter currently shows.
                List<RepairInfoBean.JobListBean> jobListBeans = repairInfoBean.getJobList();
                if (null == jobListBeans) {
                    return;
                }
                // A fresh bean holds the matches, leaving the original bean's list unchanged.
                RepairInfoBean repairInfoBean1 = new RepairInfoBean();
                repairInfoBean1.setRepairNo(repairInfoBean.getRepairNo());
                List<RepairInfoBean.JobListBean> jobListBeans2 = new ArrayList<>();
                repairInfoBean1.setJobList(jobListBeans2);
                for (int i = 0; i < jobListBeans.size(); i++) {
                    RepairInfoBean.JobListBean jobListBean = jobListBeans.get(i);
                    if (null == jobListBean) {
                        continue;
                    }
                    String jobNo = jobListBean.getJobNo();
                    String jobName = jobListBean.getJobName();
                    // Matching is a case-sensitive substring test on job number or job name; a job
                    // whose number and name are both null never matches.
                    if ((null != jobNo && jobNo.contains(s.toString())) || (null != jobName && jobName.contains(s.toString()))) {
                        jobListBeans2.add(jobListBean);
                    }
                }
                // Empty text shows the status-filtered list instead of the matches, which for an
                // empty query would be every non-null job.
                if ("".equals(s.toString())) {
                    RepairInfoBean repairInfoBean2 = getStatusBean(repairInfoBean);
                    adapter.setData(status, repairInfoBean2);
                } else {
                    // Search results are not filtered by status; for example, with 待完工 chosen,
                    // typing part of an 已完工 job's number still lists that job.
                    adapter.setData(status, repairInfoBean1);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns a new bean with the same repair number and the jobs whose status text equals the
     * current status. For 全部 it reuses the original list object rather than a copy, and a null job
     * list yields an empty list.
     */
    private RepairInfoBean getStatusBean(RepairInfoBean repairInfoBean) {
        List<RepairInfoBean.JobListBean> jobListBeans = repairInfoBean.getJobList();
        RepairInfoBean repairInfoBean1 = new RepairInfoBean();
        repairInfoBean1.setRepairNo(repairInfoBean.getRepairNo());
        List<RepairInfoBean.JobListBean> jobListBeans2 = new ArrayList<>();
        if (null != jobListBeans) {
            if ("全部".equals(status)) {
                jobListBeans2 = jobListBeans;
            } else {
                for (int i = 0; i < jobListBeans.size(); i++) {
                    RepairInfoBean.JobListBean jobListBean = jobListBeans.get(i);
                    if (null == jobListBean) {
                        continue;
                    }
                    String status2 = jobListBean.getStatus();
                    // status is never null here, so a job with a null status simply does not
                    // match.
                    if (status.equals(status2)) {
                        jobListBeans2.add(jobListBean);
                    }
                }
            }
        }
        repairInfoBean1.setJobList(jobListBeans2);
        return repairInfoBean1;
    }
}
