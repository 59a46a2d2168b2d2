package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.runtime.Composer
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.presentation.viewmodels.CreditCardViewModel

/**
 * The card selection screen ([CreditCardSelectionScreen]) as its hand-lowered callers (the fragment's
 * content and [CreditCardSelectionContentWrapper]) call it: under the name CreditCardSelectionContent,
 * with the composer and the change flags passed in.
 */
fun CreditCardSelectionContent(
    fragmentViewModel: CreditCardViewModel,
    onRevalidateCard: (CreditCard, String, Activity) -> Unit,
    activity: Activity,
    onCardSelected: (CreditCard) -> Unit,
    onContinueClicked: () -> Unit,
    composer: Composer?,
    changed: Int
): Unit = ComposeHelpers.invokeComposable(composer) {
    CreditCardSelectionScreen(fragmentViewModel, onRevalidateCard, activity, onCardSelected, onContinueClicked)
}
