package com.raldelix.miclaro.ui.screens

import app.util.g_2
import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Lambda
import m0.e
import m0.p_2
import kotlin.math.roundToInt

internal class OffsetModifierLambda(
    private val offsetX: MutableFloatState
) : Lambda<p_2>(1), Function1<e, p_2> {

    override fun invoke(offset: e): p_2 {
        // offsetX is read on every call and gives the first component. The second is always 0, and
        // the offset argument is unused.
        return p_2(
            g_2.c(
                (
                    offsetX.floatValue
                ).roundToInt(), 0
            )
        )

    }

}
