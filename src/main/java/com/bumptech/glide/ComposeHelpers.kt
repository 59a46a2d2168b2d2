@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bumptech.glide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The Compose calls that the hand-lowered composables (classes that take the Composer and the
 * changed flags themselves) need and that the runtime only publishes to inlined code.
 */
object ComposeHelpers {

    /**
     * Runs a @Composable block with the composer of the lowered code that calls it, the way the
     * runtime invokes a composable lambda.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> invokeComposable(composer: Composer?, block: @Composable () -> T): T =
        (block as (Composer?, Int) -> T)(composer, 1)

    /** Thrown when a node is emitted under a composer without an applier. */
    @JvmStatic
    fun invalidApplier(): Unit = androidx.compose.runtime.invalidApplier()

    /** The modifier with its composed parts resolved, as a new layout node receives it. */
    @JvmStatic
    fun withRememberedModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** Records the key hash on the node; the caller has checked that it changed. */
    @JvmStatic
    fun updateCompositeKeyHash(value: Int, composer: Composer, key: Int, block: Any?.(Int) -> Unit) {
        composer.updateRememberedValue(value)
        composer.apply(key, block)
    }

    /**
     * The measure policy of a Box with the given alignment. The lowered Box calls pass the
     * Alignment companion itself where the Box kept its default alignment, top-start.
     */
    @JvmStatic
    fun boxMeasurePolicy(alignment: Any, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment as? Alignment ?: Alignment.TopStart, propagateMinConstraints)

    /** The measure policy of a Column, remembered for the arrangement and alignment. */
    @JvmStatic
    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer?,
    ): MeasurePolicy = invokeComposable(composer) {
        androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment)
    }

    /** The measure policy of a Row, remembered for the arrangement and alignment. */
    @JvmStatic
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer?,
    ): MeasurePolicy = invokeComposable(composer) {
        androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment)
    }

    /**
     * A colour as the shrunk code passes it: a Color, or its packed value (the long that the Java
     * theme classes hold).
     */
    @JvmStatic
    fun colorOf(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        else -> Color.Unspecified
    }

    /** A length as the shrunk code passes it: a Dp, or its value in dp as a number. */
    @JvmStatic
    fun dpOf(value: Any?): Dp = when (value) {
        is Dp -> value
        is Number -> value.toFloat().dp
        else -> Dp.Unspecified
    }

    /** A text unit as the shrunk code passes it: a TextUnit, or its packed value. */
    @JvmStatic
    fun textUnitOf(value: Any?): TextUnit = when (value) {
        is TextUnit -> value
        is Long -> TextUnit(value)
        else -> TextUnit.Unspecified
    }

    /**
     * A TextStyle for Java code, which holds colours and text units as their packed longs and
     * cannot call the value-class constructor. The mask marks, as in the compiled Kotlin default
     * mask of TextStyle's 24 parameters, the ones left at their defaults (bit 0 colour, 1 font
     * size, 2 weight, 5 family, 7 letter spacing, 15 alignment, 17 line height, 19 platform style).
     */
    @JvmStatic
    fun textStyle(
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textAlign: Int,
        lineHeight: Long,
        platformStyle: PlatformTextStyle?,
        mask: Int,
    ): TextStyle {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return TextStyle(
            color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (given(1)) TextUnit(fontSize) else TextUnit.Unspecified,
            fontWeight = if (given(2)) fontWeight else null,
            fontFamily = if (given(5)) fontFamily else null,
            letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
            textAlign = if (given(15)) TextAlign(textAlign) else TextAlign.Unspecified,
            lineHeight = if (given(17)) TextUnit(lineHeight) else TextUnit.Unspecified,
            platformStyle = if (given(19)) platformStyle else null,
        )
    }

    /** The Material typography with the given body-large style and the defaults for the rest. */
    @JvmStatic
    fun typography(bodyLarge: TextStyle): Typography = Typography(bodyLarge = bodyLarge)
}
