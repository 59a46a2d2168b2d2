/*
 * Sets isVisible to true at once, then, after suspending for 500 ms, sets isGifVisible to true.
 */
package com.raldelix.miclaro.ui.composables

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

suspend fun showGifAfterDelay(isVisible: MutableState<Boolean>, isGifVisible: MutableState<Boolean>) {
    isVisible.value = true
    delay(500L)
    isGifVisible.value = true
}
