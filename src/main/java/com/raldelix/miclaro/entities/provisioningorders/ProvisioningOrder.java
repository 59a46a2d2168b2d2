package com.raldelix.miclaro.entities.provisioningorders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public boolean isClosed() {
        return closed;
    }
}
