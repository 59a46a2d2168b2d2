/*
 * Runs LiteLoginEventsCollectJob only while the lite-login fragment's view is at least STARTED.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Kotlin type: `kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,kotlin.coroutines.Continuation<? super kotlin.Unit>,java.lang.Object>` */
class LiteLoginLifecycleCollector(private val fragment: LiteLoginNumberNotRegisteredFragment):
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        // Collection is cancelled when the view drops below STARTED and starts again when the view
        // returns to STARTED. The call suspends until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, LiteLoginEventsCollectJob(fragment))
    }
}
