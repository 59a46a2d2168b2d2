/*
 * Composable body that hands the card selection screen the fragment's view model, the hosting
 * activity and three callbacks: one for payment, one for card selection and one for transaction
 * start.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.ui.screens.CreditCardSelectionContent as CreditCardSelectionScreenContent

/** Kotlin type: `kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer,java.lang.Integer,kotlin.Unit>` */
class CreditCardSelectionContent(private val fragment: CreditCardSelectionFragment):
    Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // Nothing changed: skip this recomposition
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            // New handler objects are created on each recomposition. Each holds only the fragment,
            // so it reads the current mode and view model when invoked. requireActivity throws if
            // the fragment is detached.
            CreditCardSelectionScreenContent(
                fragment.viewModel,
                CreditCardPaymentHandler(fragment),
                fragment.requireActivity(),
                CreditCardSelectedHandler(fragment),
                CreditCardTransactionStartAction(fragment),
                p0,
                520
            )
        }
    }
}
