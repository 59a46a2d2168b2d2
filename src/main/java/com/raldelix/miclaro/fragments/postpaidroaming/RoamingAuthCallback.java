/*
 * Handles the outcome of the password prompt for a roaming change. A password that the hosting
 * activity accepts is used to submit the change. A rejected password or a cancelled prompt both
 * call the fragment's toggleSwitch.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import com.raldelix.miclaro.authentication.AuthInteractionContract;
import com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity;

/**
 * Use this callback as a listener for the password entry actions.
 */
public final class RoamingAuthCallback implements AuthInteractionContract {
    final PostpaidRoamingManagementFragment fragment;
    public RoamingAuthCallback(PostpaidRoamingManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPasswordReceived(String password) {
        // The cast assumes the fragment's interface contract is a
        // PostpaidRoamingManagementActivity. Any other type throws ClassCastException.
        boolean passwordOk = ((PostpaidRoamingManagementActivity)
                PostpaidRoamingManagementFragment.getInterfaceContract(fragment)).validatePassword(password);
        if (passwordOk) {
            // The password that was just validated is sent with the submission.
            PostpaidRoamingManagementFragment.submitRoamingChange(fragment,password);
        }
        else {
            fragment.toggleSwitch();
        }
    }

    @Override
    public final void onCancelled() {
        fragment.toggleSwitch();
    }
}
