/*
 * Builds row content for a confirm button from a label the caller supplies, drawing it as one Text
 * styled as confirmButtonTextStyle with its colour set to AppColors.white.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.copy
import com.raldelix.miclaro.ui.theme.AppColors

/**
 * The label is captured when the lambda is built, so showing a changed confirmButtonText needs a
 * new lambda from this function.
 */
fun ConfirmButtonContent(confirmButtonText: String): (RowScope, Composer, Int) -> Unit =
    { buttonScope, composer, intValue ->
        // Skips the content when the composer reports nothing changed
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                confirmButtonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null,
                TextStyle.copy(
                    confirmButtonTextStyle, AppColors.white, 0L, null,
                    null, 0L, 0L, null, null, 16777214
                ),
                composer,
                0, 0, 65534
            )
        }
    }
