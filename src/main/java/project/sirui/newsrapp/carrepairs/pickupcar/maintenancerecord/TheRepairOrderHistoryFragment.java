/*
 * Shows a paged, searchable list of repair orders for one customer and opens an order's detail
 * screen when a row is tapped. setData supplies the customer and vendor numbers. onResume,
 * pull-to-refresh and the search button each clear the list and ask getData for page 1, while
 * load-more raises pageIndex and calls getData again. getData builds the request body with
 * getJson, sends it encrypted and appends the decrypted page to orderHistoryBeans, which
 * OrderAdapter reads for every row. A generation counter drops replies that belong to a list that
 * has since been restarted, and a failed later page moves pageIndex back.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.carrepairs.pickupcar.RepairOrderDetailActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.OrderHistoryBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 维修历史 - 维修工单
 */

public class TheRepairOrderHistoryFragment extends Fragment {

    /**
     * Passed as the tag of every list request made by getData.
     */
    private String tag = TheRepairOrderHistoryFragment.class.getSimpleName();

    @BindView(R.id.receptionContent)     //搜索
            ClearEditText receptionContent;
    @BindView(R.id.reception_search)
    TextView receptionSearch;
    @BindView(R.id.searchImage)
    ImageButton searchImage;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    private OrderAdapter adapter;

