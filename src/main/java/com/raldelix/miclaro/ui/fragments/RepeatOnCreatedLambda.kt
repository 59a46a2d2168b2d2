/*
 * Runs the help state collector while the fragment's view lifecycle is at least CREATED, starting
 * it again each time the lifecycle reaches CREATED.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal class RepeatOnCreatedLambda(
    private val fragment: HelpFragment
) {
    internal suspend fun invokeSuspend() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch { HelpFlowCollectorLambda(fragment).invokeSuspend() }
        }
    }
}
