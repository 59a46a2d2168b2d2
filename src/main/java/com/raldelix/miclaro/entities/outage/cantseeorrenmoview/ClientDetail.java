package com.raldelix.miclaro.entities.outage.cantseeorrenmoview;

import com.google.gson.annotations.SerializedName;

/**
 * The IPTV client's permissions as the iptvClientDetail answer carries them: whether the client
 * may buy (rent) and record content (1 = allowed, 0 = not), and the credit limit of the account.
 */
public class ClientDetail {

    @SerializedName("allowsBuy")
    private int allowsBuy;

    @SerializedName("allowsRecord")
    private int allowsRecord;

    @SerializedName("limitCreditAccount")
    private double limitCreditAccount;

    public int isAllowsBuy() {
        return allowsBuy;
    }

    public int isAllowsRecord() {
        return allowsRecord;
    }

    public double getLimitCreditAccount() {
        return limitCreditAccount;
    }
}
