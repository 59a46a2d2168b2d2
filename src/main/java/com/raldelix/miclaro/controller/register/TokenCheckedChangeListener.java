/*
 * Forwards each check-state change of a compound button to
 * TokenValidationFragment.onTermsAndConditionsChecked, passing the fragment given at construction
 * and the new checked flag.
 */
package com.raldelix.miclaro.controller.register;

import android.widget.CompoundButton;

public final class TokenCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TokenValidationFragment fragment;

    public TokenCheckedChangeListener(TokenValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TokenValidationFragment.onTermsAndConditionsChecked(this.fragment, isChecked);
    }
}
