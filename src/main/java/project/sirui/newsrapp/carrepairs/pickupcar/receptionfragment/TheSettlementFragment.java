/*
 * Shows a paged list of reception orders that are either awaiting settlement (待结算) or awaiting
 * payment (待收款), chosen from a popup on a selector row. Every reload path does the same three
 * things: it sets refreshType to 1 and PageIndex to 1, then calls getProjectList with the
 * operation type that matches the selector's text, 1031 for 待结算 and 1032 for 待收款. Those paths are
 * the selector, becoming visible, resume, pull-to-refresh and getList. Load-more instead raises
 * PageIndex and sets refreshType to 2, so the new rows are appended. The search text comes from
 * the host activity at attach time, from getContent and from MyEvent posts on EventBus, and it is
 * sent with each request. Tapping a row opens a different screen depending on the current
 * selection.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.BillingInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ConsumptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderManagement;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter.ReceptionOrderAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * 待结算 待收款 Fragment
 */
public class TheSettlementFragment extends Fragment implements ReceptionOrderAdapter.Callback {
    /**
     * The label's text is the selector's only state: every reload and ItemClick compares it with
     * the two labels to decide what to do.
     */
    @BindView(R.id.chooseContent)
    TextView chooseContent;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.saleUp)
    TextView saleUp;
    @BindView(R.id.chooseLinearLayout)
    LinearLayout chooseLinearLayout;
    /**
     * These three views are looked up by id in onCreateView rather than bound by annotation.
     */
    private StateLayout state_layout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ReceptionOrderAdapter adapter;
    /**
     * Passed with each request as its tag.
     */
    private String tag = TheReceptionFragment.class.getSimpleName();
    private PopupWindow dialogPopUpWindow;
    /**
     * Entries shown in the popup, built from list; the position the popup returns indexes this
     * list.
     */
    private List<CheckBean> checkBeanList = new ArrayList<>();
    /**
     * The order matters, because popup positions map onto entries built from this array.
     */
    private String[] list = new String[]{"待结算", "待收款"};
    /**
     * This is a 1-based page counter. getProjectList's parameter of the same name shadows it.
     */
    private int PageIndex = 1;  //开始页数
    private int refreshType = 1; // 刷新类型  1 开始刷新 ，2加载更多
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<ReceptionOrderManagerBean> receptionOrderManagerBeansList = new ArrayList<>();
    private String searchContent;
    /**
     * Starts true so the first onResume loads data; setUserVisibleHint keeps it current after
     * that.
     */
    private boolean isVisible = true;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reception_order_fragment, container, false);
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The bound fields must exist before initSetData and the selector setup below use them.
        ButterKnife.bind(this, view);
        state_layout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.recyclerView);
        // This fragment uses the selector row of the layout it shares with ToBeDetectedFragment.
        chooseLinearLayout.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(layoutManager);
        // Here the adapter is created once per view, over the shared list, before any data
        // arrives.
        adapter = new ReceptionOrderAdapter(getActivity(), receptionOrderManagerBeansList, this);
        recyclerView.setAdapter(adapter);
        initSetData();
        setupListView(view);
        // checkBeanList outlives the view, so it is emptied first; otherwise a recreated view
        // would get duplicate popup entries.
        if (checkBeanList != null && checkBeanList.size() > 0) {
            checkBeanList.clear();
        }
        checkBeanList.addAll(Tools.initInformation(list));
        // The first entry becomes the initial selection. A label matching neither string would
        // make every reload do nothing.
        chooseContent.setText(checkBeanList.get(0).getName());
        return view;
    }

    /**
     * Tapping the selector opens the popup. The chosen position sets the label and reloads page 1
     * for that type.
     */
    private void initSetData() {
        chooseLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 设置右上角选择
                Tools.showPopupWindow(getActivity(), chooseLinearLayout, checkBeanList, new Tools.ReceptionCallBack() {
                    @Override
                    public void response(int TagPosition) {
                        chooseContent.setText(checkBeanList.get(TagPosition).getName());
                        // This must happen before the call, because getProjectList clears the list
                        // only when refreshType is 1.
                        refreshType = 1;
                        PageIndex = 1;
                        // 获取list数据
                        if ("待结算".equals(chooseContent.getText().toString())) {
                            getProjectList(1, 1031);
                        } else if ("待收款".equals(chooseContent.getText().toString())) {
                            getProjectList(1, 1032);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reloads page 1 when the fragment becomes visible. chooseContent is null until the view is
     * bound, and the load is skipped then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            refreshType = 1;
            PageIndex = 1;
            // 查询的界面
            if (chooseContent != null) {
                if ("待结算".equals(chooseContent.getText().toString())) {
                    getProjectList(1, 1031);
                } else if ("待收款".equals(chooseContent.getText().toString())) {
                    getProjectList(1, 1032);
                }
            }
        } else {
            // While hidden, onResume skips its reload.
            isVisible = false;
        }
    }

    private void setupListView(View view) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多 ++
                PageIndex++;
                refreshType = 2;
                if ("待结算".equals(chooseContent.getText().toString())) {
                    getProjectList(PageIndex, 1031);
                } else if ("待收款".equals(chooseContent.getText().toString())) {
                    getProjectList(PageIndex, 1032);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                refreshType = 1;
                PageIndex = 1;
                if ("待结算".equals(chooseContent.getText().toString())) {
                    getProjectList(1, 1031);
                } else if ("待收款".equals(chooseContent.getText().toString())) {
                    getProjectList(1, 1032);
                }
            }
        });
    }

    /**
     * Reloads page 1 on every resume while visible, so the list is fetched again after returning
     * from the screens that ItemClick opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            refreshType = 1;
            PageIndex = 1;
            // 查询的界面
            if (chooseContent != null) {
                if ("待结算".equals(chooseContent.getText().toString())) {
                    getProjectList(1, 1031);
                } else if ("待收款".equals(chooseContent.getText().toString())) {
                    getProjectList(1, 1032);
                }
            }
        }
    }

    /**
     * @param PageIndex 开始页数
     */
    private void getProjectList(int PageIndex, int OperationType) {
        // On a refresh the list is emptied and the adapter notified before the request, so no rows
        // show until the response arrives.
        if (refreshType == 1) {
            receptionOrderManagerBeansList.clear();
            adapter.notifyDataSetChanged();
        }
        // Without the refresh layout no request is made at all.
        if (refreshLayout != null) {
            // PageIndex here is the parameter, the page actually requested, not the field.
            ReceptionRequest.getInstance().ROMTheReceptioning(getActivity(), tag, PageIndex, searchContent, OperationType, refreshLayout, new ReceptionRequest.CallBackReceptionOrderManagerBean() {
                @Override
                public void response(List<ReceptionOrderManagerBean> receptionOrderManagerBeans) {
                    state_layout.showContentView();
                    if (refreshLayout != null) {
                        // Both are finished because this callback serves both refresh and
                        // load-more.
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                    // A null or empty page, or a finishing activity, leaves the list as it is.
                    // After a refresh the list was already cleared before the request.
                    if (receptionOrderManagerBeans != null && receptionOrderManagerBeans.size() > 0
                            && getActivity() != null && !getActivity().isFinishing()) {
                        if (refreshType == 1) {
                            if (receptionOrderManagerBeansList != null && receptionOrderManagerBeansList.size() > 0) {
                                receptionOrderManagerBeansList.clear(); // 刷新的时候先清空
                            }
                            receptionOrderManagerBeansList.addAll(receptionOrderManagerBeans);
                        } else if (refreshType == 2) {
                            receptionOrderManagerBeansList.addAll(receptionOrderManagerBeans);
                        }
                        adapter.notifyDataSetChanged(); // 刷新
                    }
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    // Rolls the counter back only if it still equals the failed page. For example,
                    // field 3 and failed page 3 gives 2. Page 1 is never rolled back.
                    if (PageIndex > 1 && TheSettlementFragment.this.PageIndex == PageIndex) {
                        TheSettlementFragment.this.PageIndex--;
                    }
                    // The error or empty view replaces the list only when no rows are held.
                    if (receptionOrderManagerBeansList.size() == 0) {
                        state_layout.showEmptyOrErrorView(message);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; the isRegistered check there lets a
        // recreated view register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only stores the text; it takes effect at the next load.
     */
    @Subscribe
    public void onEvent(MyEvent msgEvent) {
        searchContent = msgEvent.getMsg();
    }

    /**
     * 设置搜索内容
     */
    public void getContent(String searchKey) {
        // 取到searchKey 的数据
        searchContent = searchKey;
    }

    /**
     * 按当前选择重新加载第一页
     */
    public void getList() {
        // Needs the view to exist, because chooseContent is read here without a null check.
        refreshType = 1;
        PageIndex = 1;
        if ("待结算".equals(chooseContent.getText().toString())) {
            getProjectList(1, 1031);
        } else if ("待收款".equals(chooseContent.getText().toString())) {
            getProjectList(1, 1032);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ReceptionOrderManagement; any other activity makes this cast throw
        // ClassCastException.
        searchContent = ((ReceptionOrderManagement) context).searchContent();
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
        //不用写
    }

    /**
     * 待结算时打开消费单，待收款时打开结算信息
     * @param groupPosition  父布局
     * @param childPosition  子布局
     */
    @Override
    public void ItemClick(int groupPosition, int childPosition) {
            // 待结算
        if ("待结算".equals(chooseContent.getText().toString())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ConsumptionOrderActivity.class);
            // groupPosition picks the order group and childPosition picks the entry in its
            // RepairList. Its repair number is passed along with RepairID 0.
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            getActivity().startActivity(intent);
        } else if ("待收款".equals(chooseContent.getText().toString())) {
            //待收款
            Intent intent = new Intent();
            intent.setClass(getActivity(), BillingInfoActivity.class);
            intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
            intent.putExtra("RepairID", 0);
            // The billing screen also receives the selection label as "type".
            intent.putExtra("type", "待收款");
            getActivity().startActivity(intent);
        }
    }
}
