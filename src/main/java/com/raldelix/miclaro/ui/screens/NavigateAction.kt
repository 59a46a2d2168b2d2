package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.ui.navigation.ValidateInvoiceServiceRoute
import com.raldelix.miclaro.ui.navigation.ValidateSifServiceRoute
import kotlin.jvm.internal.Lambda

/**
 * Navigates to the validation screen for the chosen item; other items do nothing.
 */
class NavigateAction(
    private val item: Int,
    private val navController: androidx.navigation.NavController,
) : Lambda<Unit>(0),
    () -> Unit {

    override fun invoke() {
        // 0 goes to the SIF validation route and 1 to the invoice route. Any other value returns
        // without navigating.
        val route = when (item) {
            0 -> ValidateSifServiceRoute.INSTANCE.route
            1 -> ValidateInvoiceServiceRoute.INSTANCE.route
            else -> return
        }
        navController.navigate(route)
    }
}
