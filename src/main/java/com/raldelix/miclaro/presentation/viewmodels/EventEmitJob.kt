/*
 * Sends a card-refresh request on the credit card view model's navigation events, either directly
 * or as a launchable coroutine body.
 */
package com.raldelix.miclaro.presentation.viewmodels

internal suspend fun CreditCardViewModel.emitRefreshCards() {
    mutableNavigationEvents.emit(
        CreditCardNavigationEvents.RefreshCards
    )
}

/** The refresh request as a coroutine body for `launch(block = ...)`. */
internal class EventEmitJob(
    private val viewModel: CreditCardViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and the job ends once emit returns.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.emitRefreshCards()
}
