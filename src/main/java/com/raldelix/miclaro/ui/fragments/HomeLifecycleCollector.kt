/*
 * Ties home navigation event collection to the view lifecycle, so events are collected only while
 * the view is at least started.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController

class HomeLifecycleCollector(
    private val fragment: HomeFragment,
    private val navController: NavController
) {

    suspend fun collect() {
        // Suspends until the view lifecycle is destroyed; each start begins a fresh collector, and
        // each stop cancels it.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            HomeNavigationCollector(fragment, navController).collect()
        }
    }
}
