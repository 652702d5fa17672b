/*
 * Loads the service packages for the current repair order from the server and shows them in an
 * expandable list. The list can be narrowed by typed text or by a category picked from a popup,
 * and tapping an item adds that group to the repair order and then reloads the list. The raw
 * response lives in packageListBeans, filtered results go into KeepPackageListBeans, and
 * shownBeans points at whichever list the adapter is showing, so position-based callbacks must
 * index shownBeans. RepairNo must be set (in onAttach and again in onCreateView) before any
 * request is sent. Every request carries the tag field, and onStop cancels them under that tag.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.adapter.PackageAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.PackageListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.Tools;

public class PackageFragment  extends Fragment implements PackageAdapter.Callback {
    /**
     * Tag under which every request from this fragment is registered, so onStop can cancel them
     * together.
     */
    private static String tag = MembersFragment.class.getSimpleName();

    /**
     * Popup options built from the list array; the picked option's name drives category filtering.
     */
    private List<CheckBean> checkBeanList = new ArrayList();
    private List<PackageListBean> packageListBeans = new ArrayList<>();  //接收服务返回的List
    private List<PackageListBean> KeepPackageListBeans = new ArrayList<>();  //用于存放模糊查询或按分类后的List
    /**
     * Starts as an alias of packageListBeans; it is switched to KeepPackageListBeans after a
     * category filter and back after each server response.
     */
    private List<PackageListBean> shownBeans = packageListBeans;  //当前适配器显示的List
    private PackageAdapter adapter;
    @BindView(R.id.receptionContent)
    ClearEditText receptionContent;    //输入框
    @BindView(R.id.reception_scan)
    ImageButton receptionScan;          //扫一扫按钮
    @BindView(R.id.reception_search)
    TextView receptionSearch;          //查询按钮
    @BindView(R.id.searchImage)
    ImageButton searchImage;            //搜索图标
    @BindView(R.id.newAdd)
    ImageButton newAdd;
    @BindView(R.id.chooseType)
    TextView chooseType;
    @BindView(R.id.saleDown)
    TextView saleDown;
    @BindView(R.id.recyclerViewName)
    TextView recyclerViewName;
    @BindView(R.id.recyclerViewType)
    TextView recyclerViewType;
    @BindView(R.id.recyclerViewPrice)
    TextView recyclerViewPrice;
    @BindView(R.id.packageExpandableListView)
    myExpandableListView packageExpandableListView;
    @BindView(R.id.chooseLinearLayout)
    LinearLayout chooseLinearLayout;
    @BindView(R.id.saleDownUp)
    TextView saleDownUp;

    /**
     * Repair order number sent with both the list request and the add-item request.
     */
    private String RepairNo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.addservice_package_fragment,container,false);
        ButterKnife.bind(this,view);
        //获取维修单号
        RepairNo = ((AddTheServiceActivity)getActivity()).getRepairNo();
        //初始化类型的数据添加
        if (checkBeanList != null && checkBeanList.size() > 0){
            // Clearing first keeps the popup options from doubling when the view is created again
            // for the same fragment instance.
            checkBeanList.clear();
        }
        // The list array must already be initialised here, which it is as a field initializer.
        checkBeanList.addAll(Tools.initInformation(list));
        // Removes the default group arrow, since expand and collapse are driven by the adapter's
        // clicksClose callback.
        packageExpandableListView.setGroupIndicator(null);
        //请求组合列表信息
        getProjectList(false);
        //执行监听器方法
        initData();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels in-flight requests under the tag, so responses that arrive after the fragment
        // stops are not handled.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    private void initData() {
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // All three callbacks apply the same rule: an empty box shows the search icon, and
                // any text shows the search button instead.
                if (receptionContent.length()<1){
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                }else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (receptionContent.length()<1){
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                }else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box (length 0) triggers a fresh unfiltered load, which undoes an
                // earlier text search.
                if (receptionContent.length()<1){
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                    //输入框清空后重新查询全部信息
                    getProjectList(false);
                }else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Category labels shown in the popup; the first entry is compared in the popup callback to
     * mean "show everything".
     */
    private String[] list = {"全部","定保","套餐","成组"};
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be AddTheServiceActivity or this cast throws ClassCastException.
        RepairNo = ((AddTheServiceActivity)context).RepairNo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @OnClick({R.id.reception_search, R.id.newAdd, R.id.saleDown})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.reception_search) {
            // The search button refetches from the server and filters in the response callback,
            // rather than filtering the current list.
            getProjectList(true);
        } else if (id == R.id.newAdd) {
        } else if (id == R.id.saleDown) {
            // saleDown and saleDownUp swap while the popup is open, and the popup callback swaps
            // them back once a choice is made.
            saleDownUp.setVisibility(View.VISIBLE);
            saleDown.setVisibility(View.GONE);
            Tools.showPopupWindow(getActivity(), chooseLinearLayout, checkBeanList, new Tools.ReceptionCallBack() {
                @Override
                public void response(int position) {
                    chooseType.setText(checkBeanList.get(position).getName());
                    saleDownUp.setVisibility(View.GONE);
                    saleDown.setVisibility(View.VISIBLE);
                    if ("全部".equals(chooseType.getText().toString())){    //查询全部List
                        // The "all" choice reloads from the server instead of reusing the cached
                        // list.
                        getProjectList(false);
                    }else {         //将所查类别List收集
                        if (KeepPackageListBeans != null && KeepPackageListBeans.size()>0){
                            KeepPackageListBeans.clear();
                        }
                        if (packageListBeans != null && packageListBeans.size() > 0){
                            for (int i = 0;i<packageListBeans.size();i++){
                                // Keeps only beans whose groupType equals the chosen label
                                // exactly. For example, with groupTypes [A, B, A] and A chosen,
                                // items 0 and 2 are kept.
                                if (packageListBeans.get(i).getGroupType() != null && packageListBeans.get(i).getGroupType().equals(chooseType.getText().toString())){
                                    KeepPackageListBeans.add(packageListBeans.get(i));
                                }
                            }
                            // Relies on adapter having been created by an earlier successful
                            // response; the adapter is pointed at the filtered list, and
                            // packageListBeans keeps the full data for later filters.
                            adapter.setData(KeepPackageListBeans);
                            shownBeans = KeepPackageListBeans;
                            adapter.notifyDataSetChanged();
                        }else {
                            // Shown when nothing has been loaded yet, or the last load was empty.
                            Toast.makeText(getActivity(),"没有数据可查询",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * 请求组合列表,isSearch 为 true 时按输入内容过滤
     * */
    private void getProjectList(boolean isSearch) {
        //请求组合列表信息
        ReceptionRequest.getInstance().AddServiceGetPackageList(getActivity(), tag, RepairNo, new ReceptionRequest.CallBackPackageBean() {
            @Override
            public void response(List<PackageListBean> list) {
                // A null or empty response leaves the existing lists and adapter untouched, so the
                // previous results stay on screen.
                if (list != null && list.size()>0){
                    if (packageListBeans != null && packageListBeans.size()>0){
                        packageListBeans.clear();
                    }
                    // The adapter needs a live activity as context, so a response that arrives
                    // after the activity is finishing is not shown.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        packageListBeans.addAll(list);
                        // A new adapter is built on each response and bound to packageListBeans
                        // itself, so later in-place edits to that list appear after
                        // notifyDataSetChanged.
                        adapter = new PackageAdapter(getActivity(), packageListBeans,PackageFragment.this);
                        shownBeans = packageListBeans;
                        packageExpandableListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    //判断是否是模糊查询
                    if (isSearch){
                        // The text filter runs on the full list that was just loaded, never on an
                        // earlier filtered result.
                        if (KeepPackageListBeans!=null&&KeepPackageListBeans.size()>0){
                            KeepPackageListBeans.clear();
                        }
                        if (packageListBeans!=null&&packageListBeans.size()>0){
                            for (int i = 0;i<packageListBeans.size();i++){
                                //按名称或助记符匹配输入内容
                                if (((packageListBeans.get(i).getGroupName() != null)
                                        &&
                                        (packageListBeans.get(i).getGroupName().contains(receptionContent.getText().toString()))
                                )
                                        ||
                                        ((packageListBeans.get(i).getZjf() != null)
                                                &&
                                                (packageListBeans.get(i).getZjf().contains(receptionContent.getText().toString().toUpperCase())))){
                                    // A bean matches if groupName contains the input as typed, or
                                    // zjf contains the upper-cased input. For example, "ab"
                                    // matches a name containing "ab" or a zjf containing "AB".
                                    KeepPackageListBeans.add(packageListBeans.get(i));
                                }
                            }
                            if (packageListBeans != null && packageListBeans.size() > 0){
                                packageListBeans.clear();
                            }
                            // The matches are copied back into packageListBeans because the new
                            // adapter shows that list, so shownBeans also ends up holding the
                            // filtered items.
                            packageListBeans.addAll(KeepPackageListBeans);
                            adapter.notifyDataSetChanged();
                            //过滤后没有数据时提示
                            if (packageListBeans!=null&&packageListBeans.size() == 0){
                                Toast.makeText(getActivity(),"没有查询到数据!",Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(getActivity(),"没有查询到数据!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    //展开或收起二级列表
    @Override
    public void clicksClose(int position) {
        // The bean's type flag follows the open state: it is set to true here and reset to false
        // if the group was already open and is now collapsed.
        shownBeans.get(position).setType(true);
        if (packageExpandableListView.isGroupExpanded(position)) {
            packageExpandableListView.collapseGroup(position);
            shownBeans.get(position).setType(false);
        } else {
            packageExpandableListView.expandGroup(position);
            // Opening one group collapses every other index below packageListBeans' size, so only
            // one group stays open. For example, with five groups and group 2 tapped, groups 0, 1,
            // 3 and 4 are collapsed.
            for (int i = 0; i < packageListBeans.size(); i++) {
                if (position != i) {
                    packageExpandableListView.collapseGroup(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void Itemclick(int position) {
        // The bean is captured before the async call so the right bean is removed even if the list
        // changes before the response arrives.
        final PackageListBean clicked = shownBeans.get(position);
        // Sends the bean's PKID, group number and group name together with the repair order
        // number.
        ReceptionRequest.getInstance().ConsumptionAddServiceGroupItem(getActivity(), tag, RepairNo, shownBeans.get(position).getPKID(), shownBeans.get(position).getGroupNo(), shownBeans.get(position).getGroupName(), new ReceptionRequest.CallBackCloseVerifyReceipt() {
            @Override
            public void response(String content) {
                // The bean is removed at once for quick feedback, then the list is reloaded from
                // the server, which resets shownBeans to the full list.
                shownBeans.remove(clicked);
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(),"保存成功",Toast.LENGTH_SHORT).show();
                getProjectList(false);
            }

            @Override
            public void onError() {

            }
        });
    }
}
