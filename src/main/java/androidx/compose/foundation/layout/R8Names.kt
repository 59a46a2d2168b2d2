@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.bumptech.glide.ComposeHelpers

/*
 * The foundation-layout names of the shrunk build: the static bags of Spacer, window-insets,
 * Box and measure-policy calls, in their compiled shape.
 */

/** The Box scope that a lowered Box passes to its content. */
object c0_2 {
    @JvmField
    val INSTANCE: BoxScope = BoxScopeInstance
}

/** Spacer and window insets. */
object o_2 {
    /** Spacer(modifier). */
    @JvmStatic
    fun b(composer: Composer?, modifier: Modifier) {
        ComposeHelpers.invokeComposable(composer) { Spacer(modifier) }
    }

    /** The system-bar insets that the screens' Scaffolds keep their content out of. */
    @JvmStatic
    fun g(composer: Composer?): WindowInsets = ComposeHelpers.invokeComposable(composer) { WindowInsets.systemBars }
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
