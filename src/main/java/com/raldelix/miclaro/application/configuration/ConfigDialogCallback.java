/*
 * Routes a dialog button press by its type code. Code 0 hands the dialog to the update task, and
 * any other code dismisses the dialog and asks the settings screen to reload.
 */
package com.raldelix.miclaro.application.configuration;

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.fragments.notifications.NotificationItemUpdateCallback;

public final class ConfigDialogCallback implements DialogButtonCallback {

    public final int type;
    public final Object target;
    public ConfigDialogCallback(Object target, int i) {
        type = i;
        this.target = target;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog clickedDialog) {
        // Type 0 does not dismiss the dialog here. Its target must be an
        // UpdatePromotionsByEmailAsyncTask, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                ((UpdatePromotionsByEmailAsyncTask) target).onSavedDialogClicked(clickedDialog);
                break;
            default:
                ConfigurationCallback callback = (ConfigurationCallback) target;
                clickedDialog.dismiss();
                ((NotificationItemUpdateCallback) callback).onReloadRequested();
                break;
        }
    }
}
