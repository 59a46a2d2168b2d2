/*
 * Outer composable for the card selection screen, which wraps CreditCardSelectionContent in the
 * app theme.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.raldelix.miclaro.ui.theme.AppTheme

/** Kotlin type: `kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer,java.lang.Integer,kotlin.Unit>` */
class CreditCardThemedContent(private val fragment: CreditCardSelectionFragment):
    Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Nothing changed: skip this recomposition
        if ((p1 and 11) == 2 && p0.skipping) {
            // Skipping leaves the previously emitted theme and content in place.
            p0.skipToGroupEnd()
        } else {
            // rememberComposableLambda reuses one composable lambda for this key within the
            // composition, so the theme receives a stable content parameter.
            AppTheme.ThemedContent(
                rememberComposableLambda(-1552438909, CreditCardSelectionContent(fragment), p0),
                p0,
                6
            )
        }
    }
}
