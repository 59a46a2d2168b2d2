/*
 * Map location with a name, address, coordinates and regular hours, decoded by Gson. It acts as a
 * FilterableItem, and filtering sees only the strings that getFilterConstraints builds from the
 * name and the address line.
 */
package com.raldelix.miclaro.entities.maps;

import filter.FilterableItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CacLocation implements Serializable, FilterableItem {

    private static final long serialVersionUID = 1L;
    /**
     * CacAddress must also be Serializable, because it is serialized along with this object.
     */
    @SerializedName("address")
    private CacAddress address;
    /**
     * Primitive doubles stay 0.0 when the key is missing from the JSON.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("name")
    private String name;
    @SerializedName("regularHours")
    private List<CacRegularHours> regularHours;

    public CacAddress getAddress() {
        return address;
    }

    /**
     * Builds a new list on every call: the name first, then the address line only when an address
     * exists, with each null replaced by an empty string. For example, "Centro" with no address
     * yields ["Centro"], and with an address whose line is null it yields ["Centro", ""].
     */
    @Override
    public ArrayList<String> getFilterConstraints() {
        ArrayList<String> constraints = new ArrayList<>();
        constraints.add(name == null ? "" : name);
        if (address != null) {
            final String line = address.getLine();
            constraints.add (line == null ? "" : line);
        }
        return constraints;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public List<CacRegularHours> getRegularHours() {
        return regularHours;
    }

    public void setAddress(CacAddress address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }
}
