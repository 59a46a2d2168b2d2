@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "ClassName")

package androidx.compose.foundation.text

/** The text field's key handling. */
typealias s4 = TextFieldKeyInput

/** Handles a key event; true when it was consumed. */
fun TextFieldKeyInput.h(event: android.view.KeyEvent): Boolean = process(androidx.compose.ui.input.key.KeyEvent(event))
