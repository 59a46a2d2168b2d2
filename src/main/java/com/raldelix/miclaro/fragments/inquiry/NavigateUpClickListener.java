/*
 * Toolbar navigation click handler that pops the inquiry fragment's navigation stack one level
 * with navigateUp.
 */
package com.raldelix.miclaro.fragments.inquiry;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigateUpClickListener implements View.OnClickListener {
    public NavigateUpClickListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    public final InquiryFragment fragment;
}
