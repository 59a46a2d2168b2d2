/*
 * Detects the soft keyboard opening and closing by checking the root view's visible window frame
 * on each global layout pass. The bottom edge read at construction is the baseline. A smaller
 * bottom counts as open, and a bottom at or below the baseline's position counts as closed. Only
 * state changes reach the optional listener, which can be set later.
 */
package com.raldelix.miclaro.utilities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class SoftKeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;
    private int viewBottom;
    private SoftKeyboardStateListener onSoftKeyboardStateListener;

    public SoftKeyboardObserver(final View activityRootView) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = false;
        final Rect rect = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(rect);
        // The baseline is taken once and never updated.
        this.viewBottom = rect.bottom;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public final void setOnSoftKeyboardStateListener(final SoftKeyboardStateListener onSoftKeyboardStateListener) {
        this.onSoftKeyboardStateListener = onSoftKeyboardStateListener;
    }

    @Override
    public final void onGlobalLayout() {
        final Rect rect = new Rect();

        this.activityRootView.getWindowVisibleDisplayFrame(rect);
        final int bottom = rect.bottom;

        // With a baseline of 1920, a bottom of 1100 marks the keyboard open. Later passes at 1100
        // report nothing until the bottom returns to 1920 or more.
        if (!this.isSoftKeyboardOpened && bottom < this.viewBottom) {
            this.isSoftKeyboardOpened = true;
            final SoftKeyboardStateListener onSoftKeyboardStateListener = this.onSoftKeyboardStateListener;
            if (onSoftKeyboardStateListener != null) {
                onSoftKeyboardStateListener.onKeyboardOpened();
            }
            // Returning here lets one layout pass report at most one transition.
            return;
        }

        if (this.isSoftKeyboardOpened && bottom >= this.viewBottom) {
            this.isSoftKeyboardOpened = false;
            final SoftKeyboardStateListener onSoftKeyboardStateListener2 = this.onSoftKeyboardStateListener;
            // The state flips even with no listener, so a listener set later hears only later
            // changes.
            if (onSoftKeyboardStateListener2 == null) return;
            onSoftKeyboardStateListener2.onKeyboardClosed();
        }
    }
}
