/*
 * Runs recognition on an album photo without any camera screen. onCreate checks the VLCardAPI
 * activation code and, when it is 0, opens the image picker at once; otherwise it only shows the
 * error text. onActivityResult downscales the chosen image with getSmallBitmap and recognises it
 * on a worker thread according to recogType. It then returns the code, result map, type and path
 * in a RESULT_OK intent. Any other result closes the activity without setting one, so the caller
 * gets the default cancelled result.
 */
package com.telnero.vehicle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnero.VL.VLCardAPI;
import com.telnero.vehicle.model.VehicleOcrKeyDatas;
import com.telnero.vehicle.utils.VehicleConfig;
import com.telnero.vehicle.utils.VehicleOcrUtils;
import com.telnero.vehicle.utils.VehiclePhotoAlbum;
import com.telnero.vehicle.view.OcrProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 调用相册识别
 */
public class VehicleRecogActivity extends Activity {
    private ArrayList<String> driveList = new ArrayList<>();
    private static final int IMPORT_PHOTO = 106;
    private int recogType = 1;
    private VLCardAPI vlApi;
    private int screenWidth;
    private int screenHeight;
    private OcrProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        Intent intent = getIntent();
        recogType = intent.getIntExtra(VehicleOcrKeyDatas.RECOG_TYPE, 1);//1表行驶证， 2表副页
        vlApi = VLCardAPI.getVlInstance();

        int code = vlApi.getVLCode();
        VehicleOcrUtils.getOcrInfo(this, vlApi);
        if (code != 0) {
            // The layout is built in code and only on failure, so a successful start shows no
            // content of its own while the picker is open.
            LinearLayout linearLayout = new LinearLayout(this);
            setContentView(linearLayout);
            TextView tv = new TextView(this);
            tv.setText("OCR核心激活失败:" + code + "\r\n错误信息：" + VehicleConfig.getErrorInfo(code));
            tv.setTextColor(Color.BLACK);
            linearLayout.addView(tv);
        } else {
            Log.e("行驶证", "授权截止日期 ------------- "+ vlApi.VLGetEndTime());

            // The data and type set on the next line replace the audio URI given here, so the
            // picker lists images.
            Intent photo = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            photo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (photo.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(photo, IMPORT_PHOTO);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker returns null data and falls through to finish(), ending the
        // activity with no result set.
        if (data != null && requestCode == IMPORT_PHOTO) {
            final String imageFilePath = VehiclePhotoAlbum.getRealPathFromUri(this, data.getData());
            progress = new OcrProgressDialog(VehicleRecogActivity.this);
            progress.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = getSmallBitmap(imageFilePath, screenWidth, screenHeight);
                    final int recogCode;
                    // Type 10 pairs with the main page and 9 with the secondary page for
                    // getHashResult; an unknown recogType gives code -10.
                    int type = 10;//默认前标签
                    if (recogType == 1) {
                        recogCode = vlApi.VLRecognizeBitmapImage(bitmap);//前标签
                    } else if (recogType == 2) {
                        type = 9;//副页标签
                        recogCode = vlApi.VLRecognizeDPBitmapImage(bitmap);//副页标签
                    } else {
                        recogCode = -10;
                    }

                    final HashMap<String, String> hashMap = VehicleOcrUtils.getHashResult(recogCode, type, recogType, "", vlApi);
                    // Dialog dismissal, the result and finish are posted back to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            Intent intent = new Intent();
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_CODE, recogCode);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP, hashMap);
                            intent.putExtra(VehicleOcrKeyDatas.RECOG_TYPE, recogType);
                            intent.putExtra(VehicleOcrKeyDatas.IMAGE_PATH, imageFilePath);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }).start();
        } else {
            finish();
        }
    }

    // 获取指定宽高的图片
    public Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        // 只解码边界，获取图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight without allocating pixels; the second
        // decodes with the sample size derived from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 计算出实际宽高和目标宽高的比率
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 按采样率解码图片
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Images within both bounds keep 1; rounding can also give 1 for slightly larger ones,
        // such as 2000 high against 1920.
        int inSampleSize = 1;
        // 图片超出目标宽高时，取较小的缩放比率
        if (height > reqHeight || width > reqWidth) {
            // Takes the smaller rounded ratio so neither side shrinks far below its target: a 4000
            // by 3000 image with targets 1080 wide and 1920 high gives widthRatio 4 and
            // heightRatio 2, so inSampleSize is 2 and about 2000 by 1500 is decoded.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity if it is destroyed
        // while recognition is running.
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }
}
