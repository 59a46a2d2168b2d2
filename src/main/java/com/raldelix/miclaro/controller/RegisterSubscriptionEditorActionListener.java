/*
 * Makes the keyboard's Go action on the favorite-subscription form press the continue button.
 * Returning true marks the action as consumed; any other action id returns false, so default
 * handling still applies.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class RegisterSubscriptionEditorActionListener
        implements TextView.OnEditorActionListener {

    final RegisterPrepaidFavoriteSubscription subscription;

    public RegisterSubscriptionEditorActionListener(RegisterPrepaidFavoriteSubscription subscription) {

        this.subscription = subscription;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        if(i == EditorInfo.IME_ACTION_GO) {

            RegisterPrepaidFavoriteSubscription.getContinueButton(this.subscription).performClick();
            return true;
        }

        else return false;
    }
}
