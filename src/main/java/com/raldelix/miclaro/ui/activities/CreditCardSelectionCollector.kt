/*
 * Suspends collecting the view model's events, passing each to a CreditCardSelectionResetCollector
 * bound to this activity.
 */
package com.raldelix.miclaro.ui.activities

internal suspend fun CreditCardSelectionActivity.collectCreditCardSelection(): Unit = viewModel.events.collect(
    CreditCardSelectionResetCollector(this)
)
