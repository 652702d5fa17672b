/*
 * Runs a camera scanner that reads licence plates from live preview frames and returns the plate
 * text to the caller through setResult. onCreate builds the overlay and camera view and registers
 * the frame and size callbacks. onStart fetches the plate engine and configures it. The size
 * callback records the preview size and sets the recognition region. The volatile isRecogPlate
 * flag links the parts: the preview callback clears it before handing one frame to a single-thread
 * executor, and recognition sets it again after a miss or a debug capture; a real hit saves any
 * configured images and finishes the activity.
 */
package com.telnero.plate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telnero.camera.CommonCameraView;
import com.telnero.plate.PlateAPI;
import com.telnero.plate.R;
import com.telnero.plate.utils.PlateInfoConfig;
import com.telnero.plate.utils.PlateOcrUtils;
import com.telnero.plate.utils.PlateStatusBarUtil;
import com.telnero.plate.utils.PlateStreamUtil;
import com.telnero.plate.view.PlateScanRectView;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @description 车牌识别主页面
 */
public class PlateScanActivity extends Activity implements View.OnClickListener, CommonCameraView.PreviewFrameListener {
    // 缩放倍数
    private double multiple = 1;
    // 默认关闭闪光灯
    private boolean isOpenFlash = false;
    // 是否进行识别
    private volatile boolean isRecogPlate = false;

    // 车牌结果
    private int buffl = 256;
    /**
     * Output buffer for the recognised characters, reused on every recognition call; its length is
     * passed as buffl.
     */
    private char[] recogval = new char[buffl];
    /**
     * Second output buffer for the recognition call, allocated once and reused for every frame.
     */
    private int[] pLineWarp = new int[144000];
    /**
     * Assigned in onStart; recognition and setIsVerticalRecog do nothing while it is still null.
     */
    private PlateAPI plateAPI;

    // 相机预览帧高度  宽度
    private int preHeight;
    /**
     * Preview frame size, filled by the camera size callback and used both for recognition and for
     * the region of interest.
     */
    private int preWidth;

    // 屏幕高度  宽度
    private int screenHeight;
    /**
     * Real display size in pixels, including system bars, from getRealMetrics in initView.
     */
    private int screenWidth;
    // 感兴趣区域
    private int[] borders;

    private PlateScanRectView mPsrvView;
    private FrameLayout mFrameLayout;
    private CommonCameraView mCameraView;
    private ImageButton mIbBack;
    private TextView mTvCue;
    private ImageView mIvFlashlight;
    private LinearLayout mLlFlashlight;
    private ImageView mIvScanline;
    private TextView mTvRoll;
    private SeekBar mSeekbar;
    private LinearLayout seekbar_layout;
    private TextView plate_lic_tip;
    private RelativeLayout title_rl_layout;

    // 创建线程
    private ThreadPoolExecutor plateRecogTPE = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示且隐藏状态栏
        PlateStatusBarUtil.setTranslucent(this);
        // 屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_plate_scan);

