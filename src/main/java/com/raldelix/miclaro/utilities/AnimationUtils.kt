package com.raldelix.miclaro.utilities

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bumptech.glide.ComposeHelpers

/** Animation helpers that the hand-lowered screens call with their composer. */
object AnimationUtils {
    /**
     * AnimatedVisibility(visible, modifier, enter, exit, label, content): null arguments (those
     * the caller's default bits leave out) take AnimatedVisibility's own defaults.
     */
    @JvmStatic
    fun animatedVisibility(
        visible: Boolean,
        modifier: Modifier?,
        enter: EnterTransition,
        exit: ExitTransition?,
        label: String?,
        content: @Composable AnimatedVisibilityScope.() -> Unit,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ): Unit = ComposeHelpers.invokeComposable(composer) {
        AnimatedVisibility(
            visible = visible,
            modifier = modifier ?: Modifier,
            enter = enter,
            exit = exit ?: (shrinkOut() + fadeOut()),
            label = label ?: "AnimatedVisibility",
            content = content
        )
    }
}
