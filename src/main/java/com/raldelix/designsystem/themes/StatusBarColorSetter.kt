/*
 * Callback that sets the window's status bar color and sets isAppearanceLightStatusBars to
 * darkIcons.
 */
package com.raldelix.designsystem.themes

import android.app.Activity
import android.view.View
import android.view.Window

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat


import kotlin.jvm.functions.Function0

internal class StatusBarColorSetter(
    private val view: View,
    private val color: Long,
    private val darkIcons: Boolean,
) : Function0<Unit> {
    override fun invoke(): Unit {
        // The view's context must be an Activity for this cast to succeed. color is a packed
        // Compose color Long, which is turned into a Color and then into an ARGB Int for the
        // window.
        val window: Window = (this.view.context as Activity).window
        window.setStatusBarColor(Color(this.color.toULong()).toArgb())

        val insetsController = WindowInsetsControllerCompat(window, this.view)
        insetsController.isAppearanceLightStatusBars = this.darkIcons

        return Unit
    }
}
