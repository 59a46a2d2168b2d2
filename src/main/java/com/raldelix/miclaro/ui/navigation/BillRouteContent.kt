/*
 * Compose content for the bill route. It sets the system bar style from the theme's surface color,
 * then renders h_2.invoiceValidationScreen with the captured NavHostController.
 */
package com.raldelix.miclaro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bumptech.glide.h_2
import kotlin.jvm.internal.Lambda
import systembars.SetSystemBarsStyle
import com.bumptech.glide.ComposeHelpers

class BillRouteContent(private val navController: NavHostController) :
    Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        innerComposer: Composer,
        flags: Int
    ) {
        ComposeHelpers.invokeComposable(innerComposer) {
        MaterialTheme.colorScheme.surface.SetSystemBarsStyle(true, innerComposer, 48, 0)
        }
        // No route arguments are read, so the screen receives only the controller alongside null
        // and the fixed values 64 and 1.
        h_2.invoiceValidationScreen(null, navController, innerComposer, 64, 1)
    }
}
