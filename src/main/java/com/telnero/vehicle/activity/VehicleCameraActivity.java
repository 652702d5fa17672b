/*
 * Shows a full-screen camera preview with a scan rectangle for photographing a vehicle licence,
 * either its main page or its secondary page as chosen by the RECOG_TYPE extra, and also accepts
 * an album image instead. initView sizes the preview and places the hint, flash toggle and bottom
 * bar relative to a rectangle derived from the screen width, and onCreate then prepares the image
 * folder and the VLCardAPI instance. The shutter path (pictureCallback) and the album path
 * (onActivityResult) both run recognition on a worker thread. Each then packs the code, result
 * map, type and image path into a RESULT_OK intent on the UI thread and finishes, sharing the
 * progressDialog field.
 */
package com.telnero.vehicle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnero.VL.VLCardAPI;
import com.telnero.camera.CommonCameraView;
import com.telnero.vehicle.R;
import com.telnero.vehicle.model.VehicleOcrKeyDatas;
import com.telnero.vehicle.utils.VehicleConfig;
import com.telnero.vehicle.utils.VehicleDensityUtil;
import com.telnero.vehicle.utils.VehicleFullScreenUtil;
import com.telnero.vehicle.utils.VehicleOcrUtils;
import com.telnero.vehicle.utils.VehiclePhotoAlbum;
import com.telnero.vehicle.utils.VehicleStatusBarUtil;
import com.telnero.vehicle.utils.VehicleStreamUtil;
import com.telnero.vehicle.view.OcrProgressDialog;
import com.telnero.vehicle.view.VehicleScanRectView;

import java.io.File;
import java.util.HashMap;

/**
 * 自定义界面拍摄行驶证
 */
public class VehicleCameraActivity extends Activity implements View.OnClickListener {
    private static final int IMPORT_PHOTO_CODE = 11111111;
    private CommonCameraView mCameraView;
    private FrameLayout mFrameLayout;
    private VehicleScanRectView mSrvView;
    private TextView mTvTishi;
    private ImageView mIvFlash;
    private TextView mTvHead;
    private LinearLayout mLlFlashlight;
    private LinearLayout mLlBottom;
    /**
     * Time of the last accepted shutter tap, used for a 500 ms guard on top of
     * VehicleOcrUtils.isFastClick.
     */
    private long lastClickTime;
    /**
     * Holds the last state alterFlash accepted, so a failed call leaves it unchanged.
     */
    private boolean isFlashOn = false;

    private int screenWidth;
    private int screenHeight;
    private RadioGroup rgView;
    private RelativeLayout mTopLayout;
    private RelativeLayout rlGroup;
    private boolean isExistNavig = false;

    private VLCardAPI vehicleApi;
    /**
     * 1 selects the main-page recogniser and 2 the secondary page; any other value yields
     * recognition code -10 in both worker paths.
     */
    private int recogType = 1;
    private OcrProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VehicleStatusBarUtil.setTranslucent(this);
        // setContentView must come before initView, which looks up every view by id and measures
        // the hint text.
        setContentView(R.layout.activity_vehicle_camera);
        initView();
        Intent intent = getIntent();
        recogType = intent.getIntExtra(VehicleOcrKeyDatas.RECOG_TYPE, 1);//1表行驶证， 2表副页

        // Created up front because the shutter path saves the photo only when this folder exists;
        // if mkdirs fails, the returned image path is empty.
        File path = new File(VehicleConfig.saveImgPath);
        if (!path.exists() || !path.isDirectory()) {
            path.mkdirs();
        }

        vehicleApi = VLCardAPI.getVlInstance();
        VehicleOcrUtils.getOcrInfo(this, vehicleApi);

