@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.ui.text.input

import androidx.compose.ui.text.TextRange

/*
 * The text-input names of the shrunk build; the keyboard type and IME action getters give the int
 * values that the compiled KeyboardOptions takes.
 */

typealias v0 = TextFieldValue

/** TextFieldValue(text, selection); mask bit 1 leaves the selection at its default (0). */
fun v0(text: String, mask: Int, selection: Long): TextFieldValue =
    if (mask and 2 == 0) TextFieldValue(text, TextRange(selection)) else TextFieldValue(text)

fun TextFieldValue.f(): String = text

typealias l1_2 = VisualTransformation

typealias b0_2 = KeyboardType

fun KeyboardType.Companion.d(): Int = Number.value

fun KeyboardType.Companion.e(): Int = NumberPassword.value

typealias r_2 = ImeAction

fun ImeAction.Companion.b(): Int = Done.value
