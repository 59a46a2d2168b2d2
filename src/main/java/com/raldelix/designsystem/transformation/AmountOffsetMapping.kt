package com.raldelix.designsystem.transformation

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Maps cursor positions between the raw amount and its "$"-prefixed, comma-grouped display, e.g.
 * "1234.5" shown as "$1,234.5".
 */
class AmountOffsetMapping(
    private val integerPart: String,
    private val formattedIntegerPart: String,
    private val decimalPart: String,
    private val formattedText: String,
    private val cleanText: String
) : OffsetMapping {

    override fun transformedToOriginal(offset: Int): Int {
        if (offset == 0) return 0

        // Positions up to one past the last integer digit are in the "$" and grouped-digit zone.
        return if (offset <= formattedIntegerPart.length + 1) {
            // Drops the "$" then each comma shown before the offset, e.g. offset 5 in "$1,234"
            // gives 3.
            val commaCount = formattedIntegerPart.take((offset - 1).coerceAtLeast(0)).count { it == ',' }
            val index = offset - 1 - commaCount
            index.coerceAtLeast(0)
        } else {
            // Characters after the "$" and "." are added to the raw integer length (0 for ".5") and
            // its ".".
            val extra = (offset - formattedIntegerPart.length - 2).coerceAtLeast(0)
            cleanText.indexOf('.') + 1 + extra
        }
    }

    override fun originalToTransformed(offset: Int): Int {
        val intLen = integerPart.length
        val formattedIntLen = formattedIntegerPart.length
        val decLen = decimalPart.length
        val lastIndex = formattedText.length

        // Caso especial para "." sin decimales
        if (cleanText == "." && offset == 1) return 3

        // Caso para textos que empiezan con "$0."
        if (formattedText.startsWith("$0.") && offset == 2) {
            // 4 is the end of "$0.d"; shorter text is capped at its own length.
            return if (4 <= lastIndex) 4 else lastIndex
        }

        val mapped = when {
            offset <= intLen -> {
                // One comma per three digits grouped from the right, plus one for "$", e.g. offset 4
                // in "1234" gives 6.
                val commas = (intLen - 1).coerceAtLeast(0) / 3 - (intLen - offset) / 3
                offset + 1 + commas
            }
            offset == intLen + 1 && decLen > 0 -> {
                formattedIntLen + 2
            }
            else -> {
                val decimalOffset = offset - intLen
                formattedIntLen + 1 + decimalOffset
            }
        }

        // Keeps every result within the shown text, which Compose requires of an OffsetMapping.
        return mapped.coerceAtMost(lastIndex)
    }

}
