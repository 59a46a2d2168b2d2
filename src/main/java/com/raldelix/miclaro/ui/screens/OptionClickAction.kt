package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavController
import com.raldelix.miclaro.ui.navigation.ValidateInvoiceServiceRoute
import com.raldelix.miclaro.ui.navigation.ValidateSifServiceRoute

/**
 * A tap on one option of the validation options list. The list always holds the SIM card option
 * first and the invoice option second (see loadSecuredDeviceValidationTextsCoroutine), so index 0
 * opens the SIM card validation and index 1 the invoice validation; any other index does nothing.
 */
class OptionClickAction(
    private val index: Int,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> navController.navigate(ValidateSifServiceRoute.INSTANCE.route)
            1 -> navController.navigate(ValidateInvoiceServiceRoute.INSTANCE.route)
        }
    }
}
