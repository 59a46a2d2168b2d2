/*
 * Compose content for the account route. When invoked, it first styles the system bars with the
 * current MaterialTheme surface color. It then emits LazyFactory.createScreen with the
 * NavHostController captured at construction.
 */
package com.raldelix.miclaro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldelix.miclaro.asynctask.LazyFactory
import kotlin.jvm.internal.Lambda
import systembars.SetSystemBarsStyle
import com.bumptech.glide.ComposeHelpers

class AccountRouteContent(private val navController: NavHostController) :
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
        // The back-stack entry and the incoming flags are not read here. The screen gets null, the
        // controller and the fixed values 64 and 1.
        LazyFactory.createScreen(null, navController, innerComposer, 64, 1)
    }
}
