/*
 * Wraps a third-party OCR SDK with three recognizers: VIN, licence plate and vehicle licence card.
 * At start-up, init prepares the licence and model files for each recognizer and loads its kernel
 * from the singleton API class. release frees those same three kernels. The start methods open the
 * SDK's scan screens, and each result comes back to the caller's onActivityResult under the given
 * request code. The VIN, plate and vehicle steps all use the same licence file name.
 */
package project.sirui.newsrapp.utils.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.telnero.VL.VLCardAPI;
import com.telnero.activity.VinScanActivity;
import com.telnero.plate.PlateAPI;
import com.telnero.plate.activity.PlateScanActivity;
import com.telnero.vehicle.model.VehicleOcrKeyDatas;
import com.telnero.plate.utils.PlateInfoConfig;
import com.telnero.utils.StreamUtil;
import com.telnero.utils.VinConfig;
import com.telnero.vehicle.activity.VehicleScanActivity;
import com.telnero.vehicle.utils.VehicleStreamUtil;
import com.telnero.vin.VINAPI;

/*第三方ocr识别 模块化接入*/
public class OCRUtils {

    /**
     * Loads the three recognizers in turn. A failed VIN or plate init is only logged, so it never
     * stops the steps after it.
     */
    public static void init(Context context) {
        initVin(context);
        initPlate(context);
        initVehicle(context);
    }

    private static void initVin(Context context) {
        // The licence and the VIN model files are copied through the SDK's stream helper before
        // initVinKernal is called below.
        StreamUtil.initLicenseFile(context, "0C6345EA61175BD272EE.lic");
        StreamUtil.initLicenseFile(context, "vin_recog_moblie.bin");
        StreamUtil.initLicenseFile(context, "vin_recog_moblie.dic");
        StreamUtil.initLicenseFile(context, "vin_recog_moblie.param");
        StreamUtil.initLicenseFile(context, "vin_line_moblie.bin");
        StreamUtil.initLicenseFile(context, "vin_line_moblie.param");
        VINAPI vinInstance = VINAPI.getVinInstance();
        int initVinKernal = vinInstance.initVinKernal(context);
        // Zero means success, and only then is the VIN rule setting applied. Any other value is
        // logged with the SDK's text for that code.
        if (initVinKernal == 0) {
            vinInstance.VinSetRecogParam(VinConfig.isVinRuleCode);
        } else {
            Log.d("ocr", "初始化Vin核心失败,错误码:" + initVinKernal + VinConfig.getErrorInfo(initVinKernal));
        }
    }

    private static void initPlate(Context context) {
        PlateAPI plate = PlateAPI.getPlateInstance();
        // Unlike VIN, the plate kernel receives the licence file name directly, with no copy step
        // first. A non-zero return is logged with the SDK's message.
        int iRet = plate.initPlateKernal(context, "0C6345EA61175BD272EE.lic", 3);
        if (iRet != 0) {
            Log.d("ocr", "初始化Plate核心失败,错误码:" + iRet + PlateInfoConfig.getErrorInfo(iRet));
        }
    }

    private static void initVehicle(Context context) {
        // The vehicle-card module copies the same licence plus its own model files with its own
        // stream helper before its kernel starts.
        VehicleStreamUtil.initLicenseFile(context, "0C6345EA61175BD272EE.lic");
        VehicleStreamUtil.initLicenseFile(context, "nc_vl.bin");
        VehicleStreamUtil.initLicenseFile(context, "nc_vl.dic");
        VehicleStreamUtil.initLicenseFile(context, "nc_vl.param");
        VehicleStreamUtil.initLicenseFile(context, "nc_obj.bin");
        VehicleStreamUtil.initLicenseFile(context, "nc_obj.param");
        VLCardAPI.getVlInstance().initVLKernal(context);
    }

    /**
     * Frees the kernels of all three recognizers through their singleton instances.
     */
    public static void release() {
        VINAPI.getVinInstance().releaseKernal();
        PlateAPI.getPlateInstance().releaseKernal();
        VLCardAPI.getVlInstance().releaseKernal();
    }

    /**
     * Passes a null fragment so the private overload starts the scan from the activity itself.
     */
    public static void startVinScan(Activity activity, int requestCode) {
        startVinScan(activity, null, requestCode);
    }

    /**
     * Uses the fragment's host activity as the Intent context, while the fragment still receives
     * the result.
     */
    public static void startVinScan(Fragment fragment, int requestCode) {
        startVinScan(fragment.getActivity(), fragment, requestCode);
    }

    private static void startVinScan(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, VinScanActivity.class);
        // Starting through the fragment sends the result to the fragment's onActivityResult with
        // the same request code; otherwise it goes to the activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the plate scan screen from the activity; the result arrives in its onActivityResult
     * under requestCode.
     */
    public static void startPlateScan(Activity activity, int requestCode) {
        startPlateScan(activity, null, requestCode);
    }

    private static void startPlateScan(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, PlateScanActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startVehicleScan(Activity activity, int recogType, int requestCode) {
        startVehicleScan(activity, null, recogType, requestCode);
    }

    private static void startVehicleScan(Activity activity, Fragment fragment, int recogType, int requestCode) {
        Intent intent = new Intent(activity, VehicleScanActivity.class);
        // Hands recogType to the scan screen as an Intent extra under the SDK's recognition-type
        // key.
        intent.putExtra(VehicleOcrKeyDatas.RECOG_TYPE, recogType);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
