package maps;

import android.location.Location;

import com.raldelix.miclaro.entities.maps.CacLocation;
import com.raldelix.miclaro.entities.maps.CacLocations;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

/**
 * State shared by the map implementations: the user's current location (also read as the last
 * known location; null until one is known), the markers by coordinates and the locations by
 * marker id, and a pending location-settings resolution, if any.
 */
public abstract class MapControllerBase implements MapController {

    private volatile Location currentLocation;
    private Object locationSettings;
    private final HashMap<String, Marker> markers = new HashMap<>();
    private final HashMap<String, CacLocation> markerLocations = new HashMap<>();

    /** Adds one marker per location. */
    public abstract void addMarkers(CacLocations locations);

    /** Checks the device's location settings; resultCode 0 restarts the nearest-location search. */
    public abstract void checkLocationSettings2(int resultCode);

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location location) {
        this.currentLocation = location;
    }

    /** Forgets the known location, so the next fix is looked up again. */
    public void clearCurrentLocation() {
        this.currentLocation = null;
    }

    public Location getLastLocation() {
        return currentLocation;
    }

    /** The location-settings resolution waiting for the user, or null when there is none. */
    public Object getLocationSettings() {
        return locationSettings;
    }

    public void setLocationSettings(Object locationSettings) {
        this.locationSettings = locationSettings;
    }

    /** Asks for the location settings again after the user turned them down. */
    public void retryLocationRequest() {
        checkLocationSettings2(1);
    }

    /** Markers keyed by their position's LatLng.toString(). */
    public HashMap<String, Marker> getMarkers() {
        return markers;
    }

    /** Locations keyed by the id of their marker. */
    public HashMap<String, CacLocation> getMarkerLocations() {
        return markerLocations;
    }
}
