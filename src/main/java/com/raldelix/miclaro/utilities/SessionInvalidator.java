/*
 * Ends the user's session and moves to the login screen, and also builds a one-button dialog for
 * an invalid token. logout wipes the memory cache, stored user data, tokens and cached images. It
 * then starts an asynchronous push-token fetch whose result goes to PushTokenInvalidationCallback.
 * Next it restarts into LoginActivity unless the context already is one, and finally it asks both
 * widget providers to update.
 */
package com.raldelix.miclaro.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.MemoryCache;
import com.raldelix.miclaro.controller.LoginActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.fragments.login.FullLoginFragment;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.services.GooglePushTokenService;
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider;
import com.raldelix.miclaro.widget.DashboardWidgetProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import app.image.ImageUtils;

public abstract class SessionInvalidator {

    private static final String action = "DELETE";

    public static void logout(Context context) {
        // Local session state is cleared synchronously before any of the asynchronous push-token
        // work is started.
        MemoryCache.getInstance().clear();
        UserData.clearUserData(context);
        Tokens.delete(context);
        ImageUtils.clearCache();

        try {
            GooglePushTokenService pushTokenService = new GooglePushTokenService();
            PushTokenInvalidationCallback pushTokenCallback = new PushTokenInvalidationCallback(context, pushTokenService);
            // getToken completes asynchronously, so the push-token cleanup can finish after logout
            // has returned and the login screen has started.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener((com.google.android.gms.tasks.OnCompleteListener) new androidx.core.view.inputmethod.c_2(pushTokenCallback, 18));
        } catch (Exception e) {
            // If building the service or the callback threw, the error is logged first, falling
            // back to AppUtils.log when the logger throws IllegalStateException.
            try {
                LoggerProvider.getInstance().getLogger().e(e, "Failed to create push token service for invalidation");
            } catch (IllegalStateException ex) {
                AppUtils.log(Log.ERROR, FullLoginFragment.TAG,
                        "Failed to create push token service for invalidation: " + e.getMessage());
            }

            // The fallback still fetches the token, but with a listener built only from the
            // context.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new com.airbnb.lottie.c_2(context));
        }

        // The check compares the exact runtime class, so any other context, including a subclass
        // of LoginActivity, triggers the restart.
        if (!LoginActivity.class.equals(context.getClass())) {
            Intent loginIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
            // NEW_TASK lets the intent start from a non-activity context, and CLEAR_TASK drops the
            // existing task so earlier screens are not left behind the login screen.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.putExtra("com.raldelix.miclaro.APPLICATION_RESTARTED_EXTRA", true);
            context.startActivity(loginIntent);
        }
        // Widget updates are sent last, after the stored session data has already been removed.
        WidgetUtils.updateAllWidgets(context, DashboardWidgetProvider.class);
        WidgetUtils.updateAllWidgets(context, ConsumptionWidgetProvider.class);
    }

    public static void showInvalidTokenDialog(Activity activity) {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(activity);
        dialogBuilder.setDialogTitle(activity.getString(R.string.empty_title));
        dialogBuilder.setDialogMessage(activity.getString(R.string.invalid_token_http_403));
        // The dialog is non-cancelable, with a single positive button whose click goes to
        // PermissionDialogAction built with the activity and 1.
        dialogBuilder.setCancelable(false);
        dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(activity.getString(R.string.accept));
        dialogBuilder.setOnPositiveButtonClickCallback(new PermissionDialogAction(activity, 1));
        dialogBuilder.build();
    }

}
