/*
 * Receives the outcome of the password prompt for activating free navigation and either sends the
 * status update with the password or calls toggleSwitch on the activity.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class ActivateFreeNavigationAuthCallback implements AuthInteractionContract {

    final ActivateFreeNavigationForPrepaidAndControlActivity activity;

    public ActivateFreeNavigationAuthCallback(ActivateFreeNavigationForPrepaidAndControlActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPasswordReceived(String password) {
        // The && short-circuits, so the password is not validated when there is no connection;
        // either failure falls through to toggleSwitch.
        if(activity.checkInternetConnection() && activity.validatePassword(password)){
            ActivateFreeNavigationForPrepaidAndControlActivity.sendStatusUpdate(activity, password);
        }else{
            ActivateFreeNavigationForPrepaidAndControlActivity.toggleSwitch(activity);
        }
    }

    @Override
    public void onCancelled() {
        ActivateFreeNavigationForPrepaidAndControlActivity.toggleSwitch(activity);
    }

}
