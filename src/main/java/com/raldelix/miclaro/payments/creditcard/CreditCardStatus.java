/*
 * Converts between card status constants and text. getCreditCardStatusFromDescription matches a
 * status description against localized string resources and uses the expiry and token flags to
 * refine the result. getCreditCardStatusDescriptionToDisplay turns a constant into its localized
 * description resource. Both methods need a Context to resolve the strings.
 */
package com.raldelix.miclaro.payments.creditcard;

import android.content.Context;

import com.raldelix.miclaro.R;

/* this enum stores all the possible credit card status and some functions to get the appropriate description for each
 * credit card status
 * */
public enum CreditCardStatus {
    APPROVED,
    PENDING_FOR_TOKEN,
    PENDING_FOR_VALIDATION,
    EXPIRED,
    NOT_APPROVED,
    REJECTED,
    UNKNOWN,
    BLOCKED;


    /**
     * Each case picks a string resource id, and BLOCKED and UNKNOWN share the not-available text.
     * A null status throws NullPointerException at the switch.
     */
    public static String getCreditCardStatusDescriptionToDisplay(Context context, CreditCardStatus creditCardStatus) {

        // Every current constant has a case, so 0 never reaches getString. A new constant without
        // a case would pass 0, and Resources.NotFoundException would be thrown.
        int stringDescriptionResourceID = 0;

        switch (creditCardStatus) {
            case APPROVED:
                stringDescriptionResourceID = R.string.credit_card_status_approved_description;
                break;
            case PENDING_FOR_VALIDATION:
                stringDescriptionResourceID = R.string.credit_card_status_pending_for_validation;
                break;
            case PENDING_FOR_TOKEN:
                stringDescriptionResourceID = R.string.credit_card_status_pending_for_token_description;
                break;
            case REJECTED:
                stringDescriptionResourceID = R.string.credit_card_status_rejected_description;
                break;
            case NOT_APPROVED:
                stringDescriptionResourceID = R.string.credit_card_status_not_approved_description;
                break;
            case EXPIRED:
                stringDescriptionResourceID = R.string.credit_card_status_expired;
                break;
            case BLOCKED:
            case UNKNOWN:
                stringDescriptionResourceID = R.string.credit_card_status_not_available_description;
                break;
        }

        return context.getString(stringDescriptionResourceID);
    }

    /**
     * Comparisons are exact and case-sensitive against the strings of the current locale. An
     * unmatched description gives UNKNOWN, and a null description throws NullPointerException at
     * the first equals.
     */
    public static CreditCardStatus getCreditCardStatusFromDescription(Context context, String statusDescription, boolean is_for_token, boolean is_expired) {

        CreditCardStatus creditCardStatus = UNKNOWN;


        // is_expired overrides approved, rejected and blocked; for example, an approved
        // description with is_expired true gives EXPIRED. For a pending description only
        // is_for_token decides between the two pending states.
        if (statusDescription.equals(context.getString(R.string.credit_card_status_approved)))
            creditCardStatus = is_expired ? EXPIRED : APPROVED;

        else if (statusDescription.equals(context.getString(R.string.credit_card_status_rejected)))
            creditCardStatus = is_expired ? EXPIRED : REJECTED;

        else if (statusDescription.equals(context.getString(R.string.credit_card_status_blocked)))
            creditCardStatus = is_expired ? EXPIRED : BLOCKED;

        else if (statusDescription.equals(context.getString(R.string.credit_card_status_pending)))
            creditCardStatus = is_for_token ? PENDING_FOR_TOKEN : PENDING_FOR_VALIDATION;

        else if (statusDescription.equals(context.getString(R.string.credit_card_status_not_approved))) {
            // Neither flag affects NOT_APPROVED.
            creditCardStatus = NOT_APPROVED;
        }

        return creditCardStatus;
    }
}
