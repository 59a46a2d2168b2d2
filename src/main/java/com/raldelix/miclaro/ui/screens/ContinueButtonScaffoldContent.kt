/*
 * Supplies scaffold body content. A full-width box is padded by the scaffold's PaddingValues and
 * aligned top-start, and inside it the transaction continue button is drawn for the current header
 * state.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bumptech.glide.f_2
import com.raldelix.miclaro.presentation.viewmodels.TransactionHeaderState
import com.bumptech.glide.ComposeHelpers

class ContinueButtonScaffoldContent(
    private val state: State<TransactionHeaderState>,
    private val onContinueButtonPressed: (requests.SecuredDeviceLogRequest) -> Unit
) : (PaddingValues, Composer?, Int) -> Unit {
    override fun invoke(p1: PaddingValues, p2: Composer?, p3: Int) {
        // p3 is unused. The body runs through ComposeHelpers.invokeComposable with the nullable
        // composer p2, which is also handed to the button along with a changed mask of 0.
        ComposeHelpers.invokeComposable(p2) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(p1)
        ) {
            // state.value is read on every invocation, so the button always sees the latest header
            // state. The click action is kept by remember, keyed on state and
            // onContinueButtonPressed, and is rebuilt only when one of them changes.
            f_2.transactionContinueButton(
                state.value,
                remember(
                    state,
                    onContinueButtonPressed
                ) {
                    // The action receives the State holder itself, not a snapshot of its value.
                    ContinueButtonAction(stateDelegate = state,   onContinueButtonPressed = onContinueButtonPressed)
                },
                p2,
                0
            )
        }
        }
    }
}
