package com.raldelix.miclaro.ui.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import com.google.firebase.perf.util.FirstDrawDoneListener

/**
 * Global layout listener with two behaviours: kind 0 tracks keyboard visibility
 * into a state, kind 1 forwards the layout pass to a [FirstDrawDoneListener].
 */
class ImeVisibilityListener : ViewTreeObserver.OnGlobalLayoutListener {
    val kind: Int
    val view: View
    /**
     * The type of target depends on kind: MutableState<Boolean> for 0 and FirstDrawDoneListener
     * for 1; the casts in onGlobalLayout rely on this.
     */
    val target: Any

    constructor(view: View, imeState: MutableState<Boolean>) {
        this.kind = 0
        this.view = view
        this.target = imeState
    }

    constructor(target: FirstDrawDoneListener, view: View) {
        this.kind = 1
        this.target = target
        this.view = view
    }

    override fun onGlobalLayout() {
        // Any kind other than 0 is handled as the FirstDrawDoneListener case.
        when (kind) {
            0 -> {
                // When getRootWindowInsets returns null for the view, the state is set to true.
                @Suppress("UNCHECKED_CAST")
                val imeState = target as MutableState<Boolean>
                // 8 = IME insets type
                imeState.value = ViewCompat.getRootWindowInsets(view)?.isVisible(8) ?: true
            }
            else -> {
                // The draw listener cannot remove itself inside onDraw, so it is removed on this pass.
                view.viewTreeObserver.removeOnDrawListener(target as FirstDrawDoneListener)
            }
        }
    }
}
