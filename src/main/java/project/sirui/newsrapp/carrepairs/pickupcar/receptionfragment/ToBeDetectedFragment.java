/*
 * Shows a paged list of reception orders fetched with the fixed operation type 1040, with no
 * selector. Page 1 is requested when the view is created, and again on each resume,
 * pull-to-refresh and getList. Load-more requests the next page and appends it. Unlike the
 * settlement list, nothing is cleared before a request: a refresh replaces the rows when its
 * response or error arrives. The adapter is created on the first non-empty response. Tapping a row
 * opens OfferAndTurnToRepair in whole-vehicle-inspection mode if the user holds either of two menu
 * rights, and shows a toast otherwise.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderManagement;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferAndTurnToRepair;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter.ReceptionOrderAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * 待检测 Fragment
 */
public class ToBeDetectedFragment extends Fragment implements ReceptionOrderAdapter.Callback {
    @BindView(R.id.chooseContent)
    TextView chooseContent;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.saleUp)
    TextView saleUp;
    @BindView(R.id.chooseLinearLayout)
    LinearLayout chooseLinearLayout;
    /**
     * Here the list view is bound by annotation, unlike in TheSettlementFragment.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private StateLayout state_layout;
    private SmartRefreshLayout refreshLayout;
    private ReceptionOrderAdapter adapter;
    /**
     * Passed with each request as its tag.
     */
    private String tag = ToBeDetectedFragment.class.getSimpleName();
    /**
     * This is a 1-based page counter. getProjectList's parameter of the same name shadows it.
     */
    private int PageIndex = 1;  //开始页数
    private int refreshType = 1; // 刷新类型  1 开始刷新 ，2加载更多
    /**
     * Once the adapter exists it holds this same list object, so the list is changed in place.
     */
    private List<ReceptionOrderManagerBean> receptionOrderManagerBeansList = new ArrayList<>();
    private String searchContent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reception_order_fragment, container, false);
        // The bound recyclerView must exist before the layout manager is set below.
        ButterKnife.bind(this, view);
        state_layout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        initData();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        setupListView(view);
        // Loads the first page as soon as the view exists.
        getProjectList(1);
        return view;
    }

    private void setupListView(View view) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多 ++
                PageIndex++;
                refreshType = 2;
                getProjectList(PageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                refreshType = 1;
                PageIndex = 1;
                getProjectList(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, with no visibility check.
        refreshType = 1;
        PageIndex = 1;
        getProjectList(1);
    }

    /**
     * 设置搜索内容
     */
    public void getContent(String searchKey) {
        // 取到searchKey 的数据
        searchContent = searchKey;
    }

    /**
     * 重新加载第一页
     */
    public void getList() {
        // Starts again from page 1 with the current searchContent.
        refreshType = 1;
        PageIndex = 1;
        getProjectList(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ReceptionOrderManagement; any other activity makes this cast throw
        // ClassCastException.
        searchContent = ((ReceptionOrderManagement) context).searchContent();
    }

    /**
     * @param PageIndex 开始页数
     */
    private void getProjectList(int PageIndex) {
        // Without the refresh layout no request is made.
        if (refreshLayout != null) {
            // PageIndex here is the parameter, the page requested, not the field.
            ReceptionRequest.getInstance().ROMTheReceptioning(getActivity(), tag, PageIndex, searchContent, 1040, refreshLayout, new ReceptionRequest.CallBackReceptionOrderManagerBean() {
                @Override
                public void response(List<ReceptionOrderManagerBean> receptionOrderManagerBeans) {
                    state_layout.showContentView();
                    if (refreshLayout != null) {
                        // Both are finished because this callback serves both refresh and
                        // load-more.
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                    // A refresh that returns nothing empties the list; an empty load-more page
                    // leaves it as it is.
                    if ((refreshType == 1 || receptionOrderManagerBeans != null && receptionOrderManagerBeans.size() > 0)
                            && getActivity() != null && !getActivity().isFinishing()) {
                        // refreshType is read when the response arrives: 1 replaces the rows, 2
                        // appends them.
                        if (refreshType == 1) {
                            if (receptionOrderManagerBeansList != null && receptionOrderManagerBeansList.size() > 0) {
                                receptionOrderManagerBeansList.clear(); // 刷新的时候先清空
                            }
                            receptionOrderManagerBeansList.addAll(receptionOrderManagerBeans);
                        } else if (refreshType == 2) {
                            receptionOrderManagerBeansList.addAll(receptionOrderManagerBeans);
                        }
                        // 设置adapter
                        if (receptionOrderManagerBeansList != null && receptionOrderManagerBeansList.size() > 0) {
                            // The adapter is built and set once per view, wrapping this same list
                            // object; later responses only notify it. Until the first non-empty
                            // response, the RecyclerView has no adapter.
                            if (adapter == null || recyclerView.getAdapter() != adapter) {
                                adapter = new ReceptionOrderAdapter(getActivity(), receptionOrderManagerBeansList, ToBeDetectedFragment.this);
                                recyclerView.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    // Rolls the counter back only if it still equals the failed page, for example
                    // 4 to 3. Page 1 never rolls back.
                    if (PageIndex > 1 && ToBeDetectedFragment.this.PageIndex == PageIndex) {
                        ToBeDetectedFragment.this.PageIndex--;
                    }
                    // A refresh answered with no rows (the server's "no data" error) empties the list too.
                    if (refreshType == 1) {
                        receptionOrderManagerBeansList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The error or empty view is shown only when no rows are held. Rows already
                    // shown stay visible when a load-more fails.
                    if (receptionOrderManagerBeansList.size() == 0) {
                        state_layout.showEmptyOrErrorView(message);
                    }
                }
            });
        }
    }


    private void initData() {
    }


    @Override
    public void onDestroyView() {
        // No extra cleanup is done here.
        super.onDestroyView();
    }

    /**
     * DeleteClick, FragmentMakeSureTheCar and FragmentReturnReceipt have no action in this list.
     */
    @Override
    public void DeleteClick(int groupPosition, int childPosition) {
        //不用写
    }

    @Override
    public void FragmentMakeSureTheCar(int groupPosition, int childPosition) {
        //不用写
    }

    @Override
    public void FragmentReturnReceipt(int groupPosition, int childPosition) {
        // 不用写
    }

    @Override
    public void ItemClick(int groupPosition, int childPosition) {
        // Holding either menu right is enough to open the row.
        if (RequestDictionaries.getInstance().getMenuRight("200802") || RequestDictionaries.getInstance().getMenuRight("20100102")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), OfferAndTurnToRepair.class);
            // groupPosition picks the order group and childPosition picks the entry in its
            // RepairList. Its repair number and XCustomerID are both passed on.
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("XCustomerID", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getXCustomerID());
            intent.putExtra("RepairID", 0);
            intent.putExtra("PassType", "TheWholeVehicleInspection"); // 整车检查结果
            getActivity().startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.no_edit_right, Toast.LENGTH_SHORT).show();
        }
    }
}
