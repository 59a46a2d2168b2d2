/*
 * Address of a location, decoded by Gson. It implements Serializable so that it can be serialized
 * as part of its owning CacLocation.
 */
package com.raldelix.miclaro.entities.maps;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CacAddress implements Serializable {
    /**
     * An explicit version id, so Java serialization does not depend on a hash computed from the
     * class shape.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("country")
    private String country;
    @SerializedName("line")
    private String line;
    @SerializedName("locality")
    private String locality;
    @SerializedName("postalCode")
    private String postalCode;

    public String getCountry() {
        return country;
    }

    /**
     * CacLocation.getFilterConstraints reads this value and treats null as an empty string.
     */
    public String getLine() {
        return line;
    }

    public String getLocality() {
        return locality;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
