/*
 * Hands every navigation event from the home view model to a HomeViewModelEventCollector,
 * suspending while the flow keeps emitting.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.navigation.NavController

class HomeNavigationCollector(
    private val fragment: HomeFragment,
    private val navController: NavController
) {

    suspend fun collect() {
        fragment.viewModel.navEvents.collect(
            HomeViewModelEventCollector(fragment, navController)
        )
    }
}
