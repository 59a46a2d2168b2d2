/*
 * Maps numeric error codes to Android string resource ids and declares the codes as int constants.
 * getErrorStringResId is the single lookup: a switch groups codes with fall-through cases so
 * several share one message, and any code without a case yields 0. The PCRF codes are negative and
 * the others positive, and some numbers carry two names; the switch can list only one name per
 * value, since Java rejects duplicate case labels.
 */
package com.raldelix.miclaro.networking;

import com.raldelix.miclaro.R;

public abstract class ServiceErrorCodes {

    /**
     * Returns the integer resource
     * whose integer id has an error string.
     * @param errorCode error code sent by the server.
     * @return A valid integer resource id or 0
     * if there is no error string associated.
     **/
    public static int getErrorStringResId(int errorCode) {
        // 0 is the result for every code not listed, e.g. 445 or the positive 9011; Android never
        // assigns 0 as a resource id, and Resources.getString(0) throws
        // Resources.NotFoundException, so callers must check for 0 first.
        int res =  0;
        // Every label is a static final int initialised with a literal, which makes it the
        // compile-time constant a case label needs; a non-final field such as
        // RequestKeys.CONNECTION_ABORT_CODE could not be used here.
        switch (errorCode) {
            // Fall-through: each of these nine codes runs into the one assignment below, e.g.
            // -9014 gives pcrf_error_transaction_could_not_be_completed.
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_8901:
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9002:
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9010:
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9014:
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9015:
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9016:
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9017:
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9371:
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9372:
                res = R.string.pcrf_error_transaction_could_not_be_completed;
                break;

            // The same message is chosen for the positive 1011 further down, so two code families
            // lead to one text.
            case PCRF_SUBSCRIPTION_COULD_NOT_BUY_DATA_PACKET_EXCEED_LIMIT_9007:
                res = R.string.pcrf_error_subscription_could_not_buy_data_packet_exceed_limit;
                break;

            case PCRF_DATA_PACKET_COULD_NOT_BE_ACTIVATED_9051:
            case PCRF_DATA_PACKET_COULD_NOT_BE_ACTIVATED_9052:
            case PCRF_DATA_PACKET_COULD_NOT_BE_ACTIVATED_9500:
                res = R.string.pcrf_error_data_packet_could_not_be_activated;
                break;

            case PCRF_DATA_CANCEL_IS_NOT_POSSIBLE_9501:
                res = R.string.pcrf_error_data_cancel_is_not_possible;
                break;

            case PCRF_SUBSCRIPTION_NOT_FOUND_9008:
            case PCRF_SUBSCRIPTION_NOT_FOUND_9009:
                res = R.string.pcrf_error_subscription_not_found;
                break;

            case PCRF_ALREADY_SHARING_DATA_PACKETS_WITH_SUBSCRIPTION_9318:
                res = R.string.pcrf_error_already_sharing_data_packets_with_subscription;
                break;

            case PCRF_DATA_PACKET_CANNOT_BE_CANCELLED_9101:
            case PCRF_DATA_PACKET_CANNOT_BE_CANCELLED_9151:
            case PCRF_DATA_PACKET_CANNOT_BE_CANCELLED_9152:
                res = R.string.pcrf_error_data_packet_cannot_be_cancelled;
                break;

            case PCRF_INVALID_GIVE_DATA_PACKET_OPERATION_INVALID_COMBINATION_9320:
                res = R.string.pcrf_error_in_give_data_packet_transaction_invalid_combination;
                break;

            case PCRF_INVALID_GIVE_DATA_PACKET_OPERATION_THIRD_NO_APPLY_9322:
                res = R.string.pcrf_error_in_give_data_packet_transaction_third_no_apply;
                break;

            // These two give the general service_available_soon string rather than a pcrf_error
            // text.
            case PCRF_INVALID_GIVE_DATA_PACKET_OPERATION_FIRST_NO_APPLY_9321:
            case PCRF_INVALID_GIVE_DATA_PACKET_OPERATION_FIRST_AND_THIRD_NO_APPLY_9323:
                res = R.string.service_available_soon;
                break;

            case PCRF_SERVICE_NOT_AVAILABLE_9312:
            case PCRF_SERVICE_NOT_AVAILABLE_9313:
            case PCRF_SERVICE_NOT_AVAILABLE_9316:
                res = R.string.pcrf_error_service_not_available;
                break;

            case PCRF_SUBSCRIPTION_COULD_NOT_BE_ADDED_9310:
                res = R.string.pcrf_error_subscription_could_not_be_added;
                break;

            case PCRF_SUBSCRIPTION_COULD_NOT_BE_ADDED_EXCEED_LIMIT_9311:
                res = R.string.pcrf_error_subscription_could_not_be_added_exceed_limit;
                break;

            case PCRF_SUBSCRIPTION_COULD_NOT_BE_ADDED_ALREADY_SHARING_INTERNET_9314:
                res = R.string.pcrf_error_subscription_could_not_be_added_already_sharing_internet;
                break;

            case PCRF_SUBSCRIPTION_COULD_NOT_BE_ADDED_ALREADY_RECEIVING_INTERNET_9315:
                res = R.string.pcrf_error_subscription_could_not_be_added_already_receiving_internet;
                break;

            case PCRF_INACTIVE_SUBSCRIPTION_9005:
                res = R.string.pcrf_error_inactive_subscription;
                break;

            case PCRF_ALREADY_HAVE_AN_ACTIVE_SUBSCRIPTION_9006:
                res = R.string.pcrf_error_already_have_an_active_subscription;
                break;

            // -9004 gets the message whose resource name speaks of an active subscription being
            // needed to buy a packet.
            case PCRF_SUBSCRIPTION_WITH_INVALID_STATUS_FOR_GIVE_OR_BUY_DATA_PACKET_9004:
                res = R.string.pcrf_error_subscription_must_be_active_to_buy_data_packet;
                break;

            // Only the negative codes match: getErrorStringResId(-9011) returns
            // pcrf_error_data_packet_already_provisioned, while PACKAGE_PROVISIONED (9011) falls
            // through to 0.
            case PCRF_SUBSCRIPTION_WITH_SAME_DATA_PACKET_FOR_GIVE_OR_BUY_DATA_PACKET_9011:
            case PCRF_SUBSCRIPTION_WITH_SAME_DATA_PACKET_FOR_GIVE_OR_BUY_DATA_PACKET_9012:
            case PCRF_SUBSCRIPTION_WITH_SAME_DATA_PACKET_FOR_GIVE_OR_BUY_DATA_PACKET_9013:
                res = R.string.pcrf_error_data_packet_already_provisioned;
                break;

            case PCRF_NEED_TO_RECHARGE_BALANCE_9003:
                res = R.string.pcrf_error_need_to_recharge_balance;
                break;

            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_NOT_GROUP_OWNER_9361:
                res = R.string.pcrf_error_transaction_could_not_be_completed_not_group_owner;
                break;

            // Has its own case but reuses the message of the first group.
            case PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9360:
                res = R.string.pcrf_error_transaction_could_not_be_completed;
                break;

            // OLM errors
            case SPE_PREPAID_NOT_AUTHORIZED_PAYMENT:
                res = R.string.pcrf_error_need_to_recharge_balance;
                break;
            case SUBSCRIPTION_COULD_NOT_BUY_DATA_PACKET_EXCEED_LIMIT_1011:
                res = R.string.pcrf_error_subscription_could_not_buy_data_packet_exceed_limit;
                break;
        }

        return res;
    }

