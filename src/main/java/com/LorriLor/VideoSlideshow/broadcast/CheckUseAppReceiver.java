/*
 * Receiver that, on any broadcast, compares the current time with the stored last-open time and
 * shows a notification once two or more whole days have passed.
 */
package com.LorriLor.VideoSlideshow.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import common.util.AppPrefs;

import app.notify.NotificationHelper;

import java.util.Date;

public class CheckUseAppReceiver extends BroadcastReceiver {

    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because notifyIfInactive builds the notification from it.
        this.context = context;
        prepare();
        long now = System.currentTimeMillis();
        // With no stored value the default is now, so the gap is 0 days and nothing is shown.
        long lastOpenMillis = AppPrefs.getLong("LAST_OPEN_APP", now);

        Date currentDate = new Date(now);
        Date lastUsedDate = new Date(lastOpenMillis);

        notifyIfInactive(lastUsedDate, currentDate);
    }

    public final void prepare() {

    }

    public final void notifyIfInactive(Date lastUsedDate, Date currentDate) {
        long diffMillis = currentDate.getTime() - lastUsedDate.getTime();
        // Truncating division: a 2.5-day gap gives 2 and notifies, a 1.9-day gap gives 1 and does
        // not.
        int diffDays = (int) (diffMillis / getDayMillis());

        Log.d("APP1", "NOTIFICATION DAYS: " + diffDays);

        if (diffDays >= 2) {
            NotificationHelper.newInstance(context).show();
        }
    }


    public final long getDayMillis() {
        return 1000 * 60 * 60 * 24;
    }

}
