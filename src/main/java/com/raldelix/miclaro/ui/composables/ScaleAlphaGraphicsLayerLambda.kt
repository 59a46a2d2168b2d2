package com.raldelix.miclaro.ui.composables

import androidx.compose.ui.graphics.q2_2
import androidx.compose.ui.graphics.z1_2
import androidx.compose.ui.graphics.d0
import androidx.compose.ui.graphics.e0
import androidx.compose.ui.graphics.G
import androidx.compose.ui.graphics.l0
import androidx.compose.runtime.State

/**
 * Scale and alpha are read on each call, not at construction, so every call applies their current
 * values.
 */
class ScaleAlphaGraphicsLayerLambda(
    private val scale: State<Float>,
    private val alpha: State<Float>,
) : (Any?) -> Any? {
    override fun invoke(
        p1: Any?
    ): Any? {
        val layerScope = p1 as z1_2
        layerScope.d0(scale.value)
        layerScope.e0(scale.value)
        layerScope.G(alpha.value)
        layerScope.l0(q2_2.a())
        return Unit
    }
}
