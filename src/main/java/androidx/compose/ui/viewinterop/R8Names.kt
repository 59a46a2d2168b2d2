@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName")

package androidx.compose.ui.viewinterop

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.toAndroidFocusDirection
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.node.requireView

/* The view-interop focus names of the shrunk build. */

/**
 * The onExit of the focus group node around an embedded android view (FocusGroupPropertiesNode),
 * by its own name: moves focus out of the embedded view in the given direction.
 */
fun Modifier.Node.onExit(focusDirection: Int): FocusRequester {
    val embeddedView = m0Names.embeddedView(this)
    if (!embeddedView.hasFocus()) return FocusRequester.Default
    val focusOwner = requireOwner().focusOwner
    val hostView = requireView()
    if (embeddedView !is ViewGroup) {
        check(hostView.requestFocus()) { "host view did not take focus" }
        return FocusRequester.Default
    }
    val focusedRect = m0Names.focusedRect(focusOwner, hostView, embeddedView)
    val direction = FocusDirection(focusDirection).toAndroidFocusDirection() ?: View.FOCUS_DOWN
    val root = hostView.rootView as? ViewGroup ?: hostView as ViewGroup
    val focused = embeddedView.findFocus()
    val nextView = if (focusedRect != null) FocusFinder.getInstance().findNextFocusFromRect(root, focusedRect, direction)
        else FocusFinder.getInstance().findNextFocus(root, focused, direction)
    // Focus stays inside the embedded view while the next view is one of its descendants.
    if (nextView != null && nextView !== embeddedView && isDescendant(embeddedView, nextView)) {
        nextView.requestFocus(direction, focusedRect)
        return FocusRequester.Cancel
    }
    check(hostView.requestFocus()) { "host view did not take focus" }
    return FocusRequester.Default
}

private fun isDescendant(parent: View, view: View): Boolean {
    var current = view.parent
    while (current != null) {
        if (current === parent) return true
        current = current.parent
    }
    return false
}

/** The helpers that AppUtils forwards to for the focus group node. */
object m0Names {
    /** The android view embedded in the node's layout node. */
    @JvmStatic
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class)
    fun embeddedView(node: Modifier.Node): View =
        checkNotNull(node.requireLayoutNode().getInteropView()) { "Could not fetch interop view" }

    /** The node's owner (the compose view). */
    @JvmStatic
    fun owner(node: Modifier.Node): Any = node.requireOwner()

    /** The focused rect of the owner, in the embedded view's coordinates, or null. */
    @JvmStatic
    fun focusedRect(focusOwner: Any, hostView: View, embeddedView: View): Rect? {
        val hostViewOffset = IntArray(2)
        val embeddedViewOffset = IntArray(2)
        hostView.getLocationInWindow(hostViewOffset)
        embeddedView.getLocationInWindow(embeddedViewOffset)
        val focusRect = (focusOwner as FocusOwner).getFocusRect() ?: return null
        return Rect(
            focusRect.left.toInt() + hostViewOffset[0] - embeddedViewOffset[0],
            focusRect.top.toInt() + hostViewOffset[1] - embeddedViewOffset[1],
            focusRect.right.toInt() + hostViewOffset[0] - embeddedViewOffset[0],
            focusRect.bottom.toInt() + hostViewOffset[1] - embeddedViewOffset[1]
        )
    }
}
