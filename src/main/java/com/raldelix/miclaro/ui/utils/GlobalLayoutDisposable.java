/*
 * Compose disposable result that removes a global layout listener from a view's tree observer when
 * the effect is disposed.
 */
package com.raldelix.miclaro.ui.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.DisposableEffectResult;

public final class GlobalLayoutDisposable implements DisposableEffectResult {
    final View view;
    final ViewTreeObserver.OnGlobalLayoutListener listener;

    public GlobalLayoutDisposable(final View view, final ImeVisibilityListener listener) {
        this.view = view;
        // The ImeVisibilityListener is stored as an OnGlobalLayoutListener, so it must implement
        // that interface.
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
