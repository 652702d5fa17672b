/*
 * Covers the two ways ForgotPassword is reached, the forgot-password link and a first login, each
 * identified by its title. Both drive the same form through setPassword. It reads the SMS code the
 * server keeps under "sms:" plus the phone, types it and the password twice, saves, and waits for
 * the screen to finish.
 */
package project.sirui.newsrapp.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Forgot / set password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Test
    public void forgotPasswordThenLoginWithTheNewOne() {
        Activity log = AppFlow.openLogin();
        AppFlow.click(log, R.id.openconnect);
        ForgotPassword forgot = AppFlow.awaitStarted(ForgotPassword.class);
        assertEquals("忘记密码", ((TextView) forgot.findViewById(R.id.cjname)).getText().toString());
        setPassword(forgot, AppFlow.PHONE, "New654");
        // Login uses the all-lowercase form of the password saved as New654 and is still expected
        // to reach MainActivity.
        AppFlow.login(log, AppFlow.PHONE, "new654");
        AppFlow.awaitStarted(MainActivity.class);
    }

    @Test
    public void firstLoginAsksToSetAPassword() {
        Activity log = AppFlow.openLogin();
        // This phone is expected to have no password yet, so login opens ForgotPassword with the
        // set-password title instead of the home screen.
        AppFlow.login(log, "13800000002", "b123456");
        ForgotPassword set = AppFlow.awaitStarted(ForgotPassword.class);
        assertEquals("设置密码", ((TextView) set.findViewById(R.id.cjname)).getText().toString());
        setPassword(set, "13800000002", "c654321");
        // The saved password must be sent unchanged as PassWord in the ForgetPwd request.
        assertEquals("c654321", AppFlow.lastReceived("ForgetPwd").param("PassWord"));
    }

    private static void setPassword(ForgotPassword screen, String phone, String password) {
        AppFlow.type(screen, R.id.editTextPhone, phone);
        AppFlow.click(screen, R.id.getVerificationButton);
        // The code exists only after the button's request reaches the server, so the state is
        // polled until it appears and only then read on the next line.
        AppFlow.await("the SMS code", () -> AppFlow.server().state().get("sms:" + phone) != null);
        AppFlow.type(screen, R.id.getVerificationCode, (String) AppFlow.server().state().get("sms:" + phone));
        AppFlow.type(screen, R.id.newPassword, password);
        AppFlow.type(screen, R.id.makeSureNewPassword, password);
        AppFlow.click(screen, R.id.save);
        // Waiting for isFinishing keeps the caller from logging in before the ForgetPwd reply has
        // closed the form.
        AppFlow.await("the screen to close after ForgetPwd", screen::isFinishing);
    }
}
