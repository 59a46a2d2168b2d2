/*
 * Stores the roaming zones returned for the service and then starts loading the agreement details
 * whether the request succeeded or failed, so a failed zones request only means no roaming row is
 * offered.
 */
package com.raldelix.miclaro.fragments.details;

import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;

import roamingzones.SockRoamingZonesContract;

public final class RoamingZonesCallback implements SockRoamingZonesContract {

    final ServiceAgreementDetailsFragment fragment;

    public RoamingZonesCallback(ServiceAgreementDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(SockRoamingZones response) {
        ServiceAgreementDetailsFragment.setSockRoamingZonesList(this.fragment, response.getSockRoamingZones());
        ServiceAgreementDetailsFragment.loadAgreementDetails(this.fragment);
    }

    @Override
    public final void onError() {
        // On error the zone list keeps the empty list created in onViewCreated.
        ServiceAgreementDetailsFragment.loadAgreementDetails(this.fragment);
    }
}
