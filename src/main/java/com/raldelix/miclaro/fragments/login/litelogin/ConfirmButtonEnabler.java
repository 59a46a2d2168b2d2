/*
 * Keeps the fragment's action button enabled only while isServiceNumberValid holds, rechecking
 * after every text change. The before and after hooks do nothing.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.text.Editable;
import android.text.TextWatcher;

public final class ConfirmButtonEnabler implements TextWatcher {
    final LiteLoginRequestServiceNumberFragment fragment;
    public ConfirmButtonEnabler(LiteLoginRequestServiceNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads the fragment's own state, not the changed text s.
        LiteLoginRequestServiceNumberFragment.getActionButton(fragment).setEnabled(
                LiteLoginRequestServiceNumberFragment.isServiceNumberValid(fragment));
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
