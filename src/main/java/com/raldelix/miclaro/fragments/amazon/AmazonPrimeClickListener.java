/*
 * Sends a click to one of four static actions on AmazonPrimeDetailFragment, chosen by the action
 * code fixed when the listener is built.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.view.View;

public final class AmazonPrimeClickListener implements View.OnClickListener {

    public final int action;

    public final AmazonPrimeDetailFragment fragment;

    public AmazonPrimeClickListener(AmazonPrimeDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Codes 0, 1 and 2 map to cancel, billing info and continue; any other code, for example 3
        // or -1, opens the amount info sheet.
        switch (action) {
            case 0:
                AmazonPrimeDetailFragment.cancelSubscription(fragment);
                break;

            case 1:
                AmazonPrimeDetailFragment.showBillingInfoSheet(fragment);
                break;

            case 2:
                AmazonPrimeDetailFragment.continueSubscription(fragment);
                break;

            default:
                AmazonPrimeDetailFragment.showAmountInfoSheet(fragment);
                break;
        }
    }

}
