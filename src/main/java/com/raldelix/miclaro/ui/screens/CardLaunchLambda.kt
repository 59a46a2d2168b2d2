/*
 * A no-argument callback that starts validating the one held credit card through the view model,
 * passing the activity along.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import kotlinx.coroutines.launch

class CardLaunchLambda(
    private val fragmentViewModel: CreditCardValidationViewModel,
    private val card: CreditCard,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared;
        // every call launches its own coroutine.
        fragmentViewModel.viewModelScope.launch { fragmentViewModel.validateCardAccount(activity, card) }
    }
}
