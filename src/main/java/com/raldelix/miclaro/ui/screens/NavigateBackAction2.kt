/*
 * Callable that pops the top destination off the held NavController's back stack each time it is
 * invoked.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavController

internal class NavigateBackAction2(
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
