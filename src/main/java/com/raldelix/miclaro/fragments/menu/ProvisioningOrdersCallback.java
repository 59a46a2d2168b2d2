/*
 * Handles the provisioning orders request. On success the raw JSON response is cached and rendered
 * by the fragment; on failure the response goes to the fragment's load error handler.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ProvisioningOrdersCallback implements GenericTaskCallback {

    final ProvisioningOrdersFragment fragment;

    public ProvisioningOrdersCallback(ProvisioningOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse result) {
        // Only the success path hides the refresh indicator in this class; the error path here
        // does not touch it.
        fragment.postHideRefreshIndicator();
        String responseJSON = (String) result.getResponseContent();
        // Cached under KEY_PROVISIONING_ORDERS with the default expiration before rendering, so
        // the same string is both stored and shown. The response content must be a String for the
        // cast to succeed.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_PROVISIONING_ORDERS, responseJSON);
        fragment.showProvisioningOrders(responseJSON);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        ProvisioningOrdersFragment.handleLoadError(fragment, result);
    }
}
