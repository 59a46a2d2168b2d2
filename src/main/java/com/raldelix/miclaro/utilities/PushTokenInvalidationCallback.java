/*
 * Receives the outcome of a Firebase push-token fetch started during logout. On success the token
 * is first passed to AppUtilities.sendPushToken with the "DELETE" action, and then
 * FirebaseMessaging is asked to delete the token, with a TokenDeleteHolder wrapping this callback
 * for that completion. On failure the exception is only logged.
 */
package com.raldelix.miclaro.utilities;

import android.content.Context;
import android.util.Log;

import com.raldelix.miclaro.fragments.login.FullLoginFragment;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.services.GooglePushTokenService;
import com.raldelix.miclaro.services.PushService;
import com.raldelix.miclaro.services.TokenCallback;
import com.google.firebase.messaging.FirebaseMessaging;

public final class PushTokenInvalidationCallback implements TokenCallback {

    final Context context;

    final PushService pushTokenService;

    public PushTokenInvalidationCallback(Context context, GooglePushTokenService pushTokenService) {
        this.context = context;
        this.pushTokenService = pushTokenService;
    }

    @Override
    public void onFailure(Exception e) {
        try {
            LoggerProvider.getInstance().getLogger().e(e, "Failed to load push token for invalidation");
        } catch (IllegalStateException ex) {
            AppUtils.log(Log.ERROR, FullLoginFragment.TAG,
                    "Failed to load push token for invalidation: " + e.getMessage());
        }
    }

    @Override
    public void onSuccess(String token) {
        // The send runs before deleteToken, so the value reported is the token that was just
        // fetched.
        AppUtilities.sendPushToken(context, token, null,
                "DELETE", new com.bumptech.glide.load.model.u_2(20));

        TokenDeleteHolder tokenHolder = new TokenDeleteHolder(this);
        FirebaseMessaging.getInstance().deleteToken()
                .addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener) new androidx.core.view.inputmethod.c_2(tokenHolder, 19));
    }
}
