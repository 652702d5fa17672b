/*
 * Shows repair orders for one work stage, chosen from a popup of five stage labels, in the same
 * paged pull-to-refresh list as the reception screen. The text in chooseContent is the only record
 * of the chosen stage: getTypeList maps it to a type code and calls getProjectList. On a refresh,
 * getProjectList clears the list before the request; on load-more, the callback appends the new
 * page. Each caller sets PageIndex and refreshType just before getTypeList, and the callback reads
 * refreshType when it runs. Reloads come from the popup, pull-to-refresh, getList, and from
 * becoming visible or resuming while visible; a row tap opens ConsumptionOrderActivity.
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
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.ConsumptionOrderActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderManagement;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter.ReceptionOrderAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.widget.StateLayout;

public class TheRepairFragment extends Fragment implements ReceptionOrderAdapter.Callback {


    @BindView(R.id.chooseContent)
    TextView chooseContent;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.saleUp)
    TextView saleUp;
    @BindView(R.id.chooseLinearLayout)
    LinearLayout chooseLinearLayout;
    /**
     * recyclerView and state_layout are found by id in onCreateView rather than bound.
     */
    private RecyclerView recyclerView;
    private PopupWindow dialogPopUpWindow;
    private List<CheckBean> checkBeanList = new ArrayList<>();
    /**
     * Stage labels offered in the popup; getTypeList matches chooseContent's text against these
     * same strings, and the first one is the starting choice.
     */
    private String[] list = {"待派工", "部分派工", "待完检", "待完工", "部分完工"};
    /**
     * Holds TheReceptionFragment's simple name, so this fragment's requests carry the same tag
     * string as that fragment's.
     */
    private String tag = TheReceptionFragment.class.getSimpleName();
    private ReceptionOrderAdapter adapter;
    private int PageIndex = 1;
    private SmartRefreshLayout refreshLayout;
    private int refreshType = 1;//刷新类型 1下拉刷新 2 上拉加载
    private List<ReceptionOrderManagerBean> receptionOrderManagerBeansList = new ArrayList<>();
    private StateLayout state_layout;
    private String searchContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.reception_order_fragment, container, false);
        ButterKnife.bind(this, root);
        state_layout = root.findViewById(R.id.state_layout);
        refreshLayout = root.findViewById(R.id.refresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReceptionOrderAdapter(getActivity(), receptionOrderManagerBeansList, this);
        recyclerView.setAdapter(adapter);
        setupListView(root);
        chooseLinearLayout.setVisibility(View.VISIBLE);
        // checkBeanList belongs to the fragment and outlives its view, so it is cleared before
        // refilling; otherwise a recreated view would list each label twice.
        if (checkBeanList != null && checkBeanList.size() > 0) {
            checkBeanList.clear();
        }
        checkBeanList.addAll(Tools.initInformation(list));
        // Only installs the popup click listener; onCreateView sends no request, and the first
        // load comes from onResume or setUserVisibleHint.
        initData();
        // Starts on the first label, 待派工, which getTypeList maps to type 1021.
        chooseContent.setText(checkBeanList.get(0).getName());
        return root;
    }

    private void initData() {
        chooseLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an entry writes its name into chooseContent and reloads page 1, so rows
                // of the new stage replace the old ones.
                Tools.showPopupWindow(getActivity(), chooseLinearLayout, checkBeanList, new Tools.ReceptionCallBack() {
                    @Override
                    public void response(int position) {
                        chooseContent.setText(checkBeanList.get(position).getName());
                        refreshType = 1;
                        PageIndex = 1;
                        getTypeList();
                    }
                });
            }
        });
    }

    /**
     * Last visibility reported through setUserVisibleHint; it starts true so a fragment that never
     * gets a hint still loads in onResume.
     */
    private boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // The hint can arrive before onCreateView; a null chooseContent means there is no view
            // yet, so nothing is requested and onResume loads later.
            if (chooseContent != null) {
                refreshType = 1;
                PageIndex = 1;
                getTypeList();
            }
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while the fragment is marked not visible, so an off-screen page does
        // not reload on every resume.
        if (isVisible) {
            if (chooseContent != null) {
                refreshType = 1;
                PageIndex = 1;
                getTypeList();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ReceptionOrderManagement receptionOrderManagement = (ReceptionOrderManagement) context;
        searchContent = receptionOrderManagement.searchContent();
    }

    /**
     * Maps the shown stage label to a type code and requests page PageIndex. For example, "待完检"
     * requests type 1025.
     */
    private void getTypeList() {
        // Text matching none of the five labels sends no request at all.
        if ("待派工".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 1021);
        } else if ("部分派工".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 1022);
        } else if ("待完检".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 1025);
        } else if ("待完工".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 1023);
        } else if ("部分完工".equals(chooseContent.getText().toString())) {
            getProjectList(PageIndex, 1024);
        }
    }

    private void setupListView(View view) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Next page of the current stage, appended by the callback; a failure steps
                // PageIndex back in onError.
                PageIndex = PageIndex + 1;
                refreshType = 2;
                getTypeList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 1;
                PageIndex = 1;
                getTypeList();
            }
        });
    }

    public void getContent(String s) {
        searchContent = s;
    }

    public void getList() {
        refreshType = 1;
        PageIndex = 1;
        getTypeList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getProjectList(int pageIndex, int type) {
        // On refresh the list is emptied before the request goes out, so old rows vanish at once;
        // a stage with no rows stays empty, since the response ignores empty results.
        if (refreshType == 1) {
            receptionOrderManagerBeansList.clear();
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            ReceptionRequest.getInstance().ROMTheReceptioning(getActivity(), tag, pageIndex, searchContent, type, refreshLayout, new ReceptionRequest.CallBackReceptionOrderManagerBean() {
                @Override
                public void response(List<ReceptionOrderManagerBean> receptionOrderManagerBeans) {
                    state_layout.showContentView();
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                    // A null or empty page changes nothing in either mode; a refresh has already
                    // cleared the list above.
                    if (receptionOrderManagerBeans != null && receptionOrderManagerBeans.size() > 0 && getActivity() != null && !getActivity().isFinishing()) {
                        if (refreshType == 1) {
                            if (receptionOrderManagerBeansList != null && receptionOrderManagerBeansList.size() > 0) {
                                receptionOrderManagerBeansList.clear();
                            }
                            receptionOrderManagerBeansList.addAll(receptionOrderManagerBeans);
                        } else if (refreshType == 2) {
                            receptionOrderManagerBeansList.addAll(receptionOrderManagerBeans);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    // Same rollback as the reception list: with PageIndex 2 and page 2 failing it
                    // returns to 1, unless a refresh has already reset it.
                    if (pageIndex > 1 && PageIndex == pageIndex) {
                        PageIndex--;
                    }
                    // A failed refresh finds the list already cleared before the request, so the
                    // error view shows; a failed load-more keeps the loaded rows.
                    if (receptionOrderManagerBeansList.size() == 0) {
                        state_layout.showEmptyOrErrorView(error);
                    }
                }
            });
        }
    }

    @Override
    public void DeleteClick(int groupPosition, int childPosition) {

    }

    @Override
    public void ItemClick(int groupPosition, int childPosition) {
        // Unlike the reception list, no menu right is checked, and only RepairNo and a RepairID of
        // 0 are passed.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ConsumptionOrderActivity.class);
        intent.putExtra("RepairNo", receptionOrderManagerBeansList.get(groupPosition).getRepairList().get(childPosition).getRepairNo());
        intent.putExtra("RepairID", 0);
        getActivity().startActivity(intent);
    }

    @Override
    public void FragmentReturnReceipt(int groupPosition, int childPosition) {

    }

    @Override
    public void FragmentMakeSureTheCar(int groupPosition, int childPosition) {

    }


    @OnClick(R.id.chooseContent)
    public void onViewClicked() {
    }
}
