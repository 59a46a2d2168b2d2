/*
 * Builds the REST endpoint strings: each getter either joins the current DOMAIN with a fixed
 * segment or goes through the o_2 builders, and some append more segments to another getter's
 * result. Several results carry the positional slot %2$s appended here, and segments such as
 * "/%1$s" passed to o_2, so callers fill them with String.format before use. The getters keep no
 * state of their own; only the public static DOMAIN and DOMAINS are shared.
 */
package com.raldelix.miclaro.networking;

import androidx.navigation.o_2;

import com.raldelix.miclaro.BuildConfig;

import java.util.HashMap;

public abstract class ApiEndpoints {

    /**
     * Keyed by each Domains constant's name() with its getUrl() as value; it is public, static and
     * mutable, and nothing in this class reads it back.
     */
    public static final HashMap<String, String> DOMAINS = new HashMap<>();

    static {
        // Every build gets the BASE_URL entry; the block below adds the other environments only
        // when BuildConfig.DEBUG_MODE is true.
        Domains model = Domains.BASE_URL;
        DOMAINS.put(model.name(), model.getUrl());
        if (BuildConfig.DEBUG_MODE) {
            // Puts BASE_URL under the same key again; a HashMap keeps one entry per key, so the
            // map still holds a single BASE_URL entry.
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.PROD;
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.API_CERT;
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.API_CERT2;
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.API_QA;
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.API_QA2;
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.API_TEST;
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.API_TEST2;
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.API_QA_GUEST;
            DOMAINS.put(model.name(), model.getUrl());
            model = Domains.API_TEST_GUEST;
            DOMAINS.put(model.name(), model.getUrl());
        }
    }

    /**
     * Not final and read on every call, so assigning it later changes every URL built afterwards,
     * while strings already built keep the old base. It comes from the system property named by
     * Domains.BASE_URL_PROPERTY, or the literal default when that property is absent; the default
     * ends in a slash, so the getters append segments without one.
     */
    public static String DOMAIN = System.getProperty(Domains.BASE_URL_PROPERTY, "https://api.mobile.example/rest/v1/");
    /**
     * Read once at class load, so getOfferPurchaseUrl keeps the value this placeholder had then.
     */
    public static final String V2 = NetworkConstants.UrlPlaceHolders.V2.getValue();

    public static String getCmsTextUrl() {
        return DOMAIN+"cmsText";
    }

    public static String getCustomersUrl() {
        return DOMAIN + "customers";
    }

    /**
     * Ends in a slash, as getNotificationsUrl does, so callers append a child segment directly.
     */
    public static String getAmazonUrl() {
        return DOMAIN + "amazon/";
    }

    public static String getNotificationsUrl() {
        return DOMAIN + "notifications/";
    }

    public static String getAgreementsPath() {
        return o_2.buildIdPlaceholderUrl(new StringBuilder(), "/agreements");
    }

    public static String getPaymentButtonsUrl() {
        String paymentUrl = DOMAIN + "payment";
        return paymentUrl + "/paymentButtons";
    }

    /**
     * Inherits the %2$s slot from getSubscriptionByIdFormat, so it must go through String.format
     * before use; the favorites, collect-calls and black-list getters follow the same rule.
     */
    public static String getOffersUrl() {
        return getSubscriptionByIdFormat() + "/offers";
    }

    public static String getFavoritesUrl() {
        return getSubscriptionByIdFormat() + "/favorites";
    }

    public static String getCollectCallsUrl() {
        return getSubscriptionByIdFormat() + "/collectCalls";
    }

    public static String getBlackListUrl() {
        return getSubscriptionByIdFormat() + "/blackList";
    }

    public static String getNewRecurringPaymentsPath() {
        return o_2.buildIdPlaceholderUrl(new StringBuilder(), "/recurring_payments/new");
    }

    /**
     * %2$s takes the second argument, so String.format(getSubscriptionByIdFormat(), a, b) puts b
     * in the last segment; passing fewer arguments than the highest slot used makes String.format
     * throw MissingFormatArgumentException.
     */
    public static String getSubscriptionByIdFormat() {
        return getSubscriptionsPath() + "/%2$s";
    }

    public static String getSubscriptionsPath() {
        return o_2.buildIdPlaceholderUrl(new StringBuilder(), "/subscriptions");
    }

    public static String getAuthUrl() {
        return DOMAIN + "auth";
    }

