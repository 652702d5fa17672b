/*
 * Shows a paged, filterable list of repair orders and lets the user open an order, delete it,
 * confirm delivery or reverse its payment. The label shown in chooseContent is mapped by
 * getTypeList to a status code, and getProjectList then fetches one page through ReceptionRequest.
 * That page replaces the list when refreshType is 1 or is appended when it is 2. PageIndex and
 * refreshType are shared state: refresh, load-more, filter choice, resume and the action callbacks
 * each reset or advance them before calling getTypeList. Search text comes from the host activity
 * on attach, from getContent and from EventBus events, and is only read on the next fetch.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.BillingInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ConsumptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderManagement;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferAndTurnToRepair;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter.ReceptionOrderAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * Serves as the adapter's callback, so row taps and action buttons arrive in the methods below
 * with a group index into receptionOrderManagerBeansList and a child index into that group's
 * repair list.
 */
public class AllReceptionListFragment extends Fragment implements ReceptionOrderAdapter.Callback {
    private RecyclerView recyclerView;
    private StateLayout state_layout;
    @BindView(R.id.chooseLinearLayout)
    LinearLayout chooseLinearLayout;
    @BindView(R.id.chooseContent)
    TextView chooseContent;
    private SmartRefreshLayout refreshLayout;
    /**
     * Tag passed with every request; it holds TheReceptionFragment's simple name, not this
     * class's.
     */
    private String tag = TheReceptionFragment.class.getSimpleName();
    /**
     * 1-based page number for the next fetch; load-more raises it before fetching, and a failed
     * page load can step it back in onError.
     */
    private int PageIndex = 1;
    /**
     * 1 makes the next response replace the list and 2 makes it append; any other value would
     * leave the list untouched on response.
     */
    private int refreshType = 1;
    private ReceptionOrderAdapter adapter;
    /**
     * Handed to the adapter in onCreateView and only changed in place with clear and addAll, each
     * followed by notifyDataSetChanged.
     */
    private List<ReceptionOrderManagerBean> receptionOrderManagerBeansList = new ArrayList<ReceptionOrderManagerBean>();
    /**
     * Search text sent with every fetch; it is null until onAttach fills it.
     */
    private String searchContent;
    private List<CheckBean> checkBeanList = new ArrayList<CheckBean>();
    /**
     * Labels for the filter popup; getTypeList compares the chosen label's text against literal
     * strings, so both places must spell them identically.
     */
    private String[] list = new String[]{"接待中", "修理中", "待结算", "待交车", "全部"};
    /**
     * Both dialogs are fields because the cancel listener given to the builder runs after create()
     * and reads the field to dismiss the dialog.
     */
    private AlertDialog ReturnAlertDialog;
    private AlertDialog alertDialog;
    @BindView(R.id.saleUp)
    TextView saleUp;
    @BindView(R.id.saleDown)
    TextView saleDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reception_order_fragment, container, false);
        // The guard avoids EventBus throwing on a second register if this instance is still
        // registered when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must happen before chooseLinearLayout and chooseContent are used below.
        ButterKnife.bind(this, view);
        state_layout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.recyclerView);
        chooseLinearLayout.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(manager);
        // The adapter has to exist before getTypeList runs, because getProjectList calls
        // adapter.notifyDataSetChanged.
        adapter = new ReceptionOrderAdapter(getActivity(), receptionOrderManagerBeansList, this);
        recyclerView.setAdapter(adapter);
        setupListView(view);
        // Fields outlive the view, so clearing first keeps a recreated view from showing every
        // popup label twice.
        if (null != checkBeanList && checkBeanList.size() > 0) {
            checkBeanList.clear();
        }
        checkBeanList.addAll(Tools.initInformation(list));
        // Set before getTypeList because that method picks the status from this text; 全部 maps to
        // status 0.
        chooseContent.setText("全部");
        getTypeList();
        initSetData();
        return view;
    }

    /**
     * 点击事件
     */
    private void initSetData() {
        chooseLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showPopupWindow(getActivity(), chooseLinearLayout, checkBeanList, new Tools.ReceptionCallBack() {
                    @Override
                    public void response(int positon) {
                        // A filter change restarts at page 1 in replace mode, so rows of the
                        // previous status are dropped.
                        chooseContent.setText(checkBeanList.get(positon).getName());
                        refreshType =1;
                        PageIndex = 1;
                        getTypeList();
                    }
                });
            }
        });
    }

    private void setupListView(View v) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first page, PageIndex goes from 1 to 2 and that page is
                // appended; if the fetch fails, onError steps it back to 1.
                PageIndex = PageIndex + 1;
                refreshType = 2;
                getTypeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshType = 1;
                PageIndex = 1;
                getTypeList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1 with the current filter, so changes made in
        // the activities opened from this list appear.
        refreshType = 1;
        PageIndex = 1;
        getTypeList();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be ReceptionOrderManagement; any other host
        // throws ClassCastException here.
        searchContent = ((ReceptionOrderManagement) context).searchContent();
    }

    /**
     * 接待受理列表
     */
    private void getProjectList(int PageSize, int CRepairStatus) {
        // Callers pass the page number as PageSize (getTypeList passes PageIndex, getList passes
        // 1) and the status code as CRepairStatus. In replace mode the list is emptied and redrawn
        // before the request, so stale rows disappear while loading.
        if (refreshType == 1) {
            receptionOrderManagerBeansList.clear();
            adapter.notifyDataSetChanged();
        }
        // No request is sent if the view was never created.
        if (null != refreshLayout) {
            ReceptionRequest.getInstance().ROMTheReceptioning(getActivity(), tag,
                    PageSize, searchContent, CRepairStatus, refreshLayout, new ReceptionRequest.CallBackReceptionOrderManagerBean() {
                        @Override
                        public void response(List<ReceptionOrderManagerBean> receptionOrderManagerBeanList) {
                            // The content view is shown on every successful response, including an
                            // empty one.
                            state_layout.showContentView();
                            if (refreshLayout != null) {
                                // Both indicators are stopped with no delay because this one
                                // callback serves refresh and load-more alike.
                                refreshLayout.finishLoadMore(0);
                                refreshLayout.finishRefresh(0);
                            }
                            // A null or empty page, or a missing or finishing activity, adds
                            // nothing; since replace mode already cleared the list before the
                            // request, an empty first page leaves it empty.
                            if ((!(receptionOrderManagerBeanList == null || receptionOrderManagerBeanList.size() <= 0) && getActivity() != null && !getActivity().isFinishing())) {
                                if (refreshType == 1) {
                                    // Clearing again means that when two replace-mode requests
                                    // overlap, the later response does not stack on top of the
                                    // earlier one.
                                    if (receptionOrderManagerBeansList != null && receptionOrderManagerBeansList.size() > 0) {
                                        receptionOrderManagerBeansList.clear();
                                    }
                                    receptionOrderManagerBeansList.addAll(receptionOrderManagerBeanList);
                                } else if (refreshType == 2) {
                                    receptionOrderManagerBeansList.addAll(receptionOrderManagerBeanList);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(String erorrMessage) {
                            super.onError(erorrMessage);
                            // Example: load-more raised PageIndex to 3 and the call for page 3
                            // failed; 3 equals 3, so it drops to 2 and the next load-more asks for
                            // page 3 again. Page 1 is never decremented.
                            if (PageSize > 1 && PageIndex == PageSize) {
                                PageIndex--;
                            }
                            // The error view only replaces an empty list; a failed load-more keeps
                            // the rows already shown.
                            if(receptionOrderManagerBeansList.size()==0) {
                                state_layout.showEmptyOrErrorView(erorrMessage);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    //为了传递搜索内容
    public void getContent(String mContent) {
        // Only stores the text; nothing reloads until the next refresh, resume, filter change or
        // action.
        this.searchContent = mContent;
    }

    //重置为全部并刷新接待订单列表数据
    public void getList() {
        refreshType = 1;
        PageIndex = 1;
        if (null != chooseContent) {
            chooseContent.setText("全部");
        }
        // Passes page 1 and status 0 directly, which is the same request that the 全部 label
        // produces through getTypeList.
        getProjectList(1, 0);
    }

    final void getTypeList() {
        // Label to status code: 接待中 101, 待检测 1040, 修理中 102, 待结算 103, 待交车 104, 全部 0. Text matching
        // none of these sends no request.
        if ("接待中".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 101);
        } else if ("待检测".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 1040);
        } else if ("修理中".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 102);
        } else if ("待结算".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 103);
        } else if ("待交车".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 104);
        } else if ("全部".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 0);
        }
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        // Like getContent, this only stores the text for the next fetch.
        searchContent = event.getMsg();
    }

    @Override
    public void DeleteClick(int groupPosition, int childPosition) {
        // Holding either right code is enough to delete; rights are looked up through
        // RequestDictionaries.
        if (RequestDictionaries.getInstance().getMenuRight("200803")|| RequestDictionaries.getInstance().getMenuRight("20100103")) {
            showDeleteDialog(groupPosition,childPosition);
        } else {
            Toast.makeText(getActivity(), "您没有删除权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ItemClick(int groupPosition, int childPosition) {
        // Routing depends on the child row's status text. 接待 and 返接待 open ReceptionOrderActivity
        // after a rights check, 待检测 opens OfferAndTurnToRepair and 结算确认 opens BillingInfoActivity.
        // The other listed statuses open ConsumptionOrderActivity, and any unlisted status does
        // nothing. Each branch sends RepairNo and RepairID 0.
        if ("接待".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())
                || "返接待".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            if (RequestDictionaries.getInstance().getMenuRight("200802")||RequestDictionaries.getInstance().getMenuRight("20100102")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ReceptionOrderActivity.class);
                intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
                // Only this branch also passes XCustomerID.
                intent.putExtra("XCustomerID", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getXCustomerID());
                intent.putExtra("RepairID", 0);
                getActivity().startActivity(intent);
            } else {
                Toast.makeText(getActivity(), R.string.no_edit_right, Toast.LENGTH_SHORT).show();
            }
        } else if ("待检测".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), OfferAndTurnToRepair.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            intent.putExtra("PassType", "TheWholeVehicleInspection");
            getActivity().startActivity(intent);
        } else if ("转修理".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())
                || "返完检".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ConsumptionOrderActivity.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            getActivity().startActivity(intent);
        } else if ("返收款".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ConsumptionOrderActivity.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            getActivity().startActivity(intent);
        } else if ("结算".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ConsumptionOrderActivity.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            getActivity().startActivity(intent);
        } else if ("返结算".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ConsumptionOrderActivity.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            getActivity().startActivity(intent);
        } else if ("完检".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ConsumptionOrderActivity.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            getActivity().startActivity(intent);
        } else if ("结算确认".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), BillingInfoActivity.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            intent.putExtra("type", "待收款");
            getActivity().startActivity(intent);
        } else if ("收款确认".equals(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getCRepairStatus())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ConsumptionOrderActivity.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 删除
     */
    private void showDeleteDialog(int groupPosition, int childPosition) {
        // This local shadows the alertDialog field; the lambdas below capture the local.
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).setContentView(R.layout.shehedialog).fullWidth().create();
        ImageView view = alertDialog.getView(R.id.cancel_image_view);
        view.setOnClickListener(view1 -> {
            alertDialog.dismiss();
        });
        TextView viewById = alertDialog.getView(R.id.titlename);
        viewById.setText("提示信息");
        TextView deteleneirong = alertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要删除吗？");
        TextView textView = alertDialog.getView(R.id.shehequxiao);
        textView.setText("取消");
        TextView textView1 = alertDialog.getView(R.id.shehequeren);
        textView1.setText("确定");
        textView.setOnClickListener(view1 -> {
            alertDialog.dismiss();
        });
        textView1.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            // The row is looked up by its indices when confirm is tapped, not when the dialog was
            // opened.
            httpDeleteRepair(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
        });
        alertDialog.show();
    }

    //删除数据
    private void httpDeleteRepair(String repair) {
        // Only the success callback is handled here.
        RequestUtils.requestPost(tag, "DeleteRepair", getDeleteRepairParams(repair), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                // After a delete, getList resets the filter to 全部 and reloads page 1; the delivery
                // and return flows keep the current filter instead.
                getList();
            }
        });
    }

    private String getDeleteRepairParams(String repair) {
        // Session values come from shared preferences, with "" for any missing key; Operator
        // repeats the UserName value.
        Map<String, String> jsonParamsMap = new HashMap<String, String>();
        jsonParamsMap.put("ZTName", SharedPreferencesUtil.getData(getContext(), "ZTName", ""));
        jsonParamsMap.put("UserName", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
        jsonParamsMap.put("CorpID", SharedPreferencesUtil.getData(getContext(), "CorpID", ""));
        jsonParamsMap.put("LoginID", SharedPreferencesUtil.getData(getContext(), "LoginID", ""));
        jsonParamsMap.put("PhoneMac", SharedPreferencesUtil.getData(getContext(), "PhoneMac", ""));
        jsonParamsMap.put("Operator", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
        jsonParamsMap.put("RepairNo", repair);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(jsonParamsMap);
        // The JSON is encrypted, and that string becomes the body that httpDeleteRepair posts.
        String content = AesActivity.encrypt(jsonParams);
        return content;
    }

    @Override
    public void FragmentReturnReceipt(int groupPosition, int childPosition) {
        // Reversing payment needs right 2025.
        if (RequestDictionaries.getInstance().getMenuRight("2025")) {
            submitReturnDialog(groupPosition, childPosition);
        } else {
            Toast.makeText(getActivity(), "您没有返收款权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void FragmentMakeSureTheCar(int groupPosition, int childPosition) {
        // Confirming delivery needs right 2023.
        if (RequestDictionaries.getInstance().getMenuRight("2023")) {
            submitMakeSureDialog(groupPosition, childPosition);
        } else {
            Toast.makeText(getActivity(), "您没有确认交车权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 确认交车
     */
    private void submitMakeSureDialog(int groupPosition, int childPosition) {
        // The cancel listener is registered on the builder and reads the alertDialog field when
        // clicked, after create() has assigned it.
        alertDialog = new AlertDialog.Builder(getActivity()).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog.dismiss();
                }).create();
        ImageView view1 = alertDialog.getView(R.id.cancel_image_view);
        view1.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        TextView viewById = alertDialog.getView(R.id.titlename);
        TextView textView = alertDialog.getView(R.id.shehequeren);
        textView.setOnClickListener(view -> {
            // The first argument is an empty string. The dialog closes right after the request is
            // sent, without waiting for the result.
            ReceptionRequest.getInstance().ReceptionOrderDeliveryCar("", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                @Override
                public void response(String Delivery) {
                    Toast.makeText(getActivity(), "交车成功", Toast.LENGTH_SHORT).show();
                    // On success the list reloads from page 1 with the current filter label.
                    refreshType = 1;
                    PageIndex = 1;
                    getTypeList();
                }

                @Override
                public void onError() {

                }
            });
            alertDialog.dismiss();
        });
        viewById.setText("交车确认");
        TextView deteleneirong = alertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定交车？");
        alertDialog.show();
    }

    private void submitReturnDialog(int groupPosition, int childPosition) {
        ReturnAlertDialog = new AlertDialog.Builder(getActivity()).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    ReturnAlertDialog.dismiss();
                }).create();
        ImageView view1 = ReturnAlertDialog.getView(R.id.cancel_image_view);
        view1.setOnClickListener(view -> {
            ReturnAlertDialog.dismiss();
        });
        TextView viewById = ReturnAlertDialog.getView(R.id.titlename);
        TextView textView = ReturnAlertDialog.getView(R.id.shehequeren);
        textView.setOnClickListener(view -> {
            // Same flow as delivery, but the request also carries the row's VIPCardNo.
            ReceptionRequest.getInstance().ReceptionOrderReturnReceipt("",
                    receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo(),
                    receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getVIPCardNo(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                        @Override
                        public void response(String CallBackfixture) {
                            Toast.makeText(getActivity(), "返收款成功", Toast.LENGTH_SHORT).show();
                            refreshType = 1;
                            PageIndex = 1;
                            getTypeList();
                        }

                        @Override
                        public void onError() {

                        }
                    });
            ReturnAlertDialog.dismiss();
        });
        viewById.setText("返收款确认");
        TextView deteleneirong = ReturnAlertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要返收款？");
        ReturnAlertDialog.show();
    }
}
