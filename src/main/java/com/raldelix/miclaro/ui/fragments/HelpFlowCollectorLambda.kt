/*
 * Collects the help view model's uiState into a HelpStateCollector, suspending while collection
 * runs.
 */
package com.raldelix.miclaro.ui.fragments

internal class HelpFlowCollectorLambda(
    private val fragment: HelpFragment
) {
    internal suspend fun invokeSuspend() {
        fragment.viewModel.uiState
            .collect(HelpStateCollector(fragment))
    }
}
