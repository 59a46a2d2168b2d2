/*
 * Shows up to ten typed characters in the form "(XXX) XXX-XXXX" and leaves cursor mapping to
 * PhoneNumberOffsetMapping, which is given the kept length.
 */
package com.raldelix.designsystem.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Characters past the tenth are dropped from the display only.
        val trimmed = if (text.text.length >= 10) text.text.substring(0..9) else text.text
        var out = if (trimmed.isNotEmpty()) "(" else ""
        for (i in trimmed.indices) {
            // ") " is inserted before index 3 and "-" before index 6, e.g. "5551234567" gives
            // "(555) 123-4567".
            if (i == 3) out += ") "
            if (i == 6) out += "-"
            out += trimmed[i]
        }
        return TransformedText(AnnotatedString(out), PhoneNumberOffsetMapping(trimmed.length))
    }
}
