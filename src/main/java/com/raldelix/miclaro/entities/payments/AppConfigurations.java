/*
 * Holds app-wide validation limits, costs, timers and token lengths, which Gson reads from a JSON
 * object whose "validations" member maps onto the nested Validations class. Gson fills the fields
 * by reflection through the @SerializedName keys. Neither class has setters, so after parsing the
 * values can only be read through the getters. A key missing from the JSON leaves its primitive at
 * 0, 0.0 or false, and validations stays null if that member is missing.
 */
package com.raldelix.miclaro.entities.payments;

import com.google.gson.annotations.SerializedName;

public class AppConfigurations {

    @SerializedName("validations")
    private Validations validations;

    public Validations getValidations() {
        return validations;
    }

    /**
     * A flat set of primitive settings. Several Java field names differ from their JSON keys, so
     * to trace a server key to its getter, search by the annotation value rather than the field
     * name.
     */
    public static class Validations {

        /**
         * Refill and transfer bounds are doubles. Nothing here checks that a minimum is no greater
         * than its maximum, so a caller validating an amount must read both getters.
         */
        @SerializedName("refillMinimumAmount")
        private double refillMinimumAmount;

        @SerializedName("refillMaximumAmount")
        private double refillMaximumAmount;

        @SerializedName("transferMinimumAmount")
        private double transferMinimumAmount;

        @SerializedName("transferMaximumAmount")
        private double transferMaximumAmount;

        @SerializedName("surveyTime")
        private int surveyTime;

        /**
         * The JSON key is validateCCTokenLength, but the field and its getter spell it out as
         * validateCreditCardTokenLength.
         */
        @SerializedName("validateCCTokenLength")
        private int validateCreditCardTokenLength;

        @SerializedName("liteTokenLength")
        private int liteTokenLength;

        @SerializedName("paymentInTransitTimer")
        private int paymentInTransitTimer;

        /**
         * The keys postpaidRoamingActTimer and postpaidRoamingDeactTimer fill fields whose names
         * end in TimerValue, matching their getters rather than the keys.
         */
        @SerializedName("postpaidRoamingActTimer")
        private int postpaidRoamingActivationTimerValue;

        @SerializedName("postpaidRoamingDeactTimer")
        private int postpaidRoamingDeactivationTimerValue;

        @SerializedName("transactionTokenLength")
        private int transactionTokenLength;

        @SerializedName("transactionSimLength")
        private int transactionSimLength;

        @SerializedName("transferCost")
        private double transferCost;

        @SerializedName("controlGranelCost")
        private double controlGranelCost;

        @SerializedName("prepaidGranelCost")
        private double prepaidGranelCost;

        @SerializedName("prepaidSNFCost")
        private double prepaidSNFCost;

        @SerializedName("prepaidFavoriteCost")
        private double prepaidFavoriteCost;

        /**
         * The key granelNavigationCost lands in freeNavigationCost. The four pcrf fields below
         * follow the same renaming, with GranelCost in the key becoming FreeNavigationCost in the
         * field.
         */
        @SerializedName("granelNavigationCost")
        private double freeNavigationCost;

        /**
         * Gson binds the key isRoamingAvailable straight to this field, so the getter's name,
         * getIsRoamingAvailable, has no effect on parsing.
         */
        @SerializedName("isRoamingAvailable")
        private boolean isRoamingAvailable;

        @SerializedName("pcrfNPGranelCost")
        private double pcrfNPFreeNavigationCost;

        @SerializedName("pcrfNLGranelCost")
        private double pcrfNLFreeNavigationCost;

        @SerializedName("pcrfLimitGranelCost")
        private double pcrfLimitFreeNavigationCost;

        @SerializedName("pcrfMdmGranelCost")
        private double pcrfMdmFreeNavigationCost;

        @SerializedName("dataPacketSharingCost")
        private double dataPacketSharingCost;

        /**
         * Stored as an int, so a JSON value outside the int range makes Gson's parse fail instead
         * of wrapping around.
         */
        @SerializedName("emailConfirmationResendTokenTimeInMillis")
        private int emailConfirmationResendTokenTimeInMillis;

        @SerializedName("registrationEmailValidationTokenLength")
        private int registrationEmailValidationTokenLength;

        @SerializedName("userRegistrationLength")
        private int userRegistrationLength;

        @SerializedName("collectCallCost")
        private double collectCallCost;

        public double getCollectCallCost() {
            return collectCallCost;
        }

        public double getControlGranelCost() {
            return controlGranelCost;
        }

        public double getDataPacketSharingCost() {
            return dataPacketSharingCost;
        }

        public int getEmailConfirmationResendTokenTimeInMillis() {
            return emailConfirmationResendTokenTimeInMillis;
        }

        public double getFreeNavigationCost() {
            return freeNavigationCost;
        }

        /**
         * Returns false when the key was absent from the JSON, because that is the primitive
         * default.
         */
        public boolean getIsRoamingAvailable() {
            return isRoamingAvailable;
        }

        public int getLiteTokenLength() {
            return liteTokenLength;
        }

        public int getPaymentInTransitTimer() {
            return paymentInTransitTimer;
        }

        public double getPcrfLimitFreeNavigationCost() {
            return pcrfLimitFreeNavigationCost;
        }

        public double getPcrfMdmFreeNavigationCost() {
            return pcrfMdmFreeNavigationCost;
        }

        public double getPcrfNLFreeNavigationCost() {
            return pcrfNLFreeNavigationCost;
        }

        public double getPcrfNPFreeNavigationCost() {
            return pcrfNPFreeNavigationCost;
        }

        public int getPostpaidRoamingActivationTimerValue() {
            return postpaidRoamingActivationTimerValue;
        }

        public int getPostpaidRoamingDeactivationTimerValue() {
            return postpaidRoamingDeactivationTimerValue;
        }

        public double getPrepaidFavoriteCost() {
            return prepaidFavoriteCost;
        }

        public double getPrepaidGranelCost() {
            return prepaidGranelCost;
        }

        public double getPrepaidSNFCost() {
            return prepaidSNFCost;
        }

        public double getRefillMaximumAmount() {
            return refillMaximumAmount;
        }

        public double getRefillMinimumAmount() {
            return refillMinimumAmount;
        }

        public int getRegistrationEmailValidationTokenLength() {
            return registrationEmailValidationTokenLength;
        }

        public int getSurveyTime() {
            return surveyTime;
        }

        public int getTransactionSimLength() {
            return transactionSimLength;
        }

        public int getTransactionTokenLength() {
            return transactionTokenLength;
        }

        public double getTransferCost() {
            return transferCost;
        }

        public double getTransferMaximumAmount() {
            return transferMaximumAmount;
        }

        public double getTransferMinimumAmount() {
            return transferMinimumAmount;
        }

        public int getUserRegistrationLength() {
            return userRegistrationLength;
        }

        public int getValidateCreditCardTokenLength() {
            return validateCreditCardTokenLength;
        }
    }
}
