package com.raldelix.miclaro.entities.thridparty;

import com.google.gson.annotations.SerializedName;

/**
 * One way of receiving the code that confirms a third-party service (configurations/otp/types),
 * read by Gson from the answer's array. The id selects the sending technology.
 */
public class OtpTypes {

    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String description;
    @SerializedName("imageUrl")
    private String imageUrl;

    public int getId() { return this.id; }

    public String getDescription() { return this.description; }

    public String getImageUrl() { return this.imageUrl; }
}
