@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ObjectPropertyName", "FunctionName")

package androidx.compose.runtime

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/*
 * The runtime names that the shrunk build of the app calls the Compose runtime by, joined to the
 * real API so that the hand-lowered composables (which pass the Composer and the changed flags
 * themselves) keep their calls.
 */

/** Whether the composer may skip this group: nothing it reads has changed. */
fun Composer.b0(): Boolean = skipping

fun Composer.s0() = skipToGroupEnd()

fun Composer.Z(): Boolean = inserting

fun <T> Composer.z(factory: () -> T) = createNode(factory)

fun Composer.P0() = useNode()

fun Composer.Q(): Applier<*>? = applier

fun Composer.F0() = startReusableNode()

/** Closes the current node (true) or the current replace group (false). */
fun Composer.G(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.B0(key: Int) = startReplaceGroup(key)

fun Composer.D0(key: Int): Composer = startRestartGroup(key)

fun Composer.K(): ScopeUpdateScope? = endRestartGroup()

fun Composer.q(value: Any?): Boolean = changed(value)

fun Composer.s(value: Any?): Boolean = changedInstance(value)

fun Composer.o(value: Int): Boolean = changed(value)

fun Composer.n0(): Any? = rememberedValue()

fun Composer.M0(value: Any?) = updateRememberedValue(value)

/** The key hash of the current group, which a new layout node records. */
@OptIn(InternalComposeApi::class)
fun Composer.V(): Int = compoundKeyHash

fun Composer.A(): CompositionLocalMap = currentCompositionLocalMap

@OptIn(InternalComposeApi::class)
fun <T> Composer.y(key: CompositionLocal<T>): T = consume(key)

/** The state's value, as the compiled code reads it. */
fun <T> State<T>.getValue(): T = value

/** The float value of the state. */
fun MutableFloatState.h(): Float = floatValue

/** Sets the float value of the state. */
fun MutableFloatState.i(value: Float) {
    floatValue = value
}

/** Schedules the restart lambda that recomposes this scope. */
fun ScopeUpdateScope.H(block: (Composer, Int) -> Unit) = updateScope(block)

/** The changed flags that a restart lambda passes on when it recomposes itself. */
object g3_2 {
    @JvmStatic
    fun a(flags: Int): Int = updateChangedFlags(flags)
}

/** The marker of an empty slot, which rememberedValue() returns when nothing is stored yet. */
object o_2 {
    @JvmStatic
    fun a(): Any? = Composer.Empty
}

/** Sets the state's value, as Java and the lowered code spell the property setter. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
