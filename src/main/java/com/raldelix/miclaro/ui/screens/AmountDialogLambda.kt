/*
 * Keeps the amount state, the typed-amount, validate and dialog open and close callbacks and the
 * button flag from one invoiceAmountForm call, and repeats that call each time it is invoked with
 * a Composer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.PaymentAmountUiState
import kotlin.jvm.internal.Lambda

class AmountDialogLambda(
    private val state: PaymentAmountUiState,
    private val onAmountTyped: Function1<String, Unit>,
    private val onValidateService: Function0<Unit>,
    private val onDialogOpened: Function0<Unit>,
    private val onDialogClosed: Function0<Unit>,
    private val isButtonEnabled: Boolean,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed2: Int) {
        // The captured changed value goes out with its lowest bit set, which the Compose runtime
        // reads as forcing the form to recompose, e.g. changed 6 becomes 7.
        com.bumptech.glide.h_2.invoiceAmountForm(
            state,
            onAmountTyped,
            onValidateService,
            onDialogOpened,
            onDialogClosed,
            isButtonEnabled,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
