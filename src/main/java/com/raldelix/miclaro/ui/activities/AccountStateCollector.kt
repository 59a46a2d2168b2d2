/*
 * Suspending function object: when launched, it hands the activity to a LiteLoginStateObserver
 * through repeatOnLifecycle, suspending until the activity is destroyed.
 */
package com.raldelix.miclaro.ui.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class AccountStateCollector(
    private val activity: LiteLoginNumberNotRegisteredWithAccount
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the observer each time the activity reaches STARTED
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, LiteLoginStateObserver(activity))
    }
}
