/*
 * Coroutine effect that moves the scroll position when the soft keyboard appears. When imeState is
 * false it does nothing, so it never scrolls back up.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ImeScrollEffect2(
    private val imeState: State<Boolean>,
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While the keyboard is shown, scroll a quarter of the way down
        if (imeState.value) {
            // Integer division of the scroll range: a maxValue of 800 gives 200, and 3 gives 0.
            // The scroll animates there over 300 ms.
            val targetPosition = scrollState.maxValue / 4
            scrollState.animateScrollTo(
                value = targetPosition,
                animationSpec = tween(
                    durationMillis = 300
                )
            )
        }
    }
}
