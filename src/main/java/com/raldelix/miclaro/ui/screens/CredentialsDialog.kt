package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer

/**
 * The image confirm dialog for lowered callers (ImageConfirmDialogWrapper): the dimmed overlay with
 * the card that shows [content], the confirm and cancel buttons and the icon from [imageUrl]
 * (ImageConfirmDialogContent), composed with the caller's composer. [isLoading] turns the confirm
 * button into a loader.
 */
@Suppress("UNUSED_PARAMETER")
internal fun CredentialsDialog(
    content: (Composer?, Int) -> Any?,
    confirmButtonText: String,
    onConfirmButtonClick: () -> Any?,
    cancelButtonText: String,
    onCancelButtonClick: () -> Any?,
    imageUrl: String,
    isLoading: Boolean,
    composer: Composer?,
    changed: Int,
    defaults: Int
) {
    ImageConfirmDialogContent(
        imageUrl,
        content,
        isLoading,
        onConfirmButtonClick,
        onCancelButtonClick,
        confirmButtonText,
        cancelButtonText
    ).invoke(composer, 0)
}
