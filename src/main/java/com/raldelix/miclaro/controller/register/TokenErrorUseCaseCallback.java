/*
 * Handles the service token request started from the token validation error screen. Both outcomes
 * first close the loading dialog. Success forwards the response to the screen's action listener.
 * Failure places an error fragment on top, whose continue and cancel choices either retry
 * validation or close the activity.
 */
package com.raldelix.miclaro.controller.register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.ServiceTokenUseCaseExecuteCallback;
import com.raldelix.miclaro.fragments.amazon.AmazonErrorFragment;
import com.raldelix.miclaro.networking.ApiResponse;

public final class TokenErrorUseCaseCallback
        implements ServiceTokenUseCaseExecuteCallback {

    final TokenValidationErrorFragment fragment;
    final LoadingDialog val$loadingDialog;


    public TokenErrorUseCaseCallback(TokenValidationErrorFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.val$loadingDialog = loadingDialog;
    }

    @Override
    public final void onFailure(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        // The dialog is dismissed before anything else, so the spinner does not remain behind the
        // error screen.
        this.val$loadingDialog.dismissDialog();
        Fragment hostFragment = this.fragment;
        AmazonErrorFragment errorFragment = new AmazonErrorFragment();
        // Continue is wired to validateToken, and cancel to finishing the activity with
        // RESULT_CANCELED.
        errorFragment.setOnContinueOrCancelListener(new ErrorFragmentNavigationCallbacks(this.fragment));
        FragmentManager supportFragmentManager = hostFragment.requireActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Using add rather than replace keeps the current fragment in the container, underneath
        // the error fragment.
        transaction.add(R.id.fragment_container, errorFragment, null);
        transaction.commit();
    }

    @Override
    public final void onSuccess(Object obj) {
        ApiResponse response = (ApiResponse) obj;
        this.val$loadingDialog.dismissDialog();
        TokenValidationErrorFragment.getOnActionSelectedListenerCallback(this.fragment).onTaskResult(response);
    }

}
