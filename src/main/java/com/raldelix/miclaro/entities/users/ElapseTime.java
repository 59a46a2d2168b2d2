package com.raldelix.miclaro.entities.users;

import com.google.gson.annotations.SerializedName;

/**
 * Entity to fetch the elapseTime for user login
 */
public class ElapseTime {

    /**
     * Filled by Gson from this key; stays 0 when the key is absent.
     */
    @SerializedName("userLoginElapseTime")
    private int userLoginElapseTime;

    public int getUserLoginElapseTime() {
        return userLoginElapseTime;
    }
}
