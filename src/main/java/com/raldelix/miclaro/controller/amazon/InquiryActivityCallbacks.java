/*
 * Handles the confirm-screen buttons for the inquiry activity. Retry reopens the Amazon app
 * through the activity, and a back press closes the flow only in one back stack state.
 */
package com.raldelix.miclaro.controller.amazon;

import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.fragments.amazon.AmazonConfirmButtonsHandler;

public final class InquiryActivityCallbacks implements AmazonConfirmButtonsHandler {

    final AmazonPrimeInquiryActivity activity;

    public InquiryActivityCallbacks(AmazonPrimeInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        AmazonPrimeInquiryActivity.openAmazonApp(activity);
    }

    @Override
    public void handleBackPress() {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The dialog confirmation runs only when exactly two back stack entries exist; with any
        // other count the back press does nothing here.
        if (fragmentManager.getBackStackEntryCount() == 2) {
            activity.onDialogConfirmed();
        }
    }

}
