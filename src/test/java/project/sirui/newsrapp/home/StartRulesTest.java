/*
 * Collects the refusals and side roads around login, registration and sorting. Each test reads the
 * toast, dialog or started screen that results. Where it matters, it also checks that the next
 * server call was never made. Local checks are read at once, while errors that come back from the
 * server are awaited. The private sort helper types a quantity into a row and presses its button.
 */
package project.sirui.newsrapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.searcharea.SearchAreaActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Rules and error paths the start's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {
    @Test
    public void loginChecksAndServerErrors() {
        Activity log = AppFlow.openLogin();
        // A seven-digit phone is refused on the device for being shorter than 11 digits.
        AppFlow.login(log, "1380000", "a123456");
        assertEquals("手机号不能小于11位！", AppFlow.toast());
        ((CheckBox) log.findViewById(R.id.user_agreement)).setChecked(false);
        AppFlow.type(log, R.id.phonenumber, AppFlow.PHONE);
        AppFlow.click(log, R.id.denglu);
        assertEquals("请先阅读并同意用户协议和隐私政策", AppFlow.toast());
        // With the agreement unticked, not even the version check is requested, so the agreement
        // is tested before any network call.
        assertTrue(AppFlow.received("CheckAppVersionUpgrade").isEmpty());
        // This phone is not among the server's users, so the error comes from the server's reply
        // and is awaited instead of read at once.
        AppFlow.login(log, "13912345678", "a123456");
        AppFlow.await("the unknown phone's error", () -> "该手机号未注册".equals(AppFlow.toast()));
    }

    @Test
    public void anOldVersionMustUpgradeBeforeLogin() {
        Activity log = AppFlow.openLogin();
        // Raising the server's MinVersion to 9.0.0 puts the app below it, so the upgrade dialog
        // appears and LoginUser is never sent.
        AppFlow.server().store().get("appVersion").getAsJsonObject().addProperty("MinVersion", "9.0.0");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        AppFlow.await("the upgrade dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing());
        assertTrue(AppFlow.texts(AppFlow.dialog().getWindow().getDecorView()).contains("发现新版本，请更新后使用"));
        assertTrue(AppFlow.received("LoginUser").isEmpty());
    }

    @Test
    public void aPhoneWithoutCompanyGoesToThePersonalPage() {
        // This phone has no company set, so login leads to PersonalActivity, matched by class
        // name, and RefreshUrl is never called.
        AppFlow.login(AppFlow.openLogin(), "13800000003", "c123456");
        AppFlow.awaitIntent("project.sirui.newsrapp.my.PersonalActivity");
        assertTrue(AppFlow.received("RefreshUrl").isEmpty());
    }

    @Test
    public void registrationRefusesDifferentPasswordsAndAWrongCode() {
        Activity config = AppFlow.launch();
        AppFlow.type(config, R.id.phone, "13900000008");
        AppFlow.type(config, R.id.yanzheng, "000000");
        AppFlow.type(config, R.id.name, "赵六");
        AppFlow.type(config, R.id.password, "pass123");
        AppFlow.type(config, R.id.makesurepassword, "pass124");
        ((CheckBox) config.findViewById(R.id.user_agreement)).setChecked(true);
        AppFlow.click(config, R.id.tijiao);
        // The mismatch is caught on the device; the code 000000 only reaches the server once the
        // passwords agree.
        assertEquals("两次输入的密码不一致，请重新输入！", AppFlow.toast());
        AppFlow.type(config, R.id.makesurepassword, "pass123");
        AppFlow.click(config, R.id.tijiao);
        AppFlow.await("the wrong code's error", () -> "验证码错误".equals(AppFlow.toast()));
        // A null nextStarted shows that the wrong code opened no screen.
        assertTrue(AppFlow.nextStarted() == null);
    }

    @Test
    public void theLauncherTakesALoggedInUserStraightHome() {
        AppFlow.loginToHome();
        // Launching again with the saved login passes through LogActivity on its way to
        // MainActivity, whose home grid must still load.
        AppFlow.launch(); // the app is started again
        AppFlow.awaitStarted(LogActivity.class);
        AppFlow.awaitHomeGrid(AppFlow.awaitStarted(MainActivity.class));
    }

    @Test
    public void aRegisteredPhoneIsSentToTheLoginScreen() {
        Activity config = AppFlow.launch();
        AppFlow.type(config, R.id.phone, AppFlow.PHONE);
        AppFlow.click(config, R.id.getyanzhengma);
        AppFlow.await("the UserInfo reply", () -> "系统检测到该手机号已注册，即将跳转至登录界面！".equals(AppFlow.toast()));
        AppFlow.awaitStarted(LogActivity.class);
        // UserInfo's reply redirects a known phone to login, so no SMS code is requested for it.
        assertTrue(AppFlow.received("SendSMSCode").isEmpty());
    }

    @Test
    public void sortingRefusesNoQuantityAndTooMuchAndDropsAFinishedRow() {
        SearchAreaActivity screen = AppFlow.tapHome(AppFlow.loginToHome(), "二次分拣");
        AppFlow.type(screen, R.id.et_bar_code, "6901234567892");
        AppFlow.click(screen, R.id.bt_search);
        AppFlow.settle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Zero is refused with no save request, 9 is above the 5 available, and 5 takes all of it,
        // so the row leaves the list.
        sort(AppFlow.row(list, "验货区1"), "0");
        assertEquals("请输入分拣数量！", AppFlow.toast());
        assertTrue(AppFlow.received("SavePickingToCheckArea").isEmpty());
        sort(AppFlow.row(list, "验货区1"), "9");
        assertEquals("分拣数量不能大于可分拣数量5", AppFlow.toast());
        sort(AppFlow.row(list, "验货区1"), "5");
        assertEquals("分拣成功", AppFlow.toast());
        // Laying the list out again rebinds it, so a removed row can no longer be found by its
        // text.
        AppFlow.layout(list);
        assertTrue(AppFlow.findText(list, "验货区1") == null);
    }

    /**
     * Focuses the row's quantity field, sets the text, presses the row's button, then settles so
     * the toast and any save request are in place before the caller reads them.
     */
    private static void sort(View row, String quantity) {
        EditText input = row.findViewById(R.id.et_input_qty);
        input.requestFocus();
        input.setText(quantity);
        row.findViewById(R.id.iv_sub_add).performClick();
        AppFlow.settle();
    }
}
