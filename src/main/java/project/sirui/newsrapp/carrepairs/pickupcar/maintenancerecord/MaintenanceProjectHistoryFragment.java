/*
 * One search box and one pull-to-refresh layout share a single pageIndex and a single growing
 * list. A refresh, a search and every onResume clear the list and restart at page 1, while
 * load-more advances the page and appends to the list. getData remembers the page it asked for and
 * steps pageIndex back if a later page fails. getJson builds the encrypted GetRepairHistoryList
 * body from stored login values plus the ids set through setData. The inner adapter reads the same
 * list directly, so every change to it is followed by notifyDataSetChanged.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.ProjectHistoryBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Lists the labour (project) lines of the customer's past repairs, GetRepairHistoryList Type 2,
 * 20 a page, in the same list layout as the material history; a row shows the job, its kind, the
 * order number, price, cost, date and remark.
 */
public class MaintenanceProjectHistoryFragment extends Fragment {

    private ClearEditText receptionContent;
    private TextView receptionSearch;
    private ImageButton searchImage;
    private ListView listView;
    private TwinklingRefreshLayout refreshLayout;

    private ProjectHistoryAdapter adapter;
    private String tag = MaintenanceProjectHistoryFragment.class.getSimpleName();
    /**
     * Used only as the Context for SharedPreferencesUtil in getJson. The cast in onCreateView
     * fails if the hosting activity is not a MaintenanceRecordActivity.
     */
    private MaintenanceRecordActivity activity;

    /**
     * Shared by the refresh callbacks, the search click, onResume, the response callback and the
     * adapter. Pages are appended in the order their replies arrive.
     */
    private List<ProjectHistoryBean> projectHistoryBeans = new ArrayList<>();

