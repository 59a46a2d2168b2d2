/*
 * Offset lambda that reads offsetX on each call and rounds it to the nearest Int for x, keeping y
 * at 0. For example, 12.5 gives 13 and -3.4 gives -3.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

internal class OffsetModifierLambda(
    private val offsetX: MutableFloatState
) : Lambda<IntOffset>(1), Function1<Density, IntOffset> {

    override fun invoke(offset: Density): IntOffset {
        return IntOffset(
            (
                offsetX.floatValue
            ).roundToInt(), 0
        )

    }

}
