@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers

/*
 * The foundation-layout names of the shrunk build: the static bags of
 * padding, size, arrangement and measure-policy calls, in their compiled shape (dp values as
 * floats, the default mask where the Kotlin call left parameters out).
 */

/** The Box scope that a lowered Box passes to its content. */
object c0_2 {
    @JvmField
    val INSTANCE: BoxScope = BoxScopeInstance
}

/** Padding, offset, Spacer and window insets. */
object o_2 {
    /** Modifier.padding(start, top, end, bottom); mask bits 1, 2, 4, 8 leave a side at 0. */
    @JvmStatic
    fun r(modifier: Modifier, start: Any, top: Any, end: Any, bottom: Any, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 == 0) ComposeHelpers.dpOf(start) else 0.dp,
            top = if (mask and 2 == 0) ComposeHelpers.dpOf(top) else 0.dp,
            end = if (mask and 4 == 0) ComposeHelpers.dpOf(end) else 0.dp,
            bottom = if (mask and 8 == 0) ComposeHelpers.dpOf(bottom) else 0.dp,
        )

    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun q(modifier: Modifier, start: Any, top: Any, end: Any, bottom: Any): Modifier =
        modifier.padding(ComposeHelpers.dpOf(start), ComposeHelpers.dpOf(top), ComposeHelpers.dpOf(end), ComposeHelpers.dpOf(bottom))

    /** Modifier.padding(horizontal, vertical); mask bits 1, 2 leave a direction at 0. */
    @JvmStatic
    fun p(modifier: Modifier, horizontal: Any, vertical: Any, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 == 0) ComposeHelpers.dpOf(horizontal) else 0.dp,
            vertical = if (mask and 2 == 0) ComposeHelpers.dpOf(vertical) else 0.dp,
        )

    /** Modifier.padding(all). */
    @JvmStatic
    fun n(modifier: Modifier, all: Any): Modifier = modifier.padding(ComposeHelpers.dpOf(all))

    /** Modifier.padding(paddingValues). */
    @JvmStatic
    fun m(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** Modifier.offset(x, y). */
    @JvmStatic
    fun l(modifier: Modifier, x: Any, y: Any): Modifier = modifier.offset(ComposeHelpers.dpOf(x), ComposeHelpers.dpOf(y))

    /** Spacer(modifier). */
    @JvmStatic
    fun b(composer: Composer?, modifier: Modifier) {
        ComposeHelpers.invokeComposable(composer) { Spacer(modifier) }
    }

    /** The system-bar insets that the screens' Scaffolds keep their content out of. */
    @JvmStatic
    fun g(composer: Composer?): WindowInsets = ComposeHelpers.invokeComposable(composer) { WindowInsets.systemBars }
}

/** Size modifiers. */
object o2_2 {
    @JvmStatic
    fun b(modifier: Modifier): Modifier = modifier.fillMaxHeight()

    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

    @JvmStatic
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun e(modifier: Modifier, height: Any): Modifier = modifier.height(ComposeHelpers.dpOf(height))

    @JvmStatic
    fun k(modifier: Modifier, size: Any): Modifier = modifier.size(ComposeHelpers.dpOf(size))

    @JvmStatic
    fun o(modifier: Modifier, width: Any): Modifier = modifier.width(ComposeHelpers.dpOf(width))

    /** Modifier.wrapContentHeight(align); mask bit 1 keeps the default (centre) alignment. */
    @JvmStatic
    fun r(modifier: Modifier, align: Alignment.Vertical?, mask: Int): Modifier =
        modifier.wrapContentHeight(if (mask and 1 == 0 && align != null) align else Alignment.CenterVertically)

    @JvmStatic
    fun s(modifier: Modifier): Modifier = modifier.wrapContentSize()
}

/** Arrangement getters. */
object m_2 {
    @JvmStatic
    fun b(): Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmStatic
    fun c(): Arrangement.Horizontal = Arrangement.End

    @JvmStatic
    fun d(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmStatic
    fun e(): Arrangement.Horizontal = Arrangement.Start

    @JvmStatic
    fun f(): Arrangement.Vertical = Arrangement.Top
}

/** The measure policy of a Column. */
object d0 {
    @JvmStatic
    fun a(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer?,
        changed: Int,
    ): MeasurePolicy = ComposeHelpers.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)
}

/** The measure policy of a Row. */
object a2_2 {
    @JvmStatic
    fun a(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer?,
        changed: Int,
    ): MeasurePolicy = ComposeHelpers.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
}

/** Box: its measure policy, and a Box without content. */
object v_2 {
    @JvmStatic
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun a(modifier: Modifier, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) { Box(modifier) }
    }
}
