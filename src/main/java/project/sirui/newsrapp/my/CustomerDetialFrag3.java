/*
 * Lists a customer's arrears records page by page in a pull-to-refresh list inside
 * CustomerDetailActivity. The customer id comes from the activity, and setContentView requests
 * page 1 and wires up the refresh layout. One list, arrearsBeanList, is shared with
 * CustomerDetailAdapter, and each reply changes that list in place before notifying the adapter.
 * The field type is the page number and refreshType records which action started the request (0
 * first load, 1 refresh, 2 load more); onNext uses refreshType to choose between replacing and
 * appending, and onError uses it to roll back a failed page step.
 */
package project.sirui.newsrapp.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.fragment.BaseFragment;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.my.adapter.CustomerDetailAdapter;
import project.sirui.newsrapp.my.bean.ArrearsBean;
import project.sirui.newsrapp.my.bean.CustomerId;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;

/**
 * description: 欠款信息
 */

public class CustomerDetialFrag3 extends BaseFragment {

    private TwinklingRefreshLayout refreshLayout;
    private ListView listview;
    private CustomerId customerIdbean;
    private CustomerDetailAdapter customerDetialAdapter;
    private List<ArrearsBean> arrearsBeanList = new ArrayList<>();
    /**
     * Page number sent with each request; starts at 1, is raised by load-more and reset by
     * refresh.
     */
    private int type = 1;
    /**
     * Stays at the last action's value until another action changes it, so every later reply is
     * handled by that mode.
     */
    private int refreshType = 0;


    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.customer_detial_frag3, null);
        listview = (ListView) contentView.findViewById(R.id.listview);
        // A page restored before the activity has set its customer reads it again here.
        if (customerIdbean == null) {
            customerIdbean = ((CustomerDetailActivity) getActivity()).customerId();
        }
        service(customerIdbean.getId(), type);
        setupListView(listview, contentView);
        return contentView;
    }

    @Override
    protected void findViews(View rootView) {
        // The adapter keeps the same list object that service() mutates, so replacing
        // arrearsBeanList with a new list would detach it from the adapter.
        customerDetialAdapter = new CustomerDetailAdapter(mAct, arrearsBeanList);
        listview.setAdapter(customerDetialAdapter);
    }

    @Override
    protected void processLogic() {


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getSaveData(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Requires the host to be a CustomerDetailActivity; otherwise the cast throws.
        customerIdbean = ((CustomerDetailActivity) activity).customerId();
    }

    private void service(int id, int type) {
        CustomerTools.getInstance().getCustomerArrears(getActivity(), id, type).subscribe(new CustomSubscribe<List<ArrearsBean>>(){

            @Override
            public void onError() {
                if (refreshType == 2) {
                    // The parameter named type shadows the field, so the field is reached through
                    // the outer instance. A failed load-more steps the page back: from page 1,
                    // load-more asks for page 2, and on error type returns to 1, so the next
                    // load-more asks for page 2 again.
                    CustomerDetialFrag3.this.type -= 1;
                }
                // Both spinners are stopped on failure too, so the refresh layout does not stay in
                // its loading state.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onNext(List<ArrearsBean> arrearsBeen) {
                // Refresh replaces the contents with the new page 1, load-more appends the next
                // page, and the first load replaces whatever is present.
                if (refreshType == 1) {
                    if (arrearsBeanList.size() > 0) {
                        arrearsBeanList.clear();
                    }
                    arrearsBeanList.addAll(arrearsBeen);
                } else if(refreshType == 2){
                    arrearsBeanList.addAll(arrearsBeen);
                }else if(refreshType == 0){
                    if(arrearsBeanList != null & (arrearsBeanList !=null && arrearsBeanList.size() > 0)){
                        arrearsBeanList.clear();
                    }
                    if(null != arrearsBeanList){
                        arrearsBeanList.addAll(arrearsBeen);
                    }
                }
                // Needed because the list was changed in place; the adapter would not redraw
                // otherwise.
                customerDetialAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }



    private void setupListView(ListView listView, View rootView) {
        refreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.refresh);
        ProgressLayout header = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(header);
        refreshLayout.setOverScrollRefreshShow(false);
        listView.setOnItemClickListener((parent, view, position, id) -> {

        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshView) {
                // The reload starts 2000 ms after the pull, and the refresh indicator is stopped
                // right away instead of waiting for the reply.
                new Handler().postDelayed(() -> {
                refreshType = 1;
                // A refresh always restarts at page 1, whatever page load-more had reached.
                type = 1;
                service(customerIdbean.getId(), type);
                refreshView.finishRefreshing();
                }, 2000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshView) {
                // The page is raised before the request; onError undoes this step if the request
                // fails.
                type += 1;
                refreshType = 2;
                service(customerIdbean.getId(), type);
            }
        });
    }

}
