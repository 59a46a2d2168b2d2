package com.raldelix.miclaro.services;

import android.content.Context;

import com.raldelix.miclaro.asynctask.pushnotification.PushNotificationTaskLauncher;
import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.entities.notifications.McPushNotification;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

/**
 * Handles a received push message the same way for every push provider (the HMS service calls
 * it): updates the push count of the subscription and shows the notification.
 */
public final class e {
    private e() {
    }

    public static void c(Context context, Map<String, String> data, PushCountNotifier pushNotificationsRepository) {
        // The whole data map is parsed as one object, as the Firebase service does.
        String pushMessage = String.valueOf(data);
        try {
            McPushNotification pushNotification = new Gson().fromJson(pushMessage, McPushNotification.class);

            String subscriptionNumber = pushNotification.getMcPushNotificationChannel().getId();
            PushNotificationsRepositoryCallback callback = new PushNotificationsRepositoryCallback(pushNotificationsRepository);
            new PushNotificationTaskLauncher(context, subscriptionNumber, callback);

            PushNotificationHelper.createNotificationChannel(context, pushNotification.getMcPushNotificationChannel());
            PushNotificationHelper.showNotification(context, pushNotification);
        } catch (JsonSyntaxException ex) {
            try {
                Logger logger = LoggerProvider.getInstance().getLogger();
                logger.e(ex, "PushNotificationUtils Error parsing JSON: %s", pushMessage);
            } catch (IllegalStateException ignored) { }
        }
    }
}
