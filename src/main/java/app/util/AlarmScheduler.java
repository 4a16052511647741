/*
 * Schedules an inexact repeating wake-up alarm that broadcasts to CheckUseAppReceiver, starting
 * from the current time and repeating about every repeatIntervalMs.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.LorriLor.VideoSlideshow.broadcast.CheckUseAppReceiver;

public class AlarmScheduler {

    public static void scheduleRepeatingAlarm(Context context, long repeatIntervalMs) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, CheckUseAppReceiver.class);
        // Request code 0 with an equal intent gives a matching PendingIntent on every call, so the
        // cancel below removes any alarm set by an earlier call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis(),
                    repeatIntervalMs,
                    pendingIntent);
        }
    }
}
