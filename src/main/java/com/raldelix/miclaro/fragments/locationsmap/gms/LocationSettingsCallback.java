/*
 * Passes the outcome of a location-settings check to LocationsMapController. Success goes to
 * onLocationSettingsResolved and failure to onLocationSettingsDenied, each with the resultCode
 * given at construction.
 */
package com.raldelix.miclaro.fragments.locationsmap.gms;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSettingsCallback implements OnFailureListener, OnSuccessListener {
	public final LocationsMapController presenter;
	/**
	 * Passed on as triesCount, and only 0 makes the controller retry.
	 */
	public final int resultCode;

	public LocationSettingsCallback(LocationsMapController presenter, int resultCode) {
		this.presenter = presenter;
		this.resultCode = resultCode;
	}

	@Override
	public void onFailure(Exception e) {
		LocationsMapController.onLocationSettingsDenied(presenter, resultCode);
	}

	@Override
	public void onSuccess(Object o) {
		LocationsMapController.onLocationSettingsResolved(presenter, resultCode);
	}
}
