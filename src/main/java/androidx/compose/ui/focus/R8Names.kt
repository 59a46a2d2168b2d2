@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName")

package androidx.compose.ui.focus

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.Modifier

/* The focus names of the shrunk build. */

typealias d0 = FocusRequester

fun FocusRequester.Companion.a(): FocusRequester = Cancel

fun FocusRequester.Companion.b(): FocusRequester = Default

typealias h0_2 = FocusState

object a_2 {
    /** modifier.focusRequester(focusRequester). */
    @JvmStatic
    fun e(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)

    /** modifier.onFocusChanged(onFocusChanged). */
    @JvmStatic
    fun k(modifier: Modifier, onFocusChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onFocusChanged)

    /** The android.view.View focus direction of a FocusDirection value, or null when there is none. */
    @JvmStatic
    fun w(focusDirection: Int): Int? = FocusDirection(focusDirection).toAndroidFocusDirection()

    /** Requests focus for an interop view in the given android direction. */
    @JvmStatic
    fun t(view: View, direction: Int?, rect: Rect?): Boolean = view.requestInteropFocus(direction, rect)
}

/** A focus direction, boxed. */
typealias d_2 = FocusDirection

/** The int value of the direction. */
fun FocusDirection.j(): Int = value

fun FocusDirection.Companion.b(): Int = Enter.value

fun FocusDirection.Companion.c(): Int = Exit.value

/** Moves focus to the requester's node. */
fun FocusRequester.e(): Boolean = requestFocus()

/** The focus manager, as the compiled code casts it before clearing focus. */
typealias s_2 = FocusManager

/** Clears focus from the focused node (force: also when it does not want to give it up). */
@Suppress("UNUSED_PARAMETER")
fun FocusManager.b(focusDirection: Int, force: Boolean, refreshFocusEvents: Boolean) = clearFocus(force)
