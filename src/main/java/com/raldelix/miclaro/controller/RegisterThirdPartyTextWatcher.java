/*
 * Re-evaluates the continue button state of RegisterThirdPartyServiceActivity on every change to
 * the text of the field this watcher is attached to; the before and after callbacks are left
 * empty.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;

public final class RegisterThirdPartyTextWatcher implements TextWatcher
{
    private final RegisterThirdPartyServiceActivity registerThirdPartyServiceActivity;

    public RegisterThirdPartyTextWatcher(RegisterThirdPartyServiceActivity registerThirdPartyServiceActivity)
    {
        this.registerThirdPartyServiceActivity = registerThirdPartyServiceActivity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // empty implementation
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // empty implementation
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Runs on every edit, including deletions and pastes, so the button state follows the
        // field's current content.
        RegisterThirdPartyServiceActivity.updateContinueButtonState(this.registerThirdPartyServiceActivity);
    }
}
