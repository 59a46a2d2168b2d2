/*
 * Compose content for a route that carries an msisdn argument. It reads that argument from the
 * back-stack entry and styles the system bars with the theme's background color rather than
 * surface. It then passes the number and the NavHostController to m_2.g.
 */
package com.raldelix.miclaro.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil3.network.m_2
import kotlin.jvm.internal.Lambda
import systembars.SetSystemBarsStyle
import com.bumptech.glide.ComposeHelpers

class MsisdnRouteContent2(private val navController: NavHostController) :
    Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        innerComposer: Composer,
        flags: Int
    ) {
        // A missing arguments bundle and a missing msisdn key both give an empty string, so m_2.g
        // always receives a non-null value.
        val msisdn = backStackEntry.arguments?.getString("msisdn") ?: ""
        ComposeHelpers.invokeComposable(innerComposer) {
        MaterialTheme.colorScheme.background.SetSystemBarsStyle(true, innerComposer, 48, 0)
        }
        m_2.g(64, 1, innerComposer, navController, null, msisdn)
    }
}
