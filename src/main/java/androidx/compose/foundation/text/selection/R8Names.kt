@file:Suppress("ClassName", "FunctionName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package androidx.compose.foundation.text.selection

import com.bumptech.glide.ComposeHelpers

typealias k2_2 = TextSelectionColors

/** TextSelectionColors(handleColor, backgroundColor), from packed colours. */
fun k2_2(handleColor: Any?, backgroundColor: Any?): TextSelectionColors =
    TextSelectionColors(ComposeHelpers.colorOf(handleColor), ComposeHelpers.colorOf(backgroundColor))

/** The selection manager of a text field, as the text field's semantics actions hold it. */
typealias u1_2 = TextFieldSelectionManager

/** Copies the selected text to the clipboard, cancelling the selection when asked. */
fun TextFieldSelectionManager.p(cancelSelection: Boolean) {
    copy(cancelSelection)
}

/** Enters selection mode, showing the floating toolbar when asked. */
fun TextFieldSelectionManager.l(showFloatingToolbar: Boolean) {
    enterSelectionMode(showFloatingToolbar)
}
