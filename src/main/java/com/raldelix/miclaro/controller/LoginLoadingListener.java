/*
 * Adjusts the login screen as the soft keyboard opens and closes. The help content is hidden while
 * the keyboard is open and shown again once it closes. The full-login fragment's other login
 * options follow the same toggle when that fragment is present and visible.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.fragments.login.FullLoginFragment;
import com.raldelix.miclaro.utilities.SoftKeyboardStateListener;

public final class LoginLoadingListener implements SoftKeyboardStateListener {

    final LoginActivity activity;

    public LoginLoadingListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardClosed() {
        LoginActivity.getContentHelp(activity).setVisibility(View.VISIBLE);
        // The fragment is looked up by tag on each event instead of being held. A fragment that is
        // null or not visible is skipped.
        FullLoginFragment fullLoginFragment = (FullLoginFragment)
                activity.getSupportFragmentManager().findFragmentByTag(FullLoginFragment.TAG);
        if (fullLoginFragment != null && fullLoginFragment.isVisible()) {
            fullLoginFragment.showOtherLoginOptions();
        }
    }

    @Override
    public void onKeyboardOpened() {
        LoginActivity.getContentHelp(activity).setVisibility(View.GONE);
        FullLoginFragment fullLoginFragment = (FullLoginFragment)
                activity.getSupportFragmentManager().findFragmentByTag(FullLoginFragment.TAG);
        if (fullLoginFragment != null && fullLoginFragment.isVisible()) {
            fullLoginFragment.hideOtherLoginOptions();
        }
    }
}
