/*
 * Receives the CMS messages requested by OtpTypesFragment.loadCmsHeaderAndPopulate. It passes the
 * text stored under the given key to populateOtpTypes, together with the OTP types captured at
 * construction. On error it shows the generic processing-error dialog on the fragment's host
 * activity.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.thridparty.OtpTypes;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class OtpTypesCmsCallback implements MapResultCallback {
    final OtpTypesFragment fragment;
    final String cmsKey;
    final OtpTypes[] otpTypes;
    public OtpTypesCmsCallback(OtpTypesFragment fragment, String cmsKey, OtpTypes[] otpTypes) {
        this.fragment = fragment;this.cmsKey = cmsKey;
        this.otpTypes = otpTypes;
    }
    @Override
    public void onTaskCompletedSuccessfully(Map contentMap) {
        // A missing key yields null, which populateOtpTypes treats as empty, so the list is built
        // without a header.
        OtpTypesFragment.populateOtpTypes(fragment,
                ((HashMap<String, String>) contentMap).get(cmsKey),
                otpTypes);
    }
    @Override
    public void onTaskCompletedWithError(ApiResponse responseWithError) {
        AppUtils.showInfoDialogWithMessage(OtpTypesFragment.getHostActivity(fragment), R.string.empty_title,
                fragment.getString(R.string.error_processing_request),
                R.string.close_capitalized);
    }
}
