/*
 * Holds the whole selection screen state as one immutable value: the screen mode, an optional
 * transaction type, whether a result is returned after choosing, and an optional selected card.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode

/**
 * Estado UI completo de la pantalla de selección de tarjeta.
 */
data class CreditCardSelectionUiState(
    val mode: CreditCardSelectionActivityMode,
    val transactionType: TransactionType?,
    val returnResultAfterSelection: Boolean,
    val selectedCard: CreditCard?
) {
    /**
     * Prints every field under the short label UiState instead of the class name that a data class
     * would use; the card prints through its own toString.
     */
    override fun toString(): String =
        "UiState(mode=$mode, transactionType=$transactionType, returnResultAfterSelection=" +
            "$returnResultAfterSelection, selectedCard=$selectedCard)"
}
