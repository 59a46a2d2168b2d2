/*
 * Holds everything a credit card list needs and, when applied to a LazyListScope, adds one lazy
 * item per card. Every item is drawn by a CreditCardItemContent that gets the whole card list plus
 * the selected card, mode, pending deletion and callbacks.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode

class CreditCardListContent(
     private val cards: List<CreditCard>,
     private val withoutAnimation: Boolean,
     private val selectedCard: CreditCard?,
     private val mode: CreditCardSelectionActivityMode,
     private val onSwipeToDelete: (CreditCard) -> Unit,
     private val cardToDelete: CreditCard?,
     private val onCardSelected: (CreditCard) -> Unit
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // An empty card list adds no items. Every row shares the same null content type, so the
        // lazy list may reuse any row's composition for any other row.
        lazyListScope.items(
            count = cards.size,
            contentType = { null },
            itemContent = CreditCardItemContent(
                items = cards,
                withoutAnimation = withoutAnimation,
                selectedCard = selectedCard,
                mode = mode,
                onSwipeToDelete = onSwipeToDelete,
                cardToDelete = cardToDelete,
                onCardSelected = onCardSelected
            )
        )
    }
}
