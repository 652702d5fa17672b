package project.sirui.newsrapp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** The new-order poll (IMThread, through IMService) sees a new order the server holds and plays its sound. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderPollTest {
    @Test
    public void pollSeesTheNewSalesOrderAndPlaysItsSound() throws Exception {
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        MainActivity main = AppFlow.loginToHome();
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send(); // the alarm IMUtils set fires
        AppFlow.await("IMService", () -> !AppFlow.startServices().isEmpty());
        AppFlow.await("the poll to play a sound", () -> !played.isEmpty());

        Call poll = AppFlow.lastReceived("GetBusinessMessage");
        assertEquals("DEMO", poll.param("ZTName"));
        assertEquals("1", poll.param("LoginID"));
        // the first polls may go out before the home page saved IMUrl; once it has, they use the ERP's path
        assertTrue(AppFlow.received("GetBusinessMessage").stream().anyMatch(c -> c.path.startsWith("/AppAndroidApi/api/app/")));
    }
}
