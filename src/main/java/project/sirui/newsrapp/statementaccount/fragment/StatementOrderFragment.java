/*
 * Shows a paged list of statements fetched from the "GetStatementsList" service, filtered by a
 * status picked from STATUS_ARRAY and by optional search text. loadData, which onResume calls when
 * the fragment is visible, runs setDefaultData to wire the adapter and listeners, then builds the
 * request bean: it reuses one passed in through setCondition, or builds a fresh one with getJson.
 * requestData encrypts the bean's JSON, sends it, and appends the decrypted rows to the shared
 * beans list shown by the adapter. Pull-to-refresh, load-more, the search button and the status
 * popup all change the page index and the status and text fields, then call requestData again.
 * Views must be bound in onCreateView before loadData runs.
 */
package project.sirui.newsrapp.statementaccount.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.fragment.BasePagerFragment;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statementaccount.StatementSearchActivity;
import project.sirui.newsrapp.statementaccount.adapter.StatementOrderAdapter;
import project.sirui.newsrapp.statementaccount.bean.GetStatementsListBean;
import project.sirui.newsrapp.statementaccount.bean.StatementRequestBean;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

// 对账单-订单列表
public class StatementOrderFragment extends BasePagerFragment {

    @BindView(R.id.search_content)
    ClearEditText searchContent;
    @BindView(R.id.search_blue)
    TextView searchBlue;
    @BindView(R.id.search_normal)
    ImageButton searchNormal;
    @BindView(R.id.status_content)
    TextView statusContent;
    @BindView(R.id.status_arrow_down)
    TextView statusArrowDown;
    @BindView(R.id.status_arrow_up)
    TextView statusArrowUp;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    private Context context;
    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * 1-based page number of the last request; requestData captures it so a failed load-more can
     * step it back.
     */
    private int index = 1;
    private StatementOrderAdapter adapter;
    /**
     * Request bean reused for every page; when an external condition is set it is the same object
     * as condition1, so page and status changes are written into that object.
     */
    private StatementRequestBean condition;
    /**
     * Rows from every page loaded so far; the adapter is given this same list.
     */
    private List<GetStatementsListBean> beans = new ArrayList<>();
    /**
     * Written when a status is picked, but requests read the status from statusContent's text
     * through getStatus, not from this field.
     */
    private String status = STATUS_ARRAY[1];//筛选状态，默认未完成
    /**
     * Condition supplied through setCondition; when present, each response or error puts its
     * status code back on the label, and a page-1 response clears the list first.
     */
    private StatementRequestBean condition1;

