/*
 * Handles the result of a task that returns a map of texts keyed by CMS key, and turns it into a
 * confirmation dialog for changing the email promotions setting. Either outcome shows the same
 * dialog: confirming starts the update through PromotionsConfirmListener, and cancelling reloads
 * the settings through ConfigDialogCallback type 1. It also stores both success texts in
 * ActivationMessages, so the task can show the right one when the server accepts the change.
 */
package com.raldelix.miclaro.application.configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.fragments.notifications.NotificationItemUpdateCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public final class PromotionsConfigCallback implements MapResultCallback {
    final AppCompatActivity context;
    /**
     * The state the user is switching to; true means promotions are being turned on, which picks
     * the activation texts.
     */
    final boolean active;
    final String activationMessageCmsKey;
    final String deActivationMessageCmsKey;
    final ConfigurationCallback callback;

    final String activationSuccessfulMessageCmsKey;
    final String deactivationSuccessfulMessageCmsKey;

    public PromotionsConfigCallback(AppCompatActivity context,
                                    boolean activating,
                                    String activationMessageCmsKey,
                                    String deActivationMessageCmsKey,
                                    NotificationItemUpdateCallback cb, String activationSuccessMessageCmsKey, String deactivationSuccessMessageCmsKey) {
        this.context = context;
        this.active = activating;
        this.activationMessageCmsKey = activationMessageCmsKey;
        this.deActivationMessageCmsKey = deActivationMessageCmsKey;
        this.callback = cb;

        this.activationSuccessfulMessageCmsKey = activationSuccessMessageCmsKey;
        this.deactivationSuccessfulMessageCmsKey = deactivationSuccessMessageCmsKey;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map map) {
        String confirmationMessage;

        // A missing key leaves the message null, and a non-String value under the key throws
        // ClassCastException.
        if (active) {
            confirmationMessage = (String) map.get(activationMessageCmsKey);
        } else {
            confirmationMessage = (String) map.get(deActivationMessageCmsKey);
        }

        // The cancel button gets type 1, so cancelling dismisses the dialog and reloads the
        // settings instead of touching the update task.
        ActivationMessages.show(context, R.string.confirm, confirmationMessage,
                new PromotionsConfirmListener(context, active, callback),
                R.string.cancel, new ConfigDialogCallback(callback, 1));

        // Both texts are stored whatever the direction, because the task picks one only after the
        // server answers 200.
        ActivationMessages.setActivationSuccessfulMessage((String) map.get(activationSuccessfulMessageCmsKey));
        ActivationMessages.setDeActivationSuccessfulMessage((String) map.get(deactivationSuccessfulMessageCmsKey));
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        String confirmationMessage;

        if (active) {
            // Falls back to bundled string resources, so the user can still confirm the change
            // when the text lookup failed.
            confirmationMessage = context.getString(R.string.promotions_by_email_activation_message);
        } else {
            confirmationMessage = context.getString(R.string.promotions_by_email_deactivation_message);
        }

        ActivationMessages.show(context, R.string.confirm, confirmationMessage,
                new PromotionsConfirmListener(context, active, callback),
                R.string.cancel, new ConfigDialogCallback(callback, 1));

        ActivationMessages.setActivationSuccessfulMessage(context.getString(R.string.promotions_by_email_successful_activation_message));
        ActivationMessages.setDeActivationSuccessfulMessage(context.getString(R.string.promotions_by_email_successful_deactivation_message));
    }
}
