/*
 * Builds the body of the animated continue button. When invoked inside an AnimatedVisibility
 * scope, it lays out a white Material 3 Scaffold whose content insets come from the system bars.
 * It hands the scaffold's content slot to PaymentAmountContinueScaffoldContent, along with the
 * payment-amount state and the continue callback.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.raldelix.miclaro.presentation.viewmodels.PaymentAmountUiState

/**
 * Content of the animated continue button: a transparent scaffold whose body
 * is provided by [ContinueButtonScaffoldContent].
 */
class AnimatedContinueButtonContent(
    stateDelegate: MutableState<PaymentAmountUiState>,
    private val onContinueButtonPressed: (String) -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * Typed as State, so code in this class can only read the value held by the caller's
     * MutableState.
     */
    private val stateDelegate: State<PaymentAmountUiState> = stateDelegate

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // With system-bar insets as the content window insets, the scaffold's body is kept clear
        // of the status and navigation bars.
        val contentWindowInsets = androidx.compose.foundation.layout.systemBars(composer)
        val containerColor = androidx.compose.ui.graphics.Color.White
        androidx.compose.material3.Scaffold(
            null,
            ErrorComposables.lambda_1,
            null,
            null,
            null,
            0,
            containerColor,
            0L,
            contentWindowInsets,
            androidx.compose.runtime.internal.rememberComposableLambda(
                807744818,
                PaymentAmountContinueScaffoldContent(stateDelegate, onContinueButtonPressed),
                composer
            ),
            composer,
            806879280,
            189
        )
    }
}
