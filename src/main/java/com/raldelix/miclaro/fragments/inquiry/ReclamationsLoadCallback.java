/*
 * Handles the reclamation list result for ReclamationListFragment, carrying the CMS messages
 * loaded earlier so that both reach showReclamations together. On success it stops the refresh
 * spinner, caches the raw JSON under the reclamations key, and shows the parsed list. On error it
 * defers to onReclamationsError.
 */
package com.raldelix.miclaro.fragments.inquiry;

import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReclamationsLoadCallback implements ValueTaskCallback {
    public ReclamationsLoadCallback(ReclamationListFragment fragment, HashMap<String, String> cmsResponses) {
        this.fragment = fragment;
        this.cmsResponses = cmsResponses;
    }

    @Override
    public final void onValueReceived(Object param, String rawJson) {
        // The parsed value is expected to be a List; any other type throws ClassCastException
        // here.
        List rawOrders = (List) param;
        ReclamationListFragment fragment = this.fragment;
        Map<String, String> cmsResponses = this.cmsResponses;

        // The spinner is stopped before caching and display, so it ends even if either later step
        // throws.
        fragment.hideRefreshing();
        // The raw JSON is cached with the default expiry; the parsed list is not.
        CacheFacade.putCachedWithDefaultExpiration(
                CacheConstants.CacheKeys.KEY_RECLAMATIONS.toString(), rawJson);
        fragment.showReclamations(rawOrders, cmsResponses);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse param) {
        // Error handling, spinner state included, is left to the fragment's static handler.
        ReclamationListFragment.onReclamationsError(fragment, param);
    }

    final ReclamationListFragment fragment;

    final Map<String, String> cmsResponses;

}
