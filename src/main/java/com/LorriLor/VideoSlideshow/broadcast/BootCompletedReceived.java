/*
 * After the device boots, checks how long ago the app was last opened, shows a notification if
 * that was two or more whole days ago, and schedules the 12-hour repeating alarm again, since
 * alarms do not survive a reboot.
 */
package com.LorriLor.VideoSlideshow.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import common.util.AppPrefs;

import app.notify.NotificationHelper;
import app.util.AlarmScheduler;

import java.util.Date;

public class BootCompletedReceived extends BroadcastReceiver {

    public final void checkInactivity(Context context) {
        long now = System.currentTimeMillis();
        // A missing LAST_OPEN_APP defaults to now, giving 0 days and no notification.
        long lastOpenMillis = AppPrefs.getLong("LAST_OPEN_APP", now);

        Date currentDate = new Date(now);
        Date lastUsedDate = new Date(lastOpenMillis);

        notifyIfInactive(context, lastUsedDate, currentDate);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) return;
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            checkInactivity(context);
            AlarmScheduler.scheduleRepeatingAlarm(context, 1000 * 60 * 60 * 12);
        }
    }

    public final void notifyIfInactive(Context context, Date lastUsedDate, Date currentDate) {
        long diffMillis = currentDate.getTime() - lastUsedDate.getTime();
        // Whole days, truncated: 71 hours gives 2 and notifies, 47 hours gives 1 and does not.
        int diffDays = (int) (diffMillis / getDayMillis());

        Log.d("APP1", "NOTIFICATION DAYS: " + diffDays);

        if (diffDays >= 2) {
            NotificationHelper.newInstance(context).show();
        }
    }

    public final long getDayMillis() {
        // 86,400,000 fits in an int, so this product does not overflow.
        return 1000 * 60 * 60 * 24;
    }
}
