package com.raldelix.miclaro.asynctask

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One box of the SMS code: shows its digit (empty while the slot holds none), reports each edit as
 * the typed digit or null when cleared, reports a typed digit as valid so the caller can move
 * focus, and reports delete pressed on an empty box. A failed validation draws the border red.
 */
@Composable
fun FiveDigitOtpInput(
    focusRequesterLine: FocusRequester,
    digit: Int?,
    hasError: Boolean,
    modifier: Modifier = Modifier,
    onDigitValueChanged: (Int?) -> Unit,
    onValidDigit: () -> Unit,
    onDelete: () -> Unit,
) {
    val text = digit?.toString() ?: ""
    BasicTextField(
        value = text,
        onValueChange = { newText ->
            // The box holds one digit: the last one typed replaces the previous one.
            val newDigit = newText.lastOrNull()?.digitToIntOrNull()
            if (newText.isEmpty() || newDigit != null) {
                onDigitValueChanged(newDigit)
                if (newDigit != null) onValidDigit()
            }
        },
        modifier = modifier
            .height(56.dp)
            .border(1.dp, if (hasError) Color.Red else Color.Gray, RoundedCornerShape(8.dp))
            .focusRequester(focusRequesterLine)
            .onKeyEvent { event ->
                val isDeleteOnEmpty = event.type == KeyEventType.KeyUp && event.key == Key.Backspace && text.isEmpty()
                if (isDeleteOnEmpty) onDelete()
                isDeleteOnEmpty
            },
        textStyle = TextStyle(fontSize = 24.sp, textAlign = TextAlign.Center),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
    )
}
