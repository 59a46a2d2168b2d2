/*
 * Suspends while collecting viewModel.events and passes each event to an InvoiceRouteCollector
 * built with both navController and stateDelegate.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel

suspend fun StateCollector(
    viewModel: InvoiceValidationViewModel,
    navController: androidx.navigation.NavController,
    stateDelegate: androidx.compose.runtime.State<Any?>,
) {
    viewModel.events.collect(InvoiceRouteCollector(navController, stateDelegate))
}
