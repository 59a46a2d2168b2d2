/*
 * Renders the remove-card confirmation text: it fills the remove_card_confirmation string with the
 * card's terminal, runs the result through HtmlUtils.fromHtml and shows it as a plain String in a
 * Material 3 Text.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.R
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.utilities.HtmlUtils
import kotlin.jvm.internal.Lambda

class RemoveCardConfirmationLambda(
    private val card: CreditCard,
) : Lambda<Any?>(
    2
),
    Function2<Any?, Any?, Any?> {
    operator fun invoke(composer: Composer?, p2: Int) {
        // (p2 and 0xB) == 2, as for p2 = 2 or 6, lets a skipping composer jump past the Text,
        // while p2 = 3 always goes to the else branch.
        if (p2 and 0xB == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.material3.Text(
                HtmlUtils.fromHtml(
                    String.format(
                        kotlin.collections.r0_2.J(composer, R.string.remove_card_confirmation),
                        card.terminal
                    )
                ).toString(),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }
}
