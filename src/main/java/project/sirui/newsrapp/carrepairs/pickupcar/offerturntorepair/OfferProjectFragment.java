/*
 * Lists the service jobs of one repair order inside the OfferAndTurnToRepair activity and lets the
 * user edit one job, delete one job, or set the job kind of every job at once. On view creation
 * the fragment reads the repair number, repair ID, pass type and check status from the host
 * activity. It then starts parameter lookups that tune the edit dialog, preloads three type lists
 * for search-as-you-type, and loads the job list. A non-null load response replaces offerListBean,
 * reports the sum cost to the activity and rebuilds the adapter, whose row and delete taps come
 * back through the Callback methods as an index into that same job list. The edit, delete and
 * batch dialogs read offerListBean by that index and reload the list after the server confirms a
 * change.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.adapter.OfferProjectAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.GetPublicTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Implements the adapter callback, so a row tap arrives in ProjectitemClick and a delete tap
 * arrives in ProjectDeleteClick, each with the position of the job in the adapter's list.
 */
public class OfferProjectFragment extends Fragment implements OfferProjectAdapter.Callback {

    /**
     * Rebuilt on each successful non-empty load instead of being refreshed in place, so it holds
     * the job list from the latest response.
     */
    private OfferProjectAdapter ProjectAdapter;
    /**
     * Prompt that is shown only when a load returns no jobs; getProjectList hides it as soon as at
     * least one job exists.
     */
    @BindView(R.id.addProject)
    TextView addProject;
    /**
     * Tapping this row opens the batch job-kind dialog through onViewClicked; onCreateView hides
     * it for the TheWholeVehicleInspection pass type.
     */
    @BindView(R.id.projectKind)
    RelativeLayout projectKind;
    /**
     * repairNo and repairID come from the host activity in onCreateView and identify the order in
     * every load, edit, delete and batch request.
     */
    private String repairNo;
    /**
     * Read only in onCreateView, where it decides whether the batch job-kind row is visible.
     */
    private String PassType;
    /**
     * Shared by the edit dialog and the batch dialog: the radio listeners write it on each check
     * change and both confirm handlers recompute it from the radio states before sending. An empty
     * string stands for the "no kind" choice.
     */
    private String JobKind = "";
    private int repairID;
    /**
     * A value of 2 blocks both editing and deleting, with a toast saying the inspection is
     * finished.
     */
    private int iCheckStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Latest non-null load response; it stays null until the first load answers. Both Callback
     * entry points check it for null before indexing its job list.
     */
    private OfferAndTurnToRepairBean offerListBean;

    /**
     * Scratch list shared by the three picker buttons in the edit dialog; each picker response
     * clears and refills it, and its popup callback reads names from it by index.
     */
    private List<GetPublicTypeList.DataBean> getPublicTypeLists = new ArrayList<>();
    /**
     * Filled from type list 40 by getList and searched by the shopLocation watcher.
     */
    private List<GetPublicTypeList.DataBean> SLGPublicTypeLists = new ArrayList<>();
    /**
     * Filled from type list 39 by getList and searched by the maintenanceTypes watcher.
     */
    private List<GetPublicTypeList.DataBean> MTTPublicTypeLists = new ArrayList<>();
    /**
     * Filled from type list 48 by getList and searched by the maintenanceAndRepairWork watcher.
     */
    private List<GetPublicTypeList.DataBean> MARWPublicTypeLists = new ArrayList<>();
    /**
     * Filled asynchronously by the parameter lookups in onCreateView; until they answer, workHours
     * and projectCheckTimeType are 0 and paraValueProvider is 1. In the edit dialog,
     * paraValueProvider 1 makes the cost equal price times hours, 0 makes a price edit set the
     * cost to the price alone, workHours 1 allows hour editing, and projectCheckTimeType 1 caps
     * dispatch hours at the check hours.
     */
    private int workHours, b019Value, paraValueProvider = 1, projectCheckTimeType;
    private String showPopText;
    private boolean showPop = false;

    /**
     * Binds the views, copies the order state from the host activity, starts the parameter and
     * list requests and returns the inflated view; all requests answer later through callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_fragment, container,
                false);
        // Every @BindView field is null until this bind call, so it must run before any bound view
        // is touched below.
        ButterKnife.bind(this, view);
        // 设置RecyclerView 布局样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The cast ties this fragment to the OfferAndTurnToRepair host; any other host activity
        // would throw ClassCastException here.
        OfferAndTurnToRepair activity = (OfferAndTurnToRepair) getActivity();
        repairNo = activity.getRepairNo();
        repairID = activity.getRepairID();
        PassType = activity.getPassType();
        iCheckStatus = activity.getiCheckStatus();

        // Visible is the default; only the TheWholeVehicleInspection pass type hides the row, and
        // the GoOffer branch keeps the same default.
        projectKind.setVisibility(View.VISIBLE);
        if ("TheWholeVehicleInspection".equals(PassType)) {
            projectKind.setVisibility(View.GONE);
        } else if ("GoOffer".equals(PassType)) {
            projectKind.setVisibility(View.VISIBLE);
        }
        // 读取系统参数 B019、B002、B003、B018
        RequestOutPutStorage.getInstance().getParameter("", "B019", "0", bean -> b019Value = Integer.parseInt(bean.getParaValue()));
        RequestOutPutStorage.getInstance().getParameter("", "B002", "0", bean -> paraValueProvider = Integer.parseInt(bean.getParaValue()));
        RequestOutPutStorage.getInstance().getParameter("", "B003", "0", bean -> workHours = Integer.parseInt(bean.getParaValue()));
        RequestOutPutStorage.getInstance().getParameter("", "B018", "0", bean -> projectCheckTimeType = Integer.parseInt(bean.getParaValue()));

        // Preloads the three search lists; this is independent of the job load below, so the order
        // of these two calls does not matter.
        getList();
        // onResume also calls getProjectList, so the first display of the fragment starts two job
        // loads.
        getProjectList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onResume 刷新获取项目
     */
    @Override
    public void onResume() {
        super.onResume();
        getProjectList();//获取项目
    }

