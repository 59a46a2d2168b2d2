@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "FunctionName")

package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.bumptech.glide.ComposeHelpers

/*
 * TextStyle in the shape of the shrunk build: colours and text units as packed longs, the
 * alignment as a TextAlign or its int, and the compiled default mask of TextStyle's 24 parameters.
 */

/**
 * The lowered TextStyle call, by its own name: TextStyle(color, fontSize, fontWeight, fontFamily,
 * letterSpacing, textAlign, lineHeight, platformStyle).
 */
fun TextStyle(
    color: Any?,
    fontSize: Any?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Any?,
    textAlign: Any?,
    lineHeight: Any?,
    platformStyle: PlatformTextStyle?,
    mask: Int,
): TextStyle {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    return TextStyle(
        color = if (given(0)) ComposeHelpers.colorOf(color) else Color.Unspecified,
        fontSize = if (given(1)) ComposeHelpers.textUnitOf(fontSize) else TextUnit.Unspecified,
        fontWeight = if (given(2)) fontWeight else null,
        fontFamily = if (given(5)) fontFamily else null,
        letterSpacing = if (given(7)) ComposeHelpers.textUnitOf(letterSpacing) else TextUnit.Unspecified,
        textAlign = if (given(15)) textAlign as? TextAlign ?: TextAlign((textAlign as Number).toInt()) else TextAlign.Unspecified,
        lineHeight = if (given(17)) ComposeHelpers.textUnitOf(lineHeight) else TextUnit.Unspecified,
        platformStyle = if (given(19)) platformStyle else null,
    )
}

/**
 * The lowered style.copy(...) call, by its own name, with the compiled default mask of copy's
 * parameters: bit 0 colour, 1 font size, 2 weight (the callers only change the colour).
 */
fun TextStyle.Companion.copy(
    style: TextStyle,
    color: Any?,
    fontSize: Any?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Any?,
    lineHeight: Any?,
    platformStyle: PlatformTextStyle?,
    other: Any?,
    mask: Int,
): TextStyle = style.copy(
    color = if (mask and 1 == 0) ComposeHelpers.colorOf(color) else style.color,
    fontSize = if (mask and 2 == 0) ComposeHelpers.textUnitOf(fontSize) else style.fontSize,
    fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
)
