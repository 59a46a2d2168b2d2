/*
 * Calls f_2.transactionContinueButton with the captured header state and continue callback,
 * passing the captured changed value with its lowest bit set through g3_2.a and ignoring invoke's
 * flags.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.TransactionHeaderState
import kotlin.jvm.internal.Lambda

class ContinueButtonComposable(
    private val state: TransactionHeaderState,
    private val onContinueButtonPressed: () -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        com.bumptech.glide.f_2.transactionContinueButton(state, onContinueButtonPressed, composer, g3_2.a(changed or 1))
    }
}
