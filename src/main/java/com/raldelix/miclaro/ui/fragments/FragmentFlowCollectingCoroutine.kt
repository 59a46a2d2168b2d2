/*
 * Passes each register-navigation event from the view model to a HomeRefreshCollector.
 */
package com.raldelix.miclaro.ui.fragments

suspend fun FragmentFlowCollectingCoroutine(fragment: CreditCardSelectionFragment) {
    fragment.viewModel.getNavigateToRegisterEvent().collect(HomeRefreshCollector(fragment))
}
