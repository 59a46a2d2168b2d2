package com.airbnb.lottie;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.raldelix.miclaro.utilities.AppUtilities;

/**
 * The logout's fallback when the push token service could not be built: the token Firebase hands
 * back is still unregistered on the server with DELETE. A failed or empty token is only logged.
 */
public final class c_2 implements OnCompleteListener<String> {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("GooglePushTokenService", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = task.getResult();
        if (token == null || token.isEmpty()) {
            Log.w("GooglePushTokenService", "Empty token received");
            return;
        }
        AppUtilities.sendPushToken(this.context, token, null, "DELETE", new com.bumptech.glide.load.model.u_2(20));
    }
}
