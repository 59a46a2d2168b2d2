/*
 * Shows the skip button while the soft keyboard is closed and removes it while the keyboard is
 * open.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

import com.raldelix.miclaro.utilities.SoftKeyboardStateListener;

public final class LoadingVisibilityListener implements SoftKeyboardStateListener {

    private final DuplicatedEmailValidationFragment fragment;

    public LoadingVisibilityListener(DuplicatedEmailValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardClosed() {
        DuplicatedEmailValidationFragment.getSkipButton(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardOpened() {
        // GONE, unlike INVISIBLE, also frees the button's layout space while typing.
        DuplicatedEmailValidationFragment.getSkipButton(fragment).setVisibility(View.GONE);
    }
}
