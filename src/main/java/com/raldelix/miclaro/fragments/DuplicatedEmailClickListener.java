/*
 * Routes a click to either submitting the email or skipping, based on the type fixed at
 * construction.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;

public final class DuplicatedEmailClickListener implements View.OnClickListener {

    private final DuplicatedEmailValidationFragment fragment;
    private final int type;

    public DuplicatedEmailClickListener(DuplicatedEmailValidationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Only type 0 submits, and every other value, including negative ones, takes the skip
        // path.
        switch (this.type) {
            case 0:
                DuplicatedEmailValidationFragment.submitEmail(fragment);
                break;
            default:
                DuplicatedEmailValidationFragment.onSkipClicked(fragment);
                break;
        }

    }
}
