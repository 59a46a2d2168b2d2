/*
 * Gson target holding an expired flag and an integer expirationReason, both exposed read-only.
 */
package com.raldelix.miclaro.entities.creditcard;

import com.google.gson.annotations.SerializedName;

public class TokenInfoResponse {

    @SerializedName("expirationReason")
    private int expirationReason;

    @SerializedName("expired")
    private boolean expired;

    public int getExpirationReason() {
        return expirationReason;
    }

    public boolean isExpired() {
        return expired;
    }
}
