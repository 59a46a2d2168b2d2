/*
 * Handles the CMS text lookup of the provisioning orders screen. A successful map is handed to the
 * fragment to build its empty state, and a failure shows a generic error dialog.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class ProvisioningCmsCallback implements MapResultCallback {

    final ProvisioningOrdersFragment fragment;

    public ProvisioningCmsCallback(ProvisioningOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {
        ProvisioningOrdersFragment.showEmptyState(fragment, (HashMap) result);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // Response details are ignored; the dialog always shows the error_processing_request text.
        ProvisioningOrdersFragment.showErrorDialog(fragment, fragment.getString(R.string.error_processing_request));
    }
}
