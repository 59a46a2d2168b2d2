package com.raldelix.miclaro.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.compose.ui.platform.a2_2;
import androidx.core.app.b0_2;
import androidx.core.app.i0_2;
import androidx.core.app.s0_2;
import androidx.core.app.z0_2;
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
    /**
     * Negative, so it cannot collide with showNotification ids, which are non-negative for clocks
     * after 1970.
     */
    public static final int PUSH_NOTIFICATION_INVALID_ID = -1;

    public static void createNotificationChannel(Context context, McPushNotificationChannel channelInfo)
    {
        // Notification channels exist only from API 26. Below that, or with null channel info,
        // this does nothing.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O || channelInfo == null)
            return;
        a2_2.i();
        NotificationChannel notificationChannel = a2_2.a(channelInfo.getId(), channelInfo.getName());
        a2_2.l(notificationChannel);
        a2_2.A(notificationChannel);
        // Start at once and vibrate for 500 ms.
        notificationChannel.setVibrationPattern(new long[]{0, 500});
        a2_2.C(notificationChannel);
        notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.red));
        z0_2 notificationManagerCompat = new z0_2(context);
        notificationManagerCompat.d(notificationChannel);
    }

    public static void showNotification(Context context, McPushNotification pushNotification)
    {
        McPushNotificationContent content = pushNotification.getMcPushNotificationContent();
        if (content == null)
            return;
        // Seconds since the epoch. For example, 1,700,000,000,123 ms gives 1,700,000,000, below
        // Integer.MAX_VALUE, so it is unchanged. Two notifications in the same second share an id
        // and the later replaces the earlier.
        int notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        McPushNotificationAction defaultAction = content.getDefaultAction();
        if (defaultAction == null)
            defaultAction = McPushNotificationAction.DEFAULT_ACTION;

        // Build a notification that we then issue via the manager
        i0_2 builder = new i0_2(context, pushNotification.getMcPushNotificationChannel().getId());
        builder.q(R.drawable.app_icon_24dp_red);
        builder.g(HtmlUtils.fromHtml(content.getTitle()));
        builder.f(HtmlUtils.fromHtml(content.getMessage()));
        builder.t(HtmlUtils.fromHtml(content.getTitle()));
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Falls back to the ringtone when the device has no default notification sound.
        if (soundUri == null)
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        builder.r(soundUri);
        builder.b(true);
        builder.d(ContextCompat.getColor(context, R.color.red));
        int col = ContextCompat.getColor(context, R.color.red);
        int frequency = 3000;
        int duration = 3000;
        builder.l(col, frequency, duration);
        builder.u(new long[]{0, 500});
        builder.e(PushNotificationIntents.createNotificationIntent(context, notificationId, defaultAction, content));
        builder.v(1);

        List<McPushNotificationButton> buttons = content.getButtons();
        if (buttons != null && !buttons.isEmpty())
        {
            List<McPushNotificationAction> operationTypeList = Arrays.asList(McPushNotificationAction.values());
            for (McPushNotificationButton button : buttons)
            {
                // Buttons whose operation type is null or not a known enum value get no action.
                if (operationTypeList.contains(button.getOperationType()))
                {
                    var text = button.getText();
                    // Every button uses the notification's id. The intent may be null when the
                    // action cannot be resolved.
                    var pendingIntent = PushNotificationIntents.createNotificationIntent(context, notificationId,
                        button.getOperationType(), content);
                    builder.mActions.add(new b0_2(0, text, pendingIntent));
                }
            }
        }

        Notification notification = new s0_2(builder).a();

        z0_2 notificationManagerCompat = new z0_2(context); // Get the notification manager
        notificationManagerCompat.f(null, notificationId, notification); // Publish the notification
    }
}
