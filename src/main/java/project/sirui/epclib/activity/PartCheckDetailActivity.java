/*
 * Shows one part's details: a header with name, OE code, model, quantity and remark, above six
 * tabbed fragments that each receive the same LocalPartDetail. The static start overloads convert
 * different search-result rows into a LocalPartDetail with codeType 1 and route it here under
 * LOCAL_PART_DETAIL. onCreate then injects it into mData, builds the tabs and fills the header.
 * Only the EpcStructureTreePart overload copies model and quantity, so parts opened from other
 * sources leave those fields as LocalPartDetail defaults.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.commonlib.base.BaseStateAdapter;
import project.sirui.commonlib.utils.ClipboardUtils;
import project.sirui.commonlib.widget.ScrollTabLayout;
import project.sirui.epclib.R;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcBrandPartSearchPart;
import project.sirui.epclib.entity.EpcOeSearchPartBrand;
import project.sirui.epclib.entity.EpcOeSearchReplacePart;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;
import project.sirui.epclib.entity.EpcStructureTreePart;
import project.sirui.epclib.entity.LocalPartDetail;
import project.sirui.epclib.fragment.PartDetailBrandPartFragment;
import project.sirui.epclib.fragment.PartDetailLocalInterchangeableFragment;
import project.sirui.epclib.fragment.PartDetailLocalStorageFragment;
import project.sirui.epclib.fragment.PartDetailPriceFragment;
import project.sirui.epclib.fragment.PartDetailReplacePartFragment;
import project.sirui.epclib.fragment.PartDetailVehicleSeriesFragment;

@Route(path = "/epc/partCheckDetail")
public class PartCheckDetailActivity extends BaseEpcTitleActivity {

    /**
     * Extra and injection key for the serialized LocalPartDetail; start(LocalPartDetail) writes it
     * and getIntentData reads it.
     */
    public static final String LOCAL_PART_DETAIL = "LocalPartDetail";

    private TextView tv_part_name;
    private TextView tv_part_oe;
    private TextView tv_oe_copy;
    private TextView tv_veh_model;
    private TextView tv_remark;
    private ImageView iv_add;
    private TextView tv_quantity;
    private ScrollTabLayout tab_layout;
    private ViewPager2 view_pager;

    /**
     * Set by ARouter.inject in getIntentData; the tabs and the header dereference it without a
     * null check.
     */
    @Autowired(name = LOCAL_PART_DETAIL)
    public LocalPartDetail mData;

    private BaseStateAdapter mStateAdapter;
    /**
     * Tab titles in page order; index i labels the fragment at index i.
     */
    private final List<String> mTitles = new ArrayList<>();


    /**
     * This is the only overload that copies model and quantity along with the shared name, code,
     * brand and remark fields.
     */
    public static void start(EpcStructureTreePart.Part.Details data) {
        LocalPartDetail detail = new LocalPartDetail();
        detail.setName(data.getStdName());
        detail.setCode(data.getOeCode());
        detail.setCodeType(1);
        detail.setBrandCode(data.getBrandCode());
        detail.setModel(data.getModel());
        detail.setQuantity(data.getQuantity());
        detail.setRemark(data.getRemark());
        start(detail);
    }

    /**
     * Brand code comes from the caller's argument, not from the row itself.
     */
    public static void start(EpcStructureTreeKeywordGroup.Parts data, String brandCode) {
        LocalPartDetail detail = new LocalPartDetail();
        detail.setName(data.getName());
        detail.setCode(data.getOeCode());
        detail.setCodeType(1);
        detail.setBrandCode(brandCode);
        detail.setRemark(data.getRemark());
        start(detail);
    }

    /**
     * Copies name, OE code, brand code and remark, the same fields as the two overloads below.
     */
    public static void start(EpcOeSearchPartBrand.Rows data) {
        LocalPartDetail detail = new LocalPartDetail();
        detail.setName(data.getName());
        detail.setCode(data.getOeCode());
        detail.setCodeType(1);
        detail.setBrandCode(data.getBrandCode());
        detail.setRemark(data.getRemark());
        start(detail);
    }


    public static void start(EpcOeSearchReplacePart.Rows data) {
        LocalPartDetail detail = new LocalPartDetail();
        detail.setName(data.getName());
        detail.setCode(data.getOeCode());
        detail.setCodeType(1);
        detail.setBrandCode(data.getBrandCode());
        detail.setRemark(data.getRemark());
        start(detail);
    }

    public static void start(EpcBrandPartSearchPart.Rows data) {
        LocalPartDetail detail = new LocalPartDetail();
        detail.setName(data.getName());
        detail.setCode(data.getOeCode());
        detail.setCodeType(1);
        detail.setBrandCode(data.getBrandCode());
        detail.setRemark(data.getRemark());
        start(detail);
    }

    /**
     * Every overload funnels here; the detail object is serialized into the route and becomes
     * mData in the new screen.
     */
    public static void start(LocalPartDetail data) {
        ARouter.getInstance().build("/epc/partCheckDetail")
                .withSerializable(LOCAL_PART_DETAIL, data)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epc_activity_part_check_detail);

        // Injection must happen before initTabLayout and initDatas, since both read mData.
        getIntentData();
        setTitleText("零件详情");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);
        initViews();
        initListeners();
        initTabLayout();
        initDatas();
    }

    private void getIntentData() {
        ARouter.getInstance().inject(this);
    }

    private void initViews() {
        tv_part_name = findViewById(R.id.tv_part_name);
        tv_part_oe = findViewById(R.id.tv_part_oe);
        tv_oe_copy = findViewById(R.id.tv_oe_copy);
        tv_veh_model = findViewById(R.id.tv_veh_model);
        tv_remark = findViewById(R.id.tv_remark);
        iv_add = findViewById(R.id.iv_add);
        tv_quantity = findViewById(R.id.tv_quantity);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
    }

    private void initListeners() {
        tv_oe_copy.setOnClickListener(v -> {
            showToast("复制成功");
            // Copies the part code shown in tv_part_oe; the toast is shown before the copy call
            // runs.
            ClipboardUtils.copyText(mData.getCode());
        });
        iv_add.setOnClickListener(v -> {
        });
    }

    private void initTabLayout() {
        //初始化标题
        mTitles.add("参考价格");
        mTitles.add("适用车型");
        mTitles.add("替换件");
        mTitles.add("品牌件");
        mTitles.add("本地库存");
        mTitles.add("本地互换件");
        //初始化Fragment
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PartDetailPriceFragment.newInstance(mData));
        fragments.add(PartDetailVehicleSeriesFragment.newInstance(mData));
        fragments.add(PartDetailReplacePartFragment.newInstance(mData));
        fragments.add(PartDetailBrandPartFragment.newInstance(mData));
        fragments.add(PartDetailLocalStorageFragment.newInstance(mData));
        fragments.add(PartDetailLocalInterchangeableFragment.newInstance(mData));
        //设置适配器
        mStateAdapter = new BaseStateAdapter(this, fragments);
        view_pager.setAdapter(mStateAdapter);
        // A limit equal to the page count (6) keeps every page alive, so switching tabs does not
        // rebuild fragments.
        view_pager.setOffscreenPageLimit(fragments.size());
        //初始化Tab
        tab_layout.setTabData(mTitles);
        tab_layout.setupWithViewPager2(view_pager);
    }

    private void initDatas() {
        LocalPartDetail data = mData;
        tv_part_name.setText(data.getName());
        tv_part_oe.setText(data.getCode());
        tv_veh_model.setText(data.getModel());
        // The quantity line is written only for non-empty values; for example, "2" shows as
        // "用量：2". Otherwise tv_quantity keeps its layout text.
        if (!TextUtils.isEmpty(data.getQuantity())) {
            tv_quantity.setText(String.format(Locale.getDefault(), "用量：%s", data.getQuantity()));
        }
        // Remark is set unconditionally, so a null remark leaves the view empty.
        tv_remark.setText(data.getRemark());
    }
}
