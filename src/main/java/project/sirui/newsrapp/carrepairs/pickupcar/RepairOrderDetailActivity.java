/*
 * Shows one repair order: it reads the repair number and customer id from the launching Intent,
 * binds the header views, builds a four-tab pager, and then sends two GET requests. The repair
 * info response fills the header text views and passes its job, part, other and statement lists to
 * the matching tab fragments. The customer info response only sets the vehicle check label. The
 * views, adapter and Intent fields must all be ready before the requests go out, because both
 * callbacks use them.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseStateAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.CustomerInfoByIDBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.fragment.OtherFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.fragment.PartFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.fragment.ProjectFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.fragment.StatementFragment;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.information.message.utils.MJPhoneUtils;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 维修工单详情
 */
public class RepairOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read by getIntentData: callers put the repair number as a String and the
     * customer id as an int.
     */
    public static final String REPAIR_NO = "repairNo";
    public static final String X_CUSTOMER_ID = "xCustomerID";

    private TextView tv_back;
    private LinearLayout ll_expand_content;
    private TextView tv_expand;
    private TextView tv_code;
    private TextView tv_repair_type;
    private TextView tv_status;
    private TextView tv_company_name;
    private TextView tv_contact_name;
    private TextView tv_contact_phone;
    private TextView tv_plate_number;
    private TextView tv_car_info;
    private TextView tv_mileage;
    private TextView tv_oil;
    private TextView tv_reception_time;
    private TextView tv_reception_name;
    private TextView tv_pre_complete_time;
    private TextView tv_pre_complete_name;
    private TextView tv_inspection_time;
    private TextView tv_inspection_name;
    private TextView tv_settle_time;
    private TextView tv_settle_name;
    private TextView tv_remark;

    private TextView tv_total_amount;
    private TextView tv_vehicle_check;

    //视图分页
    private TabLayout tab_layout;
    private ViewPager2 view_pager;
    /**
     * Tab titles, matched by index to the fragment list built in initTabLayout; the mediator looks
     * a title up by page position.
     */
    private final List<String> mTitles = new ArrayList<>();
    private BaseStateAdapter mStateAdapter;

    private String mRepairNo;
    /**
     * Holds the current expand state so the toggle click can invert it; only setExpandContent
     * changes it, which keeps it in step with the views.
     */
    private boolean mExpand = false;//是否展开更多信息
    private int xCustomerID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_order_detail);

        // Intent data is read first because both requests send mRepairNo and xCustomerID.
        // initViews runs before initTabLayout because the pager and tab views are looked up there.
        getIntentData();
        initViews();
        initTabLayout();
        initListeners();
        // Starts collapsed so that the label, the arrow and the hidden content agree from the
        // first frame.
        setExpandContent(false);

        // Both requests are in flight together, and nothing orders their callbacks; each one
        // writes to different views, so either may arrive first.
        httpGetCustomerInfoByID();
        httpBalanceRepairInfo();
    }

    private void getIntentData() {
        mRepairNo = getIntent().getStringExtra(REPAIR_NO);
        // If the extra is absent, getIntExtra yields 0, and that 0 is still sent as XCustomerID.
        xCustomerID = getIntent().getIntExtra(X_CUSTOMER_ID, 0);
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        ll_expand_content = findViewById(R.id.ll_expand_content);
        tv_expand = findViewById(R.id.tv_expand);
        tv_code = findViewById(R.id.tv_code);
        tv_repair_type = findViewById(R.id.tv_repair_type);
        tv_status = findViewById(R.id.tv_status);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_contact_name = findViewById(R.id.tv_contact_name);
        tv_contact_phone = findViewById(R.id.tv_contact_phone);
        tv_plate_number = findViewById(R.id.tv_plate_number);
        tv_car_info = findViewById(R.id.tv_car_info);
        tv_mileage = findViewById(R.id.tv_mileage);
        tv_oil = findViewById(R.id.tv_oil);
        tv_reception_time = findViewById(R.id.tv_reception_time);
        tv_reception_name = findViewById(R.id.tv_reception_name);
        tv_pre_complete_time = findViewById(R.id.tv_pre_complete_time);
        tv_pre_complete_name = findViewById(R.id.tv_pre_complete_name);
        tv_inspection_time = findViewById(R.id.tv_inspection_time);
        tv_inspection_name = findViewById(R.id.tv_inspection_name);
        tv_settle_time = findViewById(R.id.tv_settle_time);
        tv_settle_name = findViewById(R.id.tv_settle_name);
        tv_remark = findViewById(R.id.tv_remark);

        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_vehicle_check = findViewById(R.id.tv_vehicle_check);

        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
    }

    /**
     * Titles and fragments are two parallel lists that must keep the same order and length. For
     * example, position 1 shows "零件" and hosts PartFragment.
     */
    private void initTabLayout() {
        mTitles.add("项目");
        mTitles.add("零件");
        mTitles.add("其它");
        mTitles.add("陈述");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ProjectFragment.newInstance());
        fragments.add(PartFragment.newInstance());
        fragments.add(OtherFragment.newInstance());
        fragments.add(StatementFragment.newInstance());

        mStateAdapter = new BaseStateAdapter(this, fragments);
        view_pager.setAdapter(mStateAdapter);
        // With the limit equal to the page count (4), every page is created up front and kept
        // alive while the user switches tabs.
        view_pager.setOffscreenPageLimit(fragments.size());
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // Each tab's text is taken from mTitles at the tab's position, so a missing title would
        // throw an index error here.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tab_layout, view_pager, ((tab, position) -> tab.setText(mTitles.get(position))));
        tabLayoutMediator.attach();
    }

    private void initListeners() {
        tv_back.setOnClickListener(v -> finish());
        // The toggle passes the inverse of mExpand, so each click flips between expanded and
        // collapsed.
        tv_expand.setOnClickListener(v -> setExpandContent(!mExpand));
        // Opens the inspection screen in check mode for this order, passing the repair number
        // under the "RepairNo" key.
        tv_vehicle_check.setOnClickListener(v -> {
            Intent intent = new Intent(this, AppearanceInspectionActivity.class);
            intent.putExtra("type", AppearanceInspectionActivity.TYPE_CHECK);
            intent.putExtra("RepairNo", mRepairNo);
            startActivity(intent);
        });
        // Dials whatever text the phone view holds at click time: the mobile number from setData,
        // or the layout's own text if the response has not arrived yet.
        tv_contact_phone.setOnClickListener(v ->
                MJPhoneUtils.call(RepairOrderDetailActivity.this, tv_contact_phone.getText().toString()));
    }

    /**
     * The label, the end arrow drawable and the content visibility are switched together. GONE
     * also removes the hidden block's space from the layout.
     */
    private void setExpandContent(boolean expand) {
        if (expand) {
            tv_expand.setText("收起");
            tv_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top, 0);
            ll_expand_content.setVisibility(View.VISIBLE);
        } else {
            tv_expand.setText("展开");
            tv_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom, 0);
            ll_expand_content.setVisibility(View.GONE);
        }
        mExpand = expand;
    }

    /**
     * Routes each list by fragment type rather than by position, so reordering the tabs does not
     * misroute the data. A null bean leaves every tab untouched.
     */
    private void notifyRefresh(RepairInfoBean repairInfoBean) {
        if (repairInfoBean == null) {
            return;
        }
        for (int index = 0; index < mStateAdapter.getItemCount(); index++) {
            Fragment fragment = mStateAdapter.getItem(index);
            if (fragment instanceof ProjectFragment) {
                ((ProjectFragment) fragment).setData(repairInfoBean.getJobList());
            } else if (fragment instanceof PartFragment) {
                ((PartFragment) fragment).setData(repairInfoBean.getPartList());
            } else if (fragment instanceof OtherFragment) {
                ((OtherFragment) fragment).setData(repairInfoBean.getBalanceOtherList());
            } else if (fragment instanceof StatementFragment) {
                ((StatementFragment) fragment).setData(repairInfoBean.getStatementList());
            }
        }
    }

    /**
     * A null bean returns early, so the header keeps whatever text it already shows.
     */
    private void setData(RepairInfoBean bean) {
        if (bean == null) {
            return;
        }
        tv_code.setText(bean.getRepairNo());
        tv_repair_type.setText(bean.getRepairType());
        tv_status.setText(bean.getcRepairStatus());
        tv_company_name.setText(bean.getVendorName());
        tv_contact_name.setText(bean.getDriver());
        tv_contact_phone.setText(bean.getMobile());
        tv_plate_number.setText(bean.getLogNo());
        // The four car fields are joined with "/" by UiHelper.setSpace into one line.
        tv_car_info.setText(UiHelper.setSpace("/", new String[]{bean.getCarCode(),
                bean.getTypeCode(), bean.getSType(), bean.getTypeOfYear()}));
        // String.valueOf turns the mileage into text first; an int passed straight to setText
        // would be taken as a string resource id.
        tv_mileage.setText(String.valueOf(bean.getWalkDistance()));
        tv_oil.setText(bean.getOil());

        tv_reception_time.setText(bean.getReceiveDate());
        tv_reception_name.setText(bean.getReceiveOperator());
        tv_pre_complete_time.setText(bean.getPreDeliveryDate());

        tv_inspection_time.setText(bean.getCheckDate());
        tv_inspection_name.setText(bean.getCheckOperator());

        tv_settle_time.setText(bean.getBalanceDate());
        tv_settle_name.setText(bean.getBalanceOperator());
        tv_remark.setText(bean.getReceiveRemarks());

        // The total cost goes through CommonUtils.formatPrice before display.
        tv_total_amount.setText(CommonUtils.formatPrice(bean.getSumCost()));
    }

    /**
     * Requests the order without the sum total and parses the body as one RepairInfoBean. The same
     * bean feeds both the header (setData) and the tabs (notifyRefresh), each of which checks for
     * null.
     */
    private void httpBalanceRepairInfo() {
        ParamsBuilder params = ParamsBuilder.create();
        params.put("RepairNo", mRepairNo);
        params.put("IsSumTotal", false);
        String requestParams = params.build();
        // The tag comes from BaseActivity and is attached to the request. Only onSuccess is
        // overridden here, so no failure handling happens in this class.
        RequestUtils.requestGet(tag, "GetBalanceRepairInfo", requestParams, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                Gson gson = new Gson();
                RepairInfoBean repairInfoBean = gson.fromJson(response, new TypeToken<RepairInfoBean>() {
                }.getType());
                setData(repairInfoBean);
                notifyRefresh(repairInfoBean);
            }
        });
    }

    /**
     * The customer info response is a JSON array, and only its first element is read. A PicFlag of
     * 0 shows "已检"; any other flag, or a null first element, shows "未检". A null or empty list
     * leaves the label unchanged.
     */
    private void httpGetCustomerInfoByID() {
        ParamsBuilder params = ParamsBuilder.create();
        params.put("RepairNo", mRepairNo);
        params.put("XCustomerID", xCustomerID);
        String requestParams = params.build();
        RequestUtils.requestGet(tag, "GetCustomerInfoByID", requestParams, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                Gson gson = new Gson();
                List<CustomerInfoByIDBean> list = gson.fromJson(response, new TypeToken<ArrayList<CustomerInfoByIDBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    CustomerInfoByIDBean bean = list.get(0);
                    if (bean != null && bean.getPicFlag() == 0) {
                        tv_vehicle_check.setText("已检");
                    } else {
                        tv_vehicle_check.setText("未检");
                    }
                }
            }
        });
    }

}
