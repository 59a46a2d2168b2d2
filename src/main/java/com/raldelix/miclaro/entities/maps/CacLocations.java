/*
 * Gson wrapper for the locations array of a response; getLocations returns null when the key was
 * absent.
 */
package com.raldelix.miclaro.entities.maps;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CacLocations {
    @SerializedName("locations")
    private ArrayList<CacLocation> locations;

    public ArrayList<CacLocation> getLocations() {
        return locations;
    }
}
