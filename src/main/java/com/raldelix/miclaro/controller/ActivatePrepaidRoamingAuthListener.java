/*
 * Routes the outcome of a password prompt back to ActivatePrepaidRoamingActivity. A password the
 * activity accepts goes on to update optional services, and a rejected password or a cancelled
 * prompt reverts the roaming switch.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class ActivatePrepaidRoamingAuthListener implements AuthInteractionContract {
    final ActivatePrepaidRoamingActivity activity;

    public ActivatePrepaidRoamingAuthListener(ActivatePrepaidRoamingActivity activatePrepaidRoamingActivity) {
        this.activity = activatePrepaidRoamingActivity;
    }

    @Override
    public final void onPasswordReceived(String str) {
        // validatePassword decides the branch, and the same string is then passed to
        // updateOptionalServices.
        if (this.activity.validatePassword(str)) {
            ActivatePrepaidRoamingActivity.updateOptionalServices(this.activity, str);
        } else {
            ActivatePrepaidRoamingActivity.toggleRoamingSwitch(this.activity);
        }
    }

    @Override
    public final void onCancelled() {
        ActivatePrepaidRoamingActivity.toggleRoamingSwitch(this.activity);
    }
}
