package com.raldelix.miclaro.asynctask

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.bumptech.glide.ComposeHelpers
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.raldelix.miclaro.entities.application.ApplicationInformation
import com.raldelix.miclaro.ui.navigation.NavHostGraph
import com.raldelix.miclaro.ui.navigation.ServiceSelectionRoute

/**
 * The secured-device flow's navigation host: it starts at the service selection and holds the
 * destinations of [NavHostGraph], which gets the application information and the widget flag that
 * the successful validation hands on to the main menu. Its recomposition scope is
 * ui.navigation.NavHostContent (lowered callers name it LazyFactory.AppNavHost).
 */
@Composable
fun SecuredDeviceNavHost(
    navController: NavHostController,
    appInformation: ApplicationInformation,
    widgetAction: Boolean
) {
    // The graph builder is remembered per arguments, so the graph is not rebuilt on each recomposition.
    val graph = remember(navController, appInformation, widgetAction) {
        NavHostGraph(navController, appInformation, widgetAction)
    }
    NavHost(navController, ServiceSelectionRoute.INSTANCE.route, builder = graph)
}

/**
 * [SecuredDeviceNavHost] for lowered callers (LazyFactory.AppNavHost, called by its recomposition
 * scope NavHostContent), composed with the caller's composer.
 */
@Suppress("UNUSED_PARAMETER")
fun AppNavHost(
    navController: NavHostController,
    appInformation: ApplicationInformation,
    widgetAction: Boolean,
    composer: Composer?,
    changed: Int
) {
    ComposeHelpers.invokeComposable(composer) { SecuredDeviceNavHost(navController, appInformation, widgetAction) }
}
