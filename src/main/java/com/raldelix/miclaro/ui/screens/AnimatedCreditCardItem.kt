/*
 * Builds the content lambda for one credit card inside an animated visibility block and draws it
 * through SwipeableCreditCardItem. The card counts as selected only when it equals selectedCard by
 * ==, so a null selectedCard marks no card as selected. Tapping calls onCardSelected with this
 * same card, and the swipe callback and cardToDelete pass through unchanged.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import com.bumptech.glide.ComposeHelpers

fun AnimatedCreditCardItem(
    card: CreditCard,
    selectedCard: CreditCard?,
    mode: CreditCardSelectionActivityMode,
    onSwipeToDelete: (CreditCard) -> Unit,
    cardToDelete: CreditCard?,
    onCardSelected: (CreditCard) -> Unit,
): (AnimatedVisibilityScope, Composer, Int) -> Unit = { _, composer, _ ->
    SwipeableCreditCardItem(
        card = card,
        isSelected = card == selectedCard,
        onSelect = { onCardSelected(card) },
        mode = mode,
        onSwipeToDelete = onSwipeToDelete,
        cardToDelete = cardToDelete,
        composer = composer,
        changed = 262152
    )
}
