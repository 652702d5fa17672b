/*
 * Feeds an ExpandableListView with the jobs of one repair order: each job in the filtered jobList
 * is a group row, and each entry of that job's assign-job list is a child row with a worker's
 * hours, rate and cost. setData picks the jobs to show by status, and the rows then offer
 * completion, dispatching, per-job checking, worker deletion and a full job edit dialog, each
 * behind a menu right or a parameter. The constructor starts asynchronous fetches of system
 * parameters and three type lists that later steer the edit dialog and the delete rule; until they
 * answer, the fields keep their defaults. Each successful server action ends with activity.refresh
 * using the stored status.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.DispatchingActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.WorkshopManagementActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.GetPublicTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * The checked flags live on the job beans rather than in the adapter, so they survive view
 * recycling and are visible to callers of getData.
 */
public class WorkshopItemTwoAdapter extends BaseExpandableListAdapter {

    /**
     * Passed as the first argument of every request made here, both RequestUtils posts and
     * ReceptionRequest calls, so all requests from this adapter carry the activity's simple name.
     */
    private String tag = WorkshopManagementActivity.class.getSimpleName();
    private Context context;
    /**
     * Cost mode from parameter B002: 1 makes the edit dialog show unit price times working hours,
     * 0 makes the price watcher show the price alone, and any other value stops both watchers from
     * updating the cost. Starts at 1, so the product is used until the parameter arrives.
     */
    private int paraValueProvider = 1;
    /**
     * The same object as context, cast in the constructor; used for toasts, refreshes and as the
     * host of the pickers and popups.
     */
    private WorkshopManagementActivity activity;
    /**
     * Optional select-all box kept in step with the per-job checkboxes; while null, nothing is
     * synced.
     */
    private CheckBox allCheck;
    /**
     * Needed for the drop-down arrow to expand or collapse a group; while null, an arrow click
     * does nothing.
     */
    private ExpandableListView expandList;
    /**
     * The filter last given to setData, passed back to activity.refresh after each server action
     * so the reloaded list keeps the same filter.
     */
    private String status;
    /**
     * Repair number taken in setData and sent when an edited job is saved.
     */
    private String repairNo;
    /**
     * The job edit dialog built by the latest projectDialog call; kept in a field because its
     * returnBack lambda and the save callback dismiss it after it is created.
     */
    private AlertDialog ProjectAlertDialog;
    /**
     * Job kind chosen in the edit dialog. It outlives a single dialog, so if no radio button is
     * checked at save time the value from an earlier change is sent.
     */
    private String JobKind;
    /**
     * Rows shown as groups: the repair bean's own list when the filter is 全部 (all), otherwise a
     * new list of matching jobs. Null until setData gets a non-null bean.
     */
    private List<RepairInfoBean.JobListBean> jobList;
    private RepairInfoBean repairInfoBean;
    /**
     * Set true on any typing in the three type fields, and false after a pick from the filtered
     * popup of the maintenance type or shop location field.
     */
    private boolean showPop = false;
    private AlertDialog alertDialog;
    /**
     * Integer from parameter B019, filled by getList.
     */
    private int b019Value;
    /**
     * From parameter B406; 0 forbids deleting a worker from a job whose status is not 待完工
     * (awaiting completion), any other value allows it. Stays 0 until the parameter arrives.
     */
    private int b406Value;
    /**
     * From parameter B003; in the edit dialog 0 locks the working-hours field, and 1 unlocks it
     * unless the job's price is locked.
     */
    private int workHours;
    /**
     * From parameter B018; 1 turns on the save check that dispatched hours may not exceed a
     * non-zero check hour.
     */
    private int projectCheckTimeType;
    /**
     * Scratch list shared by the three picker buttons in the edit dialog; each click clears and
     * refills it, so a picked position indexes the latest fetch.
     */
    private List<GetPublicTypeList.DataBean> getPublicTypeLists = new ArrayList<>();
    /**
     * 弹出View显示的文本内容
     */
    private String showPopText;
    /**
     * Suggestion sources for typing in the edit dialog, each filled once by getList: SLG from type
     * list 40 for the shop location, MTT from 39 for the maintenance type, MARW from 48 for the
     * repair work field. They stay empty until the fetch answers, and typing then shows no
     * suggestions.
     */
    private List<GetPublicTypeList.DataBean> SLGPublicTypeLists = new ArrayList<>();
    private List<GetPublicTypeList.DataBean> MTTPublicTypeLists = new ArrayList<>();
    private List<GetPublicTypeList.DataBean> MARWPublicTypeLists = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * The context must be a WorkshopManagementActivity because it is cast to one; any other
     * context throws ClassCastException here.
     */
    public WorkshopItemTwoAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        activity = (WorkshopManagementActivity) context;
        // Resets the stored comma list of checked job ids so a new adapter starts with nothing
        // selected; the group checkbox listener rewrites it on each tap.
        SharedPreferencesUtil.saveData(context, "JobIDs", "");
        // The requests start here but answer later, so dialogs opened before then use the default
        // parameter values and empty suggestion lists.
        getList();
    }

    /**
     * Each parameter answer is parsed with Integer.parseInt straight into its field. Each
     * type-list callback clears its target before adding, so a repeated answer replaces the names
     * instead of duplicating them, and only the first element of the response list is read.
     */
    private void getList() {
        RequestOutPutStorage.getInstance().getParameter("this", "B406",
                "0", ((ResponseGetParameterBean bean) -> b406Value = Integer.parseInt(bean.getParaValue())));
        RequestOutPutStorage.getInstance().getParameter("", "B019",
                "0", ((ResponseGetParameterBean bean) -> b019Value = Integer.parseInt(bean.getParaValue())));
        RequestOutPutStorage.getInstance().getParameter("", "B002",
                "0", ((ResponseGetParameterBean bean) -> paraValueProvider = Integer.parseInt(bean.getParaValue())));
        RequestOutPutStorage.getInstance().getParameter("", "B003",
                "0", ((ResponseGetParameterBean bean) -> workHours = Integer.parseInt(bean.getParaValue())));
        RequestOutPutStorage.getInstance().getParameter("", "B018",
                "0", ((ResponseGetParameterBean bean) -> projectCheckTimeType = Integer.parseInt(bean.getParaValue())));
        // Type list 39 feeds the maintenance type suggestions.
        ReceptionRequest.getInstance().publicGetTypeList(tag, 39, new ReceptionRequest.CallBackGetPublicTypelist() {
            @Override
            public void response(List<GetPublicTypeList> GetPublicTypeList) {
                if (MTTPublicTypeLists != null && MTTPublicTypeLists.size() > 0) {
                    MTTPublicTypeLists.clear();
                }
                MTTPublicTypeLists.addAll(GetPublicTypeList.get(0).getData());
            }
        });
        // Type list 40 feeds the shop location suggestions.
        ReceptionRequest.getInstance().publicGetTypeList(tag, 40, new ReceptionRequest.CallBackGetPublicTypelist() {
            @Override
            public void response(List<GetPublicTypeList> GetPublicTypeList) {
                if (SLGPublicTypeLists != null && SLGPublicTypeLists.size() > 0) {
                    SLGPublicTypeLists.clear();
                }
                SLGPublicTypeLists.addAll(GetPublicTypeList.get(0).getData());
            }
        });
        // Type list 48 feeds the repair work suggestions.
        ReceptionRequest.getInstance().publicGetTypeList(tag, 48, new ReceptionRequest.CallBackGetPublicTypelist() {
            @Override
            public void response(List<GetPublicTypeList> GetPublicTypeList) {
                if (MARWPublicTypeLists != null && MARWPublicTypeLists.size() > 0) {
                    MARWPublicTypeLists.clear();
                }
                MARWPublicTypeLists.addAll(GetPublicTypeList.get(0).getData());
            }
        });
    }

    /**
     * Zero until setData has supplied a non-empty list.
     */
    @Override
    public int getGroupCount() {
        if (jobList != null && jobList.size() > 0) {
            return jobList.size();
        }
        return 0;
    }

    /**
     * Counts the workers assigned to one job; a null job or a null assign-job list gives zero
     * children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (jobList != null && jobList.size() > 0) {
            RepairInfoBean.JobListBean jobListBean = jobList.get(groupPosition);
            if (jobListBean != null) {
                List<RepairInfoBean.JobListBean.AssignJobListBean> assignJobList = jobListBean.getAssignJobList();
                if (assignJobList != null) {
                    return assignJobList.size();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the job bean itself, or null when there is no data; groupPosition must lie inside
     * jobList.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if (jobList != null && jobList.size() > 0) {
            return jobList.get(groupPosition);
        }
        return null;
    }

    /**
     * Returns the assign-job bean, or null when the job is null or its list is null or empty.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (jobList != null && jobList.size() > 0) {
            RepairInfoBean.JobListBean jobListBean = jobList.get(groupPosition);
            if (jobListBean != null) {
                List<RepairInfoBean.JobListBean.AssignJobListBean> assignJobList = jobListBean.getAssignJobList();
                if (assignJobList != null && assignJobList.size() > 0) {
                    return assignJobList.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Binds one job to a group row. The row view may be recycled from another group, so every text
     * and every listener is set again on each call; the listeners capture this call's jobListBean
     * and groupPosition and replace those of the earlier job.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates with attachToRoot false, since the list adds the row itself, and keeps the
        // holder in the tag so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.workshop_item_two_item_group, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (jobList != null && jobList.size() > 0) {
            final RepairInfoBean.JobListBean jobListBean = jobList.get(groupPosition);
            if (jobListBean != null) {
                // Only an exact empty job kind hides the tag; a null kind falls to the else branch
                // and shows empty text.
                if ("".equals(jobListBean.getJobKind())) {
                    viewHolder.sign.setVisibility(View.GONE);
                } else {
                    viewHolder.sign.setVisibility(View.VISIBLE);
                    viewHolder.sign.setText(jobListBean.getJobKind());
                }
                viewHolder.partName.setText(jobListBean.getJobName());
                // Quoted and dispatched hours are both shown through keepTwoDecimal2; the other
                // fields are shown as the bean returns them.
                viewHolder.priceHours.setText(CommonUtils.keepTwoDecimal2(jobListBean.getAppWorkHour()));
                viewHolder.workLocation.setText(jobListBean.getWorkShop());
                viewHolder.repairType.setText(jobListBean.getFixType());
                viewHolder.dispatchingHour.setText(CommonUtils.keepTwoDecimal2(jobListBean.getWorkHour()));
                viewHolder.mainRepairman.setText(jobListBean.getWorker());
                viewHolder.repairGroup.setText(jobListBean.getWorkGroup());
                viewHolder.repairClass.setText(jobListBean.getStatus());
                // Toggles the group through expandList, which setListView must have supplied.
                viewHolder.dropDownArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expandList != null) {
                            if (expandList.isGroupExpanded(groupPosition)) {
                                expandList.collapseGroup(groupPosition);
                            } else {
                                expandList.expandGroup(groupPosition);
                            }
                        }
                    }
                });
                viewHolder.finishWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Either the completion right or the right code shared with the dispatch
                        // and edit checks lets the user finish the job; the confirm dialog then
                        // posts only this job's PKID.
                        boolean menuRight = RequestDictionaries.getInstance().getMenuRight("201543");
                        boolean menuRight1 = RequestDictionaries.getInstance().getMenuRight("20100102");
                        if (menuRight || menuRight1) {
                            finishedDialog(jobListBean.getPKID());
                        } else {
                            activity.showToast("您没有权限");
                        }
                    }
                });
                viewHolder.dispatchingWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatch needs its own right or the shared code. DispatchingActivity
                        // gets this single job's PKID as a string under JobIDs, plus the repair
                        // number.
                        boolean menuRight = RequestDictionaries.getInstance().getMenuRight("201542");
                        boolean menuRight1 = RequestDictionaries.getInstance().getMenuRight("20100102");
                        if (menuRight || menuRight1) {
                            Intent intent = new Intent(context, DispatchingActivity.class);
                            intent.putExtra("JobIDs", jobListBean.getPKID() + "");
                            intent.putExtra("RepairNo", repairInfoBean.getRepairNo());
                            context.startActivity(intent);
                        } else {
                            activity.showToast("您没有权限");
                        }
                    }
                });
                // Restores the check from the bean because a recycled row keeps the previous
                // group's checkbox state.
                if (jobListBean.isCheck()) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
                final ViewHolder finalViewHolder = viewHolder;
                // An OnClickListener reacts only to user taps, so the setChecked call above on a
                // recycled row does not rerun the selection logic.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalViewHolder.checkBox.isChecked()) {
                            jobListBean.setCheck(true);
                        } else {
                            jobListBean.setCheck(false);
                        }
                        // Rebuilds the selection from every visible job: with PKIDs 5 and 9
                        // checked out of 3 jobs, jobId becomes "5,9," with a trailing comma and
                        // the counter 2, which is saved under JobIDs and unchecks allCheck because
                        // 2 is not 3.
                        String jobId = "";
                        int allCheckCounter = 0;
                        for (int i = 0; i < jobList.size(); i++) {
                            RepairInfoBean.JobListBean listBean = jobList.get(i);
                            if (listBean != null) {
                                if (listBean.isCheck()) {
                                    jobId += listBean.getPKID() + ",";
                                    allCheckCounter += 1;
                                }
                            }
                        }
                        SharedPreferencesUtil.saveData(context, "JobIDs", jobId);
                        // Compares with the filtered list size, so select-all reflects only the
                        // jobs shown under the current status filter.
                        if (allCheckCounter == jobList.size()) {
                            if (allCheck != null) {
                                allCheck.setChecked(true);
                            }
                        } else {
                            if (allCheck != null) {
                                allCheck.setChecked(false);
                            }
                        }
                    }
                });
                // Opening the edit dialog needs the edit right or the shared code; without either
                // a toast is shown and nothing opens.
                viewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (RequestDictionaries.getInstance().getMenuRight("201581") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
                            projectDialog(jobListBean);
                        } else {
                            Toast.makeText(context, R.string.no_edit_right, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Binds one assigned worker to a child row; the delete listener is set again on every call
     * because rows are reused across groups and children.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder2;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.workshop_item_two_item_child, parent, false);
            viewHolder2 = new ViewHolder2(convertView);
            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }
        if (jobList != null && jobList.size() > 0) {
            final RepairInfoBean.JobListBean jobListBean = jobList.get(groupPosition);
            if (jobListBean != null) {
                List<RepairInfoBean.JobListBean.AssignJobListBean> assignJobList = jobListBean.getAssignJobList();
                if (assignJobList != null && assignJobList.size() > 0) {
                    // childPosition must lie inside this job's assign-job list.
                    final RepairInfoBean.JobListBean.AssignJobListBean assignJobListBean = assignJobList.get(childPosition);
                    viewHolder2.operator.setText(assignJobListBean.getWorker());
                    viewHolder2.workHour.setText(CommonUtils.keepTwoDecimal2(assignJobListBean.getWorkHour()));
                    viewHolder2.ratio.setText(CommonUtils.keepTwoDecimal2(assignJobListBean.getWorkCostRate()));
                    viewHolder2.amount.setText(CommonUtils.keepTwoDecimal2(assignJobListBean.getWorkCost()));
                    viewHolder2.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion is blocked only when b406Value is 0 and the job is not 待完工:
                            // with b406Value 1 a job in any status may lose a worker, and with 0 a
                            // job in 待完工 still may.
                            if (b406Value == 0 && !"待完工".equals(jobListBean.getStatus())) {
                                if (activity != null) {
                                    activity.showToast("当前项目状态'非待完工'，无法删除！");
                                }

                            } else {
                                // Both the job PKID and the worker entry's PKID go into the delete
                                // request.
                                childDeleteDialog(jobListBean.getPKID(), assignJobListBean.getPKID());
                            }
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Builds a confirm dialog on the shared shehedialog layout; the two cancel views only dismiss
     * it, while confirm hands the dialog to requestDeletePeople so it closes after the server
     * answers.
     */
    private void childDeleteDialog(final int jobId, final int assignJobId) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setContentView(R.layout.shehedialog).fullWidth().create();
        dialog.getView(R.id.shehequxiao).setOnClickListener(v -> dialog.dismiss());

        dialog.getView(R.id.cancel_image_view).setOnClickListener(v -> dialog.dismiss());
        TextView shehequeren = (TextView) dialog.getView(R.id.shehequeren);
        shehequeren.setText("确定");
        shehequeren.setOnClickListener(v -> requestDeletePeople(jobId, assignJobId, dialog));
        ((TextView) dialog.getView(R.id.titlename)).setText("删除提示");
        ((TextView) dialog.getView(R.id.deteleneirong)).setText("您确定要删除此派工人吗？");
        dialog.show();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Sets the rows to show and the status used for later refreshes; it does not notify the list
     * view itself.
     */
    public void setData(String status, RepairInfoBean repairInfoBean) {
        this.repairInfoBean = repairInfoBean;
        this.status = status;
        // A null bean leaves jobList as it was, while status and repairInfoBean are still
        // replaced.
        if (repairInfoBean != null) {
            repairNo = repairInfoBean.getRepairNo();
            List<RepairInfoBean.JobListBean> jobListData = repairInfoBean.getJobList();
            // With 全部 (all) the bean's own list is used, so checks set on rows land in the bean;
            // otherwise status and getJobList must be non-null, and only jobs whose status equals
            // the filter are copied, e.g. filter 待完工 over three jobs of which two are 待完工 gives a
            // two-job list.
            if ("全部".equals(status)) {
                this.jobList = jobListData;
            } else {
                this.jobList = new ArrayList<>();
                for (int i = 0; i < jobListData.size(); i++) {
                    RepairInfoBean.JobListBean jobListBean = jobListData.get(i);
                    if (jobListBean != null) {
                        if (status.equals(jobListBean.getStatus())) {
                            this.jobList.add(jobListBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the check flags.
     */
    public List<RepairInfoBean.JobListBean> getData() {
        return jobList;
    }

    public void setAllCheck(CheckBox allCheck) {
        this.allCheck = allCheck;
    }

    public void setListView(ExpandableListView expandList) {
        this.expandList = expandList;
    }

    /**
     * Group row views, filled by ButterKnife.bind through the matching _ViewBinding class; each
     * annotated id must exist in workshop_item_two_item_group.
     */
    static class ViewHolder {
        @BindView(R.id.part_name)
        TextView partName;
        @BindView(R.id.price_hours)
        TextView priceHours;
        @BindView(R.id.work_location)
        TextView workLocation;
        @BindView(R.id.repair_type)
        TextView repairType;
        @BindView(R.id.dispatching_hour)
        TextView dispatchingHour;
        @BindView(R.id.main_repairman)
        TextView mainRepairman;
        @BindView(R.id.repair_group)
        TextView repairGroup;
        @BindView(R.id.repair_class)
        TextView repairClass;
        @BindView(R.id.drop_down_arrow)
        ImageView dropDownArrow;
        @BindView(R.id.finish_work)
        TextView finishWork;
        @BindView(R.id.dispatching_work)
        TextView dispatchingWork;
        @BindView(R.id.check_box)
        CheckBox checkBox;
        @BindView(R.id.click_layout)
        LinearLayout clickLayout;
        @BindView(R.id.sign)
        TextView sign;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Child row views bound the same way from workshop_item_two_item_child; btnDelete carries the
     * worker delete action.
     */
    static class ViewHolder2 {
        @BindView(R.id.operator)
        TextView operator;
        @BindView(R.id.work_hour)
        TextView workHour;
        @BindView(R.id.ratio)
        TextView ratio;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.btnDelete)
        LinearLayout btnDelete;
        @BindView(R.id.swipe)
        SwipeMenuLayout swipe;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses the same dialog layout as the delete confirm with completion texts; confirm calls
     * requestFinished with this job's id and the dialog.
     */
    private void finishedDialog(final int jobId) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setContentView(R.layout.shehedialog).fullWidth().create();
        dialog.getView(R.id.shehequxiao).setOnClickListener(v -> dialog.dismiss());
        dialog.getView(R.id.cancel_image_view).setOnClickListener(v -> dialog.dismiss());
        TextView sheheQueren = (TextView) dialog.getView(R.id.shehequeren);
        sheheQueren.setText("确定");
        sheheQueren.setOnClickListener(v -> requestFinished(jobId, dialog));
        ((TextView) dialog.getView(R.id.titlename)).setText("完工提示");
        ((TextView) dialog.getView(R.id.deteleneirong)).setText("您确定要完工么？");
        dialog.show();
    }

    /**
     * Posts the encrypted completion JSON to FinishWork. The response body is not inspected: any
     * answer delivered to onResponse triggers a refresh with the current filter and closes the
     * dialog.
     */
    private void requestFinished(int jobId, final AlertDialog shdialog) {
        JSONObject repairInfoJson = getRepairInfoJson(jobId, repairInfoBean.getRepairNo());
        RequestUtils.requestPost(tag, "FinishWork", AesActivity.encrypt(repairInfoJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (activity != null) {
                    activity.refresh(status);
                }
                if (shdialog != null) {
                    shdialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取完工请求json
     */
    private JSONObject getRepairInfoJson(int jobId, String repairNo) {
        // Session values come from SharedPreferences with empty-string defaults, and the single
        // job id goes under JobIDs. A JSONException is only printed, and the object is returned
        // with the keys put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("RepairNo", repairNo);
            jsonObject.put("JobIDs", jobId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 请求删除
     */
    private void
    requestDeletePeople(int jobId, int assignJobId, final AlertDialog alertdia) {
        // Posts the encrypted delete JSON to DelAssignJob; on any response it shows a success
        // toast, refreshes the list with the current filter and closes the confirm dialog.
        JSONObject deleteJson = getDeleteJson(jobId, repairInfoBean.getRepairNo(), assignJobId);
        RequestUtils.requestPost(tag, "DelAssignJob", AesActivity.encrypt(deleteJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (activity != null) {
                    activity.showToast("删除成功");
                    activity.refresh(status);
                }
                if (alertdia != null) {
                    alertdia.dismiss();
                }
            }
        });
    }

    /**
     * 获取删除json
     */
    private JSONObject getDeleteJson(int jobId, String repaiNo, int assignJobId) {
        // Carries the job id under JobID and the assigned worker's PKID under PKID, besides the
        // same session fields as the completion request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("RepairNo", repaiNo);
            jsonObject.put("JobID", jobId);
            jsonObject.put("PKID", assignJobId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * Builds and shows the job edit dialog prefilled from jobListBean. Radio buttons choose the
     * job kind, text watchers keep numbers to two decimals and keep the operating cost current,
     * the three type fields suggest names from the cached lists as the user types, picker buttons
     * fetch fresh lists, and makeSure validates, saves and refreshes.
     */
    private void projectDialog(RepairInfoBean.JobListBean jobListBean) {
        // returnBack dismisses through the field, read at click time, so it closes the dialog
        // created here unless a later call has replaced the field.
        ProjectAlertDialog = new AlertDialog.Builder(context).setContentView(R.layout.offer_project_item_popwindow).
                fullWidth().setOnclickListener(R.id.returnBack, v -> ProjectAlertDialog.dismiss()).fullWidth().fullhight().create();
        final RadioButton Warranty = (RadioButton) ProjectAlertDialog.getView(R.id.warranty);
        // Each radio listener ignores isChecked, so unchecking also sets JobKind; that is why
        // makeSure recomputes JobKind from the checked states before saving.
        Warranty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "保修";
            }
        });
        RadioButton Insurance = (RadioButton) ProjectAlertDialog.getView(R.id.insurance);
        Insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "保险";
            }
        });
        RadioButton Rework = (RadioButton) ProjectAlertDialog.getView(R.id.rework);
        Rework.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "返工";
            }
        });
        RadioButton Free = (RadioButton) ProjectAlertDialog.getView(R.id.free);
        Free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "免费";
            }
        });
        //置空性质选择
        RadioButton MakeEmpty = (RadioButton) ProjectAlertDialog.getView(R.id.MakeEmpty);
        MakeEmpty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "";
            }
        });
        // Preselects the radio for the job's current kind; setChecked fires the listeners, which
        // updates JobKind. A kind matching none of these leaves all radios unchecked.
        if ("保修".equals(jobListBean.getJobKind())) {
            Warranty.setChecked(true);
        } else if ("保险".equals(jobListBean.getJobKind())) {
            Insurance.setChecked(true);
        } else if ("返工".equals(jobListBean.getJobKind())) {
            Rework.setChecked(true);
        } else if ("免费".equals(jobListBean.getJobKind())) {
            Free.setChecked(true);
        } else if ("".equals(jobListBean.getJobKind())) {
            MakeEmpty.setChecked(true);
        }
        final EditText WorkingHours = (EditText) ProjectAlertDialog.getView(R.id.workingHours);
        WorkingHours.setText(String.format("%s", CommonUtils.keepTwoDecimal2(jobListBean.getAppWorkHour())));
        //工时锁定
        if (workHours == 0 || jobListBean.isLockPrice()) {
            WorkingHours.setFocusableInTouchMode(false);
        } else if (workHours == 1 && !jobListBean.isLockPrice()) {
            WorkingHours.setFocusableInTouchMode(true);
        }

        final EditText TheUnitPrice = (EditText) ProjectAlertDialog.getView(R.id.theUnitPrice);
        TheUnitPrice.setText(String.format("%s", CommonUtils.keepTwoDecimal2(jobListBean.getWorkPrice())));
        //单价锁定
        if (jobListBean.isLockPrice()) {
            TheUnitPrice.setFocusableInTouchMode(false);
        } else if (!jobListBean.isLockPrice()) {
            TheUnitPrice.setFocusableInTouchMode(true);
        }

        final TextView OperatingCosts = (TextView) ProjectAlertDialog.getView(R.id.operatingCosts);
        // The initial cost is unit price times working hours whenever both are non-empty, whatever
        // paraValueProvider holds; e.g. 50.00 and 1.50 give 75.0 before keepTwoDecimal2 formats
        // it.
        if (!"".equals(TheUnitPrice.getText().toString()) && !"".equals(WorkingHours.getText().toString())) {
            OperatingCosts.setText(String.format("%s", CommonUtils.keepTwoDecimal2(Double.valueOf(TheUnitPrice.getText().toString()) *
                    Double.valueOf(WorkingHours.getText().toString()))));
        }
        // Input rule shared by the numeric fields: a lone leading dot is cleared, a second dot
        // removes the last character, and more than two decimals are cut to two. Each setText
        // re-enters this watcher, but the shortened text passes all checks, so it stops after one
        // round.
        WorkingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    //第一个数不能输入点，输入了点直接给置空。
                    if (".".equals(s.toString())) {
                        WorkingHours.setText("");
                    }
                }
                // Example: typing a dot at the end of 1.2 gives 1.2., the search from after the
                // first dot finds another, and the last character is dropped, giving 1.2 with the
                // cursor at the end.
                if (WorkingHours.getText().toString().indexOf(".") >= 0) {
                    if (WorkingHours.getText().toString().indexOf(".", WorkingHours.getText().toString().indexOf(".") + 1) > 0) {
                        WorkingHours.setText(WorkingHours.getText().toString().substring(0, WorkingHours.getText().toString().length() - 1));
                        WorkingHours.setSelection(WorkingHours.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot: for 12.345 the dot is at 2 and 6 - 1 - 2 =
                    // 3 exceeds 2, so the text is cut before index 5 to 12.34 and the cursor moved
                    // to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        WorkingHours.setText(s);
                        WorkingHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hours changes update the cost only in mode 1; an empty hours field clears the
                // cost, while an empty price leaves it as it was here.
                if (!"".equals(TheUnitPrice.getText().toString()) && !"".equals(WorkingHours.getText().toString())) {
                    if (paraValueProvider != 0) {
                        if (paraValueProvider == 1) {
                            OperatingCosts.setText(String.format("%s", CommonUtils.keepTwoDecimal2(Double.valueOf(TheUnitPrice.getText().toString())
                                    * Double.valueOf(WorkingHours.getText().toString()))));
                        }
                    }
                } else {
                    if ("".equals(WorkingHours.getText().toString())) {
                        OperatingCosts.setText("");
                    }
                }
            }
        });
        TheUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    //第一个数不能输入点，输入了点直接给置空。
                    if (".".equals(s.toString())) {
                        TheUnitPrice.setText("");
                    }
                }
                if (TheUnitPrice.getText().toString().indexOf(".") >= 0) {
                    if (TheUnitPrice.getText().toString().indexOf(".", TheUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                        TheUnitPrice.setText(TheUnitPrice.getText().toString().substring(0, TheUnitPrice.getText().toString().length() - 1));
                        TheUnitPrice.setSelection(TheUnitPrice.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        TheUnitPrice.setText(s);
                        TheUnitPrice.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price changes show the price alone in mode 0, so 80 is shown through
                // keepTwoDecimal2 without multiplying, and the product with working hours in mode
                // 1. Both still need the hours field non-empty; clearing the price clears the
                // cost.
                if (!"".equals(TheUnitPrice.getText().toString()) && !"".equals(WorkingHours.getText().toString())) {
                    if (paraValueProvider == 0) {
                        OperatingCosts.setText(String.format("%s", CommonUtils.keepTwoDecimal2(
                                Double.valueOf(TheUnitPrice.getText().toString()))));
                    } else if (paraValueProvider == 1) {
                        OperatingCosts.setText(String.format("%s", CommonUtils.keepTwoDecimal2(Double.valueOf(TheUnitPrice.getText().toString()) *
                                Double.valueOf(WorkingHours.getText().toString()))));
                    }
                } else {
                    if ("".equals(TheUnitPrice.getText().toString())) {
                        OperatingCosts.setText("");
                    }
                }
            }
        });

        // Dispatched hours follow the same input rules but do not touch the cost; at save time
        // they are compared with the check hour.
        final EditText DispatchingWorkingHours = (EditText) ProjectAlertDialog.getView(R.id.dispatchingWorkingHours);
        DispatchingWorkingHours.setText(String.format("%s", CommonUtils.keepTwoDecimal2(jobListBean.getWorkHour())));
        DispatchingWorkingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    //第一个数不能输入点，输入了点直接给置空。
                    if (".".equals(s.toString())) {
                        DispatchingWorkingHours.setText("");
                    }
                }
                if (DispatchingWorkingHours.getText().toString().indexOf(".") >= 0) {
                    if (DispatchingWorkingHours.getText().toString().indexOf(".", DispatchingWorkingHours.getText().toString().indexOf(".") + 1) > 0) {
                        DispatchingWorkingHours.setText(DispatchingWorkingHours.getText().toString().substring(0, DispatchingWorkingHours.getText().toString().length() - 1));
                        DispatchingWorkingHours.setSelection(DispatchingWorkingHours.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        DispatchingWorkingHours.setText(s);
                        DispatchingWorkingHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final EditText ProjectCheckTime = (EditText) ProjectAlertDialog.getView(R.id.projectCheckTime);
        // The check hour is shown as its raw value, not through keepTwoDecimal2.
        ProjectCheckTime.setText(String.format("%s",jobListBean.getCheckHour()));
        ProjectCheckTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    //第一个数不能输入点，输入了点直接给置空。
                    if (".".equals(s.toString())) {
                        ProjectCheckTime.setText("");
                    }
                }
                if (ProjectCheckTime.getText().toString().indexOf(".") >= 0) {
                    if (ProjectCheckTime.getText().toString().indexOf(".",
                            ProjectCheckTime.getText().toString().indexOf(".") + 1) > 0) {
                        ProjectCheckTime.setText(ProjectCheckTime.getText().toString().substring(0,
                                ProjectCheckTime.getText().toString().length() - 1));
                        ProjectCheckTime.setSelection(ProjectCheckTime.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        ProjectCheckTime.setText(s);
                        ProjectCheckTime.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The type fields are filled before their text watchers are added further down, so
        // prefilling does not open a suggestion popup.
        final AutoCompleteTextView ShopLocation = (AutoCompleteTextView) ProjectAlertDialog.getView(R.id.shopLocation);
        ShopLocation.setText(jobListBean.getWorkShop());
        final AutoCompleteTextView MaintenanceTypes = (AutoCompleteTextView) ProjectAlertDialog.getView(R.id.maintenanceTypes);
        MaintenanceTypes.setText(jobListBean.getFixType());

        final EditText UnitPrice = TheUnitPrice;
        final EditText ClaimHours = (EditText) ProjectAlertDialog.getView(R.id.claimHours);
        // Claim hours are prefilled through keepTwoDecimal2 and limited by the same input rules as
        // the other numeric fields.
        ClaimHours.setText(String.format("%s", CommonUtils.keepTwoDecimal2(jobListBean.getGuarHour())));
        ClaimHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    //第一个数不能输入点，输入了点直接给置空。
                    if (".".equals(s.toString())) {
                        ClaimHours.setText("");
                    }
                }
                if (ClaimHours.getText().toString().indexOf(".") >= 0) {
                    if (ClaimHours.getText().toString().indexOf(".", ClaimHours.getText().toString().indexOf(".") + 1) > 0) {
                        ClaimHours.setText(ClaimHours.getText().toString().substring(0, ClaimHours.getText().toString().length() - 1));
                        ClaimHours.setSelection(ClaimHours.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        ClaimHours.setText(s);
                        ClaimHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ClaimHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    //第一个数不能输入点，输入了点直接给置空。
                    if (".".equals(s.toString())) {
                        ClaimHours.setText("");
                    }
                }
                if (ClaimHours.getText().toString().indexOf(".") >= 0) {
                    if (ClaimHours.getText().toString().indexOf(".", ClaimHours.getText().toString().indexOf(".") + 1) > 0) {
                        ClaimHours.setText(ClaimHours.getText().toString().substring(0, ClaimHours.getText().toString().length() - 1));
                        ClaimHours.setSelection(ClaimHours.getText().toString().length());
                    }
                }
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        ClaimHours.setText(s);
                        ClaimHours.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Repair work and remark are prefilled from the bean and sent as they stand unless edited.
        final AutoCompleteTextView MaintenanceAndRepairWork = (AutoCompleteTextView) ProjectAlertDialog.getView(R.id.maintenanceAndRepairWork);
        MaintenanceAndRepairWork.setText(jobListBean.getWorkType());
        final EditText Remark = (EditText) ProjectAlertDialog.getView(R.id.remark);
        Remark.setText(jobListBean.getRemarks());
        ((TextView) ProjectAlertDialog.getView(R.id.projectName)).setText(String.format("%s-项目编辑", jobListBean.getJobName()));
        ((ImageButton) ProjectAlertDialog.getView(R.id.shopLocationClick)).setOnClickListener(new View.OnClickListener() {
            // The shop location button fetches type list 40 afresh into the shared scratch list
            // and shows a picker; picking sets the field's text, which runs its text watcher
            // synchronously before BottomPopView's onDestroy is called.
            @Override
            public void onClick(View v) {
                ReceptionRequest.getInstance().publicGetTypeList(tag, 40, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> GetPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }
                        getPublicTypeLists.addAll(GetPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(activity, getPublicTypeLists, ShopLocation, ShopLocation,
                                new Tools.GetPublicTypeListCackBall() {
                                    @Override
                                    public void CallBack(int position) {
                                        ShopLocation.setText(getPublicTypeLists.get(position).getName());
                                        BottomPopView.getInstance().onDestroy();
                                    }
                                });
                    }
                });

            }
        });
        ((ImageButton) ProjectAlertDialog.getView(R.id.maintenanceAndRepairWorkClick)).setOnClickListener(new View.OnClickListener() {
            // Works like the shop location button, with type list 48 for the repair work field.
            @Override
            public void onClick(View v) {
                ReceptionRequest.getInstance().publicGetTypeList(tag, 48, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> GetPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }
                        getPublicTypeLists.addAll(GetPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(activity, getPublicTypeLists, MaintenanceAndRepairWork, MaintenanceAndRepairWork,
                                new Tools.GetPublicTypeListCackBall() {
                                    @Override
                                    public void CallBack(int position) {
                                        MaintenanceAndRepairWork.setText(getPublicTypeLists.get(position).getName());
                                        BottomPopView.getInstance().onDestroy();
                                    }
                                });
                    }
                });
            }
        });
        // Suggests repair work names while the user types: every change first calls
        // BottomPopView's onDestroy, empty text stops there, and otherwise cached names containing
        // the text, case-sensitively, are offered. Example: cached A1, B1, A2 and typed A give A1
        // and A2; typed C finds no match and shows a no_content toast. While the cache is still
        // empty nothing is shown.
        MaintenanceAndRepairWork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                BottomPopView.getInstance().onDestroy();
                if ("".equals(s.toString())) {
                    return;
                }
                List<String> list = new ArrayList<>();
                if (MARWPublicTypeLists != null && MARWPublicTypeLists.size() > 0) {
                    for (int i = 0; i < MARWPublicTypeLists.size(); i++) {
                        GetPublicTypeList.DataBean dataBean = MARWPublicTypeLists.get(i);
                        if (dataBean != null) {
                            String name = dataBean.getName();
                            if (name.contains(s.toString())) {
                                list.add(name);
                            }
                        }
                    }
                    if (list.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(activity, R.string.no_content);
                        return;
                    }
                    // The array is filled by toArray and read by the click lambda, so a position
                    // in the popup indexes it directly.
                    String[] mListString = new String[list.size()];
                    BottomPopView.getInstance().bottomPopupWindow(activity, list.toArray(mListString), MaintenanceAndRepairWork,
                            (AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) -> {
                                // This setText runs the watcher above again before the popup is
                                // dismissed and onDestroy is called.
                                MaintenanceAndRepairWork.setText(mListString[position]);
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                BottomPopView.getInstance().onDestroy();
                            });
                }
            }
        });

        // Same suggestion logic over the MTT cache; a pick also records the chosen text in
        // showPopText and sets showPop false.
        MaintenanceTypes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                BottomPopView.getInstance().onDestroy();
                if ("".equals(s.toString())) {
                    return;
                }
                List<String> list = new ArrayList<>();
                if (MTTPublicTypeLists != null && MTTPublicTypeLists.size() > 0) {
                    for (int i = 0; i < MTTPublicTypeLists.size(); i++) {
                        GetPublicTypeList.DataBean dataBean = MTTPublicTypeLists.get(i);
                        if (dataBean != null) {
                            String name = dataBean.getName();
                            if (name.contains(s.toString())) {
                                list.add(name);
                            }
                        }
                    }
                    if (list.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(activity, R.string.no_content);
                        return;
                    }
                    String[] mListString = new String[list.size()];
                    BottomPopView.getInstance().bottomPopupWindow(activity, list.toArray(mListString), MaintenanceTypes,
                            (AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) -> {
                                MaintenanceTypes.setText(mListString[position]);
                                showPopText = MaintenanceTypes.getText().toString();
                                showPop = false;
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                BottomPopView.getInstance().onDestroy();
                            });
                }
            }
        });

        // Same suggestion logic over the SLG cache for the shop location; a pick sets showPop
        // false.
        ShopLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                BottomPopView.getInstance().onDestroy();
                if ("".equals(s.toString())) {
                    return;
                }
                List<String> list = new ArrayList<>();
                if (SLGPublicTypeLists != null && SLGPublicTypeLists.size() > 0) {
                    for (int i = 0; i < SLGPublicTypeLists.size(); i++) {
                        GetPublicTypeList.DataBean dataBean = SLGPublicTypeLists.get(i);
                        if (dataBean != null) {
                            String name = dataBean.getName();
                            if (name.contains(s.toString())) {
                                list.add(name);
                            }
                        }
                    }
                    if (list.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(activity, R.string.no_content);
                        return;
                    }
                    String[] mListString = new String[list.size()];
                    BottomPopView.getInstance().bottomPopupWindow(activity, list.toArray(mListString), ShopLocation,
                            (AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) -> {
                                ShopLocation.setText(mListString[position]);
                                showPop = false;
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                BottomPopView.getInstance().onDestroy();
                            });
                }
            }
        });

        ((ImageButton) ProjectAlertDialog.getView(R.id.maintenanceTypesClick)).setOnClickListener(new View.OnClickListener() {
            // The maintenance type button fetches type list 39 and picks into MaintenanceTypes
            // like the other two buttons.
            @Override
            public void onClick(View v) {
                ReceptionRequest.getInstance().publicGetTypeList(tag, 39, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> GetPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }
                        getPublicTypeLists.addAll(GetPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(activity, getPublicTypeLists, MaintenanceTypes, MaintenanceTypes,
                                new Tools.GetPublicTypeListCackBall() {
                                    @Override
                                    public void CallBack(int position) {
                                        MaintenanceTypes.setText(getPublicTypeLists.get(position).getName());
                                        BottomPopView.getInstance().onDestroy();
                                    }
                                });
                    }
                });
            }
        });
        ((TextView) ProjectAlertDialog.getView(R.id.makeSure)).setOnClickListener(new View.OnClickListener() {
            // Validates in order and stops at the first failure with the dialog still open:
            // working hours must be non-empty and above 0, blank claim, dispatched and check hours
            // are written back as 0, the dispatch check follows, and a blank unit price becomes 0.
            @Override
            public void onClick(View v) {
                // The length check runs first, so Double.valueOf never sees an empty field.
                if (WorkingHours.length() == 0 || Double.valueOf(WorkingHours.getText().toString()) <= 0) {
                    Toast.makeText(context, "工时必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ClaimHours.getText().toString().equals("")) {
                    ClaimHours.setText("0");
                }

                if (DispatchingWorkingHours.getText().toString().equals("")) {
                    DispatchingWorkingHours.setText("0");
                }
                if (ProjectCheckTime.getText().toString().equals("")) {
                    ProjectCheckTime.setText("0");
                }
                // Only when parameter B018 gave 1 and the check hour is non-zero: dispatched hours
                // 3 against a check hour of 2 are refused, while a check hour of 0 skips the
                // comparison.
                if (Double.valueOf(ProjectCheckTime.getText().toString()) != 0 && projectCheckTimeType == 1) {
                    if (Double.valueOf(DispatchingWorkingHours.getText().toString()) > Double.valueOf(ProjectCheckTime.getText().toString())) {
                        Toast.makeText(context, "派工工时不能大于考核工时", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (UnitPrice.getText().toString().equals("")) {
                    UnitPrice.setText("0");
                }
                // Recomputes JobKind from the checked radio; with none checked it keeps whatever
                // an earlier listener set.
                if (Warranty.isChecked()) {
                    JobKind = "保修";
                } else if (Insurance.isChecked()) {
                    JobKind = "保险";
                } else if (Rework.isChecked()) {
                    JobKind = "返工";
                } else if (Free.isChecked()) {
                    JobKind = "免费";
                } else if (MakeEmpty.isChecked()) {
                    JobKind = "";
                }
                // Sends the edited fields, the numeric ones parsed as doubles, with the repairNo
                // stored by setData. On success the dialog closes and the list refreshes with the
                // current filter; onError does nothing, so the dialog stays open.
                ReceptionRequest.getInstance().ConsumptionAddServiceEditorProjectItem(tag, repairNo, jobListBean.getPKID(), JobKind, Double.valueOf(WorkingHours.getText().toString()), Double.valueOf(UnitPrice.getText().toString()),
                        Double.valueOf(DispatchingWorkingHours.getText().toString()), ShopLocation.getText().toString(), MaintenanceTypes.getText().toString(),
                        Double.valueOf(ClaimHours.getText().toString()), MaintenanceAndRepairWork.getText().toString(), Remark.getText().toString(),
                        Double.valueOf(ProjectCheckTime.getText().toString()),
                        new ReceptionRequest.CallBackCloseVerifyReceipt() {
                            @Override
                            public void response(String value) {
                                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                                ProjectAlertDialog.dismiss();
                                if (activity != null) {
                                    activity.refresh(status);
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        });
        ProjectAlertDialog.show();

    }
}
