/*
 * Shows a paged history list of documents for the part that the host PartsDetailActivity supplies,
 * filtered by document type, a date range, a counterpart unit and a set of branches. onAttach
 * takes the part bean, and onCreateView binds the views and picks a starting type from menu
 * rights. intData then fetches parameter A031 to set the default start date and sends the first
 * query. Queries go through service, which reads the filter views and getSearchCorpId at call
 * time, asks ShellTools for one page and merges the result into getHistoryList according to
 * refreshType and typePage. The chosen type is kept in two places, the label in typeLX and the
 * lxtype number on the shared part bean, and both must be changed together.
 */
package project.sirui.newsrapp.partsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.partsdetail.adapter.HistoryAdapter;
import project.sirui.newsrapp.partsdetail.bean.HistoryBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class HistoryMessageFragment extends Fragment {


    /**
     * Request code for the SearchActivity launched from the vendor-more icon; onActivityResult
     * matches it to fill the unit field with the picked vendor.
     */
    private static final int REQUEST_CODE_VENDOR = 10;
    private HistoryAdapter historyAdapter;
    /**
     * 历史消息集合
     */
    private List<HistoryBean> getHistoryList = new ArrayList<>();
    private TwinklingRefreshLayout refreshLayout;
    /******************************日期控件*********************************/
    private int nYear, nMonth, nDay, curYear, curMonth;
    /**
     * The year, month and day wheels of the date pop-up. They are re-bound each time showPop
     * inflates a new layout, so they always refer to the latest pop-up.
     */
    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    private LinearLayout rlMain;
    private TextView tvStartTime;
    private PopupWindow popupWindow;
    private TextView dataStart, dataEnd;
    /*******************刷新控件************************/
    private int typePage = 1;
    /**
     * service reads this when a page arrives: 1 replaces the list, 2 appends to it, and 0 replaces
     * it. It starts at 0; only onRefresh sets 1 and only onLoadMore sets 2.
     */
    private int refreshType = 0;//刷新类型  0  初始化 1 下拉刷新  2 上拉加载
    /*************************下拉框数据***************************/
    private LinearLayout typeBorder;  //类型--下拉框控件
    private AutoCompleteTextView withTheUnit;
    private LinearLayout typeClick;
    private Button search;
    /**
     * Taken from PartsDetailActivity in onAttach. Its lxtype is rewritten whenever the type
     * changes, and the whole bean is passed to the history request.
     */
    private PartDetailsBean pJXqBeans;//配件的数据
    private TextView typeLX;//类型成包
    //类型数据
    private String[] list = new String[]{"销售", "客户订货", "销售报价", "采购", "采购订货"};

    /**
     * The type drop-down; a new window is made on each tap of typeClick, and the item click
     * dismisses it.
     */
    private PopupWindow dialogPopupWindow;
    //数据
    private List<CheckBean> checkBeenList = new ArrayList<>();
    /**
     * 供应商数据查询
     */
    private VendorBeanUtils vendorbeanutils;
    private int type;//用于判断是开始时间还是结束时间---1开始 2结束
    /**
     * Rebuilt on each non-empty edit of the unit field from the current matches.
     */
    private ArrayAdapter<String> arrayAdapter;
    private String[] wareList;
    /**
     * Passed to the A031 parameter request and given to OkHttpUtils.cancelTag in onStop.
     */
    private String tag = getClass().getSimpleName();//类的标示


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (vendorbeanutils != null) {
            vendorbeanutils.onDestroy();
        }
    }

    /**
     * Binds the views, fixes the starting type, then wires the listeners and starts loading. The
     * views must be bound and typeLX set before filterBranchDataByType and intData run, because
     * both read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View historyView = inflater.inflate(R.layout.historymessage_fragment, container, false);

        // A new helper per view; onDestroy releases it.
        vendorbeanutils = new VendorBeanUtils();
        /*------------------过滤控件--------------------------------*/
        cb_contain_verify = historyView.findViewById(R.id.cb_contain_verify);
        iv_vendor_more = historyView.findViewById(R.id.iv_vendor_more);
        iv_branch_more = historyView.findViewById(R.id.iv_branch_more);

        dataStart = (TextView) historyView.findViewById(R.id.datastart);
        dataEnd = (TextView) historyView.findViewById(R.id.dataend);
        rlMain = (LinearLayout) historyView.findViewById(R.id.rl_main);

        //******配件信息列表******//
        ListView historyList = (ListView) historyView.findViewById(R.id.historylist);
        //类型成包
        typeLX = (TextView) historyView.findViewById(R.id.typeleixing);

        //从Activity中取得数据类型
        if (pJXqBeans != null) {
            // An incoming lxtype of 4 (purchase) or 1 (sale) is kept when its menu right is
            // granted; otherwise the first granted right among the others decides. For example,
            // lxtype 4 without 99908 but with 99909 becomes 销售 and lxtype 1. With none of the
            // three rights, label and lxtype stay unchanged, and other lxtypes leave the label as
            // in the layout.
            if (pJXqBeans.getLxtype() == 4) {
                //判断跳转
                if (RequestDictionaries.getInstance().getMenuRight("99908")) {
                    typeLX.setText("采购");
                    pJXqBeans.setLxtype(4);
                } else if (RequestDictionaries.getInstance().getMenuRight("99909")) {
                    typeLX.setText("销售");
                    pJXqBeans.setLxtype(1);
                } else if (RequestDictionaries.getInstance().getMenuRight("99910")) {
                    typeLX.setText("采购订货");
                    pJXqBeans.setLxtype(5);
                }
            } else if (pJXqBeans.getLxtype() == 1) {
                if (RequestDictionaries.getInstance().getMenuRight("99909")) {
                    typeLX.setText("销售");
                    pJXqBeans.setLxtype(1);
                } else if (RequestDictionaries.getInstance().getMenuRight("99908")) {
                    typeLX.setText("采购");
                    pJXqBeans.setLxtype(4);
                } else if (RequestDictionaries.getInstance().getMenuRight("99910")) {
                    typeLX.setText("采购订货");
                    pJXqBeans.setLxtype(5);
                }
            }
        }
        // Must follow the type choice above, because the filter reads typeLX: a sale-side label
        // gives the SellCorpStr branches, a purchase-side label the BuyCorpStr ones, and any other
        // text AllCorpJson.
        branchList = filterBranchDataByType();
        // Restores the last checkbox state; the listener in intData saves each change under the
        // same contain_verify key.
        cb_contain_verify.setChecked(SharedPreferencesUtil.getData(Utils.getContext(), "contain_verify", false));
        //设置当前日期
        dataStart.setText(CommonUtils.getCurrentDate());
        dataEnd.setText(CommonUtils.getCurrentDate());
        //往来单位
        typeBorder = (LinearLayout) historyView.findViewById(R.id.leixingbiankuang);
        withTheUnit = historyView.findViewById(R.id.wanglaidanwei);
        typeClick = historyView.findViewById(R.id.typedianji);
        branchContent = historyView.findViewById(R.id.fendianneirong);
        search = (Button) historyView.findViewById(R.id.chaxun);
        //数据启动的时候
        initInformation();
        historyAdapter = new HistoryAdapter(getActivity(), getHistoryList);
        historyList.setAdapter(historyAdapter);

        intData();
        setupListView(historyList, historyView);
        return historyView;
    }

    /**
     * 填充类型集合
     */
    private void initInformation() {
        // Cleared first so a rebuild starts again from the five names in list; the typeClick
        // handler later removes names the user has no right for.
        checkBeenList.clear();
        for (String s : list) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(s);
            checkBeenList.add(checkBean);
        }
    }

    /**
     * Number of 30-day blocks between today and the default start date, parsed from parameter
     * A031.
     */
    private int paraValueProvider;

    /**
     * 数据初始化
     */
    private void intData() {

        // No history loads until this parameter answers: its callback sets the date range and then
        // requests page 1.
        RequestOutPutStorage.getInstance().getParameter(tag, "A031", "0", bean -> {
            //时间默认
            paraValueProvider = Integer.parseInt(bean.getParaValue());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            //天数以30天为基础结算
            calendar.add(Calendar.DAY_OF_MONTH, -(paraValueProvider) * 30);
            // Calendar months start at 0, hence the +1; month and day are written without zero
            // padding.
            String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
            dataStart.setText(date);
            dataEnd.setText(CommonUtils.getCurrentDate());
            //数据加载
            service(1);
        });
        //往来单位名称自动填充
        withTheUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //查询的字段为空的情况
                if ("".equals(editable.toString())) {
                    return;
                }
                // Candidates come from the local vendor store for the ZTName saved in preferences;
                // the loop below rechecks each one.
                vendorBeansList = vendorbeanutils.queryAllVendorBean(editable.toString(), SharedPreferencesUtil.getData(getContext(), "ZTName", ""));

                List<String> vendorlist = new ArrayList<>();
                boolean isTrue = false;
                // A vendor matches when getNameC or getNameE contains the typed text, or getZjf
                // contains it upper-cased, so lower-case input still matches that field. Each
                // match adds its getNameC, and only the first 50 matches are kept.
                for (int i = 0; i < vendorBeansList.size(); i++) {
                    if (vendorBeansList.get(i).getNameC() != null &&
                            vendorBeansList.get(i).getNameC().contains(editable.toString())) {
                        isTrue = true;
                    } else if (vendorBeansList.get(i).getNameE() != null &&
                            vendorBeansList.get(i).getNameE().contains(editable.toString())) {
                        isTrue = true;
                    } else if (vendorBeansList.get(i).getZjf() != null &&
                            vendorBeansList.get(i).getZjf().contains(editable.toString().toUpperCase())) {
                        isTrue = true;
                    } else {
                        isTrue = false;
                    }

                    if (isTrue) {
                        //最多条数为50条--
                        if (vendorlist.size() >= 50) {
                            break;
                        }
                        vendorlist.add(vendorBeansList.get(i).getNameC());
                    }

                }
                withTheUnitList = new String[vendorlist.size()];
                vendorlist.toArray(withTheUnitList);
                Log.e("入库确定错误返回信息", "几条" + vendorBeansList.size() + "内容" + withTheUnitList);
                // A new adapter is set on every such edit, so the drop-down shows only the matches
                // for the current text.
                arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.auitem, withTheUnitList);
                withTheUnit.setAdapter(arrayAdapter);
            }
        });
        //查询
        search.setOnClickListener(view -> {
            // The label decides lxtype (1 销售, 2 客户订货, 3 销售报价, 4 采购, 5 采购订货), and the list is
            // emptied before page 1 is requested. A label outside these five still queries, with
            // the lxtype already on the bean.
            if ("销售".equals(typeLX.getText().toString())) {
                pJXqBeans.setLxtype(1);
                if (getHistoryList != null && getHistoryList.size() > 0) {
                    getHistoryList.clear();
                }
                historyAdapter.notifyDataSetChanged();
            } else if ("客户订货".equals(typeLX.getText().toString())) {
                pJXqBeans.setLxtype(2);
                if (getHistoryList != null && getHistoryList.size() > 0) {
                    getHistoryList.clear();
                }
                historyAdapter.notifyDataSetChanged();
            } else if ("销售报价".equals(typeLX.getText().toString())) {
                pJXqBeans.setLxtype(3);
                if (getHistoryList != null && getHistoryList.size() > 0) {
                    getHistoryList.clear();
                }
                historyAdapter.notifyDataSetChanged();
            } else if ("采购".equals(typeLX.getText().toString())) {
                pJXqBeans.setLxtype(4);
                if (getHistoryList != null && getHistoryList.size() > 0) {
                    getHistoryList.clear();
                }
                historyAdapter.notifyDataSetChanged();
            } else if ("采购订货".equals(typeLX.getText().toString())) {
                pJXqBeans.setLxtype(5);
                if (getHistoryList != null && getHistoryList.size() > 0) {
                    getHistoryList.clear();
                }
                historyAdapter.notifyDataSetChanged();
            }
            service(1);
        });
        //类型
        typeClick.setOnClickListener(view -> {
            int size = checkBeenList.size();
            // Checks each remaining name against its menu right before the pop-up opens: 99909
            // gates the three sale-side names, 99908 gates 采购 and 99910 gates 采购订货.
            for (int i = 0; i < checkBeenList.size(); i++) {
                if (!RequestDictionaries.getInstance().getMenuRight("99909")) {
                    if ("销售".equals(checkBeenList.get(i).getName())) {
                        checkBeenList.remove(i);
                    }
                    if ("客户订货".equals(checkBeenList.get(i).getName())) {
                        checkBeenList.remove(i);
                    }
                    if ("销售报价".equals(checkBeenList.get(i).getName())) {
                        checkBeenList.remove(i);
                    }
                }
                if (!RequestDictionaries.getInstance().getMenuRight("99908")) {
                    if ("采购".equals(checkBeenList.get(i).getName())) {
                        checkBeenList.remove(i);
                    }
                }

                if (!RequestDictionaries.getInstance().getMenuRight("99910")) {
                    if ("采购订货".equals(checkBeenList.get(i).getName())) {
                        checkBeenList.remove(i);
                    }
                }
            }
            // The pop-up lists checkBeenList as left by the loop above.
            unfinishedShowPopupWindow();
        });

        //开始时间
        dataStart.setOnClickListener(view -> {
            // type tells the OK handler in showPop which field to fill and which direction to
            // check the range.
            type = 1;
            showPop();
            // The window stays dimmed until the pop-up's dismiss listener calls makeWindowLight.
            makeWindowDark();
        });
        //结束时间
        dataEnd.setOnClickListener(view -> {
            type = 2;
            showPop();
            makeWindowDark();
        });
        iv_vendor_more.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), SearchActivity.class);
            intent.putExtra("VendorAll", "VendorAll");
            // The chosen vendor comes back through onActivityResult under REQUEST_CODE_VENDOR.
            startActivityForResult(intent, REQUEST_CODE_VENDOR);
        });

        iv_branch_more.setOnClickListener(v -> showBranchMoreDialog());

        cb_contain_verify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the saved preference changes here; no new query is sent.
            SharedPreferencesUtil.saveData(Utils.getContext(), "contain_verify", isChecked);
        });
    }

    /**
     * 可用的分店
     */
    private List<CorpJsonBean> branchList = new ArrayList<>();

    /**
     * 制单数据设置可用的分店
     */
    private void setSelectedBranchDataByType() {
        // Keeps the branches already chosen that are still allowed for the new type, matched by
        // corpID. When the branch field is empty or 全部, or nothing overlaps, the field is cleared
        // and every branch allowed for the type is used. For example, a branch listed under both
        // SellCorpStr and BuyCorpStr stays selected when switching from 销售 to 采购.
        String branchName = branchContent.getText().toString();
        List<CorpJsonBean> branchList = new ArrayList<>();
        List<CorpJsonBean> typeBranchList = filterBranchDataByType();
        if (!TextUtils.isEmpty(branchName) && !"全部".equals(branchName)) {
            for (CorpJsonBean branch : this.branchList) {
                for (CorpJsonBean typeSelectBranch : typeBranchList) {
                    if (branch.getCorpID() == typeSelectBranch.getCorpID()) {
                        branchList.add(branch);
                        break;
                    }
                }
            }
        }
        if (branchList.size() == 0) {
            branchContent.setText("");
            branchList.addAll(typeBranchList);
        }
        this.branchList = branchList;
    }

    /**
     * 根据类型过滤分店
     */
    private List<CorpJsonBean> filterBranchDataByType() {
        String selectType = typeLX.getText().toString();
        List<CorpJsonBean> list;
        if ("销售".equals(selectType) || "客户订货".equals(selectType) || "销售报价".equals(selectType)) {
            list = CommonUtils.getCorpBranchData(getContext(), "SellCorpStr", true);
        } else if ("采购".equals(selectType) || "采购订货".equals(selectType)) {
            list = CommonUtils.getCorpBranchData(getContext(), "BuyCorpStr", true);
        } else {
            list = CommonUtils.getBranchData(getContext(), "AllCorpJson", true);
        }
        // A null list becomes empty, so callers can loop over the result without checks.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 获取查询的分店ID，以逗号分隔
     */
    private String getSearchCorpId() {
        // Entries with corpID 0 are skipped; showBranchMoreDialog treats such an entry as the
        // choice for all branches. For example, IDs 3, 0 and 7 give the list 3, 7, which is passed
        // with "," to UiHelper.setSpace.
        List<String> selectedBranchList = new ArrayList<>();
        for (CorpJsonBean branch : branchList) {
            if (branch.getCorpID() != 0) {
                selectedBranchList.add(String.valueOf(branch.getCorpID()));
            }

        }
        return UiHelper.setSpace(",", selectedBranchList);
    }

    /**
     * 门店选择弹窗
     */
    private void showBranchMoreDialog() {
        // Lists the branches for the current type. Picking one with corpID 0 resets the filter to
        // every branch for the type, and any other pick narrows it to that single branch; no query
        // is sent until search or a type change.
        List<CorpJsonBean> branchList = filterBranchDataByType();

        new BaseRecycleDialog<CorpJsonBean>(requireContext())
                .setData(branchList)
                .setOnItemViewListener((adapter, holder, position) -> holder.setText(branchList.get(position).getCorpName()))
                .setOnItemClickListener((adapter, holder, position) -> {
                    CorpJsonBean branch = branchList.get(position);
                    branchContent.setText(branch.getCorpName());
                    // this.branchList is the field; the unqualified branchList is the dialog's
                    // local list.
                    this.branchList.clear();
                    if (branch.getCorpID() == 0) {
                        this.branchList = filterBranchDataByType();
                    } else {
                        this.branchList.add(branchList.get(position));
                    }
                })
                .show();
    }

    /**
     * 类型选择窗口
     */
    private void unfinishedShowPopupWindow() {

        // Sized to the type box and dropped down under it; a new window and adapter are made on
        // each tap, over the shared checkBeenList.
        View unfinishedView = getLayoutInflater().inflate(R.layout.popup_window, null);

        dialogPopupWindow = new PopupWindow(unfinishedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialogPopupWindow.setWidth(typeBorder.getWidth());
        dialogPopupWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopupWindow.setOutsideTouchable(true);
        dialogPopupWindow.showAsDropDown(typeBorder);
        ListView unfinishedList = (ListView) unfinishedView.findViewById(R.id.lv_list);
        UnfinishedAdapter unfinishedAdapter = new UnfinishedAdapter(checkBeenList, getActivity());
        unfinishedList.setAdapter(unfinishedAdapter);
        //点击的实现事件
        unfinishedList.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> {
            //设置点击的类型
            typeLX.setText(checkBeenList.get(position).getName());
            if ("销售".equals(checkBeenList.get(position).getName())) {
                pJXqBeans.setLxtype(1);
            } else if ("客户订货".equals(checkBeenList.get(position).getName())) {
                pJXqBeans.setLxtype(2);
            } else if ("销售报价".equals(checkBeenList.get(position).getName())) {
                pJXqBeans.setLxtype(3);
            } else if ("采购".equals(checkBeenList.get(position).getName())) {
                pJXqBeans.setLxtype(4);
            } else if ("采购订货".equals(checkBeenList.get(position).getName())) {
                pJXqBeans.setLxtype(5);
            }
            setSelectedBranchDataByType();
            if (getHistoryList != null && getHistoryList.size() > 0) {
                getHistoryList.clear();
            }
            historyAdapter.notifyDataSetChanged();

            service(1);
            dialogPopupWindow.dismiss();
        });
    }


    /**
     * 回调方法，从activity获取带过来的配件信息
     *
     * @param activity
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must be PartsDetailActivity; for any other host this cast throws
        // ClassCastException.
        pJXqBeans = ((PartsDetailActivity) activity).getPartDetails();
    }

    /**
     * 历史消息请求
     *
     * @param page 请求的页码
     */
    private void service(int page) {
        // Only page 1 resets typePage; onLoadMore has already advanced it before calling here.
        if (page == 1) {
            typePage = 1;
        }
        String startDate = dataStart.getText().toString();
        String stopDate = dataEnd.getText().toString();
        String customVen = withTheUnit.getText().toString();
        // Dates, unit text and branch IDs are read at call time, so edits take effect with the
        // next query.
        ShellTools.getInstance()
                .getHistoryList(getActivity(), pJXqBeans, startDate, stopDate, page, customVen, getSearchCorpId())
                .subscribe(new CustomSubscribe<List<HistoryBean>>() {
                    @Override
                    public void onError() {
                        // A failed load-more rolls typePage back, so the next pull asks for the
                        // same page again; the typePage == page check leaves it alone when a newer
                        // request has already moved it. Example: page 3 fails, so typePage returns
                        // to 2 and the next pull requests 3.
                        if (page > 1 && typePage == page) {
                            typePage = page - 1;
                        }
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onNext(List<HistoryBean> maintenanceBeenList) {
                        // A null or empty page leaves the list unchanged, while the adapter is
                        // still notified and both spinners are stopped.
                        if (maintenanceBeenList != null && maintenanceBeenList.size() > 0) {
                            for (int i = 0; i < maintenanceBeenList.size(); i++) {     //每一条消息中包括类型的一个标示，在adapter中绑定
                                // lxtype is read when the page arrives, not when it was requested.
                                maintenanceBeenList.get(i).setType(pJXqBeans.getLxtype());
                            }
                            if (refreshType == 1) {        //下拉刷新，数据总是加载第一页数据,清除当前的数据，添加新的数据
                                if (getHistoryList != null && getHistoryList.size() > 0) {
                                    getHistoryList.clear();
                                }
                                getHistoryList.addAll(maintenanceBeenList);
                            } else if (refreshType == 2) {   //上拉加载，数据加载下一页
                                getHistoryList.addAll(maintenanceBeenList);
                            } else if (refreshType == 0) {
                                if (getHistoryList != null && getHistoryList.size() > 0) {
                                    getHistoryList.clear();
                                }
                                if (getHistoryList != null) {
                                    getHistoryList.addAll(maintenanceBeenList);
                                }
                            }
                        }
                        historyAdapter.notifyDataSetChanged();
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }
                });
    }

    /**
     * These four views are bound in onCreateView before intData attaches their listeners.
     */
    private CheckBox cb_contain_verify;
    private ImageView iv_vendor_more;
    private ImageView iv_branch_more;
    private TextView branchContent;

    /**
     * 设置listview的刷新,以及item点击回调
     *
     * @param historyList
     * @param view
     */

    private void setupListView(final ListView historyList, View view) {
        // service stops this layout's load-more and refresh indicators after each response.
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.historyrefresh);
        //******************刷新控件**************//
        ProgressLayout headerView = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        historyList.setOnItemClickListener((parent, view1, position, id) -> {
        });
        //刷新的操作
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The pull-down waits 2 s before setting refreshType 1 and asking for page 1; the
                // refresh indicator is stopped here as well as in service.
                new Handler().postDelayed(() -> {
                    refreshType = 1;
                    //下拉不管第几页，都是重新加载第一页数据
                    service(1);
                    refreshLayout.finishRefreshing();
                }, 2000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载
                typePage += 1;  //第一页 请求数据后加1，请求第二页数据
                //加载动画停止在网路请求逻辑中
                refreshType = 2;
                // refreshType 2 makes service append this page to the current list.
                service(typePage);
            }
        });
    }

    /**
     * 从popwindow获取时间
     */
    private void showPop() {
        // Inflates a fresh pop-up on each tap and shows it at the bottom of rl_main; dismissing it
        // by any means restores the window brightness.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_term_select, null);

        tvStartTime = view.findViewById(R.id.tv_start_time);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        initWheelView(view);
        nYear = 0;
        popupWindow.setOnDismissListener(() -> makeWindowLight());
        tvOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 1) {
                String date;
                // nYear is set only in onScrollingFinished and reset to 0 when the pop-up opens,
                // so 0 means no wheel was scrolled in this pop-up. In that case today's date is
                // used and no range check is made.
                if (nYear == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    date = sdf.format(new Date());
                    dataStart.setText(date);
                } else {
                    // Built from the wheel values without zero padding.
                    date = nYear + "-" + nMonth + "-" + nDay;
                    String stringDataEnd = "0000-00-00";
                    if (dataEnd != null) {
                        stringDataEnd = dataEnd.getText().toString();
                    }
                    // When compareToDate(end, start) returns -1, the start is taken as later than
                    // the end, so the new start is rejected with a toast and the field keeps its
                    // old text.
                    if (CommonUtils.compareToDate(stringDataEnd, date) == -1) {
                        Toast.makeText(getActivity(), "开始日期大于结束日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        dataStart.setText(date);
                    }
                }

            } else if (type == 2) {
                String date;
                if (nYear == 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    date = sdf.format(new Date());
                    dataEnd.setText(date);
                } else {
                    date = nYear + "-" + nMonth + "-" + nDay;
                    String stringDataStart = "0000-00-00";
                    if (dataStart != null) {
                        stringDataStart = dataStart.getText().toString();
                    }
                    // Same check in the other direction: a new end that compares as earlier than
                    // the current start is rejected and the old end is kept.
                    if (CommonUtils.compareToDate(date, stringDataStart) == -1) {
                        Toast.makeText(getActivity(), "结束日期小于开始日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        dataEnd.setText(date);
                    }

                }
            }

        });
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 初始化日期滚轮
    private void initWheelView(View view) {
        // Starts the wheels at today. The year wheel spans 2000 to 2100, so its item index is the
        // year minus 2000, and the month index is the month minus 1.
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);
        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);
        NumericWheelAdapter startYearWlAdapter = new NumericWheelAdapter(getActivity(), 2000, 2100);
        startYearWlAdapter.setLabel(" ");
        wlStartYear.setViewAdapter(startYearWlAdapter);
        startYearWlAdapter.setTextColor(R.color.black);
        startYearWlAdapter.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // Changing the year or month rebuilds the day wheel so its length fits that month, for
        // example 29 days for February of a leap year.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });
        NumericWheelAdapter startMonthWlAdapter = new NumericWheelAdapter(getActivity(), 1, 12, "%02d");
        startMonthWlAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(startMonthWlAdapter);
        startMonthWlAdapter.setTextColor(R.color.black);
        startMonthWlAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // Built before setCurrentItem so the day index below has a wheel to land on.
        initStartDayAdapter();
        // 设置当前时间
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    // 获取开始时间天数
    private void initStartDayAdapter() {
        // Sized by getDay for curYear and curMonth; each call makes a new adapter and adds
        // startScrollListener to the day wheel.
        NumericWheelAdapter startDayWlAdapter = new NumericWheelAdapter(getActivity(), 1, getDay(curYear, curMonth), "%02d");
        startDayWlAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(startDayWlAdapter);
        startDayWlAdapter.setTextColor(R.color.black);
        startDayWlAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    // 根据年月日得到天数
    public int getDay(int year, int month) {
        // Gregorian rule: a leap year is divisible by 4 but not by 100, or divisible by 400. So
        // year 2000 gives February 29 days and 1900 gives 28; months not listed get 30.
        int day = 30;
        boolean flag = false;
        switch ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 0 : 1) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    // 开始时间滚轮滑动监听
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {


        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Any wheel that stops sets all three values, so nYear becomes non-zero from the first
            // scroll. Adding 2000 and 1 turns the indexes back into year and month.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth
                    + "-" + nDay);
        }
    };

    /**
     * Wraps a day index that is past the end of the month back to the start. In February of a
     * common year, index 28 (day 29) gives 28 % 28 + 1 = 1 and index 30 gives 3; in a 30-day month
     * index 30 gives 1. Months of 31 days use the index as is.
     */
    private void setCorrectDay() {
        int day = wlStartDay.getCurrentItem();
        boolean run = false;
        if ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0) {
            run = true;
        }
        switch (nMonth) {
            case 2:
                if (day > 27) {
                    if (run) {
                        nDay = day % 29 + 1;
                    } else {
                        nDay = day % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 1:
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            default:
                if (day > 29) {
                    nDay = day % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * 当popwindow显示时，背景变暗
     */
    private void makeWindowDark() {
        // Dims the whole activity window to half alpha; makeWindowLight, run from the date
        // pop-up's dismiss listener, sets it back to 1.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.5f;
        window.setAttributes(layoutParams);
    }

    /**
     * 当popwindow不显示时，背景变亮
     */
    private void makeWindowLight() {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels OkHttp requests tagged with this fragment's class name when the fragment stops.
        OkHttpUtils.getInstance().cancelTag(this.tag);
    }

    /**
     * Suggestion names from the last non-empty edit; arrayAdapter is built on them.
     */
    private String[] withTheUnitList;
    private List<VendorBean> vendorBeansList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the vendor request is handled; a null intent leaves the unit field unchanged.
        switch (requestCode) {
            case REQUEST_CODE_VENDOR:
                if (data == null) {
                    return;
                }
                VendorBean vendorData = data.getParcelableExtra("VendorData");
                // Setting the text fires the TextWatcher, which reloads suggestions for the
                // returned name.
                withTheUnit.setText(vendorData.getNameC());
                break;
        }
    }
}
