/*
 * Receives the roaming zones result for a RoamingOperationFragment. Both paths dismiss the loading
 * dialog and then rebuild the views with updateViews.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;

import roamingzones.SockRoamingZonesContract;

public final class RoamingZonesCallback2 implements SockRoamingZonesContract {

    final RoamingOperationFragment fragment;

    public RoamingZonesCallback2(RoamingOperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SockRoamingZones roamingZonesResponse) {
        fragment.getCustomLoadingDialog(fragment).dismissDialog();
        // The list is stored before updateViews so the rebuild sees it; on error the earlier list
        // is kept.
        fragment.setSockRoamingZonesList(fragment, roamingZonesResponse.getSockRoamingZones());
        fragment.updateViews(fragment);
    }

    @Override
    public void onError() {
        fragment.getCustomLoadingDialog(fragment).dismissDialog();
        fragment.updateViews(fragment);
    }

}
