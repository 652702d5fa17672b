/*
 * Shows a vehicle's parts catalog as a tree of up to three levels, and lets the user step into it,
 * filter it and search it by part name. The vehicle comes from one of three intent extras, picked
 * by FROM_KEY, and the header views and getCommonParams are built from whichever one arrived. Each
 * successful request stores the raw list, calls changeLevel to show that level, adds a crumb to
 * the point progress bar, and gives vinFilter's result to that level's adapter. Back presses and
 * crumb taps only switch which list is visible. The VIN switch and keyword box refilter the stored
 * lists without new requests.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import project.sirui.commonlib.utils.ConvertUtils;
import project.sirui.commonlib.utils.UiHelper;
import project.sirui.commonlib.widget.ClearEditText;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.commonlib.widget.SwitchButton;
import project.sirui.commonlib.widget.commonui.AutoCompleteEditText;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.StructureTreeLevel1Adapter;
import project.sirui.epclib.adapter.StructureTreeLevel2Adapter;
import project.sirui.epclib.adapter.StructureTreeLevel3Adapter;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.dfragment.PartNamesDFragment;
import project.sirui.epclib.entity.EpcPartName;
import project.sirui.epclib.entity.EpcStructureTreeGroup;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;
import project.sirui.epclib.entity.EpcStructureTreeSection;
import project.sirui.epclib.entity.EpcVehicleModel;
import project.sirui.epclib.entity.EpcVehicleModelAll;
import project.sirui.epclib.entity.EpcVin;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.PointProgressBar;

/**
 * The ARouter route path under which other screens can open this activity by path instead of by
 * class.
 */
@Route(path = "/epc/structureTree")
public class StructureTreeActivity extends BaseEpcTitleActivity {
    /**
     * Intent key for an int that says which kind of vehicle extra the caller supplied; FROM_VIN,
     * FROM_VEHICLE and FROM_VEHICLE_ALL are its only handled values.
     */
    public static final String FROM_KEY = "fromKey";
    public static final int FROM_VIN = 0;
    public static final int FROM_VEHICLE = 1;
    public static final int FROM_VEHICLE_ALL = 2;
    /**
     * Intent keys for the serializable vehicle objects; only the key matching the FROM_KEY value
     * is read.
     */
    public static final String EPC_VIN = "EpcVin";
    public static final String EPC_VEHICLE_MODEL_ROWS = "EpcVehicleModel.Rows";
    public static final String EPC_VEHICLE_MODEL_ALL = "EpcVehicleModelAll";

    private ImageView iv_brand_image;
    private LinearLayout ll_vin_filter;
    private LinearLayout ll_vin;
    private TextView tv_vin_code;
    private TextView tv_vin_copy;
    private TextView tv_config_detail;
    private TextView tv_vehicle;
    private LinearLayout ll_search;
    private AutoCompleteEditText<String> et_content;
    private TextView tv_search;
    private LinearLayout ll_keyword_search;
    private ClearEditText et_keyword;
    private TextView tv_keyword_search;
    private PointProgressBar point_progress_bar;
    private SwitchButton sb_vin_filter;
    private StateLayout state_layout;
    private RecyclerView recycler_view_level1;
    private RecyclerView recycler_view_level2;
    private RecyclerView recycler_view_level3;

