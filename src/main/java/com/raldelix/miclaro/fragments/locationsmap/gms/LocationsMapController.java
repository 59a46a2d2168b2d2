/*
 * Drives a Google map of locations for LocationsMapFragment. The constructor builds the map
 * fragment and a one-shot location request. onMapReady stores the map and asks the fragment to
 * start its nearest-location task, load locations and enable the my-location layer. addMarkers
 * fills two lookups: coordinate string to marker, and marker id to location. showLocationOnMap,
 * the info window adapter and info window clicks read these lookups back. The my-location button
 * and settings checks reach the static handlers here through MapLocationListener and
 * LocationSettingsCallback.
 */
package com.raldelix.miclaro.fragments.locationsmap.gms;

import maps.MapControllerBase;
import maps.MapControllerCallback;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.authentication.fingerprint.PermissionHelper;
import com.raldelix.miclaro.entities.maps.CacLocation;
import com.raldelix.miclaro.entities.maps.CacLocations;
import com.raldelix.miclaro.fragments.locationsmap.LocationsMapFragment;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;

public final class LocationsMapController extends MapControllerBase {
	public static void onInfoWindowClicked(LocationsMapController presenter, Marker marker) {
		// Finds the location that addMarkers stored under this marker id and hands it to the
		// fragment; a marker not added there yields null.
		CacLocation location = presenter.getMarkerLocations().get(marker.getId());
		((LocationsMapFragment) presenter.onMapImplementationCallback).openLocationDetails(location);
	}

	public final void showLocationOnMap(double latitude, double longitude) {
		LatLng latLng = new LatLng(latitude, longitude);
		googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
		// Markers are keyed by LatLng.toString(), so the info window opens only on an exact
		// coordinate match; the camera still moves when no marker matches.
		Marker marker = this.getMarkers() != null ? this.getMarkers().get(latLng.toString()) : null;
		if(marker == null)
			return;
		marker.showInfoWindow();
	}
	public final void enableMyLocation() {
		if(googleMap == null)
			return;
		try {
			googleMap.setMyLocationEnabled(true);
		} catch(SecurityException ignored) {
			// location permission not granted
		}
	}

	public final void requestLastLocation() {
		Context context = this.context;
		// Returns only when fine and coarse are both ungranted on API 23 and later, so either
		// grant is enough; below 23 nothing is checked.
		if(Build.VERSION.SDK_INT >= 23 && PermissionHelper.checkFineLocationPermission(context) != PackageManager.PERMISSION_GRANTED
				&& PermissionHelper.checkCoarseLocationPermission(context) != PackageManager.PERMISSION_GRANTED)
			return; // permissions not granted
		// The result reaches MapLocationListener.onSuccess, which stores it only when not null;
		// the context must be an Activity for this cast.
		LocationServices.getFusedLocationProviderClient(this.context).getLastLocation().addOnSuccessListener((Activity)this.context,
				new MapLocationListener(this));
	}

	public final SupportMapFragment getMapFragment() {
		return this.mapFragment;
	}

	public final void checkLocationSettings2(int resultCode) {
		LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(this.locationRequest)
				.setAlwaysShow(true).build();
		Task locationSettingsResponseTask = LocationServices.getSettingsClient(context).checkLocationSettings(locationSettingsRequest);
		// Success and failure get separate callback instances, both carrying resultCode, which the
		// static handlers read as a tries count.
		locationSettingsResponseTask.addOnSuccessListener((Activity) context, new LocationSettingsCallback(this, resultCode));
		locationSettingsResponseTask.addOnFailureListener((Activity) context, new LocationSettingsCallback(this, resultCode));
	}

	public LocationsMapController(Context context, LocationsMapFragment onMapImplementationCallback) {
		this.context = context;
		this.onMapImplementationCallback = onMapImplementationCallback;
		locationRequest = LocationRequest.create();
		// One high-accuracy fix (priority 100) at a 1000 ms interval, expiring after 60000 ms.
		locationRequest.setInterval(1000L).setNumUpdates(1).setExpirationDuration(60000L).setPriority(100);
		GoogleMapOptions options = new GoogleMapOptions().mapType(GoogleMap.MAP_TYPE_NORMAL).compassEnabled(false)
				.rotateGesturesEnabled(false).tiltGesturesEnabled(false);
		mapFragment = SupportMapFragment.newInstance(options);
		// The map arrives asynchronously, so googleMap stays null until onMapReady runs;
		// enableMyLocation and displayLocations check for that.
		mapFragment.getMapAsync(googleMap -> onMapReady(this, googleMap));
	}

	public static void onMapReady(LocationsMapController presenter, GoogleMap googleMap) {
		presenter.googleMap = googleMap;
		googleMap.setOnMyLocationButtonClickListener(new MapLocationListener(presenter));
		presenter.googleMap.getUiSettings().setZoomControlsEnabled(true);
		((LocationsMapFragment) presenter.onMapImplementationCallback).startNearestCacTask(0);
		((LocationsMapFragment) presenter.onMapImplementationCallback).loadLocations();
		((LocationsMapFragment) presenter.onMapImplementationCallback).enableMyLocation();
	}

	public static void onLocationSettingsDenied(LocationsMapController presenter, int triesCount) {
		// Only a first attempt (0) retries the nearest-location task with 1, so a failure during
		// that retry ends there.
		if(triesCount == 0)
			((LocationsMapFragment) presenter.onMapImplementationCallback).startNearestCacTask(1);
	}

	public static void onLocationSettingsResolved(LocationsMapController presenter, int triesCount) {
		if(triesCount == 0) {
			// Drops the stored location before retrying with 1; enableMyLocation is requested
			// whatever the count.
			presenter.setCurrentLocation(null);
			((LocationsMapFragment) presenter.onMapImplementationCallback).startNearestCacTask(1);
		}
		((LocationsMapFragment) presenter.onMapImplementationCallback).enableMyLocation();
	}

	public static MapControllerCallback getCallback(LocationsMapController presenter) {
		return presenter.onMapImplementationCallback;
	}

	private GoogleMap googleMap;
	private final Context context;
	private final MapControllerCallback onMapImplementationCallback;
	private final SupportMapFragment mapFragment;
	private final LocationRequest locationRequest;
	public final void addMarkers(CacLocations locations) {
		for(CacLocation location : locations.getLocations()) {
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
			MarkerOptions options = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_red_32dp));
			Marker marker = googleMap.addMarker(options);
			// Two locations at identical coordinates share a key, so the later marker replaces the
			// first here while both stay drawn; the marker-id map keeps every location reachable.
			this.getMarkers().put(latLng.toString(), marker);
			this.getMarkerLocations().put(marker.getId(), location);
		}
		// Adapter and click listener are set again after each batch, replacing earlier ones.
		googleMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
		googleMap.setOnInfoWindowClickListener(new MapLocationListener(this));
	}

	/**
	 * Shows the loaded locations as markers. Before the map is ready nothing is added here; the
	 * fragment adds the markers once the map is ready.
	 */
	public final void displayLocations(CacLocations locations) {
		if (googleMap != null && locations != null) {
			addMarkers(locations);
		}
	}
}
