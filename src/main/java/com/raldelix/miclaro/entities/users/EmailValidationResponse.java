/*
 * Read-only result of an email validation request, parsed by Gson. It reports whether the
 * validation is active, the email it concerns, its expiration date as raw text and a maximum
 * attempt count.
 */
package com.raldelix.miclaro.entities.users;

import com.google.gson.annotations.SerializedName;

public class EmailValidationResponse {

    @SerializedName("active")
    private boolean active;
    @SerializedName("email")
    private String email;
    @SerializedName("expirationDate")
    private String expirationDate;
    @SerializedName("maxAttemptsLimit")
    private int maxAttemptsLimit;

    public String getEmail() { return email; }

    public String getExpirationDate() { return expirationDate; }

    public int getMaxAttemptsLimit() { return maxAttemptsLimit; }

    public boolean isActive() { return active; }
}