    /**
     * Tags every request so onDestroyView can cancel the ones still pending.
     */
    private String tag = StatementOrderFragment.class.getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public StatementOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statement_order, container, false);
        // Binds the annotated fields and the click handler; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        if(getUserVisibleHint()){
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so outstanding requests are cancelled by tag
        // right after.
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StatementOrderFragment.
     */
    public static StatementOrderFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments Bundle and are read back in onCreate.
        StatementOrderFragment fragment = new StatementOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    //状态列表
    public static final String[] STATUS_ARRAY =
            {"\u5168\u90e8",
                    "\u672a\u5b8c\u6210",
                    "\u5b8c\u6210",
                    "\u5f85\u786e\u8ba4",
                    "\u5f85\u7ed3\u6b3e",
                    "\u90e8\u5206\u7ed3\u6b3e"};


    /**
     * 设置默认值
     */
    private void setDefaultData() {

        //默认未完成
        status = STATUS_ARRAY[1];
        // Resets the label, so getStatus yields 4 until a popup choice or condition1 changes it.
        statusContent.setText(status);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is created on every loadData; rows arrive later through setData in
        // requestData.
        adapter = new StatementOrderAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // 刷新
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request and goes back if that request fails.
                index = index + 1;
                // Example: after page 2, index becomes 3 and the request asks for page 3 with the
                // current label status and search text.
                condition.setPageIndex(index);
                condition.setStatus(getStatus());
                condition.setVagueWhere(searchContent.getText().toString());
                requestData(new Gson().toJson(condition));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Does nothing until loadData has created condition; otherwise empties the list
                // and asks for page 1 again.
                if (condition != null) {
                    clearData();
                    index = 1;
                    condition.setPageIndex(1);
                    condition.setStatus(getStatus());
                    condition.setVagueWhere(searchContent.getText().toString());
                    requestData(new Gson().toJson(condition));
                }
            }
        });

        // 搜索框监听
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text shows searchBlue, which searches in place; empty text shows
                // searchNormal, which opens the search screen.
                if (!"".equals(charSequence.toString())) {
                    searchBlue.setVisibility(View.VISIBLE);
                    searchNormal.setVisibility(View.GONE);
                } else {
                    searchBlue.setVisibility(View.GONE);
                    searchNormal.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 请求
     *
     * @param jsonData 数据
     */
    private void requestData(String jsonData) {
        // The page this request asks for, as set by the caller.
        final int requestedIndex = index;
        // The JSON is encrypted with AesActivity before sending, and the response is decrypted the
        // same way in onResponse.
        RequestUtils.requestGet(tag, "GetStatementsList", AesActivity.encrypt(jsonData), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String ex_msg) {
                super.onError(call, e, id, ex_msg);
                // Steps back only for pages past 1, and only if no later request has moved index;
                // e.g. a failed request for page 3 leaves index 2, so the next load-more asks for
                // 3 again.
                if (requestedIndex > 1 && index == requestedIndex) {
                    index = requestedIndex - 1;
                }
                // Both spinners are stopped at once, since either a refresh or a load-more may
                // have started this request.
                refresh.finishRefresh(0);
                refresh.finishLoadMore(0);
                // Puts the condition's status back on the label; e.g. code 2 shows
                // STATUS_ARRAY[4].
                if (condition1 != null) {//有条件回显状态
                    getStatusTxt(condition1.getStatus());
                }
                // The error view appears only while nothing is loaded, so a failed load-more keeps
                // the rows already shown.
                if (beans.size() == 0) {
                    state_layout.showEmptyOrErrorView(ex_msg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (requestedIndex > 1 && index == requestedIndex) {
                    index = requestedIndex - 1;
                }
                refresh.finishRefresh(0);
                refresh.finishLoadMore(0);
                if (condition1 != null) {//有条件回显状态
                    getStatusTxt(condition1.getStatus());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                state_layout.showContentView();
                refresh.finishRefresh(0);
                refresh.finishLoadMore(0);
                //响应
                String deString = AesActivity.decrypt(response);
                // The decrypted text is parsed as a JSON array of GetStatementsListBean.
                List<GetStatementsListBean> newBeans = new Gson().fromJson(deString, new TypeToken<ArrayList<GetStatementsListBean>>() {
                }.getType());

                // With an external condition, a first-page response clears the list before adding;
                // later pages are appended.
                if (condition1 != null) {//有条件回显状态
                    getStatusTxt(condition1.getStatus());
                    if (requestedIndex <= 1) {
                        beans.clear();
                    }
                }

                //添加新数据
                beans.addAll(newBeans);
                // Passes the same accumulated list and redraws every row.
                adapter.setData(beans);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.search_blue, R.id.search_normal, R.id.status_layout})
    public void onViewClicked(View view) {
        // The three bound views reach this handler through the binding class's listeners.
        switch (view.getId()) {
            case R.id.search_blue: {
                clearData();
                // With no condition yet, the click only empties the list; otherwise page 1 is
                // requested with the current label status and search text.
                if (condition != null) {
                    index = 1;
                    condition.setPageIndex(1);
                    condition.setStatus(getStatus());
                    condition.setVagueWhere(searchContent.getText().toString());
                    clearData();
                    requestData(new Gson().toJson(condition));
                }
                break;
            }
            case R.id.search_normal: {
                //跳入搜索界面
                Intent intent = new Intent(context, StatementSearchActivity.class);
                // The marker is put on the host activity's intent, not on the intent that is
                // started.
                getActivity().getIntent().putExtra("Which_Fragment", "StatementOrderFragment");
                startActivity(intent);
                break;
            }
            case R.id.status_layout: {
                // The popup lists STATUS_ARRAY, anchored on statusLayout, so the chosen position
                // indexes that same array.
                BottomPopView.getInstance().bottomPopupWindow(context, STATUS_ARRAY, statusLayout, new BottomPopView.BottomPopViewCallBack() {
                    @Override
                    public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
                        status = STATUS_ARRAY[position];
                        statusContent.setText(status);
                        popupWindow.dismiss();
                        clearData();

                        // The status is re-read from the label just set and the page returns to 1;
                        // search text keeps its previous value.
                        index = 1;
                        condition.setPageIndex(index);
                        condition.setStatus(getStatus());
                        requestData(new Gson().toJson(condition));
                    }
                });
                break;
            }
        }
    }

    /**
     * Needs the adapter from setDefaultData; empties the shared list and redraws.
     */
    private void clearData() {
        beans.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns the label text into the server status code: positions 0,1,2,3,4,5 of STATUS_ARRAY give
     * 0,4,5,1,2,3, and unmatched text gives 0. Example: a label equal to STATUS_ARRAY[3] sends 1.
     */
    private int getStatus() {
        int temp = 0;
        if (!STATUS_ARRAY[0].equals(statusContent.getText().toString())) {
            if (STATUS_ARRAY[1].equals(statusContent.getText().toString())) {//未完成
                temp = 4;
            } else if (STATUS_ARRAY[2].equals(statusContent.getText().toString())) {//已完成
                temp = 5;
            } else if (STATUS_ARRAY[3].equals(statusContent.getText().toString())) {//待确认
                temp = 1;
            } else if (STATUS_ARRAY[4].equals(statusContent.getText().toString())) {//待结款
                temp = 2;
            } else if (STATUS_ARRAY[5].equals(statusContent.getText().toString())) {//部分结款
                temp = 3;
            }
        }
        return temp;
    }

    /**
     * Stored only; it is used on the next loadData, which sends it as the request bean.
     */
    public void setCondition(StatementRequestBean requestBean) {
        this.condition1 = requestBean;
    }

    /**
     * Reverse of getStatus; e.g. code 5 shows STATUS_ARRAY[2], and an unknown code leaves the
     * label empty. The null check covers callbacks that arrive after the views are unbound.
     */
    private void getStatusTxt(int status) {
        String statusTxt = "";
        if (status == 0) {
            statusTxt = STATUS_ARRAY[0];
        } else if (status == 4) {//未完成
            statusTxt = STATUS_ARRAY[1];
        } else if (status == 5) {//完成
            statusTxt = STATUS_ARRAY[2];
        } else if (status == 1) {//待确认
            statusTxt = STATUS_ARRAY[3];
        } else if (status == 2) {//待结款
            statusTxt = STATUS_ARRAY[4];
        } else if (status == 3) {//部分结款
            statusTxt = STATUS_ARRAY[5];
        }

        if (statusContent != null) {
            statusContent.setText(statusTxt);
        }
    }

    @Override
    public void loadData() {
        // Runs first so the adapter, the label and the listeners exist before clearData and
        // requestData use them.
        setDefaultData();
        index = 1;
        if (condition1 != null) {
            // The external condition is sent with its own status and search text; only the page is
            // reset to 1.
            condition = condition1;
            condition.setPageIndex(index);
        } else {
            condition = getJson(index);
        }
        clearData();
        requestData(new Gson().toJson(condition));
    }

    //分公司Id
    private String getSearchCorpId() {
        // Branch list stored under "RecePayCorpStr"; entries with ID 0 are skipped, so IDs 3, 0
        // and 7 pass 3 and 7 to UiHelper.setSpace with ",".
        List<CorpJsonBean> corpBranchData = CommonUtils.getCorpBranchData(requireContext(), "RecePayCorpStr", true);
        List<String> ids = new ArrayList<>();
        for (CorpJsonBean corpJsonBean : corpBranchData) {
            if (corpJsonBean.getCorpID() != 0) {
                ids.add(String.valueOf(corpJsonBean.getCorpID()));
            }
        }
        return UiHelper.setSpace(",", ids);
    }

    //请求条件
    private StatementRequestBean getJson(int index) {
        // Builds the first request: search text, BACurr 1, branch IDs, the label's status, empty
        // start and end times, 20 rows per page, and session values from SharedPreferences, where
        // a missing CorpID defaults to "0" and the others to "".
        StatementRequestBean requestBean = new StatementRequestBean();
        requestBean.setVagueWhere(searchContent.getText().toString());//模糊搜索
        requestBean.setBACurr(1);
        requestBean.setSelCorpID(getSearchCorpId());

        requestBean.setStatus(getStatus());
        requestBean.setStartTime("");
        requestBean.setEndTime("");

        requestBean.setPageIndex(index);
        requestBean.setPageSize(20);

        requestBean.setCorpID(SharedPreferencesUtil.getData(getContext(), "CorpID", "0").toString());
        requestBean.setZTName(SharedPreferencesUtil.getData(getContext(), "ZTName", "").toString());
        requestBean.setUserName(SharedPreferencesUtil.getData(getContext(), "UserName", "").toString());
        requestBean.setLoginID(SharedPreferencesUtil.getData(getContext(), "LoginID", "").toString());
        requestBean.setPhoneMac(SharedPreferencesUtil.getData(getContext(), "PhoneMac", "").toString());

        return requestBean;
    }
}
