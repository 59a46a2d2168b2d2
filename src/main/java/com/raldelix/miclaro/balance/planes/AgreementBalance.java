/*
 * Holds an agreement record's type and scheduled date as raw strings, and converts the stored type
 * text to the nested enum on request.
 */
package com.raldelix.miclaro.balance.planes;

import json.FieldName;

import java.io.Serializable;

public final class AgreementBalance implements Serializable {

    public enum AgreementType {

        EXTENSION, AGREEMENT;

        /**
         * Exact, case-sensitive name match: "EXTENSION" gives EXTENSION, while "extension", null
         * or any other text gives null.
         */
        public static AgreementType getAgreementType(String value) {
            if(EXTENSION.toString().equals(value)) return EXTENSION;
            if(AGREEMENT.toString().equals(value)) return AGREEMENT;
            return null;
        }
    }


    @FieldName("agreementType")
    private String agreementType;

    @FieldName("scheduledDate")
    private String scheduledDate;

    public final AgreementType getAgreementType2() {
        return AgreementType.getAgreementType(agreementType);
    }
}
