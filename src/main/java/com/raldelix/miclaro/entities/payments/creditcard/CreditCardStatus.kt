/*
 * Turns a raw card status text and two flags into one CreditCardStatus, then turns a status into a
 * string resource id for display. The second method accepts the first method's result, or null.
 */
package com.raldelix.miclaro.entities.payments.creditcard

import com.raldelix.miclaro.R

enum class CreditCardStatus {
    APPROVED,
    PENDING_FOR_TOKEN,
    PENDING_FOR_VALIDATION,
    EXPIRED,
    NOTAPPROVED,
    REJECTED,
    UNKNOWN,
    BLOCKED,
    PENDING,
    /** A card the customer or the bank cancelled; listed outside transactions only. */
    CANCELLED;

    companion object {

        /**
         * Matches the text exactly and case-sensitively, so null, other casing or unlisted text
         * all give UNKNOWN. Expiry overrides only APPROVED, REJECTED and BLOCKED; NOTAPPROVED and
         * PENDING ignore isExpired.
         */
        fun getCreditCardStatusFromDescription(
            description: String?,
            isPendingForToken: Boolean,
            isExpired: Boolean
        ): CreditCardStatus {
            return when (description) {
                "APPROVED" -> {
                    if (isExpired) EXPIRED else APPROVED
                }

                "NOTAPPROVED" -> NOTAPPROVED
                "REJECTED" -> {
                    if (isExpired) EXPIRED else REJECTED
                }

                "BLOCKED" -> {
                    if (isExpired) EXPIRED else BLOCKED
                }

                "PENDING" -> {
                    // "PENDING" splits on the token flag alone. For example, isPendingForToken
                    // true gives PENDING_FOR_TOKEN even when isExpired is also true.
                    if (isPendingForToken) {
                        PENDING_FOR_TOKEN
                    } else {
                        PENDING_FOR_VALIDATION
                    }
                }

                else -> UNKNOWN
            }
        }

        /**
         * Returns an R.string id, not text. BLOCKED, UNKNOWN, PENDING, CANCELLED and null all fall
         * to the not-available description.
         */
        fun getCreditCardStatusDescriptionToDisplay(creditCardStatus: CreditCardStatus?): Int {
            return when (creditCardStatus) {
                APPROVED -> R.string.credit_card_status_approved_description
                EXPIRED -> R.string.credit_card_status_expired
                NOTAPPROVED -> R.string.credit_card_status_not_approved_description
                PENDING_FOR_TOKEN -> R.string.credit_card_status_pending_for_token_description
                PENDING_FOR_VALIDATION -> R.string.credit_card_status_pending_for_validation
                REJECTED -> R.string.credit_card_status_rejected_description
                else -> R.string.credit_card_status_not_available_description
            }
        }
    }
}
