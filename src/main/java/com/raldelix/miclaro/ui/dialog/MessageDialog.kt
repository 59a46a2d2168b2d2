/*
 * Shows a modal alert with a title, a body text and one button, all in black with the design
 * system's font families. The button and any dismiss request both call onDismiss, so the caller
 * controls when the dialog is shown and must stop composing it there.
 */
package com.raldelix.miclaro.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.raldelix.designsystem.themes.AppComposeColors as AppColors
import com.raldelix.designsystem.themes.AppFontFamilies

@Composable
fun MessageDialog(
    headerMessage: String,
    message: String,
    buttonText: String,
    onDismiss: () -> Unit
) {
    // Text sizes step down from 20sp for the title to 16sp for the body and 14sp for the button.
    // Only the body uses the regular font.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // There is no separate dismiss button. This one button confirms and closes at
                // once.
                Text(
                    text = buttonText,
                    style = TextStyle(
                        color = AppColors.amxBlack,
                        fontSize = 14.sp,
                        fontFamily = AppFontFamilies.amxMediumFontFamily
                    )
                )
            }
        },
        title = {
            Text(
                text = headerMessage,
                style = TextStyle(
                    color = AppColors.amxBlack,
                    fontSize = 20.sp,
                    fontFamily = AppFontFamilies.amxMediumFontFamily
                )
            )
        },
        text = {
            Text(
                text = message,
                style = TextStyle(
                    color = AppColors.amxBlack,
                    fontSize = 16.sp,
                    fontFamily = AppFontFamilies.amxRegularNormalFontFamily
                )
            )
        }
    )
}
