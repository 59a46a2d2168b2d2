/*
 * Connects the password prompt to the turbo-charger screen: a received password goes straight into
 * submitTurboChargerRequest, and a cancel does nothing.
 */
package com.raldelix.miclaro.controller.turbocharger;

import com.raldelix.miclaro.authentication.AuthInteractionContract;

public final class TurboChargerAuthCallback implements AuthInteractionContract {
    final TurboChargerForOfferActivity turboChargerActivity;

    public TurboChargerAuthCallback(TurboChargerForOfferActivity turboChargerActivity) {
        this.turboChargerActivity = turboChargerActivity;
    }

    @Override
    public final void onPasswordReceived(String password) {
        turboChargerActivity.submitTurboChargerRequest(password);
    }

    @Override
    public final void onCancelled() {}
}