        //判断并创建识别图片所在的文件夹
        File srcDirFil = new File(PlateInfoConfig.saveImagePath);
        if (!srcDirFil.exists() || !srcDirFil.isDirectory()) {
            // The result of mkdirs is ignored; recognition later checks again that the folder
            // exists before saving images.
            srcDirFil.mkdirs();
        }
        // 初始化View
        initView();
        // Frames arrive in setPreviewFrame; recognition stays off until isRecogPlate is first set
        // below.
        mCameraView.setOnPreviewFrameListener(this);
        mCameraView.setOnCameraSizeListener(new CommonCameraView.CameraSizeListener() {
            public void setCameraSize(final int[] previewSize) {
                if (previewSize != null) {
                    // 相机预览帧宽度大于高度
                    preWidth = previewSize[0];
                    preHeight = previewSize[1];
                    // The region of interest is set here because its borders depend on the preview
                    // size, which is known only once the camera reports it.
                    setIsVerticalRecog(PlateInfoConfig.isHorizontal);
                } else {
                    // A null size is treated as the camera being unavailable, so a permission
                    // prompt is shown and preWidth and preHeight stay 0.
                    mTvCue.setText("请开启相机权限！");
                }
            }
        });
        // 判断摄像头是够支持自动聚焦功能
        if (this.getPackageManager().hasSystemFeature("android.hardware.camera.autofocus")) {
            // With autofocus, frames are ignored for the first 1500 ms so the first frame sent to
            // the engine is more likely to be in focus.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRecogPlate = true;
                }
            }, 1500);
        } else {
            isRecogPlate = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The engine instance is fetched again on every start; configuration happens only when its
        // init code is 0, otherwise the error code and its text are shown in the cue label.
        plateAPI = PlateAPI.getPlateInstance();
        int initResult = plateAPI.getPlateInitCode();
        // 1-设置授权信息
        PlateOcrUtils.getOcrInfo(this, plateAPI);
        if (initResult == 0) {
            // 2- 设置静态图片的识别方式
            plateAPI.SetFramePlateRecog(3);
            // 3- 设置是否开启摩托车识别
            if (PlateInfoConfig.isMotorRecog) {
                plateAPI.SetMotorPlateRecog(1);
            } else {
                plateAPI.SetMotorPlateRecog(0);
            }
            // 4-显示授权有效期
            if (!PlateInfoConfig.isTFCardAult) {
                // The expiry tip is built from the engine's end time and the value 30.
                plate_lic_tip.setText(PlateOcrUtils.getLicStopDate(plateAPI.GetEndTime(), 30));
                Log.e("endTime:", plateAPI.GetEndTime());
            }
        } else {
            mTvCue.setText("授权激活失败，ErrorCode:" + initResult + "\r\n错误信息：" + PlateInfoConfig.getErrorInfo(initResult));
        }
    }

    /**
     * @description 初始化View
     */
    private void initView() {
        //1-屏幕高度  宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Full physical display size, so the scan frame and camera view cover the area under the
        // translucent status bar too.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        //2-画面框
        mPsrvView = (PlateScanRectView) findViewById(R.id.aps_psrv_view);
        mPsrvView.setScreen(screenHeight,screenWidth);
        mPsrvView.setHorizontal(PlateInfoConfig.isHorizontal);
        //3-容器 添加相机预览 （Debug图）
        mFrameLayout = (FrameLayout) findViewById(R.id.aps_frame_layout);
        // The camera view is created in code with the screen size and added to the frame
        // container, not declared in the layout.
        mCameraView = new CommonCameraView(this,screenWidth,screenHeight,333,0);
        mFrameLayout.addView(mCameraView);
        //4-各种View
        mIbBack = (ImageButton) findViewById(R.id.title_ib_left);//返回
        mTvCue = (TextView) findViewById(R.id.aps_tv_cue);//提示文字
        mIvFlashlight = (ImageView) findViewById(R.id.aps_iv_flashlight);//闪光灯
        mLlFlashlight = (LinearLayout) findViewById(R.id.aps_ll_flashlight);//闪光灯父布局 --点击
        seekbar_layout = (LinearLayout) findViewById(R.id.seekbar_layout);
        mIvScanline = (ImageView) findViewById(R.id.aps_iv_scanline);//扫描线
        mTvRoll = (TextView) findViewById(R.id.aps_tv_roll);//缩放比显示
        plate_lic_tip = (TextView) findViewById(R.id.plate_lic_tip);//有效期显示
        mSeekbar = (SeekBar) findViewById(R.id.aps_seekbar);//伸缩条
        //动态设置距离--安全区域适配
        title_rl_layout = (RelativeLayout) findViewById(R.id.title_rl_layout);//标题布局
        // 5-初始化View
        initScanView(PlateInfoConfig.isHorizontal);

        // 设置seekBar颜色
        mSeekbar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // 设置升降监听
        mSeekbar.setOnSeekBarChangeListener(onZoomChangeListener);

        mIbBack.setOnClickListener(this);
        mLlFlashlight.setOnClickListener(this);
        // 显示有效期
        if (!PlateInfoConfig.isLicTip) {
            // The expiry tip is hidden when isLicTip is false, but onStart may still set its text.
            plate_lic_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_ib_left) {// 返回键
            isRecogPlate = false;
            // Clearing the flag first stops new frames from being queued while the activity
            // finishes.
            finish();
        } else if (viewId == R.id.aps_ll_flashlight) {// 闪光灯
            boolean targetFlash = !isOpenFlash;
            // 操作闪光灯
            if (mCameraView.alterFlash(targetFlash ? 3 : 2)) {
                isOpenFlash = targetFlash;
                mIvFlashlight.setBackgroundResource(isOpenFlash ? R.mipmap.flash_light_on : R.mipmap.flash_light);
            } else {
                Toast.makeText(this, "当前设备不支持闪光灯", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setPreviewFrame(final byte[] data) {
        // 不在识别时 进行识别
        if (isRecogPlate) {
            // Cleared before the task is queued, so at most one frame waits or runs at a time and
            // later frames are dropped until recognition sets the flag again.
            isRecogPlate = false;
            // 创建线程对象
            plateRecogTPE.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        //识别车牌
                        recogPlateNumber(data);
                    }
                }
            });
        }
    }

    private void recogPlateNumber(final byte[] data) {
        if (plateAPI != null) {
            // Runs on the executor thread; only the debug branch touches views, and it goes
            // through runOnUiThread.
            Log.e("recogPlateNumber", "recogPlateNumber");
            // 是否是竖屏识别车牌
            int isVerticalFlag = 0;
            if (!PlateInfoConfig.isHorizontal) {
                // The engine takes the orientation as an int: 1 when PlateInfoConfig.isHorizontal
                // is false, else 0.
                isVerticalFlag = 1;
            }
            // The NV21 frame is read at the preview size recorded by the size callback; a return
            // code of 0 means a plate was found.
            int recogCode = plateAPI.RecognizePlateNV21Deep(data, isVerticalFlag, preWidth, preHeight, recogval, buffl, pLineWarp);
            Log.e("recogCode", recogCode + "");
            if (0 == recogCode) {
                // 识别成功时停止识别
                isRecogPlate = false;
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
                //识别成功获取车牌
                String pNumberResult = plateAPI.GetRecogResult(0);
                // The paths stay empty when the save folder is missing, yet the matching extras
                // are still added below when their flags are set.
                String imgSamllPath = "";
                String imgAreaPath = "";
                String imgBasePath = "";
                File srcDirFil = new File(PlateInfoConfig.saveImagePath);
                if (srcDirFil.exists() && srcDirFil.isDirectory()) {
                    // 以当前时间作为文件名
                    long milliTime = System.currentTimeMillis();
                    if (PlateInfoConfig.isSaveImage) {
                        if (PlateInfoConfig.isDebugImg) {
                            File plateDebug = new File(Environment.getExternalStorageDirectory() + "/plate_debug/");
                            if (!plateDebug.exists() || !plateDebug.isDirectory()) {
                                plateDebug.mkdirs();
                            }
                            // In debug mode the file is named after the plate text, so a repeat of
                            // the same plate overwrites the earlier file.
                            imgSamllPath = Environment.getExternalStorageDirectory() + "/plate_debug/" + pNumberResult + ".jpg";
                        } else {
                            imgSamllPath = PlateInfoConfig.saveImagePath + "Plate_" + milliTime + ".jpg";
                        }
                        plateAPI.SavePlateImg(imgSamllPath, 0);
                        if (PlateInfoConfig.isDebugImg){
                            // Debug mode re-arms recognition and returns without finishing, so
                            // scanning keeps going and each hit only updates the cue text.
                            isRecogPlate = true;
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvCue.setText(plateAPI.GetRecogResult(0));
                                }
                            });
                            return;
                        }
                    }
                    if (PlateInfoConfig.isSaveAreaImage) {
                        imgAreaPath = PlateInfoConfig.saveImagePath + "Plate_ROI_" + milliTime + ".jpg";
                        plateAPI.SavePlateImg(imgAreaPath, 1);
                    }
                    if (PlateInfoConfig.isSaveBaseImage) {
                        imgBasePath = PlateInfoConfig.saveImagePath + "Plate_Base_" + milliTime + ".jpg";
                        // The raw preview frame is saved as a picture, with the orientation flag
                        // passed along.
                        PlateStreamUtil.saveYUV2Bitmap(data, preWidth, preHeight, imgBasePath, PlateInfoConfig.isHorizontal);
                    }
                }

                // Each path extra is added only when its matching save flag is set, so the caller
                // should check for it before use.
                Intent intent = new Intent();
                intent.putExtra("result", pNumberResult);
                if (PlateInfoConfig.isSaveAreaImage) {
                    intent.putExtra("imgAreaPath", imgAreaPath);
                }
                if (PlateInfoConfig.isSaveImage) {
                    intent.putExtra("imgSamllPath", imgSamllPath);
                }
                if (PlateInfoConfig.isSaveBaseImage) {
                    intent.putExtra("imgBasePath", imgBasePath);
                }
                // Always 0 at this point, since this branch runs only on success.
                intent.putExtra("recogCode", recogCode);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A failed frame re-arms the flag so the next preview frame is tried.
                isRecogPlate = true;
            }
        }
    }

    /**
     * 设置是否为竖屏模式   ，设置感兴趣区域
     */
    public void setIsVerticalRecog(boolean isVertical) {
        // Does nothing until onStart has assigned plateAPI, so the region is set only when the
        // size callback comes after that.
        if (plateAPI != null) {
            // The argument is PlateInfoConfig.isHorizontal. When false, the region is a
            // full-height vertical band between the two V scales of the preview width.
            if (!isVertical) {
                // 竖屏拍照
                //识别区域ROI
                borders = new int[4];
                borders[0] = (int) (preWidth * PlateInfoConfig.LEFT_V_SCALE);//left
                borders[1] = 0;//top
                borders[2] = (int) (preWidth * PlateInfoConfig.RIGHT_V_SCALE);//right
                borders[3] = preHeight;//bottom
                plateAPI.ETSetPlateROI(borders, preWidth, preHeight);
            } else {
                //识别区域ROI
                borders = new int[4];
                // Example: preWidth 1920 with a scale of 0.2 gives a left border of 384.
                borders[0] = (int) (preWidth * PlateInfoConfig.LEFT_H_SCALE);//left
                borders[1] = (int) (preHeight * PlateInfoConfig.TOP_H_SCALE);//top
                borders[2] = (int) (preWidth * PlateInfoConfig.RIGHT_H_SCALE);//right
                // The bottom mirrors the top, so the band is centred vertically. With preHeight
                // 1080 and a top of 216, the bottom is 864.
                borders[3] = preHeight - borders[1];//bottom
                plateAPI.ETSetPlateROI(borders, preWidth, preHeight);
            }
        }
    }

    private void initScanView(boolean isVertical) {
        //适配安全区域
        int statusHeight = PlateStatusBarUtil.getStatusBarHeight(this);
        // A floor of 70 px keeps the title bar clear of the top edge even when the reported status
        // bar height is smaller.
        if (statusHeight < 70) statusHeight = 70;
        Log.e("状态栏高度:", statusHeight + "");
        RelativeLayout.LayoutParams params_Title = (RelativeLayout.LayoutParams) title_rl_layout.getLayoutParams();
        params_Title.topMargin = statusHeight;
        title_rl_layout.setLayoutParams(params_Title);
        // 显示扫描框区域  和 扫描线
        if(!isVertical){
            //竖屏动画扫描框
            int animationLineHeight = (int) (screenHeight * (PlateInfoConfig.RIGHT_V_SCALE - PlateInfoConfig.LEFT_V_SCALE));
            // Integer division runs before the float conversion, so an odd height loses half a
            // pixel. The line sweeps from half the band above its start to 48% below it.
            float fromY = -animationLineHeight / 2;
            float toY = (float) (animationLineHeight * 0.48);
            // 竖屏 文字提示
            RelativeLayout.LayoutParams params_tv_cue = (RelativeLayout.LayoutParams) mTvCue.getLayoutParams();
            // Places the cue text at the middle of the scan band: the band's top offset plus half
            // its height.
            params_tv_cue.topMargin = (animationLineHeight / 2) + (int) (screenHeight * (PlateInfoConfig.LEFT_V_SCALE));
            mTvCue.setLayoutParams(params_tv_cue);
            // 竖屏 扫描线
            RelativeLayout.LayoutParams params_iv_ss = (RelativeLayout.LayoutParams) mIvScanline.getLayoutParams();
            params_iv_ss.topMargin = (animationLineHeight / 2) + (int) (screenHeight * (PlateInfoConfig.LEFT_V_SCALE)) - 5;
            mIvScanline.setLayoutParams(params_iv_ss);
            // 竖屏光源
            RelativeLayout.LayoutParams params_Flash = (RelativeLayout.LayoutParams) mLlFlashlight.getLayoutParams();
            params_Flash.topMargin = (int) (screenHeight*0.65);
            mLlFlashlight.setLayoutParams(params_Flash);
            // 扫描线 Y轴动画
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromY, toY);
            translateAnimation.setDuration(2000);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            mIvScanline.startAnimation(translateAnimation);
            mIvScanline.setVisibility(View.VISIBLE);
        }else{
            // 横屏光源
            RelativeLayout.LayoutParams params_h_Flash = (RelativeLayout.LayoutParams) mLlFlashlight.getLayoutParams();
            // The flash button sits just below the right-hand ROI scale, as a fraction of screen
            // height.
            params_h_Flash.topMargin = (int) (screenHeight * (PlateInfoConfig.RIGHT_H_SCALE + 0.008));
            mLlFlashlight.setLayoutParams(params_h_Flash);
            //横屏拉伸条
            RelativeLayout.LayoutParams params_h_SeekBar = (RelativeLayout.LayoutParams) seekbar_layout.getLayoutParams();
            params_h_SeekBar.setMargins(60, 0, 60, (int) (screenHeight*0.03));
            seekbar_layout.setLayoutParams(params_h_SeekBar);
            //横屏文字提示
            RelativeLayout.LayoutParams params_h_tv_cue = (RelativeLayout.LayoutParams) mTvCue.getLayoutParams();
            params_h_tv_cue.topMargin = (int) (screenHeight * 0.45);
            mTvCue.setLayoutParams(params_h_tv_cue);
            // Rotated 90 degrees so the text reads along the long side in horizontal mode.
            mTvCue.setRotation(90f);
            //横屏扫描线
            RelativeLayout.LayoutParams params_h_iv_ss = (RelativeLayout.LayoutParams) mIvScanline.getLayoutParams();
            params_h_iv_ss.topMargin = (int) (screenHeight * 0.45);
            mIvScanline.setLayoutParams(params_h_iv_ss);
            mIvScanline.setRotation(90f);

            // Gives the sweep as a fraction of parent width, which comes to (1 - 2 × TOP_H_SCALE)
            // / 2. A scale of 0.2 gives 0.3, so the line moves between -30% and +30% of the parent
            // width.
            float fromX = (screenWidth - (float) (screenWidth * PlateInfoConfig.TOP_H_SCALE) * 2) / 2 / screenWidth;
            // X轴动画
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -fromX, Animation.RELATIVE_TO_PARENT, fromX,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
            translateAnimation.setDuration(2000);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            mIvScanline.startAnimation(translateAnimation);
            mIvScanline.setVisibility(View.VISIBLE);
        }

    }

    /**
     * seekbar监听事件 设置缩放倍率
     */
    private SeekBar.OnSeekBarChangeListener onZoomChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Snaps the bar to steps of 5. Progress 23 gives zoom step 4, moves the bar back to
            // 20, and shows "x1.4". The setProgress call fires this listener once more with 20,
            // which gives the same step, so it stops there.
            int i = progress / 5;
            mCameraView.setSeekNumber(i);
            mSeekbar.setProgress(i * 5);
            mTvRoll.setText("x" + (multiple + i / 10.0));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    protected void onDestroy() {
        if (plateRecogTPE != null && !plateRecogTPE.isShutdown()) {
            // shutdown stops new tasks but does not interrupt a recognition that is already
            // running.
            plateRecogTPE.shutdown();
        }
        super.onDestroy();
    }
}
