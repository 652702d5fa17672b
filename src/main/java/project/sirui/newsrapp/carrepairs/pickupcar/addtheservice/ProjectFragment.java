/*
 * Lets the user browse a repair order's available service items, filter them by keyword or by a
 * two-level type picker, and add them to the order one at a time. On creation it reads the order
 * number, repair type and work-hour price from the hosting AddTheServiceActivity and loads the
 * full item list through ReceptionRequest into ProjectListBeans, which the item adapter displays.
 * Keyword search and type confirmation both reload the full list and then refill ProjectListBeans
 * in place from a filtered copy built in SearchProjectListBeans, so the adapter keeps showing that
 * one list object. A first-level type pick fills the second-level grid, and a second-level pick
 * sets JobTypeNo, which the confirm filter matches. All requests carry the class tag so onStop can
 * cancel them together.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.TheNewProject;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.ProjectAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.ProjectTypeListAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.ProjectTypeSecondAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectTypeListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

//项目
public class ProjectFragment extends Fragment implements ProjectAdapter.Callback,
        ProjectTypeSecondAdapter.Callback, ProjectTypeListAdapter.Callback {
    /**
     * Passed to every request this fragment starts (type list, item list, item add), so the single
     * cancelTag call in onStop reaches all of them.
     */
    private static String tag = ProjectFragment.class.getSimpleName();

    @BindView(R.id.receptionContent)
    ClearEditText receptionContent;
    @BindView(R.id.reception_scan)
    ImageButton receptionScan;
    @BindView(R.id.reception_search)
    TextView receptionSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.newAdd)
    ImageButton newAdd;
    @BindView(R.id.chooseType)
    TextView chooseType;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.typeRecyclerView)
    RecyclerView typeRecyclerView;
    @BindView(R.id.makeCancel)
    TextView makeCancel;
    @BindView(R.id.makeSure)
    TextView makeSure;
    @BindView(R.id.chooseTypeLinearLayoutClick)
    LinearLayout chooseTypeLinearLayoutClick;
    @BindView(R.id.warranty)
    RadioButton warranty;
    @BindView(R.id.insurance)
    RadioButton insurance;
    @BindView(R.id.free)
    RadioButton free;
    @BindView(R.id.saleDownUp)
    TextView saleDownUp;
    @BindView(R.id.saleDownDown)
    TextView saleDownDown;
    @BindView(R.id.saleDown)
    RelativeLayout saleDown;
    @BindView(R.id.searchImage)
    ImageButton searchImage;
    /**
     * Order number sent with the list and add requests and handed to TheNewProject; onAttach sets
     * it first, and onCreateView, which runs later in the lifecycle, overwrites it from
     * getRepairNo().
     */
    private String RepairNo;
    private String repairType;
    private ProjectAdapter adapter;
    private ProjectTypeListAdapter projectTypeFirstAdapter;
    private ProjectTypeSecondAdapter projectTypeSecondAdapter;
    /**
     * Forwarded unchanged both to TheNewProject and as the last value of every add request.
     */
    private String WorkHourPrice;

    /**
     * Second-level type code that the confirm filter compares with each row's JobTypeNo using
     * equals, so a row whose code is null is never kept.
     */
    private String JobTypeNo = "";

    /**
     * The exact list object handed to ProjectAdapter; every update clears and refills it rather
     * than assigning a new list, otherwise the adapter would keep drawing stale rows.
     */
    private List<ProjectListBean> ProjectListBeans = new ArrayList<>();
    /**
     * Scratch list that collects filtered copies before they are moved into ProjectListBeans; it
     * is cleared at the start of each filter pass.
     */
    private List<ProjectListBean> SearchProjectListBeans = new ArrayList<>();

    /**
     * Backs the first-level ListView; refilled each time the type panel toggle is tapped.
     */
    private List<ProjectTypeListBean> ProjectTypeListsbean = new ArrayList<>();
    /**
     * Backs the two-column type grid; holds the same sub-entry objects as the chosen first-level
     * entry's sub-list, not copies of them.
     */
    private List<ProjectTypeListBean.ListSubDicJobTypeBean> ProjectTypeSecondListsbean = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.addservice_addproject_fragment, container, false);
        // Binding must come before anything below, since the adapters, the text watcher and the
        // click handler all use the bound views.
        ButterKnife.bind(this, view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new ProjectAdapter(getActivity(), ProjectListBeans, this);
        recyclerView.setAdapter(adapter);

        projectTypeFirstAdapter = new ProjectTypeListAdapter(ProjectTypeListsbean, getActivity(), this);
        listView.setAdapter(projectTypeFirstAdapter);

        // Second-level types appear in a two-column grid, while first-level types use the plain
        // ListView.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        projectTypeSecondAdapter = new ProjectTypeSecondAdapter(getActivity(), ProjectTypeSecondListsbean, this);
        typeRecyclerView.setAdapter(projectTypeSecondAdapter);

        // The cast requires the host activity to be AddTheServiceActivity; any other host throws
        // ClassCastException here.
        AddTheServiceActivity activity = (AddTheServiceActivity) getActivity();
        RepairNo = activity.getRepairNo();
        repairType = activity.getRepairType();
        WorkHourPrice = activity.getWorkHourPrice();

        //查询新增服务列表项目
        getProjectList(false, 0);

        // The layout manager is attached after the first load is requested; the load's callback
        // only notifies the adapter and does not touch the layout manager.
        recyclerView.setLayoutManager(mLayoutManager);

        // Registers the search-box watcher, which can itself trigger a reload once the box is
        // emptied.
        initData();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests still pending are dropped when the fragment stops; nothing restarts them on
        // return, because the initial load is issued only from onCreateView.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Preliminary value only; onCreateView replaces it with getRepairNo() before any request
        // uses it.
        RepairNo = ((AddTheServiceActivity) context).RepairNo();
    }

    private void initData() {
        // All three callbacks show the magnifier image while the box is empty and the text search
        // button otherwise; only afterTextChanged also reloads, so clearing the box brings the
        // unfiltered list back without a tap.
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here the length is still that of the text before the edit, so the later
                // callbacks set the final visibility.
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                    //重新查询新增服务列表项目
                    getProjectList(false, 0);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Dispatches the clicks bound by the annotation above to the branches below by comparing view
     * ids.
     */
    @OnClick({2131233024, 2131233025, 2131232476, 2131233192, 2131232358, 2131232354})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reloads the full list and keeps only rows matching the box text; see the keyword
            // step in getProjectList.
            case R.id.reception_search:
                /**
                 * 查询项目
                 */
                getProjectList(true, 0);
                break;
            // Opening the new-item screen is gated by a RequestDictionaries menu-right check;
            // without the right, only a toast is shown.
            case R.id.newAdd:
                /**
                 * 权限验证
                 */
                if (RequestDictionaries.getInstance().getMenuRight("11001001")) {
                    //新增项目
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TheNewProject.class);
                    intent.putExtra("RepairNo", RepairNo);
                    intent.putExtra("WorkHourPrice", WorkHourPrice);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您没有新增权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // isShown decides the direction: an open panel is closed and the item list shown,
            // otherwise the reverse, and the two arrow views swap to match.
            case R.id.saleDown:
                if (chooseTypeLinearLayoutClick.isShown()) {
                    chooseTypeLinearLayoutClick.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    saleDownUp.setVisibility(View.GONE);
                    saleDownDown.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    chooseTypeLinearLayoutClick.setVisibility(View.VISIBLE);
                    saleDownUp.setVisibility(View.VISIBLE);
                    saleDownDown.setVisibility(View.GONE);
                }

                // Runs on every tap, whether the panel opens or closes, and replaces the
                // first-level list contents with the server result; the second-level grid is left
                // as it was.
                ReceptionRequest.getInstance().AddServiceGetProjectType(tag, true, result -> {
                    if (ProjectTypeListsbean != null && ProjectTypeListsbean.size() > 0) {
                        ProjectTypeListsbean.clear();
                    }
                    if (result != null && result.size() > 0) {
                        ProjectTypeListsbean.addAll(result);
                    }
                    projectTypeFirstAdapter.notifyDataSetChanged();
                });

                break;
            // Closes the type panel only; the shown items, the selected types and JobTypeNo are
            // all kept.
            case R.id.makeCancel:
                chooseTypeLinearLayoutClick.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                saleDownUp.setVisibility(View.GONE);
                saleDownDown.setVisibility(View.VISIBLE);
                break;
            // Passes true as well as 1, so the keyword step runs first and the type step filters
            // the rows it left; with an empty box every non-null name passes, because contains("")
            // is true.
            case R.id.makeSure:
                //查询分类后接口
                getProjectList(true, 1);
                break;
        }
    }

    /**
     * Each call refetches the whole item list for RepairNo and shows it, then optionally narrows
     * it inside the same callback: isSearchClick applies the keyword step and isSureClick equal to
     * 1 applies the type step, in that order.
     */
    private void getProjectList(boolean isSearchClick, int isSureClick) {
        ReceptionRequest.getInstance().AddServiceGetProjectList(getActivity(), tag, RepairNo, result -> {
            if (ProjectListBeans != null && ProjectListBeans.size() > 0) {
                ProjectListBeans.clear();
            }
            if (result != null && result.size() > 0) {
                ProjectListBeans.addAll(result);
            }
            adapter.notifyDataSetChanged();

            // A row is kept when its JobName or JobNo contains the box text, or its Zjf contains
            // the upper-cased text; for text "ab", a Zjf of "XABY" matches but a JobName of "XABY"
            // does not, because contains is case-sensitive.
            if (isSearchClick) {
                if (SearchProjectListBeans != null && SearchProjectListBeans.size() > 0) {
                    SearchProjectListBeans.clear();
                }
                if (ProjectListBeans != null && ProjectListBeans.size() > 0) {
                    for (int i = 0; i < ProjectListBeans.size(); i++) {
                        if ((ProjectListBeans.get(i).getJobName() != null && ProjectListBeans.get(i).getJobName().contains(receptionContent.getText().toString()))
                                || (ProjectListBeans.get(i).getJobNo() != null && ProjectListBeans.get(i).getJobNo().contains(receptionContent.getText().toString()))
                                || (ProjectListBeans.get(i).getZjf() != null && ProjectListBeans.get(i).getZjf().contains(receptionContent.getText().toString().toUpperCase()))) {
                            // Each kept row is added as a new bean built field by field rather
                            // than as the same object.
                            ProjectListBean subBean = new ProjectListBean();
                            subBean.setZjf(ProjectListBeans.get(i).getZjf());
                            subBean.setBDisCount(ProjectListBeans.get(i).isBDisCount());
                            subBean.setBHelpOut(ProjectListBeans.get(i).isBHelpOut());
                            subBean.setCarCode(ProjectListBeans.get(i).getCarCode());
                            subBean.setCheckHour(ProjectListBeans.get(i).getCheckHour());
                            subBean.setFixType(ProjectListBeans.get(i).getFixType());
                            subBean.setGuarHour(ProjectListBeans.get(i).getGuarHour());
                            subBean.setJobName(ProjectListBeans.get(i).getJobName());
                            subBean.setJobNo(ProjectListBeans.get(i).getJobNo());
                            subBean.setJobTypeNo(ProjectListBeans.get(i).getJobTypeNo());
                            subBean.setMaintain(ProjectListBeans.get(i).isMaintain());
                            subBean.setPKID(ProjectListBeans.get(i).getPKID());
                            subBean.setRemarks(ProjectListBeans.get(i).getRemarks());
                            subBean.setScore(ProjectListBeans.get(i).getScore());
                            subBean.setTypeCode(ProjectListBeans.get(i).getTypeCode());
                            subBean.setWbh(ProjectListBeans.get(i).getWbh());
                            subBean.setWorkCbprc(ProjectListBeans.get(i).getWorkCbprc());
                            subBean.setWorkGroup(ProjectListBeans.get(i).getWorkGroup());
                            subBean.setWorkPrice(ProjectListBeans.get(i).getWorkPrice());
                            subBean.setWorkHour(ProjectListBeans.get(i).getWorkHour());
                            subBean.setWorkShop(ProjectListBeans.get(i).getWorkShop());
                            subBean.setWorkType(ProjectListBeans.get(i).getWorkType());
                            SearchProjectListBeans.add(subBean);
                        }
                    }
                    // The refill happens in place so the adapter's list object stays the same.
                    if (ProjectListBeans != null && ProjectListBeans.size() > 0) {
                        ProjectListBeans.clear();
                    }
                    ProjectListBeans.addAll(SearchProjectListBeans);
                    adapter.notifyDataSetChanged();

                    // Unlike the type step, an empty keyword result is left on screen after the
                    // toast and is not reloaded.
                    if (ProjectListBeans != null && ProjectListBeans.size() == 0) {
                        Toast.makeText(getActivity(), "没有查询到数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when the server returned no rows at all.
                    Toast.makeText(getActivity(), "没有查询到数据", Toast.LENGTH_SHORT).show();
                }
            }


            // Runs only when a second-level type list has been loaded. Rows are kept by JobTypeNo,
            // which holds the last pick from TypeItemClick and is reset when a different
            // first-level type is chosen.
            if (isSureClick == 1) {
                if (ProjectTypeSecondListsbean != null && ProjectTypeSecondListsbean.size() > 0) {
                    if (SearchProjectListBeans != null && SearchProjectListBeans.size() > 0) {
                        SearchProjectListBeans.clear();
                    }
                    if (ProjectListBeans != null && ProjectListBeans.size() > 0) {
                        for (int i = 0; i < ProjectListBeans.size(); i++) {
                            // Only the first checked radio button in this order applies: warranty
                            // keeps rows with BHelpOut set, insurance keeps rows with Maintain
                            // set, free keeps rows with neither, and with none checked every row
                            // of the type is kept.
                            if (warranty.isChecked()) {
                                if (ProjectListBeans.get(i).getJobTypeNo() != null && ProjectListBeans.get(i).getJobTypeNo().equals(JobTypeNo)) {
                                    if (ProjectListBeans.get(i).isBHelpOut()) {
                                        getDataType(i);
                                    }
                                }
                            } else if (insurance.isChecked()) {
                                if (ProjectListBeans.get(i).getJobTypeNo() != null && ProjectListBeans.get(i).getJobTypeNo().equals(JobTypeNo)) {
                                    if (ProjectListBeans.get(i).isMaintain()) {
                                        getDataType(i);
                                    }
                                }
                            } else if (free.isChecked()) {
                                if (ProjectListBeans.get(i).getJobTypeNo() != null && ProjectListBeans.get(i).getJobTypeNo().equals(JobTypeNo)) {
                                    if (!ProjectListBeans.get(i).isBHelpOut() && !ProjectListBeans.get(i).isMaintain()) {
                                        getDataType(i);
                                    }
                                }
                            } else {
                                if (ProjectListBeans.get(i).getJobTypeNo() != null && ProjectListBeans.get(i).getJobTypeNo().equals(JobTypeNo)) {
                                    getDataType(i);
                                }
                            }
                        }

                        // Moves the filtered copies into the shown list in place, then closes the
                        // type panel.
                        if (ProjectListBeans != null && ProjectListBeans.size() > 0) {
                            ProjectListBeans.clear();
                        }
                        ProjectListBeans.addAll(SearchProjectListBeans);
                        adapter.notifyDataSetChanged();

                        chooseTypeLinearLayoutClick.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        saleDownUp.setVisibility(View.GONE);
                        saleDownDown.setVisibility(View.VISIBLE);

                        // An empty type result is not left on screen: after the toast a fresh
                        // unfiltered load (false, 0) replaces it.
                        if (ProjectListBeans != null && ProjectListBeans.size() == 0) {
                            Toast.makeText(getActivity(), "没有查询到数据，已恢复到初始化数据", Toast.LENGTH_SHORT).show();
                            getProjectList(false, 0);
                            chooseTypeLinearLayoutClick.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            saleDownUp.setVisibility(View.GONE);
                            saleDownDown.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Reached when the reload, or the keyword step before it, left no rows to
                        // filter.
                        Toast.makeText(getActivity(), "没有查询到数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }

    /**
     * Appends a copy of row i of ProjectListBeans to SearchProjectListBeans; callers must clear
     * the scratch list first and call this before ProjectListBeans is refilled, since it reads the
     * old rows by index.
     */
    private void getDataType(int i) {
        ProjectListBean subBean = new ProjectListBean();
        subBean.setZjf(ProjectListBeans.get(i).getZjf());
        subBean.setBDisCount(ProjectListBeans.get(i).isBDisCount());
        subBean.setBHelpOut(ProjectListBeans.get(i).isBHelpOut());
        subBean.setCarCode(ProjectListBeans.get(i).getCarCode());
        subBean.setCheckHour(ProjectListBeans.get(i).getCheckHour());
        subBean.setFixType(ProjectListBeans.get(i).getFixType());
        subBean.setGuarHour(ProjectListBeans.get(i).getGuarHour());
        subBean.setJobName(ProjectListBeans.get(i).getJobName());
        subBean.setJobNo(ProjectListBeans.get(i).getJobNo());
        subBean.setJobTypeNo(ProjectListBeans.get(i).getJobTypeNo());
        subBean.setMaintain(ProjectListBeans.get(i).isMaintain());
        subBean.setPKID(ProjectListBeans.get(i).getPKID());
        subBean.setRemarks(ProjectListBeans.get(i).getRemarks());
        subBean.setScore(ProjectListBeans.get(i).getScore());
        subBean.setTypeCode(ProjectListBeans.get(i).getTypeCode());
        subBean.setWbh(ProjectListBeans.get(i).getWbh());
        subBean.setWorkCbprc(ProjectListBeans.get(i).getWorkCbprc());
        subBean.setWorkGroup(ProjectListBeans.get(i).getWorkGroup());
        subBean.setWorkPrice(ProjectListBeans.get(i).getWorkPrice());
        subBean.setWorkHour(ProjectListBeans.get(i).getWorkHour());
        subBean.setWorkShop(ProjectListBeans.get(i).getWorkShop());
        subBean.setWorkType(ProjectListBeans.get(i).getWorkType());
        SearchProjectListBeans.add(subBean);
    }

    /**
     * 新增项目二级分类
     */
    @Override
    public void TypeItemClick(int i) {
        // Single selection: every flag is cleared before row i is marked, so at most one
        // second-level type is highlighted.
        for (int j = 0; j < ProjectTypeSecondListsbean.size(); j++) {
            ProjectTypeSecondListsbean.get(j).setChooseTypeSecond(false);
        }
        ProjectTypeSecondListsbean.get(i).setChooseTypeSecond(true);
        projectTypeSecondAdapter.notifyDataSetChanged();
        // Choosing a type only records its code; nothing is filtered until the confirm button is
        // tapped.
        JobTypeNo = ProjectTypeSecondListsbean.get(i).getJobTypeNo();
    }

    /**
     * 根据项目代码，添加到待加入项目中
     */
    @Override
    public void itemClick(int i) {
        // The row object is captured at click time so that the response removes this row; the
        // request fields are read from the same index now.
        final ProjectListBean clicked = ProjectListBeans.get(i);
        ReceptionRequest.getInstance().AddServiceProjectItemClick(getActivity(), tag, RepairNo,
                ProjectListBeans.get(i).getJobNo(), ProjectListBeans.get(i).getCarCode(),
                ProjectListBeans.get(i).getTypeCode(), 0,
                CommonUtils.formatRepairType(repairType), ProjectListBeans.get(i).getWorkHour(),
                ProjectListBeans.get(i).getWorkPrice(), ProjectListBeans.get(i).getWorkHour(),
                ProjectListBeans.get(i).getWorkShop(), ProjectListBeans.get(i).getFixType(),
                ProjectListBeans.get(i).getGuarHour(), ProjectListBeans.get(i).getWorkType(), ProjectListBeans.get(i).getRemarks(), "", WorkHourPrice,
                new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String result) {
                        // The row object was captured when it was clicked, so only that row is
                        // removed, even if the list changed before this response arrives.
                        ProjectListBeans.remove(clicked);
                        // The row leaves the pickable list only in the response callback, so a
                        // request that does not succeed keeps it on screen.
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                    }

                    // Failures are ignored here: no toast, and the row stays in the list.
                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * 新增项目一级分类
     */
    @Override
    public void ProjectitemClick(int i) {
        // Single selection for the first level, like TypeItemClick for the second.
        for (int j = 0; j < ProjectTypeListsbean.size(); j++) {
            ProjectTypeListsbean.get(j).setChooseType(false);
        }
        ProjectTypeListsbean.get(i).setChooseType(true);
        projectTypeFirstAdapter.notifyDataSetChanged();

        // Switching first-level types discards any earlier second-level choice, so confirming
        // cannot apply a code from another type.
        JobTypeNo = "";
        // Flags are reset before the clear because the grid holds the first-level entry's own
        // sub-objects; otherwise a stale highlight would reappear when that entry is picked again.
        if (ProjectTypeSecondListsbean != null && ProjectTypeSecondListsbean.size() > 0) {
            for (int j = 0; j < ProjectTypeSecondListsbean.size(); j++) {
                ProjectTypeSecondListsbean.get(j).setChooseTypeSecond(false);
            }
            ProjectTypeSecondListsbean.clear();
        }
        if (ProjectTypeListsbean != null && ProjectTypeListsbean.size() > 0) {
            // An entry without sub-types leaves the grid empty, and confirming then applies only
            // the keyword step, since the type step needs a loaded second-level list.
            if (ProjectTypeListsbean.get(i).getListSubDicJobType() != null &&
                    ProjectTypeListsbean.get(i).getListSubDicJobType().size() > 0) {
                ProjectTypeSecondListsbean.addAll(ProjectTypeListsbean.get(i).getListSubDicJobType());
                projectTypeSecondAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Required by one of the adapter callback interfaces; taps routed here have no effect.
     */
    @Override
    public void click(int i) {

    }

    /**
     * Also a required callback with an empty body; delete taps from the item list do nothing in
     * this fragment.
     */
    @Override
    public void ProjectDeleteClick(int i) {

    }
}
