/*
 * A reflective property reference to isCtrlPressed that reads the Ctrl state from the native
 * Android event inside a Compose KeyEvent.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.input.key.KeyEvent
import kotlin.jvm.internal.PropertyReference1Impl

object t2_2 : PropertyReference1Impl(
    Class.forName("androidx.compose.ui.input.key.KeyEvent_androidKt"),
    "isCtrlPressed",
    "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
    1
) {
    /**
     * A receiver that is not a KeyEvent fails the cast.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KeyEvent).nativeKeyEvent.isCtrlPressed
    }
}
