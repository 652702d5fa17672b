/*
 * Shows the feedback layout and adds no behaviour beyond what BaseActivity provides.
 */
package project.sirui.newsrapp.my;

import android.os.Bundle;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feedback);
    }
}
