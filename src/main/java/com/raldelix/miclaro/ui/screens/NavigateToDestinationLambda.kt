/*
 * Acts as a NavOptionsBuilder block that pops the back stack up to the captured destination route,
 * with PopUpToLambda as the popUpTo options block.
 */
package com.raldelix.miclaro.ui.screens

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda

class NavigateToDestinationLambda(
    private val destination: String,
) : Lambda<Any?>(
    1
),
    Function1<Any?, Any?> {
    operator fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(destination, PopUpToLambda)
    }

    override fun invoke(p1: Any?): Any? {
        invoke(p1 as NavOptionsBuilder)
        return Unit
    }
}
