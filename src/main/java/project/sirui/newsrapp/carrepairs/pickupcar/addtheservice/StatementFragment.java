/*
 * Shows the statement entries fetched for a repair order in a RecyclerView, and lets the user
 * filter them or send one to the order. The repair number comes from the host
 * AddTheServiceActivity. getProjectList fetches entries through ReceptionRequest into
 * statementListBeans, and on a search it narrows that fresh list to entries whose statement or
 * remarks contain the typed text. The list reloads on resume and whenever the search box is
 * emptied. itemClick sends the chosen entry through ReceptionRequest and, on success, removes it
 * from the shown list.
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
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.StatementAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.StatementListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

/**
 * 添加服务-消耗、陈述界面
 */
public class StatementFragment extends Fragment implements StatementAdapter.Callback {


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

    private String RepairNo;        //工单号
    private StatementAdapter adapter;       //适配器
    private Unbinder unbinder;
    private List<StatementListBean> statementListBeans = new ArrayList<>();                 //排列循环的集合
    /**
     * A scratch list that a search fills with copies of the matching entries, then copies back
     * into statementListBeans. It is read nowhere else.
     */
    private List<StatementListBean> KeepStatementListBeans = new ArrayList<>();             //搜索使用

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.addservice_statement_fragment, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The cast requires the host to be an AddTheServiceActivity. This reads the repair number
        // again, this time through getRepairNo, after onAttach already set it.
        RepairNo = ((AddTheServiceActivity)getActivity()).getRepairNo();

        getProjectList(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        initData();
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so RepairNo is set before the first fetch. A host of
        // any other type throws ClassCastException here.
        RepairNo = ((AddTheServiceActivity)context).RepairNo();
    }

    private void initData() {
        // All three callbacks apply one rule: the search icon shows while the box is empty, and
        // the search text button shows while it has text. beforeTextChanged sees the length before
        // the edit, so the later two callbacks settle the final state.
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (receptionContent.length() < 1){
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (receptionContent.length() < 1){
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box, for example deleting the last letter of "b", reloads the full
                // unfiltered list. Typing alone never filters; that waits for the search button.
                if (receptionContent.length() < 1){
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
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
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.reception_search, R.id.newAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reception_search:         //搜索
                // A search fetches again and filters the fresh result, so each search starts from
                // the full list rather than from the previous matches.
                getProjectList(true);
                break;
            case R.id.newAdd:                   //新增
                // Opening the add screen is gated on a menu right looked up in
                // RequestDictionaries. Without that right, only a toast is shown.
                if (RequestDictionaries.getInstance().getMenuRight("11000501")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NewAddCustomerStatement.class);
                    intent.putExtra("RepairNo", RepairNo);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您没有新增权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the unfiltered list each time the fragment resumes, including on return from the
        // add screen. This also drops any active search filter.
        getProjectList(false);
    }

    /**
     * 获取项目列表
     */
    private void getProjectList(boolean booll){
        // A booll of true filters the fetched entries by the search box text after loading. A
        // value of false shows them all.
        ReceptionRequest.getInstance().AddServiceGetStatementFragmentList(getActivity(), "", RepairNo, list -> {
              // recyclerView is null once onDestroyView has unbound the views, so a callback run
              // after that point returns without touching the list.
              if (recyclerView == null) {
                  return;
              }
              // The shown list is cleared and refilled in place, so it mirrors the latest
              // response.
              if(statementListBeans != null && statementListBeans.size() > 0){
                   statementListBeans.clear();
               }
                if ( list != null && list.size() > 0){
                    statementListBeans.addAll(list);
                    // A new adapter is built on every non-empty response and bound to the same
                    // list object that itemClick later reads by position.
                    adapter = new StatementAdapter(getActivity(),statementListBeans,StatementFragment.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                    // This runs after the list is filled, so adapter is non-null whenever the list
                    // is non-empty, which the notify below relies on.
                    if (booll) {
                        if (KeepStatementListBeans != null && KeepStatementListBeans.size() > 0) {
                            KeepStatementListBeans.clear();
                        }
                        if (statementListBeans != null && statementListBeans.size() > 0) {
                            for (int i = 0; i < statementListBeans.size(); i++) {
                                // && binds tighter than ||, so an entry matches when its non-null
                                // statement or its non-null remarks contains the box text. For
                                // example, the text "brake" keeps statement "brake noise" with
                                // null remarks, and drops statement "oil" with remarks "none".
                                if (statementListBeans.get(i).getStatement() != null && statementListBeans.get(i).getStatement().contains(receptionContent.getText().toString())
                                        || statementListBeans.get(i).getRemarks() != null && statementListBeans.get(i).getRemarks().contains(receptionContent.getText().toString())) {
                                    // Each match becomes a new bean that carries only these five
                                    // copied fields.
                                    StatementListBean statementListBean = new StatementListBean();
                                    statementListBean.setPKID(statementListBeans.get(i).getPKID());
                                    statementListBean.setRemarks(statementListBeans.get(i).getRemarks());
                                    statementListBean.setStatement(statementListBeans.get(i).getStatement());
                                    statementListBean.setStatementNo(statementListBeans.get(i).getStatementNo());
                                    statementListBean.setZjf(statementListBeans.get(i).getZjf());
                                    KeepStatementListBeans.add(statementListBean);
                                }
                            }
                            if (statementListBeans != null && statementListBeans.size() > 0) {
                                statementListBeans.clear();
                            }
                            // The shown list is replaced by the matches, so later itemClick
                            // positions refer to the filtered rows.
                            statementListBeans.addAll(KeepStatementListBeans);
                            adapter.notifyDataSetChanged();
                            if (statementListBeans != null && statementListBeans.size() == 0) {
                                Toast.makeText(getActivity(), "没有查询到数据!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An empty fetch during a search reports that there is no data and
                            // leaves the adapter untouched.
                            Toast.makeText(getActivity(), "没有查询到数据!", Toast.LENGTH_SHORT).show();
                        }
                    }
        });
    }


    //点击事件
    @Override
    public void click(int i) {

    }

    //点击选择图标事件
    @Override
    public void itemClick(int position) {
        // The element is captured before the request, so the success callback removes this entry
        // rather than whatever sits at that position by then.
        final StatementListBean chosen = statementListBeans.get(position);
        // Sends the chosen entry's statement number, statement and remarks together with the
        // repair number. The 0 and the empty strings are fixed values.
        ReceptionRequest.getInstance().ConsumptionAddServiceEditorCustomerStatementItem(getActivity(), "", RepairNo,
                0, statementListBeans.get(position).getStatementNo(), statementListBeans.get(position).getStatement(),
                "",statementListBeans.get(position).getRemarks(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
                    @Override
                    public void response(String response) {
                        statementListBeans.remove(chosen);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                    }

                    // On failure the entry stays in the list and no message is shown.
                    @Override
                    public void onError() {

                    }
                });
    }
}
