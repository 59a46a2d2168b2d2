@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.runtime

/*
 * The runtime name that the shrunk build calls updateChangedFlags by (the real function is
 * @PublishedApi internal): the lowered composables call it, and so do the Java f0_2 and g0_2 in
 * androidx.navigation.compose.
 */

/** The changed flags that a restart lambda passes on when it recomposes itself. */
object g3_2 {
    @JvmStatic
    fun a(flags: Int): Int = updateChangedFlags(flags)
}
