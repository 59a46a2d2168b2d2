/*
 * Formats a raw amount typed into a Compose text field as currency. Commas and "$" are stripped,
 * the text is split at ".", the integer digits are grouped in thousands behind a "$", and the
 * decimal digits are kept as typed. Cursor positions are translated by AmountOffsetMapping, which
 * receives both the raw and the formatted pieces.
 */
package com.raldelix.designsystem.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class AmountVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val inputText = text.text
        // An empty field stays empty with an identity mapping, so no "$0" appears before the user
        // types.
        if (inputText.isEmpty()) {
            return TransformedText(AnnotatedString(""), OffsetMapping.Identity)
        }

        val sanitized = inputText.replace(",", "").replace("$", "")
        val parts = sanitized.split(".")
        // A missing integer part, as in ".5", becomes "0", so it shows as "$0.5".
        val integerPart = parts.getOrElse(0) { "" }.takeIf { it.isNotEmpty() } ?: "0"
        val decimalPart = parts.getOrElse(1) { "" }

        // Reversing, chunking by three and reversing back groups digits from the right, e.g.
        // "1234567" → "7654321" → "765,432,1" → "1,234,567".
        val formattedInt = integerPart
            .reversed()
            .chunked(3)
            .joinToString(",")
            .reversed()

        val formatted = buildString {
            append("$")
            append(formattedInt)
            // The "." is kept whenever one was typed, even with no decimals yet, so "12." shows as
            // "$12." while typing.
            if (sanitized.contains(".")) {
                append(".")
                append(decimalPart)
            }
        }

        val offsetMapping = AmountOffsetMapping(
            integerPart = integerPart,
            formattedIntegerPart = formattedInt,
            decimalPart = decimalPart,
            formattedText = formatted,
            cleanText = sanitized
        )

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
