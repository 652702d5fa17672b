/*
 * Lists the service projects for a member card and sends a tapped project to the repair order
 * through ReceptionRequest. onCreateView copies the repair number, card number, customer ID,
 * work-hour price and corp ID from the host AddTheServiceActivity. When no card number was passed,
 * it reads parameter B020, fetches the customer's cards, picks one and then reloads the projects.
 * The card can also be picked by typing, which shows a filtered BottomPopView, or from the
 * dropdown popup. Each pick rewrites VIPCardNo and calls getProjectList, which refetches from the
 * server and, when searching, filters in place. Every request carries the tag, and onStop cancels
 * any still pending.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.MembersAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.MembersTopListAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.MemberListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.MemberTopBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 维修接待界面    会员项目
 * 按会员卡号获取项目列表，可按项目编号、名称或助记符查询，
 * 选择某一项目后添加到维修单
 */

public class MembersFragment extends Fragment implements MembersAdapter.Callback {
    /**
     * Passed to every ReceptionRequest call as the OkHttp tag, so onStop can cancel all pending
     * requests from this fragment at once.
     */
    private static String tag = MembersFragment.class.getSimpleName();
    @BindView(R.id.chooseType)
    AutoCompleteTextView chooseType;
    @BindView(R.id.chooseTypeClick)
    RelativeLayout chooseTypeClick;
    @BindView(R.id.receptionContent)
    ClearEditText receptionContent;
    @BindView(R.id.reception_scan)
    ImageButton receptionScan;
    @BindView(R.id.reception_search)
    TextView receptionSearch;
    @BindView(R.id.searchImage)
    ImageButton searchImage;
    @BindView(R.id.recyclerViewName)
    TextView recyclerViewName;
    @BindView(R.id.recyclerViewType)
    TextView recyclerViewType;
    @BindView(R.id.recyclerViewPrice)
    TextView recyclerViewPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.popwindow)
    RelativeLayout popwindow;
    /**
     * Cards returned by getMemberList. Both the typing filter and the dropdown popup read from
     * this list, and dropdown row positions index into it.
     */
    private List<MemberTopBean> memberTopListBeans = new ArrayList<>();
    private List<MemberListBean.ConsumeListBean> memberListBeans = new ArrayList<>();
    private List<MemberListBean.ConsumeListBean> KeepMemberListBeans = new ArrayList<>();
    /**
     * The adapter holds this exact list, so it is only changed with clear and addAll; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private List<ProjectListBean> ProjectListBeans = new ArrayList<>();
    /**
     * Scratch list for search matches; its contents are copied back into ProjectListBeans after
     * filtering.
     */
    private List<ProjectListBean> SearchProjectListBeans = new ArrayList<>();
    private String RepairNo;
    private int XCustomerID;
    private String VIPCardNo;
    private MembersAdapter adapter;
    private String WorkHourPrice;
    private PopupWindow popupWindow;
    private int CorpID;
    /**
     * Value of parameter B020. It stays 0 until that response arrives, and the dropdown reuses it
     * when it has to fetch cards itself.
     */
    private int paraValueProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.addservice_members_fragment, container, false);
        ButterKnife.bind(this, view);
        /**
         * 创建recyclerView
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());


        // Built over ProjectListBeans, with this fragment as the callback that receives itemClick.
        adapter = new MembersAdapter(getActivity(), ProjectListBeans, this);
        recyclerView.setAdapter(adapter);

        /**
         * 获取传递的参数
         */
        AddTheServiceActivity activity = (AddTheServiceActivity) getActivity();
        RepairNo = activity.getRepairNo();
        VIPCardNo = activity.getVIPCardNo();
        XCustomerID = activity.getXCustomerID();
        WorkHourPrice = activity.getWorkHourPrice();
        CorpID = activity.getCorpID();
        // Runs before initData registers the text watcher, so this initial text does not open the
        // filter popup.
        chooseType.setText(VIPCardNo);

        /**
         * 根据VIPCardNo初始化fragment
         */
        if (!"".equals(VIPCardNo)) {
            chooseType.setFocusable(false);
            chooseTypeClick.setFocusable(false);
            chooseTypeClick.setClickable(false);
        } else {
            chooseType.setFocusable(true);
            chooseTypeClick.setFocusable(true);
            chooseTypeClick.setClickable(true);
        }

        /**
         * 没有会员卡号时，按参数B020获取会员卡号列表
         * 选中与认定的客户ID所对应的会员卡号
         */
        if ("".equals(VIPCardNo)) {
            // Only values 0 and 1 start a card fetch. Any other value leaves the card list empty
            // until the dropdown is clicked, and parseInt throws on a non-numeric value.
            RequestOutPutStorage.getInstance().getParameter("", "B020", "0", bean -> {
                paraValueProvider = Integer.parseInt(bean.getParaValue());
                if (paraValueProvider == 0) {
                    getMemberList(paraValueProvider);
                } else if (paraValueProvider == 1) {
                    getMemberList(paraValueProvider);
                }
            });
        }

        /**
         * 获取该会员对应的项目卡信息
         */
        getProjectList(false);
        // The project load just above is asynchronous, so the layout manager is set before any
        // result can arrive. When the card fetch later picks a card, getMemberList loads the
        // projects again.
        recyclerView.setLayoutManager(layoutManager);
        initData();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps late responses from updating views once the fragment has stopped.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AddTheServiceActivity activity = (AddTheServiceActivity) context;
        // onCreateView later overwrites this with activity.getRepairNo().
        RepairNo = activity.RepairNo();
    }

    private void initData() {

        /**
         * 会员卡号输入变化
         */
        chooseType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Closes any popup left from the previous keystroke before building a new one for
                // the current text.
                if (BottomPopView.getInstance() != null) {
                    BottomPopView.getInstance().onDestroy();
                }
                BottomPopView.getInstance().onDestroy();
                if ("".equals(editable.toString())) {
                    return;
                }
                List<String> strings = new ArrayList<>();
                if (memberTopListBeans != null && memberTopListBeans.size() > 0) {
                    for (int i = 0; i < memberTopListBeans.size(); i++) {
                        MemberTopBean topBean = memberTopListBeans.get(i);
                        if (topBean != null) {
                            String no = topBean.getCardNo();
                            // Plain substring match, so typing "12" matches both "A120" and
                            // "3312".
                            if (no.contains(editable.toString())) {
                                strings.add(no);
                            }
                        }
                    }
                    // Shows a toast only when cards are cached but none match. With no cached
                    // cards, nothing is shown at all.
                    if (strings.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(getActivity(), R.string.no_content);
                        return;
                    }
                    // toArray fills s, sized exactly to the matches, and the click lambda then
                    // indexes s by the popup row position.
                    String[] s = new String[strings.size()];
                    BottomPopView.getInstance().bottomPopupWindow(getActivity(), strings.toArray(s), chooseType, (adapterView, view, position, id, window) -> {
                        chooseType.setText(s[position]);
                        if (window != null) {
                            window.dismiss();
                        }
                        // The card is read back from the field that was just set, then the
                        // projects for that card are fetched.
                        VIPCardNo = chooseType.getText().toString();
                        getProjectList(false);
                        BottomPopView.getInstance().onDestroy();
                    });
                }
            }
        });

        /**
         * 项目关键字输入框
         */
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three callbacks apply the same toggle: an empty box shows the search icon,
                // and any text shows the search button instead.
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
            public void afterTextChanged(Editable s) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                    // Clearing the box refetches the full list, because an earlier search replaced
                    // ProjectListBeans with only its matches.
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
    }

    @OnClick({R.id.chooseTypeClick, R.id.reception_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 下拉框收取会员卡列表
             */
            case R.id.chooseTypeClick:
                // Uses the cached cards if there are any. Otherwise it only fetches them, and the
                // popup opens on the next click.
                if (memberTopListBeans != null && memberTopListBeans.size() > 0) {
                    showPopupWindow();
                } else {
                    getMemberList(paraValueProvider);
                }
                break;

            /**
             * 项目查询
             */
            case R.id.reception_search:
                getProjectList(true);
                break;
        }
    }

    /**
     * Every call refetches from the server by RepairNo and VIPCardNo, so a search always filters a
     * fresh full list rather than the previous result. The full list is shown first, then replaced
     * by the matches when isSearch is true.
     */
    private void getProjectList(boolean isSearch) {
        /**
         * 获取项目列表
         */
        ReceptionRequest.getInstance().AddServiceGetMemberList(tag, RepairNo, VIPCardNo, beans -> {
            if (ProjectListBeans != null && ProjectListBeans.size() > 0) {
                ProjectListBeans.clear();
            }
            if (beans != null && beans.size() > 0) {
                ProjectListBeans.addAll(beans);
            }
            adapter.notifyDataSetChanged();
            if (isSearch) {
                if (SearchProjectListBeans != null && SearchProjectListBeans.size() > 0) {
                    SearchProjectListBeans.clear();
                }
                if (ProjectListBeans != null && ProjectListBeans.size() > 0) {
                    for (int i = 0; i < ProjectListBeans.size(); i++) {
                        // Because && binds tighter than ||, each null check guards only its own
                        // contains. JobNo and JobName are matched against the text as typed, and
                        // Zjf against the uppercased text, so "bj" matches a Zjf of "BJ01" but
                        // matches a JobName only if it contains lowercase "bj".
                        if (ProjectListBeans.get(i).getJobNo() != null && ProjectListBeans.get(i).getJobNo().contains(receptionContent.getText().toString()) ||
                                ProjectListBeans.get(i).getJobName() != null && ProjectListBeans.get(i).getJobName().contains(receptionContent.getText().toString()) ||
                                ProjectListBeans.get(i).getZjf() != null && ProjectListBeans.get(i).getZjf().contains(receptionContent.getText().toString().toUpperCase())) {

                            /**
                             * 根据查询条件选择list中数据添加到一个list中
                             */
                            ProjectListBean bean = new ProjectListBean();
                            // Each match is rebuilt as a new bean field by field, and those new
                            // beans are what the list then shows.
                            bean.setZjf(ProjectListBeans.get(i).getZjf());
                            bean.setBDisCount(ProjectListBeans.get(i).isBDisCount());
                            bean.setBHelpOut(ProjectListBeans.get(i).isBHelpOut());
                            bean.setCarCode(ProjectListBeans.get(i).getCarCode());
                            bean.setCheckHour(ProjectListBeans.get(i).getCheckHour());
                            bean.setFixType(ProjectListBeans.get(i).getFixType());
                            bean.setGuarHour(ProjectListBeans.get(i).getGuarHour());
                            bean.setJobName(ProjectListBeans.get(i).getJobName());
                            bean.setJobNo(ProjectListBeans.get(i).getJobNo());
                            bean.setJobTypeNo(ProjectListBeans.get(i).getJobTypeNo());
                            bean.setMaintain(ProjectListBeans.get(i).isMaintain());
                            bean.setPKID(ProjectListBeans.get(i).getPKID());
                            bean.setRemarks(ProjectListBeans.get(i).getRemarks());
                            bean.setScore(ProjectListBeans.get(i).getScore());
                            bean.setTypeCode(ProjectListBeans.get(i).getTypeCode());
                            bean.setWbh(ProjectListBeans.get(i).getWbh());
                            bean.setWorkCbprc(ProjectListBeans.get(i).getWorkCbprc());
                            bean.setWorkGroup(ProjectListBeans.get(i).getWorkGroup());
                            bean.setWorkPrice(ProjectListBeans.get(i).getWorkPrice());
                            bean.setWorkHour(ProjectListBeans.get(i).getWorkHour());
                            bean.setWorkShop(ProjectListBeans.get(i).getWorkShop());
                            bean.setWorkType(ProjectListBeans.get(i).getWorkType());
                            SearchProjectListBeans.add(bean);
                        }
                    }
                    /**
                     * 若集合有数据则先清空再添加
                     */
                    if (ProjectListBeans != null && ProjectListBeans.size() > 0) {
                        ProjectListBeans.clear();
                    }
                    // From here on, itemClick positions index into the filtered matches.
                    ProjectListBeans.addAll(SearchProjectListBeans);
                    adapter.notifyDataSetChanged();
                    // This toast means the keyword matched nothing. The one below means the server
                    // returned no projects to search.
                    if (ProjectListBeans != null && ProjectListBeans.size() == 0) {
                        Toast.makeText(getActivity(), "没有查询到数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "没有数据可查询", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取会员列表
     *
     * @param status
     */
    private void getMemberList(int status) {
        // Picks a card in this order: the first card whose CustomerID equals XCustomerID (the loop
        // stops there), else the first card with the same CorpID, else the current VIPCardNo. For
        // example, with XCustomerID 7, CorpID 5 and cards {cust 3, corp 5, "A"} then {cust 7, corp
        // 1, "B"}, "A" becomes the fallback but "B" is chosen. A current card missing from the
        // list is appended with only its number, so the dropdown can still show it.
        ReceptionRequest.getInstance().AddServiceGetTopMembersList(tag, status, XCustomerID, beans -> {
            /**
             * 清除原list数据，传递参数中的会员卡
             */
            if (memberTopListBeans != null && memberTopListBeans.size() > 0) {
                memberTopListBeans.clear();
            }
            // An empty response clears the card list and skips the project reload.
            if (beans != null && beans.size() > 0) {
                memberTopListBeans.addAll(beans);
                /**
                 * 根据客户id判断所授权用户可订使用的会员卡账户
                 */
                int status1 = 0;
                String cardNo = "";
                String dw = "";
                if (memberTopListBeans != null && memberTopListBeans.size() > 0) {
                    for (int i = 0; i < memberTopListBeans.size(); i++) {
                        if (memberTopListBeans.get(i).getCustomerID() == XCustomerID) {
                            cardNo = memberTopListBeans.get(i).getCardNo();
                            break;
                        } else if (memberTopListBeans.get(i).getCorpID() == CorpID && "".equals(dw)) {
                            dw = memberTopListBeans.get(i).getCardNo();
                        }
                        if (!"".equals(VIPCardNo) && VIPCardNo.equals(memberTopListBeans.get(i).getCardNo())) {
                            status1 = 1;
                        }
                    }
                    if (!"".equals(VIPCardNo) && status1 == 0) {
                        MemberTopBean bean = new MemberTopBean();
                        bean.setCardNo(VIPCardNo);
                        memberTopListBeans.add(bean);
                    }
                    if (!"".equals(cardNo)) {
                        VIPCardNo = cardNo;
                    } else if (!"".equals(dw)) {
                        VIPCardNo = dw;
                    }
                    if (VIPCardNo.equals("")) {
                        // This setText fires the card text watcher, which opens the BottomPopView
                        // filter popup; the onDestroy below closes it again.
                        chooseType.setText(memberTopListBeans.get(0).getCardNo());
                    } else {
                        chooseType.setText(VIPCardNo);
                    }

                    BottomPopView.getInstance().onDestroy();
                }
                /**
                 * 获取项目列表
                 */
                getProjectList(false);
            }
        });
    }

    /**
     * 会员卡号下拉弹框
     */
    private void showPopupWindow() {

        View view = getLayoutInflater().inflate(R.layout.popup_window, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Makes the popup as wide as the anchor row it drops down from.
        popupWindow.setWidth(popwindow.getWidth());

        //设置弹窗可聚焦
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        //设置背景
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        // A background drawable is set together with outside-touchable so that a touch outside the
        // popup closes it.
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAsDropDown(popwindow);
        ListView rv = (ListView) view.findViewById(R.id.lv_list);
        // This local adapter shadows the field, so the project adapter in the field is left
        // unchanged.
        MembersTopListAdapter adapter = new MembersTopListAdapter(memberTopListBeans, getActivity());
        rv.setAdapter(adapter);
        rv.setOnItemClickListener((parent, view1, position, id) -> {
            chooseType.setText(memberTopListBeans.get(position).getCardNo());
            VIPCardNo = chooseType.getText().toString();
            // The setText above opened the filter popup through the watcher, so it is closed here.
            BottomPopView.getInstance().onDestroy();
            getProjectList(false);
            popupWindow.dismiss();
        });
    }

    /**
     * 将选中的项目添加到维修单
     */
    @Override
    public void itemClick(int p) {
        // The bean is captured now so the response removes this bean rather than whatever sits at
        // index p when the response arrives.
        final ProjectListBean clicked = ProjectListBeans.get(p);
        // The card number sent is taken from the chooseType text, and the work hour is passed in
        // two argument positions.
        ReceptionRequest.getInstance().AddServiceProjectItemClick(getActivity(), tag, RepairNo, ProjectListBeans.get(p).getJobNo(), ProjectListBeans.get(p).getCarCode(), ProjectListBeans.get(p).getTypeCode(), 0, "", ProjectListBeans.get(p).getWorkHour(), ProjectListBeans.get(p).getWorkPrice(), ProjectListBeans.get(p).getWorkHour(),
                ProjectListBeans.get(p).getWorkShop(), ProjectListBeans.get(p).getFixType(), ProjectListBeans.get(p).getGuarHour(), ProjectListBeans.get(p).getWorkType(), ProjectListBeans.get(p).getRemarks(), chooseType.getText().toString(), WorkHourPrice, new ReceptionRequest.CallBackCloseVerifyReceipt() {
            @Override
            public void response(String result) {
                // Removes the row tapped at p once the server accepts it. Later adds then use the
                // card that is now locked below.
                ProjectListBeans.remove(clicked);
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
                // Applies the same lock that onCreateView applies when a card number is passed in.
                chooseType.setFocusable(false);
                chooseTypeClick.setFocusable(false);
                chooseTypeClick.setClickable(false);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void click(int i) {
    }
}
