/*
 * Orders CacLocation objects by straight-line distance from the map's last known location, nearest
 * first, for use with Collections.sort. Each comparison copies both entries' coordinates into
 * Location objects and measures them from the location that the fragment's mapImplementation
 * reports at that moment.
 */
package com.raldelix.miclaro.fragments.locationsmap;

import android.location.Location;

import com.raldelix.miclaro.entities.maps.CacLocation;

import maps.MapControllerBase;

import java.util.Comparator;

public final class DistanceComparator implements Comparator
{
    final LocationsMapFragment fragment;

    public DistanceComparator(LocationsMapFragment context)
    {
        super();
        fragment = context;
    }

    @Override
    public int compare(Object arg0, Object arg1)
    {
        CacLocation location1 = (CacLocation) arg0;
        CacLocation location2 = (CacLocation) arg1;
        Location sellerExactLocation1 = new Location("lhsLocation");
        sellerExactLocation1.setLatitude(location1.getLatitude());
        sellerExactLocation1.setLongitude(location1.getLongitude());
        Location sellerExactLocation2 = new Location("rhsLocation");
        sellerExactLocation2.setLatitude(location2.getLatitude());
        sellerExactLocation2.setLongitude(location2.getLongitude());
        // Read again on every comparison and must be non-null; NearestCacTaskListener sorts only
        // after it has waited for a non-null last location.
        Location currentLocation = ((MapControllerBase) fragment.mapImplementation).getLastLocation();

        // distanceTo gives metres as a float, widened here to double; for example 120 m against
        // 450 m yields a negative result, so the first entry sorts ahead.
        return Double.compare(currentLocation.distanceTo(sellerExactLocation1),
                currentLocation.distanceTo(sellerExactLocation2));
    }
}
