/*
 * Plain profile data for a user, filled by Gson under the annotated keys or through setters. It
 * holds document identifier and type, names, a confirmed email, an email still awaiting validation
 * and a notification preference. UserData.initializeNewInstance attaches an empty profile to a
 * fresh customer, so every field here can be null at first.
 */
package com.raldelix.miclaro.entities.users;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    /**
     * Read by UserData.getDocumentIdentifier through the customer's profile, and null on a freshly
     * initialized UserData.
     */
    @SerializedName("documentIdentifier")
    private String documentIdentifier;
    @SerializedName("documentType")
    private String documentType;
    @SerializedName("email")
    private String email;
    /**
     * Held as text beside email, separate from the confirmed address.
     */
    @SerializedName("emailNotValidated")
    private String emailNotValidated;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("name")
    private String name;
    /**
     * Defaults to false when the JSON omits it or the profile is newly created.
     */
    @SerializedName("wantsEmailNotification")
    private boolean wantsEmailNotification;

    public String getDocumentIdentifier() { return this.documentIdentifier; }

    public String getDocumentType() { return this.documentType; }

    public String getEmail() { return this.email; }

    public String getEmailNotValidated() { return this.emailNotValidated; }

    public String getFirstName() { return this.firstName; }

    public String getName() { return this.name; }

    public void setDocumentIdentifier(String documentIdentifier) {
        this.documentIdentifier = documentIdentifier;
    }

    public void setDocumentType(String documentType) { this.documentType = documentType; }

    public void setEmail(String email) { this.email = email; }

    public void setEmailNotValidated(String emailNotValidated) {
        this.emailNotValidated = emailNotValidated;
    }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setName(String name) { this.name = name; }

    public boolean isWantsEmailNotification() { return wantsEmailNotification; }

    public void setWantsEmailNotification(boolean wantsEmailNotification) {
        this.wantsEmailNotification = wantsEmailNotification;
    }
}
