/*
 * Shows the parts that match a searched part number and lets the user filter them by brand. The
 * keyword is injected by ARouter, and the first request, with init set, fills both the brand chip
 * strip and the part list. Tapping a chip goes through notifyRefresh, which cancels the stored
 * request, clears the list and asks again with that brand's code. Part rows open a detail page,
 * copy the OE code, or fetch the related structure groups to choose which picture page to open.
 */
package project.sirui.epclib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.utils.ClipboardUtils;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.commonlib.widget.flowlayout.FlowLayout;
import project.sirui.commonlib.widget.flowlayout.FoldAdapter;
import project.sirui.epclib.adapter.PartCheckListPartAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcOeSearchPartBrand;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.FoldFlowLayout;

/**
 * 描述：零件号查询列表
 */
@Route(path = "/epc/partCheckList")
public class PartCheckListActivity extends BaseEpcTitleActivity {
    /**
     * The four view fields are bound in initViews, which onCreate runs before any other init
     * method.
     */
    private TextView tv_search;//搜索框
    private StateLayout state_layout;//页面布局
    private FoldFlowLayout<EpcOeSearchPartBrand> fold_flow_layout;//折叠布局（顶部常用品牌）
    private RecyclerView recycler_view_part;//零件列表

    /**
     * Used both as the ARouter parameter name for mKeyword and as the Intent extra key passed on
     * to PartCheckActivity, so both screens read the keyword under one name.
     */
    public static final String KEYWORD = "keyword";
    @Autowired(name = KEYWORD)
    public String mKeyword;//搜索的关键字

