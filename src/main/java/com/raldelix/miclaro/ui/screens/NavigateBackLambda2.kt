/*
 * Pops the navigation back stack once per call, drops popBackStack's Boolean result and returns
 * Unit.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class NavigateBackLambda2(
    private val navController: androidx.navigation.NavController,
) : Lambda<Any?>(
    0
),
    Function0<Any?> {
    override fun invoke(): Any? {
        navController.popBackStack()
        return Unit
    }
}
