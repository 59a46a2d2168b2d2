/*
 * Declares only constants and no behaviour: mostly key strings in camelCase or snake_case, plus a
 * few fixed values, error texts and numeric codes. The class is abstract and has no instance
 * members, so its static fields are read directly. Changing a string here changes every place that
 * reads the constant, while renaming a field is only a source change.
 */
package com.raldelix.miclaro.networking;

public abstract class RequestKeys {

    public static final String ANDROID_VERSION_CODE = "versionCode";
    public static final String ANDROID_VERSION_NAME = "versionName";
    public static final String ID = "id";
    public static final String TOKEN = "token";
    public static final String SIM_CARD = "simcard";
    public static final String NUMBER = "number";
    public static final String EMAIL = "email";
    public static final String MSISDN = "msisdn";
    public static final String OPERATING_CONDITION = "operating_condition";
    /**
     * A separate literal that repeats OPERATING_CONDITION after a "wifi." prefix; editing one does
     * not update the other.
     */
    public static final String WIFI_CONDITION = "wifi.operating_condition";

    public static final String BAN = "ban";
    public static final String SERIAL_NUMBER = "serial_number";
    public static final String TRANSACTION_TYPE= "transaction_type";
    public static final String OBJECT_TYPE ="object_type";

    /**
     * A String, not an int; its text matches ServiceErrorCodes.UNKNOWN (-1), so compare it as text
     * or parse it first.
     */
    public static final String DEFAULT_WEB_RESPONSE_ERROR_CODE = "-1";

    // Authentications params
    public static final String USER_NAME = "username";
    public static final String PASSWORD = "password";
    public static final String SUBSCRIPTION_ID = "subscriptionId";
    public static final String SUBSCRIPTION = "subscription";
    public static final String CONTENT = "content";
    public static final String OLD_PUSH_TOKEN = "oldToken";
    public static final String NEW_PUSH_TOKEN = "newToken";
    public static final String SUPPORTED_PUSH_SERVICE = "supportedPushService";
    public static final String OLD_PASSWORD = "oldPassword";
    public static final String NEW_PASSWORD = "newPassword";

    public static final String CYCLE = "cycle";
    public static final String AMOUNT = "amount";
    public static final String FEEDBACK_ID = "idFeedback";
    public static final String FEEDBACK_TYPE = "feedbackType";
    public static final String COMMENT_TEXT = "text";

    public static final String DOCUMENT_IDENTIFIER = "documentIdentifier";
    public static final String BLOCK_ALL = "blockAll";

    public static final String FAVORITE_MSISDN = "favoriteMsisdn";
    public static final String FAVORITE_TYPE = "favoriteType";
    public static final String OWNER_DOCUMENT = "ownerDocument";
    public static final String ACCEPT_SUBSCRIPTIONS = "acceptSubscriptions";
    public static final String NEW_FAVORITE_MSISDN = "newFavoriteMsisdn";
    /**
     * All lower case, unlike the "/blackList" segment in ApiEndpoints.getBlackListUrl; the two
     * strings are unrelated.
     */
    public static final String BLACK_LIST = "blacklist";

    public static final String USER_ID = "userId";
    public static final String NAME = "name";
    public static final String KEY = "key";

    public static final String USER_PROFILE = "userProfile";
    public static final String AGREEMENT_TYPE = "agreementType";
    public static final String NETWORK_NAME  = "networkName";
    /**
     * Upper case, unlike the camelCase keys around it; the spelling is kept as written.
     */
    public static final String EXT = "EXT";
    public static final String VALUE = "value";

    public static final String REMOVE_ALL = "removeAll";
    public static final String OFFER_ID = "offerId";
    public static final String ACCOUNT_CLIENT = "accountClient";
    public static final String ACCOUNT_NUMBER = "accountNumber";
    public static final String ACTIVE_NOTIFICATION = "activeNotification";
    public static final String NOTIFICATION_TYPE_ID = "notificationTypeId";

