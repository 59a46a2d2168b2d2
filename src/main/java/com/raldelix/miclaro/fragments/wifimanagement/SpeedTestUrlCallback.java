/*
 * Loads the speed test page into the fragment's web view from the CMS result. On failure it loads
 * the URL from a string resource instead, so a page load starts on either outcome.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class SpeedTestUrlCallback implements UseCaseExecuteCallback {


    final SpeedTestFragment fragment;

    final String key;

    final View fragmentView;


    public SpeedTestUrlCallback(View fragmentView, SpeedTestFragment fragment, String messageKey) {
        this.fragment = fragment;
        this.key = messageKey;
        this.fragmentView = fragmentView;
    }

    @Override
    public void onSuccess(Object result) {
        Map<String,String> messagesMap = (Map<String,String>)result;
        // The lookup uses the same string the fragment sent as the CMS key. A missing entry yields
        // null, which is passed on as the URL.
        String message = messagesMap.get(key);
        SpeedTestFragment.loadSpeedTestUrl(fragmentView, fragment, message);
    }

    @Override
    public void onFailure(UseCaseErrorTypes errorType) {
        SpeedTestFragment.loadSpeedTestUrl(fragmentView, fragment, fragment.getString(R.string.speed_test_web_url));
    }
}
