/*
 * Shows a paged list of sale orders in a ListView, fetched through ShellTools.getShellList with
 * the current search filter, page number, text filter and first type. The host must be a
 * SaleActivity: onAttach casts the context and takes the first search bean and first type from it.
 * Filter changes arrive as EventBus MyEvent messages or through setParameter; both rebuild the
 * search bean from status words in the text, go back to page 1 and reload. Pull-to-refresh and
 * load-more set refreshType, which tells the response handler whether to replace or append rows,
 * while type holds the last requested page. Tapping a row or its detail action loads the order's
 * head info and opens AddSaleActivity; the print action opens the print settings screen.
 */
package project.sirui.newsrapp.sale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.sale.adapter.ShellListAdapter;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.sale.bean.ZCShellBean;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.widget.StateLayout;

public class ZCXSFragment extends Fragment implements ShellListAdapter.Callback {


    private ShellListAdapter shellListAdapter;
    /**
     * Shared with shellListAdapter by reference, so it is always cleared and refilled in place and
     * never reassigned; a new list would not reach the adapter.
     */
    private List<ZCShellBean> shellList = new ArrayList<ZCShellBean>();
    private SearchBean searchBean;
    /**
     * Text filter sent with each request; event and setParameter set it to the text before "+",
     * while swipe refresh and load-more blank it so those queries keep only the status filter.
     */
    private String fragmentText = "";
    /**
     * 0 为初始值 1 下拉刷新 2 上拉加载
     */
    private int refreshType = 0;
    /**
     * Read once from the host in onAttach and passed unchanged with every request.
     */
    private String firstType;
    private StateLayout state_layout;

