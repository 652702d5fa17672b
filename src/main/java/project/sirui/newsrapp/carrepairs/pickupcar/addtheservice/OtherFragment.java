/*
 * Lists the other-charge items offered for a repair order, filters them by text, and adds a tapped
 * item to the order. RepairNo comes from the host AddTheServiceActivity. getProjectList fills
 * otherListBeans, which is the same list the adapter displays. A search fetches the whole list
 * again and then filters it locally through KeepOtherListBeans. itemClick, called through the
 * adapter's Callback, posts the tapped item and then drops it from the list. All requests share
 * tag, and onStop cancels them.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.NewOtherCostActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.OtherAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.OtherListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;

/**
 * 其他收费界面
 */
public class OtherFragment extends Fragment implements OtherAdapter.Callback {

    /**
     * Same string as NewAddCustomerStatement's tag, so a cancelTag from either screen affects
     * requests from both.
     */
    private static String tag = MembersFragment.class.getSimpleName();
    @BindView(R.id.receptionContent)
    ClearEditText receptionContent;
    @BindView(R.id.reception_scan)
    ImageButton receptionScan;
    @BindView(R.id.reception_search)
    TextView receptionSearch;
    @BindView(R.id.searchImage)
    ImageButton searchImage;
    @BindView(R.id.newAdd)
    ImageButton newAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OtherAdapter adapter;
    private Unbinder unbinder;
    private String RepairNo;

    /**
     * The adapter holds this exact list, so it is always changed in place with clear and addAll
     * and never reassigned.
     */
    private List<OtherListBean> otherListBeans = new ArrayList<>();
    /**
     * Scratch buffer that holds the search matches before they are copied back into
     * otherListBeans.
     */
    private List<OtherListBean> KeepOtherListBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addservice_other_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The cast requires the host activity to be AddTheServiceActivity. Any other host throws
        // ClassCastException.
        RepairNo = ((AddTheServiceActivity) getActivity()).getRepairNo();

        // The response callback calls adapter.notifyDataSetChanged, so it must arrive after
        // adapter is assigned below.
        getProjectList(false);//获取列表信息

        recyclerView.setLayoutManager(layoutManager);
        adapter = new OtherAdapter(getActivity(), otherListBeans, this);
        recyclerView.setAdapter(adapter);

