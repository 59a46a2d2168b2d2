/*
 * Draws the cancel button's label as a Text in grey500 on top of
 * ConfirmationDialogs.buttonTextStyle, as a button content lambda whose scope argument is not
 * read. The change bits and Composer.skipping decide whether it draws or skips to the group end.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.copy
import com.raldelix.miclaro.ui.theme.AppColors

class CancelButtonContent2(
    private val cancelButtonText: String
) : (Any?, Any?, Any?) -> Unit {
    /**
     * 0x51 keeps bits 1, 16 and 64. Example: changed = 16 may skip if skipping is true, while 17
     * always draws.
     */
    override fun invoke(buttonScope: Any?, composerValue: Any?, changedValue: Any?) {
        val composer = composerValue as Composer
        val changed = (changedValue as Number).toInt()
        if ((changed and 0x51) != 16 || !composer.skipping) {
            Text(
                cancelButtonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null,
                TextStyle.copy(
                    ConfirmationDialogs.buttonTextStyle,
                    AppColors.grey500,
                    0L,
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    16777214
                ),
                composer,
                0,
                0,
                65534
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
