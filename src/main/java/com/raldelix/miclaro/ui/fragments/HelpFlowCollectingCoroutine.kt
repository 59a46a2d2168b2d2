/*
 * Collects the view model's navigation events with a HomeViewStateCollector for this fragment.
 */
package com.raldelix.miclaro.ui.fragments

suspend fun HelpFlowCollectingCoroutine(fragment: CreditCardSelectionFragment) {
    fragment.viewModel.getNavigationEvents().collect(HomeViewStateCollector(fragment))
}
