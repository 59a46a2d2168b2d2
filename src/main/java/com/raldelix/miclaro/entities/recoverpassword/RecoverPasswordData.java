package com.raldelix.miclaro.entities.recoverpassword;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a credentials recovery check (identity document or e-mailed token): {@code data}
 * carries the username of the account found.
 */
public class RecoverPasswordData {

    @SerializedName("data")
    private String data;

    public String getData() {
        return this.data;
    }
}
