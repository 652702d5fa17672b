/*
 * Shows the reception order list in a pull-to-refresh RecyclerView, loading pages of type 101
 * orders through ReceptionRequest with search text taken from the host activity. Every load goes
 * through getProjectList, and each caller first sets PageIndex and refreshType. The response
 * callback reads refreshType when it arrives to decide whether to replace or append to
 * receptionOrderManagerBeansList, the same list the adapter draws from. Refresh, resume, a
 * successful delete and getList all reload page 1, while load-more asks for the next page and
 * steps back on failure. Row taps open ReceptionOrderActivity, and delete taps post DeleteRepair
 * after a confirmation dialog; both depend on menu rights.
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

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderManagement;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter.ReceptionOrderAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

public class TheReceptionFragment extends Fragment implements ReceptionOrderAdapter.Callback {

    /**
     * Request tag passed to ReceptionRequest and RequestUtils with each call.
     */
    private String tag = TheReceptionFragment.class.getSimpleName();
    @BindView(R.id.chooseContent)
    TextView chooseContent;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.saleUp)
    TextView saleUp;
    @BindView(R.id.chooseLinearLayout)
    LinearLayout chooseLinearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    /**
     * Search text sent with each list request; onAttach sets it from the host, and getContent
     * replaces it.
     */
    private String searchContent;
    private ReceptionOrderAdapter adapter;
    /**
     * One-based number of the last page requested; load-more raises it before asking, and a failed
     * load-more lowers it again.
     */
    private int PageIndex = 1;
    private SmartRefreshLayout refreshLayout;
    private int refreshType = 1;//刷新类型 1下拉刷新 2 上拉加载
    /**
     * Backing list shared with the adapter, so it is only changed in place (clear, addAll) and
     * then followed by notifyDataSetChanged; assigning a new list would leave the adapter drawing
     * the old one.
     */
    private List<ReceptionOrderManagerBean> receptionOrderManagerBeansList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.reception_order_fragment, container, false);
        ButterKnife.bind(this, root);
        // Looked up by id rather than bound; getProjectList sends nothing while this is null, so
        // it must be set before the first load below.
        refreshLayout = root.findViewById(R.id.refresh);
        initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReceptionOrderAdapter(getActivity(), receptionOrderManagerBeansList, this);
        recyclerView.setAdapter(adapter);
        setupListView(root);
        // First load uses refreshType's initial value 1, so the result replaces the list.
        getProjectList(1);
        return root;
    }

    private void setupListView(View view) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before the request; for example, with pages 1 and 2 shown this
                // asks for page 3 and appends it.
                PageIndex = PageIndex + 1;
                refreshType = 2;
                getProjectList(PageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 in refresh mode makes the callback replace the list instead
                // of appending.
                PageIndex = 1;
                refreshType = 1;
                getProjectList(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, for example after ReceptionOrderActivity
        // closes. It is treated as a page 1 refresh, so the result replaces the list.
        PageIndex = 1;
        refreshType = 1;
        getProjectList(1);
    }

    /**
     * Only stores the search text; nothing is requested until getList or another reload runs.
     */
    public void getContent(String s) {
        searchContent = s;
    }

    /**
     * Reloads page 1 with the current search text, replacing the list.
     */
    public void getList() {
        PageIndex = 1;
        refreshType = 1;
        getProjectList(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a ReceptionOrderManagement, or this cast throws
        // ClassCastException; the starting search text is read here, before any view exists.
        ReceptionOrderManagement receptionOrderManagement = (ReceptionOrderManagement) context;
        searchContent = receptionOrderManagement.searchContent();
    }

    private void getProjectList(int pageIndex) {
        if (refreshLayout != null) {
            // Asks for the given page with type code 101 and the current search text, handing over
            // refreshLayout and a callback that applies the result.
            ReceptionRequest.getInstance().ROMTheReceptioning(getActivity(), tag, pageIndex, searchContent, 101, refreshLayout, new ReceptionRequest.CallBackReceptionOrderManagerBean() {
                @Override
                public void response(List<ReceptionOrderManagerBean> receptionOrderManagerBeans) {
                    // The content view is shown on every response, before checking whether any
                    // rows came back.
                    state_layout.showContentView();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }
                    // A finishing activity, or a null or empty load-more page, leaves the list
                    // untouched. A refresh that returns nothing empties the list.
                    if ((refreshType == 1 || receptionOrderManagerBeans != null && receptionOrderManagerBeans.size() > 0) && getActivity() != null && !getActivity().isFinishing()) {
                        if (refreshType == 1) {
                            if (receptionOrderManagerBeansList != null && receptionOrderManagerBeansList.size() > 0) {
                                receptionOrderManagerBeansList.clear();
                            }
                            if (receptionOrderManagerBeans != null) {
                                receptionOrderManagerBeansList.addAll(receptionOrderManagerBeans);
                            }
                        } else if (refreshType == 2) {
                            // Load-more appends; the guard above ensures the page is non-null and
                            // non-empty here.
                            receptionOrderManagerBeansList.addAll(receptionOrderManagerBeans);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    // Steps a failed load-more back so the next attempt asks for the same page:
                    // with PageIndex 3 and page 3 failing, PageIndex returns to 2. If a refresh
                    // has reset PageIndex to 1 meanwhile, it no longer equals pageIndex and is
                    // left alone.
                    if (pageIndex > 1 && PageIndex == pageIndex) {
                        PageIndex--;
                    }
                    // A refresh answered with no rows (the server's "no data" error) empties the list too.
                    if (refreshType == 1) {
                        receptionOrderManagerBeansList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // The empty or error view replaces the list only when no rows are left, so a
                    // failed load-more keeps the rows already loaded.
                    if (receptionOrderManagerBeansList.size() == 0) {
                        state_layout.showEmptyOrErrorView(error);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void DeleteClick(int groupPosition, int childPosition) {
        // Either of the two menu rights codes allows deleting; with neither, only a toast is
        // shown.
        if (RequestDictionaries.getInstance().getMenuRight("200803") || RequestDictionaries.getInstance().getMenuRight("20100103")) {
            showDeleteDialog(groupPosition, childPosition);
        } else {
            Toast.makeText(getActivity(), "您没有删除权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void ItemClick(int groupPosition, int childPosition) {
        if (RequestDictionaries.getInstance().getMenuRight("200802") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ReceptionOrderActivity.class);
            // groupPosition indexes the outer list and childPosition the repair list inside that
            // bean; RepairID is always sent as 0 from here.
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("XCustomerID", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getXCustomerID());
            intent.putExtra("RepairID", 0);
            getActivity().startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.no_edit_right, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void FragmentReturnReceipt(int groupPosition, int childPosition) {

    }

    @Override
    public void FragmentMakeSureTheCar(int groupPosition, int childPosition) {

    }

    /**
     * Builds a confirmation dialog from the shehedialog layout; the close icon and the cancel
     * button only dismiss it, and the confirm button is the only one that sends the delete.
     */
    private void showDeleteDialog(final int groupPosition, int childPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        AlertDialog set_alertd = builder
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView cancle = set_alertd.getView(R.id.cancel_image_view);
        cancle.setOnClickListener(v -> set_alertd.dismiss());
        TextView title = set_alertd.getView(R.id.titlename);
        title.setText("提示信息");
        TextView content = set_alertd.getView(R.id.deteleneirong);
        content.setText("您确定要删除吗？");
        TextView cancel = set_alertd.getView(R.id.shehequxiao);
        cancel.setText("取消");
        TextView sure = set_alertd.getView(R.id.shehequeren);
        sure.setText("确定");
        cancel.setOnClickListener(v -> {
            set_alertd.dismiss();
        });
        sure.setOnClickListener(v -> {
            set_alertd.dismiss();
            // The repair number is read from the list at the moment confirm is tapped, using the
            // positions captured when the dialog opened.
            httpDeleteRepair(receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
        });
        set_alertd.show();
    }

    /**
     * Posts DeleteRepair with the encrypted parameters; only the success callback is overridden,
     * and it shows a toast and reloads page 1 so the deleted row drops out.
     */
    private void httpDeleteRepair(String RepairNo) {
        RequestUtils
                .requestPost(tag, "DeleteRepair",
                        getDeleteRepairParams(RepairNo),
                        new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                PageIndex = 1;
                                refreshType = 1;
                                getProjectList(1);
                            }
                        });
    }
    /**
     * Builds the DeleteRepair body from login values stored in SharedPreferences, each defaulting
     * to an empty string when absent. Operator is filled from the stored UserName, and the repair
     * number is added. Gson serializes the map to JSON, and AesActivity.encrypt encrypts it.
     */
    private String getDeleteRepairParams(String RepairNo) {
        Map<String, String> map = new HashMap<>();
        map.put("ZTName", SharedPreferencesUtil.getData(getContext(), "ZTName", ""));
        map.put("UserName", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
        map.put("CorpID", SharedPreferencesUtil.getData(getContext(), "CorpID", ""));
        map.put("LoginID", SharedPreferencesUtil.getData(getContext(), "LoginID", ""));
        map.put("PhoneMac", SharedPreferencesUtil.getData(getContext(), "PhoneMac", ""));
        map.put("Operator", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
        map.put("RepairNo", RepairNo);
        String json = new Gson().toJson(map);
        String paramString = AesActivity.encrypt(json);
        return paramString;
    }

    private void initData() {

    }

}
