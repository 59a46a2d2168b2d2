/*
 * Delivers the roaming zones loaded for the roaming zones fragment. A result is cast to
 * OffersRoamingZones and handed to populateRoamingZones with false as its second argument. An
 * error shows a generic error dialog on the fragment's host activity. Both paths close the loading
 * dialog first.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.offers.OffersRoamingZones;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RoamingZonesResultListener implements ValueTaskCallback
{
    final RoamingZonesFragment fragment;
    final LoadingDialog loadingDialog;

    public RoamingZonesResultListener(final RoamingZonesFragment zonesFragment, final LoadingDialog dialog)
    {
        this.fragment = zonesFragment;
        this.loadingDialog = dialog;
    }

    @Override
    public void onValueReceived(final Object object, final String corootKey)
    {
        // A value of any other type fails this cast with ClassCastException, leaving the loading
        // dialog open.
        final OffersRoamingZones roamingZones = (OffersRoamingZones) object;
        this.loadingDialog.dismissDialog();
        this.fragment.populateRoamingZones(roamingZones, false);
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse)
    {
        this.loadingDialog.dismissDialog();
        // The dialog is shown on the host activity, which is reached through
        // RoamingZonesFragment.getHostActivity.
        AppUtils.showResourceDialog(RoamingZonesFragment.getHostActivity(this.fragment), R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized);
    }
}
