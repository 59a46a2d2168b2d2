/*
 * When the CMS map result arrives, this callback checks for the queried code. If the code is
 * present, it shows the fragment's terms-and-conditions view and attaches a CmsLinkClickListener
 * that opens the link stored under that code.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class CmsLinksCallback implements MapResultCallback {
    final LiteLoginRequestServiceNumberFragment fragment;
    final String cmsCodeToQuery;

    public CmsLinksCallback(LiteLoginRequestServiceNumberFragment fragment, String cmsCodeToQuery) {
        this.fragment = fragment;
        this.cmsCodeToQuery = cmsCodeToQuery;
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {

    }

    @Override
    public void onTaskCompletedSuccessfully(Map map) {
        // The cast throws ClassCastException if the task delivers a Map that is not a HashMap. If
        // the code is absent, the view is left as it was.
        HashMap<String, String> hashMap = (HashMap) map;
        if (hashMap.containsKey(cmsCodeToQuery)) {
            LiteLoginRequestServiceNumberFragment.getTermsAndConditionsView(fragment).setVisibility(View.VISIBLE);
            LiteLoginRequestServiceNumberFragment.getTermsAndConditionsView(fragment).setOnClickListener(
                    new CmsLinkClickListener(this, hashMap, cmsCodeToQuery)
            );
        }
    }
}
