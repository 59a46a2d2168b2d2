@file:Suppress("ClassName", "FunctionName")

package androidx.compose.foundation.text.selection

import com.bumptech.glide.ComposeHelpers

typealias k2_2 = TextSelectionColors

/** TextSelectionColors(handleColor, backgroundColor), from packed colours. */
fun k2_2(handleColor: Any?, backgroundColor: Any?): TextSelectionColors =
    TextSelectionColors(ComposeHelpers.colorOf(handleColor), ComposeHelpers.colorOf(backgroundColor))