    public static String getBillablesPath() {
        return o_2.buildIdPlaceholderUrl(new StringBuilder(), "/billables");
    }

    public static String getCreditCardsPath() {
        return o_2.buildIdPlaceholderUrl(new StringBuilder(), "/credit_cards");
    }

    public static String getCreditCardByIdFormat() {
        return getCreditCardsPath() + "/%2$s";
    }

    public static String getOutagePath() {
        return o_2.buildIdPlaceholderUrl(new StringBuilder(), "/outage");
    }

    public static String getNewCustomerProfileUrl() {
        // The concat runs first, joining "customers/profile/" and the NEW placeholder value, and
        // only then is DOMAIN prepended.
        return DOMAIN+"customers/profile/".concat(NetworkConstants.UrlPlaceHolders.NEW.getValue());
    }

    public static String getVerifyUrl() {
        return DOMAIN + "verify";
    }

    public static String getOffersShareUrl() {
        return getOffersUrl() + "/share";
    }

    public static String getIdPlaceholderPath() {
        // The only getter that uses buildCustomersUrl; its "/%1$s" slot takes the first
        // String.format argument, and the customer-level getters below return this result.
        return o_2.buildCustomersUrl(new StringBuilder(), "/%1$s");
    }

    public static String getConfigurationsUrl() {
        return DOMAIN + "configurations";
    }

    public static String getSuspensionsPath() {
        return o_2.buildIdPlaceholderUrl(new StringBuilder(), "/suspensions");
    }

    /**
     * "customers/%1$s": the customer id goes first, as in getIdPlaceholderPath.
     */
    public static String getCustomerBaseUrl() {
        return getIdPlaceholderPath();
    }

    /**
     * The customer's resources; callers add "/repairs" or "/repairs/log".
     */
    public static String getUsersUrl() {
        return getIdPlaceholderPath();
    }

    /**
     * One subscription of the customer, "customers/%1$s/subscriptions/%2$s", to which the callers
     * add a feature path such as "/granel_active" or "/subscriberInfo".
     */
    public static String getBaseUrl() {
        return getSubscriptionByIdFormat();
    }

    /**
     * Same one-subscription path, for the product features such as "/sock_roaming_zones".
     */
    public static String getUserProductPath() {
        return getSubscriptionByIdFormat();
    }

    /**
     * One subscription (the msisdn fills the second slot), for the roaming zone log.
     */
    public static String getRoamingUrl() {
        return getSubscriptionByIdFormat();
    }

    /**
     * Balance of one subscription: customer id first, msisdn second.
     */
    public static String getBalanceUrl() {
        return getSubscriptionByIdFormat() + "/balance";
    }

    /**
     * These four return the same string as the matching Path getter, so a change there changes
     * both names.
     */
    public static String getSubscriptionsUrl() {
        return getSubscriptionsPath();
    }

    public static String getCreditCardsUrl() {
        return getCreditCardsPath();
    }

    public static String getSuspensionUrl() {
        return getSuspensionsPath();
    }

    public static String getOutageUrl() {
        return getOutagePath();
    }

    /**
     * The outage reports of the customer live under the outage path ("/available?msisdn=...").
     */
    public static String getOutageReportsUrl() {
        return getOutagePath();
    }

    public static String getRecurringPaymentUrl() {
        return o_2.buildIdPlaceholderUrl(new StringBuilder(), "/recurring_payments");
    }

    /**
     * Payment arrangements of the customer ("?type=%2$s" selects the kind), the agreements path.
     */
    public static String getCustomerArrangementsUrl() {
        return getAgreementsPath();
    }

    /**
     * Purchase of an offer for one subscription: customer id first, service id second.
     */
    public static String getOfferPurchaseUrl() {
        // Built on the customer pattern, not the subscription one, so the second format argument
        // lands in the purchase segment.
        return getCustomerBaseUrl() + "/purchase/%2$s/new/" + V2;
    }

    public static String getPaymentButtonUrl() {
        return getPaymentButtonsUrl();
    }

    /**
     * Catalogues that do not belong to a customer, such as "/cc_network".
     */
    public static String getServicesUrl() {
        return DOMAIN + "services";
    }

    /**
     * Configuration of the service categories ("/category_configuration/%1$s").
     */
    public static String getServicesConfigurationsUrl() {
        return getConfigurationsUrl();
    }


}
