package com.raldelix.miclaro.fragments.menu;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click listener whose mode decides how target is cast and what a click does. Mode 0 navigates up
 * from an AmazonPrimeSubscriptionFragment, 1 calls navigateUp on a SuspendSubscriptionFragment, 2
 * dismisses a BottomSheetDialog, and any other value navigates up from a
 * WifiManagementServicesListFragment.
 */
public final class FragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    /**
     * The target must be of the type that the mode expects, or the cast in onClick throws
     * ClassCastException when the view is clicked, not when the listener is built.
     */
    public FragmentClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                AmazonPrimeSubscriptionFragment fragment = (AmazonPrimeSubscriptionFragment) this.target;

                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 1      -> ((SuspendSubscriptionFragment) this.target).navigateUp();
            case 2      -> ((BottomSheetDialog) this.target).dismiss();
            default -> {
                WifiManagementServicesListFragment fragment = (WifiManagementServicesListFragment) this.target;

                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
            }
        }
    }
}
