/*
 * Numeric error codes from the SSO service, kept as int constants to compare with the numeric
 * codes found in decoded responses.
 */
package com.raldelix.miclaro.entities.gson.response;

public class SsoErrorCodes {
    //SSO errors
    public final static int SSO_ERROR_TOKEN_EXPIRED = 7;
    public final static int SSO_ERROR_INVALID_TOKEN = 8;
    public final static int SSO_ERROR_TOKEN_ATTEMPTS_EXCEEDED = 9;
    public final static int SSO_ERROR_CANNOT_SEND_TOKEN = 12;
    public final static int SSO_ERROR_DOCUMENT_NOT_REGISTERED = 14;
    public final static int SSO_ERROR_INVALID_PASSWORD = 15;
    public final static int SSO_ERROR_USER_NOT_FOUND = 17;

    /**
     * Codes are grouped, not sorted, and each value appears once in this class. The value 15 is
     * also SVA_INVALID_PASSWORD in SvaErrorCodes, so compare against the set that belongs to the
     * service that answered.
     */
    public final static int SSO_ERROR_VALUE_VALIDATION_ERROR = 6;
    public final static int SSO_ERROR_INVALID_EMAIL_ADDRESS = 2;
    public final static int SSO_ERROR_EMAIL_ALREADY_IN_USE = 3;
    public final static int SSO_ERROR_BLOCKED_USER = 25; //User blocked
    public final static int SSO_ERROR_INACTIVE_USER = 26; //User is inactive
    public final static int SSO_ERROR_DOCUMENT_WITHOUT_SUBSCRIPTIONS = 28; //Document without subscriptions
    public final static int SSO_ERROR_DOCUMENT_WITH_DUPLICATED_EMAIL = 24; //Document with duplicated email
    public final static int SSO_ERROR_USER_WITH_DUPLICATED_EMAIL = 450;
}
