/*
 * Suspend block that collects the lite-login view model's navigation events and passes each one to
 * LiteLoginNavigationCollector.
 */
package com.raldelix.miclaro.ui.fragments

import kotlinx.coroutines.CoroutineScope

/** Kotlin type: `kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,kotlin.coroutines.Continuation<? super kotlin.Unit>,java.lang.Object>` */
class LiteLoginEventsCollectJob(private val fragment: LiteLoginNumberNotRegisteredFragment):
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        // collect suspends until the flow completes or the enclosing coroutine is cancelled.
        fragment.viewModel.getNavigationEvents().collect(LiteLoginNavigationCollector(fragment))
    }
}
