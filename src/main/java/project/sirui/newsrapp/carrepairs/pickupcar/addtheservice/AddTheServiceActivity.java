/*
 * Screen for adding services to a repair order, laid out as tabs over a CustomViewPager with one
 * fragment per tab. onCreate reads the repair number, repair type, VIP card, customer, corp,
 * work-hour price, part list and an optional add-part bean from the starting Intent, and public
 * getters expose those values. It then builds five tabs and requests parameter B002 through
 * RequestOutPutStorage. The callback rebuilds the pager adapter, adding a sixth statement tab when
 * the value is 1, and moves to the parts tab when an add-part bean was passed.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.AddServicePartNewAddBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.my.adapter.TabFragmentAdapter;

public class AddTheServiceActivity extends BaseActivity {

    @BindView(R.id.cjBack)
    TextView cjBack;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;

    /**
     * These two lists run in parallel: titlesList at index i labels listFragment at index i, so
     * they must grow together, as the statement tab does in the callback.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> titlesList = new ArrayList<>();

    private String repairNo = "";
    private String repairType;
    private String VIPCardNo;
    private int XCustomerID;
    private String WorkHourPrice;
    private int CorpID;
    private String PassType;
    private AddServicePartNewAddBean bean;
    private int paraValueProvider;
    private List<OfferAndTurnToRepairBean.PartListBean> partList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_the_service_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        repairNo = intent.getStringExtra("RepairNo");
        repairType = intent.getStringExtra("RepairType");
        VIPCardNo = intent.getStringExtra("VIPCardNo");
        // Missing int extras default to 0, and missing string extras are null.
        XCustomerID = intent.getIntExtra("XCustomerID", 0);
        WorkHourPrice = intent.getStringExtra("WorkHourPrice");
        CorpID = intent.getIntExtra("CorpID", 0);
        PassType = intent.getStringExtra("PassType");
        // This replaces the empty list with null when the Intent carried no "PartList".
        partList = (List<OfferAndTurnToRepairBean.PartListBean>) intent.getSerializableExtra("PartList");
        bean = (AddServicePartNewAddBean) intent.getSerializableExtra("AddPartBean");
        getTitleData();
        // The statement fragment is created here, but it is added only when B002 is 1.
        ProjectFragment projectFragment = new ProjectFragment();
        PartsFragment partsFragment = new PartsFragment();
        PackageFragment packageFragment = new PackageFragment();
        OtherFragment otherFragment = new OtherFragment();
        StatementFragment statementFragment = new StatementFragment();
        MembersFragment membersFragment = new MembersFragment();
        listFragment.add(projectFragment);
        listFragment.add(partsFragment);
        listFragment.add(packageFragment);
        listFragment.add(otherFragment);
        listFragment.add(membersFragment);

        // Integer.parseInt throws NumberFormatException if the parameter value is null or not
        // numeric.
        RequestOutPutStorage.getInstance().getParameter(tag, "B002", "0", (ResponseGetParameterBean responseGetParameterBean) -> {
            paraValueProvider = Integer.parseInt(responseGetParameterBean.getParaValue());
            // A value of 0 rebuilds with five tabs and 1 rebuilds with six. Any other value leaves
            // the adapter set below unchanged, though the jump to the parts tab still runs.
            if (paraValueProvider == 0) {
                viewpager.setAdapter(new TabFragmentAdapter(listFragment, titlesList, getSupportFragmentManager(), AddTheServiceActivity.this));
                tabLayout.setupWithViewPager(viewpager);
            } else if (paraValueProvider == 1) {
                //参数为1时追加陈述页
                titlesList.add("陈述");
                listFragment.add(statementFragment);
                viewpager.setAdapter(new TabFragmentAdapter(listFragment, titlesList, getSupportFragmentManager(), AddTheServiceActivity.this));
                tabLayout.setupWithViewPager(viewpager);
            }
            // Index 1 is the parts tab in both layouts, because the statement tab is appended at
            // the end.
            if (bean != null) {//切到零件页
                viewpager.setCurrentItem(1);
            }
        });

        // The five tabs are set up right away, so the screen does not depend on the parameter
        // callback. When the callback runs, it replaces this adapter.
        viewpager.setAdapter(new TabFragmentAdapter(listFragment, titlesList, getSupportFragmentManager(), AddTheServiceActivity.this));
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.cjBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getTitleData() {
        // This order must match the fragment order in onCreate: project, parts, package, other,
        // members.
        titlesList.add("项目");
        titlesList.add("零件");
        titlesList.add("套餐");
        titlesList.add("其他");
        titlesList.add("会员");
    }

    /**
     * Back closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns the same value as getRepairNo.
     */
    public String RepairNo() {
        return repairNo;
    }

    public String getVIPCardNo() {
        return VIPCardNo;
    }

    public int getCorpID() {
        return CorpID;
    }

    public int getXCustomerID() {
        return XCustomerID;
    }

    public String getRepairNo() {
        return repairNo;
    }

    public String getRepairType() {
        return repairType;
    }

    public AddServicePartNewAddBean getBean() {
        return bean;
    }

    public List<OfferAndTurnToRepairBean.PartListBean> getPartList() {
        return partList;
    }

    public String getWorkHourPrice() {
        return WorkHourPrice;
    }
}
