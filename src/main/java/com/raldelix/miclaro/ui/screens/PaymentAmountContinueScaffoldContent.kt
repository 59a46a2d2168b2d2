package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import com.bumptech.glide.R0Composables
import com.raldelix.miclaro.presentation.viewmodels.PaymentAmountUiState

/**
 * Body of the payment-amount screen's animated continue button: the continue button (with the
 * state's continueButtonText) at the top of the padded area, enabled once an amount without error
 * is typed and not while loading; a press hands the typed amount on.
 */
class PaymentAmountContinueScaffoldContent(
    private val state: State<PaymentAmountUiState>,
    private val onContinueButtonPressed: (String) -> Unit
) : (PaddingValues, Composer?, Int) -> Unit {
    override fun invoke(p1: PaddingValues, p2: Composer?, p3: Int) {
        ComposeHelpers.invokeComposable(p2) {
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxWidth().padding(p1)) {
                val current = state.value
                R0Composables.PrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    onClick = { onContinueButtonPressed(state.value.amountTyped) },
                    label = current.continueButtonText ?: "",
                    enabled = current.canContinue() && !current.isLoading
                )
            }
        }
    }
}
