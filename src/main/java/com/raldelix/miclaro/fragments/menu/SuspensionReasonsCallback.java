/*
 * Receives the suspension reasons for one subscription on behalf of SuspendSubscriptionFragment.
 * On success it dismisses the loading dialog, caches the raw JSON under the given key, and hands
 * the fragment the subscription together with reasons parsed from that JSON. On error it dismisses
 * the dialog and lets the fragment show the request error.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.suspendsubscription.SuspendSubscriptionReason;

import java.util.ArrayList;

public final class SuspensionReasonsCallback implements com.raldelix.miclaro.asynctask.ValueTaskCallback {
    final com.raldelix.miclaro.customviews.dialogs.LoadingDialog loadingDialog;
    final String cacheKey;
    final Subscriptions subscription;
    final com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment fragment;

    public SuspensionReasonsCallback(
            com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment fragment,
            com.raldelix.miclaro.customviews.dialogs.LoadingDialog loadingDialog,
            String cacheKey,
            Subscriptions subscription) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.cacheKey = cacheKey;
        this.subscription = subscription;
    }

    @Override
    public final void onValueReceived(Object value, String json) {
        ArrayList<Subscriptions> serializedSubscriptions = (ArrayList<Subscriptions>) value;
        loadingDialog.dismissDialog();
        // The JSON is cached with the default expiration before the fragment is notified.
        com.raldelix.miclaro.cachehandling.CacheFacade.putCachedWithDefaultExpiration(cacheKey, json);
        fragment.onSuspensionReasonsReceived(subscription, new SuspendSubscriptionReason().fromJson(json));
    }

    @Override
    public final void onTaskCompletedWithError(com.raldelix.miclaro.networking.ApiResponse error) {
        loadingDialog.dismissDialog();
        // The label passed along names the request that failed.
        SuspendSubscriptionFragment.showRequestError(fragment, error, "requestSuspensionReasonsForCategory");
    }
}
