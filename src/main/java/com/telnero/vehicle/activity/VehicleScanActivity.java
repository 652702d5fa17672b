/*
 * Drives a camera screen that scans the front page or the secondary page of a vehicle licence. The
 * camera view first reports the preview and picture sizes, and only then are preview frames sent
 * one at a time to a single-thread pool. There each frame gets a light check, an edge-line
 * detection by the OCR core and a distance check. When the card is close enough, its corners pass
 * an x-order check and the detector returns 0, a still picture is requested. The picture callback
 * stops the preview, runs recognition on a new thread, saves a cropped and a full image, and hands
 * the code, result map, paths and type back through setResult. The flags isRecogVehicle, isRecog
 * and isTakePhoto are shared between the UI thread and the worker threads, and onStart resets them
 * and loads the core's authorisation before detection can start.
 */
package com.telnero.vehicle.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.telnero.vehicle.utils.VehicleDetectStateUtil;
import com.telnero.vehicle.utils.VehicleFullScreenUtil;
import com.telnero.vehicle.utils.VehicleMonthUtil;
import com.telnero.vehicle.utils.VehicleOcrUtils;
import com.telnero.vehicle.utils.VehicleStatusBarUtil;
import com.telnero.vehicle.utils.VehicleStreamUtil;
import com.telnero.vehicle.view.OcrProgressDialog;
import com.telnero.vehicle.view.VehicleScanRectView;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Fuction 行驶证识别
 */
public class VehicleScanActivity extends Activity implements View.OnClickListener, CommonCameraView.PreviewFrameListener {
    /**
     * Camera preview created in onCreate at the full real screen size; it supplies the preview
     * frames and takes the still picture through pictureCallback.
     */
    private CommonCameraView mCameraView;
    private FrameLayout mFrameLayout;
    /**
     * Real display size including the status and navigation bars, taken from getRealMetrics.
     */
    private int screenWidth, screenHeight;
    /**
     * pre* is the preview frame size passed to detection, and pic* is the still picture size; both
     * stay 0 until the camera size callback fills them.
     */
    private int picWidth, picHeight, preWidth, preHeight;
    private ImageView mIvFlash, mIvScanLine;
    private TextView mTvHead, mTvTishi;
    /**
     * Changes only when alterFlash reports success, so the state and the icon stay in step with
     * the camera.
     */
    private boolean isFlashOn = false;//闪光灯开关状态，默认关
    private LinearLayout mLlFlashlight;
    private RadioGroup mRadioGroup;
    private RadioButton mRbFront, mRbDeputy;
    /**
     * Taken from the intent extra and then changed by the radio group; worker threads read it to
     * choose the detector and the recognizer.
     */
    private int recogType = 1;//1:正页,2:副页
    private RelativeLayout mRootLayout;
    private TextView vehicle_lic_tip;

    /**
     * Top of the scan rectangle in pixels (rectMarTop + 65dp); divided by screenHeight, it also
     * sets the crop for the saved image.
     */
    private int topkMargin;//矩形框上边距
    private RelativeLayout vehicle_title_layout;

    //核心库相关
    private VLCardAPI vlApi;
    private OcrProgressDialog progressDialog;
    /**
     * Reference time for the tips: the default tip appears only between 800 and 3000 ms after it.
     * It is set when the camera sizes arrive and again on each dark or too-far warning.
     */
    private long startTime = 0;

    private VehicleScanRectView mSrvView;//软质边框、线
    /**
     * Gives the darkness check and the near/far state from the detected corners.
     */
    private VehicleDetectStateUtil detectStateUtil;

