/*
 * Holds one key/value attribute of a provisioning order read by Gson. getTitle returns the key and
 * getDescription returns the value, and either may be null.
 */
package com.raldelix.miclaro.entities.provisioningorders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProvisioningOrderDetail implements Serializable {

    /*
     * Clave del atributo
     */
    @SerializedName("key")
    private String key;

    /*
     * Descripcion del atributo
     */
    @SerializedName("value")
    private String value;

    public String getDescription() {
        return value;
    }

    public String getTitle() {
        return key;
    }

}