    /**
     * Holds the latest brand search subscription so that notifyRefresh can dispose it before
     * starting another.
     */
    private ApiDataSubscriber<List<EpcOeSearchPartBrand>> httpEpcOeSearchPartBrand;//零件号查询列表
    private PartCheckListPartAdapter mPartAdapter;//零件列表适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(project.sirui.epclib.R.layout.epc_activity_part_check_list);
        // Injection has to run before initDatas and the first request, since both read mKeyword.
        ARouter.getInstance().inject(this);
        setTitleText("零件号查询");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);

        initViews();
        initListeners();
        initRecyclerViewBrand();
        initRecyclerViewPart();
        initDatas();
        state_layout.showLoadingView();
        // init is true, so no brandCode is sent and the response also fills the brand strip.
        httpEpcOeSearchPartBrand(true, null);
    }

    private void initViews() {
        tv_search = findViewById(project.sirui.epclib.R.id.tv_search);
        state_layout = findViewById(project.sirui.epclib.R.id.state_layout);
        fold_flow_layout = findViewById(project.sirui.epclib.R.id.fold_flow_layout);
        recycler_view_part = findViewById(project.sirui.epclib.R.id.recycler_view_part);
    }

    private void initListeners() {
        tv_search.setOnClickListener(v -> {
            Intent intent = new Intent(this, PartCheckActivity.class);
            intent.putExtra(KEYWORD, mKeyword);
            startActivity(intent);
            // Applies the anim_no resources to this transition in place of the default one.
            overridePendingTransition(project.sirui.commonlib.R.anim.anim_no, project.sirui.commonlib.R.anim.anim_no);
        });
    }

    private void initRecyclerViewBrand() {
        //常用品牌适配器，添加data后调notifyDataSetChanged更新UI
        FoldAdapter<EpcOeSearchPartBrand> foldAdapter = new FoldAdapter<EpcOeSearchPartBrand>() {
            @Override
            public View getView(FlowLayout parent, int position, EpcOeSearchPartBrand bean) {
                View itemView = getLayoutInflater().inflate(project.sirui.epclib.R.layout.epc_item_header_brand_common_use, fold_flow_layout, false);
                TextView tv_content = itemView.findViewById(project.sirui.epclib.R.id.tv_content);
                ImageView iv_delete = itemView.findViewById(project.sirui.epclib.R.id.iv_delete);
                iv_delete.setVisibility(View.GONE);
                tv_content.setText(bean.getGroupName());
                // Selection comes from the adapter's selected position, so setSelectedData has to
                // call notifyDataSetChanged to move the highlight between chips.
                tv_content.setSelected(getSelectedPosition() == position);
                // Registers tv_content so that its taps reach the item-child listener set on
                // fold_flow_layout below.
                addOnClickListener(tv_content, position);
                return itemView;
            }
        };
        fold_flow_layout.setAdapter(foldAdapter);
        fold_flow_layout.setOnItemChildClickListener((view, position) -> {
            EpcOeSearchPartBrand itemData = fold_flow_layout.getData().get(position);
            if (view.getId() == project.sirui.epclib.R.id.tv_content) {
                setSelectedData(position);
                // A brand with no rows yields an empty string, so the refresh then sends brandCode
                // "" and does not fall back to init mode.
                String brandCode = itemData.getRows() != null && itemData.getRows().size() > 0 ? itemData.getRows().get(0).getBrandCode() : "";
                notifyRefresh(false, brandCode);
            }
        });
    }

    private void initRecyclerViewPart() {
        //零件列表适配器
        recycler_view_part.setLayoutManager(new LinearLayoutManager(this));
        mPartAdapter = new PartCheckListPartAdapter();
        recycler_view_part.setAdapter(mPartAdapter);
        mPartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The adapter's data is read back untyped, so each entry is cast to the Rows type it
            // holds.
            EpcOeSearchPartBrand.Rows itemData = (EpcOeSearchPartBrand.Rows) adapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == project.sirui.epclib.R.id.tv_part_oe) {//OE号
                PartCheckDetailActivity.start(itemData);
            } else if (viewId == project.sirui.epclib.R.id.tv_oe_copy) {//复制
                ClipboardUtils.copyText(itemData.getOeCode());
                showToast("复制成功");
            } else if (viewId == project.sirui.epclib.R.id.iv_add) {//添加
            } else if (viewId == project.sirui.epclib.R.id.tv_part_image) {//查看关联图
                httpEpcStructureTreeKeywordGroup(itemData);
            }
        });
    }

    private void initDatas() {
        tv_search.setText(mKeyword);
    }

    //品牌，刷新和选中
    private void setSelectedData(int position) {
        // Bounds check: after an empty first response, setSelectedData(0) does nothing instead of
        // throwing.
        if (position < fold_flow_layout.getData().size()) {
            EpcOeSearchPartBrand itemData = fold_flow_layout.getData().get(position);
            fold_flow_layout.setSelectedPosition(position);
            fold_flow_layout.notifyDataSetChanged();
        }
    }

    //重新刷新，需要先取消上一次的请求，然后重新请求数据
    private void notifyRefresh(boolean init, String brandCode) {
        // Disposing the earlier subscription stops a late reply for the previous brand from
        // filling the list after this one.
        if (httpEpcOeSearchPartBrand != null) httpEpcOeSearchPartBrand.dispose();
        // Clearing before the request means an empty response leaves the list empty and shows the
        // empty view.
        mPartAdapter.getData().clear();
        recycler_view_part.scrollToPosition(0);
        mPartAdapter.notifyDataSetChanged();
        state_layout.showLoadingView();
        httpEpcOeSearchPartBrand(init, brandCode);
    }

    private void httpEpcOeSearchPartBrand(final boolean init, String brandCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("oeCode", mKeyword);
        // Only refreshes started by a brand tap send brandCode, and they leave the brand strip as
        // it is.
        if (!init) map.put("brandCode", brandCode);
        httpEpcOeSearchPartBrand = HttpManager.epcOeSearchPartBrand(map)
                .subscribeWith(new ApiDataSubscriber<List<EpcOeSearchPartBrand>>(this) {
                    @Override
                    protected void onSuccess(String msg, List<EpcOeSearchPartBrand> list) {
                        if (init) {
                            //默认刷新，自动查找品牌，设置到常用品牌
                            fold_flow_layout.setData(list);
                            fold_flow_layout.notifyDataSetChanged();
                            setSelectedData(0);
                        }
                        // A null or empty list leaves the adapter unchanged: cleared after a
                        // refresh, still empty on the first load.
                        if (list != null && list.size() > 0) {
                            // Only the first group's rows are shown. With a brand filter, the
                            // reply is expected to lead with that brand.
                            mPartAdapter.setData(list.get(0).getRows());
                            mPartAdapter.notifyDataSetChanged();
                        }
                        // The state is chosen from the adapter's content, not from the list
                        // returned, so both cases above end in the empty view.
                        if (mPartAdapter.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo<List<EpcOeSearchPartBrand>> error) {
                        state_layout.showErrorBtnView(error, v -> {
                            state_layout.showLoadingView();
                            // Retry repeats the failed call with the same init flag and brandCode
                            // it captured.
                            httpEpcOeSearchPartBrand(init, brandCode);
                        });
                    }
                });
    }

    private void httpEpcStructureTreeKeywordGroup(final EpcOeSearchPartBrand.Rows item) {
        Map<String, Object> map = new HashMap<>();
        // The part's brand, vmid and OE code together pick out the structure groups that contain
        // this part.
        map.put("brandCode", item.getBrandCode());
        map.put("vmid", item.getVmid());
        map.put("keyword", item.getOeCode());
        showDialog();
        HttpManager.epcStructureTreeKeywordGroup(map)
                .subscribe(new ApiDataSubscriber<EpcStructureTreeKeywordGroup>(this) {

                    @Override
                    protected void onSuccess(String msg, EpcStructureTreeKeywordGroup data) {
                        // With no parts in the reply, nothing opens and the user stays on the
                        // list.
                        if (data == null || data.getParts() == null || data.getParts().size() == 0)
                            return;
                        // With exactly one part, the first group goes straight to
                        // ImagePartActivity. Two or more parts go to VehicleAndPartCheckActivity
                        // with the whole reply, so the user can choose.
                        if (data.getParts().size() == 1) {
                            //只有一个结果时，直接跳图形详情页
                            ImagePartActivity.start(data.getGroup().get(0), null, item.getOeCode());
                        } else {
                            //跳车辆匹配和图形展示
                            VehicleAndPartCheckActivity.start(data, item);
                        }
                    }
                });
    }

}
