/*
 * Checks the app's reminder. Starting the launcher screen schedules an alarm. Firing it posts a
 * notification only when the stored LAST_OPEN_APP time lies more than 48 hours back. The
 * notification's text must be readable on its background, and tapping it must open
 * LoadingActivity. A second test checks that the boot broadcast alone schedules a repeating
 * 12-hour wake-up alarm aimed at CheckUseAppReceiver.
 */
package com.LorriLor.VideoSlideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.LorriLor.VideoSlideshow.broadcast.CheckUseAppReceiver;
import com.LorriLor.VideoSlideshow.ui.activity.LoadingActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import common.util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One hour in milliseconds, as a long.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void alarmNotifiesOnlyAfterTwoDaysAwayAndTheTapOpensTheApp() throws Exception {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("the start arms the reminder", alarm);

        // One minute short of 48 hours ago, so this firing must post nothing.
        AppPrefs.putLong("LAST_OPEN_APP", System.currentTimeMillis() - 48 * HOUR + 60000);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());

        // One minute past 48 hours ago, so this firing must post exactly one notification.
        AppPrefs.putLong("LAST_OPEN_APP", System.currentTimeMillis() - 48 * HOUR - 60000);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's RemoteViews are inflated into a real view tree so its background and
        // text colours can be read.
        View content = notification.contentView.apply(app, new FrameLayout(app));
        // Luminance runs from 0 to 1, and each text must differ from the background by more than
        // 0.4; for example, white text at 1.0 on a background of 0.3 passes with 0.7.
        float shade = Color.luminance(((ColorDrawable) content.getBackground()).getColor());
        for (int id : new int[]{R.id.text_L_title, R.id.text_L_message}) {
            TextView text = content.findViewById(id);
            assertTrue("readable on its background", Math.abs(Color.luminance(text.getCurrentTextColor()) - shade) > 0.4f);
        }
        // Sending the content intent may record more than one start, so starts are drained until
        // one names LoadingActivity; if none does, opened ends as null.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && !LoadingActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the tap opens the launcher screen", opened);
    }

    @Test
    public void bootRearmsTheTwelveHourAlarm() {
        // Each test gets a fresh application, so no alarm exists until the boot broadcast arrives.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The repeat interval must be 12 * HOUR, that is 43,200,000 ms.
        assertEquals(12 * HOUR, alarm.getIntervalMs());
        // The alarm's PendingIntent is unwrapped through its shadow to name the receiver it
        // targets.
        assertEquals(CheckUseAppReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