    public static final String PHONE = "phone";
    public static final String DOCUMENT_NUMBER = "documentNumber";
    public static final String CVV = "cvv";
    public static final String HOLDER = "holder";
    public static final String MONTH = "month";
    public static final String YEAR = "year";

    public static final String RECOVERING = "recovering";
    public static final String IS_RECOVERING = "isRecovering";
    public static final String CURRENT_EMAIL = "currentEmail";
    public static final String NEW_EMAIL = "newEmail";
    public static final String CURRENT_PASSWORD = "currentPassword";
    public static final String BANK_ID = "bankId";

    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String VERSION = "version";
    public static final String DOCUMENT_TYPE_OWNER = "documentTypeOwner";
    public static final String DOCUMENT_TYPE = "documentType";
    public static final String DOCUMENT_OWNER = "documentOwner";
    public static final String CODE = "code";
    public static final String CATEGORY = "category";
    public static final String RECLAIM_NUMBER = "reclaimNumber";
    /**
     * A message text kept among the keys; matching it against an exception message needs the exact
     * wording and case.
     */
    public static final String CONNECTION_ABORT_MESSAGE = "Software caused connection abort";

    /**
     * A boxed Integer: == between two Integer objects compares references, and 4016 lies outside
     * the range Integer.valueOf must cache (-128 to 127), so compare with equals or unbox first.
     */
    public static final Integer CODE_NUMBER = 4016;
        /**
         * Neither final nor a compile-time constant, so any class can reassign it, readers see the
         * latest value, and it cannot serve as a switch case label.
         */
        public static int CONNECTION_ABORT_CODE = 416;

    /**
     * Fixed Spanish text, not an Android string resource, so it reads in Spanish whatever the
     * device locale.
     */
    public static final String UNEXPECTED_ERROR_MESSAGE = "Ha ocurrido un error inesperado.";



    // Authentications params
    public static final String GRAND_TYPE = "grant_type";
    /**
     * Package-private, unlike the rest: only classes in com.raldelix.miclaro.networking can read
     * it. With GRAND_TYPE ("grant_type") and AUTHORIZATION_CODE, these match the OAuth 2.0
     * token-request strings.
     */
    static final String REFRESH_TOKEN = "refresh_token";

    /**
     * A second user-id key, "idUser", distinct from USER_ID ("userId"); the two strings are not
     * interchangeable.
     */
    public static final String USER_ID_NOTIFICATION_SETTING = "idUser";
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String ACCEPT_PROMOTIONS = "acceptPromotions";
    public static final String ID_NOTIFICATION = "idNotifications";
    public static final String TYPE = "type";
    public static final String ACTION = "action";
    public static final String CAMBIAZO_TYPE = "cambiazoType";
    public static final String AUTHORIZATION_CODE = "authorization_code";
    /**
     * A fixed code used as a value rather than a field name; its letters are kept as written.
     */
    public static final String PAYMENT_AGREEMENT = "ACP";
    public static final String SUBSCRIPTION_NUMBER = "subscriptionNumber";
    public static final String THIRD_PARTY_SUBSCRIPTION_ID = "thirdPartySubscriptionId";
    public static final String THIRD_PARTY_MSISDN = "thirdPartyMsisdn";
    public static final String INPUT_VALIDATION_VERSION = "inputValidationVersion";
    public static final String PLAN_SKU = "planSku";
    public static final String ID_TYPE_OTP = "idTypeOtp";
    public static final String NETWORK_ID = "networkId";

    public static final String THIRD_CASE_TYPE_LEVEL = "caseTypeLevel3";

    public static final String RESEND_REGISTRATION_EMAIL = "resendRegistrationEmail";
    /**
     * Separate from TOKEN ("token"); the two keys differ in spelling and are not interchangeable.
     */
    public static final String TOKEN_SSO = "tokenSso";

}
