package com.raldelix.miclaro.presentation.viewmodels

/**
 * Shows the alert that offers the endpoint domains to switch to, one "<key>\n<host>" entry each,
 * sorted.
 */
suspend fun emitChangeUrlAlert(viewModel: HelpViewModel) {
    viewModel.sideEffectsFlow.emit(HelpEffect.ChangeUrlAlert(HelpViewModel.buildSortedDomainList()))
}

/** The coroutine body that shows the change-URL alert for viewModel. */
fun EmitPreferenceBoxesCoroutine(viewModel: HelpViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { emitChangeUrlAlert(viewModel) }
