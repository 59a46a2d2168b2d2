/*
 * Collects register-navigation events through FragmentFlowCollectingCoroutine while the view is at
 * least STARTED, and restarts after each stop.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ViewLifecycleStartedCoroutine(fragment: CreditCardSelectionFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) { FragmentFlowCollectingCoroutine(fragment) }
}
