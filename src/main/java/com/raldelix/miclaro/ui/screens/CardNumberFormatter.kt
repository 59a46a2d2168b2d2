package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Formatter that formats the card number with spaces
 * @param textFieldValue The MutableState of the TextFieldValue that is being edited
 */
class CardNumberFormatter(
    private val textFieldValue: MutableState<TextFieldValue>
): Function1<TextFieldValue, Unit> {
    /**
     * Input over 16 digits is dropped and the state keeps its previous value.
     */
    override fun invoke(newTfValue: TextFieldValue) {
        // Remove any spaces so we have a clean string to work with (16 digits)
        val digits = newTfValue.text.replace(" ", "")
        if (digits.length <= 16){
            // Inserts spaces at the correct positions (every 4 digits)
            val stripped = digits.replace(" ", "")
            // Example: "12345" becomes "1234 5"; no trailing space after the 16th digit.
            val sb = StringBuilder()
            for (i in stripped.indices) {
                sb.append(stripped[i])
                // Add space after every 4th digit (within the 16-digit limit)
                if ((i + 1) % 4 == 0 && i + 1 != stripped.length) sb.append(" ")
            }

            val newText = sb.toString()

            // Non-space characters before the cursor in the raw input; the loop walks newText counting
            // only non-space characters up to it.
            val realCharsSoFar = newTfValue.text.take(newTfValue.selection.start).count { it != ' ' }
            val allRealCharsCount = digits.length

            // Cursor moves past as many non-space characters as the original cursor position
            var selection = 0
            var countSoFar = 0
            // Example: "12345" with cursor at 5 stops at index 6 of "1234 5", after the "5".
            while (countSoFar < realCharsSoFar && selection < newText.length) {
                if (newText[selection] != ' ') countSoFar++
                selection++
            }
            // When the cursor was at the end and the formatted text grew, it is placed at the very
            // end.
            if (realCharsSoFar == allRealCharsCount && newText.length > textFieldValue.value.text.length && newText.endsWith(" ", false)){
                selection = newText.length
            }

            // Make sure the cursor position isn't bigger than the text length
            selection = minOf(selection, newText.length)
            // Update the state with the new formatted text and corrected cursor position
            textFieldValue.value = TextFieldValue(
                text = newText,
                selection = TextRange(selection)
            )
        }
    }
}
