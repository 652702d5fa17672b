/*
 * Builds the maintenance-history screen for one customer. It fills the header from the reception
 * order's extras and hands the same two ids to all three history fragments. It then switches
 * between those fragments with show and hide inside fl_content. Fragments are first looked up by
 * tag, so after the activity is recreated, the restored instances are reused and refreshed rather
 * than stacked twice.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

/**
 * 维修记录: the customer's repair-order, project and material history in three tabs. The
 * extras VendorName, VendorInNo, XCustomerID and LogNo come from the reception order; the two ids
 * are handed to each tab before it first resumes, since each tab requests on resume.
 */
public class MaintenanceRecordActivity extends BaseActivity {

    /**
     * Serves as both the tab labels and the fragment tags. Index i here, tab position i and
     * fragments[i] always refer to the same history.
     */
    private final String[] titles = {"工单历史", "项目历史", "材料历史"};
    private Fragment[] fragments;
    /**
     * -1 means nothing is shown yet, so the first showFragment(0) is not skipped by the early
     * return.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_record);

        String vendorName = getIntent().getStringExtra("VendorName");
        // Both ids fall back to 0 when the extra is absent.
        int vendorInNo = getIntent().getIntExtra("VendorInNo", 0);
        int xCustomerID = getIntent().getIntExtra("XCustomerID", 0);
        String logNo = getIntent().getStringExtra("LogNo");

        TextView back = findViewById(R.id.back);
        TextView name = findViewById(R.id.name);
        TextView tvVendorName = findViewById(R.id.tv_vendor_name);
        TextView tvLogNo = findViewById(R.id.tv_log_no);
        TabLayout tabLayout = findViewById(R.id.tab_layout);

        back.setOnClickListener(v -> finish());
        name.setText("维修记录");
        // A missing name or log number shows as blank text instead of "null".
        tvVendorName.setText(TextUtils.isEmpty(vendorName) ? "" : vendorName);
        tvLogNo.setText(TextUtils.isEmpty(logNo) ? "" : logNo);

        FragmentManager fm = getSupportFragmentManager();
        // Finds the fragment restored under its title tag after recreation. Creating a new one in
        // that case would put a second copy in fl_content.
        TheRepairOrderHistoryFragment orderFragment = (TheRepairOrderHistoryFragment) fm.findFragmentByTag(titles[0]);
        if (orderFragment == null) {
            orderFragment = new TheRepairOrderHistoryFragment();
        }
        // Also runs for restored fragments, so they get this intent's ids too.
        orderFragment.setData(vendorInNo, xCustomerID);
        MaintenanceProjectHistoryFragment projectFragment = (MaintenanceProjectHistoryFragment) fm.findFragmentByTag(titles[1]);
        if (projectFragment == null) {
            projectFragment = new MaintenanceProjectHistoryFragment();
        }
        projectFragment.setData(vendorInNo, xCustomerID);
        MaintenanceMaterialHistoryFragment materialFragment = (MaintenanceMaterialHistoryFragment) fm.findFragmentByTag(titles[2]);
        if (materialFragment == null) {
            materialFragment = new MaintenanceMaterialHistoryFragment();
        }
        materialFragment.setData(vendorInNo, xCustomerID);
        fragments = new Fragment[]{orderFragment, projectFragment, materialFragment};

        // Tabs are added in titles order so tab positions line up with the fragments array.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first added tab by itself, before the listener exists, so
        // onTabSelected never fires for it. The first tab is shown here instead.
        showFragment(0);
    }

    /**
     * Each tab is added once and then only shown or hidden, so its list and page survive a switch.
     */
    private void showFragment(int position) {
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // A fragment that was never shown is not in the manager yet, so only added ones can be
            // hidden.
            if (i != position && fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        Fragment fragment = fragments[position];
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The title tag is what findFragmentByTag in onCreate looks for after recreation.
            transaction.add(R.id.fl_content, fragment, titles[position]);
        }
        transaction.commit();
        // current is updated once the transaction is queued. A second call for the same position
        // returns early even before the transaction runs.
        current = position;
    }
}
