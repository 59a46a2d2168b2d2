package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.i
import androidx.compose.foundation.k
import androidx.compose.runtime.State

/**
 * imeState.value is read once per call. When it is false, scrollState is not touched.
 */
internal suspend fun ImeScrollEffect(
    imeState: State<Boolean>,
    scrollState: androidx.compose.foundation.z3_2,
) {
    // Scrolls to the end while the keyboard is shown
    if (imeState.value) scrollState.i(
        scrollState.k(),
        androidx.compose.animation.core.o2_2.q(300)
    )
}
