package androidx.compose.animation.core

/* The spring spec of the shrunk build, by its own name, in its compiled shape (default mask last). */

/**
 * The lowered spring(dampingRatio, stiffness, visibilityThreshold) call, by its own name; mask bits
 * 1, 2, 4 keep the defaults.
 */
fun <T> spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, mask: Int): SpringSpec<T> = spring(
    dampingRatio = if (mask and 1 == 0) dampingRatio else Spring.DampingRatioNoBouncy,
    stiffness = if (mask and 2 == 0) stiffness else Spring.StiffnessMedium,
    visibilityThreshold = if (mask and 4 == 0) visibilityThreshold else null,
)
