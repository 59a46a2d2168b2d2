/*
 * Handles the response of the equipment-in-repair subscriptions request. On success it stops the
 * refresh indicator, caches the raw response string and passes the parsed result to the fragment's
 * repair list. On error it hands the ApiResponse to the fragment's error handler.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.RepairCustomerSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

public final class RepairSubscriptionsCallback implements GenericTaskCallback {
    final EquipmentsInRepairFragment fragment;

    public RepairSubscriptionsCallback(EquipmentsInRepairFragment equipmentsInRepairFragment) {
        this.fragment = equipmentsInRepairFragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse successResponse) {
        this.fragment.hideRefreshing();
        // The response content is cast to String, so the task must deliver its raw body as a
        // String.
        String apiResponse = (String) successResponse.getResponseContent();
        // The unparsed string is cached rather than the parsed object, so a later cache read must
        // parse it again.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_EQUIPMENTS_IN_REPAIR, apiResponse);
        this.fragment.setupRepairList(new Gson().fromJson(apiResponse, RepairCustomerSubscriptions.class));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        EquipmentsInRepairFragment.handleLoadError(this.fragment, errorResponse);
    }
}
