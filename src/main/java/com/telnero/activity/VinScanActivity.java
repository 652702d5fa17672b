/*
 * An Android activity that shows a camera preview under a scan frame, passes preview frames to a
 * native VIN recognizer one at a time, and returns the recognized text and saved image paths to
 * the caller. Once the camera reports its preview size, the activity sets the recognition region
 * and starts listening for frames. Each accepted frame runs on a single worker thread, where
 * exposure is adjusted and recognition is attempted. The orientation button swaps the layout, the
 * scan-line animation and the region together. Preview size, borders, orientation and the
 * isRecogVin gate are shared between the UI thread and the worker.
 */
package com.telnero.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnero.camera.CommonCameraView;
import com.telnero.utils.DensityUtil;
import com.telnero.utils.DetectStateUtil;
import com.telnero.utils.NV21ToARGBUtil;
import com.telnero.utils.StatusBarUtil;
import com.telnero.utils.StreamUtil;
import com.telnero.utils.ToastUtil;
import com.telnero.utils.VinConfig;
import com.telnero.utils.VinOcrUtils;
import com.telnero.view.VinScanRectView;
import com.telnero.vin.VINAPI;
import com.telnero.vinlibrary.R;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ARouter path under which this scanner is opened by routing.
 */
@Route(path = "/ocr/scanCar")
public class VinScanActivity extends Activity implements CommonCameraView.PreviewFrameListener, View.OnClickListener {

    private FrameLayout mFrameLayout;
    private RelativeLayout vin_rl_title;
    private RelativeLayout mRootLayout;
    //标题栏控件
    private ImageButton mTitleIbBack, mTitleIbChange;
    private TextView mTitleTvHead;
    private VinScanRectView mRectview;
    private ImageView mIvvScanLine, mIvhScanLine, mIvFlashLight;
    private LinearLayout mLlFlashLight;
    private TextView mTvCue, vin_lic_tip;
    private DetectStateUtil detectStateUtil;

