/*
 * Routes a click to SubscriptionActivationFragment. Action 0 calls handleCancelClick, and any
 * other value calls handleContinueClick. Either way it passes the fragment given at construction,
 * and the listener keeps no other state.
 */
package com.raldelix.miclaro.fragments.amazon;

import android.view.View;

public final class AmazonDetailClickListener implements View.OnClickListener {
    public final int action;
    public final SubscriptionActivationFragment fragment;

    public AmazonDetailClickListener(SubscriptionActivationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SubscriptionActivationFragment.handleCancelClick(fragment);
                return;
            default:
                SubscriptionActivationFragment.handleContinueClick(fragment);
                return;
        }
    }
}
