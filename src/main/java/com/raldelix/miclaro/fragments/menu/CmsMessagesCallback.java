/*
 * Receives the CMS content requested for the equipment-in-repair screen and hands it to the
 * fragment's empty-state display. If the request fails, the fragment shows a dialog with the
 * generic processing-error text.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class CmsMessagesCallback implements MapResultCallback {
    final EquipmentsInRepairFragment fragment;

    public CmsMessagesCallback(EquipmentsInRepairFragment equipmentsInRepairFragment) {
        this.fragment = equipmentsInRepairFragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map successResponse) {
        // The map is cast to HashMap, so the loader must deliver a HashMap instance or this line
        // throws ClassCastException.
        EquipmentsInRepairFragment.showEmptyState(this.fragment, (HashMap) successResponse);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse errorResponse) {
        EquipmentsInRepairFragment equipmentsInRepairFragment = this.fragment;
        EquipmentsInRepairFragment.showMessageDialog(equipmentsInRepairFragment, equipmentsInRepairFragment.getString(R.string.error_processing_request));
    }
}
