/*
 * Scrolls ChangeEmailFragment's scroll view to the bottom whenever the soft keyboard opens,
 * keeping the end of the form in view. Closing the keyboard does nothing.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

import com.raldelix.miclaro.utilities.SoftKeyboardStateListener;

public final class ScrollToBottomCallback implements SoftKeyboardStateListener {
    final ChangeEmailFragment fragment;
    public ScrollToBottomCallback(ChangeEmailFragment fragment) {this.fragment = fragment;}
    @Override
    public void onKeyboardOpened() {
        ChangeEmailFragment.getScrollView(fragment).fullScroll(View.FOCUS_DOWN);
    }
    @Override
    public void onKeyboardClosed() {}
}
