@file:Suppress("ClassName")

package a0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import com.bumptech.glide.ComposeHelpers

/*
 * Two merged bags of the shrunk build that hold the steps of a lowered layout node: the
 * modifier it receives, its key hash, and the Box measure policy.
 */

object g_2 {
    /** The modifier with its composed parts resolved, as the new layout node receives it. */
    @JvmStatic
    fun N(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

object a_2 {
    /** Records the key hash on the node; the caller has checked that it changed. */
    @JvmStatic
    fun A(value: Int, composer: Composer, key: Int, block: Any?.(Int) -> Unit) =
        ComposeHelpers.updateCompositeKeyHash(value, composer, key, block)

    /** The measure policy of a Box (top-start when only the Alignment companion is given). */
    @JvmStatic
    fun k(alignment: Any, propagateMinConstraints: Boolean): MeasurePolicy =
        ComposeHelpers.boxMeasurePolicy(alignment, propagateMinConstraints)
}
