/*
 * Turns received push payloads into Android notifications. createNotificationChannel registers the
 * channel that a notification names. showNotification builds the notification, asking
 * PushNotificationIntents for one PendingIntent for the tap and one for each usable button, then
 * publishes it under an ID taken from the current time. On Android 8.0 and later a notification
 * only shows once its channel exists, so the channel must be created before showing anything on
 * it. The two methods share no state.
 */
package com.raldelix.miclaro.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.compose.ui.platform.a2_2;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.notifications.McPushNotification;
import com.raldelix.miclaro.entities.notifications.McPushNotificationAction;
import com.raldelix.miclaro.entities.notifications.McPushNotificationButton;
import com.raldelix.miclaro.entities.notifications.McPushNotificationChannel;
import com.raldelix.miclaro.entities.notifications.McPushNotificationContent;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class PushNotificationHelper
{
    public static final int PUSH_NOTIFICATION_INVALID_ID = -1;

    public static void createNotificationChannel(Context context, McPushNotificationChannel channelInfo)
    {
        // Channels exist only from API 26 (Android 8.0). Below that, or with no channel info,
        // nothing is created.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O || channelInfo == null)
            return;
        a2_2.i();
        NotificationChannel notificationChannel = a2_2.a(channelInfo.getId(), channelInfo.getName());
        a2_2.l(notificationChannel);
        a2_2.A(notificationChannel);
        // The pattern {0, 500} means no delay, then 500 ms of vibration. The notification builder
        // below sets the same pattern.
        notificationChannel.setVibrationPattern(new long[]{0, 500});
        a2_2.C(notificationChannel);
        notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.red));
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Registering a channel ID that already exists updates only a few of its settings, such as
        // its name. Vibration and light changes made here don't reach channels created earlier.
        notificationManagerCompat.createNotificationChannel(notificationChannel);
    }

    public static void showNotification(Context context, McPushNotification pushNotification)
    {
        // A push without content shows nothing.
        McPushNotificationContent content = pushNotification.getMcPushNotificationContent();
        if (content == null)
            return;
        // The ID is whole seconds since the epoch, kept in int range by the modulo. For example,
        // 1700000000123 ms gives 1700000000, which is below Integer.MAX_VALUE (2147483647) and so
        // stays as it is.
        int notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        McPushNotificationAction defaultAction = content.getDefaultAction();
        // When the payload names no action, a tap falls back to DEFAULT_ACTION.
        if (defaultAction == null)
            defaultAction = McPushNotificationAction.DEFAULT_ACTION;

        // Build a notification that we then issue via the manager
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, pushNotification.getMcPushNotificationChannel().getId());
        builder.setSmallIcon(R.drawable.app_icon_24dp_red);
        builder.setContentTitle(HtmlUtils.fromHtml(content.getTitle()));
        builder.setContentText(HtmlUtils.fromHtml(content.getMessage()));
        builder.setTicker(HtmlUtils.fromHtml(content.getTitle()));
        // Falls back to the default ringtone when the device has no default notification sound.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (soundUri == null)
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        builder.setSound(soundUri);
        builder.setAutoCancel(true);
        builder.setColor(ContextCompat.getColor(context, R.color.red));
        int col = ContextCompat.getColor(context, R.color.red);
        int frequency = 3000;
        int duration = 3000;
        // The LED blinks red, 3000 ms on and 3000 ms off. On Android 8.0 and later the channel's
        // own settings take precedence over these builder values.
        builder.setLights(col, frequency, duration);
        builder.setVibrate(new long[]{0, 500});
        builder.setContentIntent(PushNotificationIntents.createNotificationIntent(context, notificationId, defaultAction, content));
        // 1 equals NotificationCompat.PRIORITY_HIGH. It only takes effect below Android 8.0, where
        // importance isn't set by a channel.
        builder.setPriority(1);

        List<McPushNotificationButton> buttons = content.getButtons();
        if (buttons != null && !buttons.isEmpty())
        {
            List<McPushNotificationAction> operationTypeList = Arrays.asList(McPushNotificationAction.values());
            for (McPushNotificationButton button : buttons)
            {
                // Keeps only buttons whose operation type is one of the enum's constants. A null
                // type matches none of them, so such a button adds no action.
                if (operationTypeList.contains(button.getOperationType()))
                {
                    var text = button.getText();
                    var pendingIntent = PushNotificationIntents.createNotificationIntent(context, notificationId,
                        button.getOperationType(), content);
                    // Icon 0 gives the action no icon. Each action's intent is built with the same
                    // notificationId as the tap intent.
                    builder.mActions.add(new NotificationCompat.Action(0, text, pendingIntent));
                }
            }
        }

        Notification notification = builder.build();

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context); // Get the notification manager
        // A null tag keys the notification by its ID alone, so a later post with the same ID
        // replaces this one.
        notificationManagerCompat.notify(null, notificationId, notification); // Publish the notification
    }
}
