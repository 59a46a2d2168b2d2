/*
 * Takes the password entered in the authentication dialog for starting or stopping free
 * navigation. If the internet check passes, an invalid password shows an error dialog and a valid
 * one runs the transaction with it. With no connection, or on cancel, this listener does nothing
 * further.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.utilities.StringUtils;

public final class StartOrStopPasswordListener implements AuthInteractionContract {
    private final StartOrStopFreeNavigationConfirmationActivity startOrStopFreeNavigationConfirmationActivity;

    public StartOrStopPasswordListener(StartOrStopFreeNavigationConfirmationActivity startOrStopFreeNavigationConfirmationActivity) {
        this.startOrStopFreeNavigationConfirmationActivity = startOrStopFreeNavigationConfirmationActivity;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onPasswordReceived(String passwordFromDialog) {
        if (startOrStopFreeNavigationConfirmationActivity.checkInternetConnection()) {
            // Stays 0 unless the password check fails; only a nonzero string id leads to the error
            // dialog, and 0 leads to the transaction.
            int errorStringId = 0;
            if(StringUtils.isPasswordInvalid(passwordFromDialog)){
                errorStringId = R.string.invalid_password;
            }

            if(errorStringId != 0){
                startOrStopFreeNavigationConfirmationActivity.showErrorDialog(R.string.empty_title,
                        startOrStopFreeNavigationConfirmationActivity.getString(errorStringId));
            }else {
                StartOrStopFreeNavigationConfirmationActivity.executeTransaction(
                        startOrStopFreeNavigationConfirmationActivity, passwordFromDialog);
            }
        }
    }
}
