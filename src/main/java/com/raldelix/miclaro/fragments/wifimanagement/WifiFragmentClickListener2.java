/*
 * Routes a click to one of three WifiModemStateFragment actions by the integer code given at
 * construction: 0 fetches the internet subscriptions, 1 closes the activity, and any other value
 * navigates back.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

public final class WifiFragmentClickListener2 implements View.OnClickListener {
    public final int action;
    public final WifiModemStateFragment fragment;

    public WifiFragmentClickListener2(final WifiModemStateFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            // Listed first, but Java still matches cases 0 and 1 before falling to default.
            default: {
                WifiModemStateFragment.navigateBack(this.fragment);
                break;
            }
            case 1: {
                WifiModemStateFragment.closeActivity(this.fragment);
                break;
            }
            case 0: {
                WifiModemStateFragment.fetchInternetSubscriptions(this.fragment);
                break;
            }
        }
    }
}
