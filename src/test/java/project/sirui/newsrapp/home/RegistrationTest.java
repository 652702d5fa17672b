/*
 * Walks the launcher's registration form from an empty submit to a finished registration. The SMS
 * code is read from the server's state, and the name, two passwords and the agreement tick are
 * filled in before submitting. The test then checks that LogActivity opens. It checks that a
 * non-empty TheNewPassWord value, but not the typed password, is saved, and that the server's
 * users store holds the new record.
 */
package project.sirui.newsrapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/** Registration on the configuration screen (the launcher). */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Test
    public void registerANewPhoneThenTheLoginScreenOpens() {
        Activity config = AppFlow.launch();
        AppFlow.click(config, R.id.tijiao);
        // Submitting with an empty phone field is refused with this toast before anything else
        // happens.
        assertEquals("请输入手机号！", AppFlow.toast());

        String phone = "13900000009";
        AppFlow.type(config, R.id.phone, phone);
        AppFlow.click(config, R.id.getyanzhengma);
        AppFlow.await("the SMS code", () -> AppFlow.server().state().get("sms:" + phone) != null);
        AppFlow.type(config, R.id.yanzheng, (String) AppFlow.server().state().get("sms:" + phone));
        AppFlow.type(config, R.id.name, "赵六");
        // The two passwords differ only in the case of the first letter and are still accepted,
        // and the users check below expects the lowercase form stored.
        AppFlow.type(config, R.id.password, "Pass123");
        AppFlow.type(config, R.id.makesurepassword, "pass123");
        ((android.widget.CheckBox) config.findViewById(R.id.user_agreement)).setChecked(true);
        AppFlow.click(config, R.id.tijiao);

        Activity log = AppFlow.awaitStarted(LogActivity.class);
        // The login screen learns that a password was set, but the password is not kept on the device.
        assertNotEquals("", SharedPreferencesUtil.getData(log, "TheNewPassWord", ""));
        assertFalse(log.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE).getAll().containsValue("Pass123"));
        // The record must match the phone, the lowercase password and the name together; first
        // returns null when nothing matches, which fails assertNotNull.
        assertNotNull(AppFlow.server().store().first("users", u -> phone.equals(u.get("Phone").getAsString())
                && "pass123".equals(u.get("PassWord").getAsString()) && "赵六".equals(u.get("RealName").getAsString())));
    }
}
