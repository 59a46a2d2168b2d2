/*
 * Gson model of an SVA validation reply, with attempt counters, a validity flag and a nested
 * SvaResponse holding the service's own code and message.
 */
package com.raldelix.miclaro.entities.gson.response;

import com.google.gson.annotations.SerializedName;

public class SvaMessageResponse {

    @SerializedName("failedAttempts")
    private int failedAttempts;
    /**
     * Defaults to false when the key is absent, which reads the same as an explicit invalid
     * result.
     */
    @SerializedName("isValid")
    private boolean isValid;
    @SerializedName("remainingAttempts")
    private int remainingAttempts;
    @SerializedName("svaResponse")
    private SvaResponse svaResponse;


    public int getFailedAttempts() {
        return failedAttempts;
    }

    public boolean getIsValid() {
        return isValid;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public SvaResponse getSvaResponse() {
        return svaResponse;
    }

    /**
     * Lets a caller attach or replace the nested result after decoding.
     */
    public void setSvaResponse(SvaResponse svaResponse) {
        this.svaResponse = svaResponse;
    }
}
