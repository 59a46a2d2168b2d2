/*
 * Close callback that first logs out through SessionInvalidator with the activity, then calls
 * reset() on the credit-card validation view model.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import com.raldelix.miclaro.utilities.SessionInvalidator

class CloseAndResetLambda(
    private val activity: Activity,
    private val fragmentViewModel: CreditCardValidationViewModel
) : () -> Unit {
    override fun invoke() {
        SessionInvalidator.logout(activity)
        fragmentViewModel.reset()
    }
}
