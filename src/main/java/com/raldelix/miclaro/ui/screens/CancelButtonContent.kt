/*
 * Builds row content for a cancel button from a label the caller supplies, drawing it as one Text
 * whose style is cancelButtonTextStyle copied with its colour set to AppColors.grey500.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.copy
import com.raldelix.miclaro.ui.theme.AppColors

fun CancelButtonContent(cancelButtonText: String): (RowScope, Composer, Int) -> Unit =
    { buttonScope, composer, intValue ->
        // Skips the content when the composer reports nothing changed
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                cancelButtonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null,
                TextStyle.copy(
                    cancelButtonTextStyle, AppColors.grey500, 0L, null,
                    null, 0L, 0L, null, null, 16777214
                ),
                composer,
                0, 0, 65534
            )
        }
    }
