/*
 * Composable body that hands its navigation controller, application information and widget flag,
 * together with the current composer, to LazyFactory.AppNavHost.
 */
package com.raldelix.miclaro.ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2
import androidx.navigation.NavHostController
import com.raldelix.miclaro.asynctask.LazyFactory
import com.raldelix.miclaro.entities.application.ApplicationInformation

class NavHostContent(
    private val navController: NavHostController,
    private val appInformation: ApplicationInformation,
    private val widgetAction: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The stored changed value is passed on with its lowest bit set; the Int that invoke
        // receives is ignored.
        LazyFactory.AppNavHost(
            navController,
            appInformation,
            widgetAction,
            composer,
            g3_2.a(changed or 1)
        )
    }
}
