/*
 * Reads the last stored push token and, if one was read, asks FirebaseMessaging for the current
 * token. PushTokenLoadListener receives that token and calls back through the static accessors
 * here. persistPushToken saves a changed token to encrypted preferences and sends it to the server
 * along with the old one. The result of that upload goes to TokenUpdateListener.
 */
package com.raldelix.miclaro.controller.pushnotification;

import com.raldelix.miclaro.utilities.AppUtils;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.google.firebase.messaging.FirebaseMessaging;

public final class PushTokenManager {
    public static final String FIREBASE = "Firebase";
    public static final String HUAWEI = "Huawei";
    Logger logger;
    private final Context context;
    private final PushTokenUpdater mOnPushNotification;
    private final String oldPushToken;

    public PushTokenManager(ComponentActivity activity, PushTokenUpdater mOnPushNotification) {
        this.context = activity;
        this.mOnPushNotification = mOnPushNotification;
        // The stored token is captured once here and never changes, so both the comparison and the
        // upload use this startup value.
        this.oldPushToken = AppUtils.readEncryptedPref("com.raldelix.miclaro.PUSH_TOKEN_PREFERENCES",
                "com.raldelix.miclaro.GET_PUSH_TOKE_DEVICE_ID", "false", activity);


        // This return skips the Firebase request when the read yields null, so persistPushToken
        // can call equals on oldPushToken.
        if (AppUtils.readEncryptedPref("com.raldelix.miclaro.PUSH_TOKEN_PREFERENCES",
                "com.raldelix.miclaro.GET_PUSH_TOKE_DEVICE_ID", "false", activity) == null || this.oldPushToken == null) return;

        try {
            final PushTokenLoadListener pushTokenLoadListener =
                    new PushTokenLoadListener(this);

            // getToken runs asynchronously, so this constructor finishes before the listener sees
            // a token or failure.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                    (com.google.android.gms.tasks.OnCompleteListener) new androidx.core.view.inputmethod.c_2(pushTokenLoadListener, 18));
        } catch (Exception e) {
            // An exception thrown while setting up the request is caught and logged only when a
            // logger is present, so construction never fails because of it.
            Logger logger = this.logger;
            if (logger != null) {
                logger.e(e, "Failed to create push token service");
            }
        }
    }

    /**
     * getCallback and getOldPushToken give PushTokenLoadListener access to private fields.
     */
    public static final PushTokenUpdater getCallback( PushTokenManager $this) {
        return $this.mOnPushNotification;
    }

    public static final String getOldPushToken( PushTokenManager $this) {
        return $this.oldPushToken;
    }

    public static final void persistPushToken( PushTokenManager $this, String token) {
        // If the token equals the stored one, nothing is written or uploaded, so an unchanged
        // token causes no server call.
        if ($this.oldPushToken.equals(token)) return;

        Context context = $this.context;
        AppUtils.storeEncryptedEntry(context, "com.raldelix.miclaro.PUSH_TOKEN_PREFERENCES",
                "com.raldelix.miclaro.GET_PUSH_TOKE_DEVICE_ID", token, "false");

        final PushLogHolder logHolder = new PushLogHolder();

        // The server receives the new and old tokens, and TokenUpdateListener receives the
        // outcome.
        AppUtilities.sendPushToken(
                context,
                token,
                $this.oldPushToken,
                null,
                new TokenUpdateListener(logHolder));
    }
}
