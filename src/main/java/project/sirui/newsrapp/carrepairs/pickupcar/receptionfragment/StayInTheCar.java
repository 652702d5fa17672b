/*
 * Shows a paged, pull-to-refresh list of reception orders and lets the user open an order or send
 * a delivery or return-receipt request for it. Lifecycle and visibility callbacks, the search text
 * from the host activity and the refresh layout's gestures all lead into getProjectList. That
 * method asks ReceptionRequest for one page and either replaces or appends to a list shared with
 * the adapter. refreshType and PageIndex are the shared state that tell each response whether to
 * replace or append, and which page to ask for next. The adapter's action callbacks first check a
 * menu right, then show a confirm dialog whose confirm button sends the request and reloads page
 * 1.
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
import butterknife.Unbinder;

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
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * Acts as the adapter's Callback. Each item callback receives the outer list index and an index
 * within that bean's repair list.
 */
public class StayInTheCar extends Fragment implements ReceptionOrderAdapter.Callback {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StateLayout state_layout;
    private ReceptionOrderAdapter adapter;
    private AlertDialog alertDialog;
    private AlertDialog ReturnAlertDialog;
    @BindView(R.id.chooseContent)
    TextView chooseContent;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.saleUp)
    TextView saleUp;
    @BindView(R.id.chooseLinearLayout)
    LinearLayout chooseLinearLayout;

    private String tag = TheReceptionFragment.class.getSimpleName();
    private String searchContent;
    /**
     * Advanced by load-more and reset to 1 by any page-1 request. onError steps it back when the
     * page it points to fails.
     */
    private int PageIndex = 1;// 页数
    /**
     * 1 makes the next response replace the list and 2 makes it append. getProjectList forces 1
     * whenever page 1 is requested.
     */
    private int refreshType = 1;// 下拉刷新的标记
    /**
     * The same object is handed to the adapter and only changed in place, each time followed by
     * notifyDataSetChanged, so it is never reassigned.
     */
    private List<ReceptionOrderManagerBean> receptionOrderManagerBeansList = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Starts true so the first onResume loads. setUserVisibleHint turns it off while the page is
     * hidden, so resuming a hidden page sends no request.
     */
    private boolean isVisible = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reception_order_fragment, container, false);
        // Must follow inflation so the @BindView fields resolve against this layout. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        state_layout = (StateLayout) view.findViewById(R.id.state_layout);

        refreshLayout = view.findViewById(R.id.refresh);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        adapter = new ReceptionOrderAdapter(getActivity(), receptionOrderManagerBeansList ,this);
        recyclerView.setAdapter(adapter);
        setupListView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ReceptionOrderManagement or this cast throws. The search text is read
        // once here and afterwards changes only through getContent.
        searchContent = ((ReceptionOrderManagement) context).searchContent();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            // While visible, both onResume and setUserVisibleHint(true) can each request page 1.
            getProjectList(1);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            getProjectList(1);
        } else {
            isVisible = false;
        }
    }
    private void setupListView(View view) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is advanced before the request. If that page fails, onError steps it
                // back so the next load-more asks for the same page again.
                PageIndex++;
                refreshType = 2;
                getProjectList(PageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshType = 1;
                getProjectList(1);


            }
        });
    }
    /**
     * Requests one page. Inside, PageIndex means the parameter, which shadows the field. For page
     * 1, the list is cleared and the adapter notified before the request goes out, so old rows
     * vanish at once.
     */
    final void getProjectList(int PageIndex) {
        if (PageIndex == 1) {
            refreshType = 1;
            this.PageIndex = 1;
        }
        if (refreshType == 1) {
            receptionOrderManagerBeansList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // refreshLayout is set only in onCreateView. A call made before the view exists, for
        // example from setUserVisibleHint, still clears the list but sends nothing.
        if (refreshLayout != null) {
            ReceptionRequest.getInstance().ROMTheReceptioning(getActivity(), tag, PageIndex, searchContent, 104, refreshLayout, new ReceptionRequest.CallBackReceptionOrderManagerBean() {
                @Override
                public void response(List<ReceptionOrderManagerBean> list) {
                    state_layout.showContentView();
                    if (refreshLayout != null) {
                        // Both indicators are stopped, whichever gesture started the request.
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                    // A null or empty page leaves the list unchanged. After a page-1 request it
                    // was already cleared, so the content view shows an empty list.
                    if (list != null && list.size() > 0) {
                        // Leaves the list alone once the host activity is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (refreshType == 1) {
                            // This second clear drops rows that arrived between the early clear
                            // and this response.
                            if (receptionOrderManagerBeansList != null && receptionOrderManagerBeansList.size() > 0) {
                                receptionOrderManagerBeansList.clear();
                            }
                            receptionOrderManagerBeansList.addAll(list);
                        } else if (refreshType == 2) {
                            receptionOrderManagerBeansList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    // Steps the page back only when the failed request was past page 1 and nothing
                    // has moved the field since. For example, a load-more to page 3 that fails
                    // sets the field back to 2. If a refresh has reset the field to 1 in the
                    // meantime, it stays 1.
                    if (PageIndex > 1 && StayInTheCar.this.PageIndex == PageIndex) {
                        StayInTheCar.this.PageIndex--;
                    }
                    // The error view replaces the list only when there are no rows to show.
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
        // Nulls the four bound views. unbinder is assigned in onCreateView, so that must have run
        // first.
        unbinder.unbind();
    }

    /**
     * Used by the next request only; it does not reload by itself, while getList does.
     */
    public void getContent(String contents) {
        this.searchContent = contents;
    }

    public void getList(){
        getProjectList(1);
    }

    @Override
    public void ItemClick(int position,int itemPositon) {
        // 查看工单
        Intent intent = new Intent();
        intent.setClass(getActivity(), ConsumptionOrderActivity.class);
        // position indexes the outer list and itemPositon indexes that bean's repair list.
        intent.putExtra("RepairNo",receptionOrderManagerBeansList.get(position).getRepairList().get(itemPositon).getRepairNo());// 传入接车单号
        intent.putExtra("RepairID",0);// 传入ID 0为接车单
        getActivity().startActivity(intent);
    }

    @Override
    public void FragmentReturnReceipt(int position, int itemPositon) {
        // The return dialog opens only when getMenuRight grants this code; otherwise just a toast
        // appears.
        if(RequestDictionaries.getInstance().getMenuRight("2025")){
            submitReturnDialog(position,itemPositon);
        }else{
            Toast.makeText(getActivity(), "您没有返收款权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DeleteClick(int position, int itemPositon) {

    }
    /**
     * Builds the delivery confirmation from the shared dialog layout. The cancel button and the
     * close image both only dismiss. The lambda reads alertDialog when clicked, which is after
     * create has assigned it.
     */
    private void submitMakeSureDialog(int position, int itemPositon) {
        alertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> alertDialog.dismiss()).create();
        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
        shehequeren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repair number is looked up when confirm is clicked, so it reflects the list
                // at that moment.
                ReceptionRequest.getInstance().ReceptionOrderDeliveryCar("", receptionOrderManagerBeansList.get(position).getRepairList().get(itemPositon).getRepairNo(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String s) {
                        Toast.makeText(getActivity(), "交车成功", Toast.LENGTH_SHORT).show();
                        getProjectList(1);
                    }

                    @Override
                    public void onError() {

                    }
                });
                // Dismisses as soon as the request is sent, before any reply. Only the success
                // response acts, with a toast and a reload of page 1.
                alertDialog.dismiss();
            }
        });
        titlename.setText("交车确认");
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定交车？");
        alertDialog.show();
    }

    @Override
    public void FragmentMakeSureTheCar(int position, int itemPositon) {
        // The delivery dialog opens only when getMenuRight grants this code.
        if(RequestDictionaries.getInstance().getMenuRight("2023")){
            submitMakeSureDialog(position,itemPositon);
        }else{
            Toast.makeText(getActivity(), "您没有确认交车权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same dialog pattern as submitMakeSureDialog in its own field. The request also
     * carries the VIP card number of the chosen repair, read at click time.
     */
    private void submitReturnDialog(int position, int itemPositon) {
        ReturnAlertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> ReturnAlertDialog.dismiss()).create();
        ImageView imageView = (ImageView) ReturnAlertDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnAlertDialog.dismiss();
            }
        });
        TextView titlename = (TextView) ReturnAlertDialog.getView(R.id.titlename);
        TextView shehequeren = (TextView) ReturnAlertDialog.getView(R.id.shehequeren);
        shehequeren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceptionRequest.getInstance().ReceptionOrderReturnReceipt(
                        "",
                        receptionOrderManagerBeansList.get(position).getRepairList().get(itemPositon).getRepairNo(),
                        receptionOrderManagerBeansList.get(position).getRepairList().get(itemPositon).getVIPCardNo(),
                        new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String s) {
                        Toast.makeText(getActivity(), "返收款成功", Toast.LENGTH_SHORT).show();
                        getProjectList(1);
                    }

                    @Override
                    public void onError() {

                    }
                });
                // As with delivery, the dialog closes before the reply arrives.
                ReturnAlertDialog.dismiss();
            }
        });
        titlename.setText("返收款确认");
        TextView deteleneirong = (TextView) ReturnAlertDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要返收款？");
        ReturnAlertDialog.show();
    }

}
