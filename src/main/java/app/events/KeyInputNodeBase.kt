package app.events

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

/**
 * The key input node's place in the modifier chain. Compose hands key events to a node through
 * [KeyInputModifierNode], whose members Java can't name (KeyEvent is a value class); this base
 * passes each event on, boxed as [KeyEvent], to [dispatchEvent] / [dispatchPreEvent].
 */
abstract class KeyInputNodeBase<E : Any> : Modifier.Node(), KeyInputModifierNode {
    abstract fun dispatchEvent(keyEvent: E): Boolean

    abstract fun dispatchPreEvent(keyEvent: E): Boolean

    @Suppress("UNCHECKED_CAST")
    override fun onKeyEvent(event: KeyEvent): Boolean = dispatchEvent(event as E)

    @Suppress("UNCHECKED_CAST")
    override fun onPreKeyEvent(event: KeyEvent): Boolean = dispatchPreEvent(event as E)
}
