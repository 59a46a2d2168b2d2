@file:Suppress("ClassName", "FunctionName")

package androidx.compose.foundation.text.selection

import androidx.compose.ui.graphics.Color

typealias k2_2 = TextSelectionColors

/** TextSelectionColors(handleColor, backgroundColor), from packed colours. */
fun k2_2(handleColor: Long, backgroundColor: Long): TextSelectionColors =
    TextSelectionColors(Color(handleColor.toULong()), Color(backgroundColor.toULong()))
