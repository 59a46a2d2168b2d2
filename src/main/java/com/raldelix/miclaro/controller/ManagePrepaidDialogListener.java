/*
 * Handles an alert dialog button on the prepaid favorite subscriptions screen; the action code
 * given at construction picks what happens after the dialog is dismissed.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.adapters.PrepaidFavoriteListener;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ManagePrepaidDialogListener implements PrepaidFavoriteListener, DialogButtonCallback {
    public final int action;
    public final ManagePrepaidFavoriteSubscriptionsActivity activity;

    public ManagePrepaidDialogListener(ManagePrepaidFavoriteSubscriptionsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        // Every branch dismisses first. Action 1 reloads the favorites with a null argument, and
        // action 2 requests authentication and continues in ManagePrepaidFavoriteCallback. Any
        // other value, such as 0, updates an adapter item.
        switch (action){
            case 1:
                dialog.dismissDialog();
                activity.reloadFavorites(null);
                break;
            case 2:
                dialog.dismissDialog();
                AppUtils.requestAuthentication(activity, new ManagePrepaidFavoriteCallback(activity));
                break;
            default:
                dialog.dismissDialog();
                activity.updateAdapterItem();
                break;
        }
    }
}
