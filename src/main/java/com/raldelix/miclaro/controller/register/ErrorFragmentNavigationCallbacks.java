/*
 * Routes the two choices of an error screen back to the token validation error fragment: continue
 * retries token validation, and cancel closes the host activity.
 */
package com.raldelix.miclaro.controller.register;

import android.app.Activity;

import com.raldelix.miclaro.fragments.amazon.OnContinueOrCancelListener;

public final class ErrorFragmentNavigationCallbacks implements OnContinueOrCancelListener {

    final TokenValidationErrorFragment fragment;

    public ErrorFragmentNavigationCallbacks(TokenValidationErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContinue() {
        this.fragment.validateToken();
    }

    @Override
    public final void onCancel() {
        // The cancel result is set before finish so the activity that started this one receives
        // it.
        this.fragment.requireActivity().setResult(Activity.RESULT_CANCELED);
        this.fragment.requireActivity().finish();
    }

}