    /**
     * Creates the image folder, reads the real screen size, adds the camera view and lays out the
     * overlay. Frame callbacks are enabled only once the camera reports its sizes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        VehicleStatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_vehicle_scan);

        //创建存放照片图片文件的文件夹
        File targetFile = new File(VehicleConfig.saveImgPath);
        // mkdirs runs only when the path is missing or is not a directory. Its result is ignored,
        // so the picture callback checks the folder again before saving.
        if (!(targetFile.exists() && targetFile.isDirectory())) {//判断文件夹是否存在
            targetFile.mkdirs();//创建文件夹
        }

        DisplayMetrics metrics = new DisplayMetrics();
        //当前屏幕分辨率包含statusbar与navigationbar
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        mFrameLayout = (FrameLayout) findViewById(R.id.avs_frame_layout);
        mCameraView = new CommonCameraView(this, screenWidth, screenHeight, 333, 0);
        mFrameLayout.addView(mCameraView);

        //获取识别类型
        recogType = getIntent().getIntExtra(VehicleOcrKeyDatas.RECOG_TYPE, 1);
        //数据初始化
        initView();

        //执行扫描线动画
        startAnimation();

        //获取相机尺寸回调
        mCameraView.setOnCameraSizeListener(new CommonCameraView.CameraSizeListener() {
            @Override
            public void setCameraSize(int[] sizes) {
                if (sizes != null) {
                    preWidth = sizes[0];
                    preHeight = sizes[1];
                    picWidth = sizes[2];
                    picHeight = sizes[3];
                    // The frame listener is registered only after the sizes are known, so
                    // detection never runs with preWidth or preHeight at 0.
                    mCameraView.setOnPreviewFrameListener(VehicleScanActivity.this);
                    //根据相机预览宏高/宏宽来改变界面宽/高
                    int realScreenHeight;
                    // Compares the preview's height/width with the screen's width/height. Example:
                    // preview 1920x1080 gives 0.5625, and a 1080x2340 screen gives about 0.4615.
                    // The camera ratio is larger, so the root height becomes 1080/0.5625 = 1920.
                    double cameraWH = (double) preHeight / (double) preWidth;
                    double screenWH = (double) screenWidth / (double) screenHeight;
                    // The test is true for any difference; only the case where the camera ratio is
                    // larger changes the root layout height.
                    if (Math.abs(cameraWH - screenWH) > 0) {
                        if (cameraWH > screenWH) {
                            //以宽为准，高可能被拉伸
                            ViewGroup.LayoutParams params = mRootLayout.getLayoutParams();
                            realScreenHeight = (int) ((double) screenWidth / cameraWH);
                            params.height = realScreenHeight;
                            mRootLayout.setLayoutParams(params);
                        }
                    }
                    startTime = System.currentTimeMillis();
                } else {
                    //没有相机权限
                    mTvTishi.setText("请开启相机权限！");
                }
            }
        });
        detectStateUtil = new VehicleDetectStateUtil();
    }

    /**
     * Binds the views and places the tip, scan line, flash button and radio group around a scan
     * rectangle that is as wide as the screen and 1.232 times as tall.
     */
    private void initView() {
        mSrvView = (VehicleScanRectView) findViewById(R.id.avs_srv_view);
        mIvScanLine = (ImageView) findViewById(R.id.avs_iv_scanline);
        mTvTishi = (TextView) findViewById(R.id.avs_tv_tishi);
        vehicle_lic_tip = (TextView) findViewById(R.id.vehicle_lic_tip);
        mIvFlash = (ImageView) findViewById(R.id.avs_iv_flashlight);
        mTvHead = (TextView) findViewById(R.id.evtl_title_tv_head);
        mLlFlashlight = (LinearLayout) findViewById(R.id.avs_ll_flashlight);
        mRadioGroup = (RadioGroup) findViewById(R.id.avs_radiogroup);
        mRbFront = (RadioButton) findViewById(R.id.avs_rb_front);
        mRbDeputy = (RadioButton) findViewById(R.id.avs_rb_deputy);
        mRootLayout = (RelativeLayout) findViewById(R.id.vehicle_root_layout);
        vehicle_title_layout = (RelativeLayout) findViewById(R.id.vehicle_title_layout);


        //设置标题
        mTvHead.setText("请扫描行驶证");

        //设置title距离顶部为状态栏高度，至少70px
        int statusBarHeight = VehicleStatusBarUtil.getStatusBarHeight(this);
        // Keeps the title at least 70 px from the top, even when the reported status bar is
        // shorter.
        if (statusBarHeight < 70) {
            statusBarHeight = 70;
        }
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) vehicle_title_layout.getLayoutParams();
        params2.topMargin = statusBarHeight;
        vehicle_title_layout.setLayoutParams(params2);
        //根据密度设置矩形框距顶部距离
        int rectMarTop;
        // Screen width divided by getHeightDpi picks the rectangle's top offset: exactly 0.5 gives
        // 45dp, below 0.5 gives 65dp, above gives 25dp. Example: 1080/2160 = 0.5 gives 45dp.
        double heightWH = (double)screenWidth / (double) VehicleFullScreenUtil.getHeightDpi(this);
        if (heightWH == 0.5) {
            rectMarTop = VehicleDensityUtil.dip2px(this, 45f);
        } else if (heightWH < 0.5) {
            rectMarTop = VehicleDensityUtil.dip2px(this, 65f);
        } else {
            rectMarTop = VehicleDensityUtil.dip2px(this, 25f);
        }
        mSrvView.setRectMarTop(rectMarTop);
        //显示矩形框 宽和高
        int rectRemW = (int) ((double) screenWidth);
        int rectRemH = (int) ((double) rectRemW * 1.232);
        // The rectangle starts 65dp below rectMarTop; bottomMargin is that top plus the rectangle
        // height.
        topkMargin = rectMarTop + VehicleDensityUtil.dip2px(this, 65f);
        int bottomMargin = topkMargin + rectRemH;
        Log.e("rectHH", "" + rectRemH);
        //设置提示框参数
        int specW = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTvTishi.measure(specW, specW);
        int tvW = mTvTishi.getMeasuredWidth();
        int tvH = mTvTishi.getMeasuredHeight();
        // The tip's measured width is centred along the rectangle height, and half the
        // width/height difference is added. Example: rectRemH 1330, tvW 400, tvH 60 gives remH 465
        // and left 170, so topMargin = topkMargin + 635.
        int remH = (rectRemH - tvW) / 2;
        int topMar = topkMargin + remH;
        int left = (tvW - tvH) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvTishi.getLayoutParams();
        params.topMargin = topMar + left;
        mTvTishi.setLayoutParams(params);

