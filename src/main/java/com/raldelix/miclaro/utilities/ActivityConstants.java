/*
 * Builds string keys from enum constants and holds two fixed integer codes. Actions, Extras and
 * NotificationsExtras each override toString, so a constant's string form is
 * "com.raldelix.miclaro." followed by its name, while name() and valueOf keep the bare name.
 * ViewMoreActionCodes adds no prefix; each of its constants just stores an int that getCode
 * returns.
 */
package com.raldelix.miclaro.utilities;

/**
 * Holds {@link Actions}, {@link Extras}, {@link NotificationsExtras} and {@link ViewMoreActionCodes}.
 */
public final class ActivityConstants {

/**
 * Nested enums are implicitly static, so callers reach them as ActivityConstants.Actions without
 * an outer instance.
 */
public enum Actions {
    CHANGE_PAYMENT_METHOD();

    /**
     * Yields "com.raldelix.miclaro.CHANGE_PAYMENT_METHOD", the constant name with a prefix.
     */
    @Override
    public String toString() {
        // super.toString() is Enum's own, which returns name(); calling this.toString() here
        // instead would recurse without end.
        String name = super.toString();
        String host = "com.raldelix.miclaro";
        return host.concat(".").concat(name);
    }
}

/**
 * Each key's string form is the constant name prefixed with "com.raldelix.miclaro.". For example,
 * IS_LITE_USER becomes "com.raldelix.miclaro.IS_LITE_USER". Renaming a constant changes its key, so
 * values stored under the old key are no longer found.
 */
public enum Extras {
    /**
     * Declaration order sets each constant's ordinal() and the order of values(), so inserting or
     * moving a constant shifts the ordinals of all that follow it.
     */
    REBOUND_ANIMATOR_TYPE,
    IS_LITE_USER,
    TRANSACTION_INFO,
    PCRF_TYPE,
    TAXES,
    OFFER,
    OFFERS,
    SERVICE,
    ACTION,
    FROM_DASHBOARD,
    CREDIT_CARD,
    OFFER_CATEGORY,
    SUCCESSFUL_TRANSACTION_TITLE,
    SUCCESSFUL_TRANSACTION_MESSAGE,
    PAYMENT_RESPONSE,
    IS_ROAMING_OFFER,
    OFFER_ROAMING_ZONE_NAME,
    OFFER_ROAMING_ZONE_COUNTRIES,
    OFFER_ROAMING_ZONE,
    PAYMENT_METHOD,
    RETURN_RESULT_AFTER_ITEM_SELECTION,
    BUTTON_PAYMENTS,
    SUBSCRIPTION_FACILITIES,
    OUTAGE_REPORT_PRODUCT_TYPE,
    TROUBLESHOOTING_STEPS,
    SUSPEND_SUBSCRIPTION_REASON,
    TRANSACTION_TYPE,
    CREDIT_CARD_TERMINAL,
    TOTAL_PAID_AMOUNT,
    TRANSACTION_COST,
    SUBSCRIPTION_DIAGNOSTIC_RESULT,
    VALIDATION_CATEGORY_DESCRIPTION,
    IS_GIVE_DATA_PACKET_FEATURE_AVAILABLE_FOR_PLAN,
    FAQ_FEEDBACK_RESULT,
    POSITION,
    PAYMENT_BUTTON,
    PAYMENT_BUTTON_TRANSACTION_PAYLOAD,
    PAYMENT_WITH_PAYMENT_BUTTON,
    OTP_SEND_TECH,
    SERVICE_TO_VALIDATE_TRANSACTION,
    DOCUMENT_NUMBER,
    REFRESHING_PROFILE,
    REFRESHED_DATA,
    EMAIL_CONFIRMATION_VIEW,
    USERNAME,
    LOGIN_GO,
    CLARO_TV_SUBSCRIPTIONS,
    IMAGE_URL,
    POLICY_PRIVATE_STATUS_BUTTONS,
    PAYMENT_AGREEMENTS,
    PAYMENT_EXTENSIONS,
    RECLAMATION_DETAILS,
    RECLAMATION_DETAILS_APPLIED_CREDIT,
    LOAN_AMOUNT,
    DETAIL_VIEW,
    SERVICE_SUSPENDED,
    CREDIT_CARD_STATUS_BLOCKED,
    CREDIT_CARD_STATUS_REJECTED,
    CREDIT_CARD_STATUS_NOT_APPROVED,
    CREDIT_CARD_STATUS_PENDING_FOR_VALIDATE,
    CONFIRMATION_STATUS_REQUEST,
    ACTION_TYPE,
    SEND_CODE_NEW,
    ATTEMPTS,
    PAYMENT_BUTTON_ID,
    TRANSACTION_DATETIME,
    IS_ROAMING_COUNTRIES_FLOW,
    SOCK_ROAMING_ZONES_LIST,
    NOTIFICATION,
    NOTIFICATION_COUNT,
    SUBSCRIPTION,
    NOTIFICATION_DETAIL,
    ACTUAL_ACCOUNT_NUMBER,
    RECURRING_PAYMENTS_DELETED,
    RECURRING_PAYMENTS_NOT_DELETED,
    WERE_RECURRING_PAYMENTS_DELETED,
    USER_PASSWORD,
    AMAZON_CANCEL_SUBSCRIPTION,
    AMAZON_PRIME_DETAIL_SUBSCRIPTION,
    AMAZON_PRIME_PRODUCT_ORDER,
    AMAZON_ERROR_CODE,
    AMAZON_CANCELLATION_CONFIRMATION,
    AMAZON_NAVIGATION_VIEW,
    AMAZON_STATE_BUTTON,
    IS_COMING_FROM_LITE_LOGIN,
    PLAN,
    WEB_VIEW_TYPE,
    PROFILE_VIEW,
    OUTAGE_FLOW_SCREEN_TITLE,
    /**
     * The lone semicolon ends the constant list so that the method body can follow.
     */
    IS_ADSL_OUTAGE
    ;

    @Override
    public String toString() {
        String name = super.toString();
        String host = "com.raldelix.miclaro";
        return host.concat(".").concat(name);
    }
}

public enum NotificationsExtras {
    ID_EXTRA,
    ACTION_EXTRA,
    MSISDN_EXTRA;

    /**
     * Returns for example "com.raldelix.miclaro.MSISDN_EXTRA". name() stays unprefixed.
     */
    @Override
    public String toString() {
        // concat builds a new string on each call; the prefixed key is not cached.
        String name = super.toString();
        String host = "com.raldelix.miclaro";
        return host.concat(".").concat(name);
    }
}

public enum ViewMoreActionCodes {
    /**
     * The number in parentheses goes to the constructor: VIEW_MORE_MINUTES_CODE.getCode() returns
     * 101 and VIEW_MORE_INTERNET_CODE.getCode() returns 102. No method here maps a code back to
     * its constant.
     */
    VIEW_MORE_MINUTES_CODE(101),
    VIEW_MORE_INTERNET_CODE(102);

    /**
     * Set once in the constructor and final, so each constant's code stays fixed.
     */
    private final int code;

    ViewMoreActionCodes(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
}
