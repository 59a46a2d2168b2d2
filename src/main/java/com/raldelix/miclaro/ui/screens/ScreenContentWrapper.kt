/*
 * Builds a lambda that composes the invoice validation screen again with the captured view model
 * and controller. The lambda's own Int argument is ignored: changed gains its lowest bit before
 * going through g3_2.a, and defaultMask passes through unchanged.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel

fun ScreenContentWrapper(
    viewModel: InvoiceValidationViewModel,
    navController: NavController,
    changed: Int,
    defaultMask: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    // Re-invokes the composable with the updated change flags
    com.bumptech.glide.h_2.invoiceValidationScreen(viewModel, navController, composer, g3_2.a(changed or 1), defaultMask)
}
