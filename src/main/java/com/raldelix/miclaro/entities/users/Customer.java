package com.raldelix.miclaro.entities.users;

import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model of the signed-in customer, the "customer" object of the user data answer
 * (customers/profile/new) and of the e-mail change answer. It is held by {@link UserData}.
 * Missing boolean keys stay false.
 */
public class Customer {

    @SerializedName("userId")
    private String userId;
    @SerializedName("login")
    private String login;
    /**
     * True for a lite session (a phone number signed in with an SMS code, without a full account).
     */
    @SerializedName("liteUser")
    private boolean liteUser;
    @SerializedName("emailConfirmed")
    private boolean emailConfirmed;
    @SerializedName("userProfile")
    private UserProfile userProfile;

    public String getUserId() { return this.userId; }

    public String getLogin() { return this.login; }

    public boolean isLiteUser() { return this.liteUser; }

    public boolean isEmailConfirmed() { return this.emailConfirmed; }

    public UserProfile getUserProfile() { return this.userProfile; }

    public void setLiteUser(boolean liteUser) { this.liteUser = liteUser; }

    public void setUserProfile(UserProfile userProfile) { this.userProfile = userProfile; }

    public void setUserId(String userId) { this.userId = userId; }
}
