/*
 * Shows four tabs (项目, 零件, 套餐, 其他), each backed by an offer fragment, in a ViewPager linked to a
 * TabLayout. onCreate binds the views with ButterKnife, fills the title list, then builds the
 * fragment list in the same order, so title i labels fragment i. Clicks on the back, save and
 * add-service views all go through one handler.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.thewholecarcheck;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferOtherFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferPackageFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferPartFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferProjectFragment;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.my.adapter.TabFragmentAdapter;

public class TheWholeCarCheckActivity extends BaseActivity {
    @BindView(R.id.cjBack)
    TextView cjBack;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.saveButton)
    TextView saveButton;
    @BindView(R.id.finished)
    TextView finished;
    @BindView(R.id.unfinished)
    TextView unfinished;
    @BindView(R.id.rukusaomalist)
    myExpandableListView rukusaomalist;
    @BindView(R.id.yifuid)
    NestedScrollView yifuid;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addService)
    MoveView addService;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;
    /**
     * Fragments in tab order; each index must line up with the same index in titlesList.
     */
    private List<Fragment> listFragment = new ArrayList<>();//添加fragment
    private List<String> titlesList = new ArrayList<>();//顶部导航条标题集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.the_whole_car_check_activity);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; the view fields are null until this call.
        ButterKnife.bind(this);
        // Titles are added before the adapter is built and attached, so the adapter sees four
        // titles paired with the four fragments added below.
        getTitleData();
        OfferProjectFragment offerProjectFragment = new OfferProjectFragment();
        OfferPartFragment offerPartFragment = new OfferPartFragment();
        OfferPackageFragment offerPackageFragment = new OfferPackageFragment();
        OfferOtherFragment offerOtherFragment = new OfferOtherFragment();
        listFragment.add(offerProjectFragment);
        listFragment.add(offerPartFragment);
        listFragment.add(offerPackageFragment);
        listFragment.add(offerOtherFragment);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(listFragment, titlesList, getSupportFragmentManager(), this);
        viewpager.setAdapter(tabFragmentAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * The three bound click ids fall through to one shared case block, so all three views take the
     * same path.
     */
    @OnClick({R.id.cjBack, R.id.saveButton, R.id.addService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjBack:
            case R.id.saveButton:
            case R.id.addService: {

            }
            break;

        }
    }

    /**
     * Appends the titles without clearing the list first, so calling it twice would leave eight
     * titles against four fragments.
     */
    private void getTitleData() {
        titlesList.add("项目");
        titlesList.add("零件");
        titlesList.add("套餐");
        titlesList.add("其他");
    }
}
