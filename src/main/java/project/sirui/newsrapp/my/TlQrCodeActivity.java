/*
 * Shows a QR code that encodes a fixed download address, overlaid with the app logo taken from
 * resources, and closes when either the code or the back icon is tapped. initView builds the code
 * image, and initData then attaches listeners to tlCode and bar_back, so it depends on initView
 * having assigned them first.
 */
package project.sirui.newsrapp.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.mylhyl.zxing.scanner.encode.QREncode;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

public class TlQrCodeActivity extends BaseActivity {
    private ImageView tlCode;
    private ImageView bar_back;
    @Override
    protected void initView() {
        setContentView(R.layout.tlrcode_layout);
        tlCode= (ImageView) findViewById(R.id.tlcode);
        bar_back= (ImageView) findViewById(R.id.bar_back);
        // The logo is decoded at full resource size and handed to the QR builder, and
        // encodeAsBitmap returns the finished image shown in tlCode.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sirui_logo1);
        Bitmap logoBitmap= new QREncode.Builder(this)
                .setContents("https://downloads.example/app-stable.apk")
                .setLogoBitmap(bitmap,(500))
                .build()
                .encodeAsBitmap();
        tlCode.setImageBitmap(logoBitmap);
    }

    @Override
    protected void initData() {
        // Tapping the code closes the screen with overridePendingTransition(0,0), which turns off
        // the exit animation; the back icon closes it with the default animation.
        tlCode.setOnClickListener(view->{
            finish();
            overridePendingTransition(0,0);
        });
        bar_back.setOnClickListener(view->{
            finish();
        });
    }
}
