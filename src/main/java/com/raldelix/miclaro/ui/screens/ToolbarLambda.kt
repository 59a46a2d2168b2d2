/*
 * Composable value that draws ToolbarTitle with TitleHolder.titleText as read when composing.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable
import com.raldelix.miclaro.ui.utils.TitleHolder

val ToolbarLambda: @Composable () -> Unit = {
    ToolbarTitle(TitleHolder.titleText)
}
