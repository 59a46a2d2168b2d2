/*
 * Handles incoming Firebase pushes and token refreshes. Each message's data map is turned into a
 * string and parsed with Gson into a McPushNotification. Its channel id goes to
 * PushNotificationTaskLauncher as the subscription number for the count update, then the channel
 * is created and the notification shown. A new non-empty token is stored encrypted in app
 * preferences. Hilt sets logger and pushNotificationsRepository during onCreate, so both are null
 * before then.
 */
package com.raldelix.miclaro.services.gms;

import com.raldelix.miclaro.utilities.AppUtils;

import android.content.Context;
import android.text.TextUtils;

import com.raldelix.miclaro.asynctask.pushnotification.PushNotificationTaskLauncher;
import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.entities.notifications.McPushNotification;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.services.PushNotificationHelper;
import com.raldelix.miclaro.services.PushNotificationsRepositoryCallback;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class McFirebaseMessagingService extends InjectableFirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Context context = getApplicationContext();
        String pushMessage = remoteMessage.getData().toString();

        PushCountNotifier pushNotificationsRepository = this.pushNotificationsRepository;

        try {
            Gson mGson = new Gson();
            McPushNotification pushNotification = mGson.fromJson(pushMessage, McPushNotification.class);

            // push notification count
            String subscriptionNumber = pushNotification.getMcPushNotificationChannel().getId();
            PushNotificationsRepositoryCallback callback = new PushNotificationsRepositoryCallback(pushNotificationsRepository);
            new PushNotificationTaskLauncher(context, subscriptionNumber, callback);

            // push notification
            PushNotificationHelper.createNotificationChannel(context, pushNotification.getMcPushNotificationChannel());
            // The channel is created on the line before because, on Android 8 and later, a
            // notification posted to a channel that does not exist is not shown.
            PushNotificationHelper.showNotification(context, pushNotification);
        } catch (JsonSyntaxException e) {
            // A parse failure is only logged; the inner catch drops any IllegalStateException from
            // LoggerProvider or its logger, so a logging failure does not escape the handler.
            try {
                Logger logger = LoggerProvider.getInstance().getLogger();
                logger.e(e, "PushNotificationUtils Error parsing JSON: %s", pushMessage);
            } catch (IllegalStateException ignored) { }
        }
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        // TextUtils.isEmpty is true for both null and empty, so for those tokens nothing is stored
        // or logged.
        if (!TextUtils.isEmpty(token)) {
            AppUtils.storeEncryptedEntry(this, "com.raldelix.miclaro.PUSH_TOKEN_PREFERENCES", "com.raldelix.miclaro.GET_PUSH_TOKE_DEVICE_ID", token, "false");
            logger.e("TOKEN REFRESHED");
        }
    }

    //region Injection

    @Inject
    Logger logger;

    // push notifications count repository
    @Inject
    PushCountNotifier pushNotificationsRepository;
    //endregion
}
