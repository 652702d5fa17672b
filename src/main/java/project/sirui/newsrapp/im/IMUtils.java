/*
 * Starts IMService through an AlarmManager alarm that fires immediately, and cancels that alarm.
 * Both methods build an identical PendingIntent (same service class, action and request code 0),
 * which is what lets stopService find and cancel the alarm set by startService.
 */
package project.sirui.newsrapp.im;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

/**
 * 闹钟
 */
public class IMUtils {
    public static void startService(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent op;

        Intent i = new Intent(context, IMService.class);
        i.setAction("action");
        op = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // From Android M, the alarm can fire even in Doze idle; KitKat and later use a one-shot
        // exact alarm; older versions use a repeating alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), op);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), op);
            } else {
                // Only on these older versions does the alarm repeat, every 6000 ms.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 6000, op);
            }
        }
    }

    public static void stopService(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, IMService.class);
        i.setAction("action");
        PendingIntent op = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(op);
    }
}
