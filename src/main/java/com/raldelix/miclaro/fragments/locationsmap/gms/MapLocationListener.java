/*
 * Handles three map events for the controller. The my-location button clears any stored location
 * and starts a settings check with count 0. A last-location result is stored when not null.
 * Info-window clicks open the marker's details.
 */
package com.raldelix.miclaro.fragments.locationsmap.gms;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnSuccessListener;

public final class MapLocationListener implements GoogleMap.OnMyLocationButtonClickListener, OnSuccessListener, GoogleMap.OnInfoWindowClickListener {
	public final LocationsMapController presenter;

	public MapLocationListener(LocationsMapController presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean onMyLocationButtonClick() {
		if(presenter.getCurrentLocation() != null) {
			presenter.clearCurrentLocation();
			presenter.setCurrentLocation(null);
		}
		presenter.checkLocationSettings2(0);
		// Returning false keeps the map's default move to the user's position.
		return false;
	}

	@Override
	public void onSuccess(Object o) {
		Location location = (Location) o;
		if(location != null)
			presenter.setCurrentLocation(location);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		LocationsMapController.onInfoWindowClicked(presenter, marker);
	}
}
