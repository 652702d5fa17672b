/*
 * Shows the about screen. It fills the version label from a string resource plus a fixed version
 * text, answers taps on user agreement, update check and website with a placeholder toast, opens
 * the release notes, and closes on the back icon.
 */
package project.sirui.newsrapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    private ImageView my_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        my_back = (ImageView) findViewById(R.id.my_back);


        TextView about_current_version = (TextView) findViewById(R.id.about_current_version);
        // The "%s" format only passes the joined text through, so the default locale changes
        // nothing in the result.
        about_current_version.setText(String.format(Locale.getDefault(), "%s", getString(R.string.about_current_version) + "2.6.1.0"));

        TextView about_user_agreement = (TextView) findViewById(R.id.about_user_agreement);
        about_user_agreement.setOnClickListener(view -> showToast("正在开发中..."));

        TextView about_update = (TextView) findViewById(R.id.about_update);
        about_update.setOnClickListener(view -> showToast("正在开发中..."));

        RelativeLayout about_website = (RelativeLayout) findViewById(R.id.about_website);
        about_website.setOnClickListener(view -> showToast("正在开发中..."));

        TextView reversion = findViewById(R.id.reversion);
        // An explicit intent starts ReleaseNotesActivity on top of this screen, so backing out of
        // it returns here.
        reversion.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, ReleaseNotesActivity.class);
            startActivity(intent);
        });

        // finish() closes this screen and returns to whatever launched it.
        my_back.setOnClickListener(v -> finish());
    }

}
