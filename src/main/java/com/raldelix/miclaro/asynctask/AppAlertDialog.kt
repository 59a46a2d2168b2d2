/*
 * Wraps the Material 3 AlertDialog in the app's look: a 12 dp rounded white container,
 * primary-coloured text buttons in the medium font, and a bold 18 sp title over a 14 sp subtitle.
 * Each optional slot gets either a lambda or null, and AlertDialog leaves out any slot given null.
 * The composable keeps no state of its own, so it stays shown only while the caller keeps calling
 * it.
 */
package com.raldelix.miclaro.asynctask

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.ui.theme.MediumFontFamily
import com.raldelix.miclaro.ui.theme.PrimaryColor
import com.raldelix.miclaro.ui.theme.SubtitleTextColor
import com.raldelix.miclaro.ui.theme.TitleTextColor
import com.raldelix.miclaro.ui.theme.White

/**
 * The app's alert dialog: a title, an optional subtitle under it, the [content] as the body, a
 * confirm button and, when [dismissButtonText] is not empty, a second (dismiss) button. Back and a
 * tap outside call [onDismiss]; blank title or subtitle texts are left out.
 */
@Composable
fun AppAlertDialog(
    title: String,
    subtitle: String,
    content: @Composable () -> Unit,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    dismissButtonText: String,
    onDismiss: () -> Unit
) {
    // onDismissRequest and the dismiss button both call onDismiss, so back, a tap outside and the
    // button all end the same way.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = confirmButtonText, color = PrimaryColor, fontFamily = MediumFontFamily)
            }
        },
        dismissButton = if (dismissButtonText.isNotEmpty()) {
            {
                TextButton(onClick = onDismiss) {
                    Text(text = dismissButtonText, color = PrimaryColor, fontFamily = MediumFontFamily)
                }
            }
        } else {
            // The button check is isNotEmpty, not the isNotBlank used for the texts below, so a
            // label of only spaces still produces a button.
            null
        },
        title = if (title.isNotBlank() || subtitle.isNotBlank()) {
            {
                // Example: a blank title with subtitle "Details" gives a Column holding only the
                // subtitle Text. When both are blank, the null branch below runs and no header is
                // drawn.
                Column {
                    if (title.isNotBlank()) {
                        Text(
                            text = title,
                            style = TextStyle(
                                color = TitleTextColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = MediumFontFamily
                            )
                        )
                    }
                    if (subtitle.isNotBlank()) {
                        Text(
                            text = subtitle,
                            style = TextStyle(color = SubtitleTextColor, fontSize = 14.sp, fontFamily = MediumFontFamily)
                        )
                    }
                }
            }
        } else {
            null
        },
        text = content,
        shape = RoundedCornerShape(12.dp),
        containerColor = White
    )
}
