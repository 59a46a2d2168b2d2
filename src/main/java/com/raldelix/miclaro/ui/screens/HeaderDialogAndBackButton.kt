package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

/** A dialog that shows only its header text; OK or dismissing calls onDismissRequest. */
@Composable
fun HeaderDialog(headerText: String, onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onDismissRequest) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(headerText) }
    )
}

/** A top-bar back button (the given icon) followed by the title; the icon calls onBack. */
@Composable
fun BackButton(title: String, onBack: () -> Any?, icon: Painter) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onBack() }) { Icon(icon, contentDescription = null) }
        Text(title, style = MaterialTheme.typography.titleLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
