package com.raldelix.miclaro.entities.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One promotional balance of a prepaid line, as the balance answer gives it: its type name (e.g.
 * "PROMOTIONAL", or a PromotionType name) and its amount as a string.
 */
public class PromoBalances implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("balance")
    private String balance;

    public String getType() {
        return type;
    }

    public String getBalance() {
        return balance;
    }
}
