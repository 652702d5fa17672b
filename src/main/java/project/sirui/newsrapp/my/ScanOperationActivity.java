/*
 * A settings screen with five switches, for stock in, picking, stock out, packing and stocktaking,
 * each mirroring a boolean preference. onCreate finds the views, sets each switch from its saved
 * value, and then attaches listeners that write the switch state back whenever it is toggled. The
 * keys read in initDatas and written in initListeners must stay the same, so that each switch
 * shows the state saved for it.
 */
package project.sirui.newsrapp.my;

import android.os.Bundle;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class ScanOperationActivity extends BaseActivity {
    private TextView tv_back;
    private SwitchButton sb_in_storage;//入库
    private SwitchButton sb_picking;//拣货
    private SwitchButton sb_out_storage;//出库
    private SwitchButton sb_put_package;//装箱
    private SwitchButton sb_inventory;//盘点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_operation);
        // Views must be found before initDatas sets them and initListeners attaches to them.
        initViews();
        // Switches are set before any listener exists, so restoring the saved state writes nothing
        // back.
        initDatas();
        initListeners();
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        sb_in_storage = findViewById(R.id.sb_in_storage); // 入库
        sb_picking = findViewById(R.id.sb_picking); // 拣货
        sb_out_storage = findViewById(R.id.sb_out_storage); // 出库
        sb_put_package = findViewById(R.id.sb_put_package); // 装箱
        sb_inventory = findViewById(R.id.sb_inventory); // 盘点
    }

    private void initDatas() {
        // A missing key counts as off, because getData gets false as its default.
        boolean isInStorageScan = (boolean) SharedPreferencesUtil.getData(ScanOperationActivity.this, "isInStorageScan", false);
        boolean isPickingScan = (boolean) SharedPreferencesUtil.getData(ScanOperationActivity.this, "isPickingScan", false);
        boolean isOutStorageScan = (boolean) SharedPreferencesUtil.getData(ScanOperationActivity.this, "isOutStorageScan", false);
        boolean isPutPackageScan = (boolean) SharedPreferencesUtil.getData(ScanOperationActivity.this, "isPutPackageScan", false);
        boolean isInventoryScan = (boolean) SharedPreferencesUtil.getData(ScanOperationActivity.this, "isInventoryScan", false);
        setSwitchButtonStatus(sb_in_storage, isInStorageScan);
        setSwitchButtonStatus(sb_picking, isPickingScan);
        setSwitchButtonStatus(sb_out_storage, isOutStorageScan);
        setSwitchButtonStatus(sb_put_package, isPutPackageScan);
        setSwitchButtonStatus(sb_inventory, isInventoryScan);
    }

    private void initListeners() {
        tv_back.setOnClickListener(view -> finish());
        // A current status of 1 is saved as true and any other status as false.
        sb_in_storage.setOnSwitchListener(() -> SharedPreferencesUtil.saveData(
                ScanOperationActivity.this, "isInStorageScan", sb_in_storage.getCurrentStatus() == 1));
        sb_picking.setOnSwitchListener(() -> SharedPreferencesUtil.saveData(
                ScanOperationActivity.this, "isPickingScan", sb_picking.getCurrentStatus() == 1));
        sb_out_storage.setOnSwitchListener(() -> SharedPreferencesUtil.saveData(
                ScanOperationActivity.this, "isOutStorageScan", sb_out_storage.getCurrentStatus() == 1));
        sb_put_package.setOnSwitchListener(() -> SharedPreferencesUtil.saveData(
                ScanOperationActivity.this, "isPutPackageScan", sb_put_package.getCurrentStatus() == 1));
        sb_inventory.setOnSwitchListener(() -> SharedPreferencesUtil.saveData(
                ScanOperationActivity.this, "isInventoryScan", sb_inventory.getCurrentStatus() == 1));
    }

    /**
     * Turns a boolean into the matching open or close call on the switch.
     */
    private void setSwitchButtonStatus(SwitchButton switchButton, boolean isOpen) {
        if (isOpen) {
            switchButton.openButton();
        } else {
            switchButton.closeButton();
        }
    }
}
