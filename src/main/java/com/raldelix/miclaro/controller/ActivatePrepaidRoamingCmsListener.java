/*
 * Fills the prepaid roaming activation screen from a map of CMS keys to text, and handles a failed
 * fetch. On success it dismisses the loading dialog and then requires the description key; without
 * that key the screen shows a generic error and nothing else is set. When the key is present, the
 * description is styled. Each of two optional URL entries reveals and wires its link button only
 * when its value is non-empty and matches the web URL pattern; otherwise the value is only logged.
 * The views animate only on the path where the description was found.
 */
package com.raldelix.miclaro.controller;

import android.text.TextUtils;
import android.util.Patterns;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class ActivatePrepaidRoamingCmsListener implements MapResultCallback {
    /**
     * The caller supplies all three CMS keys. The description key is mandatory, and the other two
     * only control the link buttons.
     */
    final String activateRoamingDescriptionCmsCode;
    final ActivatePrepaidRoamingActivity activity;
    final String pricesAndCoverageCmsKey;
    final String termsAndConditionsCmsKey;

    public ActivatePrepaidRoamingCmsListener(ActivatePrepaidRoamingActivity activatePrepaidRoamingActivity, String str, String str2, String str3) {
        this.activity = activatePrepaidRoamingActivity;
        this.activateRoamingDescriptionCmsCode = str;
        this.termsAndConditionsCmsKey = str2;
        this.pricesAndCoverageCmsKey = str3;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        ActivatePrepaidRoamingActivity.getCustomLoadingDialog(this.activity).dismissDialog();
        // The cast assumes the callback delivers a HashMap; any other Map implementation throws
        // ClassCastException here.
        HashMap hashMap = (HashMap) map;
        if (hashMap.containsKey(this.activateRoamingDescriptionCmsCode)) {
            ActivatePrepaidRoamingActivity.getDescriptionView(this.activity).setText((CharSequence) hashMap.get(this.activateRoamingDescriptionCmsCode));
            ActivatePrepaidRoamingActivity.getDescriptionView(this.activity).setTextColor(this.activity.getResources().getColor(R.color.light_9));
            ActivatePrepaidRoamingActivity.getDescriptionView(this.activity).setTypeface(androidx.core.content.res.ResourcesCompat.getFont(this.activity, R.font.amx_light));
            if (hashMap.containsKey(this.termsAndConditionsCmsKey)) {
                String str = (String) hashMap.get(this.termsAndConditionsCmsKey);
                // An empty value, or one that fails Patterns.WEB_URL, leaves the terms button's
                // visibility unchanged and is logged. A bare word such as "terms" fails the
                // pattern.
                if (TextUtils.isEmpty(str) || !Patterns.WEB_URL.matcher(str).matches()) {
                    AppUtils.logMessage(6, AppUtils.formatLogMessage(ActivatePrepaidRoamingActivity.class, "getTextFromCms()", "Url with invalid pattern"), str);
                } else {
                    // Visibility 0 is View.VISIBLE. The click listener receives the URL and a
                    // third argument of 0 here, where the prices button passes 1.
                    ActivatePrepaidRoamingActivity.getTermsAndConditionsButton(this.activity).setVisibility(0);
                    ActivatePrepaidRoamingActivity.getTermsAndConditionsButton(this.activity).setOnClickListener(new ActivatePrepaidRoamingClickListener(this, str, 0));
                }
            } else {
                // A missing terms key is logged with level 5, while the malformed-URL case uses 6.
                // The rest of the screen still renders.
                AppUtils.logMessage(5, AppUtils.formatLogMessage(ActivatePrepaidRoamingActivity.class, "getTextFromCms()", "Cms key not found"), this.termsAndConditionsCmsKey);
            }
            if (hashMap.containsKey(this.pricesAndCoverageCmsKey)) {
                String str2 = (String) hashMap.get(this.pricesAndCoverageCmsKey);
                if (TextUtils.isEmpty(str2) || !Patterns.WEB_URL.matcher(str2).matches()) {
                    AppUtils.logMessage(6, AppUtils.formatLogMessage(ActivatePrepaidRoamingActivity.class, "getTextFromCms()", "Url with invalid pattern"), str2);
                } else {
                    ActivatePrepaidRoamingActivity.getPricesAndCoverageButton(this.activity).setVisibility(0);
                    ActivatePrepaidRoamingActivity.getPricesAndCoverageButton(this.activity).setOnClickListener(new ActivatePrepaidRoamingClickListener(this, str2, 1));
                    // styleLinkView is applied only to the prices button, not to the terms button.
                    AppUtils.styleLinkView(ActivatePrepaidRoamingActivity.getPricesAndCoverageButton(this.activity));
                }
            } else {
                AppUtils.logMessage(5, AppUtils.formatLogMessage(ActivatePrepaidRoamingActivity.class, "getTextFromCms()", "Cms key not found"), this.pricesAndCoverageCmsKey);
            }
            // Runs after both optional link checks, whatever their outcome.
            ActivatePrepaidRoamingActivity.animateViews(this.activity);
            return;
        }
        // Reached only when the description key is absent. The loading dialog was already
        // dismissed above, so only the error message remains on screen.
        this.activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
        AppUtils.logMessage(6, AppUtils.formatLogMessage(ActivatePrepaidRoamingActivity.class, "getTextFromCms()", "Cms key not found"), this.activateRoamingDescriptionCmsCode);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // The loading dialog is dismissed before the error dialog appears, in the same order as on
        // the success path.
        ActivatePrepaidRoamingActivity.getCustomLoadingDialog(this.activity).dismissDialog();
        this.activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }
}
