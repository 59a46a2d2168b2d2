/*
 * Highlights the border of a favorite-registration input while it has focus. The mode given at
 * construction picks the contact-name or the phone-number field.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

public final class FavoriteFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final RegisterPrepaidFavoriteSubscription subscription;

    public FavoriteFocusListener(RegisterPrepaidFavoriteSubscription subscription, int mode) {
        this.mode = mode;
        this.subscription = subscription;
    }

    @Override
    public void onFocusChange(View view, boolean isFocusGained) {
        // Mode 0 picks the contact name; every other value picks the phone number.
        switch (mode) {
            case 0:
                RegisterPrepaidFavoriteSubscription.setContactNameBorderHighlight(
                        subscription, isFocusGained
                );
                break;

            default:
                RegisterPrepaidFavoriteSubscription.setPhoneNumberBorderHighlight(
                        subscription, isFocusGained
                );
                break;
        }
    }
}