    /**
     * Public reload hook; it has the same effect as the refresh in onResume.
     */
    public void getPrice() {
        Log.e("11111", "22222222");
        getProjectList();//获取项目
    }

    //初始化项目选择数据
    private void getList() {

        ReceptionRequest.getInstance().publicGetTypeList("", 39, new ReceptionRequest.CallBackGetPublicTypelist() {
            @Override
            public void response(List<GetPublicTypeList> getPublicTypeList) {
                // Clearing before addAll keeps a repeated getList call from leaving duplicate
                // names in the search list.
                if (MTTPublicTypeLists != null && MTTPublicTypeLists.size() > 0) {
                    MTTPublicTypeLists.clear();
                }
                MTTPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
            }
        });

        ReceptionRequest.getInstance().publicGetTypeList("", 40, new ReceptionRequest.CallBackGetPublicTypelist() {
            @Override
            public void response(List<GetPublicTypeList> getPublicTypeList) {
                if (SLGPublicTypeLists != null && SLGPublicTypeLists.size() > 0) {
                    SLGPublicTypeLists.clear();
                }
                SLGPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
            }
        });

        ReceptionRequest.getInstance().publicGetTypeList("", 48, new ReceptionRequest.CallBackGetPublicTypelist() {
            @Override
            public void response(List<GetPublicTypeList> getPublicTypeList) {
                if (MARWPublicTypeLists != null && MARWPublicTypeLists.size() > 0) {
                    MARWPublicTypeLists.clear();
                }
                MARWPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
            }
        });

    }

