/*
 * Packs the arguments of ShowTwoButtonDialog into an object that can be called later with a
 * Composer, so the same two-button dialog can be drawn again with its stored content, button
 * texts, callbacks, image URL and changed value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bumptech.glide.ComposeHelpers

class ConfirmationDialogContent(
    private val content: @Composable () -> Unit,
    private val confirmButtonText: String,
    private val onConfirmButtonClick: () -> Unit,
    private val cancelButtonText: String,
    private val onCancelButtonClick: () -> Unit,
    private val imageUrl: String,
    private val changed: Int,
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Each call builds the flags from the stored changed value with its lowest bit set, passed
        // through updateChangedFlags, and not from the flags given to invoke.
        ShowTwoButtonDialog(
            content = content,
            confirmButtonText = confirmButtonText,
            onConfirmButtonClick = onConfirmButtonClick,
            cancelButtonText = cancelButtonText,
            onCancelButtonClick = onCancelButtonClick,
            imageUrl = imageUrl,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
