/*
 * Clears the error state of the wireless service input as soon as its text changes, and re-checks
 * whether continuing is allowed.
 */
package com.raldelix.miclaro.controller.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.raldelix.miclaro.R;

public final class FragmentInputWatcher implements TextWatcher {

    final WirelessServiceValidationFragment fragment;

    public FragmentInputWatcher(WirelessServiceValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Runs on every change, deletions included; the other two callbacks do nothing.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Resets the border to the normal outline drawable and hides the error message, then
        // updates the continue button for the new text.
        WirelessServiceValidationFragment.getInputViewContainer(this.fragment).setBackgroundResource(R.drawable.outline_1dp_border_black_6dp_radius);
        WirelessServiceValidationFragment.getErrorMessageContainer(this.fragment).setVisibility(View.GONE);
        this.fragment.updateContinueButtonState();
    }

}
