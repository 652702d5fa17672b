package project.sirui.newsrapp.my;

import androidx.fragment.app.Fragment;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

/**
 * The personal page on its own ("进入个人界面"): shown after login while the user has no company
 * (ZT) bound, so there is no home grid yet; from it the user binds or switches a company, changes
 * settings or logs out.
 */
public class PersonalActivity extends BaseActivity {
    private static final String TAG_PERSONAL = "personal_page";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_PERSONAL);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.personal_container, new PersonalFragment(), TAG_PERSONAL)
                    .commitAllowingStateLoss();
        }
    }
}
