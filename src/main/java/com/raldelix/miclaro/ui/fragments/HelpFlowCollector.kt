/*
 * Suspends while it collects the fragment view model's events, handing each emitted event to a
 * HelpStateCollector2 built for the same fragment.
 */
package com.raldelix.miclaro.ui.fragments

import kotlinx.coroutines.CoroutineScope

class HelpFlowCollector(private val fragment: HelpFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        val flow = fragment.viewModel.events
        flow.collect(HelpStateCollector2(fragment))
    }
}
