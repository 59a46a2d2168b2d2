@file:Suppress("ClassName")

package androidx.compose.animation.core

/* The animation specs of the shrunk build, in their compiled shape (default mask last). */

object o2_2 {
    /** spring(dampingRatio, stiffness, visibilityThreshold); mask bits 1, 2 keep the defaults. */
    @JvmStatic
    fun <T> p(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): SpringSpec<T> = spring(
        dampingRatio = if (mask and 1 == 0) dampingRatio else Spring.DampingRatioNoBouncy,
        stiffness = if (mask and 2 == 0) stiffness else Spring.StiffnessMedium,
        visibilityThreshold = if (mask and 4 == 0) visibilityThreshold else null,
    )

    /** tween(durationMillis). */
    @JvmStatic
    fun <T> q(durationMillis: Int): TweenSpec<T> = tween(durationMillis)
}
