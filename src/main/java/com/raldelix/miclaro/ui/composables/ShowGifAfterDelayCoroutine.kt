package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.f2_2
import kotlinx.coroutines.delay

suspend fun showGifAfterDelay(isVisible: f2_2<Boolean>, isGifVisible: f2_2<Boolean>) {
    isVisible.value = true
    // If the coroutine is cancelled during the 500 ms wait, isVisible stays true while
    // isGifVisible is never set.
    delay(500L)
    isGifVisible.value = true
}