        // A non-zero code is shown in the hint text, but the camera and buttons stay usable.
        int code = vehicleApi.getVLCode();
        if (code != 0) {
            mTvTishi.setText("激活失败 -- " + code + "\r\n错误信息：" + VehicleConfig.getErrorInfo(code));
        }
    }

    private void initView() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        mFrameLayout = (FrameLayout) findViewById(R.id.avc_frame_layout);
        mSrvView = (VehicleScanRectView) findViewById(R.id.avc_srv_view);
        mTvTishi = (TextView) findViewById(R.id.avc_tv_tishi);
        mIvFlash = (ImageView) findViewById(R.id.avc_iv_flashlight);
        mTvHead = (TextView) findViewById(R.id.evtl_title_tv_head);
        mLlFlashlight = (LinearLayout) findViewById(R.id.avc_ll_flashlight);
        mLlBottom = (LinearLayout) findViewById(R.id.avc_ll_bottom);
        rgView = (RadioGroup) findViewById(R.id.avc_radiogroup);
        rlGroup = (RelativeLayout) findViewById(R.id.avc_rl_group);
        mTopLayout = (RelativeLayout) findViewById(R.id.vehicle_title_layout);
        mTvHead.setText("请拍摄行驶证");

        int topHeight = VehicleStatusBarUtil.getStatusBarHeight(this);
        // Status bar height is floored at 70 px, so the title bar never sits closer than that to
        // the top edge.
        topHeight = topHeight < 70 ? 70 : topHeight;
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) mTopLayout.getLayoutParams();
        topLayoutParams.topMargin = topHeight;
        mTopLayout.setLayoutParams(topLayoutParams);
        int rotoVerMarginTop;/*顶端边距*/
        // Width over the height from getHeightDpi picks the top margin: 1080 by 2160 gives exactly
        // 0.5 (45 dp), 1080 by 2340 about 0.46 (65 dp), and 1080 by 1920 gives 0.5625 (25 dp plus
        // the navigation bar check).
        double rate = screenWidth / (double) VehicleFullScreenUtil.getHeightDpi(this);
        if (rate == 0.5) {//高等于宽度两倍
            rotoVerMarginTop = VehicleDensityUtil.dip2px(this, 45);
        } else if (rate < 0.5) {//高等于宽度两倍以上
            rotoVerMarginTop = VehicleDensityUtil.dip2px(this, 65);
        } else {//高小于宽度两倍
            rotoVerMarginTop = VehicleDensityUtil.dip2px(this, 25);
            // Only rates of 0.5625 or more consult the navigation bar; when one exists it is
            // hidden and screenHeight becomes the getHeightDpi value, which the camera view is
            // later built with.
            isExistNavig = rate >= 0.5625 && VehicleFullScreenUtil.checkDeviceHasNavigationBar(this);
            if (rate >= 0.5625 && isExistNavig) {//是否有虚拟按键
                hideNavigationBar();
                screenHeight = VehicleFullScreenUtil.getHeightDpi(this);
            }
        }
        mSrvView.setRectMarTop(rotoVerMarginTop);
        // Rectangle height is 1.232 times the screen width, truncated, so a 1080 px width gives
        // 1330 px; its top sits 65 dp below the chosen margin.
        int rectHeight = (int) (screenWidth * 1.232d);//宽乘以证件比例，计算默认矩形高度
        int rectTop = rotoVerMarginTop + VehicleDensityUtil.dip2px(this, 65);
        int rectBottom = rectTop + rectHeight;
        Log.e("rectHH", rectHeight + "");
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTvTishi.measure(w, w);
        int textViewHeight = mTvTishi.getMeasuredWidth();
        int textViewWidth = mTvTishi.getMeasuredHeight();
        // The two halves add up to (rectHeight - measured height) / 2 up to integer rounding,
        // centring the hint vertically: with rectHeight 1330, measured width 400 and height 60,
        // 465 + 170 = 635 = (1330 - 60) / 2.
        int tishiTvMarTop = rectTop + (rectHeight - textViewHeight) / 2 + (textViewHeight - textViewWidth) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvTishi.getLayoutParams();
        params.topMargin = tishiTvMarTop;
        mTvTishi.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mLlFlashlight.getLayoutParams();
        // The flash toggle overlaps the rectangle's last 50 dp, while the bottom bar starts
        // exactly at its lower edge.
        params1.topMargin = rectBottom - VehicleDensityUtil.dip2px(this, 50);
        mLlFlashlight.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mLlBottom.getLayoutParams();
        params2.topMargin = rectBottom;
        mLlBottom.setLayoutParams(params2);

        mCameraView = new CommonCameraView(VehicleCameraActivity.this, screenWidth, screenHeight, 333, 0);
        mFrameLayout.addView(mCameraView);

        findViewById(R.id.evtl_title_ib_back).setOnClickListener(this);
        findViewById(R.id.avc_ib_photograph).setOnClickListener(this);
        findViewById(R.id.avc_ll_album).setOnClickListener(this);
        mLlFlashlight.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applies the hiding each time the activity becomes visible again, for instance after
        // returning from the album picker.
        if (isExistNavig) {
            hideNavigationBar();
        }
    }

    @Override
    public void onClick(View v) {
        if (VehicleOcrUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.evtl_title_ib_back) {
            VehicleCameraActivity.this.finish();
        } else if (id == R.id.avc_ll_flashlight) {
            boolean targetFlash = !isFlashOn;
            // State and icon change only when alterFlash reports success; 3 is passed to turn on
            // and 2 to turn off.
            if (mCameraView.alterFlash(targetFlash ? 3 : 2)) {
                isFlashOn = targetFlash;
                mIvFlash.setBackgroundResource(isFlashOn ? R.mipmap.vehicle_flash_on : R.mipmap.vehicle_flash_off);
            } else {
                Toast.makeText(VehicleCameraActivity.this, "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.avc_ll_album) {
            importAlbumRecog();
        } else if (id == R.id.avc_ib_photograph) {
            long currentTime = System.currentTimeMillis();
            // Shutter taps within 500 ms of the last accepted one are dropped, so only one picture
            // is requested.
            if (currentTime - lastClickTime < 500) {
                return;
            }
            lastClickTime = currentTime;
            mCameraView.setTakePicture(pictureCallback);
        }
    }

    // 进入相册，调用识别接口
    private void importAlbumRecog() {
        Intent photo = new Intent(Intent.ACTION_PICK);
        photo.setType("image/*");
        // If no app handles ACTION_PICK for images, nothing starts and the tap has no effect.
        if (photo.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(photo, IMPORT_PHOTO_CODE);
        }
    }

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            camera.stopPreview();

            progressDialog = new OcrProgressDialog(VehicleCameraActivity.this);
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Type 10 goes with the main page and 9 with the secondary page; getHashResult
                    // receives it with the code to build the result map.
                    int type = 10;//默认前标签
                    final int recogCode;

                    if (recogType == 1) {
                        recogCode = vehicleApi.VLRecognizePhoto(data, data.length);
                    } else if (recogType == 2) {
                        type = 9;//副页标签
                        recogCode = vehicleApi.VLRecognizeDPPhoto(data, data.length);
                    } else {
                        recogCode = -10;
                    }
                    final HashMap<String, String> hashMap = VehicleOcrUtils.getHashResult(recogCode, type, recogType, "", vehicleApi);
                    // Existence is checked again because mkdirs in onCreate may have failed, in
                    // which case the image path is left empty.
                    File path = new File(VehicleConfig.saveImgPath);
                    final String imgPath;
                    if (path.exists() && path.isDirectory()) {
                        imgPath = new VehicleStreamUtil().saveBitmapFile(data, VehicleConfig.saveImgPath, "Vehicle_Y");
                    } else {
                        imgPath = "";
                    }
                    // Dialog and activity calls must run on the UI thread; finish then hands the
                    // RESULT_OK intent to the caller.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Intent intent = new Intent();
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_CODE, recogCode);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP, hashMap);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_TYPE, recogType);
                            intent.putExtra(VehicleOcrKeyDatas.IMAGE_PATH, imgPath);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }).start();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album request with returned data is handled; a cancelled pick delivers null
        // data and leaves the camera screen open.
        if (data != null && requestCode == IMPORT_PHOTO_CODE) {
            final String imageFilePath = VehiclePhotoAlbum.getRealPathFromUri(this, data.getData());
            // When the URI cannot be mapped to a file path, the user stays on the camera screen
            // without a dialog.
            if (TextUtils.isEmpty(imageFilePath)) {
                return;
            }

            progressDialog = new OcrProgressDialog(VehicleCameraActivity.this);
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The album image is decoded downscaled toward the screen size, here the
                    // possibly adjusted screenHeight, before recognition.
                    Bitmap bitmap = VehicleStreamUtil.getSmallBitmap(imageFilePath, screenWidth, screenHeight);
                    final int recogCode;
                    int type = 10;//默认前标签
                    if (recogType == 1) {
                        recogCode = vehicleApi.VLRecognizeBitmapImage(bitmap);//前标签
                    } else if (recogType == 2) {
                        type = 9;//副页标签
                        recogCode = vehicleApi.VLRecognizeDPBitmapImage(bitmap);//副页标签
                    } else {
                        recogCode = -10;
                    }
                    final HashMap<String, String> hashMap = VehicleOcrUtils.getHashResult(recogCode, type, recogType, "", vehicleApi);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Intent intent = new Intent();
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_CODE, recogCode);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP, hashMap);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_TYPE, recogType);
                            // Unlike the shutter path, the returned path is the album file itself
                            // rather than a saved copy.
                            intent.putExtra(VehicleOcrKeyDatas.IMAGE_PATH, imageFilePath);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*隐藏虚拟按键*/
    private void hideNavigationBar() {
        // From KitKat, IMMERSIVE_STICKY keeps the bar hidden apart from transient reveals; older
        // versions use LOW_PROFILE with HIDE_NAVIGATION.
        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        rlGroup.setSystemUiVisibility(uiOptions);
    }

}
