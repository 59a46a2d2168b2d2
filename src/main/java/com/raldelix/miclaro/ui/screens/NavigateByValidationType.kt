/*
 * Click action that picks the validation screen for the row at index in the state's rowDataItems.
 * A row with more than one validation type goes to the type-selection route. A row with a single
 * type goes to the route for TOKEN, SIM or INVOICE.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.ValidationUiState
import com.raldelix.miclaro.types.ValidationType
import com.raldelix.miclaro.ui.navigation.SifTypeValidationRoute
import com.raldelix.miclaro.ui.navigation.ValidateInvoiceServiceRoute
import com.raldelix.miclaro.ui.navigation.ValidateServiceRoute
import com.raldelix.miclaro.ui.navigation.ValidateSifServiceRoute

// Helper to navigate based on validation type

class NavigateByValidationType(
    private val state: ValidationUiState,
    private val index: Int,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Example: types [TOKEN, SIM] has size 2 and opens SifTypeValidationRoute; types [SIM]
        // falls through to the name match below.
        if (state.rowDataItems[index].types.size > 1) {
            navController.navigate(SifTypeValidationRoute.INSTANCE.route)
            return
        }

        // Types are matched by name rather than by enum value; a single type that matches none of
        // the three names navigates nowhere.
        when (state.rowDataItems[index].types[0].name) {
            ValidationType.TOKEN.name -> navController.navigate(ValidateServiceRoute.INSTANCE.route)
            ValidationType.SIM.name -> navController.navigate(ValidateSifServiceRoute.INSTANCE.route)
            ValidationType.INVOICE.name -> navController.navigate(ValidateInvoiceServiceRoute.INSTANCE.route)
        }
    }
}
