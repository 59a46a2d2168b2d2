package com.raldelix.miclaro.ui.screens

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

internal suspend fun ImeScrollToEndEffect(
    imeState: State<Boolean>,
    scrollState: ScrollState
) {
    // Scrolls only when the keyboard opens, and closing it leaves the position alone. For example,
    // a maxValue of 800 scrolls to 200.
    if (imeState.value) {
        // Desplaza un cuarto del recorrido máximo cuando el teclado se abre
        scrollState.animateScrollTo(
            value = scrollState.maxValue / 4,
            animationSpec = tween(
                durationMillis = 300
            )
        )
    }
}
