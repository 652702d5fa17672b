/*
 * Sets the screen's layout and puts one MessageFragment into its container.
 */
package project.sirui.newsrapp.messageinformation;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

/**
 * The backlog-message screen the old home page (FirstPageOldFragment) opens: it shows
 * MessageFragment.
 */
public class MessageActivity_Main extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_main);
        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment is kept rather than a second one being stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.message_main_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_main_container, new MessageFragment())
                    .commitAllowingStateLoss();
        }
    }
}
