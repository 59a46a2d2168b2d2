/*
 * Receives the outcome of the LogConditionPperativeModemUseCase request that
 * WifiSubscriptionsCallback starts for a disconnected modem; neither outcome changes the fragment,
 * and onSuccess only casts its result to String.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

public final class ModemLogCallback implements UseCaseExecuteCallback {
    final WifiModemStateFragment fragment;

    public ModemLogCallback(final WifiModemStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(final UseCaseErrorTypes useCaseErrorTypes) {
    }

    @Override
    public final void onSuccess(final Object o) {
        final String str = (String) o;
    }
}
