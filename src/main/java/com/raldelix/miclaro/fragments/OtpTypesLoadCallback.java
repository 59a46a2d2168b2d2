/*
 * Completes the network load of OTP types that OtpTypesFragment starts when the cache is empty. On
 * success it caches the raw value under the OTP_TYPES key, hands the array to the fragment's CMS
 * title lookup and closes the loading dialog. On error it closes the dialog, shows the generic
 * error dialog and logs any server message.
 */
package com.raldelix.miclaro.fragments;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.thridparty.OtpTypes;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class OtpTypesLoadCallback implements ValueTaskCallback {
    final OtpTypesFragment fragment;
    final LoadingDialog loadingDialog;
    public OtpTypesLoadCallback(OtpTypesFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;this.loadingDialog = loadingDialog;
    }
    @Override
    public void onValueReceived(final Object result, String cacheValue) {
        final OtpTypes[] data = (OtpTypes[]) result;
        // Caching here lets the next onCreateView skip the network load; this uses putCached
        // rather than the default-expiration variant used for subscriptions.
        CacheFacade.putCached(CacheConstants.CacheKeys.OTP_TYPES.toString(), cacheValue);
        // The dialog is dismissed only after the CMS lookup has been launched.
        fragment.loadCmsHeaderAndPopulate(data);loadingDialog.dismissDialog();
    }
    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();
        AppUtils.showInfoDialogWithMessage(OtpTypesFragment.getHostActivity(fragment), R.string.empty_title,
                fragment.getString(R.string.error_processing_request),
                R.string.close_capitalized);
        // The response and its message error may each be null; logging happens only when both
        // exist, at level 4, with a tag naming getOtpTypes.
        if (response != null && response.getMessageError() != null) {
            AppUtils.logMessage(4, AppUtils.buildLogTag(OtpTypesFragment.class,
                            "getOtpTypes", "Error message"),
                    response.getMessageError().getErrorMessage());
        }
    }
}
