/*
 * Shows the find_record_activity layout, binds its five annotated views with ButterKnife and sends
 * taps on two of them to onViewClicked.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

public class FindRecordActivity extends BaseActivity {
    @BindView(R.id.cjback)
    TextView cjback;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.saveButton)
    TextView saveButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_record_activity);
        // Must follow setContentView, because ButterKnife looks up the annotated ids in the
        // already inflated layout and throws if one is missing.
        ButterKnife.bind(this);


    }

    @OnClick({R.id.cjback, R.id.saveButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjback:
                break;
            case R.id.saveButton:

                break;
        }
    }
}
