package com.raldelix.miclaro.utilities

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.raldelix.designsystem.composables.ImageItemRow

/**
 * One service type of the secured-device service selection: its icon and title in a clickable row;
 * a click calls onClickAction.
 */
@Composable
fun ServiceTypeRow(title: String, iconRes: Painter, onClickAction: () -> Unit) {
    ImageItemRow(label = title, imageDrawable = iconRes, onItemClicked = onClickAction)
}
