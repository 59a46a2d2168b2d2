/*
 * Disposable-effect body that starts tracking keyboard visibility. It registers an
 * ImeVisibilityListener on the view's tree observer and returns a GlobalLayoutDisposable built
 * from the same view and listener as the effect's dispose result.
 */
package com.raldelix.miclaro.ui.utils

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ImeVisibilityEffect(
    private val view: View,
    private val imeState: MutableState<Boolean>
) : Function1<DisposableEffectScope, GlobalLayoutDisposable> {
    override fun invoke(scope: DisposableEffectScope): GlobalLayoutDisposable {
        val listener = ImeVisibilityListener(view, imeState)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The disposable gets the same listener instance that was added, since the tree observer
        // removes listeners by instance.
        return GlobalLayoutDisposable(view, listener)
    }
}
