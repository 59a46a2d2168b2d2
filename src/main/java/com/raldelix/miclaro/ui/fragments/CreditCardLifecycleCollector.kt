/*
 * Suspend block that, once launched, runs help-flow work inside the card selection fragment's view
 * lifecycle and restarts it each time that lifecycle reaches STARTED.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Kotlin type: `kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,kotlin.coroutines.Continuation<? super kotlin.Unit>,java.lang.Object>` */
class CreditCardLifecycleCollector(private val fragment: CreditCardSelectionFragment):
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, and it cancels the
        // block whenever the view falls below STARTED.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { HelpFlowCollectingCoroutine(fragment) }
    }
}
