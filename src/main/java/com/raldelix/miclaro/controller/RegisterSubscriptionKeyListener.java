/*
 * Presses the continue button of the favorite-subscription form when Enter is released.
 */
package com.raldelix.miclaro.controller;

import android.view.KeyEvent;
import android.view.View;

public final class RegisterSubscriptionKeyListener
        implements
        View.OnKeyListener {

    final RegisterPrepaidFavoriteSubscription subscription;

    public RegisterSubscriptionKeyListener(RegisterPrepaidFavoriteSubscription subscription) {

        this.subscription = subscription;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {

        // A key press delivers both a down and an up event, so reacting only to ACTION_UP keeps
        // one Enter press from clicking twice. Other keys return false and pass through.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP &&
                i == KeyEvent.KEYCODE_ENTER) {

            RegisterPrepaidFavoriteSubscription.getContinueButton(this.subscription).performClick();
            return true;
        }

        else return false;
    }
}
