/*
 * Builds and posts a local notification with a randomly chosen title and message that opens
 * LoadingActivity when tapped. The constructor picks the text once and wraps the title in heart
 * symbols. show then creates the PendingIntent, builds the notification through buildNotification
 * with custom RemoteViews, registers the channel on Android O and later, and posts it under id 0,
 * which replaces any earlier one. The builder and createChannel use the same channel id,
 * my_channel_id_01, so the posted notification lands in the channel that show registers.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import common.util.AppUtils;

import com.LorriLor.VideoSlideshow.ui.activity.LoadingActivity;
import com.tikevideo.videosmaker.videoeditor.R;

import java.util.Random;

public class NotificationHelper {

    /**
     * Chooses which RemoteViews layout buildRemoteViews inflates: NOTIFY for the builder content,
     * LOCK_SCREEN for the contentView that show sets.
     */
    private enum LayoutType {
        NOTIFY, LOCK_SCREEN
    }

    public Context context;
    public String title;
    public String message;
    /**
     * Stays null until show runs; buildNotification reads it for the content intent.
     */
    public PendingIntent pendingIntent;

    public NotificationHelper(Context context) {
        this.context = context;
        title = "♥♥ " + randomTitle()+" ♥♥";
        message = randomMessage();
    }

    public static NotificationHelper newInstance(Context context) {
        return new NotificationHelper(context);
    }

    /**
     * Returns null below Android O, where NotificationChannel does not exist. The channel name and
     * description are drawn afresh from the string arrays, so they can differ from this
     * notification's title and message.
     */
    public final NotificationChannel createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = randomTitle();
            String description = randomMessage();
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("my_channel_id_01", name, importance);
            channel.setDescription(description);
            // Android reads the first entry as the delay before vibrating, so this waits 1000 ms
            // and then vibrates for 1000 ms.
            long[] pattern = {1000, 1000};
            channel.setVibrationPattern(pattern);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.BLUE);
            return channel;
        }
        return null;
    }

    public final int randomRequestCode() {
        Random rand = new Random();
        // nextInt(8999) gives 0 to 8998, so the codes range from 1000 to 9998.
        return 1000 + rand.nextInt(9999 - 1000);
    }

    public final String randomMessage() {
        String[] arrayMessage = context.getResources().getStringArray(R.array.array_message);
        Random rand = new Random();
        // Throws if the array is empty, because nextInt needs a positive bound.
        return arrayMessage[rand.nextInt(arrayMessage.length)];
    }

    public final String randomTitle() {
        String[] arrayMessage = context.getResources().getStringArray(R.array.array_title);
        Random rand = new Random();
        return arrayMessage[rand.nextInt(arrayMessage.length)];
    }

    public void show() {
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int rcd = randomRequestCode();
        // Each call gets a fresh request code, so each call usually gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT updates the existing one when a code repeats.
        pendingIntent = PendingIntent.getActivities(context, rcd, new Intent[]{intent}, PendingIntent.FLAG_UPDATE_CURRENT);
        // pendingIntent must be set before this call, because the builder takes it as the content
        // intent.
        NotificationCompat.Builder mBuilder = buildNotification();
        Notification notification = mBuilder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // Overwrites whatever content view the builder set with the LOCK_SCREEN layout.
        notification.contentView = buildRemoteViews(LayoutType.LOCK_SCREEN);

        // Lấy về notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Từ phiên bản Oreo (API 26) phải tạo NotificationChannel để chứa notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel id that already exists keeps the existing channel and only
            // updates its name and description.
            NotificationChannel channel = createChannel();
            if (channel != null)
                notificationManager.createNotificationChannel(channel);
        }

        // Hiến notification

        if (notificationManager != null)
            notificationManager.notify(0, notification);
    }

    public final NotificationCompat.Builder buildNotification() {
        NotificationCompat.Builder mBuilder = null;
        // The channel id must match createChannel's for the notification to show on Android O and
        // later.
        mBuilder = new NotificationCompat.Builder(context, "my_channel_id_01")
                .setSmallIcon(R.drawable.ic_icon_notify_s)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setColor(Color.parseColor("#EB6B56"))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);

        // VISIBILITY_PUBLIC shows the full content on the lock screen.
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        // When the reported SDK is at least JELLY_BEAN, the custom NOTIFY layout replaces the
        // standard content. Otherwise a BigTextStyle shows the same title and message.
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.d("APP1","JELLY_BEAN");
            // Hiến notification có RemoteViews
            mBuilder = mBuilder.setContent(buildRemoteViews(LayoutType.NOTIFY));
        } else {
            Log.d("APP1","VERSION: " +Build.VERSION.SDK_INT);
            // hiến notification thông thường
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(message);
            mBuilder.setStyle(bigTextStyle);
        }
        return mBuilder;
    }

    /**
     * Fills one of two layouts with the app icon, title and message. The two layouts use different
     * view ids and color resources, so each branch must set its own.
     */
    public final RemoteViews buildRemoteViews(LayoutType layoutType) {
        RemoteViews mNotificationTemplate;
        if (layoutType == LayoutType.NOTIFY) {
            mNotificationTemplate = new RemoteViews(context.getPackageName(),
                    R.layout.layout_push_notify);
            mNotificationTemplate.setImageViewResource(R.id.image_icon_notification, R.drawable.icon_256);

            mNotificationTemplate.setTextViewText(R.id.text_title, title);
            mNotificationTemplate.setTextColor(R.id.text_title, context.getResources().getColor(R.color.color_text_title));

            mNotificationTemplate.setTextViewText(R.id.text_message, message);
            mNotificationTemplate.setTextColor(R.id.text_message, context.getResources().getColor(R.color.color_text_message));
        } else {
            mNotificationTemplate = new RemoteViews(context.getPackageName(),
                    R.layout.layout_lock_screen_notification);
            mNotificationTemplate.setImageViewResource(R.id.image_icon, R.drawable.icon_256);

            mNotificationTemplate.setTextViewText(R.id.text_L_title, title);
            mNotificationTemplate.setTextColor(R.id.text_L_title, context.getResources().getColor(R.color.color_text_L_title));

            mNotificationTemplate.setTextViewText(R.id.text_L_message, message);
            mNotificationTemplate.setTextColor(R.id.text_L_message, context.getResources().getColor(R.color.color_text_L_message));
        }
        return mNotificationTemplate;
    }
}
