/*
 * Shows the vehicle-brand picker: a four-column grid of brands grouped by acronym, with a letter
 * sidebar for jumping. It fetches the common-use list and the full brand list together. When any
 * brand matches a common entry by name, only those brands are shown; otherwise every brand is
 * shown. Tapping a brand opens the brand search screen with that row. The common-brand button
 * opens BrandCommonUseActivity with request code 16000, and a RESULT_OK reply for that code
 * reloads both lists.
 */
package project.sirui.epclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import project.sirui.commonlib.entity.ResultData;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.utils.HttpUtils;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.commonlib.widget.recyclerview.ItemHeaderDecoration;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.BrandListAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcBrand;
import project.sirui.epclib.entity.EpcCommonUse;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.SideBar;

@Route(path = "/epc/brandList")
public class BrandListActivity extends BaseEpcTitleActivity {

    private TextView tv_common_use_brand;
    private StateLayout state_layout;
    private RecyclerView recycler_view;
    private BrandListAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;

    private TextView tv_side_content;
    private SideBar side_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_brand_list);
        setTitleText("选车型");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);
        initViews();
        initListeners();
        initRecyclerViews();
        initSideBar();
        initHttp();
    }

    private void initViews() {
        tv_common_use_brand = findViewById(R.id.tv_common_use_brand);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
        tv_side_content = findViewById(R.id.tv_side_content);
        side_bar = findViewById(R.id.side_bar);
    }

    private void initListeners() {
        tv_common_use_brand.setOnClickListener(v -> {
            // Request code 16000 is matched in onActivityResult, and the editor screen sets
            // RESULT_OK after each successful save.
            ARouter.getInstance()
                    .build("/epc/brandCommonUse")
                    .navigation(this, 16000);
        });
    }

    private void initRecyclerViews() {
        // Created before the layout manager because the span lookup reads mAdapter to size each
        // position.
        mAdapter = new BrandListAdapter();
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
        recycler_view.setAdapter(mAdapter);
        // The tapped row goes to the search screen as a serializable extra under the key
        // "EpcBrand.Rows".
        mAdapter.setOnItemClickListener((adapter, view, groupPosition, childPosition) -> {
            EpcBrand epcBrand = adapter.getData().get(groupPosition);
            EpcBrand.Rows subItem = epcBrand.getRows().get(childPosition);
            ARouter.getInstance().build("/epc/brandSearch")
                    .withSerializable("EpcBrand.Rows", subItem)
                    .navigation();
        });
    }

    private void initSideBar() {
        side_bar.setTextView(tv_side_content);
        side_bar.setOnTouchingLetterChangedListener(s -> {
            if (mAdapter == null) return;
            //该字母首次出现的位置
            int position = mAdapter.getAdapterPositionByAcronym(s);
            gridLayoutManager.scrollToPositionWithOffset(position, 0);
        });
    }

    private void initHttp() {
        state_layout.showLoadingView();
        HttpUtils.zipWith(this, httpEpcCommonUseList(), httpEpcBrand(), new HttpUtils.Fun2<List<EpcCommonUse>, List<EpcBrand>>() {
            @Override
            protected void onSuccess(List<EpcCommonUse> epcCommonUses, List<EpcBrand> epcBrands) {
                //移除"全部"的数据项
                if (epcBrands != null) {
                    // The break right after remove keeps the for-each from advancing over the
                    // modified list.
                    for (EpcBrand epcBrand : epcBrands) {
                        if ("全部".equals(epcBrand.getAcronym())) {
                            epcBrands.remove(epcBrand);
                            break;
                        }
                    }
                }
                //过滤，利用常用品牌选出所需要展示的所有品牌
                List<EpcBrand> dataEpcBrands = new ArrayList<>();
                if (epcCommonUses != null && epcBrands != null) {
                    for (EpcBrand epcBrand : epcBrands) {
                        List<EpcBrand.Rows> rowsList = new ArrayList<>();
                        for (EpcBrand.Rows rows : epcBrand.getRows()) {
                            for (EpcCommonUse epcCommonUse : epcCommonUses) {
                                if (epcCommonUse.getName().equals(rows.getName())) {
                                    rowsList.add(rows);
                                }
                            }
                        }
                        if (rowsList.size() > 0) {
                            EpcBrand tempBrand = new EpcBrand();
                            tempBrand.setAcronym(epcBrand.getAcronym());
                            tempBrand.setRows(rowsList);
                            dataEpcBrands.add(tempBrand);
                        }
                    }
                }
                // With no common matches, or a null common list, the full brand list is shown
                // instead, or an empty list when brands are null.
                if (dataEpcBrands.size() == 0) {
                    dataEpcBrands = epcBrands == null ? new ArrayList<>() : epcBrands;
                }
                mAdapter.setData(dataEpcBrands);
                mAdapter.notifyDataSetChanged();
                //右侧导航栏有关
                List<String> acronyms = new ArrayList<>();
                // Letters come from the groups actually shown, so filtered-out letters do not
                // appear in the sidebar.
                for (EpcBrand epcBrand : dataEpcBrands) {
                    acronyms.add(epcBrand.getAcronym());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: pressing back from the editor without a save leaves the result
        // unset, so no reload happens.
        if (resultCode == RESULT_OK && requestCode == 16000) {
            // Reloading shows the loading view again and rebuilds the grid and sidebar from fresh
            // data.
            initHttp();
        }
    }
}
