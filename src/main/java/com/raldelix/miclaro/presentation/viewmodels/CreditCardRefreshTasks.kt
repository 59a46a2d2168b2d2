package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.CoroutineScope

/** The card list's refresh as a coroutine body for `launch(block = ...)`: the cards are fetched again. */
internal class CreditCardListRefreshTask(
    private val viewModel: CreditCardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadCreditCards()
}

/**
 * The selection screen's refresh as a coroutine body for `launch(block = ...)`: the screen is asked
 * to start the selection over.
 */
internal class CreditCardSelectionRefreshTask(
    private val viewModel: CreditCardSelectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.requestReset()
}
