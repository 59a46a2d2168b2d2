/*
 * Lays out a centered column of the OTP state's exhausted-code texts and two actions. The public
 * extension passes its composer to ComposeHelpers.invokeComposable with a lambda that calls the
 * private composable, which holds all of the layout.
 */
package com.bumptech.glide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState

/**
 * The SMS code screen once every attempt is used up: the exhausted header and disclaimer from
 * the state, a button that sends a new code and one that cancels (the caller logs out).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ComposeHelpers.SmsExhaustedContent(
    state: OtpScreenState,
    onSendNewCode: () -> Unit,
    onCancel: () -> Unit,
    composer: Composer?,
    changed: Int,
) {
    // Only the composer reaches the helper; changed is not read.
    ComposeHelpers.invokeComposable(composer) { SmsExhausted(state, onSendNewCode, onCancel) }
}

@Composable
private fun SmsExhausted(state: OtpScreenState, onSendNewCode: () -> Unit, onCancel: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null header is skipped while the 12 dp spacer below stays, so the gaps are the same
        // whichever texts are present.
        state.codeExhaustedHeaderMessage?.let {
            Text(it, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(12.dp))
        state.codeExhaustedDisclaimerMessage?.let {
            Text(it, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(32.dp))
        // Tapping is blocked while state.isLoading is true; the cancel button below has no such
        // check and stays usable.
        Button(onClick = onSendNewCode, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
            // A null label becomes an empty string, so the button still draws, just without text.
            Text(state.sendNewCode.orEmpty())
        }
        TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
            Text(state.cancelButtonText.orEmpty())
        }
    }
}
