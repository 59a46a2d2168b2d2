/*
 * Runs the HelpFlowCollectorLambda suspend body each time the view reaches STARTED and cancels it
 * when the view drops below that state.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HelpStartedCoroutine(fragment: HelpFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        HelpFlowCollectorLambda(fragment).invokeSuspend()
    }
}
