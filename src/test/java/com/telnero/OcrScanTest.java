/*
 * Drives the app under Robolectric to each OCR scan screen and checks the text each one shows in
 * its cue view after the engine's licence check fails. The VIN and driving-licence screens are
 * reached through the scan helper, which opens the car-choice scanner dialog and taps a type; the
 * plate screen is reached from the order list's own scan button. The helpers share no state, and
 * each test logs in afresh.
 */
package com.telnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnero.activity.VinScanActivity;
import com.telnero.plate.activity.PlateScanActivity;
import com.telnero.vehicle.activity.VehicleScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.ConfirmCarActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/**
 * VIN, plate and driving-licence scans from the car choice screen (接车开单) and the order list. The engines' licence
 * check stays in force and no licence file is made, so each scan screen opens and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrScanTest {

    /** Home -> 接车开单 -> scan -> the chosen type; returns the scan screen the code started. */
    private static <T extends Activity> T scan(String type, Class<T> screen) {
        // Camera permission is granted to the application before the flow reaches the scanner
        // icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConfirmCarActivity confirm = AppFlow.tapHome(AppFlow.loginToHome(), "接车开单");
        AppFlow.click(confirm, R.id.iv_scanner);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The dialog's list gets an explicit measure and a 1080 by 2000 layout so that its rows
        // are bound as views and clickText can find the row whose text is type.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        AppFlow.clickText(list, type);
        // Returns the started activity of the requested class, so each test can read that screen's
        // own views.
        return AppFlow.awaitStarted(screen);
    }

    private static String cue(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void vinScanReportsTheLicenceFailure() {
        VinScanActivity vin = scan("VIN识别", VinScanActivity.class);
        assertEquals("OCR核心激活失败，ErrorCode:1001\r\n错误信息：授权文件不存在", cue(vin, R.id.aevs_tv_cue));
    }

    @Test
    public void plateScanFromOrderManagementReportsTheLicenceFailure() {
        // This path does not use scan: the order list's scan button opens the plate screen
        // directly, so the permission grant and login are repeated here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity orders = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.click(orders, R.id.reception_scan);
        PlateScanActivity plate = AppFlow.awaitStarted(PlateScanActivity.class);
        assertEquals("授权激活失败，ErrorCode:1001\r\n错误信息：授权文件不存在", cue(plate, R.id.aps_tv_cue));
    }

    @Test
    public void drivingLicenceScanOpensOnTheFrontPageAndReportsTheLicenceFailure() {
        VehicleScanActivity vehicle = scan("行驶证识别", VehicleScanActivity.class);
        assertTrue(((RadioButton) vehicle.findViewById(R.id.avs_rb_front)).isChecked());
        // The expected texts differ between screens in wording and separator, so each is compared
        // whole.
        assertEquals("OCR核心激活失败 ------ 1001\r\n错误信息：授权文件不存在", cue(vehicle, R.id.avs_tv_tishi));
    }
}
