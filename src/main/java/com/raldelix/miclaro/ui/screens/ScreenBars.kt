package com.raldelix.miclaro.ui.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow

/*
 * The toolbar pieces that the screen lambdas of this package call.
 */

/** A toolbar's title: one line, cut with an ellipsis when too long. */
@Composable
fun ToolbarTitle(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleLarge,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/** A top app bar with [title] and a back button drawn with [backIcon] that runs [onBack]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(title: String, onBack: () -> Any?, backIcon: Painter) {
    TopAppBar(
        title = { ToolbarTitle(title) },
        navigationIcon = {
            IconButton(onClick = { onBack() }) {
                Icon(painter = backIcon, contentDescription = null)
            }
        }
    )
}
