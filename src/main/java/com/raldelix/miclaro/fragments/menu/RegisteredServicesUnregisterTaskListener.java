/*
 * Handles the outcome of unregistering one service after the user confirmed its removal. On
 * success it evicts that service number from ServiceNumberCache, drops the cached
 * unregistered-services entry, refreshes both widget kinds, closes the loading dialog, reloads the
 * subscriptions and sets the services-modified flag. On failure, status 403 shows the
 * invalid-token dialog, and any other error puts the swiped row back from the DismissedItemHolder.
 * The loading dialog is closed on both paths.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.asynctask.SubscriptionsCallback;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.ui.activities.MenuActivity;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider;
import com.raldelix.miclaro.widget.DashboardWidgetProvider;

import cache.ServiceNumberCache;

public final class RegisteredServicesUnregisterTaskListener implements SubscriptionsCallback {
    final RegisteredServicesFragment fragment;
    final LoadingDialog loadingDialog;
    final DismissedItemHolder pendingDismiss;

    public RegisteredServicesUnregisterTaskListener(RegisteredServicesFragment fragment, LoadingDialog loadingDialog, DismissedItemHolder pendingDismiss) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.pendingDismiss = pendingDismiss;
    }

    @Override
    public void onSubscriptionsSuccess(ApiResponse subscriptionsResponse, Subscriptions s) {
        // s is the subscription the request was made for, so its service number is the one
        // evicted.
        ServiceNumberCache.remove(s.getServiceNumber());
        // Only the unregistered-services entry is removed here; the registered list is refreshed
        // by reloadSubscriptions below.
        CacheFacade.removeCached(CacheKeys.KEY_UNREGISTERED_SERVICES);
        WidgetUtils.updateAllWidgets(RegisteredServicesFragment.getContext3(fragment), ConsumptionWidgetProvider.class);
        WidgetUtils.updateAllWidgets(RegisteredServicesFragment.getContext3(fragment), DashboardWidgetProvider.class);
        loadingDialog.dismissDialog();
        fragment.reloadSubscriptions();
        // The flag is stored as the string "true", and only after the reload has been started.
        CacheFacade.putCached(CacheKeys.KEY_SERVICES_MODIFIED, "true");

        if (RegisteredServicesFragment.getMenuActivityInteraction(fragment) != null)
            ((MenuActivity)RegisteredServicesFragment.getMenuActivityInteraction(fragment)).showBottomNavigation();
    }

    @Override
    public void onSubscriptionsError(ApiResponse e, Subscriptions s) {
        if (e.getStatusCode() == 403)
        {
            SessionInvalidator.showInvalidTokenDialog(
                    RegisteredServicesFragment.getContext3(fragment)
            );
        }
        else {
            // The holder is handed back to restoreDismissedItem. On the 403 path the row is not
            // restored and the bottom navigation is not shown again.
            fragment.restoreDismissedItem(pendingDismiss);

            if (RegisteredServicesFragment.getMenuActivityInteraction(fragment) != null)
                ((MenuActivity)RegisteredServicesFragment.getMenuActivityInteraction(fragment)).showBottomNavigation();
        }

        // This call comes after the branch, so the 403 path and the restore path both close the
        // dialog.
        loadingDialog.dismissDialog();
    }
}