        initData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RepairNo = ((AddTheServiceActivity) context).RepairNo();
    }

    private void initData() {
        // All three callbacks toggle the same pair of views. Empty text shows searchImage and
        // non-empty text shows the search button. beforeTextChanged still sees the old length, and
        // the later callbacks correct it.
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
            public void afterTextChanged(Editable editable) {
                // Only afterTextChanged refetches. For example, deleting the last character brings
                // the length to 0 and reloads the full, unfiltered list.
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                    //搜索内容清空后重新加载列表
                    getProjectList(false);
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
        // The null check and reset stop a repeated onDestroyView from calling unbind twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.newAdd, R.id.reception_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newAdd:
                // The new-item screen opens only when the menu right for this code is granted.
                // Otherwise a toast is shown.
                if(RequestDictionaries.getInstance().getMenuRight("11002501")){

                    Intent intent = new Intent();


                    intent.setClass(getActivity(), NewOtherCostActivity.class);
                    // Passes the order number on, so the new cost is created for the same repair
                    // order.
                    intent.putExtra("RepairNo", RepairNo);

                    getActivity().startActivity(intent);
                }else{
                    Toast.makeText(getActivity(),"您没有新增权限",Toast.LENGTH_SHORT).show();
                }

                break;
            // Search is not sent to the server. It fetches the full list and filters the result
            // locally.
            case R.id.reception_search:
                //模糊查询
                getProjectList(true);
                break;
        }
    }

    /**
     * isSearch is final so the anonymous callback can read it after the request returns.
     */
    private void getProjectList(final boolean isSearch) {
        ReceptionRequest.getInstance().AddServiceGetOtherList(getActivity(), tag, RepairNo, new ReceptionRequest.CallBackOtherList() {
            @Override
            public void response(List<OtherListBean> list) {
                // The old rows are always dropped first. A null or empty response then leaves the
                // list empty.
                if (otherListBeans != null && otherListBeans.size() > 0) {
                    otherListBeans.clear();
                }

                if (list != null && list.size() > 0) {
                    otherListBeans.addAll(list);
                }
                adapter.notifyDataSetChanged();

                // The full server list is already shown at this point. A search then replaces it
                // with the matches.
                if (isSearch) {
                    //模糊查询
                    if (KeepOtherListBeans != null && KeepOtherListBeans.size() > 0) {
                        KeepOtherListBeans.clear();
                    }

                    if (otherListBeans != null && otherListBeans.size() > 0) {
                        for (int i = 0; i < otherListBeans.size(); i++) {
                            // && binds tighter than ||, so a row matches when its non-null item
                            // name or its non-null remarks contain the query. The match is a
                            // case-sensitive substring test. For example, "oil" matches "engine
                            // oil" but not "Oil filter".
                            if (otherListBeans.get(i).getItemName() != null && otherListBeans.get(i).getItemName().contains(receptionContent.getText().toString())
                                    || otherListBeans.get(i).getRemarks() != null && otherListBeans.get(i).getRemarks().contains(receptionContent.getText().toString())) {
                                // Each match is copied field by field into a new bean. Only the
                                // nine fields set below carry over.
                                OtherListBean listBean = new OtherListBean();
                                listBean.setCBCost(otherListBeans.get(i).getCBCost());
                                listBean.setCBPrice(otherListBeans.get(i).getCBPrice());
                                listBean.setCost(otherListBeans.get(i).getCost());
                                listBean.setItemName(otherListBeans.get(i).getItemName());
                                listBean.setItemPrice(otherListBeans.get(i).getItemPrice());
                                listBean.setPKID(otherListBeans.get(i).getPKID());
                                listBean.setQty(otherListBeans.get(i).getQty());
                                listBean.setRemarks(otherListBeans.get(i).getRemarks());
                                listBean.setUnit(otherListBeans.get(i).getUnit());
                                KeepOtherListBeans.add(listBean);
                            }
                        }

                        // The matches replace the full list in place, so the adapter shows only
                        // the filtered rows.
                        if (otherListBeans != null && otherListBeans.size() > 0) {
                            otherListBeans.clear();
                        }
                        otherListBeans.addAll(KeepOtherListBeans);

                        adapter.notifyDataSetChanged();

                        // The list came back but nothing matched the query.
                        if (otherListBeans != null && otherListBeans.size() == 0) {
                            Toast.makeText(getActivity(), "没有查询到数据!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The server returned no rows at all, so there was nothing to filter.
                        Toast.makeText(getActivity(), "没有查询到数据!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void itemClick(final int position) {
        //新增其他收费
        final OtherListBean clickedBean = otherListBeans.get(position);
        // The request uses the name, price, qty, remarks and unit of the row at position when it
        // is tapped.
        ReceptionRequest.getInstance().ConsumptionAddServiceEditorOtherItem(getActivity(), tag, RepairNo, 0, otherListBeans.get(position).getItemName(),
                otherListBeans.get(position).getItemPrice(), otherListBeans.get(position).getQty(), otherListBeans.get(position).getRemarks(),
                otherListBeans.get(position).getUnit(), new ReceptionRequest.CallBackCloseVerifyReceipt() {

                    @Override
                    public void response(String response) {
                        // Any response, even an empty one, removes the row locally by the item
                        // captured at tap time; the list is not refetched.
                        otherListBeans.remove(clickedBean);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                    }

                    // On failure the row stays in the list and no message is shown.
                    @Override
                    public void onError() {

                    }
                });
    }

    @Override
    public void click(int position) {

    }
}
