package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import cms.CmsKey

/**
 * Immutable screen state: every field is a val with no default, so each constructor call must
 * supply all twenty-one, and changes go through copy().
 */
data class CreditCardSelectionUiState2(
    val isLoading: Boolean,
    val creditCards: List<CreditCard>,
    val selectedCard: CreditCard?,
    val errorMessage: String?,
    val mode: CreditCardSelectionActivityMode,
    val isLiteUser: Boolean,
    val cmsTexts: Map<CmsKey, String?>,
    val showRevalidationDialog: CreditCard?,
    val showAttemptsExceededDialog: Boolean?,
    val showDeleteSuccessDialog: String?,
    val emptyViewMessage: String?,
    val cardToDelete: CreditCard?,
    val remainingAttempts: Int?,
    val failedAttempts: Int?,
    val validationErrorMessage: String?,
    val showInvalidTokenDialog: Boolean,
    val transactionType: TransactionType?,
    val isProfileView: Boolean,
    val isThirdPartyRefill: Boolean,
    val refreshWithoutAnimation: Boolean,
    val isSelectedCardPendingRevalidation: Boolean,
    /** A 403 answer: the session is over and the screen shows the expired-session dialog. */
    val showSessionExpiredDialog: Boolean = false,
    /** The header text (CMS) shows above the list; off, it only stands in for an empty list. */
    val showHeaderInformation: Boolean = true,
    /** A confirmed deletion is running: the cards stay listed with a spinner after them. */
    val isDeletingCard: Boolean = false,
    /** A card check runs (e.g. its revalidation): Continue stays disabled meanwhile. */
    val isProcessing: Boolean = false,
    /** The card whose registration must be made again: the enroll dialog offers a new one. */
    val cardToEnroll: CreditCard? = null,
    /** A one-button information message (e.g. a card was deleted). */
    val informationMessage: String? = null
) {
    /** The listed cards, as the selection screen names them. */
    val cards: List<CreditCard> get() = creditCards

    /** The card of the open revalidation (CVV) dialog, as the selection screen names it. */
    val cardToRevalidate: CreditCard? get() = showRevalidationDialog

    /**
     * Whether the expired-session dialog shows: a 403 of the card check, or of the card deletion
     * (whose callback raises [showAttemptsExceededDialog]).
     */
    val isSessionExpired: Boolean get() = showSessionExpiredDialog || showAttemptsExceededDialog == true

    /**
     * Overrides the generated toString only to print the prefix "UiState" instead of the class
     * name. Any new field must be added here by hand, or it will be missing from the string.
     */
    override fun toString(): String =
        "UiState(isLoading=$isLoading, creditCards=$creditCards, selectedCard=$selectedCard" +
            ", errorMessage=$errorMessage, mode=$mode, isLiteUser=$isLiteUser, cmsTexts=$cmsTexts" +
            ", showRevalidationDialog=$showRevalidationDialog" +
            ", showAttemptsExceededDialog=$showAttemptsExceededDialog" +
            ", showDeleteSuccessDialog=$showDeleteSuccessDialog, emptyViewMessage=$emptyViewMessage" +
            ", cardToDelete=$cardToDelete, remainingAttempts=$remainingAttempts" +
            ", failedAttempts=$failedAttempts, validationErrorMessage=$validationErrorMessage" +
            ", showInvalidTokenDialog=$showInvalidTokenDialog, transactionType=$transactionType" +
            ", isProfileView=$isProfileView, isThirdPartyRefill=$isThirdPartyRefill" +
            ", refreshWithoutAnimation=$refreshWithoutAnimation" +
            ", isSelectedCardPendingRevalidation=$isSelectedCardPendingRevalidation" +
            ", showSessionExpiredDialog=$showSessionExpiredDialog" +
            ", showHeaderInformation=$showHeaderInformation, isDeletingCard=$isDeletingCard" +
            ", isProcessing=$isProcessing, cardToEnroll=$cardToEnroll" +
            ", informationMessage=$informationMessage)"
}
