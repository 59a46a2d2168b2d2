/*
 * Builds a lambda that composes CreditCardSelectionContent again, using the view model, activity
 * and callbacks captured when the wrapper was made.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import com.bumptech.glide.ComposeHelpers

fun CreditCardSelectionContentWrapper(
    fragmentViewModel: CreditCardValidationViewModel,
    onRevalidateCard: (Any?, Any?, Any?) -> Unit,
    activity: Activity,
    onCardSelected: (CreditCard) -> Unit,
    onContinueClicked: () -> Unit,
    changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    // Re-invokes the composable with the updated change flags
    CreditCardSelectionContent(
        fragmentViewModel = fragmentViewModel,
        onRevalidateCard = onRevalidateCard,
        activity = activity,
        onCardSelected = onCardSelected,
        onContinueClicked = onContinueClicked,
        composer = composer,
        changed = g3_2.a(changed or 1)
    )
}
