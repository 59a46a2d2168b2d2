package com.raldelix.miclaro.ui.activities

import kotlinx.coroutines.CoroutineScope

/**
 * Body run by [AccountStateCollector] each time the activity reaches STARTED: collects the view
 * model's commands until the activity stops.
 */
internal class LiteLoginStateObserver(
    private val activity: LiteLoginNumberNotRegisteredWithAccount
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.collectEvents()
    }
}