        //设置扫描线位置
        params = (RelativeLayout.LayoutParams) mIvScanLine.getLayoutParams();
        // The scan line covers the rectangle height less 30dp and starts 15dp below its top,
        // leaving 15dp at each end.
        params.height = rectRemH - VehicleDensityUtil.dip2px(this, 30f);
        params.topMargin = topkMargin + VehicleDensityUtil.dip2px(this, 15f);
        mIvScanLine.setLayoutParams(params);

        //设置闪光灯 藤底矩形框底下距离
        params = (RelativeLayout.LayoutParams) mLlFlashlight.getLayoutParams();
        // The flash button sits 50dp above the rectangle's bottom edge.
        params.topMargin = bottomMargin - VehicleDensityUtil.dip2px(this, 50f);
        mLlFlashlight.setLayoutParams(params);

        //添加按钮监听事件
        findViewById(R.id.evtl_title_ib_back).setOnClickListener(this);
        //添加闪关灯监听
        mLlFlashlight.setOnClickListener(this);
        //根据识别类型初始化RadioButton选中状态
        if (recogType == 1) {
            mRbFront.setChecked(true);
            mRbDeputy.setChecked(false);
        } else {
            mRbFront.setChecked(false);
            mRbDeputy.setChecked(true);
        }

        //设置RadioGroup 藤底矩形框底下距离
        params = (RelativeLayout.LayoutParams) mRadioGroup.getLayoutParams();
        // The radio group starts right at the rectangle's bottom edge.
        params.topMargin = bottomMargin;
        mRadioGroup.setLayoutParams(params);

