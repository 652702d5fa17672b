/*
 * Drives a drill-down browse of vehicle models under one brand passed in the intent. Each level
 * comes from httpEpcVehicleModel and is pushed, with a scroll offset, onto two parallel lists,
 * while the point progress bar collects the chosen names. Tapping a row with children loads the
 * next level, and tapping a leaf opens the structure tree screen. Once mPage passes 4,
 * httpEpcVehicleModelAll asks for concrete models instead and opens a single match directly.
 * Tapping a progress bar point pops the lists back to that level and restores its rows and scroll
 * position.
 */
package project.sirui.epclib.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.BrandSearchAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcBrand;
import project.sirui.epclib.entity.EpcVehicleModel;
import project.sirui.epclib.entity.EpcVehicleModelAll;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.PointProgressBar;

/**
 * 品牌车型查询
 * 根据Brand品牌查询车型
 */
@Route(path = "/epc/brandSearch")
public class BrandSearchActivity extends BaseEpcTitleActivity {
    /**
     * Intent extra key for the serialized EpcBrand.Rows; it must be present because onCreate
     * dereferences mBrand immediately.
     */
    public static final String EPC_BRAND_ROWS = "EpcBrand.Rows";
    private StateLayout state_layout;
    private PointProgressBar point_progress_bar;
    private RecyclerView recycler_view;
    private TextView tv_title;
    private EpcBrand.Rows mBrand;
    private BrandSearchAdapter mAdapter;
    /**
     * One response per loaded model level, oldest first, used as a stack for going back through
     * the progress bar.
     */
    private final List<EpcVehicleModel> mSavedData = new ArrayList<>();
    /**
     * Scroll offset in pixels for each entry of mSavedData, index-aligned with it.
     */
    private final List<Integer> mSavedDataLocation = new ArrayList<>();
    /**
     * Page of the next level to request; after loading model page p it becomes p+1, one more than
     * the mSavedData size.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_brand_search);
        getIntentData();
        setTitleText(mBrand.getName());
        setTitleTextColor(project.sirui.commonlib.R.color.colorWhite);
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);

        initViews();
        initListeners();
        initRecyclerView();
        state_layout.showLoadingView();
        // Level 0 is requested with no parent row, so the query is built from the brand alone.
        httpEpcVehicleModel(1, null);
    }

    private void getIntentData() {
        mBrand = (EpcBrand.Rows) getIntent().getSerializableExtra(EPC_BRAND_ROWS);
    }

    private void initViews() {
        point_progress_bar = findViewById(R.id.point_progress_bar);
        tv_title = findViewById(R.id.tv_title);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initListeners() {
        // The retry button restarts from level 0 just like onCreate.
        state_layout.setOnErrorListener(v -> {
            state_layout.showLoadingView();
            httpEpcVehicleModel(1, null);
        });

        point_progress_bar.setOnItemClickListener((bar, s, index) -> {
            int size = mSavedData.size();
            // Turns the tapped point into the count of levels to keep; e.g. four saved levels and
            // index 1 keep two levels, set the bar to 0 and mPage to 3.
            index += 1;
            if (size > index) {
                mSavedData.subList(index, size).clear();
                mSavedDataLocation.subList(index, size).clear();
            }
            EpcVehicleModel item = mSavedData.get(mSavedData.size() - 1);
            point_progress_bar.setCurrentItem(index - 2);
            tv_title.setText(item.getTitle());
            mAdapter.setData1(item.getRows());
            mAdapter.notifyDataSetChanged();
            mPage = index + 1;
            int offset = mSavedDataLocation.get(mSavedDataLocation.size() - 1);
            // Scrolling to the top first and applying the saved offset only after layout via post
            // puts the list back where the user left it.
            recycler_view.scrollToPosition(0);
            recycler_view.post(() -> recycler_view.scrollBy(0, offset));
        });
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BrandSearchAdapter();
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((a, v, i) -> {
            if (mAdapter.getDataType() == 1) {
                EpcVehicleModel.Rows item = a.getData1().get(i);
                // Stores the current level's offset before leaving it, replacing the 0 pushed when
                // the level loaded.
                mSavedDataLocation.set(mSavedDataLocation.size() - 1, getScrollYDistance());
                if (item.isHasChild()) {
                    // Pages 1 through 4 use the level-by-level model query; deeper taps switch to
                    // the full-model query.
                    if (mPage <= 4) {
                        showDialog();
                        httpEpcVehicleModel(mPage, item);
                    } else {
                        showDialog();
                        httpEpcVehicleModelAll(mPage, item);
                    }
                } else {
                    // Builds the title path as brand name, bar labels, then the leaf name.
                    List<String> data = point_progress_bar.getData();
                    data.add(0, mBrand.getName());
                    data.add(item.getName());
                    item.setTitle(data);
                    item.setImgUrl(mBrand.getImgUrl());
                    ARouter.getInstance().build("/epc/structureTree")
                            .withInt("fromKey", 1)
                            .withSerializable("EpcVehicleModel.Rows", item)
                            .navigation();
                }
            } else if (mAdapter.getDataType() == 2) {
                // Full-model rows have no further levels, so a tap always navigates.
                jumpByVehicleModelAll(a.getData2().get(i));
            }
        });
    }

    private void jumpByVehicleModelAll(EpcVehicleModelAll item) {
        // Adds the brand code and image before passing the row to the structure tree screen with
        // fromKey 2.
        item.setBrandCode(mBrand.getCode());
        item.setImgUrl(mBrand.getImgUrl());
        ARouter.getInstance().build("/epc/structureTree")
                .withInt("fromKey", 2)
                .withSerializable("EpcVehicleModelAll", item)
                .navigation();
    }

    //获取item滚动距离
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
        if (layoutManager == null) return 0;
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView == null) return 0;
        int itemHeight = firstVisibleChildView.getHeight();
        // Estimates the pixel offset assuming equal row heights; e.g. position 3, height 100 and
        // top -40 give 340.
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    private void httpEpcVehicleModel(int page, EpcVehicleModel.Rows item) {
        Map<String, Object> params = new HashMap<>();
        // With no parent row the query starts at level 0 of the brand; otherwise it continues
        // below the tapped row using its condition path.
        if (item == null) {
            params.put("name", mBrand.getName());
            params.put("level", 0);
            params.put("brandCode", mBrand.getCode());
        } else {
            int level = item.getLevel();
            params.put("name", item.getName());
            params.put("level", level);
            params.put("brandCode", item.getBrandCode());
            params.put("fullConditionPath", item.getFullConditionPath());
        }
        HttpManager.epcVehicleModel(params).subscribe(new ApiDataSubscriber<EpcVehicleModel>(this) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess(String msg, EpcVehicleModel data) {
                if (data != null) {
                    recycler_view.scrollToPosition(0);
                    // Labels the bar point for the level just left; page 2 fills point 0.
                    point_progress_bar.setTextItem(page - 2, item == null ? "" : item.getName());
                    tv_title.setText(data.getTitle());
                    mAdapter.setData1(data.getRows());
                    mAdapter.notifyDataSetChanged();
                    mSavedData.add(data);
                    // A new level starts at offset 0 until the user taps a row in it.
                    mSavedDataLocation.add(0);
                    mPage = page + 1;
                }
                // The state layout follows the adapter count, so a null response on the first load
                // shows the empty view.
                if (mAdapter.getItemCount() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
            }

            @Override
            protected void onError(ErrorInfo<EpcVehicleModel> error) {
                // Only a failed first load replaces the screen with a retry view; deeper failures
                // use the default handling and keep the current level visible.
                if (item == null) {
                    state_layout.showErrorBtnView(error);
                } else {
                    super.onError(error);
                }
            }
        });
    }

    private void httpEpcVehicleModelAll(int page, EpcVehicleModel.Rows item) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", item.getName());
        params.put("level", item.getLevel());
        params.put("brandCode", item.getBrandCode());
        params.put("fullConditionPath", item.getFullConditionPath());

        List<String> data = point_progress_bar.getData();
        params.put("brand", mBrand.getName());
        // This method is only reached when mPage exceeds 4, so all four filters are added, the
        // first three taken from the bar labels.
        if (page >= 1) {
            params.put("series", data.get(0));
        }
        if (page >= 2) {
            params.put("model", data.get(1));
        }
        if (page >= 3) {
            params.put("chassisNo", data.get(2));
        }
        if (page >= 4) {
            params.put("body", item.getName());
        }
        params.put("vmid", item.getVmid());
        HttpManager.epcVehicleModelAll(params).subscribe(new ApiDataSubscriber<List<EpcVehicleModelAll>>(this) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onSuccess(String msg, List<EpcVehicleModelAll> data) {
                // A single match skips the selection list and navigates straight away.
                if (data != null && data.size() == 1) {
                    jumpByVehicleModelAll(data.get(0));
                } else {
                    point_progress_bar.setTextItem(page - 2, item.getName());
                    tv_title.setText("选择具体车型");
                    mAdapter.setData2(data);
                    mAdapter.notifyDataSetChanged();
                    // This list is not pushed onto mSavedData, so a progress bar tap always
                    // returns to a model level.
                    mPage = page + 1;
                }
            }
        });
    }

}
