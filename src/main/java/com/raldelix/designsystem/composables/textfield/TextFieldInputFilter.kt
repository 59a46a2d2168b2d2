package com.raldelix.designsystem.composables.textfield

import com.raldelix.designsystem.types.TextFieldType

private const val MAX_PHONE_DIGITS = 10

// Filters typed text according to the field type before passing it on
class TextFieldInputFilter(
    private val textFieldType: TextFieldType,
    private val onTextChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newText: String) {
        when (textFieldType) {
            TextFieldType.PHONE -> {
                // Keeps digits in order, then the first ten, e.g. "12-34 567 890 12" becomes
                // "1234567890".
                val filtered = newText.filter { it.isDigit() }.take(MAX_PHONE_DIGITS)
                onTextChanged(filtered)
            }
            TextFieldType.CURRENCY -> {
                // Digits and at most one decimal point; any other input is rejected
                val filtered = newText.filterIndexed { index, char ->
                    char.isDigit() || (char == '.' && newText.take(index).none { it == '.' })
                }
                // Any dropped character discards the whole edit, e.g. "1.2.3" or "12a";
                // onTextChanged is not called.
                if (filtered == newText) {
                    onTextChanged(newText)
                }
            }
            TextFieldType.TEXT -> onTextChanged(newText)
        }
    }
}
