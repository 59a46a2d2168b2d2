@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.bumptech.glide.ComposeHelpers

/*
 * TextStyle in the shape of the shrunk build: colours and text units as packed longs, the
 * alignment as its int, and the compiled default mask of TextStyle's 24 parameters.
 */

typealias t2_2 = TextStyle

/** TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, platformStyle). */
fun t2_2(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textAlign: Int,
    lineHeight: Long,
    platformStyle: PlatformTextStyle?,
    mask: Int,
): TextStyle = ComposeHelpers.textStyle(
    color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, platformStyle, mask,
)

/**
 * style.copy(...), with the compiled default mask of copy's parameters: bit 0 colour, 1 font
 * size, 2 weight (the callers only change the colour).
 */
fun TextStyle.Companion.b(
    style: TextStyle,
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    lineHeight: Long,
    platformStyle: PlatformTextStyle?,
    other: Any?,
    mask: Int,
): TextStyle = style.copy(
    color = if (mask and 1 == 0) Color(color.toULong()) else style.color,
    fontSize = if (mask and 2 == 0) TextUnit(fontSize) else style.fontSize,
    fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
)

/** The platform style of the app's text: no extra font padding. */
fun i0_2(): PlatformTextStyle = PlatformTextStyle(includeFontPadding = false)
