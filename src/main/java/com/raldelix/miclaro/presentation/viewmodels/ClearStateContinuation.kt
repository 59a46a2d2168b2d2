package com.raldelix.miclaro.presentation.viewmodels

import kotlinx.coroutines.flow.update

/**
 * Clears any pending navigation event by setting it to null.
 */
internal suspend fun MyProfileViewModel.clearNavEvents() =
    mutableNavEvents.update { null }

/** Clearing the consumed navigation event as a coroutine body for `launch(block = ...)`. */
internal class ClearStateContinuation(
    private val viewModel: MyProfileViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.clearNavEvents()
}
