/*
 * Defines the string keys under which data is stored in the caches. Each key is built once at
 * class load by prefixing a fixed name with the application package and a dot. Most keys name a
 * single entry; a few are format templates that produce one key per id. Callers pass these strings
 * to the cache, so two keys are the same entry exactly when their text is equal.
 */
package com.raldelix.miclaro.cachehandling;

/**
 * Holds only static members and, being abstract, is not instantiated directly.
 */
public abstract class CacheKeys
{
    /**
     * Keys used for data stored in caches
     */
    public static final String KEY_APP_CONFIGURATIONS = prefixKey("KEY_APP_CONFIGURATIONS");
    /**
     * Static fields initialize in the order written, each calling prefixKey; this works because
     * prefixKey reads no static field.
     */
    public static final String KEY_REGISTERED_SERVICES = prefixKey("KEY_REGISTERED_SERVICES");
    public static final String KEY_UNREGISTERED_SERVICES = prefixKey("KEY_UNREGISTERED_SERVICES");
    public static final String KEY_ALL_SERVICES = prefixKey("KEY_ALL_SERVICES");
    public static final String KEY_REGISTERED_CREDIT_CARDS = prefixKey("KEY_REGISTERED_CREDIT_CARDS");
    public static final String KEY_BILLABLE_SUBSCRIPTIONS = prefixKey("KEY_BILLABLE_SUBSCRIPTIONS");
    public static final String KEY_BILLABLE_INFORMATION_FOR_BANS = prefixKey("KEY_BILLABLE_INFORMATION_FOR_BANS");
    public static final String KEY_RECURRING_PAYMENTS = prefixKey("KEY_RECURRING_PAYMENTS");
    public static final String KEY_LOCATIONS = prefixKey("KEY_LOCATIONS");
    public static final String KEY_BILL_DETAILS = prefixKey("KEY_BILL_DETAILS");
    /**
     * Keys ending in %1$s are format templates and need String.format with an id before use. For
     * example, String.format(KEY_ROAMING_ZONES_FOR_SUBSCRIPTION, "123") gives
     * "com.raldelix.miclaro.KEY_ROAMING_ZONES_FOR_SUBSCRIPTION_123", so each subscription or
     * service gets its own entry.
     */
    public static final String KEY_ROAMING_ZONES_FOR_SUBSCRIPTION = prefixKey("KEY_ROAMING_ZONES_FOR_SUBSCRIPTION_%1$s");
    public static final String KEY_SHARING_DATA_PACKETS_SUBSCRIPTIONS = prefixKey("KEY_SHARING_DATA_PACKETS_SUBSCRIPTIONS");
    public static final String KEY_BLACK_LIST_SERVICE = prefixKey("KEY_BLACK_LIST_SERVICE");
    /**
     * Unlike the template keys, this one has no %1$s, so all subscriptions share the single entry
     * it names.
     */
    public static final String KEY_CAMBIAZO_PREPAID_FOR_SUBSCRIPTION = prefixKey("KEY_CAMBIAZO_PREPAID_FOR_SUBSCRIPTION");
    public static final String KEY_SERVICES_PLAN_DETAILS = prefixKey("KEY_SERVICES_PLAN_DETAILS");
    public static final String KEY_COLLECT_CALLS = prefixKey("KEY_COLLECT_CALLS");
    /**
     * Formatting with a null id puts the literal text null into the key, and using the template
     * unformatted keeps %1$s in it; each of these still names its own separate entry.
     */
    public static final String KEY_OPTIONAL_SERVICES_FOR_SERVICE = prefixKey("KEY_OPTIONAL_SERVICES_FOR_SERVICE_%1$s");
    public static final String KEY_CREDIT_CARD_NETWORKS = prefixKey("KEY_CREDIT_CARD_NETWORKS");
    public static final String KEY_FAULT_REPORTING_SUBSCRIPTIONS = prefixKey("KEY_FAULT_REPORTING_SUBSCRIPTIONS");
    public static final String KEY_FAULT_THIRD_PARTY_SUBSCRIPTIONS = prefixKey("KEY_FAULT_THIRD_PARTY_SUBSCRIPTIONS");
    /**
     * Per-subscription template: for example, id 555 gives
     * com.raldelix.miclaro.KEY_POSTPAID_ROAMING_STATE_FOR_SUBSCRIPTION_555.
     */
    public static final String KEY_POSTPAID_ROAMING_STATE_FOR_SUBSCRIPTION = prefixKey("KEY_POSTPAID_ROAMING_STATE_FOR_SUBSCRIPTION_%1$s");
    public static final String KEY_AVAILABLE_CLARO_LOANS_FOR_SUBSCRIPTION = prefixKey("KEY_AVAILABLE_CLARO_LOANS_FOR_SUBSCRIPTION_%1$s");
    public static final String KEY_PAYMENT_AGREEMENTS = prefixKey("KEY_PAYMENT_AGREEMENTS");
    public static final String KEY_AVAILABLE_SUBSCRIPTIONS_FOR_CREATING_PA_EXT = prefixKey("KEY_AVAILABLE_SUBSCRIPTIONS_FOR_CREATING_PA_EXT");
    public static final String KEY_PAYMENT_EXTENSIONS = prefixKey("KEY_PAYMENT_EXTENSIONS");
    public static final String KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS = prefixKey("KEY_PA_EXT_INFO_FOR_SUBSCRIPTIONS");
    public static final String KEY_BALANCE_FOR_SUBSCRIPTIONS = prefixKey("KEY_BALANCE_FOR_SUBSCRIPTIONS");
    public static final String KEY_PROVISIONING_ORDERS = prefixKey("KEY_PROVISIONING_ORDERS");
    public static final String KEY_EQUIPMENTS_IN_REPAIR = prefixKey("KEY_EQUIPMENTS_IN_REPAIR");
    public static final String KEY_FAQS = prefixKey("KEY_FAQS");
    /**
     * Also a template, so each subscription id formatted into it gets its own offers entry.
     */
    public static final String KEY_OFFERS_FOR_SUBSCRIPTION = prefixKey("KEY_OFFERS_FOR_SUBSCRIPTION_%1$s");
    public static final String KEY_FEEDBACK_REPORT_FAILURE = prefixKey("KEY_FEEDBACK_REPORT_FAILURE");
    public static final String KEY_SERVICES_MODIFIED = prefixKey("KEY_SERVICES_MODIFIED");
    /** The phone numbers of the customer's mobile and landline services, as the home screen shows them. */
    public static final String KEY_MOBILE_PHONE_NUMBER = prefixKey("KEY_MOBILE_PHONE_NUMBER");
    /**
     * Each key's text repeats its own field name, so every key here differs from the others and no
     * two constants address the same cache entry.
     */
    public static final String KEY_LANDLINE_PHONE_NUMBER = prefixKey("KEY_LANDLINE_PHONE_NUMBER");

    /* prefixes the key with the application package name */
    public static String prefixKey(String key)
    {
        // Joins the prefix and the key with a dot, so "KEY_FAQS" becomes
        // "com.raldelix.miclaro.KEY_FAQS". Changing this string renames every key at once.
        return "com.raldelix.miclaro".concat(".").concat(key);
    }
}
