package project.sirui.newsrapp.im;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service form of the business-message poll: IMUtils.startService schedules it through
 * AlarmManager, and each start makes sure the IMThread poll runs.
 */
public class IMService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IMThread.getInstance().start();
        return super.onStartCommand(intent, flags, startId);
    }
}
