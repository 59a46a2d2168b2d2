package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.State

/**
 * imeState.value is read once per call. When it is false, scrollState is not touched.
 */
internal suspend fun ImeScrollEffect(
    imeState: State<Boolean>,
    scrollState: androidx.compose.foundation.ScrollState,
) {
    // Scrolls to the end while the keyboard is shown
    if (imeState.value) scrollState.animateScrollTo(
        scrollState.maxValue,
        androidx.compose.animation.core.tween(300)
    )
}
