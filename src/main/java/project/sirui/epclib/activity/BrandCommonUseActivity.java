/*
 * Lets the user edit the saved list of common-use vehicle brands. A header strip shows the current
 * common brands, and a four-column grid below lists every brand grouped by acronym, with the
 * common ones checked. On start, the common list and the full brand list are fetched together, and
 * grid rows are checked by name match. Tapping a grid brand toggles it in the common list, and a
 * header delete icon removes one. Both paths send a deep-cloned, edited copy of the whole list to
 * the save endpoint, and only on success swap it into the header, update check marks and set
 * RESULT_OK.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.commonlib.entity.ResultData;
import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.commonlib.utils.HttpUtils;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.commonlib.widget.recyclerview.CommonFlexboxLayoutManager;
import project.sirui.commonlib.widget.recyclerview.ItemHeaderDecoration;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.BrandListAdapter;
import project.sirui.epclib.adapter.HeaderBrandCommonAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcBrand;
import project.sirui.epclib.entity.EpcCommonUse;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.SideBar;

@Route(path = "/epc/brandCommonUse")
public class BrandCommonUseActivity extends BaseEpcTitleActivity {

    private StateLayout     state_layout;
    private RecyclerView    recycler_view;
    private BrandListAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Filled by getHeaderView, which runs while the grid adapter is being set up.
     */
    private RecyclerView header_recycler_view;
    /**
     * Its data is the current common list, and each save starts from a clone of it.
     */
    private HeaderBrandCommonAdapter mHeaderAdapter;

    private TextView tv_side_content;
    private SideBar  side_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_brand_common_use);
        setTitleText("常用品牌设置");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);
        initViews();
        initRecyclerView();
        initSideBar();
        initHttp();
    }

    private void initViews() {
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
        tv_side_content = findViewById(R.id.tv_side_content);
        side_bar = findViewById(R.id.side_bar);
    }

    private void initRecyclerView() {
        gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // view type 1 is a single brand cell; everything else spans the full row
                int result = mAdapter.getItemViewType(i) == 1 ? 1 : gridLayoutManager.getSpanCount();
                return result;
            }
        });
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.addItemDecoration(new ItemHeaderDecoration());
        mAdapter = new BrandListAdapter();
        // Edit mode is switched on only in this screen; BrandListActivity uses the same adapter
        // without it.
        mAdapter.setEdit(true);
        // Building the header also creates header_recycler_view and mHeaderAdapter, which initHttp
        // later fills, so this must run before initHttp.
        mAdapter.addHeaderView(getHeaderView());
        recycler_view.setAdapter(mAdapter);
        // groupPosition picks the acronym group and childPosition the brand inside it; here a tap
        // toggles common-use membership instead of navigating.
        mAdapter.setOnItemClickListener((adapter, view, groupPosition, childPosition) -> {
            EpcBrand epcBrand = adapter.getData().get(groupPosition);
            EpcBrand.Rows subItem = epcBrand.getRows().get(childPosition);
            httpEpcCommonUseSave(subItem);
        });
    }

    private void initSideBar() {
        side_bar.setTextView(tv_side_content);
        side_bar.setOnTouchingLetterChangedListener(s -> {
            if (mAdapter == null) return;
            //该字母首次出现的位置
            int position = mAdapter.getAdapterPositionByAcronym(s);
            // An offset of 0 puts the first brand under the touched letter at the top of the grid.
            gridLayoutManager.scrollToPositionWithOffset(position, 0);
        });
    }

    private View getHeaderView() {
        // Passing recycler_view as parent with attachToRoot false resolves layout params while
        // leaving attachment to the adapter.
        View headerView = getLayoutInflater().inflate(R.layout.epc_header_brand_common_use, recycler_view, false);
        header_recycler_view = headerView.findViewById(R.id.header_recycler_view);
        initHeaderRecyclerView();
        return headerView;
    }

    private void initHeaderRecyclerView() {
        mHeaderAdapter = new HeaderBrandCommonAdapter();
        header_recycler_view.setLayoutManager(new CommonFlexboxLayoutManager(this));
        header_recycler_view.setAdapter(mHeaderAdapter);
        // Only the delete icon triggers a save; other child clicks are ignored.
        mHeaderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                httpEpcCommonUseSaveHeader(position);
            }
        });
    }

    private void initHttp() {
        state_layout.showLoadingView();
        // Both requests are combined, so onSuccess receives the common list and the brand list
        // together.
        HttpUtils.zipWith(this, httpEpcCommonUseList(), httpEpcBrand(), new HttpUtils.Fun2<List<EpcCommonUse>, List<EpcBrand>>() {
            @Override
            protected void onSuccess(List<EpcCommonUse> epcCommonUses, List<EpcBrand> epcBrands) {
                //常用品牌头部赋值
                if (epcCommonUses != null) {
                    mHeaderAdapter.setData(epcCommonUses);
                    mHeaderAdapter.notifyDataSetChanged();
                }
                //所有品牌赋值，移除"全部"的数据项
                if (epcBrands != null) {
                    for (EpcBrand epcBrand : epcBrands) {
                        // Only the first group whose acronym is "全部" is removed. The break right
                        // after remove ends the for-each before it advances over the changed list,
                        // which would otherwise throw ConcurrentModificationException.
                        if ("全部".equals(epcBrand.getAcronym())) {
                            epcBrands.remove(epcBrand);
                            break;
                        }
                    }
                    //常用品牌选中状态
                    if (epcCommonUses != null) {
                        // Every row is compared with every common entry by name, so cost is groups
                        // × rows × common entries. Rows with no matching name keep their existing
                        // checked value.
                        for (EpcBrand epcBrand : epcBrands) {
                            for (EpcBrand.Rows rows : epcBrand.getRows()) {
                                for (EpcCommonUse epcCommonUse : epcCommonUses) {
                                    if (epcCommonUse.getName().equals(rows.getName())) {
                                        rows.setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
                mAdapter.setData(epcBrands);
                mAdapter.notifyDataSetChanged();
                //右侧导航栏有关
                List<String> acronyms = new ArrayList<>();
                if (epcBrands != null) {
                    for (EpcBrand epcBrand : epcBrands) {
                        acronyms.add(epcBrand.getAcronym());
                    }
                }
                side_bar.setData(acronyms);
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
            }

            @Override
            protected void onError(ErrorInfo<List<EpcCommonUse>> epcCommonUse_epcBrandsError, ErrorInfo<List<EpcBrand>> epcCommonUses_epcBrandError) {
                // If both requests failed, the common-list error is the one shown.
                if (epcCommonUse_epcBrandsError != null) {
                    state_layout.showErrorView(epcCommonUse_epcBrandsError);
                } else {
                    state_layout.showErrorView(epcCommonUses_epcBrandError);
                }
            }
        });
    }

    private Observable<ResultData<List<EpcCommonUse>>> httpEpcCommonUseList() {
        return HttpManager.epcCommonUseList();
    }

    private Observable<ResultData<List<EpcBrand>>> httpEpcBrand() {
        return HttpManager.epcBrand();
    }

    private void httpEpcCommonUseSaveHeader(int position) {
        // The clone is edited and sent, while the displayed list is replaced only inside
        // onSuccess, so a failed save leaves the header unchanged.
        List<EpcCommonUse> epcCommonUsesClone = CloneUtils.deepClone(mHeaderAdapter.getData(), EpcCommonUse.class);
        // The removed entry is kept so its grid row can be found by name and unchecked after the
        // save.
        EpcCommonUse remove = epcCommonUsesClone.get(position);
        epcCommonUsesClone.remove(position);
        Map<String, Object> map = new HashMap<>();
        // The request carries the full remaining list under "rows", not just the removed entry.
        map.put("type", "vehicleBrand");
        map.put("rows", epcCommonUsesClone);
        showDialog();
        HttpManager.epcCommonUseSave(map).subscribe(new ApiDataSubscriber<Object>(BrandCommonUseActivity.this) {
            @Override
            protected void onSuccess(String msg, Object data) {
                setResult(RESULT_OK);
                mHeaderAdapter.setData(epcCommonUsesClone);
                mHeaderAdapter.notifyDataSetChanged();
                List<EpcBrand> epcBrands = mAdapter.getData();
                // The labeled break stops at the first row with a matching name, so only that one
                // row is unchecked.
                loop:
                for (EpcBrand epcBrand : epcBrands) {
                    for (EpcBrand.Rows rows : epcBrand.getRows()) {
                        if (rows.getName().equals(remove.getName())) {
                            rows.setChecked(false);
                            mAdapter.notifyDataSetChanged();
                            break loop;
                        }
                    }
                }
            }
        });
    }

    private void httpEpcCommonUseSave(EpcBrand.Rows subItem) {
        // Same clone-then-replace-on-success pattern as the header delete.
        List<EpcCommonUse> epcCommonUsesClone = CloneUtils.deepClone(mHeaderAdapter.getData(), EpcCommonUse.class);
        // Index of a common entry with the same name as the tapped row, or -1 when it is not yet
        // common.
        int isContain = -1;
        for (int i = 0; i < epcCommonUsesClone.size(); i++) {
            EpcCommonUse epcCommonUse = epcCommonUsesClone.get(i);
            if (subItem.getName().equals(epcCommonUse.getName())) {
                isContain = i;
                break;
            }
        }
        // Example: the header holds [A, B]. Tapping B finds index 1 and sends [A]. Tapping C finds
        // -1 and sends [A, B, C].
        if (isContain == -1) {
            EpcCommonUse epcCommonUse = new EpcCommonUse();
            // The new entry takes code, name, image URL and mnemonic from the tapped row.
            epcCommonUse.setCode(subItem.getCode());
            epcCommonUse.setName(subItem.getName());
            epcCommonUse.setImg(subItem.getImgUrl());
            epcCommonUse.setMnemonic(subItem.getMnemonic());
            epcCommonUsesClone.add(epcCommonUse);
        } else {
            epcCommonUsesClone.remove(isContain);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", "vehicleBrand");
        map.put("rows", epcCommonUsesClone);
        showDialog();
        HttpManager.epcCommonUseSave(map).subscribe(new ApiDataSubscriber<Object>(this) {
            @Override
            protected void onSuccess(String msg, Object data) {
                setResult(RESULT_OK);
                mHeaderAdapter.setData(epcCommonUsesClone);
                mHeaderAdapter.notifyDataSetChanged();
                // Flipping works because the checked flag mirrors membership: an add turns it true
                // and a removal turns it false.
                subItem.setChecked(!subItem.isChecked());
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
