package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.bumptech.glide.ComposeHelpers

/**
 * The lowered call of [ShowTwoButtonDialog] as ConfirmationDialogContent makes it: the six
 * arguments in the composable's own order (icon content, confirm label, confirm action, cancel
 * label, cancel action, the text under the icon), then the composer and the changed flags.
 */
fun ShowTwoButtonDialog(
    content: @Composable () -> Unit,
    confirmButtonText: String,
    onConfirmButtonClick: () -> Unit,
    cancelButtonText: String,
    onCancelButtonClick: () -> Unit,
    imageUrl: String,
    composer: Composer?,
    changed: Int,
) = ComposeHelpers.invokeComposable(composer) {
    ShowTwoButtonDialog(
        icon = content,
        title = confirmButtonText,
        onConfirm = onConfirmButtonClick,
        message = cancelButtonText,
        onCancel = onCancelButtonClick,
        buttonText = imageUrl
    )
}
