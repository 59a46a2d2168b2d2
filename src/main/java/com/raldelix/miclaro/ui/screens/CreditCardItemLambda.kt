/*
 * Holds the arguments of one SwipeableCreditCardItem call and replays that call when invoked with
 * a Composer. The Function2 entry casts its untyped arguments, forwards them to the typed invoke
 * and returns Unit.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import kotlin.jvm.internal.Lambda

class CreditCardItemLambda(
    private val card: CreditCard,
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
    private val mode: CreditCardSelectionActivityMode,
    private val onSwipeToDelete: (CreditCard) -> Unit,
    private val cardToDelete: CreditCard,
    private val changed: Int,
) : Lambda<Any?>(
    2
),
    Function2<Any?, Any?, Any?> {
    operator fun invoke(composer: Composer?, n: Int) {
        // The flags handed on come from the captured changed with its lowest bit forced on before
        // they pass through g3_2.a; for example, 6 becomes 7 and 7 stays 7.
        CreditCardSelectionComposablesKt.SwipeableCreditCardItem(
            card,
            isSelected,
            onClick,
            mode,
            onSwipeToDelete,
            cardToDelete,
            composer,
            androidx.compose.runtime.g3_2.a(changed or 1)
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }
}
