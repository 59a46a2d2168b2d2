/*
 * Set of on/off capability flags for a category, filled by Gson from the JSON keys named in each
 * annotation and exposed through read-only getters. Because the flags are primitive booleans, a
 * key that is absent from the JSON leaves its flag false.
 */
package com.raldelix.miclaro.entities.balance.planes;

import com.google.gson.annotations.SerializedName;

public class CategoryConfiguration {

    @SerializedName("blackList")
    private boolean blackList;

    /**
     * The JSON key is the all-lowercase "datapacket", unlike the camel-case field name, so the
     * annotation and the incoming key must stay spelled alike.
     */
    @SerializedName("datapacket")
    private boolean dataPacket;

    @SerializedName("dataSharing")
    private boolean dataSharing;

    @SerializedName("granel")
    private boolean granel;

    @SerializedName("loan")
    private boolean loan;

    @SerializedName("postpaid")
    private boolean postpaid;

    @SerializedName("prepaid")
    private boolean prepaid;

    @SerializedName("roaming")
    private boolean roaming;

    @SerializedName("transfers")
    private boolean transfers;

    public boolean isBlackList() {

        return this.blackList;
    }

    public boolean isDataPacket() {

        return this.dataPacket;
    }

    public boolean isDataSharing() {

        return this.dataSharing;
    }

    public boolean isGranel() {

        return this.granel;
    }

    public boolean isLoan() {

        return this.loan;
    }

    public boolean isPostpaid() {

        return this.postpaid;
    }

    public boolean isPrepaid() {

        return this.prepaid;
    }

    public boolean isRoaming() {

        return this.roaming;
    }

    public boolean isTransfers() {

        return this.transfers;
    }
}
