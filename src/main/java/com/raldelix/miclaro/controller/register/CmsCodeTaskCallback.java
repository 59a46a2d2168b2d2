/*
 * Loads the validation types for a fragment once a CMS text lookup finishes, passing the text
 * stored under the given key. Success and error both end in the same loader call, so the fragment
 * proceeds either way and only the text passed differs.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class CmsCodeTaskCallback implements MapResultCallback {

    final ValidationTypesFragment fragment;
    final View fragmentView;
    final String cmsCode;

    public CmsCodeTaskCallback(ValidationTypesFragment fragment, View fragmentView, String cmsCode) {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
        this.cmsCode = cmsCode;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        // The map must be a HashMap or the cast throws; a missing key yields null, the same value
        // the error path passes.
        ValidationTypesFragment.loadValidationTypes(this.fragment, this.fragmentView, (String) ((HashMap) map).get(this.cmsCode));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        // Passing null on failure lets the types load without the CMS text.
        ValidationTypesFragment.loadValidationTypes(this.fragment, this.fragmentView, null);
    }

}
