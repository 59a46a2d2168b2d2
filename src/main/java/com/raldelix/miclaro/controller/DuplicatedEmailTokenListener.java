/*
 * Routes the outcomes of token validation for a duplicated email. An error replaces the content of
 * fragment_container with a TokenValidationErrorFragment whose arguments carry the email, the
 * error and the fragment action, and whose actions go to a new DuplicatedEmailCallback. Cancelling
 * sets RESULT_OK and calls onDialogConfirmed on the activity.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.os.Bundle;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment;
import com.raldelix.miclaro.controller.register.TokenValidationErrorListener;
import com.raldelix.miclaro.controller.register.TokenValidationFragment;

/**
 * Receives the user's actions in the token validation screen.
 */
public final class DuplicatedEmailTokenListener implements TokenValidationErrorListener {

    final String emailAddress;

    final DuplicatedEmailValidationActivity activity;

    final TokenValidationFragment.TokenValidationFragmentAction fragmentAction;

    public DuplicatedEmailTokenListener(
            DuplicatedEmailValidationActivity activity,
            String emailAddress,
            TokenValidationFragment.TokenValidationFragmentAction fragmentAction
    ) {
        this.activity = activity;
        this.emailAddress = emailAddress;
        this.fragmentAction = fragmentAction;
    }

    @Override
    public void onError(TokenValidationErrorFragment.TokenError error, boolean shouldRequestNewToken) {
        // shouldRequestNewToken is not put into the bundle; only the three extras below reach the
        // error fragment.
        DuplicatedEmailCallback callback = new DuplicatedEmailCallback(activity);
        Bundle bundle = new Bundle();
        bundle.putString("VALUE_TO_VALIDATE_EXTRA", emailAddress);
        // The error and fragment action are stored with putSerializable, which requires their
        // types to implement Serializable.
        bundle.putSerializable("TOKEN_ERROR_EXTRA", error);
        bundle.putSerializable("FRAGMENT_ACTION_EXTRA", fragmentAction);
        TokenValidationErrorFragment fragment = new TokenValidationErrorFragment();
        fragment.setArguments(bundle);
        fragment.setOnActionSelectedListenerCallback(callback);
        activity.replaceFragment(fragment, R.id.fragment_container);
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_OK);
        activity.onDialogConfirmed();
    }

}
