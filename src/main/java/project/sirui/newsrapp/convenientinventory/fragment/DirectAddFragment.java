/*
 * Shows the parts that match the host activity's depot, ware and bar-code search, and lets the
 * user add one of them directly to that ware. The getParent helpers read the host
 * AddInventoryPartActivity on each call and fall back to empty strings, false, type 0 or a blank
 * Info when the host is another activity. Loading starts in notifyRefresh, which an
 * EDIT_PART_DETAIL event triggers: it clears the adapter and fetches GetFastTakeStockAddPart. A
 * confirm click checks a menu right chosen by the parent type and then posts
 * SaveFastTakeStockAddPart. On success, or on the "already exists" error, the host is finished
 * with RESULT_OK.
 */
package project.sirui.newsrapp.convenientinventory.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.convenientinventory.activity.AddInventoryPartActivity;
import project.sirui.newsrapp.convenientinventory.adapter.DirectAddAdapter;
import project.sirui.newsrapp.convenientinventory.bean.FastTakeStockAddPart;
import project.sirui.newsrapp.convenientinventory.bean.StockDetail;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class DirectAddFragment extends BaseLazyFragment {

    private RecyclerView recycler_view;

    /**
     * Used only by getProperty, to look up the local ware records for the current ware.
     */
    private final WareBeanUtils wareBeanUtils = new WareBeanUtils();
    /**
     * Created in initRecyclerView with the parent type. It holds the listed rows and reports
     * whether unit prices may be sent.
     */
    private DirectAddAdapter mAdapter;

    public static DirectAddFragment newInstance() {
        Bundle args = new Bundle();
        DirectAddFragment fragment = new DirectAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_direct_add;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void init() {
        // Must run before initRecyclerView, which dereferences recycler_view.
        initViews();

        initRecyclerView();
    }

    /**
     * The lazy-visibility hooks are empty, so becoming visible never loads data; the list fills
     * only through notifyRefresh.
     */
    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {
    }

    @Override
    protected void onFirstVisibleToUser() {
    }

    @Override
    public void onEventBus(EventMessage<?> event) {
        super.onEventBus(event);
        // Any other event code only reaches the base handler.
        if (event.getCode() == Constants.EventCode.EDIT_PART_DETAIL) {
            notifyRefresh();
        }
    }

    private void initViews() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DirectAddAdapter(getParentType());
        recycler_view.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FastTakeStockAddPart part = mAdapter.getData().get(position);
            // Only the part-code child opens the detail screen; clicks on other children are
            // ignored here.
            if (view.getId() == R.id.tv_part_code) {
                PartDetailsBean bean = new PartDetailsBean();
                // TextUtils.isEmpty covers both null and "", so the detail screen always receives
                // a property, falling back to the fixed default string.
                bean.setsWareProperty(TextUtils.isEmpty(part.getsWareProperty()) ? "完好" : part.getsWareProperty());
                bean.setPartInno(part.getPartInno());
                bean.setLxtype(1);
                Intent intent = new Intent(getContext(), PartsDetailActivity.class);
                intent.putExtra("pjxq", bean);
                startActivity(intent);
            }
        });

        mAdapter.setOnConfirmClickListener((adapter, view, position) -> {
            // The right is checked on every click and is not cached, so a change to the dictionary
            // applies at once.
            if (isHasBillPermission()) {
                httpSaveFastTakeStockAddPart(mAdapter.getData().get(position));
            } else {
                showToast("对不起，您无此权限");
            }
        });
    }

    private boolean isHasBillPermission() {
        int type = getParentType();
        // Types 0 and 2 share one menu-right code, and every other type (1 included) uses the
        // second one; for example type 2 checks "41201" and type 1 checks "41801".
        if (type == 0 || type == 2) {
            return RequestDictionaries.getInstance().getMenuRight("41201");
        } else {
            return RequestDictionaries.getInstance().getMenuRight("41801");
        }
    }

    private String getParentDepot() {
        // If the host is not AddInventoryPartActivity, requests go out with an empty depot.
        if (getActivity() instanceof AddInventoryPartActivity) {
            return ((AddInventoryPartActivity) getActivity()).getDepot();
        }
        return "";
    }

    private String getParentWare() {
        if (getActivity() instanceof AddInventoryPartActivity) {
            return ((AddInventoryPartActivity) getActivity()).getWare();
        }
        return "";
    }

    private String getParentBarCode() {
        if (getActivity() instanceof AddInventoryPartActivity) {
            return ((AddInventoryPartActivity) getActivity()).getBarCode();
        }
        return "";
    }

    private boolean isParentBarFuzzy() {
        if (getActivity() instanceof AddInventoryPartActivity) {
            return ((AddInventoryPartActivity) getActivity()).isBarFuzzy();
        }
        return false;
    }

    private AddInventoryPartActivity.Info getParentInfo() {
        if (getActivity() instanceof AddInventoryPartActivity) {
            return ((AddInventoryPartActivity) getActivity()).getInfo();
        }
        // A fresh blank Info is returned, so callers can read its fields without a null check.
        return new AddInventoryPartActivity.Info();
    }

    public int getParentType() {
        if (getActivity() instanceof AddInventoryPartActivity) {
            return ((AddInventoryPartActivity) getActivity()).getType();
        }
        return 0;
    }

    /**
     * Queries the local ware records by ware, depot and the stored ZTName value. It returns the
     * property of the first record whose ware equals the current ware exactly, so with records
     * "A1" and "A10" for ware "A1" the first one is used. With no match or an empty list it
     * returns the fixed default string.
     */
    private String getProperty() {
        String ware = getParentWare();
        List<WareBean> wareBeanList = wareBeanUtils.accordingToDepotQuery(ware, getParentDepot(), SharedPreferencesUtil.getData(getContext(), "ZTName", ""));
        for (WareBean wareBean : wareBeanList) {
            if (ware.equals(wareBean.getWare())) {
                return wareBean.getSWareProperty();
            }
        }
        return "完好";
    }

    public void notifyRefresh() {
        // The list is cleared and redrawn before the request, so stale rows are not shown while
        // the new query runs.
        mAdapter.getData().clear();
        // 滑动到顶部
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        httpGetFastTakeStockAddPart();
    }

    /**
     * 查库存
     */
    private void httpGetFastTakeStockAddPart() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Depot", getParentDepot());
        builder.put("Ware", getParentWare());
        builder.put("BarCode", getParentBarCode());
        builder.put("BarCodeLike", isParentBarFuzzy());
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", ""));
        String params = builder.build();

        RequestUtils.requestGet(tag, "GetFastTakeStockAddPart", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                // The response replaces the adapter data as a whole; this list has no paging.
                List<FastTakeStockAddPart> list = new Gson().fromJson(result, (new TypeToken<List<FastTakeStockAddPart>>() {
                }).getType());
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 直接添加
     */
    private void httpSaveFastTakeStockAddPart(FastTakeStockAddPart part) {
        AddInventoryPartActivity.Info info = getParentInfo();
        // Read from the adapter at save time. Without price permission the Iprc key is left out of
        // the request entirely.
        boolean isHasIprcPermission = mAdapter.isHasIprcPermission();

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Depot", getParentDepot());
        builder.put("Ware", getParentWare());
        // The property comes from the local ware lookup for the target ware, not from the clicked
        // row.
        builder.put("WareProperty", getProperty());
        builder.put("PartInno", part.getPartInno());
        builder.put("Qty", part.getQty());
        if (isHasIprcPermission) {
            builder.put("Iprc", part.getIprc());
        }
        builder.put("PurchaseID", info.purchaseID);
        builder.put("PurchaseDate", info.purchaseDate);
        builder.put("IODate", info.iODate);
        // sAgenters is filled from info.remark for every parent type.
        builder.put("sAgenters", info.remark);
        int parentType = getParentType();
        // Types 0 and 1 differ only in StocksType (0 or 1). Type 2 sends StocksType 0 with a fixed
        // sub-remark and IsFastTake, and no Remarks. Any other type sends none of these keys.
        if (parentType == 0) {
            builder.put("StocksType", 0);
            builder.put("Remarks", info.remark);
        } else if (parentType == 2) {
            builder.put("StocksType", 0);
            builder.put("SubRemarks", "移动端随手盘向盘点货位添加不存在的商品");
            builder.put("IsFastTake", true);
        } else if (parentType == 1) {
            builder.put("StocksType", 1);
            builder.put("Remarks", info.remark);
        }
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", ""));
        String params = builder.build();

        RequestUtils.requestPost(tag, "SaveFastTakeStockAddPart", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                List<StockDetail> list = new Gson().fromJson(result, new TypeToken<List<StockDetail>>() {
                }.getType());
                showToast("添加成功");
                Intent intent = new Intent();
                // The first StockDetail in the response is handed back to the caller under
                // "result_data".
                intent.putExtra("result_data", (Serializable) list.get(0));
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }

            @Override
            public void onError(int id, String errMsg) {
                super.onError(id, errMsg);
                // Only an error containing the "target location already exists" text closes the
                // screen. Any other error leaves the page open after the base handler runs.
                if (errMsg.contains("目标货位已存在")) {
                    showToast("待添加的商品在目标货位已存在，请检查！");
                    isErrorToast = false;
                    /* 就算是返回失败信息 也要返回前页面刷新  */
                    requireActivity().setResult(Activity.RESULT_OK, new Intent());
                    requireActivity().finish();
                }
            }
        });
    }

}
