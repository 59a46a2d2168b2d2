/*
 * Draws the two buttons at the bottom of a text input dialog, stacked in a full-width column. The
 * confirm button reads the text held in the caller's MutableState and hands it to onConfirm. The
 * outlined button resets that same state to empty, clears the error and then dismisses. Whether
 * confirming is allowed depends only on the hasInput flag given at construction, not on the
 * current text.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldelix.miclaro.ui.theme.black
import com.raldelix.miclaro.ui.theme.borderGrey
import com.raldelix.miclaro.ui.theme.red
import com.raldelix.miclaro.ui.theme.white
import com.bumptech.glide.ComposeHelpers

/**
 * The text field state is owned by the caller; this class only reads it on confirm and writes it
 * on dismiss.
 */
class InputDialogContent(
    private val hasInput: Boolean,
    private val onConfirm: (String) -> Unit,
    private val onClearError : () -> Unit,
    private val onDismiss: () -> Unit,
    private val textFieldValueDelegate: MutableState<String>
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipping happens only when the masked flags equal 2. For example, changed = 2 gives 2
        // and 0xb = 2, so the group is skipped if the composer allows it. Changed = 3 gives 3, so
        // the column is composed.
        if (((changed and 0x0000000b) == 0x00000002) && composer.skipping)
            composer.skipToGroupEnd()
        else
        {
            ComposeHelpers.invokeComposable(composer) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This faded red is used twice: as the disabled colour and as the normal colour
                // when there is no input.
                val disabledContainerColor = red.copy(alpha = 0.4f)

                // With hasInput false the button is also disabled, so both colour paths yield red
                // at alpha 0.4 and white at alpha 0.6. The look does not change between the two
                // states.
                val containerColor = if(hasInput)
                    red
                else
                    disabledContainerColor

                val contentColor = if(hasInput)
                    white
                else
                    white.copy(alpha = 0.6f)

                val disabledContentColor = white.copy(alpha = 0.6f)

                val colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,

                    contentColor = contentColor,

                    disabledContainerColor = disabledContainerColor,

                    disabledContentColor = disabledContentColor
                )
                // The height is set before the padding, so the 8dp above and below sit inside the
                // 68dp. That leaves 68 − 16 = 52dp for the visible button, the same height as the
                // outlined button below. The label comes from ScreenComposables.lambda_2.
                Button(
                    content = ScreenComposables.lambda_2 as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit,

                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                        .padding(
                            vertical = 8.dp
                        ),

                    enabled = hasInput,

                    shape = RoundedCornerShape(8.dp),

                    colors = colors,
                    onClick = {
                        onConfirm(textFieldValueDelegate.value)
                    }
                )

                val borderColor = borderGrey

                val border = BorderStroke(
                    width = 2.dp,

                    color = borderColor
                )

                val outlinedButtonColors = ButtonDefaults.outlinedButtonColors(
                    contentColor = black
                )
                // The click handler empties the shared text first, then clears the error, then
                // dismisses. This way the field holds no stale text or error when it is next
                // shown.
                OutlinedButton(
                    content = ScreenComposables.lambda_3 as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit,

                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),

                    shape = RoundedCornerShape(8.dp),

                    border = border,

                    colors = outlinedButtonColors,

                    onClick = {
                        textFieldValueDelegate.value = ""
                        onClearError()
                        onDismiss()
                    }
                )
            }
            }
        }
    }

}