    /**
     * Backs both OrderAdapter and the row click handler; it is created once and never reassigned,
     * and each accepted reply appends to it in arrival order.
     */
    private List<OrderHistoryBean> orderHistoryBeans = new ArrayList<>();
    /**
     * One-based number of the page last requested, sent as PageIndex together with PageSize 20.
     */
    private int pageIndex = 1;
    /**
     * Advanced whenever a page-1 request starts, so responses belonging to an earlier list are
     * dropped.
     */
    private int listGeneration = 0;
    /**
     * Filter text sent as key; it is taken from the field only on search or resume, so load-more
     * pages keep the earlier filter even if the field was edited since.
     */
    private String searchCondition = "";
    /**
     * Set in onCreateView and used by getJson as the context for reading stored login values, so
     * getJson must not run before onCreateView.
     */
    private MaintenanceRecordActivity activity;
    /**
     * Both start at 0 and change only through setData; they are sent as VendorInno and
     * XCustomerID, and xCustomerID is also handed to the detail screen.
     */
    private int vendorInNo, xCustomerID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_record_fragment, container, false);
        // Binding must come before initData and setupListView, which both use the bound views.
        ButterKnife.bind(this, view);

        initData();
        adapter = new OrderAdapter(getContext()); //Android中的上下文，一般是activity.this和application.getContext()
        listView.setAdapter(adapter);

        // The cast assumes the host is MaintenanceRecordActivity; any other host throws
        // ClassCastException here.
        activity = (MaintenanceRecordActivity) getActivity();

        setupListView();

        receptionContent.setHint("单号、接待时间、接待员、");
        return view;
    }

    private void setupListView() {
        final ProgressLayout headerView = new ProgressLayout(getContext());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The spinner closes after a fixed second whether or not the request has answered.
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
                if (orderHistoryBeans != null) {
                    orderHistoryBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // Resetting to page 1 makes getData start a new generation, so replies for the old
                // list are ignored.
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                // The page number is raised before the request; if that page fails, getData's
                // error handler lowers it again.
                pageIndex++;
                getData();
            }
        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position i indexes orderHistoryBeans directly, the same mapping OrderAdapter uses
            // for its rows.
            OrderHistoryBean history = orderHistoryBeans.get(i);
            Intent intent = new Intent(getContext(), RepairOrderDetailActivity.class);
            intent.putExtra("repairNo", history.getRepairNo());
            intent.putExtra("xCustomerID",xCustomerID);
            startActivity(intent);
        });
    }

    private void initData() {
        //查询维修工单
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three callbacks apply one rule: an empty field shows the search icon and a
                // non-empty field shows the search button. beforeTextChanged still sees the old
                // length, so the later callbacks settle the final state.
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
                } else {
                    searchImage.setVisibility(View.GONE);
                    receptionSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        receptionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderHistoryBeans != null) {
                    orderHistoryBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // The text is read once here; later load-more pages reuse this value.
                searchCondition = receptionContent.getText().toString();
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first one after onCreateView included, drops the shown rows and
        // reloads page 1 with the current field text.
        if (orderHistoryBeans != null) {
            orderHistoryBeans.clear();
            adapter.notifyDataSetChanged();
        }
        searchCondition = receptionContent.getText().toString();
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // Only page-1 requests start a new generation, and load-more requests share it. Example:
        // generation 2 loads pages 1 and 2, then a search starts generation 3, so a late page-2
        // reply tagged 2 is dropped.
        if (pageIndex == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;
        // A failed later page is asked again by the next load-more.
        final int page = pageIndex;
        // getJson receives the fields as they are now, so it must be called after pageIndex and
        // searchCondition are set.
        JSONObject jsonObject = getJson(pageIndex, xCustomerID, vendorInNo, searchCondition);
        RequestUtils.requestGet(tag, "GetRepairHistoryList", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Rolls back only when the reply belongs to the current list, no later load-more
                // has moved pageIndex on, and the page is not 1. Example: page 3 fails while
                // pageIndex is still 3, so it becomes 2 and the next load-more asks for 3 again;
                // if pageIndex is already 4, nothing changes.
                if (generation == listGeneration && pageIndex == page && page > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                // The overload with a message applies the same rollback rule.
                if (generation == listGeneration && pageIndex == page && page > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (generation != listGeneration) {
                    return;
                }
                // The reply is expected to be encrypted the same way as the request and to decode
                // to a JSON array of orders.
                String result = AesActivity.decrypt(response);
                ArrayList<OrderHistoryBean> readyinbounList = new Gson().fromJson(result, new TypeToken<ArrayList<OrderHistoryBean>>() {
                }.getType());
                // Rows are appended, so page 2 with 20 items after a page 1 with 20 gives 40 rows.
                orderHistoryBeans.addAll(readyinbounList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the request body from the stored login values, each defaulting to "" when absent,
     * plus paging, customer, vendor and search fields. A JSONException is only printed, so the
     * object returned may lack the keys after the failing put.
     */
    public JSONObject getJson(int pageIndex, int xCustomerID, int vendorInno, String key) {
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName",
                    SharedPreferencesUtil.getData(activity, "ZTName", ""));
            object.put("CorpID",
                    SharedPreferencesUtil.getData(activity, "CorpID", ""));
            object.put("LoginID",
                    SharedPreferencesUtil.getData(activity, "LoginID", ""));
            object.put("PhoneMac",
                    SharedPreferencesUtil.getData(activity, "PhoneMac", ""));
            object.put("UserName",
                    SharedPreferencesUtil.getData(activity, "UserName", ""));
            object.put("PageIndex", pageIndex);

            object.put("PageSize", 20);
            object.put("XCustomerID", xCustomerID);
            object.put("VendorInno", vendorInno);
            // Type is always 1 for this list.
            object.put("Type", 1);
            object.put("key", key);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * One holder per inflated row; it is kept in the row's tag so recycled rows skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.repairNO)
        TextView repairNO;  // 工单号
        @BindView(R.id.price)
        TextView price;     //  维修金额
        @BindView(R.id.time)
        TextView time;      // 接待时间
        @BindView(R.id.operator)
        TextView operator;  // 接待员
        @BindView(R.id.status)
        TextView status;    // 维修状态
        @BindView(R.id.sign)
        TextView sign;      //  是否签名的标志
        @BindView(R.id.tv_mileage)
        TextView tv_mileage; // 客户车辆进厂里程数
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class OrderAdapter extends BaseAdapter {

        Context context;

        OrderAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // An empty list yields 0 rows.
            if (orderHistoryBeans != null && orderHistoryBeans.size() > 0) {
                return orderHistoryBeans.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            if (orderHistoryBeans != null && orderHistoryBeans.size() > 0) {
                return orderHistoryBeans.get(i);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView != null) {
                // A recycled row reuses the holder stored in its tag; a new row is inflated and
                // its holder stored so later reuse finds it.
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.repair_order_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // An empty list returns the row without filling it.
            if (position > orderHistoryBeans.size() || orderHistoryBeans.size() == 0) {
                return convertView;
            }
            OrderHistoryBean historyInfo = orderHistoryBeans.get(position);

            // A null entry leaves the row's views as they were last set.
            if (historyInfo == null) {
                return convertView;
            } else {
                holder.repairNO.setText(historyInfo.getRepairNo()); // 单号
                holder.price.setText(CommonUtils.keepTwoDecimal2(historyInfo.getSumCost()));  // 维修金额
                holder.time.setText(CommonUtils.formatDate(historyInfo.getReceiveDate()));    // 接待时间
                holder.operator.setText(historyInfo.getReceiveOperator());// 接待员
                // The mileage is shown as text after a fixed label, using the default locale.
                holder.tv_mileage.setText(String.format(Locale.getDefault(),"进厂里程：%s", String.valueOf(historyInfo.getWalkDistance())));// 进厂里程
                holder.status.setText(historyInfo.getRepairType());   // 状态
                // Both branches set visibility explicitly because a recycled row still carries the
                // previous item's state.
                if (historyInfo.getIRepairStatus() != 100) {   // 维修状态不等于100有签名的按钮，等于100没有
                    holder.sign.setVisibility(View.VISIBLE);      // 有签名的按钮
                } else {
                    holder.sign.setVisibility(View.GONE);
                }
                return convertView;
            }
        }
    }

    /**
     * Must be called before the fragment resumes for the first request to use these values; later
     * calls take effect on the next request.
     */
    public void setData(int vendorInNo, int customerID) {
        this.vendorInNo = vendorInNo;
        this.xCustomerID = customerID;
    }
}
