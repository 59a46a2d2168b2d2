/*
 * Snackbar text shown after a card is deleted, with the card's terminal inserted into a string
 * resource.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.R
import com.raldelix.miclaro.utilities.HtmlUtils
import kotlin.collections.r0_2
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class CreditCardDeletedSnackbar(private val terminal: String) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips recomposition when the masked flags equal 2 and the composer can skip. For
        // example, flags 2 gives 2 & 11 = 2 and skips, while flags 3 gives 3 and draws.
        if ((flags and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        ComposeHelpers.invokeComposable(composer) {
        // The resource text is formatted with terminal, passed through HtmlUtils.fromHtml, and
        // reduced by toString to plain characters.
        Text(
            text = HtmlUtils.fromHtml(
                r0_2.J(composer, R.string.credit_card_deleted_successfully).format(terminal)
            ).toString()
        )
        }
    }
}
