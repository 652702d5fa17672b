/*
 * Lists parts held in other locations that match the host activity's depot, ware and bar-code
 * search, 20 at a time. It then posts the move quantities the user entered as a move into the
 * host's current depot and ware. The getParent helpers read the host AddInventoryPartActivity on
 * each call, with empty, false, 0 or blank-Info fallbacks. notifyRefresh resets paging and loads
 * page 1, the load-more listener requests mPage, and every page that returns rows advances mPage.
 * The public httpBatchSaveMoveStoreDetail builds one detail row for each stock entry with a
 * positive move quantity, posts SaveOtherMoveStore, and on success finishes the host with
 * RESULT_OK.
 */
package project.sirui.newsrapp.convenientinventory.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.convenientinventory.activity.AddInventoryPartActivity;
import project.sirui.newsrapp.convenientinventory.bean.StockDetail;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ICallback;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter.MovingSearchAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStorePartBean;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class OtherMoveFragment extends BaseLazyFragment {

    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycler_view;

    private MovingSearchAdapter mAdapter;
    /**
     * The next page to request. It starts at 1, is reset by notifyRefresh and by every page-1
     * response, and is incremented after each page that returns rows.
     */
    private int mPage = 1;

    public static OtherMoveFragment newInstance() {
        Bundle args = new Bundle();
        OtherMoveFragment fragment = new OtherMoveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_other_move;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void init() {
        initViews();

        initRecyclerView();
    }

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
        if (event.getCode() == Constants.EventCode.EDIT_PART_DETAIL) {
            notifyRefresh();
        }
    }

    private void initViews() {
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MovingSearchAdapter();
        recycler_view.setAdapter(mAdapter);
        // Load-more always asks for mPage; after a first page of 20 rows, mPage is 2.
        refresh_layout.setOnLoadMoreListener(refreshLayout -> httpGetMoveStorePart(mPage));

        mAdapter.setOnItemChildClickListener((adapter, view, position, extra) -> {
            MoveStorePartBean part = mAdapter.getData().get(position);
            // Only the part-number child opens the detail screen.
            if (view.getId() == R.id.tv_part_no) {
                PartDetailsBean bean = new PartDetailsBean();
                // The property is normalised with formatProperty, the same helper the save path
                // uses.
                bean.setsWareProperty(CommonUtils.formatProperty(part.getsWareProperty()));
                bean.setPartInno(part.getPartInno());
                bean.setLxtype(1);
                Intent intent = new Intent(getContext(), PartsDetailActivity.class);
                intent.putExtra("pjxq", bean);
                startActivity(intent);
            }
        });
    }

    private String getParentDepot() {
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
        return new AddInventoryPartActivity.Info();
    }

    public int getParentType() {
        if (getActivity() instanceof AddInventoryPartActivity) {
            return ((AddInventoryPartActivity) getActivity()).getType();
        }
        return 0;
    }

    public void notifyRefresh() {
        // Refresh without a completion callback.
        notifyRefresh(null);
    }

    public void notifyRefresh(ICallback<List<MoveStorePartBean>> callback) {
        // The list is cleared, mPage reset and the view scrolled to the top before the request, so
        // no old rows stay visible during the reload.
        mAdapter.getData().clear();
        mPage = 1;
        // 滑动到顶部
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        httpGetMoveStorePart(1, callback);
    }

    /**
     * @param pageIndex 页码
     */
    private void httpGetMoveStorePart(int pageIndex) {
        httpGetMoveStorePart(pageIndex, null);
    }

    /**
     * @param pageIndex 页码
     * @param callback  完成回调
     */
    private void httpGetMoveStorePart(int pageIndex, ICallback<List<MoveStorePartBean>> callback) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Depot", getParentDepot());
        builder.put("Ware", getParentWare());
        builder.put("BarCode", getParentBarCode());
        builder.put("BarCodeLike", isParentBarFuzzy());
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", ""));
        builder.put("ScanPart", true);
        builder.put("PageIndex", pageIndex);
        // This page size is also the threshold the response handler uses to decide whether more
        // pages exist, so both must change together.
        builder.put("PageSize", 20);
        String params = builder.build();

        RequestUtils.requestGet(tag, "GetBatchMoveStorePart", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                List<MoveStorePartBean> list = new Gson().fromJson(result, (new TypeToken<List<MoveStorePartBean>>() {
                }).getType());
                // An empty later page triggers this toast as well, not only an empty first page.
                if (list == null || list.size() == 0) {
                    showToast("没有查到数据");
                }

                // Page 1 ends the refresh and marks no more data when it holds fewer than 20 rows;
                // for example, 7 rows disables load-more while 20 rows keeps it enabled.
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(0);
                    refresh_layout.setNoMoreData((list == null || list.size() < 20) ? true : false);
                    // Clearing here makes a page-1 response always replace the list instead of
                    // appending to it.
                    mAdapter.getData().clear();
                    mPage = 1;
                } else {
                    // A later page of exactly 20 rows keeps load-more enabled, while a null or
                    // shorter page ends it; for example, page 3 returning 5 rows stops paging.
                    if (list != null && list.size() >= 20) {
                        refresh_layout.finishLoadMore(0);
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }

                // An empty or null page adds nothing and leaves mPage unchanged.
                if (list != null && list.size() > 0) {
                    mAdapter.getData().addAll(list);
                    mPage++;
                }
                mAdapter.notifyDataSetChanged();
                if (callback != null) {
                    // The callback receives the whole accumulated adapter list, not just the page
                    // that arrived.
                    callback.callback(mAdapter.getData());
                }
            }

            @Override
            public void onError(int id, String errMsg) {
                // Both indicators are ended as failed, whichever one was running. The callback
                // still fires with the current rows, so callers always get a completion.
                refresh_layout.finishRefresh(false);
                refresh_layout.finishLoadMore(false);
                if (callback != null) {
                    callback.callback(mAdapter.getData());
                }
            }
        });
    }

    public void httpBatchSaveMoveStoreDetail() {
        AddInventoryPartActivity.Info info = getParentInfo();
        List<Map<String, Object>> moveStoreDetailList = new ArrayList<>();

        String totalQty = "0";
        // Each stock entry of each listed part is checked on its own, so one part can produce
        // several move rows from different source locations.
        for (MoveStorePartBean part : mAdapter.getData()) {
            for (MoveStorePartBean.PartStockList partStock : part.getPartStockList()) {
                // Only entries whose move quantity parses to more than zero are sent; a part with
                // entries of "3" and "0" gives one row.
                if (CommonUtils.stringTwoDouble(partStock.getMoveQty()) > 0) {
                    totalQty = BigDecimalUtils.add(String.valueOf(partStock.getMoveQty()), totalQty).toString();
                    Map<String, Object> map = new HashMap<>();
                    map.put("PartInno", part.getPartInno());
                    map.put("Qty", partStock.getMoveQty());
                    map.put("SDepot", partStock.getDepot());
                    map.put("SWare", partStock.getWare());
                    map.put("sWareProperty", CommonUtils.formatProperty(partStock.getsWareProperty()));
                    // Every row carries the same StocksSubPKID from the host's Info.
                    map.put("StocksSubPKID", info.stocksSubPKID);
                    moveStoreDetailList.add(map);
                }
            }
        }

        // With no positive quantities, the user is prompted and no request is sent.
        if (moveStoreDetailList.size() == 0) {
            showToast("请输入移出数量");
            return;
        }

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", ""));
        // The target is the host's depot and ware; each row names its own source through SDepot
        // and SWare.
        builder.put("TDepot", getParentDepot());
        builder.put("TWare", getParentWare());
        int parentType = getParentType();
        // Types 0 and 1 share one remark and type 2 uses another; any other type sends no Remarks.
        if (parentType == 0) {
            builder.put("Remarks", "其他仓位移入");
        } else if (parentType == 2) {
            builder.put("Remarks", "移动端随手盘向盘点货位移入商品");
        } else if (parentType == 1) {
            builder.put("Remarks", "其他仓位移入");
        }
        builder.put("MoveStoreDetailList", moveStoreDetailList);
        builder.put("AutoConfirm", 1);
        builder.put("MoveType", 0);
        String params = builder.build();

        RequestUtils.requestPost(tag, "SaveOtherMoveStore", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                StockDetail bean = new Gson().fromJson(result, new TypeToken<StockDetail>() {
                }.getType());
                showToast("移仓成功");
                Intent intent = new Intent();
                // The result intent is empty, unlike the direct-add path, which returns the saved
                // detail under "result_data".
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }
        });
    }
}
