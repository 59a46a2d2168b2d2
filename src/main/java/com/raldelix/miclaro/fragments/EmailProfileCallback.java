/*
 * Shows the user's current email address on the change-email screen, taken from a profile
 * response. The response content is read as a string and turned into UserData. The address is
 * written to the actual-email view only when the customer, its profile and the address are all
 * present. Errors leave the view as it is.
 */
package com.raldelix.miclaro.fragments;

import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiResponse;

public final class EmailProfileCallback implements GenericTaskCallback {
    final ChangeEmailFragment fragment;
    public EmailProfileCallback(ChangeEmailFragment fragment) {this.fragment = fragment;}
    @Override
    public void onTaskCompletedSuccessfully(ApiResponse responseWithContent) {
        UserData mUserData = UserData.getInstance((String) responseWithContent.getResponseContent());
        if (mUserData != null && mUserData.getCustomer() != null &&
                mUserData.getCustomer().getUserProfile() != null) {
            String mUserEmailAddress = mUserData.getCustomer().getUserProfile().getEmail();
            // A null or empty address keeps whatever text the view already shows.
            if (mUserEmailAddress != null && !mUserEmailAddress.isEmpty()) {
                final TextView mUserEmailAddressView = ChangeEmailFragment.getFragmentView(fragment)
                        .findViewById(R.id.actual_email_address_view);
                mUserEmailAddressView.setText(mUserEmailAddress);
            }
        }
    }
    @Override
    public void onTaskCompletedWithError(ApiResponse responseWithError) {}
}
