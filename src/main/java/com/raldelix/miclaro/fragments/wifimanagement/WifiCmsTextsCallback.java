/*
 * Applies the CMS texts for the edit-password screen. On success it binds the returned key-to-text
 * map and then reveals the content with an animation. On failure it shows a generic error dialog
 * and skips the reveal.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.Map;

public final class WifiCmsTextsCallback implements UseCaseExecuteCallback {

    final WifiEditPasswordFragment fragment;

    public WifiCmsTextsCallback(WifiEditPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        Map<String,String> messagesMap = (Map<String,String>)result;

        // Binding runs before the reveal so the content appears already filled in.
        WifiEditPasswordFragment.bindCmsMessages(fragment, messagesMap);
        WifiEditPasswordFragment.showContentWithAnimation(fragment);
    }

    @Override
    public void onFailure(UseCaseErrorTypes errorType) {

        AppUtils.showMessageDialog(fragment.requireActivity(), R.string.empty_title, R.string.error_processing_request,R.string.close_capitalized);
    }
}
