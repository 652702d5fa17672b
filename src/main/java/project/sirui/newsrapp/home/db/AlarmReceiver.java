package project.sirui.newsrapp.home.db;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the 10-minute alarm ("Data.Update.Alarm") that LongRunningService.timeRepeat sets and
 * starts the service again for a full dictionary sync, which arms the next alarm.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "Data.Update.Alarm".equals(intent.getAction())) {
            Intent service = new Intent(context, LongRunningService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        }
    }
}
