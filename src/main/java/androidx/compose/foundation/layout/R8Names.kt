@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.bumptech.glide.ComposeHelpers

/*
 * The foundation-layout names of the shrunk build: the lowered Spacer, window-insets, Box and
 * measure-policy calls by their own names, and the Box scope and Box measure policy, whose
 * real names are internal in the library.
 */

/** The Box scope that a lowered Box passes to its content. */
object c0_2 {
    @JvmField
    val INSTANCE: BoxScope = BoxScopeInstance
}

/** The lowered Spacer(modifier) call, by its own name. */
fun Spacer(composer: Composer?, modifier: Modifier) {
    ComposeHelpers.invokeComposable(composer) { Spacer(modifier) }
}

/**
 * The lowered WindowInsets.systemBars read, by its own name: the system-bar insets that the
 * screens' Scaffolds keep their content out of.
 */
fun systemBars(composer: Composer?): WindowInsets = ComposeHelpers.invokeComposable(composer) { WindowInsets.systemBars }

/** The lowered columnMeasurePolicy call, by its own name: the measure policy of a Column. */
fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    composer: Composer?,
    changed: Int,
): MeasurePolicy = ComposeHelpers.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer)

/** The lowered rowMeasurePolicy call, by its own name: the measure policy of a Row. */
fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    composer: Composer?,
    changed: Int,
): MeasurePolicy = ComposeHelpers.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)

/** The measure policy of a Box (maybeCachedBoxMeasurePolicy, internal in the library). */
object v_2 {
    @JvmStatic
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

/** The lowered Box(modifier) call (a Box without content), by its own name. */
fun Box(modifier: Modifier, composer: Composer?, changed: Int) {
    ComposeHelpers.invokeComposable(composer) { Box(modifier) }
}