    // ---------------------------------------------------------------------------------------------
    // OLM Error
    // ---------------------------------------------------------------------------------------------
    public static final int SPE_PREPAID_NOT_AUTHORIZED_PAYMENT = 1010;
    public static final int SUBSCRIPTION_COULD_NOT_BUY_DATA_PACKET_EXCEED_LIMIT_1011 = 1011;

    public static final int SUBSCRIPTION_DOES_NOT_EXISTS = 445;
    /**
     * SUBSCRIPTION_NOT_FOUND and INVALID_PREPAID_SUBSCRIPTION both equal 412, so a received 412
     * can't be told apart by value.
     */
    public static final int SUBSCRIPTION_NOT_FOUND = 412;

    // Maintenance
    public static final int MAINTENANCE_ERROR_CODE = 499;

    public static final int NEED_TO_RECHARGE_BALANCE_1010 = 1010;

    public static final int INVALID_SUBSCRIPTION_FOR_TRANSACTION = 450;
    public static final int INVALID_PREPAID_SUBSCRIPTION = 412;

    public static final int INVALID_SIM_CARD_DIGITS = 112;

    // General Errors
    public static final int INVALID_PASSWORD = 110;
    public static final int INVALID_VALIDATION_TOKEN = 111;
    public static final int INACTIVE_SUBSCRIPTION = 449;
    /**
     * Same number as RequestKeys.DEFAULT_WEB_RESPONSE_ERROR_CODE, which holds it as the string
     * "-1".
     */
    public static final int UNKNOWN = -1;
    public static final int INVALID_SERVICE_NUMBER = 100;
    /**
     * 400, 401, 403, 404 and 412 here are also HTTP status numbers; a check on one of these
     * constants matches either meaning unless the caller keeps the source of the number apart.
     */
    public static final int FORBIDDEN = 403;

    public static final int INVALID_CATEGORY = 401;

     public static final int INVALID_VALIDITY_FOR_CLARO_LOAN = 126;
    public static final int AVAILABLE_BALANCE_LOAN_CODE = 404;

    public static final int PENDING_LOAN_CODE = 400;
    public static final int INVALID_AMOUNT = 114;

    public static final int CREDIT_CARD_NOT_FOUND = 604;
    public static final int TRANSACTION_WITH_CREDIT_CARD_GENERAL_ERROR = 600;
    /**
     * The 600-range holds the card-transaction codes: 600 general, 604 not found, 609 rejected.
     */
    public static final int TRANSACTION_WHIT_CREDIT_CARD_REJECTED = 609;

