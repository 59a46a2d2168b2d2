package com.raldelix.miclaro.controller.register;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Listener that updates the end icon tint of {@link #layoutContainer} on focus changes.
 */

public final class CredentialsFocusListener implements View.OnFocusChangeListener
{

    // UI to update.
    private final TextInputLayout layoutContainer;

    // Fragment.
    final UserCredentialsValidationFragment fragment;

    /**
     * Constructs a listener used to update the UI when the {@link #layoutContainer} focus changes.
     */
    public CredentialsFocusListener(UserCredentialsValidationFragment fragment, TextInputLayout layoutContainer)
    {
        this.fragment = fragment;
        this.layoutContainer = layoutContainer;
    }


    /**
     * hasFocus is not consulted. Both gaining and losing focus apply the same tint.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        this.layoutContainer.setEndIconTintList(
                ContextCompat.getColorStateList(UserCredentialsValidationFragment.getActivityContext(fragment), R.color.nobel_2));
    }
}
