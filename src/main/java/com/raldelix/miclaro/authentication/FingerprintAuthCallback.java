/*
 * Reacts to fingerprint authentication results by choosing between a password dialog and
 * cancellation, and on fallback supplies the password stored for the user. The constructor fixes
 * everything both callbacks need: the activity, username, caller contract, whether a password
 * dialog is allowed, and the dialog texts. Outcomes go back through the caller's
 * AuthInteractionContract.
 */
package com.raldelix.miclaro.authentication;

import android.app.Activity;

import com.raldelix.miclaro.utilities.AppUtils;

import com.raldelix.miclaro.authentication.fingerprint.AuthResponseContract;
import com.raldelix.miclaro.authentication.fingerprint.FingerprintAuthServiceProvider;
import com.raldelix.miclaro.customviews.dialogs.RequestPasswordDialog;

public final class FingerprintAuthCallback implements AuthResponseContract {

    final Activity context;

    final String username;

    final AuthInteractionContract interfaceContract;

    /**
     * When false, every auth result ends in onCancelled and no dialog is created.
     */
    final boolean allowDefaultAuthMethod;

    final String promptTitle;

    final String passwordPromptDescription;

    public FingerprintAuthCallback(AuthInteractionContract interfaceContract, Activity context, String username, boolean allowDefaultAuthMethod, String promptTitle, String passwordPromptDescription) {
        this.interfaceContract = interfaceContract;
        this.context = context;
        this.username = username;
        this.allowDefaultAuthMethod = allowDefaultAuthMethod;
        this.promptTitle = promptTitle;
        this.passwordPromptDescription = passwordPromptDescription;
    }

    @Override
    public void onAuthResult(int responseCode, FingerprintAuthServiceProvider provider) {
        // by default, check if indeed can launch the password dialog
        boolean canLaunchDialog = allowDefaultAuthMethod;
        // based on the status from the fingerprint alternative service check if can launch dialog or not
        if (canLaunchDialog) {
            // map the status code reported by the GMS provider
            if (FingerprintAuthServiceProvider.GMS.equals(provider)) {
                switch (responseCode) {
                    case 1:
                        responseCode = 1;
                        break;
                    case 10:
                        responseCode = 10;
                        break;
                    case 11:
                        responseCode = 11;
                        break;
                    default:
                        break;
                }
            }

            // Only response code 10 blocks the dialog. For example, when dialogs are allowed, code
            // 1 creates the dialog and code 10 cancels.
            canLaunchDialog = responseCode != 10;
        }

        if (canLaunchDialog) {
            // show request password dialog
            new RequestPasswordDialog(context, promptTitle, passwordPromptDescription, new AuthDialogListener(interfaceContract), new AuthDialogListener(interfaceContract));
        } else {
            // Reached when dialogs are disallowed or the response code was 10.
            interfaceContract.onCancelled();
        }
    }

    @Override
    public void onFallbackToPassword() {
        // Uses the password stored for this username instead of prompting, so the contract
        // receives it without any dialog.
        String password = AppUtils.getStoredPassword(context, username);
        interfaceContract.onPasswordReceived(password);
    }
}
