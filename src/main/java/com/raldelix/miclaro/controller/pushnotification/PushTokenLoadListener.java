/*
 * Handles the result of a push-token request. A non-empty token is persisted and uploaded through
 * PushTokenManager, passed to the manager's PushTokenUpdater along with the previously stored
 * token, and then logged. Failures are only logged.
 */
package com.raldelix.miclaro.controller.pushnotification;

import android.text.TextUtils;

import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.services.TokenCallback;

public final class PushTokenLoadListener implements TokenCallback {
    final PushTokenManager this$0;

    public PushTokenLoadListener( PushTokenManager this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onFailure( Exception ex) {
        // The manager's logger may be null, so failures are logged only when it has been set.
        Logger logger =  this.this$0.logger ;
        if (logger != null) {
            logger.w("Failed to load push token: %s", ex.getMessage());
        }
    }

    @Override
    public final void onSuccess( String token) {
        // TextUtils.isEmpty is true for both null and "", so an empty result is dropped without
        // reaching the updater.
        if (!TextUtils.isEmpty(token)) {
            PushTokenManager.persistPushToken(this.this$0, token);
            // The updater is called after persistPushToken, but oldPushToken is final, so it still
            // gets the token read when the manager was built.
            PushTokenManager.getCallback(this.this$0).updateToken(token, PushTokenManager.getOldPushToken(this.this$0));
            Logger logger =  this.this$0.logger ;
            if (logger != null) {
                logger.w("Push token loaded: %s", token);
            }
        }
    }
}
