/*
 * Builds the secured-device UI inside DesignSystemTheme: it remembers a navigation controller,
 * styles the system bars from the theme's background colour, and hosts SecuredDeviceNavHost with
 * data read from the launching intent.
 */
package com.raldelix.miclaro.ui.activities

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.colorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import com.raldelix.designsystem.themes.DesignSystemTheme
import com.raldelix.miclaro.asynctask.SecuredDeviceNavHost
import com.raldelix.miclaro.entities.application.ApplicationInformation
import com.bumptech.glide.ComposeHelpers
import systembars.SetSystemBarsStyle

@Composable
internal fun SecuredDeviceScaffoldContent(activity: SecuredDeviceActivity) {
    DesignSystemTheme {
        // Remembered, so the same controller survives recompositions.
        val navController = rememberNavController()
        MaterialTheme.colorScheme(currentComposer).background.SetSystemBarsStyle(true, currentComposer, 48, 0)
        // getParcelableExtra gives null when the extra is absent; the widget flag defaults to
        // false.
        SecuredDeviceNavHost(
            navController,
            activity.intent.getParcelableExtra<ApplicationInformation>("com.raldelix.miclaro.APPLICATION_INFORMATION"),
            activity.intent.getBooleanExtra("com.raldelix.miclaro.WIDGET_ACTION", false)
        )
    }
}
