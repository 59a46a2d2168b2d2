/*
 * Forwards the outcome of a service token request for the wireless service screen. Failures go to
 * the fragment's token error handler. Successes go to its validation listener, together with the
 * entered service number.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.domain.ServiceTokenUseCaseExecuteCallback;
import com.raldelix.miclaro.networking.ApiResponse;

public final class SubscriptionUseCaseCallback
        implements ServiceTokenUseCaseExecuteCallback {

    final WirelessServiceValidationFragment fragment;


    public SubscriptionUseCaseCallback(WirelessServiceValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Object obj) {
        WirelessServiceValidationFragment.handleTokenRequestError(this.fragment, (ApiResponse) obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The number is read from the view when the result arrives, so the listener gets the text
        // as it stands at that moment.
        WirelessServiceValidationFragment.getValidationListener(this.fragment).onTokenResult(WirelessServiceValidationFragment.getServiceNumberView(this.fragment).getText().toString(), (ApiResponse) obj);
    }

}
