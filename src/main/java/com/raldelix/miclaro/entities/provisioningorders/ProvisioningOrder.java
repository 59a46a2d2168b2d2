package com.raldelix.miclaro.entities.provisioningorders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One provisioning order (a requested service being installed): its number, its type as shown to
 * the user, and whether it is finished.
 */
public class ProvisioningOrder implements Serializable {

    @SerializedName("number")
    private String number;

    @SerializedName("type")
    private String type;

    @SerializedName("closed")
    private boolean closed;

    /** The order's attributes (key and value pairs) shown on its details screen. */
    @SerializedName("details")
    private List<ProvisioningOrderDetail> details;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public boolean isClosed() {
        return closed;
    }

    public List<ProvisioningOrderDetail> getDetails() {
        return details;
    }
}
