/*
 * Receives the result of the CMS message load started by InquiryFragment.loadCmsMessages. On
 * success the result map is handed to InquiryFragment.bindCmsMessages, which builds the option
 * list. On error a message dialog is shown, and its button handler is an InquiryEventHandler owned
 * by this callback, which navigates back.
 */
package com.raldelix.miclaro.fragments.inquiry;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class InquiryDataCallback implements MapResultCallback {
    public InquiryDataCallback(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onTaskCompletedSuccessfully(Map param) {
        // The map is cast to String keys and values because bindCmsMessages reads it by CMS key
        // and takes each value as text or an icon URL.
        HashMap<String, String> data = (HashMap<String, String>) param;
        InquiryFragment.bindCmsMessages(fragment, data);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse param) {
        String message = fragment.getString(R.string.error_processing_request);
        // This callback, not the fragment, is passed as owner because
        // InquiryEventHandler.onButtonClicked casts its owner to InquiryDataCallback to reach the
        // fragment.
        AppUtils.showMessageDialog(fragment.requireActivity(), R.string.empty_title, message, R.string.accept, new InquiryEventHandler(this));
    }

    final InquiryFragment fragment;
}
