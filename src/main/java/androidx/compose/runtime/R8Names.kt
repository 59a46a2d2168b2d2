@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ObjectPropertyName", "FunctionName")

package androidx.compose.runtime

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/*
 * The runtime names that the shrunk build of the app calls the Compose runtime by, joined to the
 * real API so that the hand-lowered composables (which pass the Composer and the changed flags
 * themselves) keep their calls.
 */

/** The changed flags that a restart lambda passes on when it recomposes itself. */
object g3_2 {
    @JvmStatic
    fun a(flags: Int): Int = updateChangedFlags(flags)
}
