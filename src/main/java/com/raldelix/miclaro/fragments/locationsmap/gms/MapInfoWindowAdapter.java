/*
 * Supplies a whole info-window view per marker. It looks up the location stored under the marker
 * id and asks the fragment for its view. getInfoContents returns null, so when getInfoWindow also
 * returns null the map uses its default window.
 */
package com.raldelix.miclaro.fragments.locationsmap.gms;

import android.view.View;

import com.raldelix.miclaro.entities.maps.CacLocation;
import com.raldelix.miclaro.fragments.locationsmap.LocationsMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	final LocationsMapController presenter;

	public MapInfoWindowAdapter(LocationsMapController presenter) {
		this.presenter = presenter;
	}

	@Override
	public final View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public final View getInfoWindow(Marker marker) {
		CacLocation location = presenter.getMarkerLocations().get(marker.getId());
		return ((LocationsMapFragment)LocationsMapController.getCallback(presenter)).getInfoWindowView(location);
	}
}
