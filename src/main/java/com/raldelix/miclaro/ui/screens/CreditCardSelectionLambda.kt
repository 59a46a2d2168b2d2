/*
 * Holds every argument of one CreditCardList call and replays it against whichever composer
 * invokes the lambda, ignoring the Int passed to invoke. The stored changed flags get their lowest
 * bit forced on before going through g3_2.a, while defaultBits reaches defaultsChanged unmodified.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode

/** Lambda that recomposes the credit card list */
class CreditCardSelectionLambda (
    val cards: List<CreditCard>,
    val selectedCard: CreditCard?,
    val onCardSelected: (creditCard: CreditCard) -> Unit,
    val mode: CreditCardSelectionActivityMode,
    val onSwipeToDelete: (creditCard: CreditCard) -> Unit,
    val cardToDelete: CreditCard?,
    val withoutAnimation: Boolean,
    val modifier: Modifier,
    val changed: Int,
    val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // Both nullable cards, selectedCard and cardToDelete, are forwarded as they are, null
        // included.
        CreditCardList(
            cards = cards,
            selectedCard =  selectedCard,
            onCardSelected = onCardSelected,
            mode = mode,
            onSwipeToDelete = onSwipeToDelete,
            cardToDelete = cardToDelete,
            withoutAnimation = withoutAnimation,
            modifier = modifier,
            composer = composer,
            changed = androidx.compose.runtime.g3_2.a(changed or 1),
            defaultsChanged = defaultBits
        )
    }
}
