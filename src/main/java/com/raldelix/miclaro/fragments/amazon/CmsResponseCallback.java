/*
 * Receives a use-case result for SubscriptionActivationFragment and binds the subscription details
 * whether the call succeeds or fails. On success it casts the result to a string map and stores it
 * with setCmsResponses before binding, so the binding step sees the texts. On failure it binds
 * without storing anything.
 */
package com.raldelix.miclaro.fragments.amazon;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class CmsResponseCallback implements UseCaseExecuteCallback {

    final SubscriptionActivationFragment fragment;

    public CmsResponseCallback(@NonNull SubscriptionActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull UseCaseErrorTypes reason) {
        SubscriptionActivationFragment.bindSubscriptionDetails(fragment);
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        Map<String, String> response = (Map<String, String>) result;
        SubscriptionActivationFragment.setCmsResponses(fragment, response);
        SubscriptionActivationFragment.bindSubscriptionDetails(fragment);
    }
}
