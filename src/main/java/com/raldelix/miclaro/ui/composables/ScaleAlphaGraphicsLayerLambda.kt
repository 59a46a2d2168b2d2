/*
 * Graphics-layer block that applies one scale State to both axes and an alpha State to opacity,
 * pivoting on the center. A scale of 0.5 therefore shrinks the layer to half width and half height
 * around its middle.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State

class ScaleAlphaGraphicsLayerLambda(
    private val scale: State<Float>,
    private val alpha: State<Float>,
) : (Any?) -> Any? {
    override fun invoke(
        p1: Any?
    ): Any? {
        val layerScope = p1 as GraphicsLayerScope
        layerScope.scaleX = scale.value
        layerScope.scaleY = scale.value
        layerScope.alpha = alpha.value
        layerScope.transformOrigin = TransformOrigin.Center
        return Unit
    }
}
