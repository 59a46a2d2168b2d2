/*
 * Collects help navigation events only while the fragment's view is STARTED, and restarts
 * collection after each stop.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HelpNavigationLifecycleCoroutine(fragment: HelpFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        HelpNavigationFlowCoroutine(fragment)
    }
}
