/*
 * Shows a paged, searchable list of part history rows for one customer and vendor entry, fetched
 * through the server's GetRepairHistoryList call. Each load builds a JSON query from session
 * values in shared preferences, the current page and the search text. The query is sent encrypted,
 * and the decrypted, parsed rows are appended to one list that the inner adapter reads directly.
 * Resuming, searching and pull-to-refresh all clear that list and restart at page 1, while
 * load-more advances the page. A generation counter drops replies from before the latest restart,
 * and a failed later page rolls the page index back.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord;

import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import project.sirui.newsrapp.carrepairs.pickupcar.bean.MaterialHistoryBEan;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Views are bound by ButterKnife in onCreateView. setData should be called before the fragment
 * resumes, because onResume sends the first request with whatever ids are stored then.
 */
public class MaintenanceMaterialHistoryFragment extends Fragment {

    @BindView(R.id.receptionContent)
    ClearEditText receptionContent;
    @BindView(R.id.reception_search)
    TextView receptionSearch;
    @BindView(R.id.searchImage)
    ImageButton searchImage;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    private MaterialHistoryAdapter adapter;
    private String tag = MaintenanceProjectHistoryFragment.class.getSimpleName();
    private MaintenanceRecordActivity activity;

    /**
     * Rows from every page loaded since the last restart, in the order replies arrived; the
     * adapter reads it directly, so every change must be followed by notifyDataSetChanged.
     */
    private List<MaterialHistoryBEan> materialHistoryBean = new ArrayList<>();

