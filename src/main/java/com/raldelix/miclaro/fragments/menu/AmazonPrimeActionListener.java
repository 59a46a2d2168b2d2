/*
 * Handles the continue and cancel choices for the Amazon Prime subscription fragment it holds:
 * continue reloads the subscriptions, and cancel navigates to the home destination.
 */
package com.raldelix.miclaro.fragments.menu;

import androidx.navigation.fragment.NavHostFragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.fragments.amazon.OnContinueOrCancelListener;

public final class AmazonPrimeActionListener implements OnContinueOrCancelListener {

    final AmazonPrimeSubscriptionFragment fragment;

    public AmazonPrimeActionListener(AmazonPrimeSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContinue() {
        fragment.reloadSubscriptions();
    }

    @Override
    public void onCancel() {
        // The navigation controller is looked up from the held fragment, so that fragment must
        // still sit under a navigation host when cancel is pressed.
        NavHostFragment
                .Companion
                .findNavController(fragment)
                .navigate(R.id.action_to_home_fragment, null, null);
    }
}
