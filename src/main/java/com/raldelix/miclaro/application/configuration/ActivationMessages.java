/*
 * Holds the two success texts for the email promotions setting in shared static fields, and shows
 * a dialog whose shape depends on the negative button id. PromotionsConfigCallback fills the texts
 * when it shows the confirmation dialog. UpdatePromotionsByEmailAsyncTask reads one of them after
 * the server accepts the change.
 */
package com.raldelix.miclaro.application.configuration;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.utilities.AppUtils;

public abstract class ActivationMessages{

    /**
     * Shared by every caller and null until a setter runs; the getter's value is passed as is to
     * the saved dialog.
     */
    private static String activationSuccessfulMessage;
    private static String deActivationSuccessfulMessage;

    public static String getActivationSuccessfulMessage() {
        return activationSuccessfulMessage;
    }

    public static String getDeActivationSuccessfulMessage() {
        return deActivationSuccessfulMessage;
    }

    public static void setActivationSuccessfulMessage(String activationSuccessfulMessage) {
        ActivationMessages.activationSuccessfulMessage = activationSuccessfulMessage;
    }

    public static void setDeActivationSuccessfulMessage(String deActivationSuccessfulMessage) {
        ActivationMessages.deActivationSuccessfulMessage = deActivationSuccessfulMessage;
    }

    public static void show(Activity context, @StringRes int titleResId, String message, DialogButtonCallback callback, @StringRes int negativeButtonText, ConfigDialogCallback config_dialogCallback) {
        // A zero id means there is no second button. For example, 0 gives a single Accept alert,
        // while R.string.cancel gives a confirmation dialog that also receives the negative text
        // and config_dialogCallback.
        if(negativeButtonText == 0) {
            AppUtils.showAlertDialog(context, titleResId,
                    message, R.string.accept, callback);
        } else {
            AppUtils.showConfirmationDialog(context, titleResId,
                    message, callback, negativeButtonText, config_dialogCallback);
        }
    }
}
