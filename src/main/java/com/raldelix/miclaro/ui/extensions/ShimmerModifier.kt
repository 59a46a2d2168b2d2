/*
 * Paints a two-colour linear gradient that slides across whatever it modifies, repeating every
 * second. The sweep range comes from the component's own size, which LayoutSizeObserver writes
 * into remembered state after each layout.
 */
package com.raldelix.miclaro.ui.extensions

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/**
 * The animation runs from -2 to +2 times the measured width. Example: width 300 moves the start x
 * from -600 to 600, with the end point 300 further right and at the bottom edge. The size starts
 * at IntSize.Zero, so before the first layout both bounds are 0 and the gradient stays still.
 */
val ShimmerModifier: @Composable Modifier.() -> Modifier = {
    val size: MutableState<IntSize> = remember { mutableStateOf(IntSize.Zero) }
    val shimmerProgress = rememberInfiniteTransition().animateFloat(
        initialValue = -2f * size.value.width,
        targetValue = 2f * size.value.width,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000)
        )
    )
    // The gradient is one component wide and sweeps horizontally across it
    val start = Offset(shimmerProgress.value, 0f)
    val end = Offset(
        shimmerProgress.value + size.value.width,
        size.value.height.toFloat()
    )

    background(
        Brush.linearGradient(
            colors = listOf(Color(0xFFE9E7E7), Color(0xFFF8F7F7)),
            start = start,
            end = end
        )
    ).onGloballyPositioned(remember { LayoutSizeObserver(size) })
}
