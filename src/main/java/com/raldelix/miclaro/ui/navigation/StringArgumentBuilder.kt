/*
 * Configuration block passed where navigation expects a NavArgumentBuilder lambda when a route
 * argument is declared.
 */
package com.raldelix.miclaro.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlin.jvm.internal.Lambda

/**
 * Sets a navigation argument's type to [NavType.StringType].
 */
object StringArgumentBuilder : Lambda<Unit>(1), Function1<NavArgumentBuilder, Unit> {
    override fun invoke(builder: NavArgumentBuilder){
        with(builder) {
            // Only the type is assigned; nullability and any default value stay as the builder
            // leaves them.
            type = NavType.StringType
        }
    }
}
