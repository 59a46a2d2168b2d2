/*
 * Calls AppUtilities.InfoCard with the loading and enabled flags, the two balance labels, the
 * payment button text and its click handler, all captured at construction; the Int given to invoke
 * is not read.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.utilities.AppUtilities
import kotlin.jvm.internal.Lambda

class BalanceCardComposable2(
    private val isLoading: Boolean,
    private val isButtonEnabled: Boolean,
    private val currentBalanceNumberLabel: String,
    private val currentBalanceLabel: String,
    private val goPaymentButtonText: String,
    private val onGoPayment: Function0<Any>,
    private val changed: Int
) : Lambda<Any>(2), Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, index: Int): Any {
        // changed or 1 sets bit 0 before the value reaches g3_2.a, so 4 becomes 5 and 5 stays 5.
        AppUtilities.InfoCard(isLoading, isButtonEnabled, currentBalanceNumberLabel, currentBalanceLabel, goPaymentButtonText, onGoPayment, composer, androidx.compose.runtime.g3_2.a(changed or 1))
        return Unit
    }
}
