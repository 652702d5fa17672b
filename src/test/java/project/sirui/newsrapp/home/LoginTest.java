/*
 * Drives the login screen through AppFlow and checks what the app stores and sends. A good login
 * saves the company set, the server base path and the user name, but never the password. A wrong
 * password shows the server's message and never reaches NewLogin. Picking the second entry of the
 * company-set popup changes both the shown label and the stored ZTName.
 */
package project.sirui.newsrapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/** Login with phone and password, its error, and choosing the company set. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginWithPhoneAndPasswordOpensHome() {
        MainActivity main = AppFlow.loginToHome();
        assertEquals("DEMO", SharedPreferencesUtil.getData(main, "ZTName", ""));
        assertEquals("http://erp.example:61224/AppAndroidApi/api/app/", SharedPreferencesUtil.getData(main, "IPadress", ""));
        // lastReceived reads the latest GetDefaultZTName call, so its CustomerID must be the
        // customer this login resolved to.
        assertEquals("1001", AppFlow.lastReceived("GetDefaultZTName").param("CustomerID"));
        assertEquals("张三", SharedPreferencesUtil.getData(main, "UserName", ""));
        // The password is not kept on the device.
        assertFalse(main.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE).getAll().containsValue(AppFlow.PASSWORD));
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        Activity log = AppFlow.openLogin();
        AppFlow.login(log, AppFlow.PHONE, "wrong1");
        AppFlow.await("the LoginUser reply", () -> "密码错误".equals(AppFlow.toast()));
        // The LoginUser error ends the flow, so no NewLogin request may be recorded at all.
        assertTrue(AppFlow.received("NewLogin").isEmpty());
    }

    @Test
    public void choosingTheCompanySetOnTheLoginScreen() {
        MainActivity main = AppFlow.loginToHome();
        SharedPreferencesUtil.saveData(main, "FIRST", true); // as logging out does (QuitAppPopWindow)
        // LogActivity is started again by hand after the FIRST flag is set, so the login screen is
        // shown rather than passed through.
        Activity log = AppFlow.start(new android.content.Intent(main, LogActivity.class));
        AppFlow.click(log, R.id.zhangtao);
        AppFlow.await("the ZTList popup", () -> AppFlow.popup() != null
                && AppFlow.popup().isShowing());
        ListView list = AppFlow.popup().getContentView().findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second of the two entries counted above, and the view argument is
        // null, so the item listener has no row view to use.
        list.performItemClick(null, 1, 1);
        assertEquals("示例分店账套", ((TextView) log.findViewById(R.id.zhangtao)).getText().toString());
        assertEquals("DEMO2", SharedPreferencesUtil.getData(log, "ZTName", ""));
    }
}
