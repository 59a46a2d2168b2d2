/*
 * Click listener for a RoamingOperationFragment that opens the prices-and-coverage URL from the
 * fragment's arguments in the fragment's roaming activity via AppUtils.openUrl.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import android.view.View;

import com.raldelix.miclaro.utilities.AppUtils;

public final class PricesAndCoverageClickListener implements View.OnClickListener {

    final RoamingOperationFragment fragment;

    public PricesAndCoverageClickListener(RoamingOperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String pricesAndCoverageUrl = null;
        // Missing arguments leave the URL null, which is passed on as is.
        if(fragment.getArguments() != null)
            pricesAndCoverageUrl = fragment.getArguments().getString("ROAMING_PRICES_AND_COVERAGE_URL_KEY");
        AppUtils.openUrl(fragment.getRoamingActivity(fragment), pricesAndCoverageUrl);
    }

}
