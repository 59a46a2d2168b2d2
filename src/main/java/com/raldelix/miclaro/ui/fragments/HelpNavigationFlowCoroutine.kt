/*
 * Sends each help navigation event to HelpNavigationCollector, which falls back to intents.
 */
package com.raldelix.miclaro.ui.fragments

suspend fun HelpNavigationFlowCoroutine(fragment: HelpFragment) {
    fragment.viewModel.getNavigationEvents().collect(HelpNavigationCollector(fragment))
}