    /**
     * Current page number, starting at 1; load-more increments it, every reload resets it to 1 and
     * a failed request can roll it back by one.
     */
    private int type = 1; //分页

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.baojiazhuanrulist, container, false);
        // The guard keeps a recreated view from registering the same fragment twice; the matching
        // unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //进入页面加载请求
        service(type);
        state_layout = view.findViewById(R.id.state_layout);
        ListView zhuangrulistView = view.findViewById(R.id.cglistview);
        shellListAdapter = new ShellListAdapter(getActivity(), shellList, this);
        zhuangrulistView.setAdapter(shellListAdapter);
        initData();
        setupListView(zhuangrulistView, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any host other than SaleActivity makes this cast throw ClassCastException.
        SaleActivity saleActivity = (SaleActivity) context;
        searchBean = saleActivity.searchBeans();
        firstType = saleActivity.searchBeanSoBng();
    }

    /**
     * Both branches map status words onto zhuangtai codes: 全部 (all) to "0", 待提交 (to submit) to
     * "1", 待审核 (to review) to "2", 已审核 (reviewed) to "3"; if none match, the fresh SearchBean
     * keeps its default status. A message containing "choosetype" queries with an empty text
     * filter.
     */
    @Subscribe
    public void onEvent(MyEvent event) {
        fragmentText = event.getMsg();
        if (fragmentText.contains("choosetype")) {

            searchBean = new SearchBean();
            if (fragmentText.contains("全部")) {
                searchBean.setZhuangtai("0");
            } else if (fragmentText.contains("待提交")) {
                searchBean.setZhuangtai("1");
            } else if (fragmentText.contains("待审核")) {
                searchBean.setZhuangtai("2");
            } else if (fragmentText.contains("已审核")) {
                searchBean.setZhuangtai("3");
            }
            fragmentText = "";
            refreshType = 1;
            if (shellList != null) {
                shellList.clear();
            }
            shellListAdapter.notifyDataSetChanged();
            type = 1;
            service(1);  //设置默认显示的页码
        } else {
            // These messages must contain "+", or indexOf returns -1 and substring throws; for
            // example "全部abc+:autoJump" gives status "0", text filter "全部abc" and auto-jump on.
            searchBean = new SearchBean();
            if (fragmentText.contains("全部")) {
                searchBean.setZhuangtai("0");
            } else if (fragmentText.contains("待提交")) {
                searchBean.setZhuangtai("1");
            } else if (fragmentText.contains("待审核")) {
                searchBean.setZhuangtai("2");
            } else if (fragmentText.contains("已审核")) {
                searchBean.setZhuangtai("3");
            }
            //需要跳转的事件记录在了+后面
            fragmentText = fragmentText.substring(0, fragmentText.indexOf("+"));
            if (shellList != null & shellList.size() > 0) {
                shellList.clear();
            }
            shellListAdapter.notifyDataSetChanged();
            refreshType = 1;
            type = 1;
            // Auto-jump is read from the full message, because fragmentText was already cut at
            // "+".
            service(1, event.getMsg().contains(":autoJump"));  //设置默认显示的页码
        }
    }

    private void initData() {
    }

    /**
     * Plain load that never opens an order by itself.
     */
    private void service(int i) {
        service(i, false);
    }

    private void service(int i, boolean isAutoJump) {
        // Start time for the elapsed query time reported to the analytics event on success.
        long startTime = System.currentTimeMillis();
        ShellTools.getInstance().getShellList(getActivity(), searchBean, i, fragmentText, firstType).subscribe(new CustomSubscribe<List<ZCShellBean>>() {
            @Override
            public void onNext(List<ZCShellBean> data) {
                state_layout.showContentView();
                long endTime = System.currentTimeMillis();
                MobclickAgent.onEvent(getActivity(), "Event_Sale_list_Query_Time", endTime - startTime + "");
                // refreshType 0 and 1 replace the rows and 2 appends the next page; the value is
                // not reset after a response, so it applies to every later response until changed.
                if (refreshType == 1) {
                    if (shellList != null & shellList.size() > 0) {
                        shellList.clear();
                    }
                    shellList.addAll(data);
                } else if (refreshType == 2) {
                    shellList.addAll(data);
                } else if (refreshType == 0) {
                    if (shellList != null & shellList.size() > 0) {
                        shellList.clear();
                    }
                    shellList.addAll(data);
                }


                //刷新
                shellListAdapter.notifyDataSetChanged();

                // With auto-jump, a reload that leaves exactly one order opens it as if its detail
                // action had been tapped.
                if (isAutoJump && shellList.size() == 1) {
                    allClick(0);
                }
            }

            @Override
            public void onError() {
                super.onError();
                // If page i fails and is still the current page, type steps back so the next
                // load-more asks for the same page again; for example a failed page 3 sets type to
                // 2, and the next load-more requests 3. Page 1 is never rolled back.
                if (i > 1 && type == i) {
                    type = i - 1;
                }
                // The empty view appears only when no rows are left; rows already shown stay on a
                // failed load-more.
                if (shellList.size() == 0) {
                    state_layout.showEmptyView();
                }
            }
        });
    }


    /**
     * Fetches the head info of one order, passes the result as the "shellList" extra to
     * AddSaleActivity and finishes the host activity, so the list screen closes behind the editor.
     */
    private void editorServiceList(int purchaseID) {
        ShellTools.getInstance().getSellHeadInfo(getActivity(), purchaseID).subscribe(new CustomSubscribe<List<ShellListNeiBuBean>>() {
            @Override
            public void onNext(List<ShellListNeiBuBean> data) {
                MobclickAgent.onEvent(getContext(), "Event_Sales_list_New_Click_Item");

                Intent intent = new Intent();
                intent.setClass(getContext(), AddSaleActivity.class);
                intent.putExtra("shellList", (Serializable) data);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }


    private void setupListView(ListView zhuangrulistView, View view) {
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.bjzrrefresh);

        // Same path as allClick but without its analytics event; position indexes shellList
        // directly.
        zhuangrulistView.setOnItemClickListener((parent, view1, position, id) -> editorServiceList(shellList.get(position).getPurchaseID()));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner is stopped after one second whether or not the request has returned.
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(0), 1000);
                fragmentText = "";
                refreshType = 2;
                // Advances to the next page before requesting it; onError undoes this if that page
                // fails.
                type++;
                service(type);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> refreshLayout.finishRefresh(0), 1000);
                fragmentText = "";
                refreshType = 1;
                type = 1;
                service(1);
            }
        });
    }


    /**
     * Builds a print request for the row with quantity 0 and opens PrintSettingActivity; the start
     * tab is "AllPage" when menu right "30304" is granted and "Barcode" otherwise, with the same
     * analytics event in both branches.
     */
    @Override
    public void click(int position) {
        //事件统计
        MobclickAgent.onEvent(getActivity(), "Event_Sale_Order_List_Print");
        //打印事件
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("SaleOrder");
        printJumpBean.setPayment(shellList.get(position).getPayCode());
        printJumpBean.setPurchaseID(shellList.get(position).getPurchaseID());
        printJumpBean.setPurchaseNo(shellList.get(position).getPurchaseNo());
        printJumpBean.setWhichTab("EntranceFirst");
        printJumpBean.setQty(0);
        if (RequestDictionaries.getInstance().getMenuRight("30304")) {
            //统计事件
            MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(getActivity(), PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
        } else {
            //统计事件
            MobclickAgent.onEvent(getActivity(), "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(getActivity(), PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
        }
    }

    /**
     * Called by the adapter's detail action and by auto-jump with position 0.
     */
    @Override
    public void allClick(int position) {
        //事件统计
        MobclickAgent.onEvent(getActivity(), "Event_Sale_Order_Click_Deal");
        editorServiceList(shellList.get(position).getPurchaseID());
    }


    /**
     * Parses the text like the non-"choosetype" event branch, so it also needs a "+"; for example
     * "待审核+x" gives status "2" and text filter "待审核". It never auto-jumps, and the cleared rows
     * reach the adapter only when the response calls notifyDataSetChanged.
     */
    public void setParameter(String strings) {
        fragmentText = strings;
        searchBean = new SearchBean();
        if (fragmentText.contains("全部")) {
            searchBean.setZhuangtai("0");
        } else if (fragmentText.contains("待提交")) {
            searchBean.setZhuangtai("1");
        } else if (fragmentText.contains("待审核")) {
            searchBean.setZhuangtai("2");
        } else if (fragmentText.contains("已审核")) {
            searchBean.setZhuangtai("3");
        }
        //需要跳转的事件记录在了+后面
        fragmentText = fragmentText.substring(0, fragmentText.indexOf("+"));
        if (shellList != null & shellList.size() > 0) {
            shellList.clear();
        }
        refreshType = 1;
        type = 1;
        service(1);  //设置默认显示的页码
    }
}
