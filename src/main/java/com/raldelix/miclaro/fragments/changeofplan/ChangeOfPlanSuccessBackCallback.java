/*
 * Back-press callback that starts enabled and swallows every back press while registered, holding
 * the success fragment it was built with.
 */
package com.raldelix.miclaro.fragments.changeofplan;

import androidx.activity.OnBackPressedCallback;

public final class ChangeOfPlanSuccessBackCallback extends OnBackPressedCallback {

    final ChangeOfPlanSuccessFragment fragment;

    public ChangeOfPlanSuccessBackCallback(ChangeOfPlanSuccessFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Consumes the back press without any further action.
    }
}
