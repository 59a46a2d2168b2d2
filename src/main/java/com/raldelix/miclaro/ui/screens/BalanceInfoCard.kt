/*
 * Lays the home tab's balance row inside a padded, rounded white card. BalanceInfoCard builds the
 * card and hands its arguments to BalanceCardComposable. BalanceInfoCardLowered.content lets
 * callers that pass their own composer build the same card.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.ui.theme.White

/**
 * The home tab's balance card: a white card holding the balance row ([BalanceCardComposable]): the
 * amount (a spinner while [isLoading]) with its caption, and the payment button.
 */
@Composable
fun BalanceInfoCard(
    isLoading: Boolean,
    isButtonEnabled: Boolean,
    currentBalanceNumberLabel: String,
    currentBalanceLabel: String,
    goPaymentButtonText: String,
    onGoPayment: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // BalanceCardComposable's parameters are positional and ordered differently from this
        // function's (onGoPayment first, isButtonEnabled before isLoading), so a swap compiles but
        // mixes up the flags. Passing 0 as the change flags claims nothing about which arguments
        // changed.
        BalanceCardComposable(
            onGoPayment, isButtonEnabled, isLoading, currentBalanceNumberLabel, currentBalanceLabel,
            goPaymentButtonText
        ).invoke(currentComposer, 0)
    }
}

/** [BalanceInfoCard] as its hand-lowered callers call it (AppUtilities.InfoCard). */
object BalanceInfoCardLowered {
    @JvmStatic
    fun content(
        isLoading: Boolean,
        isButtonEnabled: Boolean,
        currentBalanceNumberLabel: String,
        currentBalanceLabel: String,
        goPaymentButtonText: String,
        onGoPayment: () -> Any?,
        composer: Composer?,
        changed: Int
    ): Unit = ComposeHelpers.invokeComposable(composer) {
        // The trailing lambda adapts onGoPayment's () -> Any? to () -> Unit and drops its result.
        BalanceInfoCard(
            isLoading, isButtonEnabled, currentBalanceNumberLabel, currentBalanceLabel, goPaymentButtonText
        ) { onGoPayment() }
    }
}
