/*
 * Collects the outcome for each subscription in a batch delete. Each success or error callback
 * records its response and puts the subscription into either the deleted set or the not-deleted
 * set. These sets are shared with the caller and changed here. Once every subscription to remove
 * has reported, the loading dialog is dismissed and the fragment receives all collected results in
 * one call.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.util.HashSet;

/** Callback to report the results of the delete action performed on {@code RegisteredServicesFragment}. */
public final class SubscriptionsDeleteCallback implements com.raldelix.miclaro.asynctask.SubscriptionsCallback {
    /**
     * Responses are kept in a set, so equal responses are stored only once.
     */
    final HashSet<com.raldelix.miclaro.networking.ApiResponse> httpResponses;
    final HashSet<Subscriptions> deletedSubscriptions;
    final HashSet<Subscriptions> subscriptionsNotDeleted;
    final HashSet<Subscriptions> subscriptionsToRemove;
    final com.raldelix.miclaro.customviews.dialogs.LoadingDialog loadingDialog;
    final com.raldelix.miclaro.fragments.menu.RegisteredServicesFragment fragment;

    public SubscriptionsDeleteCallback(
            com.raldelix.miclaro.fragments.menu.RegisteredServicesFragment fragment,
            HashSet<com.raldelix.miclaro.networking.ApiResponse> httpResponses,
            HashSet<Subscriptions> deletedSubscriptions,
            HashSet<Subscriptions> subscriptionsNotDeleted,
            HashSet<Subscriptions> subscriptionsToRemove,
            com.raldelix.miclaro.customviews.dialogs.LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.httpResponses = httpResponses;
        this.deletedSubscriptions = deletedSubscriptions;
        this.subscriptionsNotDeleted = subscriptionsNotDeleted;
        this.subscriptionsToRemove = subscriptionsToRemove;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onSubscriptionsSuccess(com.raldelix.miclaro.networking.ApiResponse response, Subscriptions subscriptions) {
        httpResponses.add(response);
        deletedSubscriptions.add(subscriptions);
        // The batch ends when the deleted and not-deleted counts add up to the number to remove.
        // With 3 to remove, two successes and one error give 2 + 1 = 3, and whichever of those
        // arrives last triggers the handoff.
        if (deletedSubscriptions.size() + subscriptionsNotDeleted.size() == subscriptionsToRemove.size()) {
            loadingDialog.dismissDialog();
            RegisteredServicesFragment.handleDeleteResults(fragment, httpResponses, deletedSubscriptions, subscriptionsNotDeleted);
        }
    }

    @Override
    public final void onSubscriptionsError(com.raldelix.miclaro.networking.ApiResponse response, Subscriptions subscriptions) {
        httpResponses.add(response);
        subscriptionsNotDeleted.add(subscriptions);
        // This is the same completion check as on success, so the batch finishes whichever kind of
        // callback comes last.
        if (deletedSubscriptions.size() + subscriptionsNotDeleted.size() == subscriptionsToRemove.size()) {
            loadingDialog.dismissDialog();
            RegisteredServicesFragment.handleDeleteResults(fragment, httpResponses, deletedSubscriptions, subscriptionsNotDeleted);
        }
    }
}
