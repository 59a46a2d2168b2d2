/*
 * Holds an agreement balance read from JSON through Gson field names. The type is kept as the raw
 * string and is turned into the nested enum each time the getter is called.
 */
package com.raldelix.miclaro.entities.balance.planes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgreementBalance implements Serializable {

    public enum AgreementType {

        EXTENSION,
        AGREEMENT;

        /**
         * Matches the exact, case-sensitive constant name, so "EXTENSION" maps but "extension" or
         * null yields null.
         */
        public static AgreementType getAgreementType(final String type) {

            if (EXTENSION.toString().equals(type)) {

                return EXTENSION;

            } else if (AGREEMENT.toString().equals(type)) {

                return AGREEMENT;

            } else {

                return null;

            }

        }

    }

    @SerializedName("agreementType")
    private String agreementType;

    @SerializedName("scheduledDate")
    private String scheduledDate;

    public AgreementType getAgreementType() {

        return AgreementType.getAgreementType(this.agreementType);

    }

    public String getScheduledDate() {

        return this.scheduledDate;

    }

}
