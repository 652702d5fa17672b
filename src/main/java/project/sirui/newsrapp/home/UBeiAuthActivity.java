package project.sirui.newsrapp.home;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

/**
 * Stand-in for the UBei (third-party sign-in service) authorisation started by a scanned UBei QR
 * code (extra "qrCodeUrl", FirstPageFragment.pdaScan). The UBei service is not rebuilt here, so
 * this screen only shows the scanned code and authorises nothing.
 */
public class UBeiAuthActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ubei_auth);
        String qrCodeUrl = getIntent().getStringExtra("qrCodeUrl");
        TextView message = findViewById(R.id.ubei_auth_message);
        message.setText(qrCodeUrl);
        findViewById(R.id.ubei_auth_close).setOnClickListener(v -> finish());
    }
}
