package com.raldelix.miclaro.entities.outage.cantseeorrenmoview;

import com.google.gson.annotations.SerializedName;

public class ClientDetailToSeeOrRentMovie {

    /**
     * The JSON key is singular while the field name is plural, so renaming the field does not
     * change parsing.
     */
    @SerializedName("clientDetail")
    private ClientDetail clientDetails;

    public ClientDetail getClientDetails() {
        return clientDetails;
    }
}
