/*
 * Finishes a roaming-zones query. Both outcomes dismiss the fragment's loading dialog and then
 * refresh the roaming UI. Only on success is the returned zone list stored on the fragment first.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;

import roamingzones.SockRoamingZonesContract;

/**
 * Use this callback as a listener for success or failure when querying
 * for roaming zones.
 */
public final class RoamingZonesCallback implements SockRoamingZonesContract {
    final PostpaidRoamingManagementFragment fragment;
    public RoamingZonesCallback(PostpaidRoamingManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(SockRoamingZones result) {
        PostpaidRoamingManagementFragment.getCustomLoadingDialog(fragment).dismiss();
        // The list is stored before refreshRoamingUi runs, so the refresh sees the new zones.
        PostpaidRoamingManagementFragment.setSockRoamingZonesList(fragment, result.getSockRoamingZones());
        PostpaidRoamingManagementFragment.refreshRoamingUi(fragment);
    }

    @Override
    public final void onError() {
        PostpaidRoamingManagementFragment.getCustomLoadingDialog(fragment).dismiss();
        // This path leaves the stored zone list unchanged, so the refresh works from whatever list
        // the fragment already held.
        PostpaidRoamingManagementFragment.refreshRoamingUi(fragment);
    }

}