    /**
     * Holds -1 when the caller sent no FROM_KEY; every branch on it then falls through, so the
     * header stays unset and getCommonParams returns an empty map.
     */
    private int mFromKey;
    private EpcVin mEpcVin;
    private EpcVehicleModel.Rows mEpcVehicleModelRow;
    private EpcVehicleModelAll mEpcVehicleModelAll;
    private StructureTreeLevel1Adapter mLevel1Adapter;
    private StructureTreeLevel2Adapter mLevel2Adapter;
    private StructureTreeLevel3Adapter mLevel3Adapter;
    /**
     * Current visible level, 1 to 3, written only by changeLevel; the back key, the VIN switch and
     * the crumb bar all branch on it.
     */
    private int mLevel;
    /**
     * Unfiltered level-2 list from the last section response, kept so the VIN switch can refilter
     * it without asking the server again.
     */
    private List<EpcStructureTreeSection> mEpcStructureTreeSections;
    /**
     * Unfiltered level-3 list from the last sub response; both the VIN switch and the keyword
     * search rebuild the grid from it.
     */
    private List<EpcStructureTreeSection> mEpcStructureTreeSectionsSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_structure_tree);

        // Intent data must be read first, because initDatas and the click listeners branch on
        // mFromKey and the vehicle fields.
        getIntentData();
        setTitleText("目录树");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white, view -> onBackPressed());

        initViews();
        initListeners();
        initRecyclerViewLevel1();
        initRecyclerViewLevel2();
        initRecyclerViewLevel3();
        // Runs last because it fills adapters and views that the earlier init calls create.
        initDatas();
    }

    @Override
    public void onBackPressed() {
        // Back from level 2 or 3 returns to level 1 and resets the crumb bar, the same way a tap
        // on the first crumb does, instead of closing the screen.
        if (mLevel > 1) {
            changeLevel(1);
            point_progress_bar.setCurrentItem(-1);
            state_layout.showContentView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the extra matching mFromKey is deserialized; the other two vehicle fields stay null for
     * the whole life of the activity.
     */
    private void getIntentData() {
        mFromKey = getIntent().getIntExtra(FROM_KEY, -1);
        if (mFromKey == FROM_VIN) {
            mEpcVin = (EpcVin) getIntent().getSerializableExtra(EPC_VIN);
        } else if (mFromKey == FROM_VEHICLE) {
            mEpcVehicleModelRow = (EpcVehicleModel.Rows) getIntent().getSerializableExtra(EPC_VEHICLE_MODEL_ROWS);
        } else if (mFromKey == FROM_VEHICLE_ALL) {
            mEpcVehicleModelAll = (EpcVehicleModelAll) getIntent().getSerializableExtra(EPC_VEHICLE_MODEL_ALL);
        }
    }

    private void initViews() {
        iv_brand_image = findViewById(R.id.iv_brand_image);
        ll_vin_filter = findViewById(R.id.ll_vin_filter);
        ll_vin = findViewById(R.id.ll_vin);
        tv_vin_code = findViewById(R.id.tv_vin_code);
        tv_vin_copy = findViewById(R.id.tv_vin_copy);
        tv_config_detail = findViewById(R.id.tv_config_detail);
        tv_vehicle = findViewById(R.id.tv_vehicle);
        ll_search = findViewById(R.id.ll_search);
        et_content = findViewById(R.id.et_content);
        tv_search = findViewById(R.id.tv_search);
        ll_keyword_search = findViewById(R.id.ll_keyword_search);
        et_keyword = findViewById(R.id.et_keyword);
        tv_keyword_search = findViewById(R.id.tv_keyword_search);
        point_progress_bar = findViewById(R.id.point_progress_bar);
        sb_vin_filter = findViewById(R.id.sb_vin_filter);
        state_layout = findViewById(R.id.state_layout);
        recycler_view_level1 = findViewById(R.id.recycler_view_level1);
        recycler_view_level2 = findViewById(R.id.recycler_view_level2);
        recycler_view_level3 = findViewById(R.id.recycler_view_level3);
    }

    private void initListeners() {
        // Copies whatever the VIN text view shows, which only the VIN path fills in initDatas.
        tv_vin_copy.setOnClickListener(view -> {
            showToast("复制成功");
            ClipboardUtils.copyText(tv_vin_code.getText().toString());
        });
        // The configuration page takes an EpcVin, so taps do nothing when the vehicle came from a
        // model list.
        tv_config_detail.setOnClickListener(view -> {
            if (mFromKey == FROM_VIN) {
                ARouter.getInstance().build("/epc/vehicleConfig")
                        .withSerializable(EPC_VIN, mEpcVin)
                        .navigation();
            }
        });
        // Each edit in the part-name box fetches suggestions; picking a suggestion runs the same
        // keyword-group search as the search button.
        et_content.setOnInputChangedListener(charSequence -> httpEpcPartNames(charSequence.toString()))
                .setOnItemClickListener((adapter, view, position) -> httpEpcStructureTreeKeywordGroup());
        tv_search.setOnClickListener(view -> {
            // Whitespace-only input counts as empty, so no request is sent for it.
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                showToast("请输入搜索内容");
            } else {
                httpEpcStructureTreeKeywordGroup();
            }
        });
        // Tapping crumb position p shows level p+1 and sets the bar's current item to p-1. For
        // example, position 0 gives level 1 and -1, which matches what onBackPressed does.
        point_progress_bar.setOnItemClickListener((point, s, position) -> {
            changeLevel(position + 1);
            point.setCurrentItem(position - 1);
            state_layout.showContentView();
        });
        // Toggling the switch rebuilds the visible list from the stored raw list, so turning it
        // off brings back the hidden items. At level 1 it does nothing, because groups are not
        // filtered.
        sb_vin_filter.setOnCheckedChangeListener((view, isChecked) -> {
            if (mLevel == 2) {
                if (mEpcStructureTreeSections == null) {
                    return;
                }
                List<EpcStructureTreeSection> data = vinFilter(mEpcStructureTreeSections);
                mLevel2Adapter.setData(data);
                mLevel2Adapter.notifyDataSetChanged();
            } else if (mLevel == 3) {
                List<EpcStructureTreeSection> data = vinFilter(mEpcStructureTreeSectionsSub);
                mLevel3Adapter.setData(data);
                mLevel3Adapter.notifyDataSetChanged();
            }
        });
        // Clearing the keyword box reruns the keyword search, so the grid goes back to showing
        // only the switch-filtered items.
        et_keyword.setOnClearClickListener(editText -> tv_keyword_search.performClick());
        // Refilters the stored level-3 list with the current switch state and keyword, then shows
        // the empty view when nothing matches.
        tv_keyword_search.setOnClickListener(view -> {
            List<EpcStructureTreeSection> data = vinFilter(mEpcStructureTreeSectionsSub);
            mLevel3Adapter.setData(data);
            mLevel3Adapter.notifyDataSetChanged();
            if (mLevel3Adapter.getData().size() == 0) {
                state_layout.showEmptyView();
            } else {
                state_layout.showContentView();
            }
        });
    }

    /**
     * Level 1 is a vertical list of groups; only taps on the tv_content child react.
     */
    private void initRecyclerViewLevel1() {
        recycler_view_level1.setLayoutManager(new LinearLayoutManager(StructureTreeActivity.this));
        mLevel1Adapter = new StructureTreeLevel1Adapter();
        recycler_view_level1.setAdapter(mLevel1Adapter);
        // A group tap goes straight to the level-3 grid through httpEpcStructureTreeSectionSub.
        mLevel1Adapter.setOnItemChildClickListener((adapter, cView, position) -> {
            EpcStructureTreeGroup item = (EpcStructureTreeGroup) adapter.getData().get(position);
            if (cView.getId() == R.id.tv_content) {
                httpEpcStructureTreeSectionSub(item);
            }
        });
    }

    /**
     * Level 2 lists sections. A section with children opens its level-3 sub list; a section
     * without children opens the part image page.
     */
    private void initRecyclerViewLevel2() {
        recycler_view_level2.setLayoutManager(new LinearLayoutManager(StructureTreeActivity.this));
        mLevel2Adapter = new StructureTreeLevel2Adapter();
        recycler_view_level2.setAdapter(mLevel2Adapter);
        mLevel2Adapter.setOnItemChildClickListener((adapter, cView, position) -> {
            EpcStructureTreeSection item =
                    (EpcStructureTreeSection) adapter.getData().get(position);
            if (cView.getId() == R.id.tv_content) {
                if (item.isHasChild()) {
                    httpEpcStructureTreeSub(item);
                } else {
                    // Passes the whole displayed (already filtered) list plus the position, so the
                    // image page gets the same neighbouring entries that are shown here.
                    ImagePartActivity.start(adapter.getData(), position, tv_vin_code.getText().toString());
                }
            }
        });
    }

    private void initRecyclerViewLevel3() {
        // Level 3 is a two-column grid, and any tap on an item, not only on a child view, opens
        // the image page.
        recycler_view_level3.setLayoutManager(new GridLayoutManager(this, 2));
        mLevel3Adapter = new StructureTreeLevel3Adapter();
        recycler_view_level3.setAdapter(mLevel3Adapter);
        mLevel3Adapter.setOnItemClickListener((adapter, cView, position) -> {
            EpcStructureTreeSection item =
                    adapter.getData().get(position);
            ImagePartActivity.start(adapter.getData(), position, tv_vin_code.getText().toString());
        });
    }

    /**
     * The crumb bar is given three slots, one per tree level.
     */
    private void initDatas() {
        point_progress_bar.setItemCount(3);
        // Sets mLevel to 1 before the switch is checked below, so if setChecked calls the checked
        // listener, neither level branch runs.
        changeLevel(1);
        if (mFromKey == FROM_VIN) {
            EpcVin epcVin = mEpcVin;
            tv_vin_code.setText(epcVin.getVinCode());
            tv_vehicle.setText(UiHelper.setSpace(">", epcVin.getTitle()));
            Glide.with(this)
                    .load(epcVin.getLogo())
                    .placeholder(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .error(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .into(iv_brand_image);
            // VIN mode lets both section adapters use VIN data, and it starts with the VIN filter
            // on, so at first only lockType 1 items are listed.
            mLevel2Adapter.setVinEnable(true);
            mLevel3Adapter.setVinEnable(true);
            sb_vin_filter.setChecked(true);
            ll_vin.setVisibility(View.VISIBLE);
        } else if (mFromKey == FROM_VEHICLE) {
            EpcVehicleModel.Rows row = mEpcVehicleModelRow;
            tv_vehicle.setText(UiHelper.setSpace(">", row.getTitle()));
            Glide.with(this)
                    .load(row.getImgUrl())
                    .placeholder(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .error(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .into(iv_brand_image);
            // Model-based sources hide the VIN row, and tv_vin_code keeps its layout text, which
            // later requests still send as "vin".
            ll_vin.setVisibility(View.GONE);
        } else if (mFromKey == FROM_VEHICLE_ALL) {
            EpcVehicleModelAll row = mEpcVehicleModelAll;
            // Joins the nine descriptive fields of the full model with ">" for the header line.
            tv_vehicle.setText(UiHelper.setSpace(">", new String[]{row.getBrand(), row.getSeries(),
                    row.getModel(), row.getChassisNo(), row.getBody(), row.getMarket(), row.getDriveLocation(),
                    row.getGrade(), row.getConfig()}));
            Glide.with(this)
                    .load(row.getImgUrl())
                    .placeholder(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .error(project.sirui.commonlib.R.drawable.common_ic_default_radius)
                    .into(iv_brand_image);
            ll_vin.setVisibility(View.GONE);
        }
        // The loading view stays up until the group request ends, and its error view offers a
        // retry.
        state_layout.showLoadingView();
        httpEpcStructureTreeGroup();
    }

    /**
     * Controls what each level shows: the VIN filter bar only in VIN mode at level 2 or deeper,
     * the part-name search only at level 1, the keyword box only at level 3, and exactly one of
     * the three lists.
     */
    private void changeLevel(int level) {
        ll_vin_filter.setVisibility(mFromKey == FROM_VIN && level >= 2 ? View.VISIBLE : View.GONE);
        ll_search.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        ll_keyword_search.setVisibility(level == 3 ? View.VISIBLE : View.GONE);
        recycler_view_level1.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        recycler_view_level2.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
        recycler_view_level3.setVisibility(level == 3 ? View.VISIBLE : View.GONE);
        mLevel = level;
    }

    /**
     * Builds the brandCode and vmid parameters from whichever vehicle extra arrived; "vin" is
     * added only in VIN mode.
     */
    private Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        if (mFromKey == FROM_VIN) {
            EpcVin epcVin = mEpcVin;
            params.put("vin", epcVin.getVinCode());
            params.put("brandCode", epcVin.getBrandCode());
            params.put("vmid", epcVin.getId());
        } else if (mFromKey == FROM_VEHICLE) {
            EpcVehicleModel.Rows row = mEpcVehicleModelRow;
            params.put("brandCode", row.getBrandCode());
            params.put("vmid", row.getVmid());
        } else if (mFromKey == FROM_VEHICLE_ALL) {
            EpcVehicleModelAll row = mEpcVehicleModelAll;
            params.put("brandCode", row.getBrandCode());
            params.put("vmid", row.getVmid());
        }
        return params;
    }

    /**
     * Loads the level-1 groups. On error it shows a retry button that reloads and calls this
     * method again.
     */
    private void httpEpcStructureTreeGroup() {
        Map<String, Object> params = getCommonParams();
        HttpManager.epcStructureTreeGroup(params)
                .subscribe(new ApiDataSubscriber<List<EpcStructureTreeGroup>>(this) {
                    @Override
                    protected void onSuccess(String msg, List<EpcStructureTreeGroup> data) {
                        // Resets the crumb bar text before the new groups are shown.
                        point_progress_bar.setTextItem(-1, "");
                        mLevel1Adapter.setData(data);
                        mLevel1Adapter.notifyDataSetChanged();
                        if (mLevel1Adapter.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo<List<EpcStructureTreeGroup>> error) {
                        state_layout.showErrorBtnView(error, view -> {
                            state_layout.showLoadingView();
                            httpEpcStructureTreeGroup();
                        });
                    }
                });
    }

    /**
     * Requests the sections of one group using the group's own brand, vmid, id and name, plus the
     * shown VIN and a fixed lockType of 2. The raw result is stored before filtering so the switch
     * can restore hidden entries.
     */
    private void httpEpcStructureTreeSection(EpcStructureTreeGroup group) {
        Map<String, Object> params = new HashMap<>();
        params.put("vin", tv_vin_code.getText().toString());
        params.put("brandCode", group.getBrandCode());
        params.put("vmid", group.getVmid());
        params.put("groupId", group.getId());
        params.put("parentName", group.getName());
        params.put("lockType", 2);
        showDialog();
        HttpManager.epcStructureTreeSection(params)
                .subscribe(new ApiDataSubscriber<List<EpcStructureTreeSection>>(this) {
                    @Override
                    protected void onSuccess(String msg, List<EpcStructureTreeSection> data) {
                        mEpcStructureTreeSections = data;
                        changeLevel(2);
                        point_progress_bar.addText(group.getName());
                        data = vinFilter(data);
                        mLevel2Adapter.setData(data);
                        mLevel2Adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sends every field of the section as parameters; the later puts replace any "vin" or
     * "lockType" that the section map already had.
     */
    private void httpEpcStructureTreeSub(EpcStructureTreeSection section) {
        Map<String, Object> params = ConvertUtils.object2Map(section);
        params.put("vin", tv_vin_code.getText().toString());
        params.put("lockType", 2);
        HttpManager.epcStructureTreeSub(params)
                .subscribe(new ApiDataSubscriber<List<EpcStructureTreeSection>>(this) {
                    @Override
                    protected void onSuccess(String msg, List<EpcStructureTreeSection> data) {
                        mEpcStructureTreeSectionsSub = data;
                        changeLevel(3);
                        point_progress_bar.addText(section.getName());
                        // The keyword box is not cleared here, so any keyword left over filters
                        // this new list too.
                        data = vinFilter(data);
                        mLevel3Adapter.setData(data);
                        mLevel3Adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Loads a group's level-3 entries directly, skipping level 2, with the same parameters as the
     * section request.
     */
    private void httpEpcStructureTreeSectionSub(EpcStructureTreeGroup group) {
        Map<String, Object> params = new HashMap<>();
        params.put("vin", tv_vin_code.getText().toString());
        params.put("brandCode", group.getBrandCode());
        params.put("vmid", group.getVmid());
        params.put("groupId", group.getId());
        params.put("parentName", group.getName());
        params.put("lockType", 2);
        showDialog();
        HttpManager.epcStructureTreeSectionSub(params)
                .subscribe(new ApiDataSubscriber<List<EpcStructureTreeSection>>(this) {
                    @Override
                    protected void onSuccess(String msg, List<EpcStructureTreeSection> data) {
                        mEpcStructureTreeSectionsSub = data;
                        // Scrolling to the top and clearing the keyword happen before filtering,
                        // so a new group starts unfiltered by any old keyword and is not shown at
                        // the old scroll offset.
                        recycler_view_level3.scrollToPosition(0);
                        et_keyword.getText().clear();
                        changeLevel(3);
                        point_progress_bar.addText(group.getName());
                        data = vinFilter(data);
                        mLevel3Adapter.setData(data);
                        mLevel3Adapter.notifyDataSetChanged();
                        if (mLevel3Adapter.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }
                    }
                });
    }

    /**
     * Applies the VIN switch and then the keyword. When the switch is on, only lockType 1 entries
     * pass. The input list is never changed, because a new list is built whenever anything is
     * removed.
     */
    private List<EpcStructureTreeSection> vinFilter(List<EpcStructureTreeSection> data) {
        if (sb_vin_filter.isChecked()) {
            List<EpcStructureTreeSection> list = new ArrayList<>();
            for (EpcStructureTreeSection e : data) {
                if (e.getLockType() == 1) {
                    list.add(e);
                }
            }
            return keywordFilter(list);
        } else {
            return keywordFilter(data);
        }
    }

    /**
     * Keeps entries whose subId or nameTemp contains the trimmed keyword (a case-sensitive
     * substring match). An empty keyword returns the input list itself. For example, with keyword
     * "12", subId "1203" passes and nameTemp "Filter" does not.
     */
    private List<EpcStructureTreeSection> keywordFilter(List<EpcStructureTreeSection> data) {
        String keyword = et_keyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return data;
        } else {
            List<EpcStructureTreeSection> list = new ArrayList<>();
            for (EpcStructureTreeSection e : data) {
                if ((e.getSubId() != null && e.getSubId().contains(keyword))
                        || (e.getNameTemp() != null && e.getNameTemp().contains(keyword))) {
                    list.add(e);
                }
            }
            return list;
        }
    }

    /**
     * Shows the suggestion dropdown's loading state, then fills it with the returned names. A null
     * response, null names or zero names show its empty view instead.
     */
    private void httpEpcPartNames(String keyword) {
        et_content.showLoadingView();
        HttpManager.epcPartNames(keyword)
                .subscribe(new ApiDataSubscriber<EpcPartName>(this) {
                    @Override
                    protected void onSuccess(String msg, EpcPartName epcPartName) {
                        if (epcPartName == null || epcPartName.getNames() == null
                                || epcPartName.getNames().size() == 0) {
                            et_content.showEmptyView();
                        } else {
                            et_content.setData(epcPartName.getNames());
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo<EpcPartName> error) {
                        et_content.showErrorView(error);
                    }
                });
    }

    /**
     * Searches the current vehicle's groups by the typed part name; the text is sent untrimmed.
     */
    private void httpEpcStructureTreeKeywordGroup() {
        Map<String, Object> params = getCommonParams();
        params.put("keyword", et_content.getText().toString());
        showDialog();
        HttpManager.epcStructureTreeKeywordGroup(params)
                .subscribe(new ApiDataSubscriber<EpcStructureTreeKeywordGroup>(this) {
                    @Override
                    protected void onSuccess(String msg, EpcStructureTreeKeywordGroup data) {
                        // No groups: nothing happens. One group: its image page opens directly.
                        // Several: a chooser dialog lists them.
                        if (data == null || data.getGroup() == null
                                || data.getGroup().size() == 0) {
                        } else if (data.getGroup().size() == 1) {
                            ImagePartActivity.start(data.getGroup().get(0), tv_vin_code.getText().toString());
                        } else {
                            showPartNamesDFragment(data);
                        }
                    }
                });
    }

    /**
     * The chooser opens a picked group's image page. Its part action passes the search result on
     * together with whichever vehicle extra this screen received.
     */
    private void showPartNamesDFragment(EpcStructureTreeKeywordGroup data) {
        PartNamesDFragment
                .newInstance()
                .setData(data.getGroup(), tv_vin_code.getText().toString())
                .setOnItemClickListener((adapter, view, position) ->
                        ImagePartActivity.start(
                        adapter.getData().get(position),
                        tv_vin_code.getText().toString()))
                .setOnClickPartListener(partNamesDFragment -> {
                    if (mFromKey == FROM_VIN) {
                        VehicleAndPartCheckActivity.start(data, mEpcVin);
                    } else if (mFromKey == FROM_VEHICLE) {
                        VehicleAndPartCheckActivity.start(data, mEpcVehicleModelRow);
                    } else if (mFromKey == FROM_VEHICLE_ALL) {
                        VehicleAndPartCheckActivity.start(data, mEpcVehicleModelAll);
                    }
                })
                .show(getSupportFragmentManager());
    }
}