    /**
     * Both stay 0 until setData is called, and are sent as XCustomerID and VendorInno on every
     * request.
     */
    private int xCustomerID, vendorInNo;
    private String searchCondition = "";
    /**
     * One-based page sent as PageIndex. A refresh, a search and onResume reset it to 1, and
     * load-more increments it.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_record_fragment, container, false);
        receptionContent = view.findViewById(R.id.receptionContent);
        receptionSearch = view.findViewById(R.id.reception_search);
        searchImage = view.findViewById(R.id.searchImage);
        listView = view.findViewById(R.id.list_view);
        refreshLayout = view.findViewById(R.id.refresh);
        // initData runs before the adapter is created, which is why its search click checks
        // adapter for null.
        initData();
        activity = ((MaintenanceRecordActivity) getActivity());
        adapter = new ProjectHistoryAdapter(getContext());
        listView.setAdapter(adapter);
        setupListView();
        receptionContent.setHint("项目名称、单号、备注");
        return view;
    }

    private void setupListView() {
        ProgressLayout headerView = new ProgressLayout(getContext());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The spinner closes on a fixed one-second timer rather than when the reply
                // arrives, so a slow reply fills the list after the spinner is gone.
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
                // Clearing and notifying before the request keeps old rows off screen while page 1
                // loads.
                projectHistoryBeans.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                // Each pull asks for the next page, even after a short one. An empty reply adds no
                // rows but leaves pageIndex advanced.
                pageIndex++;
                getData();
            }

        });
    }

    private void initData() {
        // An empty box shows the search icon, any text shows the search button instead.
        receptionContent.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (receptionContent.length() < 1) {
                    searchImage.setVisibility(View.VISIBLE);
                    receptionSearch.setVisibility(View.GONE);
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        receptionSearch.setOnClickListener(v -> {
            projectHistoryBeans.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The text is captured at click time and reused by later load-more requests until the
            // next search or onResume reads the box again.
            searchCondition = receptionContent.getText().toString();
            pageIndex = 1;
            getData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page 1 with whatever text is in the box, whether or
        // not it was searched.
        projectHistoryBeans.clear();
        adapter.notifyDataSetChanged();
        searchCondition = receptionContent.getText().toString();
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // A failed later page is asked again by the next load-more.
        final int page = pageIndex;
        JSONObject json = getJson(pageIndex, xCustomerID, vendorInNo, searchCondition);
        RequestUtils.requestGet(tag, "GetRepairHistoryList", AesActivity.encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Steps back only if no refresh, search or load-more has moved pageIndex since
                // this request began, and never for page 1. For example, a failed page 3 sets
                // pageIndex to 2, so the next load-more asks for page 3 again.
                if (pageIndex == page && page > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                if (pageIndex == page && page > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is decrypted with AesActivity and must be a JSON array of
                // ProjectHistoryBean. A null parse result leaves the list unchanged.
                response = AesActivity.decrypt(response);
                List<ProjectHistoryBean> temp = new Gson().fromJson(response,
                        new TypeToken<ArrayList<ProjectHistoryBean>>() {
                        }.getType());
                if (temp != null) {
                    // Appends to the end of the list, so rows keep their order within a page and
                    // pages appear in the order their replies arrive.
                    projectHistoryBeans.addAll(temp);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The parameters carry the same values as the fields, and callers pass them in explicitly. The
     * five login values come from shared preferences with empty-string defaults, PageSize is fixed
     * at 20 and Type at 2.
     */
    public JSONObject getJson(int pageIndex, int CustomerID, int VendorInno, String search) {
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(activity, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(activity, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(activity, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(activity, "PhoneMac", ""));
            object.put("UserName", SharedPreferencesUtil.getData(activity, "UserName", ""));
            object.put("PageIndex", pageIndex);
            object.put("PageSize", 20);
            object.put("XCustomerID", CustomerID);
            object.put("VendorInno", VendorInno);
            object.put("Type", 2);
            object.put("key", search);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The values take effect on the next request, the first of which is sent from onResume.
     */
    public void setData(int VendorInno, int CustomerID) {
        // Note the argument order: vendor-in number first, customer id second.
        this.vendorInNo = VendorInno;
        this.xCustomerID = CustomerID;
    }

    /**
     * Holds one row's views, looked up once when the row is inflated and then reused through the
     * row's tag.
     */
    static class ViewHolder {
        /**
         * Shows the corp name in this list, not an id.
         */
        TextView pkid;
        TextView name;
        TextView repairNO;
        TextView brand;
        TextView factory;
        TextView discountPrice;
        TextView workMoney;
        TextView time;
        TextView remark;
        TextView sign;

        ViewHolder(View view) {
            pkid = view.findViewById(R.id.pkid);
            name = view.findViewById(R.id.name);
            repairNO = view.findViewById(R.id.repairNO);
            brand = view.findViewById(R.id.brand);
            factory = view.findViewById(R.id.factory);
            discountPrice = view.findViewById(R.id.discount_price);
            workMoney = view.findViewById(R.id.work_money);
            time = view.findViewById(R.id.time);
            remark = view.findViewById(R.id.remark);
            sign = view.findViewById(R.id.sign);
        }
    }

    /**
     * 项目历史记录
     */
    class ProjectHistoryAdapter extends BaseAdapter {
        Context context;

        ProjectHistoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Counts the fragment's own list, so the adapter keeps no copy and always reflects the
            // list's current contents.
            return projectHistoryBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return projectHistoryBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their ViewHolder in the tag; new rows are inflated from
            // repair_order_item3 without a parent and tagged.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.repair_order_item3, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            ProjectHistoryBean pBean = projectHistoryBeans.get(position);
            // A null entry skips binding, so the row keeps whatever a recycled view last showed.
            if (pBean != null) {
                holder.pkid.setText(pBean.getCorpName());
                holder.name.setText(pBean.getJobName());
                holder.repairNO.setText(pBean.getRepairNo());
                // brand and factory are hidden on every bound row, so this list shows only the
                // remaining fields of the shared layout.
                holder.brand.setVisibility(View.GONE);
                holder.factory.setVisibility(View.GONE);
                holder.discountPrice.setText(CommonUtils.keepTwoDecimal2(pBean.getDisWorkPrice()));
                holder.workMoney.setText(CommonUtils.keepTwoDecimal2(pBean.getDisWorkCost()));
                holder.time.setText(CommonUtils.formatDate(pBean.getReceiveDate()));
                holder.remark.setText(pBean.getRemarks());
                // The sign badge shows the job kind only when it is non-empty. Visibility is set
                // both ways because a recycled row may have been hidden before.
                if (TextUtils.isEmpty(pBean.getJobKind())) {
                    holder.sign.setVisibility(View.GONE);
                } else {
                    holder.sign.setVisibility(View.VISIBLE);
                    holder.sign.setText(pBean.getJobKind());
                }
            }
            return convertView;
        }
    }
}
