package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class NavigateBackAction3(private val navController: androidx.navigation.NavController) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Any result of navigateUp() is dropped, and this action always returns Unit.
        navController.navigateUp()
        return Unit
    }
}
