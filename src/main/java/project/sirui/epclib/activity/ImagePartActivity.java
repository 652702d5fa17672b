/*
 * Shows a parts diagram with tappable tags above a draggable list of the parts it contains, loaded
 * from the structure-tree part request for the LocalImagePart injected at launch. Every static
 * start overload builds a LocalImagePart and routes to this screen through ARouter; onCreate
 * injects it, wires views, adapter and listeners, then makes the first request with auto-location
 * on. A successful response fills the image and the list, narrowing the list through the VIN
 * filter switch when it applies, and on first load preselects the row matching the passed image
 * key and OE code. Taps on a tag, on a row or on a tag in the enlarged-image dialog all end in
 * selectImgKey and the adapter's selected position. Previous and next rebuild mLocalImagePart from
 * the section list and reload through notifyRefresh.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.commonlib.base.BaseActivity;
import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.utils.ClipboardUtils;
import project.sirui.commonlib.utils.SPUtils;
import project.sirui.commonlib.utils.ScreenUtils;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.commonlib.widget.SwitchButton;
import project.sirui.commonlib.widget.recyclerview.SmoothScrollLayoutManager;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.ImagePartContentAdapter;
import project.sirui.epclib.constant.EpcConstants;
import project.sirui.epclib.dfragment.BigImagePartDFragment;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;
import project.sirui.epclib.entity.EpcStructureTreePart;
import project.sirui.epclib.entity.EpcStructureTreeSection;
import project.sirui.epclib.entity.LocalImagePart;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.PhotoTagLayout;

@Route(path = "/epc/imagePart")
public class ImagePartActivity extends BaseActivity {
    public static final String LOCAL_IMAGE_PART = "LocalImagePart";
    /**
     * Only assembleLocalImagePart sets this value in this class, and initDatas shows the
     * previous/next group controls only when fromKey equals it.
     */
    public static final int FROM_STRUCTURE_TREE = 1;
    public static final int FROM_PART_CHECK = 2;
    /**
     * 进入当前页面时传入的参数
     */
    @Autowired(name = LOCAL_IMAGE_PART)
    public LocalImagePart mLocalImagePart;

    private ImageView iv_back;
    private NestedScrollView scroll_view;
    private LinearLayout ll_tip;
    private ImageView iv_cancel_tip;
    private RelativeLayout rl_move;
    private PhotoTagLayout iv_image;
    private LinearLayout ll_content;
    private RecyclerView recycler_view_content;
    private TextView tv_previous_group;
    private TextView tv_group_count;
    private TextView tv_next_group;
    private LinearLayout ll_vin_filter;
    private TextView tv_normal_image;
    private TextView tv_big_image;
    private SwitchButton sb_vin_filter;

    private ImagePartContentAdapter mContentAdapter;
    private SmoothScrollLayoutManager layoutManagerContent;
    private ApiDataSubscriber<EpcStructureTreePart> httpEpcStructureTreePart;

    /**
     * Height of the diagram image, and the largest top margin the drag handle allows for the list
     * panel: 70% of screen height, for example 1400 px on a 2000 px screen.
     */
    private final int maxDistance = (int) (ScreenUtils.getScreenHeight() * 0.7);
    /**
     * Starting height of the image window and starting top margin of the list: 40% of screen
     * height, for example 800 px on a 2000 px screen.
     */
    private final int defaultDistance = (int) (ScreenUtils.getScreenHeight() * 0.4);
    /**
     * These three LayoutParams instances are reused: each drag mutates them and sets them back on
     * their views instead of allocating new ones.
     */
    private final RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    private final RelativeLayout.LayoutParams llContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    private StateLayout state_layout;
    /**
     * Last successful response; stays null until the first request succeeds, which is why the VIN
     * switch listener checks it.
     */
    private EpcStructureTreePart mEpcStructureTreePart;
    /**
     * Image key of the current selection, written by row clicks, tag clicks and auto-location, and
     * handed to the enlarged-image dialog so it can highlight the same tag.
     */
    private String selectImgKey;

    /**
     * 来自结构树部件点击项
     *
     * @param parts             依据结构树部件点击项跳转
     * @param brandCode         车辆品牌
     */
    public static void start(EpcStructureTreeKeywordGroup.Parts parts, String brandCode) {
        // No VIN and no fromKey are set here, so the screen opens without the VIN filter row and
        // without group navigation.
        LocalImagePart localImagePart = new LocalImagePart();
        localImagePart.setBrandCode(brandCode);
        localImagePart.setVmid(parts.getVmid());
        localImagePart.setGroupId(parts.getGroupId());
        localImagePart.setSubGroupId(parts.getSubGroupId());
        localImagePart.setSectionId(parts.getSectionId());
        localImagePart.setImgKey(parts.getImgKey());
        start(localImagePart);
    }

    /**
     * 来自结构树组分组点击项，VIN为null
     *
     * @param group         依据组分组点击项跳转
     */
    public static void start(EpcStructureTreeKeywordGroup.Group group) {
        // With a null VIN, initDatas hides the VIN filter row and vinFilter returns the full list.
        start(group, null, null);
    }

    /**
     * 来自VIN
     *
     * @param group         依据组分组点击项跳转
     * @param vin           传入车辆VIN码
     */
    public static void start(EpcStructureTreeKeywordGroup.Group group, String vin) {
        start(group, vin, null);
    }

    /**
     * 来自VIN传入的OE代码
     *
     * @param group         依据组分组点击项跳转
     * @param vin           传入车辆VIN码
     * @param oeCode        传入OE代码
     */
    public static void start(EpcStructureTreeKeywordGroup.Group group, String vin, String oeCode) {
        LocalImagePart localImagePart = new LocalImagePart();
        localImagePart.setVin(vin);
        localImagePart.setBrandCode(group.getBrandCode());
        localImagePart.setVmid(group.getVmid());
        localImagePart.setGroupId(group.getGroupId());
        localImagePart.setSubGroupId(group.getSubGroupId());
        localImagePart.setSectionId(group.getSectionId());
        localImagePart.setImgKey(group.getImgKey());
        // A non-empty OE code narrows auto-location on first load: the preselected row must match
        // both the image key and this OE code.
        localImagePart.setOeCode(oeCode);
        start(localImagePart);
    }

    /**
     * 拆分的section集合
     *
     * @param sections         依据组分组点击项跳转
     * @param groupIndex       选中组位置
     * @param vin              传入车辆VIN码
     */
    public static void start(List<EpcStructureTreeSection> sections, int groupIndex, String vin) {
        // The assembled part carries the whole section list and the chosen index, which lets the
        // previous/next buttons step through sections without going back.
        LocalImagePart localImagePart = assembleLocalImagePart(sections, groupIndex);
        localImagePart.setVin(vin);
        start(localImagePart);
    }

    public static void start(LocalImagePart localImagePart) {
        ARouter.getInstance()
                .build("/epc/imagePart")
                .withSerializable(LOCAL_IMAGE_PART, localImagePart)
                .navigation();
    }

    /**
     * Builds the request parameters for one section and marks the result as coming from the
     * structure tree. VIN, image key, OE code and keyword are not copied, so callers that need the
     * VIN set it afterwards, as the group buttons do.
     */
    private static LocalImagePart assembleLocalImagePart(List<EpcStructureTreeSection> sections, int groupPosition) {
        EpcStructureTreeSection section = sections.get(groupPosition);
        LocalImagePart localImagePart = new LocalImagePart();
        localImagePart.setFromKey(FROM_STRUCTURE_TREE);
        localImagePart.setBrandCode(section.getBrandCode());
        localImagePart.setVmid(section.getVmid());
        localImagePart.setGroupId(section.getGroupId());
        localImagePart.setLevel(section.getLevel());
        localImagePart.setParentName(section.getParentName());
        localImagePart.setSubGroupId(section.getSubId());
        localImagePart.setSectionId(section.getSectionId());
        localImagePart.setName(section.getName());

        localImagePart.setSections(sections);
        localImagePart.setSectionsPosition(groupPosition);
        return localImagePart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_image_part);

        // The order matters: the adapter must exist before initDatas calls setVinEnable on it, and
        // state_layout is only looked up in initDatas, so the loading view can be shown only after
        // it.
        getIntentData();
        initViews();
        initListeners();
        initRecyclerViewContent();
        initDatas();

        state_layout.showLoadingView();
        // Passing true lets the first response select and scroll to the row for the incoming image
        // key; later reloads pass false.
        httpEpcStructureTreePart(true);
    }

    private void getIntentData() {
        ARouter.getInstance().inject(this);
    }

    private void initViews() {
        iv_back = findViewById(R.id.iv_back);
        scroll_view = findViewById(R.id.scroll_view);
        ll_tip = findViewById(R.id.ll_tip);
        iv_cancel_tip = findViewById(R.id.iv_cancel_tip);
        rl_move = findViewById(R.id.rl_move);
        iv_image = findViewById(R.id.iv_image);
        ll_content = findViewById(R.id.ll_content);
        recycler_view_content = findViewById(R.id.recycler_view_content);
        tv_previous_group = findViewById(R.id.tv_previous_group);
        tv_group_count = findViewById(R.id.tv_group_count);
        tv_next_group = findViewById(R.id.tv_next_group);
        ll_vin_filter = findViewById(R.id.ll_vin_filter);
        tv_normal_image = findViewById(R.id.tv_normal_image);
        tv_big_image = findViewById(R.id.tv_big_image);
        sb_vin_filter = findViewById(R.id.sb_vin_filter);
    }

    private void initDatas() {
        LocalImagePart localParam = this.mLocalImagePart;
        state_layout = findViewById(R.id.state_layout);

        scrollViewParams.height = defaultDistance;
        scroll_view.setLayoutParams(scrollViewParams);
        // Posted so it runs after layout. The image is taller than its window by maxDistance minus
        // defaultDistance, and scrolling by half of that centers it; on a 2000 px screen that is
        // (1400 - 800) / 2 = 300 px.
        scroll_view.post(() -> scroll_view.scrollBy(0, (maxDistance - defaultDistance) / 2));
        imageParams.height = maxDistance;
        iv_image.setLayoutParams(imageParams);
        // The list panel starts right where the image window ends, so the two share one boundary
        // that the drag handle moves.
        llContentParams.topMargin = defaultDistance;
        ll_content.setLayoutParams(llContentParams);

        // The hint stays hidden once the user has dismissed it, because the dismiss listener
        // stores true under this preference key.
        if (SPUtils.getBoolean(EpcConstants.SPKey.getIsNotImagePartClickTip())) {
            ll_tip.setVisibility(View.GONE);
        } else {
            ll_tip.setVisibility(View.VISIBLE);
        }

        if (localParam.getFromKey() == FROM_STRUCTURE_TREE) {
            setCurrentGroupIndex(localParam.getSectionsPosition());
            tv_previous_group.setVisibility(View.VISIBLE);
            tv_group_count.setVisibility(View.VISIBLE);
            tv_next_group.setVisibility(View.VISIBLE);
        } else {
            tv_previous_group.setVisibility(View.GONE);
            tv_group_count.setVisibility(View.GONE);
            tv_next_group.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(localParam.getVin())) {
            ll_vin_filter.setVisibility(View.GONE);
        } else {
            ll_vin_filter.setVisibility(View.VISIBLE);
            // Only with a VIN present does the adapter get VIN mode, matching the visible filter
            // switch.
            mContentAdapter.setVinEnable(true);
        }
    }

    private void initListeners() {
        iv_back.setOnClickListener(v -> finish());

        iv_cancel_tip.setOnClickListener(v -> {
            ll_tip.setVisibility(View.GONE);
            SPUtils.put(EpcConstants.SPKey.getIsNotImagePartClickTip(), true);
        });

        // Drag handle that resizes the image window and the list panel together. The start point
        // is captured on the first event of each gesture.
        rl_move.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;
            private float endX;
            private float endY;

            private boolean isFirstTouch = true;
            /**
             * 滑动距离，最小距离为屏幕高度15%，最大距离为屏幕高度70%
             */
            private final float minDistance = (float) (ScreenUtils.getScreenHeight() * 0.15);
            private final int distance = ScreenUtils.getScreenWidth();

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Captures the start point on the first event of a gesture, whatever its action;
                // ACTION_UP or ACTION_CANCEL resets the flag for the next gesture.
                if (isFirstTouch) {
                    startX = motionEvent.getX();
                    startY = motionEvent.getY();
                    isFirstTouch = false;
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Consuming ACTION_DOWN is required for the view to keep receiving the
                        // MOVE and UP events of the gesture.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        endX = motionEvent.getX();
                        endY = motionEvent.getY();

                        // Positive when the finger has moved up from where the gesture began; the
                        // new margin is the panel's current top minus that offset.
                        float offsetY = startY - endY;
                        int topMargin = (int) (ll_content.getTop() - offsetY);
                        // Clamped to the range from minDistance to maxDistance. On a 2000 px
                        // screen, a computed 200 becomes 300 and a computed 1600 becomes 1400.
                        if (topMargin < minDistance) {
                            topMargin = (int) minDistance;
                        } else if (topMargin > maxDistance) {
                            topMargin = maxDistance;
                        }
                        llContentParams.topMargin = topMargin;
                        ll_content.setLayoutParams(llContentParams);

                        // The scroll view height follows the same value, so the image window
                        // always ends where the list begins.
                        scrollViewParams.height = topMargin;
                        scroll_view.setLayoutParams(scrollViewParams);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isFirstTouch = true;
                        break;
                }
                return true;
            }
        });

        iv_image.setOnTagClickListener((label, key) -> findPartDataByImageKey(key));

        tv_previous_group.setOnClickListener(v -> {
            // Ignored at the first section; the next button mirrors this at the last index.
            if (mLocalImagePart.getSectionsPosition() == 0) {
                return;
            }
            // Clears the old tags, picture and data before the reload, so that a stale diagram and
            // its data cannot be shown or opened in the big-image dialog while the new section
            // loads.
            iv_image.removeAll();
            iv_image.setImageResource(project.sirui.commonlib.R.drawable.common_ic_default);
            iv_image.setData(null);
            setCurrentGroupIndex(mLocalImagePart.getSectionsPosition() - 1);
            // The VIN is saved first because assembleLocalImagePart does not carry it over, and
            // losing it would turn off VIN filtering for the new section.
            String vin = mLocalImagePart.getVin();
            mLocalImagePart = assembleLocalImagePart(mLocalImagePart.getSections(), mLocalImagePart.getSectionsPosition() - 1);
            mLocalImagePart.setVin(vin);
            notifyRefresh();
        });

        tv_next_group.setOnClickListener(v -> {
            if (mLocalImagePart.getSectionsPosition() == mLocalImagePart.getSections().size() - 1) {
                return;
            }
            iv_image.removeAll();
            iv_image.setImageResource(project.sirui.commonlib.R.drawable.common_ic_default);
            iv_image.setData(null);
            setCurrentGroupIndex(mLocalImagePart.getSectionsPosition() + 1);
            String vin = mLocalImagePart.getVin();
            mLocalImagePart = assembleLocalImagePart(mLocalImagePart.getSections(), mLocalImagePart.getSectionsPosition() + 1);
            mLocalImagePart.setVin(vin);
            notifyRefresh();
        });

        tv_normal_image.setOnClickListener(v -> iv_image.reset());

        tv_big_image.setOnClickListener(v -> showBigImagePartDFragment());

        sb_vin_filter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mEpcStructureTreePart == null) {
                return;
            }
            // Reapplies the filter to the full detail list from the last response rather than to
            // the adapter's current data, so switching off brings back every row.
            mContentAdapter.setData(vinFilter(mEpcStructureTreePart.getPart().getDetails()));
            mContentAdapter.notifyDataSetChanged();
        });
    }

    private void initRecyclerViewContent() {
        mContentAdapter = new ImagePartContentAdapter();
        layoutManagerContent = new SmoothScrollLayoutManager(this);
        recycler_view_content.setLayoutManager(layoutManagerContent);
        // The footer sits after the data rows.
        mContentAdapter.addFooterView(getLayoutInflater().inflate(R.layout.epc_footer_image_part, recycler_view_content, false));
        recycler_view_content.setAdapter(mContentAdapter);
        // A row click records its image key, marks the row selected and moves the diagram's marker
        // to that part's points.
        mContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            EpcStructureTreePart.Part.Details details = mContentAdapter.getData().get(position);
            selectImgKey = details.getImgKey();
            mContentAdapter.setSelectedPosition(position);
            mContentAdapter.notifyDataSetChanged();
            iv_image.setPosition(details.getPoints());
        });
        mContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EpcStructureTreePart.Part.Details details = mContentAdapter.getData().get(position);

            int viewId = view.getId();
            // The OE code text opens the part detail screen, while the copy button puts the OE
            // code on the clipboard.
            if (viewId == R.id.tv_part_oe) {
                PartCheckDetailActivity.start(details);
            } else if (viewId == R.id.tv_oe_copy) {
                showToast("复制成功");
                ClipboardUtils.copyText(details.getOeCode());
            }

        });
    }

    private StateLayout getStateLayout() {
        state_layout = new StateLayout(this);
        state_layout.setOnErrorListener(view -> notifyRefresh());
        return state_layout;
    }

    /**
     * 滚动到指定位置
     * <p>
     * 如果目标位置与当前第一个可见项相距超过25项，先用scrollToPosition跳到目标附近，
     * 再调用smoothScrollToPosition慢慢滚动，避免长距离滚动卡顿
     */
    private void smoothScrollToPosition(int position) {
        // Jumps first and then animates, so a long distance does not mean a long animation. For
        // example, with the first visible item at 0 and a target of 100, it jumps to 75 and then
        // smooth-scrolls the last 25 items.
        int firstItem = layoutManagerContent.findFirstVisibleItemPosition();
        if (position - firstItem > 25) {
            recycler_view_content.scrollToPosition(position - 25);
        } else if (firstItem - position > 25) {
            recycler_view_content.scrollToPosition(position + 25);
        }
        recycler_view_content.smoothScrollToPosition(position);
    }

    /**
     * 根据key值查看对应的部件详情
     *
     * @param key 依据key查询选中chip
     */
    private int findPartDataByImageKey(String key) {
        // The key is recorded even when no row matches it, so the big-image dialog still receives
        // the last tapped tag.
        selectImgKey = key;
        int currentPosition = -1;
        // Linear scan over the adapter's current, possibly VIN-filtered, data; rows with a null
        // image key are skipped and the first match wins.
        for (int position = 0; position < mContentAdapter.getData().size(); position++) {
            EpcStructureTreePart.Part.Details details = mContentAdapter.getData().get(position);
            if (details.getImgKey() != null && details.getImgKey().equals(key)) {
                currentPosition = position;
                break;
            }
        }
        if (currentPosition != -1) {
            smoothScrollToPosition(currentPosition);
            mContentAdapter.setSelectedPosition(currentPosition);
            mContentAdapter.notifyDataSetChanged();
        }
        // Returns -1 when no row in the current data has the key, in which case the list and its
        // selection are left unchanged.
        return currentPosition;
    }

    private void setCurrentGroupIndex(int position) {
        // Shows a 1-based position over the section count, for example index 0 of 5 sections gives
        // "1/5".
        tv_group_count.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, mLocalImagePart.getSections().size()));
    }

    private void showBigImagePartDFragment() {
        // Nothing happens until a response has supplied image data.
        if (iv_image.getData() == null) {
            return;
        }
        BigImagePartDFragment.newInstance()
                .setData(iv_image.getData(), selectImgKey)
                .setOnTagClickListener((label, key) -> {
                    int currentPosition = findPartDataByImageKey(key);
                    if (currentPosition != -1) {
                        EpcStructureTreePart.Part.Details details = mContentAdapter.getData().get(currentPosition);
                        iv_image.setPosition(details.getPoints());
                    }
                })
                .show(getSupportFragmentManager());
    }

    private List<EpcStructureTreePart.Part.Details> vinFilter(List<EpcStructureTreePart.Part.Details> allPartDetails) {
        // A null detail list becomes an empty list, so callers can check its size without a null
        // test.
        if (allPartDetails == null) {
            return new ArrayList<>();
        }
        // Without a VIN, or with the switch off, the given list itself is returned unfiltered.
        if (TextUtils.isEmpty(mLocalImagePart.getVin()) || !sb_vin_filter.isChecked()) {
            return allPartDetails;
        }
        List<EpcStructureTreePart.Part.Details> listData = new ArrayList<>();
        for (EpcStructureTreePart.Part.Details detail : allPartDetails) {
            // With filtering on, only details whose lockType is 1 are kept.
            if (detail.getLockType() == 1) {
                listData.add(detail);
            }
        }
        return listData;
    }

    private void notifyRefresh() {
        // Disposing the in-flight request keeps a late response for the previous section from
        // overwriting the new one.
        if (httpEpcStructureTreePart != null) {
            httpEpcStructureTreePart.dispose();
        }
        // Clears the rows and scrolls to the top before the new request, so the old section's rows
        // are not shown while it loads.
        mContentAdapter.getData().clear();
        recycler_view_content.scrollToPosition(0);
        mContentAdapter.notifyDataSetChanged();
        state_layout.showLoadingView();
        httpEpcStructureTreePart(false);
    }

    private void httpEpcStructureTreePart(final boolean autoLocation) {
        // Captured locally so the success callback uses the parameters this request was made with,
        // even if a group button replaces mLocalImagePart meanwhile.
        LocalImagePart localParams = this.mLocalImagePart;
        Map<String, Object> params = new HashMap<>();
        params.put("vin", localParams.getVin());
        params.put("brandCode", localParams.getBrandCode());
        params.put("vmid", localParams.getVmid());
        params.put("groupId", localParams.getGroupId());
        params.put("level", localParams.getLevel());
        params.put("parentName", localParams.getParentName());
        params.put("subGroupId", localParams.getSubGroupId());
        params.put("sectionId", localParams.getSectionId());
        params.put("keyword", localParams.getKeyword());
        params.put("lockType", 2);
        params.put("name", localParams.getName());
        httpEpcStructureTreePart = HttpManager.epcStructureTreePart(params)
                .subscribeWith(new ApiDataSubscriber<EpcStructureTreePart>(this) {
                    @Override
                    protected void onSuccess(String msg, EpcStructureTreePart data) {
                        // Stored so that the VIN switch can later refilter from the full response.
                        mEpcStructureTreePart = data;
                        iv_image.setData(data.getImg());
                        iv_image.setImage(data.getImg().getPath());

                        List<EpcStructureTreePart.Part.Details> allPartDetails = data.getPart().getDetails();
                        mContentAdapter.setData(vinFilter(allPartDetails));
                        // An empty list, including one emptied by the VIN filter, shows the empty
                        // view instead of the content.
                        if (mContentAdapter.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }

                        if (autoLocation && !TextUtils.isEmpty(localParams.getImgKey())) {
                            for (int position = 0; position < mContentAdapter.getData().size(); position++) {
                                EpcStructureTreePart.Part.Details details = mContentAdapter.getData().get(position);
                                // A row is preselected only when its image key matches and, if an
                                // OE code was passed, its OE code matches too; the first such row
                                // wins.
                                boolean currentSelect = localParams.getImgKey().equals(details.getImgKey())
                                        && (TextUtils.isEmpty(localParams.getOeCode()) || localParams.getOeCode().equals(details.getOeCode()));
                                if (currentSelect) {
                                    mContentAdapter.setSelectedPosition(position);
                                    selectImgKey = details.getImgKey();
                                    iv_image.setPosition(details.getPoints());
                                    smoothScrollToPosition(position);
                                    break;
                                }
                            }
                        }
                        // A single refresh covers both the new data and any selection made above.
                        mContentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ErrorInfo<EpcStructureTreePart> error) {
                        super.onError(error);
                        // The retry reuses the same autoLocation flag, so a failed first load
                        // still preselects its row when retried.
                        state_layout.showErrorBtnView(error, view -> {
                            state_layout.showLoadingView();
                            httpEpcStructureTreePart(autoLocation);
                        });
                    }
                });
    }
}