    //获取维修项目数据
    public void getProjectList() {
        ReceptionRequest.getInstance().ConsumptionAddServiceList(getActivity(), getTag(), repairID, repairNo,
                false, new ReceptionRequest.CallBackOfferAndTurnToRepair() {
                    @Override
                    public void response(OfferAndTurnToRepairBean offerAndTurnToRepairBean) {
                        if (offerAndTurnToRepairBean != null) {
                            offerListBean = new OfferAndTurnToRepairBean();
                            offerListBean = offerAndTurnToRepairBean;
                            // The fragment can be detached by the time the response arrives, which
                            // makes getActivity null; the cost update is skipped in that case.
                            OfferAndTurnToRepair activity = (OfferAndTurnToRepair) getActivity();
                            if (activity != null) {
                                activity.getCost(offerListBean.getSumCost());
                            }


                            // A null or empty job list goes to the else branch, which shows the
                            // add prompt and hides the list.
                            if (offerAndTurnToRepairBean.getJobList() != null && offerAndTurnToRepairBean.getJobList().size() > 0) {
                                addProject.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                // The adapter is only rebuilt while the activity is alive and not
                                // finishing; otherwise the RecyclerView keeps whatever adapter it
                                // had before.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Log.e("11111", "333333333");
                                    // The adapter receives the response's own job list, the same
                                    // list stored in offerListBean, so the positions it reports
                                    // index offerListBean directly.
                                    ProjectAdapter = new OfferProjectAdapter(getActivity(),
                                            offerAndTurnToRepairBean.getJobList(), OfferProjectFragment.this);
                                    recyclerView.setAdapter(ProjectAdapter);
                                    ProjectAdapter.notifyDataSetChanged();
                                }


                            } else {
                                addProject.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });


    }

    /**
     * Runs its checks in order: check status 2 blocks with a toast, then either of two inspection
     * menu rights is required, then a non-empty job list, then either of two delete rights. Only
     * after all of them pass is a confirmation dialog chosen.
     */
    @Override
    public void ProjectDeleteClick(int i) {
        if (iCheckStatus != 2) {
            if (!(RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181"))) {
                Toast.makeText(getActivity(), "您没有检车权限", Toast.LENGTH_SHORT).show();
            } else {
                // Assumes getJobList is non-null whenever offerListBean is non-null.
                if (offerListBean != null && offerListBean.getJobList().size() > 0) {
                    if (!(RequestDictionaries.getInstance().getMenuRight("200803") || RequestDictionaries.getInstance().getMenuRight("20100103"))) {
                        Toast.makeText(getActivity(), "您没有删除权限", Toast.LENGTH_SHORT).show();
                    } else {
                        // A job with a StatementID other than "0" and StatementKind "套餐" (package)
                        // gets the package warning, variant 1. For example StatementID "12" with
                        // kind "套餐" gives variant 1, while StatementID "0" gives variant 0
                        // whatever the kind.
                        if (!"0".equals(offerListBean.getJobList().get(i).getStatementID()) && "套餐".equals(offerListBean.getJobList().get(i).getStatementKind())) {
                            submitMakeSureDialog(i, 1);
                        } else {
                            submitMakeSureDialog(i, 0);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(getActivity(), "检车完毕不能操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Applies the same check-status and inspection-right gates as deletion, then requires either
     * of two edit rights before the edit dialog opens.
     */
    @Override
    public void ProjectitemClick(int i) {
        if (iCheckStatus != 2) {
            if (!(RequestDictionaries.getInstance().getMenuRight("200881") || RequestDictionaries.getInstance().getMenuRight("20100181"))) {
                Toast.makeText(getActivity(), "您没有检车权限", Toast.LENGTH_SHORT).show();
            } else {
                if (offerListBean != null && offerListBean.getJobList().size() > 0) {
                    if (!(RequestDictionaries.getInstance().getMenuRight("200802") || RequestDictionaries.getInstance().getMenuRight("20100102"))) {
                        Toast.makeText(getActivity(), "您没有修改权限", Toast.LENGTH_SHORT).show();
                    } else {
                        // The reload is asynchronous, so the dialog below is filled from the
                        // current offerListBean. Its confirm handler reads the field again at
                        // click time, by which point the reload may have replaced it.
                        getProjectList();//获取项目
                        ProjectDialog(i);
                    }
                }
            }
        } else {
            Toast.makeText(getActivity(), "检车完毕不能操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Kept in a field so the listeners can dismiss it; the returnBack listener reads the field
     * only when it is clicked, which is after create() has returned and the field has been
     * assigned.
     */
    private AlertDialog ProjectAlertDialog;

    //项目的编辑
    private void ProjectDialog(final int position) {
        ProjectAlertDialog = new AlertDialog
                .Builder(getActivity())
                .setContentView(R.layout.offer_project_item_popwindow)
                .fullWidth()    //设置是否全屏宽度
                .setOnclickListener(R.id.returnBack, view -> ProjectAlertDialog.dismiss())
                .fullWidth()
                .fullhight()
                .create();

        // These listeners set JobKind on both check and uncheck, because isChecked is ignored, so
        // switching between two choices fires two writes. The confirm handler recomputes JobKind
        // from the isChecked states, and that recomputed value is what gets sent.
        final RadioButton warranty = ProjectAlertDialog.getView(R.id.warranty);
        warranty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "保修";
            }
        });
        RadioButton insurance = ProjectAlertDialog.getView(R.id.insurance);
        insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "保险";
            }
        });
        RadioButton rework = ProjectAlertDialog.getView(R.id.rework);
        rework.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "返工";
            }
        });
        RadioButton free = ProjectAlertDialog.getView(R.id.free);
        free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "免费";
            }
        });
        RadioButton MakeEmpty = ProjectAlertDialog.getView(R.id.MakeEmpty);
        MakeEmpty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "";
            }
        });
        // Preselects the radio that matches the job's current kind. A null kind makes equals
        // throw, and an unlisted kind leaves every radio unchecked, in which case confirm sends
        // JobKind as it last stood.
        if (offerListBean.getJobList().get(position).getJobKind().equals("保修")) {
            warranty.setChecked(true);
        } else if (offerListBean.getJobList().get(position).getJobKind().equals("保险")) {
            insurance.setChecked(true);
        } else if (offerListBean.getJobList().get(position).getJobKind().equals("返工")) {
            rework.setChecked(true);
        } else if (offerListBean.getJobList().get(position).getJobKind().equals("免费")) {
            free.setChecked(true);
        } else if (offerListBean.getJobList().get(position).getJobKind().equals("")) {
            MakeEmpty.setChecked(true);
        }

        final EditText workingHours = ProjectAlertDialog.getView(R.id.workingHours);
        // The app work hours are shown through keepTwoDecimal2 and are parsed back later with
        // Double.valueOf.
        workingHours.setText("" + CommonUtils.keepTwoDecimal2(offerListBean.getJobList().get(position).getAppWorkHour()));
        // Hours are editable only when workHours is 1 and the price is not locked. Either
        // workHours 0 or a locked price turns editing off, and any other workHours value leaves
        // the focus setting from the layout.
        if (workHours == 0 || offerListBean.getJobList().get(position).isLockPrice()) {
            workingHours.setFocusableInTouchMode(false);
        } else if (workHours == 1 && !offerListBean.getJobList().get(position).isLockPrice()) {
            workingHours.setFocusableInTouchMode(true);
        }
        final EditText theUnitPrice = ProjectAlertDialog.getView(R.id.theUnitPrice);
        theUnitPrice.setText("" + CommonUtils.keepTwoDecimal2(offerListBean.getJobList().get(position).getWorkPrice()));

        //锁价时单价不可编辑
        if (offerListBean.getJobList().get(position).isLockPrice()) {
            theUnitPrice.setFocusableInTouchMode(false);
        } else if (!offerListBean.getJobList().get(position).isLockPrice()) {
            theUnitPrice.setFocusableInTouchMode(true);
        }
        final TextView operatingCosts = ProjectAlertDialog.getView(R.id.operatingCosts);

        // Initial cost is price times hours, for example 80.00 × 1.50 = 120.00. The prefilling
        // setText calls above run before any watcher is attached, so they do not trigger these
        // recalculations.
        if (!"".equals(theUnitPrice.getText().toString()) && !"".equals(workingHours.getText().toString())) {
            operatingCosts.setText("" + CommonUtils.
                    keepTwoDecimal2(Double.valueOf(theUnitPrice.getText().toString()) * Double.valueOf(workingHours.getText().toString())));
        }

        //自主工时监听
        workingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && s.toString().equals(".")) {
                    workingHours.setText("");
                }
                if (workingHours.getText().toString().indexOf(".") >= 0) {
                    if (workingHours.getText().toString().indexOf(".", workingHours.getText().toString().indexOf(".") + 1) > 0) {
                        // Removes the final character, which handles a second dot typed at the
                        // end: "1.2." becomes "1.2".
                        workingHours.setText(workingHours.getText().toString().substring(0, workingHours.getText().toString().length() - 1));
                        workingHours.setSelection(workingHours.getText().toString().length());
                    }
                }
                // The digits after the dot are length − 1 − dotIndex. For "12.345" that is 6 − 1 −
                // 2 = 3, which is more than 2, so subSequence(0, 5) keeps "12.34" and the cursor
                // moves to the end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    workingHours.setText(s);
                    workingHours.setSelection(s.length());

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An hour change recomputes the cost only when paraValueProvider is 1; with 0 the
                // cost stays as it was. Clearing the hours clears the cost.
                if (!"".equals(theUnitPrice.getText().toString()) && !"".equals(workingHours.getText().toString())) {
                    if (paraValueProvider == 1) {
                        //修改作业小时自动算作业费用
                        operatingCosts.setText("" + CommonUtils.
                                keepTwoDecimal2(Double.valueOf(theUnitPrice.getText().toString()) * Double.valueOf(workingHours.getText().toString())));
                    }

                } else if ("".equals(workingHours.getText().toString())) {
                    operatingCosts.setText("");
                }

            }
        });

        //添加单价监听
        theUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && s.toString().equals(".")) {
                    theUnitPrice.setText("");
                }
                if (theUnitPrice.getText().toString().indexOf(".") >= 0) {
                    if (theUnitPrice.getText().toString().indexOf(".", theUnitPrice.getText().toString().indexOf(".") + 1) > 0) {
                        theUnitPrice.setText(theUnitPrice.getText().toString().substring(0, theUnitPrice.getText().toString().length() - 1));
                        theUnitPrice.setSelection(theUnitPrice.getText().toString().length());
                    }
                }
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    theUnitPrice.setText(s);
                    theUnitPrice.setSelection(s.length());

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With both fields filled, paraValueProvider 0 sets the cost to the price alone
                // (200 → 200.00) and 1 sets it to price times hours (200 × 1.5 = 300.00). An empty
                // price clears the cost, while empty hours with a price present leave the cost
                // unchanged.
                if (!"".equals(theUnitPrice.getText().toString()) && !"".equals(workingHours.getText().toString())) {

                    if (paraValueProvider == 0) {
                        operatingCosts.setText("" + CommonUtils.
                                keepTwoDecimal2(Double.valueOf(theUnitPrice.getText().toString())));
                    } else if (paraValueProvider == 1) {
                        //修改单价自动算作业费用
                        operatingCosts.setText("" + CommonUtils.
                                keepTwoDecimal2(Double.valueOf(theUnitPrice.getText().toString()) * Double.valueOf(workingHours.getText().toString())));
                    }

                } else if ("".equals(theUnitPrice.getText().toString())) {
                    operatingCosts.setText("");
                }

            }
        });
        final EditText dispatchingWorkingHours = ProjectAlertDialog.getView(R.id.dispatchingWorkingHours);
        // Dispatch hours are prefilled from WorkHour and use the number filter, but they have no
        // effect on the cost.
        dispatchingWorkingHours.setText("" + CommonUtils.keepTwoDecimal2(offerListBean.getJobList().get(position).getWorkHour()));

        dispatchingWorkingHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && s.toString().equals(".")) {
                    dispatchingWorkingHours.setText("");
                }
                if (dispatchingWorkingHours.getText().toString().indexOf(".") >= 0) {
                    if (dispatchingWorkingHours.getText().toString().indexOf(".", dispatchingWorkingHours.getText().toString().indexOf(".") + 1) > 0) {
                        dispatchingWorkingHours.setText(dispatchingWorkingHours.getText().toString().substring(0, dispatchingWorkingHours.getText().toString().length() - 1));
                        dispatchingWorkingHours.setSelection(dispatchingWorkingHours.getText().toString().length());
                    }
                }
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    dispatchingWorkingHours.setText(s);
                    dispatchingWorkingHours.setSelection(s.length());

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //考核工时
        final EditText projectCheckTime = ProjectAlertDialog.getView(R.id.projectCheckTime);
        // Check hours are shown as returned, without the keepTwoDecimal2 formatting used on the
        // other hour fields.
        projectCheckTime.setText("" + offerListBean.getJobList().get(position).getCheckHour());
        projectCheckTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && s.toString().equals(".")) {
                    projectCheckTime.setText("");
                }
                if (projectCheckTime.getText().toString().indexOf(".") >= 0) {
                    if (projectCheckTime.getText().toString().indexOf(".", projectCheckTime.getText().toString().indexOf(".") + 1) > 0) {
                        projectCheckTime.setText(projectCheckTime.getText().toString().substring(0, projectCheckTime.getText().toString().length() - 1));
                        projectCheckTime.setSelection(projectCheckTime.getText().toString().length());
                    }
                }
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    projectCheckTime.setText(s);
                    projectCheckTime.setSelection(s.length());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //车间
        final AutoCompleteTextView shopLocation = ProjectAlertDialog.getView(R.id.shopLocation);
        shopLocation.setText(offerListBean.getJobList().get(position).getWorkShop());
        //维修类型
        final AutoCompleteTextView maintenanceTypes = ProjectAlertDialog.getView(R.id.maintenanceTypes);
        maintenanceTypes.setText(offerListBean.getJobList().get(position).getFixType());
        //索赔工时
        final EditText claimHours = ProjectAlertDialog.getView(R.id.claimHours);
        // Claim hours are prefilled from GuarHour with two decimals and use the same number
        // filter.
        claimHours.setText("" + CommonUtils.keepTwoDecimal2(offerListBean.getJobList().get(position).getGuarHour()));
        claimHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && s.toString().equals(".")) {
                    claimHours.setText("");
                }
                if (claimHours.getText().toString().indexOf(".") >= 0) {
                    if (claimHours.getText().toString().indexOf(".", claimHours.getText().toString().indexOf(".") + 1) > 0) {
                        claimHours.setText(claimHours.getText().toString().substring(0, claimHours.getText().toString().length() - 1));
                        claimHours.setSelection(claimHours.getText().toString().length());
                    }
                }
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    claimHours.setText(s);
                    claimHours.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        claimHours.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1 && s.toString().equals(".")) {
                    claimHours.setText("");
                }
                if (claimHours.getText().toString().indexOf(".") >= 0) {
                    if (claimHours.getText().toString().indexOf(".", claimHours.getText().toString().indexOf(".") + 1) > 0) {
                        claimHours.setText(claimHours.getText().toString().substring(0, claimHours.getText().toString().length() - 1));
                        claimHours.setSelection(claimHours.getText().toString().length());
                    }
                }
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    claimHours.setText(s);
                    claimHours.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //维保作业
        final AutoCompleteTextView maintenanceAndRepairWork = ProjectAlertDialog.getView(R.id.maintenanceAndRepairWork);
        // The work type is prefilled as free text; the picker button and search watcher below can
        // replace it.
        maintenanceAndRepairWork.setText(offerListBean.getJobList().get(position).getWorkType());
        //备注
        final EditText remark = ProjectAlertDialog.getView(R.id.remark);
        remark.setText(offerListBean.getJobList().get(position).getRemarks());


        TextView projectName = ProjectAlertDialog.getView(R.id.projectName);
        // The title is the job name followed by "-项目编辑" (project edit).
        projectName.setText(offerListBean.getJobList().get(position).getJobName() + "-项目编辑");

        // Final alias of the MakeEmpty radio that the confirm handler reads.
        final RadioButton finalMakeEmpty = MakeEmpty;

        // Each tap fetches type list 40 again instead of using the preloaded SLGPublicTypeLists,
        // refills the shared scratch list and shows it as a popup; the chosen index is read from
        // that scratch list.
        ImageButton shopLocationClick = ProjectAlertDialog.getView(R.id.shopLocationClick);
        shopLocationClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReceptionRequest.getInstance().publicGetTypeList("", 40, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> getPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }

                        // The response's first element supplies the data, so an empty response
                        // list throws on get(0).
                        getPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(getActivity(),
                                getPublicTypeLists, shopLocation, shopLocation, new Tools.GetPublicTypeListCackBall() {
                                    @Override
                                    public void CallBack(int i) {
                                        // This setText fires the shopLocation watcher attached
                                        // further down, whose afterTextChanged searches
                                        // SLGPublicTypeLists for the chosen name; the
                                        // BottomPopView onDestroy call runs after that search.
                                        shopLocation.setText(getPublicTypeLists.get(i).getName());
                                        BottomPopView.getInstance().onDestroy();
                                    }
                                });

                    }
                });

            }
        });

        // Same picker flow for the work type, using type list 48 and the shared scratch list.
        ImageButton maintenanceAndRepairWorkClick = ProjectAlertDialog.getView(R.id.maintenanceAndRepairWorkClick);
        maintenanceAndRepairWorkClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReceptionRequest.getInstance().publicGetTypeList("", 48, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> getPublicTypeList) {
                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }

                        getPublicTypeLists.addAll(getPublicTypeList.get(0).getData());
                        Tools.GetPublicTypePopupWindow(getActivity(),
                                getPublicTypeLists, maintenanceAndRepairWork, maintenanceAndRepairWork, new Tools.GetPublicTypeListCackBall() {
                                    @Override
                                    public void CallBack(int i) {
                                        maintenanceAndRepairWork.setText(getPublicTypeLists.get(i).getName());
                                        BottomPopView.getInstance().onDestroy();
                                    }
                                });
                    }
                });
            }
        });

        //维保作业自动搜索
        maintenanceAndRepairWork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                BottomPopView.getInstance().onDestroy();
                if ("".equals(editable.toString())) {
                    //什么都不搜索
                    return;
                }
                List<String> PublicStringName = new ArrayList<>();
                if (MARWPublicTypeLists != null && MARWPublicTypeLists.size() > 0) {
                    for (int i = 0; i < MARWPublicTypeLists.size(); i++) {
                        GetPublicTypeList.DataBean dataBean = MARWPublicTypeLists.get(i);
                        if (dataBean != null) {
                            String name = dataBean.getName();
                            // contains is case-sensitive and exact; a DataBean with a null name
                            // would throw here.
                            if (name.contains(editable.toString())) {
                                PublicStringName.add(name);
                            }
                        }
                    }

                    // Having matches to search but none that fit shows the no_content toast
                    // instead of an empty popup.
                    if (PublicStringName.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(getActivity(), R.string.no_content);
                    } else {
                        // toArray fills this presized array in list order, so the position
                        // reported by the popup indexes the same name in the lambda.
                        String[] strings = new String[PublicStringName.size()];
                        BottomPopView.getInstance()
                                .bottomPopupWindow(getActivity(), PublicStringName.toArray(strings), maintenanceAndRepairWork,
                                        (parent, view, position, id, popupWindow) -> {
                                            // Setting the chosen name runs this watcher again,
                                            // which searches for the exact name; the dismiss and
                                            // onDestroy calls that follow run after that.
                                            maintenanceAndRepairWork.setText(strings[position]);
                                            if (popupWindow != null)
                                                popupWindow.dismiss();
                                            BottomPopView.getInstance().onDestroy();
                                        });
                    }
                }
            }
        });
        //维修类型自动搜索
        maintenanceTypes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                BottomPopView.getInstance().onDestroy();
                if ("".equals(editable.toString())) {
                    //什么都不搜索
                    return;
                }
                List<String> PublicStringName = new ArrayList<>();
                if (MTTPublicTypeLists != null && MTTPublicTypeLists.size() > 0) {
                    for (int i = 0; i < MTTPublicTypeLists.size(); i++) {
                        GetPublicTypeList.DataBean dataBean = MTTPublicTypeLists.get(i);
                        if (dataBean != null) {
                            String name = dataBean.getName();
                            if (name.contains(editable.toString())) {
                                PublicStringName.add(name);
                            }
                        }
                    }

                    if (PublicStringName.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(getActivity(), R.string.no_content);
                    } else {
                        String[] strings = new String[PublicStringName.size()];
                        BottomPopView.getInstance()
                                .bottomPopupWindow(getActivity(), PublicStringName.toArray(strings), maintenanceTypes,
                                        (parent, view, position, id, popupWindow) -> {
                                            maintenanceTypes.setText(strings[position]);
                                            showPopText = maintenanceTypes.getText().toString();
                                            showPop = false;
                                            if (popupWindow != null)
                                                popupWindow.dismiss();
                                            BottomPopView.getInstance().onDestroy();
                                        });
                    }
                }

            }
        });

        // Same search over the preloaded type-40 names for the workshop; picking a suggestion
        // resets showPop.
        shopLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPop = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                BottomPopView.getInstance().onDestroy();
                if ("".equals(editable.toString())) {
                    //什么都不搜索
                    return;
                }
                List<String> PublicStringName = new ArrayList<>();
                if (SLGPublicTypeLists != null && SLGPublicTypeLists.size() > 0) {
                    for (int i = 0; i < SLGPublicTypeLists.size(); i++) {
                        GetPublicTypeList.DataBean dataBean = SLGPublicTypeLists.get(i);
                        if (dataBean != null) {
                            String name = dataBean.getName();
                            if (name.contains(editable.toString())) {
                                PublicStringName.add(name);
                            }
                        }
                    }

                    if (PublicStringName.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(getActivity(), R.string.no_content);
                    } else {
                        String[] strings = new String[PublicStringName.size()];
                        BottomPopView.getInstance()
                                .bottomPopupWindow(getActivity(), PublicStringName.toArray(strings), shopLocation,
                                        (parent, view, position, id, popupWindow) -> {
                                            shopLocation.setText(strings[position]);
                                            showPop = false;
                                            if (popupWindow != null)
                                                popupWindow.dismiss();
                                            BottomPopView.getInstance().onDestroy();
                                        });
                    }
                }
            }
        });


        // Picker for the repair type: fetches type list 39 again and fills the shared scratch list
        // before showing the popup.
        ImageButton maintenanceTypesClick = ProjectAlertDialog.getView(R.id.maintenanceTypesClick);
        maintenanceTypesClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReceptionRequest.getInstance().publicGetTypeList("", 39, new ReceptionRequest.CallBackGetPublicTypelist() {
                    @Override
                    public void response(List<GetPublicTypeList> list) {

                        if (getPublicTypeLists != null && getPublicTypeLists.size() > 0) {
                            getPublicTypeLists.clear();
                        }

                        getPublicTypeLists.addAll(list.get(0).getData());
                        Tools.GetPublicTypePopupWindow(getActivity(),
                                getPublicTypeLists, maintenanceTypes, maintenanceTypes, new Tools.GetPublicTypeListCackBall() {
                                    @Override
                                    public void CallBack(int i) {
                                        maintenanceTypes.setText(
                                                getPublicTypeLists.get(i).getName());
                                        BottomPopView.getInstance().onDestroy();
                                    }
                                });

                    }
                });
            }
        });
        //确认修改
        TextView makeSure = ProjectAlertDialog.getView(R.id.makeSure);
        // Requires non-empty hours greater than 0, fills empty optional fields with "0", applies
        // the check-hours rule, recomputes JobKind and sends the edit. Each Double.valueOf here
        // throws NumberFormatException on text that is not a number.
        makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hours of "0.00" parse to 0, fail the greater-than-zero test and reach the toast
                // saying the hours must be greater than 0.
                if (workingHours.length() != 0 && !(Double.valueOf(workingHours.getText().toString()) <= 0)) {
                    // Writing "0" into empty fields lets the Double.valueOf calls below parse
                    // them; these setText calls also run each field's watcher.
                    if (claimHours.getText().toString().equals("")) {
                        claimHours.setText("0");
                    }
                    if (dispatchingWorkingHours.getText().toString().equals("")) {
                        dispatchingWorkingHours.setText("0");
                    }
                    if (projectCheckTime.getText().toString().equals("")) {
                        projectCheckTime.setText("0");
                    }

                    // A check-hours value of 0 means no limit. Otherwise, with
                    // projectCheckTimeType 1, dispatch 3 against check 2 shows the toast that
                    // dispatch hours may not exceed check hours, and nothing is sent.
                    if (Double.valueOf(projectCheckTime.getText().toString()) != 0) {
                        if (projectCheckTimeType == 1) {
                            if (Double.valueOf(dispatchingWorkingHours.getText().toString()) > Double.valueOf(projectCheckTime.getText().toString())) {
                                Toast.makeText(getActivity(), "派工工时不能大于考核工时", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    // An empty price becomes "0"; with paraValueProvider 1 the price watcher then
                    // sets the cost to 0.00.
                    if (theUnitPrice.getText().toString().equals("")) {
                        theUnitPrice.setText("0");
                    }
                    // JobKind is recomputed from the radio states so the stray writes from the
                    // change listeners do not decide the value; if no radio is checked, JobKind
                    // keeps its last value.
                    if (warranty.isChecked()) {
                        JobKind = "保修";
                    } else if (insurance.isChecked()) {
                        JobKind = "保险";
                    } else if (rework.isChecked()) {
                        JobKind = "返工";
                    } else if (free.isChecked()) {
                        JobKind = "免费";
                    } else if (finalMakeEmpty.isChecked()) {
                        JobKind = "";
                    }
                    // The job ID comes from offerListBean as it stands at click time, indexed by
                    // position, and the numbers are parsed from the field texts after the defaults
                    // above were applied.
                    ReceptionRequest.getInstance().ConsumptionAddServiceEditorProjectItem("", repairNo,
                            offerListBean.getJobList().get(position).getPKID(),
                            JobKind, Double.valueOf(workingHours.getText().toString()),
                            Double.valueOf(theUnitPrice.getText().toString()), Double.valueOf(dispatchingWorkingHours.getText().toString()),
                            shopLocation.getText().toString(), maintenanceTypes.getText().toString(), Double.valueOf(claimHours.getText().toString()),
                            maintenanceAndRepairWork.getText().toString(), remark.getText().toString(), Double.valueOf(projectCheckTime.getText().toString()),
                            new ReceptionRequest.CallBackCloseVerifyReceipt() {
                                @Override
                                public void response(String result) {
                                    // On success the dialog closes and the list reloads; onError
                                    // does nothing, so the dialog stays open with its entries.
                                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                                    ProjectAlertDialog.dismiss();
                                    getProjectList();//获取项目
                                }

                                @Override
                                public void onError() {

                                }
                            });
                } else {
                    Toast.makeText(getActivity(), "工时必须大于0，请检查！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // show() comes last so every listener and prefill is in place before the user can
        // interact.
        ProjectAlertDialog.show();
    }


    /**
     * Kept in a field so the cancel listeners and the confirm lambda can dismiss the dialog.
     */
    private AlertDialog alertDialog;

    //删除确认
    private void submitMakeSureDialog(final int position, int index) {
        alertDialog = new AlertDialog
                .Builder(getActivity())
                .setContentView(R.layout.shehedialog)
                .fullWidth()    //设置是否全屏宽度

                .setOnclickListener(R.id.shehequxiao, view -> alertDialog.dismiss())
                .create();
        ImageView canceldialog = alertDialog.getView(R.id.cancel_image_view);
        canceldialog.setOnClickListener(view -> alertDialog.dismiss());
        TextView deleteTitle = alertDialog.getView(R.id.titlename);
        //提交
        TextView submit = alertDialog.getView(R.id.shehequeren);
        // The job's ID, statement ID and statement kind are read from offerListBean when confirm
        // is clicked, so they match the list as it stands at that moment.
        submit.setOnClickListener(view -> {

            ReceptionRequest.getInstance().ConsumptionAddServiceDeleteProjectItem("", repairNo,
                    offerListBean.getJobList().get(position).getPKID(),
                    offerListBean.getJobList().get(position).getStatementID(),
                    offerListBean.getJobList().get(position).getStatementKind(),
                    new ReceptionRequest.CallBackCloseVerifyReceipt() {
                        @Override
                        public void response(String result) {
                            // The list reloads only after the server confirms the delete; onError
                            // does nothing.
                            getProjectList();//获取项目
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError() {

                        }
                    });
            // Dismisses right after sending, without waiting for the answer, so a failed delete
            // shows no message here and the list stays as it was.
            alertDialog.dismiss();


        });


        deleteTitle.setText("删除确认");
        TextView deleteContent = alertDialog.getView(R.id.deteleneirong);

        if (index == 0) {
            deleteContent.setText("您确定要删除此项目吗？");
        } else if (index == 1) {
            // This text warns that deleting a package item also deletes its package and the
            // package's other items and parts.
            deleteContent.setText("当前是套餐项目，一旦删除，所对应的套餐或套餐其他项目，零件都将被删除,确定要删除吗？");
        }


        alertDialog.show();
    }

    /**
     * Kept in a field so the returnBack, confirm and cancel handlers can dismiss the batch dialog.
     */
    private AlertDialog CustomerAlertDialog;

    /**
     * Bound to the job-kind row; the batch dialog opens only when jobs are loaded, otherwise a
     * toast asks the user to add projects first.
     */
    @OnClick(R.id.projectKind)
    public void onViewClicked() {
        if (offerListBean != null && offerListBean.getJobList() != null && offerListBean.getJobList().size() > 0) {
            CustomerStatementDialog();
        } else {
            Toast.makeText(getActivity(), "请先添加项目!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 批量修改项目类型
     */
    private void CustomerStatementDialog() {
        CustomerAlertDialog = new AlertDialog
                .Builder(getActivity())
                .setContentView(R.layout.batchmodify_projectkind)
                .fullWidth()    //设置是否全屏宽度
                .setOnclickListener(R.id.returnBack, view -> CustomerAlertDialog.dismiss())
                .fullWidth()
                .wachhight()
                .create();

        final RadioButton warranty = CustomerAlertDialog.getView(R.id.warranty);
        warranty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "保修";
            }
        });
        RadioButton insurance = CustomerAlertDialog.getView(R.id.insurance);
        insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "保险";
            }
        });
        RadioButton rework = CustomerAlertDialog.getView(R.id.rework);
        rework.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "返工";
            }
        });
        RadioButton free = CustomerAlertDialog.getView(R.id.free);
        free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "免费";
            }
        });
        RadioButton MakeEmpty = CustomerAlertDialog.getView(R.id.MakeEmpty);
        MakeEmpty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JobKind = "";
            }
        });

        // Preselecting the empty choice fires its listener, so JobKind becomes "" and the default
        // batch action clears the kind.
        MakeEmpty.setChecked(true);
        TextView makeSure = CustomerAlertDialog.getView(R.id.makeSure);
        makeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed from the radio states for the same reason as in the edit dialog;
                // MakeEmpty needs no alias here because it is only read.
                if (warranty.isChecked()) {
                    JobKind = "保修";
                } else if (insurance.isChecked()) {
                    JobKind = "保险";
                } else if (rework.isChecked()) {
                    JobKind = "返工";
                } else if (free.isChecked()) {
                    JobKind = "免费";
                } else if (MakeEmpty.isChecked()) {
                    JobKind = "";
                }
                //编辑修改
                StringBuilder sb = new StringBuilder();
                sb.delete(0, sb.length());
                if (offerListBean != null && offerListBean.getJobList().size() > 0) {
                    // Builds a comma-separated ID list, for example IDs 101, 102 and 103 give
                    // "101,102,103,"; the trailing comma is then removed, leaving "101,102,103".
                    for (int i = 0; i < offerListBean.getJobList().size(); i++) {
                        sb.append(offerListBean.getJobList().get(i).getPKID());
                        sb.append(",");
                    }
                } else {
                    Toast.makeText(getActivity(), "请先添加项目",Toast.LENGTH_SHORT).show();
                }
                // The length check keeps deleteCharAt from running on an empty builder, where
                // index −1 would throw.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);

                }

                // One request carries every job ID and the single kind; on success it shows a
                // toast, reloads the list and closes the dialog, while onError leaves the dialog
                // open.
                ReceptionRequest.getInstance().UpdateRepairJobKind(getActivity(), "", repairNo,
                        sb.toString(), JobKind, new ReceptionRequest.CallBackCloseVerifyReceipt() {
                            @Override
                            public void response(String result) {
                                Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                                getProjectList();//获取项目
                                CustomerAlertDialog.dismiss();
                            }

                            @Override
                            public void onError() {

                            }
                        });


            }
        });

        // Cancel closes the dialog without sending anything; the JobKind writes made by the radio
        // listeners remain in the field.
        TextView makeCancel = CustomerAlertDialog.getView(R.id.makeCancel);
        makeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerAlertDialog.dismiss();
            }
        });
        CustomerAlertDialog.show();
    }

}
