package com.raldelix.miclaro.ui.fragments

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.raldelix.miclaro.R

/**
 * The app's light theme around a fragment's Compose content: the brand red as the primary colour,
 * white surfaces and the light grey background, as the app's colour resources define them.
 */
@Composable
fun ThemedComposable(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(R.color.red),
            onPrimary = colorResource(R.color.white),
            secondary = colorResource(R.color.dark_grey),
            background = colorResource(R.color.light_grey),
            surface = colorResource(R.color.white),
            surfaceVariant = colorResource(R.color.light_grey),
        ),
        content = content
    )
}
