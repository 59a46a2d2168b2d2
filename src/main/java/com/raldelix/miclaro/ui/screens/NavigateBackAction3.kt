package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class NavigateBackAction3(private val navController: androidx.navigation.z_2) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // Any result of s() is dropped, and this action always returns Unit.
        navController.s()
        return Unit
    }
}
