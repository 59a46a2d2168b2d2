package com.raldelix.miclaro.cachehandling;

/**
 * Holds the cache key names. Every key goes through buildKey, so all of them share the same
 * "com.raldelix.miclaro." prefix.
 */
public final class CacheConstants {

    public enum CacheKeys {
        KEY_SUBSCRIPTIONS_ALL_INCLUDING_SUSPENDED,
        KEY_SUBSCRIPTIONS_FOR_SUSPENSION,
        KEY_SUSPENSION_REASONS_FOR_CATEGORY,
        KEY_SUBSCRIPTIONS_FOR_IPTV_DTH_OUTAGE_REPORT,
        KEY_SUBSCRIPTIONS_FOR_ADSL_OUTAGE_REPORT,
        KEY_SUBSCRIPTIONS_FOR_VOICE_OUTAGE_REPORT,
        KEY_FAULT_AVAILABLE_CASES_TO_OPEN,
        KEY_PAYMENT_BUTTONS,
        KEY_OWN_MOBILE_SUBSCRIPTIONS,
        OTP_TYPES,
        INQUIRIES,
        KEY_RECLAMATIONS,
        KEY_NOTIFICATIONS;

        /**
         * An enum constant used as a key gives the prefixed name: KEY_NOTIFICATIONS becomes
         * "com.raldelix.miclaro.KEY_NOTIFICATIONS". name() still returns the bare constant, and
         * renaming a constant changes its key.
         */
        @Override
        public String toString() {
            return CacheConstants.buildKey(super.toString());
        }
    }

    /**
     * Joins the prefix, a dot and the key, so "KEY_FAQS" becomes "com.raldelix.miclaro.KEY_FAQS". A
     * null key makes String.concat throw NullPointerException.
     */
    public static String buildKey(String key) {
        return "com.raldelix.miclaro".concat(".").concat(key);
    }

    public static final String appConfigurations = buildKey("KEY_APP_CONFIGURATIONS");
    public static final String registeredServices = buildKey("KEY_REGISTERED_SERVICES");
    public static final String unregisteredServices = buildKey("KEY_UNREGISTERED_SERVICES");
    public static final String allServices = buildKey("KEY_ALL_SERVICES");
    public static final String registeredCreditCards = buildKey("KEY_REGISTERED_CREDIT_CARDS");
    public static final String billableSubscriptions = buildKey("KEY_BILLABLE_SUBSCRIPTIONS");
    public static final String billableInformationForBans = buildKey("KEY_BILLABLE_INFORMATION_FOR_BANS");
    public static final String recurringPayments = buildKey("KEY_RECURRING_PAYMENTS");
    public static final String locations = buildKey("KEY_LOCATIONS");
    public static final String billDetails = buildKey("KEY_BILL_DETAILS");
    /**
     * Keys ending in %1$s are String.format templates that must be filled before use. With "123"
     * this gives "com.raldelix.miclaro.KEY_ROAMING_ZONES_FOR_SUBSCRIPTION_123". The same applies to
     * the other %1$s keys below.
     */
    public static final String roamingZonesForSubscription = buildKey("KEY_ROAMING_ZONES_FOR_SUBSCRIPTION_%1$s");
    public static final String sharingDataPacketsSubscriptions = buildKey("KEY_SHARING_DATA_PACKETS_SUBSCRIPTIONS");
    public static final String blackListService = buildKey("KEY_BLACK_LIST_SERVICE");
    public static final String cambiazoPrepaidForSubscription = buildKey("KEY_CAMBIAZO_PREPAID_FOR_SUBSCRIPTION");
    public static final String servicesPlanDetails = buildKey("KEY_SERVICES_PLAN_DETAILS");
    public static final String collectCalls = buildKey("KEY_COLLECT_CALLS");
    public static final String optionalServicesForService = buildKey("KEY_OPTIONAL_SERVICES_FOR_SERVICE_%1$s");
    public static final String creditCardNetworks = buildKey("KEY_CREDIT_CARD_NETWORKS");
    public static final String faultReportingSubscriptions = buildKey("KEY_FAULT_REPORTING_SUBSCRIPTIONS");
    public static final String faultThirdPartySubscriptions = buildKey("KEY_FAULT_THIRD_PARTY_SUBSCRIPTIONS");
    public static final String postpaidRoamingStateForSubscription = buildKey("KEY_POSTPAID_ROAMING_STATE_FOR_SUBSCRIPTION_%1$s");
    public static final String availableClaroLoansForSubscription = buildKey("KEY_AVAILABLE_CLARO_LOANS_FOR_SUBSCRIPTION_%1$s");
    public static final String paymentAgreements = buildKey("KEY_PAYMENT_AGREEMENTS");
    public static final String availableSubscriptionsForCreatingPaExt = buildKey("KEY_AVAILABLE_SUBSCRIPTIONS_FOR_CREATING_PA_EXT");
    public static final String paymentExtensions = buildKey("KEY_PAYMENT_EXTENSIONS");
    public static final String paExtInfoForSubscriptions = buildKey("KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS");
    public static final String balanceForSubscriptions = buildKey("KEY_BALANCE_FOR_SUBSCRIPTIONS");
    public static final String provisioningOrders = buildKey("KEY_PROVISIONING_ORDERS");
    public static final String equipmentsInRepair = buildKey("KEY_EQUIPMENTS_IN_REPAIR");
    public static final String faqs = buildKey("KEY_FAQS");
    public static final String offersForSubscription = buildKey("KEY_OFFERS_FOR_SUBSCRIPTION_%1$s");
    public static final String feedbackReportFailure = buildKey("KEY_FEEDBACK_REPORT_FAILURE");
    /** Cache key of the list of all the customer's subscriptions. */
    public static final String SUBSCRIPTIONS_KEY = allServices;
    /** Template of the postpaid roaming state key of one account (%1$s: the account). */
    public static final String POSTPAID_ROAMING_KEY_FORMAT = postpaidRoamingStateForSubscription;
}
