/*
 * Click listener for a RoamingOperationFragment that opens the terms-and-conditions URL from the
 * fragment's arguments in its roaming activity via AppUtils.openUrl.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import android.view.View;

import com.raldelix.miclaro.utilities.AppUtils;

public final class TermsAndConditionsClickListener implements View.OnClickListener {

    final RoamingOperationFragment fragment;

    public TermsAndConditionsClickListener(RoamingOperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String termsAndConditionsUrl = null;
        // Missing arguments leave the URL null, which is passed to openUrl unchanged.
        if(fragment.getArguments() != null)
            termsAndConditionsUrl = fragment.getArguments().getString("ROAMING_TERMS_AND_CONDITIONS_URL_KEY");
        AppUtils.openUrl(fragment.getRoamingActivity(fragment), termsAndConditionsUrl);
    }

}
