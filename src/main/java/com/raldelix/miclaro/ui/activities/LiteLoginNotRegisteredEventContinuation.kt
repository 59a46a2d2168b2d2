/*
 * Suspends collecting the view model's navigation events, handing each to a
 * LiteLoginNotRegisteredEventCollector for this activity, until the flow ends or the coroutine is
 * cancelled.
 */
package com.raldelix.miclaro.ui.activities

internal suspend fun LiteLoginNumberNotRegisteredWithAccount.collectEvents(): Unit = viewModel.navigationEvents.collect(
    LiteLoginNotRegisteredEventCollector(this)
)
