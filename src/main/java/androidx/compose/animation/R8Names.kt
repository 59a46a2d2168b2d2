@file:Suppress("ClassName")

package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset

/* The animation names of the shrunk build: the content scopes and the enter transitions. */

typealias k0_2 = AnimatedVisibilityScope

typealias q_2 = AnimatedContentScope

/** enter + other. */
fun EnterTransition.c(other: EnterTransition): EnterTransition = this + other

object m1_2 {
    /** fadeIn(animationSpec); mask bit 1 keeps the initial alpha at 0. */
    @JvmStatic
    fun e(animationSpec: FiniteAnimationSpec<Float>, mask: Int): EnterTransition = fadeIn(animationSpec)

    /** slideInVertically(animationSpec, initialOffsetY). */
    @JvmStatic
    fun g(animationSpec: FiniteAnimationSpec<IntOffset>, initialOffsetY: (Int) -> Int): EnterTransition =
        slideInVertically(animationSpec, initialOffsetY)
}
