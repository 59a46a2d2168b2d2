/*
 * Animator listener that focuses the given view and asks the input method manager to show the soft
 * keyboard once the animation ends. Start and repeat do nothing.
 */
package com.raldelix.miclaro.utilities;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardOnAnimationEnd implements Animator.AnimatorListener {
    final Activity context;
    final View view;

    public ShowKeyboardOnAnimationEnd(final Activity context, final View viewToFocus) {
        this.context = context;
        this.view = viewToFocus;
    }

    /**
     * Cancel needs no handling, because a canceled Animator still calls onAnimationEnd afterwards,
     * so the keyboard is shown then too.
     */
    @Override
    public final void onAnimationCancel(final Animator animation) {
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        final Activity context = this.context;
        final View view = this.view;
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without the input method service nothing happens, not even the focus request.
        if (imm != null) {
            // Focus comes first because showSoftInput acts on the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
    }
}
