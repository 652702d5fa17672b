package project.sirui.newsrapp.home;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.timerepeat.UpdateLocalDatabase;
import project.sirui.newsrapp.im.IMUtils;
import project.sirui.newsrapp.messageinformation.MessageFragment;
import project.sirui.newsrapp.my.PersonalFragment;

/**
 * The home screen after login: three tabs at the bottom, the home grid (FirstPageFragment), the
 * backlog messages (MessageFragment) and the personal page (PersonalFragment). Requests that the
 * home grid tags "MainActivity" are cancelled by BaseActivity.onPause under this class's name.
 */
public class MainActivity extends BaseActivity {
    private static final String[] TAGS = {"main_tab_home", "main_tab_message", "main_tab_my"};

    private final Fragment[] fragments = new Fragment[3];
    private int current = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        // The new-order poll (IMThread) stops when the login's GetDefaultZTName timer stops; the
        // home screen keeps it going through IMService, which nothing else schedules.
        IMUtils.startService(this);
        // The message-sync poll (every minute): SyncType 1-3 re-sync the local tables, 7 the brands and origins.
        UpdateLocalDatabase.start();
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            fragments[i] = manager.findFragmentByTag(TAGS[i]);
        }
        RadioGroup tabs = findViewById(R.id.main_tab_group);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.main_tab_home) {
                showTab(0);
            } else if (checkedId == R.id.main_tab_message) {
                showTab(1);
            } else if (checkedId == R.id.main_tab_my) {
                showTab(2);
            }
        });
        int checked = tabs.getCheckedRadioButtonId();
        showTab(checked == R.id.main_tab_message ? 1 : checked == R.id.main_tab_my ? 2 : 0);
    }

    @Override
    protected void onDestroy() {
        // Logging out finishes the home screen: the message-sync poll ends with it.
        UpdateLocalDatabase.stop();
        super.onDestroy();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new MessageFragment();
            case 2:
                return new PersonalFragment();
            default:
                return new FirstPageFragment();
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_container, fragments[index], TAGS[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }
}