    /**
     * Both stay 0 until setData is called, and are sent as XCustomerID and VendorInno.
     */
    private int xCustomerID, vendorInNo;
    /**
     * Changes only when the search button is tapped or on resume, so typing alone does not alter
     * the query.
     */
    private String searchCondition = "";
    /**
     * 1-based page sent as PageIndex; it is incremented before a load-more request and decremented
     * if that page fails.
     */
    private int pageIndex = 1;
    /**
     * Raised each time the list restarts from page 1; replies sent under an older value are
     * ignored.
     */
    private int requestGeneration;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_record_fragment, container, false);
        ButterKnife.bind(this, view);
        // initData runs before activity is assigned, which is fine because it only attaches
        // listeners; getJson, which reads activity, is not reached until onResume.
        initData();
        activity = ((MaintenanceRecordActivity) getActivity());
        adapter = new MaterialHistoryAdapter(getContext());
        listView.setAdapter(adapter);
        setupListView();
        receptionContent.setHint("零件编码、名称、品牌、产地、备注");
        return view;
    }

    private void setupListView() {
        ProgressLayout headerView = new ProgressLayout(getContext());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed second, whether or not the reply has
                // arrived.
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
                // Clearing before resetting to page 1 keeps rows of the previous result from
                // mixing with the new first page.
                if (materialHistoryBean != null) {
                    materialHistoryBean.clear();
                    adapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                // Advancing first means getData asks for the next page; for example, after pages 1
                // and 2 have loaded, this requests page 3.
                pageIndex++;
                getData();
            }

        });
    }

    private void initData() {
        receptionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three callbacks apply the same rule: an empty field shows the search icon,
                // any text shows the search button. In beforeTextChanged the length is still that
                // of the old text, so the state set by afterTextChanged is the one that remains.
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
                if (materialHistoryBean != null) {
                    materialHistoryBean.clear();
                    adapter.notifyDataSetChanged();
                }
                // The query text is captured only here, so later edits do not affect further pages
                // until the next search.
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
        // Every resume reloads from page 1 with the field's current text, so returning to the
        // screen shows fresh results.
        if (materialHistoryBean != null) {
            materialHistoryBean.clear();
            adapter.notifyDataSetChanged();
        }
        searchCondition = receptionContent.getText().toString();
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // Only a restart from page 1 starts a new generation; load-more requests share the
        // generation of the page-1 request before them.
        if (pageIndex == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        // A failed later page is asked again by the next load-more.
        final int page = pageIndex;
        JSONObject json = getJson(pageIndex, xCustomerID, vendorInNo, searchCondition);
        RequestUtils.requestGet(tag, "GetRepairHistoryList", AesActivity.encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The rollback needs three things: no restart happened meanwhile, no later
                // load-more has moved the index, and the page is beyond 1. For example, if page 3
                // fails while pageIndex is still 3, pageIndex becomes 2.
                if (generation == requestGeneration && pageIndex == page && page > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                // Same rollback for the error callback that also carries a message.
                if (generation == requestGeneration && pageIndex == page && page > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply to a request made before the latest restart is dropped, so its old rows
                // are not appended to the new list.
                if (generation != requestGeneration) {
                    return;
                }
                response = AesActivity.decrypt(response);
                List<MaterialHistoryBEan> temp = new Gson().fromJson(response,
                        new TypeToken<ArrayList<MaterialHistoryBEan>>() {
                        }.getType());
                // Rows are appended, so the list shows pages in the order their replies arrive.
                materialHistoryBean.addAll(temp);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the request body; the page and filters come from the parameters, not the fields.
     * PageSize is fixed at 20 and Type at 3, and session values default to empty strings when not
     * stored. If put throws, the partly filled object is still returned.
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
            object.put("Type", 3);
            object.put("key", search);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The argument order is vendor entry first, then customer, which is the reverse of getJson's
     * parameters.
     */
    public void setData(int VendorInno, int CustomerID) {
        this.vendorInNo = VendorInno;
        this.xCustomerID = CustomerID;
    }

    /**
     * Holds one row's widgets, so getView can refill a recycled row without looking them up again.
     */
    static class ViewHolder {
        @BindView(R.id.pkid)
        TextView pkid;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.repairNO)
        TextView repairNO;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.factory)
        TextView factory;
        @BindView(R.id.discount_price)
        TextView discountPrice;
        @BindView(R.id.work_money)
        TextView workMoney;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.remark)
        TextView remark;
        @BindView(R.id.sign)
        TextView sign;
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 工单历史记录
     */
    class MaterialHistoryAdapter extends BaseAdapter {
        Context context;

        MaterialHistoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Returns 0 for an empty list, otherwise its size.
            return materialHistoryBean != null && materialHistoryBean.size() > 0 ? materialHistoryBean.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position outside the list rather than throwing.
            return materialHistoryBean != null && position >= 0 && position < materialHistoryBean.size() ? materialHistoryBean.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its holder as a tag; a new row is inflated and tagged
            // once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.repair_order_item3, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Rows are filled only when the list holds data and the stored item is non-null;
            // otherwise the view keeps whatever it last showed.
            if (position <= materialHistoryBean.size() && materialHistoryBean.size() != 0){
                MaterialHistoryBEan mBean = materialHistoryBean.get(position);
                if (mBean != null) {
                    holder.pkid.setText(mBean.getPartNo());
                    holder.name.setText(mBean.getPartName());
                    holder.repairNO.setText(mBean.getRepairNo());
                    holder.brand.setText(mBean.getBrand());
                    holder.factory.setText(mBean.getFactory());
                    // Prices go through keepTwoDecimal2, and the date through formatDate, before
                    // display.
                    holder.discountPrice.setText(CommonUtils.keepTwoDecimal2(mBean.getOprc()));
                    holder.workMoney.setText(CommonUtils.keepTwoDecimal2(mBean.getPartCost()));
                    holder.time.setText(CommonUtils.formatDate(mBean.getReceiveDate()));
                    holder.remark.setText(mBean.getRemarks());
                    // An empty part kind hides the badge; any other value shows the badge with
                    // that text.
                    if ("".equals(mBean.getPartKind())) {
                        holder.sign.setVisibility(View.GONE);
                    } else {
                        holder.sign.setVisibility(View.VISIBLE);
                        holder.sign.setText(mBean.getPartKind());
                    }
                }
            }
            return convertView;
        }
    }
}