    // PCRF error codes
    public static final int PCRF_SUBSCRIPTION_WITH_SAME_DATA_PACKET_FOR_GIVE_OR_BUY_DATA_PACKET_9011 = -9011;
    private static final int PCRF_DATA_PACKET_COULD_NOT_BE_ACTIVATED_9051 = -9051;
    private static final int PCRF_SUBSCRIPTION_WITH_INVALID_STATUS_FOR_GIVE_OR_BUY_DATA_PACKET_9004 = -9004;
    private static final int PCRF_DATA_PACKET_COULD_NOT_BE_ACTIVATED_9052 = -9052;

    public static final int PCRF_SUBSCRIPTION_COULD_NOT_BUY_DATA_PACKET_EXCEED_LIMIT_9007 = -9007;

    public static final int PCRF_NEED_TO_RECHARGE_BALANCE_9003 = -9003;
    public static final int PCRF_SUBSCRIPTION_WITH_SAME_DATA_PACKET_FOR_GIVE_OR_BUY_DATA_PACKET_9012 = -9012;
    public static final int PCRF_SUBSCRIPTION_WITH_SAME_DATA_PACKET_FOR_GIVE_OR_BUY_DATA_PACKET_9013 = -9013;

    // Claro loan error codes
    public static final int PLAN_ALREADY_HAS_CLARO_LOAN = 160;
    public static final int MAX_CREDIT_LIMIT_EXCEEDED_FOR_CLARO_LOAN = 123;
    // expired validation token
    public static final int EXPIRED_VALIDATION_TOKEN = 117;

    public static final int OLM_SUBSCRIPTION_WITH_SAME_DATA_PACKET = 113;
    public static final int DOCUMENT_IDENTIFIER_MISMATCH = 117;
    /**
     * Positive, unlike the PCRF -9011; no case in getErrorStringResId lists 9011.
     */
    public static final int PACKAGE_PROVISIONED = 9011;

    //**** PCRF Error Codes ****//
    private static final int PCRF_SUBSCRIPTION_NOT_FOUND_9009 = -9009;

    private static final int PCRF_DATA_PACKET_CANNOT_BE_CANCELLED_9101 = -9101;

    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_8901 = -8901;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9002 = -9002;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9010 = -9010;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9014 = -9014;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9015 = -9015;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9016 = -9016;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9017 = -9017;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9371 = -9371;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9372 = -9372;
    private static final int PCRF_SUBSCRIPTION_NOT_FOUND_9008 = -9008;
    private static final int PCRF_INACTIVE_SUBSCRIPTION_9005 = -9005;
    private static final int PCRF_ALREADY_HAVE_AN_ACTIVE_SUBSCRIPTION_9006 = -9006;

    private static final int PCRF_ALREADY_SHARING_DATA_PACKETS_WITH_SUBSCRIPTION_9318 = -9318;
    private static final int PCRF_SUBSCRIPTION_COULD_NOT_BE_ADDED_9310 = -9310;
    private static final int PCRF_SUBSCRIPTION_COULD_NOT_BE_ADDED_EXCEED_LIMIT_9311 = -9311;
    private static final int PCRF_SUBSCRIPTION_COULD_NOT_BE_ADDED_ALREADY_SHARING_INTERNET_9314 = -9314;
    private static final int PCRF_SUBSCRIPTION_COULD_NOT_BE_ADDED_ALREADY_RECEIVING_INTERNET_9315 = -9315;
    private static final int PCRF_SERVICE_NOT_AVAILABLE_9316 = -9316;
    private static final int PCRF_SERVICE_NOT_AVAILABLE_9312 = -9312;
    private static final int PCRF_SERVICE_NOT_AVAILABLE_9313 = -9313;

    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_NOT_GROUP_OWNER_9361 = -9361;
    private static final int PCRF_TRANSACTION_COULD_NOT_BE_COMPLETED_9360 = -9360;

    private static final int PCRF_DATA_CANCEL_IS_NOT_POSSIBLE_9501 = -9501;

    private static final int PCRF_INVALID_GIVE_DATA_PACKET_OPERATION_INVALID_COMBINATION_9320 = -9320;
    private static final int PCRF_INVALID_GIVE_DATA_PACKET_OPERATION_FIRST_NO_APPLY_9321 = -9321;
    private static final int PCRF_INVALID_GIVE_DATA_PACKET_OPERATION_THIRD_NO_APPLY_9322 = -9322;
    private static final int PCRF_INVALID_GIVE_DATA_PACKET_OPERATION_FIRST_AND_THIRD_NO_APPLY_9323 = -9323;

    private static final int PCRF_DATA_PACKET_CANNOT_BE_CANCELLED_9151 = -9151;
    private static final int PCRF_DATA_PACKET_CANNOT_BE_CANCELLED_9152 = -9152;
    /**
     * Grouped in the switch with -9051 and -9052, not with the cancel code -9501.
     */
    private static final int PCRF_DATA_PACKET_COULD_NOT_BE_ACTIVATED_9500 = -9500;
}