    /**
     * Tracks which layout is shown and is flipped by the title's right button; it starts true
     * because onCreate builds the vertical layout.
     */
    private boolean isVertical=true;
    //标记闪光灯是否开启
    private boolean isOpenFlash = false;
    private CommonCameraView mCameraView;
    private int screenWidth;
    private int screenHeight;
    //相机预览的分辨率
    public int preWidth=0;
    public int preHeight=0;
    private VINAPI vinApi;
    //判断是否进行识别
    private volatile boolean isRecogVin = true;
    //加载扫描框动画
    private TranslateAnimation verticalAnimation;
    private TranslateAnimation horizontalAnimation;
    private final ThreadPoolExecutor recogTPE = new ThreadPoolExecutor(1,1,1, TimeUnit.MILLISECONDS,new LinkedBlockingQueue<>());
    /**
     * 1 means vertical and 0 means horizontal; the value is passed to the recognizer and decides
     * which axes the crop uses.
     */
    private int orientation;
    private final int buffl = 30;
    private final char[] recogval = new char[buffl];
    /**
     * A 400 by 80 pixel array passed to the recognizer and read back as the thumbnail bitmap after
     * a successful recognition.
     */
    private final int[] pLineWarp = new int[400 * 80];
    /**
     * Four region values built in setIsVerticalRecog; they are null until the camera size callback
     * has run.
     */
    private int [] borders;
    /**
     * Counts frames processed since the last debug save; it is shown on screen in collect mode and
     * reset after each save.
     */
    private int debugCount=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明化
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_scan_vin);
        initView();
        initVerticalView();
        initListener();
        // The save directory must exist before results are written, because processFrame skips
        // saving images when it is missing.
        File file = new File(VinConfig.saveImgPath);
        if(!file.exists()||!file.isDirectory()){
            file.mkdirs();
        }
        detectStateUtil = new DetectStateUtil();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recognition is re-enabled each time the activity becomes visible again.
        isRecogVin = true;

        vinApi = VINAPI.getVinInstance();

        // Only init code 0 applies the rule setting and shows the license tip; any other code is
        // reported in the cue text instead.
        int initCode = vinApi.getInitCode();
        Log.e("initKernalCode", initCode + "");

        VinOcrUtils.getOcrInfo(this,vinApi);

        if(initCode==0){ //初始化成功
            vinApi.VinSetRecogParam(VinConfig.isVinRuleCode);
            vin_lic_tip.setText(VinOcrUtils.getLicStopDate(vinApi.VinGetEndTime(),30));
        }else {
            mTvCue.setText("OCR核心激活失败，ErrorCode:"+initCode+"\r\n错误信息："+VinConfig.getErrorInfo(initCode));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // New frame tasks are no longer accepted after shutdown, while one already queued still
        // runs.
        recogTPE.shutdown();
    }

    /**
     * [ 方法描述 ] 初始化页面控件并获取资源
     */
    private void initView() {
        mFrameLayout = (FrameLayout) findViewById(R.id.aevs_vin_frame_layout);
        vin_rl_title = (RelativeLayout) findViewById(R.id.vin_rl_title);
        mRootLayout = (RelativeLayout) findViewById(R.id.vin_root_layout);
        mTitleIbBack = (ImageButton) findViewById(R.id.title_ib_left);
        mTitleTvHead = (TextView) findViewById(R.id.title_tv_head);
        mTitleIbChange = (ImageButton) findViewById(R.id.title_ib_right);
        mRectview = (VinScanRectView) findViewById(R.id.aevs_vsrv_rectview);
        mIvvScanLine = (ImageView) findViewById(R.id.aevs_ivv_scanline);
        mIvhScanLine = (ImageView) findViewById(R.id.aevs_ivh_scanline);
        mLlFlashLight = (LinearLayout) findViewById(R.id.aevs_ll_flashlight);
        mIvFlashLight = (ImageView) findViewById(R.id.aevs_iv_flashlight);
        mTvCue = (TextView) findViewById(R.id.aevs_tv_cue);
        vin_lic_tip = (TextView) findViewById(R.id.vin_lic_tip);

        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);

        screenHeight = display.heightPixels;
        screenWidth = display.widthPixels;
        mTitleTvHead.setText("车架号VIN码识别");
        // The camera view is sized to the full display metrics taken above.
        mCameraView = new CommonCameraView(this, screenWidth, screenHeight,
                333, 0);
        mFrameLayout.addView(mCameraView);
        if (VinConfig.isLicTip == false) {
            vin_lic_tip.setVisibility(View.GONE);
        }
    }

    /**
     * [ 方法描述 ] 为控件添加监听事件
     */
    private void initListener() {
        mTitleIbBack.setOnClickListener(this);
        mTitleIbChange.setOnClickListener(this);
        mLlFlashLight.setOnClickListener(this);

        mCameraView.setOnCameraSizeListener(new CommonCameraView.CameraSizeListener() {
            @Override
            public void setCameraSize(int[] widthAndHeight) {
                // A null size is treated as the camera not being available and shown as a
                // permission prompt.
                if(widthAndHeight!=null){
                    preWidth= widthAndHeight[0];
                    preHeight= widthAndHeight[1];
                    //默认竖屏识别
                    setIsVerticalRecog(true);
                    mCameraView.setOnPreviewFrameListener(VinScanActivity.this);
                    //如果相机预览界面与屏幕比例不一致，对整个界面进行调整
                    double cameraScale = preHeight/(preWidth*1.0);
                    double windowScale = screenWidth/(screenHeight*1.0);

                    if(Math.abs(cameraScale-windowScale)>0.01){
                        if(cameraScale>windowScale){  //相机预览界面比屏幕更长
                            //自适应调整root_layout高度
                            ViewGroup.LayoutParams params = mRootLayout.getLayoutParams();
                            int newHeight = (int) (screenWidth/cameraScale);
                            params.height = newHeight;
                            mRootLayout.setLayoutParams(params);
                            screenHeight = newHeight;
                        }
                    }
                }else{
                    Toast.makeText(VinScanActivity.this,"请开启相机权限",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * [ 方法描述 ] 对点击事件的响应
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // Clicks that come too quickly after the previous one are ignored.
        if(VinOcrUtils.isFastClick()){
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.title_ib_left) { //后退
            finish();
        } else if (viewId == R.id.title_ib_right) { //改变扫描框方向
            // The layout, the recognition region and the flag are switched together so they stay
            // consistent.
            if (isVertical) {
                initHorizontalView();
                setIsVerticalRecog(false);
                isVertical = false;
            } else {
                initVerticalView();
                setIsVerticalRecog(true);
                isVertical = true;
            }
        }  else if (viewId == R.id.aevs_ll_flashlight) { //闪光灯开关
            boolean targetFlash = !isOpenFlash;
            // The flag and icon change only when the camera accepts the new flash mode; otherwise
            // a toast is shown and the state is left as it was.
            if (mCameraView.alterFlash(targetFlash ? 3 : 2)) {
                isOpenFlash = targetFlash;
                mIvFlashLight.setBackgroundResource(isOpenFlash ? R.mipmap.vin_flash_light_on : R.mipmap.vin_flash_light);
            } else {
                ToastUtil.show(this,"当前设备不支持闪光灯");
            }
        }
    }


    @Override
    public void setPreviewFrame(byte[] data) {
        // Frames arriving while the gate is closed are dropped. Locking on the activity makes
        // processing wait for setIsVerticalRecog, so borders and orientation cannot change partway
        // through a frame.
        if(isRecogVin){
            isRecogVin= false;
            recogTPE.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (VinScanActivity.this){
                        processFrame(data);
                    }
                }
            });
        }
    }

    private void processFrame(byte[] data) {
        debugCount++;
        // Only results of -1, 0 or 1 are passed to the camera as an exposure level; any other
        // value leaves exposure unchanged.
        int exposureLight = detectStateUtil.detectExposureLight(data,preWidth,preHeight);
        if(exposureLight == 1 || exposureLight == 0 || exposureLight == -1){
            //调整曝光度
            mCameraView.setExposureCompensationLevel(exposureLight);
        }
        Log.e("processFrame","开始识别");
        //调用底层识别方法
        int recogCode = vinApi.VinRecognizeNV21Android(data, preWidth, preHeight, recogval, buffl, pLineWarp, orientation);
        String vinAreaPath = "";
        Log.e("recogCode",""+recogCode);
        // In collect mode a successful frame only saves its cropped region to the debug folder,
        // and then scanning resumes instead of finishing. The cue text is set through
        // runOnUiThread because this runs on the worker thread.
        if(VinConfig.isDebugGet && recogCode==0){//搜集模式 且 识别成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvCue.setText("保存"+ debugCount);
                }
            });
            NV21ToARGBUtil nv21ToARGBUtil = new NV21ToARGBUtil();
            int[] ints = nv21ToARGBUtil.convertYUV420_NV21toARGB8888(data, preWidth, preHeight);
            Bitmap bitmap = Bitmap.createBitmap(ints, preWidth, preHeight, Bitmap.Config.RGB_565);
            if(orientation==0){
                // Horizontal crop: borders {100,200,900,500} give x=100, y=200, width 800 and
                // height 300.
                Bitmap cropBitmap = Bitmap.createBitmap(bitmap, borders[0], borders[1], borders[2]-borders[0], borders[3]-borders[1]);
                bitmap.recycle();
                new StreamUtil().saveBitmapFile(cropBitmap,VinConfig.saveDebugImgPath,"VIN_Y");
            }else{
                // Vertical borders are stored with the axes swapped, so x and y and the width and
                // height terms are exchanged here.
                Bitmap cropBitmap = Bitmap.createBitmap(bitmap, borders[1], borders[0], borders[3]-borders[1], borders[2]-borders[0]);
                bitmap.recycle();
                new StreamUtil().saveBitmapFile2(cropBitmap,VinConfig.saveDebugImgPath,"VIN_Y");
            }
            debugCount=0;
            isRecogVin = true;
        }else if(recogCode == 0) { //识别成功
            // The gate stays closed so no new frame is queued while the activity finishes.
            isRecogVin=false;

            //震动提醒
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            //获取识别结果
            String recogResult = vinApi.VinGetResult();
            Log.e("recogResult",recogResult);

            //获得车架号图片路径
            File file = new File(VinConfig.saveImgPath);
            String vinThumbPath = "";
            // If the directory is missing, vinThumbPath stays empty and is returned that way.
            if(file.exists()&&file.isDirectory()){
                //缩略图
                Bitmap bitmapPart = Bitmap.createBitmap(pLineWarp, 400, 80, Bitmap.Config.RGB_565);
                StreamUtil streamUtil = new StreamUtil();
                vinThumbPath = streamUtil.saveBitmapFile(bitmapPart, VinConfig.saveImgPath, "VIN");
                bitmapPart.recycle();
            }
            if(file.exists()&&file.isDirectory()){
                //车架号区域图
                //nv21 字节码转bitmap
                NV21ToARGBUtil nv21ToARGBUtil = new NV21ToARGBUtil();
                int[] ints = nv21ToARGBUtil.convertYUV420_NV21toARGB8888(data, preWidth, preHeight);

                Bitmap bitmap = Bitmap.createBitmap(ints, preWidth, preHeight, Bitmap.Config.RGB_565);
                if(orientation==0){
                    Bitmap cropBitmap = Bitmap.createBitmap(bitmap, borders[0], borders[1], borders[2]-borders[0], borders[3]-borders[1]);
                    bitmap.recycle();
                    vinAreaPath = new StreamUtil().saveBitmapFile(cropBitmap,VinConfig.saveImgPath,"VIN_Y");
                }else{
                    Bitmap cropBitmap = Bitmap.createBitmap(bitmap, borders[1], borders[0], borders[3]-borders[1], borders[2]-borders[0]);
                    bitmap.recycle();
                    vinAreaPath = new StreamUtil().saveBitmapFile2(cropBitmap,VinConfig.saveImgPath,"VIN_Y");
                }

            }

            //添加结果到Intent
            Intent intent = new Intent();
            intent.putExtra("vinResult",recogResult);
            intent.putExtra("recogCode",recogCode);
            intent.putExtra("vinThumbPath",vinThumbPath);
            intent.putExtra("vinAreaPath",vinAreaPath);
            setResult(RESULT_OK,intent);
            finish();
        }else {//识别失败
            //设置是否进行识别为true
            isRecogVin = true;
        }
    }


    /**
     * [ 方法描述 ]  设置是否为竖向识别
     */
    public synchronized void setIsVerticalRecog( boolean isVerticalRecog ){
        if(isVerticalRecog){//竖向识别
            orientation=1;
            borders =new int[]{0, (int)(preWidth*VinConfig.TOP_V_SCALE), preHeight, (int)(preWidth*VinConfig.BUTTOM_V_SCALE)};
            vinApi.VinSetROI(borders,preWidth, preHeight);
        }else {//横向识别
            orientation=0;
            borders =new int[]{(int)(preWidth*VinConfig.LEFT_H_SCALE), (int)(preHeight*VinConfig.TOP_H_SCALE),
                    (int)(preWidth*VinConfig.RIGHT_H_SCALE), preHeight-(int)(preHeight*VinConfig.TOP_H_SCALE)};
            vinApi.VinSetROI(borders,preWidth, preHeight);
        }
    }

    /**
     * 切换到横向模式识别
     */
    private void initHorizontalView() {
        //标题栏下移状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams vin_rl_title_lp = (RelativeLayout.LayoutParams) vin_rl_title.getLayoutParams();
        vin_rl_title_lp.topMargin = statusBarHeight;
        vin_rl_title.setLayoutParams(vin_rl_title_lp);

        //设置闪光灯布局高度
        RelativeLayout.LayoutParams mLlFlashLightlp = (RelativeLayout.LayoutParams) mLlFlashLight.getLayoutParams();
        // Horizontal layout uses fixed fractions of the current screenHeight, which may already
        // have been shrunk by the size callback.
        mLlFlashLightlp.topMargin = (int) (screenHeight * 0.83);
        mLlFlashLight.setLayoutParams(mLlFlashLightlp);

        //设置"识别中"文字布局高度
        RelativeLayout.LayoutParams mTvCuelp = (RelativeLayout.LayoutParams) mTvCue.getLayoutParams();
        mTvCuelp.topMargin =(int) (screenHeight * 0.435);
        mTvCue.setLayoutParams(mTvCuelp);

        //设置TextView旋转90度
        mTvCue.setRotation(90);
        //设置扫描线高度
        RelativeLayout.LayoutParams mIvhScanLinelp = (RelativeLayout.LayoutParams) mIvhScanLine.getLayoutParams();
        mIvhScanLinelp.topMargin =(int) (screenHeight * 0.45);
        mIvhScanLine.setLayoutParams(mIvhScanLinelp);

        //隐藏竖向扫描线，显示横向扫描线
        if (verticalAnimation != null) {
            verticalAnimation.cancel();
            mIvvScanLine.clearAnimation();
            mIvvScanLine.invalidate();
            mIvvScanLine.setVisibility(View.GONE);
        }
        // The line sweeps from 12.5% left to 12.5% right of the parent's width and back, each pass
        // lasting 950 ms, repeating forever.
        horizontalAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -0.125f,
                Animation.RELATIVE_TO_PARENT, 0.125f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        horizontalAnimation.setDuration(950);
        horizontalAnimation.setRepeatMode(Animation.REVERSE);
        horizontalAnimation.setRepeatCount(Animation.INFINITE);
        mIvhScanLine.startAnimation(horizontalAnimation);
        mIvhScanLine.setVisibility(View.VISIBLE);

        mRectview.setIsVertical(false);
    }

    /**
     * 切换到竖向模式识别
     */
    private void initVerticalView() {
        //标题栏下移状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams vin_rl_title_lp = (RelativeLayout.LayoutParams) vin_rl_title.getLayoutParams();
        vin_rl_title_lp.topMargin = statusBarHeight;
        vin_rl_title.setLayoutParams(vin_rl_title_lp);

        //设置闪光灯布局高度
        RelativeLayout.LayoutParams mLlFlashLightlp = (RelativeLayout.LayoutParams) mLlFlashLight.getLayoutParams();
        // The flash button sits 5% of the screen height below the vertical frame's bottom scale,
        // and the cue text sits 5% below its top scale.
        mLlFlashLightlp.topMargin = (int) (screenHeight * (VinConfig.BUTTOM_V_SCALE + 0.05));
        mLlFlashLight.setLayoutParams(mLlFlashLightlp);

        //设置"识别中"文字布局高度
        RelativeLayout.LayoutParams mTvCuelp = (RelativeLayout.LayoutParams) mTvCue.getLayoutParams();
        mTvCuelp.topMargin =(int) (screenHeight * (VinConfig.TOP_V_SCALE+0.05));
        mTvCue.setLayoutParams(mTvCuelp);

        //设置TextView旋转0度
        mTvCue.setRotation(0);

        mRectview.setIsVertical(true);

        //隐藏横向扫描线，显示竖向扫描线
        if (horizontalAnimation != null) {
            horizontalAnimation.cancel();
            mIvhScanLine.clearAnimation();
            mIvhScanLine.invalidate();
            mIvhScanLine.setVisibility(View.GONE);
        }
        // Top of the vertical frame in pixels; the value is truncated to an int before it is
        // stored as a float.
        float dis = (int) (screenHeight * VinConfig.TOP_V_SCALE);

        // The line moves from the frame's top down 90dp and back every 1000 ms, repeating forever.
        verticalAnimation = new TranslateAnimation(0f, 0f, dis, DensityUtil.dip2px(this, 90) + dis);
        verticalAnimation.setDuration(1000);
        verticalAnimation.setRepeatMode(Animation.REVERSE);
        verticalAnimation.setRepeatCount(Animation.INFINITE);
        mIvvScanLine.startAnimation(verticalAnimation);
        mIvvScanLine.setVisibility(View.VISIBLE);

    }



}
