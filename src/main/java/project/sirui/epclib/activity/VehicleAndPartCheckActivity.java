/*
 * Drives a search screen for parts within one vehicle, identified either by a decoded VIN or by a
 * chosen vehicle model. Each static start overload packs its source record into a
 * LocalVehicleAndPartCheck and routes here together with a keyword group. After ARouter injection
 * the header, list and filter are set up from those two objects. Typing fetches part-name
 * suggestions, and searching fetches keyword groups: a single group opens its image page directly,
 * while several groups open a picker. Picking parts in that picker replaces the shown group, and
 * the list is rebuilt through vinFilter whenever the group or the VIN switch changes.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.utils.ClipboardUtils;
import project.sirui.commonlib.utils.UiHelper;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.commonlib.widget.SwitchButton;
import project.sirui.commonlib.widget.commonui.AutoCompleteEditText;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.VehicleAndPartCheckAdapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.dfragment.PartNamesDFragment;
import project.sirui.epclib.entity.EpcOeSearchPartBrand;
import project.sirui.epclib.entity.EpcOeSearchVehicleSeries;
import project.sirui.epclib.entity.EpcPartName;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;
import project.sirui.epclib.entity.EpcVehicleModel;
import project.sirui.epclib.entity.EpcVehicleModelAll;
import project.sirui.epclib.entity.EpcVin;
import project.sirui.epclib.entity.LocalVehicleAndPartCheck;
import project.sirui.epclib.net.HttpManager;

@Route(path = "/epc/vehicleAndPartCheck")
public class VehicleAndPartCheckActivity extends BaseEpcTitleActivity {

    /**
     * Values for LocalVehicleAndPartCheck.getType, chosen by the start overload; initData and
     * vinFilter branch on them.
     */
    public static final int TYPE_VIN = 1;
    public static final int TYPE_VEHICLE = 2;

    public static final String KEYWORD_GROUP = "EpcStructureTreeKeywordGroup";
    public static final String LOCAL_VEHICLE_AND_PART_CHECK = "LocalVehicleAndPartCheck";

    /**
     * Public because ARouter injection writes these fields from the route extras. Its parts are
     * the unfiltered source every list refresh starts from.
     */
    @Autowired(name = KEYWORD_GROUP)
    public EpcStructureTreeKeywordGroup mEpcStructureTreeKeywordGroup;
    @Autowired(name = LOCAL_VEHICLE_AND_PART_CHECK)
    public LocalVehicleAndPartCheck mLocal;

    private ImageView iv_brand_image;
    private LinearLayout ll_vin_filter;
    private LinearLayout ll_vin;
    private TextView tv_vin_code;
    private TextView tv_vin_copy;
    private TextView tv_vehicle;
    private SwitchButton sb_vin_filter;
    private TextView tv_config_detail;
    private StateLayout state_layout;
    private RecyclerView recycler_view;
    private AutoCompleteEditText<String> et_content;
    private TextView tv_search;
    private LinearLayout ll_info;
    private View view_line;

    /**
     * Created in initRecyclerView; initData and the switch listener use it, so it must exist
     * before either runs.
     */
    private VehicleAndPartCheckAdapter mAdapter;


    public static void start(EpcStructureTreeKeywordGroup keywordGroup, LocalVehicleAndPartCheck local) {
        ARouter.getInstance()
                .build("/epc/vehicleAndPartCheck")
                .withSerializable(KEYWORD_GROUP, keywordGroup)
                .withSerializable(LOCAL_VEHICLE_AND_PART_CHECK, local)
                .navigation();
    }

    /**
     * Copies only brand code and vmid and never sets a type. If the type is neither TYPE_VIN nor
     * TYPE_VEHICLE, initData hides the info header, the divider and the VIN filter.
     */
    public static void start(EpcStructureTreeKeywordGroup mEpcStructureTreeKeywordGroup, EpcOeSearchPartBrand.Rows epcOeSearchPartBrandRows) {
        LocalVehicleAndPartCheck local = new LocalVehicleAndPartCheck();
        local.setBrandCode(epcOeSearchPartBrandRows.getBrandCode());
        local.setVmid(epcOeSearchPartBrandRows.getVmid());
        VehicleAndPartCheckActivity.start(mEpcStructureTreeKeywordGroup, local);
    }

    /**
     * VIN entry point: the only overload that stores the EpcVin, which initData and the
     * config-detail button read back.
     */
    public static void start(EpcStructureTreeKeywordGroup mEpcStructureTreeKeywordGroup, EpcVin epcVin) {
        LocalVehicleAndPartCheck local = new LocalVehicleAndPartCheck();
        local.setType(TYPE_VIN);
        local.setVin(epcVin.getVinCode());
        local.setBrandCode(epcVin.getBrandCode());
        local.setVmid(epcVin.getId());
        local.setLogo(epcVin.getLogo());
        local.setVehicle(UiHelper.setSpace(">", epcVin.getTitle()));
        local.setEpcVin(epcVin);
        VehicleAndPartCheckActivity.start(mEpcStructureTreeKeywordGroup, local);
    }

    /**
     * The header text chains brand, model, market, year and vmid with ">" separators through
     * UiHelper.setSpace, for example brand>model>market>year>vmid.
     */
    public static void start(EpcStructureTreeKeywordGroup mEpcStructureTreeKeywordGroup, EpcOeSearchVehicleSeries.Rows.ChildRows epcOeSearchVehicleSeriesRows) {
        LocalVehicleAndPartCheck local = new LocalVehicleAndPartCheck();
        local.setType(TYPE_VEHICLE);
        local.setBrandCode(epcOeSearchVehicleSeriesRows.getBrandCode());
        local.setVmid(epcOeSearchVehicleSeriesRows.getVmid());
        local.setVehicle(UiHelper.setSpace(">",
                epcOeSearchVehicleSeriesRows.getBrandName(),
                epcOeSearchVehicleSeriesRows.getVehModel(),
                epcOeSearchVehicleSeriesRows.getMarket(),
                epcOeSearchVehicleSeriesRows.getYear(),
                epcOeSearchVehicleSeriesRows.getVmid()));
        VehicleAndPartCheckActivity.start(mEpcStructureTreeKeywordGroup, local);
    }

    public static void start(EpcStructureTreeKeywordGroup mEpcStructureTreeKeywordGroup, EpcVehicleModel.Rows epcVehicleModelRows) {
        LocalVehicleAndPartCheck local = new LocalVehicleAndPartCheck();
        local.setType(TYPE_VEHICLE);
        local.setBrandCode(epcVehicleModelRows.getBrandCode());
        local.setVmid(epcVehicleModelRows.getVmid());
        local.setLogo(epcVehicleModelRows.getImgUrl());
        local.setVehicle(UiHelper.setSpace(">", epcVehicleModelRows.getTitle()));
        VehicleAndPartCheckActivity.start(mEpcStructureTreeKeywordGroup, local);
    }

    public static void start(EpcStructureTreeKeywordGroup mEpcStructureTreeKeywordGroup, EpcVehicleModelAll all) {
        LocalVehicleAndPartCheck local = new LocalVehicleAndPartCheck();
        local.setType(TYPE_VEHICLE);
        local.setBrandCode(all.getBrandCode());
        local.setVmid(all.getVmid());
        local.setLogo(all.getImgUrl());
        local.setVehicle(UiHelper.setSpace(">", all.getBrand(), all.getSeries(), all.getModel(), all.getChassisNo(), all.getBody(), all.getMarket(), all.getDriveLocation(), all.getGrade(), all.getConfig()));
        VehicleAndPartCheckActivity.start(mEpcStructureTreeKeywordGroup, local);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: inject must run before anything reads mLocal or the keyword group. Views
        // must be bound before listeners are set. initRecyclerView must create mAdapter before
        // initData calls setVinEnable on it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.epc_activity_vehicle_and_part_check);

        getIntentData();

        setTitleText("车型+零件号查询");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);

        initViews();
        initListeners();
        initRecyclerView();
        initData();
    }

    private void getIntentData() {
        ARouter.getInstance().inject(this);
    }

    private void initViews() {
        iv_brand_image = findViewById(R.id.iv_brand_image);
        ll_vin_filter = findViewById(R.id.ll_vin_filter);
        ll_vin = findViewById(R.id.ll_vin);
        tv_vin_code = findViewById(R.id.tv_vin_code);
        tv_vin_copy = findViewById(R.id.tv_vin_copy);
        tv_config_detail = findViewById(R.id.tv_config_detail);
        tv_vehicle = findViewById(R.id.tv_vehicle);
        sb_vin_filter = findViewById(R.id.sb_vin_filter);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
        et_content = findViewById(R.id.et_content);
        tv_search = findViewById(R.id.tv_search);
        ll_info = findViewById(R.id.ll_info);
        view_line = findViewById(R.id.view_line);
    }

    private void initListeners() {
        // Each text change requests suggestions for the current input. Picking a suggestion runs
        // the keyword-group search with the field's text, skipping the empty check the search
        // button applies.
        et_content.setOnInputChangedListener(chars -> httpEpcPartNames(chars.toString()))
                .setOnItemClickListener((adapter, view, postion) -> {
                    httpEpcStructureTreeKeywordGroup();
                });
        tv_search.setOnClickListener(v -> {
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                showToast("请输入搜索内容");
                return;
            }
            httpEpcStructureTreeKeywordGroup();
        });
        tv_config_detail.setOnClickListener(v -> {
            // Only VIN-type entries have an EpcVin to show, so the button does nothing for other
            // types.
            if (mLocal.getType() == TYPE_VIN) {
                // 跳转至车辆配置页面
                ARouter.getInstance()
                        .build("/epc/vehicleConfig")
                        .withSerializable(VehicleConfigActivity.EPC_VIN, mLocal.getEpcVin())
                        .navigation();
            }
        });
        // Filters again from the full parts of the current group rather than from the adapter's
        // list, so switching the filter off brings back the parts it hid.
        sb_vin_filter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mAdapter.setData(vinFilter(mEpcStructureTreeKeywordGroup.getParts()));
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getData().size() == 0) {
                state_layout.showEmptyView();
            } else {
                state_layout.showContentView();
            }
        });
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VehicleAndPartCheckAdapter();
        // The first fill uses the switch's state from the layout, since initData only sets it to
        // checked after this runs.
        mAdapter.setData(vinFilter(mEpcStructureTreeKeywordGroup.getParts()));
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EpcStructureTreeKeywordGroup.Parts item = (EpcStructureTreeKeywordGroup.Parts) adapter.getData().get(position);

            int id = view.getId();
            // Part detail and part image pages get the brand code, while group navigation
            // elsewhere passes the VIN.
            if (id == R.id.tv_part_oe) {
                PartCheckDetailActivity.start(item, mLocal.getBrandCode());
            } else if (id == R.id.tv_oe_copy) {
                showToast("复制成功");
                ClipboardUtils.copyText(item.getOeCode());
            } else if (id == R.id.tv_part_image) {
                ImagePartActivity.start(item, mLocal.getBrandCode());
            }
        });

        if (mAdapter.getData().size() == 0) {
            state_layout.showEmptyView();
        } else {
            state_layout.showContentView();
        }
    }

    private void initData() {
        LocalVehicleAndPartCheck local = mLocal;
        // VIN type reads text and logo straight from the EpcVin and turns on the VIN switch, the
        // VIN row and the adapter's VIN mode. Vehicle type uses the prebuilt vehicle string and
        // hides the VIN controls. Any other type hides the whole info block.
        if (local.getType() == TYPE_VIN) {
            EpcVin epcVin = local.getEpcVin();
            tv_vin_code.setText(epcVin.getVinCode());
            tv_vehicle.setText(UiHelper.setSpace(">", epcVin.getTitle()));
            Glide.with(this)
                    .load(epcVin.getLogo())
                    .placeholder(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .error(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .into(iv_brand_image);

            sb_vin_filter.setChecked(true);
            ll_vin.setVisibility(View.VISIBLE);
            ll_vin_filter.setVisibility(View.VISIBLE);
            mAdapter.setVinEnable(true);
            mAdapter.notifyDataSetChanged();
        } else if (local.getType() == TYPE_VEHICLE) {
            tv_vehicle.setText(local.getVehicle());
            Glide.with(this)
                    .load(local.getLogo() == null ? "" : local.getLogo())
                    .placeholder(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .error(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .into(iv_brand_image);
            ll_vin.setVisibility(View.GONE);
            ll_vin_filter.setVisibility(View.GONE);

        } else {
            ll_info.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ll_vin_filter.setVisibility(View.GONE);
        }
    }

    /**
     * VIN 类型且开启过滤时，只保留 lockType 为 1 的零件
     */
    private List<EpcStructureTreeKeywordGroup.Parts> vinFilter(List<EpcStructureTreeKeywordGroup.Parts> list) {
        // Filters only when both conditions hold; otherwise the same list object is returned
        // unchanged. Example: parts with lockType 1, 0, 1 give a new two-element list, and an
        // empty input gives an empty list.
        if (mLocal.getType() == TYPE_VIN && sb_vin_filter.isChecked()) {
            List<EpcStructureTreeKeywordGroup.Parts> filterList = new ArrayList<>();
            for (EpcStructureTreeKeywordGroup.Parts parts : list) {
                if (parts.getLockType() == 1) {
                    filterList.add(parts);
                }
            }
            return filterList;
        } else {
            return list;
        }
    }

    private void httpEpcPartNames(String keyword) {
        // Shows the suggestion spinner until a callback replaces it with data, the empty view (on
        // a null response or no names) or the error view.
        et_content.showLoadingView();
        HttpManager.epcPartNames(keyword).subscribe(
                new ApiDataSubscriber<EpcPartName>(this) {
                    @Override
                    protected void onSuccess(String message, EpcPartName data) {
                        if (data == null || data.getNames() == null || data.getNames().size() == 0) {
                            et_content.showEmptyView();
                        } else {
                            et_content.setData(data.getNames());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo<EpcPartName> errorInfo) {
                        et_content.showErrorView(errorInfo);
                    }
                });
    }

    /**
     * Sends the VIN, brand code, vmid and raw keyword text; for non-VIN entries the VIN is
     * whatever the local object holds.
     */
    private void httpEpcStructureTreeKeywordGroup() {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", mLocal.getVin());
        map.put("brandCode", mLocal.getBrandCode());
        map.put("vmid", mLocal.getVmid());
        map.put("keyword", et_content.getText().toString());
        // Shows the progress dialog before the request; this method does not dismiss it itself.
        showDialog();
        HttpManager.epcStructureTreeKeywordGroup(map)
                .subscribe(new ApiDataSubscriber<EpcStructureTreeKeywordGroup>(this) {
                    @Override
                    protected void onSuccess(String message, EpcStructureTreeKeywordGroup keywordGroup) {
                        // A null or empty group list ends the search with no feedback. Exactly one
                        // group skips the picker and opens its image page with the VIN.
                        if (keywordGroup == null || keywordGroup.getGroup() == null || keywordGroup.getGroup().size() == 0) {
                            return;
                        }
                        if (keywordGroup.getGroup().size() == 1) {
                            ImagePartActivity.start(keywordGroup.getGroup().get(0), mLocal.getVin());
                        } else {
                            showPartNamesDFragment(keywordGroup);
                        }
                    }
                });
    }

    /**
     * 展示 多组件选择弹窗
     */
    private void showPartNamesDFragment(EpcStructureTreeKeywordGroup mKeywordGroup) {
        PartNamesDFragment.newInstance()
                .setData(mKeywordGroup.getGroup(), mLocal.getVin())
                .setOnItemClickListener((adapter, view, position) -> {
                    // Tapping a group row opens that group's image page.
                    EpcStructureTreeKeywordGroup.Group item = adapter.getData().get(position);
                    ImagePartActivity.start(item, mLocal.getVin());
                })
                .setOnClickPartListener(partNamesDFragment -> {
                    // The part action adopts the new search result as the activity's group, so
                    // later switch toggles filter this result instead of the injected one. The
                    // list and the empty or content state are then refreshed.
                    this.mEpcStructureTreeKeywordGroup = mKeywordGroup;
                    mAdapter.setData(vinFilter(mEpcStructureTreeKeywordGroup.getParts()));
                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getData().size() == 0) {
                        state_layout.showEmptyView();
                    } else {
                        state_layout.showContentView();
                    }
                })
                .show(getSupportFragmentManager());
    }
}
