/*
 * Runs when the user confirms the change. Without a network connection it shows an alert and
 * reloads the settings; otherwise it starts UpdatePromotionsByEmailAsyncTask with a JSON body
 * carrying the requested state.
 */
package com.raldelix.miclaro.application.configuration;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.animation.core.h0_2;

import com.bumptech.glide.f_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.entities.users.UserProfile;
import com.raldelix.miclaro.fragments.notifications.NotificationItemUpdateCallback;
import com.google.gson.Gson;

import java.util.HashMap;

public final class PromotionsConfirmListener implements DialogButtonCallback {

    public final AppCompatActivity context;

    public final boolean active;

    public final ConfigurationCallback callback;

    /**
     * promotionsActive is the requested state, not the current one, and it is passed unchanged to
     * the task.
     */
    public PromotionsConfirmListener(AppCompatActivity context, boolean promotionsActive, ConfigurationCallback callback)
    {
        this.context = context;
        active = promotionsActive;
        this.callback = callback;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog customAlertDialog) {
        customAlertDialog.dismiss();

        // Zero means no error, and the value doubles as the flag tested below.
        @StringRes int noInternetConnectionErrorId=0;

        if (!f_2.isNetworkAvailable(context))
        {
            noInternetConnectionErrorId = R.string.no_internet_connection;
        }

        h0_2 okButtonCallback = new h0_2(22);

        // Nothing is sent in this branch, so the settings are loaded again, as for a failed save.
        if (noInternetConnectionErrorId != 0)
        {
            ActivationMessages.show(context, R.string.empty_title, context.getString(noInternetConnectionErrorId), okButtonCallback, 0, null);
            ((NotificationItemUpdateCallback)callback).onReloadRequested();
        }
        else
        {
            UpdatePromotionsByEmailAsyncTask updatePromotionsByEmailAsyncTask = new UpdatePromotionsByEmailAsyncTask(context, active, callback);
            UserProfile userProfile = new UserProfile();

            userProfile.setWantsEmailNotification(active);

            // Gson turns the map into a body such as {"active":true} when turning promotions on,
            // or {"active":false} when turning them off. The task posts it as params[0].
            HashMap<String, Boolean> requestBody = new HashMap<>();
            requestBody.put("active", active);
            updatePromotionsByEmailAsyncTask.execute(new Gson().toJson(requestBody));
        }
    }
}