        //radiogroup选择监听事件
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup RadioGroup, int checkedId) {
                // Only these two button ids change recogType; the next frame and the picture
                // callback use the new value.
                if (checkedId == R.id.avs_rb_front) {
                    recogType = 1;
                } else if (checkedId == R.id.avs_rb_deputy) {
                    recogType = 2;
                }
            }
        });
        // The expiry tip stays visible only when the config flag asks for it.
        if (!VehicleConfig.isLicTip) {
            vehicle_lic_tip.setVisibility(View.GONE);
        }

    }

    /**
     * Resets the capture flags so a restarted screen can take a new picture, then fetches the core
     * instance and loads its authorisation. A non-zero code shows the code and its message and
     * sets isRecog false, which blocks capture.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isTakePhoto = false;
        isRecogVehicle = true;
        vlApi = VLCardAPI.getVlInstance();
        //获取OCR授权信息
        VehicleOcrUtils.getOcrInfo(this, vlApi);
        //获取激活状态
        int licenseSt = vlApi.getVLCode();
        if (licenseSt != 0) {
            mTvTishi.setText("OCR核心激活失败 ------ " + licenseSt + "\r\n错误信息：" + VehicleConfig.getErrorInfo(licenseSt));
            isRecog = false;
        } else {
            isRecog = true;
        }
        //获取即将失效日期
        String endTime = vlApi.VLGetEndTime();
        // Passes the core's end time and 30 to the util, which builds the expiry text.
        vehicle_lic_tip.setText(VehicleOcrUtils.getLicStopDate(endTime, 30));
    }

    /**
     * Toggles the flash, or leaves through the back button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avs_ll_flashlight) {//闪光灯
            // The target state is computed first; a failed alterFlash leaves isFlashOn and the
            // icon unchanged and shows a toast.
            boolean targetFlash = !isFlashOn;//取反
            int flashMode;
            if (targetFlash) {
                flashMode = 3;
            } else {
                flashMode = 2;
            }
            boolean isSetSuccess = mCameraView.alterFlash(flashMode);
            if (isSetSuccess) {
                isFlashOn = targetFlash;
                //修改闪光灯图片
                mIvFlash.setBackgroundResource(isFlashOn ? R.mipmap.vehicle_flash_on : R.mipmap.vehicle_flash_off);
            } else {
                Toast.makeText(this, "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.evtl_title_ib_back) {//返回键
            // Finishes without setResult, so the caller gets Android's default RESULT_CANCELED.
            finish();
        }
    }

    //扫描线动画
    private TranslateAnimation horizontalAnimation;

    /**
     * Moves the scan line from -0.41 to 0.41 of the parent's width over 2 s, then back, forever;
     * processFrame cancels it.
     */
    private void startAnimation() {
        horizontalAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.41f, Animation.RELATIVE_TO_PARENT, 0.41f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        horizontalAnimation.setDuration(2000);
        horizontalAnimation.setRepeatMode(Animation.REVERSE);
        horizontalAnimation.setRepeatCount(Animation.INFINITE);
        mIvScanLine.startAnimation(horizontalAnimation);
        mIvScanLine.setVisibility(View.VISIBLE);
    }

    //相机预览帧线程池
    private ThreadPoolExecutor detectLineTPE = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    private ThreadPoolExecutor recogTPE = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Runs for every preview frame. isRecogVehicle drops frames while one is queued or being
     * processed, so the single-thread pool holds at most one detection task. The worker sets the
     * flag back after recogVehicleLicense returns.
     */
    @Override
    public void setPreviewFrame(final byte[] data) {
        if (isRecogVehicle) {
            isRecogVehicle = false;
            //获取相机回调每帧数据后，利用线程池检测翘边，倾斜，矩形框
            detectLineTPE.execute(new Runnable() {
                @Override
                public void run() {//处理相机预览帧数据
                    synchronized (this) {
                        recogVehicleLicense(data);
                        isRecogVehicle = true;
                    }
                }
            });
        }
    }

    /**
     * Four corner points written by the core's detect call; the distance check and the rectangle
     * view read them.
     */
    private int m_lineX[] = new int[4]; // 记录角点X坐标
    private int m_lineY[] = new int[4]; // 记录角点Y坐标
    /**
     * Set by the first processFrame after onStart, so only one picture is requested until onStart
     * runs again.
     */
    private boolean isTakePhoto = false;//是否正在拍照
    /**
     * volatile because the UI callback reads it and the pool thread writes it.
     */
    private volatile boolean isRecogVehicle = true;//识别完成后可以开启下次识别
    /**
     * False when the core failed activation or a capture is already under way; frames are then
     * detected but never captured.
     */
    private boolean isRecog = true;//核心是否有效

    //检测证件框线
    private void recogVehicleLicense(final byte[] frame) {
        //核心是否有效
        if (vlApi == null) {
            // vlApi is set in onStart; frames that arrive before then are ignored.
            return;
        }
        //检测框线
        int detectCode = 1;
        //启动后800ms至3s内显示默认提示
        if (System.currentTimeMillis() - startTime <= 3000) {
            // Shows the default tip only when 800 < elapsed ≤ 3000 ms and the core is active.
            // Because warnings reset startTime, a warning stays on screen for at least 800 ms,
            // assuming frames keep arriving.
            if (System.currentTimeMillis() - startTime > 800) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRecog)
                        {
                            mTvTishi.setText("请将行驶证放入框内");
                            mTvTishi.setBackground(getResources().getDrawable(R.drawable.vehicle_camera_tishibg_shape));
                        }
                    }
                });
            }
        }
        //判断光线是否合适
        boolean isDark = detectStateUtil.detectLight(frame, preWidth, preHeight);
        if (isDark) {
            // The dark warning restarts the tip timer but does not stop detection, so a capture
            // can still happen on a dark frame.
            startTime = System.currentTimeMillis();
            Log.e("detectLines", "太暗");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvTishi.setText("光线太暗");
                    mTvTishi.setBackground(getResources().getDrawable(R.drawable.vehicle_tip_red_shape));
                }
            });
        }
        //光线之后再检测框线
        if (recogType == 1) {
            // The detector follows recogType; for any other value detectCode stays 1, so no
            // picture is taken.
            detectCode = vlApi.VLDetectLine(frame, preWidth, preHeight, m_lineX, m_lineY);//正面行驶证
        } else if (recogType == 2) {
            detectCode = vlApi.VLDPDetectLine(frame, preWidth, preHeight, m_lineX, m_lineY);//副页行驶证
        }
        //0为距离合适  1为太远
        int detectState = detectStateUtil.detectCardState(preWidth, preHeight, m_lineX, m_lineY);
        //画矩形框
        mSrvView.setLines(preHeight, preWidth, m_lineX, m_lineY);
        Log.e("detectCode", detectCode + "");
        //判断框线是否合格
        for (int i = 0; i < 4; i++) {
            Log.e("m_line", m_lineX[i] + ":" + m_lineY[i]);
        }
        Log.e("detectCode", detectCode + "");
        if (detectState == 0) {
            // Capture needs corner 1's x to be at least corner 0's x and corner 2's x to be at
            // least corner 3's x.
            if (m_lineX[1] >= m_lineX[0]//判断框线都是不往里凹
                    && m_lineX[2] >= m_lineX[3]) {
                //是否在识别中
                if (isRecog) {
                    //识别合格，开始处理每帧数据
                    if (detectCode == 0) {
                        // isRecog is cleared before processFrame so later frames in the queue
                        // cannot request a second picture.
                        isRecog = false;
                        processFrame();
                    }
                }
            }
        } else if (detectState == 1) {//证件太远
                // Restarting the timer keeps the red too-far tip from being replaced for at least
                // 800 ms.
                startTime = System.currentTimeMillis();
                Log.e("detectLines", "请将证件放近点");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvTishi.setText("请将证件放近点");
                        mTvTishi.setBackground(getResources().getDrawable(R.drawable.vehicle_tip_red_shape));
                    }
                });
        }
    }

    //处理每帧数据
    private void processFrame() {
        //判断是否第一次进入
        if (!isTakePhoto) {
            // On the first call after onStart this requests the picture and stops the scan line on
            // the UI thread, since both touch views or the camera. Later calls, with isTakePhoto
            // already true, only set isRecog true again.
            isRecog = false;
            isTakePhoto = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCameraView.setTakePicture(pictureCallback);
                    //停止动画
                    if (horizontalAnimation != null) {
                        horizontalAnimation.cancel();
                        mIvScanLine.clearAnimation();
                        mIvScanLine.invalidate();
                        mIvScanLine.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            //第二次识别控制
            //处理数据
            isRecog = true;
        }
    }

    //拍照回调
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        // Stops the preview so no more frames arrive, shows a progress dialog, then runs
        // recognition and saving on a new thread. It returns to the UI thread to deliver the
        // result and finish.
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            //调用照相机暂停预览
            camera.stopPreview();
            //显示处理框
            progressDialog = new OcrProgressDialog(VehicleScanActivity.this);
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // code stays -10 if recogType is neither 1 nor 2. recogStatus is 10 for the
                    // front page and 9 for the secondary page, and both go to getHashResult.
                    int code = -10;
                    int recogStatus = 10;
                    if (recogType == 1) {
                        code = vlApi.VLRecognizePhoto(data, data.length);
                    } else if (recogType == 2) {
                        code = vlApi.VLRecognizeDPPhoto(data, data.length);
                        recogStatus = 9;
                    }
                    final int finalCode = code;
                    final HashMap<String, String> hashMap = VehicleOcrUtils.getHashResult(code, recogStatus, recogType, "", vlApi);
                    //保存裁边图片
                    String CutPath = "";
                    String fullPath = "";
                    File targetFile = new File(VehicleConfig.saveImgPath);
                    // Images are saved only if the folder exists; otherwise both paths are
                    // returned as empty strings.
                    if ((targetFile.exists() && targetFile.isDirectory())) {//判断文件夹是否存在
                        String picName = VehicleStreamUtil.pictureName("Vehicle");
                        CutPath = VehicleConfig.saveImgPath + picName;
                        // The crop takes the rectangle's top as a fraction of the screen height.
                        // Example: topkMargin 200 on a 2340 px screen passes about 0.085.
                        new VehicleStreamUtil().saveCropBitmapFile2(data, CutPath, topkMargin / (double) screenHeight);
                        //保存原图
                        fullPath = new VehicleStreamUtil().saveBitmapFile(data, VehicleConfig.saveImgPath, "Vehicle_Y");
                    }
                    final String finalCutPath = CutPath;
                    final String finalFullPath = fullPath;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //关闭dialog
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            //返回
                            Intent intent = new Intent();
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_CODE, finalCode);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP, hashMap);
                            intent.putExtra(VehicleOcrKeyDatas.CROP_PATH, finalCutPath);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_TYPE, recogType);
                            intent.putExtra(VehicleOcrKeyDatas.IMAGE_PATH, finalFullPath);
                            // Returns the recognition code, the result map, the cropped and full
                            // image paths, and the page type to the calling activity.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }).start();
        }
    };

    private void setDotAlter() {
        Log.e("camera", m_lineX[0] + "," + m_lineX[1] + "," + m_lineX[2] + "," + m_lineX[3]);
        Log.e("camera", m_lineY[0] + "," + m_lineY[1] + "," + m_lineY[2] + "," + m_lineY[3]);
        //角点无效时使用整幅图片的角点
        if ((m_lineX[0] == m_lineX[2] || m_lineX[1] == m_lineX[3]) || m_lineY[1] == m_lineX[3]) {
            m_lineX[0] = m_lineY[0] = m_lineY[1] = 0;
            int temp = picHeight;
            m_lineX[1] = m_lineX[2] = temp;

            temp = picWidth;
            m_lineY[2] = m_lineY[3] = temp;
            m_lineX[3] = 0;
        } else {
            //转换成对应尺寸下的点
            for (int i = 0; i < 4; i++) {
                m_lineX[i] = m_lineX[i] * picHeight / preHeight;
                m_lineY[i] = m_lineY[i] * picWidth / preWidth;
            }
        }
    }

    /**
     * shutdown lets a task already queued finish but accepts no new ones. Frames that arrive after
     * it are still passed to execute on a pool that has been shut down.
     */
    @Override
    protected void onDestroy() {
        //关闭线程
        if (detectLineTPE != null) {
            if (!detectLineTPE.isShutdown()) {
                detectLineTPE.shutdown();
            }
        }
        if (recogTPE != null) {
            if (!recogTPE.isShutdown()) {
                recogTPE.shutdown();
            }
        }
        super.onDestroy();
    }

    //未使用
    private void getStopData() {
        //获取失效日期
        String endTimeStr = vlApi.VLGetEndTime();
        //拆分截止日期
        String[] strArray = endTimeStr.split("-");
        //转换为整数
        int endYear = Integer.parseInt(strArray[0]);
        int endMon = Integer.parseInt(strArray[1]);
        int endDay = Integer.parseInt(strArray[2]);
        //获取当前日期
        Time now = new Time();
        now.setToNow();
        int year = now.year;
        int mon = now.month + 1;
        int day = now.monthDay;

        if (endYear == year && endMon == mon) {
            //同月份下
            if ((endDay - day + 1) <= 30 && (endDay - day + 1) >= 0)
                Toast.makeText(this, "授权将于" + (endDay - day + 1) + "天后到期", Toast.LENGTH_SHORT).show();
        } else if (endYear == year && endMon - mon == 1 && endDay < 30) {//下一个月份大于当前月份
            int lastMonDays = new VehicleMonthUtil().getDays(year, mon);
            if ((endDay - day + lastMonDays + 1) <= 30 && (endDay - day + lastMonDays + 1) >= 0)
                Toast.makeText(this, "授权将于" + (endDay - day + lastMonDays + 1) + "天后到期", Toast.LENGTH_SHORT).show();
        } else if (endYear - year == 1 && endMon == 1 && endDay < 30) {//下一年大于当前年份
            if ((endDay + 32 - day) <= 30 && (endDay + 32 - day) >= 0)
                Toast.makeText(this, "授权将于" + (endDay + 32 - day) + "天后到期", Toast.LENGTH_SHORT).show();
        }
    }

}
